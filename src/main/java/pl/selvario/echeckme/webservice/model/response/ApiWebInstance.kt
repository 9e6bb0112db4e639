/*
 * Describes one entry of an instance list: its ids, name, order number, URL, optional file URL,
 * and whether a named security key value is required.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * The security key and file URL fields are nullable, so a JSON null can still reach callers
 * despite the empty-string defaults.
 */
data class ApiWebInstance(
    @SerializedName("id")
    val id: Int,
    @SerializedName("appID")
    val appID: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("orderNo")
    val orderNo: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("isSecurityKeyRequired")
    val isSecurityKeyRequired: Boolean,
    @SerializedName("securityKeyName")
    val securityKeyName: String? = "",
    @SerializedName("securityKeyValue")
    val securityKeyValue: String? = "",
    @SerializedName("fileURL")
    val fileURL: String? = ""
)
