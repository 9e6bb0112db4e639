/*
 * Bundles one Section with its SectionLanguage list and sets of StyleBackground and StyleLogo
 * records.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.Section
import pl.selvario.echeckme.webservice.model.domain.SectionLanguage
import pl.selvario.echeckme.webservice.model.domain.StyleBackground
import pl.selvario.echeckme.webservice.model.domain.StyleLogo

/**
 * The style fields are Sets, so equal entries appear once, while languages form an ordered List.
 */
data class SectionRelation(
        val section: Section,
        val sectionLanguages: List<SectionLanguage>,
        val sectionStyleBackground: Set<StyleBackground>,
        val sectionStyleLogo: Set<StyleLogo>
)
