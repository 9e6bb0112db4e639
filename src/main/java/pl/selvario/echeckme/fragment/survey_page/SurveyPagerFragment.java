/*
 * Each page reads its settings from the arguments in onCreate. Its subclass then builds the views
 * and calls onViewCreated, which adds the navigation bar and applies the style of the current
 * orientation. The navigation texts depend on the language, so they are set when the bar is built
 * and again in onLanguageSet after a language change. The host callback exists only between
 * onAttach and onDetach, and every forwarding method checks it, so calls outside that window do
 * nothing. Photo requests leave with startActivityForResult and return to onActivityResult, which
 * can go through the camera again before loadPhoto receives the result.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.PhotoPreviewActivity;
import pl.selvario.echeckme.activity.camera.ValetCameraActivity;
import pl.selvario.echeckme.activity.camera.ValetCameraActivityIntent;
import pl.selvario.echeckme.components.BlockableScrollView;
import pl.selvario.echeckme.components.buttons_nav.ButtonsNavView;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.TaskViewCallback;
import pl.selvario.echeckme.components.views.question.survey.EmenuViewCallback;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPhotoViewCallback;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.StyleSection;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.dialog.ImageDialog;
import pl.selvario.echeckme.enums.FreezeScrolling;
import pl.selvario.echeckme.enums.OpenedCamera;
import pl.selvario.echeckme.enums.Orientation;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Base of every survey page (built by SectionType.getFragment and shown by SurveyPagerAdapter).
 * It reads the common arguments, builds the page's navigation bar (back / home / next), styles the
 * page from the survey style of the current orientation, forwards the page's actions to the host
 * (SurveyPagerFragmentCallback, the SurveyActivity), and serves the question views' camera,
 * e-menu picture and task requests: the in-app camera (ValetCameraActivity) takes a photo, the
 * preview (PhotoPreviewActivity) keeps, retakes or removes it, and the result is handed to
 * loadPhoto.
 */
