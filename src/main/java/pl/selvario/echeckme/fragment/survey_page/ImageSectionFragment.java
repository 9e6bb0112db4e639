/*
 * Builds a survey page that shows a single picture for a section and takes no answers. The static
 * factory stores the page's inputs as fragment arguments. onCreateView inflates a styled layout,
 * sets the section title and adds the picture to a centred container before the shared page setup
 * and styling run. The picture is read from the app's private files directory. The remaining
 * overrides keep the page inert: it hides the keyboard when shown, reports no results, always
 * validates and names no next section.
 */
package pl.selvario.echeckme.fragment.survey_page;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SystemUtils;

public class ImageSectionFragment extends SurveyPagerFragment{

	private String TAG = ImageSectionFragment.class.getSimpleName();

	private LinearLayout linearLayoutContainer;

	/**
	 * Every argument goes into a Bundle under a fixed string key, and fragment arguments survive
	 * recreation by the framework, so the page is rebuilt with the same values. The style list is
	 * copied into an ArrayList because putParcelableArrayList accepts only that type.
	 */
	public static SurveyPagerFragment newInstance(Section section, Language language, List<SurveyStyle> surveyStyles, int pageIndex, SocialMedia media, boolean isLastPage, boolean isAfterStartPage, int workingSpaceWidth, int workingSpaceHeight, ResponseObject responseObject, int showHomeBtn, SurveyLanguage surveyLanguage, boolean isMultipleSurvey) {
		ImageSectionFragment pageFragment = new ImageSectionFragment();
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_PAGE_INDEX", pageIndex);
		arguments.putParcelable("KEY_SECTION", section);
		arguments.putParcelable("KEY_LANGUAGE", language);
		arguments.putParcelable("KEY_SURVEY_LANGUAGE",surveyLanguage);
		arguments.putBoolean("KEY_IS_LAST_PAGE", isLastPage);
		arguments.putParcelable("KEY_SOCIAL_MEDIA", media);
		arguments.putInt("KEY_WORKING_SPACE_WIDTH", workingSpaceWidth);
		arguments.putInt("KEY_WORKING_SPACE_HEIGHT", workingSpaceHeight);
		arguments.putBoolean("KEY_IS_AFTER_START_PAGE",isAfterStartPage);
		arguments.putParcelableArrayList("KEY_SURVEY_STYLES", new ArrayList<SurveyStyle>(surveyStyles));
		arguments.putParcelable("KEY_RESPONSE_OBJECT", responseObject);
		arguments.putInt("KEY_SHOW_HOME_BTN", showHomeBtn);
		arguments.putBoolean("KEY_MULTIPLE_SURVEY", isMultipleSurvey);

		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SurveyStyle style = getSurveyStyle();
		// The layout resource depends on the current survey style. With a null root the inflated
		// view is not attached here; the fragment framework attaches the view this method returns.
		LinearLayout view = (LinearLayout) inflater.inflate(getLayoutToInflate(style), null);
		linearLayoutContainer = (LinearLayout) view.findViewById(R.id.linearLayoutContainer);
        linearLayoutContainer.setGravity(Gravity.CENTER);

		TextView tvSectionName = (TextView) view.findViewById(R.id.tvSectionName);
		setTVSectionText(tvSectionName, style);

		// The picture is added before onViewCreated receives the container, so it comes ahead of
		// any views appended by that call.
		loadPicture();

		onViewCreated(linearLayoutContainer, true);
		setStyles(linearLayoutContainer, tvSectionName, workingSpaceHeight);

		return view;
	}
	private void loadPicture() {
		// The before-file name wins whenever the section has one, otherwise the after-file name is
		// used; an empty or null result means no picture is shown.
		String fileName = section.hasBeforeFileName()?section.getBeforeFileName():section.getAfterFileName();
		if(StringUtils.isNotEmpty(fileName)) {
			File file = new File(getActivity().getFilesDir() + "/" + fileName);
			// A missing file is skipped silently, leaving the container without an image view.
			if (file.exists()) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ImageView iv = new ImageView(getActivity());
				iv.setLayoutParams(params);
				// Wrap-content size with FIT_CENTER and adjusted view bounds keeps the picture's
				// aspect ratio when the container limits its size.
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				iv.setAdjustViewBounds(true);
				// GIFs are decoded into an animated drawable; other formats go straight to AQuery.
				if (pl.selvario.echeckme.utils.StringUtils.isGif(fileName)) {
					try {
						GifDrawable gifFromFile = new GifDrawable(file);
						iv.setImageDrawable(gifFromFile);
					} catch (IOException e) {
						// After a read failure the image view is still added below, just without a
						// drawable.
						Log.e(TAG, e.getMessage(), e);
					} catch (OutOfMemoryError e) {
						// When the animated decode runs out of memory, the file falls back to the
						// same AQuery load used for non-GIF files.
						Log.e(TAG, e.getMessage(), e);
						AQuery aq = new AQuery(iv);
						aq.image(file, false, 0, null);
					}
				} else {
					AQuery aq = new AQuery(iv);
					// The false and 0 arguments turn off AQuery's memory cache and ask for no
					// target width.
					aq.image(file, false, 0, null);
				}
				linearLayoutContainer.addView(iv);
			}
		}
	}

    @Override
    protected String getPhotoToPost() {
        return null;
    }

    @Override
    protected boolean shouldRoundButtons() {
        return false;
    }

    @Override
    protected String getPostContent() {
        return null;
    }

    @Override
    protected boolean usesFacebook() {return false;}

    @Override
    protected boolean usesTwitter() {
        return false;
    }

    @Override
	public void onFragmentShown() {
		SystemUtils.hideKeyboard(getActivity(), getView());
		onKeyboardHidden();
	}
	
	@Override
	public void onKeyboardHidden() {}

	@Override
	public void setLanguage(Language language) {
		this.language = language;
		onLanguageSet();
	}

	@Override
	public List<ResponseItem> getPageResults() {
		return Collections.emptyList();
	}

	@Override
	public boolean validateAnswer() {
		return true;
	}

	@Override
	public void onAnswerSupplied() {}

	@Override
	public boolean notifyAboutAnswerSupplied() {
		return false;
	}

	@Override
	public void loadPhoto(String filepath, boolean isLandsCape) {

	}

	@Override
	public void hideGUIElements() {

	}

	@Override
	public void focusOnNextView(AnswerViewTV answerViewTV) {

	}

	@Override
	public long getNextSectionId() {
		// -1 here names no next section.
		return -1;
	}
}
