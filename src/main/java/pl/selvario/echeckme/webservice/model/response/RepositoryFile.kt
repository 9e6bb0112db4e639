/*
 * Mutable Gson model of a file entry with id, name, URL and category fields, all nullable strings.
 * Defaults on every property give Kotlin a no-argument constructor that Gson can use.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class RepositoryFile(
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Url")
    var url: String? = null,
    @SerializedName("CategoryId")
    var categoryId: String? = null,
    @SerializedName("CategoryName")
    var categoryName: String? = null
)
