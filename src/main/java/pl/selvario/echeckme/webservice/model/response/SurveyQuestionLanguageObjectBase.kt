/*
 * Holds one language's version of a survey question, with plain text plus HTML and detailed
 * descriptions that stay null when the JSON omits them.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyQuestionLanguageObjectBase (
        @SerializedName("LanguageId") var languageId: Int? = null,
        @SerializedName("Text") var text: String? = null,
        @SerializedName("HtmlDescription") var htmlDescription: String? = null,
        @SerializedName("DetailedDescription") var detailedDescription: String? = null
)
