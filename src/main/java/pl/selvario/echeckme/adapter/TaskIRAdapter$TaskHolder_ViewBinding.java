/*
 * Links the six views of a TaskIRAdapter row, including the image and the two badge text views, to
 * the fields of TaskIRAdapter.TaskHolder. The constructor finds each view by id and by type, and
 * unbind sets them to null again. Both lists must match the holder's @BindView fields.
 */
package pl.selvario.echeckme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class TaskIRAdapter$TaskHolder_ViewBinding implements Unbinder {
  private TaskIRAdapter.TaskHolder target;

  @UiThread
  public TaskIRAdapter$TaskHolder_ViewBinding(TaskIRAdapter.TaskHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or if the view is of another type.
    // The exception message names the quoted field.
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tvTask, "field 'tvTask'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDt = Utils.findRequiredViewAsType(source, R.id.tvDt, "field 'tvDt'", TextView.class);
    target.tvCh = Utils.findRequiredViewAsType(source, R.id.tvCh, "field 'tvCh'", TextView.class);
    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears target before it nulls the fields.
    TaskIRAdapter.TaskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTask = null;
    target.ivImage = null;
    target.tvTime = null;
    target.tvDt = null;
    target.tvCh = null;
    target.llBase = null;
  }
}
