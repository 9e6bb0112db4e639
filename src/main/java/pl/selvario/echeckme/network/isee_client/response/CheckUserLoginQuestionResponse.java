/*
 * Carries the status id and loyalty user details returned by a login question check. Gson fills
 * it, and it can be passed between Android components as a Parcelable. writeToParcel writes
 * statusId and then the details, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Odpowiedź z zassobu CheckUserLoginQuestion
 */
public class CheckUserLoginQuestionResponse implements Parcelable {

    @SerializedName("StatusId")
    @Expose
    private int statusId;
    @SerializedName("LoyaltyDetails")
    @Expose
    private LoyaltyUserDetails loyaltyUserDetails;

    /**
     * Pobiera ID stanu
     * @return id stanu
     */
    public int getStatusId() {
        return statusId;
    }

    /**
     * Pobiera szczegóły użytkownika
     * @return szczegóły użytkownika
     */
    public LoyaltyUserDetails getLoyaltyUserDetails() {
        return loyaltyUserDetails;
    }

    protected CheckUserLoginQuestionResponse(Parcel in) {
        statusId = in.readInt();
        // readValue restores whatever writeValue stored, including null, using this class loader
        // to resolve the details type. writeValue accepts the details only if their type is one
        // Parcel can write, such as Parcelable or Serializable.
        loyaltyUserDetails = (LoyaltyUserDetails) in.readValue(LoyaltyUserDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusId);
        dest.writeValue(loyaltyUserDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CheckUserLoginQuestionResponse> CREATOR = new Parcelable.Creator<CheckUserLoginQuestionResponse>() {
        @Override
        public CheckUserLoginQuestionResponse createFromParcel(Parcel in) {
            return new CheckUserLoginQuestionResponse(in);
        }

        @Override
        public CheckUserLoginQuestionResponse[] newArray(int size) {
            return new CheckUserLoginQuestionResponse[size];
        }
    };
}
