/*
 * Gson-mapped response carrying an account's location list and identity, plus a numeric status
 * that getStatusMessage turns into a localized error text.
 */
package pl.selvario.echeckme.webservice.model.response

import android.content.Context
import com.google.gson.annotations.SerializedName
import pl.selvario.echeckme.R

data class LocationCollection(
        @SerializedName("List")
        val locationObjectList: List<LocationObject>? = null,
        @SerializedName("Status")
        val status: Int? = null,
        @SerializedName("AccountId")
        val accountId: Long? = null,
        @SerializedName("AccountName")
        val accountName: String? = null,
        @SerializedName("AccountGUID")
        val accountGuid: String? = null
) {
        /**
         * The codes 1001 and 1002 match LocationStatus.ACCOUNT_NOT_FOUND and ACCOUNT_BLOCKED; any
         * other value, including null and OK (1), yields the internal server error text.
         */
        fun getStatusMessage(context: Context): String {
                return when (status) {
                        1001 -> context.getString(R.string.locations_account_not_found)
                        1002 -> context.getString(R.string.locations_account_blocked)
                        else -> context.getString(R.string.locations_internal_server_error)
                }
        }
}
