/*
 * Binds the views of a RedeemedVoucherDialog layout into that dialog's fields and later releases
 * them. The constructor looks up each view in the given root by its id through ButterKnife's
 * Utils.findRequiredViewAsType, casts it to the declared widget type and writes it straight into
 * the target's fields, so those fields must be reachable from this package. unbind reverses this
 * by nulling the same fields, and it may be called only once per binding.
 */
package pl.selvario.echeckme.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

/**
* RedeemedVoucherDialog_ViewBinding
* handles binding of the RedeemedVoucherDialog view
*
* Project: eCheckMe
* Filename: RedeemedVoucherDialog_ViewBinding.java
*/
public class RedeemedVoucherDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled; it stays referenced until unbind sets it to null, which
     * also marks the binding as cleared.
     */
    private RedeemedVoucherDialog target;

    public RedeemedVoucherDialog_ViewBinding(RedeemedVoucherDialog target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException when the id is missing from source or the
        // view is not of the requested class, and the quoted text names the field in that message;
        // the exception leaves the fields assigned before it filled and the rest unset.
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
        target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tvVoucherName, "field 'tvVoucherName'", TextView.class);
        target.tvVoucherDescription = Utils.findRequiredViewAsType(source, R.id.tvVoucherDescription, "field 'tvVoucherDescription'", TextView.class);
        target.tvExpirationDate = Utils.findRequiredViewAsType(source, R.id.tvExpirationDate, "field 'tvExpirationDate'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
        target.btAddToPos = Utils.findRequiredViewAsType(source, R.id.btAddToPos, "field 'btAddToPos'", Button.class);
        target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rlBackground, "field 'rlBackground'", RelativeLayout.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
        target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rlButtons, "field 'rlButtons'", RelativeLayout.class);
        target.llVoucher = Utils.findRequiredViewAsType(source, R.id.llVoucher, "field 'llVoucher'", LinearLayout.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.etCheckId = Utils.findRequiredViewAsType(source, R.id.etCheckId, "field 'etCheckId'", EditText.class);
        target.etCheckValue = Utils.findRequiredViewAsType(source, R.id.etCheckValue, "field 'etCheckValue'", EditText.class);
    }

    @Override
    public void unbind() {
        RedeemedVoucherDialog target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding stops holding the
        // dialog while the clearing below works on the local copy.
        this.target = null;

        target.tvFullName = null;
        target.tvCode = null;
        target.tvDiscount = null;
        target.tvVoucherName = null;
        target.tvVoucherDescription = null;
        target.tvExpirationDate = null;
        target.tvMessage = null;
        target.ivThumb = null;
        target.btCancel = null;
        target.btAddToPos = null;
        target.rlBackground = null;
        target.rlProgress = null;
        target.rlButtons = null;
        target.llVoucher = null;
        target.pb = null;
        target.etCheckId = null;
        target.etCheckValue = null;
    }
}
