/*
 * Carries company, app and PIN code values for a PIN login, sent either under Gson names or as
 * query parameters.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class LoginUserByPinRequest(
@SerializedName("CompanyGuid")
var companyGuid: String? = null,
@SerializedName("AppGuid")
var appGuid: String? = null,
@SerializedName("PinCode")
var pinCode: String? = null
) {
    fun getQueryMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // A null field is sent as the string "null".
        map["CompanyGuid"] = companyGuid.toString()
        map["AppGuid"] = appGuid.toString()
        map["PinCode"] = pinCode.toString()

        return map
    }
}
