/*
 * Wraps the list of tag validation rule sets sent by the web service together with an IsModified
 * flag, and links them to a parent tray-data row through getTrayDataDbId. Gson fills the flag and
 * the list; the Parcel constructor and writeToParcel move the base-class fields, the flag, the
 * link and the list in one fixed order. getTagValidationById picks one rule set out of the list by
 * its server id.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ParcelUtils;

public class TagValidationCollection extends DatabaseModel {

    public static final Parcelable.Creator<TagValidationCollection> CREATOR = new Parcelable.Creator<TagValidationCollection>() {
        @Override
        public TagValidationCollection createFromParcel(Parcel in) {
            return new TagValidationCollection(in);
        }

        @Override
        public TagValidationCollection[] newArray(int size) {
            return new TagValidationCollection[size];
        }
    };
    public static final String TABLE_NAME = "t_tag_validation_collection";
    public static final String COLUMN_MODIFIED = "modified";
    public static final String COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID = "getTrayDataDbId";

    private static final String TAG = TagValidationCollection.class.getSimpleName();

    @Expose
    @SerializedName("IsModified")
    private boolean modified;

    /**
     * Local parent row id, stored under COLUMN_GET_TRAY_DATA_RESPONSE_DB_ID and not part of the
     * JSON.
     */
    private long getTrayDataDbId;

    @Expose
    @SerializedName("List")
    private List<TagValidation> tagValidations;

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public long getGetTrayDataDbId() {
        return getTrayDataDbId;
    }

    public void setGetTrayDataDbId(long getTrayDataDbId) {
        this.getTrayDataDbId = getTrayDataDbId;
    }

    public List<TagValidation> getTagValidations() {
        return tagValidations;
    }

    public void setTagValidations(List<TagValidation> tagValidations) {
        this.tagValidations = tagValidations;
    }

    public TagValidationCollection() {
    }

    public TagValidationCollection(Parcel in) {
        super(in);
        // The flag goes through the ParcelUtils pair readBoolean and writeBoolean, so both sides
        // must keep using the same helpers.
        modified = ParcelUtils.readBoolean(in);
        getTrayDataDbId = in.readLong();
        tagValidations = ParcelUtils.readList(in, TagValidation.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, modified);
        dest.writeLong(getTrayDataDbId);
        dest.writeList(tagValidations);
    }

    /**
     * Scans the list in order and returns the first entry whose id equals the argument; for ids
     * [3, 7] and a query of 7, the second entry comes back. A null list or no match logs a warning
     * and returns null, so callers must check the result.
     */
    public TagValidation getTagValidationById(long tagValidationId) {
        if (tagValidations != null) {
            for (int i = 0; i < tagValidations.size(); i++) {
                final TagValidation tagValidation = tagValidations.get(i);
                if (tagValidation.getId() == tagValidationId) {
                    return tagValidation;
                }
            }
        }
        Log.w(TAG, "nie odnaleziono tabelki auto korekcji o id: " + tagValidationId + "!");
        return null;
    }

}
