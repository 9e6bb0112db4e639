/*
 * Builds and runs a survey matrix question that sets sub questions against closed answers. When
 * horizontal it draws one row per sub question with closed answers as columns; when vertical it
 * draws one row per closed answer with sub questions as columns. The constructor decides whether a
 * comment still fits inside a row, then init() lays out an optional header row, the answer rows,
 * comment and task views and answer group labels, and records every answer control in the buttons
 * grid. Check changes pass through the click listeners into onCheckedChanged, which keeps rows or
 * columns exclusive and shows or hides the comment, comment checkbox and task tied to the affected
 * cell. The grid and the parallel commentViews, taskViews and commentCheckBoxes lists drive
 * validation, response items, saved view state and restoring from stored responses, so their
 * positions must follow the order in which init() creates views.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.adapter.NewAccessoryListItemAdapter;
import pl.selvario.echeckme.components.TooltipWindow;
import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewOnCheckedChangeListener;
import pl.selvario.echeckme.components.checkable_image_view.CheckableViewsGroup;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableView;
import pl.selvario.echeckme.components.checkable_image_view.ICheckableViewsGroup;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.CommentView;
import pl.selvario.echeckme.components.views.question.TaskView;
import pl.selvario.echeckme.components.views.question.TaskViewCallback;
import pl.selvario.echeckme.components.views.question.survey.social_media.ISocialMediaPhotosView;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPhotoViewCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.StyleButton;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionClosedAnswerGroup;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestionCommentLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.fragment.survey_page.SectionFragment;
import pl.selvario.echeckme.model.CheckableViewsList;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class SubQuestionMatrixView extends AnswerViewTV implements
        ISocialMediaPhotosView,
        ToolTipView.OnToolTipViewClickedListener, TaskViewCallback,
        NewAccessoryListItemAdapter.CtSupportListener {
    /**
     * Bundle key under which onRestoreInstanceState looks for a parcelable list of asset entries.
     */
    private static final String KEY_TEST_CHECKABLE_VIEW_LIST = "KEY_TEST_CHECKABLE_VIEW_LIST";
    private static final String TAG = SubQuestionMatrixView.class
            .getSimpleName();
    /**
     * Bundle key for the checked states of all matrix buttons, stored as one boolean array in
     * row-major order.
     */
    private static final String KEY_SIS_CHECKED_INDEXES = "KEY_SIS_CHECKED_INDEXES";
    /**
     * Prefix of the bundle keys for comment view states; the comment index is appended, so comment
     * 3 is stored under this prefix followed by "3".
     */
    private static final String KEY_SIS_COMMENT_VIEW_STATE = "KEY_SIS_COMMENT_VIEW_STATE";
    /**
     * Prefix of the bundle keys for task view states, indexed in the same way as the comment keys.
     */
    private static final String KEY_SIS_TASK_VIEW_STATE = "KEY_SIS_TASK_VIEW_STATE";
    /**
     * Key for the state returned by the superclass; it is unwrapped again and passed back to the
     * superclass on restore.
     */
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    /**
     * Key for the checked flags of the comment checkboxes, in the order of commentCheckBoxes.
     */
    private static final String KEY_SIS_CHECKED_STATE = "KEY_SIS_CHECKED_STATE";
    private final SocialMediaPhotoViewCallback photoViewCallback;
    /**
     * When true, each answer row label gets a number equal to the question number plus the row
     * index.
     */
    private final boolean numberSubQuestions;
    private final List<SubQuestion> subQuestions;
    private final List<ClosedAnswer> closedAnswers;
    /**
     * Passed to every CommentView. In a horizontal tick-to-open matrix with per-answer comments it
     * also makes the constructor put the comment on its own line without measuring widths.
     */
    private final boolean hasCommentAndPhoto;
    /**
     * Localized label shown in the comment header cell and in the label of the comment checkbox
     * row. Its measured text width becomes commentCheckboxWidth.
     */
    private  String commentDefaultText;
    /**
     * Checkboxes that open comments, appended in creation order: one per row in a horizontal
     * matrix, one per column of the extra last row in a vertical one. Either way, a checkbox's
     * position is its sub question index.
     */
    private List<CheckBox> commentCheckBoxes;
    /**
     * Comment views in creation order, and that order defines the index used everywhere else. With
     * one comment per sub question it is the sub question index; for comments below each cell of a
     * vertical matrix it is closed answer index × sub question count + sub question index.
     */
    private List<CommentView> commentViews;
    /**
     * Task views in creation order. showComment and hideComment look them up with the same index
     * they use for commentViews.
     */
    private List<TaskView> taskViews;

    /**
     * When true, a comment opens only after its comment checkbox is ticked, and that checkbox
     * stays hidden until an answer that allows a comment is checked.
     */
    private boolean tickToOpen;
    /**
     * True when the comment is moved out of the answer row onto its own line. Hidden comment
     * checkboxes then use GONE instead of INVISIBLE, and rows do not reserve a cell for an inline
     * comment.
     */
    private boolean layoutChanged;
    /**
     * Attaches comments to sub question and answer pairs where both allow one. When false,
     * comments go through addCommentToResponseItem and restoreComment instead.
     */
    private boolean hasSelectedAnswersComments;
    private boolean hasWholeQuestionComment;
    /**
     * In a vertical matrix this gives one comment per sub question after all rows. In a horizontal
     * matrix the comment is the last cell of each row, unless layoutChanged puts it on a line
     * below the row.
     */
    private boolean commentNextToLastAnswer;
    /**
     * Puts comment views directly below each row: one per row in a horizontal matrix, and one per
     * sub question after each row in a vertical one.
     */
    private boolean commentBelowQuestionOrAnswer;

    /**
     * True when sub questions are rows and closed answers are columns; false swaps the two, so row
     * and column indexes change meaning throughout the class.
     */
    private boolean isHorizontal;

    /**
     * Shared tooltip for the info icons of sub questions that have a detailed description. init()
     * recreates it at the end of each run.
     */
    private TooltipWindow tipWindow;

    /**
     * Pixel width of every answer cell, derived from a percentage of the question view width.
     */
    private int answerWidth;
    /**
     * Pixel width of the label column at the start of every row.
     */
    private int questionWidth;
    /**
     * Measured width of the comment header text, which counts as one extra column when the
     * constructor checks whether a row is too wide. The value -1 is replaced in the constructor.
     */
    private int commentCheckboxWidth = -1;
    private ToolTipView toolTipeView;
    /**
     * First key is row index (starting with 0), second key is column index.
     */
    private SparseArray<List<Checkable>> buttons;


    private final Section section;
    private final SurveyStyle surveyStyle;
    private final SectionFragment sectionFragment;
    private FragmentActivity activity;
    /**
     * Click handler for image answers in multiple-answer mode. It toggles the clicked view only
     * while that view is enabled, so disabled cells ignore taps, and it closes the keyboard.
     */
    private OnClickListener checkBoxOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Checkable checkable = (Checkable) v;
            if (v.isEnabled()) {
                checkable.setChecked(!checkable.isChecked());
                hideKeyboard();
            }
        }
    };
    /**
     * OnClickListener for CompoundButton frame (FrameLayout).
     */
    private OnClickListener frameLayoutOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The frame's first child is the check box or radio button. Forwarding the tap with
            // performClick makes the whole cell the touch target and runs the button's own
            // listeners as if it had been tapped directly.
            CompoundButton checkable = (CompoundButton) ((FrameLayout) v)
                    .getChildAt(0);
            if (checkable.isEnabled()) {
                checkable.performClick();
            }
        }
    };
    /**
     * Click handler for single-answer cells. It checks the clicked button and unchecks the others
     * of its group; each setChecked fires that button's check listener, so comments follow the new
     * selection.
     */
    private OnClickListener radioButtonOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            /*
             * With a single closed answer, all buttons of the matrix act as
             * one radio group.
             */
            if (question != null
                    && question.getClosedAnswers().size() == 1) {
                // Buttons are compared by reference across every row, so only the clicked one
                // stays checked anywhere in the matrix.
                for (int i = 0; i < buttons.size(); i++) {
                    List<Checkable> radioButtons = buttons.valueAt(i);
                    for (int j = 0; j < radioButtons.size(); j++) {
                        Checkable radioButton = radioButtons.get(j);
                        radioButton.setChecked(radioButton == v);
                    }
                }
            } else {
                Checkable checkable = (Checkable) v;
                /*
                 * CheckableViews, both buttons and imageViews must be grouped,
                 * since a row or a column could contain more than one button,
                 * when one button is checked, others in the same group must be
                 * unchecked.
                 */

                if (isHorizontal) {
                    // Horizontal: the group is the clicked button's row, found by its position in
                    // buttons. Image cells in the row also get their alpha change enabled.
                    int rowIndex = getRowIndex(checkable);
                    List<Checkable> rowButtons = buttons.valueAt(rowIndex);
                    for (int j = 0; j < rowButtons.size(); j++) {
                        Checkable rowCheckable = rowButtons.get(j);
                        rowCheckable.setChecked(rowCheckable == checkable);
                        if (rowCheckable instanceof ICheckableView) {
                            ((ICheckableView) rowCheckable)
                                    .setChangeAlpha(true);
                        }
                    }
                } else {
                    // Vertical: the group is one sub question column, so the button at the same
                    // position is taken from every closed answer row.
                    int columnIndex = getColumnIndex(checkable);
                    for (int i = 0; i < buttons.size(); i++) {
                        List<Checkable> rowButtons = buttons.valueAt(i);
                        Checkable columnCheckable = rowButtons
                                .get(columnIndex);
                        columnCheckable.setChecked(columnCheckable == checkable);
                    }
                }
            }
            hideKeyboard();
            onActionPerformed();
        }
    };
    /**
     * Routes check changes from check boxes and radio buttons into the shared onCheckedChanged
     * handling.
     */
    private CompoundButton.OnCheckedChangeListener validateOnClickListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            SubQuestionMatrixView.this.onCheckedChanged(buttonView, isChecked);
        }
    };
    /**
     * Asset entries keyed by asset number, added through the adapter callbacks. Each entry becomes
     * an extra response item after the sub question items.
     */
    private ArrayList<CheckableViewsList> checkableViewsLists = new ArrayList<>();
    private NewAccessoryListItemAdapter mAdapter;
    /**
     * Collects every image answer that buildNormalView creates, so init() can make each one
     * square.
     */
    private final ICheckableViewsGroup group = new CheckableViewsGroup();

    /**
     * Reads layout flags from the question and measures the comment header width. For a horizontal
     * matrix with per-answer comments it then decides whether the comment still fits inside the
     * row, and finally builds the layout with init().
     */
    public SubQuestionMatrixView(Context context, SurveyQuestion question,
                                 Language language, StyleQuestion styleQuestion,
                                 int questionViewWidth, boolean shouldShowAnswers,
                                 AnswerViewTVCallback answerViewTVCallback, boolean numberSubQuestions,
                                 int workingSpaceHeight, SocialMediaPhotoViewCallback photoViewCallback,
                                 SurveyStyle surveyStyle, Section section) {
        super(context, question, styleQuestion, questionViewWidth, workingSpaceHeight, language,
                shouldShowAnswers, answerViewTVCallback);
        // The callback must be a SectionFragment and the context a FragmentActivity, or these
        // casts throw.
        sectionFragment = (SectionFragment) answerViewTVCallback;
        this.activity = (FragmentActivity) context;
        this.tickToOpen = question.isTickToOpen();
        this.photoViewCallback = photoViewCallback;
        this.numberSubQuestions = numberSubQuestions;
        this.subQuestions = question.getSubQuestions();
        this.closedAnswers = question.getClosedAnswers();
        this.hasCommentAndPhoto = question.hasCommentAndPhoto();
        this.answerWidth = getAnswerWidth(questionViewWidth);
        this.isHorizontal = question.isMultipleLocationHorizontal();
        this.questionWidth = getQuestionWidth(questionViewWidth);
        this.commentNextToLastAnswer = this.question.isCommentNextToLastAnswer();
        this.commentDefaultText = context.getString(R.string.comment_default_text);
        this.commentBelowQuestionOrAnswer = this.question.isCommentBelowQuestionOrAnswer();
        this.hasSelectedAnswersComments = question.isCommentSelectedAnswersAndSubquestions();
        this.hasWholeQuestionComment = question.isCommentWholeQuestion();
        this.surveyStyle = surveyStyle;
        this.section = section;
        if (surveyStyle == null) {
            Log.v(TAG, "Survey style null");
        }
        // If the style has no answer font size, both the size and the unit stay -1 when passed to
        // the width measurement.
        float questionAnswerWidth = -1;
        int unit = -1;
        if (styleQuestion != null) {
            Float questionAnswerFontSizeP = this.styleQuestion.getAnswerFontSizeP();
            if (questionAnswerFontSizeP != null) {
                // The answer font size is a percentage of the working space height, converted here
                // to pixels.
                questionAnswerWidth = ViewUtils.getTextSizeByHeightPercent(
                        questionAnswerFontSizeP, this.workingSpaceHeight);
                unit = TypedValue.COMPLEX_UNIT_PX;
            }
        }
        commentCheckboxWidth = ViewUtils.getTVWidth(context, commentDefaultText,
                questionAnswerWidth, unit, getAnswerFont());
        // Only a horizontal matrix with per-answer comments is checked for width. A vertical
        // matrix always keeps layoutChanged false.
        if (this.isHorizontal && this.hasSelectedAnswersComments) {
            int viewWidth = getActualWidth();
            // Width already taken: the label column, all answer columns and the gap between the
            // full question view width and the actual width. Example: a 300 label, four 120
            // answers and a 20 gap give 800 pixels.
            int widthTaken = questionWidth + closedAnswers.size()
                    * answerWidth + (questionViewWidth - viewWidth);
            if (tickToOpen) {
                // With tick-to-open plus comment-with-photo, the comment always goes below the
                // row, so the layout is built and the width check is skipped.
                if (hasCommentAndPhoto) {
                    layoutChanged = true;
                    init(context, false);
                    setTVQuestionText(language, question.isRequired(), !this.numberSubQuestions);
                    onLayoutBuilt(false);
                    return;
                }
                // With tick-to-open the comment checkbox column takes room too; its width is
                // counted as the measured header width.
                widthTaken = widthTaken + commentCheckboxWidth;
            }
            int maxTakenPercent = context.getResources().getInteger(
                    R.integer.sub_question_comment_min_percent);
            // Example: 880 pixels taken out of 1000 is 88 percent, which leaves 12 percent. If the
            // configured minimum is larger than 12, the comment moves to its own line.
            float buttonWidthPercent = widthTaken * 100f / questionViewWidth;
            if (100f - buttonWidthPercent < maxTakenPercent) {
                layoutChanged = true;
            }

        }
        // init() must run after layoutChanged is settled, because createAnswersRow and
        // setVisibility read it to decide cell counts and how to hide checkboxes.
        init(context, false);
        setTVQuestionText(language, question.isRequired(), !this.numberSubQuestions);
        onLayoutBuilt(false);
    }

    /**
     * Shared reaction to every answer check change. On a check, it shows the comment checkbox or
     * the comment for the cell when both its sub question and its closed answer allow comments. On
     * an uncheck, it hides them once no remaining checked answer of that sub question needs a
     * comment. Both paths end with onActionPerformed; a check also calls notifyAnswerSupplied,
     * passing false while state is being restored.
     */
    private void onCheckedChanged(Checkable buttonView, boolean isChecked) {
        if (isChecked) {
            if (hasSelectedAnswersComments) {
                if (isHorizontal) {
                    int rowIndex = getRowIndex(buttonView);
                    // -1 means the button was not found in buttons, and nothing else is done for
                    // this row.
                    if(rowIndex != -1){
                        // buttons.get takes a key; here the key equals the position, because
                        // horizontal rows are stored under keys 0 to sub question count − 1.
                        for (Checkable rowCheckable : buttons.get(rowIndex)) {
                            if (rowCheckable instanceof ICheckableView) {
                                ((ICheckableView) rowCheckable).setChangeAlpha(true);
                            }
                        }
                        SubQuestion subQuestion = subQuestions.get(rowIndex);
                        if (subQuestion != null && subQuestion.hasComment()) {
                            int columnIndex = getColumnIndex(buttonView);
                            if (columnIndex != -1){
                                ClosedAnswer closedAnswer = closedAnswers
                                        .get(columnIndex);
                                if (closedAnswer != null
                                        && closedAnswer.hasComment()) {
                                    // With tick-to-open the checkbox is revealed, and the comment
                                    // opens only if that checkbox is already ticked; otherwise the
                                    // comment opens at once.
                                    if (tickToOpen) {
                                        if (Utils.isNotEmpty(commentCheckBoxes)) {
                                            CheckBox checkBox = commentCheckBoxes
                                                    .get(rowIndex);
                                            setVisibility(checkBox, true);
                                            if (checkBox.isChecked()) {
                                                showComment(rowIndex);
                                            }
                                        }
                                    } else {
                                        showComment(rowIndex);
                                    }


                                }
                            }

                        }
                    }
                } else {
                    // Vertical: the column is the sub question and the row is the closed answer.
                    int columnIndex = getColumnIndex(buttonView);
                    if(columnIndex >= 0) {
                        SubQuestion subQuestion = subQuestions.get(columnIndex);
                        if (subQuestion != null && subQuestion.hasComment()) {
                            int rowIndex = getRowIndex(buttonView);
                            if(rowIndex >= 0) {
                                ClosedAnswer closedAnswer = closedAnswers
                                        .get(rowIndex);
                                if (closedAnswer != null
                                        && closedAnswer.hasComment()) {

                                    if (commentBelowQuestionOrAnswer) {
                                        // getIndexOf gives the row-major position, closed answer
                                        // index × sub question count + sub question index. That
                                        // matches the order in which init() creates the comments
                                        // below each row.
                                        int index = getIndexOf(buttonView);
                                        if (index != -1) {
                                            if (Utils
                                                    .isNotEmpty(commentCheckBoxes)) {
                                                // In a vertical matrix the checkbox sits in the
                                                // extra last row, one per sub question column.
                                                CheckBox checkBox = commentCheckBoxes
                                                        .get(getColumnIndex(buttonView));
                                                setVisibility(checkBox, true);
                                                if (checkBox.isChecked()) {
                                                    showComment(index);
                                                }
                                            } else {
                                                showComment(index);
                                            }
                                        }
                                    } else if (commentNextToLastAnswer) {
                                        if (tickToOpen) {
                                            if (Utils.isNotEmpty(commentCheckBoxes)) {
                                                CheckBox checkBox = commentCheckBoxes
                                                        .get(columnIndex);
                                                setVisibility(checkBox, true);
                                                if (checkBox.isChecked()) {
                                                    showComment(columnIndex);
                                                }
                                            }
                                        } else {
                                            showComment(columnIndex);
                                        }

                                    }

                                }
                            }
                        }

                    }
                }
            }
            notifyAnswerSupplied(!isRestoringState());
            hideKeyboard();
        } else {
            // Unchecking hides the comment only when no other checked answer of the same sub
            // question still allows one, because several answers can be checked in multiple-answer
            // mode.
            if (hasSelectedAnswersComments) {
                if (isHorizontal) {
                    List<ClosedAnswer> closedAnswers = question.getClosedAnswers();
                    if (Utils.isNotEmpty(closedAnswers)) {
                        int rowIndex = getRowIndex(buttonView);
                        if (rowIndex != -1) {
                            List<SubQuestion> subQuestions = question.getSubQuestions();
                            if (Utils.isNotEmpty(subQuestions)) {
                                SubQuestion subQuestion = subQuestions.get(rowIndex);
                                if (subQuestion != null && subQuestion.hasComment()) {
                                    // Horizontal: the checked columns of this row are the checked
                                    // closed answers of the sub question.
                                    List<Integer> checkedIndexesForRowIndex = getCheckedIndexesForRowIndex(rowIndex);
                                    boolean hasCheckedAnswerWithComment = false;
                                    if (Utils.isNotEmpty(checkedIndexesForRowIndex)) {
                                        for (int i = 0; i < checkedIndexesForRowIndex.size(); i++) {
                                            ClosedAnswer closedAnswer = closedAnswers.get(checkedIndexesForRowIndex.get(i));
                                            if (closedAnswer != null && closedAnswer.hasComment()) {
                                                hasCheckedAnswerWithComment = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!hasCheckedAnswerWithComment) {
                                        if (tickToOpen && Utils.isNotEmpty(commentCheckBoxes)) {
                                            setVisibility(commentCheckBoxes.get(rowIndex), false);
                                        }
                                        hideComment(rowIndex);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A comment below a cell belongs to that exact cell, so it is hidden at once.
                    // The column's checkbox is hidden only when no other checked answer in the
                    // column allows a comment.
                    if (commentBelowQuestionOrAnswer) {
                        int index = getIndexOf(buttonView);
                        if (index != -1) {
                            int columnIndex = getColumnIndex(buttonView);
                            hideComment(index);

                            boolean hasCheckedAnswerWithComment = hasCheckedAnswerWithComment(columnIndex);
                            if (!hasCheckedAnswerWithComment
                                    && Utils.isNotEmpty(commentCheckBoxes)) {
                                setVisibility(commentCheckBoxes.get(columnIndex),
                                        false);
                            }
                        }
                    }
                    if (commentNextToLastAnswer) {
                        int columnIndex = getColumnIndex(buttonView);
                        // Only the first checked answer of the column is looked at: with none
                        // checked everything is hidden, and with one that disallows comments the
                        // same happens.
                        int checkedAnswerIndex = getCheckedClosedAnswerIndexForSubQuestionIndex(columnIndex);
                        if(checkedAnswerIndex == -1){
                            if (Utils.isNotEmpty(commentCheckBoxes)) {
                                setVisibility(commentCheckBoxes.get(columnIndex),
                                        false);
                            }
                            hideComment(columnIndex);
                        } else if (Utils.isNotEmpty(closedAnswers)) {
                            ClosedAnswer closedAnswer = closedAnswers.get(checkedAnswerIndex);
                            if (closedAnswer != null && !closedAnswer.hasComment()) {
                                if (Utils.isNotEmpty(commentCheckBoxes)) {
                                    setVisibility(commentCheckBoxes
                                            .get(columnIndex), false);
                                }
                                hideComment(columnIndex);
                            }

                        }
                    }
                }

            }
        }
        onActionPerformed();
    }

    /**
     * Shows and focuses the comment at index, shows the task view at the same index when the
     * question has tasks, then opens the keyboard for typing.
     */
    private void showComment(int index) {
        CommentView commentView = commentViews.get(index);
        commentView.setVisibility(View.VISIBLE);
        commentView.requestFocus();
        if (question.getHasTask() == 1) {
            // taskViews can be empty even when the question has tasks, because init() builds task
            // views only when a survey style exists.
            if (taskViews.size() > 0 ) {
                taskViews.get(index).setVisibility(View.VISIBLE);
            }
        }

        showKeyboard();
        showKeyboard();
    }

    /**
     * When the question has tasks, the task view at index is hidden too if it exists.
     */
    private void hideComment(int index) {
        commentViews.get(index).setVisibility(View.GONE);
        if (question.getHasTask() == 1 && index < taskViews.size()) {
            taskViews.get(index).setVisibility(View.GONE);
        }
    }

    /**
     * Reacts to the comment checkboxes. A change is ignored while its checkbox is not visible, so
     * ticking a hidden checkbox does not open a comment.
     */
    private CompoundButton.OnCheckedChangeListener commentOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (buttonView.getVisibility() == View.VISIBLE
                    && Utils.isNotEmpty(commentCheckBoxes)
                    && Utils.isNotEmpty(commentViews)) {
                // The checkbox position equals the sub question index, which is also the comment
                // index in a horizontal matrix.
                int index = commentCheckBoxes.indexOf(buttonView);
                if (index != -1) {
                    if (isHorizontal) {
                        if (isChecked) {
                            showComment(index);
                        } else {
                            hideComment(index);
                            hideKeyboard();
                        }
                    } else {
                        // In a vertical matrix the checkbox index is a sub question column. With
                        // comments below answers it is mapped to the comment of the answer checked
                        // in that column: column 1 with answer 2 checked and 3 sub questions gives
                        // 2 × 3 + 1 = 7.
                        if (commentBelowQuestionOrAnswer) {
                            int checkedAnswerIndex = getCheckedClosedAnswerIndexForSubQuestionIndex(index);
                            index = checkedAnswerIndex * subQuestions.size()
                                    + index;
                        }
                        if (isChecked) {
                            showComment(index);
                        } else {
                            hideComment(index);
                            hideKeyboard();
                        }
                    }
                }
            }
        }
    };
    /**
     * Routes check changes from image answers into the shared onCheckedChanged handling.
     */
    private CheckableViewOnCheckedChangeListener checkableImageViewOnCheckedChangedListener = new CheckableViewOnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(Checkable button, boolean isChecked) {
            SubQuestionMatrixView.this.onCheckedChanged(button, isChecked);
        }
    };

    /**
     * Returns the running position of checkable when the grid is walked row by row, or -1 if it is
     * absent or buttons is not built. With three cells per row, row 2 column 1 is at 2 × 3 + 1 =
     * 7.
     */
    private int getIndexOf(Checkable checkable) {
        if (buttons != null) {
            int index = 0;
            for (int i = 0; i < buttons.size(); i++) {
                List<Checkable> rowCheckables = buttons.valueAt(i);
                for (int j = 0; j < rowCheckables.size(); j++, index++) {
                    Checkable rowCheckable = rowCheckables.get(j);
                    if (checkable == rowCheckable) {
                        return index;

                    }
                }
            }
        }
        return -1;
    }

    /**
     * Shows and enables the view, or disables it and hides it. INVISIBLE keeps the space the view
     * takes in the row, while GONE, used once the comment has its own line, frees that space. A
     * null view is ignored.
     */
    private void setVisibility(View view, boolean enabled) {
        if (view != null) {
            if (enabled) {
                view.setVisibility(View.VISIBLE);
            } else {
                if (layoutChanged) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            }
            view.setEnabled(enabled);
        }

    }

    /**
     * Builds the whole matrix layout from scratch. The order of additions matters: row, comment
     * and task positions must match the indexes the rest of the class computes. With refresh true,
     * the state is captured through getState() before the views are removed and handed back after
     * rebuilding, which is how setLanguage keeps what was entered.
     */
    private void init(Context context, boolean refresh) {
        removeAllViewsFromLinearLayout();
        Parcelable state = null;
        if (refresh) {
            /*
             * Since the comment and checkboxes comment will be destroyed, we
			 * should save it's state and recreate it again.
			 */
            state = getState();
            if (commentCheckBoxes != null) {
                // createAnswersRow adds the checkboxes again, so the old ones are cleared to keep
                // each position equal to its sub question index.
                commentCheckBoxes.clear();
            }
        }
        int subQuestionsCount = subQuestions.size();
        int closedAnswerCount = closedAnswers.size();
        // Total cell count, used as the capacity of the per-cell comment and task lists in a
        // vertical matrix.
        int viewCount = subQuestionsCount * closedAnswerCount;
        // buttons gets one entry per row: sub questions when horizontal, closed answers when
        // vertical.
        if (isHorizontal) {
            buttons = new SparseArray<List<Checkable>>(subQuestionsCount);
        } else {
            buttons = new SparseArray<List<Checkable>>(closedAnswerCount);
        }
        // The header row with column titles is built only for text and graphic-and-text GUIs, and
        // it is the first view added.
        if (question.isGUIText() || question.isGUIGraphicAndText()) {
            RelativeLayout firstRow = createFirstRow(context);
            addToLinearLayout(firstRow);
        }
        String answerFont = getAnswerFont();
        // May be null, in which case comments are created without a label text.
        SurveyQuestionCommentLanguage commentLanguage = question.getSurveyQuestionCommentLanguageByLanguageId(language.getId());
        String questionFont = null;
        int size = 0;
        if (hasSelectedAnswersComments) {
            questionFont = getQuestionFont();
            if (isHorizontal) {
                commentViews = new ArrayList<CommentView>(subQuestionsCount);
                if (question.getHasTask() == 1) {
                    taskViews = new ArrayList<TaskView>(subQuestionsCount);
                }
            } else {
                commentViews = new ArrayList<CommentView>(viewCount);
                if (question.getHasTask() == 1) {
                    taskViews = new ArrayList<TaskView>(viewCount);
                }
            }
            if (tickToOpen) {
                commentCheckBoxes = new ArrayList<CheckBox>(subQuestionsCount);
            }
        } else if (hasWholeQuestionComment) {
            commentCheckBoxes = new ArrayList<CheckBox>(1);
        }
        Log.v(TAG,"hasSelectedAnswerComments:"+hasSelectedAnswersComments);
        // A vertical tick-to-open matrix has one extra row holding the comment checkboxes. It adds
        // no buttons, because every cell in it is a checkbox.
        if (isHorizontal) {
            size = subQuestionsCount;
        } else {
            size = closedAnswerCount;
            if (tickToOpen) {
                size++;
            }
        }
        boolean isRightToLeft = language.isRightToLeft();
        for (int i = 0; i < size; i++) {
            boolean isLastRow = (i == size - 1) ? true : false;
            RelativeLayout answersRow = createAnswersRow(
                    context, answerFont, i, isLastRow,
                    photoViewCallback);
            addToLinearLayout(answersRow);
            if (hasSelectedAnswersComments) {
                if(commentBelowQuestionOrAnswer) {
                    // Horizontal: one comment directly below each sub question row, followed by
                    // its task view when tasks are enabled and a survey style exists.
                    if (isHorizontal) {
                        CommentView createComment = createComment(context,
                                answerFont, questionFont,
                                commentLanguage, photoViewCallback);
                        addToLinearLayout(createComment);
                        if (question.getHasTask() == 1) {
                            if (surveyStyle != null) {
                                TaskView createTaskView = createTaskView(i);
                                addToLinearLayout(createTaskView);
                            }
                        }
                    } else {
                        // Vertical: after each closed answer row comes one comment per sub
                        // question, so the comment for answer a and sub question s is at position
                        // a × sub question count + s. The extra checkbox row gets its own set as
                        // well.
                        for (int j = 0; j < subQuestionsCount; j++) {
                            CommentView createComment = createComment(context,
                                    answerFont, questionFont,
                                    commentLanguage, photoViewCallback);
                            addToLinearLayout(createComment);
                            if (question.getHasTask() == 1) {
                                if (surveyStyle != null) {
                                    TaskView createTaskView = createTaskView(j);
                                    addToLinearLayout(createTaskView);
                                }
                            }
                        }
                    }
                }else if(commentNextToLastAnswer){
                    // A horizontal row whose comment does not fit inline gets it as a separate
                    // line below the row.
                    if(layoutChanged){
                        CommentView comment = createComment(context,
                                answerFont, questionFont,
                                commentLanguage, photoViewCallback);
                        addToLinearLayout(comment);
                    }
                }

            }


        }

        // Vertical next-to-last-answer comments are added after all rows, one per sub question, so
        // their position is the sub question index.
        if(commentNextToLastAnswer && !isHorizontal) {
            for (int j = 0; j < subQuestionsCount; j++) {
                CommentView comment = createComment(context, answerFont, questionFont, commentLanguage, photoViewCallback);
                addToLinearLayout(comment);

            }
        }
        if(question.hasAnswerGroups()){
            List<SurveyQuestionClosedAnswerGroup> answerGroups = question.getAnswerGroups();
            int groupSize = answerGroups.size();
            int verticalViewOffset = 0;
            // Horizontal: a label row above the answer columns, with one label spanning the
            // columns of each group and an empty spacer for each answer outside any group.
            if(isHorizontal){
                LinearLayout answerGroupsRow = new LinearLayout(context);
                if(isRightToLeft) {
                    answerGroupsRow.setGravity(Gravity.RIGHT);
                } else {
                    answerGroupsRow.setGravity(Gravity.LEFT);
                }
                // Marks the columns already covered by a group label, so a group spanning several
                // columns is drawn once.
                SparseBooleanArray closedAnswerDrawn = new SparseBooleanArray(closedAnswers.size());
                for (int i = 0; i < closedAnswers.size(); i++) {
                    int closedAnswerIndex = i;
                    // Right-to-left walks the columns from the last one, so the views are added in
                    // the order they appear on screen.
                    if(isRightToLeft) {
                        closedAnswerIndex = closedAnswers.size()-1-i;
                    }
                    if(!closedAnswerDrawn.get(closedAnswerIndex)) {
                        View groupView = null;
                        LinearLayout.LayoutParams rowParams = null;
                        Integer groupId = closedAnswers.get(closedAnswerIndex).getGroupId();
                        if(groupId != null) {
                            int groupIndex = question.getGroupIndexByGroupId(groupId);
                            SurveyQuestionClosedAnswerGroup answerGroup = answerGroups.get(groupIndex);
                            int[] firstLastQuestionIndex = question.getGroupFirstLastQuestionIndex(answerGroup);
                            if (firstLastQuestionIndex != null) {
                                int firstQuestionIndex = firstLastQuestionIndex[0];
                                int lastQuestionIndex = firstLastQuestionIndex[1];
                                // If either end index of the group is -1, neither a label nor a
                                // spacer is added for it.
                                if (firstQuestionIndex != -1 && lastQuestionIndex != -1) {
                                    // Example: a group from answer 1 to answer 3 spans 3 columns,
                                    // so its label is 3 × answerWidth wide and columns 1, 2 and 3
                                    // are marked. In right-to-left the marks run downward from the
                                    // current column instead.
                                    int questionSize = (lastQuestionIndex-firstQuestionIndex+1);
                                    int groupWidth = questionSize * answerWidth;
                                    groupView = createGroupTextView(context, answerGroup);

                                    rowParams = new LinearLayout.LayoutParams(groupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    for (int j = 0; j < questionSize; j++) {
                                        if(isRightToLeft) {
                                            closedAnswerDrawn.put(closedAnswerIndex-j, true);
                                        } else {
                                            closedAnswerDrawn.put(closedAnswerIndex+j, true);
                                        }
                                    }
                                }
                            }
                        } else {
                            groupView = new View(context);
                            rowParams = new LinearLayout.LayoutParams(answerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            closedAnswerDrawn.put(closedAnswerIndex, true);
                        }
                        if(groupView != null && rowParams != null){
                            // The first view is pushed past the label column with a left margin;
                            // right-to-left uses right padding on the row instead.
                            if(i == 0) {
                                rowParams.leftMargin = questionWidth;
                            }
                            answerGroupsRow.addView(groupView, rowParams);
                        }
                    }

                }
                // The row height comes from measuring a label of the first group.
                TextView groupTextView = createGroupTextView(context, answerGroups.get(0));
                int height = ViewUtils.getViewHeight(groupTextView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                if(isRightToLeft) {
                    answerGroupsRow.setPadding(0, 0, questionWidth, 0);
                }
                // Inserted at position 0, ahead of every other row.
                addToLinearLayout(answerGroupsRow, verticalViewOffset, params);
            } else {
                // Vertical: each group gets a label row inserted just before its first closed
                // answer row. When the header row exists, it shifts every position by one.
                int basicOffset = (question.isGUIText() || question.isGUIGraphicAndText()) ? (1) : (0);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                for (int i = 0; i < groupSize; i++) {
                    SurveyQuestionClosedAnswerGroup group = answerGroups.get(i);
                    int[] firstLastQuestionIndex = question.getGroupFirstLastQuestionIndex(group);
                    if(firstLastQuestionIndex != null) {
                        int firstQuestionIndex = firstLastQuestionIndex[0];
                        int lastQuestionIndex = firstLastQuestionIndex[1];
                        if(firstQuestionIndex != -1 && lastQuestionIndex != -1) {
                            TextView groupTextView = createGroupTextView(context,group);
                            int newIndex = basicOffset + firstQuestionIndex;
                            if (hasSelectedAnswersComments && commentBelowQuestionOrAnswer) {
                                // Each earlier answer row is followed by one comment per sub
                                // question, so those views are skipped as well.
                                newIndex += firstQuestionIndex * subQuestionsCount;
                            }
                            // Labels inserted earlier shift later positions by one each. Example:
                            // header present, 2 sub questions with comments below, group starting
                            // at answer 2 and one earlier label give 1 + 2 + 2 × 2 + 1 = 8.
                            newIndex+=verticalViewOffset;
                            verticalViewOffset++;
                            addToLinearLayout(groupTextView, newIndex, rowParams);
                        }
                    }
                }
            }
        }
        // Makes every image answer square by setting its height to the width its row gave it,
        // which is answerWidth.
        List<ICheckableView> checkableViews = group.getCheckableViews();
        for (int i = 0, checkableViewsSize = checkableViews.size(); i < checkableViewsSize; i++) {
            ICheckableView checkableView = checkableViews.get(i);
            View view = (View) checkableView;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = layoutParams.width;
            view.setLayoutParams(layoutParams);
        }
        // The captured state is handed back only after every view exists again, so the new views
        // receive it.
        if (refresh) {
            restoreState(state);
        }
        tipWindow = new TooltipWindow(context);
    }

    private RelativeLayout createAnswersRow2(Context context, String answerFont, int index,
                                             boolean isLastRow,
                                             SocialMediaPhotoViewCallback photoViewCallback) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        View textView = View.inflate(context, R.layout.text_view, null);
        ImageView ivInfo = (ImageView) textView.findViewById(R.id.ivInfo);

        RelativeLayout rlText = (RelativeLayout) textView.findViewById(R.id.rlText);

        TextView tvText = (TextView) textView.findViewById(R.id.tvQuestion);

        RecyclerView mListView = (RecyclerView) textView.findViewById(R.id.listView1);

        tvText.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        rlText.setVisibility(View.GONE);


        ICheckableViewsGroup checkableViewsGroup = new CheckableViewsGroup();
        CheckableViewsGroup checkableViewsGroup2 = new CheckableViewsGroup();

        mAdapter = new NewAccessoryListItemAdapter(context, this, styleQuestion, workingSpaceHeight,
                (ArrayList<ClosedAnswer>) question.getClosedAnswers(), checkableViewsGroup2, false);


        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);

        if (mAdapter.getCheckableViewsListSize() == 0) {
            addToListView();
        }



        int id = Utils.getRandomPositiveInt();

        textView.setId(id);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(930,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (language.isRightToLeft()) {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(textView, textViewLayoutParams);
        int textViewId = textView.getId();


        List<CheckBox> commentCheckBoxes = null;
        int firstRowCheckableViewsSize = 0;
        if (isHorizontal) {
            firstRowCheckableViewsSize = closedAnswers.size();
            if (hasSelectedAnswersComments
                    && tickToOpen) {
                commentCheckBoxes = new ArrayList<CheckBox>(
                        firstRowCheckableViewsSize);
                if (commentNextToLastAnswer && !layoutChanged) {
                    firstRowCheckableViewsSize++;
                    firstRowCheckableViewsSize++;
                } else {
                    firstRowCheckableViewsSize++;
                }

            }
        } else {
            firstRowCheckableViewsSize = subQuestions.size();
            commentCheckBoxes = new ArrayList<CheckBox>(
                    firstRowCheckableViewsSize);
        }
        return relativeLayout;
    }

    /**
     * Returns the live grid itself, so a caller's changes to it affect this view.
     */
    public SparseArray<List<Checkable>> getButtons() {
        return buttons;
    }

    private RelativeLayout createAnswerNoItems(Context context, String answerFont, int index,
                                               boolean isLastRow,
                                               SocialMediaPhotoViewCallback photoViewCallback) {


        RelativeLayout relativeLayout = new RelativeLayout(context);
        View textView = View.inflate(context, R.layout.text_view, null);
        ImageView ivInfo = (ImageView) textView.findViewById(R.id.ivInfo);

        TextView tvText = (TextView) textView.findViewById(R.id.tvQuestion);

        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.RIGHT_OF, ivInfo.getId());
        lParams.setMargins(0, 0, 0, 24);
        tvText.setLayoutParams(lParams);


        ivInfo.setVisibility(View.GONE);

        if (styleQuestion != null) {
            if (styleQuestion.hasAnswerFontColor()) {
                tvText.setTextColor(Color.parseColor(StringUtils
                        .getProperHexColor(styleQuestion.getAnswerFontColor())));
            }
            ViewUtils.setTextSize(tvText,
                    styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
        }

        ViewUtils.setText(context, tvText, language, answerFont, "No items to display",
                Gravity.LEFT,
                Gravity.CENTER_VERTICAL);


        int id = Utils.getRandomPositiveInt();

        textView.setId(id);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(questionWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (language.isRightToLeft()) {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(textView, textViewLayoutParams);
        int textViewId = textView.getId();
        return relativeLayout;
    }

    /**
     * Builds a hidden task for sub question i from its translated text and steps for the current
     * language. It links the task to the comment view at index i and appends it to taskViews, so
     * the matching comment must already exist.
     */
    private TaskView createTaskView(int i) {
        ArrayList<String> taskAnswers = new ArrayList<String>();
        String subQuestionText = subQuestions.get(i)
                .getSubQuestionTranslationByLanguageId(language.getId())
                .getText();
        taskAnswers.add(subQuestionText);
        if (surveyStyle == null)
            Log.v(TAG, "Survey style null");
        TaskView taskView = new TaskView(activity, subQuestions.get(i).getQuestionItemId(), language.getId(),
                subQuestions.get(i).getSubQuestionTranslationByLanguageId(
                        language.getId()).getText(), subQuestions.get(i).getSubQuestionTranslationByLanguageId(language.getId()).getStepsToSuccess(), commentViews.get(i),
                surveyStyle, this, null, taskAnswers, null, section);
        taskView.setVisibility(View.GONE);
        taskViews.add(taskView);
        return taskView;
    }


    /**
     * Creates a hidden comment view, labelled for the current language when a comment translation
     * exists and styled with the question's comment height, then appends it to commentViews.
     * Callers rely on this append order for indexing.
     */
    private CommentView createComment(Context context, String answerFont, String questionFont,
                                      SurveyQuestionCommentLanguage commentLanguage,
                                      SocialMediaPhotoViewCallback photoViewCallback) {
        CommentView commentView = new CommentView(context, this, workingSpaceHeight, hasCommentAndPhoto, photoViewCallback, question);
        if (commentLanguage != null) {
            commentView.setCommentText(language, commentLanguage.getText(), answerFont,
                    questionFont, true);
        }
        commentView.setStyle(styleQuestion,
                question.getQuestionCommentHeight());
        commentViews.add(commentView);
        ViewUtils.setVisibility(commentView, View.GONE);
        return commentView;
    }

    /**
     * Converts a percentage of the question view width to pixels: 30 percent of 1000 gives 300,
     * and the cast drops any fraction.
     */
    private int getQuestionWidth(int questionViewWidth) {
        return (int) ((question.getMultipleQuestionWidth() / 100f) * questionViewWidth);
    }

    /**
     * Same conversion for each answer column: 12.5 percent of 1000 gives 125.
     */
    private int getAnswerWidth(int questionViewWidth) {
        return (int) ((question.getMultipleAnswerWidth() / 100f) * questionViewWidth);
    }

    /**
     * Builds the header row. First comes a label-column cell with no text set, then one title cell
     * per column, each anchored to the previous one by id. Horizontal titles are the closed answer
     * names, plus a comment title with tick-to-open; vertical titles are the sub question texts.
     */
    private RelativeLayout createFirstRow(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        View textView = View.inflate(context, R.layout.text_view, null);
        TextView tvText = (TextView) textView.findViewById(R.id.tvQuestion);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(questionWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (language.isRightToLeft()) {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // Ids come from Utils.getRandomPositiveInt so each cell can be placed relative to the one
        // before it.
        int id = Utils.getRandomPositiveInt();
        textView.setId(id);
        relativeLayout.addView(textView, textViewLayoutParams);


        int count = 0;
        if (isHorizontal) {
            if (tickToOpen) {
                count = closedAnswers.size() + 1;
            } else {
                count = closedAnswers.size();
            }
        } else {
            count = question.getSubquestionCount();
        }
        String answerFont = getAnswerFont();
        for (int i = 0; i < count; i++) {
            boolean isCommentCellInFirstRow = false;
            TextView firstRowTextView = new TextView(context);
            firstRowTextView.setGravity(Gravity.CENTER);
            if (styleQuestion != null) {
                if (styleQuestion.hasAnswerFontColor()) {
                    firstRowTextView.setTextColor(Color.parseColor(StringUtils
                            .getProperHexColor(styleQuestion
                                    .getAnswerFontColor())));
                }
                ViewUtils.setTextSize(firstRowTextView, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            }

            if (isHorizontal) {
                if (i == count - 1 && tickToOpen) {
                    isCommentCellInFirstRow = true;
                    ViewUtils.setText(context, firstRowTextView, language, answerFont, commentDefaultText, Gravity.CENTER);

                } else {

                    ViewUtils.setText(context, firstRowTextView, language, answerFont, closedAnswers.get(i)
                                    .getTranslationByLanguageId(language.getId()).getName(),
                            Gravity.CENTER);

                }
            } else {
                ViewUtils.setText(context, firstRowTextView, language, answerFont, question.getSubQuestions().get(i).getSubQuestionTranslationByLanguageId(language.getId()).getText(), Gravity.CENTER);
            }
            RelativeLayout.LayoutParams relativeLayoutParams = null;
            if (isCommentCellInFirstRow) {
                relativeLayoutParams = new RelativeLayout.LayoutParams(answerWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            } else {
                relativeLayoutParams = new RelativeLayout.LayoutParams(answerWidth,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            }
            // RIGHT_OF the previous cell, or LEFT_OF in right-to-left, chains the titles across
            // the row.
            if (language.isRightToLeft()) {
                relativeLayoutParams.addRule(RelativeLayout.LEFT_OF, id);
            } else {
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, id);
            }
            firstRowTextView.setId(Utils.getRandomPositiveInt());
            id = firstRowTextView.getId();
            relativeLayout.addView(firstRowTextView, relativeLayoutParams);
        }
        return relativeLayout;
    }

    /**
     * This method is used to build a row for text. For text this could be
     * question text, horizontal table row, and vertical table column.
     */
    private RelativeLayout createAnswersRow(Context context, String answerFont, int index,
                                            boolean isLastRow,
                                            SocialMediaPhotoViewCallback photoViewCallback) {
        // The row holds a label cell followed by cells chained like the header. A horizontal row
        // has one answer per closed answer, a comment checkbox cell with tick-to-open, and an
        // inline comment cell when it fits. A vertical row has one answer per sub question, except
        // the extra last row, which holds only comment checkboxes. Answer controls are stored in
        // buttons under index.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        View textView = View.inflate(context, R.layout.text_view, null);
        ImageView ivInfo = (ImageView) textView.findViewById(R.id.ivInfo);
        TextView tvText = (TextView) textView.findViewById(R.id.tvQuestion);


        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.addRule(RelativeLayout.RIGHT_OF, ivInfo.getId());
        tvText.setLayoutParams(lParams);
        // The info icon appears only on horizontal rows whose sub question has a detailed
        // description. A tap shows that description in the shared tooltip unless the tooltip is
        // already shown.
        if (isHorizontal && subQuestions.get(index).getSubQuestionTranslationByLanguageId(
                language.getId()).hasDetailedDescription()) {
            ivInfo.setVisibility(View.VISIBLE);
            ivInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!tipWindow.isTooltipShown()) {
                        String tipText = subQuestions.get(index)
                                .getSubQuestionTranslationByLanguageId(
                                        language.getId()).getDetailedDescription();
                        tipWindow.setText(tipText);
                        tipWindow.showToolTip(ivInfo);
                    }
                }
            });
        }
        // Row labels are right-aligned unless the question style sets a sub question alignment.
        int textAlign = Gravity.RIGHT;

        if (styleQuestion != null) {
            if (styleQuestion.hasAnswerFontColor()) {
                tvText.setTextColor(Color.parseColor(StringUtils
                        .getProperHexColor(styleQuestion.getAnswerFontColor())));
            }
            ViewUtils.setTextSize(tvText,
                    styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            if (styleQuestion.hasSubQuestionTextAlign()) {
                textAlign = styleQuestion.getSubQuestionTextAlign().getGravity();
            }
        }

        // In a vertical tick-to-open matrix, the extra last row is the comment checkbox row and is
        // labelled with the default comment text.
        boolean isDefaultView = false;
        if (!isHorizontal) {
            if (isLastRow) {
                if (tickToOpen) {
                    isDefaultView = true;
                }
            }
        }
        String text = null;
        if (isDefaultView) {
            text = commentDefaultText;
        } else {
            if (isHorizontal) {
                text = subQuestions.get(index)
                        .getSubQuestionTranslationByLanguageId(
                                language.getId()).getText();
                // Critical sub questions are shown underlined.
                if (subQuestions.get(index).isCritical() == 1) {
                    tvText.setPaintFlags(tvText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                }

            } else {
                text = closedAnswers.get(index)
                        .getTranslationByLanguageId(language.getId()).getName();
            }

        }
        if (numberSubQuestions) {
            Integer questionNumber = getQuestionNumber();
            if (questionNumber != null) {
                // Example: with question number 5, rows 0, 1 and 2 are numbered 5, 6 and 7.
                ViewUtils.setText(context, tvText, language, answerFont, text, questionNumber + index,
                        false, textAlign,
                        Gravity.CENTER_VERTICAL
                );
            } else {
                ViewUtils.setText(context, tvText, language, answerFont, text, textAlign,
                        Gravity.CENTER_VERTICAL);
            }
        } else {
            ViewUtils.setText(context, tvText, language, answerFont, text, textAlign,
                    Gravity.CENTER_VERTICAL);
        }

        int id = Utils.getRandomPositiveInt();
        textView.setId(id);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(questionWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (language.isRightToLeft()) {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            textViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        textViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayout.addView(textView, textViewLayoutParams);
        int textViewId = textView.getId();
        List<Checkable> checkables = null;
        int firstRowCheckableViewsSize = 0;
        // Cells in a horizontal row: 4 closed answers give 4 cells, 5 with a tick-to-open
        // checkbox, and 6 when the inline comment fits too; an inline comment without tick-to-open
        // gives 5.
        if (isHorizontal) {
            firstRowCheckableViewsSize = closedAnswers.size();
            checkables = new ArrayList<Checkable>(firstRowCheckableViewsSize);
            if (hasSelectedAnswersComments
                    && tickToOpen) {
                if (commentNextToLastAnswer && !layoutChanged) {
                    firstRowCheckableViewsSize++;
                    firstRowCheckableViewsSize++;
                } else {
                    firstRowCheckableViewsSize++;
                }

            } else if (hasSelectedAnswersComments && commentNextToLastAnswer
                    && !layoutChanged) {
                firstRowCheckableViewsSize++;
            }
        } else {
            firstRowCheckableViewsSize = subQuestions.size();
            checkables = new ArrayList<Checkable>(firstRowCheckableViewsSize);
        }

        for (int i = 0; i < firstRowCheckableViewsSize; i++) {
            boolean isCommentCheckBoxInFirstRow = false;
            boolean isCommentCellInFirstRow = false;
            View answerView = null;
            RelativeLayout.LayoutParams answerViewRelativeLayoutParams;
            // The inline comment takes the final cell and stretches over the rest of the row.
            if (commentNextToLastAnswer && isHorizontal
                    && i == firstRowCheckableViewsSize - 1
                    && !layoutChanged) {
                SurveyQuestionCommentLanguage commentLanguage = question
                        .getSurveyQuestionCommentLanguageByLanguageId(language
                                .getId());
                CommentView comment = createComment(context,
                        getAnswerFont(), getQuestionFont(), commentLanguage,
                        photoViewCallback);
                answerView = comment;
                answerViewRelativeLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // The checkbox goes right after the answers: in the last cell, or in the cell
                // before it when an inline comment follows. Example: 4 answers plus checkbox plus
                // comment make 6 cells, so the checkbox is at position 4.
                int noCommentLastColumnIndex = firstRowCheckableViewsSize - 1;
                if (layoutChanged && commentNextToLastAnswer) {
                } else if (commentNextToLastAnswer) {
                    noCommentLastColumnIndex--;
                }
                if (isHorizontal && hasSelectedAnswersComments
                        && tickToOpen && (i == noCommentLastColumnIndex)) {
                    isCommentCheckBoxInFirstRow = true;
                }
                if (isDefaultView || isCommentCheckBoxInFirstRow) {
                    isCommentCellInFirstRow = true;
                }
                // Comment checkbox cells start invisible; onCheckedChanged reveals them once an
                // answer that allows a comment is checked.
                if (isCommentCellInFirstRow) {
                    FrameLayout checkBoxcommentLayout = (FrameLayout) View
                            .inflate(context, R.layout.matrix_check_box, null);
                    answerView = checkBoxcommentLayout;
                    checkBoxcommentLayout
                            .setOnClickListener(frameLayoutOnClickListener);
                    final CheckBox commentCheckBox = (CheckBox) checkBoxcommentLayout
                            .getChildAt(0);
                    commentCheckBox
                            .setOnCheckedChangeListener(commentOnCheckedChangeListener);
                    commentCheckBox.setVisibility(View.INVISIBLE);
                    // Appended in row order, which makes the checkbox position equal to the sub
                    // question index.
                    commentCheckBoxes.add(commentCheckBox);
                } else {
                    answerView = buildNormalView(context,
                            index, checkables, i);
                }
                if (isCommentCheckBoxInFirstRow) {
                    answerViewRelativeLayoutParams = new RelativeLayout.LayoutParams(
                            answerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                } else {
                    answerViewRelativeLayoutParams = new RelativeLayout.LayoutParams(
                            answerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            }
            // Each cell gets a random id and becomes the anchor for the next cell.
            answerView.setId(Utils.getRandomPositiveInt());
            if (language.isRightToLeft()) {
                answerViewRelativeLayoutParams.addRule(RelativeLayout.LEFT_OF, textViewId);
            } else {
                answerViewRelativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, textViewId);
            }

            if (i > 1) {
                answerViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, textViewId);
                answerViewRelativeLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, textViewId);
            }
            answerViewRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            relativeLayout.addView(answerView,
                    answerViewRelativeLayoutParams);
            textViewId = answerView.getId();
        }
        // The vertical checkbox row has no answer controls, so nothing is stored for it, and the
        // buttons keys stay 0 to closed answer count − 1.
        if (Utils.isNotEmpty(checkables)) {
            buttons.put(index, checkables);
        }
        return relativeLayout;
    }

    /**
     * Builds one answer cell. Graphic GUIs use the closed answer's background image from the app
     * files as a checkable image; a missing name or file, or a text GUI, falls back to a check box
     * or radio button. The closed answer is column j when horizontal and row index when vertical.
     */
    private View buildNormalView(Context context, int index,
                                 List<Checkable> checkables, int j) {
        View answerView;
        if (question.isGUIGraphic() || question.isGUIGraphicAndText()) {

            ClosedAnswer closedAnswer = null;
            if (isHorizontal) {
                closedAnswer = closedAnswers.get(j);
            } else {
                closedAnswer = closedAnswers.get(index);
            }
            String backgroundFileName = closedAnswer.getBackgroundFileName();
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(backgroundFileName)) {
                File imageFile = new File(context.getFilesDir() + "/"
                        + backgroundFileName);
                if (imageFile.exists()) {
                    CheckableImageView checkableImageView = new CheckableImageView(
                            context, styleQuestion);
                    answerView = checkableImageView;
                    checkableImageView
                            .setOnCheckedChangeListener(checkableImageViewOnCheckedChangedListener);
                    // GIFs are shown animated. If decoding runs out of memory, the file is loaded
                    // as a plain image instead; an IO failure is logged and leaves the view
                    // without an image.
                    if (StringUtils.isGif(backgroundFileName)) {
                        try {
                            checkableImageView.setImageDrawable(new GifDrawable(
                                    imageFile));
                        } catch (IOException e) {
                            Log.e(TAG, e.getMessage(), e);
                        } catch (OutOfMemoryError e) {
                            Log.e(TAG, e.getMessage(), e);
                            new AQuery(answerView).image(imageFile, true, 0,
                                    null);
                        }
                    } else {
                        new AQuery(answerView).image(imageFile, true, 0, null);
                    }
                    checkables.add(checkableImageView);
                    // Image cells in multiple-answer mode toggle freely, while single-answer ones
                    // act as radio buttons of their group.
                    if (question.isMultipleAnswer()) {
                        checkableImageView
                                .setOnClickListener(checkBoxOnClickListener);
                    } else {
                        checkableImageView
                                .setOnClickListener(radioButtonOnClickListener);
                    }
                    group.addCheckableView(checkableImageView);
                } else {
                    answerView = createNoGraphicAnswer(context, checkables);
                }
            } else {
                answerView = createNoGraphicAnswer(context, checkables);
            }
        } else {
            answerView = createNoGraphicAnswer(context, checkables);
        }

        return answerView;
    }

    /**
     * Inflates a framed check box for multiple answers or a framed radio button otherwise, adds
     * the button to checkables and returns the frame as the cell. Radio buttons also get the
     * group-exclusive click handler, and both kinds report check changes to onCheckedChanged.
     */
    private View createNoGraphicAnswer(Context context,
                                       List<Checkable> checkables) {
        CompoundButton checkable;
        FrameLayout frameLayout;
        if (question.isMultipleAnswer()) {
            frameLayout = (FrameLayout) View
                    .inflate(context, R.layout.matrix_check_box, null);
            frameLayout.setOnClickListener(frameLayoutOnClickListener);
            checkable = (CompoundButton) frameLayout.getChildAt(0);
        } else {
            frameLayout = (FrameLayout) View.inflate(context,
                    R.layout.matrix_radio_button, null);
            frameLayout.setOnClickListener(frameLayoutOnClickListener);
            checkable = (CompoundButton) frameLayout.getChildAt(0);
            checkable.setOnClickListener(radioButtonOnClickListener);
        }
        checkable.setOnCheckedChangeListener(validateOnClickListener);
        checkables.add(checkable);
        return frameLayout;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        /*
         * The state of the checkables, comments, tasks and comment checkboxes
         * is kept in a bundle together with the super state.
		 */
        Bundle outState = new Bundle();
        outState.putParcelable(KEY_SIS_SUPER_STATE,
                super.onSaveInstanceState());
        /*
         * If buttons contains elements.
		 */
        if (buttons != null && buttons.size() > 0) {
            // Sized as rows × cells of the first row, which works because every stored row has the
            // same cell count. Example: 3 rows of 4 give 12 flags, and the cell at row 1, column 2
            // is flag 6.
            boolean[] checkedIndexes = new boolean[buttons.size()
                    * buttons.valueAt(0).size()];
            int index2 = 0;
            for (int i = 0; i < buttons.size(); i++) {
                List<Checkable> checkables = buttons.valueAt(i);
                if (Utils.isNotEmpty(checkables)) {
                    for (int j = 0, checkablesSize = checkables.size(); j < checkablesSize; j++) {
                        Checkable checkable = checkables.get(j);
                        checkedIndexes[index2] = checkable.isChecked();
                        index2++;
                    }
                }
            }
            outState.putBooleanArray(KEY_SIS_CHECKED_INDEXES, checkedIndexes);
        }
        if (Utils.isNotEmpty(commentViews)) {
            for (int i = 0, commentViewsSize = commentViews.size(); i < commentViewsSize; i++) {
                CommentView commentView = commentViews.get(i);
                outState.putParcelable(KEY_SIS_COMMENT_VIEW_STATE + i,
                        commentView.getState());
            }
        }
        if (Utils.isNotEmpty(taskViews)) {
            for (int i = 0, taskViewsSize = taskViews.size(); i < taskViewsSize; i++) {
                TaskView taskView = taskViews.get(i);
                outState.putParcelable(KEY_SIS_TASK_VIEW_STATE + i,
                        taskView.getState());
            }
        }
        // Checkbox flags are saved in the order of commentCheckBoxes, which is sub question order.
        if (Utils.isNotEmpty(commentCheckBoxes)) {
            boolean[] checked = new boolean[commentCheckBoxes.size()];
            for (int i = 0, commentCheckBoxesSize = commentCheckBoxes.size(); i < commentCheckBoxesSize; i++) {
                CheckBox checkBox = commentCheckBoxes.get(i);
                checked[i] = checkBox.isChecked();
            }
            outState.putBooleanArray(KEY_SIS_CHECKED_STATE, checked);
        }
        return outState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The restoring flag stays set for the whole restore, so onCheckedChanged, fired by the
        // setChecked calls below, passes false to notifyAnswerSupplied.
        setRestoringState(true);
        if (state instanceof Bundle) {
            /*
             * A bundle state was built by onSaveInstanceState(), so it is
             * safe to use it as a bundle.
			 */
            Bundle savedState = (Bundle) state;
            if (buttons != null && buttons.size() > 0) {
                boolean[] checkedArray = savedState
                        .getBooleanArray(KEY_SIS_CHECKED_INDEXES);
                // Flags are read back in the same row-major order in which they were written.
                if (checkedArray != null && checkedArray.length > 0) {
                    int checkedIndex = 0;
                    for (int i = 0; i < buttons.size(); i++) {
                        List<Checkable> checkables = buttons.valueAt(i);
                        if (Utils.isNotEmpty(checkables)) {
                            for (int j = 0, checkablesSize = checkables.size(); j < checkablesSize; j++) {
                                Checkable checkable = checkables.get(j);
                                boolean checked = checkedArray[checkedIndex];
                                checkable.setChecked(checked);
                                checkedIndex++;
                            }
                        }
                    }
                }
            }
            if (Utils.isNotEmpty(commentViews)) {
                for (int i = 0, commentViewsSize = commentViews.size(); i < commentViewsSize; i++) {
                    CommentView commentView = commentViews.get(i);
                    Parcelable commentViewState = savedState
                            .getParcelable(KEY_SIS_COMMENT_VIEW_STATE + i);
                    if (commentViewState != null) {
                        commentView.restoreState(commentViewState);
                    }
                }
            }
            if (Utils.isNotEmpty(commentCheckBoxes)) {
                boolean[] checkboxes = savedState
                        .getBooleanArray(KEY_SIS_CHECKED_STATE);
                if (checkboxes != null) {
                    int checkboxesSize = checkboxes.length;
                    // Checkbox flags are applied only when the counts match, so a layout with a
                    // different number of checkboxes is left unchanged.
                    if (checkboxesSize == commentCheckBoxes.size()) {
                        for (int i = 0; i < checkboxesSize; i++) {
                            CheckBox checkBox = commentCheckBoxes.get(i);
                            checkBox.setChecked(checkboxes[i]);
                        }
                    }
                }
            }
            if (Utils.isNotEmpty(taskViews)) {
                for (int i = 0, taskViewsSize = taskViews.size(); i < taskViewsSize; i++) {
                    TaskView taskView = taskViews.get(i);
                    Parcelable taskViewState = savedState
                            .getParcelable(KEY_SIS_TASK_VIEW_STATE + i);
                    if (taskViewState != null) {
                        taskView.restoreState(taskViewState);
                    }
                }
            }
            ArrayList<CheckableViewsList> list = savedState.getParcelableArrayList(KEY_TEST_CHECKABLE_VIEW_LIST);
            if (list != null) {
                checkableViewsLists = savedState.getParcelableArrayList(KEY_TEST_CHECKABLE_VIEW_LIST);
                for (CheckableViewsList model : checkableViewsLists) {
                    mAdapter.addItem(model);
                }
                mAdapter.removeFirstItem();
                addToListView();
            }

            // The super state is unwrapped so the superclass gets back what it saved; a state that
            // is not a Bundle is passed on as it is.
            state = savedState.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        super.onRestoreInstanceState(state);
        setRestoringState(false);
    }

    /**
     * Decides whether the answer is complete. Depending on answer mode and closed answer count,
     * either every sub question or at least one cell must be checked, and then every visible
     * comment must hold text. With no buttons, only the comment check applies.
     */
    @Override
    public boolean isAnswerSupplied() {
        boolean isAnswerSupplied = true;
        if (buttons != null) {
            // Multiple answers with several closed answers: every sub question needs at least one
            // checked answer.
            if (question.isMultipleAnswer() && closedAnswers.size() > 1) {
                for (int i = 0; i < subQuestions.size(); i++) {
                    if (getCheckedClosedAnswerIndexForSubQuestionIndex(i) == -1) {
                        isAnswerSupplied = false;
                        break;
                    }
                }
            } else {
                int size = closedAnswers.size();
                if (size > 1) {
                    if (isHorizontal) {
                        for (int i = 0; i < buttons.size(); i++) {
                            List<Checkable> rowButtons = buttons.valueAt(i);
                            boolean checked = false;
                            for (int j = 0; j < rowButtons.size(); j++) {
                                Checkable radioButton = rowButtons.get(j);
                                if (radioButton.isChecked()) {
                                    checked = true;
                                    break;
                                }
                            }
                            if (!checked) {
                                isAnswerSupplied = false;
                                break;
                            }
                        }
                    } else {
                        // Vertical: for each sub question column, look for a checked answer in any
                        // closed answer row.
                        for (int i = 0; i < subQuestions.size(); i++) {
                            boolean rowChecked = false;
                            for (int j = 0; j < size; j++) {
                                List<Checkable> columnCheckables = buttons
                                        .get(j);
                                Checkable columnRedioButton = columnCheckables
                                        .get(i);
                                if (columnRedioButton.isChecked()) {
                                    rowChecked = true;
                                    break;
                                }
                            }
                            if (!rowChecked) {
                                isAnswerSupplied = false;
                                break;
                            }
                        }
                    }
                } else if (size == 1) {
                    boolean answer = false;
                    for (int i = 0; i < buttons.size(); i++) {
                        List<Checkable> rowButtons = buttons.valueAt(i);
                        for (int j = 0; j < rowButtons.size(); j++) {
                            Checkable checkable = rowButtons.get(j);
                            if (checkable.isChecked()) {
                                answer = true;
                                break;
                            }
                        }
                        if (answer) {
                            break;
                        }
                    }
                    if (!answer) {
                        isAnswerSupplied = false;
                    }
                }
            }
        }
        // A visible comment without text makes the answer incomplete.
        if (isAnswerSupplied) {
            if (Utils.isNotEmpty(commentViews)) {
                for (int i = 0, commentViewsSize = commentViews.size(); i < commentViewsSize; i++) {
                    CommentView commentView = commentViews.get(i);
                    if (commentView.getVisibility() == View.VISIBLE) {
                        if (!commentView.hasComment()) {
                            isAnswerSupplied = false;
                            break;
                        }
                    }
                }
            }
        }
        return isAnswerSupplied;
    }

    /**
     * Builds one response item per sub question, in sub question order, then one per asset entry,
     * then a final item that carries the asset list itself. Each sub question item takes its first
     * checked answer, or is marked skipped, and takes its comment and photo when the checked pair
     * allows a comment.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        List<ResponseItem> responseItems = new ArrayList<ResponseItem>(
                subQuestions.size());
        for (int i = 0, subQuestionsSize = subQuestions.size(); i < subQuestionsSize; i++) {
            ResponseItem responseItem = new ResponseItem();
            // A finished task is attached to the item and locks its task and comment views;
            // otherwise a task GUID stored in the view's tag is sent.
            if (taskViews != null && taskViews.size() - 1 >= i && taskViews.get(i) != null &&  taskViews.get(i).getTask() != null) {
                responseItem.setTask(taskViews.get(i).getTask());
                responseItem.setResponseTaskGUID(responseItem.getTask().getGuid());
                taskViews.get(i).setEnabled(false);
                commentViews.get(i).setEnabled(false);

            } else if (taskViews != null && taskViews.size() - 1 >= i && taskViews.get(i) != null && taskViews.get(i).getTag() != null ) {
                responseItem.setResponseTaskGUID((String) taskViews.get(i)
                        .getTag());
            }

            responseItem.setValidationItemId(null);
            responseItem.setOpenQuestionAnswer(null);
            responseItem.setSurveyQuestionId(question.getId());
            SubQuestion subQuestion = subQuestions.get(i);
            /*
             * A sub question with id 0 has a manual text that is not stored
             * in the database.
			 */
            if (subQuestion.getId() == 0) {
                responseItem.setSubQuestionId(null);
                responseItem.setSubQuestionText(subQuestion
                        .getSubQuestionTranslations().get(0).getText());
            } else {
                responseItem.setSubQuestionId(subQuestion.getId());
                responseItem.setSubQuestionText(null);
            }
            // Only the first checked answer is sent, so in multiple-answer mode the lowest index
            // wins.
            int checkedClosedAnswerIndex = getCheckedClosedAnswerIndexForSubQuestionIndex(i);
            if (checkedClosedAnswerIndex == -1) {
                responseItem.setSkipped(true);
                responseItem.setClosedAnswerId(null);
            } else {
                responseItem.setClosedAnswerId(closedAnswers
                        .get(checkedClosedAnswerIndex).getId());
            }
            if (hasSelectedAnswersComments) {
                CommentView commentView = null;
                if(checkedClosedAnswerIndex == -1){

                } else if (subQuestion.hasComment()
                        && closedAnswers.get(checkedClosedAnswerIndex)
                        .hasComment()) {
                    // Horizontal: the row's comment counts when comments open directly or when its
                    // checkbox is ticked.
                    if (isHorizontal) {
                        if (!tickToOpen
                                || (Utils.isNotEmpty(commentCheckBoxes) && commentCheckBoxes
                                .get(i).isChecked())) {
                            commentView = commentViews.get(i);
                        }

                    } else {
                        if (commentBelowQuestionOrAnswer) {
                            // Vertical comments below cells: answer 2 of sub question 1, with 3
                            // sub questions, uses comment 2 × 3 + 1 = 7.
                            int commentViewIndex = checkedClosedAnswerIndex
                                    * subQuestionsSize + i;
                            commentView = commentViews.get(commentViewIndex);
                        } else if (Utils.isNotEmpty(commentCheckBoxes)
                                && commentCheckBoxes.get(i).isChecked()) {
                            commentView = commentViews.get(i);
                        }
                    }
                    if (commentView != null) {
                        // A comment marks the item as not skipped and carries the comment text; a
                        // photo goes along as a single file item.
                        responseItem.setSkipped(false);
                        responseItem.setHasComment(true);
                        responseItem.setOpenQuestionAnswer(commentView
                                .getComment());
                        String photo = commentView.getPhotoToSend();
                        if (org.apache.commons.lang3.StringUtils.isNotEmpty(photo)) {
                            ResponseItemFile responseItemFile = new ResponseItemFile();
                            responseItemFile.setFileName(photo);
                            responseItem
                                    .setResponseItemFiles(Arrays
                                            .asList(responseItemFile));
                        }
                    }
                }
            } else {
                /*
                 * In this case only one comment or none is present
				 */
                addCommentToResponseItem(null, responseItem);
            }
            responseItems.add(responseItem);
        }

        // Each asset entry becomes an item without a sub question id. The asset number is its sub
        // question text, and its answer id, parsed as an integer, becomes the closed answer id.
        if (checkableViewsLists != null && checkableViewsLists.size() > 0) {
            for (CheckableViewsList model : checkableViewsLists) {
                ResponseItem responseItem = new ResponseItem();


                responseItem.setSubQuestionId(null);
                responseItem.setClosedAnswerId(null);
                responseItem.setValidationItemId(null);
                responseItem.setSurveyQuestionId(question.getId());
                responseItem.setSubQuestionText(model.getAssetNumber());


                if (model.getAnswerID() != null) {
                    responseItem.setClosedAnswerId(Integer.valueOf(model.getAnswerID()));
                }
                else {
                    responseItem.setClosedAnswerId(null);
                }

                responseItems.add(responseItem);
            }
        }

        // Added on every call as the last item, even when there are no asset entries.
        ResponseItem responseItemForCheckableView = new ResponseItem();
        responseItemForCheckableView.setCheckableViewsLists(checkableViewsLists);
        responseItems.add(responseItemForCheckableView);

        return responseItems;
    }

    /**
     * Rebuilds checks, comments, tasks and photos from stored response items, taking item i as sub
     * question i. When per-answer comments are off and every sub question item holds the same
     * comment, that comment is restored once through restoreComment.
     */
    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        if (Utils.isNotEmpty(responseItems)) {
            boolean isSameComment = !hasSelectedAnswersComments && hasSameComment(responseItems);
            for (int i = 0, responseItemsSize = responseItems.size(); i < responseItemsSize; i++) {
                CommentView commentView = null;
                ResponseItem responseItem = responseItems.get(i);
                Integer checkedIndex = null;
                if (!responseItem.isSkipped()) {
                    if (responseItem.getClosedAnswerId() != null) {
                        ClosedAnswer closedAnswerById = question
                                .getClosedAnswerById(responseItem
                                        .getClosedAnswerId());
                        // The closed answer's position is its column when horizontal and its row
                        // when vertical.
                        checkedIndex = question.getClosedAnswers().indexOf(
                                closedAnswerById);
                        // A lookup that gives no valid position throws here; the exception is
                        // caught and printed so the remaining items are still restored.
                        try {
                            if (isHorizontal) {
                                buttons.valueAt(i).get(checkedIndex).setChecked(
                                        true);
                            } else {
                                buttons.valueAt(checkedIndex).get(i).setChecked(
                                        true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without selected-answer comments, a comment every item has is restored
                    // once as a whole-question comment below instead of per sub question.
                    if (!isSameComment && Utils.isNotEmpty(commentViews)) {
                        String comment = responseItem.getOpenQuestionAnswer();
                        if (org.apache.commons.lang3.StringUtils
                                .isNotEmpty(comment)) {
                            int subQuestionIndex = question
                                    .getSubQuestionIndexById(responseItem
                                            .getSubQuestionId());
                            if (subQuestionIndex != -1) {
                                if (isHorizontal) {
                                    if (Utils.isNotEmpty(commentViews)) {
                                        commentView = commentViews
                                                .get(subQuestionIndex);
                                    }
                                } else {
                                    // A comment below a cell needs the checked answer to find its
                                    // index, so an item without one restores no comment here.
                                    if(commentBelowQuestionOrAnswer) {
                                        if (responseItem.getClosedAnswerId() == null || checkedIndex == null) {

                                        } else {
                                            int indexOf = subQuestionIndex
                                                    + checkedIndex * subQuestions.size();
                                            commentView = commentViews.get(indexOf);
                                        }
                                    } else if(commentNextToLastAnswer){
                                        commentView = commentViews.get(subQuestionIndex);
                                    }
                                }
                            }

                            if (commentView != null) {
                                commentView.setComment(comment);
                                // The matching comment checkbox is ticked so the restored comment
                                // stays open.
                                if (Utils.isNotEmpty(commentCheckBoxes)) {
                                    commentCheckBoxes.get(i).setChecked(true);
                                }
                            }
                        }
                        if (taskViews != null && taskViews.size() > i) {
                            TaskView taskView = taskViews.get(i);
                            if (taskView != null && responseItem.getTask() != null) {
                                taskView.updateView(responseItem.getTask());
                            }
                            // A sent task is locked, and its GUID is kept in the view's tag for
                            // getResponseItems.
                            if (taskView != null && responseItem.getResponseTaskGUID() != null) {
                                taskView.setEnabled(false);
                                taskView.setTag(responseItem.getResponseTaskGUID());
                            }
                        }
                        if (commentView != null && responseItem.hasPhotosToSend()) {
                            String photoName = responseItem.getPhotosToSend().get(0);
                            // The photo id is the text between the last underscore and the last
                            // dot; for example "c_12.jpg" gives id "12" and loads "c_12".
                            commentView.setPhotoId(photoName.substring(photoName.lastIndexOf('_') + 1, photoName.lastIndexOf('.')));
                            commentView.loadPhoto(getContext(), photoName.replace(".jpg", ""), false);
                        }
                    }

                }
            }

            // The first item carries the shared comment.
            ResponseItem randomResponseItem = responseItems.get(0);
            if (isSameComment) {
                restoreComment(randomResponseItem);
            }
        }
    }

    /**
     * Returns true only when the first item has a non-empty comment and every sub question item
     * has exactly the same one; a single item with a comment counts.
     */
    private boolean hasSameComment(List<ResponseItem> responseItems) {
        String openQuestionAnswer = responseItems.get(0)
                .getOpenQuestionAnswer();
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(openQuestionAnswer)) {
            // Only sub question items are compared; asset items and the final list item after them
            // are not.
            for (int i = 0, responseItemsSize = Math.min(responseItems.size(), subQuestions.size()); i < responseItemsSize; i++) {
                ResponseItem responseItem = responseItems.get(i);
                if (!org.apache.commons.lang3.StringUtils.equals(openQuestionAnswer,
                        responseItem.getOpenQuestionAnswer())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the column positions of the checked buttons in the row stored under key rowIndex.
     * The list is empty when none are checked or buttons is not built.
     */
    private List<Integer> getCheckedIndexesForRowIndex(int rowIndex) {
        List<Integer> indexes = new LinkedList<Integer>();
        if (buttons != null) {
            List<Checkable> checkables = buttons.get(rowIndex);
            if (Utils.isNotEmpty(checkables)) {
                for (int i = 0, checkablesSize = checkables.size(); i < checkablesSize; i++) {
                    Checkable checkable = checkables.get(i);
                    if (checkable.isChecked()) {
                        indexes.add(i);
                    }
                }
            }
        }
        return indexes;
    }

    /**
     * Used in a vertical matrix: true if, in column index, a checked button sits in the row of a
     * closed answer that allows a comment. The row key is the closed answer index.
     */
    private boolean hasCheckedAnswerWithComment(int index) {
        for (int i = 0; i < buttons.size(); i++) {
            List<Checkable> checkables = buttons.get(i);
            Checkable checkable = checkables.get(index);
            if (checkable.isChecked()) {
                ClosedAnswer closedAnswer = closedAnswers.get(i);
                if (closedAnswer.hasComment()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the index of the first checked closed answer for a sub question. It scans that sub
     * question's row when horizontal, or its column across every answer row when vertical, and
     * returns -1 if nothing is checked or buttons is not built.
     */
    private int getCheckedClosedAnswerIndexForSubQuestionIndex(int index) {
        if (buttons != null) {
            if (isHorizontal) {
                List<Checkable> checkables = buttons.valueAt(index);
                if (Utils.isNotEmpty(checkables)) {
                    for (int i = 0, checkablesSize = checkables.size(); i < checkablesSize; i++) {
                        Checkable checkable = checkables.get(i);
                        if (checkable.isChecked()) {
                            return i;
                        }
                    }
                }
            } else {
                for (int i = 0, buttonsSize = buttons.size(); i < buttonsSize; i++) {
                    List<Checkable> rowCheckables = buttons.valueAt(i);
                    if (Utils.isNotEmpty(rowCheckables)) {
                        Checkable checkable = rowCheckables.get(index);
                        if (checkable.isChecked()) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Checks only required questions, using the rules of isAnswerSupplied without the comment
     * check. On a gap it calls notifyAnswerRequired and returns false; otherwise it calls
     * notifyAnswerSupplied with false and returns true, also for questions that are not required.
     */
    @Override
    public boolean validateAnswer() {
        if (question.isRequired()) {
            if (buttons != null) {
                int size = closedAnswers.size();
                if (size > 1) {
                    if (isHorizontal) {
                        for (int i = 0; i < buttons.size(); i++) {
                            List<Checkable> checkables = buttons.valueAt(i);
                            boolean checked = false;
                            for (int j = 0; j < checkables.size(); j++) {
                                Checkable checkable = checkables.get(j);
                                if (checkable.isChecked()) {
                                    checked = true;
                                    break;
                                }
                            }
                            if (!checked) {
                                notifyAnswerRequired();
                                return false;
                            }
                        }
                    } else {
                        for (int i = 0; i < subQuestions.size(); i++) {
                            boolean checked = false;
                            for (int j = 0; j < size; j++) {
                                List<Checkable> jCheckables = buttons.get(j);
                                Checkable jCheckable = jCheckables.get(i);
                                if (jCheckable.isChecked()) {
                                    checked = true;
                                    break;
                                }
                            }
                            if (!checked) {
                                notifyAnswerRequired();
                                return false;
                            }
                        }
                    }
                } else if (size == 1) {
                    boolean checked = false;
                    // Single answer.
                    for (int i = 0; i < buttons.size(); i++) {
                        List<Checkable> checkables = buttons.valueAt(i);
                        for (int j = 0; j < checkables.size(); j++) {
                            Checkable checkable = checkables.get(j);
                            if (checkable.isChecked()) {
                                checked = true;
                                break;
                            }
                        }
                        if (checked) {
                            break;
                        }
                    }
                    if (!checked) {
                        notifyAnswerRequired();
                        return false;
                    }
                }
            }
        }
        notifyAnswerSupplied(false);
        return true;
    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return View.GONE;
    }

    /**
     * Texts are built into the views, so a language change rebuilds the layout with refresh, which
     * carries checks and comments over.
     */
    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        setTVQuestionText(language, question.isRequired(), !numberSubQuestions);
        init(getContext(), true);
        onLayoutBuilt(false);
    }

    private int getColumnIndex(Checkable checkable) {
        return getIndex(checkable, true);
    }

    private int getRowIndex(Checkable checkable) {
        return getIndex(checkable, false);
    }

    /**
     * Finds checkable by reference and returns its position within its row for a column, or its
     * row position for a row, and -1 if it is absent. Row positions equal keys because rows are
     * stored under consecutive keys from 0.
     */
    private int getIndex(Checkable checkable, boolean column) {

        if (buttons != null) {
            for (int i = 0, buttonsSize = buttons.size(); i < buttonsSize; i++) {
                List<Checkable> checkables = buttons.valueAt(i);
                if (Utils.isNotEmpty(checkables)) {
                    for (int j = 0, checkablesSize = checkables.size(); j < checkablesSize; j++) {
                        Checkable element = checkables.get(j);
                        if (element == checkable) {
                            if (column) {
                                return j;
                            } else {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void loadPhoto(Context context, String imageName,
                          boolean updateToWebservice) {
        // Hands the photo to every comment view.
        if (Utils.isNotEmpty(commentViews)) {
            for (int i = 0, commentViewsSize = commentViews.size(); i < commentViewsSize; i++) {
                CommentView commentView = commentViews.get(i);
                commentView.loadPhoto(context, imageName, updateToWebservice);
            }
        }
    }

    /**
     * Photos are sent per comment through getResponseItems, so the view itself reports none.
     */
    @Override
    public String getPhotoToSend() {
        return null;
    }

    private Drawable createButtonDrawable(StyleButton styleButton,
                                          StyleWorkingSpace styleWorkingSpace) {
        GradientDrawable shape2 = new GradientDrawable();
        if (styleWorkingSpace != null) {
            boolean roundedEdges = styleWorkingSpace.getRoundedEdges() != 0;
            if (roundedEdges) {
                float roundedCorner = getResources().getDimensionPixelSize(R.dimen.buttons_nav_default_radius);
                shape2.setCornerRadius(roundedCorner);
            }
        }
        if (styleButton.hasBackgroundColor()) {
            shape2.setColor(Color.parseColor(StringUtils
                    .getProperHexColor(styleButton.getBackgroundColor())));
        }
        return shape2;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

    }

    @Override
    public void openTaskDialog() {

    }

    /**
     * Appends an empty entry to the asset list adapter.
     */
    public void addToListView() {
        mAdapter.addItem("");
    }

    /**
     * Each tap on the support button adds another empty asset entry.
     */
    @Override
    public void onCtSupportClick(CustomEditText editView, ImageButton ctSupport) {
        addToListView();
    }

    @Override
    public void onToolTipViewClicked(ToolTipView toolTipView) {

    }

    @Override
    public void onScanClick(CustomEditText edtView, int index) {

    }


    /**
     * Replaces every entry whose asset number equals the edit text with one new entry holding the
     * given views and answer id, so each asset number appears once.
     */
    @Override
    public void changeCheckedView(List<ICheckableView> list, CustomEditText edtList, String closedAnswerId) {

        ArrayList<CheckableViewsList> checkableViewsListTemp = new ArrayList<>();

        for (CheckableViewsList checkableViewsList : checkableViewsLists) {
            if (checkableViewsList.getAssetNumber().contentEquals(edtList.getText())) {
                checkableViewsListTemp.add(checkableViewsList);
            }
        }

        // Matches are collected first and removed afterwards, because removing from the list while
        // iterating it would throw.
        checkableViewsLists.removeAll(checkableViewsListTemp);
        checkableViewsLists.add(new CheckableViewsList(edtList.getText().toString(), list, closedAnswerId));


        getCheckableViews();
    }

    /**
     * Logs the asset number of each entry.
     */
    public  void getCheckableViews () {
        for (CheckableViewsList checkableViewsList : checkableViewsLists) {
            Log.e(TAG, "getCheckableViews.getAssetNumber: " + checkableViewsList.getAssetNumber());
        }
    }

    /**
     * Renames an asset: entries with the old asset number are replaced by one entry with the new
     * number from the edit text. The entry keeps the answer id of the last match, or null if
     * nothing matched.
     */
    @Override
    public void changeOldCheckedView(List<ICheckableView> list, String oldValueAssetNumber, CustomEditText edtList) {
        ArrayList<CheckableViewsList> checkableViewsListTemp = new ArrayList<>();
        String closedAnswerId = null;
        for (CheckableViewsList checkableViewsList : checkableViewsLists) {
            if (checkableViewsList.getAssetNumber().contentEquals(oldValueAssetNumber)) {
                closedAnswerId = checkableViewsList.getAnswerID();
                checkableViewsListTemp.add(checkableViewsList);
            }
        }

        // Removal happens after the loop for the same reason as in changeCheckedView.
        checkableViewsLists.removeAll(checkableViewsListTemp);
        checkableViewsLists.add(new CheckableViewsList(edtList.getText().toString(), list, closedAnswerId));


        getCheckableViews();
    }

    @Override
    public void focus() {

    }

    @Override
    public View getFocusableView() {
        return null;
    }

    @Override
    public boolean hasFocusableView() {
        return true;
    }

    @Override
    public long getNextSectionIdFromBranching() {
        return -1;
    }

}
