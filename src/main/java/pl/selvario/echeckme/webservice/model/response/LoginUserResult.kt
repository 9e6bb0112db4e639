/*
 * Holds the result of a login as Gson reads it from the capitalised keys in each annotation, so
 * renaming a Kotlin property keeps parsing intact; missing keys leave null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class LoginUserResult(
        @SerializedName("Status")
        val status: Int? = null,
        @SerializedName("UserId")
        val userId: Long? = null,
        @SerializedName("AccountId")
        val accountId: Int? = null,
        @SerializedName("UserPermissions")
        val userPermissions: Int? = null,
        @SerializedName("Login")
        val login: String? = null,
        @SerializedName("IRUserID")
        val irUserID: Long? = null
)
