/*
 * Shows one closed question as a page of answer buttons in the survey pager. The question comes
 * from the fragment arguments and is rendered by a SingleAnswerButtonsView, whose answers are
 * restored either from saved instance state or from the answers already stored in the response
 * object. When the view reports an answer, onAnswerSupplied uses the question's required flag and
 * the section's auto-confirm setting to decide whether to reveal the next button or tell the pager
 * callback to move on. canGoNext, validateAnswer, getPageResults and getNextSectionId all read the
 * same answer view; getNextSectionId needs onCreateView to have run first.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.survey.SingleAnswerButtonsView;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.SystemUtils;

public class ClosedQuestionButtonsFragment extends SurveyPagerFragment {

    /**
     * Bundle keys for the answer view's saved state, the auto-redirect flag and the question
     * argument.
     */
    private static final String KEY_ANSWER_VIEW_STATE = "KEY_ANSWER_VIEW_STATE";
    private static final String KEY_SIS_AUTOMATICALLY_REDIRECTED = "KEY_SIS_AUTOMATICALLY_REDIRECTED";
    private static final String KEY_SURVEY_QUESTION = "KEY_SURVEY_QUESTION";

    private TextView tvSection;
    private SurveyQuestion question;
    private AnswerViewTV answerView;

    /**
     * Set the first time an optional question in an auto-confirm real section is fully answered,
     * so the pager is told to advance only once; saved and restored across recreation.
     */
    private boolean automaticallyRedirected;

    /**
     * Only KEY_SURVEY_QUESTION is read in this class. Fields used below, such as section,
     * language, responseObject and workingSpaceHeight, come from SurveyPagerFragment.
     */
    public static ClosedQuestionButtonsFragment newInstance(Section section, SurveyQuestion surveyQuestion, Language language,
                                                            List<SurveyStyle> surveyStyles, int workingSpaceHeight, int pageIndex, boolean isLastPage, boolean isAfterStartPage,
                                                            int workingSpaceWidth, ResponseObject responseObject, int showHomeBtn, SurveyLanguage surveyLanguage) {
        ClosedQuestionButtonsFragment fragment = new ClosedQuestionButtonsFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_PAGE_INDEX", pageIndex);
        args.putParcelable("KEY_SECTION", section);
        args.putParcelable("KEY_LANGUAGE", language);
        args.putParcelable("KEY_SURVEY_LANGUAGE", surveyLanguage);
        args.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
        args.putParcelable(KEY_SURVEY_QUESTION, surveyQuestion);
        args.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
        args.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
        args.putBoolean("KEY_IS_AFTER_START_PAGE", isAfterStartPage);
        // The styles are copied into an ArrayList because Bundle stores parcelable lists only as
        // ArrayList; a null list throws a NullPointerException here.
        args.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<>(surveyStyles));
        args.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
        args.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
        fragment.setArguments(args);
        return fragment;
    }

    public ClosedQuestionButtonsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            question = args.getParcelable(KEY_SURVEY_QUESTION);
        }
        if (savedInstanceState != null) {
            // Restoring the flag stops a recreated page from auto-advancing a second time.
            automaticallyRedirected = savedInstanceState.getBoolean(KEY_SIS_AUTOMATICALLY_REDIRECTED);
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_one_question_no_sv, null);
        LinearLayout workingSpaceView = rootView.findViewById(R.id.linearLayoutContainer);
        LinearLayout outerContainer = rootView.findViewById(R.id.linearLayoutOuterContainer);
        SurveyStyle style = getSurveyStyle();
        // With no style, the answer view receives a null question style and no working-space
        // styling.
        StyleQuestion styleQuestion = null;
        boolean styleWorkingSpaceVisible = false;
        if (style != null) {
            styleQuestion = style.getStyleQuestion();
            styleWorkingSpaceVisible = style.hasStyleWorkingSpace();
        }
        boolean isLandscape = SystemUtils.isLandscape(getActivity());
        // The view is told whether the page is being created fresh, the same condition used below
        // to choose where its answers come from.
        answerView = new SingleAnswerButtonsView(getActivity(), question, styleQuestion, language, styleWorkingSpaceVisible,
                isLandscape, this, savedInstanceState == null, workingSpaceHeight);
        workingSpaceView.addView((View) answerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // A hidden question still has a view, so its state is saved and restored and
        // getPageResults still reads its response items, but it takes no space.
        if (question.isHidden()) {
            answerView.setVisibility(View.GONE);
        }
        // Saved view state takes precedence over the stored response object, so answers changed
        // before a configuration change are not replaced by the stored ones.
        if (savedInstanceState != null) {
            answerView.restoreState((Parcelable) savedInstanceState.getParcelable(KEY_ANSWER_VIEW_STATE));
        } else if (responseObject != null) {
            answerView.restoreState(responseObject.getResponseItemsForQuestionId(answerView.getQuestionId()));
        }
        onViewCreated(outerContainer, false);
        TextView tvSection = rootView.findViewById(R.id.tvSectionName);
        // Only real sections show their name; otherwise the header is hidden and the field is not
        // assigned, which makes setLanguage skip refreshing it.
        if (section.isRealSection()) {
            this.tvSection = tvSection;
        } else {
            tvSection.setVisibility(View.GONE);
        }
        setTVSectionText(this.tvSection, style);
        setStyles(outerContainer, this.tvSection, style, workingSpaceHeight);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Parcelable parcelable = answerView.getState();
        outState.putParcelable(KEY_ANSWER_VIEW_STATE, parcelable);
        outState.putBoolean(KEY_SIS_AUTOMATICALLY_REDIRECTED, automaticallyRedirected);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAnswerSupplied() {
        // Ignored until the section, answer view, pager callback and question are all available.
        if (section == null || answerView == null || pagerFragmentCallback == null || question == null) {
            return;
        }
        // Required question: a full answer, including any required comments, shows the next button
        // and notifies the pager; an incomplete answer with a visible comment field only shows the
        // next button, so the user moves on manually.
        if (question.isRequired()) {
            if (answerView.isAnswerAndCommentsSupplied()) {
                buttonsNavView.setBtnNextVisibility(true);
                pagerFragmentCallback.onAnswerSupplied();
            } else if (answerView.isCommentVisible()) {
                buttonsNavView.setBtnNextVisibility(true);
            }
        } else {
            // Optional question in a real section: it advances automatically only when the section
            // is auto-confirm and has not already advanced, so a later answer change after the
            // first auto-advance is ignored.
            if (section.isRealSection()) {
                if (!section.isAutoConfirm() || automaticallyRedirected) {
                    return;
                }
                if (answerView.isAnswerAndCommentsSupplied()) {
                    automaticallyRedirected = true;
                    pagerFragmentCallback.onAnswerSupplied();
                }
            } else if (answerView.isAnswerAndCommentsSupplied()) {
                pagerFragmentCallback.onAnswerSupplied();
            }
        }
    }

    @Override
    public boolean validateAnswer() {
        // False before the view exists.
        return answerView != null && answerView.validateAnswer();
    }

    @Override
    public void setLanguage(Language language) {
        this.language = language;
        if (answerView != null) {
            answerView.setLanguage(language);
        }
        // tvSection is assigned only for real sections, so other pages have no header to refresh.
        if (section != null && tvSection != null) {
            setTVSectionText(tvSection, getSurveyStyle());
        }
        onLanguageSet();
    }

    @Override
    public List<ResponseItem> getPageResults() {
        // Before the view exists the page contributes no response items.
        if (answerView != null) {
            return answerView.getResponseItems();
        }
        return Collections.emptyList();
    }

    @Override
    public boolean canGoNext() {
        // Example: a required question with no default answer and nothing selected gives false ||
        // false || false and blocks navigation; a default answer or an optional question lets the
        // pager move on unanswered.
        if (question != null) {
            boolean answered = answerView != null && answerView.isAnswerSupplied();
            boolean required = question.isRequired();
            boolean containsEmpty = question.hasDefaultAnswer();
            return answered || containsEmpty || !required;
        }
        // Without a question, navigation is never blocked.
        return true;
    }

    @Override
    public long getNextSectionId() {
        // The branching target comes from the answer view and is read without a null check, so
        // this must only be called after onCreateView.
        return answerView.getNextSectionIdFromBranching();
    }

    @Override
    protected String getPhotoToPost() {
        return null;
    }

    @Override
    protected String getPostContent() {
        return null;
    }

    @Override
    public void onFragmentShown() {
        // Answer buttons need no typing, so the keyboard is hidden when the page appears.
        SystemUtils.hideKeyboard(getActivity(), getView());
    }

    /**
     * This page has no text field, keyboard-driven layout or photo, so these hooks do nothing.
     */
    @Override
    public void focusOnNextView(final AnswerViewTV v) {

    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    protected boolean shouldRoundButtons() {
        return true;
    }

    @Override
    public void hideGUIElements() {

    }

    @Override
    public void loadPhoto(String photoUri, boolean isResponsePhoto) {

    }

    @Override
    public boolean notifyAboutAnswerSupplied() {
        return true;
    }

    @Override
    protected boolean usesFacebook() {
        return false;
    }

    @Override
    protected boolean usesTwitter() {
        return false;
    }
}
