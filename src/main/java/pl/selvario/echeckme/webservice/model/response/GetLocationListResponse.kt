/*
 * Unwraps a LocationCollection from the JSON key "d" into the data property.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetLocationListResponse(
    @SerializedName("d")
    val data: LocationCollection? = null,
)
