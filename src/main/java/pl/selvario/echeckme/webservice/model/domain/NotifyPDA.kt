/*
 * A pager number for an answer notification; answerNotifyDbId has no annotation, so Gson's default
 * naming uses that exact name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class NotifyPDA(
    @SerializedName("ID")
    var id: Int? = null,
    var answerNotifyDbId: Long? = null,
    @SerializedName("Pagerno")
    var pagerno: Int? = null
)
