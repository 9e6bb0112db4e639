package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

/**
 * list is null, not empty, when the List key is missing.
 */
data class NotifyPDAList(
    @SerializedName("List")
    var list: List<NotifyPDA>? = null
)
