/*
 * Holds the app version and the device serial number, which are sent as the parameters of an
 * app-information report.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * serialNo has no default and is non-null, so it must be given at construction.
 */
data class SendAppInformationParams(
    @SerializedName("CurrentVersion")
    var currentVersion: String? = null,
    @SerializedName("SerialNo")
    var serialNo: String
)
