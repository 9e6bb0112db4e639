/*
 * Collects a free-text comment for a survey question, optionally with a tappable photo thumbnail
 * beside the text field. When hasPhoto is set, the EditText sits in a horizontal row after a
 * framed ImageView. Tapping the image asks the photo callback to take a picture or to show the
 * loaded one, and loadPhoto later fills the thumbnail and records loadedPicture. setStyle applies
 * colors, sizes and line count, and sets gravityTop, which setCommentText reads when choosing
 * alignment. A text watcher reshapes or aligns Arabic input and notifies CommentViewCallback on
 * every edit, and text, visibility, photo id, loaded picture and enabled state round-trip through
 * a Bundle.
 */
package pl.selvario.echeckme.components.views.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import java.io.File;

import org.zenlatix.arabic.ArabicUtilities;
import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.survey.social_media.SocialMediaPhotoViewCallback;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.enums.OpenedCamera;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Comment view for a question, optionally with a photo.
 */
public class CommentView extends LinearLayout implements View.OnClickListener, ICommentView {

	private static final String TAG = CommentView.class.getSimpleName();

	/**
	 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
	 * the same constants.
	 */
	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
	private static final String KEY_SIS_COMMENT_TEXT = "KEY_SIS_COMMENT_TEXT";
	private static final String KEY_SIS_VISIBILITY = "KEY_SIS_VISIBILITY";
	private static final String KEY_SIS_PHOTO_ID = "KEY_SIS_PHOTO_ID";
	private static final String KEY_SIS_LOADED_PICTURE = "KEY_SIS_LOADED_PICTURE";
	private static final String KEY_SIS_ENABLED = "KEY_SIS_ENABLED";

	/**
	 * Border width passed to GradientDrawable.setStroke, which takes pixels.
	 */
	private static final int STROKE_WIDTH = 1;

	private CommentViewCallback callback;
	/**
	 * Fixed at construction; it decides the layout built in init and forces multi-line input in
	 * setCommentHeight.
	 */
	private final boolean hasPhoto;
	/**
	 * arabic is written by setCommentText and read by the text watcher; gravityTop is only ever
	 * set to true, by setCommentHeight.
	 */
	private boolean arabic, gravityTop;
	private EditText etComment;
	private TextView tvComment;
	private FrameLayout frameLayout;
	private ImageView imageView;
	/**
	 * photoId must be a substring of any photo name loadPhoto accepts. loadedPicture holds the
	 * shown photo's file name or null, and onClick and hasComment treat non-empty as "photo
	 * present".
	 */
	private String photoId, loadedPicture = null;
	private int workingSpaceHeight;
	/**
	 * frame borders the thumbnail; etCommentFrame borders the text field only with a photo on a
	 * holo theme; setStyle recolors whichever exists.
	 */
	private GradientDrawable frame, etCommentFrame;
	private final SocialMediaPhotoViewCallback photoViewCallback;

	public CommentView(Context context, CommentViewCallback callback,
			int workingSpaceHeight, SurveyQuestion question) {
		this(context, callback, workingSpaceHeight, false, null, question);
	}

	public CommentView(Context context, CommentViewCallback callback,
			int workingSpaceHeight, boolean hasPhoto,
			SocialMediaPhotoViewCallback photoViewCallback,
			SurveyQuestion question) {
		super(context);
		this.callback = callback;
		this.hasPhoto = hasPhoto;
		this.photoViewCallback = photoViewCallback;
		this.workingSpaceHeight = workingSpaceHeight;
		// Default id is the view's toString() with the package prefix stripped, so it begins with
		// the simple class name; setPhotoId can replace it.
		this.photoId = toString().replace(
				"pl.selvario.echeckme.components.views.question.", "");
		init(context);
	}

