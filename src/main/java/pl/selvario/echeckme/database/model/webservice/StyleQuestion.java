package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.SubQuestionTextAlign;
import pl.selvario.echeckme.utils.ParcelUtils;
import pl.selvario.echeckme.utils.StringUtils;

public class StyleQuestion extends DatabaseModel {

    public static final String TABLE_NAME = "t_style_question";

    /**
     * Column names match the Java field names rather than the JSON keys, which start with a
     * capital letter, e.g. questionFontSizeP here against QuestionFontSizeP in the JSON.
     */
    public static final String COLUMN_SURVEY_STYLE_DB_ID = "surveyStyleDbId";
    public static final String COLUMN_BUTTON_LAYOUT = "buttonLayout";
    public static final String COLUMN_QUESTION_FONT = "questionFont";
    public static final String COLUMN_QUESTION_FONT_COLOR = "questionFontColor";
    public static final String COLUMN_QUESTION_SPACING_P = "questionSpacingP";
    public static final String COLUMN_QUESTION_FONT_SIZE_P = "questionFontSizeP";
    public static final String COLUMN_ANSWER_FONT = "answerFont";
    public static final String COLUMN_ANSWER_FONT_SIZE_P = "answerFontSizeP";
    public static final String COLUMN_ANSWER_FONT_COLOR = "answerFontColor";
    public static final String COLUMN_ANSWER_SPACING_P = "answerSpacingP";
    public static final String COLUMN_ANSWER_MARGIN_LEFT = "answerMarginLeft";
    public static final String COLUMN_ANSWER_GRAPHIC_TRANSPARENCY = "answerGraphicTransparency";
    public static final String COLUMN_BUTTON_TEXT_COLOR = "buttonTextColor";
    public static final String COLUMN_BUTTON_BACKGROUND_COLOR = "buttonBackgroundColor";
    public static final String COLUMN_ERROR_FONT = "errorFont";
    public static final String COLUMN_ERROR_FONT_SIZE_P = "errorFontSizeP";
    public static final String COLUMN_ERROR_FONT_COLOR = "errorFontColor";
    public static final String COLUMN_BUTTON_TEXT_COLOR_SELECTED = "buttonTextColorSelected";
    public static final String COLUMN_BUTTON_BACKGROUND_COLOR_SELECTED = "buttonBackgroundColorSelected";
    public static final String COLUMN_SUB_QUESTION_TEXT_ALIGN = "subQuestionTextAlign";
    public static final String COLUMN_ANSWER_GROUP_FONT = "answerGroupFont";
    public static final String COLUMN_ANSWER_GROUP_TEXT_ALIGN = "answerGroupTextAlign";
    public static final String COLUMN_ANSWER_GROUP_FONT_SIZE_P = "answerGroupFontSizeP";
    public static final String COLUMN_EMENU_DESC_FONT = "eMenuDescFont";
    public static final String COLUMN_EMENU_DESC_FONT_SIZE_P = "eMenuDescFontSizeP";
    public static final String COLUMN_EMENU_DESC_FONT_COLOR = "eMenuDescFontColor";

    /**
     * Size and spacing values ending in P are boxed Floats, so a key missing from the JSON leaves
     * null rather than 0 and callers can tell "not given" from zero.
     */
    @Expose
    @SerializedName("QuestionFontSizeP")
    private Float questionFontSizeP;

    @Expose
    @SerializedName("AnswerSpacingP")
    private Float answerSpacingP;

    @Expose
    @SerializedName("ErrorFontSizeP")
    private Float errorFontSizeP;

    @Expose
    @SerializedName("AnswerFontSizeP")
    private Float answerFontSizeP;


    public String getErrorFont() {
        return errorFont;
    }

    public void setErrorFont(String errorFont) {
        this.errorFont = errorFont;
    }

    /**
     * buttonLayout is a primitive int, so a fresh instance or a JSON object without ButtonLayout
     * yields 0, never null.
     */
    public int getButtonLayout() {
        return buttonLayout;
    }

    public void setButtonLayout(int buttonLayout) {
        this.buttonLayout = buttonLayout;
    }

    public String getAnswerFont() {
        return answerFont;
    }

