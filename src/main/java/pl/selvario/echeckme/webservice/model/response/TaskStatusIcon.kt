/*
 * Gson model pairing a numeric status with its icon URL; any key missing from the JSON leaves its
 * field null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class TaskStatusIcon (
    @SerializedName("Status")
    var status: Int? = null,
    @SerializedName("IconUrl")
    var iconUrl: String? = null
)
