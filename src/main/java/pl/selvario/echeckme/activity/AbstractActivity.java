/*
 * Base class for the app's activities. On creation it restores Bridge-held state, registers the
 * crash reporter, colours the status bar and counts the instance; on destruction it clears the
 * Bridge state and decrements the count. Subclasses customise it through getCrashDescription and
 * showSettingsMenu. Back presses do nothing unless a subclass overrides onBackPressed.
 */
package pl.selvario.echeckme.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.livefront.bridge.Bridge;

import java.util.concurrent.atomic.AtomicInteger;

import net.hockeyapp.android.CrashManager;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.custom.ISeeCrashManagerListener;
import pl.selvario.echeckme.utils.Config;

public abstract class AbstractActivity extends FragmentActivity {
    /**
     * Static and atomic, so it is shared by all subclasses: it counts instances that have passed
     * onCreate but not yet onDestroy.
     */
    protected static AtomicInteger INSTANCES_COUNT = new AtomicInteger(0);
    private static final String TAG = AbstractActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bridge.restoreInstanceState(this, savedInstanceState);

        // Crash reports use the listener's default description, with the subclass's
        // getCrashDescription text appended when that text is non-empty.
        CrashManager.register(this, getString(R.string.hockeyapp_app_id), new ISeeCrashManagerListener() {
            @Override
            public String getDescription() {
                String description = super.getDescription();
                String crashDescription = AbstractActivity.this.getCrashDescription();
                if (!TextUtils.isEmpty(crashDescription)) {
                    description += crashDescription;
                }
                return description;
            }
        });

        // Switches the status bar from translucent to a solid bar drawn in colorPrimaryDark.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));

        INSTANCES_COUNT.incrementAndGet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Bridge.clear(this);

        INSTANCES_COUNT.decrementAndGet();
    }

    /**
     * Hook for subclasses; the default null adds nothing to crash reports.
     */
    protected String getCrashDescription() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The settings menu is inflated only when a subclass opts in through showSettingsMenu, the
        // platform is older than Honeycomb and kiosk mode is off; otherwise the default menu
        // handling runs.
        if (showSettingsMenu() && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && !Config.KIOSK_MODE) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_settings, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Each settings item opens either the Wi-Fi screen or a system settings page and reports
        // the item as handled; any other item goes to the default handling.
        switch (item.getItemId()) {
            case R.id.settings_wifi:
                startActivity(new Intent(this, WifiConnect.class));
                return true;

            case R.id.settings_applications:
                startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                return true;

            case R.id.settings_keyboards:
                startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    protected boolean showSettingsMenu() {
        return false;
    }

    /**
     * Left empty, so a back press does nothing in subclasses that do not override it.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        setVisible(false);
        setVisible(true);
    }
}
