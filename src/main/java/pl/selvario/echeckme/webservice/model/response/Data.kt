/*
 * Maps a response body's string map, its DMQChecklist items, and a status id and message; every
 * field may be null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("Data")
    val data: Map<String, String>? = null,

    @SerializedName("Items")
    val dmqChecklist: ArrayList<DMQChecklist>? = null,

    @SerializedName("StatusId")
    val statusId: Int? = null,

    @SerializedName("StatusMessage")
    val statusMessage: String? = null

)
