/*
 * Wraps a list of validation tables together with a modified flag read from IsModified and a
 * parent row id held in getTrayDataResponseDbId. The two-argument constructor builds a record from
 * the flag and the parent id alone and leaves the list null until setValidationTables is called.
 * Tables are found by id with a linear scan, either on this instance or on any list passed to the
 * static overload. Parcelling writes the base state, flag, list and parent id in the order the
 * Parcel constructor reads them.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.Utils;

public class ValidationTables extends DatabaseModel {

    public static final String TABLE_NAME = "t_validation_tables";

    public static final String COLUMN_MODIFIED = "modified";
    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataResponseDbId";

    @Expose
    @SerializedName("IsModified")
    private boolean modified;
    @Expose
    @SerializedName("List")
    private List<ValidationTable> validationTables;
    /**
     * This field name starts with "get", so its accessors are getGetTrayDataResponseDbId and
     * setGetTrayDataResponseDbId.
     */
    private long getTrayDataResponseDbId;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public long getGetTrayDataResponseDbId() {
        return getTrayDataResponseDbId;
    }

    public void setGetTrayDataResponseDbId(long getTrayDataResponseDbId) {
        this.getTrayDataResponseDbId = getTrayDataResponseDbId;
    }

    public List<ValidationTable> getValidationTables() {
        return validationTables;
    }

    public void setValidationTables(List<ValidationTable> validationTables) {
        this.validationTables = validationTables;
    }

    public ValidationTables() {
    }

    public ValidationTables(boolean modified,long getTrayDataResponseDbId) {
        this.modified = modified;
        this.getTrayDataResponseDbId = getTrayDataResponseDbId;
    }

    public ValidationTables(Parcel in) {
        super(in);
        // The flag goes through ParcelUtils on both sides, so the read and write helpers must stay
        // paired.
        this.modified = ParcelUtils.readBoolean(in);
        this.validationTables = ParcelUtils.readList(in, ValidationTable.class);
        this.getTrayDataResponseDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, modified);
        dest.writeList(this.validationTables);
        dest.writeLong(this.getTrayDataResponseDbId);
    }

    public static final Parcelable.Creator<ValidationTables> CREATOR = new Parcelable.Creator<ValidationTables>() {

        @Override
        public ValidationTables createFromParcel(Parcel source) {
            return new ValidationTables(source);
        }

        @Override
        public ValidationTables[] newArray(int size) {
            return new ValidationTables[size];
        }
    };

    /**
     * Returns the first table whose id matches, or null. The list must be non-null, because size()
     * is called without a check.
     */
    public ValidationTable getValidationTableById(int id) {
        for (int i = 0; i < validationTables.size(); i++) {
            final ValidationTable validationTable = validationTables.get(i);
            if (validationTable.getId() == id) {
                return validationTable;
            }
        }
        return null;
    }

    /**
     * Static variant for a list that no ValidationTables instance holds. The int table id is
     * widened to long for the comparison, so 7L matches a table whose getId() is 7, and any value
     * outside the int range never matches.
     */
    public static ValidationTable getValidationTableById(List<ValidationTable> validationTables, long id) {
        for (int i = 0; i < validationTables.size(); i++) {
            final ValidationTable validationTable = validationTables.get(i);
            if (validationTable.getId() == id) {
                return validationTable;
            }
        }
        return null;
    }

    public boolean hasValidationTables() {
        return Utils.isNotEmpty(validationTables);
    }
}
