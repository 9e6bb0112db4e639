/*
 * Gson maps the JSON "List" array into Pagerno entries, null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifyPDA(
    @SerializedName("List")
    var list: ArrayList<NotifyPDAObject>? = null
)
