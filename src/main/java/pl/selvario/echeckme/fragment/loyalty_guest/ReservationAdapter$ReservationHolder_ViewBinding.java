/*
 * Binds the six view fields of a ReservationAdapter row holder to child views of the inflated row,
 * and later clears them. The constructor looks up each view by id and casts it to the declared
 * type; it fails if a view is missing or has the wrong type. unbind releases the holder and nulls
 * those fields, and it may run only once per binding.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class ReservationAdapter$ReservationHolder_ViewBinding implements Unbinder {
  private ReservationAdapter.ReservationHolder target;

  public ReservationAdapter$ReservationHolder_ViewBinding(ReservationAdapter.ReservationHolder target,
      View source) {
    this.target = target;

    target.tvReservationId = Utils.findRequiredViewAsType(source, R.id.tvReservationId, "field 'tvReservationId'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTable = Utils.findRequiredViewAsType(source, R.id.tvTable, "field 'tvTable'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReservationAdapter.ReservationHolder target = this.target;
    // The target is nulled just below, so a second unbind call on the same binding always ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReservationId = null;
    target.tvTime = null;
    target.tvTable = null;
    target.tvName = null;
    target.tvDuration = null;
    target.llBase = null;
  }
}
