/*
 * Parameters for a version-update check: the current app version number and serial number, both
 * optional and null by default.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class CheckVersionUpdateParams(
        @SerializedName("CurrentAppVersion")
        var currentAppVersion: Int? = null,
        @SerializedName("SerialNo")
        var serialNo: String? = null
)
