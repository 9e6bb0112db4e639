/*
 * Holds one validation table entry read from JSON by Gson and passed between components by
 * Parceler.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Gson matches keys case-sensitively, so "ID" and "Id" fill separate fields; validationTableDbId
 * has no annotation and maps under its own name.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ValidationTableItem(
        @SerializedName("ID")
        var id: Int? = null,

        var validationTableDbId: Long? = null,


        @SerializedName("Id")
        var apiId: Int? = null,

        @SerializedName("Value")
        var value: String? = null,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("status")
        var status: Int? = null,

        @SerializedName("LocationId")
        var locationId: Int? = null,

        @SerializedName("OrderNumber")
        var orderNumber: Int? = null,

        @SerializedName("ImageFileName")
        var imageFileName: String? = null

)
