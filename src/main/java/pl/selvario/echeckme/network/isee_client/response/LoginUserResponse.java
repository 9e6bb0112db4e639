/*
 * Wraps a LoginUserResponseStatus so it can be passed between Android components as a Parcelable.
 * Only the status's integer code crosses the parcel: writeToParcel writes getCode, and the Parcel
 * constructor maps the int back through getLoginUserResponseStatusByCode.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginUserResponse implements Parcelable {

    private LoginUserResponseStatus loginUserResponseStatus;

    public LoginUserResponseStatus getLoginUserResponseStatus() {
        return loginUserResponseStatus;
    }

    public void setLoginUserResponseStatus(LoginUserResponseStatus loginUserResponseStatus) {
        this.loginUserResponseStatus = loginUserResponseStatus;
    }

    public LoginUserResponse() { }

    public LoginUserResponse(Parcel parcel) {
        // A code with no matching constant comes back as OTHER; a parcel holding 1002 restores
        // USER_BLOCKED.
        this.loginUserResponseStatus = LoginUserResponseStatus.getLoginUserResponseStatusByCode(parcel.readInt());
    }

    public LoginUserResponse(LoginUserResponseStatus loginUserResponseStatus) {
        this.loginUserResponseStatus = loginUserResponseStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads the code from the field, so the status must be non-null when the object is
        // parceled.
        dest.writeInt(this.loginUserResponseStatus.getCode());
    }

    /**
     * Static creator that the Android framework uses to rebuild instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<LoginUserResponse> CREATOR = new Parcelable.Creator<LoginUserResponse>() {
        @Override
        public LoginUserResponse createFromParcel(Parcel parcel) {
            return new LoginUserResponse(parcel);
        }

        @Override
        public LoginUserResponse[] newArray(int size) {
            return new LoginUserResponse[size];
        }
    };
}
