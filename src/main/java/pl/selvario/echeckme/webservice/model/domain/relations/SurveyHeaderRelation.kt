/*
 * Pairs one SurveyHeader with its list of InputParameters records.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.InputParameters
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

/**
 * Data class equality compares the header and the whole parameter list.
 */
data class SurveyHeaderRelation(
        val surveyHeader: SurveyHeader,
        val inputParameters: List<InputParameters>
)
