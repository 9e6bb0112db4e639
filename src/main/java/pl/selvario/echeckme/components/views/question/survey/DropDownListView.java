/*
 * Shows a survey question whose single-choice closed answers are picked from a drop-down list
 * anchored to an AutoCompleteTextView, with the chosen answer's name shown in a text view above
 * it. The choice is held as selectedIndex, a position in question.getClosedAnswers(), and
 * onItemClickListener is the one path that applies it: user taps, restored responses, default
 * answers and saved instance state all call it. The restoringState and notifyCallback flags are
 * set before those programmatic calls, so the index is used as given and the comment callback is
 * muted for that one call. Validation, branching and the response item built for submission all
 * read selectedIndex afterwards.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.DropDownViewGroupsAdapter;
import pl.selvario.echeckme.components.DropdownViewAdapter;
import pl.selvario.echeckme.components.ImagesListAdapter;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class DropDownListView extends AnswerViewTV {
    private static final String TAG = DropDownListView.class.getSimpleName();

    private TextView textView;

    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_SELECTED_POSITION = "KEY_SIS_SELECTED_POSITION";
    private AutoCompleteTextView autoCompleteTextView;
    /**
     * -1 means nothing is chosen; isAnswerSupplied and every get(selectedIndex) depend on this
     * sentinel.
     */
    private int selectedIndex = -1;
    private List<String> closedAnswersNames;
    private List<ImagesListAdapter.ImagesListAdapterItem> items;
    private DropDownViewGroupsAdapter adapter;
    /**
     * Cleared before a programmatic selection so toggleComment runs without notifying, then set
     * back to true inside the click handler.
     */
    private boolean notifyCallback = true;
    /**
     * Marks a programmatic call whose position is already a real answer index, so the group
     * adapter's mapping is skipped; the else branch of the click handler resets it.
     */
    private boolean restoringState;

    public DropDownListView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, Language language,
                            boolean landscape, AnswerViewTVCallback callback, boolean isFirstQuestion, int workingSpaceHeight) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);

        init(context);
        setTVQuestionText(language, question.isRequired());
        onLayoutBuilt(isFirstQuestion);
    }

    private void init(final Context context) {
        final LinearLayout inflatedLayout = (LinearLayout) inflate(context, R.layout.single_answer_dropdown_view, null);

        // Relies on the inflated layout's child order: a RelativeLayout first, holding the text
        // view at index 0 and the AutoCompleteTextView at index 1.
        RelativeLayout relativeLayout = (RelativeLayout) inflatedLayout.getChildAt(0);

        textView = (TextView) relativeLayout.getChildAt(0);
        setStyleQuestion(textView);

        autoCompleteTextView = (AutoCompleteTextView) relativeLayout.getChildAt(1);

        changeClosedAnswers();

        // -1 stands for "no size from the style" and is passed to the adapters that way when the
        // style or its percentage is null.
        float answerFontSize = -1;
        float groupAnswerFontSize = -1;

        if (styleQuestion != null) {
            Float answerFontSizeP = styleQuestion.getAnswerFontSizeP();
            if (answerFontSizeP != null) {
                answerFontSize = ViewUtils.getTextSizeByHeightPercent(answerFontSizeP, workingSpaceHeight);
            }

            Float answerGroupFontSizeP = styleQuestion.getAnswerGroupFontSizeP();
            if (answerGroupFontSizeP != null) {
                groupAnswerFontSize = ViewUtils.getTextSizeByHeightPercent(answerGroupFontSizeP, workingSpaceHeight);
            }
        }
        // Copied into finals so the click listener below can capture them and rebuild the adapter
        // with the same sizes.
        final float finalTextSize = answerFontSize;
        final float finalGroupsTextSize = groupAnswerFontSize;

        changeAdapter(context, finalTextSize, finalGroupsTextSize);


        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (isEnabled()) {
                    // The adapter is rebuilt on every open, so answer names refreshed by
                    // setLanguage appear the next time the list is shown.
                    changeAdapter(context, finalTextSize, finalGroupsTextSize);
                    autoCompleteTextView.showDropDown();
                }
            }
        };

        textView.setOnClickListener(onClickListener);

        inflatedLayout.setOnClickListener(onClickListener);
        inflatedLayout.findViewById(R.id.flButton).setOnClickListener(onClickListener);

        autoCompleteTextView.setOnItemClickListener(onItemClickListener);
        autoCompleteTextView.setOnTouchListener(onTouchListener);
        addToLinearLayout(inflatedLayout);

        setHintToTextView();
    }

    /**
     * Pairs names and closed answers by position: name i goes with answer i's background file, so
     * both lists must be in the same order and the names list must not be longer.
     */
    private void changeClosedAnswers() {
        closedAnswersNames = question.getClosedAnswersNames(question.getClosedAnswers(), language.getId());

        int count = closedAnswersNames.size();
        items = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            String name = closedAnswersNames.get(i);
            final ClosedAnswer closedAnswer = question.getClosedAnswers().get(i);
            ImagesListAdapter.ImagesListAdapterItem item = new ImagesListAdapter.ImagesListAdapterItem(name, closedAnswer.getBackgroundFileName());
            items.add(item);
        }
    }

    private void changeAdapter(Context context, final float finalTextSize, final float finalGroupsTextSize) {
        // Only the group adapter is kept in the field, because the click handler needs it to turn
        // a list position into an answer index.
        if (question.hasAnswerGroups()) {
            adapter = new DropDownViewGroupsAdapter(context, question,
                    styleQuestion, language, finalTextSize, finalGroupsTextSize);
            autoCompleteTextView.setAdapter(adapter);
        } else {
            boolean showImages = false;
            boolean showText = false;
            // Graphic-and-text shows both, graphic only shows images, text shows text; when none
            // of these flags is set, both stay false and the plain text adapter is used.
            if(question.isGUIGraphicAndText()) {
                showImages = true;
                showText = true;
            } else if (question.isGUIGraphic()) {
                showImages = true;
                showText = false;
            } else if(question.isGUIText()) {
                showImages = false;
                showText = true;
            }

            if (showImages) {
                autoCompleteTextView.setAdapter(new ImagesListAdapter(context, items, true, showText,
                        styleQuestion, language, finalTextSize));
            } else {
                autoCompleteTextView.setAdapter(new DropdownViewAdapter(context, closedAnswersNames,
                        styleQuestion, language, finalTextSize));
            }
        }
    }

    private void setHintToTextView() {
        if (language.hasDropDownListText()) {
            final String dropDownListText = language.getDropDownListText();
            // For an Arabic language on a device without an Arabic font, the hint is left
            // unchanged.
            if (!SystemUtils.hasArabicFont() && language.isArabic()) {
                return;
            }
            if (dropDownListText != null) {
                textView.setHint(dropDownListText);
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // with answer groups the clicked position is mapped to the real answer index by the adapter
            if (question.hasAnswerGroups() && adapter != null && !restoringState) {
                // With groups, list positions include the group rows, so the adapter's
                // getRealIndex gives the answer's index in getClosedAnswers.
                selectedIndex = adapter.getRealIndex(position);
            } else {
                restoringState = false;
                selectedIndex = position;
            }
            // selectedIndex must be a valid index into the closed answers at this point.
            final ClosedAnswer closedAnswer = question.getClosedAnswers().get(selectedIndex);
            toggleComment(closedAnswer, notifyCallback);
            notifyCallback = true;
            // The shown text uses the current language's translation of the chosen answer.
            setTextViewText(closedAnswer.getTranslationByLanguageId(language.getId()).getName());
            onActionPerformed();
            // Reports the answer as supplied only for selections made outside an instance-state
            // restore; isRestoringState is the base class flag, separate from the restoringState
            // field.
            notifyAnswerSupplied(!isRestoringState());
        }
    };

    private void setStyleQuestion(final TextView textView) {
        if (styleQuestion != null) {
            ViewUtils.setTextSize(textView, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
        }
        textView.setTextColor(Color.BLACK);
    }

    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Only the initial press hides the keyboard and counts as an action; returning false
            // lets the touch continue to the view itself.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hideKeyboard();
                onActionPerformed();
            }
            return false;
        }
    };

    @Override
    public void focus() {
        // nothing to do here
    }

    @Override
    public boolean validateAnswer() {
        boolean valid;
        // A required question fails only when nothing is chosen; an optional one always passes and
        // clears any required-answer notice.
        if (question.isRequired()) {
            if (isAnswerSupplied()) {
                notifyAnswerSupplied(false);
                valid = true;
            } else {
                notifyAnswerRequired();
                valid = false;
            }
        } else {
            notifyAnswerSupplied(false);
            valid = true;
        }

        return valid;
    }

    @Override
    public long getNextSectionIdFromBranching() {
        // Returns the chosen answer's next section, or -1 when nothing is chosen or the answer has
        // no branch.
        if (isAnswerSupplied()) {
            // sections
            final Long nextSectionId = question.getClosedAnswers().get(selectedIndex).getNextSectionId();
            if (nextSectionId != null) {
                return nextSectionId;
            }
        }

        return -1L;
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        // Always a single response item; with no selection it is flagged skipped with a null
        // closed answer id.
        final ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setValidationItemId(null);
        responseItem.setOpenQuestionAnswer(null);
        responseItem.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));
        if (isAnswerSupplied()) {
            ClosedAnswer closedAnswer = question.getClosedAnswers().get(selectedIndex);
            responseItem.setClosedAnswerId(closedAnswer.getId());
            addCommentToResponseItem(closedAnswer, responseItem);
        } else {
            responseItem.setSkipped(true);
            responseItem.setClosedAnswerId(null);
            addCommentToResponseItem(null, responseItem);
        }

        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItem) {
        // Restores only when exactly one saved item exists, matching what getResponseItems
        // produces.
        if (responseItem.size() == 1) {
            ResponseItem item = responseItem.get(0);
            Integer id = item.getClosedAnswerId();
            if (id != null) {
                ClosedAnswer answer = question.getClosedAnswerById(id);
                if (answer != null) {
                    restoringState = true;
                    notifyCallback = false;
                    // The stored id is turned into a position with indexOf, which is a real answer
                    // index, so restoringState tells the handler to use it without group mapping.
                    onItemClickListener.onItemClick(null, null, question.getClosedAnswers().indexOf(answer), 0L);
                }
            }
            // The comment is restored even when the saved item has no closed answer id.
            restoreComment(item);
        }
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    @Override
    public void setLanguage(final Language language) {
        super.setLanguage(language);
        setTVQuestionText(language, question.isRequired());
        // Rebuilds names and image items for the new language; the adapter itself is only rebuilt
        // the next time the list is opened.
        changeClosedAnswers();
        // The chosen answer's text is redrawn in the new language.
        if (isAnswerSupplied()) {
            final ClosedAnswer closedAnswer = question.getClosedAnswers().get(selectedIndex);
            setTextViewText(closedAnswer.getTranslationByLanguageId(this.language.getId()).getName());
        }

        setHintToTextView();
    }

    private void setTextViewText(final String text) {
        ViewUtils.setText(getContext(), textView, language, getAnswerFont(), text, 3, 16);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the base state and the chosen index together in one Bundle.
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());

        bundle.putInt(KEY_SIS_SELECTED_POSITION, selectedIndex);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        // Keeps the base class's restoring flag on around the replayed selection, so
        // notifyAnswerSupplied receives false.
        setRestoringState(true);
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            int selectedPosition = bundle.getInt(KEY_SIS_SELECTED_POSITION);
            // A saved -1 means nothing was chosen, so no selection is replayed.
            if (selectedPosition > -1) {
                restoringState = true;
                notifyCallback = false;
                // The selection is replayed before the base state is restored.
                onItemClickListener.onItemClick(null, null, selectedPosition, 0L);
            }

            super.onRestoreInstanceState(bundle.getParcelable(KEY_SIS_SUPER_STATE));
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
            super.onRestoreInstanceState(state);
        }
        setRestoringState(false);

    }

    @Override
    public boolean isAnswerSupplied() {
        return selectedIndex > -1;
    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    @Override
    public View getFocusableView() {
        return null;
    }

    @Override
    protected void setDefaultAnswer(final ClosedAnswer closedAnswer) {
        // -1 means the default answer is not among this question's closed answers, so nothing is
        // chosen.
        int answerIndex = question.getClosedAnswerIndex(closedAnswer);
        if (answerIndex != -1) {
            restoringState = true;
            notifyCallback = false;
            onItemClickListener.onItemClick(null, null, answerIndex, 0L);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // The drop-down follows the enabled state too; the open-click listener separately checks
        // isEnabled before showing the list.
        autoCompleteTextView.setEnabled(enabled);
    }
}
