/*
 * Gson-mapped user data: ids, name, role, contact details, login flags and a permissions list.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

/**
 * Unlike the location models, the JSON keys are camelCase and match the property names exactly.
 * Every field is nullable with a null default, so Gson leaves missing keys null. isActive is an
 * Int while isLoginEnabled is a Boolean, so the two flags must be checked differently.
 */
data class LoginUserByPinData(
        @SerializedName("userID")
        val userID: Int? = null,
        @SerializedName("externalID")
        val externalID: Int? = null,
        @SerializedName("userLoginID")
        val userLoginID: String? = null,
        @SerializedName("firstName")
        val firstName: String? = null,
        @SerializedName("lastName")
        val lastName: String? = null,
        @SerializedName("roleID")
        val roleID: Int? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("countryID")
        val countryID: Int? = null,
        @SerializedName("phonePrefix")
        val phonePrefix: String? = null,
        @SerializedName("phoneNumber")
        val phoneNumber: String? = null,
        @SerializedName("isLoginEnabled")
        val isLoginEnabled: Boolean? = null,
        @SerializedName("isActive")
        val isActive: Int? = null,
        @SerializedName("permissions")
        val permissions: List<UserPermissions>? = null
)
