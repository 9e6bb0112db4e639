/*
 * Receives notices from question views: an answer with its dependent question id and old answer,
 * or an order-number selection.
 */
package pl.selvario.echeckme.components.views.question;

import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;

public interface AnswerPromptCallback {

	void onAnswerSuppliedPromptWithDependency(SurveyQuestion selectedQuestion, Long dependentQuestionId, String oldAnswer);

	void onSelectOrderNo(String language, Float firstPartVal, Integer position);
}
