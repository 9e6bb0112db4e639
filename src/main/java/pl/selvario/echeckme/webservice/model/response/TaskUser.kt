/*
 * Gson model of a user, mapped from PascalCase JSON keys; any key absent from the JSON leaves its
 * field null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class TaskUser (

    @SerializedName("Id")
    val id: Long? = null,

    @SerializedName("Login")
    val login: String? = null,

    @SerializedName("Email")
    val email: String? = null,

    @SerializedName("MobilePhone")
    val mobilePhone: String? = null
)
