/*
 * Wraps a single client GUID for an admin login call, sent either as JSON or as a one-entry query
 * map.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class LoginAdminRequest(
@SerializedName("ClientGuid")
var clientGuid: String? = null
) {
    fun getQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["ClientGuid"] = clientGuid.toString()
        return map
    }
}
