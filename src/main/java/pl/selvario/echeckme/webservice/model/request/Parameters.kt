/*
 * Describes a device to the web service: serial number, location, model, system version, screen
 * details, and numeric type, account and app-type codes, all optional and serialized by Gson.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class Parameters(
@SerializedName("SerialNo")
var serialNo: String? = null,
@SerializedName("LocationId")
var locationId: Int? = null,
@SerializedName("Model")
var model: String? = null,
@SerializedName("SysVer")
var sysVer: String? = null,
@SerializedName("ScreenRatio")
var screenRatio: String? = null,
@SerializedName("ScreenResolution")
var screenResolution: String? = null,
@SerializedName("Type")
var type: Int? = null,
@SerializedName("AccountId")
var accountId: Int? = null,
@SerializedName("AppType")
var appType: Int? = null)
