package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

/**
 * A missing List key leaves list null rather than an empty list.
 */
data class NotifySMSList(
    @SerializedName("List")
    var list: List<NotifySMS>? = null
)
