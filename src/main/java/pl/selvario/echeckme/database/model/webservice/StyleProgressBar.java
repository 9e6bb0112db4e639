/*
 * Holds the look of a survey progress bar: four colour strings, a font, a width, an optional
 * height and layout code, a visibility flag, and the id of the survey style it belongs to. Gson
 * fills the annotated fields from the JSON keys named in @SerializedName, while surveyStyleDbId is
 * set only through its setter. The TABLE_NAME and COLUMN_* constants name the storage table and
 * columns. Each colour has a has…Color check for null or empty text and a getProper…Color accessor
 * that hands the raw string to StringUtils.getProperHexColor. Parcelling writes and reads the same
 * fields in the same fixed order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.StringUtils;

public class StyleProgressBar extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_progress_bar";
    public static final String COLUMN_FONT = "font";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT_P = "heightP";
    public static final String COLUMN_LAYOUT = "layout";
    public static final String COLUMN_VISIBLE = "visible";
    public static final String COLUMN_BACKGROUND_COLOR = "backgroundColor";
    public static final String COLUMN_BAR_COLOR = "barColor";
    public static final String COLUMN_FONT_COLOR = "fontColor";
    public static final String COLUMN_FRAME_COLOR = "frameColor";
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";

    @Expose
    @SerializedName("BackgroundColor")
    private String backgroundColor;
    @Expose
    @SerializedName("BarColor")
    private String barColor;
    @Expose
    @SerializedName("FontColor")
    private String fontColor;
    @Expose
    @SerializedName("Font")
    private String font;
    @Expose
    @SerializedName("Width")
    private float width;
    /**
     * heightP and layout are boxed so a missing value can stay null. width and visible are
     * primitives and default to 0 and false when absent.
     */
    @Expose
    @SerializedName("HeightP")
    private Float heightP;
    @Expose
    @SerializedName("Layout")
    private Integer layout;
    @Expose
    @SerializedName("IsVisible")
    private boolean visible;
    @Expose
    @SerializedName("FrameColor")
    private String frameColor;
    /**
     * A primitive long with no serialization annotations, so it holds 0 until setSurveyStyleDbId
     * is called. It is written and read with plain writeLong and readLong.
     */
    private long surveyStyleDbId;

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public Float getHeightP() {
        return heightP;
    }

    public void setHeightP(Float heightP) {
        this.heightP = heightP;
    }

    public Integer getLayout() {
        return layout;
    }

    public void setLayout(Integer layout) {
        this.layout = layout;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getBarColor() {
        return barColor;
    }

    public void setBarColor(String barColor) {
        this.barColor = barColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(String frameColor) {
        this.frameColor = frameColor;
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

    // PARCEL INTERFACE VALUES
    public StyleProgressBar() {
    }

    /**
     * Reads in the order writeToParcel writes: superclass state, width, layout, visible,
     * surveyStyleDbId, the five strings (background, bar, font colour, font, frame), then heightP.
     * Changing the order on one side only makes every later read pick up the wrong field.
     */
    public StyleProgressBar(Parcel in) {
        super(in);
        width = in.readFloat();
        layout = ParcelUtils.readValue(in, Integer.class);
        visible = ParcelUtils.readBoolean(in);
        surveyStyleDbId = in.readLong();
        backgroundColor = in.readString();
        barColor = in.readString();
        fontColor = in.readString();
        font = in.readString();
        frameColor = in.readString();
        heightP = ParcelUtils.readValue(in, Float.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(width);
        // The nullable Integer, and heightP below, go through writeValue so null is recorded. The
        // constructor reads them back with ParcelUtils.readValue, giving the expected class.
        dest.writeValue(layout);
        ParcelUtils.writeBoolean(dest, visible);
        dest.writeLong(surveyStyleDbId);
        dest.writeString(backgroundColor);
        dest.writeString(barColor);
        dest.writeString(fontColor);
        dest.writeString(font);
        dest.writeString(frameColor);
        dest.writeValue(heightP);
    }

    /**
     * The static CREATOR that Parcelable requires; it rebuilds instances through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<StyleProgressBar> CREATOR = new Parcelable.Creator<StyleProgressBar>() {
        public StyleProgressBar createFromParcel(Parcel in) {
            return new StyleProgressBar(in);
        }

        public StyleProgressBar[] newArray(int size) {
            return new StyleProgressBar[size];
        }
    };

    /**
     * True only when backgroundColor is neither null nor "". getProperBackgroundColor passes the
     * raw value to StringUtils.getProperHexColor without checking it, so callers can test here
     * first; the other colour pairs below follow the same pattern.
     */
    public boolean hasBackgroundColor() {
        return !TextUtils.isEmpty(backgroundColor);
    }

    public String getProperBackgroundColor() {
        return StringUtils.getProperHexColor(backgroundColor);
    }

    public boolean hasFrameColor() {
        return !TextUtils.isEmpty(frameColor);
    }

    public String getProperFrameColor() {
        return StringUtils.getProperHexColor(frameColor);
    }

    public boolean hasBarColor() {
        return !TextUtils.isEmpty(barColor);
    }

    public String getProperBarColor() {
        return StringUtils.getProperHexColor(barColor);
    }

    public boolean hasFontColor() {
        return !TextUtils.isEmpty(fontColor);
    }

    public String getProperFontColor() {
        return StringUtils.getProperHexColor(fontColor);
    }

    /**
     * Same null-or-empty test for the font name. There is no getProper accessor for the font, so
     * callers read getFont directly.
     */
    public boolean hasFont() {
        return !TextUtils.isEmpty(font);
    }
}
