/*
 * Maps a survey header from JSON: its id, name, status values and the input parameters it carries.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * IsChecklist is declared as an Int, not a Boolean; any missing key leaves its field null.
 */
data class SurveyHeaderObject(

    @SerializedName("Id")
    var id: Int? = null,

    @SerializedName("Name")
    var name: String? = null,

    @SerializedName("IsChecklist")
    var isChecklist: Int? = null,

    @SerializedName("SurveyStatus")
    var surveyStatus: Int? = null,

    @SerializedName("InputParametersEnabled")
    var inputParametersEnabled: Boolean? = null,

    @SerializedName("InputParameters")
    var inputParameters: ArrayList<SurveyInputParameters>? = null
)
