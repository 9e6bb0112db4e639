/*
 * Shows a survey photo question as a grid of slots, three per row, each starting as a camera
 * pictogram and replaced by a picture when loadPhoto succeeds for that slot. Tapping a slot asks
 * the SocialMediaPhotoViewCallback to take a picture if the slot is empty, or to show the stored
 * one. The SparseArray loadedPictures maps slot index to file name and is the state shared by
 * validation, response building, getPhotoToSend and state saving. In social-media mode there is
 * one unframed slot; otherwise the question's photo limit sets the slot count and each image sits
 * in a bordered FrameLayout. init builds the indexed lists that loadPhoto and the click listener
 * rely on, so it runs in the constructor before anything else.
 */
package pl.selvario.echeckme.components.views.question.survey.social_media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.enums.OpenedCamera;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

@SuppressWarnings({"unused", "WeakerAccess"})
public class SocialMediaPhotosView extends SocialMediaView implements ISocialMediaPhotosView {

    private static final String TAG = SocialMediaPhotosView.class.getSimpleName();

    private static final int NUMBER_OF_PICTURES_IN_ROW = 3;
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_KEYS = "KEY_SIS_KEYS";
    private static final String KEY_SIS_VALUES = "KEY_SIS_VALUES";

    private final SocialMediaPhotoViewCallback photoViewCallback;
    private final boolean isSocialMedia;
    // Slot count: 1 in social-media mode, else the question's limit; zero or less builds no slots
    // at all.
    private final Integer photoLimit;

    // views
    private AQuery aQuery = new AQuery(this);
    // Slot i's ImageView is at position i; the click listener recovers the slot number from this
    // position with indexOf.
    private List<ImageView> imageViews;
    // Parallel to imageViews but only created in non-social mode, so it stays null otherwise and
    // every reader checks for null.
    private List<FrameLayout> frameLayouts;
    // member variables
    private SparseArray<String> loadedPictures;

    public SocialMediaPhotosView(Context context,
                                 SurveyQuestion question,
                                 StyleQuestion styleQuestion,
                                 int workingSpaceWidth,
                                 Language language,
                                 boolean landscape,
                                 AnswerViewTVCallback callback,
                                 boolean sendResponse,
                                 int workingSpaceHeight,
                                 SocialMediaPhotoViewCallback photoViewCallback,
                                 boolean isSocialMedia) {
        super(context, question, styleQuestion, workingSpaceWidth, language, landscape, callback, sendResponse, workingSpaceHeight);
        this.isSocialMedia = isSocialMedia;
        this.photoViewCallback = photoViewCallback;
        // photoLimit is final and must be set here, before init sizes the grid from it.
        if (isSocialMedia) {
            photoLimit = 1;
        } else {
            photoLimit = this.question.getPhotoLimit();
        }
        init(context);
        setTVQuestionText(language, this.question.isRequired());
    }

