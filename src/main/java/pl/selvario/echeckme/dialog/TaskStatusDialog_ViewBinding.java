/*
 * Binds the seven views that TaskStatusDialog declares with @BindView, from the inflated layout
 * into its fields, and clears them again on unbind. A lookup throws an IllegalStateException when
 * an id is missing or the view has another type, and a second unbind throws because target is
 * already null.
 */
package pl.selvario.echeckme.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

/**
* TaskStatusDialog_ViewBinding
* handles binding of the TaskStatusDialog view
*
* Project: eCheckMe
* Filename: TaskStatusDialog_ViewBinding.java
*/
public class TaskStatusDialog_ViewBinding implements Unbinder {
    private TaskStatusDialog target;

    public TaskStatusDialog_ViewBinding(TaskStatusDialog target, View source) {
        this.target = target;

        // The ids and widget types here repeat the @BindView annotations in TaskStatusDialog, so a
        // change to one has to be mirrored in the other.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
        target.btOk = Utils.findRequiredViewAsType(source, R.id.btOk, "field 'btOk'", Button.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.rbOpen = Utils.findRequiredViewAsType(source, R.id.rbOpen, "field 'rbOpen'", RadioButton.class);
        target.rbComplete = Utils.findRequiredViewAsType(source, R.id.rbComplete, "field 'rbComplete'", RadioButton.class);
        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TaskStatusDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.btCancel = null;
        target.btOk = null;
        target.etComment = null;
        target.rbOpen = null;
        target.rbComplete = null;
        target.pb = null;
    }
}
