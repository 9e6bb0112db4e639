/*
 * Provides a survey page with no content or answers of its own; the overrides here keep it inert.
 * The factory packs the page inputs into fragment arguments, and when the page is shown it only
 * hides the soft keyboard. It reports no responses, always validates, names no next section and
 * turns off photo and social posting.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.SystemUtils;

public class StartOfTheSurveyFragment extends SurveyPagerFragment {

    /**
     * Stores each parameter in a Bundle under a fixed key so the framework can recreate the page
     * with the same values. The style list is copied because putParcelableArrayList needs an
     * ArrayList.
     */
    public static SurveyPagerFragment newInstance(Section section, Language language, List<SurveyStyle> surveyStyles, int pageIndex, SocialMedia media, boolean isLastPage, boolean isAfterStartPage, int workingSpaceWidth, int workingSpaceHeight, ResponseObject responseObject, int showHomeBtn, SurveyLanguage surveyLanguage, boolean isMultipleSurvey) {
        SurveyPagerFragment pageFragment = new StartOfTheSurveyFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("KEY_PAGE_INDEX", pageIndex);
        arguments.putParcelable("KEY_SECTION", section);
        arguments.putParcelable("KEY_LANGUAGE", language);
        arguments.putParcelable("KEY_SURVEY_LANGUAGE",surveyLanguage);
        arguments.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
        arguments.putParcelable("KEY_SOCIAL_MEDIA", media);
        arguments.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
        arguments.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
        arguments.putBoolean("KEY_IS_AFTER_START_PAGE",isAfterStartPage);
        arguments.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<SurveyStyle>(surveyStyles));
        arguments.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
        arguments.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
        arguments.putBoolean("KEY_MULTIPLE_SURVEY", isMultipleSurvey);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    /**
     * Unlike the image and page-list pages, this one does not follow the keyboard hiding with a
     * call to onKeyboardHidden.
     */
    @Override
    public void onFragmentShown() {
        SystemUtils.hideKeyboard(getActivity(), getView());
    }

    @Override
    protected String getPhotoToPost() {
        return null;
    }

    @Override
    protected boolean shouldRoundButtons() {
        return false;
    }

    @Override
    protected String getPostContent() {
        return null;
    }

    @Override
    protected boolean usesFacebook() {
        return false;
    }

    @Override
    protected boolean usesTwitter() {
        return false;
    }

    @Override
    public void onKeyboardHidden() {}

    /**
     * Language changes are ignored: the language field is not updated and onLanguageSet is not
     * called.
     */
    @Override
    public void setLanguage(Language language) {
    }

    /**
     * No answers are collected here, so the result is an immutable empty list.
     */
    @Override
    public List<ResponseItem> getPageResults() {
        return Collections.emptyList();
    }

    /**
     * Always true, so this page never holds back navigation.
     */
    @Override
    public boolean validateAnswer() {
        return true;
    }

    @Override
    public void onAnswerSupplied() {}

    @Override
    public boolean notifyAboutAnswerSupplied() {
        return false;
    }

    @Override
    public void loadPhoto(String filepath, boolean isLandsCape) {

    }

    @Override
    public void hideGUIElements() {

    }

    @Override
    public void focusOnNextView(AnswerViewTV answerViewTV) {

    }

    /**
     * -1 here names no next section.
     */
    @Override
    public long getNextSectionId() {
        return -1;
    }

}
