/*
 * Holds one regular expression belonging to a tag validation rule set, filled from the web service
 * JSON under Regex and kept in its own local table. tagValidationDbId links it to the parent
 * TagValidation row locally and is not read from the JSON. writeToParcel writes the base-class
 * fields, then id, regex and the parent link, and the Parcel constructor reads them in the same
 * order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class TagValidationExpression extends DatabaseModel {

    public static final Parcelable.Creator<TagValidationExpression> CREATOR = new Parcelable.Creator<TagValidationExpression>() {
        @Override
        public TagValidationExpression createFromParcel(Parcel in) {
            return new TagValidationExpression(in);
        }

        @Override
        public TagValidationExpression[] newArray(int size) {
            return new TagValidationExpression[size];
        }
    };
    public static final String TABLE_NAME = "t_tag_validation_expression";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TAG_VALIDATION_DB_ID = "tagValidationDbId";
    public static final String COLUMN_REGEX = "regex";

    @Expose
    @SerializedName("Id")
    private long id;

    private long tagValidationDbId;

    @Expose
    @SerializedName("Regex")
    private String regex;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public long getTagValidationDbId() {
        return tagValidationDbId;
    }

    public void setTagValidationDbId(long tagValidationDbId) {
        this.tagValidationDbId = tagValidationDbId;
    }

    public TagValidationExpression() {
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order.
     */
    public TagValidationExpression(Parcel in) {
        super(in);
        id = in.readLong();
        regex = in.readString();
        tagValidationDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(regex);
        dest.writeLong(tagValidationDbId);
    }

}