	/**
	 * Init method.
	 */
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		tvComment = new TextView(context);
		tvComment.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		addView(tvComment, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		// Target container for the EditText: the horizontal photo row when hasPhoto, otherwise
		// this vertical layout itself.
		LinearLayout vFrame;
		ViewGroup.LayoutParams lps;
		if (hasPhoto) {
			LinearLayout horizontalLayout = new LinearLayout(context);
			horizontalLayout.setOrientation(HORIZONTAL);
			vFrame = horizontalLayout;
			addView(horizontalLayout, new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			frameLayout = new FrameLayout(context);
			int padding = (int) BitmapUtils.convertDpToPixel(5, context);
			frameLayout.setPadding(padding, padding, padding, padding);
			imageView = new ImageView(context);
			imageView.setOnClickListener(this);
			frameLayout.addView(imageView);
			// Needs imageView and frameLayout to exist, so it runs only after both are created.
			setPictogram();
			// The thumbnail is a square sized by the camera drawable's larger side, e.g. a 48x40
			// image gives a 48x48 box.
			BitmapFactory.Options options = BitmapUtils.getBitmapDimensions(
					context.getResources(), R.drawable.camera);
			int max = Math.max(options.outWidth, options.outHeight);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					max, max);
			params.rightMargin = (int) BitmapUtils.convertDpToPixel(15, context);
			horizontalLayout.addView(frameLayout, params);
			// Fills the row so the text field stretches beside the thumbnail.
			lps = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
		} else {
			vFrame = this;
			lps = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		etComment = new EditText(context);
		etComment.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

		if (hasPhoto) {
			if (SystemUtils.hasHoloTheme()) {
				etCommentFrame = createFrame();
				ViewUtils.setBackground(etComment, etCommentFrame);
			}
		}

		vFrame.addView(etComment, lps);
		// Added last, so every later change, including setText from setComment or a state restore,
		// runs the watcher and notifies the callback.
		etComment.addTextChangedListener(arabicTextWatcher);
	}

	/**
	 * Resets the thumbnail to the fitted camera icon with its border. The border drawable is
	 * created once and reused, so a color set by setStyle survives later resets.
	 */
	private void setPictogram() {
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setImageResource(R.drawable.camera);
		if (frame == null) {
			frame = createFrame();
		}
		ViewUtils.setBackground(frameLayout, frame);
	}

	/**
	 * Builds a transparent rectangle with a 1-pixel black stroke; each call returns a new
	 * drawable.
	 */
	private GradientDrawable createFrame() {
		GradientDrawable frame = new GradientDrawable();
		frame.setShape(GradientDrawable.RECTANGLE);
		frame.setStroke(STROKE_WIDTH, Color.BLACK);
		frame.setColor(Color.TRANSPARENT);
		return frame;
	}

	/**
	 * Public wrappers so an owner can store and restore this view's state through the framework
	 * hooks below.
	 */
	public Parcelable getState() {
		return onSaveInstanceState();
	}

	public void restoreState(Parcelable state) {
		onRestoreInstanceState(state);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// Super state is nested under its own key and unwrapped before being passed back to super,
		// which expects its own Parcelable rather than this Bundle.
		bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
		bundle.putCharSequence(KEY_SIS_COMMENT_TEXT, etComment.getText());
		bundle.putInt(KEY_SIS_VISIBILITY, getVisibility());
		bundle.putString(KEY_SIS_PHOTO_ID, photoId);
		bundle.putString(KEY_SIS_LOADED_PICTURE, loadedPicture);
		bundle.putBoolean(KEY_SIS_ENABLED, isEnabled());
		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			etComment.setText(bundle.getCharSequence(KEY_SIS_COMMENT_TEXT));
			int visibility = bundle.getInt(KEY_SIS_VISIBILITY);
			if (getVisibility() != visibility) {
				setVisibility(visibility);
			}
			photoId = bundle.getString(KEY_SIS_PHOTO_ID);
			loadedPicture = bundle.getString(KEY_SIS_LOADED_PICTURE);
			// photoId is restored first because loadPhoto ignores names that don't contain it.
			// loadedPicture is set from the bundle before decoding, so hasComment sees it at once,
			// and a failed decode clears it again.
			if (StringUtils.isNotEmpty(loadedPicture)) {
				loadPhoto(getContext(), loadedPicture, false);
			}
			// Goes through the override below, so the text field's enabled state follows too.
			setEnabled(bundle.getBoolean(KEY_SIS_ENABLED));
			state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		} else {
			Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
		}
		// A non-Bundle state reaches super unchanged after the error is logged.
		super.onRestoreInstanceState(state);
	}

