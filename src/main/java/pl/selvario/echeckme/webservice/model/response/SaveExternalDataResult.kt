/*
 * Status code and message parsed by Gson; each stays null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class SaveExternalDataResult (
    @SerializedName("StatusId")
    val statusId: Int? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null
)
