/*
 * Holds the status id and message returned when a license agreement acceptance is set. Gson fills
 * both fields from JSON, and the class passes them between components as a Parcelable. It has no
 * setters, so values arrive only through Gson or the Parcel constructor. Success is statusId equal
 * to STATUS_OK.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetLicenseAgreementAcceptanceResponse implements Parcelable {

    /**
     * The only status constant declared here. Any other statusId is treated by callers as a
     * non-success code.
     */
    public static final int STATUS_OK = 1;

    @Expose
    @SerializedName("StatusId")
    private int statusId;

    @Expose
    @SerializedName("StatusMessage")
    private String statusMessage;

    public int getStatusId() {
        return statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * Reads the int and then the string in the order writeToParcel writes them. Both methods must
     * change together.
     */
    protected SetLicenseAgreementAcceptanceResponse(Parcel in) {
        statusId = in.readInt();
        statusMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusId);
        dest.writeString(statusMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SetLicenseAgreementAcceptanceResponse> CREATOR = new Creator<SetLicenseAgreementAcceptanceResponse>() {
        @Override
        public SetLicenseAgreementAcceptanceResponse createFromParcel(Parcel in) {
            return new SetLicenseAgreementAcceptanceResponse(in);
        }

        @Override
        public SetLicenseAgreementAcceptanceResponse[] newArray(int size) {
            return new SetLicenseAgreementAcceptanceResponse[size];
        }
    };
}
