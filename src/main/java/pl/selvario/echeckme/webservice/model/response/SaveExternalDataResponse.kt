/*
 * Gson model wrapping a save-external-data result under JSON key "d".
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SaveExternalDataResponse
(
    @SerializedName("d")
    val d: SaveExternalDataResult? = null
)
