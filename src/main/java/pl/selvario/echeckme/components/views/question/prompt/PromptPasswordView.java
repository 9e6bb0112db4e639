/*
 * Shows a password prompt whose text is compared with a stored password, either directly or after
 * MD5 hashing when hashMD5 is set. It extends the same prompt base as the other prompt views but
 * contributes no response items, so it serves only as a gate that validateAnswer opens or closes.
 * Its saved state holds the text size and the PASSWORD type code, plus the typed text when answers
 * are remembered or the whole state is requested.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;

public class PromptPasswordView extends PromptQuestionView {
    private static final String TAG = PromptPasswordView.class.getSimpleName();
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    private static final String KEY_SIS_TEXT_SIZE = "KEY_SIS_TEXT_SIZE";
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private EditText etAnswer;
    /**
     * The expected value: an MD5 digest string when hashMD5 is true, otherwise the plain password.
     */
    private String password;
    private boolean hashMD5;

    public PromptPasswordView(Context context, String password, boolean rememberAnswer,
                              boolean last, AnswerViewTVCallback answerViewTVCallback, boolean hashMD5, PromptAnswer promptAnswer) {
        // No survey question or style is given, so the base view uses the default prompt text
        // colour, and the label comes from a fixed string resource.
        super(context, null, rememberAnswer, last, answerViewTVCallback, null, -1, -1, promptAnswer);
        this.password = password;
        this.hashMD5 = hashMD5;
        setTVQuestionText(context.getResources().getString(R.string.dialog_survey_prompt_enter_password));
        init(context);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.main_screen_open_question_view, null);
        etAnswer = (EditText) view.findViewById(R.id.editText);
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
        // Unlike the open question, the watcher is always attached, because this prompt must be
        // answered correctly whether or not any question marks it as required.
        etAnswer.addTextChangedListener(etAnswerTextChangeListener);
        addToLinearLayout(view);
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        // The typed password is never submitted as part of the survey response.
        return Collections.emptyList();
    }

    @Override
    public boolean validateAnswer() {
        Editable editable = etAnswer.getText();
        if (!TextUtils.isEmpty(editable)) {
            String hashed = null;
            try {
                if (hashMD5)
                    hashed = StringUtils.hashMD5(editable.toString());
                else
                    hashed = editable.toString();
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, the plain text is compared instead of the hash.
                hashed = editable.toString();
            }
            if (password.equals(hashed)) {
                notifyAnswerSupplied(false);
                return true;
            }
        }
        notifyAnswerRequired();
        return false;
    }

    @Override
    public boolean isAnswerSupplied() {
        Editable editable = etAnswer.getText();
        if (org.apache.commons.lang3.StringUtils.isEmpty(editable))
            return false;
        String hashed = editable.toString();
        try {
            if (hashMD5)
                hashed = StringUtils.hashMD5(editable.toString());
        } catch (NoSuchAlgorithmException e) {
            hashed = editable.toString();
        }
        // StringUtils.equals accepts nulls, so a null password gives false here instead of an
        // exception.
        return org.apache.commons.lang3.StringUtils.equals(password, hashed);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createState(remembersAnswer);
    }

    private Parcelable createState(boolean rememberAnswer) {
        Bundle bundle = new Bundle();
        Parcelable superParcelable = super.onSaveInstanceState();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, superParcelable);
        bundle.putFloat(KEY_SIS_TEXT_SIZE, etAnswer.getTextSize());
        // The type code lets getTypeFromState tell which prompt view created the bundle.
        bundle.putInt(KEY_SIS_TYPE, PromptQuestionViewType.PASSWORD.getCode());
        if (rememberAnswer)
            bundle.putCharSequence(KEY_SIS_TEXT, etAnswer.getText());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        restore(parcelable, remembersAnswer);
    }

    private void restore(Parcelable parcelable, boolean rememberAnswer) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            etAnswer.setTextSize(TypedValue.COMPLEX_UNIT_PX, bundle.getFloat(KEY_SIS_TEXT_SIZE));
            // Restoring text goes through the watcher, so a non-empty restored value also resets
            // the label colour.
            if (rememberAnswer)
                etAnswer.setText(bundle.getCharSequence(KEY_SIS_TEXT));
            parcelable = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public PromptQuestionViewType getPromptQuestionViewType() {
        return PromptQuestionViewType.PASSWORD;
    }

    @Override
    public void clearAnswer() {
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
        // This overload takes the size in scaled pixels, while restore sets the size in pixels.
        etAnswer.setTextSize(textSize);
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

    private TextWatcher etAnswerTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing resets the label colour only; whether the password is correct is checked in
            // validateAnswer.
            if (s.length() > 0) {
                notifyAnswerSupplied(false);
            }
        }
    };
}
