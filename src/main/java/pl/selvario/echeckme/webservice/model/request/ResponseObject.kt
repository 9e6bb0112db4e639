/*
 * Describes one survey response as a Gson payload, binding PascalCase JSON keys such as SurveyId
 * and ResponseItems to camelCase Kotlin properties through @SerializedName.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every property is nullable and defaults to null, so an instance can be created empty and filled
 * in field by field. Answers are stored under ResponseItems, and cancellation is sent as an Int.
 */
data class ResponseObject(
        @SerializedName("Date") var date: String? = null,
        @SerializedName("SurveyId") var surveyId: Int? = null,
        @SerializedName("LanguageId") var languageId: Int? = null,
        @SerializedName("Guid") var guid: String? = null,
        @SerializedName("SurveyLocationId") var surveyLocationId: Int? = null,
        @SerializedName("ResponseItems") var responseItem: ArrayList<ResponseItemObject>? = null,
        @SerializedName("AlertIds") var alertIds: ArrayList<Int>? = null,
        @SerializedName("AuditFile") var auditFile: ResponseItemFileObject? = null,
        @SerializedName("IsSurveyCanceled") var isSurveyCanceled: Int? = null,
        @SerializedName("ResponseId") var responseId: Int? = null,
        @SerializedName("UserId") var userId: Int? = null,
        @SerializedName("UserVoucherIds") var userVoucherIds: ArrayList<Int>? = null,
        @SerializedName("TaskId") var taskId: Int? = null,
        @SerializedName("EndDate") var endDate: String? = null,
        @SerializedName("DurationInSeconds") var durationInSeconds: Int? = null)
