/*
 * Wires a VoucherDialog to its layout views and releases them again. The constructor takes the
 * dialog and an already inflated root view, looks up each view by resource id and stores it
 * straight into the dialog's package-visible fields. unbind reverses this by nulling every one of
 * those fields. The two must run in that order and unbind only once, so the dialog should stop
 * touching these fields after unbinding.
 */
package pl.selvario.echeckme.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class VoucherDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private VoucherDialog target;

    public VoucherDialog_ViewBinding(VoucherDialog target, View source) {
        this.target = target;
        // Each lookup fails with an exception when source has no view with that id or the view is
        // not of the given class, and the quoted field name appears in the message, so every one
        // of these ids must exist in the inflated layout.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tvVoucherName, "field 'tvVoucherName'", TextView.class);
        target.tvVoucherDescription = Utils.findRequiredViewAsType(source, R.id.tvVoucherDescription, "field 'tvVoucherDescription'", TextView.class);
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
        target.btRedeem = Utils.findRequiredViewAsType(source, R.id.btRedeem, "field 'btRedeem'", Button.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rlButtons, "field 'rlButtons'", RelativeLayout.class);
        target.llVoucher = Utils.findRequiredViewAsType(source, R.id.llVoucher, "field 'llVoucher'", LinearLayout.class);
        target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VoucherDialog target = this.target;
        // A null target means unbind already ran; throwing here surfaces a double unbind instead
        // of silently ignoring it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvCode = null;
            target.tvVoucherName = null;
            target.tvVoucherDescription = null;
            target.tvExpirationDate = null;
            target.tvMessage = null;
            target.ivThumb = null;
            target.btCancel = null;
            target.btRedeem = null;
            target.rlBackground = null;
            target.rlProgress = null;
            target.rlButtons = null;
            target.llVoucher = null;
            target.tvVerify = null;
            target.pb = null;
        }
    }
}
