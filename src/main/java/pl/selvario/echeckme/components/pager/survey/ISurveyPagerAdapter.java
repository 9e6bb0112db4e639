/*
 * Contract a survey pager needs from its adapter, keyed by page or section index. It covers
 * section lookup and type checks, page validation and answer extraction, the next section index,
 * reactions to page changes, going back and the keyboard closing, and whether the back and next
 * buttons are visible.
 */
package pl.selvario.echeckme.components.pager.survey;

import java.util.List;

import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.enums.SectionType;

public interface ISurveyPagerAdapter {

    void setLanguage(Language language);

    Section getSection(int sectionIndex);

    int getNextSectionIndex(int sectionIndex);

    boolean isSectionSelectedType(int sectionIndex, SectionType sectionType);

    boolean validate(int sectionIndex);

    List<ResponseItem> getPageResults(int pageIndex);

    void onPreviousQuestion(int pageIndex);

    boolean canGoNext(int pageIndex);

    void onPageChanged(int pageIndex);

    void onKeyboardHidden(int pageIndex);

    boolean isBackButtonVisible(int pageIndex);

    boolean isNextButtonVisible(int pageIndex);

}
