/*
 * Holds one tag validation rule set received from the web service JSON and kept in a local table:
 * a name, a keyboard type, and child lists of regex expressions and auto-correction pairs. Gson
 * fills the @Expose fields, while tagValidationCollectionDbId links the row to its parent
 * collection in the local database and is not part of the JSON. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, after the base class's own fields, so the
 * two must change together. The two name checks classify the rule set by fixed names.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class TagValidation extends DatabaseModel {

    public static final Parcelable.Creator<TagValidation> CREATOR = new Parcelable.Creator<TagValidation>() {
        @Override
        public TagValidation createFromParcel(Parcel in) {
            return new TagValidation(in);
        }

        @Override
        public TagValidation[] newArray(int size) {
            return new TagValidation[size];
        }
    };
    public static final String TABLE_NAME = "t_tag_validation";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TAG_VALIDATION_COLLECTION_DB_ID = "tagValidationCollectionDbId";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_KEYBOARD_TYPE = "keyboardType";

    @Expose
    @SerializedName("Id")
    private long id;

    private long tagValidationCollectionDbId;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("KeyboardType")
    private int keyboardType;

    @Expose
    @SerializedName("TagValidationExpressions")
    private List<TagValidationExpression> tagValidationExpressions;

    @Expose
    @SerializedName("TagValidationAutoCorrections")
    private List<TagValidationAutoCorrection> tagValidationAutoCorrections;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public long getTagValidationCollectionDbId() {
        return tagValidationCollectionDbId;
    }

    public void setTagValidationCollectionDbId(long tagValidationCollectionDbId) {
        this.tagValidationCollectionDbId = tagValidationCollectionDbId;
    }

    public List<TagValidationExpression> getTagValidationExpressions() {
        return tagValidationExpressions;
    }

    public void setTagValidationExpressions(List<TagValidationExpression> tagValidationExpressions) {
        this.tagValidationExpressions = tagValidationExpressions;
    }

    public List<TagValidationAutoCorrection> getTagValidationAutoCorrections() {
        return tagValidationAutoCorrections;
    }

    public void setTagValidationAutoCorrections(List<TagValidationAutoCorrection> tagValidationAutoCorrections) {
        this.tagValidationAutoCorrections = tagValidationAutoCorrections;
    }

    public TagValidation() {
    }

    /**
     * Reads the base-class fields first, then id, name, keyboardType, the parent link and the two
     * lists; reordering any step here without the same change in writeToParcel would shift every
     * later value.
     */
    public TagValidation(Parcel in) {
        super(in);
        id = in.readLong();
        name = in.readString();
        keyboardType = in.readInt();
        tagValidationCollectionDbId = in.readLong();
        tagValidationExpressions = ParcelUtils.readList(in, TagValidationExpression.class);
        tagValidationAutoCorrections = ParcelUtils.readList(in, TagValidationAutoCorrection.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(keyboardType);
        dest.writeLong(tagValidationCollectionDbId);
        dest.writeList(tagValidationExpressions);
        dest.writeList(tagValidationAutoCorrections);
    }

    /**
     * Matches the name ignoring case, so "SocialMedia-Post" also counts; a null name gives false
     * instead of throwing.
     */
    public boolean isSocialMediaPost() {
        return StringUtils.equalsIgnoreCase(name, "socialmedia-post");
    }

    /**
     * Same case-insensitive check for the photo variant, also false for a null name.
     */
    public boolean isSocialMediaPhoto() {
        return StringUtils.equalsIgnoreCase(name, "socialmedia-photo");
    }

}
