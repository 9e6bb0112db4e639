/*
 * Holds one auto-correction pair for a tag validation rule set: a text and its replacement, filled
 * from the web service JSON and kept in their own local table. tagValidationDbId ties the pair to
 * its parent TagValidation row locally and is not read from the JSON. writeToParcel writes the
 * base-class fields first, then id, text, replacement and the parent link, and the Parcel
 * constructor reads them back in that same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;

public class TagValidationAutoCorrection extends DatabaseModel {

    public static final Parcelable.Creator<TagValidationAutoCorrection> CREATOR = new Parcelable.Creator<TagValidationAutoCorrection>() {
        @Override
        public TagValidationAutoCorrection createFromParcel(Parcel in) {
            return new TagValidationAutoCorrection(in);
        }

        @Override
        public TagValidationAutoCorrection[] newArray(int size) {
            return new TagValidationAutoCorrection[size];
        }
    };
    public static final String TABLE_NAME = "t_tag_validation_auto_correction";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TAG_VALIDATION_DB_ID = "tagValidationDbId";
    public static final String COLUMN_TEXT = "text";
    public static final String COLUMN_REPLACEMENT = "replacement";

    @Expose
    @SerializedName("Id")
    private long id;

    private long tagValidationDbId;

    @Expose
    @SerializedName("Text")
    private String text;

    @Expose
    @SerializedName("Replacement")
    private String replacement;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getReplacement() {
        return replacement;
    }

    public void setReplacement(String replacement) {
        this.replacement = replacement;
    }

    public long getTagValidationDbId() {
        return tagValidationDbId;
    }

    public void setTagValidationDbId(long tagValidationDbId) {
        this.tagValidationDbId = tagValidationDbId;
    }

    public TagValidationAutoCorrection() {
    }

    /**
     * The read order must mirror writeToParcel exactly, since a Parcel carries no field names and
     * a mismatch shifts every later value.
     */
    public TagValidationAutoCorrection(Parcel in) {
        super(in);
        id = in.readLong();
        text = in.readString();
        replacement = in.readString();
        tagValidationDbId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(text);
        dest.writeString(replacement);
        dest.writeLong(tagValidationDbId);
    }

}
