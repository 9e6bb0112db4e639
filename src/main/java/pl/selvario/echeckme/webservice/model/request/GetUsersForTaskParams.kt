/*
 * Pairs an optional text fragment with a required serial number, serialized as TextFragment and
 * SerialNo.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetUsersForTaskParams(
    @SerializedName("TextFragment")
    var textFragment: String? = null,
    @SerializedName("SerialNo")
    var serialNo: String
)
