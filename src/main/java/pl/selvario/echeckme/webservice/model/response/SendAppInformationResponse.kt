/*
 * Gson response wrapper whose only field is read from the "d" key.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendAppInformationResponse (
        @SerializedName("d")
        val d: SendAppInformationResult? = null
)
