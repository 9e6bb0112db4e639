/*
 * Groups ApiWebInstance entries under one named record that also carries a description, guid, logo
 * file, platform type number and required version number.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * instanceList keeps the order of the JSON array, and nothing here sorts it by orderNo.
 */
data class ApiWebInstanceData(
    @SerializedName("description")
    val description: String,
    @SerializedName("guid")
    val guid: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("instanceList")
    val instanceList: List<ApiWebInstance>,
    @SerializedName("logoFile")
    val logoFile: ApiLogoFile,
    @SerializedName("name")
    val name: String,
    @SerializedName("platformType")
    val platformType: Int,
    @SerializedName("versionRequired")
    val versionRequired: Int
)
