/*
 * A status bar that inflates one of two layouts and shows the version, pending and saved result
 * counters, connection icon, page counter, current date, refresh icon and battery level. Values
 * arrive through the IStatusView setters. setCallback registers this view with the callback and
 * pulls the initial counts and connection state from it. Clicking anywhere on the bar asks the
 * callback to show the application info dialog. The date, version label and battery views are
 * null-checked before use.
 */
package pl.selvario.echeckme.components.status_view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.ConnectionStatusImageView;
import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;

public class StatusView extends LinearLayout implements IStatusView, View.OnClickListener {
	private static final String TAG = StatusView.class.getSimpleName();
	private BatteryView batteryView;
	private StatusViewCallback callback;
	private TextView tvStatusVersion;
	private PendingResultsRL rlPendingResults;
	private PendingResultsRL rlSavedResults;
	private ConnectionStatusImageView ivStatusConnection;
	private TextView tvPage;
	private TextView tvDate;
	private ImageView ivRefresh;


	public StatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StatusView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		View inflated = null;
		// When built from XML, the android:tag attribute is already applied by View's constructor,
		// so the layout can be chosen here. The Context-only constructor has no tag and gets the
		// default layout.
		if (getTag() != null && getTag().toString().equals(context.getString(R.string.tag_multiple_surveys))) {
			inflated = View.inflate(context, R.layout.multiple_surveys_status, this);
		} else {
			inflated = View.inflate(context, R.layout.status, this);
		}
		tvStatusVersion = inflated.findViewById(R.id.tvStatusVersion);
		SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(context);
		if (versionInfo != null) {
			tvStatusVersion.setText(context.getString(R.string.version, versionInfo.getVersionName()));
		} else {
			Log.e(TAG, "couldn't read version name!");
		}
		rlPendingResults = inflated.findViewById(R.id.rlPendingResults);
		rlSavedResults = inflated.findViewById(R.id.rlSavedResults);
		ivStatusConnection = inflated.findViewById(R.id.ivStatusConnection);
		tvPage = inflated.findViewById(R.id.tvPage);
		tvDate = inflated.findViewById(R.id.tvDate);
		ivRefresh = inflated.findViewById(R.id.ivRefresh);


		if (tvDate != null) {
			// Formatted once at inflation as year/month/day. The label is not refreshed later.
			SimpleDateFormat mdformat = new SimpleDateFormat("yyyy/MM/dd");
			String strDate = mdformat.format(new Date());
			tvDate.setText(strDate);
		}


		// Makes the whole bar the click target for the info dialog.
		setOnClickListener(this);

		// Restores the update-available colour from the persisted flag, so a newly created view
		// matches the stored state.
		if (SharedPrefsUtils.readUpdateAvailable(context)) {
			onUpdateAvailable();
		}
		batteryView = inflated.findViewById(R.id.batteryView);
	}

	@Override
	public void setCallback(StatusViewCallback callback) {
		this.callback = callback;
		if (this.callback != null) {
			// Registers first, then pulls the current values, so the bar is correct before any
			// push arrives.
			this.callback.addStatusViewCallback(this);
			setPendingResults(this.callback.getPendingCount(), this.callback.getCollectedCount(), this.callback.getAuditCount());
			setConnectedToISeeServer(this.callback.isConnectedToISeeServer());
		}
	}

	@Override
	public void setSavedAuditResults(int savedResults) {
	}

	@Override
	public void onUpdateAvailable() {
		if (tvStatusVersion != null) {
			Resources resources = getResources();
			if (resources != null) {
				tvStatusVersion.setTextColor(resources.getColor(R.color.status_view_update_available));
			} else {
				Log.e(TAG, "onUpdateAvailable, resources == null!");
			}
		}
	}

	@Override
	public void onUpdateNotAvailable() {
		if (tvStatusVersion != null) {
			Resources resources = getResources();
			if (resources != null) {
				tvStatusVersion.setTextColor(Color.BLACK);
			} else {
				Log.e(TAG, "onUpdateNotAvailable, resources == null!");
			}
		}
	}

	@Override
	public void hideBattery() {
		if (batteryView != null) {
			batteryView.setVisibility(GONE);
		}
	}

	/**
	 * @param countCurrent liczba wynikow jeszcze nie wyslanych do ISee
	 * @param countTotal   calkowita liczba wynikow ankiet wykonanych przy niesprawnej komunikacji z ISee
	 *                     (to sa wyniki przechowywane wylacznie w aplikacji)
	 */
	public void setPendingResults(int countCurrent, int countTotal, int countAudit) {
		// Example: (3, 10, 5) shows "3" with the pending icon, and "5" without it.
		rlPendingResults.setPending(countCurrent, countTotal);
		// The value is always 0, so the saved counter never shows the pending state and only shows
		// the audit count, or blank when it is zero.
		rlSavedResults.setPending(0, countAudit);
	}

	@Override
	public void setBatteryLevel(int currentLevel, int status) {
		// Skips updates while hidden, so after hideBattery no levels are drawn.
		if (batteryView != null && batteryView.getVisibility() == VISIBLE) {
			batteryView.setBatteryLevel(currentLevel, status);
		}
	}

	@Override
	public void setPage(int page, int totalCount) {
		// For example, setPage(2, 7) shows "2/7" and makes the counter visible.
		tvPage.setText(String.format("%s/%s", page, totalCount));
		tvPage.setVisibility(VISIBLE);
	}

	@Override
	public void setConnectedToISeeServer(boolean connectedToISeeServer) {
		ivStatusConnection.setConnected(connectedToISeeServer);
	}

	@Override
	public void onClick(View v) {
		if (callback != null) {
			callback.showApplicationInfoDialog();
		}
	}

	public ImageView getIvRefresh() {
		return ivRefresh;
	}

}