    public void setAnswerFont(String answerFont) {
        this.answerFont = answerFont;
    }

    public String getQuestionFont() {
        return questionFont;
    }

    public void setQuestionFont(String questionFont) {
        this.questionFont = questionFont;
    }


    public Float getAnswerSpacingP() {
        return answerSpacingP;
    }

    public void setAnswerSpacingP(Float answerSpacingP) {
        this.answerSpacingP = answerSpacingP;
    }

    public long getSurveyStyleDbId() {
        return surveyStyleDbId;
    }

    public void setSurveyStyleDbId(long surveyStyleDbId) {
        this.surveyStyleDbId = surveyStyleDbId;
    }


    public Float getErrorFontSizeP() {
        return errorFontSizeP;
    }

    public void setErrorFontSizeP(Float errorFontSizeP) {
        this.errorFontSizeP = errorFontSizeP;
    }


    public Float getAnswerFontSizeP() {
        return answerFontSizeP;
    }

    public void setAnswerFontSizeP(Float answerFontSizeP) {
        this.answerFontSizeP = answerFontSizeP;
    }

    public String getErrorFontColor() {
        return errorFontColor;
    }

    public void setErrorFontColor(String errorFontColor) {
        this.errorFontColor = errorFontColor;
    }


    public Float getQuestionSpacingP() {
        return questionSpacingP;
    }

    public void setQuestionSpacingP(Float questionSpacingP) {
        this.questionSpacingP = questionSpacingP;
    }

    public Float getAnswerMarginLeft() {
        return answerMarginLeft;
    }

    public void setAnswerMarginLeft(Float answerMarginLeft) {
        this.answerMarginLeft = answerMarginLeft;
    }


    public String getAnswerFontColor() {
        return answerFontColor;
    }

    public void setAnswerFontColor(String answerFontColor) {
        this.answerFontColor = answerFontColor;
    }


    public String getAnswerGroupFont() {
        return answerGroupFont;
    }

    public void setAnswerGroupFont(String answerGroupFont) {
        this.answerGroupFont = answerGroupFont;
    }

    public String getButtonTextColor() {
        return buttonTextColor;
    }

    public void setButtonTextColor(String buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
    }

    public Float getQuestionFontSizeP() {
        return questionFontSizeP;
    }

    public void setQuestionFontSizeP(Float questionFontSizeP) {
        this.questionFontSizeP = questionFontSizeP;
    }

    public String getQuestionFontColor() {
        return questionFontColor;
    }

    public void setQuestionFontColor(String questionFontColor) {
        this.questionFontColor = questionFontColor;
    }

    public Float getAnswerGroupFontSizeP() {
        return answerGroupFontSizeP;
    }

    public void setAnswerGroupFontSizeP(Float answerGroupFontSizeP) {
        this.answerGroupFontSizeP = answerGroupFontSizeP;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }

    public void setButtonBackgroundColor(String buttonBackgroundColor) {
        this.buttonBackgroundColor = buttonBackgroundColor;
    }

    /**
     * Returns the raw code from the JSON; getAnswerGroupTextGravity turns it into an
     * android.view.Gravity value.
     */
    public Integer getAnswerGroupTextAlign() {
        return answerGroupTextAlign;
    }

    public void setAnswerGroupTextAlign(Integer answerGroupTextAlign) {
        this.answerGroupTextAlign = answerGroupTextAlign;
    }

    public String getButtonTextColorSelected() {
        return buttonTextColorSelected;
    }

    public void setButtonTextColorSelected(String buttonTextColorSelected) {
        this.buttonTextColorSelected = buttonTextColorSelected;
    }

    public String getButtonBackgroundColorSelected() {
        return buttonBackgroundColorSelected;
    }

    public void setButtonBackgroundColorSelected(String buttonBackgroundColorSelected) {
        this.buttonBackgroundColorSelected = buttonBackgroundColorSelected;
    }

    /**
     * Null when the JSON had no SubquestionTextAlign key or the parceled code was null;
     * hasSubQuestionTextAlign tests exactly this.
     */
    public SubQuestionTextAlign getSubQuestionTextAlign() {
        return subQuestionTextAlign;
    }

