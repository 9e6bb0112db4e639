/*
 * Carries the same Id, Name and AllowEmpty JSON keys as SurveyInputParameter, yet is a distinct,
 * non-interchangeable type.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyInputParameters(
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("AllowEmpty")
        var allowEmpty: Boolean? = null)
