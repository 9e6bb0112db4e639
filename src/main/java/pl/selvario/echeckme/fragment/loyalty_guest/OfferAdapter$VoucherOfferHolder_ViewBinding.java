/*
 * Fills the view fields of one voucher row holder from its inflated row layout, and nulls them on
 * unbind. Six views are required lookups, which throw if the layout lacks them. llBase and rlBase
 * are optional, so a row layout holding only one of them, or neither, leaves the missing field
 * null. The adapter checks for that null before drawing a border.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class OfferAdapter$VoucherOfferHolder_ViewBinding implements Unbinder {
  private OfferAdapter.VoucherOfferHolder target;

  public OfferAdapter$VoucherOfferHolder_ViewBinding(OfferAdapter.VoucherOfferHolder target,
      View source) {
    this.target = target;

    target.llVoucherInfo = Utils.findRequiredViewAsType(source, R.id.llVoucherInfo, "field 'llVoucherInfo'", LinearLayout.class);
    target.ivVoucher = Utils.findRequiredViewAsType(source, R.id.ivVoucher, "field 'ivVoucher'", ImageView.class);
    target.rlHolder = Utils.findRequiredViewAsType(source, R.id.rlHolder, "field 'rlHolder'", RelativeLayout.class);
    target.tvVoucherName = Utils.findRequiredViewAsType(source, R.id.tvVoucherName, "field 'tvVoucherName'", TextView.class);
    target.tvVoucherDescription = Utils.findRequiredViewAsType(source, R.id.tvVoucherDescription, "field 'tvVoucherDescription'", TextView.class);
    target.tvVoucherDate = Utils.findRequiredViewAsType(source, R.id.tvVoucherDate, "field 'tvVoucherDate'", TextView.class);
    // Optional lookups give null instead of throwing, so a row layout may leave out either base
    // container.
    target.llBase = Utils.findOptionalViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
    target.rlBase = Utils.findOptionalViewAsType(source, R.id.rlBase, "field 'rlBase'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfferAdapter.VoucherOfferHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llVoucherInfo = null;
    target.ivVoucher = null;
    target.rlHolder = null;
    target.tvVoucherName = null;
    target.tvVoucherDescription = null;
    target.tvVoucherDate = null;
    target.llBase = null;
    target.rlBase = null;
  }
}
