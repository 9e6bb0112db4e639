/*
 * Wraps the login result sent under the JSON key "d"; null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LoginUserResponse(
        @SerializedName("d")
        val d: LoginUserResult? = null
)
