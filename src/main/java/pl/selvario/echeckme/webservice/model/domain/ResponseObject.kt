/*
 * Represents one survey response as a JSON object, with Gson mapping each property to the key
 * named in its SerializedName annotation. Every property is nullable and defaults to null, so a
 * key missing from the JSON stays null. The object nests an audit file and a list of response
 * items, and Parceler carries the whole structure between Android components.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode makes Parceler read and write the object through its getters and setters. That mode
 * needs mutable var properties and a no-argument constructor, which Kotlin generates here because
 * every parameter has a default value.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ResponseObject(
    @SerializedName("ID") var id: Int? = null,
    @SerializedName("MultipleResponseDbId") var multipleResponseDbId: Long? = null,
    @SerializedName("Date") var date: String? = null,
    @SerializedName("Guid") var guid: String? = null,
    @SerializedName("SurveyId") var surveyId: Int? = null,
    @SerializedName("ResponseId") var responseId: Long? = null,
    @SerializedName("LanguageId") var languageId: Long? = null,
    @SerializedName("SurveyLocationId") var surveyLocationId: Int? = null,
    @SerializedName("Sent") var sent: Boolean? = null,
    @SerializedName("PartiallyCompleted") var partiallyCompleted: Int? = null,
    @SerializedName("PagesHistory") var pagesHistory: String? = null,
    @SerializedName("IsSurveyCancelled") var surveyCancelled: Int? = null,
    @SerializedName("TaskId") var taskId: Int? = null,
    @SerializedName("EndDate") var endDate: String? = null,
    @SerializedName("PauseDate") var pauseDate: String? = null,
    @SerializedName("EBillEmailAddress") var eBillEmailAddress: String? = null,
    @SerializedName("DurationInSeconds") var durationInSeconds: Int? = null,
    @SerializedName("AuditFile") var auditFile: ResponseItemFile? = null,
    @SerializedName("ResponseItems") var responseItems: List<ResponseItem>? = null
)
