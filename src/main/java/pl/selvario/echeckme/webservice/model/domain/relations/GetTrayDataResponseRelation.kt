/*
 * Holds one GetTrayDataResponse alongside a list of SurveyHeaderRelation and five related sets; as
 * a data class, equality and copy cover all seven properties, and the sets drop equal duplicates.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.GetTrayDataResponse
import pl.selvario.echeckme.webservice.model.domain.SocialMedia

data class GetTrayDataResponseRelation(
        var getTrayDataResponse: GetTrayDataResponse,
        val data: List<SurveyHeaderRelation>,
        val configuration: Set<ConfigurationRelation>,
        val socialMedia: Set<SocialMedia>,
        val validationTables: Set<ValidationTablesRelation>,
        val languages: Set<LanguagesRelation>,
        val tagValidations: Set<TagValidationsRelation>
)
