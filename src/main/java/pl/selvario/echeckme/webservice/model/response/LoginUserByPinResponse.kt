/*
 * Maps a PIN login reply's data, status and statusMessage JSON keys through Gson; each key missing
 * from the reply stays null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LoginUserByPinResponse(
        @SerializedName("data")
        val data: LoginUserByPinData? = null,
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("statusMessage")
        val statusMessage: String? = null
)
