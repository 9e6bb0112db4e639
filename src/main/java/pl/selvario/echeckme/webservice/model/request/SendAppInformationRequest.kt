/*
 * Wraps SendAppInformationParams under the JSON key "Parameters" to form the app-information
 * request body.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendAppInformationRequest(
    @SerializedName("Parameters")
    var parameters: SendAppInformationParams? = null
)
