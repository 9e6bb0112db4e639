/*
 * Runs a survey answer in which the user types a voucher series and code, looks the voucher up on
 * a server, and can mark it used. The validate button toggles: with no stored lookup result it
 * starts AsyncGetVoucherInfo, and with one it clears the fields and state through cancelVoucher.
 * The lookup result goes to generateVoucher, which shows the redeem button or a status message and
 * reports the details to VoucherViewCallback. Redeem starts AsyncSetVoucherStatus, and its success
 * sets the redeemed flags that validateAnswer, isAnswerSupplied and getResponseItems read. The
 * stored response, the flags and the field texts survive instance-state saving, and restoreVoucher
 * rebuilds the voucher display from a restored response.
 */
package pl.selvario.echeckme.components.views.question;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncGetVoucherInfo;
import pl.selvario.echeckme.asynctask.AsyncSetVoucherStatus;
import pl.selvario.echeckme.components.views.question.survey.OpenQuestionView;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.StyleQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.network.isee_client.response.GetVoucherInfoResponse;
import pl.selvario.echeckme.network.isee_client.response.SetVoucherStatusResponse;
import pl.selvario.echeckme.network.isee_client.response.VoucherDetails;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Acts as its own callback for both async tasks and as the text watcher for both fields, so every
 * result lands back on this instance's fields.
 */
public class VoucherView extends AnswerViewTV implements AsyncGetVoucherInfo.AsyncGetVoucherInfoCallback, AsyncSetVoucherStatus.AsyncSetVoucherInfoCallback, TextWatcher {

    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState.
     */
    private static final String KEY_SIS_SUPER_STATE = "KEY_SIS_SUPER_STATE";
    private static final String KEY_SIS_VOUCHER_INFO = "KEY_SIS_VOUCHER_INFO";
    private static final String KEY_SIS_CODE = "KEY_SIS_CODE";
    private static final String KEY_SIS_SERIES = "KEY_SIS_SERIES";
    private static final String KEY_SIS_VOUCHER_REDEEMED = "KEY_SIS_VOUCHER_REDEEMED";
    private static final String KEY_SIS_CODE_REDEEMED = "KEY_SIS_CODE_REDEEMED";
    private static final String TAG = VoucherView.class.getSimpleName();

    private final VoucherViewCallback voucherViewCallback;
    private final SurveyStyle surveyStyle;
    private final SurveyLanguage surveyLanguage;
    private Button btRedeem;
    private Button btValidate;
    private EditText etCode;
    private EditText etSeries;
    private TextView tvInfo;
    private LinearLayout etCodell;
    private LinearLayout etSeriesll;
    private ProgressBar pb;
    /**
     * Last lookup result; null means no voucher is shown, and it decides whether the validate
     * button looks up or cancels.
     */
    private GetVoucherInfoResponse getVoucherInfoResponse;
    /**
     * Set true only by a successful status change; it makes isAnswerSupplied true and adds the
     * voucher id to the response item.
     */
    private boolean voucherRedeemed;
    /**
     * Set together with voucherRedeemed; a required question fails validation without it.
     */
    private boolean codeRedeemed;
    /**
     * Stays false when no survey style is given.
     */
    private boolean roundEdges;

    public VoucherView(Context context, SurveyQuestion question, boolean required,
                       TagValidationCollection tagValidationCollection,
                       StyleQuestion styleQuestion, Language language, int workingSpaceWidth,
                       boolean landscape, AnswerViewTVCallback answerViewCallback,
                       OpenQuestionView.OpenQuestionViewCallback openQuestionViewCallback,
                       int workingSpaceHeight, boolean answerHasComment,
                       VoucherViewCallback voucherViewCallback, SurveyStyle surveyStyle, SurveyLanguage surveyLanguage) {
        super(context, question, styleQuestion, workingSpaceWidth, workingSpaceHeight, language,
                landscape, answerViewCallback);
        this.voucherViewCallback = voucherViewCallback;
        this.surveyStyle = surveyStyle;
        this.surveyLanguage = surveyLanguage;
        this.setOrientation(LinearLayout.VERTICAL);
        // init reads surveyStyle and surveyLanguage, so both are assigned before it runs.
        init();
        setTVQuestionText(language, required);
    }

