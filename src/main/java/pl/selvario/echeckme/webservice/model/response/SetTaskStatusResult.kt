/*
 * Holds the status id and message from a task-status reply; missing keys leave them null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SetTaskStatusResult(
    @SerializedName("StatusId")
    val statusId: Int? = null,
    @SerializedName("StatusMessage")
    val statusMessage: String? = null
)
