/*
 * Models one entry of a validation table: an id, a value, a name and an optional image file name,
 * plus the local row id of its owning ValidationTable. Gson fills the exposed fields from JSON,
 * and validationTableDbId is outside that mapping. writeToParcel and the Parcel constructor move
 * all five fields, in the same order, after the DatabaseModel state.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;

public class ValidationTableItem extends DatabaseModel {

    public static final String TABLE_NAME = "t_validation_table_item";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_VALUE = "value";
    public static final String COLUMN_VALIDATION_TABLE_DB_ID = "validationTableDbId";
    public static final String COLUMN_IMAGE_FILE_NAME = "imageFileName";

    @Expose
    @SerializedName("Id")
    private int id;
    /**
     * ValidationTable searches on value and name by calling equals on them, so stored items need
     * both to be non-null for those lookups.
     */
    @Expose
    @SerializedName("Value")
    private String value;
    @Expose
    @SerializedName("Name")
    private String name;
    private long validationTableDbId;
    @Expose
    @SerializedName("ImageFileName")
    private String imageFileName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public long getValidationTableDbId() {
        return validationTableDbId;
    }

    public void setValidationTableDbId(long validationTableDbId) {
        this.validationTableDbId = validationTableDbId;
    }

    public ValidationTableItem() {
    }

    /**
     * Reads in writeToParcel's order: id, value, name, parent row id, image file name. Swapping
     * the value and name reads would silently exchange them, because both are strings.
     */
    public ValidationTableItem(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.value = in.readString();
        this.name = in.readString();
        this.validationTableDbId = in.readLong();
        this.imageFileName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeString(this.value);
        dest.writeString(this.name);
        dest.writeLong(this.validationTableDbId);
        dest.writeString(this.imageFileName);
    }

    public static final Parcelable.Creator<ValidationTableItem> CREATOR = new Parcelable.Creator<ValidationTableItem>() {

        @Override
        public ValidationTableItem createFromParcel(Parcel source) {
            return new ValidationTableItem(source);
        }

        @Override
        public ValidationTableItem[] newArray(int size) {
            return new ValidationTableItem[size];
        }
    };

    /**
     * True only for a non-null, non-empty name. A name made only of spaces still counts as
     * present, because isNotEmpty does not trim.
     */
    public boolean hasImageFileName() {
        return StringUtils.isNotEmpty(this.imageFileName);
    }
}