public abstract class SurveyPagerFragment extends Fragment implements AnswerViewTVCallback,
        SocialMediaPhotoViewCallback, EmenuViewCallback, TaskViewCallback {

    /**
     * Request codes that tell the camera result apart from the preview result in onActivityResult.
     */
    public static final int REQUEST_TAKE_PICTURE = 130;
    public static final int REQUEST_SHOW_PICTURE = 131;

    /**
     * The page's position; 0 hides the back button.
     */
    protected int pageIndex;
    protected Section section;
    protected Language language;
    protected SurveyLanguage surveyLanguage;
    /**
     * Decides whether the end-of-survey text is put on the navigation bar.
     */
    protected boolean isLastPage;
    protected SocialMedia socialMedia;
    /**
     * The working-space size, handed to the navigation bar and used to scale text such as the
     * section name.
     */
    protected int workingSpaceWidth;
    protected int workingSpaceHeight;
    protected boolean isAfterStartPage;
    protected List<SurveyStyle> surveyStyles;
    protected ResponseObject responseObject;
    /**
     * Only the value 1 shows the home button.
     */
    protected int showHomeBtn;
    protected boolean isMultipleSurvey;
    protected int surveyId;
    protected ValidationTables validationTables;
    /**
     * Null when the arguments carry no task id, which keeps "no task" apart from an id of 0.
     */
    protected Long taskId;
    protected Configuration configuration;
    protected int auditMaxAllowedCriticalFails;

    /**
     * Set only while attached to an activity that implements the interface, and null otherwise.
     */
    protected SurveyPagerFragmentCallback pagerFragmentCallback;
    /**
     * Null until onViewCreated runs, which is why every method that uses it checks first.
     */
    protected ButtonsNavView buttonsNavView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity without the interface leaves the callback null, and every forward becomes a
        // no-op.
        if (context instanceof SurveyPagerFragmentCallback) {
            pagerFragmentCallback = (SurveyPagerFragmentCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps later calls from reaching a detached activity.
        pagerFragmentCallback = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments every field keeps its default of 0, false or null.
        if (args != null) {
            pageIndex = args.getInt("KEY_PAGE_INDEX");
            section = args.getParcelable("KEY_SECTION");
            language = args.getParcelable("KEY_LANGUAGE");
            surveyLanguage = args.getParcelable("KEY_SURVEY_LANGUAGE");
            isLastPage = args.getBoolean("KEY_IS_LAST_PAGE");
            socialMedia = args.getParcelable("KEY_SOCIAL_MEDIA");
            workingSpaceWidth = args.getInt("KEY_WORKING_SPACE_WIDTH");
            workingSpaceHeight = args.getInt("KEY_WORKING_SPACE_HEIGHT");
            isAfterStartPage = args.getBoolean("KEY_IS_AFTER_START_PAGE");
            surveyStyles = args.getParcelableArrayList("KEY_SURVEY_STYLES");
            responseObject = args.getParcelable("KEY_RESPONSE_OBJECT");
            showHomeBtn = args.getInt("KEY_SHOW_HOME_BTN");
            isMultipleSurvey = args.getBoolean("KEY_MULTIPLE_SURVEY");
            surveyId = args.getInt("KEY_SURVEY_ID");
            validationTables = args.getParcelable("KEY_VALIDATION_TABLES");
            // getLong alone would give 0 for a missing key, hence the containsKey check.
            taskId = args.containsKey("KEY_TASK_ID") ? args.getLong("KEY_TASK_ID") : null;
            configuration = args.getParcelable("KEY_CONFIGURATION");
            auditMaxAllowedCriticalFails = args.getInt("KEY_MAX_ALLOWED_CRITICAL_FAILS");
        }
    }

    /** The style of the current screen orientation, or null when the survey has none. */
    protected SurveyStyle getSurveyStyle() {
        // Looked up again on every call, so after a rotation the other orientation's style
        // applies.
        return Orientation.getSurveyStyle(getActivity(), surveyStyles);
    }

    /**
     * The page layout: a root LinearLayout with the section name (tvSectionName) above a
     * BlockableScrollView (svQuestions) holding linearLayoutContainer.
     */
    protected int getLayoutToInflate(SurveyStyle surveyStyle) {
        return R.layout.fragment_survey_page;
    }

    protected void onViewCreated(LinearLayout container, boolean backgroundEnabled) {
        // Passes no root or scroll view, so the bar always goes at the end of container.
        onViewCreated(container, backgroundEnabled, null, null, null);
    }

    /**
     * Builds the navigation bar. It goes below the page's content, or, when the style freezes the
     * buttons and the page has a root outside its scroll view, below the scroll view so it stays
     * in sight. The style's FreezeScrolling locks the scroll view.
     */
    protected void onViewCreated(LinearLayout container, boolean backgroundEnabled, LinearLayout root,
                                 BlockableScrollView scrollView, String sectionName) {
        final Activity activity = getActivity();
        final SurveyStyle style = getSurveyStyle();

        buttonsNavView = new ButtonsNavView(activity);
        // The bar gets the host callback as it stands at this moment, null when detached.
        buttonsNavView.setCallback(pagerFragmentCallback);
        buttonsNavView.setStyle(activity, style, backgroundEnabled, root != null, false, false,
                workingSpaceWidth, workingSpaceHeight, isLastPage);
        if (SharedPrefsUtils.readTrainingMode(activity)) {
            buttonsNavView.setTrainingMode();
        }
        // E.g. page 0, or any page after the start page, shows no back button; page 2 otherwise
        // does.
        buttonsNavView.setBtnBackVisibility(pageIndex > 0 && !isAfterStartPage);
        buttonsNavView.setBtnHomeVisibility(showHomeBtn == 1);
        // Next follows canGoNext, so a section that forbids going on hides it.
        buttonsNavView.setBtnNextVisibility(canGoNext());
        // Does nothing while language is null; onLanguageSet fills the texts in later.
        setButtonsText();

        if (root != null && scrollView != null && style != null && style.hasStyleButton()
                && style.getStyleButton().getFreezeButtons() == 1) {
            // indexOfChild + 1 puts the bar right after the scroll view, which must be a direct
            // child of root.
            root.addView(buttonsNavView, root.indexOfChild(scrollView) + 1);
        } else {
            container.addView(buttonsNavView);
        }
        if (scrollView != null && style != null && style.hasStyleSection()) {
            // Scrolling is blocked only for DO_NOT_SCROLL; a style without a section style leaves
            // the scroll view as it was.
            scrollView.setScrollable(style.getStyleSection().getFreezeScrolling() != FreezeScrolling.DO_NOT_SCROLL);
        }
    }

    private void setButtonsText() {
        // Both the bar and the language are needed, so a call before onViewCreated or before a
        // language is known is ignored.
        if (buttonsNavView == null || language == null) {
            return;
        }
        final SurveyStyle style = getSurveyStyle();
        buttonsNavView.setButtonsText(getActivity(), language, style, workingSpaceWidth, workingSpaceHeight, surveyLanguage);
        // On the last page the end-of-survey text is added, given this fragment and the survey
        // mode from the shared preferences.
        if (isLastPage) {
            buttonsNavView.setEndOfSurveyText(getActivity(), language, style, workingSpaceWidth, workingSpaceHeight,
                    surveyLanguage, this, SharedPrefsUtils.readSurveyMode(getActivity()));
        }
    }

    /** The section name in the current language, in the style's section font, size and colour. */
    protected void setTVSectionText(TextView tvSection, SurveyStyle style) {
        // A missing view, section or language leaves the text as it is.
        if (tvSection == null || section == null || language == null) {
            return;
        }
        String font = null;
        StyleSection styleSection = style != null && style.hasStyleSection() ? style.getStyleSection() : null;
        if (styleSection != null) {
            font = styleSection.getFont();
        }
        // The name is taken for the current language id; the font stays null when the style has no
        // section style.
        ViewUtils.setText(getActivity(), tvSection, language, font, section.getName(language.getId()), Gravity.CENTER);
        if (styleSection != null) {
            // The size is scaled with workingSpaceHeight.
            ViewUtils.setTextSize(tvSection, styleSection.getFontSizeP(), workingSpaceHeight);
            if (styleSection.hasTextColor()) {
                // The stored colour goes through getProperHexColor before Color.parseColor, which
                // throws IllegalArgumentException on text it cannot parse.
                tvSection.setTextColor(Color.parseColor(StringUtils.getProperHexColor(styleSection.getTextColor())));
            }
        }
    }

    protected void setStyles(LinearLayout container, TextView tvSection, int height) {
        // Uses the style of the current orientation.
        setStyles(container, tvSection, getSurveyStyle(), height);
    }

    /**
     * Gives the page the working space's background colour, transparency and rounded corners.
     */
    protected void setStyles(View container, TextView tvSection, SurveyStyle style, int height) {
        // Without a working-space style the page keeps its current background.
        if (container == null || style == null || !style.hasStyleWorkingSpace()) {
            return;
        }
        final StyleWorkingSpace workingSpace = style.getStyleWorkingSpace();
        final GradientDrawable background = new GradientDrawable();
        // The corner radius is in pixels, and setAlpha takes 0 to 255.
        background.setCornerRadius(workingSpace.getRoundedEdges());
        background.setAlpha(workingSpace.getProperTransparency());
        // Without a background colour the drawable has no fill, so the background stays clear.
        if (workingSpace.hasBackGroundColor()) {
            background.setColor(Color.parseColor(workingSpace.getProperBackgroundColor()));
        }
        ViewUtils.setBackground(container, background);
    }

    /** Called by pages after a language change: the navigation texts follow. */
    protected void onLanguageSet() {
        setButtonsText();
    }

    protected void changeButtonsNavGravity(int gravity) {
        // Works only once the bar sits in a LinearLayout; before onViewCreated, or under another
        // parent, it does nothing.
        if (buttonsNavView != null && buttonsNavView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonsNavView.getLayoutParams();
            params.gravity = gravity;
            buttonsNavView.setLayoutParams(params);
        }
    }

    public boolean isBackButtonVisible() {
        // False before the bar exists.
        return buttonsNavView != null && buttonsNavView.getBtnBackVisibility();
    }

    public boolean isNextButtonVisible() {
        return buttonsNavView != null && buttonsNavView.getBtnNextVisibility();
    }

    /** False only for pages whose section type does not allow going on (language choice). */
    public boolean canGoNext() {
        // A page without a section can always go on.
        return section == null || section.canGoNext();
    }

    protected void goToNextPage() {
        // Routes through onNextClicked, so a subclass override of that method applies to both.
        onNextClicked();
    }

    protected void onNextClicked() {
        // Without a host the press is dropped.
        if (pagerFragmentCallback != null) {
            pagerFragmentCallback.onNextClicked();
        }
    }

    /**
     * An empty hook that pages can override to react to the keyboard.
     */
    public void onKeyboardShown() {
    }

    @Override
    public void onActionPerformed() {
        if (pagerFragmentCallback != null) {
            pagerFragmentCallback.onActionPerformed();
        }
    }

    @Override
    public String getSurveyGUID() {
        // Null while detached.
        return pagerFragmentCallback != null ? pagerFragmentCallback.getSurveyGUID() : null;
    }

    protected boolean isTwiterActive() {
        // A null mode or 0 means off; any other value means on.
        return socialMedia != null && socialMedia.getTwitterMode() != null && socialMedia.getTwitterMode() != 0;
    }

    protected boolean isFacebookActive() {
        return socialMedia != null && socialMedia.getFacebookMode() != null && socialMedia.getFacebookMode() != 0;
    }

    /**
     * Null when the page has no social media settings.
     */
    protected String getTwitterLogin() {
        return socialMedia != null ? socialMedia.getTwitterLogin() : null;
    }

    /** The keyboard goes away before the task dialog opens. */
    @Override
    public void openTaskDialog() {
        // Only hides the keyboard; the dialog itself is not opened here.
        SystemUtils.hideKeyboard(getActivity(), getView());
    }

    @Override
    public void takePicture(String photoName, OpenedCamera openedCamera) {
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // under REQUEST_TAKE_PICTURE.
        startActivityForResult(new ValetCameraActivityIntent(getActivity(), null, photoName, openedCamera), REQUEST_TAKE_PICTURE);
    }

    @Override
    public void showPicture(String photoName, int source) {
        // The preview's answer comes back under REQUEST_SHOW_PICTURE with the photo name and, for
        // a retake, the camera type.
        startActivityForResult(new PhotoPreviewActivity.PhotoPreviewActivityIntent(getActivity(), true, photoName, source), REQUEST_SHOW_PICTURE);
    }

    @Override
    public void onOpenEmenuImage(String fileName) {
        // The picture is shown in a child dialog sized by the working space.
        ImageDialog.showImageDialog(getChildFragmentManager(), fileName, workingSpaceWidth, workingSpaceHeight);
    }

    /**
     * A photo taken goes to the page (loadPhoto); from the preview, "take again" reopens the
     * camera and "remove" clears the photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, whatever its code.
        if (data == null) {
            return;
        }
        // A camera result counts only with RESULT_OK, and the photo name comes from the camera's
        // extra.
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            loadPhoto(data.getStringExtra(ValetCameraActivity.KEY_EXTRA_INTENT_PHOTO_NAME), false);
        } else if (requestCode == REQUEST_SHOW_PICTURE) {
            String photoName = data.getStringExtra(PhotoPreviewActivity.KEY_EXTRA_PHOTO_NAME);
            if (resultCode == PhotoPreviewActivity.RESULT_CODE_PHOTO_REMOVE) {
                loadPhoto(photoName, true);
            } else if (resultCode == PhotoPreviewActivity.RESULT_CODE_PHOTO_TAKE_AGAIN) {
                // A retake reopens the camera with the same photo name and the camera the preview
                // reports, or the back camera when none is given. E.g. a front-camera photo
                // removed in the preview goes to loadPhoto(name, true), while a retake of it
                // reopens the front camera; other result codes are ignored.
                takePicture(photoName, OpenedCamera.getOpenedCameraById(
                        data.getIntExtra(PhotoPreviewActivity.KEY_EXTRA_CAMERA_TYPE, OpenedCamera.BACK.getId())));
            }
        }
    }

    public abstract void onFragmentShown();

    protected abstract String getPhotoToPost();

    protected abstract boolean shouldRoundButtons();

    protected abstract String getPostContent();

    protected abstract boolean usesFacebook();

    protected abstract boolean usesTwitter();

    @Override
    public abstract void onKeyboardHidden();

    public abstract void setLanguage(Language language);

    /**
     * Each item carries an answer and may carry a task; AsyncSaveTask's list constructor collects
     * those tasks.
     */
    public abstract List<ResponseItem> getPageResults();

    public abstract boolean validateAnswer();

    @Override
    public abstract void onAnswerSupplied();

    @Override
    public abstract boolean notifyAboutAnswerSupplied();

    /** Hands a taken photo to the page (removePhoto true clears it). */
    public abstract void loadPhoto(String photoName, boolean removePhoto);

    public abstract void hideGUIElements();

    @Override
    public abstract void focusOnNextView(AnswerViewTV answerViewTV);

    /** The section an answer of this page branches to, or -1. */
    public abstract long getNextSectionId();
}
