/*
 * Pairs a configuration with its MultipleSurveysAndSurveysAndActions list; both properties are
 * read-only.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.Configuration

data class ConfigurationRelation(
        val configuration: Configuration,
        val multipleSurveys: List<MultipleSurveysAndSurveysAndActions>
)
