/*
 * Gson body for validating an asset by its barcode, linked to a task, a user and a device serial.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Barcode, userId and serialNo have no defaults, so every caller must pass them; the other three
 * fields may stay null.
 */
data class ValidateAssetRequest(
    @SerializedName("IsReadOnly")
    var isReadOnly: Boolean? = null,
    @SerializedName("TaskId")
    var taskId: Long? = null,
    @SerializedName("Barcode")
    var barcode: String,
    @SerializedName("ResponseGUID")
    var responseGuid: String? = null,
    @SerializedName("UserId")
    var userId: Long,
    @SerializedName("SerialNo")
    var serialNo: String
)
