/*
 * Binds LoginDialog's annotated view fields. The constructor, reached through ButterKnife.bind,
 * looks up each id in the inflated view and assigns it to the dialog's package-private fields, and
 * unbind clears them again. findRequiredViewAsType throws if a view is missing or of another type,
 * so the layout must contain every listed id with a matching class.
 */
package pl.selvario.echeckme.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.SpacedEditText;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.btCancel, "field 'btCancel'", Button.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.btLogin, "field 'btLogin'", Button.class);
    target.etLogin = Utils.findRequiredViewAsType(source, R.id.etLogin, "field 'etLogin'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etPin = Utils.findRequiredViewAsType(source, R.id.etPin, "field 'etPin'", SpacedEditText.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.rlButtons = Utils.findRequiredViewAsType(source, R.id.rlButtons, "field 'rlButtons'", RelativeLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // A second unbind fails instead of quietly doing nothing; target is cleared first so the check
    // holds for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference means the fragment no longer keeps its destroyed view hierarchy
    // reachable.
    target.tvMessage = null;
    target.btCancel = null;
    target.btLogin = null;
    target.etLogin = null;
    target.etPassword = null;
    target.etPin = null;
    target.llMain = null;
    target.rlProgress = null;
    target.rlButtons = null;
    target.pb = null;
  }
}
