/*
 * Parameters for an external data lookup: a source id plus one named parameter and its value, each
 * optional and null by default, and a required serial number.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class ExternalDataParams(
        @SerializedName("ExternalDataSourceId")
        var externalDataSourceId: Int? = null,
        @SerializedName("ParameterName")
        var parameterName: String? = null,
        @SerializedName("ParameterValue")
        var parameterValue: String? = null,
        @SerializedName("SerialNo")
        var serialNo: String
)
