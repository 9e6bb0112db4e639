/*
 * Holds one language's set of survey screen captions, from navigation buttons and sign-in labels
 * to voucher messages, mapped from JSON keys by Gson. Each row belongs to a survey through
 * surveyDbId, and the COLUMN_ constants name the matching columns of the t_survey_language table.
 * The object travels between Android components as a Parcelable: writeToParcel and the parcel
 * constructor handle the same fields in the same order, each after the superclass state. The
 * static lookup picks the entry for a requested language, with two fallback steps when that
 * language is absent.
 */
package pl.selvario.echeckme.database.model.webservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.selvario.echeckme.database.DatabaseModel;
import pl.selvario.echeckme.utils.Log;

/**
 * Extends DatabaseModel, so both the parcel writer and the parcel constructor call super first;
 * the superclass's own state sits at the front of every parcel.
 */
public class SurveyLanguage extends DatabaseModel {

    /**
     * Table name used together with the COLUMN_ constants below by the database layer.
     */
    public static final String TABLE_NAME = "t_survey_language";
    /**
     * Log tag for the warnings written by getSurveyLanguageByLanguageId.
     */
    private static final String TAG = SurveyLanguage.class.getSimpleName();

    /**
     * Each column name equals the Java field name it stores; the strings are independent literals,
     * so renaming a field leaves its column unchanged unless the constant is edited too.
     */
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_LANGUAGE_ID = "languageId";
    public static final String COLUMN_SURVEY_DB_ID = "surveyDbId";
    public static final String COLUMN_BACK_BUTTON_TEXT = "backButtonText";
    public static final String COLUMN_NEXT_BUTTON_TEXT = "nextButtonText";
    public static final String COLUMN_END_SURVEY_TEXT = "endSurveyText";
    public static final String COLUMN_BACK_TO_SURVEY_TEXT = "backToSurveyText";
    public static final String COLUMN_TAKE_SURVEY_AGAIN_TEXT = "takeSurveyAgainText";
    public static final String COLUMN_HOME_BUTTON_TEXT = "homeButtonText";
    public static final String COLUMN_LOGIN_TEXT = "loginText";
    public static final String COLUMN_PASSWORD_TEXT = "passwordText";
    public static final String COLUMN_REGISTER_TEXT = "registerText";
    public static final String COLUMN_SIGN_IN_TEXT = "signInText";
    public static final String COLUMN_VALIDATE_BUTTON_TEXT = "validateButtonText";
    public static final String COLUMN_REDEEM_BUTTON_TEXT = "redeemButtonText";
    public static final String COLUMN_VOUCHER_NOT_FOUND_TEXT = "voucherNotFoundText";
    public static final String COLUMN_VOUCHER_ALREADY_REDEEMED_TEXT = "voucherAlreadyRedeemedText";
    public static final String COLUMN_VOUCHER_EXPIRED_TEXT = "voucherExpiredText";
    public static final String COLUMN_VOUCHER_REDEEMED_TEXT = "voucherRedeemedText";

    @SerializedName("Id")
    @Expose
    private int id;

    @SerializedName("LanguageId")
    @Expose
    private int languageId;

    /**
     * Carries no Gson annotations and has no JSON key; it links this row to its parent survey row
     * and is filled through setSurveyDbId or from a parcel.
     */
    private long surveyDbId;

    /**
     * Every caption field below maps a capitalised JSON key to a String and stays null when the
     * key is missing.
     */
    @SerializedName("BackButtonText")
    @Expose
    private String backButtonText;

    @SerializedName("NextButtonText")
    @Expose
    private String nextButtonText;

    @SerializedName("EndSurveyText")
    @Expose
    private String endSurveyText;

    @SerializedName("BackToSurveyText")
    @Expose
    private String backToSurveyText;

    @SerializedName("TakeSurveyAgainText")
    @Expose
    private String takeSurveyAgainText;

    @SerializedName("HomeButtonText")
    @Expose
    private String homeButtonText;

    @SerializedName("LoginText")
    @Expose
    private String loginText;

    @SerializedName("PasswordText")
    @Expose
    private String passwordText;

