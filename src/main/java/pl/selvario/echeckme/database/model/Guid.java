/*
 * Holds three strings for the t_guid table: a guid, an account name and an account guid. They
 * travel across a Parcel after the DatabaseModel state. The Parcel constructor and writeToParcel
 * form a pair: the superclass part comes first, then guid, accountName and accountGuid in that
 * order.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * Guid table model
 *
 */
public class Guid extends DatabaseModel {

    private String guid;
    private String accountName;
    private String accountGuid;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountGuid() {
        return accountGuid;
    }

    public void setAccountGuid(String accountGuid) {
        this.accountGuid = accountGuid;
    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel has no field names;
     * swapping two readString calls would silently swap the values.
     */
    public Guid(Parcel inParcel){
        super(inParcel);
        this.guid = inParcel.readString();
        this.accountName = inParcel.readString();
        this.accountGuid = inParcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(guid);
        dest.writeString(accountName);
        dest.writeString(accountGuid);
    }

    public static final String TABLE_NAME = "t_guid";

    public static final String COLUMN_GUID = "guid";
    public static final String COLUMN_ACCOUNT_NAME = "accountName";
    public static final String COLUMN_ACCOUNT_GUID = "accountGuid";

    /**
     * Android uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<Guid> CREATOR = new Parcelable.Creator<Guid>() {
        @Override
        public Guid createFromParcel(Parcel in) {
            return new Guid(in);
        }

        @Override
        public Guid[] newArray(int size) {
            return new Guid[size];
        }
    };

}
