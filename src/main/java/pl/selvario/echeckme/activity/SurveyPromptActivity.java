/*
 * Reads the section, language, validation data and flags from its Intent, sizes the dialog as a
 * square from the passed height, and builds one prompt view per section question in a scrolling
 * list. Each button sets a result code and finishes. Back returns at once, the save buttons appear
 * only when allowed, and end/cancel first validates every prompt and then returns their response
 * items. Each prompt's state survives recreation in a SparseArray keyed by question id; it is
 * saved in onSaveInstanceState and restored after onCreate has rebuilt the views. The
 * AnswerViewTVCallback methods do nothing here.
 */
package pl.selvario.echeckme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerView;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropDownSearchView;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropdownView;
import pl.selvario.echeckme.components.views.question.prompt.PromptImageView;
import pl.selvario.echeckme.components.views.question.prompt.PromptOpenQuestionView;
import pl.selvario.echeckme.components.views.question.prompt.PromptQuestionView;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.utils.SystemUtils;

/**
 * Dialog-style end prompt of a survey (started by SurveyActivity with request 22). It shows the
 * prompt questions of the passed section (none when the section is null) and returns the choice:
 * 1 back to the survey, 2 end (ending prompt) or 3 cancel, both with the prompt answers under
 * KEY_EXTRA_RESPONSE_ITEMS, 4 save as partial, 5 save and pause the timer.
 * MultipleSurveysPromptActivity is its twin for the multiple-survey board.
 */
public class SurveyPromptActivity extends AbstractActivity implements AnswerViewTVCallback {

    public static final String KEY_EXTRA_RESPONSE_ITEMS = "KEY_EXTRA_RESPONSE_ITEMS";

    /**
     * The codes start at 1, so none equals RESULT_CANCELED (0) or RESULT_OK (-1).
     */
    public static final int RESULT_CODE_BACK_SELECTED = 1;
    public static final int RESULT_CODE_END_SURVEY_SELECTED = 2;
    public static final int RESULT_CODE_CANCEL_SURVEY_SELECTED = 3;
    public static final int RESULT_CODE_SAVE_SURVEY_SELECTED = 4;
    public static final int RESULT_CODE_SAVE_AND_PAUSE_SELECTED = 5;

    /**
     * Share of the passed height used for each side of the dialog; for example, a height of 1000
     * px gives a 950 × 950 dialog.
     */
    private static final double HEIGHT_PERCENT = 0.95;
    /**
     * Bundle key for the per-question view states; the question ids are the keys inside the
     * SparseArray.
     */
    private static final String KEY_SIS_STATES_MAP = "KEY_SIS_STATES_MAP";

    /**
     * Null when the caller passes no section; then no prompts are built and end/cancel returns
     * without data.
     */
    private Section section;
    private boolean ending;
    private int languageId;
    private ValidationTables validationTables;
    private TagValidationCollection tagValidationCollection;

