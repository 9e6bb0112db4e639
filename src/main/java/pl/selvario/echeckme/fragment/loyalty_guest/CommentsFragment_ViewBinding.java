/*
 * ButterKnife binding for CommentsFragment: the constructor assigns the base layout and both
 * comment RecyclerViews, and unbind nulls all three.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.llBase = Utils.findRequiredViewAsType(source, R.id.llBase, "field 'llBase'", LinearLayout.class);
    // Each lookup throws if the id is missing or has the wrong view type, so fragment_comments
    // must contain both RecyclerViews.
    target.rvCommentsManager = Utils.findRequiredViewAsType(source, R.id.rvCommentsManager, "field 'rvCommentsManager'", RecyclerView.class);
    target.rvCommentsGuest = Utils.findRequiredViewAsType(source, R.id.rvCommentsGuest, "field 'rvCommentsGuest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentsFragment target = this.target;
    // unbind can succeed only once; after that target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBase = null;
    target.rvCommentsManager = null;
    target.rvCommentsGuest = null;
  }
}
