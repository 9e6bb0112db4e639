/*
 * Shows a question's answer choices as a horizontally scrolling row of tappable image tiles and
 * records which single tile is chosen. The constructor works out a tile width from the question's
 * percentage setting. init then inflates one tile per validation table item, decoding GIFs
 * directly, loading other images asynchronously through AQuery, and showing the item's caption
 * instead whenever no picture can be shown. Tiles and validation items share positions, so
 * selectedIndex (-1 when nothing is chosen) maps straight back to the item that getText,
 * getResponseItems and validation report. Default answers, stored answers and restored state each
 * select a tile by driving rlOnClickListener, exactly as a tap would.
 */
package pl.selvario.echeckme.components.views.question.prompt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTableItem;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;

public class PromptImageView extends PromptQuestionView {

    private static final String TAG = PromptImageView.class.getSimpleName();
    /**
     * Bundle keys used by createState and restore; the view type code is stored under its own
     * literal key instead.
     */
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_SELECTED_ITEM_POSITION = "KEY_SIS_SELECTED_ITEM_POSITION";
    private static final String KEY_SIS_TEXT_SIZE = "KEY_SIS_TEXT_SIZE";
    private final ValidationTable validationTable;
    /**
     * One tile per validation table item, in the same order, so a tile's position is also its
     * item's index in the validation table; an immutable empty list when there are no items.
     */
    private List<RelativeLayout> relativeLayouts;
    /**
     * Position of the chosen tile in relativeLayouts, or -1 when nothing is selected;
     * isAnswerSupplied, getText and getResponseItems all rely on this sentinel.
     */
    private int selectedIndex = -1;
    private int selectedItemColor;
    /**
     * Caption size in pixels; -1f means no override, and init then keeps the size from the tile
     * layout.
     */
    private float answerTextSize = -1f;
    /**
     * Used as the tile width in pixels when tiles are laid out and when portrait images are
     * scaled; 0 means no width setting, so the inflated layout sizes are kept.
     */
    private int targetHeight;

    public PromptImageView(final Context context, final SurveyQuestion question, final boolean rememberAnswer,
                           final String questionText, final ValidationTable validationTable, final boolean last,
                           final StyleQuestion styleQuestion, final int workingSpaceWidth, final int workingSpaceHeight,
                           final PromptAnswer promptAnswer) {
        // Null is passed where the question text would go; the text is applied afterwards through
        // setTVQuestionText, once init has added the tile row.
        super(context, question, rememberAnswer, last, null, styleQuestion, workingSpaceWidth,
                workingSpaceHeight, promptAnswer);
        this.validationTable = validationTable;
        // Background colour that marks the selected tile; unselected tiles are set to transparent.
        selectedItemColor = context.getResources().getColor(R.color.exit_text_color);
        final Float promptImageWidth = question.getPromptImageWidth();
        // Without a width setting targetHeight stays 0. Example: a stored width of 1080 px,
        // margins of 40 px each and a setting of 25 give (1080 − 80) × 25 / 100 = 250 px.
        if (promptImageWidth != null) {
            // item width as a percentage of the usable screen width
            targetHeight = (int) ((float) (SharedPrefsUtils.readWidth(context)
                    - context.getResources().getDimensionPixelSize(R.dimen.sv_prompts_margin_leftt)
                    - context.getResources().getDimensionPixelSize(R.dimen.btn_start_survey_margin_right))
                    * promptImageWidth / 100);
        }
        // rlOnClickListener is already assigned here, because Java runs field initializers right
        // after super returns and before the rest of this body.
        init(context);
        setTVQuestionText(questionText);
    }

