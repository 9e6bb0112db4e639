/*
 * Builds and runs the main-screen settings page: four tab panels (main, system, synchronization,
 * account) switched by a SelectableGroup, with controls for the password, training mode, kiosk
 * mode, dropdown preferences, update status and synchronization. Most settings are read from and
 * written to SharedPrefsUtils directly. Actions that reach beyond the page (GUID, location,
 * synchronization, updates, keyboard, survey mode) go through the host activity, which must
 * implement MainScreenPreferencesFragmentCallback. The activity calls back into this fragment for
 * login, logout, update, training-mode and sync events. The callback is set in onAttach and
 * cleared in onDetach, and view fields are filled in onCreateView.
 */
package pl.selvario.echeckme.fragment.main_screen_page.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Date;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.WifiConnect;
import pl.selvario.echeckme.components.SimpleDropdownList;
import pl.selvario.echeckme.components.status_view.StatusView;
import pl.selvario.echeckme.components.status_view.StatusViewCallback;
import pl.selvario.echeckme.custom.SelectableGroup;
import pl.selvario.echeckme.dialog.DefaultCameraPickerDialog;
import pl.selvario.echeckme.fragment.AbstractFragment;
import pl.selvario.echeckme.knox.receivers.DeviceAdministrator;
import pl.selvario.echeckme.knox.receivers.KIOSKReceiver;
import pl.selvario.echeckme.knox.receivers.LicenseReceiver;
import pl.selvario.echeckme.knox.util.SurveyKioskMode;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class MainScreenPreferencesFragment extends AbstractFragment
		implements IMainScreenPreferencesFragment, SelectableGroup.SelectableGroupCallback {
	private static final String TAG = MainScreenPreferencesFragment.class.getSimpleName();

	public static MainScreenPreferencesFragment newInstance() {
		MainScreenPreferencesFragment fragment = new MainScreenPreferencesFragment();
		return fragment;
	}

	/**
	 * Host activity, non-null only between onAttach and onDetach; several click listeners
	 * dereference it without a check, so they rely on the fragment being attached.
	 */
	private MainScreenPreferencesFragmentCallback callback;
	private Button btnChangePassword;
	private Button btnSetPassword;
	private View btnChangeGuid;
	private Button btnSaveLog;
	private EditText etPassword;
	private Button btnTrainingMode;
	/**
	 * True while the password field is in edit mode; it decides whether the change-password button
	 * starts editing or saves.
	 */
	private boolean changing;
	private ViewGroup accountTab;
	private ViewGroup mainSettingsTab;
	private ViewGroup systemSettingsTab;
	private ViewGroup synchronizationTab;
	private Button btnSetDefaultCamera;
	private View btnSetDefaultLauncher;
	private Button btnSetDefaultKeyboard;
	private TextView tvLastSynchronization;
	/**
	 * Device time of the most recent synchronize() request; completions stamped at or before it
	 * are ignored, and it survives recreation through the saved state bundle.
	 */
	private long lastSynchronizationRequestTime;
	private static final String KEY_SIS_SELECTED_TAB = "KEY_SIS_SELECTED_TAB";
	private static final String KEY_SIS_LAST_SYNCH_TIME = "KEY_SIS_LAST_SYNCH_TIME";
	private Button btnBackupDatabase;
	private Button btnShareBackup;
	private Button btnKioskMode;
	private TextView tvUpdateAvailable;
	private SelectableGroup group;
	private SimpleDropdownList simpleDropdownListAutoSave;
	private SimpleDropdownList simpleDropdownListSurveyMode;
	private SimpleDropdownList simpleDropdownListKioskModeTimeout;

	private static final int ALPHA_ENABLED = 255;
	/**
	 * Works out to 76.5, about 30% of full opacity, used to dim disabled controls.
	 */
	private static final float ALPHA_DISABLED = ALPHA_ENABLED * 0.3f;
	private View btnChangeLocation;
	private View btnManageApplications;

	private OnClickListener btnWifiOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View view) {
			startActivity(new Intent(getActivity(), WifiConnect.class));
		}
	};

	private View.OnClickListener btnGuidOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			callback.changeGuid();
		}
	};

	/**
	 * Returns true to consume every touch, so the password field cannot be tapped into while not
	 * in edit mode; the set/change buttons remove it to allow editing and reinstall it after
	 * saving.
	 */
	private View.OnTouchListener etPasswordOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
	};

	private View.OnClickListener btnLocationOnClickListener = new OnClickListener() {
		@Override
		public void onClick(final View v) {
			callback.changeLocation();
		}
	};

	/**
	 * Switches the password row to the "has password" layout: field and change button shown, set
	 * button hidden but still taking space.
	 */
	private void showPassword() {
		etPassword.setVisibility(View.VISIBLE);
		btnSetPassword.setVisibility(View.INVISIBLE);
		btnChangePassword.setVisibility(View.VISIBLE);
	}

	/**
	 * In landscape the change button stays INVISIBLE to keep its space in the layout; in portrait
	 * it is GONE and collapses.
	 */
	private void hidePassword() {
		etPassword.setVisibility(View.INVISIBLE);
		btnSetPassword.setVisibility(View.VISIBLE);
		if(SystemUtils.isLandscape(getActivity())) {
			btnChangePassword.setVisibility(View.INVISIBLE);
		} else {
			btnChangePassword.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts entering a first password: reveals the field, lifts the touch block and focuses it,
	 * which fires the focus listener that relabels the change button and opens the keyboard.
	 */
	private View.OnClickListener btnSetPasswordOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showPassword();
			etPassword.setOnTouchListener(null);
			etPassword.requestFocus();
			changing = true;
		}
	};

	private OnClickListener btnSynchronizeOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			synchronize();
		}
	};

	/**
	 * Flips the stored training flag, updates the label, then tells the activity; the activity's
	 * reply through onTrainingModeChanged only relabels and does not save again.
	 */
	private OnClickListener btnTrainingModeOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean enabled = !SharedPrefsUtils.readTrainingMode(getActivity());
			SharedPrefsUtils.saveTrainingMode(getActivity(), enabled);
			toggleTrainingModeButtonText(enabled);
			callback.onTrainingModeChanged(enabled);
		}
	};

	/**
	 * Acts as a two-state toggle on the changing flag: the first press enters edit mode, the
	 * second saves the text and leaves it.
	 */
	private View.OnClickListener btnChangePasswordOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (!changing) {
				etPassword.setOnTouchListener(null);
				etPassword.requestFocus();
				changing = true;
			} else {
				Editable pass = etPassword.getText();
				// A null Editable is saved as an empty string.
				String password = pass == null ? "" : pass.toString();
				SharedPrefsUtils.savePassword(getActivity(), password);
				btnChangePassword.setText(R.string.preferences_change_password);
				etPassword.setOnTouchListener(etPasswordOnTouchListener);
				etPassword.clearFocus();
				// Saving an empty password switches back to the "no password" layout with the set
				// button.
				if (TextUtils.isEmpty(pass)) {
					hidePassword();
				}
				changing = false;
				SystemUtils.hideKeyboard(getActivity(), getView());
			}
		}
	};

	/**
	 * Shares the current log through ACTION_SEND as plain text, letting the system offer any app
	 * that accepts text.
	 */
	private View.OnClickListener btnSaveLogOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_TEXT, SystemUtils.getLog().toString());
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	};

	private View.OnClickListener btnBackupDatabaseOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getActivity(), getString(R.string.database_backup_created), Toast.LENGTH_LONG)
							.show();
				}
			});
			thread.run();
		}
	};

	private View.OnClickListener btnShareBackupOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Toast.makeText(getActivity(), getString(R.string.database_backup_created), Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Kiosk mode is reached in three stages, one per press or callback: device administrator
	 * first, then the license, then the kiosk toggle itself.
	 */
	private View.OnClickListener btnKioskModeOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			SurveyKioskMode kioskMode = null;
			// A RuntimeException from the SurveyKioskMode constructor is treated as the device
			// lacking kiosk support; the press ends with a toast.
			try {
				kioskMode = new SurveyKioskMode(getActivity());
			} catch (RuntimeException e) {
				Toast.makeText(getActivity(), "Your device does not support Kiosk Mode", Toast.LENGTH_SHORT).show();
				return;
			}
			if (SharedPrefsUtils.readDeviceAdmin(getActivity())) {
				if (SharedPrefsUtils.readElmActivated(getActivity())) {
					// Creates a KIOSKReceiver bound to this fragment before toggling, so
					// onKioskEnabled or onKioskDisabled can update the button.
					new KIOSKReceiver(MainScreenPreferencesFragment.this);
					if (kioskMode.isEnabled()) {
						kioskMode.disable();
					} else {
						kioskMode.enable();
					}
				} else {
					// Admin is granted but the license is not active yet; onLicenseActivated later
					// enables kiosk mode.
					kioskMode.activateELM();
				}
			} else {
				// No device admin yet; the DeviceAdministrator bound to this fragment leads to
				// onAdministatorEnabled, which continues with the license step.
				new DeviceAdministrator(MainScreenPreferencesFragment.this);
				kioskMode.activateAdmin();
			}
		}
	};

	private View.OnClickListener btnSetDefaultCameraOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			DefaultCameraPickerDialog.showDefaultCameraPickerDialog(getFragmentManager());
		}
	};

	private View.OnClickListener btnSetDefaultKeyboardOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (callback != null) {
				callback.setDefaultKeyboard();
			}
		}
	};

	private View.OnClickListener btnSetDefaultLauncherOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			SystemUtils.pickDefaultLauncher(getActivity());
		}
	};

	private View.OnClickListener btnManageApplicationsOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
			startActivity(intent);
		}
	};

	/**
	 * On gaining focus the field enters edit mode: the change button reads "Done", the soft
	 * keyboard is forced open and the cursor moves to the end of any existing text.
	 */
	private View.OnFocusChangeListener etPasswordOnFocusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus) {
				btnChangePassword.setText("Done");
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
				Editable editable = etPassword.getText();
				if (editable != null) {
					etPassword.setSelection(editable.length());
				}
			}
		}
	};

	/**
	 * Maps the clicked row to the value at the same index of auto_save_modes_values, so that array
	 * must match auto_save_modes in order and length.
	 */
	private AdapterView.OnItemClickListener autoSaveOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			SharedPrefsUtils.saveAutoSaveTime(getContext(), getResources().getIntArray(R.array.auto_save_modes_values)[position]);
		}
	};

	/**
	 * Forwards the raw position to the activity, which stores the survey mode.
	 */
	private AdapterView.OnItemClickListener surveyModeOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// the kiosk timeout list is only shown for the third survey mode
			if (simpleDropdownListKioskModeTimeout != null) {
				if(position == 2) {
					ViewUtils.setVisibility(simpleDropdownListKioskModeTimeout, View.VISIBLE);
				} else {
					ViewUtils.setVisibility(simpleDropdownListKioskModeTimeout, View.GONE);
				}
			}
			if (callback != null) {
				callback.onSurveyModeChanged(position);
			}
		}
	};

	/**
	 * Stores the clicked position itself as the timeout, not a value from an array; onCreateView
	 * and onSurveyModeKioskTimeoutChanged feed it back to setSelection as an index.
	 */
	private AdapterView.OnItemClickListener kioskModeTimeoutOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				SharedPrefsUtils.saveKioskModeTimeout(activity, position);
			}
		}
	};

	/**
	 * Fails fast if the activity does not implement the callback interface, rethrowing the
	 * ClassCastException with a message naming it; on success registers this fragment with the
	 * activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			callback = (MainScreenPreferencesFragmentCallback) activity;
			callback.addPreferencesFragmentCallback(this);
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity musi implementowa\u0107 interfejs: " + MainScreenPreferencesFragmentCallback.class.getSimpleName() + "!");
		}
	}

	/**
	 * Unregisters from the activity before dropping the reference.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		callback.removePreferencesFragmentCallback(this);
		callback = null;
	}

	/**
	 * Looks up every control and wires its listener, then restores state from preferences and the
	 * saved bundle.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params come from the container when it
		// is added, not from the XML.
		View view = inflater.inflate(R.layout.fragment_main_screen_preferences, null);
		btnChangeGuid = view.findViewById(R.id.btnChangeGuid);
		btnChangeGuid.setOnClickListener(btnGuidOnClickListener);
		btnChangeLocation = view.findViewById(R.id.btnChangeLocation);
		btnChangeLocation.setOnClickListener(btnLocationOnClickListener);
		Button btnSynchronize = (Button) view.findViewById(R.id.btnSynchronize);
		btnSynchronize.setOnClickListener(btnSynchronizeOnClickListener);
		btnManageApplications = view.findViewById(R.id.btnManageApplications);
		btnManageApplications.setOnClickListener(btnManageApplicationsOnClickListener);
		btnTrainingMode = (Button) view.findViewById(R.id.btnTrainingMode);
		btnSetDefaultCamera = (Button) view.findViewById(R.id.btnSetDefaultCamera);
		btnSetDefaultCamera.setOnClickListener(btnSetDefaultCameraOnClickListener);
		btnBackupDatabase = (Button) view.findViewById(R.id.btnBackupDatabase);
		btnBackupDatabase.setOnClickListener(btnBackupDatabaseOnClickListener);
		btnShareBackup = (Button) view.findViewById(R.id.btnShareBackup);
		btnShareBackup.setOnClickListener(btnShareBackupOnClickListener);
		btnSaveLog = (Button) view.findViewById(R.id.btnSaveLog);
		btnSaveLog.setOnClickListener(btnSaveLogOnClickListener);
		btnKioskMode = (Button) view.findViewById(R.id.btnKioskMode);
		// The kiosk button label starts from the stored flag; later changes come from
		// onKioskEnabled and onKioskDisabled.
		if (SharedPrefsUtils.readKioskActivated(getActivity())) {
			btnKioskMode.setText(R.string.main_settings_tab_disable_kiosk_mode);
		} else {
			btnKioskMode.setText(R.string.main_settings_tab_enable_kiosk_mode);
		}
		btnKioskMode.setOnClickListener(btnKioskModeOnClickListener);
		btnTrainingMode.setOnClickListener(btnTrainingModeOnClickListener);
		etPassword = (EditText) view.findViewById(R.id.etPassword);
		etPassword.setOnFocusChangeListener(etPasswordOnFocusChangeListener);
		etPassword.setOnTouchListener(etPasswordOnTouchListener);
		btnSetPassword = (Button) view.findViewById(R.id.btnSetPassword);
		btnSetPassword.setOnClickListener(btnSetPasswordOnClickListener);
		btnChangePassword = (Button) view.findViewById(R.id.btnChangePassword);
		btnChangePassword.setOnClickListener(btnChangePasswordOnClickListener);
		View btnCheckForUpdates = view.findViewById(R.id.btnCheckForUpdates);
		tvUpdateAvailable = (TextView) view.findViewById(R.id.tvUpdateAvailable);
		btnCheckForUpdates.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callback.startUpdate();
			}
		});
		btnSetDefaultKeyboard = (Button) view.findViewById(R.id.btnSetDefaultKeyboard);
		btnSetDefaultKeyboard.setOnClickListener(btnSetDefaultKeyboardOnClickListener);
		Button btnWifi = (Button) view.findViewById(R.id.btnWifiSettings);
		btnWifi.setOnClickListener(btnWifiOnClickListener);
		tvLastSynchronization = (TextView) view.findViewById(R.id.tvLastSynchronization);
		btnSetDefaultLauncher = view.findViewById(R.id.btnSetDefaultLauncher);

		// With Config.KIOSK_MODE on, the launcher button is hidden and never gets a listener.
		if(Config.KIOSK_MODE){
			btnSetDefaultLauncher.setVisibility(View.GONE);
		} else {
			btnSetDefaultLauncher.setOnClickListener(btnSetDefaultLauncherOnClickListener);
		}
		FragmentActivity activity = getActivity();
		// A stored non-empty password is shown at once; without one the password row keeps the
		// layout's initial visibility.
		String password = SharedPrefsUtils.readPassword(activity);
		if (!TextUtils.isEmpty(password)) {
			etPassword.setText(password);
			btnChangePassword.setText(R.string.preferences_change_password);
			showPassword();
		}
		accountTab = (ViewGroup) view.findViewById(R.id.account_tab);
		mainSettingsTab = (ViewGroup) view.findViewById(R.id.main_settings_tab);
		synchronizationTab = (ViewGroup) view.findViewById(R.id.synchronization_tab);
		systemSettingsTab = (ViewGroup) view.findViewById(R.id.system_settings_tab);
		// Button order fixes the tab indices used by onItemSelected: 0 main, 1 system, 2
		// synchronization, 3 account.
		group = new SelectableGroup(this, view.findViewById(R.id.btnMainSettings),
				view.findViewById(R.id.btnSystemSettings), view.findViewById(R.id.btnSynchronization),
				view.findViewById(R.id.btnAccount));
		// The four tab fields are assigned above, which onItemSelected needs; on recreation the
		// saved tab and last request time are restored, otherwise tab 0 is shown.
		if (savedInstanceState != null) {
			int selectedTab = savedInstanceState.getInt(KEY_SIS_SELECTED_TAB);
			group.setSelectedIndex(selectedTab);
			lastSynchronizationRequestTime = savedInstanceState.getLong(KEY_SIS_LAST_SYNCH_TIME);
			onItemSelected(selectedTab);
		} else {
			group.setSelectedIndex(0);
			onItemSelected(0);
		}

		// Each dropdown gets its items, then its listener, then its stored selection.
		simpleDropdownListAutoSave = (SimpleDropdownList) view.findViewById(R.id.spinnerAutoSave);
		simpleDropdownListSurveyMode = (SimpleDropdownList) view.findViewById(R.id.spinnerSurveyMode);
		simpleDropdownListKioskModeTimeout = (SimpleDropdownList) view.findViewById(R.id.spinnerKioskModeTimeout);

		simpleDropdownListSurveyMode.setItems(Arrays.asList(getResources().getStringArray(R.array.survey_modes)));
		simpleDropdownListSurveyMode.setOnItemClickListener(surveyModeOnItemClickListener);
		simpleDropdownListSurveyMode.setSelection(SharedPrefsUtils.readSurveyMode(activity));

		simpleDropdownListKioskModeTimeout.setItems(Arrays.asList(getResources().getStringArray(R.array.kiosk_timeouts)));
		simpleDropdownListKioskModeTimeout.setOnItemClickListener(kioskModeTimeoutOnItemClickListener);
		simpleDropdownListKioskModeTimeout.setSelection(SharedPrefsUtils.readKioskModeTimeout(activity));

		simpleDropdownListAutoSave.setItems(Arrays.asList(getResources().getStringArray(R.array.auto_save_modes)));
		simpleDropdownListAutoSave.setOnItemClickListener(autoSaveOnItemClickListener);
		simpleDropdownListAutoSave.setSelection(getAutoSaveIndex());

		// Runs after all controls are found, since it enables or dims every one of them, dropdowns
		// included.
		setViewsEnabled(SharedPrefsUtils.isUserLogged(activity));
		toggleTrainingModeButtonText(SharedPrefsUtils.readTrainingMode(activity));
		// The status view is optional in the layout; when present the activity must also implement
		// StatusViewCallback or the cast throws.
		StatusView statusView = (StatusView) view.findViewById(R.id.statusView);
		if (statusView != null) {
			statusView.setCallback((StatusViewCallback) activity);
		}
		// A version saved earlier is shown again, so the notice survives view recreation.
		String newestVersion = SharedPrefsUtils.readNewestVersion(activity);
		if (!TextUtils.isEmpty(newestVersion)) {
			onUpdateAvailable(newestVersion);
		}
		changeSizes(activity, view);
		return view;
	}

	/**
	 * Linear search for the stored auto-save value in auto_save_modes_values; e.g. values {0, 60,
	 * 300} with 300 stored give index 2.
	 */
	private int getAutoSaveIndex() {
		int autoSaveTime = SharedPrefsUtils.readAutoSaveTime(getContext());
		int[] autoSaveModes = getResources().getIntArray(R.array.auto_save_modes_values);
		for (int index = 0; index < autoSaveModes.length; index++) {
			if (autoSaveModes[index] == autoSaveTime) {
				return index;
			}
		}
		// A stored value not in the array selects the first entry.
		return 0;
	}

	/**
	 * Only in portrait, sizes the top bar and both tab rows from the screen height and the
	 * separator's left margin from the width; landscape keeps the XML sizes.
	 */
	private void changeSizes(FragmentActivity activity, View view) {
		if (!SystemUtils.isLandscape(activity)) {
			int[] dimensions = SystemUtils.getScreenSize(activity);
			int width = dimensions[0];
			int height = dimensions[1];
			// For example, a 1920 pixel high screen gives 0.071875 × 1920 = 138 pixels.
			int tabHeightPercent = (int) (0.071875f * height);
			RelativeLayout rlSettingsTop = (RelativeLayout) view.findViewById(R.id.rlSettingsTop);
			ViewGroup.LayoutParams layoutParams = rlSettingsTop.getLayoutParams();
			if (layoutParams != null) {
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) layoutParams;
				lParams.height = tabHeightPercent;
				rlSettingsTop.setLayoutParams(lParams);
			}
			LinearLayout llPreferencesTabs = (LinearLayout) view.findViewById(R.id.llPreferencesTabs);
			ViewGroup.LayoutParams layoutParams1 = llPreferencesTabs.getLayoutParams();
			if (layoutParams1 != null) {
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) layoutParams1;
				lParams.height = tabHeightPercent;
				llPreferencesTabs.setLayoutParams(lParams);
			}
			LinearLayout llPreferencesTabs2 = (LinearLayout) view.findViewById(R.id.llPreferencesTabs2);
			ViewGroup.LayoutParams layoutParams2 = llPreferencesTabs2.getLayoutParams();
			if (layoutParams2 != null) {
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) layoutParams2;
				lParams.height = tabHeightPercent;
				llPreferencesTabs2.setLayoutParams(lParams);
			}
			ImageView imageViewSeparator = (ImageView) view.findViewById(R.id.imageViewSeparator);
			ViewGroup.LayoutParams layoutParams3 = imageViewSeparator.getLayoutParams();
			if (layoutParams3 != null) {
				RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) layoutParams3;
				// The layout params are cast to RelativeLayout.LayoutParams, so the separator must
				// sit directly inside a RelativeLayout.
				lParams.leftMargin = (int) (0.22592592f * width);
				imageViewSeparator.setLayoutParams(lParams);
			}
		}
	}

	/**
	 * Enables or dims every control together on login and logout; the kiosk button is then decided
	 * apart from the rest.
	 */
	private void setViewsEnabled(boolean enabled) {
		// Focus is cleared before disabling so the field does not stay in edit mode with the
		// keyboard open.
		if (etPassword != null && !enabled) {
			etPassword.clearFocus();
		}
		setViewEnabled(etPassword, enabled);
		setViewEnabled(btnChangeGuid, enabled);
		setViewEnabled(btnSetPassword, enabled);
		setViewEnabled(btnTrainingMode, enabled);
		setViewEnabled(btnChangePassword, enabled);
		setViewEnabled(btnChangeLocation, enabled);
		setViewEnabled(btnSetDefaultCamera, enabled);
		setViewEnabled(btnBackupDatabase, enabled);
		setViewEnabled(btnShareBackup, enabled);
		setViewEnabled(btnSaveLog, enabled);
		setViewEnabled(btnKioskMode, enabled);
		setViewEnabled(btnSetDefaultKeyboard, enabled);
		setViewEnabled(btnManageApplications, enabled);
		setViewEnabled(btnSetDefaultLauncher, enabled);
		setViewEnabled(simpleDropdownListSurveyMode, enabled);
		setViewEnabled(simpleDropdownListKioskModeTimeout, enabled);
		setViewEnabled(simpleDropdownListAutoSave, enabled);
		// Overrides the loop above: the kiosk button is enabled only for a logged-in user whose
		// login is one of two fixed names, even when enabled is true.
		if (SharedPrefsUtils.isUserLogged(getActivity())) {
			if (SharedPrefsUtils.readUserLogin(getActivity()).equals("iseeadmin")
					|| SharedPrefsUtils.readUserLogin(getActivity()).equals("service")) {
				setViewEnabled(btnKioskMode, true);
			} else {
				setViewEnabled(btnKioskMode, false);
			}
		} else {
			setViewEnabled(btnKioskMode, false);
		}
	}

	/**
	 * Null-safe, so controls missing from a layout variant are skipped; disabled controls also get
	 * ALPHA_DISABLED.
	 */
	private void setViewEnabled(View view, boolean enabled) {
		if (view != null) {
			view.setEnabled(enabled);
			ViewUtils.setAlpha(view, enabled ? ALPHA_ENABLED : ALPHA_DISABLED);
		}
	}

	/**
	 * Shows the enabled or disabled label; a no-op before the view is created.
	 */
	private void toggleTrainingModeButtonText(boolean enabled) {
		if (btnTrainingMode != null) {
			if (enabled) {
				btnTrainingMode.setText(getString(R.string.enabled));
			} else {
				btnTrainingMode.setText(getString(R.string.disabled));
			}
		}
	}

	@Override
	public void onLogin() {
		setViewsEnabled(true);
	}

	@Override
	public void onLogout() {
		setViewsEnabled(false);
	}

	/**
	 * The request time is recorded before delegating, so a completion reported during the call is
	 * already compared against it.
	 */
	@Override
	public void synchronize() {
		lastSynchronizationRequestTime = DateUtils.getCurrentDeviceTime();
		callback.synchronize();	// synchronizing
	}

	/**
	 * Re-reads both stored values when they were changed elsewhere; skipped if the view is not
	 * created yet.
	 */
	@Override
	public void onSurveyModeKioskTimeoutChanged() {
		if(simpleDropdownListSurveyMode != null && simpleDropdownListKioskModeTimeout != null) {
			simpleDropdownListSurveyMode.setSelection(SharedPrefsUtils.readSurveyMode(getActivity()));
			simpleDropdownListKioskModeTimeout.setSelection(SharedPrefsUtils.readKioskModeTimeout(getActivity()));
		}
	}

	/**
	 * Shows the version in the update notice text; also called from onCreateView with the stored
	 * version.
	 */
	@Override
	public void onUpdateAvailable(String newestVersion) {
		if (tvUpdateAvailable != null) {
			tvUpdateAvailable.setText(getString(R.string.new_version_available, newestVersion));
		}
	}

	/**
	 * Clears the update notice text.
	 */
	@Override
	public void onUpdateNotAvailable() {
		if (tvUpdateAvailable != null) {
			tvUpdateAvailable.setText("");
		}
	}

	/**
	 * Only relabels; the activity has already stored the new value.
	 */
	@Override
	public void onTrainingModeChanged(boolean enabled) {
		toggleTrainingModeButtonText(enabled);
	}

	/**
	 * Acts only on completions newer than our last request; success shows the last-sync text,
	 * failure shows an offline toast.
	 */
	@Override
	public void onSynchronizationCompleted(boolean synchronizationSucceeded, long synchronizationTime) {
		Log.v(TAG, "onSynchronizationCompleted");
		// E.g. a request at time 1000 and a completion stamped 900 is treated as stale and
		// dropped.
		if (synchronizationTime > lastSynchronizationRequestTime) {
			if (synchronizationSucceeded && tvLastSynchronization != null) {
				Date date = new Date();
				tvLastSynchronization.setText(getString(R.string.last_synchronization, date, date, date, date));
			} else if (!synchronizationSucceeded) {
				Toast.makeText(getActivity(), R.string.surveys_download_error_offline, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Saves the selected tab and request time that onCreateView reads back on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_SIS_SELECTED_TAB, group.getSelectedIndex());
		outState.putLong(KEY_SIS_LAST_SYNCH_TIME, lastSynchronizationRequestTime);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Hides the keyboard, then shows only the panel for the chosen index; an index outside 0 to 3
	 * leaves visibility unchanged.
	 */
	@Override
	public void onItemSelected(int selectedIndex) {
		SystemUtils.hideKeyboard(getActivity(), getView());
		switch (selectedIndex) {
		case 0:
			accountTab.setVisibility(View.INVISIBLE);
			mainSettingsTab.setVisibility(View.VISIBLE);
			systemSettingsTab.setVisibility(View.INVISIBLE);
			synchronizationTab.setVisibility(View.INVISIBLE);
			break;
		case 1:
			accountTab.setVisibility(View.INVISIBLE);
			systemSettingsTab.setVisibility(View.VISIBLE);
			mainSettingsTab.setVisibility(View.INVISIBLE);
			synchronizationTab.setVisibility(View.INVISIBLE);
			break;
		case 2:
			accountTab.setVisibility(View.INVISIBLE);
			mainSettingsTab.setVisibility(View.INVISIBLE);
			synchronizationTab.setVisibility(View.VISIBLE);
			systemSettingsTab.setVisibility(View.INVISIBLE);
			break;
		case 3:
			accountTab.setVisibility(View.VISIBLE);
			mainSettingsTab.setVisibility(View.INVISIBLE);
			systemSettingsTab.setVisibility(View.INVISIBLE);
			synchronizationTab.setVisibility(View.INVISIBLE);
			break;
		}

	}
	
	/**
	 * Second kiosk stage, reached once the device administrator is granted: binds a
	 * LicenseReceiver to this fragment and asks for license activation.
	 */
	public void onAdministatorEnabled() {
		SurveyKioskMode kioskMode = new SurveyKioskMode(getActivity());
		new LicenseReceiver(this);
		kioskMode.activateELM();
	}
	
	/**
	 * Reached through the receiver after kiosk mode turns on; the button now offers disabling.
	 */
	public void onKioskEnabled() {
		Toast.makeText(getActivity(), "Kiosk enabled", Toast.LENGTH_SHORT).show();
		btnKioskMode.setText(R.string.main_settings_tab_disable_kiosk_mode);
	}
	
	/**
	 * Reached through the receiver after kiosk mode turns off; the button now offers enabling.
	 */
	public void onKioskDisabled() {
		Toast.makeText(getActivity(), "Kiosk disabled", Toast.LENGTH_SHORT).show();
		btnKioskMode.setText(R.string.main_settings_tab_enable_kiosk_mode);
	}
	
	/**
	 * Last kiosk stage, reached once the license is active: binds a KIOSKReceiver so
	 * onKioskEnabled follows, then enables kiosk mode.
	 */
	public void onLicenseActivated() {
		new KIOSKReceiver(this);
		SurveyKioskMode kioskMode = new SurveyKioskMode(getActivity());
		kioskMode.enable();
	}

}
