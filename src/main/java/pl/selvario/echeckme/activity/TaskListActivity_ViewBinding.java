/*
 * Finds the eleven views TaskListActivity marks with @BindView inside a given view tree and stores
 * them in its fields, then sets those fields to null again on unbind. ButterKnife.bind(this) in
 * onCreate is what runs this lookup, so it must follow setContentView.
 */
package pl.selvario.echeckme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

/**
 * Holds the activity until unbind; a null target means the bindings were already cleared.
 */
public class TaskListActivity_ViewBinding implements Unbinder {
    private TaskListActivity target;

    public TaskListActivity_ViewBinding(TaskListActivity target) {
        // Without an explicit root, views are searched from the window's decor view, which holds
        // the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TaskListActivity_ViewBinding(TaskListActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if its id is missing from the
        // layout or the view has a different type, so layout changes show up here at bind time.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvReservations = Utils.findRequiredViewAsType(source, R.id.rvReservations, "field 'rvReservations'", RecyclerView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
        target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tvBarcode, "field 'tvBarcode'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tvDueDate, "field 'tvDueDate'", TextView.class);
        target.ivExit = Utils.findRequiredViewAsType(source, R.id.ivExit, "field 'ivExit'", ImageView.class);
        target.btTodo = Utils.findRequiredViewAsType(source, R.id.btTodo, "field 'btTodo'", Button.class);
        target.btCompleted = Utils.findRequiredViewAsType(source, R.id.btCompleted, "field 'btCompleted'", Button.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
        target.rlLogin = Utils.findRequiredViewAsType(source, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TaskListActivity target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field lets the activity drop its references to the views; any use of them
        // afterwards meets null.
        target.swipeRefreshLayout = null;
        target.rvReservations = null;
        target.tvLogin = null;
        target.tvBarcode = null;
        target.tvStatus = null;
        target.tvDueDate = null;
        target.ivExit = null;
        target.btTodo = null;
        target.btCompleted = null;
        target.ivBackground = null;
        target.rlLogin = null;
    }
}
