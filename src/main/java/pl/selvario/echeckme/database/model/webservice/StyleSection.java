/*
 * Holds the display style of a section: height, font, visibility, font size, text and background
 * colors, text alignment and a freeze-scrolling value. Gson fills the @Expose fields from the JSON
 * keys in @SerializedName, the COLUMN_* constants name the columns of t_style_section, and
 * surveyStyleDbId, which has no JSON key, is set separately. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, after the DatabaseModel part.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.TextAlign;
import pl.selvario.echeckme.utils.ParcelUtils;

public class StyleSection extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_section";

    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";
    public static final String COLUMN_HEIGHT = "height";
    public static final String COLUMN_FONT = "font";
    public static final String COLUMN_VISIBLE = "visible";
    public static final String COLUMN_FONT_SIZE_P = "fontSizeP";
    public static final String COLUMN_TEXT_COLOR = "textColor";
    public static final String COLUMN_TEXT_ALIGN = "textAlign";
    public static final String COLUMN_BACKGROUND_COLOR = "backgroundColor";
    public static final String COLUMN_FREEZE_SCROLLING = "freezeScrolling";


    @Expose
    @SerializedName("Height")
    private int height;

    @Expose
    @SerializedName("Font")
    private String font;

    /**
     * Filled from the JSON key IsVisible; being a primitive, it stays false when that key is
     * missing.
     */
    @Expose
    @SerializedName("IsVisible")
    private boolean visible;

    @Expose
    @SerializedName("FontSizeP")
    private Float fontSizeP;

    @Expose
    @SerializedName("TextColor")
    private String textColor;

    @Expose
    @SerializedName("TextAlign")
    private TextAlign textAlign;

    @Expose
    @SerializedName("BackgroundColor")
    private String backgroundColor;

    /**
     * Kept as an int rather than a boolean, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("FreezeScrolling")
    private int freezeScrolling;

    private long surveyStyleDbId;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Float getFontSizeP() {
        return fontSizeP;
    }

    public void setFontSizeP(Float fontSizeP) {
        this.fontSizeP = fontSizeP;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public TextAlign getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(TextAlign textAlign) {
        this.textAlign = textAlign;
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

    public int getFreezeScrolling() {
        return freezeScrolling;
    }

    public void setFreezeScrolling(int freezeScrolling) {
        this.freezeScrolling = freezeScrolling;
    }

    public StyleSection() {
    }

    /**
     * super(in) runs first to match writeToParcel; every read keeps the type and position of its
     * write, so height comes back after textAlign and fontSizeP last.
     */
    public StyleSection(Parcel in) {
        super(in);
        font = in.readString();
        textColor = in.readString();
        surveyStyleDbId = in.readLong();
        backgroundColor = in.readString();
        // The boolean goes through ParcelUtils on both sides and must stay paired with
        // ParcelUtils.writeBoolean.
        visible = ParcelUtils.readBoolean(in);
        freezeScrolling = in.readInt();
        // textAlign travels as its enum constant name. valueOf throws IllegalArgumentException for
        // a name it does not know, and a null textAlign travels as a null string.
        String textAlignName = in.readString();
        textAlign = textAlignName == null ? null : TextAlign.valueOf(textAlignName);
        height = in.readInt();
        // readValue pairs with writeValue, so a null fontSizeP stays null.
        fontSizeP = ParcelUtils.readValue(in, Float.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is what the Parcel constructor relies on; a new field must be added at
        // the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeString(font);
        dest.writeString(textColor);
        dest.writeLong(surveyStyleDbId);
        dest.writeString(backgroundColor);
        ParcelUtils.writeBoolean(dest, visible);
        dest.writeInt(freezeScrolling);
        dest.writeString(textAlign == null ? null : textAlign.name());
        dest.writeInt(height);
        dest.writeValue(fontSizeP);
    }

    public static final Parcelable.Creator<StyleSection> CREATOR
            = new Parcelable.Creator<StyleSection>() {
        @Override
        public StyleSection createFromParcel(Parcel in) {
            return new StyleSection(in);
        }

        @Override
        public StyleSection[] newArray(int size) {
            return new StyleSection[size];
        }
    };

    /**
     * False for null or a zero-length string, so a missing text color can be detected before
     * textColor is used.
     */
    public boolean hasTextColor() {
        return !TextUtils.isEmpty(textColor);
    }

    public boolean hasBackgroundColor() {
        return !TextUtils.isEmpty(backgroundColor);
    }
}
