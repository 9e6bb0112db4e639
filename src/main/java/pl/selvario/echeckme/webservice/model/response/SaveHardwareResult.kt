/*
 * Save-hardware outcome parsed by Gson: status code and account id, plus a lookup turning the code
 * into localized text.
 */
package pl.selvario.echeckme.webservice.model.response

import android.content.Context

import com.google.gson.annotations.SerializedName

import pl.selvario.echeckme.R

data class SaveHardwareResult
(
    @SerializedName("Status")
    val status: Int? = null,

    @SerializedName("AccountId")
    val accountId: Long? = null
)
{
    fun getStatusMessage(context: Context): String
    {
        // Codes mirror SaveHardwareStatus; null or any other code gets the generic save-hardware
        // error, same as 1000.
        return when (status)
        {
            1000 -> context.getString(R.string.save_hardware_error)
            1001 -> context.getString(R.string.license_number_limit_reached)
            1002 -> context.getString(R.string.incorrect_account_id)
            else -> context.getString(R.string.save_hardware_error)
        }
    }
}
