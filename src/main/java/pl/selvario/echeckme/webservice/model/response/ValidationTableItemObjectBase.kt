/*
 * Describes one entry of a validation table: an id, value and name, plus status, location,
 * ordering and image file fields.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key missing from the JSON stays null.
 */
data class ValidationTableItemObjectBase (
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("Value")
        var value: String? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("Status")
        var status: Int? = null,
        @SerializedName("LocationId")
        var locationId: Int? = null,
        @SerializedName("OrderNumber")
        var orderNumber: Int? = null,
        @SerializedName("ImageFileName")
        var imageFileName: String? = null)
