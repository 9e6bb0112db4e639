/*
 * Describes a single print job for one printer, and SavePrintJobsRequest batches these items; Gson
 * maps each property to the capitalised key in its SerializedName.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * The request date is a plain String, so the caller must supply it already formatted.
 */
data class SavePrintJobItemModelDto (
    @SerializedName("PrinterID")
    var printerId: Long? = null,
    @SerializedName("FileUrl")
    var fileUrl: String? = null,
    @SerializedName("FileName")
    var fileName: String? = null,
    @SerializedName("FileType")
    var fileType: Int? = null,
    @SerializedName("NoOfCopies")

    var noOfCopies: Int? = null,

    @SerializedName("PrintRequestDateUTC")
    var printRequestDateUTC: String? = null,

    @SerializedName("ForcePrint")
    var forcePrint: Boolean? = null

)
