/*
 * Account screen with a login tab and a service tab. A user logs in or out here, and a user logged
 * in as "service" can pick an account and a location to switch to. onAttach casts the activity to
 * MainScreenAccountFragmentCallback and registers this fragment with it. Requests go out through
 * login, logout, serviceGetLocations and serviceChangeAccount, and results come back through the
 * IMainScreenAccountFragment methods. Field texts, visibilities, the selected tab and the fetched
 * lists are written to the instance state and restored in onCreateView. While restored data is
 * being reapplied, the deviceRotated flag stops account clicks from requesting locations.
 */
package pl.selvario.echeckme.fragment.main_screen_page.account;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.components.SimpleDropdownList;
import pl.selvario.echeckme.custom.SelectableGroup;
import pl.selvario.echeckme.fragment.AbstractFragment;
import pl.selvario.echeckme.network.isee_client.response.AccountObject;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.ViewUtils;

public class MainScreenAccountFragment extends AbstractFragment implements IMainScreenAccountFragment, SelectableGroup.SelectableGroupCallback {

    private static final String TAG = MainScreenAccountFragment.class.getSimpleName();

    /**
     * Password input types passed to setInputType; the login text watcher switches between them.
     */
    private static final int INPUT_TYPE_TEXT_PASS = 0x00000081;
    private static final int INPUT_TYPE_TEXT_PASS_CAP = 0x00001081;

    /**
     * Bundle keys; each one must match between onSaveInstanceState and the restore block in
     * onCreateView.
     */
    private static final String KEY_SIS_TV_LOGIN_VISIBILITY = "KEY_SIS_TV_LOGIN_VISIBILITY";
    private static final String KEY_SIS_ET_LOGIN_VISIBILITY = "KEY_SIS_ET_LOGIN_VISIBILITY";
    private static final String KEY_SIS_TV_PASSWORD_VISIBILITY = "KEY_SIS_TV_PASSWORD_VISIBILITY";
    private static final String KEY_SIS_ET_PASSWORD_VISIBILITY = "KEY_SIS_ET_PASSWORD_VISIBILITY";
    private static final String KEY_SIS_ET_LOGIN_TEXT = "KEY_SIS_ET_LOGIN_TEXT";
    private static final String KEY_SIS_ET_PASSWORD_TEXT = "KEY_SIS_ET_PASSWORD_TEXT";
    private static final String KEY_SIS_BTN_LOGIN_TEXT = "KEY_SIS_BTN_LOGIN_TEXT";
    private static final String KEY_SIS_TV_LOGIN_TITLE_TEXT = "KEY_SIS_TV_LOGIN_TITLE_TEXT";
    private static final String KEY_SIS_SELECTED_TAB = "KEY_SIS_SELECTED_TAB";
    private static final String KEY_SIS_ACCOUNTS = "KEY_SIS_ACCOUNTS";
    private static final String KEY_SIS_LOCATIONS = "KEY_SIS_LOCATIONS";

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ViewGroup loginTab;
    private ViewGroup serviceTab;
    private LinearLayout llAccountTab;
    private TextView btnLogin;
    private EditText etLogin;
    private EditText etPassword;
    private Button btnTabLogin;
    private Button btnTabService;
    private SimpleDropdownList spinnerAccoounts;
    private SimpleDropdownList spinnerLocations;
    private Button btnStart;
    private TextView tvCurrentLocation;
    private TextView tvDeviceTime;

    private View tvPassword;
    private View tvLogin;
    private TextView tvLoginTitle;
    private TextView tvUsername;
    private TextView tvLocation;

    /**
     * Set in onAttach and cleared in onDetach; every outgoing request from the listeners goes
     * through it.
     */
    private MainScreenAccountFragmentCallback callback;

    /**
     * Current picks sent by the Start button. They are set by setAccounts, setLocations and the
     * two spinner listeners.
     */
    private AccountObject selectedAccount;
    private LocationObject selectedLocation;
    /**
     * Kept so spinner click positions can be mapped back to objects and so the lists survive
     * rotation through the Bundle.
     */
    private ArrayList<AccountObject> accountObjects;
    private ArrayList<LocationObject> locationObjects;
    private ImageView btnLoginDivider;
    private ImageView btnServiceDivider;
    private ImageView serviceSeparator3;
    private SelectableGroup group;

