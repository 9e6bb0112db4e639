/*
 * Shows a single-choice closed question as a vertical column of answers. Each answer is a plain
 * radio button, or, in the graphic modes, a checkable image with optional text when the answer's
 * background file exists in the app's files directory. Positions in checkables match indexes in
 * question.getClosedAnswers(), and selectedIndex (-1 for none) is the shared state:
 * onCheckedChanged sets it and unchecks the others, while getResponseItems, validation and
 * branching read it. Stored responses, default answers and saved instance state select an answer
 * by checking its checkable with notifyCallback cleared, so the comment toggle doesn't notify.
 * setLanguage rebuilds every view and checks selectedIndex again.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import pl.selvario.echeckme.components.RadioButtonNoId;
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

public class VerticalButtonsView extends AnswerViewTV implements CheckableViewOnCheckedChangeListener {
    private static final String TAG = VerticalButtonsView.class.getSimpleName();

    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_CHECKED_INDEX = "KEY_SIS_CHECKED_INDEX";

    private LinearLayout linearLayout;

    /**
     * Holds one entry per closed answer, in the same order as question.getClosedAnswers(), so a
     * list position is an answer index.
     */
    private List<Checkable> checkables;
    /**
     * Collects only the views that show answer text, meaning radio buttons and the text of
     * graphic-and-text answers; graphic-only answers add nothing.
     */
    private List<TextView> textViews;

    private int selectedIndex = -1;
    /**
     * Pixel width for the text of graphic-and-text answers; 0 means no fixed width is applied.
     */
    private int answerWidth = 0;
    private final boolean required;

    /**
     * Read and reset to true by onCheckedChanged. It is cleared only just before a programmatic
     * check, so that one check doesn't notify through toggleComment.
     */
    private boolean notifyCallback = true;
    /**
     * Sends radio button changes to the same onCheckedChanged handler that the checkable images
     * use.
     */
    private CompoundButton.OnCheckedChangeListener radioButtonOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VerticalButtonsView.this.onCheckedChanged(buttonView, isChecked);

        }

    };

    /**
     * Image answers are registered here, and setChangeAlpha is switched on once any answer is
     * checked.
     */
    private ICheckableViewsGroup group = new CheckableViewsGroup();

    public VerticalButtonsView(Context context, SurveyQuestion question, Language language, boolean required, StyleQuestion styleQuestion, int workingSpaceWidth, boolean landscape, AnswerViewTVCallback callback, boolean layoutBuilt, int workingSpaceHeight) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language, landscape, callback);

        this.required = required;
        // Computed before init because buildViews reads answerWidth when it sizes the answer
        // texts.
        answerWidth = getAnswerWidth(workingSpaceWidth);
        init(context);
        setTVQuestionText(language, required);
        onLayoutBuilt(layoutBuilt);
    }

    private void init(Context context) {

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        buildViews(context);

        addToLinearLayout(linearLayout);
    }

    private void buildViews(Context c) {

        // Without a context nothing is built and the lists are not recreated.
        if (c == null)
            return;

        boolean arabic = language.isArabic();

        // In Arabic the outer layout wraps its content and aligns right.
        if (arabic) {

            LinearLayout.LayoutParams arabicLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            arabicLayoutParams.gravity = Gravity.RIGHT;
            linearLayout.setLayoutParams(arabicLayoutParams);
        }

        // Clearing first lets setLanguage call this again without duplicating the answers.
        linearLayout.removeAllViews();

        List<ClosedAnswer> closedAnswers = question.getClosedAnswers();

        int size = closedAnswers.size();

        textViews = new ArrayList<TextView>(size);
        checkables = new ArrayList<Checkable>(size);

        // Every answer after the first gets a top margin of the answer spacing, and the first uses
        // firstLayoutParams with no margin. Spacing therefore appears only between answers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int spacing = (int) getAnswerSpacing();
        layoutParams.topMargin = spacing;

        String font = getAnswerFont();
        boolean rightToLeft = language.isRightToLeft();

        LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout ll = new LinearLayout(c);
        ll.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < size; i++) {
            ClosedAnswer closedAnswer = closedAnswers.get(i);

            View view;

            Checkable checkable;

            // A graphic is used only when the mode is graphic or graphic-and-text, the answer has
            // a file name, and that file exists.
            if (question.isGUIGraphic() || question.isGUIGraphicAndText()) {

                String backgroundFileName = closedAnswer.getBackgroundFileName();

                // falls back to a plain radio button when the graphic is missing
                if (StringUtils.isNotEmpty(backgroundFileName)) {
                    File file = new File(c.getFilesDir() + "/" + backgroundFileName);

                    if (file.exists()) {

                        RadioAndGraphic rg = new RadioAndGraphic(c, true, rightToLeft, styleQuestion);

                        TextView tvAnswer = rg.getTextView();

                        if (question.isGUIGraphicAndText()) {
                            ViewUtils.setText(c, tvAnswer, language, font, closedAnswer.getTranslationByLanguageId(language.getId()).getName(), 3, 16);
                            setStyleQuestion(tvAnswer, styleQuestion);
                            // Graphic answer texts are forced onto one line so rows keep the image
                            // height.
                            tvAnswer.setLines(1);
                            tvAnswer.setSingleLine();

                            textViews.add(tvAnswer);

                            // With a configured answer width the text gets that fixed width and
                            // weight 0, so it does not stretch.
                            if (answerWidth != 0) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvAnswer.getLayoutParams();
                                lp.width = answerWidth;
                                lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                                lp.weight = 0;
                                tvAnswer.setLayoutParams(lp);
                            }
                        }

                        CheckableImageView checkableImageView = rg.getCheckableImageView();
                        checkableImageView.setOnCheckedChangeListener(this);

                        // GIF files are animated through GifDrawable. On OutOfMemoryError the file
                        // is loaded as a static image instead, and on IOException the image stays
                        // empty.
                        if (pl.selvario.echeckme.utils.StringUtils.isGif(backgroundFileName)) {
                            try {
                                GifDrawable d = new GifDrawable(file);
                                checkableImageView.setImageDrawable(d);
                            } catch (IOException e) {
                                Log.e(TAG, e.getMessage(), e);
                            } catch (OutOfMemoryError e) {
                                Log.e(TAG, e.getMessage(), e);
                                AQuery aq = new AQuery(checkableImageView);
                                aq.image(file, true, 0, null);
                            }
                        } else {
                            AQuery aq = new AQuery(checkableImageView);
                            aq.image(file, true, 0, null);
                        }

                        // The size is a percentage of the actual width, with 12 used when unset or
                        // 0. For example, with an actual width of 1000 px, 12 gives a square of
                        // 120 by 120 px.
                        Float graphicWidth = question.getClosedAnswerGraphicWidth();//percent

                        if (graphicWidth == null || graphicWidth == 0)
                            graphicWidth = (float) 12;

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) checkableImageView.getLayoutParams();
                        lp.width = lp.height = (int) (graphicWidth * getActualWidth() / 100);
                        lp.weight = 0;

                        checkableImageView.setLayoutParams(lp);

                        group.addCheckableView(checkableImageView);

                        view = rg;
                        checkable = checkableImageView;

                    } else {

                        RadioButton rb = buildRadioButton(c, font, rightToLeft, closedAnswer);

                        view = rb;
                        checkable = rb;

                    }
                } else {

                    RadioButton rb = buildRadioButton(c, font, rightToLeft, closedAnswer);

                    view = rb;
                    checkable = rb;

                }
            } else {

                RadioButton rb = buildRadioButton(c, font, rightToLeft, closedAnswer);

                view = rb;
                checkable = rb;

            }

            // Checks the remembered selection again when the views are rebuilt, for example after
            // a language change.
            if (selectedIndex == i) {
                checkable.setChecked(true);
            }

            checkables.add(checkable);

            if (i == 0) {
                ll.addView((View) view, firstLayoutParams);
            } else {
                ll.addView((View) view, layoutParams);
            }
        }

        // The column wraps its content inside a full-width row whose gravity follows the
        // question's alignment. The answers stay stacked while the block as a whole moves left,
        // center or right.
        int gravityFromAlignment = question.getGravityFromAlignment();

        LinearLayout horizontalALlignment = new LinearLayout(c);
        horizontalALlignment.setOrientation(LinearLayout.HORIZONTAL);
        horizontalALlignment.setGravity(gravityFromAlignment);

        LinearLayout.LayoutParams paramsRb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRb.gravity = gravityFromAlignment;
        horizontalALlignment.addView(ll, paramsRb);
        LinearLayout.LayoutParams paramsFFF = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(horizontalALlignment, paramsFFF);

        if (question.hasAnswerGroups()) {
            List<SurveyQuestionClosedAnswerGroup> answerGroups = question.getAnswerGroups();

            // iterate backwards so inserted headers don't shift the indexes of earlier groups
            for (int i = answerGroups.size() - 1; i > -1; i = i - 1) {

                SurveyQuestionClosedAnswerGroup answerGroup = answerGroups.get(i);
                // The first element is the group's starting answer position; a null result or -1
                // skips that group.
                int[] indexes = question.getGroupFirstLastQuestionIndex(answerGroup);

                if (indexes == null)
                    continue;

                int startIndex = indexes[0];
                if (startIndex == -1)
                    continue;

                TextView tv = createGroupTextView(c, answerGroup);

                // Each header is inserted before its group's first answer and takes the
                // margin-free params.
                ll.addView(tv, startIndex, firstLayoutParams);
            }
        }

    }

    // closed answer width is a percentage of the actual width
    private int getAnswerWidth(int actualWidth) {
        Integer closedAnswerWidth = question.getClosedAnswerWidth();
        if (closedAnswerWidth == null || closedAnswerWidth == 0)
            return 0;
        else return (int) ((closedAnswerWidth / 100f) * actualWidth);
    }

    private RadioButton buildRadioButton(Context c, String font, boolean rightToLeft, ClosedAnswer closedAnswer) {

        RadioButton rb;

        // Right-to-left languages inflate a layout that puts the button on the right.
        if (rightToLeft) {
            rb = (RadioButton) View.inflate(c, R.layout.radio_button_on_right_no_id, null);
        } else
            rb = new RadioButtonNoId(c);

        ViewUtils.setText(c, rb, language, font, closedAnswer.getTranslationByLanguageId(language.getId()).getName(), 3, 16);
        rb.setOnCheckedChangeListener(radioButtonOnCheckedChangeListener);
        setStyleQuestion(rb, styleQuestion);

        rb.setOnClickListener(this);

        textViews.add(rb);

        // Colour 0 is fully transparent, which clears the radio button's background.
        rb.setBackgroundColor(0);

        return rb;

    }

    private void setAnswersText(Language language) {
        // Only the text modes have answer texts to update.
        if (!question.isGUIText() && !question.isGUIGraphicAndText())
            return;

        String answerFont = getAnswerFont();

        if (Utils.isNotEmpty(textViews)) {
            int size = textViews.size();
            for (int i = 0; i < size; i++) {

                TextView textView = textViews.get(i);

                // Text views are matched to closed answers by list position.
                ClosedAnswer closedAnswer = question.getClosedAnswers().get(i);
                ViewUtils.setText(getContext(), textView, language, answerFont, closedAnswer.getTranslationByLanguageId(language.getId()).getName(), 3, 16);
            }
        }
    }

    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        setTVQuestionText(language, required);
        setAnswersText(language);

        // The rebuild runs after the texts are set, and it applies the new language and
        // selectedIndex again to freshly built views.
        buildViews(getContext());
    }

    private void setStyleQuestion(TextView tv, StyleQuestion style) {
        if (style != null) {
            // The text size is scaled to the working space height, and the colour is first
            // normalized into a hex string that Color.parseColor accepts.
            ViewUtils.setTextSize(tv, style.getAnswerFontSizeP(), workingSpaceHeight);

            if (style.hasAnswerFontColor()) {
                tv.setTextColor(Color.parseColor(pl.selvario.echeckme.utils.StringUtils.getProperHexColor(style.getAnswerFontColor())));
            }
        }
    }

    @Override
    public List<ResponseItem> getResponseItems() {

        ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setValidationItemId(null);

        responseItem.setOpenQuestionAnswer(null);
        responseItem.setSurveyQuestionId(question.getId());

        Log.e(TAG, String.valueOf(question.getId()));
        // With no selection the item is marked skipped with no closed answer id, but the comment
        // is still attached.
        if (selectedIndex == -1) {
            responseItem.setSkipped(true);
            responseItem.setClosedAnswerId(null);
            addCommentToResponseItem(null, responseItem);
        } else {
            // The selected index is mapped back to its closed answer id, and the comment for that
            // answer is attached.
            ClosedAnswer closedAnswer = question.getClosedAnswers().get(selectedIndex);
            responseItem.setClosedAnswerId(closedAnswer.getId());
            addCommentToResponseItem(closedAnswer, responseItem);
        }

        return Arrays.asList(responseItem);
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        // Only a single stored item can be restored; any other count leaves the view unselected.
        int size = responseItems.size();
        if (size != 1)
            return;

        ResponseItem responseItem = responseItems.get(0);

        Integer answerId = responseItem.getClosedAnswerId();
        if (answerId != null) {
            ClosedAnswer closedAnswer = question.getClosedAnswerById(answerId);
            if (closedAnswer != null) {
                // indexOf gives the same position that checkables uses, because both follow
                // question.getClosedAnswers().
                int index = question.getClosedAnswers().indexOf(closedAnswer);

                selectedIndex = index;
                // Cleared right before the check so the resulting onCheckedChanged toggles the
                // comment without notifying; the handler sets it back to true.
                notifyCallback = false;
                checkables.get(selectedIndex).setChecked(true);
            }
        }
        // The comment is restored even when no answer id was stored.
        restoreComment(responseItem);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, superState);
        bundle.putInt(KEY_SIS_CHECKED_INDEX, selectedIndex);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        setRestoringState(true);

        Parcelable superState = state;

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            selectedIndex = bundle.getInt(KEY_SIS_CHECKED_INDEX);
            // -1 means nothing was selected, so no checkable is touched.
            if (selectedIndex != -1) {
                notifyCallback = false;
                checkables.get(selectedIndex).setChecked(true);
            }

            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");

        super.onRestoreInstanceState(superState);

        setRestoringState(false);
    }

    @Override
    public boolean isAnswerSupplied() {
        return selectedIndex != -1;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer closedAnswer) {
        int index = question.getClosedAnswerIndex(closedAnswer);

        // Applied only when the default answer is one of this question's closed answers.
        if (index != -1) {
            notifyCallback = false;
            selectedIndex = index;
            checkables.get(selectedIndex).setChecked(true);
        }
    }

    @Override
    public boolean validateAnswer() {
        boolean valid = true;

        // Only a required question with no selection fails. The view is notified in both outcomes,
        // so a required marker can be shown or cleared.
        if (required && !isAnswerSupplied()) {
            valid = false;
        }

        if (valid)
            notifyAnswerSupplied(false);
        else
            notifyAnswerRequired();

        return valid;
    }

    @Override
    public long getNextSectionIdFromBranching() {
        // Takes the selected answer's next section id when it has one; with no selection or no id
        // the result is -1.
        if (selectedIndex != -1) {
            ClosedAnswer a = question.getClosedAnswers().get(selectedIndex);
            Long nextSectionId = a.getNextSectionId();
            if (nextSectionId != null) {
                return nextSectionId;
            }
        }
        return -1;
    }

    @Override
    public void onCheckedChanged(Checkable checkable, boolean isChecked) {

        // Only check events update the selection. Unchecking the other answers fires this handler
        // again with false, and those calls skip this block but still run onActionPerformed and
        // hideKeyboard. For example, with three answers and the third checked, selectedIndex
        // becomes 2 and answers 0 and 1 are unchecked.
        if (isChecked) {
            group.setChangeAlpha(true);

            int size = checkables.size();
            for (int i = 0; i < size; i++) {
                Checkable cbox = checkables.get(i);
                if (cbox == checkable) {
                    selectedIndex = i;

                    ClosedAnswer closedAnswer = question.getClosedAnswers().get(selectedIndex);

                    toggleComment(closedAnswer, notifyCallback);

                    notifyCallback = true;
                } else {
                    cbox.setChecked(false);
                }
            }

            // During a restore the supplied answer is not reported as a user action.
            boolean actionPerformed = !isRestoringState();
            notifyAnswerSupplied(actionPerformed);
        }

        onActionPerformed();

        hideKeyboard();
    }

    @Override
    public void focus() {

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
    protected int getCommentSelectedAnswerDefaultVisibility() {
        // The comment for the selected answer starts hidden; toggleComment controls when it
        // appears.
        return View.GONE;
    }
}
