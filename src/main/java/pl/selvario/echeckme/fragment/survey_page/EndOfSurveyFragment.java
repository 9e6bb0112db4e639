/*
 * Builds the closing page of a survey: a section header, a completion message and an optional
 * picture, sized from the working-space height and width inherited from SurveyPagerFragment. The
 * message is the section's text for the current language, falling back to the language's
 * survey-complete text, and is styled from the question style when one exists. The picture is read
 * from the app's files directory; GIFs are decoded into a GifDrawable and other files are loaded
 * through AQuery. When there is no file, the image is removed and the message takes its space. The
 * page collects no answers, always validates and returns -1 as its next section id.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class EndOfSurveyFragment extends SurveyPagerFragment {

    private static final String TAG = EndOfSurveyFragment.class.getSimpleName();

    /**
     * Kept so setLanguage can re-render the header after a language change.
     */
    private TextView tvSection;

    public static EndOfSurveyFragment newInstance(Section section, Language language, List<SurveyStyle> surveyStyles, int workingSpaceHeight, int pageIndex,
                                                  boolean isLastPage, int workingSpaceWidth, boolean isAfterStartPage, ResponseObject responseObject,
                                                  int showHomeBtn, SurveyLanguage surveyLanguage, boolean isMultipleSurvey) {
        EndOfSurveyFragment fragment = new EndOfSurveyFragment();
        Bundle args = new Bundle();
        args.putInt("KEY_PAGE_INDEX", pageIndex);
        args.putParcelable("KEY_SECTION", section);
        args.putParcelable("KEY_LANGUAGE", language);
        args.putParcelable("KEY_SURVEY_LANGUAGE", surveyLanguage);
        args.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
        args.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
        args.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
        args.putBoolean("KEY_IS_AFTER_START_PAGE", isAfterStartPage);
        args.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<>(surveyStyles));
        args.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
        args.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
        // Unlike question pages, no question is passed here, but a multiple-survey flag is added
        // to the arguments.
        args.putBoolean("KEY_MULTIPLE_SURVEY", isMultipleSurvey);
        fragment.setArguments(args);
        return fragment;
    }

    public EndOfSurveyFragment() {
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_end_of_survey, null);
        tvSection = (TextView) rootView.findViewById(R.id.tvSectionName);
        SurveyStyle style = getSurveyStyle();
        StyleQuestion styleQuestion = null;
        String questionFont = null;
        if (style != null) {
            styleQuestion = style.getStyleQuestion();
            if (styleQuestion != null) {
                questionFont = styleQuestion.getQuestionFont();
            }
        }
        setTVSectionText(tvSection, style);
        TextView tvEndMessage = (TextView) rootView.findViewById(R.id.tvEndMessage);
        // The section's message for the current language id wins; if it is empty the language's
        // completion text is used, and if neither exists the message view keeps its layout
        // visibility and text.
        String message = section.getMessage(language.getId());
        if (!TextUtils.isEmpty(message)) {
            ViewUtils.setVisibility(tvEndMessage, View.VISIBLE);
            ViewUtils.setText(getActivity(), tvEndMessage, language, questionFont, message, Gravity.CENTER);
        } else if (language.hasSurveyCompleteText()) {
            ViewUtils.setVisibility(tvEndMessage, View.VISIBLE);
            ViewUtils.setText(getActivity(), tvEndMessage, language, questionFont, language.getSurveyCompleteText(), Gravity.CENTER);
        }
        // Font size is scaled against workingSpaceHeight; Color.parseColor throws
        // IllegalArgumentException if the normalised colour string is not a valid colour.
        if (styleQuestion != null) {
            ViewUtils.setTextSize(tvEndMessage, styleQuestion.getQuestionFontSizeP(), workingSpaceHeight);
            if (styleQuestion.hasQuestionFontColor()) {
                tvEndMessage.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor())));
            }
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.ivEndOfSurvey);
        loadEndOfTheSurveyPicture(imageView, styleQuestion, tvEndMessage);
        LinearLayout workingSpaceView = (LinearLayout) rootView.findViewById(R.id.linearLayoutContainer);
        onViewCreated(workingSpaceView, false);
        setStyles(workingSpaceView, this.tvSection, workingSpaceHeight);
        return rootView;
    }

    /**
     * The picture is hidden when the section names no file or the file is missing from the app's
     * files directory; otherwise the image and message are sized from percentages of the working
     * space and the file is loaded.
     */
    private void loadEndOfTheSurveyPicture(ImageView imageView, StyleQuestion styleQuestion, TextView tvEndMessage) {
        String fileName = section.getFileName();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(fileName)) {
            File file = new File(getActivity().getFilesDir() + "/" + fileName);
            if (file.exists()) {
                // The file top margin is a percentage of workingSpaceHeight applied to the
                // message, e.g. height 800 and margin 5 give 800 / 100 * 5 = 40 px.
                Float fileTopMargin = section.getFileTopMargin();
                if (fileTopMargin != null) {
                    LinearLayout.LayoutParams tvMessageParams = (LinearLayout.LayoutParams) tvEndMessage.getLayoutParams();
                    if (tvMessageParams != null) {
                        tvMessageParams.topMargin = (int) (workingSpaceHeight / 100f * fileTopMargin);
                        tvEndMessage.setLayoutParams(tvMessageParams);
                    }
                }
                // Question spacing, also a percentage of the height, becomes the image's top
                // margin; with no style or no value it stays 0.
                float questionSpacing = 0;
                if (styleQuestion != null) {
                    Float p = styleQuestion.getQuestionSpacingP();
                    if (p != null) {
                        questionSpacing = workingSpaceHeight / 100f * p;
                    }
                }
                // A file width of 0 keeps WRAP_CONTENT; otherwise it is a percentage of
                // workingSpaceWidth, e.g. width 1000 and 30 give 300 px.
                int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                Float fileWidth = section.getFileWidth();
                if (fileWidth != 0) {
                    imageWidth = (int) (workingSpaceWidth / 100f * fileWidth);
                }
                // WRAP_CONTENT is a non-zero constant, so the image params are rewritten unless a
                // computed width of 0 coincides with zero spacing.
                if (questionSpacing != 0 || imageWidth != 0) {
                    LinearLayout.LayoutParams photoLayoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    if (photoLayoutParams != null) {
                        photoLayoutParams.width = imageWidth;
                        photoLayoutParams.topMargin = (int) questionSpacing;
                        imageView.setLayoutParams(photoLayoutParams);
                    }
                }
                if (StringUtils.isGif(fileName)) {
                    // A failed GIF decode hides the picture, while running out of memory falls
                    // back to loading the same file through AQuery.
                    try {
                        GifDrawable gifDrawable = new GifDrawable(file);
                        imageView.setImageDrawable(gifDrawable);
                    } catch (IOException e) {
                        Log.e(TAG, e.getMessage(), e);
                        hidePicture(tvEndMessage, imageView);
                    } catch (OutOfMemoryError error) {
                        Log.e(TAG, error.getMessage(), error);
                        AQuery aQuery = new AQuery(imageView);
                        aQuery.image(file, false, 0, null);
                    }
                } else {
                    AQuery aQuery = new AQuery(imageView);
                    aQuery.image(file, false, 0, null);
                }
            } else {
                hidePicture(tvEndMessage, imageView);
            }
        } else {
            hidePicture(tvEndMessage, imageView);
        }
    }

    /**
     * The message gets zero height and weight 1 so it fills the space the removed image leaves in
     * the LinearLayout.
     */
    private void hidePicture(TextView tvEndMessage, ImageView imageView) {
        imageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams tvMessageParams = (LinearLayout.LayoutParams) tvEndMessage.getLayoutParams();
        if (tvMessageParams != null) {
            tvMessageParams.height = 0;
            tvMessageParams.weight = 1.0f;
            tvEndMessage.setLayoutParams(tvMessageParams);
        }
    }

    @Override
    public List<ResponseItem> getPageResults() {
        // The closing page adds no response items.
        return Collections.emptyList();
    }

    @Override
    protected String getPhotoToPost() {
        return null;
    }

    @Override
    protected String getPostContent() {
        return null;
    }

    @Override
    public long getNextSectionId() {
        // There is no answer here to branch on, so -1 is returned instead of a section id.
        return -1;
    }

    @Override
    public void onFragmentShown() {
        // Nothing on this page takes typed input, so the keyboard is hidden when it appears.
        SystemUtils.hideKeyboard(getActivity(), getView());
    }

    /**
     * With no answer views, photo or keyboard-dependent layout, these hooks do nothing.
     */
    @Override
    public void onKeyboardHidden() {

    }

    @Override
    protected boolean shouldRoundButtons() {
        return true;
    }

    @Override
    public void hideGUIElements() {

    }

    @Override
    public void focusOnNextView(final AnswerViewTV v) {

    }

    @Override
    public void loadPhoto(String photoUri, boolean isResponsePhoto) {

    }

    @Override
    public boolean validateAnswer() {
        // Nothing can be answered here, so the page always validates and does not ask for answer
        // notifications.
        return true;
    }

    @Override
    public boolean notifyAboutAnswerSupplied() {
        return false;
    }

    @Override
    public void onAnswerSupplied() {
    }

    @Override
    public void setLanguage(Language language) {
        // Only the section header is refreshed; the end message is set only in onCreateView.
        this.language = language;
        setTVSectionText(tvSection, getSurveyStyle());
        onLanguageSet();
    }

    @Override
    protected boolean usesFacebook() {
        return false;
    }

    @Override
    protected boolean usesTwitter() {
        return false;
    }
}
