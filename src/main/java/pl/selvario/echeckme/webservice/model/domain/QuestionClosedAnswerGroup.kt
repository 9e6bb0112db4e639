/*
 * Models one closed-answer group that Gson fills from JSON and Parceler carries through a Parcel,
 * with its translations nested as QuestionClosedAnswerGroupLanguage items.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Gson matches JSON keys case-sensitively, so "ID" fills id and "Id" fills apiId.
 */
@Parcel(Parcel.Serialization.BEAN)
data class QuestionClosedAnswerGroup(

        @SerializedName("ID")
        var id: Int? = null,
        var questionDbId: Long? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("Color")
        var color: String? = null,
        @SerializedName("Translations")
        var answerGroups: List<QuestionClosedAnswerGroupLanguage>? = null)
