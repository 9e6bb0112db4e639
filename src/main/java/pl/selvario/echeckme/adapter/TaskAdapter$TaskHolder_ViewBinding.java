/*
 * Links the six views of a TaskAdapter row to the fields of TaskAdapter.TaskHolder, and unlinks
 * them again. The constructor finds each view in the row by id and by type. unbind sets the same
 * six fields to null. Both lists must match the @BindView fields of the holder.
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

public class TaskAdapter$TaskHolder_ViewBinding implements Unbinder {
  private TaskAdapter.TaskHolder target;

  @UiThread
  public TaskAdapter$TaskHolder_ViewBinding(TaskAdapter.TaskHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is of another type.
    // The exception message names the quoted field.
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tvBarcode, "field 'tvBarcode'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target before it nulls the fields.
    TaskAdapter.TaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvDueDate = null;
    target.tvBarcode = null;
    target.llBase = null;
  }
}
