/*
 * One file entry with its name, url and category, read from JSON by Gson and made parcelable by
 * Parceler.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Gson keys are case-sensitive, so "ID" fills the Int id and "Id" fills the String apiId.
 */
@Parcel(Parcel.Serialization.BEAN)
data class RepositoryFiles(
    @SerializedName("ID")
    var id: Int? = null,
    @SerializedName("Id")
    var apiId: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Url")
    var url: String? = null,
    @SerializedName("CategoryId")
    var categoryId: String? = null,
    @SerializedName("CategoryName")
    var categoryName: String? = null,
)