    /**
     * True after a restore from saved state; setAccounts and setLocations set it back to false.
     */
    private boolean deviceRotated;

    public static MainScreenAccountFragment newInstance() {
        return new MainScreenAccountFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (MainScreenAccountFragmentCallback) activity;
            callback.addAccountFragmentCallback(this);
        } catch (ClassCastException exception) {
            Log.e(TAG, "activity musi implementować interfejs: " +
                    MainScreenAccountFragmentCallback.class.getSimpleName() + "!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        FragmentActivity activity = getActivity();

        tvCurrentLocation = view.findViewById(R.id.tvCurrentLocation);
        // The location name comes from shared preferences, not from the location list.
        tvCurrentLocation.setText(SharedPrefsUtils.readCurrentLocationName(activity));

        tvDeviceTime = view.findViewById(R.id.tvDeviceTime);
        updateTVDeviceTime();

        tabLayout = view.findViewById(R.id.tlLoginForm);
        viewPager = view.findViewById(R.id.vpLoginForm);
        loginTab = view.findViewById(R.id.loginTab);
        serviceTab = view.findViewById(R.id.serviceTab);
        llAccountTab = view.findViewById(R.id.llAccountTab);
        btnTabLogin = view.findViewById(R.id.btnTabLogin);
        btnTabService = view.findViewById(R.id.btnTabService);
        btnLoginDivider = view.findViewById(R.id.btnLoginDivider);
        btnServiceDivider = view.findViewById(R.id.btnServiceDivider);
        tvLoginTitle = view.findViewById(R.id.tvLoginTitle);
        tvLogin = view.findViewById(R.id.tvLogin);
        etLogin = view.findViewById(R.id.etLogin);
        tvPassword = view.findViewById(R.id.tvPassword);
        etPassword = view.findViewById(R.id.etPassword);
        btnLogin = view.findViewById(R.id.btnLogin);
        spinnerAccoounts = view.findViewById(R.id.spinnerAccounts);
        serviceSeparator3 = view.findViewById(R.id.serviceSeparator3);
        tvLocation = view.findViewById(R.id.tvLocation);
        spinnerLocations = view.findViewById(R.id.spinnerLocations);
        btnStart = view.findViewById(R.id.btnStart);

        // Tapping empty space on the screen hides the soft keyboard.
        view.setOnClickListener(hideKeyboardOnClickListener);
        etLogin.addTextChangedListener(etLoginTextChangedListener);
        btnLogin.setOnClickListener(btnLoginOnClickListener);
        spinnerAccoounts.setOnItemClickListener(accountsOnItemClickListener);
        spinnerLocations.setOnItemClickListener(locationsOnItemClickListener);
        btnStart.setOnClickListener(btnStartOnClickListener);
        // The login tab is selected by default, and onItemSelected(0) is called directly so the
        // tab views match that selection.
        group = new SelectableGroup(this, btnTabLogin, btnTabService);
        group.setSelectedIndex(0);
        onItemSelected(0);

        // Restore order matters. Texts and visibilities come first, so the hidden-login check
        // below can tell a logged-in user; then the lists are reapplied, and the saved tab is
        // applied last.
        if (savedInstanceState != null) {
            deviceRotated = true;
            etLogin.setText(savedInstanceState.getCharSequence(KEY_SIS_ET_LOGIN_TEXT));
            etPassword.setText(savedInstanceState.getCharSequence(KEY_SIS_ET_PASSWORD_TEXT));
            btnLogin.setText(savedInstanceState.getCharSequence(KEY_SIS_BTN_LOGIN_TEXT));
            tvLoginTitle.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_LOGIN_TITLE_TEXT));
            tvLogin.setVisibility(savedInstanceState.getInt(KEY_SIS_TV_LOGIN_VISIBILITY, View.VISIBLE));
            etLogin.setVisibility(savedInstanceState.getInt(KEY_SIS_ET_LOGIN_VISIBILITY, View.VISIBLE));
            tvPassword.setVisibility(savedInstanceState.getInt(KEY_SIS_TV_PASSWORD_VISIBILITY, View.VISIBLE));
            etPassword.setVisibility(savedInstanceState.getInt(KEY_SIS_ET_PASSWORD_VISIBILITY, View.VISIBLE));
            // A hidden login field means setLoggedUser ran before. For the service user the tab
            // buttons are shown again, because their visibility is not saved.
            if (etLogin.getVisibility() != View.VISIBLE && "service".equals(etLogin.getText().toString())) {
                setServiceUser();
            }
            // Reapplying the lists through setAccounts and setLocations also sets deviceRotated
            // back to false.
            ArrayList<AccountObject> savedAccounts = savedInstanceState.getParcelableArrayList(KEY_SIS_ACCOUNTS);
            if (savedAccounts != null) {
                setAccounts(savedAccounts);
            }
            ArrayList<LocationObject> savedLocations = savedInstanceState.getParcelableArrayList(KEY_SIS_LOCATIONS);
            if (savedLocations != null) {
                setLocations(savedLocations);
            }
            int selectedTab = savedInstanceState.getInt(KEY_SIS_SELECTED_TAB, 0);
            group.setSelectedIndex(selectedTab);
            onItemSelected(selectedTab);
        }

