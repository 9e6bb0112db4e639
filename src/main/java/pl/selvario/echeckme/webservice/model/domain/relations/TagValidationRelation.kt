/*
 * Pairs one TagValidation with its expressions and auto-corrections.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.TagValidation
import pl.selvario.echeckme.webservice.model.domain.TagValidationAutoCorrection
import pl.selvario.echeckme.webservice.model.domain.TagValidationExpression

/**
 * Both children are lists, so their order and any duplicates are kept as given.
 */
data class TagValidationRelation(
    val tagValidation: TagValidation,
    val tagValidationExpressions: List<TagValidationExpression>,
    val tagValidationAutoCorrections: List<TagValidationAutoCorrection>,
)
