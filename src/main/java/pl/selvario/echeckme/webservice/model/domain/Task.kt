/*
 * Holds one task as Gson reads it from JSON. Each capitalised key, such as "Deadline" or
 * "ResponseGUID", maps to a nullable property, so any key missing from the payload leaves null.
 * The task nests a TaskFile, a TaskUser and a TaskStepToSuccess.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * BEAN mode has Parceler go through the var getters and setters. Because every parameter has a
 * default, Kotlin also creates the no-argument constructor that this mode needs.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Task(
        @SerializedName("ID")
        var id: Int? = null,
        @SerializedName("Deadline")
        var deadline: String? = null,
        @SerializedName("Status")
        var status: Int? = null,
        @SerializedName("Description")
        var description: String? = null,
        @SerializedName("File")
        var file: TaskFile? = null,
        @SerializedName("User")
        var taskUser: TaskUser? = null,
        @SerializedName("GUID")
        var guid: String? = null,
        @SerializedName("ResponseGUID")
        var responseGUID: String? = null,
        @SerializedName("AuditorId")
        var auditorId: Long? = null,
        @SerializedName("AuditId")
        var auditId: Long? = null,
        @SerializedName("IsImmediate")
        var immediate: Int? = null,
        @SerializedName("SurveyLocationId")
        var surveyLocationId: Long? = null,
        @SerializedName("SurveySectionId")
        var surveySectionId: Long? = null,
        @SerializedName("InternalImprovement")
        var internalImprovement: String? = null,
        @SerializedName("QuestionRescue")
        var questionRescue: String? = null,
        @SerializedName("TaskStepToSuccess")
        var taskStepToSuccess: TaskStepToSuccess? = null
)
