package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * Application version check response result model.
 */
data class CheckVersionUpdateResult(@SerializedName("Versions") var versions: ArrayList<Versions>? = null,
                                    @SerializedName("StatusId") var statusId: Int? = null,
                                    @SerializedName("StatusMessage") var statusMessage: String? = null)
