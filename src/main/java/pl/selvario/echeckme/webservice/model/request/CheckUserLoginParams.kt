/*
 * Gson request parameters pairing an optional login, null by default, with a required serial
 * number.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class CheckUserLoginParams(
        @SerializedName("Login")
        var login: String? = null,
        @SerializedName("SerialNo")
        var serialNo: String
)
