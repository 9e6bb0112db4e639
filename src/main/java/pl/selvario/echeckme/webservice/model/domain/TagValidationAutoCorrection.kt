/*
 * Carries one text-to-replacement correction rule, which Gson reads from JSON and Parceler
 * parcels.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * JSON keys "ID" and "Id" differ only by case and fill separate fields.
 */
@Parcel(Parcel.Serialization.BEAN)
data class TagValidationAutoCorrection(
    @SerializedName("ID") var id: Int? = null,
    var tagValidationDbId: Long? = null,
    @SerializedName("Id") var apiId: Int? = null,
    @SerializedName("Text") var text: String? = null,
    @SerializedName("Replacement") var replacement: String? = null
)