    @SerializedName("RegisterText")
    @Expose
    private String registerText;

    @SerializedName("SignInText")
    @Expose
    private String signInText;

    @SerializedName("ValidateButtonText")
    @Expose
    private String validateButtonText;

    @SerializedName("RedeemButtonText")
    @Expose
    private String redeemButtonText;

    @SerializedName("VoucherNotFoundText")
    @Expose
    private String voucherNotFoundText;

    @SerializedName("VoucherAlreadyRedeemedText")
    @Expose
    private String voucherAlreadyRedeemedText;

    @SerializedName("VoucherExpiredText")
    @Expose
    private String voucherExpiredText;

    @SerializedName("VoucherRedeemedText")
    @Expose
    private String voucherRedeemedText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public long getSurveyDbId() {
        return surveyDbId;
    }

    public void setSurveyDbId(long surveyDbId) {
        this.surveyDbId = surveyDbId;
    }

    /**
     * True only when the caption is neither null nor of length 0, because TextUtils.isEmpty treats
     * both the same; callers can use it to decide whether to show this text.
     */
    public boolean hasBackButtonText() {
        return !TextUtils.isEmpty(backButtonText);
    }

    public String getBackButtonText() {
        return backButtonText;
    }

    public void setBackButtonText(String backButtonText) {
        this.backButtonText = backButtonText;
    }

    public boolean hasNextButtonText() {
        return !TextUtils.isEmpty(nextButtonText);
    }

    public String getNextButtonText() {
        return nextButtonText;
    }

    public void setNextButtonText(String nextButtonText) {
        this.nextButtonText = nextButtonText;
    }

    public boolean hasEndSurveyText() {
        return !TextUtils.isEmpty(endSurveyText);
    }

    public String getEndSurveyText() {
        return endSurveyText;
    }

    public void setEndSurveyText(String endSurveyText) {
        this.endSurveyText = endSurveyText;
    }

    public boolean hasBackToSurveyText() {
        return !TextUtils.isEmpty(backToSurveyText);
    }

    public String getBackToSurveyText() {
        return backToSurveyText;
    }

