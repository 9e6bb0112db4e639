/*
 * Describes a background style, a solid colour string and a picture with a layout code, read from
 * JSON through Gson and linked locally to a survey style row or a section row through two nullable
 * keys. Parceling writes the base class data and then the fields in a fixed order that the Parcel
 * constructor reads back, using writeValue for the nullable keys. hasSolidColor and hasPicture
 * tell callers which of the two kinds of background has data.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class StyleBackground extends DatabaseModel {
    public static final String TABLE_NAME = "t_style_background";

    public static final String COLUMN_SOLID_COLOR = "solidColor";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";
    public static final String COLUMN_PICTURE_LAYOUT = "pictureLayout";
    public static final String COLUMN_PICTURE = "picture";
    public static final String COLUMN_SECTION_DB_ID = "sectionDbId";

    /**
     * Picture layout codes as sent in PictureLayout; -1 is the local default for a code that was
     * never set.
     */
    public static final int PICTURE_LAYOUT_UNRECOGNIZED = -1;
    public static final int PICTURE_LAYOUT_CENTER = 0;
    public static final int PICTURE_LAYOUT_FIT_TO_SCREEN = 1;
    public static final int PICTURE_LAYOUT_TILE = 2;
    public static final int PICTURE_LAYOUT_LEFT_ALIGNMENT = 3;
    public static final int PICTURE_LAYOUT_RIGHT_ALIGNMENT = 4;
    public static final int PICUTRE_LAYOUT_CENTER_TOP = 5;

    /**
     * Both int codes start at -1 rather than Java's 0, because 0 is PICTURE_LAYOUT_CENTER; when
     * Gson builds the object through the no-argument constructor and the key is absent, the field
     * keeps -1 instead of reading as centered.
     */
    @Expose
    @SerializedName("Type")
    private int type = PICTURE_LAYOUT_UNRECOGNIZED;

    @Expose
    @SerializedName("PictureLayout")
    private int pictureLayout = PICTURE_LAYOUT_UNRECOGNIZED;

    @Expose
    @SerializedName("Picture")
    private String picture;

    @Expose
    @SerializedName("SolidColor")
    private String solidColor;

    /**
     * Local keys with no JSON annotation; as nullable Longs, an owner that was never set stays
     * null rather than 0.
     */
    private Long surveyStyleDbId;

    private Long sectionDbId;

    public StyleBackground() {

    }

    public StyleBackground(Parcel in) {
        super(in);
        type = in.readInt();
        picture = in.readString();
        solidColor = in.readString();
        // Must stay in step with writeToParcel: type, picture, solid colour, survey style key,
        // layout, section key.
        surveyStyleDbId = ParcelUtils.readValue(in, Long.class);
        pictureLayout = in.readInt();
        sectionDbId = ParcelUtils.readValue(in, Long.class);
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public Long getSectionDbId() {
        return sectionDbId;
    }

    public void setSectionDbId(Long sectionDbId) {
        this.sectionDbId = sectionDbId;
    }

    public String getSolidColor() {
        return solidColor;
    }

    public void setSolidColor(String solidColor) {
        this.solidColor = solidColor;
    }

    public Long getSurveyStyleDbId() {
        return surveyStyleDbId;
    }

    public void setSurveyStyleDbId(Long surveyStyleDbId) {
        this.surveyStyleDbId = surveyStyleDbId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPictureLayout() {
        return pictureLayout;
    }

    public void setPictureLayout(int pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(type);
        out.writeString(picture);
        out.writeString(solidColor);
        // writeValue records a null key as null rather than as a number.
        out.writeValue(surveyStyleDbId);
        out.writeInt(pictureLayout);
        out.writeValue(sectionDbId);
    }

    public static final Parcelable.Creator<StyleBackground> CREATOR = new Parcelable.Creator<StyleBackground>() {
        @Override
        public StyleBackground createFromParcel(Parcel parcel) {
            return new StyleBackground(parcel);
        }

        @Override
        public StyleBackground[] newArray(int size) {
            return new StyleBackground[size];
        }
    };

    /**
     * TextUtils.isEmpty is true for both null and the empty string, so either one counts as no
     * colour.
     */
    public boolean hasSolidColor() {
        return !TextUtils.isEmpty(solidColor);
    }

    public boolean hasPicture() {
        return !TextUtils.isEmpty(picture);
    }
}
