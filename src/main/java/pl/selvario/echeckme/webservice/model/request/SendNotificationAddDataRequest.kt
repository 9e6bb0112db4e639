/*
 * Nests the non-null parameters object under the top-level JSON key "Parameters".
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataRequest(
        @SerializedName("Parameters")
        var parameters: SendNotificationAddDataParameters
)
