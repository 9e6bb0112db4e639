/*
 * Wraps a list of tag validations and an "IsModified" flag, read from JSON by Gson.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * getTrayDataDbId has no SerializedName, so Gson matches it by its own name.
 */
@Parcel(Parcel.Serialization.BEAN)
data class TagValidations(
    @SerializedName("ID") var id: Int? = null,
    var getTrayDataDbId: Long? = null,
    @SerializedName("IsModified") var isModified: Boolean? = false,
    @SerializedName("List") var tagValidations: List<TagValidation>? = null
)
