/*
 * Shows a single-choice closed question as a set of answer views laid out by DrawButtonsViewRL,
 * one per closed answer in list order. Each answer view is an image, an image with text, or a text
 * button, chosen by the question's GUI type and by whether the answer's image file exists. The
 * buttons list and the closed answers list share indexes, so the index of the first checked button
 * picks the answer for response items, branching, validation and saved state. A click checks only
 * the clicked view, opens that answer's comment and reports the answer. State restore and default
 * answers check a button directly and do not go through the click handler.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.components.DrawButtonsViewRL;
import pl.selvario.echeckme.components.GraphicAndText;
import pl.selvario.echeckme.components.QuestionButton;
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
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 *
 * Widok wyświetlający w formie graficzno-tekstowej odpowiedzi.
 */
public class SingleAnswerButtonsView extends AnswerViewTV implements CheckableViewOnCheckedChangeListener {

	private static final String TAG = SingleAnswerButtonsView.class
			.getSimpleName();

	/**
	 * Bundle keys written by onSaveInstanceState; onRestoreInstanceState must read the same keys.
	 */
	private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
	private static final String KEY_SIS_CHECKED_INDEX = "KEY_SIS_CHECKED_INDEX";

	private boolean roundEdges;
	/**
	 * One Checkable view per closed answer, at the same index as in question.getClosedAnswers();
	 * filled once in init.
	 */
	private List<Checkable> buttons;
	/**
	 * Container that lays out the answer views; kept as a field so setLanguage can switch its
	 * mirroring for right-to-left languages.
	 */
	private DrawButtonsViewRL drawButtonsView;

	/**
	 * Shared by every answer view; makes the choice exclusive by checking the clicked view and
	 * unchecking all the others.
	 */
	private OnClickListener btnOnClickListener = new OnClickListener() {
		@Override
        public void onClick(View v) {
			// Stays -1 only if the clicked view is not in buttons, which is logged below.
			int checkedIdx = -1;
			for (int i = 0, len = buttons.size(); i < len; i++) {
				View v1 = (View) buttons.get(i);
				
				v1.setOnClickListener(null); // wyłączenie nasłuchiwania
				boolean checked = (v1 == v);
				((Checkable)v1).setChecked(checked);
				if (checked) {
					checkedIdx = i;
				}
				// Inside the anonymous class this is the listener itself, so the same listener is
				// attached again. Example: with three answers and the second clicked, the loop
				// leaves the states false, true, false and checkedIdx is 1.
				v1.setOnClickListener(this); // ponowne włączenie nasłuchiwania
			}

			if (checkedIdx != -1) {
				group.setChangeAlpha(true);
				// Shows the comment for the chosen answer; notifyAnswerSupplied gets true except
				// while isRestoringState() holds.
				toggleComment(question.getClosedAnswers().get(checkedIdx), true);
				notifyAnswerSupplied(!isRestoringState());
			}
			else {
				Log.e(TAG, "nie odnaleziono indeksu wybranej odpowiedzi!");
			}
		}
	};


	/**
	 * Collects the CheckableImageView of each image answer; its alpha-change mode is switched on
	 * once any answer is clicked or an image is checked.
	 */
	private ICheckableViewsGroup group = new CheckableViewsGroup();


	public SingleAnswerButtonsView(Context context, SurveyQuestion question, StyleQuestion styleQuestion, Language language,
								   boolean roundEdges, boolean landscape, AnswerViewTVCallback callback, boolean layoutBuilt, int workingSpaceHeight) {
		// Passes -1 as the working-space width; this class sizes text from the height only.
		super(context, question, styleQuestion, -1, workingSpaceHeight, language, landscape, callback);
		this.language = language;
		this.roundEdges = roundEdges;
		// init reads this.language and roundEdges, so both fields are assigned before it runs.
		init(context);
		setTVQuestionText(this.language, question.isRequired());
		onLayoutBuilt(layoutBuilt);
	}

	@Override
    public boolean isAnswerSupplied() {
		return getCheckedButtonIndex() != -1;
	}

