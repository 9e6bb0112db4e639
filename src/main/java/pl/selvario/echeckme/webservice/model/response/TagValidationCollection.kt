/*
 * Wraps the list of tag validations together with an IsModified flag; either may be null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class TagValidationCollection(

        @SerializedName("IsModified")
        var isModified: Boolean? = null,

        @SerializedName("List")
        var list: ArrayList<TagValidationObject>? = null

) {
}