        return view;
    }

    /**
     * Only in portrait, the top bar height is scaled to the screen height and the title margin to
     * the width. For example, a height of 1920 gives 1920 * 0.071875 = 138 px, and a width of 1080
     * gives 1080 * 0.39814815 = 430 px.
     */
    private void changeSizes(FragmentActivity activity, View view) {
        if (!SystemUtils.isLandscape(activity)) {
            int dimensions[] = SystemUtils.getScreenSize(activity);
            int width = dimensions[0];
            int height = dimensions[1];

            RelativeLayout rlSettingsTop = (RelativeLayout) view.findViewById(R.id.rlSettingsTop);
            ViewGroup.LayoutParams params = rlSettingsTop.getLayoutParams();
            if (params != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.height = (int) (height * 0.071875f);
                rlSettingsTop.setLayoutParams(layoutParams);
            }

            int leftMargin = (int) (width * 0.39814815f);
            params = tvLoginTitle.getLayoutParams();
            if (params != null) {
                // The title's parent may be a RelativeLayout; any other parent type is cast as a
                // LinearLayout.
                if (params instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                    layoutParams.leftMargin = leftMargin;
                    tvLoginTitle.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
                    layoutParams.leftMargin = leftMargin;
                    tvLoginTitle.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private void updateTVDeviceTime() {
        // Guards calls that arrive before onCreateView has looked up the view.
        if (tvDeviceTime != null) {
            tvDeviceTime.setText(getString(R.string.main_screen_fragment_account_device_time, new
                    Date(DateUtils.getCurrentDeviceTime())));
        }
    }

    private void setLoggedUser(String login, String guid) {
        // Hides the inputs but keeps the login and guid in them. Their texts are then saved with
        // the state, and the hidden etLogin makes the button act as logout.
        tvLogin.setVisibility(View.INVISIBLE);
        etLogin.setText(login);
        etLogin.setVisibility(View.INVISIBLE);
        tvPassword.setVisibility(View.INVISIBLE);
        etPassword.setText(guid);
        etPassword.setVisibility(View.INVISIBLE);
        btnLogin.setText(R.string.main_screen_fragment_account_btn_logout);

        String fmt = getString(R.string.main_screen_fragment_account_login_title_logged, login);
        tvLoginTitle.setText(Html.fromHtml(fmt));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the activity so it stops calling this fragment.
        callback.removeAccountFragmentCallback(this);
        callback = null;
    }

    @Override
    public void onSynchronizationCompleted() {
        updateTVDeviceTime();
    }

    @Override
    public void onLogout() {
        etLogin.setText("");
        etPassword.setText("");
        ViewUtils.setVisibility(tvLogin, View.VISIBLE);
        ViewUtils.setVisibility(etLogin, View.VISIBLE);
        ViewUtils.setVisibility(tvPassword, View.VISIBLE);
        ViewUtils.setVisibility(etPassword, View.VISIBLE);
        btnLogin.setText(R.string.main_screen_fragment_account_btn_login);
        tvLoginTitle.setText(R.string.main_screen_fragment_account_login_title);
        tvLoginTitle.setVisibility(View.VISIBLE);
        if (llAccountTab != null) {
            llAccountTab.setVisibility(View.GONE);
        }
        if (btnLoginDivider != null) {
            btnLoginDivider.setVisibility(View.VISIBLE);
        }
        if (btnServiceDivider != null) {
            btnServiceDivider.setVisibility(View.GONE);
        }
        btnTabLogin.setVisibility(View.GONE);
        btnTabService.setVisibility(View.GONE);
        serviceTab.setVisibility(View.INVISIBLE);
        loginTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess(String login, String guid) {
        setLoggedUser(login, guid);
        SystemUtils.hideKeyboard(getActivity(), etPassword);
        // Only the exact login "service" gets the service tab.
        if (login.equals("service")) {
            setServiceUser();
        }
    }

    @Override
    public void onGetAccounts(List<AccountObject> objects) {
        setAccounts(objects);
    }

    @Override
    public void onGetLocations(List<LocationObject> objects) {
        setLocations(objects);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The password field is saved too; after a login it holds the guid, before a login it
        // holds the typed text.
        outState.putCharSequence(KEY_SIS_BTN_LOGIN_TEXT, btnLogin.getText());
        outState.putCharSequence(KEY_SIS_ET_LOGIN_TEXT, etLogin.getText());
        outState.putInt(KEY_SIS_TV_LOGIN_VISIBILITY, tvLogin.getVisibility());
        outState.putInt(KEY_SIS_ET_LOGIN_VISIBILITY, etLogin.getVisibility());
        outState.putInt(KEY_SIS_TV_PASSWORD_VISIBILITY, tvPassword.getVisibility());
        outState.putCharSequence(KEY_SIS_ET_PASSWORD_TEXT, etPassword.getText());
        outState.putInt(KEY_SIS_ET_PASSWORD_VISIBILITY, etPassword.getVisibility());
        outState.putCharSequence(KEY_SIS_TV_LOGIN_TITLE_TEXT, tvLoginTitle.getText());
        outState.putInt(KEY_SIS_SELECTED_TAB, group.getSelectedIndex());
        // Either list may still be null if it was never fetched; the restore code checks for null.
        outState.putParcelableArrayList(KEY_SIS_ACCOUNTS, accountObjects);
        outState.putParcelableArrayList(KEY_SIS_LOCATIONS, locationObjects);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemSelected(int position) {
        SystemUtils.hideKeyboard(getActivity(), getView());
        switch (position) {
            case 0:
                loginTab.setVisibility(View.VISIBLE);
                serviceTab.setVisibility(View.INVISIBLE);
                break;
            case 1:
                loginTab.setVisibility(View.INVISIBLE);
                serviceTab.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void setServiceUser() {
        // Shows the tab switch and the account area but does not change which tab is selected.
        tvLoginTitle.setVisibility(View.GONE);
        if (llAccountTab != null) {
            llAccountTab.setVisibility(View.VISIBLE);
        }
        if (btnLoginDivider != null) {
            btnLoginDivider.setVisibility(View.GONE);
        }
        if (btnServiceDivider != null) {
            btnServiceDivider.setVisibility(View.VISIBLE);
        }
        btnTabLogin.setVisibility(View.VISIBLE);
        btnTabService.setVisibility(View.VISIBLE);
    }

    private void setAccounts(List<AccountObject> objects) {
        // The cast requires callers to pass an ArrayList, since the field is stored for the
        // Bundle.
        accountObjects = (ArrayList<AccountObject>) objects;
        List<String> names = new ArrayList<>();
        for (AccountObject accountObject : objects) {
            names.add(accountObject.getName());
        }
        spinnerAccoounts.setItems(names);
        // Guids are compared without regard to case, so "ABC" matches a stored "abc". If several
        // accounts match, the last one stays selected.
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i).getGuid().toLowerCase().equals(SharedPrefsUtils.
                    readGuid(getActivity()).toLowerCase())) {
                hideLocationsSpinner();
                spinnerAccoounts.setSelection(i);
                selectedAccount = objects.get(i);
            }
        }
        deviceRotated = false;
    }

    private void hideLocationsSpinner() {
        spinnerLocations.setVisibility(View.GONE);
        btnStart.setVisibility(View.GONE);
        serviceSeparator3.setVisibility(View.GONE);
        tvLocation.setVisibility(View.GONE);
    }

    private void setLocations(List<LocationObject> objects) {
        locationObjects = (ArrayList<LocationObject>) objects;
        List<String> names = new ArrayList<>();
        for (LocationObject locationObject : objects) {
            names.add(locationObject.getLocationName());
        }
        spinnerLocations.setItems(names);
        // An empty list leaves the location controls visible or hidden as they already were.
        if (objects.size() > 0) {
            spinnerLocations.setVisibility(View.VISIBLE);
            spinnerLocations.setSelection(0);
            selectedLocation = objects.get(0);
            btnStart.setVisibility(View.VISIBLE);
            serviceSeparator3.setVisibility(View.VISIBLE);
            tvLocation.setVisibility(View.VISIBLE);
        }
        deviceRotated = false;
    }

    private AdapterView.OnItemClickListener accountsOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if (accountObjects != null && !accountObjects.isEmpty()) {
                // Assumes spinner positions follow the list order given to setItems.
                selectedAccount = accountObjects.get(pos);
                hideLocationsSpinner();
                // Skipped while restored data is being reapplied; a normal account pick asks the
                // activity for that account's locations.
                if (!deviceRotated) {
                    callback.serviceGetLocations(selectedAccount);
                }
            }
        }

    };

    private AdapterView.OnItemClickListener locationsOnItemClickListener = new
            AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (locationObjects != null && !locationObjects.isEmpty()) {
                        selectedLocation = locationObjects.get(pos);
                    }
                }

            };

    private TextWatcher etLoginTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit of the login field and adjusts the password field to match it.
            if (s != null && etPassword != null) {
                // this login gets a password field that starts with capital letters
                if ("iseeadmin".equals(s.toString())) {
                    // The input type is set only when it differs, so typing does not reset it on
                    // every keystroke.
                    if (etPassword.getInputType() != INPUT_TYPE_TEXT_PASS_CAP) {
                        etPassword.setInputType(INPUT_TYPE_TEXT_PASS_CAP);
                    }
                } else {
                    if (etPassword.getInputType() != INPUT_TYPE_TEXT_PASS) {
                        etPassword.setInputType(INPUT_TYPE_TEXT_PASS);
                    }
                }
            }
        }

    };

    private View.OnClickListener btnLoginOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // A visible login field means nobody is logged in; once setLoggedUser hides it, the
            // same button logs out.
            if (etLogin.isShown()) {
                Editable loginEditable = etLogin.getText();
                // A null Editable is sent as an empty string, so login never gets null.
                String login = loginEditable == null ? "" : loginEditable.toString();
                Editable passwordEditable = etPassword.getText();
                String password = passwordEditable == null ? "" : passwordEditable.toString();
                callback.login(login, password);
            } else {
                callback.logout();
            }
        }

    };

    private View.OnClickListener btnStartOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Either selection may still be null if no list has been loaded; it is passed on as it
            // is.
            callback.serviceChangeAccount(selectedAccount, selectedLocation);
        }

    };

    private View.OnClickListener hideKeyboardOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Also used for taps on the root view, set in onCreateView.
            SystemUtils.hideKeyboard(getActivity(), getView());
        }
    };

}
