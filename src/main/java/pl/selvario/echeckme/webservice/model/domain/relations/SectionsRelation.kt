/*
 * Pairs a Sections record with its nested SectionRelation list, forming a two-level tree.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.Sections

data class SectionsRelation(
        val sections: Sections,
        val section: List<SectionRelation>
)
