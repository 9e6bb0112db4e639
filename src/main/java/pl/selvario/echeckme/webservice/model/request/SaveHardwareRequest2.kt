/*
 * Carries a device's hardware details as a request body, which Gson writes under the JSON keys
 * named in each SerializedName, not under the property names.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so callers may build an empty instance and fill it field by field.
 */
data class SaveHardwareRequest2 (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("serialNo")
    var serialNo: String? = null,
    @SerializedName("osInfo")
    var osInfo: String? = null,
    @SerializedName("appGuid")
    var appGuid: String? = null,
    @SerializedName("mobileAppVersionNo")
    var mobileAppVersionNo: String? = null,
    @SerializedName("iaClientID")
    var iaClientID: Int? = null,
    @SerializedName("type")
    var type: Int? = null
)
