/*
 * Holds one summary row's totals: callers add each question's achieved and possible weight with
 * addToCurrent and addToMax, so both sums start at zero and grow only by what is added. Failed
 * critical questions are appended to a list that keeps its insertion order.
 */
package pl.selvario.echeckme.fragment.survey_page.fragment_summary;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the audit summary: a section's achieved and maximum weight, and the critical
 * questions that failed in it (SurveyActivity.getSummaryObjects fills it, SummaryFragment shows it).
 */
public class SummaryObject {

	private String sectionName;
	private float current;
	private float max;
	private boolean critical;
	/**
	 * The list is created once and is final; getCriticalQuestions hands out this same list, so any
	 * change made through it shows here.
	 */
	private final List<String> criticalQuestions = new ArrayList<>();

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public float getCurrent() {
		return current;
	}

	public void addToCurrent(float value) {
		current += value;
	}

	public float getMax() {
		return max;
	}

	public void addToMax(float value) {
		max += value;
	}

	public boolean isCritical() {
		return critical;
	}

	public void setCritical(boolean critical) {
		this.critical = critical;
	}

	public List<String> getCriticalQuestions() {
		return criticalQuestions;
	}

	public void addCriticalQuestion(String question) {
		criticalQuestions.add(question);
	}
}
