/*
 * Carries the status id and message unwrapped from that "d" payload; absent keys stay null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataResponseData(
    @SerializedName("StatusId")
    val statusId: Int? = null,
    @SerializedName("StatusMessage")
    val statusMessage: String? = null
)
