/*
 * Holds a login, a password and LoyaltyUserDetails, with no setters after construction, and moves
 * them across a Parcel. All three fields carry @Expose, so a Gson instance configured to honor
 * that annotation includes them. The Parcel constructor reads login, password and the details in
 * the order writeToParcel writes them.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import pl.selvario.echeckme.network.isee_client.response.LoyaltyUserDetails;

public class UserLoginData implements Parcelable {

    @Expose
    private String login;
    @Expose
    private String password;

    @Expose
    private LoyaltyUserDetails loyaltyUserDetails;

    public UserLoginData(String login, String password, LoyaltyUserDetails loyaltyUserDetails) {
        this.login = login;
        this.password = password;
        this.loyaltyUserDetails = loyaltyUserDetails;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public LoyaltyUserDetails getLoyaltyUserDetails() {
        return loyaltyUserDetails;
    }

    protected UserLoginData(Parcel in) {
        login = in.readString();
        password = in.readString();
        // readValue returns Object, so the cast relies on writeToParcel having stored a
        // LoyaltyUserDetails or null through writeValue; the class loader lets Android find that
        // type.
        loyaltyUserDetails = (LoyaltyUserDetails) in.readValue(LoyaltyUserDetails.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(login);
        dest.writeString(password);
        dest.writeValue(loyaltyUserDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserLoginData> CREATOR = new Creator<UserLoginData>() {
        @Override
        public UserLoginData createFromParcel(Parcel in) {
            return new UserLoginData(in);
        }

        @Override
        public UserLoginData[] newArray(int size) {
            return new UserLoginData[size];
        }
    };
}
