/*
 * Holds one task user whose fields Gson fills from the matching capitalised JSON keys.
 */
package pl.selvario.echeckme.webservice.model.domain

import com.google.gson.annotations.SerializedName

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class TaskUser(
        @SerializedName("ID")
        var id: Int? = null,
        @SerializedName("Login")
        var login: String? = null,
        @SerializedName("Email")
        var email: String? = null,
        @SerializedName("MobilePhone")
        var mobilePhone: String? = null,
        var taskDbId: Long? = null

)
