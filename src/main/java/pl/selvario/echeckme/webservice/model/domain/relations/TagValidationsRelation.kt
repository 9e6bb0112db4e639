/*
 * Nests each TagValidationRelation under one TagValidations, giving a two-level tree.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.TagValidations

data class TagValidationsRelation(
    val tagValidations: TagValidations,
    val tagValidation: List<TagValidationRelation>,
)
