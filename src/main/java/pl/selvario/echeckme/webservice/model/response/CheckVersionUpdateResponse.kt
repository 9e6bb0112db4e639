package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Application version check response model.
 */
data class CheckVersionUpdateResponse(@SerializedName("d") var d: CheckVersionUpdateResult? = null)
