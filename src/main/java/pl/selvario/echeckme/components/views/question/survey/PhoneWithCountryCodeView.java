/*
 * Shows a survey answer that takes a phone number in two parts: a dial code in a label, set
 * through a country picker or restored state, and a number typed into an edit field. Every edit or
 * country choice goes through text watchers that clear the validation flags. Later checks run in
 * turn: autoCorrect applies tag-validation replacements and regex matching, libphonenumber checks
 * the number, and optional server or login validation runs asynchronously. The host starts that
 * validation through a callback and reports back through onValidationCompleted, and the flags
 * validating, validated, requiresServerValidation and fromNext carry state between these paths.
 * The saved answer is the dial code, a space and the number, and restore splits it at the first
 * space. A Google API location client is also connected, and the locations it returns are only
 * logged.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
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
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.mukesh.countrypicker.fragments.CountryPicker;
import com.mukesh.countrypicker.interfaces.CountryPickerListener;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.zenlatix.arabic.ArabicUtilities;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.TagValidation;
import pl.selvario.echeckme.database.model.webservice.TagValidationAutoCorrection;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.TagValidationExpression;
import pl.selvario.echeckme.enums.KeyboardType;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class PhoneWithCountryCodeView  extends AnswerViewTV
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @SuppressWarnings ("unused")
    private static final String TAG = OpenQuestionView.class.getSimpleName();

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; every value written
     * under one of them is read back under the same key.
     */
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_REPLACED = "KEY_SIS_REPLACED";
    private static final String KEY_SIS_VALIDATING = "KEY_SIS_VALIDATING";
    private static final String KEY_SIS_VALIDATED = "KEY_SIS_VALIDATED";

    private static final String KEY_SIS_COUNTRY = "KEY_SIS_COUNTRY";

    /**
     * When true, Enter or Done on the keyboard hides it instead of moving focus to the next answer
     * view.
     */
    private final boolean last;
    /**
     * Passed unchanged to the CountryPicker when the country row is tapped.
     */
    private final Long countryId;
    private EditText etPhone;
    private LinearLayout llCountry;
    private TextView tvCountry;
    private TagValidationCollection tagValidationCollection;
    /**
     * Set in init only when the question's tag validation id resolves in the collection; while
     * null, autoCorrect accepts any text.
     */
    private TagValidation tagValidation;
    /**
     * True for multi-line fields (openTypeHeight > 1); every later gravity choice uses TOP instead
     * of CENTER_VERTICAL when it is set.
     */
    private boolean gravityTop;
    private ProgressBar progressBar;
    private TextView tvError;
    /**
     * True while a server or login request is in flight; set by
     * performServerValidation/performLoginValidation and cleared by onValidationCompleted.
     */
    private boolean validating;
    /**
     * Result of the last validation. It starts true, becomes false after any edit, and init resets
     * it to false when the question needs server or login validation.
     */
    private boolean validated;
    private final OpenQuestionView.OpenQuestionViewCallback openQuestionViewCallback;
    private boolean required;
    private boolean serverLoginValidationCompleted;
    /**
     * True when the current request was started from validateAnswer, so that onValidationCompleted
     * tells the host to carry on moving to the next question.
     */
    private boolean fromNext;
    /**
     * Texts of auto-corrections already applied; autoCorrect skips these, and the set is saved and
     * restored with instance state.
     */
    private HashSet<String> replaced = new HashSet<>();

    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    private Location mLastLocation;

    // Google client to interact with Google API
    private GoogleApiClient mGoogleApiClient;
    /**
     * True once non-empty text is typed or a country is picked, and false after validation
     * completes or the text is cleared; it decides whether a new validation request is sent.
     */
    private boolean requiresServerValidation;

    /**
     * Fields must be assigned before init, because init reads last and tagValidationCollection.
     * validated starts true so that questions without server validation count as validated.
     */
    public PhoneWithCountryCodeView(final Context context, final SurveyQuestion question, final boolean required,
                                    final TagValidationCollection tagValidationCollection,
                                    final StyleQuestion styleQuestion, final Language language, final int workingSpaceWidth, final boolean landscape,
                                    final AnswerViewTVCallback callback, final OpenQuestionView.OpenQuestionViewCallback openQuestionViewCallback, final int workingSpaceHeight,
                                    final boolean last, final Long countryId) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);
        this.validated = true;
        this.last = last;
        this.required = required;
        this.tagValidationCollection = tagValidationCollection;
        this.openQuestionViewCallback = openQuestionViewCallback;
        this.countryId = countryId;
        init(context, styleQuestion, language);
        setTVQuestionText(language, this.required);
    }

    /**
     * Inflates the phone layout and configures input type, line count, listeners, length filter,
     * fonts, default text, progress bar and error colour from the question and style. It also
     * starts the location client when Play Services is available.
     */
    private void init(final Context context, final StyleQuestion styleQuestion, final Language language) {

        @SuppressLint ("InflateParams")
        final LinearLayout view = (LinearLayout) (View.inflate(context, R.layout.edit_text_answer_phone, null));
        etPhone = (EditText) view.findViewById(R.id.etPhone);
        llCountry = (LinearLayout) view.findViewById(R.id.llCountry);
        tvCountry = (TextView) view.findViewById(R.id.tvCountry);
        progressBar = view.findViewById(R.id.progress);
        tvError = view.findViewById(R.id.tvError);
        final int openTypeHeight = question.getOpenTypeHeight();
        final Long tagValidationId = question.getTagValidationId();
        // If the id does not resolve, the input type is left as inflated and tagValidation stays
        // null.
        if (tagValidationId != null) {
            final TagValidation tagValidation = tagValidationCollection.getTagValidationById(tagValidationId);
            if (tagValidation != null) {
                // get type of controller according to keyboard type
                final KeyboardType keyboardType = KeyboardType.getKeyboardTypeById(tagValidation.getKeyboardType());
                // apply input type in edittext
                int inputType = keyboardType.getInputType();
                // check number of lines of the edittext
                if (openTypeHeight > 1) {
                    gravityTop = true;
                    etPhone.setSingleLine(false);
                    etPhone.setLines(openTypeHeight);
                    // The multi-line flag is OR'd in so the keyboard type taken from the tag
                    // validation is kept.
                    inputType |= InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                }
                etPhone.setInputType(inputType);
                this.tagValidation = tagValidation;
            }
        } else if (openTypeHeight > 1) {
            gravityTop = true;
            etPhone.setSingleLine(false);
            etPhone.setLines(openTypeHeight);
            // Without a tag validation, a multi-line field gets plain text input with the
            // visible-password variation.
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        // Questions that need server or login validation start as not validated; the spinner stays
        // hidden until a request starts.
        if (question.requiresServerValidation() || question.requiresLoginValidation()) {
            validated = false;
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(true);
        }

        // On the last field, Enter or Done hides the keyboard. Other single-line fields move focus
        // on Enter or Next. Multi-line fields that are not last get no editor listener, so Enter
        // keeps its default behaviour.
        if (last) {
            etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(final TextView arg0, final int actionId, final KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        } else if (openTypeHeight <= 1) {
            etPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(final TextView arg0, final int actionId, final KeyEvent event) {
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_NEXT) {
                        focusOnNextView();
                        return true;
                    }
                    return false;
                }
            });
        }
        // add button callbacks
        etPhone.addTextChangedListener(textChangedListener);
        // Watchers run in the order they were added: the validation reset first, then the Arabic
        // reshaping or gravity change.
        etPhone.addTextChangedListener(arabicTextChangeListener);
        addToLinearLayout(view);
        etPhone.setOnFocusChangeListener(onFocusChangeListener);
        llCountry.setOnClickListener(onCountryClickListener);
        etPhone.setOnClickListener(onPhoneClickListener);

        // For password questions this replaces any input type set above, including the multi-line
        // flag.
        if (question.isPassword()) {
            etPhone.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        setQuestionStyle(etPhone, styleQuestion);
        final Integer openTypeSize = question.getOpenTypeSize();
        if (openTypeSize != null) {
            // setFilters replaces any filters from the layout with the single length limit.
            final InputFilter.LengthFilter maxLengthFilter = new InputFilter.LengthFilter(openTypeSize);
            etPhone.setFilters(new InputFilter[]{maxLengthFilter});
        }

        changeGravityAndTypeface(context, language);
        // The default open answer text is written into tvCountry, so it becomes the prefix that
        // getResponseItems puts before the number.
        if (question.hasDefaultOpenAnswerText()) {
            final String defaultOpenAnswerText = question.getDefaultOpenAnswerText();
            if (gravityTop) {
                ViewUtils.setText(context, tvCountry, this.language, getAnswerFont(), defaultOpenAnswerText, Gravity.LEFT, Gravity.TOP);
            } else {
                ViewUtils.setText(context, tvCountry, this.language, getAnswerFont(), defaultOpenAnswerText, Gravity.LEFT, Gravity.CENTER_VERTICAL);
            }
        }


        // A second ProgressBar is appended to the layout and the field now refers to it. The show
        // and hide calls in the validation methods act on this new bar.
        if (question.requiresServerValidation()) {
            validated = false;
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = params.rightMargin = (int) BitmapUtils.convertDpToPixel(1, context);
            view.addView(progressBar, params);
        }

        // connect() is asynchronous; on success onConnected calls displayLocation.
        if (checkPlayServices()) {

            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
        // Error text uses the style's size and hex colour when present, and falls back to the red
        // resource colour otherwise.
        if (this.styleQuestion != null) {
            ViewUtils.setTextSize(tvError, this.styleQuestion.getErrorFontSizeP(), workingSpaceHeight);
            if (this.styleQuestion.hasErrorFontColor()) {
                tvError.setTextColor(Color.parseColor(StringUtils.getProperHexColor(this.styleQuestion.getErrorFontColor())));
            } else {
                tvError.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        } else {
            tvError.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
        }
    }

    /**
     * Asks for the best provider with empty criteria, including disabled providers because
     * enabledOnly is false. Without coarse location permission it returns early. Otherwise it
     * reads the last known location without keeping it and registers this view for updates every 1
     * ms or 1 m; those updates reach onLocationChanged, which only logs them.
     */
    private void setCountryCodeByLocation() {
        LocationManager locationManager = (LocationManager)
                getContext().getSystemService(Context.LOCATION_SERVICE);

        // Creating an empty criteria object
        Criteria criteria = new Criteria();

        // Getting the name of the provider that meets the criteria
        String provider = locationManager.getBestProvider(criteria, false);

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        locationManager.getLastKnownLocation(provider);

        // Getting listener to location updates
        locationManager.requestLocationUpdates(provider, 1, 1, this);
    }

    private TextWatcher textChangedListener = new TextWatcher() {

        // Every edit clears validated. Non-empty text marks that a server check is pending and
        // reports the answer as changed without advancing. Empty text counts as validated, because
        // there is nothing to check.
        public void afterTextChanged(final Editable arg0) {
            validated = false;
            if (arg0.length() > 0) {
                requiresServerValidation = true;
                notifyAnswerSupplied(false);
            } else {
                validated = true;
                requiresServerValidation = false;
            }
            onActionPerformed();
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }
    };

    private TextWatcher arabicTextChangeListener = new TextWatcher() {

        // Without an Arabic system font, Arabic text is reshaped in place. The watcher removes
        // itself around replace, since replace would otherwise call afterTextChanged again without
        // end. With the font, only gravity changes: absolute RIGHT while empty, and the RTL right
        // gravity from ViewUtils once text exists.
        public void afterTextChanged(final Editable arg0) {
            if (!SystemUtils.hasArabicFont()) {
                if (language != null && language.isArabic()) {
                    final String reshapedSentence = ArabicUtilities.getReshapedWord(arg0);
                    if (etPhone != null && reshapedSentence != null && !reshapedSentence.equals(arg0.toString())) {
                        etPhone.removeTextChangedListener(this);
                        arg0.replace(0, arg0.length(), reshapedSentence, 0, reshapedSentence.length());
                        etPhone.addTextChangedListener(this);
                    }
                }
            } else {
                if (language != null && language.isArabic()) {
                    if (TextUtils.isEmpty(arg0)) {
                        if (gravityTop) {
                            etPhone.setGravity(Gravity.TOP | Gravity.RIGHT);
                        } else {
                            etPhone.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    } else {
                        if (gravityTop) {
                            etPhone.setGravity(Gravity.TOP | ViewUtils.getRTLGravityRight());
                        } else {
                            etPhone.setGravity(Gravity.CENTER_VERTICAL | ViewUtils.getRTLGravityRight());
                        }
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        }
    };

    /**
     * Opens the country picker for countryId in the current language, so language must be non-null
     * here. The chosen dial code, e.g. "+48", replaces tvCountry, and a new server check is marked
     * pending.
     */
    private OnClickListener onCountryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            CountryPicker picker = new CountryPicker(PhoneWithCountryCodeView.this.getContext(),
                    PhoneWithCountryCodeView.this.countryId);
            picker.setLanguage(language.getAbbreviation());
            picker.show();
            picker.setListener(new CountryPickerListener() {
                @Override
                public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                    tvCountry.setText(dialCode);
                    picker.dismiss();
                    requiresServerValidation = true;
                    notifyAnswerSupplied(false);
                }
            });
        }
    };

    private OnClickListener onPhoneClickListener = new OnClickListener() {

        // Tapping the field tells the host the keyboard is shown.
        @Override
        public void onClick(View v) {
            if (openQuestionViewCallback != null) {
                openQuestionViewCallback.onKeyboardShown();
            }
        }
    };

    private OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {

        // Losing focus triggers a validation check, while gaining focus tells the host the
        // keyboard is shown.
        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (!hasFocus) {
                checkServerValidation();
            } else {
                if (openQuestionViewCallback != null) {
                    openQuestionViewCallback.onKeyboardShown();
                }
            }

        }
    };

    /**
     * Runs server validation only when the text is non-empty, autoCorrect accepts it (which may
     * also rewrite it), no request is in flight, the answer is not yet validated and an edit is
     * pending. Login validation ignores the text checks and the pending flag. fromNext is cleared
     * so completion does not advance the survey.
     */
    public void checkServerValidation() {
        final Editable editable = etPhone.getText();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(editable) && autoCorrect(editable)) {
            if (question.requiresServerValidation()) {
                if (!validating && !validated && requiresServerValidation) {
                    // server validation required before going to the next
                    // question
                    fromNext = false;
                    performServerValidation(editable);
                }
            }
        }
        if (question.requiresLoginValidation()) {
            if (!validating && !validated) {
                // server validation required before going to the next question
                fromNext = false;
                performLoginValidation(editable);
            }
        }
    }

    /**
     * Flags are set before the callback, so a reply that arrives inside validateAnswer still
     * overwrites them. Only the number is sent, without the dial code.
     */
    private void performServerValidation(final Editable editable) {
        validating = true;
        validated = false;
        progressBar.setVisibility(View.VISIBLE);
        openQuestionViewCallback.validateAnswer(question.getId(), editable.toString());
    }

    /**
     * Sends the dial code and number joined with no separator, e.g. "+48" and "123456789" become
     * "+48123456789".
     */
    private void performLoginValidation(final Editable editable) {
        validating = true;
        validated = false;
        progressBar.setVisibility(View.VISIBLE);
        openQuestionViewCallback.validateLogin(question.getId(), tvCountry.getText().toString() + editable.toString());
    }

    /**
     * Starts with left gravity. For Arabic on devices without the font, it applies the Arabic
     * typeface with right gravity. Otherwise it uses the answer font, or the default typeface when
     * that is empty. With the font, Arabic text is right-aligned only while empty; non-empty text
     * keeps the left gravity set first.
     */
    private void changeGravityAndTypeface(final Context context, final Language language) {
        if (gravityTop) {
            etPhone.setGravity(Gravity.TOP | Gravity.LEFT);
        } else {
            etPhone.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }
        if (etPhone != null && language != null) {
            if (!SystemUtils.hasArabicFont()) {
                if (language.isArabic()) {
                    etPhone.setTypeface(StringUtils.getArabicTypeFace(context));
                    if (gravityTop) {
                        etPhone.setGravity(Gravity.TOP | Gravity.RIGHT);
                    } else {
                        etPhone.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    }
                } else {
                    final String answerFont = getAnswerFont();
                    if (TextUtils.isEmpty(answerFont)) {
                        etPhone.setTypeface(null);
                    } else {
                        ViewUtils.setRobotoFont(context, etPhone, answerFont);
                    }
                }
            } else {
                if (language.isArabic()) {
                    if (TextUtils.isEmpty(etPhone.getText())) {
                        if (gravityTop) {
                            etPhone.setGravity(Gravity.TOP | Gravity.RIGHT);
                        } else {
                            etPhone.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                        }
                    }
                }
                final String answerFont = getAnswerFont();
                if (TextUtils.isEmpty(answerFont)) {
                    etPhone.setTypeface(null);
                } else {
                    ViewUtils.setRobotoFont(context, etPhone, answerFont);
                }
            }
        }
    }

    /**
     * Setting text fires both watchers, so it also resets the validation flags.
     */
    public void setText(final String text) {
        etPhone.setText(text);
    }

    /**
     * Re-renders the question label and reapplies typeface and gravity for the new language.
     */
    @Override
    public void setLanguage(final Language language) {
        super.setLanguage(language);
        setTVQuestionText(language, required);
        changeGravityAndTypeface(getContext(), language);
    }

    /**
     * Branches on validated: the login-correct section when validated and the login-invalid
     * section otherwise, with -1 when the chosen id is null.
     */
    @Override
    public long getNextSectionIdFromBranching() {
        if (validated) {
            return question.getLoginCorrectNextSurveySectionId() != null ? question.getLoginCorrectNextSurveySectionId() : -1;
        } else {
            return question.getLoginInvalidNextSurveySectionId() != null ? question.getLoginInvalidNextSurveySectionId() : -1;
        }
    }

    /**
     * Sizes the number and dial-code texts against workingSpaceHeight; the number text is black
     * whether or not a style exists.
     */
    private void setQuestionStyle(final EditText editText, final StyleQuestion styleQuestion) {
        if (styleQuestion != null) {
            ViewUtils.setTextSize(editText, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);

            ViewUtils.setTextSize(tvCountry, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);

            editText.setTextColor(Color.BLACK);
        } else {
            editText.setTextColor(Color.BLACK);
        }
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    @Override
    public View getFocusableView() {
        return etPhone;
    }

    /**
     * Returns one item for this question. A non-empty number gives "dialCode number", e.g. "+48
     * 123456789"; password questions hash that combined string with StringUtils.hashMD5. An empty
     * number marks the item skipped with "", even when a country is set.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        final Editable editable = etPhone.getText();
        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setClosedAnswerId(null);
        responseItem.setValidationItemId(null);
        responseItem.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));
        if (!TextUtils.isEmpty(editable)) {
            String answer = tvCountry.getText().toString() + " " + editable.toString();
            if (question.isPassword()) {
                try {
                    answer = StringUtils.hashMD5(answer);
                } catch (final NoSuchAlgorithmException e) {
                    // do nothing, send clear password
                }
            }
            responseItem.setOpenQuestionAnswer(answer);
        } else {
            responseItem.setSkipped(true);
            responseItem.setOpenQuestionAnswer("");
        }
        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(final List<ResponseItem> responseItems) {
        // Only a single item is restored. The answer is split at the first space: "+48 123 456"
        // sets tvCountry to "+48" and the field to "123 456". With no space, or a space at index
        // 0, the whole string goes to the field and tvCountry keeps its value. The cursor is then
        // placed at the end.
        if (responseItems.size() == 1) {
            final ResponseItem responseItem = responseItems.get(0);

            String openQuestionAnswerText = responseItem.getOpenQuestionAnswer();
            final int separator = openQuestionAnswerText == null ? -1 : openQuestionAnswerText.indexOf(' ');
            if (separator > 0) {
                tvCountry.setText(openQuestionAnswerText.substring(0, separator));
                openQuestionAnswerText = openQuestionAnswerText.substring(separator + 1);
            }
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(openQuestionAnswerText)) {
                if (gravityTop) {
                    ViewUtils.setText(getContext(), etPhone, language, getAnswerFont(), openQuestionAnswerText, Gravity.LEFT, Gravity.TOP);
                } else {
                    ViewUtils.setText(getContext(), etPhone, language, getAnswerFont(), openQuestionAnswerText, Gravity.LEFT, Gravity.CENTER_VERTICAL);
                }
                etPhone.setSelection(openQuestionAnswerText.length());
            }
        }
    }

    @Override
    public void focus() {
        // Gives focus to the number field when it exists.
        if (etPhone != null) {
            etPhone.requestFocus();
        }
    }

    /**
     * Wraps the parent state together with the text, dial code, applied corrections and validation
     * flags in one Bundle.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putStringArray(KEY_SIS_REPLACED, replaced.toArray(new String[replaced.size()]));
        bundle.putCharSequence(KEY_SIS_TEXT, etPhone.getText());
        bundle.putCharSequence(KEY_SIS_COUNTRY, tvCountry.getText());
        bundle.putBoolean(KEY_SIS_VALIDATING, validating);
        bundle.putBoolean(KEY_SIS_VALIDATED, validated);
        return bundle;
    }

    /**
     * Restores the country before the text, and the flags after it. Setting the text fires the
     * watcher that clears validated, so reading the flags last keeps the saved values. A field
     * that was mid-request is disabled. A non-Bundle state is logged and passed to the parent as
     * it is.
     */
    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        Parcelable superState = state;
        setRestoringState(true);
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            final CharSequence country = bundle.getCharSequence(KEY_SIS_COUNTRY);
            if (country != null) {
                tvCountry.setText(country);
            }
            final CharSequence text = bundle.getCharSequence(KEY_SIS_TEXT);
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) {
                if (gravityTop) {
                    ViewUtils.setText(getContext(), etPhone, language, getAnswerFont(), text.toString(), Gravity.LEFT, Gravity.TOP);
                } else {
                    ViewUtils.setText(getContext(), etPhone, language, getAnswerFont(), text.toString(), Gravity.LEFT, Gravity.CENTER_VERTICAL);
                }
                etPhone.setSelection(text.length());
            }
            final String[] replaced = bundle.getStringArray(KEY_SIS_REPLACED);
            if (replaced != null) {
                this.replaced = new HashSet<>(Arrays.asList(replaced));
            }
            validating = bundle.getBoolean(KEY_SIS_VALIDATING);
            if (validating) {
                etPhone.setEnabled(false);
            }
            validated = bundle.getBoolean(KEY_SIS_VALIDATED);
            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(superState);
        setRestoringState(false);
    }

    /**
     * Needs both a number and a dial code. While server validation is pending or failed it returns
     * false; otherwise the result of autoCorrect decides, which may rewrite the text.
     */
    @Override
    public boolean isAnswerSupplied() {
        final Editable editable = etPhone.getText();
        final boolean textIsEmpty = TextUtils.isEmpty(editable);
        boolean noCountryText = TextUtils.isEmpty(tvCountry.getText());
        if (textIsEmpty || noCountryText) {
            return false;
        } else {
            if (question.requiresServerValidation()) {
                if (validating || !validated) {
                    // server validation not finished yet
                    return false;
                }
            }
            if (autoCorrect(editable)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Hidden questions pass. A required answer with no number or no dial code fails, while an
     * optional empty number passes straight to the final notify. The checks then run in order:
     * auto-correction and regex, libphonenumber validity, numeric range, server validation, login
     * validation.
     */
    @Override
    public boolean validateAnswer() {
        if (question.isHidden()) {
            return true;
        }

        final Editable editable = etPhone.getText();
        if (required && (TextUtils.isEmpty(editable) || TextUtils.isEmpty(tvCountry.getText()))) {
            notifyAnswerRequired();
            return false;
        } else {
            if (!TextUtils.isEmpty(editable)) {

                if (!autoCorrect(editable)) {
                    notifyAnswerRequired();
                    return false;
                }

                try {
                    // The first character of the dial code is dropped before parsing, so at least
                    // two characters are needed: "+48" gives country code 48.
                    if(tvCountry.getText().toString().length() < 2 ){
                        notifyAnswerRequired();
                        return false;
                    }
                    String code = tvCountry.getText().toString().substring(1);
                    String phone = etPhone.getText().toString();
                    if(phone.isEmpty()){
                        notifyAnswerRequired();
                        return false;
                    }
                    // parseInt and parseLong throw NumberFormatException on spaces, letters or
                    // more than 19 digits, and that failure is treated as an invalid answer.
                    // Leading zeros of the number are lost in the long.
                    int countryCode = Integer.parseInt(code);
                    long phoneNumber = Long.parseLong(phone);
                    PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
                    Phonenumber.PhoneNumber phoneNUmnber = new Phonenumber.PhoneNumber().setCountryCode(countryCode).setNationalNumber(phoneNumber);
                    if(!phoneNumberUtil.isValidNumber(phoneNUmnber)){
                        notifyAnswerRequired();
                        return false;
                    }
                }catch (NumberFormatException e){
                    notifyAnswerRequired();
                    return false;
                }

                // check the answer range for open type question with numeric
                // keyboard
                if (question.getOpenAnswerMinValue() != null || question.getOpenAnswerMaxValue() != null) {
                    // The range check applies to the number text alone, which must look like an
                    // optional minus, digits and an optional fraction.
                    if (!editable.toString().matches("-?\\d+(\\.\\d+)?")) {
                        notifyAnswerRequired();
                        return false;
                    }
                    final float floatValue = Float.parseFloat(editable.toString());
                    if (question.getOpenAnswerMaxValue() != null && floatValue > question.getOpenAnswerMaxValue()) {
                        notifyAnswerRequired();
                        return false;
                    }
                    if (question.getOpenAnswerMinValue() != null && floatValue < question.getOpenAnswerMinValue()) {
                        notifyAnswerRequired();
                        return false;
                    }
                }

                // While server validation is pending or failed, a new request is sent if an edit
                // is outstanding. fromNext makes its completion call validationCompleted.
                if (question.requiresServerValidation()) {
                    if (validating || !validated) {
                        // server validation not finished yet
                        notifyAnswerRequired();
                        if (requiresServerValidation) {
                            // fallback to validate it again before continueing
                            fromNext = true;
                            performServerValidation(editable);
                        }
                        return false;
                    }
                }

                // Login validation is gated on requiresServerValidation instead of validated, so a
                // completed check with any result lets the answer pass here.
                if (question.requiresLoginValidation()) {
                    if (validating || requiresServerValidation) {
                        // server validation not finished yet
                        notifyAnswerRequired();
                        if (requiresServerValidation) {
                            // fallback to validate it again before continueing
                            fromNext = true;
                            performLoginValidation(editable);
                        }
                        return false;
                    }
                }
            }
        }
        notifyAnswerSupplied(false);
        return true;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

    }

    /**
     * Rewrites the Editable in place, which fires both watchers. Each correction text is applied
     * in only one call: after it matches once it is added to replaced and skipped later, even if
     * the user types it again. For example, text "o" with replacement "0" turns "Oo1" into "001".
     */
    private boolean autoCorrect(Editable editable) {
        if (tagValidation != null) {
            // apply each auto correction once, replacing every case-insensitive occurrence
            final List<TagValidationAutoCorrection> autoCorrections = tagValidation.getTagValidationAutoCorrections();
            if (autoCorrections != null && !autoCorrections.isEmpty()) {
                for (int i = 0; i < autoCorrections.size(); i++) {
                    final TagValidationAutoCorrection autoCorrection = autoCorrections.get(i);
                    final String text = autoCorrection.getText();
                    if (!replaced.contains(text)) {
                        int from = 0;
                        while (true) {
                            final int index = org.apache.commons.lang3.StringUtils.indexOfIgnoreCase(editable.toString(), text, from);
                            if (index == -1) {
                                break;
                            }
                            editable = editable.replace(index, index + text.length(), autoCorrection.getReplacement());
                            // The search resumes after the inserted replacement, so a replacement
                            // that contains the text is not matched again.
                            from = index + autoCorrection.getReplacement().length();
                            replaced.add(text);
                        }
                    }
                }
            }
            // the answer is valid if it matches any of the expressions
            final List<TagValidationExpression> expressions = tagValidation.getTagValidationExpressions();
            if (expressions != null && !expressions.isEmpty()) {
                for (int i = 0; i < expressions.size(); i++) {
                    // String.matches needs the whole answer to match the regex, not just a part of
                    // it.
                    if (editable.toString().matches(expressions.get(i).getRegex())) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean canHaveComment() {
        return false;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    /**
     * Notification from server validation call.
     *
     * @param validated whether the server accepted the answer
     */
    public void onValidationCompleted(final boolean validated) {
        // Clears the in-flight and pending flags, stores the result and hides the spinner, then
        // notifies the host; the notify passes true unless state is being restored. If the request
        // came from validateAnswer, the host is told to carry on moving to the next question.
        serverLoginValidationCompleted = true;
        validating = false;
        this.validated = validated;
        progressBar.setVisibility(View.GONE);

        requiresServerValidation = false;
        // notify survey activity or clear it
        notifyAnswerSupplied(!isRestoringState());

        notifyAnswerRequired();

        // go to next question if required
        if (fromNext) {
            fromNext = false;
            openQuestionViewCallback.validationCompleted();
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Enables or disables the number field along with this view; the country row is not
        // changed.
        super.setEnabled(enabled);
        etPhone.setEnabled(enabled);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Location updates from setCountryCodeByLocation are only logged.
        Log.v(TAG, "location: "+location.getLatitude() + ", "+location.getLongitude());
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
        Log.v(TAG,"onStatusChanged");
    }

    @Override
    public void onProviderEnabled(String s) {
        Log.v(TAG,"onProviderEnabled");
    }

    @Override
    public void onProviderDisabled(String s) {
        Log.v(TAG,"onProviderDisabled");
    }

    private void displayLocation() {

        // Needs fine or coarse location permission. It reads the fused provider's last location
        // and only logs it, or logs a message when none is available.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient);

        if (mLastLocation != null) {
            double latitude = mLastLocation.getLatitude();
            double longitude = mLastLocation.getLongitude();

            Log.v(TAG, latitude+", "+longitude);
        } else {

            Log.v(TAG,
                    "(Couldn't get the location. Make sure location is enabled on the device)");
        }
    }

    /**
     * Registers this view for connection and failure callbacks on the location API; it must run
     * before connect() in init.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this.getContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * A recoverable Play Services error shows a dialog, which casts the context to Activity, so
     * the view needs an Activity context in that case. An unrecoverable error shows a toast.
     * Either way it returns false and no client is built.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this.getContext());

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) this.getContext(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Toast.makeText(this.getContext(),
                        "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Runs once the location client connects, reading and logging the last known location.
        displayLocation();
    }
}
