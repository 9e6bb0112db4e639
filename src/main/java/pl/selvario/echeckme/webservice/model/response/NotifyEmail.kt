/*
 * Gson maps the JSON "List" array into user id and email entries.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifyEmail(
    @SerializedName("List")
    var list: ArrayList<NotifyEmailObject>? = null
)
