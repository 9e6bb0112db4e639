/*
 * Wraps the task status parameters under the single JSON key Parameters.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SetTaskStatusRequest(
    @SerializedName("Parameters")
        var parameters: SetTaskStatusParams? = null
)
