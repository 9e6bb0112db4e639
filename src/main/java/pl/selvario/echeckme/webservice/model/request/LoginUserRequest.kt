/*
 * Holds login, password and GUID under Gson key names, with no query-map form.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class LoginUserRequest(
@SerializedName("Login")
var login: String? = null,
@SerializedName("Password")
var password: String? = null,
@SerializedName("Guid")
var guid: String? = null
)
