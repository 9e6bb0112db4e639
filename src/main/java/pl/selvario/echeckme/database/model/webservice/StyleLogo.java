/*
 * Holds one logo placement from a survey style: the logo string, the upper-left and lower-right
 * corner coordinates as floats, a visibility flag, and two database ids that tie the row to a
 * section and a survey style. Gson fills the annotated fields from the JSON keys named in
 * @SerializedName. The TABLE_NAME and COLUMN_* constants name the table and columns the row is
 * stored under. The object travels between Android components as a Parcelable: writeToParcel and
 * the Parcel constructor must handle the same fields in the same order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class StyleLogo extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_logo";
    public static final String COLUMN_LOGO = "logo";
    public static final String COLUMN_UPPER_LEFT_X = "upperLeftX";
    public static final String COLUMN_UPPER_LEFT_Y = "upperLeftY";
    public static final String COLUMN_LOWER_RIGHT_X = "lowerRightX";
    public static final String COLUMN_LOWER_RIGHT_Y = "lowerRightY";
    public static final String COLUMN_VISIBLE = "visible";
    public static final String COLUMN_SECTION_DB_ID = "sectionDbId";
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";

    @Expose
    @SerializedName("Logo")
    private String logo;
    @Expose
    @SerializedName("UpperLeftX")
    private float upperLeftX;
    @Expose
    @SerializedName("UpperLeftY")
    private float upperLeftY;
    private Long sectionDbId;
    @Expose
    @SerializedName("LowerRightX")
    private float lowerRightX;
    @Expose
    @SerializedName("LowerRightY")
    private float lowerRightY;
    @Expose
    @SerializedName("IsVisible")
    private boolean visible;
    private Long surveyStyleDbId;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public float getUpperLeftX() {
        return upperLeftX;
    }

    public void setUpperLeftX(float upperLeftX) {
        this.upperLeftX = upperLeftX;
    }

    public float getUpperLeftY() {
        return upperLeftY;
    }

    public void setUpperLeftY(float upperLeftY) {
        this.upperLeftY = upperLeftY;
    }

    public Long getSectionDbId() {
        return sectionDbId;
    }

    public void setSectionDbId(Long sectionDbId) {
        this.sectionDbId = sectionDbId;
    }

    public float getLowerRightX() {
        return lowerRightX;
    }

    public void setLowerRightX(float lowerRightX) {
        this.lowerRightX = lowerRightX;
    }

    public float getLowerRightY() {
        return lowerRightY;
    }

    public void setLowerRightY(float lowerRightY) {
        this.lowerRightY = lowerRightY;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Long getSurveyStyleDbId() {
        return surveyStyleDbId;
    }

    public void setSurveyStyleDbId(Long surveyStyleDbId) {
        this.surveyStyleDbId = surveyStyleDbId;
    }

    // PARCEL INTERFACE VALUES
    public StyleLogo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: superclass state, logo, the
     * four corner floats, surveyStyleDbId, visible, then sectionDbId. Moving or adding a field on
     * only one side shifts every later read onto the wrong data.
     */
    public StyleLogo(Parcel in) {
        super(in);
        logo = in.readString();
        upperLeftX = in.readFloat();
        upperLeftY = in.readFloat();
        lowerRightX = in.readFloat();
        lowerRightY = in.readFloat();
        surveyStyleDbId = ParcelUtils.readLong(in);
        visible = ParcelUtils.readBoolean(in);
        sectionDbId = ParcelUtils.readLong(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(logo);
        dest.writeFloat(upperLeftX);
        dest.writeFloat(upperLeftY);
        dest.writeFloat(lowerRightX);
        dest.writeFloat(lowerRightY);
        // The boxed Long is written with writeValue, which also records null. The matching
        // ParcelUtils.readLong call in the constructor has to read that same form back.
        dest.writeValue(surveyStyleDbId);
        ParcelUtils.writeBoolean(dest, visible);
        dest.writeValue(sectionDbId);
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<StyleLogo> CREATOR = new Parcelable.Creator<StyleLogo>() {
        public StyleLogo createFromParcel(Parcel in) {
            return new StyleLogo(in);
        }

        public StyleLogo[] newArray(int size) {
            return new StyleLogo[size];
        }
    };

    /**
     * TextUtils.isEmpty is true for both null and "", so a logo that arrives as an empty string
     * counts as absent.
     */
    public boolean hasLogo() {
        return !TextUtils.isEmpty(logo);
    }
}
