/*
 * Bundles one question group with its list of items, so both are passed and compared together as a
 * single value.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.QuestionGroup
import pl.selvario.echeckme.webservice.model.domain.QuestionGroupItem

data class SurveyQuestionGroupsRelation(
        val surveyQuestionGroups: QuestionGroup,
        val questionGroupItems: List<QuestionGroupItem>
)
