/*
 * Shows and hides a non-cancelable progress alert through two static calls that find it by the
 * fixed TAG in a FragmentManager. The message resource id goes through the arguments, and
 * DEFAULT_MESSAGE selects the standard progress text.
 */
package pl.selvario.echeckme.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.utils.Log;

public class ProgressDialog extends DialogFragment {
    private static final String TAG = ProgressDialog.class.getSimpleName();

    private static final String KEY_MESSAGE = "KEY_MESSAGE";
    /**
     * Sentinel for no custom text: showProgressDialog(fm, -1) or a missing arguments bundle both
     * show progress_dialog_message.
     */
    private static final int DEFAULT_MESSAGE = -1;
    private int message = DEFAULT_MESSAGE;

    private static ProgressDialog newInstance(int message) {
        final ProgressDialog dialog = new ProgressDialog();
        final Bundle args = new Bundle();
        args.putInt(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public static void showProgressDialog(final FragmentManager fragmentManager, final int message) {
        final ProgressDialog dialog = ProgressDialog.newInstance(message);
        // Set on the fragment as well as on the builder, because the fragment's flag is the one
        // applied to the dialog it creates.
        dialog.setCancelable(false);
        dialog.show(fragmentManager, TAG);
    }

    public static void hide(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            final Fragment fragment = fragmentManager.findFragmentByTag(TAG);
            if (fragment != null) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                // Allows hiding after the host has saved its state, where plain dismiss would
                // throw. A missing fragment or manager is only logged.
                dialogFragment.dismissAllowingStateLoss();
            } else {
                Log.e(TAG, "hide: fragment == null!");
            }
        } else {
            Log.e(TAG, "hide: fragmentManager == null!");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances made by showProgressDialog always carry arguments; without them the default
        // message stays.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            message = bundle.getInt(KEY_MESSAGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.myDialog);
        builder.setTitle(R.string.progress_dialog_title);
        if (message == DEFAULT_MESSAGE) {
            builder.setMessage(R.string.progress_dialog_message);
        } else {
            builder.setMessage(message);
        }
        builder.setCancelable(false);

        return builder.create();
    }
}
