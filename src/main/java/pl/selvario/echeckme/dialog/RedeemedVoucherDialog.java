/*
 * Shows one voucher as a coloured card with its logo, code, value and used date, and lets the user
 * enter a check id and value to send a manager acceptance through
 * AsyncSetVoucherManagerAcceptance. The voucher arrives wrapped with Parceler in the arguments and
 * is unwrapped in onCreate, before onCreateView reads it. The dialog is the task's callback:
 * pre-execute swaps the button row for a progress area, and error, cancel and success bring the
 * buttons back with a message. Vouchers already accepted by a manager open read-only, and a
 * VoucherDialogListener passed to getInstance hears each acceptance response.
 */
package pl.selvario.echeckme.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncSetVoucherManagerAcceptance;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherManagerAcceptanceResponse;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.Voucher;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

public class RedeemedVoucherDialog  extends DialogFragment implements AsyncSetVoucherManagerAcceptance.AsyncSetVoucherManagerAcceptanceCallback {
    public static final String TAG = VoucherDialog.class.getSimpleName();

    private static final String KEY_EXTRA_VOUCHER = "KEY_EXTRA_VOUCHER";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";


    @BindView(R.id.rlBackground)
    RelativeLayout rlBackground;
    @BindView(R.id.llVoucher)
    LinearLayout llVoucher;
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.pb)
    ProgressBar pb;

    @BindView(R.id.tvVoucherName)
    TextView tvVoucherName;
    @BindView(R.id.tvVoucherDescription)
    TextView tvVoucherDescription;
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;

    @BindView(R.id.btCancel)
    Button btCancel;

    @BindView(R.id.etCheckId)
    EditText etCheckId;
    @BindView(R.id.etCheckValue)
    EditText etCheckValue;
    @BindView(R.id.btAddToPos)
    Button btAddToPos;

    @BindView(R.id.ivThumb)
    ImageView ivThumb;

    /**
     * Plain field, not kept in the arguments, so it is null after the fragment is recreated.
     */
    VoucherDialogListener callback;
    /**
     * Set when the server reports success.
     */
    private boolean reedemed;
    private Voucher voucher;

    public static RedeemedVoucherDialog getInstance(Voucher voucher, VoucherDialogListener callback) {
        RedeemedVoucherDialog dialog = new RedeemedVoucherDialog();
        final Bundle args = new Bundle();
        args.putParcelable(RedeemedVoucherDialog.KEY_EXTRA_VOUCHER, Parcels.wrap(voucher));
        dialog.setArguments(args);
        dialog.setCallback(callback);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments survive recreation, so the voucher is restored here without any saved-state
        // handling.
        voucher = Parcels.unwrap(getArguments().getParcelable(KEY_EXTRA_VOUCHER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title is removed before inflating, because window features must be requested before
        // content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        final View view = inflater.inflate(R.layout.redeemed_voucher_dialog, container, false);
        ButterKnife.bind(this, view);

        tvVoucherName.setText(voucher.getName());
        tvVoucherDescription.setText(voucher.getDescription());
        tvFullName.setText(voucher.getFullName());
        tvCode.setText(getString(R.string.code) + ": " + voucher.getCode());
        // The value is shown with two decimals in the default locale under a fixed label; for
        // example, a value of 15 shows Discount over 15.00, or 15,00 in a comma-decimal locale.
        tvDiscount.setText(String.format(Locale.getDefault(), "%s\n%.2f", "Discount", voucher.getValue()));

        // Without a logo file name, the bundled placeholder is loaded and tinted grey. Otherwise
        // the image address is the saved host joined with the download path, with the file name as
        // the query parameter.
        if (voucher.getLogoFileName() == null) {
            Glide.with(getContext())
                    .load(R.drawable.voucher_placeholder)
                    .into(ivThumb);
            ivThumb.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey));
        } else {
            final String url = SharedPrefsUtils.readHost(getContext()) + "/FileDownload.ashx/?name=" + voucher.getLogoFileName();
            Glide.with(getContext())
                    .load(url)
                    .into(ivThumb);
        }

        // An already accepted voucher is shown read-only
        if (voucher.isAcceptedByManager) {
            btAddToPos.setVisibility(View.GONE);
            etCheckId.setEnabled(false);
            // The order number is copied only when present, so a null leaves the field as laid
            // out.
            if (voucher.getOrderNo() != null) {
                etCheckId.setText(voucher.getOrderNo());
            }
            etCheckValue.setEnabled(false);
            etCheckValue.setText(String.format(Locale.getDefault(), "%.2f", voucher.getCheckValue()));
            // Only the close button remains, relabeled OK.
            btCancel.setText(R.string.btn_ok);
        }

        // The used date is parsed with DATE_FORMAT and shown in tvExpirationDate in the device's
        // short date format. Text that does not match the pattern is logged, and the field keeps
        // its layout text.
        if (voucher.getUsedDate() != null) {
            try {
                final Date date = new SimpleDateFormat(DATE_FORMAT).parse(voucher.getUsedDate());
                DateFormat df = android.text.format.DateFormat.getDateFormat(getContext());
                final String outputDate = df.format(date);

                tvExpirationDate.setText(outputDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        btAddToPos.setOnClickListener(btAddToPosClickListener);
        btCancel.setOnClickListener(btCancelClickListener);

        // The background and the three text colours come from the voucher, so each card follows
        // that voucher's own styling.
        rlBackground.setBackgroundColor(voucher.getBackgroundColorForLayout());

        tvVoucherName.setTextColor(voucher.getFontColorForLayout());
        tvVoucherDescription.setTextColor(voucher.getFontColorForLayout());
        tvDiscount.setTextColor(voucher.getFontColorForLayout());

        return view;
    }

    public void setCallback(VoucherDialogListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAsyncSetVoucherManagerAcceptancePreExecute() {
        // Hides the buttons so the request cannot be sent again while it runs, and shows the
        // spinner with the progress text.
        pb.setVisibility(View.VISIBLE);
        rlButtons.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.progress_dialog_message);
    }

    @Override
    public void onAsyncSetVoucherManagerAcceptanceCancelled() {
        // Restores the buttons. The progress area is hidden here, unlike on error and success,
        // where it stays visible to show the message.
        rlProgress.setVisibility(View.GONE);
        rlButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncSetVoucherManagerAcceptanceError(Exception e) {
        // The spinner is hidden but the progress area is kept, now showing the error. The buttons
        // return, including Add to POS, so the request can be retried.
        pb.setVisibility(View.GONE);
        tvMessage.setText(R.string.error_connection_error);
        rlButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncSetVoucherManagerAcceptanceSuccess(SetVoucherManagerAcceptanceResponse response) {
        // Maps the numeric status to StatusId. Only SUCCESS marks the voucher redeemed and
        // relabels Cancel to OK; any other status shows that status's own message.
        final SetVoucherStatusResponse.StatusId statusId = SetVoucherStatusResponse.StatusId.getStatusIdByCode(response.getStatusId());
        if (statusId == SetVoucherStatusResponse.StatusId.SUCCESS) {
            tvMessage.setText(R.string.voucher_accepted);
            btCancel.setText("OK");

            reedemed = true;
        } else {
            tvMessage.setText(statusId.getMessage(tvMessage.getContext()));
        }

        // Add to POS is hidden whatever the status, so Cancel is laid out again, centred on its
        // own in the button row.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        btCancel.setLayoutParams(layoutParams);

        pb.setVisibility(View.GONE);
        rlButtons.setVisibility(View.VISIBLE);

        btAddToPos.setVisibility(View.GONE);

        // The listener is called after every response, whatever the status, when one is set.
        if (callback != null) {
            callback.onRedeemedVoucher(voucher);
        }
    }

    View.OnClickListener btCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    View.OnClickListener btAddToPosClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Text that is not a number sends 0. A ',' separator is read as '.':
            // "12.50" and "12,50" both give 12.5.
            double checkValue = 0;
            try {
                checkValue = Double.parseDouble(etCheckValue.getText().toString().replace(',', '.'));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Sends the voucher id, the check id exactly as typed and the parsed value; this
            // dialog receives the task's progress and result callbacks.
            final AsyncSetVoucherManagerAcceptance asyncSetVoucherManagerAcceptance = new AsyncSetVoucherManagerAcceptance(getContext(),
                    voucher.getId(),
                    etCheckId.getText().toString(),
                    checkValue,
                    RedeemedVoucherDialog.this);
            asyncSetVoucherManagerAcceptance.execute();
        }
    };

    /**
     * Notified after each acceptance response with the voucher this dialog was opened for.
     */
    public interface VoucherDialogListener {
        void onRedeemedVoucher(Voucher voucher);
    }
}
