/*
 * Groups a MultipleSurveys object with a MultipleSurvey list and a list of
 * MultipleSurveyActionRelation pairs, each holding an action and its icons.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.MultipleSurvey
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys

data class MultipleSurveysAndSurveysAndActions(
        val multipleSurveys: MultipleSurveys,
        val surveys: List<MultipleSurvey>,
        val actions: List<MultipleSurveyActionRelation>
)
