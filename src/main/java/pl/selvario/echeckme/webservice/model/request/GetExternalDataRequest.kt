/*
 * Envelope that nests ExternalDataParams under the JSON key Parameters, although the Kotlin
 * property is named externalDataParams.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetExternalDataRequest(
        @SerializedName("Parameters")
        var externalDataParams: ExternalDataParams? = null
)
