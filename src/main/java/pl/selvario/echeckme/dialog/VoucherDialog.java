package pl.selvario.echeckme.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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

import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncSetVoucherStatus;
import pl.selvario.echeckme.network.isee_client.response.LoyaltyGuestVoucher;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.VoucherDetails;
import pl.selvario.echeckme.utils.SharedPrefsUtils;

/**
 * VoucherDialog
 * handles the user voucher in the voucher dialog view
 */
public class VoucherDialog extends DialogFragment implements AsyncSetVoucherStatus.AsyncSetVoucherInfoCallback {

    /**
     * TAG holds the class TAG for logging
     */
    public static final String TAG = VoucherDialog.class.getSimpleName();
    /**
     * DATE_FORMAT is the format of the voucher expiration date
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * ivThumb holds the thumbnail of the voucher
     */
    @BindView(R.id.ivThumb)
    ImageView ivThumb;

    /**
     * btCancel holds pointer to the cancel Button in the voucher dialog view
     */
    @BindView(R.id.btCancel)
    Button btCancel;

    /**
     * btRedeem holds pointer to the redeem Button in the voucher dialog view
     */
    @BindView(R.id.btRedeem)
    Button btRedeem;

    /**
     * tvVoucherDescription holds pointer to the description text view in the voucher dialog view
     */
    @BindView(R.id.tvVoucherDescription)
    TextView tvVoucherDescription;

    /**
     * tvExpirationDate holds pointer to the expiration  text view in the voucher dialog view
     */
    @BindView(R.id.tvExpirationDate)
    TextView tvExpirationDate;

    /**
     * tvMessage holds pointer to the message text in voucher dialog view
     */
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * tvVoucherName holds pointer to the voucher name text field in voucher dialog view
     */
    @BindView(R.id.tvVoucherName)
    TextView tvVoucherName;

    /**
     * tvCode holds pointer to the voucher code text field in voucher dialog view
     */
    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * rlBackground holds pointer to the rlBackground RelativeLayout  in voucher dialog  view
     */
    @BindView(R.id.rlBackground)
    RelativeLayout rlBackground;

    /**
     * rlProgress holds pointer to the rlProgress RelativeLayout  in voucher dialog  view
     */
    @BindView(R.id.rlProgress)
    RelativeLayout rlProgress;

    /**
     * rlButtons holds pointer to the rlButtons RelativeLayout  in voucher dialog  view
     */
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;

    /**
     * llVoucher holds pointer to the llVoucher LinearLayout  in voucher dialog  view
     */
    @BindView(R.id.llVoucher)
    LinearLayout llVoucher;

    /**
     * pb holds pointer the pb ProgressBar  in voucher dialog  view
     */
    @BindView(R.id.pb)
    ProgressBar pb;

    /**
     * tvVerify holds pointer to the tvVerify TextView  in voucher dialog  view
     */
    @BindView(R.id.tvVerify)
    TextView tvVerify;

    /**
     * voucher holds the object representing the voucher
     */
    private LoyaltyGuestVoucher voucher;

    /**
     * reedemed used to check if the voucher was reedemed
     */
    private boolean reedemed;

    /**
     * callback holds pointer to the callback interface
     */
    VoucherDialogListener callback;

    /**
     * KEY_EXTRA_VOUCHER is the argument key of the voucher processed by this voucher dialog
     */
    private static final String KEY_EXTRA_VOUCHER = "KEY_EXTRA_VOUCHER";

    /**
     * getInstance
     * creates a new dialog
     *
     * @param voucherInQuestion holds the voucher being presented
     * @param extraCallback     holds the pointer to the callback to update when action is performed
     * @return the new dialog
     */
    public static VoucherDialog getInstance(LoyaltyGuestVoucher voucherInQuestion, VoucherDialogListener extraCallback) {
        // The voucher is wrapped with Parceler so it survives in the arguments across recreation.
        // The listener is only held in a field.
        VoucherDialog voucherDialog = new VoucherDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_EXTRA_VOUCHER, Parcels.wrap(voucherInQuestion));
        voucherDialog.setArguments(bundle);
        voucherDialog.setCallback(extraCallback);

