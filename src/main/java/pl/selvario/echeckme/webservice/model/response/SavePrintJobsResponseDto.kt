/*
 * Gson model holding the list of per-job results under JSON key Items.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SavePrintJobsResponseDto
(
    @SerializedName("Items")
    val items: ArrayList<SavePrintJobsItemResDto>
)
