/*
 * Shows one free-text survey answer field whose input type, line count, length limit, font and
 * alignment come from the question, its tag validation and the style. Each edit marks the answer
 * as unvalidated. When the field loses focus, or validateAnswer runs, auto-corrections and
 * regular-expression checks are applied first; then the host is asked through
 * OpenQuestionViewCallback to validate the text on a server or as a login. The host must answer
 * through onValidationCompleted. Date, time and barcode tag validations hand input to the host
 * through the same callback. The answer becomes one ResponseItem, and the text, validation flags
 * and applied corrections are kept across instance-state saves.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.zenlatix.arabic.ArabicUtilities;

import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.QuestionTranslation;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.enums.ExternalDataSourceType;
import pl.selvario.echeckme.enums.KeyboardType;
import pl.selvario.echeckme.enums.TagValidationConst;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;
import pl.selvario.echeckme.webservice.model.repo.Repo;

/**
 * The fields validating, validated, requiresServerValidation, validatedValue and fromNext together
 * track one remote validation round trip, and every entry point below reads or resets them.
 */
public class OpenQuestionView extends AnswerViewTV {

    private static final String TAG = OpenQuestionView.class.getSimpleName();

    /**
     * Implemented by the host. validateAnswer and validateLogin only start a request; the result
     * must come back through onValidationCompleted, which calls validationCompleted only for
     * rounds started from validateAnswer that succeeded.
     */
    public interface OpenQuestionViewCallback {

        void openCalendar(TagValidationConst tagValidation, OpenQuestionView fragment, String language, String format);

        void onKeyboardShown();

        void validateAnswer(long openQuestionId, String answer);

        void validateLogin(long questionId, String login);

        void validationCompleted();

        void openBarcode(OpenQuestionView openQuestionView);

    }

    private final OpenQuestionViewCallback openQuestionViewCallback;

    private ImageButton btClear;
    private ImageButton btScan;

    private CustomEditText etAnswer;
    private ProgressBar progressBar;
    private TextView tvError;

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState; the field text, applied
     * corrections and validation flags are stored next to the parent's state.
     */
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    private static final String KEY_SIS_REPLACED = "KEY_SIS_REPLACED";
    private static final String KEY_SIS_VALIDATING = "KEY_SIS_VALIDATING";
    private static final String KEY_SIS_VALIDATED = "KEY_SIS_VALIDATED";
    private static final String KEY_SIS_VALIDATED_VALUE = "KEY_SIS_VALIDATED_VALUE";

    /**
     * True from performServerValidation or performLoginValidation until onValidationCompleted;
     * while true, the answer is neither supplied nor sent again.
     */
    private boolean validating;
    /**
     * Starts true so questions without remote validation count as validated; init sets it false
     * for server or login validation, and every non-empty edit resets it to false.
     */
    private boolean validated = true;

    /**
     * Set when validateAnswer starts a request, so that a successful onValidationCompleted also
     * tells the host through validationCompleted.
     */
    private boolean fromNext;
    /**
     * Text that last passed remote validation. checkServerValidation accepts the current text
     * without a new request when it equals this value.
     */
    private String validatedValue;

    /**
     * Set only when the question's tag validation id is found in the collection; while null,
     * autoCorrect always passes and a tap never opens a calendar.
     */
    private TagValidation tagValidation;
    private TagValidationCollection tagValidationCollection;

    /**
     * True after any non-empty edit and false after clearing the text or after a completed
     * validation. validateAnswer only sends a new request while it is true, so pressing next again
     * on unchanged text does not resend it.
     */
    private boolean requiresServerValidation;

    /**
     * True when the question asks for more than one line; it chooses top instead of centred
     * vertical alignment everywhere text is placed.
     */
    private boolean gravityTop;

    /**
     * When true, Enter or Done hides the keyboard instead of moving focus to the next view.
     */
    private final boolean last;

    private boolean required;

