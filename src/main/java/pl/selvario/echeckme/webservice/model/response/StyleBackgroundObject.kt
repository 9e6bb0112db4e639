/*
 * Gson-mapped background style; every field is nullable and defaults to null, so a missing JSON
 * key leaves it null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class StyleBackgroundObject (
    @SerializedName("Type")
    var type: Int? = null,
    @SerializedName("SolidColor")
    var solidColor: String? = null,
    @SerializedName("Picture")

    var picture: String? = null,
    @SerializedName("PictureLayout")
    var pictureLayout: Int? = null
)
