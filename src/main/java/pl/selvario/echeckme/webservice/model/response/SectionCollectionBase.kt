/*
 * Mutable Gson model pairing a modified flag with a list of SectionObjectBase; both default to
 * null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SectionCollectionBase
(
    @SerializedName("IsModified")
    var isModified: Boolean? = null,

    @SerializedName("List")
    var list: ArrayList<SectionObjectBase>? = null
)
