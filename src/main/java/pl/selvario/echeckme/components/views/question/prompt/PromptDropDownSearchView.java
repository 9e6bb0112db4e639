/*
 * Presents a prompt question whose answer must be one name from a validation table, typed into an
 * edit field with a drop-down of matching names. Each edit to the field is mirrored into a hidden
 * AutoCompleteTextView that filters a DropDownSearchAdapter built from the table's names. When
 * typed text matches a name, or a name is picked, the field is set to that table name with its own
 * watcher detached. Validation, response items and getText all look up the current text in the
 * adapter's items and map that index to a validation table item. Saved state holds the text size
 * and, depending on the caller, the text itself.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.DropDownSearchAdapter;
import pl.selvario.echeckme.components.views.question.AnswerPromptCallback;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * The field is the visible input and the source of every answer lookup, while autoCompleteTextView
 * only supplies filtering and the popup list; adapter is replaced on every changeAdapter call.
 */
public class PromptDropDownSearchView extends PromptQuestionView {
    /**
     * Minimum number of typed characters before the popup opens; a click on the layout lowers the
     * live threshold to 1 until the next edit restores this value.
     */
    private static final int THRESHOLD= 2;
    private static final String TAG = PromptDropDownSearchView.class.getSimpleName();
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    private static final String KEY_SIS_TEXT_SIZE = "KEY_SIS_TEXT_SIZE";

    private AutoCompleteTextView autoCompleteTextView;
    private DropDownSearchAdapter adapter;
    private EditText editText;

    /**
     * Indexed by the same real position as the validation table items, so it must follow the
     * table's item order.
     */
    private List<GetAvailableAnswersResponse.AvailableAnswer> dependentAnswers;
    private List<String> validationTableItemsNames;

    private final ValidationTable validationTable;
    private final Integer surveyId;
    private final AnswerPromptCallback answerPromptCallback;
    private final boolean isDepended;

    public PromptDropDownSearchView(final Context context, final Integer surveyId, SurveyQuestion question, boolean remembersAnswer,
                                    final String questionText, final ValidationTable validationTable,
                                    final boolean isLast, AnswerViewTVCallback answerViewTVCallback,
                                    StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight,
                                    PromptAnswer promptAnswer, AnswerPromptCallback answerPromptCallback, boolean isDepended) {
        super(context, question, remembersAnswer, isLast, answerViewTVCallback, styleQuestion, workingSpaceWidth, workingSpaceHeight, promptAnswer);

        this.surveyId = surveyId;

        this.validationTable = validationTable;

        // init runs before answerPromptCallback and isDepended are assigned, so the default or
        // restored answer chosen inside init reaches onItemClick with a null callback and fires no
        // dependency callbacks.
        init(context);
        this.answerPromptCallback = answerPromptCallback;
        this.isDepended = isDepended;
        setTVQuestionText(questionText);
    }

    private void init(final Context context) {
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.drop_down_search_view, null);

        // Relies on the inflated layout's structure: the first child's second child is the
        // container holding the edit field and, as its first child, the AutoCompleteTextView.
        View relativeLayout = ((ViewGroup)layout.getChildAt(0)).getChildAt(1);
        editText = (EditText) ((ViewGroup) relativeLayout).findViewById(R.id.editText);

        // The last question closes the keyboard on Enter or Done; any other question moves focus
        // on Enter or Next.
        if (isLast()) {
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        return true;
                    }

