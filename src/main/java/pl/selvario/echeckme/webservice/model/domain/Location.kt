/*
 * Holds one location record read from JSON by Gson and passed between Android components by
 * Parceler. The annotated fields map upper-case JSON keys, while guidDbId has no annotation and
 * keeps its own name.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class Location (
    @SerializedName("ID")         var id: Int? = null,
    var guidDbId: Long? = null,
    @SerializedName("LocationId")         var locationId: Int? = null,
    @SerializedName("LocationName")         var locationName: String? = null,
    @SerializedName("SurveyMode")         var surveyMode: Int? = null
) {
    /**
     * Replaces the generated data-class text so that guidDbId is printed after surveyMode, not in
     * constructor order.
     */
    override fun toString(): String {
        return "Location(id=$id, locationId=$locationId, locationName=$locationName, surveyMode=$surveyMode, guidDbId=$guidDbId)"
    }
}
