/*
 * Wraps a list of AppLatestVersions with a status and message, read from lowercase JSON keys.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetAppLatestVersionsResponse(
    @SerializedName("data")
    val data: List<AppLatestVersions>,

    @SerializedName("status")
    val status: Int,

    @SerializedName("statusMessage")
    val statusMessage: String
)
