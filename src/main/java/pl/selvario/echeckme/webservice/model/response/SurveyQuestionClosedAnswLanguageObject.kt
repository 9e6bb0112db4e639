package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Name and description of a closed answer in one language ("Translations" of a closed answer).
 */
data class SurveyQuestionClosedAnswLanguageObject(
    @SerializedName("LanguageId")
    var languageId: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Description")
    var description: String? = null
)
