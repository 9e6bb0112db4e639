/*
 * Single callback fired when a survey answer is supplied.
 */
package pl.selvario.echeckme.fragment.survey_page;

public interface AnswerSuppliedCallback {
    void onAnswerSupplied();
}
