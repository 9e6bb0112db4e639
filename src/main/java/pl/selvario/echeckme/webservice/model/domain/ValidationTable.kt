/*
 * Holds a named validation table and its items, which Gson builds from the ValidationTableItems
 * JSON array.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

/**
 * Gson matches keys case-sensitively, so ID fills id while Id fills apiId.
 */
@Parcel(Parcel.Serialization.BEAN)
data class ValidationTable(

        @SerializedName("ID")
        var id: Long? = null,

        var validationTablesDbId: Long? = null,

        @SerializedName("Id")
        var apiId: Int? = null,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("ValidationTableItems")
        var validationTableItem: List<ValidationTableItem>? = null

)
