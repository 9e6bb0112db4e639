/*
 * Holds one survey's texts for one language. Gson fills it from JSON, matching each key named in
 * @SerializedName, and Parceler carries it between Android components. Every property is nullable
 * and defaults to null, so a key that is missing from the JSON leaves its property null instead of
 * failing.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * BEAN mode copies state through the var getters and setters and needs a no-argument constructor,
 * which Kotlin generates because every parameter has a default. Gson keys are case-sensitive, so
 * "ID" and "Id" fill two separate properties. surveyDbId has no annotation, so Gson matches it by
 * its own name.
 */
@Parcel(Parcel.Serialization.BEAN)
data class SurveyLanguage(
    @SerializedName("ID")
    var id: Int? = null,
    var surveyDbId: Long? = null,
    @SerializedName("Id")
    var apiId: Int? = null,
    @SerializedName("LanguageId")
    var languageId: Int? = null,
    @SerializedName("BackButtonText")
    var backButtonText: String? = null,
    @SerializedName("NextButtonText")
    var nextButtonText: String? = null,
    @SerializedName("EndSurveyText")
    var endSurveyText: String? = null,
    @SerializedName("BackToSurveyText")
    var backToSurveyText: String? = null,
    @SerializedName("TakeSurveyAgainText")
    var takeSurveyAgainText: String? = null,
    @SerializedName("HomeButtonText")
    var homeButtonText: String? = null,
    @SerializedName("LoginText")
    var loginText: String? = null,
    @SerializedName("PasswordText")
    var passwordText: String? = null,
    @SerializedName("RegisterText")
    var registerText: String? = null,
    @SerializedName("SignInText")
    var signInText: String? = null,
    @SerializedName("ValidateButtonText")
    var validateButtonText: String? = null,
    @SerializedName("RedeemButtonText")
    var redeemButtonText: String? = null,
    @SerializedName("VoucherNotFoundText")
    var voucherNotFoundText: String? = null,
    @SerializedName("VoucherAlreadyRedeemedText")
    var voucherAlreadyRedeemedText: String? = null,
    @SerializedName("VoucherExpiredText")
    var voucherExpiredText: String? = null,
    @SerializedName("VoucherRedeemedText")
    var voucherRedeemedText: String? = null
)
