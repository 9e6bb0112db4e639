/*
 * Gson serializes the wrapped e-mail recipient list under the JSON key "List"; both may be null.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataNotifyEmail(@SerializedName("List")
                                              var list: List<SendNotificationAddDataNotifyEmailData>? = null)
