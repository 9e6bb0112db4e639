/*
 * Holds a survey id, a rectangle given as x, y, width and height floats, an optional file id and a
 * back-on-first-page flag, all read from JSON, plus multipleSurveysDbId, which is set locally. It
 * also names the table and columns used to store it. The Parcel constructor reads the fields in
 * the exact order writeToParcel writes them, after the DatabaseModel part, and CREATOR routes each
 * parcel to that constructor. Any new field must be added at the same position on both sides.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class MultipleSurvey extends DatabaseModel {

    public static final String TABLE_NAME = "t_multiple_survey";
    public static final String COLUMN_SURVEY_ID = "surveyId";
    public static final String COLUMN_MULTIPLE_SURVEYS_DB_ID = "multipleSurveysDbId";
    public static final String COLUMN_X = "x";
    public static final String COLUMN_Y = "y";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_BUTTON_FILE_ID = "buttonFileId";
    public static final String COLUMN_IS_BACK_ON_FIRST_PAGE_ENABLED = "isBackOnFirstPageEnabled";

    /**
     * The two values named for isBackOnFirstPageEnabled. That field is a plain int and its setter
     * accepts any int, so other values can still be stored.
     */
    public static final int BACK_ON_FIRST_PAGE_DISABLED = 0;
    public static final int BACK_ON_FIRST_PAGE_ENABED = 1;

    @Expose
    @SerializedName("SurveyId")
    private long surveyId;

    private long multipleSurveysDbId;

    @Expose
    @SerializedName("X")
    private float x;

    @Expose
    @SerializedName("Y")
    private float y;

    @Expose
    @SerializedName("Width")
    private float width;

    @Expose
    @SerializedName("Height")
    private float height;

    /**
     * The JSON key is FileId, while the field and column are named buttonFileId; it is boxed, so
     * an absent key leaves it null.
     */
    @Expose
    @SerializedName("FileId")
    private Long buttonFileId;

    @Expose
    @SerializedName("IsBackOnFirstPageEnabled")
    private int isBackOnFirstPageEnabled;

    public MultipleSurvey() {
    }

    public MultipleSurvey(Parcel in) {
        super(in);
        this.surveyId = in.readLong();
        this.multipleSurveysDbId = in.readLong();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        // Paired with writeValue in writeToParcel, which writes a type tag before the value so
        // that a null Long can also be written. This read must stay at the same position as that
        // write.
        this.buttonFileId = ParcelUtils.readLong(in);
        this.isBackOnFirstPageEnabled = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Superclass state first, since the Parcel constructor reads it through super(in) before
        // any field here.
        super.writeToParcel(parcel, i);
        parcel.writeLong(surveyId);
        parcel.writeLong(multipleSurveysDbId);
        parcel.writeFloat(x);
        parcel.writeFloat(y);
        parcel.writeFloat(width);
        parcel.writeFloat(height);
        // writeValue is used instead of writeLong because buttonFileId may be null and writeLong
        // would unbox it.
        parcel.writeValue(buttonFileId);
        parcel.writeInt(isBackOnFirstPageEnabled);
    }

    public static final Parcelable.Creator<MultipleSurvey> CREATOR = new Parcelable.Creator<MultipleSurvey>() {
        @Override
        public MultipleSurvey createFromParcel(Parcel source) {
            return new MultipleSurvey(source);
        }

        @Override
        public MultipleSurvey[] newArray(int size) {
            return new MultipleSurvey[size];
        }
    };

    public long getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public long getMultipleSurveysDbId() {
        return multipleSurveysDbId;
    }

    public void setMultipleSurveysDbId(long multipleSurveysDbId) {
        this.multipleSurveysDbId = multipleSurveysDbId;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Long getButtonFileId() {
        return buttonFileId;
    }

    public void setButtonFileId(Long buttonFileId) {
        this.buttonFileId = buttonFileId;
    }

    public int getIsBackOnFirstPageEnabled() {
        return isBackOnFirstPageEnabled;
    }

    public void setIsBackOnFirstPageEnabled(int isBackOnFirstPageEnabled) {
        this.isBackOnFirstPageEnabled = isBackOnFirstPageEnabled;
    }
}
