/*
 * Flat status and message model whose JSON keys are lowercase, unlike SaveHardwareResult.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SaveHardwareResponse2(
    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("statusMessage")
    val statusMessage: String? = null
)
