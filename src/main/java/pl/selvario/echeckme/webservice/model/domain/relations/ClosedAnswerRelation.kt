/*
 * Bundles a closed answer with its translations and notifications.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.ClosedAnswer
import pl.selvario.echeckme.webservice.model.domain.Translation

/**
 * answerNotify is a Set, so notification relations equal under data-class equality appear once.
 */
data class ClosedAnswerRelation(
        var closedAnswers: ClosedAnswer,

        val translations: List<Translation>,

        val answerNotify: Set<AnswerNotifyRelation>
)
