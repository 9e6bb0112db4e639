/*
 * Builds a horizontal row of single-choice answers for a closed survey question and records which
 * answer is picked. Each answer view goes into one RelativeLayout and is chained after the
 * previous one. Depending on the question's GUI type, an answer is a plain RadioButton, a label
 * over a SimpleRadioButton, a standalone CheckableImageView, or a RadioAndGraphic that combines an
 * image with a label. Every answer's Checkable is registered with a listener that funnels into
 * onCheckedChanged. That method unchecks the others, stores selectedIndex and notifies the base
 * class. selectedIndex then drives validation, branching, response items and saved state; optional
 * group titles are laid out above ranges of answers.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.RadioAndGraphic;
import pl.selvario.echeckme.components.SimpleRadioButton;
import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewOnCheckedChangeListener;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewsGroup;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableViewsGroup;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class HorizontalAnswersView extends AnswerViewTV {

    private static final String TAG = HorizontalAnswersView.class.getSimpleName();

    /**
     * Chooses the two-line layout in buildViews; it is set only by the constructor, while
     * setLanguage passes its own flag to buildViews instead.
     */
    private boolean twoLines;

    private RelativeLayout container;

    /**
     * Pixel width of one answer cell, where 0 means the cells wrap their content. getAnswerWidth
     * sets it before the views are built. The RadioAndGraphic path in buildViews can overwrite it,
     * which changes the layout params of that answer and of every later answer.
     */
    private float answerWidth;
    /**
     * Width of the last graphic checkable after buildViews makes it square; the constructor
     * multiplies it by the number of graphic checkables to size the question text.
     */
    private int realAnswerWidth;
    /**
     * Written alongside realAnswerWidth and always equal to it, because the graphic checkables are
     * made square.
     */
    private float answerHeight;
    /**
     * Default graphic width as a percent of the working width, used when the question gives no
     * graphic width or gives 0.
     */
    private final int DEFAULT_GRAPHIC_WIDTH = 5;
    /**
     * Default label width as a percent of the working width, used when the question gives no
     * answer width or gives 0.
     */
    private final int DEFAULT_TEXT_WIDTH = 10;

    //the list of answer views (the actual answers, without labels)
    private List<Checkable> checkables;
    //list of answer labels
    private List<TextView> textViewsAnswers;

    /**
     * Index into checkables and into question.getClosedAnswers() of the picked answer, or -1 when
     * nothing is picked; only onCheckedChanged sets it.
     */
    private int selectedIndex = -1;

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String KEY_SIS_CHECKED_INDEX = "KEY_SIS_CHECKED_INDEX";
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";

    /**
     * Passed to toggleComment on the next check; programmatic checks clear it first, and
     * onCheckedChanged sets it back to true right after use.
     */
    private boolean notifyCallback = true;

    /**
     * Holds only the image checkables (standalone images and the images inside RadioAndGraphic);
     * text answers are never added. The constructor's width adjustment and the squaring loop in
     * buildViews read it.
     */
    private ICheckableViewsGroup group;

    private View.OnClickListener textViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A clickable label sits in a two-line item whose child 1 is the matching checkable,
            // as built by buildLinearLayout.
            Checkable checkable = (Checkable) ((ViewGroup) v.getParent()).getChildAt(1);
            // Checks only when unchecked, so clicking the label of the already picked answer does
            // not run onCheckedChanged again.
            if (!checkable.isChecked()) {
                checkable.setChecked(true);
            }
        }
    };

    /**
     * Used only on standalone CheckableImageViews built for graphic-only two-line answers, so a
     * tap on the image selects it.
     */
    private View.OnClickListener imageViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((CheckableImageView) v).setChecked(true);
        }
    };

    private CompoundButton.OnCheckedChangeListener radioButtonOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks caused by onCheckedChanged reach this listener with isChecked false and are
            // ignored, so unchecking the other answers does not start a new round of selection.
            if (isChecked) {
                HorizontalAnswersView.this.onCheckedChanged(buttonView);
            }
        }
    };

    private SimpleRadioButton.OnCheckedChangeListener simpleRadioButtonOnCheckedChangeListener = new SimpleRadioButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(View buttonView, boolean isChecked) {
            // Same guard as for RadioButton: only the newly checked two-line radio starts
            // selection handling.
            if (isChecked) {
                HorizontalAnswersView.this.onCheckedChanged(buttonView);
            }
        }
    };

    private CheckableViewOnCheckedChangeListener imageViewOnCheckedChangeListener = new CheckableViewOnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(Checkable checkable, boolean isChecked) {
            // Same guard for image answers; the checkable is cast to View so onCheckedChanged can
            // compare it by identity with the entries of checkables.
            if (isChecked) {
                HorizontalAnswersView.this.onCheckedChanged((View) checkable);
            }
        }
    };

    /**
     * The order of steps matters. The base constructor sets question and style, getAnswerWidth
     * needs the question, init reads answerWidth while building, and the width adjustment at the
     * end needs realAnswerWidth, which buildViews fills in.
     */
    public HorizontalAnswersView(Context context, SurveyQuestion q, StyleQuestion style,
                                 Language language, boolean twoLines, int workingSpaceWidth, boolean landscape,
                                 AnswerViewTVCallback callback, boolean layoutBuilt, int workingSpaceHeight,
                                 boolean needToAdjustQuestionWidth) {
        super(context, q, style, workingSpaceWidth, workingSpaceHeight, language, landscape, callback, needToAdjustQuestionWidth);
        this.group = new CheckableViewsGroup();
        this.twoLines = twoLines;
        this.answerWidth = getAnswerWidth(workingSpaceWidth);
        init(context);
        setTVQuestionText(language, q.isRequired());
        onLayoutBuilt(layoutBuilt);
        if (needToAdjustQuestionWidth) {
            // With a working width of 1000, realAnswerWidth 100 and four graphic checkables,
            // answersWidth is 401. When no graphic checkables exist the group is empty and
            // answersWidth is just 1.
            int answersWidth = (int) (realAnswerWidth * group.getCheckableViews().size()) + 1;
            if (ivInfo.getVisibility() == View.VISIBLE) {
                // The 401 from the example gives the question text 559 px when the info icon is
                // visible, 40 px less than the 599 px it gets otherwise.
                tvQuestion.setWidth(workingSpaceWidth - answersWidth - 40);
            } else {
                tvQuestion.setWidth(workingSpaceWidth - answersWidth);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void init(Context context) {
        // The container is created before buildViews because buildViews clears it and fills it; it
        // is then added full width to the base view's linear layout.
        container = new RelativeLayout(context);
        buildViews(context, twoLines);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addToLinearLayout(container, params);
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private void buildViews(Context context, boolean twoLines) {
        // Builds one view per closed answer, in list order, so container child i, checkables entry
        // i and closed answer i all refer to the same answer; the group-title and restore code
        // depend on this.
        List<ClosedAnswer> answers = question.getClosedAnswers();
        int answersCount = answers.size();
        // Clearing the container and making new lists lets setLanguage call this again to rebuild
        // with new translations.
        container.removeAllViews();
        checkables = new ArrayList<>(answersCount);
        textViewsAnswers = new ArrayList<>(answersCount);
        // once set, stays set for all following answers
        boolean wrapContent = false;
        String fontFamily = getAnswerFont();
        int workingSpaceWidth = getActualWidth();
        // -1 tells createLayoutParams that the answer is first and is aligned to the parent's
        // start edge instead of being placed next to a sibling.
        int previousViewId = -1;

        for (int i = 0; i < answersCount; i++) {
            ClosedAnswer ca = answers.get(i);

            LinearLayout linearLayout = null;
            View baseView; // could be CheckableImageView, TextView etc
            Checkable checkable;
            int avoidTextMeasuring = 0;
            int answerViewWidth = 0;
            int answerTextViewWidth = 0;

            // In two-line mode, text questions use the inflated label-plus-radio item. Other GUI
            // types use an image only when the answer names a background file that exists in the
            // app's files directory; otherwise they fall back to the same text item.
            if (twoLines) {
                String answerText = ca.getTranslationByLanguageId(language.getId()).getName();
                if (question.isGUIText()) {
                    linearLayout = buildLinearLayout(context, fontFamily, answerText);
                    baseView = linearLayout;
                    checkable = (Checkable) linearLayout.getChildAt(1);
                } else {
                    String answerGraphicFileName = ca.getBackgroundFileName();
                    if (StringUtils.isNotEmpty(answerGraphicFileName)) {
                        File graphicFile = new File(context.getFilesDir() + "/"
                                + answerGraphicFileName);
                        if (graphicFile.exists()) {
                            if (question.isGUIGraphic()) {
                                // Set to 1 for a standalone image so its cell width is forced to
                                // answerViewWidth after createLayoutParams; it is reset to 0 when
                                // a fixed answerWidth already sizes the cell.
                                avoidTextMeasuring = 1;

                                CheckableImageView checkableImageView = new CheckableImageView(
                                        context, this.styleQuestion);
                                boolean isGif = pl.selvario.echeckme.utils.StringUtils
                                        .isGif(answerGraphicFileName);
                                // GIFs are decoded with GifDrawable. If the decoder runs out of
                                // memory the file is handed to AQuery instead, and an IOException
                                // only gets logged. Other images always go through AQuery.
                                if (isGif) {
                                    try {
                                        checkableImageView.setImageDrawable(new GifDrawable(
                                                graphicFile));
                                    } catch (IOException e) {
                                        Log.e(TAG, e.getMessage(), e);
                                    } catch (OutOfMemoryError e) {
                                        Log.e(TAG, e.getMessage(), e);
                                        // could not decode to IMAGE, it is safer to use
                                        // loader to bypass the OutOfMemory
                                        AQuery aQuery = new AQuery(checkableImageView);
                                        aQuery.image(graphicFile, true, 0, null);
                                    }
                                } else {
                                    AQuery aQuery = new AQuery(checkableImageView);
                                    aQuery.image(graphicFile, true, 0, null);
                                }

                                checkableImageView
                                        .setOnCheckedChangeListener(imageViewOnCheckedChangeListener);
                                checkableImageView
                                        .setOnClickListener(imageViewOnClickListener);

                                baseView = checkableImageView;
                                checkable = checkableImageView;
                                if (answerWidth != 0) {
                                    answerViewWidth = (int) answerWidth;
                                    avoidTextMeasuring = 0;
                                } else {
                                    // With no answer width configured, the image takes 12 percent
                                    // of the working width: for a 1000 px width that is 120 px.
                                    answerViewWidth = (int) (workingSpaceWidth * 12.0f / 100.0f);
                                }

                                group.addCheckableView(checkableImageView);
                            } else {
                                // Graphic with a label in two-line mode. The image and the label
                                // get separate widths, and the wider of the two becomes the answer
                                // cell width.
                                RadioAndGraphic radioAndGraphic = new RadioAndGraphic(context, false,
                                        language.isRightToLeft(), this.styleQuestion);
                                baseView = radioAndGraphic;

                                CheckableImageView checkableImageView = radioAndGraphic.getCheckableImageView();
                                boolean isGif = pl.selvario.echeckme.utils.StringUtils
                                        .isGif(answerGraphicFileName);
                                if (isGif) {
                                    try {
                                        checkableImageView.setImageDrawable(new GifDrawable(graphicFile));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AQuery aQuery = new AQuery(checkableImageView);
                                    aQuery.image(graphicFile, true, 0, null);
                                }

                                checkableImageView
                                        .setOnCheckedChangeListener(imageViewOnCheckedChangeListener);

                                TextView answerTextView = radioAndGraphic.getTextView();

                                checkable = checkableImageView;

                                ViewUtils.setText(context, answerTextView, language, fontFamily, answerText,
                                        Gravity.CENTER, Gravity.CENTER_VERTICAL);

                                setAnswerStyle(answerTextView);
                                textViewsAnswers.add(answerTextView);
                                answerTextView.setLines(1);
                                answerTextView.setSingleLine();
                                // A missing or 0 graphic width falls back to 5 percent: for a 1000
                                // px working width the image is 50 px wide.
                                float graphicPercent = (question.getClosedAnswerGraphicWidth() == null
                                        || question.getClosedAnswerGraphicWidth().floatValue() == 0) ? DEFAULT_GRAPHIC_WIDTH
                                        : question.getClosedAnswerGraphicWidth();
                                answerViewWidth = (int) (workingSpaceWidth * graphicPercent / 100.0f);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        answerViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER;
                                checkableImageView.setLayoutParams(layoutParams);

                                int textWidth = 0;

                                // if extra_width is less than graphic_width, then TW should
                                // be the same with GW
                                int extraWidth = question.getClosedAnswerWidth() == null ? 0 : question.getClosedAnswerWidth();
                                // This compares two percentages. With graphic width 8 and answer
                                // width 5 the label gets the image's 80 px. With answer width 20
                                // and a 1000 px working width it gets 200 px, and with answer
                                // width 0 it gets the 10 percent default of 100 px.
                                if (question.getClosedAnswerGraphicWidth() != null
                                        && extraWidth < question.getClosedAnswerGraphicWidth()) {
                                    textWidth = answerViewWidth;
                                } else {// consider the TW
                                    if (extraWidth == 0) {
                                        textWidth = (int) (workingSpaceWidth * DEFAULT_TEXT_WIDTH / 100.0f);
                                    } else {
                                        textWidth = (int) ((float) workingSpaceWidth * question.getClosedAnswerWidth().intValue() / 100.0f);
                                    }
                                }
                                answerTextViewWidth = textWidth;

                                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                                        textWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                textParams.gravity = Gravity.CENTER;
                                answerTextView.setLayoutParams(textParams);

                                // new answerViewWidth: the wider of GW and TW
                                answerViewWidth = (answerViewWidth > textWidth) ? answerViewWidth
                                        : textWidth;
                                // Overwrites the field so that createLayoutParams and the
                                // first-answer margin use this answer's width; with a 80 px image
                                // and a 200 px label, answerWidth becomes 200.
                                answerWidth = answerViewWidth;
                                group.addCheckableView(checkableImageView);
                            }
                        } else {
                            // Graphic questions whose file is not on disk fall back to the text
                            // item, so every answer still has a view.
                            linearLayout = buildLinearLayout(context, fontFamily, answerText);
                            baseView = linearLayout;
                            checkable = (Checkable) linearLayout.getChildAt(1);
                        }
                    } else {
                        // Same fallback when the answer names no graphic file at all.
                        linearLayout = buildLinearLayout(context, fontFamily, answerText);
                        baseView = linearLayout;
                        checkable = (Checkable) linearLayout.getChildAt(1);
                    }
                }
                // Only for the first answer with a fixed cell width: it measures how wide the
                // first answer's content is, so the margin step below can shift that answer by
                // half of the spare cell width.
                if (answerWidth != 0
                        && i == 0) {
                    float textSize = -1;
                    int unit = -1;

                    // When the style gives a font size as a percent of the working height, the
                    // measurement uses that size in pixels, matching what setAnswerStyle applies
                    // to the label.
                    if(styleQuestion != null) {
                        Float percentageFontSize = styleQuestion.getAnswerFontSizeP();
                        if(percentageFontSize != null) {
                            textSize = ViewUtils.getTextSizeByHeightPercent(percentageFontSize,
                                    workingSpaceHeight);
                            unit = TypedValue.COMPLEX_UNIT_PX;
                        }
                    }

                    int stringWidth = ViewUtils.getTVWidth(context, answerText, textSize, unit, fontFamily);

                    // answerViewWidth may be 0 so i need its width
                    int answerViewForWidth = answerViewWidth;
                    if(answerViewForWidth == 0){
                        answerViewForWidth = ViewUtils.getViewWidth((View) checkable);
                    }

                    // check if exist longer
                    answerTextViewWidth = stringWidth;
                    // The content width is the wider of the measured label and the answer view: a
                    // 180 px label next to a 120 px view counts as 180.
                    if(answerViewForWidth > stringWidth){
                        answerTextViewWidth = answerViewForWidth;
                    }
                }
            } else {
                // Single-line mode: text answers are RadioButtons; other GUI types use
                // RadioAndGraphic when the graphic file exists, and fall back to a RadioButton
                // otherwise.
                if (question.isGUIText()) {
                    RadioButton radioButton = buildRadioButton(context, answers, fontFamily, i);
                    baseView = radioButton;
                    checkable = radioButton;
                } else {
                    String answerGraphicFileName = ca.getBackgroundFileName();
                    if (StringUtils.isNotEmpty(answerGraphicFileName)) {
                        File graphicFile = new File(context.getFilesDir() + "/"
                                + answerGraphicFileName);
                        if (graphicFile.exists()) {
                            // From this answer on, every later answer gets wrap-content layout
                            // params as well, even RadioButton fallbacks.
                            wrapContent = true;
                            RadioAndGraphic radioAndGraphic = new RadioAndGraphic(context, true,
                                    language.isRightToLeft(), styleQuestion);
                            TextView answerTextView = radioAndGraphic.getTextView();
                            // For graphic-and-text questions the label is shown on one line; for
                            // other graphic types it is hidden and the image is centred.
                            if (question.isGUIGraphicAndText()) {
                                answerTextView.setLines(1);
                                answerTextView.setSingleLine();
                                ViewUtils.setText(context, answerTextView, language, fontFamily,
                                        ca.getTranslationByLanguageId(language.getId()).getName(),
                                        Gravity.LEFT, Gravity.CENTER_VERTICAL);
                                setAnswerStyle(answerTextView);
                                textViewsAnswers.add(answerTextView);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                answerTextView.setLayoutParams(layoutParams);
                            } else {
                                answerTextView.setVisibility(View.GONE);
                                radioAndGraphic.setGravity(Gravity.CENTER);
                            }
                            CheckableImageView checkableImageView = radioAndGraphic
                                    .getCheckableImageView();
                            boolean isGif = pl.selvario.echeckme.utils.StringUtils
                                    .isGif(answerGraphicFileName);
                            if (isGif) {
                                try {
                                    checkableImageView.setImageDrawable(new GifDrawable(
                                            graphicFile));
                                } catch (IOException e) {
                                    Log.e(TAG, e.getMessage(), e);
                                } catch (OutOfMemoryError e) {
                                    // could not decode to IMAGE, it is safer to use loader to
                                    // bypass the OutOfMemory
                                    AQuery aQuery = new AQuery(checkableImageView);
                                    aQuery.image(graphicFile, true, 0, null);
                                }
                            } else {
                                AQuery aQuery = new AQuery(checkableImageView);
                                aQuery.image(graphicFile, true, 0, null);
                            }
                            checkableImageView
                                    .setOnCheckedChangeListener(imageViewOnCheckedChangeListener);
                            LinearLayout.LayoutParams layoutParams;
                            // 1. graphic
                            float graphicPercent = DEFAULT_GRAPHIC_WIDTH;
                            if (question.getClosedAnswerGraphicWidth() != null
                                    && question.getClosedAnswerGraphicWidth() != 0) {
                                graphicPercent = question.getClosedAnswerGraphicWidth();
                            }

                            // With the default 5 percent and a 1000 px working width the image is
                            // 50 px wide; a configured graphic width of 12 makes it 120 px.
                            answerViewWidth = (int) (workingSpaceWidth * graphicPercent / 100.0f);
                            layoutParams = new LinearLayout.LayoutParams(answerViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            checkableImageView.setLayoutParams(layoutParams);

                            // 2. text
                            if (answerTextView.getVisibility() == View.VISIBLE) {
                                // The label takes the configured answer width percent, or 10
                                // percent when none is set or it is 0: 100 px of a 1000 px working
                                // width by default, 250 px for answer width 25.
                                int textWidth = (int) (((question.getClosedAnswerWidth() == null
                                        || question.getClosedAnswerWidth().intValue() == 0) ? (workingSpaceWidth * (float) DEFAULT_TEXT_WIDTH)
                                        : (float) workingSpaceWidth
                                        * question.getClosedAnswerWidth().intValue()) / 100.0f);
                                layoutParams = new LinearLayout.LayoutParams(textWidth,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                                answerTextView.setLayoutParams(layoutParams);
                            }

                            baseView = radioAndGraphic;
                            checkable = checkableImageView;
                            group.addCheckableView(checkableImageView);
                        } else {
                            RadioButton radioButton = buildRadioButton(context, answers,
                                    fontFamily, i);
                            baseView = radioButton;
                            checkable = radioButton;
                        }
                    } else {
                        RadioButton radioButton = buildRadioButton(context, answers, fontFamily, i);
                        baseView = radioButton;
                        checkable = radioButton;
                    }
                }
            }
            // The random id is what the RIGHT_OF/LEFT_OF chain and the group-title alignment rules
            // refer to, so it is set before any of those rules are created.
            baseView.setId(Utils.getRandomPositiveInt());

            checkables.add(checkable);
            // Chains this answer after the previous one and picks wrap-content or fixed width from
            // answerWidth and wrapContent.
            RelativeLayout.LayoutParams layoutParams = createLayoutParams(i,
                    previousViewId, wrapContent);
            if (twoLines && i == 0) {
                // workaround for the first checkable&radio&graphic if answer
                // width is bigger than other
                float diff = answerWidth - answerTextViewWidth;
                // With answerWidth 300 and a content width of 180, diff is 120 and the first
                // answer gets a -60 margin on its start side: the left one, or the right one for
                // right-to-left languages.
                if (diff > 0) {
                    if (language.isRightToLeft()) {
                        layoutParams.rightMargin = (int) (diff / 2 * -1);
                    } else {
                        layoutParams.leftMargin = (int) (diff / 2 * -1);
                    }
                }
            }
            // Only standalone images whose cell width came from the 12 percent default reach this,
            // so their cell matches the image width.
            if (avoidTextMeasuring == 1) {
                layoutParams.width = answerViewWidth;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            baseView.offsetLeftAndRight(200);
            container.addView(baseView, layoutParams);
            previousViewId = baseView.getId();
        }

        // After a rebuild, for example from setLanguage, the earlier choice is checked again on
        // the new view, which runs onCheckedChanged through the listeners.
        if (isAnswerSupplied()) {
            checkables.get(selectedIndex).setChecked(true);
        }

        // Group titles are laid out as extra children after the answers; each spans from the first
        // to the last answer of its group, and the answers are then pushed below a title.
        if (question.hasAnswerGroups()) {
            List<SurveyQuestionClosedAnswerGroup> groups = question.getAnswerGroups();
            int groupsCount = groups.size();
            int viewsCount = container.getChildCount();
            // For right-to-left languages start and end swap, so a title still spans from its
            // first answer to its last one on screen.
            int alignStart = language.isRightToLeft() ? RelativeLayout.ALIGN_RIGHT
                    : RelativeLayout.ALIGN_LEFT;
            int alignEnd = language.isRightToLeft() ? RelativeLayout.ALIGN_LEFT
                    : RelativeLayout.ALIGN_RIGHT;
            int groupTitleViewId = -1;
            TextView groupTitleView;
            RelativeLayout.LayoutParams layoutParams;
            for (int i = 0; i < groupsCount; i++) {
                // This local name hides the group field for the rest of the loop body; the
                // squaring loop after this block uses the field again.
                SurveyQuestionClosedAnswerGroup group = groups.get(i);
                int[] indexes = question.getGroupFirstLastQuestionIndex(group);
                if (indexes != null) {
                    int firstAnswerIndex = indexes[0]; // first
                    int lastAnswerIndex = indexes[1]; // last

                    // Groups without a valid first and last answer index get no title, but the
                    // loop goes on with the remaining groups.
                    if (firstAnswerIndex != -1 && lastAnswerIndex != -1) {
                        groupTitleView = createGroupTextView(context, group);
                        groupTitleViewId = Utils.getRandomPositiveInt();
                        groupTitleView.setId(groupTitleViewId);
                        layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(alignStart,
                                container.getChildAt(firstAnswerIndex).getId());
                        layoutParams.addRule(alignEnd,
                                container.getChildAt(lastAnswerIndex).getId());
                        container.addView(groupTitleView, layoutParams);
                    }
                }
            }

            // Each answer view is placed below the most recently added title, whose id
            // groupTitleViewId still holds after the loop.
            if (groupTitleViewId != -1) { // at least one title
                View view;
                ViewGroup.LayoutParams params;
                RelativeLayout.LayoutParams relLayoutParams;
                // viewsCount was taken before any title was added, so this loop only touches
                // answer views and never puts a title below itself.
                for (int i = 0; i < viewsCount; i++) {
                    view = container.getChildAt(i);
                    params = view.getLayoutParams();
                    if (params != null) {
                        relLayoutParams = (RelativeLayout.LayoutParams) params;
                        relLayoutParams
                                .addRule(RelativeLayout.BELOW, groupTitleViewId);
                        view.setLayoutParams(relLayoutParams);
                    }
                }
            }
        }

        // Makes each image checkable square by copying its width into its height; realAnswerWidth
        // and answerHeight end up holding the values of the last one.
        List<?> checkablesViews = group.getCheckableViews();
        for (int i = 0, count = checkablesViews.size(); i < count; i++) {
            View checkableView = (View) checkablesViews.get(i);
            ViewGroup.LayoutParams layoutParams = checkableView.getLayoutParams();
            layoutParams.height = layoutParams.width;

            realAnswerWidth = layoutParams.width;
            answerHeight = layoutParams.height;

            checkableView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("InflateParams")
    private LinearLayout buildLinearLayout(Context context, String typeface, String answerText) {
        LinearLayout linearLayout;
        linearLayout = (LinearLayout) View.inflate(context,
                R.layout.horizontal_two_lines_item, null);
        SimpleRadioButton simpleRadioButton = (SimpleRadioButton) linearLayout.getChildAt(1);
        simpleRadioButton.setOnCheckedChangeListener(simpleRadioButtonOnCheckedChangeListener);
        TextView answerTextView = (TextView) linearLayout.getChildAt(0);
        answerTextView.setOnClickListener(textViewOnClickListener);

        // code for setting font style and answer style
        ViewUtils.setText(context, answerTextView, language, typeface, answerText, Gravity.LEFT,
                Gravity.CENTER_VERTICAL);

        setAnswerStyle(answerTextView);
        textViewsAnswers.add(answerTextView);
        return linearLayout;
    }

    @SuppressLint("InflateParams")
    private RadioButton buildRadioButton(Context context, List<ClosedAnswer> answers,
                                         String typeface, int i) {
        RadioButton radioButton;
        if (language.isRightToLeft()) {
            radioButton = (RadioButton) View.inflate(context, R.layout.radio_button_on_right, null);
        } else {
            radioButton = new RadioButton(context);
        }
        radioButton.setLines(1);
        radioButton.setSingleLine();

        // code for setting font style and answer style
        ViewUtils.setText(context, radioButton, language, typeface, answers.get(i)
                .getTranslationByLanguageId(language.getId()).getName(), Gravity.LEFT,
                Gravity.CENTER_VERTICAL);

        setAnswerStyle(radioButton);
        radioButton.setOnCheckedChangeListener(radioButtonOnCheckedChangeListener);
        textViewsAnswers.add(radioButton);
        return radioButton;
    }

    /**
     * Without a style, the label keeps its default colour and size; with one, the colour is
     * applied only if the style sets it, and the size is derived from the answer font percent and
     * the working height.
     */
    private void setAnswerStyle(TextView answer) {
        if(styleQuestion != null) {
            if(styleQuestion.hasAnswerFontColor()) {
                answer.setTextColor(Color.parseColor(pl.selvario.echeckme.utils.StringUtils.
                        getProperHexColor(styleQuestion.getAnswerFontColor())));
            }

            ViewUtils.setTextSize(answer, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
        }
    }

    @SuppressWarnings("ResourceType")
    final private RelativeLayout.LayoutParams createLayoutParams(int index, int viewId, boolean singleLine) {
        final RelativeLayout.LayoutParams params;
        // Without a fixed answer width, cells wrap their content and every answer except the first
        // gets getAnswerSpacing() as a margin on its start side.
        if (answerWidth == 0) {
            params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (index != 0) {
                if (language.isRightToLeft()) {
                    params.rightMargin = (int) (getAnswerSpacing());
                } else {
                    params.leftMargin = (int) (getAnswerSpacing());
                }
            }
        } else {
            // With a fixed answer width, cells are answerWidth wide unless a single-line graphic
            // answer has already switched to wrap content.
            if (singleLine) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                Log.v(TAG, "not wrap content, answerWidth:" + answerWidth + " id:" + viewId);
                params = new RelativeLayout.LayoutParams((int) answerWidth,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        // Chaining by id lays the answers out in list order along the row; only the first one is
        // anchored to the parent.
        if (viewId != -1) {
            if (language.isRightToLeft()) {
                params.addRule(RelativeLayout.LEFT_OF, viewId);
            } else {
                params.addRule(RelativeLayout.RIGHT_OF, viewId);
            }
        } else {
            int alignment = language.isRightToLeft() ? RelativeLayout.ALIGN_PARENT_RIGHT
                    : RelativeLayout.ALIGN_PARENT_LEFT;
            params.addRule(alignment);
        }
        return params;
    }

    /**
     * Converts the question's answer width into pixels of the given width; 0 means the cells
     * should wrap their content.
     */
    private int getAnswerWidth(int pageWidth) {
        int answerWidth = 0;
        Integer extraAnswerWidth = question.getClosedAnswerWidth();
        int numberOfAnswersInOneLine = question.getClosedAnswers().size();

        // An explicit 0 on a text question splits the page evenly: 900 px with 3 answers gives 300
        // px per answer.
        if(extraAnswerWidth != null && extraAnswerWidth == 0 && question.isGUIText()) {
            answerWidth = pageWidth / numberOfAnswersInOneLine;
        }else if (extraAnswerWidth == null || extraAnswerWidth == 0) {
            answerWidth = 0;
        } else {
            // Otherwise the value is a percent of the page: 25 on an 800 px page gives 200 px.
            answerWidth = (int) (extraAnswerWidth.intValue() / 100.0f * pageWidth);
        }

        return answerWidth;
    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    @Override
    public View getFocusableView() {
        return null;
    }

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
            return true;
        }
    }

    @Override
    public void focus() {
        // nothing to do here
    }

    @Override
    public void setLanguage(Language language) {

        super.setLanguage(language);
        setTVQuestionText(language, question.isRequired());
        // Here two-line mode comes from question.getDefaultGUI() being 5, not from the twoLines
        // field.
        boolean twoLines = 5 == question.getDefaultGUI();
        buildViews(getContext(), twoLines);
    }

    @Override
    public long getNextSectionIdFromBranching() {
        if (isAnswerSupplied()) {
            Long sectionId = question.getClosedAnswers().get(selectedIndex).getNextSectionId();
            if (sectionId != null) {
                return sectionId;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        final ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setValidationItemId(null);
        responseItem.setOpenQuestionAnswer(null);
        responseItem.setSurveyQuestionId(question.getId());
        Log.e(TAG, String.valueOf(question.getId()));

        if (isAnswerSupplied()) {
            ClosedAnswer ca = question.getClosedAnswers().get(selectedIndex);
            responseItem.setClosedAnswerId(ca.getId());
            addCommentToResponseItem(ca, responseItem);
        } else {
            responseItem.setSkipped(true);
            responseItem.setClosedAnswerId(null);
            addCommentToResponseItem(null, responseItem);
        }

        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        if (responseItems.size() == 1) {
            ResponseItem responseItem = responseItems.get(0);
            Integer closedAnswerId = responseItem.getClosedAnswerId();
            if (closedAnswerId != null) {
                ClosedAnswer answer = question.getClosedAnswerById(closedAnswerId);
                if (answer != null) {
                    // Clearing the flag makes onCheckedChanged pass false to toggleComment for
                    // this programmatic check.
                    notifyCallback = false;
                    int index = question.getClosedAnswers().indexOf(answer);
                    checkables.get(index).setChecked(true);
                }
            }

            // The comment is restored even when no answer id is present or the id is not found.
            restoreComment(responseItem);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putInt(KEY_SIS_CHECKED_INDEX, selectedIndex);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // While the restoring flag is set, onCheckedChanged passes false to notifyAnswerSupplied,
        // so re-checking the saved answer is not reported as a new answer.
        setRestoringState(true);

        Parcelable superState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int checkedIndex = bundle.getInt(KEY_SIS_CHECKED_INDEX);
            // The saved index points into checkables, so this relies on the views having been
            // rebuilt with the same answers in the same order.
            if (checkedIndex != -1) {
                notifyCallback = false;
                checkables.get(checkedIndex).setChecked(true);
            }
            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(superState);
        setRestoringState(false);
    }

    @Override
    public boolean isAnswerSupplied() {
        return selectedIndex != -1;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {
        int index = question.getClosedAnswerIndex(defaultAnswer);
        if (index != -1) {
            notifyCallback = false;
            checkables.get(index).setChecked(true);
        }
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    @SuppressLint("NewApi")
    private void onCheckedChanged(View checkedView) {
        group.setChangeAlpha(true);
        Checkable checkable;
        for (int i = 0; i < checkables.size(); i++) {
            checkable = checkables.get(i);
            // Views are compared by identity with the checkables entries. The unchecks made here
            // reach the listeners with isChecked false and do nothing more.
            if (checkable != checkedView) {
                checkable.setChecked(false);
            } else {
                selectedIndex = i;
                ClosedAnswer ca = question.getClosedAnswers().get(i);
                // The flag is used once and then set back to true, so only the check that directly
                // follows a programmatic restore or default skips the notification.
                toggleComment(ca, notifyCallback);
                notifyCallback = true;
            }
        }

        // Reports the answer as supplied, passing false while state is being restored; it then
        // hides the keyboard and signals that an action happened.
        notifyAnswerSupplied(!isRestoringState());
        hideKeyboard();
        onActionPerformed();
    }

}
