/*
 * Holds one language's display settings and the localized texts of the survey screens, such as
 * button labels, prompts and login and register texts. Gson fills them from the JSON key in each
 * @SerializedName, and the column constants name where they are stored. The has* methods report
 * whether a text is non-null and non-empty, so callers can test before using a label.
 * isRightToLeft reads leftToRight, and isArabic compares the abbreviation with the Arabic keyboard
 * code. Parceling writes the superclass state and then every field, and the Parcel constructor
 * reads them back in exactly that order.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.enums.KeyboardLanguage;

public class Language extends DatabaseModel {
    public static final String TABLE_NAME = "t_language";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_LANGUAGES_DB_ID = "languages_db_id";
    public static final String COLUMN_LANGUAGE = "language";
    public static final String COLUMN_ABBREVIATION = "abbreviation";
    public static final String COLUMN_END_SURVEY_TEXT = "endSurveyText";
    public static final String COLUMN_BACK_BUTTON_TEXT = "backButtonText";
    public static final String COLUMN_NEXT_BUTTON_TEXT = "nextButtonText";
    public static final String COLUMN_SKIP_BUTTON_TEXT = "skipButtonText";
    public static final String COLUMN_SAVE_BUTTON_TEXT = "saveButtonText";
    public static final String COLUMN_LEFT_TO_RIGHT = "leftToRight";
    public static final String COLUMN_BACK_TO_SURVEY_TEXT = "backToSurveyText";
    public static final String COLUMN_CANCEL_BUTTON_TEXT = "cancelButtonText";
    public static final String COLUMN_DROP_DOWN_LIST_TEXT = "dropDownListText";
    public static final String COLUMN_DROP_DOWN_SEARCH_TEXT = "dropDownSearchText";
    public static final String COLUMN_SURVEY_COMPLETE_TEXT = "surveyCompleteText";
    public static final String COLUMN_SELECT_LANGUAGE_TEXT = "selectLanguageText";
    public static final String COLUMN_TAKE_SURVEY_AGAIN_TEXT = "takeSurveyAgainText";
    public static final String COLUMN_HOME_BUTTON_TEXT = "homeButtonText";
    public static final String COLUMN_ORDER_NO = "orderNo";
    public static final String COLUMN_REGISTER_TEXT = "registerText";
    public static final String COLUMN_PASSWORD_TEXT = "passwordText";
    public static final String COLUMN_LOGIN_TEXT = "loginText";
    public static final String COLUMN_SIGN_IN_TEXT = "signInText";
    /**
     * Fallback language id: when the requested id is absent, Languages.getLanguageByLanguageId
     * returns the entry whose getId equals this value.
     */
    public static final long ENGLISH_ID = 2;
    @Expose
    @SerializedName("Id")
    private int id;
    /**
     * Direction flag from the JSON. 0 means right-to-left, as isRightToLeft tests, and any other
     * value counts as left-to-right.
     */
    @Expose
    @SerializedName("LeftToRight")
    private int leftToRight;
    @Expose
    @SerializedName("Language")
    private String language;
    private long languagesDbId;
    /**
     * Language code that isArabic and Languages.getLanguageByAbbr both match without regard to
     * case. It may be null, and both of them handle that.
     */
    @Expose
    @SerializedName("Abbreviation")
    private String abbreviation;
    @Expose
    @SerializedName("EndSurveyText")
    private String endSurveyText;
    @Expose
    @SerializedName("BackButtonText")
    private String backButtonText;
    @Expose
    @SerializedName("NextButtonText")
    private String nextButtonText;
    @Expose
    @SerializedName("SkipButtonText")
    private String skipButtonText;
    @Expose
    @SerializedName("SaveButtonText")
    private String saveButtonText;
    @Expose
    @SerializedName("BackToSurveyText")
    private String backToSurveyText;
    @Expose
    @SerializedName("CancelButtonText")
    private String cancelButtonText;
    @Expose
    @SerializedName("DropDownListText")
    private String dropDownListText;
    @Expose
    @SerializedName("DropDownSearchText")
    private String dropDownSearchText;
    @Expose
    @SerializedName("SurveyCompleteText")
    private String surveyCompleteText;
    @Expose
    @SerializedName("SelectLanguageText")
    private String selectLanguageText;
    @Expose
    @SerializedName("TakeSurveyAgainText")
    private String takeSurveyAgainText;
    @Expose
    @SerializedName("HomeButtonText")
    private String homeButtonText;
    @Expose
    @SerializedName("OrderNo")
    private int orderNo;
    @Expose
    @SerializedName("LoginText")
    private String loginText;
    @Expose
    @SerializedName("PasswordText")
    private String passwordText;
    @Expose
    @SerializedName("RegisterText")
    private String registerText;
    @Expose
    @SerializedName("SignInText")
    private String signInText;

    /**
     * Returns the int id that Languages compares with long ids and with ENGLISH_ID. The int widens
     * to long, so 2 equals 2L.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLeftToRight() {
        return leftToRight;
    }

    public void setLeftToRight(int leftToRight) {
        this.leftToRight = leftToRight;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public long getLanguagesDbId() {
        return languagesDbId;
    }

    public void setLanguagesDbId(long languagesDbId) {
        this.languagesDbId = languagesDbId;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getEndSurveyText() {
        return endSurveyText;
    }

    public void setEndSurveyText(String endSurveyText) {
        this.endSurveyText = endSurveyText;
    }

    public String getBackButtonText() {
        return backButtonText;
    }

    public void setBackButtonText(String backButtonText) {
        this.backButtonText = backButtonText;
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    public String getSkipButtonText() {
        return skipButtonText;
    }

    public void setSkipButtonText(String skipButtonText) {
        this.skipButtonText = skipButtonText;
    }

    public String getSaveButtonText() {
        return saveButtonText;
    }

    public void setSaveButtonText(String saveButtonText) {
        this.saveButtonText = saveButtonText;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. This returns false for a missing text
     * and true even for whitespace such as " ".
     */
    public boolean hasBackToSurveyText() {
        return !TextUtils.isEmpty(backToSurveyText);
    }

    public String getBackToSurveyText() {
        return backToSurveyText;
    }

    public void setBackToSurveyText(String backToSurveyText) {
        this.backToSurveyText = backToSurveyText;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }

    public void setCancelButtonText(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public String getDropDownListText() {
        return dropDownListText;
    }

    public void setDropDownListText(String dropDownListText) {
        this.dropDownListText = dropDownListText;
    }

    public String getDropDownSearchText() {
        return dropDownSearchText;
    }

    public void setDropDownSearchText(String dropDownSearchText) {
        this.dropDownSearchText = dropDownSearchText;
    }

    public String getSurveyCompleteText() {
        return surveyCompleteText;
    }

    public void setSurveyCompleteText(String surveyCompleteText) {
        this.surveyCompleteText = surveyCompleteText;
    }

    public String getSelectLanguageText() {
        return selectLanguageText;
    }

    public void setSelectLanguageText(String selectLanguageText) {
        this.selectLanguageText = selectLanguageText;
    }

    public boolean hasTakeSurveyAgainText() {
        return !TextUtils.isEmpty(takeSurveyAgainText);
    }

    public String getTakeSurveyAgainText() {
        return takeSurveyAgainText;
    }

    public void setTakeSurveyAgainText(String takeSurveyAgainText) {
        this.takeSurveyAgainText = takeSurveyAgainText;
    }

    public String getHomeButtonText() {
        return homeButtonText;
    }

    public void setHomeButtonText(String homeButtonText) {
        this.homeButtonText = homeButtonText;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public boolean hasLoginText() {
        return !TextUtils.isEmpty(loginText);
    }

    public String getLoginText() {
        return loginText;
    }

    public void setLoginText(String loginText) {
        this.loginText = loginText;
    }

    public boolean hasPasswordText() {
        return !TextUtils.isEmpty(passwordText);
    }

    public String getPasswordText() {
        return passwordText;
    }

    public void setPasswordText(String passwordText) {
        this.passwordText = passwordText;
    }

    public boolean hasRegisterText() {
        return !TextUtils.isEmpty(registerText);
    }

    public String getRegisterText() {
        return registerText;
    }

    public void setRegisterText(String registerText) {
        this.registerText = registerText;
    }

    public boolean hasSignInText() {
        return !TextUtils.isEmpty(signInText);
    }

    public String getSignInText() {
        return signInText;
    }

    public void setSignInText(String signInText) {
        this.signInText = signInText;
    }

    /**
     * With this constructor every field keeps its default: ids are 0 and texts are null. So each
     * has* method returns false, and isRightToLeft returns true until leftToRight is set.
     */
    public Language() {
    }

    /**
     * Reads the fields after the superclass state, in the exact order writeToParcel writes them:
     * id, leftToRight, language, languagesDbId, abbreviation, then the texts. A new field must be
     * added to the read and the write at the same position, or every later value is read from the
     * wrong slot.
     */
    public Language(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.leftToRight = in.readInt();
        this.language = in.readString();
        this.languagesDbId = in.readLong();
        this.abbreviation = in.readString();
        this.endSurveyText = in.readString();
        this.backButtonText = in.readString();
        this.nextButtonText = in.readString();
        this.skipButtonText = in.readString();
        this.saveButtonText = in.readString();
        this.backToSurveyText = in.readString();
        this.cancelButtonText = in.readString();
        this.dropDownListText = in.readString();
        this.dropDownSearchText = in.readString();
        this.surveyCompleteText = in.readString();
        this.selectLanguageText = in.readString();
        this.takeSurveyAgainText = in.readString();
        this.homeButtonText = in.readString();
        // orderNo is the only int among the later reads. It must stay between homeButtonText and
        // loginText to match the write order.
        this.orderNo = in.readInt();
        this.loginText = in.readString();
        this.passwordText = in.readString();
        this.registerText = in.readString();
        this.signInText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, so the Parcel constructor can hand the parcel to
        // super(in) before it reads these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.leftToRight);
        dest.writeString(this.language);
        dest.writeLong(this.languagesDbId);
        dest.writeString(this.abbreviation);
        dest.writeString(this.endSurveyText);
        dest.writeString(this.backButtonText);
        dest.writeString(this.nextButtonText);
        dest.writeString(this.skipButtonText);
        dest.writeString(this.saveButtonText);
        dest.writeString(this.backToSurveyText);
        dest.writeString(this.cancelButtonText);
        dest.writeString(this.dropDownListText);
        dest.writeString(this.dropDownSearchText);
        dest.writeString(this.surveyCompleteText);
        dest.writeString(this.selectLanguageText);
        dest.writeString(this.takeSurveyAgainText);
        dest.writeString(this.homeButtonText);
        // Written as an int because the constructor reads it with readInt at the same position.
        // Changing the type on one side only would corrupt the rest of the parcel.
        dest.writeInt(this.orderNo);
        dest.writeString(this.loginText);
        dest.writeString(this.passwordText);
        dest.writeString(this.registerText);
        dest.writeString(this.signInText);
    }

    public boolean hasLanguage() {
        return !TextUtils.isEmpty(language);
    }

    /**
     * Languages.getLanguageByAbbr calls this before equalsIgnoreCase, so an entry with a null
     * abbreviation is skipped rather than dereferenced.
     */
    public boolean hasAbbreviation() {
        return !TextUtils.isEmpty(abbreviation);
    }

    public boolean hasBackButtonText() {
        return !TextUtils.isEmpty(backButtonText);
    }

    public boolean hasNextButtonText() {
        return !TextUtils.isEmpty(nextButtonText);
    }

    public boolean hasHomeButtonText() {
        return !TextUtils.isEmpty(homeButtonText);
    }

    public boolean isArabic() {
        // StringUtils.equalsIgnoreCase is null-safe, so a null abbreviation gives false instead of
        // an exception. A value that differs from KeyboardLanguage.AR's abbreviation only in
        // letter case still matches.
        return StringUtils.equalsIgnoreCase(KeyboardLanguage.AR.getAbbreviation(), abbreviation);
    }

    public boolean hasEndSurveyText() {
        return !TextUtils.isEmpty(endSurveyText);
    }

    public boolean hasSurveyCompleteText() {
        return !TextUtils.isEmpty(surveyCompleteText);
    }

    public boolean isRightToLeft() {
        // Only 0 means right-to-left. For example, leftToRight 1, or any other nonzero value
        // including a negative one, gives false.
        return leftToRight == 0;
    }

    public boolean hasDropDownListText() {
        // StringUtils.isNotEmpty follows the same rule as the TextUtils checks: null and "" are
        // empty, and whitespace is not.
        return StringUtils.isNotEmpty(dropDownListText);
    }

    public boolean hasDropDownSearchText() {
        return StringUtils.isNotEmpty(dropDownSearchText);
    }

    /**
     * Android uses this to rebuild a Language from a parcel, and it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

}
