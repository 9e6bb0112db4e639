/*
 * Gson fills d from the JSON "d" array of ResponseResult items, leaving it null if missing.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class PostMultiResponseResponse(
    @SerializedName("d")
    val d: ArrayList<ResponseResult>? = null
)
