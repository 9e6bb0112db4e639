/*
 * Holds one language entry that Gson reads from JSON keys named in each @SerializedName. It
 * carries the language's name, abbreviation, text direction, sort order and the captions for
 * survey, navigation and sign-in screens.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN serialization uses the Kotlin getters and setters, and since every parameter has a default,
 * a no-argument constructor exists. Gson matches "ID" and "Id" case-sensitively, so id and apiId
 * come from separate fields. languagesDbId has no annotation, so Gson reads it under its property
 * name.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Language(
        @SerializedName("ID") var id: Int? = null,
        var languagesDbId: Long? = null,
        @SerializedName("Id") var apiId: Int? = null,
        @SerializedName("LeftToRight") var leftToRight: Int? = 0,
        @SerializedName("Language") var language: String? = null,
        @SerializedName("Abbreviation") var abbreviation: String? = null,
        @SerializedName("EndSurveyText") var endSurveyText: String? = null,
        @SerializedName("BackButtonText") var backButtonText: String? = null,
        @SerializedName("NextButtonText") var nextButtonText: String? = null,
        @SerializedName("SkipButtonText") var skipButtonText: String? = null,
        @SerializedName("SaveButtonText") var saveButtonText: String? = null,
        @SerializedName("BackToSurveyText") var backToSurveyText: String? = null,
        @SerializedName("CancelButtonText") var cancelButtonText: String? = null,
        @SerializedName("DropDownListText") var dropDownListText: String? = null,
        @SerializedName("DropDownSearchText") var dropDownSearchText: String? = null,
        @SerializedName("SurveyCompleteText") var surveyCompleteText: String? = null,
        @SerializedName("SelectLanguageText") var selectLanguageText: String? = null,
        @SerializedName("TakeSurveyAgainText") var takeSurveyAgainText: String? = null,
        @SerializedName("HomeButtonText") var homeButtonText: String? = null,
        @SerializedName("OrderNo") var orderNo: Int? = 0,
        @SerializedName("LoginText") var loginText: String? = null,
        @SerializedName("PasswordText") var passwordText: String? = null,
        @SerializedName("RegisterText") var registerText: String? = null,
        @SerializedName("SignInText") var signInText: String? = null
)
