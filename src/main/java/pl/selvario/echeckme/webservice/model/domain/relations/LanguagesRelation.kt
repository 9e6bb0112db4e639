/*
 * Pairs a Languages object with a list of Language entries; data-class equality compares both.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.Language
import pl.selvario.echeckme.webservice.model.domain.Languages

data class LanguagesRelation(
        val languages: Languages,
        val language: List<Language>
)
