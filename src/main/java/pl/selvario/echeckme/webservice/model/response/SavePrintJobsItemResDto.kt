/*
 * Gson model for one print-job save outcome, reported per item inside
 * SavePrintJobsResponseDto.items with its own flag, message and status.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SavePrintJobsItemResDto
(
    @SerializedName("PrintJobID")
    val printJobId: Long,

    @SerializedName("PrinterID")
    val printerId: Long,

    @SerializedName("FileUrl")
    val fileUrl: String,

    @SerializedName("IsSaved")
    val isSaved: Boolean,

    @SerializedName("Message")
    val message: String,

    @SerializedName("Status")
    val status: Int
)
