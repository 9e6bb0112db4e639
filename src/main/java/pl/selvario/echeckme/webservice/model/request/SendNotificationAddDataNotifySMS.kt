/*
 * Gson serializes the wrapped SMS recipient list under the JSON key "List"; both may be null.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataNotifySMS(@SerializedName("List")
                                            var list: List<SendNotificationAddDataNotifySMSData>? = null)
