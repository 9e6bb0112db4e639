/*
 * Gson maps the JSON "List" array into user id and phone number entries.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifySMS(
    @SerializedName("List")
    var list: ArrayList<NotifySMSObject>? = null
)
