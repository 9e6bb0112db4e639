/*
 * Shows a dialog for joining, adding, editing or forgetting one Wi-Fi network described by a
 * SettingsSystemWifiFragment.WifiItem, using the WifiManager and WifiCallback passed to the
 * four-argument constructor. onCreate picks one of three layouts: add-network when the item has no
 * SSID, saved-network when the item is marked saved (its stored WifiConfiguration is then looked
 * up by BSSID into savedWifi), and a plain connect form otherwise. Connect builds a fresh
 * WifiConfiguration from the security mode and password, Save rewrites the IP settings of
 * savedWifi, and Forget removes a stored entry. IP settings go through reflection on
 * WifiConfiguration fields on Honeycomb and newer, and through Settings.System keys on older
 * releases. Text edits, spinner picks and radio changes re-run validateConfiguration to enable or
 * disable Connect.
 */
package pl.selvario.echeckme.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi.SettingsSystemWifiFragment;
import pl.selvario.echeckme.utils.Log;

/**
 * Holds the form views as fields so the click listeners, the validator and setConnectionInfo can
 * share them; every view field is assigned in onCreate, so none can be used before the dialog is
 * created.
 */
public class WifiConnectDialog extends Dialog
{
	/**
	 * Stored configuration of the network being edited. It is set in onCreate only for a saved
	 * item whose BSSID matches a configured network, and otherwise stays null. The Save handler
	 * and setConnectionInfo both work on it.
	 */
	private WifiConfiguration savedWifi = null;
	private static final String TAG = "WifiConnectDialog";	
	public static final String WPA = "WPA";
	public static final String WPA2 = "WPA2";
	/**
	 * getScanResultSecurity searches this from last to first, so a longer name that contains a
	 * shorter one (WPA2 and WPA-EAP both contain WPA) must come after it.
	 */
	static final String[] SECURITY_MODES = { "WEP", WPA, WPA2, "WPA-EAP", "IEEE8021X" };
	public static final String WPA_EAP = "WPA-EAP";
	public static final String IEEE8021X = "IEEE8021X";
	public static final String WEP = "WEP";
	public static final String OPEN = "Open";
	/**
	 * Spinner entries. The spinner listener maps positions 0, 1 and 2 to the security strings
	 * OPEN, WEP and WPA, so reordering this array needs the same change there.
	 */
	private String[] arrayWifiAuth = { OPEN, WEP, WPA + "/" + WPA2 };
	private SettingsSystemWifiFragment.WifiItem wifiItem;
	private Context context;
	private WifiManager wifiManager;
	private Spinner spinnerWifiAuth;
	private EditText etSSID;
	private EditText etPassword;
	private TextView tvHeader;
	private TextView tvSubtitle;
	private Button btConnect;
    private Button btSave;    
	private Button btCancel;
    private Button btForget;
	private EditText etIP;
	private EditText etNetmask;
	private EditText etGateway;
	private EditText etDNS1;
	private EditText etDNS2;
	private RadioButton rbDHCP;
	private RadioButton rbStaticIP;
	private RadioGroup rgNetworkConfig;
	private LinearLayout llInfo;
	private LinearLayout llIPConfiguration;
	private TextInputLayout tlNetmask;
	private TextInputLayout tlSSID;
    private TextInputLayout tlPassword;
	/**
	 * Called from connectWifi and from the Save handler once the network has been added or
	 * re-enabled.
	 */
	private WifiCallback callback;

	/**
	 * Receives the item after a successful connect or save; the dialog calls it before dismissing
	 * itself.
	 */
	public interface WifiCallback
	{
		public void onConnect(SettingsSystemWifiFragment.WifiItem wifiItem);
	}

	/**
	 * onCreate reads wifiItem, context and wifiManager, so only the four-argument constructor
	 * gives a dialog that can be shown.
	 */
	public WifiConnectDialog(Context context)
	{
		super(context);
	}

	/**
	 * The context is kept for strings, the spinner adapter, toasts, created views and
	 * Settings.System access.
	 */
	public WifiConnectDialog(Context context, SettingsSystemWifiFragment.WifiItem wifiItem, WifiManager wifiManager, WifiCallback callback)
	{
		super(context);
		this.wifiItem = wifiItem;
		this.context = context;
		this.wifiManager = wifiManager;
		this.callback = callback;
	}

