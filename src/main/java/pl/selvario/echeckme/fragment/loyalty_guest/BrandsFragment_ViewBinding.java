/*
 * ButterKnife binding for BrandsFragment: the constructor assigns tableLayout from the inflated
 * view, and unbind sets it back to null.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class BrandsFragment_ViewBinding implements Unbinder {
  private BrandsFragment target;

  public BrandsFragment_ViewBinding(BrandsFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks tableLayout or it is not a TableLayout.
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
  }

  @Override
  public void unbind() {
    BrandsFragment target = this.target;
    // Guards against unbinding twice; the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableLayout = null;
  }
}