                    return false;
                }
            });
        } else {
            editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                            || actionId == EditorInfo.IME_ACTION_NEXT) {
                        focusOnNextView();
                        return true;
                    }

                    return false;
                }
            });
        }
        // The watcher is a field initializer, so it already exists here even though init runs from
        // the constructor.
        editText.addTextChangedListener(textChangedListener);

        autoCompleteTextView = (AutoCompleteTextView) ((ViewGroup) relativeLayout).getChildAt(0);
        autoCompleteTextView.setThreshold(THRESHOLD);

        // The dimension is read as whole pixels and later applied with COMPLEX_UNIT_PX, so the
        // same unit holds through changeAdapter and restore.
        final float textSize = context.getResources().getDimensionPixelSize(R.dimen.prompt_question_answer_text_size);
        changeAdapter(context, textSize);
        autoCompleteTextView.setOnItemClickListener(onItemClickListener);

        // show flips on every click, so it follows only this listener's own open and close calls,
        // not dismissals made elsewhere.
        OnClickListener onClickListener = new OnClickListener() {
            private boolean show = true;

            @Override
            public void onClick(View v) {
                // A fresh adapter means the list is unfiltered and starts from the current edit
                // text, which changeAdapter copies into the AutoCompleteTextView.
                changeAdapter(context, textSize);
                autoCompleteTextView.setThreshold(1);
                if (show) {
                    // On devices other than the one SystemUtils.isISeeArchos reports, the popup is
                    // opened 100 ms later via postDelayed rather than immediately.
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
        };
        layout.setOnClickListener(onClickListener);
        layout.findViewById(R.id.flButton).setOnClickListener(onClickListener);

        addToLinearLayout(layout);

        // A stored promptAnswer is applied after the default, so it wins when both exist.
        setDefaultAnswer();

        if (promptAnswer != null) {
            setAnswer(promptAnswer.getAnswer());
        }
    }

    /**
     * With no validation table the adapter gets an empty list, so nothing can match and every
     * lookup returns -1.
     */
    private void changeAdapter(final Context context, final float textSize) {
        List<String> items = Collections.emptyList();
        if (validationTable != null) {
            items = validationTable.getValidationTableItemsNames();
        }

        adapter = new DropDownSearchAdapter(context, items, styleQuestion,
                language, textSize);
        autoCompleteTextView.setAdapter(adapter);
        ViewUtils.setText(context, autoCompleteTextView, language, getAnswerFont(),
                editText.getText().toString(), 3, 16);
    }

    @Override
    public void clearAnswer() {
        // A question with a default text is reset to that default, even when it remembers answers;
        // otherwise the text is cleared only for questions that do not remember answers.
        if (question.hasDefaultOpenAnswerText()) {
            setDefaultAnswer();
        } else if (!remembersAnswer && editText != null) {
            editText.setText(StringUtils.EMPTY);
        }
    }

    /**
     * Packs the parent's state, the current text size and the type code, adding the text only when
     * withText is true, as getEntireState always asks and onSaveInstanceState asks only for
     * remembering questions.
     */
    private Parcelable createState(boolean withText) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putFloat(KEY_SIS_TEXT_SIZE, editText.getTextSize());
        bundle.putInt("KEY_SIS_TYPE", PromptQuestionViewType.DROP_DOWN_SEARCH.getCode());
        if (withText) {
            bundle.putCharSequence(KEY_SIS_TEXT, editText.getText());
        }
        return bundle;
    }

    /**
     * A missing text size reads as 0 from the bundle. Empty or absent saved text leaves the
     * current text untouched. A state that is not a Bundle, including null, is logged and handed
     * to the parent unchanged.
     */
    private void restore(Parcelable state, boolean withText) {
        if (state instanceof Bundle) { // implicit null check
            Bundle bundle = (Bundle) state;
            float textSize = bundle.getFloat(KEY_SIS_TEXT_SIZE);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The adapter is rebuilt so its rows use the restored size as well.
            changeAdapter(getContext(), textSize);
            if (withText) {
                CharSequence text = bundle.getCharSequence(KEY_SIS_TEXT);
                if (text != null) {
                    if (text.length() > 0) {
                        editText.setText(text);
                    }
                }
            }
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        // wywołanie oryginalnego restore w zależności od przypadku
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable getEntireState() {
        return createState(true);
    }

    @Override
    public void restoreEntireState(Parcelable parcelable) {
        restore(parcelable, true);
    }

    /**
     * Rebuilds the adapter so the list rows match the new field size.
     */
    @Override
    public void setAnswerTextSize(float textSize) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        changeAdapter(getContext(), textSize);
        adapter.notifyDataSetChanged();
    }

    @Override
    public PromptQuestionViewType getPromptQuestionViewType() {
        return PromptQuestionViewType.DROP_DOWN_SEARCH;
    }

    /**
     * A required question passes only when the text equals an adapter item ignoring case; an
     * optional one always passes and is reported as supplied.
     */
    @Override
    public boolean validateAnswer() {
        boolean result;
        if (question.isRequired()) {
            result = Utils.indexOfIgnoreCase(adapter.getAllItems(), editText.getText(), false) != -1;
            if (result) {
                notifyAnswerSupplied(false);
            } else {
                notifyAnswerRequired();
            }
        } else {
            result = true;
            notifyAnswerSupplied(false);
        }

        return result;
    }

    /**
     * Produces exactly one item: a match fills in the validation item id and its name, and any
     * other text, including empty, marks the response skipped.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        ResponseItem response = new ResponseItem();
        response.setSubQuestionId(null);
        response.setClosedAnswerId(null);

        response.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));
        // The index from the adapter's items is used directly in the validation table's list, so
        // the two must keep the same order.
        int index = Utils.indexOfIgnoreCase(adapter.getAllItems(), editText.getText(), false);
        if (index != -1) {
            ValidationTableItem validationTableItem = validationTable.getValidationTableItems().get(index);
            response.setValidationItemId(validationTableItem.getId());
            response.setOpenQuestionAnswer(validationTableItem.getName());
        } else {
            response.setSkipped(true);
        }

        return Arrays.asList(response);
    }

    @Override
    public boolean isAnswerSupplied() {
        // Null checks let this be called before init has built the adapter and field.
        return adapter != null && editText != null && Utils.indexOfIgnoreCase(adapter.getAllItems(), editText.getText(), false) != -1;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createState(remembersAnswer);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        restore(state, remembersAnswer);
    }

    @Override
    public View getFocusableView() {
        return editText;
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    @Override
    public void focus() {
        editText.requestFocus();
    }

    /**
     * A default text that names no table item is ignored; a found item is selected as if its row
     * had been clicked.
     */
    private void setDefaultAnswer() {
        if (question.hasDefaultOpenAnswerText()) {
            ValidationTableItem validationItem = validationTable.getValidationTableItemByValue(question.getDefaultOpenAnswerText());
            if (validationItem != null) {
                int position = validationTable.getValidationTableItems().indexOf(validationItem);
                onItemClickListener.onItemClick(null, null, position, 0);
            }
        }
    }

    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // nothing
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // nothing
        }

        // Runs after every edit, including ones made by setText, except where the listener is
        // detached around its own updates.
        @Override
        public void afterTextChanged(Editable s) {
            // Undoes the lower threshold set by a click on the layout.
            autoCompleteTextView.setThreshold(THRESHOLD);
            ViewUtils.setText(getContext(), autoCompleteTextView, language, getAnswerFont(),
                    s.toString(), 3, 16);

            // A case-insensitive exact match replaces the typed text with the table's spelling,
            // for example typing "warsaw" becomes "Warsaw" if that is an item name, then closes
            // the popup.
            int index = Utils.indexOfIgnoreCase(adapter.getAllItems(), s, false);
            if (index != -1) {
                String text = validationTable.getValidationTableItemsNames().get(index);
                // The watcher is detached while rewriting the text so this method does not run
                // again on its own change.
                editText.removeTextChangedListener(this);
                ViewUtils.setText(getContext(), editText, language, getAnswerFont(), text, 3, 16);
                editText.setSelection(text.length());
                editText.addTextChangedListener(this);
                autoCompleteTextView.dismissDropDown();
            } else {
                // Without a match, two or more characters open the popup, so "wa" shows it while
                // "w" or an empty field closes it.
                if (StringUtils.length(s) >= THRESHOLD) {
                    if (!autoCompleteTextView.isPopupShowing()) {
                        autoCompleteTextView.showDropDown();
                    }
                } else {
                    autoCompleteTextView.dismissDropDown();
                }
            }

            // Any non-empty text counts as supplied here, even without a match; validateAnswer
            // applies the stricter check.
            if (s.length() > 0) {
                notifyAnswerSupplied(false);
            }
        }
    };

    /**
     * The position is the row in the possibly filtered list, and adapter.getRealPosition maps it
     * to the index in the full table; setDefaultAnswer and setAnswer call this with a null view
     * and a table index.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (answerPromptCallback != null) {
                // The callbacks read validation items and dependentAnswers at
                // adapter.getRealPosition, as the shown text below does.
                int realPosition = adapter.getRealPosition(position);
                // Dependency callbacks get the selected item's id only when the question declares
                // prompt dependencies.
                if (getQuestion().getPromptDependSQIds() != null) {
                    answerPromptCallback.onAnswerSuppliedPromptWithDependency(getQuestion(),
                            (long) validationTable.getValidationTableItems().get(realPosition).getId(), null);
                }

                // The order number is the name's first space-separated word, so "1234 Shop" yields
                // "1234"; the micros value comes from dependentAnswers at the same index, or null
                // when that list is unset.
                if (isDepended) {
                    Float microsValue = dependentAnswers != null ?
                            dependentAnswers.get(realPosition).getMicrosValue() : null;
                    answerPromptCallback.onSelectOrderNo(
                            validationTable.getValidationTableItemsNames().get(realPosition).split(" ")[0], microsValue, surveyId);
                }
            }

            // Detaching the watcher stops afterTextChanged from matching and reopening the popup
            // for text that is already a table name.
            editText.removeTextChangedListener(textChangedListener);
            String text = validationTable.getValidationTableItemsNames().get(adapter.getRealPosition(position));
            ViewUtils.setText(getContext(), editText, language, getAnswerFont(), text, 3, 16);
            editText.setSelection(text.length());
            editText.addTextChangedListener(textChangedListener);

            notifyAnswerSupplied(false);

        }
    };

    @Override
    public String getText() {
        // Returns the matched item's id as a string, such as "17", or null when the text matches
        // no item.
        int index = Utils.indexOfIgnoreCase(adapter.getAllItems(), editText.getText(), false);
        if (index != -1) {
            ValidationTableItem validationTableItem = validationTable.getValidationTableItems().get(index);

            return String.valueOf(validationTableItem.getId());
        }
        return null;
    }

    /**
     * The answer is an item id string; non-numeric input only prints the stack trace, and an
     * unknown id selects nothing.
     */
    @Override
    protected void setAnswer(String answer) {
        if (answer != null) {
            try {
                ValidationTableItem answerItem = validationTable.getValidationTableItemById(Integer.parseInt(answer));

                if (answerItem != null) {
                    int position = validationTable.getValidationTableItems().indexOf(answerItem);
                    onItemClickListener.onItemClick(null, null, position, 0);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    public List<GetAvailableAnswersResponse.AvailableAnswer> getDependentAnswers() {
        return dependentAnswers;
    }

    /**
     * Indexed by real list position in onItemClick, so the list must be as long as the validation
     * table and in the same order.
     */
    public void setDependentAnswers(List<GetAvailableAnswersResponse.AvailableAnswer> dependentAnswers) {
        this.dependentAnswers = dependentAnswers;
    }

    public void setValidationTableItemsNames(List<String> validationTableItemsNames) {
        this.validationTableItemsNames = validationTableItemsNames;
    }
}
