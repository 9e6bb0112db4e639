/*
 * Looks up each view of the activity by id in the source view, casts it to the field's type and
 * stores it on the activity. It then attaches listeners that forward the show-all check box's
 * checked state and clicks on the two sort icons to the activity's handler methods. The views that
 * carry listeners are also kept in this object's fields so unbind can detach them. unbind clears
 * every field on the activity and may run only once; a second call throws IllegalStateException.
 */
package pl.selvario.echeckme.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

/**
 * Binds the activity's views by id and wires the show-all check box and the two sort headers.
 * ButterKnife.bind(this) in onCreate creates it.
 */
public class ReservationsListActivity_ViewBinding implements Unbinder {
  private ReservationsListActivity target;

  private View cbShowAllView;
  private View ivSortTimeView;
  private View ivSortTableView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout, which must already be set as the content view.
   */
  public ReservationsListActivity_ViewBinding(ReservationsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationsListActivity_ViewBinding(final ReservationsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has another type, so a layout change that drops a view fails at bind time rather
    // than later with a null.
    target.rvReservations = Utils.findRequiredViewAsType(source, R.id.rvReservations, "field 'rvReservations'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbShowAll, "field 'cbShowAll' and method 'cbShowAllOnCheckedChange'");
    target.cbShowAll = Utils.castView(view, R.id.cbShowAll, "field 'cbShowAll'", CheckBox.class);
    cbShowAllView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.cbShowAllOnCheckedChange(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSortTime, "field 'ivSortTime' and method 'ivSortTimeOnClick'");
    target.ivSortTime = Utils.castView(view, R.id.ivSortTime, "field 'ivSortTime'", ImageView.class);
    ivSortTimeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on a sort icon calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSortTimeOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSortTable, "field 'ivSortTable' and method 'ivSortTableOnClick'");
    target.ivSortTable = Utils.castView(view, R.id.ivSortTable, "field 'ivSortTable'", ImageView.class);
    ivSortTableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSortTableOnClick();
      }
    });
    target.llTime = Utils.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.llTable, "field 'llTable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReservationsListActivity target = this.target;
    // Clearing target first makes any later unbind hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReservations = null;
    target.swipeRefreshLayout = null;
    target.tvDuration = null;
    target.cbShowAll = null;
    target.ivSortTime = null;
    target.ivSortTable = null;
    target.llTime = null;
    target.llTable = null;

    ((CompoundButton) cbShowAllView).setOnCheckedChangeListener(null);
    cbShowAllView = null;
    ivSortTimeView.setOnClickListener(null);
    ivSortTimeView = null;
    ivSortTableView.setOnClickListener(null);
    ivSortTableView = null;
  }
}
