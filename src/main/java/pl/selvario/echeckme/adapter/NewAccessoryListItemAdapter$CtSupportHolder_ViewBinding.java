/*
 * Connects a CtSupportHolder's seven view fields to the views in its row layout, and clears them
 * again on unbind.
 */
package pl.selvario.echeckme.adapter;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.CustomEditText;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.checkable_image_view.CheckableImageView;

public class NewAccessoryListItemAdapter$CtSupportHolder_ViewBinding implements Unbinder {
  private NewAccessoryListItemAdapter.CtSupportHolder target;

  public NewAccessoryListItemAdapter$CtSupportHolder_ViewBinding(
      NewAccessoryListItemAdapter.CtSupportHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and puts the quoted
    // field name in the message; the three radio fields read the ids radioYes, radioNo and
    // radioNa.
    target.clBase = Utils.findRequiredViewAsType(source, R.id.clBase, "field 'clBase'", ConstraintLayout.class);
    target.etAnswerOpen = Utils.findRequiredViewAsType(source, R.id.etAnswerOpen, "field 'etAnswerOpen'", CustomEditText.class);
    target.btClear = Utils.findRequiredViewAsType(source, R.id.btClear, "field 'btClear'", ImageButton.class);
    target.btScan = Utils.findRequiredViewAsType(source, R.id.btScan, "field 'btScan'", ImageButton.class);
    target.radioButtonYes = Utils.findRequiredViewAsType(source, R.id.radioYes, "field 'radioButtonYes'", CheckableImageView.class);
    target.radioButtonNo = Utils.findRequiredViewAsType(source, R.id.radioNo, "field 'radioButtonNo'", CheckableImageView.class);
    target.radioButtonNa = Utils.findRequiredViewAsType(source, R.id.radioNa, "field 'radioButtonNa'", CheckableImageView.class);
  }

  @Override
  public void unbind() {
    NewAccessoryListItemAdapter.CtSupportHolder target = this.target;
    // Unbind may run only once: target is cleared before the fields, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so they must not be used until the holder is
    // bound again.
    target.clBase = null;
    target.etAnswerOpen = null;
    target.btClear = null;
    target.btScan = null;
    target.radioButtonYes = null;
    target.radioButtonNo = null;
    target.radioButtonNa = null;
  }
}