	/**
	 * Builds the answer views in closed-answer order and wraps them in a DrawButtonsViewRL that
	 * takes the remaining height.
	 */
	private void init(Context context) {
		List<ClosedAnswer> ca = this.question.getClosedAnswers();
		int cnt = ca.size();

		this.buttons = new ArrayList<Checkable>(cnt);
		final List<View> viewsToDrawButtons = new ArrayList<View>(cnt);

		String answerFont = getAnswerFont();

		for (int i = 0; i < cnt; i++) {
			ClosedAnswer closedAnswer = ca.get(i);
			View v = null;
			
			// A graphic answer uses an image only when a background file name is set and that file
			// exists in the app's files directory; otherwise it falls back to a text button.
			if (question.isGUIGraphic()) {
				String backgroundFileName = closedAnswer.getBackgroundFileName();
				
				if (StringUtils.isNotEmpty(backgroundFileName)) {
					File img = new File(context.getFilesDir() + "/" + backgroundFileName);
					if (img.exists()) {
						CheckableImageView civ = buildImageView(context, img, true);
						v = civ;

						// Each image view gets the shared click handler, joins the group and
						// reports its check changes to onCheckedChanged.
						civ.setOnClickListener(btnOnClickListener);
						group.addCheckableView(civ);
						civ.setOnCheckedChangeListener(this);
					} else {
						v = buildButton(context, answerFont, closedAnswer);
					}
				} else {
					v = buildButton(context, answerFont, closedAnswer);
				}
			} else if (question.isGUIGraphicAndText()) {
				String backgroundFileName = closedAnswer.getBackgroundFileName();
				
				if (StringUtils.isNotEmpty(backgroundFileName)) {
					File img = new File(context.getFilesDir() + "/" + backgroundFileName);
					if (img.exists()) {
						GraphicAndText gatv = new GraphicAndText(context, img, closedAnswer, this.language, super.styleQuestion);
						v = gatv;
						
						// Here the click listener goes on the composite view, which is also what
						// buttons holds, while only the inner image view joins the group.
						gatv.setOnClickListener(btnOnClickListener);
						CheckableImageView civ = gatv.getCheckableImageView();
						civ.setOnCheckedChangeListener(this);
						group.addCheckableView(civ);
					} else {
						v = buildButton(context, answerFont, closedAnswer);
					}
				} else {
					v = buildButton(context, answerFont, closedAnswer);
				}
			} else {
				v = buildButton(context, answerFont, closedAnswer);	
			}
			
			
			viewsToDrawButtons.add(v);
			// Every built view is cast to Checkable, so each kind of view built above has to
			// implement it.
			this.buttons.add((Checkable) v);
		}

		int minWidth;
		int minHeight;
		// For default GUI 8 the minimum size comes from the answers' stored positions and sizes
		// via findMinMaxXY; any other GUI gets a fixed 800 by 600 minimum.
		if (this.question.getDefaultGUI() == 8) {
			int[] minmaxV = findMinMaxXY(this.question.getClosedAnswers());
			minWidth = minmaxV[0] + minmaxV[2];
			minHeight = minmaxV[1] + minmaxV[3];

			drawButtonsView = new DrawButtonsViewRL(context, minWidth, minHeight, viewsToDrawButtons, ca, this.language.isRightToLeft());
		} else {
			minWidth = 800;
			minHeight = 600;

			drawButtonsView = new DrawButtonsViewRL(context, minWidth, minHeight, viewsToDrawButtons, ca, this.language.isRightToLeft());
		}

		// Zero height with weight 1 lets the answer area take the space left in the linear layout.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lps.weight = 1;
		addToLinearLayout(drawButtonsView, lps);
		setLinearLayoutMatchParent();
		setCommentViewDefaultPadding(context);
	}


	/**
	 * Loads img into a new image view. GIFs go through GifDrawable; if that runs out of memory,
	 * the file is loaded as a still image instead. On an IOException the view is returned without
	 * an image. The only caller passes true, so still images load through AQuery.
	 */
	private CheckableImageView buildImageView(Context context, File img, boolean isGraphicAQuery) {
		CheckableImageView civ = new CheckableImageView(context, styleQuestion);
		civ.setPadding(0, 0, 0, 0);
		civ.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		boolean isGif = pl.selvario.echeckme.utils.StringUtils.isGif(img.getName());

		if (isGif) {
			try {
				civ.setImageDrawable(new GifDrawable(img));
			} catch (IOException e) {
				Log.e(TAG, e.getMessage(), e);
			}
			catch (OutOfMemoryError e) {
				Log.e(TAG, e.getMessage(), e);

				if (isGraphicAQuery) {
					new AQuery(civ).image(img, true, 0, null);
				} else {
					civ.setImageBitmap(BitmapFactory.decodeFile(img.getPath()));
				}
			}
		}
		else {
			if (isGraphicAQuery) {
				new AQuery(civ).image(img, true, 0, null);
			} else {
				civ.setImageBitmap(BitmapFactory.decodeFile(img.getPath()));
			}
		}	
		return civ;
	}


