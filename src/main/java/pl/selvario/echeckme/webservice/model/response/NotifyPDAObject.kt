/*
 * One Gson-mapped entry carrying a single Pagerno integer, null if absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifyPDAObject(
    @SerializedName("Pagerno")
    var pagerno: Int? = null
)
