/*
 * Assembles a whole survey with its menu items, input parameters, languages, questions, styles,
 * question groups and sections into one tree of relation values.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.InputParameters
import pl.selvario.echeckme.webservice.model.domain.Survey
import pl.selvario.echeckme.webservice.model.domain.SurveyLanguage

/**
 * Only survey is var; sections is a Set, so entries that are equal by equals are kept once.
 */
data class SurveyRelation(
        var survey: Survey,
        val menuSetItems: List<MenuSetItemsRelation>,
        val inputParameters: List<InputParameters>,
        val surveyLanguages: List<SurveyLanguage>,
        val surveyQuestion: List<SurveyQuestionRelation>,
        val surveyStyles: List<SurveyStyleRelation>,
        val surveyQuestionGroups: List<SurveyQuestionGroupsRelation>,
        val sections: Set<SectionsRelation>
)
