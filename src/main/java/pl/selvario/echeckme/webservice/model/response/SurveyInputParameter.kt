/*
 * Maps one survey input parameter from JSON, binding the capitalized Id, Name and AllowEmpty keys
 * to nullable properties.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SurveyInputParameter(
        @SerializedName("Id")
        var id: Int? = null,
        @SerializedName("Name")
        var name: String? = null,
        @SerializedName("AllowEmpty")
        var allowEmpty: Boolean? = null)
