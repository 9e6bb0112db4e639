/*
 * Question text and descriptions for one language id, read from JSON by Gson and made parcelable
 * by Parceler.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Unlike the other fields, questionDbId has no SerializedName, so Gson looks for the JSON key
 * questionDbId itself.
 */
@Parcel(Parcel.Serialization.BEAN)
data class QuestionTranslation(
        @SerializedName("ID")
        var id: Int? = null,
        var questionDbId: Long? = null,
        @SerializedName("LanguageId")
        var languageId: Int? = null,
        @SerializedName("Text")
        var text: String? = null,
        @SerializedName("HtmlDescription")
        var htmlDescription: String? = null,
        @SerializedName("DetailedDescription")
        var detailedDescription: String? = null

)
