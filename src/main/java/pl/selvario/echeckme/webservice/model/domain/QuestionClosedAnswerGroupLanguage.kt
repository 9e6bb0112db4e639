/*
 * Models one translated text of a closed-answer group, tagged by languageId; Gson reads it from
 * JSON and Parceler copies it through its property getters and setters.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class QuestionClosedAnswerGroupLanguage(

        @SerializedName("ID")
        var id: Int? = null,
        var questionClosedAnswerGroupDbId: Long? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        @SerializedName("Text")
        var text: String? = null,
        @SerializedName("LanguageId")
        var languageId: Int? = null)
