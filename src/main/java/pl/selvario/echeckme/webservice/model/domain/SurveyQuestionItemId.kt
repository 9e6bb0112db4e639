/*
 * Holds a survey question item id. Gson maps the annotated keys and matches the unannotated
 * answerNotifyDbId by its field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class SurveyQuestionItemId(
    @SerializedName("ID")
    var id: Int? = null,
    var answerNotifyDbId: Long? = null,
    @SerializedName("SurveyQuestionItemId")
    var surveyQuestionItemId: Long? = null
)
