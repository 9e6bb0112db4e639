/*
 * Shows an error alert whose text is a resource id, with retry and cancel buttons. The id is
 * passed in the arguments and carried across recreation through saved state. The retry callback is
 * held only in a field, so a recreated dialog has none, and retry then just closes it.
 */
package pl.selvario.echeckme.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import pl.selvario.echeckme.R;

public class EBillDialog extends DialogFragment {

	private static final String TAG = MessageDialog.class.getSimpleName();

	private static final String KEY_MESSAGE = "KEY_MESSAGE";

	private eBillDialogCallback callback;

	private int message;

	private static EBillDialog newInstance(int message) {
		EBillDialog dialog = new EBillDialog();
		Bundle args = new Bundle();
		args.putInt(KEY_MESSAGE, message);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * The int must be a string resource id, since it reaches AlertDialog.Builder.setMessage(int).
	 */
	public static void showMessageDialog(FragmentManager fragmentManager, int message, eBillDialogCallback callback) {
		EBillDialog dialog = newInstance(message);
		dialog.setCallback(callback);
		dialog.show(fragmentManager, TAG);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation the value comes from the arguments; after recreation, the value saved
		// in onSaveInstanceState is used.
		if (savedInstanceState == null) {
			message = getArguments().getInt(KEY_MESSAGE);
		} else {
			message = savedInstanceState.getInt(KEY_MESSAGE);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setTitle(R.string.error);
		builder.setNeutralButton(R.string.btn_cancel, onCancelListener);
		builder.setPositiveButton(R.string.btn_retry, positiveButtonOnClickListener);

		return builder.create();
	}

	private DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			// Dismisses first, then asks the callback to retry, but only if one is still set.
			dismiss();
			if (callback != null) {
				callback.onRetry();
			}
		}
	};

	private DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialogInterface, int i) {
			dismiss();
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_MESSAGE, message);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropping the callback on detach stops the dialog from holding its host or calling it
		// afterwards.
		callback = null;
	}

	public void setCallback(eBillDialogCallback callback) {
		this.callback = callback;
	}

	public interface eBillDialogCallback {
		public void onRetry();
	}
}
