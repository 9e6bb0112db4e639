/*
 * Shows a summary screen of unit number, account, server, location and version details read from
 * shared preferences, plus today's collection counts, unsent images and the location date loaded
 * by an AsyncReadAppInfo task. On a fresh start it fills the text views directly and starts the
 * task; after recreation it copies each saved text and the progress bar visibility back from the
 * Bundle instead. A task still running during a configuration change is handed to the next
 * instance through AboutActivityState: its callback is detached in
 * onRetainCustomNonConfigurationInstance and reattached at the end of onCreate. finishActivity
 * cancels and detaches the task before finishing, and a touch outside the window also closes the
 * screen.
 */
package pl.selvario.echeckme.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncReadAppInfo;
import pl.selvario.echeckme.provider.AppInfo;
import pl.selvario.echeckme.utils.AsyncUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

public class AboutActivity extends AbstractActivity implements View.OnClickListener, AsyncReadAppInfo.AsyncReadAppInfoCallback {
    private static final String TAG = AboutActivity.class.getSimpleName();
    /**
     * Bundle keys used by onSaveInstanceState; each text view's content and the progress bar
     * visibility are stored under their own key and read back in onCreate when the activity is
     * recreated.
     */
    private static final String KEY_SIS_TV_UNIT_NO_CONTENT = "KEY_SIS_TV_UNIT_NO_CONTENT";
    private static final String KEY_SIS_TV_ACCOUNT_CONTENT = "KEY_SIS_TV_ACCOUNT_CONTENT";
    private static final String KEY_SIS_TV_SERVER_CONTENT = "KEY_SIS_TV_SERVER_CONTENT";
    private static final String KEY_SIS_TV_LOCATION_CONTENT = "KEY_SIS_TV_LOCATION_CONTENT";
    private static final String KEY_SIS_TV_NEW_VERSION_CONTENT = "KEY_SIS_TV_NEW_VERSION_CONTENT";
    private static final String KEY_SIS_TV_LOCATION_DATE_CONTENT = "KEY_SIS_TV_LOCATION_DATE_CONTENT";
    private static final String KEY_SIS_TV_VERSION_CONTENT = "KEY_SIS_TV_VERSION_CONTENT";
    private static final String KEY_SIS_TV_SURVEYS_COLLECTED_CONTENT = "KEY_SIS_TV_SURVEYS_COLLECTED_CONTENT";
    private static final String KEY_SIS_TV_AUDITS_COLLECTED_CONTENT = "KEY_SIS_TV_AUDITS_COLLECTED_CONTENT";
    private static final String KEY_SIS_TV_UNSENT_IMAGES_CONTENT = "KEY_SIS_TV_UNSENT_IMAGES_CONTENT";
    private static final String KEY_SIS_PROGRESS_BAR_VISIBILITY = "KEY_SIS_PROGRESS_BAR_VISIBILITY";
    private ProgressBar progressBar;
    /**
     * Task loading app info; set on a fresh start or adopted from the previous instance's retained
     * state, and cleared by finishActivity.
     */
    private AsyncReadAppInfo asyncReadAppInfo;
    private TextView tvUnitNoContent;
    private TextView tvServerContent;
    private TextView tvAccountContent;
    private TextView tvLocationContent;
    private TextView tvNewVersionContent;
    private TextView tvVersionContent;
    private TextView tvLocationDateContent;
    private TextView tvSurveysCollectedContent;
    private TextView tvAuditsCollectedContent;
    private TextView tvUnsentImagesContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Must run before either branch below, because both branches write to the views that init
        // looks up.
        init();

