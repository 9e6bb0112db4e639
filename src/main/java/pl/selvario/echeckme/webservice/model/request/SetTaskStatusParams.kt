/*
 * Holds the Gson body fields for changing a task's status.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only serialNo lacks a default and cannot be null, so each constructor call must pass it.
 */
data class SetTaskStatusParams (
    @SerializedName("TaskId")
        var taskId: Long? = null,
    @SerializedName("Status")
        var status: Int? = null,
    @SerializedName("CommentText")
        var commentText: String? = null,
    @SerializedName("UserId")
        var userId: Long? = null,
    @SerializedName("SerialNo")
        var serialNo: String
)
