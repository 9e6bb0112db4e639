/*
 * ButterKnife binding for a comment row: the constructor fills the holder's three text views from
 * the row view, and unbind nulls them. CommentHolder's constructor creates this through
 * ButterKnife.bind, so every holder gets its views at creation.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class CommentAdapter$CommentHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentHolder target;

  public CommentAdapter$CommentHolder_ViewBinding(CommentAdapter.CommentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if comment_view lacks the id or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentHolder target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvComment = null;
    target.tvDate = null;
  }
}
