/*
 * Bundles one SurveyStyle with the sets of style parts tied to it, one set per part kind, so a
 * survey's whole look travels as one value.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.StyleBackground
import pl.selvario.echeckme.webservice.model.domain.StyleButton
import pl.selvario.echeckme.webservice.model.domain.StyleLogo
import pl.selvario.echeckme.webservice.model.domain.StyleProgressBar
import pl.selvario.echeckme.webservice.model.domain.StyleQuestion
import pl.selvario.echeckme.webservice.model.domain.StyleSection
import pl.selvario.echeckme.webservice.model.domain.StyleWorkingSpace
import pl.selvario.echeckme.webservice.model.domain.SurveyStyle

/**
 * Equality and hashing cover the style and all seven sets; each set drops duplicates and keeps no
 * guaranteed order.
 */
data class SurveyStyleRelation(
    val surveyStyles: SurveyStyle,
    val styleButton: Set<StyleButton>,
    val styleProgressBar: Set<StyleProgressBar>,
    val styleSection: Set<StyleSection>,
    val styleBackground: Set<StyleBackground>,
    val styleWorkingSpace: Set<StyleWorkingSpace>,
    val styleQuestion: Set<StyleQuestion>,
    val styleLogo: Set<StyleLogo>,
)
