/*
 * Shows the list of available app versions in a dialog-sized window, then downloads and opens the
 * newest one. The intent supplies the versions and the installed version code, and shared
 * preferences supply the screen size used to size the window. The update button starts
 * AsyncGetNewestAppVersion, whose callbacks drive a progress dialog, one automatic retry and a
 * size check of the downloaded file before the install intent is started. A running download
 * survives configuration changes: its callback is detached and handed over as the
 * non-configuration instance, and the dialog progress and retry flag go through the saved state.
 */
package pl.selvario.echeckme.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncGetNewestAppVersion;
import pl.selvario.echeckme.dialog.ProgressDialogNoFraction;
import pl.selvario.echeckme.network.hockey_client.response.AppVersion;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.utils.AsyncUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;

public class UpdateAppActivity extends AbstractActivity implements AsyncGetNewestAppVersion.GetNewestAppVersionCallback {
    private static final String TAG = UpdateAppActivity.class.getSimpleName();
    /**
     * Fractions of the stored screen size used by changeSizes; which screen side each one applies
     * to depends on orientation.
     */
    private static final float HEIGHT_PERCENT = 0.95f;
    private static final float WIDTH_PERCENT = 0.7f;

    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    private static final String KEY_SIS_PROGRESS = "KEY_SIS_PROGRESS";
    private static final String KEY_SIS_RETRIED = "KEY_SIS_RETRIED";

    private int screenWidth;
    private int screenHeight;

    /**
     * Reused on each touch event so dispatchTouchEvent does not allocate a new rectangle.
     */
    private Rect dialogBounds = new Rect();

    private List<AppVersion> appVersions;
    private int currentVersionCode;

    private ProgressDialog progressDialog;
    private AsyncGetNewestAppVersion asyncGetNewestAppVersion;
    /**
     * Set after the first failed or cancelled download; a second failure while set ends the
     * attempt, and success or final failure clears it.
     */
    private boolean retried;

