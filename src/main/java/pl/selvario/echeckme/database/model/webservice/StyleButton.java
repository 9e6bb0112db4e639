/*
 * Holds a survey style's button settings: colours, font, background picture, padding and height
 * values, layout, placement and the freeze-or-scroll code. They are read from JSON through Gson,
 * given column name constants for their table, and linked locally to the survey style row.
 * Parceling writes the base class data and then every field in a fixed order that the Parcel
 * constructor reads back, so the two must change together. The helper checks reduce the colour and
 * picture strings to presence tests and compare the location and freeze codes with private
 * constants.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.ParcelUtils;

public class StyleButton extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_button";

    public static final String COLUMN_LAYOUT = "layout";
    public static final String COLUMN_TEXT_COLOR = "textColor";
    public static final String COLUMN_BUTTON_FONT = "buttonFont";
    public static final String COLUMN_PADDING_WIDTH = "paddingWidth";
    public static final String COLUMN_PADDING_HEIGHT = "paddingHeight";
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";
    public static final String COLUMN_BACKGROUND_COLOR = "backgroundColor";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_HEIGHT_P = "heightP";
    public static final String COLUMN_BACKGROUND_PICTURE = "backgroundPicture";
    public static final String COLUMN_FREEZE_BUTTONS = "freezeButtons";
    public static final String COLUMN_PAGE_LIST_BUTTON_PADDING_HEIGHT = "pageListButtonPaddingHeight";
    public static final String COLUMN_PAGE_LIST_BUTTON_WIDTH = "pageListButtonWidth";

    /**
     * Default for freezeButtons, so an object that never received the key matches neither
     * isScrollButtons nor isFreezeButtons.
     */
    private static final int UNRECOGNIZED = -1;

    /**
     * Location codes: 0 places buttons below the question and 1 at the bottom; any other code
     * satisfies neither helper.
     */
    private static final int LOCATION_BELOW_QUESTION = 0;
    private static final int LOCATION_BOTTOM = 1;

    /**
     * Freeze codes: 0 answers isScrollButtons and 1 answers isFreezeButtons.
     */
    private static final int SCROLL_BUTTONS = 0;
    private static final int FREEZE_BUTTONS = 1;

    @Expose
    @SerializedName("Layout")
    private int layout;

    @Expose
    @SerializedName("TextColor")
    private String textColor;

    @Expose
    @SerializedName("ButtonFont")
    private String buttonFont;

    /**
     * The padding values are nullable Floats, so a missing value stays null, unlike the primitive
     * page-list sizes further down, which default to 0.
     */
    @Expose
    @SerializedName("PaddingWidth")
    private Float paddingWidth;

    @Expose
    @SerializedName("PaddingHeight")
    private Float paddingHeight;

    /**
     * Local key of the owning survey style row; it has no JSON annotation.
     */
    private long surveyStyleDbId;

    @Expose
    @SerializedName("BackgroundColor")
    private String backgroundColor;

    /**
     * A primitive int with no initializer, so a response without Location leaves 0 and
     * isLocationBelowQuestion returns true.
     */
    @Expose
    @SerializedName("Location")
    private int location;

    @Expose
    @SerializedName("HeightP")
    private Float heightP;

    @Expose
    @SerializedName("BackgroundPicture")
    private String backgroundPicture;

    /**
     * Starts at -1 rather than 0 because 0 is SCROLL_BUTTONS; without this initializer a missing
     * key would read as scrolling.
     */
    @Expose
    @SerializedName("FreezeButtons")
    private int freezeButtons = UNRECOGNIZED;

    @Expose
    @SerializedName("PageListButtonPaddingHeight")
    private float pageListButtonPaddingHeight;

    @Expose
    @SerializedName("PageListButtonWidth")
    private float pageListButtonWidth;

    public StyleButton() {

    }

    public StyleButton(Parcel in) {
        super(in);
        layout = in.readInt();
        textColor = in.readString();
        buttonFont = in.readString();
        surveyStyleDbId = in.readLong();
        backgroundColor = in.readString();
        location = in.readInt();
        backgroundPicture = in.readString();
        freezeButtons = in.readInt();
        // From here the order follows the writeValue calls at the end of writeToParcel: height,
        // both paddings, then the two page-list sizes.
        heightP = ParcelUtils.readValue(in, Float.class);

        paddingWidth = ParcelUtils.readFloat(in);
        paddingHeight = ParcelUtils.readFloat(in);
        pageListButtonPaddingHeight = ParcelUtils.readFloat(in);
        pageListButtonWidth = ParcelUtils.readFloat(in);
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public Float getHeightP() {
        return heightP;
    }

    public void setHeightP(Float heightP) {
        this.heightP = heightP;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getButtonFont() {
        return buttonFont;
    }

    public void setButtonFont(String buttonFont) {
        this.buttonFont = buttonFont;
    }

    public Float getPaddingWidth() {
        return paddingWidth;
    }

    public void setPaddingWidth(Float paddingWidth) {
        this.paddingWidth = paddingWidth;
    }

    public Float getPaddingHeight() {
        return paddingHeight;
    }

    public void setPaddingHeight(Float paddingHeight) {
        this.paddingHeight = paddingHeight;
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

    public String getBackgroundPicture() {
        return backgroundPicture;
    }

    public void setBackgroundPicture(String backgroundPicture) {
        this.backgroundPicture = backgroundPicture;
    }

    public int getFreezeButtons() {
        return freezeButtons;
    }

    public void setFreezeButtons(int freezeButtons) {
        this.freezeButtons = freezeButtons;
    }

    public float getPageListButtonPaddingHeight() {
        return pageListButtonPaddingHeight;
    }

    public void setPageListButtonPaddingHeight(float pageListButtonPaddingHeight) {
        this.pageListButtonPaddingHeight = pageListButtonPaddingHeight;
    }

    public float getPageListButtonWidth() {
        return pageListButtonWidth;
    }

    public void setPageListButtonWidth(float pageListButtonWidth) {
        this.pageListButtonWidth = pageListButtonWidth;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // The order must match the Parcel constructor exactly: layout, text colour, font, owner
        // key, background colour, location, background picture, freeze code, then the float
        // values.
        out.writeInt(layout);
        out.writeString(textColor);
        out.writeString(buttonFont);
        out.writeLong(surveyStyleDbId);
        out.writeString(backgroundColor);
        out.writeInt(location);
        out.writeString(backgroundPicture);
        out.writeInt(freezeButtons);
        // writeValue stores a type tag with each value, so it can carry null for the Float fields;
        // the two primitive floats are boxed into Float here.
        out.writeValue(heightP);
        out.writeValue(paddingWidth);
        out.writeValue(paddingHeight);
        out.writeValue(pageListButtonPaddingHeight);
        out.writeValue(pageListButtonWidth);
    }

    public static final Parcelable.Creator<StyleButton> CREATOR = new Parcelable.Creator<StyleButton>() {
        @Override
        public StyleButton createFromParcel(Parcel in) {
            return new StyleButton(in);
        }

        @Override
        public StyleButton[] newArray(int size) {
            return new StyleButton[size];
        }
    };

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so either one means no colour is
     * set.
     */
    public boolean hasBackgroundColor() {
        return !TextUtils.isEmpty(backgroundColor);
    }

    public boolean hasTextColor() {
        return !TextUtils.isEmpty(textColor);
    }

    /**
     * Example: location 0 gives true here and false in isLocationBottom, while location 2 gives
     * false in both.
     */
    public boolean isLocationBelowQuestion() {
        return location == LOCATION_BELOW_QUESTION;
    }

    public boolean isLocationBottom() {
        return location == LOCATION_BOTTOM;
    }

    /**
     * StringUtils.isNotEmpty from commons-lang3 makes the same test as the TextUtils checks: true
     * only for a non-null, non-empty string.
     */
    public boolean hasBackgroundPicture() {
        return StringUtils.isNotEmpty(backgroundPicture);
    }

    /**
     * Example: freezeButtons at its default of -1 gives false here and in isFreezeButtons, so the
     * unset case is neither scroll nor freeze.
     */
    public boolean isScrollButtons() {
        return freezeButtons == SCROLL_BUTTONS;
    }

    public boolean isFreezeButtons() {
        return freezeButtons == FREEZE_BUTTONS;
    }
}
