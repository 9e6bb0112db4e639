package pl.selvario.echeckme.components.pager.survey;

import android.util.SparseArray;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.ResponseItem;

/**
 * Receives survey pager events: a finished page, reaching the end, and page changes from the old
 * page index to the new one.
 */
public interface SurveyPagerCallback {
	void onPageCompleted (SparseArray<List<ResponseItem>> results, int currentPosition);

	void onEndReached (SparseArray<List<ResponseItem>> results);

	void onPageChange (int oldIndex, int newIndex, boolean isNextEnabled);
}