        // A null bundle means first creation, so values are read fresh; otherwise the texts the
        // previous instance saved are restored.
        if (savedInstanceState == null) {
            // The version line is set only when both build time and version info exist; otherwise
            // the layout's default text stays. buildTime goes to new Date, so it is taken as
            // milliseconds since the epoch.
            Long buildTime = SystemUtils.getBuildTime(this);
            SystemUtils.VersionInfo versionInfo = SystemUtils.getVersionInfo(this);
            if (buildTime != null && versionInfo != null) {
                tvVersionContent.setText(getString(R.string.about_version_content, versionInfo.getVersionName(), versionInfo.getVersionCode(), new Date(buildTime)));
            }

            // Goes through setText, so a null or empty serial number leaves the layout's default
            // text.
            setText(tvUnitNoContent, SharedPrefsUtils.readSerialNo(this));

            // With no stored newest version, the whole new-version row is hidden rather than
            // showing an empty value.
            String newVersion = SharedPrefsUtils.readNewestVersion(this);
            if (StringUtils.isNotEmpty(newVersion)) {
                tvNewVersionContent.setText(newVersion);
            } else {
                findViewById(R.id.llNewVersion).setVisibility(View.GONE);
            }

            setText(tvAccountContent, SharedPrefsUtils.readCurrentAccountName(this));

            String serverUrl = SharedPrefsUtils.readHost(this);
            if (serverUrl != null) {
                // The stored host URL is mapped back to its entry key by searching Config.SERVERS
                // by value, and that key then selects the display name from Config.SERVERS_NAMES.
                String entryName = Utils.getKeyByValue(Config.SERVERS, serverUrl);
                String serverName = Config.SERVERS_NAMES.get(entryName);
                setText(tvServerContent, serverName);
            }

            setText(tvLocationContent, SharedPrefsUtils.readCurrentLocationName(this));

            // The task is started only on a fresh start; its results arrive through the
            // onAsyncReadAppInfo callbacks below.
            asyncReadAppInfo = new AsyncReadAppInfo(this, this);
            asyncReadAppInfo.execute();
        } else {
            // The new-version row is restored by the same rule as on a fresh start: an empty saved
            // value hides it.
            CharSequence newVersion = savedInstanceState.getCharSequence(KEY_SIS_TV_NEW_VERSION_CONTENT);
            if (StringUtils.isNotEmpty(newVersion)) {
                tvNewVersionContent.setText(newVersion);
            } else {
                findViewById(R.id.llNewVersion).setVisibility(View.GONE);
            }

            // Restores the visibility int saved in onSaveInstanceState, so a spinner that was
            // showing while the task ran stays visible.
            progressBar.setVisibility(savedInstanceState.getInt(KEY_SIS_PROGRESS_BAR_VISIBILITY));

            tvUnitNoContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_UNIT_NO_CONTENT));
            tvAccountContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_ACCOUNT_CONTENT));
            tvServerContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_SERVER_CONTENT));
            tvVersionContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_VERSION_CONTENT));
            tvLocationContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_LOCATION_CONTENT));
            tvLocationDateContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_LOCATION_DATE_CONTENT));
            tvSurveysCollectedContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_SURVEYS_COLLECTED_CONTENT));
            tvAuditsCollectedContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_AUDITS_COLLECTED_CONTENT));
            tvUnsentImagesContent.setText(savedInstanceState.getCharSequence(KEY_SIS_TV_UNSENT_IMAGES_CONTENT));
        }

        // Runs for both branches. If the previous instance handed over a running task, this
        // instance adopts it and points its callback here, so the result reaches the new views.
        AboutActivityState aboutActivityState = (AboutActivityState) getLastCustomNonConfigurationInstance();
        if (aboutActivityState != null && aboutActivityState.hasAsyncReadAppInfo()) {
            asyncReadAppInfo = aboutActivityState.getAsyncReadAppInfo();
            asyncReadAppInfo.setCallback(this);
        }
    }

    /**
     * Caches the text views, wires the OK button to close the screen and aligns the label widths.
     */
    private void init() {
        findViewById(R.id.btnOK).setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);
        tvUnitNoContent = findViewById(R.id.tvUnitNoContent);
        tvAccountContent = findViewById(R.id.tvAccountContent);
        tvServerContent = findViewById(R.id.tvServerContent);
        tvVersionContent = findViewById(R.id.tvVersionContent);
        tvLocationContent = findViewById(R.id.tvLocationContent);
        tvNewVersionContent = findViewById(R.id.tvNewVersionContent);
        tvLocationDateContent = findViewById(R.id.tvLocationDateContent);
        tvSurveysCollectedContent = findViewById(R.id.tvSurveysCollectedContent);
        tvAuditsCollectedContent = findViewById(R.id.tvAuditsCollectedContent);
        tvUnsentImagesContent = findViewById(R.id.tvUnsentImagesContent);

        // Each label gets the width of tvSurveysCollected so the label column lines up; every id
        // passed must exist in activity_about, otherwise findViewById returns null and changeWidth
        // throws.
        int viewWidth = ViewUtils.getViewWidth(findViewById(R.id.tvSurveysCollected));
        changeWidth(R.id.tvUnitNo, viewWidth);
        changeWidth(R.id.tvVersion, viewWidth);
        changeWidth(R.id.tvAccount, viewWidth);
        changeWidth(R.id.tvServer, viewWidth);
        changeWidth(R.id.tvLocation, viewWidth);
        changeWidth(R.id.tvLocationDate, viewWidth);
        changeWidth(R.id.tvNewVersion, viewWidth);
        changeWidth(R.id.tvUnsentImages, viewWidth);
    }

    /**
     * Overwrites the layout width of the view with the given id with a fixed pixel width and
     * reapplies the params so the change takes effect.
     */
    private void changeWidth(int id, int width) {
        View view = findViewById(id);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Writes the text only when it is neither null nor empty, so missing values leave whatever the
     * view already shows.
     */
    private void setText(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Back press goes through finishActivity instead of AbstractActivity's empty handler, so the
     * running task is cancelled as well.
     */
    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Cancels the task with interruption and clears its callback before dropping the reference, so
     * this finishing activity is no longer the task's callback target.
     */
    private void finishActivity() {
        if (asyncReadAppInfo != null) {
            asyncReadAppInfo.cancel(true);
            asyncReadAppInfo.setCallback(null);
            asyncReadAppInfo = null;
        }
        finish();
    }

    /**
     * Makes the screen close on a touch outside the window's decor view bounds, consuming that
     * event; touches inside are dispatched normally. For example, with a hit rect of
     * (0,0)-(600,400), a touch at (650,100) is not contained and finishes the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);
        if (!dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            finishActivity();
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        finishActivity();
    }

    /**
     * Saves the visible state of every view that onCreate restores, including the task's results,
     * so a recreated instance whose task already finished still shows them.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SIS_PROGRESS_BAR_VISIBILITY, progressBar.getVisibility());
        outState.putCharSequence(KEY_SIS_TV_UNIT_NO_CONTENT, tvUnitNoContent.getText());
        outState.putCharSequence(KEY_SIS_TV_VERSION_CONTENT, tvVersionContent.getText());
        outState.putCharSequence(KEY_SIS_TV_ACCOUNT_CONTENT, tvAccountContent.getText());
        outState.putCharSequence(KEY_SIS_TV_SERVER_CONTENT, tvServerContent.getText());
        outState.putCharSequence(KEY_SIS_TV_LOCATION_CONTENT, tvLocationContent.getText());
        outState.putCharSequence(KEY_SIS_TV_NEW_VERSION_CONTENT, tvNewVersionContent.getText());
        outState.putCharSequence(KEY_SIS_TV_LOCATION_DATE_CONTENT, tvLocationDateContent.getText());
        outState.putCharSequence(KEY_SIS_TV_SURVEYS_COLLECTED_CONTENT, tvSurveysCollectedContent.getText());
        outState.putCharSequence(KEY_SIS_TV_AUDITS_COLLECTED_CONTENT, tvAuditsCollectedContent.getText());
        outState.putCharSequence(KEY_SIS_TV_UNSENT_IMAGES_CONTENT, tvUnsentImagesContent.getText());
    }

    /**
     * A cancelled read only hides the spinner; the screen stays open with whatever is shown.
     */
    @Override
    public void onAsyncReadAppInfoCancelled() {
        Log.e(TAG, "onAsyncReadAppInfoCancelled");

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAsyncReadAppInfoPreExecute() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A read failure is logged, reported with a short toast and closes the screen.
     */
    @Override
    public void onAsyncReadAppInfoError(Exception ex) {
        Log.e(TAG, ex.getMessage(), ex);

        Toast.makeText(this, R.string.reading_app_info_error, Toast.LENGTH_SHORT).show();

        finishActivity();
    }

    /**
     * A null AppInfo is handled like an error: toast, then close.
     */
    @Override
    public void onAsyncReadAppInfoSuccess(AppInfo appInfo) {
        if (appInfo != null) {
            // The array is read as four counts: indices 0 and 1 are shown for surveys and 2 and 3
            // for audits, each as "a/b". For example, {12, 3, 4, 0} gives "12/3" and "4/0". An
            // array shorter than four entries would throw.
            int[] statisticsCC = appInfo.getStatisticsCollectedCancelledToday();
            if (statisticsCC != null) {
                setText(tvSurveysCollectedContent, statisticsCC[0] + "/" + statisticsCC[1]);
                setText(tvAuditsCollectedContent, statisticsCC[2] + "/" + statisticsCC[3]);
            }

            setText(tvUnsentImagesContent, String.valueOf(appInfo.getUnsentImages()));

            // The location date is optional; a null value leaves the layout's default text.
            Long locationDateLong = appInfo.getLocationDate();
            if (locationDateLong != null) {
                Date locationDate = new Date(locationDateLong);
                // The same Date fills all four format arguments of about_location_datetime.
                setText(tvLocationDateContent, getString(R.string.about_location_datetime, locationDate, locationDate, locationDate, locationDate));
            }

            // The spinner is hidden only on this path; the null path closes the activity instead.
            progressBar.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, R.string.reading_app_info_error, Toast.LENGTH_SHORT).show();

            finishActivity();
        }
    }

    /**
     * Keeps a still-running task across recreation: its callback is detached first so the outgoing
     * instance stops receiving updates, and the next onCreate reattaches it. Returns null when no
     * task is running, so the next instance starts none and relies on the restored texts.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        if (AsyncUtils.isRunning(asyncReadAppInfo)) {
            AboutActivityState aboutActivityState = new AboutActivityState();
            asyncReadAppInfo.setCallback(null);
            aboutActivityState.setAsyncReadAppInfo(asyncReadAppInfo);
            return aboutActivityState;
        }
        return null;
    }

    /**
     * Holder passed from one instance to the next through the non-configuration instance; it
     * carries only the task.
     */
    private static class AboutActivityState {
        private AsyncReadAppInfo asyncReadAppInfo;

        public AsyncReadAppInfo getAsyncReadAppInfo() {
            return asyncReadAppInfo;
        }

        public void setAsyncReadAppInfo(AsyncReadAppInfo asyncReadAppInfo) {
            this.asyncReadAppInfo = asyncReadAppInfo;
        }

        public boolean hasAsyncReadAppInfo() {
            return asyncReadAppInfo != null;
        }
    }
}
