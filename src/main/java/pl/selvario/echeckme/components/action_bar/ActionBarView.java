/*
 * A custom action bar that inflates its layout, holds four tabs and keeps exactly one of them
 * selected when a valid index is used. A tab click is matched to its index, every tab is updated,
 * and the owner is then told through ActionBarViewCallback and ActionBarViewInterface. The labels
 * for demo account, test server and training mode are toggled only in the layout that contains the
 * training-mode label. In the other layout, which counts as portrait, those calls do nothing.
 * MeasureObserver is attached at inflation and again on each setLayoutParams call.
 */
package pl.selvario.echeckme.components.action_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.battery_bar.BatteryBar;
import pl.selvario.echeckme.components.status_view.StatusView;
import pl.selvario.echeckme.components.status_view.StatusViewCallback;
import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;
import pl.selvario.echeckme.custom.MeasureObserver;
import pl.selvario.echeckme.utils.Log;

public class ActionBarView extends LinearLayout implements IActionBarView, MeasureObserver.MeasureObserverCallback{

	private static final String TAG = ActionBarView.class.getSimpleName();

    public static final int TAB_FEEDBACK_INDEX			= 0;
	public static final int TAB_AUDITS_INDEX 			= 1;
	
	private BatteryBar batteryBar;
	private TextView tvTrainingMode;
	public TextView tvUserLogin;

	private ImageView ivLogo;
	private TextView tvTestServer;
	private TextView tvUnregistered;
	private StatusView statusView;
	
	private ActionBarViewCallback callback;
	private ActionBarViewInterface actionBarViewInterface;
	
	private List<Tab> tabs;
	private boolean portrait;
	
	public ActionBarView(Context context) {
		super(context);
		init(context);
	}

	public ActionBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setCallback(ActionBarViewCallback callback) {
		this.callback = callback;
		if (statusView != null) {
			this.statusView.setCallback(callback);
		}
	}
	
	public void setActionBarViewInterface(ActionBarViewInterface actionBarViewInterface) {
		this.actionBarViewInterface = actionBarViewInterface;
	}

	private void init(Context context) {
		View view = inflate(context, R.layout.custom_action_bar, this);
	
		// Tab order sets the indexes: 0 feedbacks, 1 audits, 2 questions, 3 settings, matching
		// TAB_FEEDBACK_INDEX and TAB_AUDITS_INDEX. Each Tab gets the same ImageView as icon,
		// highlight and click frame.
		tabs = new ArrayList<Tab>(5);
		tabs.add(new Tab((ImageView) findViewById(R.id.tabFeedbacksIcon), (ImageView) findViewById(R.id.tabFeedbacksIcon), (ImageView) findViewById(R.id.tabFeedbacksIcon)));
		tabs.add(new Tab((ImageView) findViewById(R.id.tabAuditsIcon), (ImageView) findViewById(R.id.tabAuditsIcon), (ImageView) findViewById(R.id.tabAuditsIcon)));
		tabs.add(new Tab((ImageView) findViewById(R.id.tabQuestionsIcon), (ImageView) findViewById(R.id.tabQuestionsIcon), (ImageView) findViewById(R.id.tabQuestionsIcon)));
		tabs.add(new Tab((ImageView) findViewById(R.id.tabSettingsIcon), (ImageView) findViewById(R.id.tabSettingsIcon), (ImageView) findViewById(R.id.tabSettingsIcon)));
		
		// Every tab shares one listener, which tells tabs apart by view identity.
		for(int i = 0; i < tabs.size(); i++) {
			tabs.get(i).setOnClickListener(onTabClickListener);
		}
		statusView = (StatusView) findViewById(R.id.statusView);
		if (statusView != null) {
			statusView.hideBattery();
		}
		this.tvUserLogin = (TextView) findViewById(R.id.tvUserLogin);
		this.tvTestServer = (TextView) findViewById(R.id.tvTestServer);
		this.tvTrainingMode = (TextView) findViewById(R.id.tvTrainingMode);
		this.tvUnregistered = (TextView) findViewById(R.id.tvUnregistered);
		// Portrait is decided by whether the inflated layout has the training-mode label. When it
		// is true, the three status handlers return early, so they never touch labels the layout
		// may lack.
		portrait = tvTrainingMode == null ? true : false;
		new MeasureObserver(view, this);
	}
	
