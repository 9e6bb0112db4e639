/*
 * Holds typed references to the four views of the fragment_feedback layout: the header row, two
 * text views and the list. It also offers static inflate and bind entry points that return an
 * instance for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.fragment_feedback, and the shorter ones supply DataBindingUtil.getDefaultComponent() as
 * the binding component. The concrete subclass fills the fields through the protected constructor,
 * so callers reach the views through these fields instead of findViewById.
 */
package pl.selvario.echeckme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.selvario.echeckme.R;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvFeedback;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvLast;

  /**
   * Called by the subclass with views already looked up from the inflated tree; the argument order
   * (header, list, average, last) must match that call.
   */
  protected FragmentFeedbackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llHeader, RecyclerView rvFeedback, TextView tvAverage,
      TextView tvLast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeader = llHeader;
    this.rvFeedback = rvFeedback;
    this.tvAverage = tvAverage;
    this.tvLast = tvLast;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // to a parent itself.
    return ViewDataBinding.<FragmentFeedbackBinding>inflateInternal(inflater, R.layout.fragment_feedback, null, false, bindingComponent);
  }

  public static FragmentFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedbackBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view already inflated from fragment_feedback; the cast relies on the returned
    // binding belonging to this layout.
    return (FragmentFeedbackBinding)bind(bindingComponent, view, R.layout.fragment_feedback);
  }
}
