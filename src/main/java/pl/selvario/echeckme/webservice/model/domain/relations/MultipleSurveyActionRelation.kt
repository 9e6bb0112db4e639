/*
 * Pairs one MultipleSurveyAction with a TaskStatusIcon list; MultipleSurveysAndSurveysAndActions
 * nests these pairs as its actions list.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.MultipleSurveyAction
import pl.selvario.echeckme.webservice.model.domain.TaskStatusIcon

data class MultipleSurveyActionRelation(
        val multipleSurveyAction: MultipleSurveyAction,
        val taskStatusIcon: List<TaskStatusIcon>
)
