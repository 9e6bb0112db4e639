/*
 * Wraps a ClientGUIDData under the data key with a numeric status and a status message; any
 * missing key leaves that field null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ClientGUIDResponse(@SerializedName("data") val data: ClientGUIDData? = null,
                              @SerializedName("status") val status: Int? = null,
                              @SerializedName("statusMessage") val statusMessage: String? = null
)
