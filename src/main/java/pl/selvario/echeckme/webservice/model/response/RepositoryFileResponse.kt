/*
 * Read-only Gson model with the same five JSON keys as RepositoryFile. Its constructor has no
 * defaults, yet absent keys still end up null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class RepositoryFileResponse (
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Url")
    val url: String?,
    @SerializedName("CategoryId")
    val categoryId: String?,
    @SerializedName("CategoryName")
    val categoryName: String?
)
