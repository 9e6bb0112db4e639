/*
 * Non-filtering drop-down adapter that lists a survey question's group headers and answers,
 * optionally showing an image beside each answer. Row names come from the question through
 * groupsMap and the language id, and groupsMap also gives each row's kind: 0 for an answer,
 * otherwise a 1-based group number. getView fills a two-child LinearLayout, with the image at
 * child 0 and the text at child 1. The question's GUI mode decides whether text, image or both
 * appear. getRealIndex maps a row position to the matching closed answer by skipping headers.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.ViewUtils;

public class DropDownViewGroupsAdapter extends ArrayAdapter<String> {

    private static final String TAG = DropDownViewGroupsAdapter.class.getSimpleName();
    private final StyleQuestion styleQuestion;
    private final SurveyQuestion surveyQuestion;
    private final Language language;
    private float textSize;
    private final SparseIntArray groupsMap;
    private boolean addImage;
    private boolean addText;

    private final float groupsTextSize;

    public DropDownViewGroupsAdapter(Context context, SurveyQuestion surveyQuestion, StyleQuestion styleQuestion, Language language, float textSize, float groupsSize) {
        // The layout's root is a LinearLayout; text1 is the TextView that ArrayAdapter fills with
        // the row string.
        super(context, R.layout.prompt_images_list_item, android.R.id.text1);

        this.language = language;
        this.textSize = textSize;

        this.styleQuestion = styleQuestion;
        this.surveyQuestion = surveyQuestion;

        this.groupsTextSize = groupsSize;

        this.groupsMap = surveyQuestion.getGroupsMap();
        // language is dereferenced here, so it must not be null at construction even though
        // getView checks it.
        List<String> list = this.surveyQuestion.getGroupsItemsNames(groupsMap, this.language.getId());

        int count = list.size();
        for(int i=0; i<count; i++){
            add(list.get(i));
        }

        // Only graphic modes show images; every mode except graphic-only shows text.
        if (surveyQuestion.isGUIGraphicAndText()) {
            this.addText = true;
            this.addImage = true;
        } else if (surveyQuestion.isGUIGraphic()) {
            this.addText = false;
            this.addImage = true;
        } else if (surveyQuestion.isGUIText()) {
            this.addText = true;
            this.addImage = false;
        } else {
            this.addText = true;
            this.addImage = false;
        }

    }

    @Override
    public int getCount() {
        // Row count comes from groupsMap rather than from the added names, so both must describe
        // the same rows.
        return groupsMap.size();
    }

    @Override
    public int getViewTypeCount() {
        // One type for answers plus one per group; Android needs every value from getItemViewType
        // to be below this count.
        return surveyQuestion.getGroupsCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return groupsMap.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout mainLayout = (LinearLayout) super.getDropDownView(position, convertView, parent);

        int viewType = getItemViewType(position);

        TextView itemview = (TextView) mainLayout.getChildAt(1);

        String item = getItem(position);

        if (viewType == 0) {
            if (addText) {
                if (language != null) {
                    String font = null;
                    if (styleQuestion != null) {
                        font = styleQuestion.getAnswerFont();
                        itemview.setTextColor(Color.BLACK);
                    }

                    ViewUtils.setText(getContext(), itemview, language, font, item, Gravity.LEFT, 16);
                } else {
                    itemview.setText(item);
                }
            } else {
                // Graphic-only mode blanks the text so a recycled row does not keep older text.
                itemview.setText("");
            }

            if (textSize != -1) {
                itemview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

        } else {
            if (language != null) {
                String font = null;
                int gravity = Gravity.LEFT;
                if (styleQuestion != null) {
                    font = styleQuestion.getAnswerGroupFont();
                    gravity = styleQuestion.getAnswerGroupTextGravity();

                    itemview.setTextColor(Color.parseColor(surveyQuestion.getAnswerGroups().get(viewType - 1).getProperColor()));
                }

                ViewUtils.setText(getContext(), itemview, language, font, item, gravity, 16);

            } else {
                itemview.setText(item);
            }

            if (groupsTextSize != -1) {
                itemview.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupsTextSize);
            }
        }

        GifImageView image = (GifImageView) mainLayout.getChildAt(0);

        if (viewType == 0) {
            if (addImage) {
                image.setVisibility(View.VISIBLE);
                // Clears both image slots so a recycled row does not show the previous answer's
                // picture while the new one loads.
                image.setImageBitmap(null);
                image.setImageDrawable(null);

                List<ClosedAnswer> closedAnswers = surveyQuestion.getClosedAnswers();
                // Skips header rows to find this row's answer in closedAnswers.
                String filename = closedAnswers.get(getRealIndex(position)).getBackgroundFileName();
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(filename)) {

                    File defaultFile = new File(getContext().getFilesDir() + "/" + filename);
                    if (defaultFile.exists()) {
                        if(pl.selvario.echeckme.utils.StringUtils.isGif(filename)){
                            try {
                                // Clearing the tag makes any pending AQuery callback for this view
                                // fail its tag check and drop its result.
                                image.setTag(null);
                                GifDrawable gifDrawable = new GifDrawable(defaultFile);
                                image.setImageDrawable(gifDrawable);
                            } catch (IOException e) {
                                Log.e(TAG, e.getMessage(), e);
                            } catch (OutOfMemoryError e) {
                                Log.e(TAG, e.getMessage(), e);
                                final AQuery aQuery = new AQuery(image);
                                image.setTag(aQuery);
                                aQuery.image(defaultFile, false, 0, new BitmapAjaxCallback() {
                                    @Override
                                    protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                        // Applies the bitmap only if this request's AQuery is
                                        // still the view's tag; a recycled view has a newer tag,
                                        // so the stale result is dropped.
                                        if(aQuery == iv.getTag()){
                                            super.callback(url, iv, bm, status);
                                        }
                                    }
                                });
                            }
                        }else{
                            final AQuery aQuery = new AQuery(image);
                            image.setTag(aQuery);
                            aQuery.image(defaultFile, false, 0, new BitmapAjaxCallback() {
                                @Override
                                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                                    if(aQuery == iv.getTag()){
                                        super.callback(url, iv, bm, status);
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                image.setVisibility(View.GONE);
            }
        } else {
            // Header rows never show an image.
            image.setVisibility(View.GONE);
        }

        return mainLayout;
    }

    @Override
    public boolean isEnabled(int position) {
        if (getItemViewType(position) != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Counts answer rows before itemIndex. Example: types 1,0,2,0 with itemIndex 3 gives 1, the
     * second closed answer.
     */
    public int getRealIndex(int itemIndex) {
        int index = 0;
        for (int i = 0; i < itemIndex; i++) {
            int viewType = getItemViewType(i);
            if (viewType == 0)
                index++;
        }
        return index;
    }


}
