/*
 * Holds the Configuration block of a tray-data response: feature flags, a country id and a list of
 * MultipleSurveys, each filled by Gson from its SerializedName key.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

/**
 * Parceler's BEAN mode copies through the var setters; if a flag's key is missing from the JSON it
 * stays false, but an explicit JSON null makes it null.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Configuration(

    @SerializedName("ID")
    var id: Int? = null,

    var getTrayDataDbId: Long? = null,

    @SerializedName("IsAuditsEnabled")
    var isAuditsEnabled : Boolean? = false,

    @SerializedName("IsSurveysEnabled")
    var isSurveysEnabled : Boolean? = false,

    @SerializedName("CountryId")
    var countryId : Int? = null,

    @SerializedName("IsLoginRequired")
    var isLoginRequired : Boolean? = false,

    @SerializedName("MultipleSurveys")
    var multipleSurveys: List<MultipleSurveys>? = null
)
