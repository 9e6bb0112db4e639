/*
 * Names one validation table and holds its entries, linking ValidationTableCollection to
 * ValidationTableItemObjectBase.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The items list is null, not empty, when the JSON lacks the key.
 */
data class ValidationTableObject (
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("ValidationTableItems")
        var validationTableItems: ArrayList<ValidationTableItemObjectBase>? = null)
