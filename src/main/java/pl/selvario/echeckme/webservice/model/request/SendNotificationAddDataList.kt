package pl.selvario.echeckme.webservice.model.request

import com.google.gson.annotations.SerializedName

/**
 * Lista wiadomości do wysłania
 */
data class SendNotificationAddDataList(
    /**
     * Treść wiadomości
     */
        @SerializedName("Message")
        var message: String? = null,
    /**
     * Grupa i lista użytkowników do powiadomienia e-mail
     * UWAGA!: Obiekt NotifyEmail może nie zawierać żadnych użytkowników, jeżeli nie chcemy ich powiadomić e-mailem.
     */
        @SerializedName("NotifyEmail")
        var notifyEmail: SendNotificationAddDataNotifyEmail? = null,
    /**
     * Grupa i lista użytkowników do powiadomienia sms
     * UWAGA!: Obiekt NotifySMS może nie zawierać żadnych użytkowników, jeżeli nie chcemy ich powiadomić sms.
     */
        @SerializedName("NotifySMS")
        var notifySMS: SendNotificationAddDataNotifySMS? = null,
    /**
     * ID udzielonej odpowiedzi
     */
        @SerializedName("AnswerId")
        var answerId: Long? = null,
    /**
     * ID pytania dla którego otrzymaliśmy złą ocenę
     */
        @SerializedName("SurveyQuestionId")
        var surveyQuestionId: Long? = null,
    /**
     * Data wystąpienia zdarzenia w formacie: YYYY-MM-DDTHH:MM:SS
     */
        @SerializedName("Date")
        var date: String? = null)
