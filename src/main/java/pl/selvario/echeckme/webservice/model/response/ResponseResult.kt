/*
 * Gson model of one result item: a response id, a success flag, a Guid string and a list of audit
 * ids.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ResponseResult(
    @SerializedName("ResponseId")
    val responseId: Long? = null,
    @SerializedName("Result")
    val result: Boolean? = null,
    @SerializedName("Guid")
    val guid: String? = null,
    @SerializedName("AuditIds")
    val auditIds: ArrayList<Int>? = null
)
