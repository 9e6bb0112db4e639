/*
 * Carries one language's comment text for a survey question, keyed by language id.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyQuestionCommentLanguageObject (
    @SerializedName("LanguageId")
    var languageId: Long?= null,
    @SerializedName("Text")
    var text: String?= null
)
