/*
 * Groups one answer notification with its PDA, email and SMS notify lists.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.AnswerNotify
import pl.selvario.echeckme.webservice.model.domain.NotifyEmail
import pl.selvario.echeckme.webservice.model.domain.NotifyPDA
import pl.selvario.echeckme.webservice.model.domain.NotifySMS

/**
 * Only notifiesAnswer can be reassigned; the three list references are fixed at construction.
 */
data class AnswerNotifyRelation(
        var notifiesAnswer: AnswerNotify,

        val notifyPDA: List<NotifyPDA>,

        val notifyEmail: List<NotifyEmail>,

        val notifySMS: List<NotifySMS>
)
