/*
 * Top-level reply that wraps a list of ApiWebInstanceData records with a numeric status and a
 * status message.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ApiWebInstancesResponse(
    @SerializedName("data")
    val data: List<ApiWebInstanceData>,
    @SerializedName("status")
    val status: Int,
    @SerializedName("statusMessage")
    val statusMessage: String
)
