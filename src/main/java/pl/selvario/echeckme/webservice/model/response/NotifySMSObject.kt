/*
 * One Gson-mapped entry pairing a user id with a PhoneNo string, both defaulting to null.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class NotifySMSObject(
    @SerializedName("UserId")
    var userId: Int? = null,
    @SerializedName("PhoneNo")
    var phoneNo: String? = null
)
