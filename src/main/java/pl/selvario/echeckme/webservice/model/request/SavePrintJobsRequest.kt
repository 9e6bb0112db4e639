/*
 * Groups print-job items with the sending device's identifier into one batch request body.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The list itself may be null, and so may each entry in it.
 */
data class SavePrintJobsRequest (
    @SerializedName("Items")
    var items: ArrayList<SavePrintJobItemModelDto?>? = null,
    @SerializedName("DeviceUid")
    var deviceUid: String? = null

)
