/*
 * Holds one statistics record in nullable, mutable properties. Gson reads and writes the annotated
 * ones under the capitalized JSON keys given, and Parceler carries the whole object between
 * Android components through its getters and setters.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Bean mode needs a no-argument constructor, which Kotlin generates because every parameter has a
 * default value.
 */
@Parcel(Parcel.Serialization.BEAN)
data class StatisticsCollected(
        @SerializedName("ID")
        var id: Int?=null,
        var guidLocationDbId: Long?=null,
        @SerializedName("Date")
        var date: String?=null,
        @SerializedName("SurveyId")
        var surveyId: Long?=null,
        @SerializedName("Completed")
        var completed: Boolean?=null,
        @SerializedName("PartiallyCompleted")
        var partiallyCompleted: Boolean?=null,
        var responseObjectDbId: Long?=null,
        @SerializedName("AuditStatus")
        var auditStatus: Int?=null,
        @SerializedName("ResponseObjectGuid")
        var responseObjectGuid: String?=null,
        @SerializedName("TaskId")
        var taskId: Long?=null,
        @SerializedName("IsAudit")
        var isAudit: Boolean?=null
)
