/*
 * Binds AllergenView's two annotated fields to their views by id and clears them again on unbind.
 */
package pl.selvario.echeckme.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class AllergenView_ViewBinding implements Unbinder {
  private AllergenView target;

  public AllergenView_ViewBinding(AllergenView target) {
    this(target, target);
  }

  /**
   * Each view is looked up by id in source and cast to the requested type. A view that is absent
   * fails the lookup, naming the field in the message.
   */
  public AllergenView_ViewBinding(AllergenView target, View source) {
    this.target = target;

    target.tvAllergen = Utils.findRequiredViewAsType(source, R.id.tvAllergen, "field 'tvAllergen'", TextView.class);
    target.ivAllergen = Utils.findRequiredViewAsType(source, R.id.ivAllergen, "field 'ivAllergen'", ImageView.class);
  }

  @Override
  public void unbind() {
    AllergenView target = this.target;
    // unbind works only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllergen = null;
    target.ivAllergen = null;
  }
}
