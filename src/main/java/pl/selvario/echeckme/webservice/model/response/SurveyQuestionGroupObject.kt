/*
 * Holds a survey question group that Gson decodes from a web service response, including its items
 * as a nullable list.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class SurveyQuestionGroupObject (
        @SerializedName("Id") var id: Int? = null,
        @SerializedName("Type") var type: Int? = null,
        @SerializedName("SurveyQuestionGroupItems") var surveyQuestionGroupItems: ArrayList<SurveyQuestionGroupItemObject>? = null
){
}
