/*
 * Gson maps the printer reply envelope: its "Data" payload, a "Success" flag and an "Error"
 * object.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetPrintersResponse(
    @SerializedName("Data")
    val data: GetPrintersResponseDto,
    @SerializedName("Success")
    val success: Boolean,
    @SerializedName("Error")
    val error: Error
)