    private ScrollView scrollView;
    /**
     * Stays null when there are no prompt questions; every method that uses it checks for null
     * first.
     */
    private List<PromptQuestionView> answerViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_survey_prompt);

        final Intent intent = getIntent();
        section = SurveyPromptActivityIntent.getSectionVO(intent);
        ending = SurveyPromptActivityIntent.isEnding(intent);
        languageId = SurveyPromptActivityIntent.getLanugageId(intent);
        validationTables = SurveyPromptActivityIntent.getValidationTables(intent);
        tagValidationCollection = SurveyPromptActivityIntent.getTagValidationCollection(intent);
        // These four flags are read once and only decide which save buttons are shown.
        final boolean canBeSaved = SurveyPromptActivityIntent.getCanBeSaved(intent);
        final boolean draftMode = SurveyPromptActivityIntent.isDraftMode(intent);
        final boolean trainingMode = SurveyPromptActivityIntent.isTrainingMode(intent);
        final boolean hasTask = SurveyPromptActivityIntent.hasTask(intent);

        final View llSurveyPrompt = findViewById(R.id.llSurveyPrompt);
        // The cast truncates, and a height of 0 or less gives a size of 0 or less, in which case
        // the layout keeps its own size.
        final int dialogSize = (int) (SurveyPromptActivityIntent.getHeight(intent) * HEIGHT_PERCENT);
        if (dialogSize > 0) {
            llSurveyPrompt.setLayoutParams(new FrameLayout.LayoutParams(dialogSize, dialogSize));
        }
        ((TextView) findViewById(R.id.tvName)).setText(SurveyPromptActivityIntent.getName(intent));
        scrollView = findViewById(R.id.svPrompts);

        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns no data and skips validating the prompts.
                setResult(RESULT_CODE_BACK_SELECTED);
                finish();
            }
        });

        final Button btnCancelSurvey = findViewById(R.id.btnCancelSurvey);
        // The same button ends or cancels depending on ending; onEndOrCancelClicked picks the
        // matching result code.
        btnCancelSurvey.setText(ending ? R.string.dialog_survey_prompt_end : R.string.dialog_survey_prompt_cancel);
        btnCancelSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEndOrCancelClicked();
            }
        });

        // Saving follows the same rule as the multiple-survey prompt; pausing is offered for task
        // forms, whose timer runs against an estimate.
        final Button btnSaveSurvey = findViewById(R.id.btnSaveSurvey);
        final Button btnSavePauseSurvey = findViewById(R.id.btnSavePauseSurvey);
        // Both save buttons are hidden when the survey cannot be saved or runs in training or
        // draft mode; otherwise save is wired, and save-and-pause is wired only when a task is
        // attached and hidden otherwise.
        if (!canBeSaved || trainingMode || draftMode) {
            btnSaveSurvey.setVisibility(View.GONE);
            btnSavePauseSurvey.setVisibility(View.GONE);
        } else {
            btnSaveSurvey.setOnClickListener(resultOnClick(RESULT_CODE_SAVE_SURVEY_SELECTED));
            if (hasTask) {
                btnSavePauseSurvey.setOnClickListener(resultOnClick(RESULT_CODE_SAVE_AND_PAUSE_SELECTED));
            } else {
                btnSavePauseSurvey.setVisibility(View.GONE);
            }
        }

        // Prompts must exist before restoreStates runs, because saved states are matched to the
        // built views by question id.
        buildPrompts((LinearLayout) findViewById(R.id.llPrompts), dialogSize);

        if (savedInstanceState != null) {
            restoreStates(savedInstanceState.getSparseParcelableArray(KEY_SIS_STATES_MAP));
        }
        SystemUtils.hideKeyboard(this, getCurrentFocus());
    }

    /**
     * Builds a listener that only sets the given code and finishes with no result data; both save
     * buttons use it.
     */
    private View.OnClickListener resultOnClick(final int resultCode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(resultCode);
                finish();
            }
        };
    }

    /**
     * Every prompt is validated; the first invalid one is scrolled to. When all are valid the
     * result (end or cancel) carries their response items.
     */
    private void onEndOrCancelClicked() {
        // validateAnswer runs on every view even after one fails; only the first failing view is
        // kept, for scrolling.
        PromptQuestionView invalidAnswerView = null;
        if (answerViews != null) {
            for (PromptQuestionView answerView : answerViews) {
                if (!answerView.validateAnswer() && invalidAnswerView == null) {
                    invalidAnswerView = answerView;
                }
            }
        }
        if (invalidAnswerView != null) {
            // Scrolls to the invalid view's top offset within its parent and returns, leaving the
            // dialog open with no result set.
            scrollView.scrollTo(0, invalidAnswerView.getTop());
            return;
        }

        final int resultCode = ending ? RESULT_CODE_END_SURVEY_SELECTED : RESULT_CODE_CANCEL_SURVEY_SELECTED;
        // With no prompts, setResult gets no data, so the caller receives a null data Intent.
        if (answerViews == null || answerViews.isEmpty()) {
            setResult(resultCode);
        } else {
            final ArrayList<ResponseItem> responseItems = new ArrayList<>();
            for (PromptQuestionView answerView : answerViews) {
                // Items from all prompts are joined in display order into one list under
                // KEY_EXTRA_RESPONSE_ITEMS.
                responseItems.addAll(answerView.getResponseItems());
            }
            final Intent data = new Intent();
            data.putParcelableArrayListExtra(KEY_EXTRA_RESPONSE_ITEMS, responseItems);
            setResult(resultCode, data);
        }
        finish();
    }

    private void buildPrompts(LinearLayout llPrompts, int dialogSize) {
        // Returns early and leaves answerViews null; onEndOrCancelClicked, restoreStates and
        // onSaveInstanceState all allow for that.
        if (section == null || section.getSurveyQuestions() == null || section.getSurveyQuestions().isEmpty()) {
            return;
        }
        final List<SurveyQuestion> questions = section.getSurveyQuestions();
        // A null table list means no prompt gets a validation table.
        final List<ValidationTable> tables = validationTables != null ? validationTables.getValidationTables() : null;
        answerViews = new ArrayList<>(questions.size());
        final LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        answerParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.prompts_margin);

        for (int i = 0; i < questions.size(); i++) {
            final SurveyQuestion question = questions.get(i);
            // The translation is dereferenced directly, so each question needs a translation for
            // languageId.
            final String questionText = question.getQuestionTranslationByLanguageId(languageId).getText();
            final ValidationTable validationTable = tables != null && question.getPromptValidationTableId() != null
                    ? ValidationTables.getValidationTableById(tables, question.getPromptValidationTableId()) : null;
            // True only for the final question; every view type receives it.
            final boolean last = i == questions.size() - 1;
            final boolean imageList = question.isPromptDisplayTypeImageList();
            final PromptQuestionView view;
            // Image-list prompts reuse the dropdown view with imageList set; any display type not
            // matched below becomes an open question.
            if (question.isPromptDisplayTypeDropDown() || imageList) {
                view = new PromptDropdownView(this, null, question, question.remembersPrompts(), questionText, validationTable, imageList, last, null, -1, -1, null, false, null);
            } else if (question.isPromptDisplayTypeDropDownSearch()) {
                view = new PromptDropDownSearchView(this, null, question, question.remembersPrompts(), questionText, validationTable, last, this, null, -1, -1, null, null, false);
            } else if (question.isPromptDisplayTypeImage()) {
                view = new PromptImageView(this, question, question.remembersPrompts(), questionText, validationTable, last, null, -1, -1, null);
            } else {
                // Open questions get the validation table only for standard prompts, but they
                // always get the tag validation collection.
                view = new PromptOpenQuestionView(this, question, question.isStandardPrompt() ? validationTable : null, questionText,
                        tagValidationCollection, question.remembersPrompts(), last, this, null, -1, -1, null, null);
            }
            if (dialogSize > 0) {
                // Text scales with the dialog; for example, a 950 px dialog gives a size of 28.5
                // for both question and answer text.
                view.setTVQuestionTextSize(0.03f * dialogSize);
                view.setAnswerTextSize(0.03f * dialogSize);
            }
            if (question.isHidden()) {
                // Hidden prompts are still added, validated and included in the returned items;
                // only their display is suppressed.
                view.setVisibility(View.GONE);
            }
            llPrompts.addView(view, answerParams);
            answerViews.add(view);
        }
    }

    private void restoreStates(SparseArray<Parcelable> statesMap) {
        if (statesMap != null && answerViews != null) {
            for (AnswerView answerView : answerViews) {
                // A view whose question id has no saved entry keeps the fresh state it was built
                // with.
                Parcelable state = statesMap.get(answerView.getQuestionId());
                if (state != null) {
                    answerView.restoreState(state);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (answerViews != null) {
            SparseArray<Parcelable> statesMap = new SparseArray<>(answerViews.size());
            for (AnswerView answerView : answerViews) {
                // Two prompts with the same question id would share one entry, with the later
                // view's state overwriting the earlier one.
                statesMap.put(answerView.getQuestionId(), answerView.getState());
            }
            outState.putSparseParcelableArray(KEY_SIS_STATES_MAP, statesMap);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * These callbacks are empty: the prompt dialog neither moves focus between prompts nor reacts
     * to answers or keyboard events.
     */
    @Override
    public void focusOnNextView(AnswerViewTV answerView) {
    }

    @Override
    public boolean notifyAboutAnswerSupplied() {
        return false;
    }

    @Override
    public void onKeyboardHidden() {
    }

    @Override
    public void onActionPerformed() {
    }

    @Override
    public void onAnswerSupplied() {
    }
}
