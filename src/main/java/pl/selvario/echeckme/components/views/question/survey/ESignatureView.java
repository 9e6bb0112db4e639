/*
 * Shows a tappable image slot for a signature question and turns it into one response item that
 * names a signature file. Tapping an empty slot asks the ESignatureViewCallback to open the
 * signature editor, with this view as the receiver. Tapping a filled slot first offers a menu to
 * redraw or to clear. The editor returns the drawn bitmap through onSaveSignature. Whether the
 * image view holds a drawable is the only "answered" flag, and isAnswerSupplied, getResponseItems
 * and onSaveInstanceState all read it. Both saved answers and saved instance state reload the
 * image by imageName from the app's files directory.
 */
package pl.selvario.echeckme.components.views.question.survey;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseItemFile;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.dialog.ESignatureDialog;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.StringUtils;

public class ESignatureView extends AnswerViewTV implements ESignatureDialog.ESignatureDialogCallback {

	private final static String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
	private final static String KEY_SIS_IMAGE_NAME = "KEY_SIS_IMAGE_NAME";

	private static final String TAG = ESignatureView.class.getSimpleName();
	private ImageView ivSignature;
	/**
	 * File name of the signature in the app's private files directory. It is built from the app
	 * name and the question's photo id, and it is replaced by the stored name when state is
	 * restored.
	 */
	private String imageName;
	private final ESignatureViewCallback signatureCallback;

	public ESignatureView(Context context, SurveyQuestion question, StyleQuestion styleQuestory, int workingSpaceWidth, int workingHeight, Language language, boolean landscape, AnswerViewTVCallback callback, ESignatureViewCallback signatureCallback, String appName) {
		super(context, question, styleQuestory, workingSpaceWidth, workingHeight, language, landscape, callback);
		this.signatureCallback = signatureCallback;
		// The name is computed before init, so the click handler already has a file name to pass
		// to the editor.
		imageName = StringUtils.getPhotoName(appName, "signature", this.question.getPhotoId());
		init(context);
		setTVQuestionText(language, this.question.isRequired());
	}

	private void init(Context context) {
		LinearLayout ll = (LinearLayout) View.inflate(context, R.layout.esignature_view, null);
		ivSignature = (ImageView) ll.findViewById(R.id.ivSignature);

		ivSignature.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A drawable already shown means a signature exists, so the user picks an action
				// instead of going straight to the editor.
				if (isAnswerSupplied()) {

					final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
					builder.setItems(R.array.signature_menu, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

							// Index 0 is the first entry of the signature_menu array and reopens
							// the editor with the same file name. Index 1 clears the image and
							// deletes the stored file, so the question counts as unanswered
							// afterwards.
							switch (i) {
								case 0:
									signatureCallback.onOpenSignatureView(ESignatureView.this, imageName);
									break;
								case 1:
									// Clearing the drawable is what makes isAnswerSupplied return
									// false; deleting the file alone would not.
									ivSignature.setImageDrawable(null);
									getContext().deleteFile(imageName);
									break;
							}
						}
					});
					builder.create().show();
				} else {
					signatureCallback.onOpenSignatureView(ESignatureView.this, imageName);
				}
			}
		});

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		addToLinearLayout(ll, lp);
	}

	@Override
	protected void setDefaultAnswer(ClosedAnswer defaultAnswer) {

	}

	@Override
	public boolean isAnswerSupplied() {
		// The answer lives only in the image view and no separate flag is kept, so anything that
		// sets or clears its drawable changes the answer.
		return ivSignature.getDrawable() != null;
	}

	@Override
	public boolean validateAnswer() {
		// No content rules are checked here; an empty slot is reported as skipped by
		// getResponseItems instead.
		return true;
	}

	@Override
	protected int getCommentSelectedAnswerDefaultVisibility() {
		return View.VISIBLE;
	}

	@Override
	protected void performRestoreState(List<ResponseItem> state) {

		// Restores only when exactly one response item came back and it carries at least one file.
		// The first file's name becomes the current name, so a later save reports the same file.
		// Empty or multi-item lists leave the view untouched.
		if (state.size() == 1 && state.get(0).getResponseItemFiles().size() > 0) {
			imageName = state.get(0).getResponseItemFiles().get(0).getFileName();

			AQuery aq = new AQuery(getContext());
			// AQuery loads the file into the image view; once the drawable is set, the question
			// counts as answered.
			aq.id(ivSignature).image(new File(getContext().getFilesDir() + "/" + state.get(0).getResponseItemFiles().get(0).getFileName()), 0);
		}
	}

	@Override
	public List<ResponseItem> getResponseItems() {
		// Builds a single item for this question with no sub-question, closed answer, validation
		// item or open text; only the skipped flag and the file list vary.
		ResponseItem ri = new ResponseItem();
		ri.setSubQuestionId(null);
		ri.setClosedAnswerId(null);
		ri.setValidationItemId(null);
		ri.setOpenQuestionAnswer(null);
		ri.setSurveyQuestionId(question.getId());
		Log.e(TAG, String.valueOf(question.getId()));

		// Example: after a signature is drawn, the item has skipped=false and one file named
		// imageName. With an empty slot, it has skipped=true and no file list is set.
		if (isAnswerSupplied()) {
			List<ResponseItemFile> responseItemFiles = new ArrayList<>();
			ResponseItemFile responseItemFile = new ResponseItemFile();
			responseItemFile.setFileName(imageName);
			responseItemFiles.add(responseItemFile);

			ri.setSkipped(false);
			ri.setResponseItemFiles(responseItemFiles);
		} else {
			ri.setSkipped(true);
		}

		return Arrays.asList(ri);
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

	@Override
	public long getNextSectionIdFromBranching() {
		return -1;
	}

	@Override
	public void onSaveSignature(Bitmap bitmap) {
		// Called by the signature editor. The bitmap is only shown here; this view writes no file
		// itself.
		ivSignature.setImageBitmap(bitmap);
	}

	@Override
	protected Parcelable onSaveInstanceState() {

		// Wraps the parent's state in a Bundle so the image name can travel with it under its own
		// key.
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());

		// The name is stored only while a signature is shown, so a restore that finds no key
		// leaves the slot empty.
		if (ivSignature.getDrawable() != null) {
			bundle.putString(KEY_SIS_IMAGE_NAME, imageName);
		}

		return bundle;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The restoring flag is raised around the whole restore, including the parent's, and
		// dropped afterwards.
		setRestoringState(true);

		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			String imageName = bundle.getString(KEY_SIS_IMAGE_NAME);
			if (imageName != null) {
				this.imageName = imageName;
				AQuery aq = new AQuery(getContext());
				aq.id(ivSignature).image(new File(getContext().getFilesDir() + "/" + imageName), 0);
			}

			// The parent must get back the state it saved, not the wrapping Bundle.
			state = bundle.getParcelable(KEY_SIS_SUPER_STATE);
		} else {
			// State that is not a Bundle is passed to the parent unchanged.
			Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
		}

		super.onRestoreInstanceState(state);
		setRestoringState(false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.v(TAG, "size changed width:" + w + " height:" + h);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.v(TAG, "width:" + getWidth() + " height:" + getHeight());
	}
}
