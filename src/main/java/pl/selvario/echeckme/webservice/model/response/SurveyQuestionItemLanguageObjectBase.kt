/*
 * Carries one language's text and detailed description for a sub-question item, decoded by Gson
 * from the capitalised JSON keys.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyQuestionItemLanguageObjectBase (
        @SerializedName("LanguageId") var languageId: Int? = null,
        @SerializedName("Text") var text: String? = null,
        @SerializedName("DetailedDescription") val detailedDescription: String? = null
)
