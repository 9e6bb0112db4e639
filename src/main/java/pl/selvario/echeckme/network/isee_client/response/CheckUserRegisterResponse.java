/*
 * Holds the status id from a user registration check. The constants give the codes for user not
 * found (1003) and user already existing (1004), and the object is parcelled as that one int.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odpowiedź z zassobu CheckUserRegister
 */
public class CheckUserRegisterResponse implements Parcelable {

    /**
     * Kod błędu "Nie znaleziono użytkownika"
     */
    public static final int STATUS_USER_NOT_FOUND = 1003;
    /**
     * Kod błędu "Użytkownik istnieje"
     */
    public static final int STATUS_USER_ALREAD_EXIST = 1004;

    @SerializedName("StatusId")
    @Expose
    private int statusId;

    /**
     * Pobiera ID stanu
     * @return id stanu
     */
    public int getStatusId() {
        return statusId;
    }

    /**
     * Used by CREATOR. It reads the single int that writeToParcel writes, so adding a field means
     * updating both methods in the same order.
     */
    protected CheckUserRegisterResponse(Parcel in) {
        statusId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckUserRegisterResponse> CREATOR = new Parcelable.Creator<CheckUserRegisterResponse>() {
        @Override
        public CheckUserRegisterResponse createFromParcel(Parcel in) {
            return new CheckUserRegisterResponse(in);
        }

        @Override
        public CheckUserRegisterResponse[] newArray(int size) {
            return new CheckUserRegisterResponse[size];
        }
    };
}
