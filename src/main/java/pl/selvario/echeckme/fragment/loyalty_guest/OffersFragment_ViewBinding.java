/*
 * Assigns the offers screen's voucher RecyclerView and its two text views from the inflated layout
 * into the fragment, and nulls them on unbind. All three lookups are required, so a layout missing
 * any of these ids throws when the binding is created.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.rvVouchers = Utils.findRequiredViewAsType(source, R.id.rvVouchers, "field 'rvVouchers'", RecyclerView.class);
    target.tvNextTier = Utils.findRequiredViewAsType(source, R.id.tvNextTier, "field 'tvNextTier'", TextView.class);
    target.tvNextVoucher = Utils.findRequiredViewAsType(source, R.id.tvNextVoucher, "field 'tvNextVoucher'", TextView.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVouchers = null;
    target.tvNextTier = null;
    target.tvNextVoucher = null;
  }
}
