/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. Each lookup requires the view to exist and have the expected type; the descriptive
 * string names the field in the error raised otherwise. The single-argument constructor uses the
 * window's decor view as that root.
 */
package pl.selvario.echeckme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class TaskListIRActivity_ViewBinding implements Unbinder {
  private TaskListIRActivity target;

  @UiThread
  public TaskListIRActivity_ViewBinding(TaskListIRActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListIRActivity_ViewBinding(TaskListIRActivity target, View source) {
    this.target = target;

    // These assignments write the activity's fields directly, which needs them to be non-private.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvReservations = Utils.findRequiredViewAsType(source, R.id.rvReservations, "field 'rvReservations'", RecyclerView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
    target.btTodo = Utils.findRequiredViewAsType(source, R.id.btTodo, "field 'btTodo'", Button.class);
    target.btCompleted = Utils.findRequiredViewAsType(source, R.id.btCompleted, "field 'btCompleted'", Button.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListIRActivity target = this.target;
    // A second unbind throws, since the first one nulled target; target is cleared before the
    // fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.rvReservations = null;
    target.tvLogin = null;
    target.tvStatus = null;
    target.rlLogin = null;
    target.ivExit = null;
    target.btTodo = null;
    target.btCompleted = null;
    target.ivBackground = null;
  }
}
