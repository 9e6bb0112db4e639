/*
 * Describes one printer from capitalized JSON keys: its id, name, integer status and an integer
 * IsDeleted value.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetPrintersItemResDto(
    @SerializedName("PrinterID") val printerId: Long,
    @SerializedName("PrinterName") val printerName: String,
    @SerializedName("Status") val status: Int,
    @SerializedName("IsDeleted") val isDeleted: Int
)
