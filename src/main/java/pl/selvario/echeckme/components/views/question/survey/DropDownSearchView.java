/*
 * Provides a survey answer control where the respondent types into an EditText and picks one
 * closed answer from a searchable drop-down. Every edit goes through textChangedListener, which
 * copies the text into the AutoCompleteTextView for filtering and looks for an answer whose name
 * matches it exactly. A match or a click on a popup item stores that answer's id in
 * selectedClosedAnswerId. No match stores -1. Validation, branching, response building and state
 * saving all read that one field. changeAdapter must run before any lookup, because it rebuilds
 * both the adapter and sortedClosedAnswers, whose indexes the listeners use.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zenlatix.arabic.ArabicUtilities;
import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.DropDownSearchAdapter;
import pl.selvario.echeckme.components.DropDownSearchGroupsAdapter;
import pl.selvario.echeckme.components.DropdownViewAdapter;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.DropDownSearchGroupItem;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class DropDownSearchView extends AnswerViewTV implements TextView.OnEditorActionListener {
    private static final String TAG = DropDownSearchView.class.getSimpleName();
    /**
     * Minimum text length for the popup while typing: with no exact match, "Pa" (2 chars) opens it
     * and "P" closes it. The click handler lowers the threshold to 1, and afterTextChanged sets it
     * back.
     */
    private static final int THRESHOLD = 2;
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_SELECTED_ANSWER_ID = "KEY_SIS_SELECTED_ANSWER_ID";
    private final DropDownSearchViewCallback dropDownSearchViewCallback;
    private EditText editText;
    private ImageButton btClear;
    private AutoCompleteTextView autoCompleteTextView;
    private ArrayAdapter adapter;
    /**
     * Passed to toggleComment on the next selection. It is set false before text is written by
     * code (default answer, instance-state restore) and set back to true after a match or an item
     * click.
     */
    private boolean notifyCallback = true;
    /**
     * -1 means no answer is selected; isAnswerSupplied compares against this value.
     */
    private int selectedClosedAnswerId = -1;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            ClosedAnswer closedAnswer = null;

            // With answer groups, the adapter item id is used directly as an index into
            // question.getClosedAnswers(). Without groups, the position in the filtered list is
            // mapped back to its index in sortedClosedAnswers.
            if (question.hasAnswerGroups()) {
                closedAnswer = question.getClosedAnswers().get((int) id);
            } else {

                // Uses reference to original visible (or not) answers list
                position = ((DropdownViewAdapter) adapter).getRealPosition(position);
                closedAnswer = sortedClosedAnswers.get(position);
            }

            selectedClosedAnswerId = closedAnswer.getId();
            dropDownSearchViewCallback.changeGUIState(DropDownSearchView.this, true);

            // toggleComment called for itemClick
            toggleComment(closedAnswer, notifyCallback);

            // Set text
            editText.removeTextChangedListener(textChangedListener);
            String name = closedAnswer.getTranslationByLanguageId(language.getId()).getName();
            // Runs while textChangedListener is detached, so writing the chosen name does not
            // start matching again.
            ViewUtils.setText(getContext(), editText, language, getAnswerFont(), name, 3, 16);
            // The cursor goes to the start for Arabic and to the end otherwise; for example,
            // "Paris" puts it at 5.
            if (language.isArabic()) {
                editText.setSelection(0);
            } else {
                editText.setSelection(name.length());
            }
            editText.addTextChangedListener(textChangedListener);
            notifyCallback = true;

            onActionPerformed();

            // During a state restore the answer is reported with false, so restoring does not
            // count as a fresh user answer.
            notifyAnswerSupplied(!isRestoringState());
        }

    };
    private View.OnClickListener btClearOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing goes through textChangedListener with empty text, which drops the
            // selection, closes the popup and reports changeGUIState true.
            editText.setText("");
        }
    };
    private TextWatcher textChangedListener = new TextWatcher() {

        @Override
        public void afterTextChanged(final Editable s) {
            // Also runs for text written by code (restore, default answer, language change), so
            // those paths select answers by exact name here.
            onActionPerformed();
            if (editText.getText().length() > 0)
                btClear.setVisibility(View.VISIBLE);
            else
                btClear.setVisibility(View.INVISIBLE);

            // Undoes the threshold of 1 set by the click handler, so ordinary typing needs 2
            // characters again.
            autoCompleteTextView.setThreshold(THRESHOLD);

            // Copying the text into the AutoCompleteTextView makes its adapter filter the
            // suggestions by what was typed.
            ViewUtils.setText(getContext(), autoCompleteTextView, language, getAnswerFont(), s.toString(), 3, 16);

            int index;

            // Get index by filter words
            if (question.hasAnswerGroups()) {
                // Both lookups look for a whole name, not a prefix. In the list case
                // indexOfIgnoreCase ignores case, so "paris" finds "Paris" and "par" finds
                // nothing.
                index = ((DropDownSearchGroupsAdapter) adapter).getIndexByName(s.toString());
            } else {
                index = Utils.indexOfIgnoreCase(((DropdownViewAdapter) adapter).getAllItems(), s, language.isArabic());
            }

            if (index != -1) {
                ClosedAnswer closedAnswer = null;
                // The two index spaces differ: the group adapter's index points into
                // question.getClosedAnswers(), while the list index points into
                // sortedClosedAnswers.
                if (question.hasAnswerGroups()) {
                    closedAnswer = question.getClosedAnswers().get(index);
                } else {
                    closedAnswer = sortedClosedAnswers.get(index);
                }

                String name = closedAnswer.getTranslationByLanguageId(language.getId()).getName();
                // This watcher detaches itself, so replacing the typed text with the canonical
                // name (for example "paris" with "Paris") does not call it again.
                editText.removeTextChangedListener(this);
                ViewUtils.setText(getContext(), editText, language, getAnswerFont(), name, 3, 16);
                if (language.isArabic()) {
                    editText.setSelection(0);
                } else {
                    editText.setSelection(name.length());
                }
                editText.addTextChangedListener(this);
                dropDownSearchViewCallback.changeGUIState(DropDownSearchView.this, true);
                selectedClosedAnswerId = closedAnswer.getId();
                toggleComment(closedAnswer, notifyCallback);

                notifyCallback = true;
                // An exact match needs no suggestions, so the popup is closed.
                autoCompleteTextView.dismissDropDown();
            } else {
                if (StringUtils.length(s) >= THRESHOLD) {
                    if (!autoCompleteTextView.isPopupShowing()) {
                        autoCompleteTextView.showDropDown();
                    }
                } else {
                    autoCompleteTextView.dismissDropDown();
                }

                // Any unmatched text, including empty text, clears the selection, so
                // isAnswerSupplied becomes false.
                selectedClosedAnswerId = -1;
                // No answer matches the typed text
                toggleComment(null, notifyCallback);
                // Typed but unmatched text reports false. Empty text reports true, the same as a
                // valid selection.
                if (StringUtils.isNotEmpty(s)) {
                    dropDownSearchViewCallback.changeGUIState(DropDownSearchView.this, false);
                } else {
                    dropDownSearchViewCallback.changeGUIState(DropDownSearchView.this, true);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };
    private List<ClosedAnswer> sortedClosedAnswers;
    /**
     * Added to editText before textChangedListener, so its changes to the text are made before
     * matching runs.
     */
    private TextWatcher arabicTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Without a system Arabic font, Arabic text is reshaped with ArabicUtilities. The
            // Editable is replaced only when the result differs, with this watcher detached to
            // prevent a loop.
            if (!SystemUtils.hasArabicFont()) {
                if (language != null && language.isArabic()) {
                    final String word = ArabicUtilities.getReshapedWord(s);
                    if (editText != null && word != null && !word.equals(s.toString())) {
                        editText.removeTextChangedListener(this);
                        s.replace(0, s.length(), word, 0, word.length());
                        editText.addTextChangedListener(this);
                    }
                }
            } else {
                // With a system Arabic font, only the alignment changes: plain right gravity while
                // the field is empty, RTL right gravity once it has text.
                if (language != null && language.isArabic()) {
                    if (TextUtils.isEmpty(s)) {
                        editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        editText.setGravity(ViewUtils.getRTLGravityRight() | Gravity.CENTER_VERTICAL);
                    }

                }

            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * init must run before setTVQuestionText and onLayoutBuilt, since it creates editText and the
     * adapter that later calls rely on.
     */
    public DropDownSearchView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, Language language, boolean landscape, AnswerViewTVCallback answerViewCallback, boolean layoutBuilt, DropDownSearchViewCallback dropDownSearchViewCallback, int workingSpaceHeight) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, answerViewCallback);
        this.dropDownSearchViewCallback = dropDownSearchViewCallback;
        init(context);
        setTVQuestionText(language, question.isRequired());
        onLayoutBuilt(layoutBuilt);
    }

    private void init(final Context context) {
        // The AutoCompleteTextView is found by position (first child, then its second child, then
        // that one's first child), so changing the layout file's child order breaks this cast.
        LinearLayout linearLayout = (LinearLayout) View.inflate(context, R.layout.drop_down_search_view, null);
        ViewGroup rl = (ViewGroup) linearLayout.getChildAt(0);
        ViewGroup rlContainer = (ViewGroup) rl.getChildAt(1);

        // edittext listeners
        editText = (EditText) linearLayout.findViewById(R.id.editText);
        // Order matters: the Arabic reshaping watcher is added first and so runs before the
        // matching watcher.
        editText.addTextChangedListener(arabicTextWatcher);
        editText.addTextChangedListener(textChangedListener);

        // Needs editText, so it must come after findViewById; it also sets the starting gravity
        // before any text exists.
        changeGravityAndTypeface(context, language);

        editText.setOnEditorActionListener(this);
        setStyleQuestion(context, editText);
        btClear = (ImageButton) linearLayout.findViewById(R.id.btClear);
        btClear.setOnClickListener(btClearOnClickListener);

        autoCompleteTextView = (AutoCompleteTextView) rlContainer.getChildAt(0);
        autoCompleteTextView.setThreshold(THRESHOLD);

        // Builds the adapter and sortedClosedAnswers before the item click listener can use them.
        changeAdapter(context);
        autoCompleteTextView.setOnItemClickListener(onItemClickListener);
        // Each press rebuilds the adapter and switches the popup between open and closed. The show
        // flag is kept per listener instance, and one instance is shared by the container and the
        // button.
        View.OnClickListener clickListener = new View.OnClickListener() {
            private boolean show = true;

            @Override
            public void onClick(View v) {
                if (DropDownSearchView.this.isEnabled()) {
                    // Rebuilding here refilters the suggestions against the text currently in
                    // editText.
                    changeAdapter(context);
                    // Ustaw threshold na 1 w celu wywołania suggestions
                    autoCompleteTextView.setThreshold(1);
                    if (show) {

                        // When SystemUtils.isISeeArchos() is true the popup opens at once;
                        // otherwise it opens 100 ms later in a posted Runnable.
                        if (SystemUtils.isISeeArchos()) {
                            autoCompleteTextView.showDropDown();
                        } else {
                            autoCompleteTextView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    autoCompleteTextView.showDropDown();
                                }
                            }, 100);
                        }


                        show = false;
                    } else {
                        autoCompleteTextView.dismissDropDown();
                        show = true;
                    }
                }

            }
        };
        // The same listener instance is used for both targets, so both share one open/closed flag.
        linearLayout.setOnClickListener(clickListener);
        linearLayout.findViewById(R.id.flButton).setOnClickListener(clickListener);
        setHintToEditText();
        addToLinearLayout(linearLayout);

    }

    private void setHintToEditText() {
        // No hint is set for Arabic without a system Arabic font, nor when the language returns
        // null text. In those cases any earlier hint stays.
        if (language.hasDropDownSearchText()) {
            String dropDownSearchText = language.getDropDownSearchText();

            if (!SystemUtils.hasArabicFont() && language.isArabic()) {
                return;
            }

            if (dropDownSearchText != null) {
                editText.setHint(dropDownSearchText);
            }

        }

    }

    @SuppressWarnings("unchecked")
    private void changeAdapter(Context context) {

        // -1 stands for "no size from the style"; a real value is computed only when the style
        // gives an answer font size percentage.
        float textSize = -1f;

        if (styleQuestion != null) {
            final Float styleAnswerTextSize = styleQuestion.getAnswerFontSizeP();
            if (styleAnswerTextSize != null) {
                textSize = ViewUtils.getTextSizeByHeightPercent(styleAnswerTextSize, workingSpaceHeight);
            }
        }

        // Get answers list, shuffled or sorted by order
        if (question.isRandomizeAnswers()) {
            // Get user shuffled answer
            sortedClosedAnswers = question.getClosedAnswers();
        } else {
            // Non-randomized questions use server order. Randomized ones take getClosedAnswers()
            // as it is, and item positions are later mapped back into that list.
            sortedClosedAnswers = question.getClosedAnswersSortedByOrder();
        }

        // If question has answer groups
        if (question.hasAnswerGroups()) {
            // Implement DropDownSearchGroupItem
            List<DropDownSearchGroupItem> groupItems = new ArrayList<DropDownSearchGroupItem>();

            // If randomize groups and items is On
            if (question.getAnswerIsRandomized() != null && question.getAnswerIsRandomized() == 1) {

                // Randomized questions get the group items already built by the question.
                groupItems = question.getGroupsItemsNamesRandomized(question.getGroupsMap(), language.getId());

            } else {
                // Get groups/items names list in server provided order
                List<String> groupsItemsNames = question.getGroupsItemsNames(question.getGroupsMap(), language.getId());

                // Count group current number
                int groupCurrentNumber = 0;
                // A groups-map value of 0 increments the counter after that entry is added. For
                // map [0,1,1,0,1] the numbers are 0,1,1,1,2: each 0-entry gets the count before
                // the increment, and the entries after it get the count after.
                for (int i = 0; i < groupsItemsNames.size(); i++) {

                    // Create group item and add to adapter array
                    groupItems.add(new DropDownSearchGroupItem(groupsItemsNames.get(i), question.getGroupsMap().get(i), groupCurrentNumber));

                    // increment group number when group value 0
                    if (question.getGroupsMap().get(i) == 0) groupCurrentNumber++;
                }

            }

            Log.v(TAG, "Group item names size:" + groupItems.size());
            // Set adapter for groups
            adapter = new DropDownSearchGroupsAdapter(context,
                    groupItems,
                    question,
                    styleQuestion,
                    language,
                    textSize);
        } else {
            // Display names are taken in sortedClosedAnswers order, so adapter positions match
            // indexes in that list.
            List<String> closedAnswersNames = question.getClosedAnswersNames(sortedClosedAnswers, language.getId());
            adapter = new DropDownSearchAdapter(context, closedAnswersNames, styleQuestion, language, textSize);
        }

        // The adapter is replaced, and the current editText text is copied back so the new adapter
        // filters against it.
        autoCompleteTextView.setAdapter(adapter);
        // Update menu dropdown list content depending of editText text value
        ViewUtils.setText(context, autoCompleteTextView, language, getAnswerFont(), editText.getText().toString(), 3, 16);
    }

    @SuppressWarnings("deprecation")
    private void changeGravityAndTypeface(Context context, Language language) {
        // Starts from left gravity on each call; the Arabic branches below switch it to right.
        editText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        if (editText != null && language != null) {

            // Without a system Arabic font, Arabic gets the bundled Arabic typeface and right
            // alignment. Other languages get the answer font, or the default typeface when none is
            // set.
            if (!SystemUtils.hasArabicFont()) {

                if (language.isArabic()) {
                    editText.setTypeface(pl.selvario.echeckme.utils.StringUtils.getArabicTypeFace(context));
                    editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                } else {
                    final String font = getAnswerFont();
                    if (TextUtils.isEmpty(font))
                        editText.setTypeface(null);
                    else
                        ViewUtils.setRobotoFont(context, editText, font);
                }

            } else {
                // With a system Arabic font, only an empty Arabic field is right-aligned here.
                // Once text exists, arabicTextWatcher handles alignment.
                if (language != null && language.isArabic() && TextUtils.isEmpty(this.editText.getText())) {
                    editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                }

                final String font = getAnswerFont();
                if (TextUtils.isEmpty(font))
                    editText.setTypeface(null);
                else
                    ViewUtils.setRobotoFont(context, editText, font);

            }

        }
    }

    /**
     * Text size is a percentage of workingSpaceHeight from the style. The colour is always black,
     * whatever the style says.
     */
    private void setStyleQuestion(Context context, TextView textView) {
        if (styleQuestion != null) {
            ViewUtils.setTextSize(textView, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
        }

        textView.setTextColor(Color.BLACK);
        final String font = getAnswerFont();
        ViewUtils.setRobotoFont(context, textView, font);
    }

    /**
     * Required questions pass only with a selection. Optional ones also pass when the field is
     * empty, but fail when unmatched text is left in it.
     */
    @Override
    public boolean validateAnswer() {
        if (question.isRequired()) {
            if (isAnswerSupplied()) {
                notifyAnswerSupplied(false);
                return true;
            } else {
                notifyAnswerRequired();
                return false;
            }
        } else {
            if (isAnswerSupplied()) {
                notifyAnswerSupplied(false);
                return true;
            } else {
                // if unmatched text typed - return false - we want to focus it and inform the user about that
                if (StringUtils.isNotEmpty(editText.getText())) {
                    notifyAnswerRequired();
                    return false;
                } else {
                    notifyAnswerSupplied(false);
                    return true;
                }
            }
        }

    }

    /**
     * Returns -1L when nothing is selected, when the stored id is not found among the question's
     * answers, or when the chosen answer has no next section.
     */
    @Override
    public long getNextSectionIdFromBranching() {
        if (isAnswerSupplied()) {
            ClosedAnswer closedAnswer = question.getClosedAnswerById(selectedClosedAnswerId);
            if (closedAnswer != null) {
                Long nextSectionId = closedAnswer.getNextSectionId();
                if (nextSectionId != null)
                    return nextSectionId;
            }
        }

        return -1L;
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        // Always exactly one item, whether or not an answer is selected.
        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setValidationItemId(null);
        responseItem.setOpenQuestionAnswer(null);
        responseItem.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));

        if (isAnswerSupplied()) {
            ClosedAnswer selectedClosedAnswer = question.getClosedAnswerById(selectedClosedAnswerId);

            if (selectedClosedAnswer != null) {
                responseItem.setClosedAnswerId(selectedClosedAnswer.getId());

                addCommentToResponseItem(selectedClosedAnswer, responseItem);
            }
        } else {
            // With no selection the item is marked skipped, and the comment is attached without an
            // answer.
            responseItem.setSkipped(true);
            responseItem.setClosedAnswerId(null);

            addCommentToResponseItem(null, responseItem);
        }

        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        // Restores only when exactly one item exists. Writing the name goes through
        // textChangedListener, which sets selectedClosedAnswerId again by exact name match.
        if (responseItems.size() == 1) {
            ResponseItem responseItem = responseItems.get(0);

            Integer closedAnswerId = responseItem.getClosedAnswerId();
            if (closedAnswerId != null) {
                ClosedAnswer closedAnswer = question.getClosedAnswerById(closedAnswerId);

                if (closedAnswer != null) {
                    ViewUtils.setText(getContext(),
                            editText,
                            language, getAnswerFont(),
                            closedAnswer.getTranslationByLanguageId(language.getId()).getName(), 3,
                            16);

                }
            }

            // Runs even when the item has no closed answer id, so a saved comment is still
            // restored.
            restoreComment(responseItem);
        }
    }

    @Override
    public void focus() {

        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public View getFocusableView() {
        return editText;
    }

    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        // super.setLanguage has already updated this.language, so the question text and the
        // adapter below use the new language.
        setTVQuestionText(language, question.isRequired());

        // Don't change items text if view not fully initialized
        if (editText != null) {
            // Change menu based on language
            changeAdapter(getContext());

            if (isAnswerSupplied()) {
                ClosedAnswer closedAnswer = question.getClosedAnswerById(selectedClosedAnswerId);

                if (closedAnswer != null) {
                    ViewUtils.setText(getContext(), editText, this.language, getAnswerFont(),
                            closedAnswer.getTranslationByLanguageId(this.language.getId()).getName(), 3,
                            16);
                }

            }

            // Update hint based on language
            setHintToEditText();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the superclass state together with the selected id in one Bundle.
        // onRestoreInstanceState unwraps it with the same keys.
        Bundle bundle = new Bundle();

        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, superState);
        bundle.putInt(KEY_SIS_SELECTED_ANSWER_ID, selectedClosedAnswerId);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        setRestoringState(true);
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            int closedAnswerId = bundle.getInt(KEY_SIS_SELECTED_ANSWER_ID);

            // Bundle.getInt returns 0 for a missing key, so 0 is treated like -1, meaning no saved
            // selection.
            if (closedAnswerId != -1 && closedAnswerId != 0) {
                // Makes the toggleComment call from the rematch in textChangedListener use false;
                // the matching itself sets selectedClosedAnswerId.
                notifyCallback = false;
                String name = question.getClosedAnswerById(closedAnswerId).getTranslationByLanguageId(language.getId()).getName();
                ViewUtils.setText(getContext(), editText, language, getAnswerFont(), name, 3, 16);
            }

            // The superclass gets back its own state; a non-Bundle state is passed on unchanged.
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }

        super.onRestoreInstanceState(state);
        setRestoringState(false);
    }

    @Override
    public boolean isAnswerSupplied() {
        return selectedClosedAnswerId != -1;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer ca) {
        // The answer is selected by writing its name, and the exact-match logic in
        // textChangedListener then selects it, with the comment callback suppressed once.
        notifyCallback = false;
        ViewUtils.setText(getContext(), editText, language, getAnswerFont(), ca.getTranslationByLanguageId(language.getId()).getName(), 3, 16);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        // Returning true for Next or Done while unmatched text is in the field consumes the
        // action, so the keyboard's default move or close does not happen.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            if (StringUtils.isNotEmpty(editText.getText()) && !isAnswerSupplied()) {
                consumed = true;
            }
        }

        return consumed;
    }

    public void dimissDropDown() {
        // Does nothing when the view has no AutoCompleteTextView.
        if (autoCompleteTextView != null) {
            autoCompleteTextView.dismissDropDown();
        }
    }


    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        // The comment for a selected answer starts out hidden.
        return View.GONE;
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The popup click handler checks isEnabled, so disabling the view also stops the popup
        // from opening.
        editText.setEnabled(enabled);
        btClear.setEnabled(enabled);
    }


    public interface DropDownSearchViewCallback {
        /**
         * Receives true when an answer matches or the field is empty, and false when the field
         * holds text that matches no answer.
         */
        void changeGUIState(DropDownSearchView dropDownSearchView, boolean information);
    }
}
