/*
 * Carries the language list from "List" together with an "IsModified" flag, and both stay null
 * when their keys are missing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LanguageCollection (
        @SerializedName("IsModified") var isModified: Boolean? = null,
        @SerializedName("List") var list: ArrayList<LanguageObject>? = null
)
