/*
 * Holds the rectangle, corner rounding, transparency, background colour and numbering settings of
 * a survey style's working space. It is filled from web-service JSON by Gson, stored in table
 * t_style_working_space and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, after the superclass's
 * own data. Two helpers turn the raw transparency and colour into values ready for drawing.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.StringUtils;

public class StyleWorkingSpace extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_working_space";

    /**
     * Column names for the t_style_working_space table, one for each stored field.
     */
    public static final String COLUMN_UPPER_LEFT_X = "upperLeftX";
    public static final String COLUMN_UPPER_LEFT_Y = "upperLeftY";
    public static final String COLUMN_LOWER_RIGHT_X = "lowerRightX";
    public static final String COLUMN_LOWER_RIGHT_Y = "lowerRightY";
    public static final String COLUMN_ROUNDED_EDGES = "roundedEdges";
    public static final String COLUMN_TRANSPARENCY = "transparency";
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";
    public static final String COLUMN_BACKGROUND_COLOR = "backgroundColor";
    public static final String COLUMN_QUESTION_NUMBERING = "questionNumbering";
    public static final String COLUMN_SUB_QUESTION_NUMBERING = "subQuestionNumbering";

    @Expose
    @SerializedName("UpperLeftX")
    private float upperLeftX;

    @Expose
    @SerializedName("UpperLeftY")
    private float upperLeftY;

    @Expose
    @SerializedName("LowerRightX")
    private float lowerRightX;

    @Expose
    @SerializedName("LowerRightY")
    private float lowerRightY;

    @Expose
    @SerializedName("RoundedEdges")
    private int roundedEdges;

    @Expose
    @SerializedName("Transparency")
    private int transparency;

    /**
     * Carries no Gson annotations, so its value comes from the setter or a parcel rather than from
     * the JSON keys mapped on the other fields.
     */
    private long surveyStyleDbId;

    @Expose
    @SerializedName("BackgroundColor")
    private String backgroundColor;

    @Expose
    @SerializedName("QuestionNumbering")
    private int questionNumbering;

    @Expose
    @SerializedName("SubquestionNumbering")
    private int subQuestionNumbering;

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

    /**
     * Overload for int callers; the value is widened to float and stored in the same field as the
     * float setter.
     */
    public void setLowerRightY(int lowerRightY) {
        this.lowerRightY = lowerRightY;
    }

    public int getRoundedEdges() {
        return roundedEdges;
    }

    public void setRoundedEdges(int roundedEdges) {
        this.roundedEdges = roundedEdges;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public long getSurveyStyleDbId() {
        return surveyStyleDbId;
    }

    public void setSurveyStyleDbId(long surveyStyleDbId) {
        this.surveyStyleDbId = surveyStyleDbId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getQuestionNumbering() {
        return questionNumbering;
    }

    public void setQuestionNumbering(int questionNumbering) {
        this.questionNumbering = questionNumbering;
    }

    public int getSubQuestionNumbering() {
        return subQuestionNumbering;
    }

    public void setSubQuestionNumbering(int subQuestionNumbering) {
        this.subQuestionNumbering = subQuestionNumbering;
    }

    public StyleWorkingSpace() {
    }

    /**
     * Calls super(in) first because writeToParcel calls the superclass write first. The reads
     * follow writeToParcel field for field; reordering one side without the other shifts every
     * later value.
     */
    public StyleWorkingSpace(Parcel in) {
        super(in);
        this.upperLeftX = in.readFloat();
        this.upperLeftY = in.readFloat();
        this.lowerRightX = in.readFloat();
        this.lowerRightY = in.readFloat();
        this.roundedEdges = in.readInt();
        this.transparency = in.readInt();
        this.surveyStyleDbId = in.readLong();
        this.backgroundColor = in.readString();
        this.questionNumbering = in.readInt();
        this.subQuestionNumbering = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(this.upperLeftX);
        dest.writeFloat(this.upperLeftY);
        dest.writeFloat(this.lowerRightX);
        dest.writeFloat(this.lowerRightY);
        dest.writeInt(this.roundedEdges);
        dest.writeInt(this.transparency);
        dest.writeLong(this.surveyStyleDbId);
        // writeString accepts null, so a missing background colour still survives the round trip
        // as null.
        dest.writeString(this.backgroundColor);
        dest.writeInt(this.questionNumbering);
        dest.writeInt(this.subQuestionNumbering);
    }

    /**
     * The Android framework looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<StyleWorkingSpace> CREATOR = new Parcelable.Creator<StyleWorkingSpace>() {
        public StyleWorkingSpace createFromParcel(Parcel source) {
            return new StyleWorkingSpace(source);
        }

        public StyleWorkingSpace[] newArray(int size) {
            return new StyleWorkingSpace[size];
        }
    };

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so this is true only for a non-empty
     * colour string.
     */
    public boolean hasBackGroundColor(){
        return !TextUtils.isEmpty(backgroundColor);
    }

    /**
     * Converts transparency, a percentage of see-through, into an opacity on the 0 to 255 scale.
     * For example, transparency 20 gives t = 80 and 80 * 255 / 100 = 204; transparency 0 gives
     * 255; transparency 100 gives 0. Integer division truncates, so transparency 33 gives 67 * 255
     * / 100 = 170.
     */
    public int getProperTransparency() {
        int t = 100 - transparency;
        return t == 0 ? 0 : t * 255 / 100;
    }

    /**
     * Passes the stored colour string through StringUtils.getProperHexColor before it is returned.
     */
    public String getProperBackgroundColor() {
        return StringUtils.getProperHexColor(backgroundColor);
    }
}
