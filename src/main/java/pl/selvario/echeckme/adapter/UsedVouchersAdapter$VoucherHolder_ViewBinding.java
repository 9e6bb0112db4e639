/*
 * Links the five text views and the base layout of a used-voucher row to the fields of
 * UsedVouchersAdapter.VoucherHolder. The constructor finds each view by id and by type, and unbind
 * sets the same fields to null. Both lists must match the holder's @BindView fields.
 */
package pl.selvario.echeckme.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class UsedVouchersAdapter$VoucherHolder_ViewBinding implements Unbinder {
  private UsedVouchersAdapter.VoucherHolder target;

  @UiThread
  public UsedVouchersAdapter$VoucherHolder_ViewBinding(UsedVouchersAdapter.VoucherHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is of another type.
    // The exception message names the quoted field.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tvTable, "field 'tvTable'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tvVoucher, "field 'tvVoucher'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target before it nulls the fields.
    UsedVouchersAdapter.VoucherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTable = null;
    target.tvName = null;
    target.tvVoucher = null;
    target.tvDiscount = null;
    target.llBase = null;
  }
}