    private void init(final Context context) {
        final HorizontalScrollView horizontalScrollView = new HorizontalScrollView(context);
        // Turning off fading keeps the scrollbar visible rather than letting it disappear when
        // idle.
        horizontalScrollView.setScrollbarFadingEnabled(false);
        final LinearLayout linearScrollView = new LinearLayout(context);
        linearScrollView.setOrientation(LinearLayout.HORIZONTAL);
        horizontalScrollView.addView(linearScrollView);
        final List<ValidationTableItem> validationTableItems = validationTable.getValidationTableItems();
        if (Utils.isNotEmpty(validationTableItems)) {
            final int size = validationTableItems.size();
            relativeLayouts = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                final ValidationTableItem validationTableItem = validationTableItems.get(i);
                // The tile layout must hold the image, progress bar and caption as children 0, 1
                // and 2; a different child order in prompt_image_item would break these casts.
                final RelativeLayout relativeLayout = (RelativeLayout) View.inflate(context, R.layout.prompt_image_item, null);
                final ImageView imageView = (ImageView) relativeLayout.getChildAt(0);
                final ProgressBar progressBar = (ProgressBar) relativeLayout.getChildAt(1);
                final TextView textView = (TextView) relativeLayout.getChildAt(2);
                // The caption is always filled in so it can stand in for the image on any failure
                // path below.
                textView.setText(validationTableItem.getName());
                if (answerTextSize != -1f) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, answerTextSize);
                }
                // Fixed tile width with wrap-content height, centred vertically in the row.
                if (targetHeight != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(targetHeight,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    relativeLayout.setLayoutParams(lp);
                }
                if (validationTableItem.hasImageFileName()) {
                    // Image files are looked up by name in the app's private files directory.
                    final File file = new File(context.getFilesDir() + "/" + validationTableItem.getImageFileName());
                    if (file.exists()) {
                        // GIFs are decoded synchronously, so the progress bar can be hidden at
                        // once.
                        if (StringUtils.isGif(validationTableItem.getImageFileName())) {
                            try {
                                final GifDrawable gifDrawable = new GifDrawable(file);
                                imageView.setImageDrawable(gifDrawable);
                                progressBar.setVisibility(View.GONE);
                                final Drawable drawable = imageView.getDrawable();
                                if (drawable != null) {
                                    final int width = drawable.getIntrinsicWidth();
                                    final int height = drawable.getIntrinsicHeight();
                                    // Only portrait pictures are resized: the tile drops its fixed
                                    // width and the image view is narrowed to keep the aspect
                                    // ratio. Example: a 300 × 600 picture with targetHeight 250
                                    // gives ceil(300 / 600 × 250) = 125 px.
                                    if (targetHeight != 0 && height > width) {

                                        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                        if (layoutParams != null) {
                                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                            relativeLayout.setLayoutParams(layoutParams);
                                        }

                                        layoutParams = imageView.getLayoutParams();
                                        if (layoutParams != null) {
                                            layoutParams.width = (int) Math.ceil((double) width / (double) height *
                                                    (double) targetHeight);
                                            imageView.setLayoutParams(layoutParams);
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // An undecodable GIF falls back to the caption, and the tile is
                                // stretched to the row's full height.
                                Log.e(TAG, e.getMessage(), e);
                                imageView.setVisibility(View.GONE);
                                textView.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                if (layoutParams != null) {
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    relativeLayout.setLayoutParams(layoutParams);
                                }
                            } catch (OutOfMemoryError e) {
                                // When the GIF is too large to decode, the same file is loaded as
                                // a single bitmap through AQuery, with the same caption fallback
                                // and portrait sizing as the non-GIF branch.
                                Log.e(TAG, e.getMessage(), e);
                                new AQuery(imageView).progress(progressBar).image(file, false, 0, new BitmapAjaxCallback() {
                                    @Override
                                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                        // AQuery's default handling runs first, before the failure
                                        // check and resizing below.
                                        super.callback(url, iv, bm, status);
                                        // A null bitmap means the load failed, so the caption
                                        // replaces the image and the tile fills the row's height.
                                        if (bm == null) {
                                            imageView.setVisibility(View.GONE);
                                            textView.setVisibility(View.VISIBLE);
                                            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                            if (layoutParams != null) {
                                                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                                relativeLayout.setLayoutParams(layoutParams);
                                            }
                                        } else {
                                            if (targetHeight != 0) {
                                                final int width = bm.getWidth();
                                                final int height = bm.getHeight();
                                                if (height > width) {

                                                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                                    if (layoutParams != null) {
                                                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                        relativeLayout.setLayoutParams(layoutParams);
                                                    }

                                                    layoutParams = iv.getLayoutParams();
                                                    if (layoutParams != null) {
                                                        layoutParams.width = (int) Math.ceil((double) width / (double) height *
                                                                (double) targetHeight);
                                                        iv.setLayoutParams(layoutParams);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            // Other formats load asynchronously with the progress bar tied to the
                            // request; the callback runs later, after the tile has already been
                            // added to the row.
                            new AQuery(imageView).progress(progressBar).image(file, false, 0, new
                                    BitmapAjaxCallback() {
                                        @Override
                                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                            super.callback(url, iv, bm, status);
                                            if (bm == null) {
                                                imageView.setVisibility(View.GONE);
                                                textView.setVisibility(View.VISIBLE);
                                                ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                                if (layoutParams != null) {
                                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                                    relativeLayout.setLayoutParams(layoutParams);
                                                }
                                            } else {
                                                if (targetHeight != 0) {
                                                    final int width = bm.getWidth();
                                                    final int height = bm.getHeight();
                                                    // Same portrait rule as for GIFs: width becomes
                                                    // ceil(bitmap width / bitmap height × targetHeight),
                                                    // and the tile wraps its content.
                                                    if (height > width) {

                                                        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                                                        if (layoutParams != null) {
                                                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                            relativeLayout.setLayoutParams(layoutParams);
                                                        }

                                                        layoutParams = iv.getLayoutParams();
                                                        if (layoutParams != null) {
                                                            layoutParams.width = (int) Math.ceil((double) width / (double) height *
                                                                    (double) targetHeight);
                                                            iv.setLayoutParams(layoutParams);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    } else {
                        // A named image that is missing on disk leaves a caption-only tile
                        // stretched to full height.
                        imageView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        textView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            relativeLayout.setLayoutParams(layoutParams);
                        }
                    }
                } else {
                    // Items without an image file name are shown as caption-only tiles.
                    imageView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        relativeLayout.setLayoutParams(layoutParams);
                    }
                }
                // Every tile shares one listener, which identifies the clicked tile by identity in
                // relativeLayouts.
                relativeLayout.setOnClickListener(rlOnClickListener);
                relativeLayouts.add(relativeLayout);
                linearScrollView.addView(relativeLayout);
            }
        } else {
            // Later loops and lookups then see an empty list rather than null.
            relativeLayouts = Collections.emptyList();
        }
        addToLinearLayout(horizontalScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The default is applied first and the stored answer second, so a stored answer replaces
        // the default when both exist.
        setDefaultAnswer();
        if (promptAnswer != null) {
            setAnswer(promptAnswer.getAnswer());
        }
    }

    @Override
    public void clearAnswer() {
        // With a default answer, clearing reselects the default tile rather than emptying the
        // selection; without one, a view that remembers answers keeps its selection unchanged.
        if (question.hasDefaultOpenAnswerText()) {
            setDefaultAnswer();
        } else {
            if (!remembersAnswer) {
                selectedIndex = -1;
                if (Utils.isNotEmpty(relativeLayouts)) {
                    int size = relativeLayouts.size();
                    for (int i = 0; i < size; i++) {
                        relativeLayouts.get(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    }

    @Override
    public Parcelable getEntireState() {
        // The full state always includes the selected position, whatever remembersAnswer says.
        return createState(true);
    }

    /**
     * Packs the parent's state, the caption size and the view type code, plus the selected
     * position when asked; onSaveInstanceState asks for it only when answers are remembered.
     */
    private Parcelable createState(final boolean withSelectedItem) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        bundle.putFloat(KEY_SIS_TEXT_SIZE, answerTextSize);
        bundle.putInt("KEY_SIS_TYPE", PromptQuestionViewType.IMAGE.getCode());
        if (withSelectedItem) {
            bundle.putInt(KEY_SIS_SELECTED_ITEM_POSITION, selectedIndex);
        }
        return bundle;
    }

    @Override
    public void restoreEntireState(final Parcelable state) {
        restore(state, true);
    }

    /**
     * The selection is replayed as a click on the saved tile, so index, highlight and answer
     * notification update together; the saved position must fall within relativeLayouts, meaning
     * the same item list must be in place.
     */
    private void restore(final Parcelable state, final boolean restoreSelectedItem) {
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            answerTextSize = bundle.getFloat(KEY_SIS_TEXT_SIZE);
            if (restoreSelectedItem) {
                final int selectedItemPosition = bundle.getInt(KEY_SIS_SELECTED_ITEM_POSITION);
                // -1 was saved when nothing was selected, so no tile is clicked.
                if (selectedItemPosition != -1) {
                    relativeLayouts.get(selectedItemPosition).performClick();
                }
            }
            // The parent's own state is unwrapped from the bundle and restored after the
            // selection.
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SIS_SUPER_STATE));
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
            // Anything that is not a bundle is handed to the parent unchanged.
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void setAnswerTextSize(final float answerTextSize) {
        // Only the field is updated here; captions are sized from it when tiles are built in init.
        this.answerTextSize = answerTextSize;
    }

    @Override
    public PromptQuestionViewType getPromptQuestionViewType() {
        return PromptQuestionViewType.IMAGE;
    }

    @Override
    public boolean isAnswerSupplied() {
        // Any selected tile counts as an answer; -1 is the only unanswered value.
        return selectedIndex != -1;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return createState(remembersAnswer);
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        restore(state, remembersAnswer);
    }

    @Override
    public boolean validateAnswer() {
        // Optional questions always pass and report the answer state as supplied; required ones
        // pass only with a selection, otherwise the parent is told an answer is required and false
        // is returned.
        final boolean required = question.isRequired();
        if (required) {
            if (isAnswerSupplied()) {
                notifyAnswerSupplied(false);
                return true;
            } else {
                notifyAnswerRequired();
                return false;
            }
        } else {
            notifyAnswerSupplied(false);
            return true;
        }
    }

    @Override
    public List<ResponseItem> getResponseItems() {
        // Exactly one response is built for this question, with no sub-question or closed answer
        // id.
        final ResponseItem responseItem = new ResponseItem();
        responseItem.setSubQuestionId(null);
        responseItem.setClosedAnswerId(null);
        responseItem.setSurveyQuestionId(question.getId());

        Log.e(TAG, String.valueOf(question.getId()));

        if (isAnswerSupplied()) {
            // The tile position doubles as the index into the validation items, so both lists must
            // keep the same order.
            final ValidationTableItem validationTableItem = validationTable.getValidationTableItems().get(selectedIndex);
            responseItem.setValidationItemId(validationTableItem.getId());
            responseItem.setOpenQuestionAnswer(validationTableItem.getName());
        } else {
            // With no selection the response is marked as skipped instead of carrying an item.
            responseItem.setSkipped(true);
        }
        // Arrays.asList returns a fixed-size list, so callers cannot add items to it.
        return Arrays.asList(responseItem);
    }

    /**
     * Walks all tiles, selecting and highlighting the one identical to the clicked view and
     * clearing every other tile, so at most one tile is highlighted. A view not in the list clears
     * all highlights but leaves selectedIndex as it was.
     */
    private View.OnClickListener rlOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isNotEmpty(relativeLayouts)) {
                int size = relativeLayouts.size();
                for (int i = 0; i < size; i++) {
                    RelativeLayout rl = relativeLayouts.get(i);
                    if (v == rl) {
                        selectedIndex = i;
                        // Each selection notifies the parent that an answer is now present.
                        notifyAnswerSupplied(false);
                        rl.setBackgroundColor(selectedItemColor);
                    } else {
                        rl.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        }
    };

    private void setDefaultAnswer() {
        // Matches the default text against item values, then takes the tile at that item's
        // position; calling the listener directly selects it the same way a tap would.
        if (question.hasDefaultOpenAnswerText()) {
            final ValidationTableItem validationTableItem =
                    validationTable.getValidationTableItemByValue(question.getDefaultOpenAnswerText());
            if (validationTableItem != null) {
                final RelativeLayout rl =
                        relativeLayouts.get(validationTable.getValidationTableItems().indexOf(validationTableItem));
                rlOnClickListener.onClick(rl);
            }
        }
    }

    @Override
    public String getText() {
        // Returns the selected item's id as a string, the same form setAnswer parses back; null
        // when nothing is chosen.
        if (isAnswerSupplied()) {
            return String.valueOf(validationTable.getValidationTableItems().get(selectedIndex).getId());
        }
        return null;
    }

    @Override
    protected void setAnswer(String answer) {
        // Null input, non-numeric text and ids with no matching item all leave the current
        // selection untouched.
        if (answer != null) {
            try {
                // Example: "42" selects the tile whose validation item has id 42, found by that
                // item's position in the list.
                final int answerId = Integer.parseInt(answer);
                final ValidationTableItem validationTableItem = validationTable.getValidationTableItemById(answerId);
                if (validationTableItem != null) {
                    final RelativeLayout rl =
                            relativeLayouts.get(validationTable.getValidationTableItems().indexOf(validationTableItem));
                    rlOnClickListener.onClick(rl);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
