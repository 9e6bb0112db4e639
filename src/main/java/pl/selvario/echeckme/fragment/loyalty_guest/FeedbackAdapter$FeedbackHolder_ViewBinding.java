/*
 * ButterKnife binding for a feedback row. The constructor assigns the thumbnail ImageView and the
 * name, last and average TextViews from the row view. unbind nulls all four. FeedbackHolder's
 * constructor triggers it through ButterKnife.bind, so the views are ready before onBindViewHolder
 * runs.
 */
package pl.selvario.echeckme.fragment.loyalty_guest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class FeedbackAdapter$FeedbackHolder_ViewBinding implements Unbinder {
  private FeedbackAdapter.FeedbackHolder target;

  public FeedbackAdapter$FeedbackHolder_ViewBinding(FeedbackAdapter.FeedbackHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if feedback_item lacks the id or the view has another type.
    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.ivThumb, "field 'ivThumb'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tvLast, "field 'tvLast'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tvAverage, "field 'tvAverage'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackAdapter.FeedbackHolder target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.tvName = null;
    target.tvLast = null;
    target.tvAverage = null;
  }
}
