/*
 * Carries a numeric Delta value and ID from JSON, plus a guidLocationDbId that Gson matches by
 * field name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class Statistics(@SerializedName("ID")
                      var id: Int? = null,
                      var guidLocationDbId: Long? = null,
                      @SerializedName("Delta")
                      var delta: Long? = null) {

    /**
     * Lists guidLocationDbId last, unlike the constructor order.
     */
    override fun toString(): String {
        return "Statistics(id=$id, delta=$delta, guidLocationDbId=$guidLocationDbId)"
    }
}
