/*
 * Shows a square, dialog-like screen that may hold a password prompt, and reports the user's
 * choice back to the caller as an activity result. onCreate reads the launch extras into fields,
 * builds the prompt views into answerViews, restores their saved states, and then sizes every view
 * as a fraction of the passed height. Each button finishes the activity with its own result code.
 * The close button first validates every prompt, and when prompts exist it returns their response
 * items in the result Intent. Several touch paths hide the keyboard, and touches outside the
 * window are swallowed.
 */
package pl.selvario.echeckme.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerView;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.prompt.PromptPasswordView;
import pl.selvario.echeckme.components.views.question.prompt.PromptQuestionView;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class MultipleSurveysPromptActivity extends AbstractActivity implements AnswerViewTVCallback {

    /**
     * Extra key under which getPromptResponseItemsIntent returns the collected response items to
     * the caller.
     */
    public static final String KEY_EXTRA_RESPONSE_ITEMS = "KEY_EXTRA_RESPONSE_ITEMS";

    /**
     * Result codes passed to setResult. They start at 1, so none collides with Android's RESULT_OK
     * (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_BACK_SELECTED = 1;
    public static final int RESULT_CODE_END_SURVEY_SELECTED = 2;
    public static final int RESULT_CODE_CANCEL_SURVEY_SELECTED = 3;
    public static final int RESULT_CODE_SAVE_SURVEY_SELECTED = 4;
    public static final int RESULT_CODE_CLEAR_PROMPTS_SELECTED = 5;
    public static final int RESULT_CODE_CHANGE_WORK_MODE = 6;

    /**
     * Fraction of the launch height that changeSizes uses as both the width and the height of the
     * square dialog.
     */
    private static final double HEIGHT_PERCENT = 0.95;

    /**
     * Bundle key for the SparseArray of prompt view states, keyed by question id.
     */
    private static final String KEY_SIS_STATES_MAP = "KEY_SIS_STATES_MAP";

    private Section section;
    /**
     * When true, the close button finishes with RESULT_CODE_END_SURVEY_SELECTED; otherwise it
     * finishes with RESULT_CODE_CANCEL_SURVEY_SELECTED.
     */
    private boolean ending;
    private int languageId;
    private String name;
    private String password;
    /**
     * Only the value 0 makes the clear-prompts button visible in onCreate.
     */
    private int promptEmptyOnOpen;
    private ValidationTables validationTables;
    private TagValidationCollection tagValidationCollection;
    private boolean canBeSaved;
    private boolean draftMode;
    private boolean trainingMode;
    /**
     * Launch height in pixels as passed by the caller; changeSizes derives every size from it.
     */
    private int height;

    private ScrollView scrollView;

    /**
     * Stays null unless buildPrompts finds a non-empty password, in which case it holds exactly
     * one password view. Every method that reads it checks for null or empty first.
     */
    private List<PromptQuestionView> answerViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_survey_prompt);
        // Must run before buildPrompts and changeSizes, which read password and height from the
        // fields it fills.
        readParams();

        final View llSurveyPrompt = findViewById(R.id.llSurveyPrompt);
        View llBack = findViewById(R.id.llBack);

        View llSurveyName = findViewById(R.id.llSurveyName);

        scrollView = (ScrollView) findViewById(R.id.svPrompts);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            // True when the previous touch event was a move. A DOWN with the flag false hides the
            // keyboard, the first MOVE hides it again and sets the flag, later MOVEs skip hiding,
            // and UP clears the flag, so a drag does not call hideKeyboard on every step.
            private boolean scrolling = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!scrolling) {
                    SystemUtils.hideKeyboard(MultipleSurveysPromptActivity.this, getCurrentFocus());
                }
                scrolling = event.getAction() == MotionEvent.ACTION_MOVE;
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });

        Button btnCancelSurvey = (Button) findViewById(R.id.btnCancelSurvey);

        Button btnClearPrompts = (Button) findViewById(R.id.btnClearPrompts);
        // Any other value leaves the button with whatever visibility the layout gives it.
        if (promptEmptyOnOpen == 0) {
            btnClearPrompts.setVisibility(View.VISIBLE);
        }
        btnClearPrompts.setOnClickListener(btnClearPromptsOnClickListener);

        llSurveyPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtils.hideKeyboard(MultipleSurveysPromptActivity.this, getCurrentFocus());
            }
        });
        llBack.setOnClickListener(btnBackOnClickListener);
        btnCancelSurvey.setOnClickListener(btnCancelOnClickListener);
        btnCancelSurvey.setText(R.string.dialog_survey_prompt_close);
        Button btnSaveSurvey = (Button) findViewById(R.id.btnSaveSurvey);

        // Saving is offered only when the caller allows it and the activity is in neither training
        // nor draft mode. Otherwise the button is hidden and gets no click listener.
        if (!canBeSaved || trainingMode || draftMode) {
            btnSaveSurvey.setVisibility(View.GONE);
        } else {
            btnSaveSurvey.setOnClickListener(btnSaveSurveyOnClickListener);
        }

        ((TextView) llSurveyName.findViewById(R.id.tvName)).setText(name);

        LinearLayout llPrompts = (LinearLayout) llSurveyPrompt.findViewById(R.id.llPrompts);
        // The prompts must exist before restoreStates and changeSizes, both of which walk
        // answerViews.
        buildPrompts(llPrompts);

        if (savedInstanceState != null) {
            // States saved by onSaveInstanceState are matched back to the rebuilt views by
            // question id.
            restoreStates(savedInstanceState.getSparseParcelableArray(KEY_SIS_STATES_MAP));
        }

        changeSizes(llSurveyPrompt, llBack, llSurveyName, btnCancelSurvey, scrollView, btnSaveSurvey, btnClearPrompts);

        SystemUtils.hideKeyboard(MultipleSurveysPromptActivity.this, getCurrentFocus());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SystemUtils.hideKeyboard(MultipleSurveysPromptActivity.this, getCurrentFocus());
    }

    /**
     * Back, clear and save each close the activity with only a result code and no data Intent.
     */
    private View.OnClickListener btnBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setResult(RESULT_CODE_BACK_SELECTED);
            finish();
        }
    };

    private View.OnClickListener btnClearPromptsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setResult(RESULT_CODE_CLEAR_PROMPTS_SELECTED);
            finish();
        }
    };

    private View.OnClickListener btnCancelOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no prompts there is nothing to validate, so the result is sent at once.
            if (answerViews == null || answerViews.isEmpty()) {
                promptsValidated();
            } else {
                PromptQuestionView invalidAnswerView = null;

                boolean valid = true;

                // validate every prompt and remember the first invalid one
                for (int i = 0; i < answerViews.size(); i++) {
                    PromptQuestionView answerView = answerViews.get(i);

                    boolean ivalid = answerView.validateAnswer();

                    if (!ivalid) {
                        if (invalidAnswerView == null) {
                            invalidAnswerView = answerView;
                        }
                        valid = false;
                    }
                }


                // On failure the activity stays open, and the scroll view jumps to the first
                // failing prompt's top edge, which is its offset inside the scrolled layout.
                if (valid) {
                    promptsValidated();
                } else if (invalidAnswerView != null && scrollView != null) {
                    scrollView.scrollTo(0, invalidAnswerView.getTop());
                }
            }
        }

        // Picks END or CANCEL by the ending flag. It attaches the response-items Intent when
        // getPromptResponseItemsIntent returns one; with no prompts that Intent is null and only
        // the code is set.
        private void promptsValidated() {
            Intent intent = getPromptResponseItemsIntent();
            if (ending) {
                if (intent != null) {
                    setResult(RESULT_CODE_END_SURVEY_SELECTED, intent);
                } else {
                    setResult(RESULT_CODE_END_SURVEY_SELECTED);
                }
            } else {
                if (intent != null) {
                    setResult(RESULT_CODE_CANCEL_SURVEY_SELECTED, intent);
                } else {
                    setResult(RESULT_CODE_CANCEL_SURVEY_SELECTED);
                }
            }
            finish();
        }
    };

    private View.OnClickListener btnSaveSurveyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            setResult(RESULT_CODE_SAVE_SURVEY_SELECTED);
            finish();
        }
    };

    /**
     * Returns null when there are no prompts. Otherwise it concatenates each view's response items
     * in list order (views yielding two and one items give one list of three) and copies them into
     * the ArrayList that putParcelableArrayListExtra requires.
     */
    private Intent getPromptResponseItemsIntent() {
        if (answerViews == null || answerViews.isEmpty()) {
            return null;
        }

        // get responseitems from answerview list
        List<ResponseItem> responseItems = new LinkedList<ResponseItem>();
        for (int i = 0; i < answerViews.size(); i++) {
            PromptQuestionView answerView = answerViews.get(i);
            responseItems.addAll(answerView.getResponseItems());
        }

        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(KEY_EXTRA_RESPONSE_ITEMS, new ArrayList<ResponseItem>(responseItems));
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The decor view's hit rect is compared with the event's x and y; a touch that falls
        // outside it hides the keyboard.
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);
        boolean inside = dialogBounds.contains((int) motionEvent.getX(), (int) motionEvent.getY());
        if (!inside) {
            SystemUtils.hideKeyboard(this, getCurrentFocus());
        }

        // touches outside the dialog are consumed without being dispatched
        if (!inside || (super.dispatchTouchEvent(motionEvent))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only a non-empty password produces a view. With a null or empty password the list stays null
     * and the screen shows no prompts.
     */
    private void buildPrompts(LinearLayout llPrompts) {
        LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        answerParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.prompts_margin);

        boolean direct = true;
        boolean promptOpen = true;
        boolean isSinglePrompt = true;

        if (!TextUtils.isEmpty(password)) {
            answerViews = new ArrayList<PromptQuestionView>(1);
            // The password view is created as direct, open and the only prompt, with this activity
            // as its callback.
            PromptPasswordView passwordView = new PromptPasswordView(this, password, direct, promptOpen, this, isSinglePrompt, null);
            llPrompts.addView(passwordView, answerParams);
            answerViews.add(passwordView);
        }
    }

    private void restoreStates(SparseArray<Parcelable> statesMap) {
        // Views without a saved entry keep their fresh state, and entries for ids that match no
        // view are ignored.
        if (statesMap != null && answerViews != null && !answerViews.isEmpty()) {
            for (int i = 0; i < answerViews.size(); i++) {
                AnswerView answerView = answerViews.get(i);

                Parcelable state = statesMap.get(answerView.getQuestionId());
                if (state != null) {
                    answerView.restoreState(state);
                }
            }
        }
    }

    /**
     * Returns null when there are no prompts, and restoreStates accepts that null. Views that
     * share a question id overwrite each other in the array, and the later one wins.
     */
    private SparseArray<Parcelable> createStatesMap() {
        if (answerViews != null && !answerViews.isEmpty()) {
            SparseArray<Parcelable> statesMap = new SparseArray<Parcelable>(answerViews.size());
            for (int i = 0; i < answerViews.size(); i++) {
                AnswerView answerView = answerViews.get(i);
                statesMap.put(answerView.getQuestionId(), answerView.getState());
            }
            return statesMap;
        }

        return null;
    }

    private void readParams() {
        Intent intent = getIntent();

        name = MultipleSurveysPromptActivityIntent.getName(intent);
        password = MultipleSurveysPromptActivityIntent.getPassword(intent);
        promptEmptyOnOpen = MultipleSurveysPromptActivityIntent.getPromptEmptyOnOpen(intent);
        ending = MultipleSurveysPromptActivityIntent.isEnding(intent);
        canBeSaved = MultipleSurveysPromptActivityIntent.getCanBeSaved(intent);
        draftMode = MultipleSurveysPromptActivityIntent.isDraftMode(intent);
        trainingMode = MultipleSurveysPromptActivityIntent.isTrainingMode(intent);

        // getHeight yields -1 if the extra is missing.
        height = MultipleSurveysPromptActivityIntent.getHeight(intent);
    }

    private void changeSizes(View llSurveyPrompt, View llBack, View llSurveyName, TextView btnCancelSurvey, View sevPrompts, Button btnSaveSurvey, Button btnClearPrompts) {
        // The dialog is a square of 95% of the height, truncated, so a height of 800 gives 760 px
        // per side. A missing height of -1 gives (int) -0.95, which is 0.
        int dialogSize = (int) (height * HEIGHT_PERCENT);

        FrameLayout.LayoutParams llSurveyPromptParams = new FrameLayout.LayoutParams(dialogSize, dialogSize);
        llSurveyPrompt.setLayoutParams(llSurveyPromptParams);

        // With dialogSize 760, the back area is 91 by 30 px and its text is 0.76 times 30, about
        // 22.8 px.
        int back_layout_width = (int) (dialogSize * 0.12);
        int back_layout_height = (int) (dialogSize * 0.04);

        RelativeLayout.LayoutParams llBackParams = new RelativeLayout.LayoutParams(back_layout_width, back_layout_height);
        llBackParams.leftMargin = (int) (0.03 * dialogSize);
        llBackParams.topMargin = (int) (0.07 * dialogSize);
        llBack.setLayoutParams(llBackParams);

        TextView tvBack = (TextView) llBack.findViewById(R.id.tvBack);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, back_layout_height * 0.76f);

        ImageView ivBack = (ImageView) llBack.findViewById(R.id.ivArrowBack);
        LinearLayout.LayoutParams ivBackParams = new LinearLayout.LayoutParams((int) (back_layout_width * 0.21), back_layout_height);
        ivBackParams.gravity = Gravity.CENTER_VERTICAL;
        ivBack.setLayoutParams(ivBackParams);

        // The survey-name block takes 42% of dialogSize in width and is pinned right, with 6% top
        // and right margins.
        RelativeLayout.LayoutParams llSurveyNameParams = new RelativeLayout.LayoutParams((int) (dialogSize * 0.42), RelativeLayout.LayoutParams.WRAP_CONTENT);
        llSurveyNameParams.setMargins(0, (int) (dialogSize * 0.06), (int) (dialogSize * 0.06), 0);
        llSurveyNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        llSurveyName.setLayoutParams(llSurveyNameParams);

        View ivSurvey = llSurveyName.findViewById(R.id.ivSurvey);
        int ivSurveySize = (int) ( 0.08 * dialogSize);
        LinearLayout.LayoutParams ivSurveyParams = new LinearLayout.LayoutParams(ivSurveySize, ivSurveySize);
        ivSurveyParams.setMargins( (int) BitmapUtils.convertDpToPixel(5, this), 0 , 0,0);
        ivSurvey.setLayoutParams(ivSurveyParams);

        TextView tvName = (TextView) llSurveyName.findViewById(R.id.tvName);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.31f * ivSurveySize);

        // The close button is 26% by 9% of dialogSize (197 by 68 px for 760) and is anchored to
        // the bottom-right corner. Its text is 33% of its height, about 22.4 px.
        RelativeLayout.LayoutParams btnCancelSurveyParams = new RelativeLayout.LayoutParams((int) (0.26 * dialogSize), (int) (0.09 * dialogSize));
        btnCancelSurveyParams.setMargins(0, 0, (int) (0.06 * dialogSize), (int) (0.06 * dialogSize));
        btnCancelSurveyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnCancelSurveyParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnCancelSurvey.setLayoutParams(btnCancelSurveyParams);

        btnCancelSurvey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.33f * btnCancelSurvey.getLayoutParams().height);


        // btnCancelSurvey was found by its id, so getId returns that id, which the following
        // layout rules use as their anchor.
        int btnCancelSurveyId = btnCancelSurvey.getId();

        RelativeLayout.LayoutParams btnSaveSurveyParams = new RelativeLayout.LayoutParams((int) (0.26 * dialogSize), (int) (0.09 * dialogSize));
        // Save sits directly left of the close button, sharing its top and bottom edges, with a
        // 2.5% gap.
        btnSaveSurveyParams.addRule(RelativeLayout.ALIGN_TOP, btnCancelSurveyId);
        btnSaveSurveyParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnCancelSurveyId);
        btnSaveSurveyParams.addRule(RelativeLayout.LEFT_OF, btnCancelSurveyId);
        btnSaveSurveyParams.setMargins(0, 0, (int) (0.025f * dialogSize), 0);
        btnSaveSurvey.setLayoutParams(btnSaveSurveyParams);

        // The text size follows the close button's height, which equals this button's height
        // because both are 9% of dialogSize.
        btnSaveSurvey.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.33f * btnCancelSurvey.getLayoutParams().height);

        RelativeLayout.LayoutParams btnClearPromptsParams = new RelativeLayout.LayoutParams((int) (0.26 * dialogSize), (int) (0.09 * dialogSize));
        btnClearPromptsParams.setMargins(0, 0, (int) (0.06 * dialogSize), (int) (0.06 * dialogSize));
        // Clear sits left of the close button at the parent's bottom, with the same 6% right and
        // bottom margins the close button uses.
        btnClearPromptsParams.addRule(RelativeLayout.LEFT_OF, btnCancelSurveyId);
        btnClearPromptsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnClearPrompts.setLayoutParams(btnClearPromptsParams);

        btnClearPrompts.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.33f * btnCancelSurvey.getLayoutParams().height);

        // Reuses the scroll view's existing RelativeLayout params, keeping their rules and
        // changing only the vertical margins to 6%.
        RelativeLayout.LayoutParams llPromptsParams = (RelativeLayout.LayoutParams) sevPrompts.getLayoutParams();
        llPromptsParams.bottomMargin = (int) (0.06 * dialogSize);
        llPromptsParams.topMargin = (int) (0.06 * dialogSize);
        sevPrompts.setLayoutParams(llPromptsParams);

        if (answerViews != null && !answerViews.isEmpty()) {
            // Prompt question and answer text are 3% of dialogSize, 22.8 px for 760.
            float textSize = 0.03f * dialogSize;
            for (int i = 0; i < answerViews.size(); i++) {
                PromptQuestionView answerView = answerViews.get(i);
                answerView.setAnswerTextSize(textSize);
                answerView.setTVQuestionTextSize(textSize);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores every prompt's state under KEY_SIS_STATES_MAP; onCreate rebuilds the views and
        // hands this map to restoreStates.
        outState.putSparseParcelableArray(KEY_SIS_STATES_MAP, createStatesMap());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void focusOnNextView(AnswerViewTV answerView) {

    }

    /**
     * Returns false on every call; the other callback methods here do nothing.
     */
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