    public void setSubQuestionTextAlign(SubQuestionTextAlign subQuestionTextAlign) {
        this.subQuestionTextAlign = subQuestionTextAlign;
    }

    public String geteMenuDescFont() {
        return eMenuDescFont;
    }

    public void seteMenuDescFont(String eMenuDescFont) {
        this.eMenuDescFont = eMenuDescFont;
    }

    public Float geteMenuDescFontSizeP() {
        return eMenuDescFontSizeP;
    }

    public void seteMenuDescFontSizeP(Float eMenuDescFontSizeP) {
        this.eMenuDescFontSizeP = eMenuDescFontSizeP;
    }

    public String geteMenuDescFontColor() {
        return eMenuDescFontColor;
    }

    public void seteMenuDescFontColor(String eMenuDescFontColor) {
        this.eMenuDescFontColor = eMenuDescFontColor;
    }

    /**
     * Raw transparency percentage as received; getProperGraphicTransparency turns it into an alpha
     * value.
     */
    public Integer getAnswerGraphicTransparency() {
        return answerGraphicTransparency;
    }

    public void setAnswerGraphicTransparency(Integer answerGraphicTransparency) {
        this.answerGraphicTransparency = answerGraphicTransparency;
    }

    @Expose
    @SerializedName("AnswerFontColor")
    private String answerFontColor;

    @Expose
    @SerializedName("ButtonTextColor")
    private String buttonTextColor;

    @Expose
    @SerializedName("QuestionFontColor")
    private String questionFontColor;

    @Expose
    @SerializedName("ButtonBackgroundColor")
    private String buttonBackgroundColor;

    @Expose
    @SerializedName("ErrorFont")
    private String errorFont;

    @Expose
    @SerializedName("AnswerFont")
    private String answerFont;

    @Expose
    @SerializedName("QuestionFont")
    private String questionFont;

    @Expose
    @SerializedName("ErrorFontColor")
    private String errorFontColor;

    @Expose
    @SerializedName("AnswerMarginLeft")
    private Float answerMarginLeft;

    @Expose
    @SerializedName("ButtonBackgroundColorSelected")
    private String buttonBackgroundColorSelected;

    @Expose
    @SerializedName("ButtonTextColorSelected")
    private String buttonTextColorSelected;

    /**
     * The JSON key spells Subquestion with a lower-case q, unlike the field, the getter and the
     * column name, so the key must stay as it is for Gson to fill this field.
     */
    @Expose
    @SerializedName("SubquestionTextAlign")
    private SubQuestionTextAlign subQuestionTextAlign;

    @Expose
    @SerializedName("AnswerGroupFont")
    private String answerGroupFont;

    @Expose
    @SerializedName("AnswerGroupTextAlign")
    private Integer answerGroupTextAlign;

    @Expose
    @SerializedName("QuestionSpacingP")
    private Float questionSpacingP;

    @Expose
    @SerializedName("AnswerGroupFontSizeP")
    private Float answerGroupFontSizeP;

    @Expose
    @SerializedName("EMenuDescFont")
    private String eMenuDescFont;

    @Expose
    @SerializedName("EMenuDescFontSizeP")
    private Float eMenuDescFontSizeP;

    @Expose
    @SerializedName("EMenuDescFontColor")
    private String eMenuDescFontColor;

    /**
     * Primitive like surveyStyleDbId below, and parceled first with writeInt, not writeValue,
     * since it cannot be null.
     */
    @Expose
    @SerializedName("ButtonLayout")
    private int buttonLayout;

    private long surveyStyleDbId;

    @Expose
    @SerializedName("AnswerGraphicTransparency")
    private Integer answerGraphicTransparency;

    /**
     * Codes received in AnswerGroupTextAlign. LEFT is only declared, because
     * getAnswerGroupTextGravity returns left for it as well as for null and every unknown code.
     */
    private static final int ANSWER_GROUP_TEXT_ALIGN_CENTER = 0;
    private static final int ANSWER_GROUP_TEXT_ALIGN_LEFT = 1;
    private static final int ANSWER_GROUP_TEXT_ALIGN_RIGHT = 2;

