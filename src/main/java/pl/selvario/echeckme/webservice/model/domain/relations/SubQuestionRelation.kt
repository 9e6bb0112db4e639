/*
 * Pairs one SubQuestion with its list of SubQuestionTranslation records.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.SubQuestion
import pl.selvario.echeckme.webservice.model.domain.SubQuestionTranslation

/**
 * Both properties are val, so neither reference can be reassigned after construction.
 */
data class SubQuestionRelation(
        val subQuestion: SubQuestion,
        val subQuestionTranslation: List<SubQuestionTranslation>
)
