/*
 * Wraps NotifySMS entries under the JSON key List; if that key is absent, list stays null.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class NotifySMSList(
    @SerializedName("List")
    var list: List<NotifySMS>? = null
)
