/*
 * Provides a survey answer view where the respondent types a social media post into a
 * length-limited text field with a live remaining-characters counter. The constructor inflates the
 * layout, takes the limit from a Twitter or a Facebook integer resource, and attaches two text
 * watchers. One watcher reshapes or realigns Arabic input; the other updates the counter and
 * reports the answer to the callback. The typed text becomes one open-answer response item, is
 * saved to and restored from a Bundle, and is refilled from earlier responses through
 * performRestoreState.
 */
package pl.selvario.echeckme.components.views.question.survey.social_media;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.zenlatix.arabic.ArabicUtilities;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class SocialMediaPostTextView extends SocialMediaView {

    private static final String TAG = SocialMediaPostTextView.class.getSimpleName();
    private static final String KEY_SIS_TEXT = "KEY_SIS_TEXT";
    /**
     * Selects the Twitter limit rather than the Facebook one inside init, so it must be assigned
     * before init runs, as the constructor does.
     */
    private final boolean twitter;
    private EditText etPostContent;
    private TextView tvPostContentCounter;
    /**
     * Character limit used both as the field's LengthFilter and as the base from which the counter
     * subtracts the current length.
     */
    private int maxLength;
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";

    public SocialMediaPostTextView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, int workingSpaceWidth, Language language, boolean landscape,
                                   AnswerViewTVCallback callback, boolean twitter, String twitterAccountName, boolean sendToServer, int workingSpaceHeight) {
        super(context, question, styleQuestion, workingSpaceWidth, language, landscape, callback, sendToServer, workingSpaceHeight);
        this.twitter = twitter;
        init(context, twitterAccountName);
        // Runs after init because etPostContent only exists once init has inflated the layout.
        setQuestionStyle(etPostContent, styleQuestion);
        setTVQuestionText(language, this.question.isRequired());
    }

    /**
     * The two watchers attached here are field initializers, which run as soon as the parent
     * constructor returns, so they already exist when the constructor calls this method.
     */
    private void init(Context context, String twitterAccountName) {
        LinearLayout contentView = (LinearLayout) View.inflate(context, R.layout.view_social_media_post_text, null);
        this.etPostContent = (EditText) contentView.findViewById(R.id.etPostContent);
        if (question.hasDefaultOpenAnswerText()) {
            ViewUtils.setText(context, etPostContent, language, getAnswerFont(), question.getDefaultOpenAnswerText(), Gravity.LEFT, Gravity.TOP);
        }
        this.etPostContent.addTextChangedListener(arabicTextChangeListener);
        this.etPostContent.addTextChangedListener(etPostContentTextChangedListener);
        changeTypefaceAndGravity(context);
        this.tvPostContentCounter = (TextView) contentView.findViewById(R.id.tvPostContentCounter);
        if (twitter) {
            this.maxLength = context.getResources().getInteger(R.integer.twitter_post_max_length);
            if (!TextUtils.isEmpty(twitterAccountName)) {
                // A non-empty account name shrinks the limit by its length plus one more
                // character; for a limit of 140 and a 7-character name, the field allows 132
                // characters.
                this.maxLength = this.maxLength - twitterAccountName.length() - 1;
            }
        } else {
            this.maxLength = context.getResources().getInteger(R.integer.fb_post_max_length);
        }
        // The counter starts at the full limit, and from then on the content watcher keeps it at
        // the limit minus the current length.
        this.tvPostContentCounter.setText(String.valueOf(this.maxLength));
        // Replaces any filters already on the field, so typing stops at maxLength.
        etPostContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        addToLinearLayout(contentView);
    }

    /**
     * Left-aligns the field by default. For Arabic, it applies the bundled Arabic typeface with
     * right alignment when the system has no Arabic font; otherwise it keeps the answer font and
     * right-aligns only while the field is empty. Non-Arabic text gets the answer font, or the
     * default typeface when no font is set.
     */
    private void changeTypefaceAndGravity(Context context) {
        etPostContent.setGravity(Gravity.LEFT | Gravity.TOP);
        if (etPostContent != null && language != null) {
            if (!SystemUtils.hasArabicFont()) {
                if (language.isArabic()) {
                    etPostContent.setTypeface(StringUtils.getArabicTypeFace(getContext()));
                    etPostContent.setGravity(Gravity.RIGHT | Gravity.TOP);
                } else {
                    String font = getAnswerFont();
                    if (TextUtils.isEmpty(font)) {
                        etPostContent.setTypeface(null);
                    } else {
                        ViewUtils.setRobotoFont(context, etPostContent, font);
                    }
                }
            } else {
                if (language.isArabic()) {
                    if (TextUtils.isEmpty(etPostContent.getText())) {
                        etPostContent.setGravity(Gravity.RIGHT | Gravity.TOP);
                    }
                }
                String font = getAnswerFont();
                if (TextUtils.isEmpty(font)) {
                    etPostContent.setTypeface(null);
                } else {
                    ViewUtils.setRobotoFont(context, etPostContent, font);
                }
            }
        }
    }

    private void setQuestionStyle(EditText editText, StyleQuestion style) {
        if (style != null) {
            // Only the text size depends on the style; the colour is black in both branches.
            ViewUtils.setTextSize(editText, style.getAnswerFontSizeP(), workingSpaceHeight);
            editText.setTextColor(Color.BLACK);
        } else {
            editText.setTextColor(Color.BLACK);
        }
    }

    /**
     * A required question fails with an answer-required notice only when the text is empty; in
     * every other case the callback is told the answer is supplied, with false as the flag.
     */
    @Override
    public boolean validateAnswer() {
        // Post content must not be empty when the question is required
        if (question.isRequired()) {
            Editable postContent = etPostContent.getText();
            if (postContent != null && postContent.length() == 0) {
                notifyAnswerRequired();
                return false;
            }
        }
        notifyAnswerSupplied(false);
        return true;
    }

    /**
     * Produces exactly one response item tied to this question, with no sub-question, closed
     * answer or validation item.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        Editable postContent = etPostContent.getText();
        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setClosedAnswerId(null);
        responseItem.setValidationItemId(null);
        responseItem.setSurveyQuestionId(this.question.getId());
        Log.e(TAG, String.valueOf(this.question.getId()));
        // Empty text is recorded as a skipped answer holding an empty string rather than null.
        if (!TextUtils.isEmpty(postContent)) {
            responseItem.setOpenQuestionAnswer(postContent.toString());
        } else {
            responseItem.setSkipped(true);
            responseItem.setOpenQuestionAnswer("");
        }
        // When the view was built with sendToServer false, the item is flagged so it is not sent
        // to the server.
        if (!sendResponse) {
            responseItem.setSkipSendingToServer(true);
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add items to it.
        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responses) {
        // Only a single stored response is restored; any other count, or an empty stored answer,
        // leaves the field unchanged.
        if (responses.size() == 1) {
            String restore = responses.get(0).getOpenQuestionAnswer();
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(restore)) {
                ViewUtils.setText(getContext(), etPostContent, language, getAnswerFont(), restore, Gravity.LEFT, Gravity.TOP);
            }
        }
    }

    @Override
    public void focus() {
        if (etPostContent != null) {
            etPostContent.requestFocus();
        }
    }

    @Override
    public View getFocusableView() {
        return etPostContent;
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    /**
     * Runs after every edit. It records the action, shows the characters left (a limit of 132 with
     * 10 typed shows 122), and reports the answer as supplied, passing false while state is being
     * restored.
     */
    private final TextWatcher etPostContentTextChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            onActionPerformed();
            tvPostContentCounter.setText(String.valueOf(maxLength - s.length()));
            notifyAnswerSupplied(!isRestoringState());
        }
    };

    @Override
    public boolean isAnswerSupplied() {
        // Any non-empty text counts as supplied, whether or not the question is required.
        return org.apache.commons.lang3.StringUtils.isNotEmpty(etPostContent.getText());
    }

    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        // Rebuilds the question text so it follows the new language.
        setTVQuestionText(language, question.isRequired());
    }

    /**
     * With Arabic as the language and no system Arabic font, this watcher rewrites the text
     * through ArabicUtilities.reshapeSentence. When the system has an Arabic font, it only
     * switches alignment: plain right for empty text, and the RTL right gravity from ViewUtils
     * otherwise.
     */
    private TextWatcher arabicTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!SystemUtils.hasArabicFont()) {
                if (language != null && language.isArabic()) {
                    // Leading and trailing spaces are counted separately and put back around the
                    // reshaped text, so they are kept in the final string.
                    final StringBuilder prefix = new StringBuilder();
                    final StringBuilder suffix = new StringBuilder();
                    for (int i = 0; i < s.length(); ++i) {
                        if (s.charAt(i) == ' ') {
                            prefix.append(' ');
                        } else {
                            break;
                        }
                    }
                    for (int i = s.length() - 1; i >= 0; --i) {
                        if (s.charAt(i) == ' ') {
                            suffix.append(' ');
                        } else {
                            break;
                        }
                    }
                    String text = ArabicUtilities.reshapeSentence(s.toString());
                    if (text != null) {
                        final String finalText = prefix.toString() + text + suffix.toString();
                        // The replace is skipped when the result equals the current text, which
                        // ends the cycle after one rewrite.
                        if (!finalText.equals(s.toString()) && etPostContent != null) {
                            // The watcher detaches itself around the replace so editing the
                            // Editable does not call it again recursively; once re-added, it sits
                            // after the other watcher in the list.
                            etPostContent.removeTextChangedListener(this);
                            s.replace(0, s.length(), finalText, 0, finalText.length());
                            etPostContent.addTextChangedListener(this);
                        }
                    }
                }
            } else {
                if (language != null && language.isArabic()) {
                    if (TextUtils.isEmpty(s)) {
                        etPostContent.setGravity(Gravity.RIGHT | Gravity.TOP);
                    } else {
                        etPostContent.setGravity(ViewUtils.getRTLGravityRight() | Gravity.TOP);
                    }
                }
            }
        }
    };

    /**
     * Wraps the parent's state and the current text in one Bundle under separate keys.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        if (etPostContent != null) {
            bundle.putCharSequence(KEY_SIS_TEXT, etPostContent.getText());
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The restoring flag stays on while the text is put back, so the content watcher reports
        // with false; it is cleared only after the parent has restored its state.
        setRestoringState(true);
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            CharSequence text = bundle.getCharSequence(KEY_SIS_TEXT);
            if (text != null) {
                ViewUtils.setText(getContext(), etPostContent, language, getAnswerFont(), text.toString(), Gravity.LEFT, Gravity.TOP);
            }
            // The parent receives its own nested state rather than the wrapper Bundle; a state
            // that is not a Bundle is passed on unchanged.
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(state);
        setRestoringState(false);
    }

    @Override
    public long getNextSectionIdFromBranching() {
        // Returns -1 regardless of the text entered.
        return -1;
    }
}
