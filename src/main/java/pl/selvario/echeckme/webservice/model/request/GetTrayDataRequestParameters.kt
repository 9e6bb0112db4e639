/*
 * Carries a serial number and a Long timestamp, which Gson writes as SerialNo and Timestamp.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetTrayDataRequestParameters(
    @SerializedName("SerialNo")
    var serialNo: String? = null,
    @SerializedName("Timestamp")
    var timestamp: Long? = null
)
