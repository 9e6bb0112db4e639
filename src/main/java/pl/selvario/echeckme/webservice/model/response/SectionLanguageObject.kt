/*
 * Gson model for one translation of a section: a language id, a name and a message, each nullable.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SectionLanguageObject(
        @SerializedName("LanguageId")
        var languageId: Int? = null,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("Message")
        var message: String? = null
)
