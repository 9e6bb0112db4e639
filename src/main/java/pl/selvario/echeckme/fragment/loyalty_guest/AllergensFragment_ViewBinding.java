/*
 * ButterKnife binding for AllergensFragment: the constructor looks up llBase in the inflated view
 * and assigns it, and unbind clears it again.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class AllergensFragment_ViewBinding implements Unbinder {
  private AllergensFragment target;

  public AllergensFragment_ViewBinding(AllergensFragment target, View source) {
    this.target = target;

    // Throws if the layout has no llBase view or it is not a LinearLayout.
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllergensFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
  }
}