	/**
	 * Sets comment text on view.
	 * 
	 * @param language
	 * @param comment
	 * @param fontName
	 * @param prompt
	 * @param ifHide
	 */
	public void setCommentText(Language language, String comment,
			String fontName, String prompt, boolean ifHide) {
		// Left-side gravity is the default here; the Arabic branches below may move it to the
		// right.
		if (gravityTop) {
			etComment.setGravity(Gravity.TOP | Gravity.LEFT);
			tvComment.setGravity(Gravity.TOP | Gravity.LEFT);
		} else {
			etComment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			tvComment.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		}
		// The prompt label is hidden only when ifHide is set and the comment is empty.
		if (ifHide && TextUtils.isEmpty(comment)) {
			tvComment.setVisibility(View.GONE);
		} else {
			tvComment.setVisibility(View.VISIBLE);
		}

		if (language != null) {
			// Stored for the text watcher, which reshapes or realigns input only while this is
			// true.
			arabic = language.isArabic();

			ViewUtils.setText(getContext(), tvComment, language, prompt,
					comment, 3);
			if (etComment != null) {
				// Without a system Arabic font, Arabic uses the bundled typeface and is always
				// right-aligned. With one, the field is right-aligned only while empty, and the
				// watcher switches alignment once text is typed.
				if (!SystemUtils.hasArabicFont()) {
					if (language.isArabic()) {
						etComment.setTypeface(pl.selvario.echeckme.utils.StringUtils
								.getArabicTypeFace(getContext()));

						if (gravityTop) {
							etComment.setGravity(Gravity.TOP | Gravity.RIGHT);
						} else {
							etComment.setGravity(Gravity.CENTER_VERTICAL
									| Gravity.RIGHT);
						}
					} else {
						if (TextUtils.isEmpty(fontName)) {
							etComment.setTypeface(null);
						} else {
							ViewUtils.setRobotoFont(getContext(), etComment,
									fontName);
						}
					}
				} else {
					if (language.isArabic()) {
						if (TextUtils.isEmpty(etComment.getText())) {
							if (gravityTop) {
								etComment.setGravity(Gravity.TOP
										| Gravity.RIGHT);
							} else {
								etComment
										.setGravity(Gravity.CENTER_VERTICAL
												| Gravity.RIGHT);
							}
						}
					}
					if (TextUtils.isEmpty(fontName)) {
						etComment.setTypeface(null);
					} else {
						ViewUtils.setRobotoFont(getContext(), etComment,
								fontName);
					}
				}
			}

		} else {
			// No language clears the Arabic flag, so the watcher stops reshaping.
			arabic = false;
		}
	}

	/**
	 * @return comment text added to question.
	 */
	public String getComment() {
		// Returns an empty string rather than null when nothing was typed.
		Editable editable = etComment.getText();
		String comment = "";
		if (!TextUtils.isEmpty(editable)) {
			comment = editable.toString();
		}
		return comment;
	}

	/**
	 * Set comment field height:
	 * 
	 * @param cmntHeight
	 */
	private void setCommentHeight(int cmntHeight) {
		// With a photo the field becomes multi-line with no fixed line count. Otherwise only
		// cmntHeight above 1 changes it, e.g. 3 gives three lines, while 0 or 1 leaves a single
		// line.
		if (hasPhoto) {
			etComment.setSingleLine(false);
			// Adds TOP to the existing gravity instead of replacing it, keeping the horizontal
			// side already chosen.
			etComment.setGravity(etComment.getGravity() | Gravity.TOP);
			etComment.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			gravityTop = true;
		} else if (cmntHeight > 1) {
			etComment.setSingleLine(false);
			etComment.setGravity(etComment.getGravity() | Gravity.TOP);
			etComment.setLines(cmntHeight);
			etComment.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_FLAG_MULTI_LINE
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			gravityTop = true;
		}
	}

	/**
	 * Sets style for question and given height.
	 * 
	 * @param style
	 * @param cmntHeight
	 */
	public void setStyle(StyleQuestion style, int cmntHeight) {
		// Font sizes are scaled with workingSpaceHeight; a null style only sets the answer color
		// to black.
		if (style != null) {

			ViewUtils.setTextSize(tvComment, style.getAnswerFontSizeP(),
					workingSpaceHeight);

			if (style.hasQuestionFontColor()) {
				// Color.parseColor throws IllegalArgumentException if the style's color string
				// can't be parsed.
				int color = Color.parseColor(style.getProperQuestionFontColor());
				tvComment.setTextColor(color);
				// The question color also recolors any existing borders, which must be invalidated
				// to redraw.
				if (frame != null) {
					frame.setStroke(STROKE_WIDTH, color);
					frameLayout.invalidate();
				}
				if (etCommentFrame != null) {
					etCommentFrame.setStroke(STROKE_WIDTH, color);
					etComment.invalidate();
				}
			} else {
				tvComment.setTextColor(Color.BLACK);
			}

			ViewUtils.setTextSize(etComment, style.getAnswerFontSizeP(),
					workingSpaceHeight);

			// A custom answer color applies only on a holo theme; otherwise the answer text is
			// black.
			if (SystemUtils.hasHoloTheme()) {
				if (style.hasAnswerFontColor()) {
					int color = Color.parseColor(style.getProperAnswerFontColor());
					etComment.setTextColor(color);
				} else {
					etComment.setTextColor(Color.BLACK);
				}
			} else {
				etComment.setTextColor(Color.BLACK);
			}
		} else {
			etComment.setTextColor(Color.BLACK);
		}
		// Runs even when style is null, so line count and gravityTop still follow cmntHeight.
		setCommentHeight(cmntHeight);
	}

