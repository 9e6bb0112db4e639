package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * WebService check user login response model.
 */
data class CheckUserLoginResponse(
    @SerializedName("d") val d: CheckUserLoginResult? = null
)
