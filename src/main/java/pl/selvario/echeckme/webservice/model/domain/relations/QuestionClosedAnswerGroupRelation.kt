/*
 * Pairs one QuestionClosedAnswerGroup with a list of QuestionClosedAnswerGroupLanguage records.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroup
import pl.selvario.echeckme.webservice.model.domain.QuestionClosedAnswerGroupLanguage

/**
 * Only the group is var, so it can be reassigned after construction while the list reference stays
 * fixed.
 */
data class QuestionClosedAnswerGroupRelation(
        var questionClosedAnswerGroups: QuestionClosedAnswerGroup,
        val answerGroups: List<QuestionClosedAnswerGroupLanguage>
)
