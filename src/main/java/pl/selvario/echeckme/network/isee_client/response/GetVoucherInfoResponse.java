/*
 * Carries the voucher-info reply: a status id, a status message and VoucherDetails under
 * "Details", parceled in that order. The nested StatusId enum turns the numeric status into a
 * named case with a localized message. getStatusIdByCode looks up a code and falls back to
 * UNDEFINED.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.R;

public class GetVoucherInfoResponse implements Parcelable {

    public static final Creator<GetVoucherInfoResponse> CREATOR = new Creator<GetVoucherInfoResponse>() {

        @Override
        public GetVoucherInfoResponse createFromParcel(Parcel in) {
            return new GetVoucherInfoResponse(in);
        }

        @Override
        public GetVoucherInfoResponse[] newArray(int size) {
            return new GetVoucherInfoResponse[size];
        }
    };
    @Expose
    @SerializedName("StatusId")
    private int statusId;
    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;
    @Expose
    @SerializedName("Details")
    private VoucherDetails voucherDetails;

    /**
     * Empty constructor for deserialization; fields keep their defaults (0 and null) until filled.
     */
    public GetVoucherInfoResponse() {

    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public VoucherDetails getVoucherDetails() {
        return voucherDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.statusId);
        dest.writeString(this.statusMessage);
        dest.writeParcelable(this.voucherDetails, flags);
    }

    /**
     * Protected and reached through CREATOR; it reads statusId, statusMessage and voucherDetails
     * in the order writeToParcel wrote them.
     */
    protected GetVoucherInfoResponse(Parcel in) {
        this.statusId = in.readInt();
        this.statusMessage = in.readString();
        this.voucherDetails = in.readParcelable(VoucherDetails.class.getClassLoader());
    }

    //Potwierdzić indexy
    //Po otrzymaniu odpowiedzi w polu StatusId transmitowana jest wartość liczbowa, zgodnie z poniższym rozpisaniem:
    // 1 - VOUCHER_SUCCESS - kod poprawny
    // 1000 - VOUCHER_SERVER_ERROR - błąd wewnętrzny serwera
    // 1001 - VOUCHER_NOT_FOUND - podany kod kuponu nie jest prawidłowy
    public enum StatusId {

            SUCCESS {
                @Override
                public int getCode() {
                    return 1;
                }

                @Override
                public String getMessage(Context context) {
                    // SUCCESS has no message, so callers displaying getMessage must handle null.
                    return null;
                }
            },
            SERVER_ERROR {
                @Override
                public int getCode() {
                    return 1000;
                }

                @Override
                public String getMessage(Context context) {
                    return context.getString(R.string.error_server_error);
                }
            },
            VOUCHED_NOT_FOUND {
                @Override
                public int getCode() {
                    return 1001;
                }

                @Override
                public String getMessage(Context context) {
                    return context.getString(R.string.error_code_not_valid);
                }
            },
            UNDEFINED {
                @Override
                public int getCode() {
                    // UNDEFINED carries -1, so looking up -1 returns UNDEFINED through the loop
                    // match, the same result as the fallback.
                    return -1;
                }

                @Override
                public String getMessage(Context context) {
                    return context.getString(R.string.error_undefined);
                }
            };

        public abstract int getCode();

        public abstract String getMessage(Context context);

        /**
         * Linear scan of values() in declaration order; a known code such as 1001 returns
         * VOUCHED_NOT_FOUND, and an unknown one such as 0 or 500 returns UNDEFINED, never null.
         */
        public static StatusId getStatusIdByCode(int code) {

            for (StatusId statusId : StatusId.values()) {
                if (statusId.getCode() == code) {
                    return statusId;
                }
            }

            return UNDEFINED;
        }
    }

}
