/*
 * Links a survey question group item, by its id and integer type, to a survey question id.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyQuestionGroupItemObject(
    @SerializedName("Id")
    var id: Int?= null,
    @SerializedName("Type")
    var type: Int?= null,
    @SerializedName("SurveyQuestionId")
    var surveyQuestionId: Int?= null
)
