/*
 * Carries one language's interface text for a survey screen, including navigation button labels,
 * validation messages, sign-in labels and voucher outcome messages, together with an id and a
 * language id. Gson fills it from a JSON object, and each SerializedName maps a capitalised JSON
 * key to its property. Every property is nullable, so callers must handle a null label for any key
 * that is absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor on the JVM, so a JSON key that is missing leaves its property null. As a data class,
 * equality and hashCode compare all 27 properties, and the properties are var, so a stored
 * instance can be changed in place.
 */
data class SurveyLanguageObject(
	@SerializedName("Id")
	var id: Int? = null,

	@SerializedName("LanguageId")
	var languageId: Int? = null,

	@SerializedName("NextButtonText")
	var nextButtonText: String? = null,

	@SerializedName("BackButtonText")
	var backButtonText: String? = null,

	@SerializedName("EndSurveyText")
	var endSurveyText: String? = null,

	@SerializedName("HomeButtonText")
	var homeButtonText: String? = null,

	@SerializedName("TakeSurveyAgainText")
	var takeSurveyAgainText: String? = null,

	@SerializedName("BackToSurveyText")
	var backToSurveyText: String? = null,

	@SerializedName("CancelButtonText")
	var cancelButtonText: String? = null,

	@SerializedName("SaveButtonText")
	var saveButtonText: String? = null,

	@SerializedName("IncorrectValueText")
	var incorrectValueText: String? = null,

	@SerializedName("AnswerRequiredText")
	var answerRequiredText: String? = null,

	@SerializedName("DropDownListText")
	var dropDownListText: String? = null,

	@SerializedName("DropDownSearchText")
	var dropDownSearchText: String? = null,

	@SerializedName("SelectLanguageText")
	var selectLanguageText: String? = null,

	@SerializedName("SurveyCompleteText")
	var surveyCompleteText: String? = null,

	@SerializedName("SaveTaskButtonText")
	var saveTaskButtonText: String? = null,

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
