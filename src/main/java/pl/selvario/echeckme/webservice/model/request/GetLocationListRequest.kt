/*
 * Carries a single guid, which Gson writes under the key Guid.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetLocationListRequest(
    @SerializedName("Guid")
    var guid: String? = null
)
