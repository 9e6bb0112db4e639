/*
 * Carries app, version and client identifiers for a web-app instances call, usable as a JSON body
 * or as a flattened query map.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetWebAppInstancesRequest(
@SerializedName("AppGuid")
var appGuid: String? = null,
@SerializedName("MobileAppVersionNo")
var mobileAppVersionNo: Int? = null,
@SerializedName("IAClientID")
var iAClientID: Int? = null
) {
    fun getQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Unset fields become the literal text "null"; they are never omitted.
        map["AppGuid"] = appGuid.toString()
        map["MobileAppVersionNo"] = mobileAppVersionNo.toString()
        map["IAClientID"] = iAClientID.toString()
        return map
    }
}
