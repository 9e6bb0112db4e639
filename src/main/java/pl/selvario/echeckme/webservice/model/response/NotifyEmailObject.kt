/*
 * One Gson-mapped entry pairing a user id with an email address, both null when absent.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifyEmailObject(
    @SerializedName("UserId")
    var userId: Int? = null,
    @SerializedName("Email")
    var email: String? = null
)
