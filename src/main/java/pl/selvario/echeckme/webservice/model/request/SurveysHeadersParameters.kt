/*
 * Gson request body carrying a device serial number and a numeric timestamp, both nullable.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SurveysHeadersParameters(
    @SerializedName("SerialNo")
    var serialNo: String? = null,
    @SerializedName("Timestamp")
    var timestamp: Long? = null
)
