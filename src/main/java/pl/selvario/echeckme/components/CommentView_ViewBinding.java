/*
 * Connects CommentView's comment and date fields to their views by id, and releases them once on
 * unbind.
 */
package pl.selvario.echeckme.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class CommentView_ViewBinding implements Unbinder {
  private CommentView target;

  public CommentView_ViewBinding(CommentView target) {
    this(target, target);
  }

  /**
   * The two-argument form lets views be looked up in a hierarchy other than the target; the
   * one-argument constructor passes the target itself.
   */
  public CommentView_ViewBinding(CommentView target, View source) {
    this.target = target;

    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentView target = this.target;
    // Guards against a repeated unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tvDate = null;
  }
}
