/*
 * Models one entry of a question group, linking it to a survey question through surveyQuestionId.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that BEAN
 * parcelling builds on.
 */
@Parcel(Parcel.Serialization.BEAN)
data class QuestionGroupItem(

        @SerializedName("ID")
        var id: Int? = null,
        var surveyQuestionGroupDbId: Long? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        @SerializedName("Type")
        var type: Int? = null,
        @SerializedName("SurveyQuestionId")
        var surveyQuestionId: Int? = null)
