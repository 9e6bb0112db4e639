/*
 * Wraps a list of Language entries with an ID, a modification flag and a GetTrayDataDbId value,
 * all read from JSON by Gson.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class Languages(
        @SerializedName("ID") var id: Int? = null,
        @SerializedName("IsModified")  var isModified: Boolean? = false,
        @SerializedName("GetTrayDataDbId") var getTrayDataDbId: Long? = null,
        @SerializedName("List") var languages: List<Language>? = null
)
