/*
 * Wraps GetUsersForTaskParams so that Gson nests them under a Parameters key.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetUsersForTaskRequest(
    @SerializedName("Parameters")
    var parameters: GetUsersForTaskParams? = null
)
