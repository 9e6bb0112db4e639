/*
 * Gson model wrapping a save-hardware result, read from JSON key "d".
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SaveHardwareResponse
(
    @SerializedName("d")
    val data: SaveHardwareResult? = null
)
