/*
 * Wraps a task-status reply, with its result nested under JSON key "d".
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SetTaskStatusResponse(
    @SerializedName("d")
    val d: SetTaskStatusResult? = null
)
