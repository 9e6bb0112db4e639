/*
 * Wraps the survey save parameters under the single JSON key Parameters.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendSurveySaveInfoRequest(
    @SerializedName("Parameters")
        var parameters: SendSurveySaveInfoParams? = null
)
