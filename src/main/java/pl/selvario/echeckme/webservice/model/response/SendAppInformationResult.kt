/*
 * Holds the Status code that Gson parses from an app-information reply.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendAppInformationResult(
    @SerializedName("Status")
    val status: Int? = null
)
