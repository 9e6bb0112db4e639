/*
 * Holds the status id and message of a notification add-data call. It passes them between
 * components as a Parcelable: an int followed by a string. STATUS_OK and
 * STATUS_INTERNAL_SERVER_ERROR are the codes to test statusId against.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

public class SendNotificationAddDataResponse implements Parcelable {

    public static final int STATUS_OK = 1;
    public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;

    /**
     * Compare with STATUS_OK for success. An unset value is 0, which is neither constant.
     */
    private int statusId;
    private String statusMessage;

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public SendNotificationAddDataResponse() {

    }

    public SendNotificationAddDataResponse(Parcel in) {
        // Reads in the same order writeToParcel writes, int first and then string. Swapping either
        // side breaks the round trip.
        statusId = in.readInt();
        statusMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusId);
        // Parcel.writeString accepts null, and readString returns null for it, so a missing
        // message stays null after parcelling.
        dest.writeString(statusMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SendNotificationAddDataResponse> CREATOR = new Parcelable.Creator<SendNotificationAddDataResponse>() {
        @Override
        public SendNotificationAddDataResponse createFromParcel(Parcel source) {
            return new SendNotificationAddDataResponse(source);
        }

        @Override
        public SendNotificationAddDataResponse[] newArray(int size) {
            return new SendNotificationAddDataResponse[size];
        }
    };


}