	/**
	 * Builds a text button labelled with the answer's name in the current language. Its text size
	 * is scaled from the style's answer font percentage and workingSpaceHeight, but only when a
	 * style is present.
	 */
	private QuestionButton buildButton(Context context, String answerFont, ClosedAnswer closedAnswer) {
		QuestionButton button = new QuestionButton(context, styleQuestion, roundEdges);
		ViewUtils.setText(context, button, this.language, answerFont,
				closedAnswer.getTranslationByLanguageId(this.language.getId()).getName(), Gravity.CENTER);
		button.setPadding(0, 0, 0, 0);
		button.setIncludeFontPadding(false);
		button.setOnClickListener(btnOnClickListener);
		
		if (this.styleQuestion != null) {
			Float fontSizePercentage = styleQuestion.getAnswerFontSizeP();
			ViewUtils.setTextSize(button, fontSizePercentage, super.workingSpaceHeight);
		}
		
		button.setGravity(Gravity.CENTER);
		
		return button;
	}
	

	/**
	 * Returns the answers' bounding box as {minX, minY, maxX, maxY}, where the max values are x
	 * plus width and y plus height; an empty list gives all zeros. Example: answers at (10, 20)
	 * sized 100 by 50 and at (5, 40) sized 30 by 100 give {5, 20, 110, 140}.
	 */
	private int[] findMinMaxXY(List<ClosedAnswer> lca) {
		if (Utils.isNotEmpty(lca)) {
			// znajdź x-min, y-min, x-max, y-max
			int minX, minY, maxX, maxY;
			
			int zSize = lca.size();
			// The first answer seeds all four bounds, so the loop starts at index 1.
			ClosedAnswer ca = lca.get(0);
			minX = ca.getX();
			minY = ca.getY();
			maxX = minX + ca.getWidth();
			maxY = minY + ca.getHeight();
			
			for (int zi=1; zi<zSize; zi++) {
				ca = lca.get(zi);
				
				Integer tempMinX = ca.getX(); // cache value
				if (tempMinX < minX) {
					minX = tempMinX;
				}
				
				Integer tempMinY = ca.getY();
				if (tempMinY < minY) {
					minY = tempMinY;
				}
				
				int tempMaxX = tempMinX + ca.getWidth();
				if (tempMaxX > maxX) {
					maxX = tempMaxX;
				}
				
				int tempMaxY = tempMinY + ca.getHeight();
				if (tempMaxY > maxY) {
					maxY = tempMaxY;
				}
			}
			
			return new int[] {minX, minY, maxX, maxY};
		}
		
		return new int[] {0, 0, 0, 0};
	}
	
	
	@Override
	protected boolean hasMargin() {
		return false;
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
		return false;
	}

	/**
	 * Always returns exactly one item: the chosen answer's id and comment, or a skipped item with
	 * no answer id when nothing is checked.
	 */
	@Override
	public List<ResponseItem> getResponseItems() {
		ResponseItem item = new ResponseItem();
		item.setSubQuestionId(null);
		item.setValidationItemId(null);
		item.setOpenQuestionAnswer(null);
		
		item.setSurveyQuestionId(this.question.getId());
		Log.e(TAG, String.valueOf(this.question.getId()));
		int selectedIdx = getCheckedButtonIndex();
		if (selectedIdx != -1) {
			ClosedAnswer selectedCA = this.question.getClosedAnswers().get(selectedIdx);
			item.setClosedAnswerId(selectedCA.getId());
			addCommentToResponseItem(selectedCA, item);
		} else {
			item.setSkipped(true);
			item.setClosedAnswerId(null);
			addCommentToResponseItem(null, item);
		}
		return Arrays.asList(item);
	}

	@Override
	protected void performRestoreState(List<ResponseItem> responseItems) {
		// Acts only when exactly one item was saved, which is the shape getResponseItems produces;
		// the saved answer id is mapped back to its list index to check the matching button.
		if (responseItems.size() == 1) {
			ResponseItem item = responseItems.get(0);
			Integer selectedCAId = item.getClosedAnswerId();
			
			if (selectedCAId != null) {
				ClosedAnswer savedClosedAnswer = this.question.getClosedAnswerById(selectedCAId);
				
				if (savedClosedAnswer != null && this.buttons != null && !this.buttons.isEmpty()) {
					int savedSelectedIndex = this.question.getClosedAnswers().indexOf(savedClosedAnswer);
					this.buttons.get(savedSelectedIndex).setChecked(true);
				}
			}
			restoreComment(item);
		}
	}
	

