/*
 * Groups one survey question with its translations, sub-questions, closed answers, comment
 * languages and answer groups as one value.
 */
package pl.selvario.echeckme.webservice.model.domain.relations

import pl.selvario.echeckme.webservice.model.domain.QuestionCommentLanguage
import pl.selvario.echeckme.webservice.model.domain.QuestionTranslation
import pl.selvario.echeckme.webservice.model.domain.SurveyQuestion

/**
 * Only surveyQuestion is var, so it can be swapped in place while the list references stay fixed.
 */
data class SurveyQuestionRelation(
        var surveyQuestion: SurveyQuestion,
        val questionTranslation: List<QuestionTranslation>,
        val subQuestions: List<SubQuestionRelation>,
        val closedAnswers: List<ClosedAnswerRelation>,
        val questionCommentLanguages: List<QuestionCommentLanguage>,
        val questionClosedAnswerGroups: List<QuestionClosedAnswerGroupRelation>
)
