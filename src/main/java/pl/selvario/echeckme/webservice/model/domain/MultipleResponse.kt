/*
 * Holds one JSON record that Gson fills from the "ID", "GuidLocationDbId", "SerialNo" and
 * "ResponseCollection" keys, the last giving a list of ResponseObject entries.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Parceler's BEAN mode goes through getters and setters, so the properties are var, and all-null
 * defaults give a no-argument constructor.
 */
@Parcel(Parcel.Serialization.BEAN)
data class MultipleResponse(
    @SerializedName("ID")
    var id: Int? = null,
    @SerializedName("GuidLocationDbId")
    var guidLocationDbId: Long? = null,
    @SerializedName("SerialNo")
    var serialNo: String? = null,
    @SerializedName("ResponseCollection")
    var responseObject: List<ResponseObject>? = null
)
