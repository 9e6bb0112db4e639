/*
 * Describes a logo file by numeric id, original file name and guid, nested in ApiWebInstanceData.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ApiLogoFile(
    @SerializedName("id")
    val id: Int,
    @SerializedName("originalName")
    val originalName: String,
    @SerializedName("guid")
    val guid: String
)
