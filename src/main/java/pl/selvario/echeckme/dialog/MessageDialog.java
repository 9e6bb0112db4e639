/*
 * Shows an alert with a caller-given message resource and OK and Cancel buttons, and reports the
 * choice to the hosting activity. The message id travels in the arguments and is saved again in
 * onSaveInstanceState. onAttach requires the activity to implement MessageDialogCallback, and
 * onDetach drops the reference. The buttons call dismiss, which does not trigger onCancel, so each
 * button press reaches the callback once, while Back goes through onCancel.
 */
package pl.selvario.echeckme.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import pl.selvario.echeckme.R;

public class MessageDialog extends DialogFragment {
    private static final String TAG = MessageDialog.class.getSimpleName();

    private static final String KEY_MESSAGE = "KEY_MESSAGE";

    private int message;

    private MessageDialogCallback callback;

    public interface MessageDialogCallback {
        void onOkSelected();
        void onCancelSelected();
    }

    /**
     * Private, so callers go through showMessageDialog, which shows the dialog under TAG.
     */
    private static MessageDialog newInstance(int message) {
        final MessageDialog dialog = new MessageDialog();
        final Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public static void showMessageDialog(final FragmentManager fragmentManager, final int message) {
        final MessageDialog dialog = MessageDialog.newInstance(message);
        dialog.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation reads the string resource id from the arguments; after recreation it
        // comes from the state saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            message = getArguments().getInt(KEY_MESSAGE);
        } else {
            message = savedInstanceState.getInt(KEY_MESSAGE);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setTitle(R.string.dialog_message_title);
        // Cancel sits in the neutral slot, and its click is reported through the same
        // onCancelSelected as a Back press.
        builder.setNeutralButton(R.string.btn_cancel, onCancelListener);
        builder.setPositiveButton(R.string.btn_ok, positiveButtonOnClickListener);

        return builder.create();
    }

    private DialogInterface.OnClickListener positiveButtonOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismisses before notifying, the reverse of the Cancel button's order.
            MessageDialog.this.dismiss();
            callback.onOkSelected();
        }
    };

    private DialogInterface.OnClickListener onCancelListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            callback.onCancelSelected();
            MessageDialog.this.dismiss();
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_MESSAGE, message);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, on attach, with its own
            // message rather than later on a click.
            callback = (MessageDialogCallback) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException("Activity musi implementowa\u0107 interfejs MessageDialogCallback!");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back still closes it (the DialogFragment stays cancelable), which counts as cancel.
        super.onCancel(dialog);
        callback.onCancelSelected();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }
}
