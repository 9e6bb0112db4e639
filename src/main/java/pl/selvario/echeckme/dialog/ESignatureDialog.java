/*
 * Lets the user draw a signature on a SignaturePad. Save stores it as a JPEG through
 * AsyncSavePhoto and hands the drawn bitmap to the callback. The callback travels only in a field
 * set by newInstance, while the file name goes in the arguments. Clear wipes the pad, and cancel
 * closes the dialog without saving.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncSavePhoto;

public class ESignatureDialog extends DialogFragment {

	public static final String TAG = ESignatureDialog.class.getSimpleName();

	private static final String KEY_NAME = "KEY_NAME";

	private SignaturePad signature;

	private Button btCancel;
	private Button btSave;
	private Button btClear;

	private ESignatureDialogCallback callback;

	/**
	 * The callback is not part of the arguments, so only instances made by this factory receive
	 * it.
	 */
	public static ESignatureDialog newInstance(ESignatureDialogCallback callback, String name) {
		ESignatureDialog eSignatureDialog = new ESignatureDialog();
		eSignatureDialog.setCallback(callback);
		Bundle args = new Bundle();
		args.putString(KEY_NAME, name);
		eSignatureDialog.setArguments(args);
		return eSignatureDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made again by the system (e.g. after a rotation) the dialog has no callback, so no
		// question to hand a signature to: it closes, and a tap on the question opens a new one.
		if (callback == null) {
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Dialog alertDialog = new Dialog(getActivity());
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A touch outside the dialog does not close it, so a stray tap cannot discard a half-drawn
		// signature.
		alertDialog.setCanceledOnTouchOutside(false);

		// A transparent window background leaves only the inflated layout visible.
		alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_esignature, null);

		signature = (SignaturePad) view.findViewById(R.id.signature);

		btCancel = (Button) view.findViewById(R.id.btCancel);
		btCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btSave = (Button) view.findViewById(R.id.btSave);
		btSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The bitmap is captured once, and the same object is compressed here and later
				// handed to the callback.
				final Bitmap bitmap = signature.getSignatureBitmap();
				final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				// Quality 100 is the highest JPEG setting. The whole encoded image is held in
				// memory as a byte array before it is handed to AsyncSavePhoto.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
				new AsyncSavePhoto(getActivity(), bytes.toByteArray(), null, new AsyncSavePhoto.AsyncSavePhotoCallback() {
					@Override
					public void onAsyncSavePhotoPreExecute() {}
					@Override
					public void onAsyncSavePhotoError(Exception exception) {
						exception.printStackTrace();
					}
					@Override
					public void onAsyncSavePhotoSuccess(String result) {
						// Dismisses only on success. On an error the dialog stays open and the
						// exception is only printed. A dialog its activity dropped meanwhile (made
						// again) answers no one; one whose activity has stopped still closes.
						if (!isAdded()) {
							return;
						}
						// The callback receives the in-memory bitmap; the result string from the
						// save is not used.
						callback.onSaveSignature(bitmap);
						dismissAllowingStateLoss();
					}
				}, 0, getArguments().getString(KEY_NAME)).execute();
			}
		});
		btClear = (Button) view.findViewById(R.id.btClear);
		btClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Wipes only the pad; nothing saved earlier is touched.
				signature.clear();
			}
		});

		alertDialog.setContentView(view);
		alertDialog.show();

		return alertDialog;
	}

	public void setCallback(ESignatureDialogCallback callback) {
		this.callback = callback;
	}

	public interface ESignatureDialogCallback {
		public void onSaveSignature(Bitmap signatureBitmap);
	}
}