    private void init(final Context context) {
        if (photoLimit > 0) {
            imageViews = new ArrayList<>(photoLimit);
            loadedPictures = new SparseArray<>(photoLimit);
            // Ceiling division, e.g. photoLimit 5 gives ceil(5 / 3.0) = 2 rows, the second holding
            // two slots.
            int numberOfRows = (int) Math.ceil(photoLimit / ((double) NUMBER_OF_PICTURES_IN_ROW));
            int imageSpacing = context.getResources().getDimensionPixelSize(R.dimen.photos_spacing);
            int picturesInRow = photoLimit < NUMBER_OF_PICTURES_IN_ROW ? photoLimit : NUMBER_OF_PICTURES_IN_ROW;
            // The divisor stays at three even when a row holds fewer pictures, so cells keep the
            // three-column width; with width 1000 and spacing 10, a limit of 2 gives (1000 - 20 -
            // 10) / 3 = 323 px, and the centred row gravity places them.
            int viewWidth = (getActualWidth() - (2 * imageSpacing) - ((picturesInRow - 1) * imageSpacing)) / NUMBER_OF_PICTURES_IN_ROW;
            int frameLayoutPadding = (int) BitmapUtils.convertDpToPixel(5, context);

            LinearLayout linearLayout;
            int picCount = 0;
            for (int row = 0; row < numberOfRows; row++) {
                linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                FrameLayout frameLayout;
                // Stops at either the row width or photoLimit, so picCount runs over
                // 0..photoLimit-1 exactly once across all rows and matches the slot index used
                // elsewhere.
                for (int picInRow = 0; picInRow < NUMBER_OF_PICTURES_IN_ROW && picCount < photoLimit; picInRow++, picCount++) {
                    frameLayout = null;
                    if (!isSocialMedia) {
                        if (frameLayouts == null) {
                            frameLayouts = new ArrayList<>(photoLimit);
                        }
                        frameLayout = new FrameLayout(context);
                        frameLayout.setPadding(frameLayoutPadding, frameLayoutPadding, frameLayoutPadding, frameLayoutPadding);
                        frameLayouts.add(frameLayout);
                    }

                    ImageView imageView = new ImageView(context);
                    setPictogram(imageView, frameLayout);
                    LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(viewWidth, viewWidth);
                    parameters.rightMargin = imageSpacing;
                    // Every cell gets a right margin; only the first in a row also gets a left
                    // one, so gaps between cells are not doubled.
                    if (picInRow == 0) {
                        parameters.leftMargin = imageSpacing;
                    }
                    // Social mode puts the ImageView straight into the row; otherwise the frame
                    // takes the layout params and the image fills the frame.
                    if (isSocialMedia) {
                        linearLayout.addView(imageView, parameters);
                    } else {
                        frameLayout.addView(imageView);
                        linearLayout.addView(frameLayout, parameters);
                    }

                    imageViews.add(imageView);
                    imageView.setOnClickListener(imageViewOnClickListener);
                }

                // Row height equals viewWidth so cells are square; rows after the first get a top
                // gap.
                LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewWidth);
                if (row != 0) {
                    parameters.topMargin = imageSpacing;
                }
                addToLinearLayout(linearLayout, parameters);
            }
        } else {
            // Empty but non-null containers let the loops and size checks elsewhere run with zero
            // slots.
            imageViews = Collections.emptyList();
            loadedPictures = new SparseArray<>(0);
        }
    }

    // Restores slot index to its placeholder, passing its frame only when frames exist.
    private void setPictogram(int index) {
        ImageView imageView = imageViews.get(index);
        FrameLayout frameLayout = frameLayouts != null ? frameLayouts.get(index) : null;
        setPictogram(imageView, frameLayout);
    }

    private void setPictogram(ImageView imageView, FrameLayout frameLayout) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Social mode shows a larger take-a-photo image with no background; other slots show the
        // camera icon inset by 36 px, which loadPhoto resets to 0 once a picture is shown.
        if (isSocialMedia) {
            ViewUtils.setBackground(imageView, null);
            imageView.setImageResource(R.drawable.take_a_photo_150);
        } else {
            imageView.setImageResource(R.drawable.camera);
            imageView.setPadding(36, 36, 36, 36);
        }
        if (frameLayout != null) {
            int color = Color.BLACK;
            // The frame border uses the question's font colour when the style defines one, else
            // black.
            if (styleQuestion != null) {
                if (styleQuestion.hasQuestionFontColor()) {
                    color = Color.parseColor(StringUtils.getProperHexColor(styleQuestion.getQuestionFontColor()));
                }
            }
            GradientDrawable frameLayoutBackground = new GradientDrawable();
            frameLayoutBackground.setShape(GradientDrawable.RECTANGLE);
            frameLayoutBackground.setCornerRadius(6.0f);
            frameLayoutBackground.setStroke(1, color);
            frameLayoutBackground.setColor(ContextCompat.getColor(getContext(), R.color.white));
            // Alpha is on the 0–255 scale, so 76 draws the white fill at about 30% opacity.
            frameLayoutBackground.setAlpha(76);
            ViewUtils.setBackground(frameLayout, frameLayoutBackground);
        }
    }

    private View.OnClickListener imageViewOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Runs before the enabled check, so a tap is reported even on a disabled view.
            onActionPerformed();
            if (photoViewCallback != null && isEnabled()) {
                int index = imageViews.indexOf(view);
                String pictureName = loadedPictures.get(index);
                // An empty slot starts the front camera with a name built from the survey GUID and
                // photoId + "_index" + slot, the pattern loadPhoto later matches and parses back
                // into the slot number.
                if (TextUtils.isEmpty(pictureName)) {
                    photoViewCallback.takePicture(StringUtils.getPhotoName(photoViewCallback.getSurveyGUID(),
                            "photo_temp", question.getPhotoId() + "_index" + index), OpenedCamera.FRONT);
                } else {
                    photoViewCallback.showPicture(pictureName, OpenedCamera.FRONT.getId());
                }
            }
        }
    };

    @Override
    public boolean validateAnswer() {
        // A required question passes once any slot holds a non-empty name; an optional one always
        // passes.
        if (question.isRequired() && loadedPictures != null) {
            for (int i = 0; i < loadedPictures.size(); i++) {
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(loadedPictures.valueAt(i))) {
                    notifyAnswerSupplied(false);
                    return true;
                }
            }
            notifyAnswerRequired();
            return false;
        } else {
            notifyAnswerSupplied(false);
            return true;
        }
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
    public List<ResponseItem> getResponseItems() {
        // With sendResponse false nothing is sent; otherwise exactly one item is returned for the
        // question.
        if (sendResponse) {
            ResponseItem item = new ResponseItem();
            item.setSubQuestionId(null);
            item.setClosedAnswerId(null);
            item.setValidationItemId(null);
            item.setOpenQuestionAnswer(null);
            item.setSurveyQuestionId(question.getId());
            Log.e(TAG, String.valueOf(question.getId()));
            if (loadedPictures != null) {
                int numberOfPictures = loadedPictures.size();
                if (numberOfPictures > 0) {
                    List<ResponseItemFile> files = new ArrayList<>(numberOfPictures);
                    // SparseArray keeps keys sorted, so files are listed in ascending slot order;
                    // no entries marks the item as skipped.
                    for (int p = 0; p < numberOfPictures; p++) {
                        ResponseItemFile file = new ResponseItemFile();
                        file.setFileName(loadedPictures.valueAt(p));
                        files.add(file);
                    }
                    item.setSkipped(false);
                    item.setResponseItemFiles(files);
                } else {
                    item.setSkipped(true);
                }
            } else {
                item.setSkipped(true);
            }
            // Arrays.asList returns a fixed-size list, so callers cannot add or remove items.
            return Arrays.asList(item);
        }

        return Collections.emptyList();
    }

    @Override
    public long getNextSectionIdFromBranching() {
        return -1;
    }

    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {
        if (responseItems != null) {
            // Only a single saved item is restored; each of its file names goes through loadPhoto,
            // which picks the slot from the name and ignores names for other questions.
            if (responseItems.size() == 1) {
                List<ResponseItemFile> files = responseItems.get(0).getResponseItemFiles();
                if (Utils.isNotEmpty(files)) {
                    int numberOfPhotos = files.size();
                    for (int i = 0; i < numberOfPhotos; i++) {
                        String fileName = files.get(i).getFileName();
                        loadPhoto(getContext(), fileName, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean isAnswerSupplied() {
        // True when the map is absent or at least one entry is stored and the first holds a
        // non-empty name.
        return loadedPictures == null
                || (loadedPictures.size() > 0
                && org.apache.commons.lang3.StringUtils.isNotEmpty(loadedPictures.valueAt(0)));
    }

    @Override
    public void setLanguage(Language language) {
        super.setLanguage(language);
        setTVQuestionText(this.language, question.isRequired());
    }

    @Override
    public String getPhotoToSend() {
        // Returns the name in the lowest occupied slot, e.g. slots {2, 0} give slot 0's name; with
        // no entries min stays MAX_VALUE and null is returned.
        if (loadedPictures != null) {
            int numberOfPhotos = loadedPictures.size();
            int min = Integer.MAX_VALUE;
            int index;
            for (int i = 0; i < numberOfPhotos; i++) {
                index = loadedPictures.keyAt(i);
                if (index < min) {
                    min = index;
                }
            }
            if (min != Integer.MAX_VALUE) {
                return loadedPictures.get(min);
            }
        }
        return null;
    }

    @Override
    public void loadPhoto(final Context context, final String photoName, final boolean deleteImage) {
        // Names without this question's photo id and "_index", as the click listener builds them,
        // belong to other questions (questionId10 is part of questionId101) and are ignored.
        if (question != null && org.apache.commons.lang3.StringUtils.contains(photoName, question.getPhotoId() + "_index")) {
            if (context != null) {
                // the photo index follows the last 'x' of the file name ("..._index<n>.jpg")
                final int index = Integer.parseInt(photoName.substring(photoName.lastIndexOf('x') + 1, photoName.length())
                        .replace(".jpg", ""));

                // Clearing drops the entry and restores the placeholder; the 36 px padding is
                // reapplied here because setPictogram only pads in non-social mode.
                if (deleteImage) {
                    loadedPictures.delete(index);
                    setPictogram(index);
                    imageViews.get(index).setPadding(36, 36, 36, 36);
                } else {
                    // Reads the file from the app's files directory with memory caching off; the
                    // slot enters loadedPictures only inside the callback, once a bitmap was
                    // decoded.
                    aQuery.id(imageViews.get(index)).image(new File(context.getFilesDir() + "/" + photoName), false, 0, new BitmapAjaxCallback() {
                        @Override
                        protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                            // A file that cannot be decoded leaves the slot empty and shows the
                            // placeholder again.
                            if (bm == null) {
                                loadedPictures.delete(index);
                                setPictogram(index);
                            } else {
                                loadedPictures.put(index, photoName);

                                // The superclass callback is what puts the bitmap into the
                                // ImageView.
                                super.callback(url, iv, bm, status);

                                if (frameLayouts != null) {
                                    // Drops the frame border so the photo fills the framed cell
                                    // without the tinted background.
                                    ViewUtils.setBackground(frameLayouts.get(index), null);
                                }
                                if (photoLimit > 0) {
                                    // For a single-slot question the flag passed is true only
                                    // outside state restoration; multi-slot questions always pass
                                    // false.
                                    if (photoLimit == 1) {
                                        notifyAnswerSupplied(!isRestoringState());
                                    } else {
                                        notifyAnswerSupplied(false);
                                    }
                                }
                            }
                        }
                    });
                    // Padding is cleared as soon as the load is requested, not when the callback
                    // reports.
                    imageViews.get(index).setPadding(0, 0, 0, 0);
                }
            } else {
                Log.e(TAG, "loadPhoto: context == null!");
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // Superclass state is wrapped in the bundle, so onRestoreInstanceState must unwrap it
        // before passing it on.
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());

        if (loadedPictures != null) {
            int count = loadedPictures.size();
            // Keys and values go into two parallel arrays of equal length, keys[i] pairing with
            // values[i].
            int[] keys = new int[count];
            String[] values = new String[count];

            for (int i = 0; i < count; i++) {
                keys[i] = loadedPictures.keyAt(i);
                values[i] = loadedPictures.valueAt(i);
            }
            bundle.putIntArray(KEY_SIS_KEYS, keys);
            bundle.putStringArray(KEY_SIS_VALUES, values);
        }

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // While this flag is set, single-slot loads report false to notifyAnswerSupplied; it is
        // cleared only after the superclass restore.
        setRestoringState(true);

        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            int[] keys = bundle.getIntArray(KEY_SIS_KEYS);
            String[] values = bundle.getStringArray(KEY_SIS_VALUES);
            if (keys != null && values != null) {
                for (int i = 0; i < keys.length; i++) {
                    // The entry is stored before the load so the name is kept even before a bitmap
                    // arrives; a failed decode removes it again.
                    loadedPictures.put(keys[i], values[i]);
                    loadPhoto(getContext(), values[i], false);
                }
            }
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
        }
        // A non-bundle state is passed to the superclass unchanged.
        super.onRestoreInstanceState(state);

        setRestoringState(false);
    }
}