    private View.OnClickListener llllBackOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener btnUpdateOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            downloadUpdate();
        }
    };

    private void downloadUpdate() {
        // Always downloads the file of the entry at index 0, which onCreate treats as the newest
        // version after sorting.
        asyncGetNewestAppVersion = new AsyncGetNewestAppVersion(this, this, appVersions.get(0).getFilename());
        asyncGetNewestAppVersion.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_app);

        readParams();
        View llContainer = findViewById(R.id.llContainer);
        View llBack = findViewById(R.id.llBack);
        ListView lvVersions = (ListView) findViewById(R.id.lvVersions);
        TextView tvCurrentVersion = (TextView) findViewById(R.id.tvCurrentVersion);
        View btnUpdate = findViewById(R.id.btnUpdate);
        btnUpdate.setOnClickListener(btnUpdateOnClickListener);
        TextView tvCurrentVersionName = (TextView) findViewById(R.id.tvCurrentVersionName);
        TextView tvCurrentVersionDateSize = (TextView) findViewById(R.id.tvCurrentVersionDateSize);
        llBack.setOnClickListener(llllBackOnClickListener);

        // The sorted list replaces the field, so downloadUpdate, checkFileSize and the adapter all
        // see index 0 as the newest entry; an empty list fails on get(0).
        appVersions = CheckVersionUpdateResponse.sortByVersion(appVersions);
        AppVersion newestVersion = appVersions.get(0);

        CharSequence name = "iSee";

        if (!TextUtils.isEmpty(name)) {
            tvCurrentVersionName.setText(name);
        }

        Integer versionCode = newestVersion.getVersion();
        String versionName = newestVersion.getShortVersion();
        if (versionCode != null && versionName != null) {
            tvCurrentVersion.setText(getString(R.string.current_version_info, versionName, versionCode));
        }

        Integer appSize = newestVersion.getAppSize();
        if (appSize != null && newestVersion.getReleaseDate() != null) {
            // The size in bytes is shown in megabytes with two decimals, so 5242880 bytes becomes
            // "5.00"; String.format uses the default locale, which can change the decimal
            // separator.
            String version = getString(R.string.current_version_date_size, newestVersion.getReleaseDate(),
                    String.format("%.02f", (float) appSize / 1024 / 1024));
            tvCurrentVersionDateSize.setText(version);
        }

        SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(this);

        // The index found here marks which row the adapter shows with the installed-version text.
        int installedVersionIndex = CheckVersionUpdateResponse.getLastIndexOfVersion(appVersions, currentVersionCode, versionInfo.getVersionName());

        lvVersions.setAdapter(new VersionsAdapter(this, appVersions, installedVersionIndex));

        Object nonConfigurationInstance = getLastCustomNonConfigurationInstance();
        // After a configuration change a running download comes back here with its callback
        // cleared, and it must be pointed at this new activity before it reports progress.
        if (nonConfigurationInstance != null) {
            UpdateAppActivityState state = (UpdateAppActivityState) nonConfigurationInstance;
            asyncGetNewestAppVersion = state.getAsyncGetNewestAppVersion();
            asyncGetNewestAppVersion.setCallback(this);
        }

        if (savedInstanceState != null) {
            int savedProgress = savedInstanceState.getInt(KEY_SIS_PROGRESS);
            // -1 is the value onSaveInstanceState stores when no dialog was open; any other value
            // reopens the dialog at that progress.
            if (savedProgress != -1) {
                showDialog();
                progressDialog.setProgress(savedProgress);
            }
            retried = savedInstanceState.getBoolean(KEY_SIS_RETRIED);
        }
        changeSizes(llContainer, llBack);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches outside the window's hit rectangle are consumed and never dispatched, so they
        // cannot reach views outside the dialog-like window.
        getWindow().getDecorView().getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) { // exclude dialog bounds
            return true;
        } else return super.dispatchTouchEvent(ev);
    }

    private void readParams() {
        Intent intent = getIntent();
        screenWidth = SharedPrefsUtils.readWidth(this);
        screenHeight = SharedPrefsUtils.readHeight(this);
        appVersions = UpdateAppActivityIntent.getAppVersions(intent);
        currentVersionCode = UpdateAppActivityIntent.getVersionCode(intent);
    }

    /**
     * In landscape, a 1920 by 1080 stored size gives a 1344 by 1026 container; portrait applies
     * the same fractions to the swapped sides.
     */
    private void changeSizes(View llContainer, View llBack) {
        int width;
        int height;
        if (SystemUtils.isLandscape(this)) {
            width = (int) (screenWidth * WIDTH_PERCENT);
            height = (int) (screenHeight * HEIGHT_PERCENT);
        } else {
            width = (int) (screenHeight * HEIGHT_PERCENT);
            height = (int) (screenWidth * WIDTH_PERCENT);
        }

        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(width, height);
        llContainer.setLayoutParams(rootParams);

        // All back-button sizes follow the container height; with height 1026 the button is 126 by
        // 41 pixels, its margins are 18 and 21, its text is 30.75 pixels and the arrow is 25 wide.
        int backWidth = (int) (0.123125f * height);
        int backHeight = (int) (0.04f * height);
        RelativeLayout.LayoutParams llBackParam = new RelativeLayout.LayoutParams(backWidth, backHeight);
        llBackParam.leftMargin = (int) (0.018125f * height);
        llBackParam.topMargin = (int) (0.020625f * height);
        llBack.setLayoutParams(llBackParam);

        TextView tvBack = (TextView) llBack.findViewById(R.id.tvBack);
        tvBack.setTextSize(TypedValue.COMPLEX_UNIT_PX, backHeight * 0.75f);

        ImageView ivArrowBack = (ImageView) llBack.findViewById(R.id.ivArrowBack);
        int arrowWidth = (int) (0.025f * height);
        int arrowHeight = backHeight;
        LinearLayout.LayoutParams ivArrowBackParams = new LinearLayout.LayoutParams(arrowWidth, arrowHeight);
        ivArrowBackParams.gravity = Gravity.CENTER_VERTICAL;
        ivArrowBack.setLayoutParams(ivArrowBackParams);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Only a running task is handed over, with its callback cleared first so it does not
        // report to the activity being destroyed.
        if (AsyncUtils.isRunning(asyncGetNewestAppVersion)) {
            UpdateAppActivityState state = new UpdateAppActivityState();
            asyncGetNewestAppVersion.setCallback(null);
            state.setAsyncGetNewestAppVersion(asyncGetNewestAppVersion);
            return state;
        } else return null;
    }

    @Override
    public void onGetNewestAppVersionCancelled() {
        // Same retry rule as onGetNewestAppVersionError: the first cancellation restarts the
        // download, and the second closes the dialog and shows the error message.
        if (retried) {
            Log.e(TAG, "onGetNewestAppVersionCancelled");
            dismissDialog();
            retried = false;
            Toast.makeText(this, R.string.downloading_newest_version_error, Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "onGetNewestAppVersionCancelled");
            retried = true;
            downloadUpdate();
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onGetNewestAppVersionPreExecute() {
        showDialog();
    }

    private void showDialog() {
        // Does nothing when a dialog already exists, so progress updates and restored state can
        // call it repeatedly without stacking dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogNoFraction(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage(getString(R.string.downloading_newest_version));
            // Not cancelable, so the dialog stays open until a success, a final failure or
            // onDestroy dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onGetNewestAppVersionError(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        // The first error shows a retrying message and starts a new download; an error while
        // retried is set ends the attempt and resets the flag for the next press of the update
        // button.
        if (retried) {
            dismissDialog();
            retried = false;
            Toast.makeText(this, R.string.downloading_newest_version_error, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.downloading_newest_version_retrying), Toast.LENGTH_LONG).show();
            retried = true;
            downloadUpdate();
        }
    }

    @Override
    public void onGetNewestAppVersionSuccess(String filename) {
        // The file is looked for under its name in the app's external downloads directory.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), filename);

        // A failed size check has already gone through onGetNewestAppVersionError, so only a
        // passing file reaches the install steps.
        if (checkFileSize(file)) {
            retried = false;
            dismissDialog();
            Utils.installKeyboardGooglePlay(this);
            Intent i = new Intent(Intent.ACTION_VIEW);
            Utils.setApkData(this, i, file);
            // The new-task flag is added to the viewing intent before it is started.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }

    /**
     * Returns false only when an expected size is known and the file is empty or differs from it,
     * after routing the mismatch into the error and retry path; with no versions, a null size or a
     * size of 0 it logs and returns true without checking.
     */
    public boolean checkFileSize(File apk) {
        if (appVersions == null || appVersions.isEmpty()) {
            Log.e(TAG, "checkFileSize, appVersions is empty!");
        } else {
            AppVersion newestVersion = appVersions.get(0);
            Integer appSize = newestVersion.getAppSize();
            if (appSize == null) {
                Log.e(TAG, "checkFileSize, appSize == null!");
            } else if (appSize == 0) {
                Log.e(TAG, "checkFileSize, appSize == 0!");
            } else {
                long actualSize = apk.length();
                if (actualSize == 0) {
                    onGetNewestAppVersionError(new IllegalStateException("rozmiar pliku jest niepoprawny! oczekiwany rozmiar: " + appSize + ", aktulany rozmiar: " + actualSize));
                    return false;
                } else if (appSize != actualSize) {
                    onGetNewestAppVersionError(new IllegalStateException("rozmiar pliku jest niepoprawny! oczekiwany rozmiar: " + appSize + ", aktulany rozmiar: " + actualSize));
                    return false;
                } else {
                    Log.i(TAG, "checkFileSize, files sizes match: expected: " + appSize + ", actual: " + actualSize);
                }
            }
        }
        return true;
    }

    @Override
    public void onAsyncGetNewestAppVersionProgressUpdate(int progress) {
        // Reopens the dialog if it is missing, which happens when progress arrives after the
        // activity was recreated.
        showDialog();
        progressDialog.setProgress(progress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here closes the dialog together with the window of the activity being
        // destroyed.
        dismissDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the current progress, or -1 when no dialog is open, for onCreate to restore.
        if (progressDialog != null) {
            outState.putInt(KEY_SIS_PROGRESS, progressDialog.getProgress());
        } else {
            outState.putInt(KEY_SIS_PROGRESS, -1);
        }
        outState.putBoolean(KEY_SIS_RETRIED, retried);

        super.onSaveInstanceState(outState);
    }

    /**
     * Carries the running download task across a configuration change as the non-configuration
     * instance.
     */
    private static class UpdateAppActivityState {
        private AsyncGetNewestAppVersion asyncGetNewestAppVersion;

        public AsyncGetNewestAppVersion getAsyncGetNewestAppVersion() {
            return asyncGetNewestAppVersion;
        }

        public void setAsyncGetNewestAppVersion(AsyncGetNewestAppVersion asyncGetNewestAppVersion) {
            this.asyncGetNewestAppVersion = asyncGetNewestAppVersion;
        }
    }

    /**
     * Lists the versions in the given order and shows the installed-version text for the row at
     * installedIndex.
     */
    private static class VersionsAdapter extends BaseAdapter {
        private final Context context;
        private final int installedIndex;
        private List<AppVersion> appVersions;

        public VersionsAdapter(Context context, List<AppVersion> appVersions, int installedIndex) {
            this.context = context;
            this.appVersions = appVersions;
            this.installedIndex = installedIndex;
        }

        @Override
        public int getCount() {
            return appVersions.size();
        }

        @Override
        public AppVersion getItem(int position) {
            return appVersions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.versions_list_item, null);
            }
            AppVersion appVersion = getItem(position);
            // The row layout must be a LinearLayout with the version text as child 0 and the notes
            // as child 1.
            LinearLayout versionView = (LinearLayout) convertView;
            TextView tvVersion = (TextView) versionView.getChildAt(0);
            TextView tvDesc = (TextView) versionView.getChildAt(1);
            setDescText(appVersion, tvDesc);
            setVersionText(tvVersion, appVersion, position);
            return convertView;
        }

        private void setDescText(AppVersion appVersion, TextView tvDesc) {
            String desc = appVersion.getNotes();
            if (!TextUtils.isEmpty(desc)) {
                tvDesc.setText(desc);
            } else {
                // Reused rows keep their old text, so empty notes and missing version data must
                // clear the views explicitly.
                tvDesc.setText("");
            }
        }

        private void setVersionText(TextView tvVersion, AppVersion appVersion, int position) {
            Integer versionCode = appVersion.getVersion();
            String versionName = appVersion.getShortVersion();
            if (versionCode != null && versionName != null) {
                if (position == installedIndex) {
                    tvVersion.setText(Html.fromHtml(context.getString(R.string.current_version_info_installed_item, versionName, versionCode)));
                } else {
                    tvVersion.setText(Html.fromHtml(context.getString(R.string.current_version_info_item, versionName, versionCode)));
                }
            } else {
                tvVersion.setText("");
            }
        }
    }
}