        return voucherDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unwrapped in onCreate so the voucher is ready before onCreateView fills the views.
        voucher = Parcels.unwrap(getArguments().getParcelable(KEY_EXTRA_VOUCHER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the layout is inflated and set, since a window feature cannot be
        // requested once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.voucher_dialog, container, false);
        ButterKnife.bind(this, rootView);

        tvVoucherName.setText(voucher.getName());
        tvVoucherDescription.setText(voucher.getDescription());

        // With no picture, a placeholder is shown and tinted grey.
        if (voucher.getPictureFileName() == null) {
            Glide.with(getContext())
                    .load(R.drawable.voucher_placeholder)
                    .into(ivThumb);
            ivThumb.setColorFilter(ContextCompat.getColor(getContext(), R.color.grey));
        } else {
            // The stored host is joined with the download path, and the file name is appended as a
            // query value exactly as received.
            String url = SharedPrefsUtils.readHost(getContext()) + "/FileDownload.ashx/?name="
                    + voucher.getPictureFileName();

            //Render preview
            Glide.with(getContext())
                    .load(url)
                    .into(ivThumb);
        }

        // The expiry is parsed with DATE_FORMAT and shown in the device's short date format, which
        // drops the time. On a parse failure only the stack trace is printed and the field keeps
        // its layout text.
        if (voucher.getExpirationDate() != null) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
                Date date = simpleDateFormat.parse(voucher.getExpirationDate());
                DateFormat format = android.text.format.DateFormat.getDateFormat(getContext());
                tvExpirationDate.setText(format.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The code line is set only when the voucher has a value.
        if (voucher.getValue() != null) {
            tvCode.setText(String.format("%s: %s", getString(R.string.code), voucher.getValue()));
        }

        btRedeem.setOnClickListener(btRedeemClickListener);
        btCancel.setOnClickListener(btCancelClickListener);

        // Background and font colours come from the voucher itself.
        rlBackground.setBackgroundColor(voucher.getBackgroundColorForLayout());
        tvVoucherName.setTextColor(voucher.getFontColorForLayout());
        tvVoucherDescription.setTextColor(voucher.getFontColorForLayout());

        return rootView;
    }

    /**
     * btCancelClickListener holds pointer to the OnClickListener for btCancel button in the voucher dialog view
     */
    View.OnClickListener btCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // While the verify prompt is up and nothing has been redeemed, Cancel steps back to
            // the voucher view instead of closing. After a redemption, or from the voucher view,
            // it dismisses.
            if (tvVerify.isShown() && !reedemed) {
                tvVerify.setVisibility(View.GONE);
                llVoucher.setVisibility(View.VISIBLE);
            } else {
                dismiss();
            }
        }
    };


    /**
     * btRedeemClickListener holds pointer to the OnClickListener for btRedeem button in the voucher dialog view
     */
    View.OnClickListener btRedeemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Redeeming is two-step. The first press swaps the voucher view for the verify prompt,
            // and only a press while the prompt is shown sends the request.
            if (tvVerify.isShown()) {
                new AsyncSetVoucherStatus(getContext(), " ", voucher.getId(), VoucherDetails.STATUS_VOUCHER_USED, VoucherDialog.this).execute();
            } else {
                llVoucher.setVisibility(View.GONE);
                tvVerify.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onAsyncSetVoucherStatusPreExecute() {
        // The buttons are hidden while the request runs, so no second request can be started
        // meanwhile.
        pb.setVisibility(View.VISIBLE);
        rlButtons.setVisibility(View.GONE);
        rlProgress.setVisibility(View.VISIBLE);
        tvMessage.setText(R.string.progress_dialog_message);
    }

    @Override
    public void onAsyncSetVoucherStatusCancelled() {
        // Restores the buttons and hides the progress area.
        rlProgress.setVisibility(View.GONE);
        rlButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncSetVoucherStatusError(Exception e) {
        // rlProgress stays visible here so the error message remains readable. The buttons come
        // back so the dialog can be closed.
        pb.setVisibility(View.GONE);
        tvMessage.setText(R.string.error_connection_error);
        rlButtons.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncSetVoucherStatusSuccess(SetVoucherStatusResponse response) {
        SetVoucherStatusResponse.StatusId statusId = SetVoucherStatusResponse.StatusId.getStatusIdByCode(response.getStatusId());

        // On success Cancel becomes a centred OK button, and reedemed makes the next Cancel press
        // dismiss.
        if (statusId == SetVoucherStatusResponse.StatusId.SUCCESS) {
            tvMessage.setText(R.string.code_redeemed);
            btCancel.setText("OK");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            btCancel.setLayoutParams(params);
            reedemed = true;
        } else
            tvMessage.setText(statusId.getMessage(tvMessage.getContext()));

        // The Redeem button is hidden after any server answer, successful or not.
        pb.setVisibility(View.GONE);
        rlButtons.setVisibility(View.VISIBLE);
        btRedeem.setVisibility(View.GONE);

        // Called after every server answer, whatever its status, when a listener is set. The error
        // and cancel paths do not call it.
        if (callback != null) {
            callback.onRedeemedVoucher(voucher);
        }
    }

    /**
     * setCallback
     * used to set the interface callback
     *
     * @param callback holds the callback to be used
     */
    public void setCallback(VoucherDialogListener callback) {
        this.callback = callback;
    }

    /**
     * VoucherDialogListener
     * holds the actions to perform once the redeem request for a voucher has completed
     */
    public interface VoucherDialogListener {
        /**
         * onRedeemedVoucher
         * fires off after the server answered the redeem request of the voucher
         *
         * @param voucher the voucher the request was made for
         */
        void onRedeemedVoucher(LoyaltyGuestVoucher voucher);
    }
}
