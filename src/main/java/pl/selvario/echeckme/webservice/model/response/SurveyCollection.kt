/*
 * Maps a JSON list of SurveyObject items with an IsModified flag; absent keys leave fields null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SurveyCollection(
    @SerializedName("IsModified")
    var isModified: Boolean? = null,

    @SerializedName("List")
    var list: ArrayList<SurveyObject>? = null
)
