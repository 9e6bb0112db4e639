/*
 * Wraps the tray data object under the JSON key "d", left null if the reply lacks it.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetTrayDataResponse(
        @SerializedName("d") var d: TrayDataObject? = null
)
