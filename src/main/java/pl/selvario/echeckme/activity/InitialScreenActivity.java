/*
 * Runs the first-run setup screen: the user picks a server, types an account code, looks up that
 * code's locations, chooses one and registers the device, then downloads data before leaving.
 * Clicks start AsyncGetLocationList, then AsyncSaveHardware1, then AsyncGetTrayData, and each task
 * reports back through this activity's callback methods, which update the views and start the next
 * task. The flag updateData sends the same chain straight from the location lookup to the data
 * download with all input hidden. Fields such as guid, accountName, locationObjects and
 * selectedLocation are shared by the listeners and callbacks, survive rotation through the
 * saved-state Bundle, and a running task is carried across recreation by the retained
 * non-configuration instance.
 */
package pl.selvario.echeckme.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivityIntent;
import pl.selvario.echeckme.asynctask.AsyncGetLocationList;
import pl.selvario.echeckme.asynctask.AsyncGetLocationList.GetLocationListCallback;
import pl.selvario.echeckme.asynctask.AsyncGetTrayData;
import pl.selvario.echeckme.asynctask.AsyncGetTrayData.GetTrayDataCallback;
import pl.selvario.echeckme.asynctask.AsyncSaveHardware1;
import pl.selvario.echeckme.asynctask.AsyncSaveHardware1.SaveHardware1Callback;
import pl.selvario.echeckme.components.DropdownViewAdapter;
import pl.selvario.echeckme.custom.MeasureObserver;
import pl.selvario.echeckme.custom.MeasureObserver.MeasureObserverCallback;
import pl.selvario.echeckme.dialog.MessageDialog;
import pl.selvario.echeckme.dialog.MessageDialog.MessageDialogCallback;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.AsyncUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Activity pierwszego ekranu aplikacji, pozwala na wpisanie kodu GUID i wybranie lokalizacji<br>
 * Umożliwia wybór serwera
 */
