/*
 * Measures the display, stores its size in shared preferences and hands off to
 * InitialScreenActivity2. onCreate saves the size straight away, starts the next screen with true
 * and finishes. checkResolution, called from onResume, chooses between finishing, starting the
 * next screen with false, or starting it with true through updateData. On a first run it can
 * instead store a fixed kiosk size, or measure the display, lock it to portrait and keep the
 * values across recreation through onSaveInstanceState.
 */
package pl.selvario.echeckme.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.webservice.model.db.Db;

public class ReadScreenSizeActivity extends AbstractActivity {
    private final static String KEY_SIS_WIDTH = "KEY_SIS_WIDTH";
    private final static String KEY_SIS_HEIGHT = "KEY_SIS_HEIGHT";
    private static final String TAG = ReadScreenSizeActivity.class.getSimpleName();
    private int width;
    private int height;

    private Handler handler;
    private Runnable runnable;
    private Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The fields are still zero here, so the saved width is heightPixels and the saved height
        // is widthPixels; a 1080x1920 portrait display saves width 1920 and height 1080.
        int width = Math.max(displayMetrics.heightPixels, this.width);
        int height = Math.max(displayMetrics.widthPixels, this.height);
        Log.i(TAG, "screen width: " + width + " screen height: " + height);

        SharedPrefsUtils.saveWidth(this, width);
        SharedPrefsUtils.saveHeight(this, height);
        startActivity(InitialScreenActivity2.Companion.newIntent(this, true));

        finish();
        // Kept so checkResolution can tell a fresh start (null) from a recreation.
        this.savedInstanceState = savedInstanceState;
    }

    private void checkResolution() {
        if (SharedPrefsUtils.isInitialized(this)) {
            // If AbstractActivity's shared counter is above 1, another instance is already
            // running, and this one only closes.
            if (AbstractActivity.INSTANCES_COUNT.get() > 1) {
                finish();
            } else if(SharedPrefsUtils.readAppCurrentVersion(this) >= Utils.getCurrentAppVersion(this) &&
                    SharedPrefsUtils.readDatabaseVersion(this) == Db.Companion.getVersion()) {
                // The stored app version is at least the current one and the database version
                // matches Db, so nothing needs refreshing and the next screen starts with false.
                startActivity(InitialScreenActivity2.Companion.newIntent(this, false));
                finish();
            } else {
                updateData();
            }
        } else {
            // When Config.KIOSK_MODE is set and SystemUtils.isISeeArchos() is true, a fixed
            // 800x480 is saved without measuring.
            if (Config.KIOSK_MODE && SystemUtils.isISeeArchos()) {
                SharedPrefsUtils.saveWidth(this, 800);
                SharedPrefsUtils.saveHeight(this, 480);
                startActivity(InitialScreenActivity2.Companion.newIntent(this, true));
                finish();
            } else {
                setContentView(R.layout.activity_read_screen_size);
                // A fresh start measures and locks portrait. If that orientation change recreates
                // the activity, the values saved in onSaveInstanceState are read back here instead
                // of measuring again.
                if (savedInstanceState == null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    this.width = displayMetrics.widthPixels;
                    this.height = displayMetrics.heightPixels;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    this.width = savedInstanceState.getInt(KEY_SIS_WIDTH);
                    this.height = savedInstanceState.getInt(KEY_SIS_HEIGHT);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written under the keys that checkResolution reads when it restores after a recreation.
        outState.putInt(KEY_SIS_WIDTH, width);
        outState.putInt(KEY_SIS_HEIGHT, height);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttachedToWindow() {
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkResolution();
    }

    /**
     * Starts the next screen with true, the same as the first-run paths, and closes this one.
     */
    private void updateData() {
        startActivity(InitialScreenActivity2.Companion.newIntent(this, true));
        finish();
    }
}