	@Override
	public int getSelectedIndex() {
		// A tab counts as selected only if both its icon and its highlight are selected. The first
		// such tab wins, and -1 means none is.
		for(int i = 0; i < this.tabs.size(); i++) {
			if(tabs.get(i).isSelected()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public BatteryView getBatteryView() {
		if (this.batteryBar != null) {
			return this.batteryBar.getBatteryView();
		}
		return null;
	}
	
	@Override
	public void setSelectedIndex(int index) {
		// Any index out of range, such as -1, deselects all tabs but is still passed to both
		// listeners. Choosing the tab that is already selected notifies them again.
		for(int i = 0; i < this.tabs.size(); i++) {
			tabs.get(i).setSelected(index == i);
		}
		onTabSelected(index);
	}
	
	private OnClickListener onTabClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			for(int i = 0; i < tabs.size(); i++) {
				// The cast holds because this listener is set only on the tab frames, which are
				// ImageViews.
				if(tabs.get(i).hasFrameLayout((ImageView) v)) {
					setSelectedIndex(i);
					break;
				}
			}			
		}
	};

	@Override
	public void onDemoAccountChanged(boolean isDemo) {
		if (portrait) {
			return;
		}
		if (isDemo) {
			this.tvUnregistered.setVisibility(View.VISIBLE);
		} else {
			this.tvUnregistered.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onTestServerConnected(boolean isTestServer) {
		if (portrait) {
			return;
		}
		if (isTestServer) {
			this.tvTestServer.setVisibility(View.VISIBLE);
		} else {
			this.tvTestServer.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onTrainingModeChanged(boolean isTrainingMode) {
		if (portrait) {
			return;
		}
		if (isTrainingMode) {
			this.tvTrainingMode.setVisibility(View.VISIBLE);
		} else {
			this.tvTrainingMode.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Groups the icon, highlight and clickable frame of one tab, so that selection, layout and
	 * visibility are changed together.
	 */
	private static class Tab {
		
		private ImageView ivIcon;
		private ImageView ivHighlight;
		private ImageView frameLayout;
		
		public Tab(ImageView iconView, ImageView highlightView, ImageView frameLayout) {
			this.ivIcon = iconView;
			this.ivHighlight = highlightView;
			this.frameLayout = frameLayout;
		}
		
		public void setOnClickListener(OnClickListener listener) {
			this.frameLayout.setOnClickListener(listener);
		}
		
		public void setTabParams(LinearLayout.LayoutParams params) {
			this.frameLayout.setLayoutParams(params);
			this.ivHighlight.setLayoutParams(params);
		}
		
		public void setIconParams(FrameLayout.LayoutParams params) {
			this.ivIcon.setLayoutParams(params);
		}
		
		public boolean hasFrameLayout(ImageView view) {
			return this.frameLayout == view;
		}
		
		public void setSelected(boolean selected) {
			this.ivIcon.setSelected(selected);
			this.ivHighlight.setSelected(selected);
		}
		
		public boolean isSelected() {
			return this.ivIcon.isSelected() && this.ivHighlight.isSelected();
		}
		
		public void show() {
			if(frameLayout != null) {
				frameLayout.setVisibility(View.VISIBLE);
			}
		}
		
		public void hide() {
			if(frameLayout != null) {
				frameLayout.setVisibility(View.GONE);
			}
		}

		public boolean isVisible() {
			// isShown is also false when an ancestor is hidden or the view is not attached to a
			// window.
			return frameLayout != null && frameLayout.isShown();
		}
	}
	
	/**
	 * The callback is told first, then the interface. Either may be null.
	 */
	private void onTabSelected(int index) {
		if(callback != null) {
			callback.onTabSelected(index);
		}
		if(actionBarViewInterface != null) {
			actionBarViewInterface.onTabSelected(index);
		}
	}
	
	public interface ActionBarViewInterface {
		void onTabSelected(int index);
	}
	
	/**
	 * Extending StatusViewCallback lets setCallback pass the same object on to the status view.
	 */
	public interface ActionBarViewCallback extends StatusViewCallback {
		
		void onTabSelected(int index);
		int getScreenWidth();
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		new MeasureObserver(this, this);
	}

	@Override
	public void onViewMeasured(int width, int height) {
	}

	@Override
	public void onViewMeasureFailure() {
		Log.e(TAG, "onViewMeasureFailure");
	}
	
	public void showFeedbacksTab(boolean show) {
		// Index 0 is the feedbacks tab.
		if (show) 
			tabs.get(0).show();
		else
			tabs.get(0).hide();
	}
	
	public void showAuditsTab(boolean show) {
		// Index 1 is the audits tab.
		if (show) 
			tabs.get(1).show();
		else
			tabs.get(1).hide();
    }
    
    /**
     * Returns null, not -1, when no tab is visible, so unboxing the result into an int throws
     * NullPointerException.
     */
    public Integer getFirstVisibleTabIndex() {
        for(int index = 0; index < tabs.size(); index++) {
            if (tabs.get(index).isVisible())
                return index;
        }
        
        return null;
    }
}
