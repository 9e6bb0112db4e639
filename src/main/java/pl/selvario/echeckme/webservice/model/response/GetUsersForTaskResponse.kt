/*
 * Wraps the task users result under the JSON key "d" as a read-only value, null if missing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetUsersForTaskResponse(
    @SerializedName("d")
    val d: GetUsersForTaskResult? = null
)
