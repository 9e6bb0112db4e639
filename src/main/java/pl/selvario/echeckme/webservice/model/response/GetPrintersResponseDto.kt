/*
 * Printer payload that Gson fills with the last download timestamp, kept as a plain string, and
 * the printer items.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class GetPrintersResponseDto (
    @SerializedName("LastDownloadTimestamp")
    val lastDownloadTimestamp: String,
    @SerializedName("Items")
    val items: ArrayList<GetPrintersItemResDto>
)