public class InitialScreenActivity extends AbstractActivity implements
		GetLocationListCallback, GetTrayDataCallback, MessageDialogCallback,
		MeasureObserverCallback, SaveHardware1Callback {

	private static final String TAG = InitialScreenActivity.class
			.getSimpleName();

	/**
	 * Holder passed from onRetainCustomNonConfigurationInstance to the next onCreate; that method
	 * stores at most one task, so onCreate checks the has* methods in the same order and
	 * reattaches only the first one it finds.
	 */
	private static class GuidActivityCustomNonConfigurationInstance {
		private AsyncGetLocationList asyncGetLocationList;
		private AsyncGetTrayData asyncGetTrayData;
		private AsyncSaveHardware1 asyncSaveHardware1;

		public AsyncGetTrayData getAsyncGetTrayData() {
			return asyncGetTrayData;
		}

		public void setAsyncGetTrayData(AsyncGetTrayData asyncGetTrayData) {
			this.asyncGetTrayData = asyncGetTrayData;
		}

		public AsyncGetLocationList getAsyncGetLocationList() {
			return asyncGetLocationList;
		}

		public void setAsyncGetLocationList(
				AsyncGetLocationList asyncGetLocationList) {
			this.asyncGetLocationList = asyncGetLocationList;
		}

		public AsyncSaveHardware1 getAsyncSaveHardware1() {
			return asyncSaveHardware1;
		}

		public void setAsyncSaveHardware1(
				AsyncSaveHardware1 asyncSaveHardware1) {
			this.asyncSaveHardware1 = asyncSaveHardware1;
		}

		public boolean hasAsyncSaveHardware() {
			return asyncSaveHardware1 != null;
		}

		public boolean hasAsyncGetLocationList() {
			return asyncGetLocationList != null;
		}

		public boolean hasAsyncGetTrayData() {
			return asyncGetTrayData != null;
		}
	}

	/**
	 * Eight code characters plus the '#' that must sit at index 8; the text watcher and the
	 * button-label checks compare lengths against this value.
	 */
	private static final int MINIMAL_CHARS = 9;
	private AsyncGetLocationList asyncGetLocationList;
	private AsyncGetTrayData asyncGetTrayData;
	private SurveyDBContentProvider contentProvider;

	/**
	 * Read from the launching intent on first creation and from the Bundle after it; it decides
	 * whether a successful download starts the main screen or returns a result to the caller.
	 */
	private boolean firstScreen;
	private boolean changeLocation;
	private Button btnGuid;
	private View llGuid;
	private View llLocations;
	private Button btnWifi;
	private EditText etGuid;
	private String guid;
	private String accountName;
	private String serialNo;
	private ProgressBar progressBar;
	private List<LocationObject> locationObjects;
	private TextView textViewLocations;
	private AutoCompleteTextView autoCompleteTextViewLocations;
	/**
	 * Index into locationObjects, with -1 meaning nothing chosen; the dropdown item listener sets
	 * it, and onOkSelected does nothing but log while it is -1.
	 */
	private int selectedLocation = -1;

	private Button btnLocation;

	private Button btnRetry;
	/**
	 * When true, the location-list callbacks skip their normal UI handling, and a successful
	 * lookup goes straight to AsyncGetTrayData with the stored serial number.
	 */
	private boolean updateData;
	private boolean isDynamic;
	private TextView tvAccountIdentifier;
	private ImageView ivDeviceIcon;
	private TextView tvGuidStatus;

	private TextView tvServerIdentifier;
	private EditText etServer;
	private TextView tvServerStatus;
	private Button btnServer;

	private AsyncSaveHardware1 asyncSaveHardware1;

	private static final String KEY_SIS_GUID = "KEY_SIS_GUID";
	private static final String KEY_SIS_SERIAL_NO = "KEY_SIS_SERIAL_NO";
	private static final String KEY_SIS_ACCOUNT_NAME = "KEY_SIS_ACCOUNT_NAME";
	private static final String KEY_SIS_FIRST_SCREEN = "KEY_SIS_FIRST_SCREEN";
	private static final String KEY_SIS_CHANGE_LOCATION = "KEY_SIS_CHANGE_LOCATION";
	private static final String KEY_SIS_SELECTED_LOCATION_INDEX = "KEY_SIS_SELECTED_LOCATION_INDEX";
	private static final String KEY_SIS_STATUS_VISIBILITY = "KEY_SIS_STATUS_VISIBILITY";
	private static final String KEY_SIS_GUID_STATUS_TEXT = "KEY_SIS_GUID_STATUS_TEXT";
	private static final String KEY_SIS_LL_PROGRESS_VISIBILITY = "KEY_SIS_LL_PROGRESS_VISIBILITY";
	private static final String KEY_SIS_GUID_STATUS_VISIBILITY = "KEY_SIS_GUID_STATUS_VISIBILITY";
	private static final String KEY_SIS_LOCATIONS = "KEY_SIS_LOCATIONS";
	private static final String KEY_SIS_UPDATE_DATA = "KEY_SIS_UPDATE_DATA";
	/**
	 * Extra keys of the result Intent set in onGetTrayDataSuccess when this screen was not the
	 * first one, each holding an int count defaulted to 0.
	 */
	public static final String KEY_EXTRA_UNSENT_RESULTS_COUNT = "KEY_EXTRA_UNSENT_RESULTS_COUNT";
	public static final String KEY_EXTRA_SURVEYS_TAKEN_COUNT = "KEY_EXTRA_SURVEYS_TAKEN_COUNT";
	public static final String KEY_EXTRA_AUDIT_COUNT = "KEY_EXTRA_AUDIT_COUNT";

	/**
	 * Forces the server name field to upper case; the setText call runs this watcher again, but
	 * the second pass finds the text already upper case and stops.
	 */
	private TextWatcher serverTextChangedListener = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			String guidOriginal = s.toString();
			if (!guidOriginal.equals(guidOriginal.toUpperCase())) {
				String guidUppercase = guidOriginal.toUpperCase();
				etServer.setText(guidUppercase);
				// Moves the caret to the end, because setText would otherwise leave it at the
				// start of the replaced text.
				etServer.setSelection(guidUppercase.length());
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}
	};

	/**
	 * Listener zmiany znaków w GUID
	 */
	private TextWatcher textChangedListener = new TextWatcher() {

		// Filters the code as it is typed into the form of eight characters, a '#' at index 8, and
		// then only digits, and sets the label of btnGuid to suit the length. Each edit of s
		// inside this method makes Android call the watcher again, so the checks are applied once
		// more to the shortened text.
		@Override
		public void afterTextChanged(Editable s) {

			// While the field is hidden (for example when hideGuid clears it through
			// removeGuidData) the text is not filtered and the button is not touched.
			if (!etGuid.isShown()) {
				return;
			}

			String guidOriginal = s.toString();

			// sprawdz po kolei czy są jakieś znaki # i ewentualnie usun je
			if (guidOriginal.contains("#")) {
				// Removes the last '#' again and again until none is left or the last one sits at
				// index 8. Example: "AB#CDEFGH" has its '#' at index 2, so it becomes "ABCDEFGH"
				// and the loop ends because no '#' remains.
				int posHashSign = -1;

				while (true) {
					// znajdz ostatni znak # i usun go (jezeli został wpisany w
					// złym miejscu, na przyklad na początku)
					posHashSign = guidOriginal.lastIndexOf("#");
					if (posHashSign != -1 && posHashSign != 8) {
						s.replace(posHashSign, posHashSign + 1, "");
						guidOriginal = s.toString();
					} else {
						break;
					}
				}
			}

			// Branches by length: 0 and 8 show the button (its label depends on whether locations
			// are already loaded), 1 to 7 hide it, 9 must end with '#', and more than 9 must end
			// with a digit.
			int length = s.length();
			if (length == 0) {
				btnGuid.setVisibility(View.VISIBLE);
				if (locationObjects == null) {
					btnGuid.setText(R.string.initial_screen_unregistered);
				} else {
					btnGuid.setText(R.string.initial_screen_change);
				}
			} else if (length == 8) {
				btnGuid.setVisibility(View.VISIBLE);
				if (locationObjects == null) {
					btnGuid.setText(R.string.initial_screen_register);
				} else {
					btnGuid.setText(R.string.initial_screen_change);
				}
			} else if (length < 8) {
				btnGuid.setVisibility(View.INVISIBLE);
			} else if (length == MINIMAL_CHARS) {
				// At exactly nine characters the ninth must be the '#'; otherwise it is dropped,
				// so "ABCDEFGHX" goes back to "ABCDEFGH".
				if (!guidOriginal.endsWith("#")) {
					s.replace(length - 1, length, "");
					guidOriginal = s.toString();
				}
			} else if (length > MINIMAL_CHARS) {
				// usun ostatnie znaki jezeli nie sa cyframi
				int lastCharPosition = length - 1;
				// Only the newest character is checked, so "ABCDEFGH#12a" loses the 'a' and keeps
				// "ABCDEFGH#12".
				char lastChar = guidOriginal.charAt(lastCharPosition);
				if (!Character.isDigit(lastChar)) {
					s.replace(lastCharPosition, length, "");
					guidOriginal = s.toString();
				}
			}

			// guid_upper to kod GUiD podany przez użytkownika, upper case oznacza że są wielkie litery
			String guid_upper = guidOriginal.toUpperCase();
			// Upper-casing goes through setText, which runs this watcher again on the new text;
			// the caret is then put back at the end.
			if (!guidOriginal.equals(guid_upper)) {
				etGuid.setText(guid_upper);
				etGuid.setSelection(guid_upper.length());
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

	};

	/**
	 * Acts as the register button when no locations are loaded and as the change button when they
	 * are.
	 */
	private OnClickListener btnGuidOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			SystemUtils.hideKeyboard(InitialScreenActivity.this,
					getCurrentFocus());
			btnWifi.setVisibility(View.INVISIBLE);

			// The serial number stays the same across runs: taken from preferences, or on first
			// use from SystemUtils.getMACAddress() and stored there before the lookup.
			if (locationObjects == null) {
				String serialNo = SharedPrefsUtils
						.readSerialNo(InitialScreenActivity.this);
				if (serialNo == null) {
					serialNo = SystemUtils.getMACAddress();
					SharedPrefsUtils.saveSerialNo(InitialScreenActivity.this,
							serialNo);
					Log.i(TAG, "saved serial no: " + serialNo);
				}

				InitialScreenActivity.this.serialNo = serialNo;

				Editable editable = etGuid.getText();
				// The button is disabled before the task starts so a second click cannot start a
				// second lookup; the error and cancel callbacks enable it again.
				if (editable != null) {
					btnGuid.setEnabled(false);

					String guid = editable.toString();
					asyncGetLocationList = new AsyncGetLocationList(
							InitialScreenActivity.this, guid,
							InitialScreenActivity.this);
					asyncGetLocationList.execute();
				}
			} else {
				// With locations already loaded the click clears the code, account and locations
				// so a new code can be entered.
				removeGuidData();
			}
		}

	};

	/**
	 * Resets all code-related state and views to the unregistered state; hideGuid and the change
	 * click of btnGuid use it.
	 */
	private void removeGuidData() {
		hideLocations();

		guid = null;
		accountName = null;
		locationObjects = null;
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);

		// Clearing the text runs the guid watcher when the field is shown, which may also change
		// the button label; the label is then set here from the resulting text.
		etGuid.setText("");
		Editable editable = etGuid.getText();
		if (TextUtils.isEmpty(editable)) {
			btnGuid.setText(R.string.initial_screen_unregistered);
		} else {
			String guid = editable.toString();

			if ("-".equals(guid)) {
				btnGuid.setText(R.string.initial_screen_unregistered);
			} else {
				btnGuid.setText(R.string.initial_screen_register);
			}
		}
	}

	private OnClickListener btnWifiOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(InitialScreenActivity.this,
					WifiConnect.class);
			startActivity(intent);
		}

	};

	/**
	 * Shown after a failed update run; it restarts the whole updateData sequence.
	 */
	private OnClickListener btnRetryOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			updateData();
		}

	};

	/**
	 * Asks for confirmation before registering with the chosen location; onOkSelected and
	 * onCancelSelected are this activity's MessageDialogCallback methods.
	 */
	private OnClickListener btnLocationOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			btnWifi.setVisibility(View.INVISIBLE);
			MessageDialog.showMessageDialog(getSupportFragmentManager(),
					R.string.initial_screen_message_dialog);
		}
	};

	private OnClickListener btnServerOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The button label doubles as the mode: while it reads the select string the click
			// confirms the typed server name, otherwise it unlocks the server field again.
			if (btnServer.getText().toString()
					.equals(getString(R.string.btn_select))) {
				// Config.SERVERS maps the typed name to a host that is saved in preferences;
				// showGuid later maps the host back to the name with Utils.getKeyByValue.
				if (Config.SERVERS.containsKey(etServer.getText().toString())) {
					String server = Config.SERVERS.get(etServer.getText()
							.toString());
					SharedPrefsUtils.saveHost(InitialScreenActivity.this,
							server);
					Log.v(TAG, "server:" + server);

					showGuid(true);
				} else {
					setServerStatus(R.string.locations_account_not_found);
				}
			} else {
				// Changing the server also hides and clears the code section, so a code entered
				// for one server is not reused with another.
				hideGuid();
				etServer.setEnabled(true);
				etServer.setText("");
				btnServer.setText(R.string.btn_select);
			}
		}
	};
	private LinearLayout llProgress;
	private TextView tvProgressStatus;

	/**
	 * Builds the screen from the Intent on first creation or from the Bundle on re-creation, then
	 * decides which sections to show. The text watchers are attached only after the saved code has
	 * been put into the field, so that restored text is not filtered by them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_initial_screen);

		// Views must be looked up before the Bundle restore below, which writes into tvGuidStatus.
		init();
		boolean firstInit = savedInstanceState == null;
		if (firstInit) {
			Intent i = getIntent();
			firstScreen = InitialScreenActivityIntent.isFirstScreen(i);
			changeLocation = InitialScreenActivityIntent.isChangeLocation(i);
		} else {
			guid = savedInstanceState.getString(KEY_SIS_GUID);
			serialNo = savedInstanceState.getString(KEY_SIS_SERIAL_NO);
			accountName = savedInstanceState.getString(KEY_SIS_ACCOUNT_NAME);
			firstScreen = savedInstanceState.getBoolean(KEY_SIS_FIRST_SCREEN);
			changeLocation = savedInstanceState
					.getBoolean(KEY_SIS_CHANGE_LOCATION);
			locationObjects = savedInstanceState
					.getParcelableArrayList(KEY_SIS_LOCATIONS);
			tvGuidStatus.setText(savedInstanceState
					.getCharSequence(KEY_SIS_GUID_STATUS_TEXT));
			updateData = savedInstanceState.getBoolean(KEY_SIS_UPDATE_DATA);
		}

		// A code passed in the Intent is stored in preferences on every creation, so the
		// saved-code prefill below can pick it up.
		Intent intent = getIntent();
		String guid = InitialScreenActivityIntent.getGuid(intent);
		InitialScreenActivityIntent.getLocation(intent);
		if (guid != null) {
			SharedPrefsUtils.saveGuid(this, guid);
		}

		// Without a stored host only the server row stays visible; showGuid(false) shows the code
		// row without the fade animation.
		String host = SharedPrefsUtils.readHost(this);
		if (host == null) {
			hideGuid();
		} else {
			showGuid(false);
		}

		// The watcher is not attached yet at this point, so the register or unregistered label is
		// worked out here: the minimum is 9 characters when the code contains '-', otherwise 8.
		if (!firstScreen) {
			// jesli nie jest to pierwszy uruchomiony ekran to odczytaj guid
			// zapisany w preferencjach
			String savedGuid = SharedPrefsUtils.readGuid(this);
			if (!TextUtils.isEmpty(savedGuid)) {
				etGuid.setText(savedGuid);

				int length = savedGuid.length();
				int minChars = MINIMAL_CHARS;
				if (!StringUtils.contains(savedGuid, "-")) {
					minChars = 8;
				}

				if (length == 0) {
					btnGuid.setText(R.string.initial_screen_unregistered);
				} else if (length >= minChars) {
					btnGuid.setText(R.string.initial_screen_register);
				}
			}
		}

		// locationObjects is only non-null here when it came back from the Bundle, so the
		// locations row and the change label are rebuilt from it.
		if (locationObjects != null) {
			// przywrocono liste lokalizacji - uzupelnij liste lokalizacji oraz button
			btnGuid.setText(R.string.initial_screen_change);
			disableEditTextGuid();
			showLocations(false);
			if (savedInstanceState != null) {
				int selectedLocationTemp = savedInstanceState.getInt(
						KEY_SIS_SELECTED_LOCATION_INDEX, -1);
				// showLocations has just preselected index 0; the saved index replaces it here.
				if (selectedLocationTemp != -1) {
					// przywroc wybrana wczesniej lokalizacje
					if (locationObjects != null && !locationObjects.isEmpty()) {
						selectedLocation = selectedLocationTemp;
						autoCompleteTextViewLocations
								.setListSelection(selectedLocationTemp);
						textViewLocations.setText(locationObjects.get(
								selectedLocationTemp).getLocationName());
					}
				}
			}
		}

		// Reconnects a task that kept running through the configuration change; its callback was
		// set to null in onRetainCustomNonConfigurationInstance and now points to this new
		// activity.
		GuidActivityCustomNonConfigurationInstance instance = (GuidActivityCustomNonConfigurationInstance) getLastCustomNonConfigurationInstance();
		if (instance != null) {
			if (instance.hasAsyncGetLocationList()) {
				asyncGetLocationList = instance.getAsyncGetLocationList();
				asyncGetLocationList.setCallback(this);
			} else if (instance.hasAsyncSaveHardware()) {
				asyncSaveHardware1 = instance.getAsyncSaveHardware1();
				asyncSaveHardware1.setCallback(this);
			} else if (instance.hasAsyncGetTrayData()) {
				asyncGetTrayData = instance.getAsyncGetTrayData();
				asyncGetTrayData.setCallback(this);
			}
		}

		btnGuid.setOnClickListener(btnGuidOnClickListener);

		// In update mode the code and server fields are hidden, so the watchers are not attached.
		if (!InitialScreenActivityIntent.isUpdateDate(getIntent())) {
			etGuid.addTextChangedListener(textChangedListener);
			etServer.addTextChangedListener(serverTextChangedListener);
		}

		btnLocation.setOnClickListener(btnLocationOnClickListener);

		btnServer.setOnClickListener(btnServerOnClickListener);

		// When opened to change the location, the click starts the location lookup at once with
		// whatever code the field holds; it runs only on first creation so a rotation does not
		// repeat it.
		if (firstInit && changeLocation) {
			btnGuid.performClick();
		}

		findViewById(R.id.rlMain).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SystemUtils.hideKeyboard(InitialScreenActivity.this,
						getCurrentFocus());
			}
		});

		// Layout sizes depend on measured views, so changeSizes runs from onViewMeasured once
		// MeasureObserver reports the container.
		final View view = findViewById(R.id.rlContainer);
		new MeasureObserver(view, this);

		if (InitialScreenActivityIntent.isUpdateDate(getIntent())) {
			updateData();
		} else {
			// The keyboard prompt is offered on first creation only, not after every rotation.
			if (savedInstanceState == null) {
				if (!Utils.isKeyboardApkInstalled(this)) {
					AlertDialog installKeyboardAlertDialog = new AlertDialog.Builder(
							this)
							.setTitle(R.string.install_keyboard_title)
							.setMessage(R.string.install_keyboard_message)
							.setCancelable(false)
							.setPositiveButton(R.string.install,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											Utils.installKeyboardGooglePlay(InitialScreenActivity.this);
										}
									})
							.setNegativeButton(R.string.btn_cancel, null)
							.create();
					installKeyboardAlertDialog.show();
				}
			}
		}
	}

	/**
	 * Silent refresh: hides every input, shows the progress panel and looks up the locations of
	 * the stored code with the stored serial number. Because updateData is set first,
	 * onGetLocationListSuccess skips the location UI and starts the data download.
	 */
	private void updateData() {
		updateData = true;
		// ukryj elementy interfejsu uzytkownika
		btnWifi.setVisibility(View.INVISIBLE);
		btnRetry.setVisibility(View.INVISIBLE);
		tvAccountIdentifier.setVisibility(View.GONE);
		ivDeviceIcon.setVisibility(View.GONE);
		etGuid.setVisibility(View.GONE);
		btnGuid.setVisibility(View.GONE);
		if (llGuid != null) {
			llGuid.setVisibility(View.GONE);
		}
		llLocations.setVisibility(View.GONE);

		SharedPrefsUtils.readHost(this);

		serialNo = SharedPrefsUtils.readSerialNo(this);
		tvProgressStatus.setText("Data synchronization...");
		llProgress.setVisibility(View.VISIBLE);

		asyncGetLocationList = new AsyncGetLocationList(this,
				SharedPrefsUtils.readGuid(this), this);
		asyncGetLocationList.execute();
	}

	/**
	 * Resizes the logo, form container, buttons and text from the display height and the screen
	 * width and height stored in preferences, with one set of ratios for landscape and one for
	 * portrait. In kiosk mode 43 is taken off the display height first.
	 */
	private void changeSizes() {
		boolean isLandscape = SystemUtils.isLandscape(this);

		if (isLandscape) {
			ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);

			int heightDisplay = getWindowManager().getDefaultDisplay()
					.getHeight();
			if (Config.KIOSK_MODE) {
				heightDisplay -= 43;
			}

			int widthScreen = SharedPrefsUtils.readWidth(this);

			// Example: display height 800 gives a button height of (int)(800 * 0.108072914) = 86
			// and a width of (int)(86 * 2.301205) = 197.
			int heightBtnGuid = (int) (heightDisplay * 0.108072914f);
			int widthBtnGuid = (int) (heightBtnGuid * 2.301205f);

			RelativeLayout.LayoutParams llLogoLayoutParams = new RelativeLayout.LayoutParams(
					widthBtnGuid, heightBtnGuid);
			// The logo is centred in the left column: with a stored width of 1280, leftBtnGuid is
			// 362 and the margin is (362 - 197) / 2 = 82.
			int leftBtnGuid = (int) ((widthScreen * 0.2828125f));
			llLogoLayoutParams.leftMargin = (leftBtnGuid - widthBtnGuid) / 2;
			llLogoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			ivLogo.setLayoutParams(llLogoLayoutParams);

			View llMain = findViewById(R.id.rlContainer);

			// The container is centred vertically using its height without the progress panel and
			// that panel's top margin.
			int heightrlContainer = llMain.getHeight() - llProgress.getHeight();
			int margin = getResources().getDimensionPixelSize(
					R.dimen.ll_progress_margin_top);
			heightrlContainer = heightrlContainer - margin;
			int topMargin = (heightDisplay - heightrlContainer) / 2;
			RelativeLayout.LayoutParams rlMainLayoutParams = new RelativeLayout.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT);
			int leftMargin = (int) (widthScreen * 0.46679688f);
			int rightMargin = (int) (widthScreen * 0.14376529f);

			rlMainLayoutParams.leftMargin = leftMargin;
			rlMainLayoutParams.rightMargin = rightMargin;
			rlMainLayoutParams.topMargin = topMargin;
			rlMainLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			llMain.setLayoutParams(rlMainLayoutParams);

			// btnWifi gets the height of btnGuid only once btnGuid has been laid out, since
			// getHeight() is 0 before that.
			int height = btnGuid.getHeight();
			if (height != 0) {
				ViewGroup.LayoutParams layoutParams = btnWifi.getLayoutParams();
				if (layoutParams != null) {
					layoutParams.height = height;
					btnWifi.setLayoutParams(layoutParams);
				}
			}
		} else {
			int heightDisplay = getWindowManager().getDefaultDisplay()
					.getHeight();
			if (Config.KIOSK_MODE) {
				heightDisplay -= 43;
			}

			int heightScreen = SharedPrefsUtils.readHeight(this);

			ImageView ivLogo = (ImageView) findViewById(R.id.ivLogo);
			float factor = 0;

			// logo
			factor = 0.24537037f;
			// Example: a stored height of 1920 gives a logo width of (int)(1920 * 0.24537037) =
			// 471 and a height of (int)(471 / 2.304) = 204.
			int widthLogo = (int) (heightScreen * factor);
			int heightLogo = (int) (widthLogo / 2.304f);
			ViewGroup.LayoutParams layoutParamsLogo = new RelativeLayout.LayoutParams(
					widthLogo, heightLogo);
			factor = 0.031770833f;
			int topMarginLogo = (int) (heightDisplay * factor);
			((RelativeLayout.LayoutParams) layoutParamsLogo).topMargin = topMarginLogo;
			factor = 0.037037037f;
			int leftMarginLogo = (int) (heightScreen * factor);
			((RelativeLayout.LayoutParams) layoutParamsLogo).leftMargin = leftMarginLogo;
			ivLogo.setLayoutParams(layoutParamsLogo);

			// kontener z polami formularza
			final View llMain = findViewById(R.id.rlContainer);
			ViewGroup.LayoutParams layoutParamsContainer = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			factor = 0.18611111f;
			int leftMarginContainer = (int) (heightScreen * factor);
			((RelativeLayout.LayoutParams) layoutParamsContainer).leftMargin = leftMarginContainer;

			factor = 0.4125f;
			int topMarginContainer = (int) (heightDisplay * factor);
			((RelativeLayout.LayoutParams) layoutParamsContainer).topMargin = topMarginContainer;

			factor = 0.046296295f;
			int rightMarginContainer = (int) (heightScreen * factor);
			((RelativeLayout.LayoutParams) layoutParamsContainer).rightMargin = rightMarginContainer;

			llMain.setLayoutParams(layoutParamsContainer);

			// ikona serwera
			int widthIv = (int) (heightScreen * 0.0712963f);
			// proporcje ikony
			float a = 0.86f;
			// Icons keep a width-to-height ratio of 0.86: a stored height of 1920 gives width 136
			// and height (int)(136 / 0.86) = 158.
			int heightIv = (int) (widthIv / a);
			setWidthAndHeight(R.id.ivDeviceIcon, widthIv, heightIv);
			setWidthAndHeight(R.id.ivLocationIcon, widthIv, heightIv);
			setWidthAndHeight(R.id.ivServerIcon, widthIv, heightIv);

			// ustawienie rozmiaru tekstów
			TextView textView = (TextView) findViewById(R.id.tvAccountIdentifier);
			// Text size in pixels is ceil(height * 0.011979166 * 1.4); a display height of 1920
			// gives ceil(32.2) = 33.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) Math.ceil(heightDisplay * 0.011979166f * 1.4f));
			textView = (TextView) findViewById(R.id.tvLocation);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) Math.ceil(heightDisplay * 0.011979166f * 1.4f));
			textView = (TextView) findViewById(R.id.tvGuidStatus);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) Math.ceil(heightDisplay * 0.011979166f * 1.4f));
			textView = (TextView) findViewById(R.id.tvServerIdentifier);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) Math.ceil(heightDisplay * 0.011979166f * 1.4f));
		}

		// ustaw szerokość buttonów
		Button dummy = new Button(this);
		// A throwaway button with the unregistered label and the button background is measured
		// with no size limit, and its natural width becomes the common width of all four action
		// buttons.
		dummy.setText(R.string.initial_screen_unregistered);
		dummy.setBackgroundResource(R.drawable.button_start);
		dummy.measure(0, 0);
		int widthBtnGuid = dummy.getMeasuredWidth();
		ViewUtils.setWidth(btnGuid, widthBtnGuid);
		ViewUtils.setWidth(btnWifi, widthBtnGuid);
		ViewUtils.setWidth(btnLocation, widthBtnGuid);
		ViewUtils.setWidth(btnServer, widthBtnGuid);

		// ustaw szerokość dla etGuid
		int originalWidthEtGuid = etGuid.getWidth();
		// The code and server fields shrink by the button width plus the absolute margin value,
		// but only once etGuid has a laid-out width.
		if (originalWidthEtGuid != 0) {
			Resources resources = getResources();
			int dimen = resources
					.getDimensionPixelSize(R.dimen.btn_location_margin_leftt);
			int etWidth = originalWidthEtGuid - widthBtnGuid
					+ Math.abs(dimen);
			ViewUtils.setWidth(etGuid, etWidth);
			ViewUtils.setWidth(etServer, etWidth);
		}
	}

	/**
	 * Leaves the view unchanged when it has no layout params yet.
	 */
	private void setWidthAndHeight(int resId, int width, int height) {
		View ivLeft = findViewById(resId);
		ViewGroup.LayoutParams layoutParams = ivLeft.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = width;
			layoutParams.height = height;
			ivLeft.setLayoutParams(layoutParams);
		}
	}


	/**
	 * Binds views and sets the listeners that do not depend on the intent; onCreate calls it
	 * before any view is used.
	 */
	private void init() {
		btnGuid = (Button) findViewById(R.id.btnGuid);
		btnRetry = (Button) findViewById(R.id.btnRetry);
		btnRetry.setOnClickListener(btnRetryOnClickListener);
		etGuid = (EditText) findViewById(R.id.etGuid);
		etServer = (EditText) findViewById(R.id.etServer);
		llGuid = findViewById(R.id.llGuid);
		llLocations = findViewById(R.id.llLocations);
		btnWifi = (Button) findViewById(R.id.btnWifi);
		btnWifi.setOnClickListener(btnWifiOnClickListener);
		btnLocation = (Button) findViewById(R.id.btnLocation);
		btnServer = (Button) findViewById(R.id.btnServer);

		llProgress = (LinearLayout) findViewById(R.id.llProgress);
		tvGuidStatus = (TextView) findViewById(R.id.tvGuidStatus);
		tvServerStatus = (TextView) findViewById(R.id.tvServerStatus);
		tvServerIdentifier = (TextView) findViewById(R.id.tvServerIdentifier);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		tvProgressStatus = (TextView) findViewById(R.id.tvProgressStatus);
		textViewLocations = (TextView) findViewById(R.id.textViewLocations);
		tvAccountIdentifier = (TextView) findViewById(R.id.tvAccountIdentifier);
		ivDeviceIcon = (ImageView) findViewById(R.id.ivDeviceIcon);
		autoCompleteTextViewLocations = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewLocations);
		// Tapping the location text rebuilds the adapter from locationObjects and opens the
		// dropdown, but only when there is at least one location.
		textViewLocations.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locationObjects != null && !locationObjects.isEmpty()) {
					changeLocationsAdapter();
					autoCompleteTextViewLocations.showDropDown();
				}
			}
		});
		// The adapter is built from locationObjects in list order, so the clicked position is used
		// directly as the index into locationObjects. showLocations also calls this listener with
		// position 0 to preselect the first location.
		autoCompleteTextViewLocations
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (locationObjects != null && !locationObjects.isEmpty()) {
							textViewLocations.setText(locationObjects.get(
									position).getLocationName());
							selectedLocation = position;
						}
					};
				});
	}

	/**
	 * Zapisuje na przyklad stan lokalizacji
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// selectedLocation is saved as the raw index, -1 included; onCreate applies it only when
		// it is not -1 and the restored list is not empty.
		outState.putString(KEY_SIS_GUID, guid);
		outState.putString(KEY_SIS_SERIAL_NO, serialNo);
		outState.putString(KEY_SIS_ACCOUNT_NAME, accountName);
		outState.putBoolean(KEY_SIS_FIRST_SCREEN, firstScreen);
		outState.putBoolean(KEY_SIS_CHANGE_LOCATION, changeLocation);
		outState.putInt(KEY_SIS_SELECTED_LOCATION_INDEX, selectedLocation);
		outState.putInt(KEY_SIS_STATUS_VISIBILITY, tvGuidStatus.getVisibility());
		outState.putCharSequence(KEY_SIS_GUID_STATUS_TEXT, tvGuidStatus.getText());
		outState.putInt(KEY_SIS_LL_PROGRESS_VISIBILITY, llProgress.getVisibility());
		outState.putInt(KEY_SIS_GUID_STATUS_VISIBILITY, tvGuidStatus.getVisibility());
		// The list is copied into an ArrayList of Parcelable because putParcelableArrayList needs
		// that type; onCreate reads it back with getParcelableArrayList.
		if (locationObjects != null) {
			outState.putParcelableArrayList(KEY_SIS_LOCATIONS,
					new ArrayList<Parcelable>(locationObjects));
		}
		outState.putBoolean(KEY_SIS_UPDATE_DATA, updateData);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Re-enables the code input and location controls and brings back the Wi-Fi button after the
	 * lookup task is cancelled.
	 */
	@Override
	public void onGetLocationListCancelled() {
		Log.w(TAG, "onGetLocationListCancelled");
		tvGuidStatus.setVisibility(View.INVISIBLE);

		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
		btnWifi.setVisibility(View.VISIBLE);
	}

	/**
	 * Ustawia przyciski oraz listy wyboru lokalizacji na wcisnialne lub
	 * niewcisnialne
	 * 
	 * @param enabled
	 */
	private void setLocationsEnabled(boolean enabled) {
		ViewUtils.setEnabled(textViewLocations, enabled);
		ViewUtils.setEnabled(autoCompleteTextViewLocations, enabled);
	}

	/**
	 * Focusability is switched off before clearFocus so the field really loses focus, then
	 * switched back on so it can be focused again once enabled.
	 */
	private void disableEditTextGuid() {
		// wylacz tymczasowo focusability bo inaczej focus zostaje na editText
		// nawet jak sie go zawsze na 'false'
		etGuid.setFocusable(false);
		etGuid.clearFocus();
		etGuid.setEnabled(false);
		etGuid.setFocusable(true);
		etGuid.setFocusableInTouchMode(true);
	}

	/**
	 * In update mode the inputs are already hidden, so nothing is locked or shown here.
	 */
	@Override
	public void onGetLocationListPreExecute() {
		if (!updateData) {
			Log.v(TAG, "onGetLocationListPreExecute");

			disableEditTextGuid();
			btnGuid.setEnabled(false);

			setStatus(R.string.locations_connecting);
		}
	}

	/**
	 * In update mode the result is ignored and the data download starts. Otherwise an empty list
	 * leaves the code editable with a no-locations message, and a non-empty list is kept and
	 * shown.
	 */
	@Override
	public void onGetLocationListSuccess(String guid, String accountName,
			List<LocationObject> locationObjects) {
		if (updateData) {
			String host = SharedPrefsUtils.readHost(this);
			asyncGetTrayData = new AsyncGetTrayData(this, this, host,
					serialNo, true);
			asyncGetTrayData.execute();
		} else {
			Log.v(TAG, "onGetLocationListSuccess");

			InitialScreenActivity.this.guid = guid;
			btnGuid.setEnabled(true);

			InitialScreenActivity.this.accountName = accountName;

			if (!locationObjects.isEmpty()) {

				tvGuidStatus.setVisibility(View.INVISIBLE);

				disableEditTextGuid();

				// Must be assigned before showLocations, which builds the adapter and preselects
				// index 0 from this field.
				InitialScreenActivity.this.locationObjects = locationObjects;
				showLocations(true);

				// With a single location, showLocations has already set selectedLocation to 0, so
				// registration starts without the confirmation dialog.
				if (InitialScreenActivity.this.locationObjects.size() == 1) {
					onOkSelected();
				} else {
					btnGuid.setText(R.string.initial_screen_change);
				}
			} else {
				// zadnych lokalizacji dla danego kodu GUID nie znaleziono
				setLocationsEnabled(true);
				setStatus(R.string.locations_no_locations);
				etGuid.setEnabled(true);
			}
		}
	}

	/**
	 * A local database error re-enables the code input and location controls like the other
	 * failure callbacks, and shows the database-error status.
	 */
	@Override
	public void onGetLocationListSQLException(SQLException e) {
		Log.e(TAG, "onGetLocationListSQLException");
		setStatus(R.string.locations_database_error);
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
		btnWifi.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetLocationListNetworkConnectionException(
			NetworkConnectionException e) {
		Log.e(TAG, "onGetLocationListNetworkConnectionException");
		setStatus(R.string.locations_downloading_error);
		// Only in update mode, where the inputs are hidden, the progress panel is replaced by the
		// retry button.
		if (updateData) {
			llProgress.setVisibility(View.INVISIBLE);
			btnRetry.setVisibility(View.VISIBLE);
		}
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
		btnWifi.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetLocationListInternalServerError() {
		Log.e(TAG, "onGetLocationListInternalServerError");
		setStatus(R.string.locations_internal_server_error);
		if (updateData) {
			llProgress.setVisibility(View.INVISIBLE);
			btnRetry.setVisibility(View.VISIBLE);
		}
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
		btnWifi.setVisibility(View.VISIBLE);
	}

	/**
	 * Unlike the network failures, account errors leave the Wi-Fi button as it is.
	 */
	@Override
	public void onGetLocationListAccountNotFound() {
		Log.e(TAG, "onGetLocationListAccountNotFound");
		setStatus(R.string.locations_account_not_found);
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
	}

	@Override
	public void onGetLocationListAccountBlocked() {
		Log.e(TAG, "onGetLocationListAccountBlocked");
		setStatus(R.string.locations_account_blocked);
		etGuid.setEnabled(true);
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
	}

	/**
	 * Shows a message resource in the status line under the code field.
	 */
	private void setStatus(int statusId) {
		tvGuidStatus.setText(statusId);
		tvGuidStatus.setVisibility(View.VISIBLE);
	}

	/**
	 * Same as setStatus, for the line under the server field.
	 */
	private void setServerStatus(int statusId) {
		tvServerStatus.setText(statusId);
		tvServerStatus.setVisibility(View.VISIBLE);
	}

	/**
	 * Pokaz GUID
	 * 
	 * @param fadeIn
	 */
	private void showGuid(boolean fadeIn) {
		// Shows the server name for the stored host, locks the server field and turns its button
		// into a change button, then shows the code row.
		String hostUrl = SharedPrefsUtils.readHost(this);
		String serverName = Utils.getKeyByValue(Config.SERVERS, hostUrl);
		if (serverName != null) {
			etServer.setText(serverName);
		}
		etServer.setEnabled(false);
		btnServer.setText(R.string.initial_screen_change);
		tvServerStatus.setVisibility(View.INVISIBLE);

		View tvAccountIdentifier = findViewById(R.id.tvAccountIdentifier);
		tvAccountIdentifier.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(tvAccountIdentifier);
		}

		View ivDeviceIcon = (View) findViewById(R.id.ivDeviceIcon);
		ivDeviceIcon.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(ivDeviceIcon);
		}

		View etGuid = (View) findViewById(R.id.etGuid);
		etGuid.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(etGuid);
		}

		Button btnGuid = (Button) findViewById(R.id.btnGuid);
		btnGuid.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(btnGuid);
		}

		// Same label rule as in onCreate: 9 characters needed when the code contains '-', 8
		// otherwise; lengths between 1 and the minimum leave the label as it is.
		Editable editable = this.etGuid.getText();
		if (editable != null) {
			int length = editable.length();
			int minChars = MINIMAL_CHARS;
			if (!StringUtils.contains(editable, "-")) {
				minChars = 8;
			}

			if (length == 0) {
				btnGuid.setText(R.string.initial_screen_unregistered);
			} else if (length >= minChars) {
				btnGuid.setText(R.string.initial_screen_register);
			}
		}
	}

	/**
	 * Schowaj GUID
	 */
	private void hideGuid() {
		// Hides the code row and then clears all code and location state through removeGuidData.
		findViewById(R.id.tvAccountIdentifier).setVisibility(View.GONE);
		findViewById(R.id.tvGuidStatus).setVisibility(View.GONE);
		findViewById(R.id.ivDeviceIcon).setVisibility(View.GONE);
		findViewById(R.id.etGuid).setVisibility(View.GONE);
		findViewById(R.id.btnGuid).setVisibility(View.GONE);

		removeGuidData();
	}

	/**
	 * Fills the dropdown, then calls the item listener with position 0 so the first location is
	 * shown and selected; the null view arguments are not used by that listener.
	 */
	private void showLocations(boolean fadeIn) {
		changeLocationsAdapter();
		autoCompleteTextViewLocations.setListSelection(0);
		OnItemClickListener onItemClickListener = autoCompleteTextViewLocations
				.getOnItemClickListener();
		if (onItemClickListener != null) {
			// nie uzywam parametrow
			onItemClickListener.onItemClick(null, null, 0, 0);
		}

		View tvLocation = findViewById(R.id.tvLocation);
		tvLocation.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(tvLocation);
		}

		View ivLocationIcon = findViewById(R.id.ivLocationIcon);
		ivLocationIcon.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(ivLocationIcon);
		}

		View llLocations = findViewById(R.id.llLocations);
		llLocations.setVisibility(View.VISIBLE);
		if (fadeIn) {
			fadeIn(llLocations);
		}
	}

	/**
	 * Builds the dropdown from the location names in the same order as locationObjects, which
	 * keeps dropdown positions equal to list indexes.
	 */
	private void changeLocationsAdapter() {
		List<String> locationNames = new ArrayList<String>(
				locationObjects.size());
		for (int i = 0; i < locationObjects.size(); i++) {
			locationNames.add(locationObjects.get(i).getLocationName());
		}

		autoCompleteTextViewLocations.setAdapter(new DropdownViewAdapter(this,
				locationNames, null, null, -1));
	}

	/**
	 * INVISIBLE rather than GONE keeps the space of the location row in the layout.
	 */
	private void hideLocations() {
		findViewById(R.id.tvLocation).setVisibility(View.INVISIBLE);
		findViewById(R.id.llLocations).setVisibility(View.INVISIBLE);
		findViewById(R.id.ivLocationIcon).setVisibility(View.INVISIBLE);
	}

	/**
	 * Plays the platform fade-in animation on the view when it loads.
	 */
	private void fadeIn(final View view) {
		Animation anim = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		if (anim != null) {
			view.startAnimation(anim);
		}
	}

	/**
	 * Zapamiętaj zadania asynchroniczne podczas obrotu ekranu - unikaj tworzenia nowych zadań
	 */
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		// Keeps at most one running task, checked in the order location list, device registration,
		// tray data. Its callback is cleared so it does not call into the activity being destroyed
		// until onCreate attaches the new one.
		if (AsyncUtils.isRunning(asyncGetLocationList)) {
			GuidActivityCustomNonConfigurationInstance instance = new GuidActivityCustomNonConfigurationInstance();
			asyncGetLocationList.setCallback(null);
			instance.setAsyncGetLocationList(asyncGetLocationList);
			return instance;
		} else if (AsyncUtils.isRunning(asyncSaveHardware1)) {
			GuidActivityCustomNonConfigurationInstance instance = new GuidActivityCustomNonConfigurationInstance();
			asyncSaveHardware1.setCallback(null);
			instance.setAsyncSaveHardware1(asyncSaveHardware1);
			return instance;
		} else if (AsyncUtils.isRunning(asyncGetTrayData)) {
			GuidActivityCustomNonConfigurationInstance instance = new GuidActivityCustomNonConfigurationInstance();
			asyncGetTrayData.setCallback(null);
			instance.setAsyncGetTrayData(asyncGetTrayData);
			return instance;
		} else {
			return null;
		}
	}

	/**
	 * A cancelled download re-enables the controls and removes the stored code and location id.
	 */
	@Override
	public void onGetTrayDataCancelled() {
		Log.w(TAG, "onGetTrayDataCancelled");

		btnGuid.setEnabled(true);
		btnGuid.setText(R.string.initial_screen_change);
		btnLocation.setEnabled(true);
		setLocationsEnabled(true);
		llProgress.setVisibility(View.INVISIBLE);

		SharedPrefsUtils.removeGuidAndLocationId(this);

		btnWifi.setVisibility(View.VISIBLE);
	}

	/**
	 * Records the app version and the database version 129, turns null counts into 0, and then
	 * either opens the main screen (first screen) or returns the counts as a RESULT_OK Intent. The
	 * activity finishes in both cases.
	 */
	@Override
	public void onGetTrayDataSuccess(Integer unsentResultsCount,
			Integer surveysTakenCount, Integer auditCount) {
		SharedPrefsUtils.saveAppCurrentVersion(this,
				Utils.getCurrentAppVersion(this));
		SharedPrefsUtils.saveDatabaseVersion(this, 129);

		Log.v(TAG, "onGetTrayDataSuccess");

		if (unsentResultsCount == null) {
			unsentResultsCount = 0;
		}
		if (surveysTakenCount == null) {
			surveysTakenCount = 0;
		}
		if (auditCount == null) {
			auditCount = 0;
		}

		if (firstScreen) {
			MainScreenActivityIntent intent = new MainScreenActivityIntent(this,
					unsentResultsCount, surveysTakenCount, auditCount);

			startActivity(intent);
		} else {
			Intent data = new Intent();
			data.putExtra(KEY_EXTRA_UNSENT_RESULTS_COUNT, unsentResultsCount);
			data.putExtra(KEY_EXTRA_SURVEYS_TAKEN_COUNT, surveysTakenCount);
			data.putExtra(KEY_EXTRA_AUDIT_COUNT, auditCount);

			setResult(Activity.RESULT_OK, data);
		}
		finish();
	}

	/**
	 * Logs the exception and restores the controls through enableGUIAfterGetTrayDataError with the
	 * download-error message.
	 */
	@Override
	public void onGetTrayDataError(Exception e) {
		Log.e(TAG, e.getMessage(), e);
		enableGUIAfterGetTrayDataError(R.string.surveys_download_error);
		btnWifi.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the message and re-enables the controls. Outside update mode the stored code and
	 * location id are removed; in update mode they are kept and the retry button is shown.
	 */
	private void enableGUIAfterGetTrayDataError(int msgResId) {
		Toast.makeText(this, msgResId, Toast.LENGTH_SHORT).show();

		btnGuid.setEnabled(true);
		btnGuid.setText(R.string.initial_screen_change);
		btnLocation.setEnabled(true);
		setLocationsEnabled(true);
		llProgress.setVisibility(View.INVISIBLE);

		if (!InitialScreenActivityIntent.isUpdateDate(getIntent())) {
			// nie usuwaj guida i lokacji gdy aplikacja aktualizuje pobrane już
			// dane
			SharedPrefsUtils.removeGuidAndLocationId(this);
		}

		if (InitialScreenActivityIntent.isUpdateDate(getIntent())) {
			btnRetry.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onGetTrayDataNetworkConnectionError(
			NetworkConnectionException e) {
		Log.e(TAG, e.getMessage(), e);
		enableGUIAfterGetTrayDataError(R.string.surveys_download_error);
		btnWifi.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetTrayDataDatabaseException(SQLException e) {
		Log.e(TAG, e.getMessage(), e);
		enableGUIAfterGetTrayDataError(R.string.surveys_download_error);
		btnWifi.setVisibility(View.VISIBLE);
	}

	/**
	 * Writes "image n of total" into the progress status through a format string resource.
	 */
	@Override
	public void onDownloadingImage(int imageNumber, int numberOfImages) {
		tvProgressStatus.setText(getString(
				R.string.initial_screen_downloading_images_progress,
				imageNumber, numberOfImages));
	}

	@Override
	public void onGetTrayDataPreExecute() {
		Log.v(TAG, "onGetTrayDataPreExecute");
	}

	/**
	 * Reported during the data download; handled like the other download failures but with its own
	 * message and without showing the Wi-Fi button.
	 */
	@Override
	public void onDeviceNotFound() {
		enableGUIAfterGetTrayDataError(R.string.device_not_found);
	}

	@Override
	public void onProgress(int progress) {
		progressBar.setProgress(progress);
	}

	@Override
	public void onSavingToDatabaseStart() {
		tvProgressStatus.setText("Saving data...");
	}

	@Override
	public void onLicenseNumberLimitReached() {
		enableGUIAfterGetTrayDataError(R.string.license_number_limit_reached);
	}

	@Override
	public void onDeviceDetachedFromLocation() {
		enableGUIAfterGetTrayDataError(R.string.device_detached_from_loaction);
	}

	/**
	 * Registers the device with the chosen location: locks the controls, shows the progress panel
	 * and starts AsyncSaveHardware1 with the device model, OS version, screen ratio and
	 * resolution, host and account id. Its result arrives in onSaveHardware1Success or
	 * onSaveHardware1Error.
	 */
	@Override
	public void onOkSelected() {
		if (selectedLocation != -1) {

			btnGuid.setEnabled(false);
			btnLocation.setEnabled(false);

			progressBar.setProgress(0);
			llProgress.setVisibility(View.VISIBLE);
			fadeIn(llProgress);
			setLocationsEnabled(false);
			tvProgressStatus.setText("Data synchronization...");

			LocationObject locationObject = locationObjects
					.get(selectedLocation);

			// The local provider instance is kept in contentProvider, which onSaveHardware1Success
			// uses to read the dynamic-mode flag for the stored location.
			ContentResolver resolver = getContentResolver();
			ContentProviderClient client = resolver
					.acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
			contentProvider = (SurveyDBContentProvider) client
					.getLocalContentProvider();

			String modelName = SystemUtils.getDeviceModel();
			String osVersion = SystemUtils.getSystemVersion();
			int screenWidth = SharedPrefsUtils.readWidth(this);
			int screenHeight = SharedPrefsUtils.readHeight(this);
			String screenRatio = pl.selvario.echeckme.utils.StringUtils.getScreenRatio(screenWidth,
					screenHeight);
			String screenResolution = pl.selvario.echeckme.utils.StringUtils.createScreenResolutionString(
					screenWidth, screenHeight);
			String host = SharedPrefsUtils.readHost(this);
			asyncSaveHardware1 = new AsyncSaveHardware1(this, serialNo,
					locationObject.getLocationId(), modelName, osVersion,
					screenRatio, screenResolution, host, getAccountIdFromGuid());
			asyncSaveHardware1.execute();
		} else {
			Log.e(TAG, "nie wybrano lokacji!");
		}
	}

	/**
	 * The account id is the text after the last '#': "ABCDEFGH#123" gives 123, while no '#' or an
	 * empty suffix gives null. A suffix that is not a number makes Long.parseLong throw
	 * NumberFormatException.
	 */
	private Long getAccountIdFromGuid() {
		if (guid != null) {
			int startPos = guid.lastIndexOf("#");
			if (startPos != -1) {
				String accountIdString = guid.substring(startPos + 1,
						guid.length());
				if (!TextUtils.isEmpty(accountIdString)) {
					return Long.parseLong(accountIdString);
				}
			}
		}

		return null;
	}

	@Override
	public void onViewMeasureFailure() {
		Log.e(TAG, "onViewMeasureFailure");
	}

	/**
	 * Called by MeasureObserver with the measured container; sizes are computed only now because
	 * changeSizes reads measured heights.
	 */
	@Override
	public void onViewMeasured(int height, int width) {
		changeSizes();
	}

	/**
	 * Hides the applications and keyboards settings entries on this screen.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem item = menu.findItem(R.id.settings_applications);
		if (item != null) {
			item.setVisible(false);
		}

		item = menu.findItem(R.id.settings_keyboards);
		if (item != null) {
			item.setVisible(false);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onAttachedToWindow() {
		// show the screen over the lock screen and turn it on
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		super.onAttachedToWindow();
	}

	/**
	 * Cancelling the confirmation dialog leaves the screen as it is.
	 */
	@Override
	public void onCancelSelected() {
	}

	@Override
	public boolean showSettingsMenu() {
		return true;
	}

	@Override
	public void onSaveHardware1Cancelled() {
		Log.w(TAG, "onSaveHardware1Cancelled");
		enableGUIAfterSaveHardwareError(R.string.save_hardware_error);
	}

	@Override
	public void onSaveHardware1PreExecute() {
		Log.v(TAG, "onSaveHardware1PreExecute");
	}

	/**
	 * Status 1 means the device was registered: code, location id, account name and location name
	 * are stored, and the data download starts. Statuses 1000, 1001 and 1002 re-enable the
	 * controls with their own messages; a null response or status goes to onSaveHardware1Error.
	 */
	@Override
	public void onSaveHardware1Success(SaveHardware1Response response,
			long locationId) {
		Log.v(TAG, "onSaveHardware1Success");
		if (response != null) {
			Integer status = response.getStatus();
			if (status != null) {
				switch (status) {
				case 1: {
					SharedPrefsUtils.saveGuid(this, guid);
					SharedPrefsUtils.saveLocationId(this, locationId);
					SharedPrefsUtils.saveCurrentAccountName(this, accountName);
					SharedPrefsUtils.saveCurrentLocationName(this,
							findLocationNameById(locationId));
					// kontynuuj logowanie wczytywaniem ankiet
					String host = SharedPrefsUtils.readHost(this);
					// Reads the location id just saved above, so the save must come first.
					isDynamic = contentProvider
							.isDynamicMode(SharedPrefsUtils
									.readLocationId(getApplicationContext()));
					asyncGetTrayData = new AsyncGetTrayData(this, this, host,
							serialNo, true);
					asyncGetTrayData.execute();
					break;
				}
				case 1000:
					enableGUIAfterSaveHardwareError(R.string.save_hardware_error);
					break;
				case 1001:
					enableGUIAfterSaveHardwareError(R.string.license_number_limit_reached);
					break;
				case 1002:
					enableGUIAfterSaveHardwareError(R.string.incorrect_account_id);
					break;
				// Other status values change nothing, so the controls stay disabled and the
				// progress panel stays visible.
				default:
					break;
				}
			} else {
				onSaveHardware1Error(new IllegalStateException(
						"onSaveHardware1Success, status == null!"));
			}
		} else {
			onSaveHardware1Error(new IllegalStateException(
					"onSaveHardware1Success, response == null!"));
		}
	}

	/**
	 * Linear search of the loaded locations; returns null when the list is empty or no id matches.
	 */
	private String findLocationNameById(long locationId) {
		if (Utils.isNotEmpty(locationObjects)) {
			for (int i = 0, len = locationObjects.size(); i < len; i++) {
				LocationObject item = locationObjects.get(i);
				if (item.getLocationId() == locationId) {
					return item.getLocationName();
				}
			}
		}
		return null;
	}

	/**
	 * Undoes the locking done in onOkSelected: controls enabled again, progress animation stopped
	 * and hidden, Wi-Fi button shown, and a long toast with the message.
	 */
	private void enableGUIAfterSaveHardwareError(int msgResId) {
		btnGuid.setEnabled(true);
		setLocationsEnabled(true);
		btnLocation.setEnabled(true);
		llProgress.clearAnimation();
		btnWifi.setVisibility(View.VISIBLE);
		llProgress.setVisibility(View.INVISIBLE);
		Toast.makeText(this, msgResId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Every registration failure, including null response or status, ends with the generic
	 * save-hardware message.
	 */
	@Override
	public void onSaveHardware1Error(Exception e) {
		e.printStackTrace();
		Log.e(TAG, e.getMessage(), e);
		enableGUIAfterSaveHardwareError(R.string.save_hardware_error);
	}

}
