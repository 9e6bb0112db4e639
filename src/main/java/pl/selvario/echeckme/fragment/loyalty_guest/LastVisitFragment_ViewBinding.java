/*
 * Finds the four views of the last-visit screen in an inflated layout and stores them in the
 * fragment's fields. It clears those fields again on unbind. Each lookup is required, so a layout
 * that lacks one of the ids, or has the wrong view type for it, throws when the binding is
 * created.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class LastVisitFragment_ViewBinding implements Unbinder {
  private LastVisitFragment target;

  public LastVisitFragment_ViewBinding(LastVisitFragment target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tlProducts = Utils.findRequiredViewAsType(source, R.id.tlProducts, "field 'tlProducts'", TableLayout.class);
  }

  @Override
  public void unbind() {
    LastVisitFragment target = this.target;
    // A second unbind throws because the first call already set target to null. Target is cleared
    // before its fields, so this check covers every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvInfo = null;
    target.tvLocation = null;
    target.tlProducts = null;
  }
}
