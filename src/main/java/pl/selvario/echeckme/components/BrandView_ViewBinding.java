/*
 * Assigns BrandView's five annotated view fields from the inflated hierarchy by id, and nulls them
 * on unbind so that neither the binding nor the target keeps those view references.
 */
package pl.selvario.echeckme.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class BrandView_ViewBinding implements Unbinder {
  private BrandView target;

  public BrandView_ViewBinding(BrandView target) {
    this(target, target);
  }

  /**
   * Each lookup searches source for the id and casts the result to the declared type. The
   * one-argument constructor passes the target itself as source, which works because BrandView
   * inflates its layout into itself.
   */
  public BrandView_ViewBinding(BrandView target, View source) {
    this.target = target;

    target.tableRow = Utils.findRequiredViewAsType(source, R.id.tableRow, "field 'tableRow'", TableRow.class);
    target.tvVisits = Utils.findRequiredViewAsType(source, R.id.tvVisits, "field 'tvVisits'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
    target.tvLastVisit = Utils.findRequiredViewAsType(source, R.id.tvLastVisit, "field 'tvLastVisit'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BrandView target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRow = null;
    target.tvVisits = null;
    target.tvAverage = null;
    target.tvLastVisit = null;
    target.ivLogo = null;
  }
}