    public void setBackToSurveyText(String backToSurveyText) {
        this.backToSurveyText = backToSurveyText;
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

    public boolean hasHomeButtonText() {
        return !TextUtils.isEmpty(homeButtonText);
    }

    public String getHomeButtonText() {
        return homeButtonText;
    }

    public void setHomeButtonText(String homeButtonText) {
        this.homeButtonText = homeButtonText;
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
     * From here on the captions have no has-check companion, so these getters can return null or
     * an empty string and callers must handle that themselves.
     */
    public String getValidateButtonText() {
        return validateButtonText;
    }

    public void setValidateButtonText(String validateButtonText) {
        this.validateButtonText = validateButtonText;
    }

    public String getRedeemButtonText() {
        return redeemButtonText;
    }

    public void setRedeemButtonText(String redeemButtonText) {
        this.redeemButtonText = redeemButtonText;
    }

    public String getVoucherNotFoundText() {
        return voucherNotFoundText;
    }

    public void setVoucherNotFoundText(String voucherNotFoundText) {
        this.voucherNotFoundText = voucherNotFoundText;
    }

    public String getVoucherAlreadyRedeemedText() {
        return voucherAlreadyRedeemedText;
    }

    public void setVoucherAlreadyRedeemedText(String voucherAlreadyRedeemedText) {
        this.voucherAlreadyRedeemedText = voucherAlreadyRedeemedText;
    }

    public String getVoucherExpiredText() {
        return voucherExpiredText;
    }

    public void setVoucherExpiredText(String voucherExpiredText) {
        this.voucherExpiredText = voucherExpiredText;
    }

    public String getVoucherRedeemedText() {
        return voucherRedeemedText;
    }

    public void setVoucherRedeemedText(String voucherRedeemedText) {
        this.voucherRedeemedText = voucherRedeemedText;
    }

    /**
     * Returns the entry whose languageId equals the requested id. If none matches, it returns the
     * entry with id 2, and failing that, the first entry in the list. Example with ids [1, 2, 5]:
     * asking for 5 returns the third entry; asking for 7 logs one warning and returns the id-2
     * entry. With ids [1, 3], asking for 7 logs two warnings and returns the id-1 entry. The list
     * must be non-null and non-empty, because the last step calls get(0).
     */
    public static SurveyLanguage getSurveyLanguageByLanguageId(List<SurveyLanguage> surveyLanguages, long language) {

        for (int i = 0; i < surveyLanguages.size(); i++) {
            SurveyLanguage surveyLanguage = surveyLanguages.get(i);
            // The int languageId is widened to long for the comparison with the long argument.
            if (surveyLanguage.getLanguageId() == language) {
                return surveyLanguage;
            }
        }

        // A miss on the requested language is logged as a warning, not thrown, so the caller still
        // receives a usable translation.
        Log.w(TAG, "nie odnaleziono tłumaczenia dla języka o id: " + language);

        // Second pass over the same list, looking only for the fixed fallback id 2.
        for (int i = 0; i < surveyLanguages.size(); i++) {
            SurveyLanguage surveyLanguage = surveyLanguages.get(i);
            if (surveyLanguage.getLanguageId() == 2) {
                return surveyLanguage;
            }
        }

        // After both passes miss, an empty list makes the next get(0) throw
        // IndexOutOfBoundsException; a non-empty list yields its first entry whatever its
        // language.
        Log.w(TAG, "nie odnaleziono tłumaczenia dla domyślnego języka o id: 2");
        return surveyLanguages.get(0);     //Zwraca tłumaczenie pierwszego języka
    }

    /**
     * Public no-arg constructor, so instances can be created empty and filled through setters or
     * by Gson.
     */
    public SurveyLanguage() {
        super();
    }

    /**
     * The write order here is the contract the parcel constructor reads back: ints, then the long,
     * then the sixteen strings in declaration order. Adding, removing or reordering a field on
     * only one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, because the parcel constructor calls super(in) before
        // reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.languageId);
        dest.writeLong(this.surveyDbId);
        // Parcel.writeString accepts null, so captions missing from the JSON pass through the
        // parcel and come back as null.
        dest.writeString(this.backButtonText);
        dest.writeString(this.nextButtonText);
        dest.writeString(this.endSurveyText);
        dest.writeString(this.backToSurveyText);
        dest.writeString(this.takeSurveyAgainText);
        dest.writeString(this.homeButtonText);
        dest.writeString(this.loginText);
        dest.writeString(this.passwordText);
        dest.writeString(this.registerText);
        dest.writeString(this.signInText);
        dest.writeString(this.validateButtonText);
        dest.writeString(this.redeemButtonText);
        dest.writeString(this.voucherNotFoundText);
        dest.writeString(this.voucherAlreadyRedeemedText);
        dest.writeString(this.voucherExpiredText);
        dest.writeString(this.voucherRedeemedText);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them; only
     * CREATOR calls it.
     */
    protected SurveyLanguage(Parcel in) {
        super(in);
        this.id = in.readInt();
        this.languageId = in.readInt();
        this.surveyDbId = in.readLong();
        this.backButtonText = in.readString();
        this.nextButtonText = in.readString();
        this.endSurveyText = in.readString();
        this.backToSurveyText = in.readString();
        this.takeSurveyAgainText = in.readString();
        this.homeButtonText = in.readString();
        this.loginText = in.readString();
        this.passwordText = in.readString();
        this.registerText = in.readString();
        this.signInText = in.readString();
        this.validateButtonText = in.readString();
        this.redeemButtonText = in.readString();
        this.voucherNotFoundText = in.readString();
        this.voucherAlreadyRedeemedText = in.readString();
        this.voucherExpiredText = in.readString();
        this.voucherRedeemedText = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static field by its name, CREATOR, to unmarshal instances,
     * including arrays through newArray.
     */
    public static final Parcelable.Creator<SurveyLanguage> CREATOR = new Parcelable.Creator<SurveyLanguage>() {
        @Override
        public SurveyLanguage createFromParcel(Parcel source) {
            return new SurveyLanguage(source);
        }

        @Override
        public SurveyLanguage[] newArray(int size) {
            return new SurveyLanguage[size];
        }
    };
}
