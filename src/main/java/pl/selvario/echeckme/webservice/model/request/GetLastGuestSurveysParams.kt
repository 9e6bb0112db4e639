/*
 * Carries a serial number and row count, which Gson writes as SerialNo and NumberOfRows.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetLastGuestSurveysParams(
    @SerializedName("SerialNo")
    var serialNo: String? = null,
    @SerializedName("NumberOfRows")
    var numberOfRows: Int? = null
)
