package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * insertDate stays an unparsed string; each field is null when its key is absent.
 */
data class LastSurveyObject(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("InsertDate") val insertDate: String? = null
)
