/*
 * Bundles ResponseObject items, sent under the JSON key ResponseCollection, with a serial number.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class PostMultiResponseRequest(
@SerializedName("ResponseCollection")
var responseObject: ArrayList<ResponseObject> ? = null,
@SerializedName("SerialNo")
var serialNo: String? = null
)
