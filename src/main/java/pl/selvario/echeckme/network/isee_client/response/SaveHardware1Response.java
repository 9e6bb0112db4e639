/*
 * Carries the integer status a hardware-save call returns, and lets it pass between Android
 * components as a Parcelable. The constants name the codes callers compare against: 1 for success
 * and the 1000-range values for failures. The parcel holds only the status, written with
 * writeValue and read back through ParcelUtils.readValue as an Integer, so the write and read
 * steps must change together.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.utils.ParcelUtils;

public class SaveHardware1Response implements Parcelable {

    public static final int STATUS_OK = 1;
    public static final int STATUS_INTERNAL_SERVER_ERROR = 1000;
    public static final int STATUS_LICENSE_NUMBER_LIMIT_REACHED = 1001;
    public static final int STATUS_INCORRECT_ACCOUNT_ID = 1002;
    /**
     * Boxed, so it can be null. Comparing it directly with an int constant unboxes it and throws
     * on null.
     */
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public SaveHardware1Response() {

    }

    public SaveHardware1Response(Parcel in) {
        status = ParcelUtils.readValue(in, Integer.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag ahead of the value, and the Parcel constructor must read it
        // back in the matching form.
        dest.writeValue(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SaveHardware1Response> CREATOR = new Creator<SaveHardware1Response>() {
        @Override
        public SaveHardware1Response createFromParcel(Parcel in) {
            return new SaveHardware1Response(in);
        }

        @Override
        public SaveHardware1Response[] newArray(int size) {
            return new SaveHardware1Response[size];
        }
    };
}
