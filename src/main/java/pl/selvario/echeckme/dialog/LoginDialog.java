/*
 * Shows a login dialog in one of two modes, chosen by the login type in the arguments: login plus
 * password, or a spaced PIN field whose completeness enables the login button. Pressing login
 * starts an AsyncLoginUser1 task with this dialog as its callback. On success the login is saved
 * to shared preferences, a LoginDialogListener receives the response and the caller's action type,
 * and the dialog closes. onCreateDialog must read the login type before onCreateView branches on
 * it, and the DialogFragment lifecycle ensures this by calling onCreateDialog first.
 */
package pl.selvario.echeckme.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncLoginUser1;
import pl.selvario.echeckme.components.BucketedTextChangeListener;
import pl.selvario.echeckme.components.SpacedEditText;
import pl.selvario.echeckme.network.isee_client.response.LoginUser1Response;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestVoucher;
import pl.selvario.echeckme.utils.ImeHelper;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class LoginDialog extends DialogFragment implements AsyncLoginUser1.AsyncLoginUser1Callback {
    public static final String TAG = LoginDialog.class.getSimpleName();

    /**
     * Argument keys; the dialog never acts on the action type itself but hands it back unchanged
     * to the listener in onLogin.
     */
    private static final String KEY_EXTRA_ACTION_TYPE = "KEY_EXTRA_ACTION_TYPE";
    private static final String KEY_EXTRA_LOGIN_TYPE = "KEY_EXTRA_LOGIN_TYPE";

    public static final int LOGIN_TYPE_PASSWORD = 1;
    public static final int LOGIN_TYPE_PIN = 2;

    /**
     * Read from the arguments in onCreateDialog. Any value other than the two constants leaves the
     * layout's default visibilities and makes the login button do nothing.
     */
    private int loginType;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    @BindView(R.id.btCancel)
    Button btCancel;
    @BindView(R.id.btLogin)
    Button btLogin;

    @BindView(R.id.etLogin)
    EditText etLogin;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etPin)
    SpacedEditText etPin;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;

    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * Set through newInstance or setCallback. As a plain field it is lost when the fragment is
     * recreated, which is why onLoginUserSuccess falls back to the parent fragment or activity.
     */
    LoginDialogListener callback;
    private LoyaltyGuestVoucher voucher;

    public static LoginDialog newInstance(final LoginDialogListener listener, final int actionType, final int loginType) {
        final LoginDialog dialog = new LoginDialog();
        final Bundle args = new Bundle();
        args.putInt(KEY_EXTRA_ACTION_TYPE, actionType);
        args.putInt(KEY_EXTRA_LOGIN_TYPE, loginType);
        dialog.setArguments(args);
        dialog.setCallback(listener);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns off Back and outside-touch dismissal, so the dialog closes only through Cancel or
        // a successful login.
        setCancelable(false);

        final View view = inflater.inflate(R.layout.login_dialog, container, false);
        ButterKnife.bind(this, view);

        if (loginType == LOGIN_TYPE_PASSWORD) {
            etLogin.setVisibility(View.VISIBLE);
            etPin.setVisibility(View.GONE);
        } else if (loginType == LOGIN_TYPE_PIN) {
            etLogin.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);

            clearCode();

            // The change callback toggles btLogin, so the button stays disabled until the listener
            // reports the code as complete.
            etPin.addTextChangedListener(new BucketedTextChangeListener(etPin,4, "-", createBucketOnEditCallback(btLogin)));

            ImeHelper.setImeOnDoneListener(etPin, new ImeHelper.DonePressedListener() {
                @Override
                public void onDonePressed() {
                }
            });
        }

        btLogin.setOnClickListener(btLoginClickListener);
        btCancel.setOnClickListener(btCancelClickListener);

        // Prefills the login saved by the last successful login; in PIN mode the field is filled
        // even though it is hidden.
        String login = SharedPrefsUtils.readTaskLogin(getContext());
        if (login != null) {
            etLogin.setText(login);
        }

        return view;
    }

    public void setCallback(LoginDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onLoginUserPreExcute() {

    }

    @Override
    public void onLoginUserCancelled() {

    }

    @Override
    public void onLoginUserError(Exception e) {
        // Only a toast is shown; the dialog stays open with its fields intact so the user can
        // press login again.
        Toast.makeText(getContext(), R.string.error_connection_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginUserSuccess(LoginUser1Response response, String login, String password, boolean noCard) {
        // Skipped entirely if the dialog is no longer attached when the task finishes: nothing is
        // saved, no listener is notified and dismiss is not called.
        if (getContext() != null) {
            SharedPrefsUtils.saveTaskLogin(getContext(), login);

            // Lookup order is the explicit callback, then the parent fragment, then the hosting
            // activity. If none implements the interface, the login is still saved and the dialog
            // still closes.
            LoginDialogListener listener = callback;
            if (listener == null && getParentFragment() instanceof LoginDialogListener) {
                listener = (LoginDialogListener) getParentFragment();
            } else if (listener == null && getActivity() instanceof LoginDialogListener) {
                listener = (LoginDialogListener) getActivity();
            }
            if (listener != null) {
                // Passes the login returned by the server, not the typed text, together with the
                // action type given to newInstance.
                listener.onLogin(response, response.getLogin(), getArguments().getInt(KEY_EXTRA_ACTION_TYPE));
            }

            dismiss();
        }
    }

    public void clearCode() {
        // Placeholder for the four PIN digits
        etPin.setText("----");
    }

    private BucketedTextChangeListener.ContentChangeCallback createBucketOnEditCallback(
            final Button button) {
        return new BucketedTextChangeListener.ContentChangeCallback() {
            @Override
            public void whileComplete() {
                button.setEnabled(true);
            }

            @Override
            public void whileIncomplete() {
                button.setEnabled(false);
            }
        };
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        loginType = getArguments().getInt(KEY_EXTRA_LOGIN_TYPE);

        if (loginType == LOGIN_TYPE_PASSWORD) {
            dialog.setTitle(R.string.dialog_login_title);
        } else if (loginType == LOGIN_TYPE_PIN) {
            dialog.setTitle(R.string.dialog_login_pin_title);
        }
        return dialog;
    }

    View.OnClickListener btCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    View.OnClickListener btLoginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (loginType == LOGIN_TYPE_PASSWORD) {
                final AsyncLoginUser1 asyncLoginUser1 = new AsyncLoginUser1(getContext(),
                        etLogin.getText().toString(),
                        etPassword.getText().toString(),
                        LoginDialog.this);
                asyncLoginUser1.execute();
            } else if (loginType == LOGIN_TYPE_PIN) {
                // PIN mode sends no login and passes the PIN, without its separators, in the
                // password position.
                final AsyncLoginUser1 asyncLoginUser1 = new AsyncLoginUser1(getContext(), null, etPin.getUnspacedText().toString(), LoginDialog.this);
                asyncLoginUser1.execute();
            }
        }
    };

    public interface LoginDialogListener {
        void onLogin(LoginUser1Response loginResponse, String login, int actionType);
    }
}
