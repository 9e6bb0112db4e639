/*
 * One phone number for an answer notification; answerNotifyDbId and questionDbId have no
 * annotations, so Gson's default naming uses those exact names.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class NotifySMS(
    @SerializedName("ID")
    var id: Int? = null,
    var answerNotifyDbId: Long? = null,
    var questionDbId: Long? = null,
    @SerializedName("PhoneNo")
    var phoneNo: String? = null
)
