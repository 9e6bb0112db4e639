/*
 * Holds a user id, an app guid and a release number, and flattens them into an ordered string map.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class GetAppLatestVersionsRequest(
        @SerializedName("IAUserID")
        var iAUserID: Int? = null,
        @SerializedName("MobileAppGuid")
        var mobileAppGuid: String? = null,
        @SerializedName("CurrentReleaseNo")
        var currentReleaseNo: Int? = null
){
    /**
     * LinkedHashMap keeps the insertion order; a null field becomes the text "null", so iAUserID =
     * null yields IAUserID -> "null".
     */
    fun getQueryMap(): Map<String, String> {
        val map = LinkedHashMap<String, String>()

        map.put("IAUserID", iAUserID.toString())
        map.put("MobileAppGuid", mobileAppGuid.toString())
        map.put("currentReleaseNo", currentReleaseNo.toString())

        return map
    }
}
