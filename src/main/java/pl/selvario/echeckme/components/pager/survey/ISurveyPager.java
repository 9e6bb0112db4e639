/*
 * Navigation and state contract for a survey pager. Callers set the language, callback and stored
 * answers, move next, back or home, and read back answers per page index and the visited-page
 * history for saving.
 */
package pl.selvario.echeckme.components.pager.survey;

import android.util.SparseArray;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;

public interface ISurveyPager {

    void setLanguage(Language language);

    void setCallback(SurveyPagerCallback callback);

    void setResults(SparseArray<List<ResponseItem>> results);

    SparseArray<List<ResponseItem>> getResults();

    void nextPage();

    void previousPage();

    void homePage();

    void onKeyboardHidden();

    List<Integer> getPagesHistory();

    void setPagesHistory(List<Integer> pageHistory);

}
