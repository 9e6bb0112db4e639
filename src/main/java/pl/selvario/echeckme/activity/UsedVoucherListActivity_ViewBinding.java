/*
 * Binds the five annotated view fields of UsedVoucherListActivity by looking up their ids in a
 * root view and casting them to the declared types. The single-argument constructor uses the
 * window decor view as that root. unbind nulls the fields and the stored target, so a second
 * unbind throws.
 */
package pl.selvario.echeckme.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.SimpleDropdownList;

public class UsedVoucherListActivity_ViewBinding implements Unbinder {
  private UsedVoucherListActivity target;

  @UiThread
  public UsedVoucherListActivity_ViewBinding(UsedVoucherListActivity target) {
    // The decor view is used as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsedVoucherListActivity_ViewBinding(UsedVoucherListActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view id is missing or has the wrong
    // type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvReservations = Utils.findRequiredViewAsType(source, R.id.rvReservations, "field 'rvReservations'", RecyclerView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.spinnerStatus = Utils.findRequiredViewAsType(source, R.id.spinnerStatus, "field 'spinnerStatus'", SimpleDropdownList.class);
    target.spinnerLast = Utils.findRequiredViewAsType(source, R.id.spinnerLast, "field 'spinnerLast'", SimpleDropdownList.class);
  }

  @Override
  public void unbind() {
    UsedVoucherListActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise act on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvReservations = null;
    target.ivBackground = null;
    target.spinnerStatus = null;
    target.spinnerLast = null;
  }
}
