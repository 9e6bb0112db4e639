/*
 * Builds a horizontal survey navigation bar with back, home and next buttons, forwards their
 * clicks to a callback, and restyles and resizes the buttons from a survey style. init lays the
 * row out: back on the left, a weighted middle column holding home above a hidden training-mode
 * label, and next on the right. setStyle applies backgrounds, colours and text size.
 * setButtonsText and the end, task and register text setters fill the labels, preferring the
 * activity's selected survey language and falling back to the Language argument. Every text setter
 * ends in onButtonsTextChanged, which sizes the buttons from their measured text and the style's
 * padding, each size capped at half the given width and height.
 */
package pl.selvario.echeckme.components.buttons_nav;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.SurveyActivity;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.enums.SurveyMode;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragment;
import pl.selvario.echeckme.fragment.survey_page.fragment_summary.SummaryFragment;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class ButtonsNavView extends LinearLayout {

    /**
     * btnBack and btnNext are re-pointed by changeButtons. For a right-to-left language, btnBack
     * refers to the view with id buttonBack's partner, buttonNext, which sits on the right, and
     * btnNext refers to the view on the left.
     */
    private NavViewButton btnBack;
    private NavViewButton btnNext;
    private NavViewButton btnHome;
    /**
     * Middle column. It takes the leftover width through weight 1 and stacks btnHome over
     * tvTrainingMode.
     */
    private LinearLayout flTrainingMode;
    private TextView tvTrainingMode;
    /**
     * Corner radius in pixels, read once in init. It is used for every rounded button background
     * whenever the working space's roundedEdges is nonzero, whatever that value is.
     */
    private int buttonRadius;

    /**
     * May be null. Each listener checks it, so clicks that come before setCallback do nothing.
     */
    private ButtonsNavViewCallback callback;

    /**
     * The listeners are kept as fields so that setButtonsText can re-attach the same instances
     * after btnBack and btnNext swap views.
     */
    private OnClickListener btnNextOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null)
                callback.onNextClicked();
        }
    };

    private OnClickListener btnBackOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null)
                callback.onPrevClicked();
        }
    };

    private OnClickListener btnHomeOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null)
                callback.onHomeClicked();
        }
    };

    /**
     * Replaces any earlier callback. Passing null makes the buttons ignore clicks.
     */
    public void setCallback(ButtonsNavViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Only a code constructor exists. With no (Context, AttributeSet) constructor, the view cannot
     * be inflated from layout XML.
     */
    public ButtonsNavView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The order of the addView calls (back, middle column, next) fixes the left-to-right
     * positions. The ids set here are what changeButtons later looks up.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Full width lets the weighted middle column push next to the right edge.
        ViewGroup.LayoutParams rootLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(rootLayoutParams);

        int padding = context.getResources().getDimensionPixelSize(R.dimen.buttons_nav_view_padding);
        setPadding(padding, padding, padding, padding);

        btnBack = new NavViewButton(context);
        btnBack.setGravity(Gravity.CENTER);
        btnBack.setText(R.string.btn_back);
        btnBack.setTextColor(Color.parseColor("#7FBA00"));
        // Back starts as bare green text, while next gets a filled green rounded background.
        btnBack.setBackground(null);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(btnBack, layoutParams2);
        btnBack.setOnClickListener(btnBackOnClickListener);
        btnBack.setId(R.id.buttonBack);

        btnHome = new NavViewButton(context);
        btnHome.setGravity(Gravity.CENTER);
        btnHome.setText(R.string.btn_home);
        // Home fills the height of its column and is centred horizontally in it.
        layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        btnHome.setOnClickListener(btnHomeOnClickListener);
        btnHome.setId(R.id.buttonHome);

        flTrainingMode = new LinearLayout(context);
        flTrainingMode.addView(btnHome, layoutParams2);
        flTrainingMode.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        flTrainingMode.setOrientation(LinearLayout.VERTICAL);

        tvTrainingMode = new TextView(context);
        ViewUtils.setAlpha(tvTrainingMode, 204f);
        tvTrainingMode.setGravity(Gravity.CENTER);
        tvTrainingMode.setTextColor(Color.RED);
        // GONE, so the label takes no room in the column until setTrainingMode shows it.
        tvTrainingMode.setVisibility(GONE);
        tvTrainingMode.setText(R.string.training_mode);
        tvTrainingMode.setBackgroundColor(Color.WHITE);
        layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL;
        flTrainingMode.addView(tvTrainingMode, layoutParams2);

        // A width of 0 with weight 1 makes the column absorb all the width that back and next,
        // which wrap their content, leave over.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;

        addView(flTrainingMode, layoutParams);

        btnNext = new NavViewButton(context);
        btnNext.setGravity(Gravity.CENTER);
        btnNext.setText(R.string.btn_next);
        btnNext.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded));
        layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(btnNext, layoutParams2);
        btnNext.setOnClickListener(btnNextOnClickListener);
        btnNext.setId(R.id.buttonNext);

        buttonRadius = context.getResources().getDimensionPixelSize(R.dimen.buttons_nav_default_radius);
    }

    /**
     * One-way: nothing in this class hides the label again.
     */
    public void setTrainingMode() {
        tvTrainingMode.setVisibility(VISIBLE);
    }

    /**
     * Does nothing when surveyStyle is null. surveyEnd is passed on as the end flag of
     * onButtonsTextChanged, which skips the shared back/next sizing.
     */
    public void setStyle(Context context, SurveyStyle surveyStyle, boolean backgroundEnabled, boolean isForm,
                         boolean isNextButtonFilled, boolean isNextButtonUnfilled, int availableWidth,
                         int displayHeight, boolean surveyEnd) {

        if (surveyStyle != null) {
            StyleButton styleButton = surveyStyle.getStyleButton();
            StyleWorkingSpace styleWorkingSpace = surveyStyle.getStyleWorkingSpace();
            setButtonBackground(context, btnBack, styleButton, styleWorkingSpace);
            setButtonBackground(context, btnHome, styleButton, styleWorkingSpace);
            // The filled flag is checked first, so if both flags are true the next button is
            // filled.
            if (isNextButtonFilled) {
                btnNext.setBackground(true, styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0, buttonRadius);
            } else if (isNextButtonUnfilled) {
                btnNext.setBackground(false, styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0, buttonRadius);
            } else {
                setButtonBackground(context, btnNext, styleButton, styleWorkingSpace);
            }
            // For a form, only the bottom corners are rounded. The radii array holds x/y pairs for
            // top-left, top-right, bottom-right and bottom-left, so roundedEdges 12 gives
            // {0,0,0,0,12,12,12,12}.
            if (backgroundEnabled && styleWorkingSpace != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                if (isForm) {
                    int roundedEdges = styleWorkingSpace.getRoundedEdges();
                    gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, roundedEdges, roundedEdges,
                            roundedEdges, roundedEdges});
                }
                gradientDrawable.setAlpha(styleWorkingSpace.getProperTransparency());
                if (styleWorkingSpace.hasBackGroundColor())
                    gradientDrawable.setColor(Color.parseColor(styleWorkingSpace.getProperBackgroundColor()));
                ViewUtils.setBackground(this, gradientDrawable);
            }
            // These text colours replace the ones set in init. Without a style colour, back falls
            // back to survey_button_color and next and home to white.
            int textColor;
            if (styleButton.hasTextColor()) {
                textColor = Color.parseColor(StringUtils.getProperHexColor(styleButton.getTextColor()));
                btnBack.setTextColor(textColor);
                btnNext.setTextColor(textColor);
                btnHome.setTextColor(textColor);
            } else {
                btnBack.setTextColor(ContextCompat.getColor(context, R.color.survey_button_color));
                btnNext.setTextColor(ContextCompat.getColor(context, R.color.white));
                btnHome.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            // These calls run after the backgrounds chosen above. A style background colour is
            // applied to all three buttons, including a filled or unfilled next. With neither a
            // colour nor a picture, home and next get the green rounded drawable and back gets
            // none. With only a picture, the earlier backgrounds stay.
            int bgColor;
            if (styleButton.hasBackgroundColor()) {
                bgColor = Color.parseColor(StringUtils.getProperHexColor(styleButton.getBackgroundColor()));
                btnHome.setBackgroundColor(bgColor);
                btnNext.setBackgroundColor(bgColor);
                btnBack.setBackgroundColor(bgColor);
            } else if (!styleButton.hasBackgroundPicture()) {
                btnHome.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded));
                btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded));
                btnBack.setBackground(null);
            }

            Float heightP = styleButton.getHeightP();
            // The three buttons draw at the heightP size they are measured at in onButtonsTextChanged;
            // a style without heightP keeps the fixed 28.
            float textSize = heightP != null ? ViewUtils.getTextSizeByHeightPercent(heightP, displayHeight) : 28f;
            btnBack.setTextSize(textSize);
            // Passing the current typeface keeps its family and only adds bold.
            btnBack.getTextView().setTypeface(btnBack.getTextView().getTypeface(), Typeface.BOLD);
            btnNext.setTextSize(textSize);
            btnNext.getTextView().setTypeface(btnNext.getTextView().getTypeface(), Typeface.BOLD);
            btnHome.setTextSize(textSize);
            btnHome.getTextView().setTypeface(btnHome.getTextView().getTypeface(), Typeface.BOLD);
            ViewUtils.setTextSize(tvTrainingMode, heightP, displayHeight);
            // The view's own context is used here rather than the context argument.
            onButtonsTextChanged(getContext(), surveyStyle, availableWidth, displayHeight, surveyEnd);
        }
    }

    /**
     * The picture name is resolved under the app's private files directory, so "btn.png" becomes
     * filesDir + "/btn.png". The GradientDrawable from createButtonDrawable is then set as the
     * button's background.
     */
    private void setButtonBackground(Context context, NavViewButton button, StyleButton styleButton, StyleWorkingSpace styleWorkingSpace) {
        if (styleButton.hasBackgroundPicture()) {
            button.setImageBackground(context.getFilesDir() + "/" + styleButton.getBackgroundPicture(),
                    styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0, buttonRadius);
        }
        ViewUtils.setBackground(button, createButtonDrawable(styleButton, styleWorkingSpace));
    }

    /**
     * The corners are rounded with buttonRadius whenever roundedEdges is nonzero. Without a style
     * background colour, the shape has no fill colour set.
     */
    private Drawable createButtonDrawable(StyleButton styleButton, StyleWorkingSpace styleWorkingSpace) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (styleWorkingSpace != null && styleWorkingSpace.getRoundedEdges() != 0)
            gradientDrawable.setCornerRadius(buttonRadius);
        if (styleButton.hasBackgroundColor())
            gradientDrawable.setColor(Color.parseColor(StringUtils.getProperHexColor(styleButton.getBackgroundColor())));
        return gradientDrawable;
    }

    /**
     * INVISIBLE keeps the button's width, so the middle column and home do not shift when back
     * hides.
     */
    public void setBtnBackVisibility(boolean visible) {
        if (visible) {
            ViewUtils.setVisibility(btnBack, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(btnBack, View.INVISIBLE);
        }
    }

    public void setBtnNextVisibility(boolean visible) {
        if (visible) {
            ViewUtils.setVisibility(btnNext, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(btnNext, View.INVISIBLE);
        }
    }

    /**
     * isShown is false if this bar or any ancestor is hidden, not only when the button itself is.
     */
    public boolean getBtnNextVisibility() {
        return btnNext.isShown();
    }

    /**
     * GONE is used for home because it only collapses inside the middle column, whose weighted
     * width stays the same.
     */
    public void setBtnHomeVisibility(boolean visible) {
        if (visible) {
            ViewUtils.setVisibility(btnHome, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(btnHome, View.GONE);
        }
    }

    /**
     * Because of changeButtons, this reports the view currently in the back role, which may be the
     * right-hand one.
     */
    public boolean getBtnBackVisibility() {
        return btnBack.isShown();
    }

    /**
     * Labels are upper-cased. A label that neither language source provides keeps its current
     * text. Back and next keep their content when marked as social-media buttons; home has no such
     * check.
     */
    public void setButtonsText(Context context, Language languageSurvey, SurveyStyle surveyStyle, int availableWidth, int displayHeight, SurveyLanguage surveyLanguage) {
        // The pages keep the survey language they were made with; the one chosen on the language page is the activity's.
        surveyLanguage = ((SurveyActivity) context).getSelectedSurveyLanguage();
        // findViewById always uses the fixed ids, so the mapping depends only on the direction,
        // not on earlier calls. For right-to-left, btnBack becomes the right-hand view and btnNext
        // the left-hand view; a left-to-right call restores them.
        if (languageSurvey.isRightToLeft())
            changeButtons(R.id.buttonNext, R.id.buttonBack);
        else
            changeButtons(R.id.buttonBack, R.id.buttonNext);
        // After a swap, the view now held in btnBack still carries the next listener. Re-attaching
        // makes each view's click match its new role.
        btnBack.setOnClickListener(btnBackOnClickListener);
        btnNext.setOnClickListener(btnNextOnClickListener);

        String font = getStyleButtonFont(surveyStyle);
        if (surveyLanguage != null && surveyLanguage.hasBackButtonText() && !btnBack.isTwitterOrFacebook())
            ViewUtils.setText(context, btnBack.getTextView(), languageSurvey, font, surveyLanguage.getBackButtonText().toUpperCase(), Gravity.CENTER);
        else if (languageSurvey.hasBackButtonText() && !btnBack.isTwitterOrFacebook())
            ViewUtils.setText(context, btnBack.getTextView(), languageSurvey, font, languageSurvey.getBackButtonText().toUpperCase(), Gravity.CENTER);

        if (surveyLanguage != null && surveyLanguage.hasNextButtonText() && !btnNext.isTwitterOrFacebook())
            ViewUtils.setText(context, btnNext.getTextView(), languageSurvey, font, surveyLanguage.getNextButtonText().toUpperCase(), Gravity.CENTER);
        else if (languageSurvey.hasNextButtonText() && !btnNext.isTwitterOrFacebook())
            ViewUtils.setText(context, btnNext.getTextView(), languageSurvey, font, languageSurvey.getNextButtonText().toUpperCase(), Gravity.CENTER);

        if (surveyLanguage != null && surveyLanguage.hasHomeButtonText())
            ViewUtils.setText(context, btnHome.getTextView(), languageSurvey, font, surveyLanguage.getHomeButtonText().toUpperCase(), Gravity.CENTER);
        else if (languageSurvey.hasHomeButtonText())
            ViewUtils.setText(context, btnHome.getTextView(), languageSurvey, font, languageSurvey.getHomeButtonText().toUpperCase(), Gravity.CENTER);
        onButtonsTextChanged(context, surveyStyle, availableWidth, displayHeight, false);
    }

    /**
     * Background, visibility and the social-media flag are read from the current references before
     * re-binding, so this state follows the role rather than the view. For example, a back button
     * that was INVISIBLE makes the newly bound back view INVISIBLE, and that view's old state goes
     * to the next view.
     */
    private void changeButtons(int backButtonId, int nextButtonId) {
        Drawable backButtonBackground = null, nextButtonBackground = null;
        // A null Integer means there was no button to copy visibility from, so the new view's
        // visibility is left as it is.
        Integer backButtonVisibility = null, nextButtonVisibility = null;
        boolean backButtonSocialMedia = false, nextButtonSocialMedia = false;
        if (btnBack != null) {
            backButtonBackground = btnBack.getBackground();
            backButtonVisibility = btnBack.getVisibility();
            backButtonSocialMedia = btnBack.isTwitterOrFacebook();
        }
        if (btnNext != null) {
            nextButtonBackground = btnNext.getBackground();
            nextButtonVisibility = btnNext.getVisibility();
            nextButtonSocialMedia = btnNext.isTwitterOrFacebook();
        }
        btnBack = findViewById(backButtonId);
        btnNext = findViewById(nextButtonId);
        if (backButtonVisibility != null) {
            ViewUtils.setVisibility(btnBack, backButtonVisibility);
        }
        if (nextButtonVisibility != null) {
            ViewUtils.setVisibility(btnNext, nextButtonVisibility);
        }
        if (backButtonBackground != null)
            ViewUtils.setBackground(btnBack, backButtonBackground);
        if (nextButtonBackground != null) {
            ViewUtils.setBackground(btnNext, nextButtonBackground);
        }
        btnBack.setTwitterOrFacebook(backButtonSocialMedia);
        btnNext.setTwitterOrFacebook(nextButtonSocialMedia);
    }

    /**
     * In repeat mode, next shows the take-again text; otherwise it shows the end text. Back is
     * relabelled only when the current page is a SummaryFragment and is otherwise left unchanged.
     * The end flag passed on makes each regular button sized from its own text.
     */
    public void setEndOfSurveyText(Context context, Language languageSurvey, SurveyStyle surveyStyle,
                                   int availableWidth, int displayHeight, SurveyLanguage surveyLanguage,
                                   SurveyPagerFragment currentFragment, int surveyMode) {
        // next button: "take survey again" (mode 1) or "end survey" text
        surveyLanguage = ((SurveyActivity) context).getSelectedSurveyLanguage();
        String font = getStyleButtonFont(surveyStyle);
        if (surveyMode == SurveyMode.REPEAT_SURVEY_MODE) {
            if (surveyLanguage != null && surveyLanguage.hasTakeSurveyAgainText() && !btnNext.isTwitterOrFacebook())
                ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                        font, surveyLanguage.getTakeSurveyAgainText().toUpperCase(), Gravity.CENTER);
            else if (languageSurvey.hasTakeSurveyAgainText() && !btnNext.isTwitterOrFacebook())
                ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                        font, languageSurvey.getTakeSurveyAgainText().toUpperCase(), Gravity.CENTER);
        } else {
            if (surveyLanguage != null && surveyLanguage.hasEndSurveyText() && !btnNext.isTwitterOrFacebook())
                ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                        font, surveyLanguage.getEndSurveyText().toUpperCase(), Gravity.CENTER);
            else if (languageSurvey.hasEndSurveyText() && !btnNext.isTwitterOrFacebook())
                ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                        font, languageSurvey.getEndSurveyText().toUpperCase(), Gravity.CENTER);
        }

        // back button: "back to survey" text on the summary page
        if (surveyLanguage != null && surveyLanguage.hasBackToSurveyText() && currentFragment != null && currentFragment instanceof SummaryFragment)
            ViewUtils.setText(context, btnBack.getTextView(), languageSurvey,
                    font, surveyLanguage.getBackToSurveyText().toUpperCase(), Gravity.CENTER);
        else if (languageSurvey.hasBackToSurveyText() && currentFragment != null && currentFragment instanceof SummaryFragment)
            ViewUtils.setText(context, btnBack.getTextView(), languageSurvey,
                    font, languageSurvey.getBackToSurveyText().toUpperCase(), Gravity.CENTER);

        // Clears a fixed width left by earlier sizing so the new label can wrap;
        // onButtonsTextChanged may then set a new width. Both views that can be btnNext are direct
        // children of this LinearLayout, so the cast holds.
        ViewGroup.LayoutParams layoutParams = btnNext.getLayoutParams();
        if (layoutParams != null) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnNext.setLayoutParams(linearLayoutParams);
        }
        onButtonsTextChanged(context, surveyStyle, availableWidth, displayHeight, true);
    }

    /**
     * The label comes from an app string resource, ignoring the language arguments and the
     * social-media flag.
     */
    public void setTaskText(Context context, Language languageSurvey, SurveyStyle surveyStyle,
                            int availableWidth, int displayHeight, SurveyLanguage surveyLanguage, SurveyPagerFragment currentFragment, int surveyMode) {
        String font = getStyleButtonFont(surveyStyle);
        ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                font, getContext().getString(R.string.btn_save_task).toUpperCase(), Gravity.CENTER);

        ViewGroup.LayoutParams layoutParams = btnNext.getLayoutParams();
        if (layoutParams != null) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnNext.setLayoutParams(linearLayoutParams);
        }
        onButtonsTextChanged(context, surveyStyle, availableWidth, displayHeight, true);
    }

    /**
     * Unlike the other text setters, this uses the surveyLanguage argument as given rather than
     * re-reading the activity's selection.
     */
    public void setRegisterText(Context context, Language languageSurvey, SurveyStyle surveyStyle,
                                int availableWidth, int displayHeight, SurveyLanguage surveyLanguage,
                                SurveyPagerFragment currentFragment, int surveyMode) {
        // next button: register text
        String font = getStyleButtonFont(surveyStyle);
        if (surveyLanguage != null && surveyLanguage.hasRegisterText() && !btnNext.isTwitterOrFacebook())
            ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                    font, surveyLanguage.getRegisterText().toUpperCase(), Gravity.CENTER);
        else if (languageSurvey.hasRegisterText() && !btnNext.isTwitterOrFacebook())
            ViewUtils.setText(context, btnNext.getTextView(), languageSurvey,
                    font, languageSurvey.getRegisterText().toUpperCase(), Gravity.CENTER);

        ViewGroup.LayoutParams layoutParams = btnNext.getLayoutParams();
        if (layoutParams != null) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnNext.setLayoutParams(linearLayoutParams);
        }
        onButtonsTextChanged(context, surveyStyle, availableWidth, displayHeight, true);
    }

    /**
     * Sizing runs in passes. Social-media buttons get the fixed dimension sizes. Back and next may
     * then share a common box from changeButtonsSize. setPadding then sets each regular button's
     * final size, and home is always measured on its own text. With a null style, fixed sizes and
     * the default green colours are applied instead.
     */
    private void onButtonsTextChanged(Context context, SurveyStyle surveyStyle, int availableWidth, int displayHeight, boolean end) {
        boolean facebookOrTwitter1 = false, facebookOrTwitter2 = false;
        if (surveyStyle != null) {
            btnBack.setPadding(0, 0, 0, 0);
            btnNext.setPadding(0, 0, 0, 0);
            btnHome.setPadding(0, 0, 0, 0);

            //first recalculation for social media
            if (btnBack.isTwitterOrFacebook()) {
                setSocialMediaButtonSize(context, btnBack);
                facebookOrTwitter1 = true;
            }
            if (btnNext.isTwitterOrFacebook()) {
                setSocialMediaButtonSize(context, btnNext);
                facebookOrTwitter2 = true;
            }

            //second recalculation for regular buttons size calculated by max width and height
            int[] tvDimens = null;
            // The shared box is skipped at the end of a survey, or when either button is social
            // media. In that case tvDimens stays null and setPadding measures each button's own
            // text.
            if (!end && !facebookOrTwitter1 && !facebookOrTwitter2)
                tvDimens = changeButtonsSize(context, surveyStyle, availableWidth, displayHeight);
            //third recalculation for specified dimension and padding for regular buttons
            if (!facebookOrTwitter1)
                setPadding(btnBack, surveyStyle, tvDimens, context, availableWidth, displayHeight);
            if (!facebookOrTwitter2)
                setPadding(btnNext, surveyStyle, tvDimens, context, availableWidth, displayHeight);

            String buttonFont = getStyleButtonFont(surveyStyle);
            float textSize = getStyleButtonSize(surveyStyle, displayHeight);
            tvDimens = ViewUtils.getTVDimens(context, btnHome.getText(), textSize, 0, buttonFont);
            setPadding(btnHome, surveyStyle, tvDimens, context, availableWidth, displayHeight);
        } else {
            setSocialMediaButtonSize(context, btnBack);
            setSocialMediaButtonSize(context, btnNext);
            btnHome.setTextColor(ContextCompat.getColor(context, R.color.white));
            btnHome.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded));
            btnNext.setTextColor(ContextCompat.getColor(context, R.color.white));
            btnNext.setBackground(ContextCompat.getDrawable(context, R.drawable.background_green_rounded));
            btnBack.setTextColor(ContextCompat.getColor(context, R.color.survey_button_color));
            btnBack.setBackground(null);
        }
    }

    /**
     * Back and next get the same box, the larger of their measured widths and heights, so they
     * match. Home keeps its own width but takes the shared height. For example, back at 120x40 and
     * next at 200x44 both become 200x44 before the cap. The returned pair is what setPadding pads
     * for both.
     */
    private int[] changeButtonsSize(Context context, SurveyStyle surveyStyle, int availableWidth, int displayHeight) {
        String buttonFont = getStyleButtonFont(surveyStyle);
        float textSize = getStyleButtonSize(surveyStyle, displayHeight);
        int[] tvDimens1 = ViewUtils.getTVDimens(context, btnBack.getText(), textSize, 0, buttonFont);
        int[] tvDimens2 = ViewUtils.getTVDimens(context, btnNext.getText(), textSize, 0, buttonFont);
        int[] tvDimens3 = ViewUtils.getTVDimens(context, btnHome.getText(), textSize, 0, buttonFont);
        int maxWidth = Math.max(tvDimens1[0], tvDimens2[0]);
        int maxHeight = Math.max(tvDimens1[1], tvDimens2[1]);
        setButtonDimens(btnNext, maxWidth, maxHeight, availableWidth, displayHeight);
        setButtonDimens(btnBack, maxWidth, maxHeight, availableWidth, displayHeight);
        setButtonDimens(btnHome, tvDimens3[0], maxHeight, availableWidth, displayHeight);
        return new int[]{maxWidth, maxHeight};
    }

    /**
     * The text size is heightP percent of the given height: 1000 with heightP 3 gives 30. Returns
     * 0 when there is no button style or heightP.
     */
    private float getStyleButtonSize(SurveyStyle surveyStyle, int availableHeight) {
        if (surveyStyle != null && surveyStyle.hasStyleButton()) {
            Float heightP = surveyStyle.getStyleButton().getHeightP();
            if (heightP != null) {
                return availableHeight * heightP / 100f;
            }
        }
        return 0f;
    }

    /**
     * Sets the layout size rather than the view's padding. The text box grows by twice the padding
     * on each axis, and both paddings are percentages of the text height. For example, text of
     * 200x40 with paddingWidth 50 and paddingHeight 25 gives 20 and 10, so the size becomes
     * 240x60. Nothing happens when the style has no button style.
     */
    private void setPadding(NavViewButton button, SurveyStyle surveyStyle, int[] tvDimens,
                            Context context, int availableWidth, int displayHeight) {
        if (surveyStyle != null && surveyStyle.hasStyleButton()) {
            StyleButton styleButton = surveyStyle.getStyleButton();
            if (tvDimens == null) {
                String buttonFont = getStyleButtonFont(surveyStyle);
                float textSize = getStyleButtonSize(surveyStyle, displayHeight);
                tvDimens = ViewUtils.getTVDimens(context, button.getText(), textSize, 0, buttonFont);
            }
            Float paddingWidth = styleButton.getPaddingWidth();
            int paddingW = 0;
            if (paddingWidth != null && paddingWidth != 0)
                paddingW = (int) (tvDimens[1] * paddingWidth / 100f);
            Float paddingHeight = styleButton.getPaddingHeight();
            int paddingH = 0;
            if (paddingHeight != null && paddingHeight != 0)
                paddingH = (int) (tvDimens[1] * paddingHeight / 100f);
            setButtonDimens(button, tvDimens[0] + paddingW * 2, tvDimens[1] + paddingH * 2, availableWidth, displayHeight);
        }
    }

    /**
     * Each side is capped at half of the given extent. Callers pass availableWidth as
     * displayWidth, so 700 against 1080 becomes 540.
     */
    private void setButtonDimens(NavViewButton button, int width, int height, int displayWidth, int displayHeight) {
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = Math.min(width, displayWidth / 2);
        layoutParams.height = Math.min(height, displayHeight / 2);
        button.setLayoutParams(layoutParams);
    }

    private void changeFLSize(int height) {
        LayoutParams layoutParams2 = (LayoutParams) flTrainingMode.getLayoutParams();
        layoutParams2.height = height;
    }

    /**
     * Fixed dimension-resource size with zero padding, so social-media buttons ignore the style's
     * text-based sizing.
     */
    private void setSocialMediaButtonSize(Context context, NavViewButton button) {
        ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
        layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.buttons_nav_view_button_width);
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.buttons_nav_view_button_height);
        button.setLayoutParams(layoutParams);
        button.setPadding(0, 0, 0, 0);
    }

    /**
     * Returns null when there is no button style; that null is passed on to ViewUtils.setText as
     * the font.
     */
    private String getStyleButtonFont(SurveyStyle surveyStyle) {
        String font = null;
        if (surveyStyle != null && surveyStyle.hasStyleButton())
            font = surveyStyle.getStyleButton().getButtonFont();
        return font;
    }
}