	/**
	 * Binds the views, sets up the form for one of the three modes from wifiItem, attaches the
	 * listeners, and finally fills in connection details if the device is currently on this BSSID.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_dialog);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvSubtitle = (TextView) findViewById(R.id.tvSubtitle);
		etPassword = (EditText) findViewById(R.id.etPassword);
		etSSID = (EditText) findViewById(R.id.etSSID);
        btForget = findViewById(R.id.btForget);
		btConnect = findViewById(R.id.btConnect);
		btSave = findViewById(R.id.btSave);
		btCancel = findViewById(R.id.btCancel);
		spinnerWifiAuth = findViewById(R.id.spinnerWifiAuth);
		etIP = findViewById(R.id.etIP);
		etNetmask = findViewById(R.id.etNetmask);
		etGateway = findViewById(R.id.etGateway);
		etDNS1 = findViewById(R.id.etDNS1);
		etDNS2 = findViewById(R.id.etDNS2);
		rbDHCP = findViewById(R.id.rbDHCP);
		rbStaticIP = findViewById(R.id.rbStaticIP);
		rgNetworkConfig = findViewById(R.id.rgNetowrkConfig);
		llInfo = findViewById(R.id.llInfo);
		tlNetmask = findViewById(R.id.tlNetmask);
		tlSSID = findViewById(R.id.tlSSID);
        tlPassword = findViewById(R.id.tlPassword);
		// On Honeycomb and newer the reflection path applies a fixed /24 prefix and never reads
		// the netmask field, so the field is hidden. Only the Settings.System path on older
		// releases stores it.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) tlNetmask.setVisibility(View.GONE);
		llIPConfiguration = findViewById(R.id.llIPConfiguration);
		// The static IP fields start hidden. The radio-group listener shows them when the static
		// option is picked.
		llIPConfiguration.setVisibility(View.GONE);
		setIPfilters();

		// Application of the Array to the Spinner
		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, arrayWifiAuth);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
		spinnerWifiAuth.setAdapter(spinnerArrayAdapter);

		if (wifiItem.getSsid() == null) // Add network, no ssid sent
		{
			tvHeader.setText(context.getString(R.string.wifi_dialog_add_network));
			tvSubtitle.setText(context.getString(R.string.wifi_dialog_enter_network_name));
			// The password stays hidden until the spinner picks a secured mode. Connect stays
			// disabled until validateConfiguration passes.
			tlPassword.setVisibility(View.GONE);
            btForget.setVisibility(View.GONE);
			btConnect.setEnabled(false);
			btSave.setVisibility(View.GONE);
		} else
		{
			// An empty SSID hides both header lines rather than showing a blank title.
			if (!wifiItem.getSsid().isEmpty())
			{
				tvHeader.setText(wifiItem.getSsid());
				tvSubtitle.setText(String.format(context.getString(R.string.wifi_dialog_connect_to, wifiItem.getSsid())));
			} else
			{
				tvHeader.setVisibility(View.GONE);
				tvSubtitle.setVisibility(View.GONE);
			}
			// For a known network the SSID is fixed and the security comes from wifiItem, so the
			// name field and the spinner are hidden. connectWifi checks the spinner's visibility
			// to choose its security source.
			tlSSID.setVisibility(View.GONE);			
			spinnerWifiAuth.setVisibility(View.GONE);
            
            // Only the exact string "OPEN" hides the password. Any other or null security keeps
            // the password visible and disables Connect until one is typed.
            if ((wifiItem.getSecurity()!=null) && (wifiItem.getSecurity().equals("OPEN"))) {
                tlPassword.setVisibility(View.GONE);
            } else {
                btConnect.setEnabled(false);
            }

			if (wifiItem.getSaved()) // saved network: look up its configuration
			{
				setTitle(wifiItem.getSsid().replace("\"", ""));
				// Saved networks are edited, not joined, so Connect and the password are hidden
				// while Save and Forget stay. The loop has no break: when several configurations
				// share the BSSID, the last one wins, and entries without a BSSID are skipped.
				btConnect.setVisibility(View.GONE);				
				tlPassword.setVisibility(View.GONE);
				for (WifiConfiguration wifiConfig : wifiManager.getConfiguredNetworks())
				{
					if (wifiConfig.BSSID != null)
					{
						if (wifiConfig.BSSID.equals(wifiItem.getBssid()))
						{
							savedWifi = wifiConfig;
						}
					}
				}
			} else
			{
                // An unsaved network has nothing to update or remove, so only Connect and Cancel
                // remain.
                btSave.setVisibility(View.GONE);
                btForget.setVisibility(View.GONE);
			}
		}
		// Rewrites the IP settings of savedWifi and then reapplies it: update, persist,
		// disconnect, enable with the other networks disabled, reconnect. An exception from an
		// address parse or a reflection lookup skips the remaining steps and shows the toast.
		btSave.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				try
				{
					if (rbStaticIP.isChecked())
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							setIpAssignment("STATIC", savedWifi);
							setIpAddress(InetAddress.getByName(etIP.getText().toString()), 24, savedWifi);
							setGateway(InetAddress.getByName(etGateway.getText().toString()), savedWifi);
							// DNS2 is optional. An empty field passes null, so setDNS stores only
							// DNS1.
							setDNS(InetAddress.getByName(etDNS1.getText().toString()), etDNS2.getText().toString().length() > 0 ? InetAddress.getByName(etDNS2.getText().toString()) : null, savedWifi);
						} else
						{
							// Before Honeycomb the static settings are written as Settings.System
							// string keys, not as fields of the configuration. When DNS2 is empty
							// its key is not written, so any earlier value stays.
							Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "1");
							Settings.System.putString(context.getContentResolver(), "wifi_static_ip", etIP.getText().toString());
							Settings.System.putString(context.getContentResolver(), "wifi_static_netmask", etNetmask.getText().toString());
							Settings.System.putString(context.getContentResolver(), "wifi_static_dns1", etDNS1.getText().toString());
							if (etDNS2.getText().length() > 0) Settings.System.putString(context.getContentResolver(), "wifi_static_dns2", etDNS2.getText().toString());
							Settings.System.putString(context.getContentResolver(), "wifi_static_gateway", etGateway.getText().toString());
						}
					} else
					{
						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							setIpAssignment("DHCP", savedWifi);
						} else
						{
							Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "0");
							Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "0");
						}
					}
					// The disconnect, enable and reconnect sequence drops the current link so that
					// it is rebuilt from the updated configuration. Passing true to enableNetwork
					// disables the other configured networks.
					wifiManager.updateNetwork(savedWifi);
					wifiManager.saveConfiguration();
					wifiManager.disconnect();
					wifiManager.enableNetwork(savedWifi.networkId, true);
					wifiManager.reconnect();
					callback.onConnect(wifiItem);
					// dismiss is inside the try, so on any exception the dialog stays open and the
					// user is told that nothing was saved.
					dismiss();
				} catch (Exception e) { e.printStackTrace(); Toast.makeText(context,"Unable to save wireless network",Toast.LENGTH_LONG).show(); }
			}
		});

		btCancel.setOnClickListener(new android.view.View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				hideKeyboard(view);
				dismiss();
			}
		});

        // Builds and adds a new configuration through connectWifi. The dialog closes only on
        // success; otherwise it stays open with a toast so the input can be corrected.
        btConnect.setOnClickListener(new android.view.View.OnClickListener()
            {
            @Override
            public void onClick(View view)
            {
                hideKeyboard(view);
                //Connect button
                if (wifiItem.getSsid() == null) { //network added by hand, take the typed ssid
			// The typed SSID is written into wifiItem itself, so the caller's item carries it when
			// the callback runs.
			wifiItem.setSsid(etSSID.getText().toString());
		}
                if (connectWifi(wifiItem)) 
				dismiss();
                else
                Toast.makeText(context,"Unable connect to wireless network",Toast.LENGTH_LONG).show();
                Log.v("WifiConnectDialog", "Button click");
        }
            });
            
        // Removes at most one stored configuration: the first whose BSSID matches the item or,
        // only if none matches, the first whose SSID equals the item's SSID string. The dialog
        // closes whether or not anything was removed, and no callback is made.
        btForget.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean found = false;
                List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
                for( WifiConfiguration i : list ) {
				if(i.BSSID!=null) {
				    if ((i.BSSID).equals(wifiItem.getBssid()))
				    {
					Log.v(TAG, "Found wifi saved " + i.BSSID + " - delete old");
					wifiManager.removeNetwork(i.networkId);
					found = true;
					break;
				    }
				}
			}
			if (!found) {
				for( WifiConfiguration i : list ) {
					if(i.SSID!=null) {
					    // connectWifi stores SSIDs wrapped in double quotes. This exact comparison
					    // therefore needs wifiItem's SSID in the same form to match such an entry.
					    if (i.SSID.equals(wifiItem.getSsid()))
					    {
						Log.v(TAG, "Found wifi saved " + i.SSID + " - delete old");
						wifiManager.removeNetwork(i.networkId);
						break;
					    }
					}
				}
			}
			dismiss();
            }
        });

		// Choosing static shows the IP fields. Validation runs again because the static fields
		// only count toward enabling Connect while static is chosen.
		rgNetworkConfig.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (checkedId == R.id.rbDHCP)
				{
					llIPConfiguration.setVisibility(View.GONE);
				} else
				{
					llIPConfiguration.setVisibility(View.VISIBLE);
				}
				if (validateConfiguration()) btConnect.setEnabled(true);
				else btConnect.setEnabled(false);
			}
		});

		// The spinner is only visible in add-network mode. The position picks the string later
		// given to getScanResultSecurity: 0 gives OPEN, 1 gives WEP, and 2 gives WPA, which
		// resolves to WPA and so to Protocol.WPA rather than RSN in connectWifi. Password
		// visibility changes here and validateConfiguration reads it, so validation must run after
		// the change.
		spinnerWifiAuth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0)
				{
					wifiItem.setSecurity("OPEN");
					tlPassword.setVisibility(View.GONE);
				} else if (position == 1)
				{
					wifiItem.setSecurity("WEP");
					tlPassword.setVisibility(View.VISIBLE);
				} else if (position == 2)
				{
					wifiItem.setSecurity("WPA");
					tlPassword.setVisibility(View.VISIBLE);
				}
				if (validateConfiguration()) btConnect.setEnabled(true);
				else btConnect.setEnabled(false);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		// Live connection details only describe the network the device is on now, so
		// setConnectionInfo runs only when the current BSSID equals the item's.
		if (wifiManager.getConnectionInfo() != null && wifiManager.getConnectionInfo().getBSSID() != null && wifiManager.getConnectionInfo().getBSSID().equals(wifiItem.getBssid()))
		{
			setConnectionInfo();
		}
	}

    /**
     * Hides the soft keyboard using the given view's window token. Nothing happens for a null view
     * or a missing window.
     */
    private void hideKeyboard(View view)
	{
        if (view != null)
		{
            Window window = getWindow();
            if (window!=null)
			{
                Context context = window.getContext();
                if (context != null)
				{
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            
        }
    }
    
	/**
	 * Fills the form from the current network. If savedWifi reports STATIC, or on older releases
	 * the settings key is "1", the static fields are filled and the static radio is checked.
	 * Otherwise read-only DHCP values from getDhcpInfo are appended to llInfo. Any exception, such
	 * as savedWifi being null, is printed and the rest of the method is skipped.
	 */
	private void setConnectionInfo()
	{
		try
		{
			boolean staticIP = false;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			{
				// Keeps the last space-separated token of the first route's text as the gateway
				// address.
				String[] gatewayArr = getGateway(savedWifi).split(" ");
				if (getIpAssignment(savedWifi).equals("STATIC"))
				{
					rbStaticIP.setChecked(true);
					etIP.setText(getIpAddress(savedWifi));
					etGateway.setText(gatewayArr[gatewayArr.length - 1]);
					// getDNS is called again for each use. DNS2 is filled only when the list holds
					// more than one address.
					etDNS1.setText(getDNS(savedWifi).get(0).getHostAddress());
					if (getDNS(savedWifi).size() > 1)
					{
						etDNS2.setText(getDNS(savedWifi).get(1).getHostAddress());
					}
					staticIP = true;
				}
			} else //older than honeycomb
			{
				// The static flag and values are read back from the same Settings.System keys that
				// the older save path writes.
				if (Settings.System.getString(context.getContentResolver(), "wifi_use_static_ip").equals("1"))
				{
					rbStaticIP.setChecked(true);
					etIP.setText(Settings.System.getString(context.getContentResolver(), "wifi_static_ip"));
					etNetmask.setText(Settings.System.getString(context.getContentResolver(), "wifi_static_netmask"));
					etGateway.setText(Settings.System.getString(context.getContentResolver(), "wifi_static_gateway"));
					etDNS1.setText(Settings.System.getString(context.getContentResolver(), "wifi_static_dns1"));
					staticIP = true;
					if (Settings.System.getString(context.getContentResolver(), "wifi_static_dns2").length() > 0) etDNS2.setText(Settings.System.getString(context.getContentResolver(), "wifi_static_dns2"));
				}
			}
			if (!staticIP)
			{
				// DHCP case. getDhcpInfo gives each address as a packed int, and
				// Formatter.formatIpAddress turns it into dotted form. The views are appended each
				// time this runs.
				TextView noteView = new TextView(context);
				noteView.setText("Connection info:");
				noteView.setTextSize(18);
				llInfo.addView(noteView);

				TextView ipView = new TextView(context);
				ipView.setText("IP: " + Formatter.formatIpAddress(wifiManager.getDhcpInfo().ipAddress));
				llInfo.addView(ipView);

				TextView gatewayView = new TextView(context);
				gatewayView.setText("Gateway: " + Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway));
				llInfo.addView(gatewayView);

				TextView dns1View = new TextView(context);
				dns1View.setText("DNS1: " + Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1));
				llInfo.addView(dns1View);

				if (String.valueOf(wifiManager.getDhcpInfo().dns2).length() > 0)
				{
					TextView dns2View = new TextView(context);
					dns2View.setText("DNS2: " + Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2));
					llInfo.addView(dns2View);
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Every close path passes through here, so the keyboard is hidden first; tvHeader only
	 * supplies a window token.
	 */
	@Override
    public void dismiss()
	{
    	hideKeyboard(tvHeader);
    	super.dismiss();
	}
    
	/**
	 * Returns the first entry of SECURITY_MODES, scanning from the end, that occurs anywhere in
	 * cap, or OPEN if none does; cap must not be null. Example: "[WPA2-PSK-CCMP][ESS]" fails
	 * IEEE8021X and WPA-EAP, then matches WPA2 before WPA is reached. The spinner strings "OPEN"
	 * and "WEP" give OPEN and WEP.
	 */
	public String getScanResultSecurity(String cap)
	{
		for (int i = SECURITY_MODES.length - 1; i >= 0; i--)
		{
			if (cap.contains(SECURITY_MODES[i]))
			{
				return SECURITY_MODES[i];
			}
		}
		return OPEN;
	}

	/**
	 * Writes the static fields into the given configuration. On Honeycomb and newer any failure is
	 * rethrown as IllegalStateException, which connectWifi turns into a false result. The older
	 * branch writes Settings.System keys instead.
	 */
	private void setStaticIP(WifiConfiguration savedWifi)
	{
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		{
			try
			{
				setDNS(InetAddress.getByName(etDNS1.getText().toString()), etDNS2.getText().toString().length() > 0 ? InetAddress.getByName(etDNS2.getText().toString()) : null, savedWifi);
				setIpAssignment("STATIC", savedWifi);
				setIpAddress(InetAddress.getByName(etIP.getText().toString()), 24, savedWifi);
				setGateway(InetAddress.getByName(etGateway.getText().toString()), savedWifi);
			} catch (Exception e){ e.printStackTrace(); throw new IllegalStateException(e); }
		} else
		{
			Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "1");
			Settings.System.putString(context.getContentResolver(), "wifi_static_ip", etIP.getText().toString());
			Settings.System.putString(context.getContentResolver(), "wifi_static_netmask", etNetmask.getText().toString());
			Settings.System.putString(context.getContentResolver(), "wifi_static_dns1", etDNS1.getText().toString());
			if (etDNS2.getText().length() > 0) Settings.System.putString(context.getContentResolver(), "wifi_static_dns2", etDNS2.getText().toString());
			Settings.System.putString(context.getContentResolver(), "wifi_static_gateway", etGateway.getText().toString());
		}
	}

	/**
	 * Builds a new configuration rather than editing a stored one. The security source is the
	 * spinner choice in add-network mode and the scan capabilities otherwise. It then applies IP
	 * settings, removes stored entries with the same BSSID, adds and enables the new one, and
	 * reports it. Returns false when the static IP step throws or addNetwork returns -1; entries
	 * removed before a failed add are not restored.
	 */
	private boolean connectWifi(SettingsSystemWifiFragment.WifiItem wifiItem)
	{
		WifiConfiguration conf = new WifiConfiguration();
		// Example: the SSID Home becomes "Home" with the quotes included, the form
		// WifiConfiguration uses for a plain-text name. A missing BSSID marks the network as
		// hidden.
		conf.SSID = "\"" + wifiItem.getSsid() + "\"";
		conf.status = WifiConfiguration.Status.ENABLED;
		if (wifiItem.getBssid() == null)
		{
			conf.hiddenSSID = true;
		} else
		{
			conf.BSSID = wifiItem.getBssid();
		}
		Log.v(TAG, "wifi capabilities:" + wifiItem.getCapabilities());
		String securityMode = getScanResultSecurity(spinnerWifiAuth.getVisibility() == View.VISIBLE ? wifiItem.getSecurity() : wifiItem.getCapabilities());
		if (securityMode.equals(WPA) || securityMode.equals(WPA2))
		{
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
			conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
			// RSN is the WPA2 protocol, so only a mode that resolves to WPA2 gets it. The key is
			// quoted as a passphrase and left unset when the field is empty.
			conf.allowedProtocols.set(securityMode.equals(WPA2) ? WifiConfiguration.Protocol.RSN : WifiConfiguration.Protocol.WPA); //set wpa mode
			if (etPassword.getText().toString().length() > 0)
			{
				conf.preSharedKey = "\"" + etPassword.getText().toString() + "\"";
			}
		} else if (securityMode.equals(WEP))
		{
			conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
			conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			if (etPassword.getText().toString().length() > 0)
			{
				// Only key slot 0 is filled and chosen for transmit. The quoted form marks the key
				// as text.
				conf.wepKeys[0] = "\"" + etPassword.getText().toString() + "\"";
			}
			conf.wepTxKeyIndex = 0;
		} else if (securityMode.equals(OPEN))
		{
			conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (securityMode.equals(WPA_EAP) || securityMode.equals(IEEE8021X))
		{
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
			conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
			if (securityMode.equals(WPA_EAP))
			{
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
			} else
			{
				conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
			}
			// In this branch too, the typed password goes into preSharedKey, quoted.
			if (etPassword.getText().toString().length() > 0)
			{
				conf.preSharedKey = "\"" + etPassword.getText().toString() + "\"";
			}
		}
		// The IP mode is applied to conf before addNetwork, so it is stored with the new entry.
		if (rbStaticIP.isChecked())
		{
			try { setStaticIP(conf); } catch (IllegalStateException e) { return false; }
		} else
		{
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
			{
				try
				{
					// A reflection failure here is only printed, and the network is still added.
					setIpAssignment("DHCP", conf);
				} catch (Exception e) { e.printStackTrace(); }
			} else
			{
				Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "0");
			}
		}
        // Stored entries with the new BSSID are removed so that the new one does not duplicate
        // them. Every match is removed, and a hidden network (null BSSID) matches none.
        List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
    	for( WifiConfiguration i : list ) {
		if(i.BSSID!=null) {
		    if ((i.BSSID).equals(conf.BSSID))
		    {
			Log.v(TAG, "Found wifi saved " + i.BSSID + " - delete old");
			wifiManager.removeNetwork(i.networkId);
		    }
		}
	}
		// A result of -1 means the configuration was rejected. Any other value is the new network
		// id, which is then enabled with the other networks disabled.
		int newConf = wifiManager.addNetwork(conf);
		if (newConf == -1) return false;
		wifiManager.saveConfiguration();
		wifiManager.enableNetwork(newConf, true);
		wifiManager.reconnect();
		callback.onConnect(wifiItem);

        return true;
	}

	/**
	 * The value must be the exact name of a constant of the field's enum type (callers pass STATIC
	 * or DHCP); otherwise Enum.valueOf throws IllegalArgumentException.
	 */
	public static void setIpAssignment(String assign, WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException { setEnumField(wifiConf, assign, "ipAssignment"); }

	/**
	 * Returns the enum value's toString, which setConnectionInfo compares to STATIC.
	 */
	public static String getIpAssignment(WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException
	{ return getField(wifiConf, "ipAssignment").toString(); }

	/**
	 * Replaces all addresses in the configuration's linkProperties with one LinkAddress, built by
	 * reflection from addr and prefixLength. mLinkAddresses is changed in place. Returns without
	 * change when linkProperties is null.
	 */
	public static void setIpAddress(InetAddress addr, int prefixLength, WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException, NoSuchMethodException, ClassNotFoundException, InstantiationException, InvocationTargetException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return;
		Class laClass = Class.forName("android.net.LinkAddress");
		Constructor laConstructor = laClass.getConstructor(new Class[] { InetAddress.class, int.class });
		Object linkAddress = laConstructor.newInstance(addr, prefixLength);
		ArrayList mLinkAddresses = (ArrayList) getDeclaredField(linkProperties, "mLinkAddresses");
		mLinkAddresses.clear();
		mLinkAddresses.add(linkAddress);
	}

	/**
	 * Returns the text before the first '/' of the first link address. The list must hold at least
	 * one entry.
	 */
	public static String getIpAddress(WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException,
			NoSuchMethodException, ClassNotFoundException, InstantiationException, InvocationTargetException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return null;
		ArrayList mLinkAddresses = (ArrayList) getDeclaredField(linkProperties, "mLinkAddresses");
		String address = (mLinkAddresses.get(0).toString().split("/"))[0];
		return (address);
	}

	/**
	 * Replaces every route with a single RouteInfo built from the gateway alone, in place. Returns
	 * without change when linkProperties is null.
	 */
	public static void setGateway(InetAddress gateway, WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException,
			ClassNotFoundException, NoSuchMethodException, InstantiationException, InvocationTargetException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return;
		Class routeInfoClass = Class.forName("android.net.RouteInfo");
		Constructor routeInfoConstructor = routeInfoClass.getConstructor(new Class[] { InetAddress.class });
		Object routeInfo = routeInfoConstructor.newInstance(gateway);
		ArrayList mRoutes = (ArrayList) getDeclaredField(linkProperties, "mRoutes");
		mRoutes.clear();
		mRoutes.add(routeInfo);
	}

	/**
	 * Returns the first route's full text; setConnectionInfo extracts the address from its last
	 * token.
	 */
	public static String getGateway(WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException,
			ClassNotFoundException, NoSuchMethodException, InstantiationException, InvocationTargetException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return null;
		ArrayList mRoutes = (ArrayList) getDeclaredField(linkProperties, "mRoutes");
		return mRoutes.get(0).toString();
	}

	/**
	 * Clears the DNS list and stores dns1, then dns2 when given, so the order sets primary and
	 * secondary.
	 */
	public static void setDNS(InetAddress dns1, InetAddress dns2, WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException,
			IllegalAccessException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return;
		ArrayList<InetAddress> mDnses = (ArrayList<InetAddress>) getDeclaredField(linkProperties, "mDnses");
		mDnses.clear();
		mDnses.add(dns1);
		if (dns2 != null) mDnses.add(dns2);
	}

	/**
	 * Returns the live list held by linkProperties, not a copy, so changing it changes the
	 * configuration.
	 */
	public static ArrayList<InetAddress> getDNS(WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException
	{
		Object linkProperties = getField(wifiConf, "linkProperties");
		if (linkProperties == null) return null;
		ArrayList<InetAddress> mDnses = (ArrayList<InetAddress>) getDeclaredField(linkProperties, "mDnses");
		return mDnses;
	}

	/**
	 * Reads a public field by name, including inherited ones; used here for WifiConfiguration
	 * fields.
	 */
	public static Object getField(Object obj, String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException
	{
		Field f = obj.getClass().getField(name);
		Object out = f.get(obj);
		return out;
	}

	/**
	 * Reads a field declared on the object's own runtime class, private ones included, after
	 * setAccessible. Fields declared in superclasses are not found.
	 */
	public static Object getDeclaredField(Object obj, String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException
	{
		Field f = obj.getClass().getDeclaredField(name);
		f.setAccessible(true);
		Object out = f.get(obj);
		return out;
	}

	/**
	 * Assigns the enum constant named value to the public field name, looking the constant up in
	 * the field's own type.
	 */
	public static void setEnumField(Object obj, String value, String name) throws SecurityException, NoSuchFieldException, IllegalArgumentException, IllegalAccessException
	{
		Field f = obj.getClass().getField(name);
		f.set(obj, Enum.valueOf((Class<Enum>) f.getType(), value));
	}

	/**
	 * Attaches one shared filter to the four address fields and the validating watcher to six
	 * fields. etNetmask gets neither.
	 */
	private void setIPfilters()
	{
		final InputFilter[] filters = new InputFilter[] { new InputFilter()
		{
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
			{
				// Deletions have end equal to start and are always allowed.
				if (end > start)
				{
					String destTxt = dest.toString();
					String resultingTxt = destTxt.substring(0, dstart) + source.subSequence(start, end) + destTxt.substring(dend);
					// Allows up to four blocks of one to three digits, each followed by an
					// optional dot, so partial input such as "10." passes while typing.
					if (!resultingTxt.matches("^\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3}(\\.(\\d{1,3})?)?)?)?)?)?")) { return ""; }
					else
					{
						// split drops the empty piece after a trailing dot, so Integer.valueOf
						// never sees an empty string: "10." gives ["10"].
						String[] splits = resultingTxt.split("\\."); //ip address has 4 blocks
						for (int i = 0; i < splits.length; i++)
						{
							if (Integer.valueOf(splits[i]) > 255)//each block is no more than 255
							{
								return "";
							}
						}
					}
				}
				return null;
			}
		} };
		etIP.setFilters(filters);
		etDNS1.setFilters(filters);
		etDNS2.setFilters(filters);
		etGateway.setFilters(filters);
		etSSID.addTextChangedListener(textWatcher);
		etPassword.addTextChangedListener(textWatcher);
		etIP.addTextChangedListener(textWatcher);
		etGateway.addTextChangedListener(textWatcher);
		etDNS1.addTextChangedListener(textWatcher);
		etDNS2.addTextChangedListener(textWatcher);
	}

	/**
	 * Validates after every text change so that Connect follows the form's current state.
	 */
	TextWatcher textWatcher = new TextWatcher()
	{		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{}
		@Override
		public void afterTextChanged(Editable s)
		{
			if(validateConfiguration()) btConnect.setEnabled(true);
				else btConnect.setEnabled(false);
		}		 
	};
	
	/**
	 * Returns true only if every required field is filled: the password and the SSID when their
	 * layouts are visible, and, with static IP chosen, IP, gateway and DNS1 matching
	 * Patterns.IP_ADDRESS, with DNS2 either empty or matching. The checks do not stop early, so
	 * every failing static field is logged.
	 */
	public boolean validateConfiguration()
	{
		boolean enable = true;
		if(tlPassword.getVisibility() ==View.VISIBLE)
		{
			if(etPassword.getText().toString().length()==0) enable = false;
		} 
		if(tlSSID.getVisibility()==View.VISIBLE)
			if(etSSID.getText().toString().length()==0) enable = false;
		
		if (rbStaticIP.isChecked())
		{
			Pattern sPattern = Patterns.IP_ADDRESS;
			if (!sPattern.matcher(etIP.getText().toString()).matches())
			{
				Log.v(TAG,"ipAddr false");
				enable = false;
			}
			if (!sPattern.matcher(etGateway.getText().toString()).matches())
			{
				Log.v(TAG,"gateway false");
				enable = false;
			}
			if (!sPattern.matcher(etDNS1.getText().toString()).matches())
			{
				Log.v(TAG,"dns1 false");
				enable = false;
			}
			if (etDNS2.getText().toString().length() > 0)
			{
				if (!sPattern.matcher(etDNS2.getText().toString()).matches())
				{
					Log.v(TAG,"dns2 false");
					enable = false;
				}
			}
		}
		
		return enable;
	}
}