	/**
	 * A required question passes when any button is checked and otherwise reports the answer as
	 * required; an optional question always passes.
	 */
	@Override
	public boolean validateAnswer() {
		if (this.question.isRequired()) {
			int zButtons = this.buttons.size();
			for (int buttonsIdx = 0; buttonsIdx < zButtons; buttonsIdx++) {
				Checkable btn = this.buttons.get(buttonsIdx);
				
				if (btn.isChecked()) {
					notifyAnswerSupplied(false);
					return true;
				}
			}

			notifyAnswerRequired();
			return false;
		}

		notifyAnswerSupplied(false);

		return true;
	}

	/**
	 * Returns the chosen answer's next section id, or -1 when nothing is checked or the answer has
	 * no next section.
	 */
	@Override
	public long getNextSectionIdFromBranching() {
		int index = getCheckedButtonIndex();
		if (index != -1) {
			ClosedAnswer selectedCA = this.question.getClosedAnswers().get(index);
			Long nextSectionId = selectedCA.getNextSectionId();
			return nextSectionId != null ? nextSectionId : -1L;
		} else {
			return -1L;
		}
	}


	/**
	 * Index of the first checked button, or -1; the click handler keeps at most one checked, and
	 * if several are checked the lowest index wins.
	 */
	private int getCheckedButtonIndex() {
		if (Utils.isNotEmpty(this.buttons) && this.buttons != null) {
			for (int i = 0, cnt = this.buttons.size(); i < cnt; ++i) {
				if (this.buttons.get(i).isChecked()) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Updates the question text, the answer labels and the layout mirroring for the new language;
	 * drawButtonsView already exists because init creates it.
	 */
	@Override
	public void setLanguage(Language language) {
		super.setLanguage(language);
		setTVQuestionText(language, this.question.isRequired());
		setAnswersText(language);
		this.drawButtonsView.setMirror(language.isRightToLeft());
	}
	
	/**
	 * Skipped for pure graphic questions; otherwise the view at index i gets the name of closed
	 * answer i in the new language.
	 */
	private void setAnswersText(Language language) {
		if (!this.question.isGUIGraphic()) {
			String answerFont = getAnswerFont();
			int zButtons = this.buttons.size();
	
			for (int i=0; i<zButtons; i++) {
				View v = (View) buttons.get(i);
				ViewUtils.setText(getContext(), v, language, answerFont,
					this.question.getClosedAnswers().get(i).getTranslationByLanguageId(language.getId()).getName(), Gravity.CENTER);
			}
		}
	}
	
	/**
	 * INVISIBLE keeps the comment's space in the layout while it is hidden.
	 */
	@Override
	protected int getCommentSelectedAnswerDefaultVisibility() {
		return View.INVISIBLE;
	}

	/**
	 * Saves the checked index, or -1 when none is checked, in a Bundle next to the superclass
	 * state.
	 */
	@Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        
        bundle.putInt(KEY_SIS_CHECKED_INDEX, getCheckedButtonIndex());
        
        return bundle;
    }

	@Override
    protected void onRestoreInstanceState(Parcelable state) {
		// isRestoringState() stays true for the whole restore, including the superclass part, and
		// is cleared at the end.
		setRestoringState(true);
		
    	if (state instanceof Bundle) {
    		Bundle bundle = (Bundle) state;
    		
    		int checkedIndex = bundle.getInt(KEY_SIS_CHECKED_INDEX);
    		if (checkedIndex != -1) {
    			List<Checkable> btns = this.buttons;
    			if (btns != null && !btns.isEmpty()) {
    				btns.get(checkedIndex).setChecked(true);
    			}
    		}

            // Only the inner superclass state is passed up; a state that is not a Bundle goes to
            // the superclass unchanged.
            state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
    	} else {
    		Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
    	}
        super.onRestoreInstanceState(state);
    
        setRestoringState(false);
    }

	/**
	 * Checks the default answer's button directly, so other buttons are not unchecked and no
	 * comment is opened; an index of -1 leaves everything unchanged.
	 */
	@Override
	protected void setDefaultAnswer(ClosedAnswer selectedCA) {
		int idx = this.question.getClosedAnswerIndex(selectedCA);
		if (idx != -1) {
			this.buttons.get(idx).setChecked(true);
		}
	}
	
	/**
	 * Registered only for image views in init; any check change switches the group's alpha mode
	 * on.
	 */
	@Override
	public void onCheckedChanged(Checkable checkable, boolean isChecked) {
		group.setChangeAlpha(true);
	}
}