	/**
	 * Reshapes or aligns Arabic input and notifies the callback about comment changes.
	 */
	private TextWatcher arabicTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// With a system Arabic font only alignment changes: right while empty, and the side
			// from ViewUtils.getRTLGravityRight once text exists.
			if (SystemUtils.hasArabicFont()) {
				if (arabic) {
					if (TextUtils.isEmpty(editable)) {
						if (gravityTop) {
							etComment.setGravity(Gravity.TOP | Gravity.RIGHT);
						} else {
							etComment.setGravity(Gravity.CENTER_VERTICAL
									| Gravity.RIGHT);
						}
					} else {
						if (gravityTop) {
							etComment.setGravity(Gravity.TOP
									| ViewUtils.getRTLGravityRight());
						} else {
							etComment.setGravity(Gravity.CENTER_VERTICAL
									| ViewUtils.getRTLGravityRight());
						}
					}
				}
			} else {
				if (arabic) {
					// Without that font, the typed text is replaced by its reshaped form.
					String modified = ArabicUtilities
							.getReshapedWord(editable);
					if (etComment != null && modified != null
							&& !modified.equals(editable.toString())) {
						// Editing the Editable inside afterTextChanged would re-enter this
						// watcher, so it is detached around the replace; the equals check also
						// stops a repeat replace.
						etComment.removeTextChangedListener(this);
						editable.replace(0, editable.length(), modified, 0,
								modified.length());
						etComment.addTextChangedListener(this);
					}
				}
			}

			// Fires after every change, including reshaping replacements and programmatic setText
			// calls.
			if (callback != null) {
				callback.onCommentChanged();
			}
		}
	};

	/**
	 * @return true if comment text is not empty or a picture is loaded.
	 */
	public boolean hasComment() {
		// Either non-empty text or a loaded picture counts as a comment.
		return (etComment != null && StringUtils.isNotEmpty(etComment.getText()))
				|| StringUtils.isNotEmpty(loadedPicture);
	}

	/**
	 * Sets comment text on view.
	 * 
	 * @param text
	 */
	public void setComment(String text) {
		if (etComment != null) {
			etComment.setText(text);
		}
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	@Override
	public void onClick(View view) {
		// Taps do nothing while disabled or without a photo callback. With no picture, the back
		// camera is asked for a photo named from the survey GUID, "photo_temp" and photoId;
		// otherwise the loaded picture is shown.
		if (photoViewCallback != null && isEnabled()) {
			if (StringUtils.isEmpty(loadedPicture)) {
				photoViewCallback.takePicture(
						pl.selvario.echeckme.utils.StringUtils.getPhotoName(
								photoViewCallback.getSurveyGUID(), "photo_temp",
								photoId), OpenedCamera.BACK);
			} else {
				photoViewCallback
						.showPicture(loadedPicture, OpenedCamera.BACK.getId());
			}
		}
	}

	public String getPhotoToSend() {
		return loadedPicture;
	}

	/**
	 * Ignores a null context and any name not containing photoId. remove clears the picture and
	 * restores the camera icon. Otherwise the file is loaded from the app files directory at the
	 * frame's current width, and loadedPicture is set only once a bitmap arrives.
	 */
	public void loadPhoto(final Context context, final String photoName,
			boolean remove) {
		if (context != null && StringUtils.contains(photoName, photoId)) {
			if (remove) {
				loadedPicture = null;
				setPictogram();
			} else {
				// The photo is cropped to fill the square; setPictogram switches back to
				// FIT_CENTER.
				imageView.setScaleType(ScaleType.CENTER_CROP);
				new AQuery(imageView).image(new File(context.getFilesDir() + "/"
						+ photoName), false, frameLayout.getWidth(),
						new BitmapAjaxCallback() {

							@Override
							protected void callback(String url,
									ImageView imageView, Bitmap bm,
									AjaxStatus status) {

								// A failed decode is treated like removal: no picture, camera icon
								// back.
								if (bm == null) {
									loadedPicture = null;
									setPictogram();
								} else {
									loadedPicture = photoName;
									super.callback(url, imageView, bm, status);
									if (frameLayout != null) {
										// The border is dropped while a photo is shown;
										// setPictogram puts it back.
										ViewUtils.setBackground(frameLayout,
												null);
									}
								}
							}
						});
			}
		}
	}

	/**
	 * The text field follows this view's enabled state; thumbnail taps are blocked through the
	 * isEnabled check in onClick.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		etComment.setEnabled(enabled);
	}
}
