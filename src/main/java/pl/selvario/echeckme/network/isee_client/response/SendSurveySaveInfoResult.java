/*
 * Holds the result of a survey save: the Guid and the status code Gson reads from JSON. It passes
 * both between components as a Parcelable. The Guid is written as a string. The boxed status is
 * written behind a presence byte, so null survives the trip. isStatusOK gives callers the success
 * test, because the status constants are private.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendSurveySaveInfoResult implements Parcelable{
    /**
     * Private, so code outside this class cannot compare against these codes and relies on
     * isStatusOK.
     */
    private static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
    private static final int STATUS_OK = 1;

    @Expose
    @SerializedName("Guid")
    private String guid;

    @Expose
    @SerializedName("Status")
    private Integer status;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    protected SendSurveySaveInfoResult(Parcel in) {
        guid = in.readString();
        // A 0 flag restores a null status, and any other flag means an int follows. This mirrors
        // the branch in writeToParcel.
        status = in.readByte() == 0 ? null : in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(guid);
        if (status == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(status);
        }
    }

    public boolean isStatusOK(){
        // True only when status equals 1, the value also held in STATUS_OK. The boxed field is
        // unboxed for the comparison.
        return status==1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SendSurveySaveInfoResult> CREATOR = new Creator<SendSurveySaveInfoResult>() {
        @Override
        public SendSurveySaveInfoResult createFromParcel(Parcel in) {
            return new SendSurveySaveInfoResult(in);
        }

        @Override
        public SendSurveySaveInfoResult[] newArray(int size) {
            return new SendSurveySaveInfoResult[size];
        }
    };
}
