/*
 * Pairs a JSON ID with an IsModified flag; getTrayDataDbId has no SerializedName, so Gson matches
 * it by its field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class Surveys(
    @SerializedName("ID")
    var id: Int? = null,
    var getTrayDataDbId: Long? = null,
    @SerializedName("IsModified")
    var modified: Boolean? = null
)
