/*
 * Wraps the notification add-data reply, whose payload sits under JSON key "d".
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataResponse(
    @SerializedName("d")
    val d: SendNotificationAddDataResponseData? = null
)
