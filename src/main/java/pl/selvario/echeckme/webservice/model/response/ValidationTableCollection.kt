/*
 * Wraps a list of validation tables with an IsModified flag; both stay null when the JSON omits
 * them.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ValidationTableCollection (

        @SerializedName("IsModified")
        var isModified: Boolean? = null,
        @SerializedName("List")
        var list: ArrayList<ValidationTableObject>? = null)