    /**
     * Source texts of auto-corrections that have already been applied. autoCorrect skips any text
     * in this set on later calls, so each correction runs over the field in one call only; the set
     * is saved and restored with the instance state.
     */
    private HashSet<String> replaced = new HashSet<>();

    /**
     * For password questions, the stored answer from performRestoreState, which is already hashed;
     * getResponseItems does not hash the text again while it still equals this value.
     */
    private String restoredPasswordHash;

    public OpenQuestionView(Context context, final SurveyQuestion question, boolean mandatory,
                            TagValidationCollection tagValidationCollection,
                            StyleQuestion styleQuestion, Language language, int workingSpaceWidth, boolean landscape,
                            AnswerViewTVCallback answerViewTVCallback, OpenQuestionViewCallback openQuestionViewCallback, int workingSpaceHeight, boolean last) {
        // init reads the question and working-space sizes handed to the parent here, so the parent
        // constructor must run first.
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, answerViewTVCallback);
        // last, required and tagValidationCollection are assigned before init because init reads
        // them.
        this.last = last;
        required = mandatory;
        this.tagValidationCollection = tagValidationCollection;
        this.openQuestionViewCallback = openQuestionViewCallback;
        init(context, styleQuestion, language);
        setTVQuestionText(language, required);
    }

    private void init(Context context, StyleQuestion styleQuestion, Language language) {

        // Inflated without a parent; it is attached later through addToLinearLayout.
        final LinearLayout linearLayout = (LinearLayout) inflate(context, R.layout.edit_text_answer, null);
        RelativeLayout rlOpenAnswer = (RelativeLayout) linearLayout.findViewById(R.id.llBase);

        etAnswer = (CustomEditText) linearLayout.findViewById(R.id.etAnswerOpen);
        btClear = (ImageButton) linearLayout.findViewById(R.id.btClear);
        btScan = (ImageButton) linearLayout.findViewById(R.id.btScan);
        tvError = (TextView) linearLayout.findViewById(R.id.tvError);
        progressBar = (ProgressBar) linearLayout.findViewById(R.id.progressBar);

        // clear action
        btClear.setOnClickListener(btClearOnClickListener);
        btScan.setOnClickListener(btScanOnClickListener);

        int openTypeHeight = question.getOpenTypeHeight();

        // When the id is set but not found in the collection, neither this block nor the
        // multi-line branch below runs, so the field keeps the inflated layout's single-line
        // setup.
        Long tagValidationId = question.getTagValidationId();
        if (tagValidationId != null) {
            TagValidation tagValidation = tagValidationCollection.getTagValidationById(tagValidationId);
            if (tagValidation != null) {

                if (tagValidation.getId() == TagValidationConst.DATE_OF_BIRTH.getId()
                        || tagValidation.getId() == TagValidationConst.DATE.getId()
                        || tagValidation.getId() == TagValidationConst.TIME.getId()
                        || tagValidation.getId() == TagValidationConst.DATE_TIME.getId()
                        || tagValidation.getId() == TagValidationConst.BARCODE.getId()
                        || tagValidation.getId() == TagValidationConst.BARCODE_API.getId()
                        || tagValidation.getId() == TagValidationConst.BARCODE_API_CAM.getId()) {

                    if (etAnswer.getText().length() > 0) {
                        btClear.setVisibility(View.VISIBLE);
                    }
                }

                if (question.isBarcodeCam()) {
                    btScan.setVisibility(View.VISIBLE);
                }

                // The tag validation's keyboard type gives the base input type; for several lines
                // the multi-line flag is OR-ed in, for example a height of 3 gives three visible
                // lines.
                KeyboardType keyboardType = KeyboardType.getKeyboardTypeById(tagValidation.getKeyboardType());
                int inputType = keyboardType.getInputType();
                if (openTypeHeight > 1) {
                    gravityTop = true;
                    etAnswer.setSingleLine(false);
                    etAnswer.setLines(openTypeHeight);
                    inputType = inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                }

                etAnswer.setInputType(inputType);
                this.tagValidation = tagValidation;
            }
        } else if (openTypeHeight > 1) {
            gravityTop = true;
            etAnswer.setSingleLine(false);
            etAnswer.setLines(openTypeHeight);
            // Without a tag validation, a multi-line field uses plain text with the
            // visible-password variation plus the multi-line flag.
            etAnswer.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        if (question.requiresServerValidation()) {
            // The capital-letters flag is added on top of whichever input type was chosen above.
            etAnswer.setInputType(etAnswer.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }

        // The last question hides the keyboard on Enter or Done, and other single-line fields move
        // on with Enter or Next. Multi-line fields that are not last get no listener, so Enter
        // inserts a line break.
        if (last) {
            etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                            || (actionId == EditorInfo.IME_ACTION_DONE)) {
                        OpenQuestionView.this.hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        } else if (openTypeHeight <= 1) {
            etAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                            || (actionId == EditorInfo.IME_ACTION_NEXT)) {
                        OpenQuestionView.this.focusOnNextView();
                        return true;
                    }
                    return false;
                }
            });
        }

        // The validation watcher is added before the Arabic watcher, so it runs first on every
        // change.
        etAnswer.addTextChangedListener(textChangedListener);

        etAnswer.addTextChangedListener(arabicTextChangeListener);

        addToLinearLayout(linearLayout);

        etAnswer.setOnFocusChangeListener(onFocusChangeListener);
        etAnswer.setOnClickListener(onClickListener);

        if (question.isPassword()) {
            // Password questions replace the whole input type, dropping the multi-line and
            // capital-letters flags set above.
            etAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        setQuestionStyle(etAnswer, styleQuestion);

        Integer openTypeSize = question.getOpenTypeSize();
        if (openTypeSize != null) {
            // setFilters replaces any filters from the layout, so the length limit is the only
            // filter left.
            InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(openTypeSize);
            etAnswer.setFilters(new InputFilter[]{lengthFilter});
        }

        changeGravityAndTypeface(context, language);

        if (question.hasDefaultOpenAnswerText()) {

            String defaultText = null;
            // For an external data source with the DEFAULT_QUESTION_ANSWER use case, the default
            // text is a lookup key with every '#' removed, so "#city#" looks up "city". A null
            // lookup result leaves the field empty.
            if (question.getInfExternalDataSourceId() != null &&
                    question.getExternalDataSourceUseCase().equals(ExternalDataSourceType.DEFAULT_QUESTION_ANSWER)) {

                String sourceKey = question.getDefaultOpenAnswerText().replace("#", "");
                String value = (new Repo()).getAnswerValueFromExternalDataSource(sourceKey);

                if(value != null) {
                    defaultText = value;
                }

            } else {
                defaultText = question.getDefaultOpenAnswerText();
            }

            // The text set here already passes through both text watchers, so a non-empty default
            // counts as an edit that still needs validation.
            if (gravityTop) {
                ViewUtils.setText(context, etAnswer, this.language, getAnswerFont(), defaultText, Gravity.LEFT, Gravity.TOP);
            } else {
                ViewUtils.setText(context, etAnswer, this.language, getAnswerFont(), defaultText, Gravity.LEFT, Gravity.CENTER_VERTICAL);
            }
            if (defaultText != null) {
                // Puts the cursor after the default text.
                etAnswer.setSelection(defaultText.length());
            }
        }

        if (question.requiresServerValidation() || question.requiresLoginValidation()) {
            // An answer that needs server or login validation cannot count as supplied until
            // onValidationCompleted reports success; the progress bar stays hidden until a request
            // starts.
            validated = false;
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(true);
        }

        if (this.tagValidation != null && (this.tagValidation.getId() == TagValidationConst.DATE_OF_BIRTH.getId() || this.tagValidation.getId() == TagValidationConst.DATE.getId() ||
                this.tagValidation.getId() == TagValidationConst.DATE_TIME.getId() || this.tagValidation.getId() == TagValidationConst.TIME.getId())) {
            // Date and time fields take no keyboard focus, so a tap goes to onClickListener, which
            // opens the host's picker.
            etAnswer.setFocusable(false);
        }

        if (styleQuestion != null) {
            // Only the error label takes its size and colour from the style; without a style
            // colour it falls back to red.
            ViewUtils.setTextSize(tvError, styleQuestion.getErrorFontSizeP(), workingSpaceHeight);
            if (styleQuestion.hasErrorFontColor()) {
                tvError.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getErrorFontColor())));
            } else {
                tvError.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        } else {
            tvError.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }
    }

    /**
     * Runs when the field loses focus. A server request is sent only for non-empty text that
     * passes autoCorrect, while no request is running, the text is not yet validated and it was
     * edited since the last result. For example, if "ABC" was validated, typing "ABD" and then
     * "ABC" again marks it validated without a request. Login validation does not check emptiness
     * or autoCorrect.
     */
    public void checkServerValidation() {

        Editable editable = etAnswer.getText();

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(editable)) {

            if (autoCorrect(editable)) {

                if (question.requiresServerValidation()) {

                    if (!validating && !validated && requiresServerValidation) {

                        if (validatedValue == null || !editable.toString().equals(validatedValue)) {
                            fromNext = false;
                            performServerValidation(editable);

                        } else {
                            validated = true;
                        }
                    }
                }

            }
        }

        if (question.requiresLoginValidation()) {

            if (!validating && !validated) {
                fromNext = false;
                performLoginValidation(editable);
            }

        }
    }

    /**
     * Shows the progress bar and leaves validating true until the host calls
     * onValidationCompleted; until then the answer is never supplied.
     */
    private void performServerValidation(final Editable editable) {
        validating = true;
        validated = false;
        progressBar.setVisibility(View.VISIBLE);
        openQuestionViewCallback.validateAnswer(question.getId(), editable.toString());
    }

    /**
     * Same flag handling as performServerValidation, but the host is asked to check the text as a
     * login.
     */
    private void performLoginValidation(final Editable editable) {
        validating = true;
        validated = false;
        progressBar.setVisibility(View.VISIBLE);
        openQuestionViewCallback.validateLogin(question.getId(), editable.toString());
    }

    /**
     * Alignment is reset to left first. Without a system Arabic font, Arabic uses the bundled
     * typeface and right alignment. With one, right alignment is applied only while the field is
     * empty, and arabicTextChangeListener adjusts alignment once text exists.
     */
    private void changeGravityAndTypeface(Context context, Language language) {

        if (gravityTop) {
            etAnswer.setGravity(Gravity.LEFT | Gravity.TOP);
        } else {
            etAnswer.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }

        if (etAnswer != null && language != null) {

            if (!SystemUtils.hasArabicFont()) {
                if (language.isArabic()) {
                    etAnswer.setTypeface(StringUtils.getArabicTypeFace(context));

                    if (gravityTop) {
                        etAnswer.setGravity(Gravity.RIGHT | Gravity.TOP);
                    } else {
                        etAnswer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }

                } else {

                    String selectedFont = getAnswerFont();
                    if (TextUtils.isEmpty(selectedFont)) {
                        etAnswer.setTypeface(null);
                    } else {
                        ViewUtils.setRobotoFont(context, etAnswer, selectedFont);
                    }
                }
            } else {

                if (language.isArabic() && TextUtils.isEmpty(etAnswer.getText())) {

                    if (gravityTop) {
                        etAnswer.setGravity(Gravity.RIGHT | Gravity.TOP);
                    } else {
                        etAnswer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    }
                }

                String selectedFont = getAnswerFont();
                if (TextUtils.isEmpty(selectedFont)) {
                    etAnswer.setTypeface(null);
                } else {
                    ViewUtils.setRobotoFont(context, etAnswer, selectedFont);
                }
            }
        }
    }

    /**
     * The text passes through both text watchers just as typing does, so it resets the validation
     * flags.
     */
    public void setText(String value) {
        etAnswer.setText(value);
    }

    @Override
    public void setLanguage(Language newLanguage) {
        super.setLanguage(newLanguage);
        setTVQuestionText(newLanguage, required);
        changeGravityAndTypeface(getContext(), newLanguage);
    }

    /**
     * Only the text size comes from the style; the answer text is black in both branches.
     */
    private void setQuestionStyle(EditText view, StyleQuestion styleQuestion) {
        if (styleQuestion != null) {
            ViewUtils.setTextSize(view, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            view.setTextColor(Color.BLACK);
        } else {
            view.setTextColor(Color.BLACK);
        }
    }

    @Override
    public View getFocusableView() {
        return etAnswer;
    }

    /**
     * Always returns exactly one item. Empty text is marked skipped with an empty answer. Password
     * text is MD5-hashed unless it still equals the restored hash, so a restored answer is not
     * hashed twice. The validated value is set only while validated is true.
     */
    @Override
    public List<ResponseItem> getResponseItems() {

        Editable editable = etAnswer.getText();
        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setClosedAnswerId(null);
        responseItem.setValidationItemId(null);
        responseItem.setSurveyQuestionId(question.getId());

        if (!TextUtils.isEmpty(editable)) {

            String editStr = editable.toString();

            if (question.isPassword() && !editStr.equals(restoredPasswordHash)) {
                try {
                    editStr = StringUtils.hashMD5(editStr);
                } catch (NoSuchAlgorithmException ignored) {
                }
            }

            responseItem.setOpenQuestionAnswer(editStr);
            if (validated) {
                responseItem.setValidatedValue(editStr);
            }
        } else {
            responseItem.setSkipped(true);
            responseItem.setOpenQuestionAnswer("");
        }
        return Arrays.asList(responseItem);
    }

    /**
     * Only a single stored item is used. validated becomes true only when the stored answer equals
     * its stored validated value; otherwise it keeps the value set in init.
     */
    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        if (responseItems.size() == 1) {
            ResponseItem responseItem = responseItems.get(0);
            String openQuestionAnswer = responseItem.getOpenQuestionAnswer();
            restoredPasswordHash = question.isPassword() ? openQuestionAnswer : null;
            validatedValue = responseItem.getValidatedValue();
            if (validatedValue != null && openQuestionAnswer != null && openQuestionAnswer.equals(validatedValue)) {
                validated = true;
            }

            if (org.apache.commons.lang3.StringUtils.isNotEmpty(openQuestionAnswer)) {
                // The validation watcher is detached while the text is set, so restoring does not
                // reset validated or requiresServerValidation; the Arabic watcher still runs.
                etAnswer.removeTextChangedListener(textChangedListener);
                if (gravityTop) {
                    ViewUtils.setText(getContext(), etAnswer, language, getAnswerFont(), openQuestionAnswer, Gravity.LEFT, Gravity.TOP);
                } else {
                    ViewUtils.setText(getContext(), etAnswer, language, getAnswerFont(), openQuestionAnswer, Gravity.LEFT, Gravity.CENTER_VERTICAL);
                }
                etAnswer.setSelection(openQuestionAnswer.length());
                etAnswer.addTextChangedListener(textChangedListener);
            }
        }
    }

    @Override
    public void focus() {
        if (etAnswer != null) {
            // Focusable-in-touch-mode is turned on before requesting focus, which date and time
            // fields otherwise lack.
            etAnswer.setFocusableInTouchMode(true);
            etAnswer.requestFocus();
        }

    }

    /**
     * The parent's state is nested in the bundle under its own key and unwrapped again in
     * onRestoreInstanceState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putStringArray(KEY_SIS_REPLACED, replaced.toArray(new String[replaced.size()]));
        bundle.putCharSequence(KEY_SIS_TEXT, etAnswer.getText());
        bundle.putBoolean(KEY_SIS_VALIDATING, validating);
        bundle.putBoolean(KEY_SIS_VALIDATED, validated);
        bundle.putString(KEY_SIS_VALIDATED_VALUE, validatedValue);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restoring flag is raised for the whole restore, so onValidationCompleted can notify
        // without triggering the next action while it is set.
        setRestoringState(true);

        Parcelable superState = state;
        if (superState instanceof Bundle) {
            Bundle bundle = (Bundle) superState;
            CharSequence openQuestionAnswer = bundle.getCharSequence(KEY_SIS_TEXT);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(openQuestionAnswer)) {
                if (gravityTop) {
                    ViewUtils.setText(getContext(), etAnswer, language, getAnswerFont(), openQuestionAnswer.toString(), Gravity.LEFT, Gravity.TOP);
                } else {
                    ViewUtils.setText(getContext(), etAnswer, language, getAnswerFont(), openQuestionAnswer.toString(), Gravity.LEFT, Gravity.CENTER_VERTICAL);
                }
                etAnswer.setSelection(openQuestionAnswer.length());
            }

            // The flags and corrections are read after the text is set, so they overwrite the
            // resets the text watcher made when the text changed.
            String[] replacedArray = bundle.getStringArray(KEY_SIS_REPLACED);
            if (replacedArray != null) {
                replaced = new HashSet<>(Arrays.asList(replacedArray));
            }

            validating = bundle.getBoolean(KEY_SIS_VALIDATING);
            if (validating) {
                // A request that was still running when the state was saved keeps the field
                // disabled; setEnabled is the only path here that turns it back on.
                etAnswer.setEnabled(false);
            }
            validated = bundle.getBoolean(KEY_SIS_VALIDATED);
            validatedValue = bundle.getString(KEY_SIS_VALIDATED_VALUE);
            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            // A non-Bundle state is passed to the parent unchanged.
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(superState);

        setRestoringState(false);
    }

    /**
     * autoCorrect may rewrite the field text, so this check can change what is shown. Only server
     * validation is checked here, not login validation.
     */
    @Override
    public boolean isAnswerSupplied() {

        Editable editable = etAnswer.getText();

        if (TextUtils.isEmpty(editable)) {
            return false;
        } else if (question.requiresServerValidation() && (validating || !validated)) {
            return false;
        } else {
            return autoCorrect(editable);
        }
    }

    @Override
    public boolean validateAnswer() {

        // Hidden questions always pass.
        if (question.isHidden()) {
            return true;
        }

        Editable editable = etAnswer.getText();

        if (required && TextUtils.isEmpty(editable)) {

            notifyAnswerRequired();
            return false;

        } else {

            if(!TextUtils.isEmpty(editable)) {
                if (!autoCorrect(editable)) {
                    notifyAnswerRequired();
                    return false;
                } else {

                    // A pending or failed remote check blocks moving on. A new request is sent
                    // only if the text changed since the last result, and fromNext makes a
                    // successful result call validationCompleted.
                    if (question.requiresServerValidation() && (validating || !validated)) {
                        notifyAnswerRequired();

                        if (requiresServerValidation) {
                            fromNext = true;
                            performServerValidation(editable);
                        }

                        return false;
                    }

                    if (question.requiresLoginValidation() && (validating || !validated)) {
                        notifyAnswerRequired();

                        // Login validation is also gated by requiresServerValidation, which every
                        // non-empty edit sets.
                        if (requiresServerValidation) {
                            fromNext = true;
                            performLoginValidation(editable);
                        }

                        return false;
                    }
                }
            }

            if (!TextUtils.isEmpty(editable) && (question.getOpenAnswerMinValue() != null || question.getOpenAnswerMaxValue() != null)) {
                // The range check accepts only an optional minus sign, digits and an optional
                // fraction. For example, "-3.5" is parsed, while "+4" or "1e3" returns false; with
                // a maximum of 10, "10.5" returns false.
                if (editable.toString().matches("-?\\d+(\\.\\d+)?")) {
                    float number = Float.parseFloat(editable.toString());

                    if (question.getOpenAnswerMaxValue() != null && number > question.getOpenAnswerMaxValue()) {
                        return false;
                    }

                    if (question.getOpenAnswerMinValue() != null && number < question.getOpenAnswerMinValue()) {
                        return false;
                    }

                } else {
                    return false;
                }
            }

            // Reached for any accepted answer, including an empty optional one.
            notifyAnswerSupplied(false);
        }

        return true;
    }

    /**
     * Returns true when there is no tag validation. Corrections run first, then the text must
     * fully match at least one expression; an empty expression list passes.
     */
    private boolean autoCorrect(Editable editable) {

        if (tagValidation != null) {

            List<TagValidationAutoCorrection> tagValidationAutoCorrections = tagValidation.getTagValidationAutoCorrections();
            if (tagValidationAutoCorrections != null && !tagValidationAutoCorrections.isEmpty()) {

                for (int i = 0; i < tagValidationAutoCorrections.size(); i++) {

                    TagValidationAutoCorrection item = tagValidationAutoCorrections.get(i);
                    String text = item.getText();

                    if (replaced.contains(text)) {
                        continue;
                    }

                    // Matching ignores case and replaces every occurrence. The search resumes
                    // after the inserted replacement, so a replacement containing its own source
                    // text cannot loop; for example, source "o" with replacement "0" turns "Foo"
                    // into "F00". Editing the Editable changes the field and fires its text
                    // watchers.
                    int idx = 0;
                    while ((idx = org.apache.commons.lang3.StringUtils.indexOfIgnoreCase(editable.toString(), text, idx)) != -1) {
                        editable = editable.replace(idx, idx + text.length(), item.getReplacement());
                        replaced.add(text);
                        idx += item.getReplacement().length();
                    }
                }
            }

            List<TagValidationExpression> tagValidationExpressions = tagValidation.getTagValidationExpressions();
            if (tagValidationExpressions != null && !tagValidationExpressions.isEmpty()) {

                boolean foundRegex = false;
                for (int i = 0; i < tagValidationExpressions.size(); i++) {

                    TagValidationExpression item = tagValidationExpressions.get(i);
                    String toFind = item.getRegex();
                    if (editable.toString().matches(toFind)) {
                        foundRegex = true;
                        break;
                    }
                }

                if (!foundRegex) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Called by the host with the result of a login or server request. It clears
     * requiresServerValidation, so validateAnswer will not resend the same text. On success the
     * current text becomes validatedValue.
     */
    public void onValidationCompleted(boolean value) {
        validating = false;
        validated = value;
        progressBar.setVisibility(View.GONE);
        requiresServerValidation = false;

        if (validated) {
            validatedValue = etAnswer.getText().toString();
            notifyAnswerSupplied(!isRestoringState());
            tvError.setVisibility(View.GONE);

        } else {
            if (question.requiresLoginValidation()) {

                // The login error message is looked up in the current language by its
                // abbreviation, so a language must be set here.
                String error = Utils.getLocaleStringResource(new Locale(language.getAbbreviation()), R.string.validation_login_error, getContext());
                tvError.setText(error);
                tvError.setVisibility(View.VISIBLE);
            }
            notifyAnswerRequired();
        }

        // Only rounds started from validateAnswer that succeed tell the host, which then proceeds.
        if (fromNext && value) {
            fromNext = false;
            openQuestionViewCallback.validationCompleted();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        etAnswer.setEnabled(enabled);
        btClear.setEnabled(enabled);
    }

    @Override
    protected boolean canHaveComment() {
        return false;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer answer) {
        // tutaj nie jest handlowana odpowiedz domyslna
    }

    /**
     * Tracks every edit. Non-empty text needs validation again and is reported with
     * notifyAnswerSupplied(false). Empty text counts as validated and sends no request.
     * onActionPerformed follows either way.
     */
    private final TextWatcher textChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // nothing to do here
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // nothing to do here
        }

        @Override
        public void afterTextChanged(Editable editable) {

            validated = false;

            if (editable.length() > 0) {

                btClear.setVisibility(View.VISIBLE);
                requiresServerValidation = true;
                notifyAnswerSupplied(false);

            } else {

                btClear.setVisibility(View.INVISIBLE);
                validated = true;
                requiresServerValidation = false;
            }

            onActionPerformed();
        }
    };

    /**
     * For the four date and time validations, the host opens a picker. The language argument
     * passed on is the question translation's text for the current language, or the first
     * translation when no language is set. Other tag validations do nothing on a tap. Without a
     * tag validation, the host is told the keyboard is shown.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (tagValidation != null) {

                String language = null;
                if (OpenQuestionView.this.language != null) {

                    QuestionTranslation qt = question.getQuestionTranslationByLanguageId(OpenQuestionView.this.language.getId());
                    language = qt.getText();

                } else {
                    Log.e(TAG, "nie podano wybranego języka!");

                    language = question.getQuestionTranslations().get(0).getText();
                }

                if (tagValidation.getId() == TagValidationConst.DATE.getId()) {
                    openQuestionViewCallback.openCalendar(TagValidationConst.DATE, OpenQuestionView.this, language, question.getFormat());
                } else if (tagValidation.getId() == TagValidationConst.TIME.getId()) {
                    openQuestionViewCallback.openCalendar(TagValidationConst.TIME, OpenQuestionView.this, language, question.getFormat());
                } else if (tagValidation.getId() == TagValidationConst.DATE_TIME.getId()) {
                    openQuestionViewCallback.openCalendar(TagValidationConst.DATE_TIME, OpenQuestionView.this, language, question.getFormat());
                } else if (tagValidation.getId() == TagValidationConst.DATE_OF_BIRTH.getId()) {
                    openQuestionViewCallback.openCalendar(TagValidationConst.DATE_OF_BIRTH, OpenQuestionView.this, language, question.getFormat());
                }

            } else if (openQuestionViewCallback != null) {
                openQuestionViewCallback.onKeyboardShown();
            }
        }
    };

    /**
     * Passes this view so the host can route the scan to this field.
     */
    private OnClickListener btScanOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            openQuestionViewCallback.openBarcode(OpenQuestionView.this);
        }
    };

    /**
     * Clearing the field goes through the text watcher, which hides this button and marks the
     * empty answer as validated.
     */
    private final View.OnClickListener btClearOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            etAnswer.setText("");
            etAnswer.requestFocus();
        }
    };

    /**
     * Without a system Arabic font, Arabic text is reshaped in place. The watcher removes itself
     * during the replacement to avoid re-entering, and the equality check skips text that is
     * already reshaped. With a system font, only the alignment changes: right while empty,
     * right-to-left-aware right once text exists.
     */
    private final TextWatcher arabicTextChangeListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (!SystemUtils.hasArabicFont()) {
                if (language != null && language.isArabic()) {
                    String reshaped = ArabicUtilities.getReshapedWord(editable);
                    if (etAnswer != null && reshaped != null && !reshaped.equals(editable.toString())) {
                        etAnswer.removeTextChangedListener(this);
                        editable.replace(0, editable.length(), reshaped, 0, reshaped.length());
                        etAnswer.addTextChangedListener(this);
                    }
                }
            } else {
                if (language != null && language.isArabic()) {
                    if (TextUtils.isEmpty(editable)) {
                        if (gravityTop) {
                            etAnswer.setGravity(Gravity.RIGHT | Gravity.TOP);
                        } else {
                            etAnswer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        }
                    } else {
                        if (gravityTop) {
                            etAnswer.setGravity(Gravity.TOP | ViewUtils.getRTLGravityRight());
                        } else {
                            etAnswer.setGravity(Gravity.CENTER_VERTICAL | ViewUtils.getRTLGravityRight());
                        }
                    }
                }
            }
        }
    };

    /**
     * Losing focus starts checkServerValidation; gaining focus tells the host the keyboard is
     * shown.
     */
    private final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                checkServerValidation();
            } else {
                if (openQuestionViewCallback != null) {
                    openQuestionViewCallback.onKeyboardShown();
                }
            }
        }
    };

    @Override
    public long getNextSectionIdFromBranching() {
        return -1;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return GONE;
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }
}