    /**
     * No-argument constructor for direct creation; Gson can use it when building instances from
     * JSON, so all fields start as null, 0 or false.
     */
    public StyleQuestion() {
    }

    /**
     * Rebuilds an instance written by writeToParcel. super(in) must run first because the
     * DatabaseModel fields were written first, and each later read must keep the type and position
     * of its write, or every field after a mismatch is read from the wrong bytes.
     */
    public StyleQuestion(Parcel in) {
        super(in);
        buttonLayout = in.readInt();
        surveyStyleDbId = in.readLong();
        answerFontColor = in.readString();
        buttonTextColor = in.readString();
        questionFontColor = in.readString();
        buttonBackgroundColor = in.readString();
        errorFont = in.readString();
        answerFont = in.readString();
        questionFont = in.readString();
        errorFontColor = in.readString();
        // Nullable boxed values go through ParcelUtils.readValue, paired with dest.writeValue on
        // the writing side, so null survives; strings use readString, which returns null where
        // writeString wrote null.
        answerMarginLeft = ParcelUtils.readValue(in, Float.class);
        buttonBackgroundColorSelected = in.readString();
        buttonTextColorSelected = in.readString();
        // The enum travels as its int code, or null, and is rebuilt here by looking that code up.
        Integer subQuestionTextAlignCode = ParcelUtils.readValue(in, Integer.class);
        subQuestionTextAlign = subQuestionTextAlignCode == null ? null
                : SubQuestionTextAlign.getSubquestionTextAlignByCode(subQuestionTextAlignCode);
        answerGroupFont = in.readString();
        answerGroupTextAlign = ParcelUtils.readValue(in, Integer.class);
        questionFontSizeP = ParcelUtils.readValue(in, Float.class);
        questionSpacingP = ParcelUtils.readValue(in, Float.class);
        answerFontSizeP = ParcelUtils.readValue(in, Float.class);
        answerSpacingP = ParcelUtils.readValue(in, Float.class);
        errorFontSizeP = ParcelUtils.readValue(in, Float.class);
        answerGroupFontSizeP = ParcelUtils.readValue(in, Float.class);
        eMenuDescFont = in.readString();
        eMenuDescFontSizeP = ParcelUtils.readValue(in, Float.class);
        eMenuDescFontColor = in.readString();
        answerGraphicTransparency = ParcelUtils.readValue(in, Integer.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the DatabaseModel part first, then this class's fields in the same order the
        // Parcel constructor reads them; a new field has to go in at the same position in both
        // places.
        super.writeToParcel(dest, flags);
        dest.writeInt(buttonLayout);
        dest.writeLong(surveyStyleDbId);
        dest.writeString(answerFontColor);
        dest.writeString(buttonTextColor);
        dest.writeString(questionFontColor);
        dest.writeString(buttonBackgroundColor);
        dest.writeString(errorFont);
        dest.writeString(answerFont);
        dest.writeString(questionFont);
        dest.writeString(errorFontColor);
        // writeValue is used for every boxed Float and Integer so a null value can be written and
        // read back as null.
        dest.writeValue(answerMarginLeft);
        dest.writeString(buttonBackgroundColorSelected);
        dest.writeString(buttonTextColorSelected);
        // The code is written through writeValue so that a missing subQuestionTextAlign stays null.
        dest.writeValue(subQuestionTextAlign == null ? null : subQuestionTextAlign.getCode());
        dest.writeString(answerGroupFont);
        dest.writeValue(answerGroupTextAlign);
        dest.writeValue(questionFontSizeP);
        dest.writeValue(questionSpacingP);
        dest.writeValue(answerFontSizeP);
        dest.writeValue(answerSpacingP);
        dest.writeValue(errorFontSizeP);
        dest.writeValue(answerGroupFontSizeP);
        dest.writeString(eMenuDescFont);
        dest.writeValue(eMenuDescFontSizeP);
        dest.writeString(eMenuDescFontColor);
        dest.writeValue(answerGraphicTransparency);
    }

    /**
     * False for null or a zero-length string; a string of only spaces still counts as present.
     */
    public boolean hasQuestionFontColor() {
        return !TextUtils.isEmpty(questionFontColor);
    }

    public boolean hasAnswerFontColor() {
        return !TextUtils.isEmpty(answerFontColor);
    }

    public boolean hasButtonBackgroundColor() {
        return !TextUtils.isEmpty(buttonBackgroundColor);
    }

    /**
     * Passes the raw, possibly null buttonBackgroundColor to StringUtils.getProperHexColor
     * unchecked; hasButtonBackgroundColor tells whether there is a value to convert.
     */
    public String getProperBackgroundColor() {
        return StringUtils.getProperHexColor(buttonBackgroundColor);
    }

    public boolean hasButtonTextColor() {
        return !TextUtils.isEmpty(buttonTextColor);
    }

    public String getProperButtonTextColor() {
        return StringUtils.getProperHexColor(buttonTextColor);
    }

    public boolean hasButtonBackgroundColorSelected() {
        return !TextUtils.isEmpty(buttonBackgroundColorSelected);
    }

    public String getProperBackgroundColorSelected() {
        return StringUtils.getProperHexColor(buttonBackgroundColorSelected);
    }

    /**
     * Reads buttonTextColorSelected, the same field that hasButtonTextColorSelected below tests.
     */
    public String getProperButtonTextColorSelected() {
        return StringUtils.getProperHexColor(buttonTextColorSelected);
    }

    public boolean hasButtonTextColorSelected() {
        return !TextUtils.isEmpty(buttonTextColorSelected);
    }

    public boolean hasErrorFontColor() {
        return !TextUtils.isEmpty(errorFontColor);
    }

    public String getProperAnswerFontColor() {
        return StringUtils.getProperHexColor(answerFontColor);
    }

    public String getProperQuestionFontColor() {
        return StringUtils.getProperHexColor(questionFontColor);
    }

    // Converts the transparency percentage into an alpha value in the 0..255 range
    public int getProperGraphicTransparency() {
        // No transparency given means fully opaque, the top of the alpha range.
        if (answerGraphicTransparency == null) {
            return 255;
        }
        // 100 minus the stored value is the opaque share, e.g. a stored 40 gives 60, and 60 * 255
        // / 100 = 153.
        int transparencyPercent = 100 - answerGraphicTransparency;
        // A stored 100 yields 0, fully transparent; the general formula below would also give 0
        // for it.
        if (transparencyPercent == 0) {
            return 0;
        }
        // Integer division truncates: a stored 33 gives 67 * 255 = 17085, then 170. Input is not
        // clamped, so 120 gives -20 * 255 / 100 = -51 and -10 gives 110 * 255 / 100 = 280, both
        // outside 0..255.
        return (transparencyPercent * 255) / 100;
    }

    public boolean hasSubQuestionTextAlign() {
        return subQuestionTextAlign != null;
    }

    /**
     * Maps code 0 to Gravity.CENTER and code 2 to Gravity.RIGHT; null, code 1 and any other number
     * give Gravity.LEFT.
     */
    public int getAnswerGroupTextGravity() {
        if (answerGroupTextAlign != null) {
            // Unboxed only after the null check, since unboxing a null Integer throws
            // NullPointerException.
            int textAlignModel = answerGroupTextAlign;
            if (textAlignModel == ANSWER_GROUP_TEXT_ALIGN_CENTER) {
                return Gravity.CENTER;
            } else if (textAlignModel == ANSWER_GROUP_TEXT_ALIGN_RIGHT) {
                return Gravity.RIGHT;
            }
        }
        return Gravity.LEFT;
    }

    public String getProperErrorFontColor() {
        return StringUtils.getProperHexColor(errorFontColor);
    }

    /**
     * Android reads this static CREATOR field to rebuild StyleQuestion objects and arrays from a
     * Parcel; createFromParcel simply calls the Parcel constructor.
     */
    public static final Parcelable.Creator<StyleQuestion> CREATOR
            = new Parcelable.Creator<StyleQuestion>() {
        @Override
        public StyleQuestion createFromParcel(Parcel in) {
            return new StyleQuestion(in);
        }

        @Override
        public StyleQuestion[] newArray(int size) {
            return new StyleQuestion[size];
        }
    };
}
