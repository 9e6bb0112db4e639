/*
 * Models one survey question group, with its entries read from the "SurveyQuestionGroupItems" JSON
 * key and each entry pointing to a question by id.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class QuestionGroup(

        @SerializedName("ID")
        var id: Int? = null,
        var surveyDbId: Long? = null,
        @SerializedName("Id")
        var apiId: Int? = null,
        @SerializedName("Type")
        var type: Int? = null,
        @SerializedName("SurveyQuestionGroupItems")
        var questionGroupItems: List<QuestionGroupItem>? = null)
