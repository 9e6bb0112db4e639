/*
 * Pairs a user ID with that user's phone number as one SMS recipient entry, which Gson serializes
 * under "UserId" and "PhoneNo"; both fields are nullable.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataNotifySMSData(
        /**
         * ID Użytkownika do powiadomienia
         */
        @SerializedName("UserId")
        var userId: Long? = null,
        /**
         * Numer telefonu Użytkownika
         */
        @SerializedName("PhoneNo")
        var phoneNo: String? = null)
