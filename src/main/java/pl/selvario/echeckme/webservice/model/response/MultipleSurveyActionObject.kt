/*
 * Holds one response object parsed by Gson, whose annotations map the JSON keys to these fields. A
 * key missing from the JSON leaves its field null, so readers must null-check every value.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, equality and copy cover every field, including the nested icon list.
 */
data class MultipleSurveyActionObject(
    @SerializedName("Type")
    var type: Int? = null,

    @SerializedName("TaskStatusIcons")
    var taskStatusIcons: ArrayList<TaskStatusIcon>? = null,

    @SerializedName("SectionBarcodeOrder")
    var sectionBarcodeOrder: Int? = null,

    @SerializedName("SectionSurveysOrder")
    var sectionSurveysOrder: Int? = null,

    @SerializedName("SectionTasksOrder")
    var sectionTasksOrder: Int? = null,

    @SerializedName("SectionTaskQueueOrder")
    var sectionTaskQueueOrder: Int? = null,

    @SerializedName("X")
    var x: Float? = null,

    @SerializedName("Y")
    var y: Float? = null,

    @SerializedName("Width")
    var width: Float? = null,

    @SerializedName("Height")
    var height: Float? = null,

    @SerializedName("FileId")
    var fieldId: Int? = null,

    @SerializedName("IsBackOnFirstPageEnabled")
    var isBackOnFirstPageEnabled: Int? = null
)
