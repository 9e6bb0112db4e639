/*
 * Connects the activity's annotated fields to views under a root view and routes clicks from the
 * four panels and the status text to the activity's handlers. unbind undoes both steps. The
 * one-argument constructor uses the window's decor view as the root, so it has to run after the
 * activity's content view is set. Each view that gets a click listener is also kept in a field of
 * its own, so that unbind can detach that listener later.
 */
package pl.selvario.echeckme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.selvario.echeckme.R;

public class LoyaltyGuestDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The target reference doubles as the bound flag: unbind sets it to null, and a second unbind
   * then throws.
   */
  private LoyaltyGuestDetailsActivity target;

  private View rlVouchersView;
  private View rlFeedbackView;
  private View rlLastVisitView;
  private View rlCommentsView;
  private View tvStatusView;

  public LoyaltyGuestDetailsActivity_ViewBinding(LoyaltyGuestDetailsActivity target) {
    // The decor view is used as the root so that the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoyaltyGuestDetailsActivity_ViewBinding(final LoyaltyGuestDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has a different type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.ivImportant = Utils.findRequiredViewAsType(source, R.id.ivImportant, "field 'ivImportant'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.llCountry, "field 'llCountry'", LinearLayout.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.llNationality = Utils.findRequiredViewAsType(source, R.id.llNationality, "field 'llNationality'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.llBirthday = Utils.findRequiredViewAsType(source, R.id.llBirthday, "field 'llBirthday'", LinearLayout.class);
    target.tvCurrentLevelName = Utils.findRequiredViewAsType(source, R.id.tvCurrentLevelName, "field 'tvCurrentLevelName'", TextView.class);
    target.tvGuestComments = Utils.findRequiredViewAsType(source, R.id.tvGuestComments, "field 'tvGuestComments'", TextView.class);
    target.tvVouchersCount = Utils.findRequiredViewAsType(source, R.id.tvVouchersCount, "field 'tvVouchersCount'", TextView.class);
    target.tvManagerComments = Utils.findRequiredViewAsType(source, R.id.tvManagerComments, "field 'tvManagerComments'", TextView.class);
    target.tvLastVisitDate = Utils.findRequiredViewAsType(source, R.id.tvLastVisitDate, "field 'tvLastVisitDate'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each clickable view is looked up once and cast to its field type. The same instance is kept
    // so its listener can be removed, and it gets a debouncing listener that drops a rapid repeat
    // click.
    view = Utils.findRequiredView(source, R.id.rlVouchers, "field 'rlVouchers' and method 'rlVouchersOnClick'");
    target.rlVouchers = Utils.castView(view, R.id.rlVouchers, "field 'rlVouchers'", RelativeLayout.class);
    rlVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlVouchersOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "field 'rlFeedback' and method 'rlFeedbackOnClick'");
    target.rlFeedback = Utils.castView(view, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFeedbackOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlLastVisit, "field 'rlLastVisit' and method 'rlLastVisitOnClick'");
    target.rlLastVisit = Utils.castView(view, R.id.rlLastVisit, "field 'rlLastVisit'", RelativeLayout.class);
    rlLastVisitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlLastVisitOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlComments, "field 'rlComments' and method 'rlCommentsOnClick'");
    target.rlComments = Utils.castView(view, R.id.rlComments, "field 'rlComments'", RelativeLayout.class);
    rlCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlCommentsOnClick();
      }
    });
    // A click on the status text reaches tvStatusOnClick, which opens the confirmation dialog
    // before any request is sent.
    view = Utils.findRequiredView(source, R.id.tvStatus, "field 'tvStatus' and method 'tvStatusOnClick'");
    target.tvStatus = Utils.castView(view, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvStatusOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoyaltyGuestDetailsActivity target = this.target;
    // Fails fast when unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field references lets the activity release its views after it is unbound.
    target.ivLogo = null;
    target.ivImportant = null;
    target.tvName = null;
    target.tvCountry = null;
    target.llCountry = null;
    target.tvNationality = null;
    target.llNationality = null;
    target.tvEmail = null;
    target.llEmail = null;
    target.tvBirthday = null;
    target.llBirthday = null;
    target.tvCurrentLevelName = null;
    target.tvGuestComments = null;
    target.tvVouchersCount = null;
    target.tvManagerComments = null;
    target.tvLastVisitDate = null;
    target.viewPager = null;
    target.rlVouchers = null;
    target.rlFeedback = null;
    target.rlLastVisit = null;
    target.rlComments = null;
    target.tvStatus = null;

    // The listeners are detached before the stored references are dropped, so the views stop
    // calling back into the activity.
    rlVouchersView.setOnClickListener(null);
    rlVouchersView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlLastVisitView.setOnClickListener(null);
    rlLastVisitView = null;
    rlCommentsView.setOnClickListener(null);
    rlCommentsView = null;
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
  }
}
