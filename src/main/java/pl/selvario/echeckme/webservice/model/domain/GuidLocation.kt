/*
 * Holds one id that Gson reads from the JSON key "ID", and two Long database ids that Gson matches
 * by their own field names.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * BEAN mode relies on the setters and no-arg constructor that the null-defaulted vars provide.
 */
@Parcel(Parcel.Serialization.BEAN)
data class GuidLocation(
        @SerializedName("ID")
        var id: Int? = null,
        var guidDbId: Long? = null,
        var guidLocationDbId: Long? = null
) {
        override fun toString(): String {
                return "GuidLocationDao(id=$id, guidDbId=$guidDbId, guidLocationDbId=$guidLocationDbId)"
        }
}
