/*
 * Carries a client's numeric id, name and GUID string, each null when the JSON omits it.
 */
package pl.selvario.echeckme.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ClientGUIDData(@SerializedName("id") val id: Int? = null,
                          @SerializedName("name") val name: String? = null,
                          @SerializedName("guid") val guid: String? = null
)