    private void init() {
        // The inflated children are added to this view, so the findViewById calls below search
        // them.
        inflate(getContext(), R.layout.voucher_view, this);
        btValidate = (Button) findViewById(R.id.btValidate);
        btValidate.setOnClickListener(btValidateListener);
        etSeries = (EditText) findViewById(R.id.etSeries);
        etCode = (EditText) findViewById(R.id.etCode);
        etSeriesll = (LinearLayout) findViewById(R.id.etSeriesll);
        etCodell = (LinearLayout) findViewById(R.id.etCodell);
        pb = (ProgressBar) findViewById(R.id.pb);
        btRedeem = (Button) findViewById(R.id.btRedeem);
        btRedeem.setOnClickListener(btRedeemListener);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        // Expects the question to have a translation for the current language id.
        Log.v(TAG, "Question voucher view: " + question.getQuestionTranslationByLanguageId(language.getId()).getText());

        if (surveyStyle != null) {
            roundEdges = surveyStyle.hasStyleWorkingSpace();
        }


        // Font sizes and button styling apply only when a question style exists; otherwise the
        // layout defaults remain.
        if (styleQuestion != null) {
            ViewUtils.setTextSize(etSeries, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            ViewUtils.setTextSize(etCode, styleQuestion.getAnswerFontSizeP(), workingSpaceHeight);
            ViewUtils.setStyleButton(btRedeem, styleQuestion, roundEdges, getContext().getResources().getDimensionPixelSize(R.dimen.default_corner_radius));
            ViewUtils.setStyleButton(btValidate, styleQuestion, roundEdges, getContext().getResources().getDimensionPixelSize(R.dimen.default_corner_radius));
        }

        // Field text is black whatever the style.
        etCode.setTextColor(Color.BLACK);
        etSeries.setTextColor(Color.BLACK);
        // Button labels come from the survey language when it has them; otherwise the layout's own
        // labels stay.
        if (surveyLanguage != null && surveyLanguage.getRedeemButtonText() != null) {
            ViewUtils.setText(this.getContext(), btRedeem, language, null, surveyLanguage.getRedeemButtonText(), Gravity.CENTER);
        }
        if (surveyLanguage != null && surveyLanguage.getValidateButtonText() != null) {
            ViewUtils.setText(this.getContext(), btValidate, language, null, surveyLanguage.getValidateButtonText(), Gravity.CENTER);
        }

        changeLayoutMargins();
    }

    @Override
    public View getFocusableView() {
        // The view exposes no focusable child, and focus does nothing.
        return null;
    }

    @Override
    public boolean hasFocusableView() {
        return false;
    }

    @Override
    public void focus() {

    }

    @Override
    protected int getCommentSelectedAnswerDefaultVisibility() {
        return VISIBLE;
    }

    @Override
    protected void setDefaultAnswer(ClosedAnswer answer) {

    }

    /**
     * Does nothing; this view's state comes back through onRestoreInstanceState instead.
     */
    @Override
    protected void performRestoreState(List<ResponseItem> responseItems) {

    }


    @Override
    public boolean isAnswerSupplied() {
        // An answer counts as supplied only after a successful redeem, not after a lookup alone.
        return voucherRedeemed;
    }

    @Override
    public boolean validateAnswer() {
        // Hidden questions always pass.
        if (question.isHidden()) {
            return true;
        }
        // getAnswer always contains "-", so TextUtils.isEmpty is never true and a required
        // question rests on codeRedeemed; e.g. series "AB" and code "12" give "AB-12", which still
        // fails until redeemed.
        String answer = getAnswer();
        if (question.isRequired() && (TextUtils.isEmpty(answer) || !codeRedeemed)) {
            notifyAnswerRequired();
            return false;
        }
        notifyAnswerSupplied(false);
        return true;
    }

    /**
     * Returns exactly one item. The voucher id is attached only after a redeem, so a looked-up but
     * unused voucher is sent as plain text. Two empty fields (getAnswer gives "-") with no redeemed
     * voucher are sent as skipped, with an empty answer.
     */
    @Override
    public List<ResponseItem> getResponseItems() {
        String answer = getAnswer();
        ResponseItem item = new ResponseItem();
        item.setSubQuestionId(null);
        item.setClosedAnswerId(null);
        item.setValidationItemId(null);
        item.setSurveyQuestionId(question.getId());
        pl.selvario.echeckme.utils.Log.e(TAG, String.valueOf(question.getId()));
        // Example: series "A" and code "12" give "A-12", which is sent as text even when nothing
        // was redeemed; two empty fields give "-" and fall to the skipped branch.
        if (voucherRedeemed || !"-".equals(answer)) {
            item.setOpenQuestionAnswer(answer);

            if (getVoucherInfoResponse != null && getVoucherInfoResponse.getVoucherDetails() != null) {
                if (voucherRedeemed) {
                    item.setVoucherId(getVoucherInfoResponse.getVoucherDetails().getId());
                }
            }
        } else {
            item.setSkipped(true);
            item.setOpenQuestionAnswer("");
        }
        // Arrays.asList gives a fixed-size list of the single item.
        return Arrays.asList(item);
    }

    @Override
    public long getNextSectionIdFromBranching() {
        return 0L;
    }

    View.OnClickListener btValidateListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A stored response turns this button into a cancel button.
            if (getVoucherInfoResponse != null) {
                cancelVoucher();
                etSeries.requestFocus();
            } else {
                // The progress bar shows and the button is disabled until the lookup's error or
                // success callback enables it again.
                pb.setVisibility(View.VISIBLE);
                btValidate.setEnabled(false);
                // Code is passed before series.
                new AsyncGetVoucherInfo(getContext(), etCode.getText().toString(), etSeries.getText().toString(), VoucherView.this).execute();
            }
        }
    };

    View.OnClickListener btRedeemListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the stored response's voucher id; generateVoucher shows this button only after
            // a successful lookup of an active, unexpired voucher outside training mode.
            new AsyncSetVoucherStatus(getContext(), " ", getVoucherInfoResponse.getVoucherDetails().getId(), VoucherDetails.STATUS_VOUCHER_USED, VoucherView.this).execute();
        }
    };

    @Override
    public void onAsyncGetVoucherInfoPreExecute() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncGetVoucherInfoCancelled() {
        pb.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAsyncGetVoucherInfoError(Exception ex) {
        pb.setVisibility(View.INVISIBLE);
        // Shows a connection error and enables validate again so the user can retry.
        Toast.makeText(getContext(), getContext().getString(R.string.error_connection_error), Toast.LENGTH_SHORT).show();
        btValidate.setEnabled(true);
    }

    @Override
    public void onAsyncGetVoucherInfoSuccess(GetVoucherInfoResponse getVoucherInfoResponse) {
        // Stored even when the status is not SUCCESS, so the next validate click then cancels
        // instead of looking up again.
        this.getVoucherInfoResponse = getVoucherInfoResponse;
        pb.setVisibility(View.INVISIBLE);
        btValidate.setEnabled(true);
        generateVoucher(this.getVoucherInfoResponse);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Runs only while this view is registered as a watcher, which happens in cancelVoucher.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (getVoucherInfoResponse != null)
            cancelVoucher();
    }

    private void cancelVoucher() {
        // Detach the watcher while clearing so the reset doesn't trigger another cancel
        etSeries.removeTextChangedListener(this);
        etSeries.setText("");
        etSeries.addTextChangedListener(this);
        etCode.removeTextChangedListener(this);
        etCode.setText("");
        etCode.addTextChangedListener(this);
        // Returns the view to its pre-lookup state: redeem hidden, info hidden, validate label
        // restored, flags cleared.
        btRedeem.setVisibility(View.INVISIBLE);
        tvInfo.setVisibility(View.GONE);
        btValidate.setText(getContext().getString(R.string.button_validate));
        this.getVoucherInfoResponse = null;
        voucherRedeemed = false;
        codeRedeemed = false;
        // The host learns that the shown voucher is gone.
        voucherViewCallback.onCancelVoucherInfo();
    }

    private void generateVoucher(GetVoucherInfoResponse getVoucherInfoResponse) {
        // Maps the raw status code to the response's StatusId enum.
        GetVoucherInfoResponse.StatusId voucherStatusId = GetVoucherInfoResponse.StatusId.getStatusIdByCode(getVoucherInfoResponse.getStatusId());
        if (voucherStatusId == GetVoucherInfoResponse.StatusId.SUCCESS) {
            tvInfo.setVisibility(View.GONE);
            // Redeem is offered only outside training mode and only for an active voucher that is
            // not expired.
            if (!SharedPrefsUtils.readTrainingMode(getContext())) {
                if (getVoucherInfoResponse.getVoucherDetails().getStatus() == VoucherDetails.STATUS_VOUCHER_ACTIVE) {
                    if (!getVoucherInfoResponse.getVoucherDetails().isExpired()) {
                        btRedeem.setVisibility(View.VISIBLE);
                    }
                }
            }
            // A used voucher hides redeem and shows the used message, followed by the used date on
            // a second line.
            if (getVoucherInfoResponse.getVoucherDetails().getStatus() == VoucherDetails.STATUS_VOUCHER_USED) {
                btRedeem.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                if (surveyLanguage != null && surveyLanguage.getVoucherAlreadyRedeemedText() != null) {
                    tvInfo.setText(String.format("%s\n%s", surveyLanguage.getVoucherAlreadyRedeemedText(), getVoucherInfoResponse.getVoucherDetails().getUsedDate()));
                } else {
                    tvInfo.setText(String.format("%s\n%s", getContext().getString(R.string.code_already_redeemed), getVoucherInfoResponse.getVoucherDetails().getUsedDate()));
                }
            } else if (getVoucherInfoResponse.getVoucherDetails().isExpired()) {
                btRedeem.setVisibility(View.INVISIBLE);
                tvInfo.setVisibility(View.VISIBLE);
                if (surveyLanguage != null && surveyLanguage.getVoucherExpiredText() != null) {
                    tvInfo.setText(surveyLanguage.getVoucherExpiredText());
                } else {
                    tvInfo.setText(getContext().getString(R.string.code_expired));
                }
            }
            // Validate becomes cancel for every SUCCESS lookup, including used or expired
            // vouchers.
            btValidate.setText(getContext().getString(R.string.btn_cancel));
            voucherViewCallback.onGetVoucherInfo(getVoucherInfoResponse.getVoucherDetails());
        } else {
            // On a failed lookup only the status message shows; the callback is not called and the
            // button label is unchanged.
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(voucherStatusId.getMessage(getContext()));
        }
    }

    @Override
    public void onAsyncSetVoucherStatusPreExecute() {
        pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAsyncSetVoucherStatusCancelled() {
        pb.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAsyncSetVoucherStatusError(Exception ex) {
        pb.setVisibility(View.INVISIBLE);
        Toast.makeText(getContext(), getContext().getString(R.string.error_connection_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncSetVoucherStatusSuccess(SetVoucherStatusResponse setVoucherStatusResponse) {
        pb.setVisibility(View.INVISIBLE);
        // A voucher cancelled while the redeem request was running is not marked redeemed.
        if (this.getVoucherInfoResponse == null) {
            return;
        }
        SetVoucherStatusResponse.StatusId setVoucherStatusId = SetVoucherStatusResponse.StatusId.getStatusIdByCode(setVoucherStatusResponse.getStatusId());
        if (setVoucherStatusId == SetVoucherStatusResponse.StatusId.SUCCESS) {
            btRedeem.setVisibility(View.INVISIBLE);
            tvInfo.setVisibility(View.VISIBLE);
            codeRedeemed = true;
            if (surveyLanguage != null && surveyLanguage.getVoucherRedeemedText() != null) {
                tvInfo.setText(surveyLanguage.getVoucherRedeemedText());
            } else {
                tvInfo.setText(getContext().getString(R.string.code_redeemed));
            }
            // The local status is set to used, so a later restoreVoucher shows the already
            // redeemed message rather than the redeem button.
            this.getVoucherInfoResponse.getVoucherDetails().setStatus(VoucherDetails.STATUS_VOUCHER_USED);
            voucherRedeemed = true;
            notifyAnswerSupplied(true);
        } else {
            // On failure the flags stay false and the redeem button stays visible for another try.
            Toast.makeText(getContext(), setVoucherStatusId.getMessage(getContext()), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state is wrapped inside the bundle and unwrapped in
        // onRestoreInstanceState.
        bundle.putParcelable(KEY_SIS_SUPER_STATE, super.onSaveInstanceState());
        // The lookup response, the redeem flags and the field texts are saved here.
        bundle.putParcelable(KEY_SIS_VOUCHER_INFO, getVoucherInfoResponse);
        bundle.putBoolean(KEY_SIS_VOUCHER_REDEEMED, voucherRedeemed);
        bundle.putBoolean(KEY_SIS_CODE_REDEEMED, codeRedeemed);
        bundle.putString(KEY_SIS_CODE, etCode.getText().toString());
        bundle.putString(KEY_SIS_SERIES, etSeries.getText().toString());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        setRestoringState(true);
        Parcelable superState;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Fields are filled before getVoucherInfoResponse is restored, so a registered watcher
            // sees the response the view held before this restore.
            etCode.setText(bundle.getString(KEY_SIS_CODE));
            etSeries.setText(bundle.getString(KEY_SIS_SERIES));
            // Only data is restored here; restoreVoucher rebuilds the voucher display from it.
            getVoucherInfoResponse = bundle.getParcelable(KEY_SIS_VOUCHER_INFO);
            voucherRedeemed = bundle.getBoolean(KEY_SIS_VOUCHER_REDEEMED);
            codeRedeemed = bundle.getBoolean(KEY_SIS_CODE_REDEEMED);
            superState = bundle.getParcelable(KEY_SIS_SUPER_STATE);
        } else {
            pl.selvario.echeckme.utils.Log.e(TAG, "onRestoreInstanceState, state is not a bundle!");
            // A state that is not a bundle goes to the superclass unchanged.
            superState = state;
        }
        super.onRestoreInstanceState(superState);
        setRestoringState(false);
    }

    /**
     * Rebuilds the voucher display and calls onGetVoucherInfo again; nothing happens when no
     * response is stored.
     */
    public void restoreVoucher() {
        if (getVoucherInfoResponse != null) {
            generateVoucher(getVoucherInfoResponse);
        }
    }

    private String getAnswer() {
        // Example: series "AB" and code "123" give "AB-123"; two empty fields give "-".
        String answer = etSeries.getText().toString() + "-" + etCode.getText().toString();
        return answer;
    }

    private void changeLayoutMargins() {
        // Right-to-left languages take the styled margin on the right instead of the left.
        boolean rtl = false;
        if (language != null && language.isRightToLeft()) {
            rtl = true;
        }
        Float marginLeftPercent = styleQuestion != null ? styleQuestion.getAnswerMarginLeft() : null;
        // Margins stay as the layout sets them when no left margin is styled or workingSpaceWidth
        // is -1.
        if (marginLeftPercent != null && workingSpaceWidth != -1) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) etCodell.getLayoutParams();
            // The margin is a percentage of the working-space width; e.g. 10 percent of 800 px
            // gives 80 px.
            int marginLeftPixels = (int) (marginLeftPercent * workingSpaceWidth / 100);
            if (rtl) {
                p.leftMargin = 0;
                p.rightMargin = marginLeftPixels;
            } else {
                p.leftMargin = marginLeftPixels;
                p.rightMargin = 0;
            }
            // Both field rows share the one params object, so they get identical margins.
            etCodell.setLayoutParams(p);
            etSeriesll.setLayoutParams(p);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btRedeem.getLayoutParams();
            if (rtl) {
                lp.leftMargin = 0;
                lp.rightMargin = marginLeftPixels;
            } else {
                lp.leftMargin = marginLeftPixels;
                lp.rightMargin = 0;
            }
            btRedeem.setLayoutParams(p);
            btValidate.setLayoutParams(p);
        }
    }

}
