/*
 * Gson fills each field from the JSON key in its SerializedName; every field defaults to null, so
 * a key missing from the reply leaves it null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * A group of closed answers of a question ("AnswerGroups"), with its name in each language.
 */
data class SurveyQuestionClosedAnswGroupObject(
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Color")
    var color: String? = null,
    @SerializedName("Translations")
    var translations: ArrayList<Translation>? = null
) {
    /**
     * One translation of the group's name: the text and the id of the language it is written in.
     */
    data class Translation(
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("Text")
        var text: String? = null,
        @SerializedName("LanguageId")
        var languageId: Int? = null
    )
}
