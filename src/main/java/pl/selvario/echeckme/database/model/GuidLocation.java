/*
 * Pairs two long identifiers, guidDbId and locationDbId, for the t_guid_location table and carries
 * them across a Parcel after the DatabaseModel state. Both ids are primitives, so an unset id is 0
 * rather than null.
 */
package pl.selvario.echeckme.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import pl.selvario.echeckme.database.DatabaseModel;

/**
 * GuidLocation table model.
 *
 */
public class GuidLocation extends DatabaseModel {

    private long guidDbId;
    private long locationDbId;

    public long getGuidDbId() {
        return guidDbId;
    }

    public void setGuidDbId(long guidDbId) {
        this.guidDbId = guidDbId;
    }

    public long getLocationDbId() {
        return locationDbId;
    }

    public void setLocationDbId(long locationDbId) {
        this.locationDbId = locationDbId;
    }

    /**
     * Reads the superclass state first, then the two longs in the order writeToParcel writes them,
     * with the guid id before the location id.
     */
    public GuidLocation(Parcel inParcel) {
        super(inParcel);
        guidDbId = inParcel.readLong();
        locationDbId = inParcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(guidDbId);
        dest.writeLong(locationDbId);
    }

    public static final String TABLE_NAME = "t_guid_location";

    public static final String COLUMN_GUID_DB_ID = "guidDbId";
    public static final String COLUMN_LOCATION_DB_ID = "locationDbId";

    public static final Parcelable.Creator<GuidLocation> CREATOR = new Parcelable.Creator<GuidLocation>() {
        @Override
        public GuidLocation createFromParcel(Parcel in) {
            return new GuidLocation(in);
        }

        @Override
        public GuidLocation[] newArray(int size) {
            return new GuidLocation[size];
        }
    };


}
