/*
 * Writes the nullable row id first in every parcel. A subclass calls this Parcel constructor and
 * writeToParcel before handling its own fields, in the same order both ways.
 */
package pl.selvario.echeckme.database;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.utils.ParcelUtils;

/**
 * Base of the SQLite models: holds the row id (column _id). Subclasses read and write their own
 * fields after this part of the parcel.
 */
public abstract class DatabaseModel implements Parcelable {

    private Long dbId;

    public DatabaseModel() {
    }

    public DatabaseModel(Parcel in) {
        dbId = ParcelUtils.readLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null apart from a number.
        dest.writeValue(dbId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }
}
