/*
 * Lets the host activity supply the section scores for the summary table.
 */
package pl.selvario.echeckme.fragment.survey_page.fragment_summary;

import java.util.List;

public interface SummaryFragmentCallback {
	List<SummaryObject> getSummaryObjects();
}
