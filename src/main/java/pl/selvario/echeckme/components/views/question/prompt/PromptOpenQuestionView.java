/*
 * Wraps a single-line text field as an open-ended prompt question and turns what was typed into
 * one survey response item. When an answer is checked, the text must either match a value in the
 * question's validation table, or pass tag validation. Tag validation first rewrites configured
 * substrings in place in the field, then requires at least one regular expression to match. The
 * set of corrections already applied is kept between calls, and it is saved with the text and
 * focus state only when the view remembers answers or when the whole state is requested. Losing
 * focus also triggers auto-correction and tells the prompt callback about questions that depend on
 * this one.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerPromptCallback;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.enums.KeyboardType;
import pl.selvario.echeckme.utils.Log;

public class PromptOpenQuestionView extends PromptQuestionView {

    private static final String TAG = PromptOpenQuestionView.class.getSimpleName();
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    private static final String KEY_SIS_TEXT_SIZE = "KEY_SIS_TEXT_SIZE";
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_REPLACED = "KEY_SIS_REPLACED";
    private static final String KEY_SIS_HAS_FOCUS = "KEY_SIS_HAS_FOCUS";
    /**
     * When non-null, an answer only counts if it equals a value in this table, and the matching
     * item's id and name are submitted instead of the raw text.
     */
    private final ValidationTable validationTable;
    private final AnswerPromptCallback answerPromptCallback;
    private EditText etAnswer;
    private TagValidationCollection tagValidationCollection;
    /**
     * Set only when the question has a tag validation id that is found in the collection; while
     * null, autoCorrect changes nothing and always reports success.
     */
    private TagValidation tagValidation;
    /**
     * Correction texts that have already been applied; autoCorrect skips them on later calls, so
     * each correction runs at most once for this view unless the set is replaced on restore.
     */
    private HashSet<String> replaced = new HashSet<>();

    public PromptOpenQuestionView(Context context, SurveyQuestion question, ValidationTable validationTable, String text,
                                  TagValidationCollection tagValidationCollection, boolean rememberAnswer, boolean last, AnswerViewTVCallback answerViewTVCallback,
                                  StyleQuestion styleQuestion, int workingSpaceWidth, int workingSpaceHeight, AnswerPromptCallback answerPromptCallback,
                                  PromptAnswer promptAnswer) {
        super(context, question, rememberAnswer, last, answerViewTVCallback, styleQuestion, workingSpaceWidth, workingSpaceHeight, promptAnswer);
        this.validationTable = validationTable;
        this.tagValidationCollection = tagValidationCollection;
        this.answerPromptCallback = answerPromptCallback;
        init(context);
        setTVQuestionText(text);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.main_screen_open_question_view, null);
        etAnswer = (EditText) view.findViewById(R.id.editText);
        // A missing id or an id absent from the collection leaves tagValidation null, so no
        // auto-correction or expression checks apply to this question.
        Long tagValidationId = question.getTagValidationId();
        if (tagValidationId != null) {
            TagValidation tagValidation = tagValidationCollection.getTagValidationById(tagValidationId);
            if (tagValidation != null) {
                KeyboardType keyboardType = KeyboardType.getKeyboardTypeById(tagValidation.getKeyboardType());
                int keyboardInputType = keyboardType.getInputType();
                etAnswer.setInputType(keyboardInputType);
                this.tagValidation = tagValidation;
            }
        }
        // Password display masks the typed characters; otherwise the visible-password variation
        // shows the text in plain form.
        int inputType;
        if (question.isPromptDisplayTypePassword())
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        else
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        etAnswer.setInputType(inputType);
        // On the last question the action key hides the keyboard, and on others it moves focus to
        // the next view; a hardware Enter key does the same in both cases.
        if (isLast()) {
            etAnswer.setImeOptions(EditorInfo.IME_ACTION_DONE);
            etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            etAnswer.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                        focusOnNextView();
                        return true;
                    }
                    return false;
                }
            });
        }
        // Only required questions watch the text, so the question label goes back to its normal
        // colour as soon as something is typed after a failed validation.
        if (question.isRequired())
            etAnswer.addTextChangedListener(textChangedListener);
        addToLinearLayout(view);
        etAnswer.setOnFocusChangeListener(onFocusChangeListener);
        // Prefilling is skipped for password-display questions, so a stored answer to such a
        // question is never written back into the field.
        if (promptAnswer != null && !question.isPromptDisplayTypePassword())
            setAnswer(promptAnswer.getAnswer());
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        Editable editable = etAnswer.getText();
        ResponseItem ri = new ResponseItem();
        ri.setSubQuestionId(null);
        ri.setClosedAnswerId(null);
        ri.setValidationItemId(null);
        ri.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));
        // An empty field is reported as skipped, with an empty string as the answer rather than
        // null.
        if (TextUtils.isEmpty(editable)) {
            ri.setSkipped(true);
            ri.setOpenQuestionAnswer("");
        } else {
            String answer = editable.toString();
            // With a validation table, the submitted text is the matched item's name, not what was
            // typed; for example, typing a value that an item holds sends that item's id and name.
            if (validationTable != null) {
                ValidationTableItem validationTableItem = validationTable.getValidationTableItemByValue(answer);
                if (validationTableItem != null) {
                    ri.setValidationItemId(validationTableItem.getId());
                    ri.setOpenQuestionAnswer(validationTableItem.getName());
                }
            } else {
                ri.setOpenQuestionAnswer(answer);
            }
        }
        return Arrays.asList(ri);
    }

    @Override
    public boolean isAnswerSupplied() {
        Editable editable = etAnswer.getText();
        if (TextUtils.isEmpty(editable)) {
            return false;
        } else {
            if (validationTable != null) {
                String item = editable.toString();
                ValidationTableItem validationTableItem = validationTable.getValidationTableItemByValue(item);
                return validationTableItem != null;
            } else {
                boolean success = autoCorrect(editable);
                return success;
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createState(remembersAnswer);
    }

    /**
     * Always stores the text size and the OPEN type code, so getTypeFromState can tell which view
     * the bundle belongs to; corrections, focus and text are added only when rememberAnswer is
     * true.
     */
    private Parcelable createState(boolean rememberAnswer) {
        Bundle bundle = new Bundle();
        Parcelable superParcelable = super.onSaveInstanceState();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, superParcelable);
        bundle.putFloat(KEY_SIS_TEXT_SIZE, etAnswer.getTextSize());
        bundle.putInt(KEY_SIS_TYPE, PromptQuestionViewType.OPEN.getCode());
        if (rememberAnswer) {
            bundle.putStringArray(KEY_SIS_REPLACED, replaced.toArray(new String[replaced.size()]));
            bundle.putBoolean(KEY_SIS_HAS_FOCUS, etAnswer.hasFocus());
            bundle.putCharSequence(KEY_SIS_TEXT, etAnswer.getText());
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        restore(parcelable, remembersAnswer);
    }

    /**
     * Text size is restored in pixels, matching getTextSize, which returns pixels, in createState.
     */
    private void restore(Parcelable parcelable, boolean rememberAnswer) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            etAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, bundle.getFloat(KEY_SIS_TEXT_SIZE));
            if (rememberAnswer) {
                // A bundle saved without remembered answers has no array, so the current set of
                // applied corrections is kept.
                String[] replacedArray = bundle.getStringArray(KEY_SIS_REPLACED);
                if (replacedArray != null)
                    replaced = new HashSet<String>(Arrays.asList(replacedArray));
                // Detaching the watcher while the saved text is put back keeps restoring from
                // resetting the label colour as if the user had typed.
                etAnswer.removeTextChangedListener(textChangedListener);
                etAnswer.setText(bundle.getCharSequence(KEY_SIS_TEXT));
                etAnswer.addTextChangedListener(textChangedListener);
                if (bundle.getBoolean(KEY_SIS_HAS_FOCUS))
                    etAnswer.requestFocus();
            }
            // The super state is unwrapped from the bundle before it is passed up; a non-Bundle
            // state is passed up unchanged after logging.
            parcelable = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public boolean validateAnswer() {
        Editable editable = etAnswer.getText();
        if (!question.isRequired())
            return true;
        if (question.isRequired() && TextUtils.isEmpty(editable)) {
            notifyAnswerRequired();
            return false;
        }
        if (validationTable != null) {
            if (editable == null) {
                notifyAnswerRequired();
                return false;
            }
            String item = editable.toString();
            ValidationTableItem validationTableItem = validationTable.getValidationTableItemByValue(item);
            if (validationTableItem != null) {
                notifyAnswerSupplied(false);
                return true;
            } else {
                notifyAnswerRequired();
                return false;
            }
        } else {
            boolean success = autoCorrect(editable);
            if (!success) {
                notifyAnswerRequired();
                return false;
            } else {
                notifyAnswerSupplied(false);
                return true;
            }
        }
    }

    // Applies each auto-correction not yet applied, then checks the text against the validation expressions.
    private boolean autoCorrect(Editable editable) {
        // Success stays true when there is no tag validation or no expressions, so only a
        // configured expression list can reject the text.
        boolean success = true;
        if (tagValidation != null) {
            List<TagValidationAutoCorrection> tagValidationAutoCorrections = tagValidation.getTagValidationAutoCorrections();
            if (tagValidationAutoCorrections != null && !tagValidationAutoCorrections.isEmpty()) {
                for (int i = 0; i < tagValidationAutoCorrections.size(); i++) {
                    TagValidationAutoCorrection tagValidationAutoCorrection = tagValidationAutoCorrections.get(i);
                    String text = tagValidationAutoCorrection.getText();
                    // Corrections recorded in replaced are skipped, so text typed again after a
                    // correction has already run is not rewritten a second time.
                    if (!replaced.contains(text)) {
                        int from = 0;
                        while (true) {
                            // Matching ignores case, and the search starts at from, so text
                            // earlier in the string that has already been handled is not searched
                            // again.
                            int index = StringUtils.indexOfIgnoreCase(editable.toString(), text, from);
                            if (index != -1) {
                                // Editable.replace edits the editable in place, so the corrected
                                // text appears in the field itself. For example, with text "st"
                                // and replacement "Street", "Main st" becomes "Main Street", and
                                // from moves to 5 + 6 = 11.
                                editable = editable.replace(index, index + text.length(), tagValidationAutoCorrection.getReplacement());
                                // Resuming after the inserted replacement keeps the loop from
                                // matching inside it, which would otherwise never end when the
                                // replacement contains the searched text.
                                from = index + tagValidationAutoCorrection.getReplacement().length();
                                replaced.add(text);
                            } else {
                                break;
                            }
                        }
                    }
                }
            }
            List<TagValidationExpression> tagValidationExpressions = tagValidation.getTagValidationExpressions();
            if (tagValidationExpressions != null && !tagValidationExpressions.isEmpty()) {
                // Once expressions exist, the text fails unless at least one of them matches.
                success = false;
                for (int i = 0; i < tagValidationExpressions.size(); i++) {
                    TagValidationExpression tagValidationExpression = tagValidationExpressions.get(i);
                    String regex = tagValidationExpression.getRegex();
                    // String.matches needs the whole text to match the regex, not just a part of
                    // it.
                    if (editable.toString().matches(regex)) {
                        success = true;
                        break;
                    }
                }
            }
        }
        return success;
    }

    @Override
    public PromptQuestionViewType getPromptQuestionViewType() {
        return PromptQuestionViewType.OPEN;
    }

    @Override
    public void clearAnswer() {
        // Remembered answers survive clearing; a null field is tolerated because the call may come
        // before init has created it.
        if (!remembersAnswer && etAnswer != null)
            etAnswer.setText("");
    }

    @Override
    public void restoreEntireState(Parcelable state) {
        restore(state, true);
    }

    @Override
    public Parcelable getEntireState() {
        return createState(true);
    }

    @Override
    public void setAnswerTextSize(float textSize) {
        etAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void setAnswer(String answer) {
        etAnswer.setText(answer);
    }

    @Override
    public View getFocusableView() {
        return etAnswer;
    }

    @Override
    public void focus() {
        etAnswer.requestFocus();
    }

    @Override
    public String getText() {
        return etAnswer.getText().toString();
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    private TextWatcher textChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty text resets the label colour; deleting all the text does not mark the
            // answer as missing.
            if (s.length() > 0) {
                notifyAnswerSupplied(false);
            }
        }
    };

    private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only losing focus triggers this. The text is corrected first, so dependent questions
            // receive the text after correction, and they are notified only when a callback exists
            // and the question lists dependent ids.
            if (!hasFocus) {
                EditText answerEditText = (EditText) v;
                Editable editable = answerEditText.getText();
                autoCorrect(editable);
                if (answerPromptCallback != null && getQuestion().getPromptDependSQIds() != null) {
                    answerPromptCallback.onAnswerSuppliedPromptWithDependency(getQuestion(), null, etAnswer.getText().toString());
                }
            }
        }
    };
}
