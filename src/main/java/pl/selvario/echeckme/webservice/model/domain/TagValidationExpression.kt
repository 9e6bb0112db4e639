/*
 * Carries one regular-expression pattern of a tag validation, read from JSON by Gson.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * BEAN mode copies state through the getters and setters of the var properties.
 */
@Parcel(Parcel.Serialization.BEAN)
data class TagValidationExpression(
    @SerializedName("ID") var id: Int? = null,
    var tagValidationDbId: Long? = null,
    @SerializedName("Id") var apiId: Int? = null,
    @SerializedName("Regex") var regex: String? = null
)
