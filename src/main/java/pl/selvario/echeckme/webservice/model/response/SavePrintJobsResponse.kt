/*
 * Gson envelope for a print-job save: Data carries per-job items, Success and Error report the
 * call.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SavePrintJobsResponse
(
    @SerializedName("Data")
    val data: SavePrintJobsResponseDto,

    @SerializedName("Success")
    val success: Boolean,

    @SerializedName("Error")
    val error: Error
)
