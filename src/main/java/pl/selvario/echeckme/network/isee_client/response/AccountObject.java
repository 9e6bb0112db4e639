/*
 * Carries one account parsed from JSON by its Gson names and passes it between components as a
 * Parcelable. The Parcel constructor reads id, name and guid in the same order that writeToParcel
 * writes them.
 */
package pl.selvario.echeckme.network.isee_client.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.utils.ParcelUtils;

/**
 * An account of the service user's list (GetAccountList): id, name and the GUID its locations are
 * listed by.
 */
public class AccountObject implements Parcelable {

    @Expose
    @SerializedName("Id")
    private Long id;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Guid")
    private String guid;

    /**
     * id is written with writeValue, so it may be null, and it is read back through
     * ParcelUtils.readLong. The three reads must stay in write order.
     */
    protected AccountObject(Parcel in) {
        id = ParcelUtils.readLong(in);
        name = in.readString();
        guid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(guid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild accounts and account arrays from a Parcel.
     */
    public static final Creator<AccountObject> CREATOR = new Creator<AccountObject>() {
        @Override
        public AccountObject createFromParcel(Parcel in) {
            return new AccountObject(in);
        }

        @Override
        public AccountObject[] newArray(int size) {
            return new AccountObject[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGuid() {
        return guid;
    }
}
