/*
 * Pairs a user ID with that user's e-mail address as one recipient entry, which Gson serializes
 * under "UserId" and "Email"; both fields are nullable.
 */
package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

data class SendNotificationAddDataNotifyEmailData(
        /**
         * ID Użytkownika do powiadomienia
         */
        @SerializedName("UserId")
        var userId: Long? = null,
        /**
         * Email Użytkownika
         */
        @SerializedName("Email")
        var email: String? = null)
