package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * WebService check user login response result model.
 */
data class CheckUserLoginResult(
    @SerializedName("StatusId") val statusId: Int? = null,
    @SerializedName("StatusMessage") val statusMessage: String? = null
)
