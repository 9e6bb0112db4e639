/*
 * Drives the main tabbed screen. An action bar sits above a pager whose pages register back as
 * survey, audit, statistics, preferences and account fragments, and they are fed from one survey
 * response held in a ViewModel. Between onStart and onStop it binds six background services and
 * handles their callbacks: it updates the server-connection flag, reloads surveys from the local
 * database and reschedules the services with delays. Fragments and status views register through
 * callback methods and are pushed counts, audit lists, statistics and update notices as these
 * change. Running async tasks are handed to the next instance on a configuration change and
 * re-attached in onCreate.
 */
package pl.selvario.echeckme.activity.main_screen_activity;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.SQLException;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.AboutActivityIntent;
import pl.selvario.echeckme.activity.AbstractActivity;
import pl.selvario.echeckme.activity.UpdateAppActivityIntent;
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2;
import pl.selvario.echeckme.asynctask.AsynLoadResponseObject;
import pl.selvario.echeckme.asynctask.AsyncChangeAuditStatus;
import pl.selvario.echeckme.asynctask.AsyncDeleteApks;
import pl.selvario.echeckme.asynctask.AsyncGetAccountList;
import pl.selvario.echeckme.asynctask.AsyncGetAppVersions;
import pl.selvario.echeckme.asynctask.AsyncGetLocationList;
import pl.selvario.echeckme.asynctask.AsyncGetTrayData;
import pl.selvario.echeckme.asynctask.AsyncLoadStats;
import pl.selvario.echeckme.asynctask.AsyncLoadSurveys;
import pl.selvario.echeckme.asynctask.AsyncLoginUser;
import pl.selvario.echeckme.asynctask.AsyncSaveHardware1;
import pl.selvario.echeckme.asynctask.AsyncSendAppInformation;
import pl.selvario.echeckme.asynctask.AsyncSetLicenseAgreementAcceptance;
import pl.selvario.echeckme.components.action_bar.ActionBarView;
import pl.selvario.echeckme.components.pager.ISeeViewPagerImpl;
import pl.selvario.echeckme.components.pager.main_screen.MainScreenAdapter;
import pl.selvario.echeckme.components.status_view.IStatusView;
import pl.selvario.echeckme.components.status_view.StatusViewCallback;
import pl.selvario.echeckme.components.status_view.battery_view.BatteryView;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.dialog.MessageDialog;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.dialog.TermsDialog;
import pl.selvario.echeckme.enums.KioskModeTimeout;
import pl.selvario.echeckme.enums.SurveyMode;
import pl.selvario.echeckme.exceptions.UnsentResultException;
import pl.selvario.echeckme.fragment.main_screen_page.account.IMainScreenAccountFragment;
import pl.selvario.echeckme.fragment.main_screen_page.account.MainScreenAccountFragmentCallback;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.IMainScreenPreferencesFragment;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragment;
import pl.selvario.echeckme.fragment.main_screen_page.preferences.MainScreenPreferencesFragmentCallback;
import pl.selvario.echeckme.fragment.main_screen_page.statistics.IMainScreenStatisticsFragment;
import pl.selvario.echeckme.fragment.main_screen_page.statistics.MainScreenStatisticsFragmentCallback;
import pl.selvario.echeckme.fragment.main_screen_page.surveys.IMainScreenSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_page.surveys.MainScreenSurveysFragment;
import pl.selvario.echeckme.fragment.main_screen_page.surveys.MainScreenSurveysFragmentCallback;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.hockey_client.response.AppVersion;
import pl.selvario.echeckme.network.isee_client.response.AccountObject;
import pl.selvario.echeckme.network.isee_client.response.CheckVersionUpdateResponse;
import pl.selvario.echeckme.network.isee_client.response.GetAccountListResponse;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.network.isee_client.response.LocationObject;
import pl.selvario.echeckme.network.isee_client.response.LoginUserResponse;
import pl.selvario.echeckme.network.isee_client.response.SaveHardware1Response;
import pl.selvario.echeckme.provider.SurveyContentProvider;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesService;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesServiceCallback;
import pl.selvario.echeckme.service.send_notification.SendNotificationsService;
import pl.selvario.echeckme.service.send_results.ISendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback;
import pl.selvario.echeckme.service.send_tasks.SendTasksService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsServiceCallback;
import pl.selvario.echeckme.service.update_surveys.IUpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback;
import pl.selvario.echeckme.utils.AsyncUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;
import pl.selvario.echeckme.viewmodel.MainViewModel;
import pl.selvario.echeckme.viewmodel.ViewModelFactory;

/**
 * Implements the callback interfaces of its fragments, services, dialogs and async tasks, so their
 * results all come back to this class. Handlers that touch views from service callbacks post the
 * work through runOnUiThread, so the views are changed on the main thread whichever thread calls.
 */
public class MainScreenActivity extends AbstractActivity implements MainScreenSurveysFragmentCallback,

        UpdateSurveysService.UpdateSurveysServiceConnection.SurveyServiceConnectionCallback, UpdateSurveysServiceCallback, AsyncGetAccountList.AsyncGetAccountListCallback, AsyncGetLocationList.GetLocationListCallback, AsyncSaveHardware1.SaveHardware1Callback, AsyncGetTrayData.GetTrayDataCallback, SendResultsService.SendResultsServiceConnection.SendResultsConnectionCallback, SendResultsServiceCallback,

        MainScreenPreferencesFragmentCallback, SendTasksService.SendTasksServiceConnection.SendTasksServiceConnectionCallback,

        ActionBarView.ActionBarViewCallback, MessageDialog.MessageDialogCallback, StatusViewCallback,

        MainScreenAccountFragmentCallback,

        AsyncLoginUser.AsyncLoginUserCallback,

        AsyncGetAppVersions.AsyncGetAppVersionsCallback,

        UpdateStatisticsService.UpdateStatisticsServiceConnection.StatisticsServiceConnectionCallback, UpdateStatisticsServiceCallback, MainScreenStatisticsFragmentCallback,

        CheckUpdatesService.CheckUpdatesServiceConnection.CheckUpdatesConnectionCallback, CheckUpdatesServiceCallback,

        AsyncLoadSurveys.AsyncLoadSurveysCallback,

        AsyncLoadStats.AsyncLoadStatsCallback,

        AsynLoadResponseObject.AsynLoadResponseObjectCallback,

        SendNotificationsService.SendNotificationsServiceConnection.SendNotificationsServiceConnectionCallback {

    /**
     * Acquired in onCreate. Its local provider is cast to SurveyDBContentProvider, which works
     * only when the provider runs in this process, because getLocalContentProvider returns null
     * otherwise.
     */
    ContentProviderClient client;
    SurveyDBContentProvider contentProvider;
    private static final String TAG = MainScreenActivity.class.getSimpleName();
    /**
     * Bundle keys for onSaveInstanceState. Each one is read back in the savedInstanceState branch
     * of onCreate, so a key renamed on one side must be renamed on the other.
     */
    private static final String KEY_SIS_SERIAL_NO = "KEY_SIS_SERIAL_NO";
    private static final String KEY_UNSENT_RESULTS_COUNT = "KEY_UNSENT_RESULTS_COUNT";
    private static final String KEY_SIS_COLLECTED_SURVEYS_COUNT = "KEY_SIS_COLLECTED_SURVEYS_COUNT";
    private static final String KEY_SIS_AUDIT_COUNT = "KEY_SIS_AUDIT_COUNT";
    private static final String KEY_SIS_CONNECTED_TO_ISEE_SERVER = "KEY_SIS_CONNECTED_TO_ISEE_SERVER";
    private static final String KEY_SIS_SELECTED_TAB_INDEX = "KEY_SIS_SELECTED_TAB_INDEX";
    private static final String KEY_SIS_SHOWING_INFO_DIALOG = "KEY_SIS_SHOWING_INFO_DIALOG";
    private static final String KEY_SIS_AUTID_INFO_LIST = "KEY_SIS_AUTID_INFO_LIST";
    private static final String KEY_SIS_STATISTICS_RESPONSE = "KEY_SIS_STATISTICS_RESPONSE";

    private String host;
    boolean isDynamic;
    private String serialNo;
    /**
     * The three counters stay null until the first counts arrive. onSaveInstanceState skips the
     * null ones, onCreate restores a missing key as 0, and the getters report 0 while a counter is
     * null.
     */
    private Integer unsentResultsCount;
    private Integer collectedSurveys;
    private Integer auditCount;
    /**
     * Audits that were saved but not completed. addAudit replaces any entry with the same response
     * object database id, and every change is forwarded to both survey fragments through
     * onAuditListUpdated.
     */
    private List<StatisticsCollected> auditInfoList;
    /**
     * Last statistics received from the update service or from saved state. It is null until one
     * arrives and again after a location or account change, and it is handed to the statistics
     * fragment whenever that fragment registers.
     */
    private GetStatisticsResponse statisticsResponse;
    /**
     * Changed only through setConnectedToISeeServer, so that status views hear of every
     * transition.
     */
    private boolean connectedToISeeServer;
    private boolean landscape;
    /**
     * Decides whether onResume opens the terms dialog. onCreate and onActivityResult leave it
     * false, so the next onResume only sets it to true. A later resume with no result in between
     * finds it true and opens the dialog. On a fresh launch the dialog therefore opens once from
     * onCreate, not again on the first resume, and again after the user returns from elsewhere.
     */
    private boolean showTermsDialog;

    private ISeeViewPagerImpl pager;

    private TextView tvTestServer;
    private TextView tvTrainingMode;
    private TextView tvUnregistered;
    private TextView tvUsername;
    private BatteryView batteryView;

    private ActionBarView actionBarView;

    private AsyncGetAppVersions asyncGetAppVersions;
    private AsyncGetAccountList asyncGetAccountList;
    private AsyncGetLocationList asyncGetLocationList;
    private AsyncSaveHardware1 asyncSaveHardware1;
    private AsyncGetTrayData asyncGetTrayData;
    private AsyncLoginUser asyncLoginUser;
    private AsyncLoadSurveys asyncLoadSurveys;
    private AsyncLoadStats asyncLoadStats;
    private AsynLoadResponseObject asynLoadResponseObject;

    /**
     * Set when the input-method settings screen returns as request 77. onResume consumes it and
     * shows the system keyboard picker 200 ms later.
     */
    private boolean showKeyboardPickerDialog;
    /**
     * Prevents the about screen from being opened twice. It is cleared when request 88 returns and
     * is kept across recreation in the saved state.
     */
    private boolean showingInfoDialog;
    /**
     * Set when a survey finishes. It is consumed only when the results service connects, which
     * then restarts sending with no delay.
     */
    private boolean restartSendResultsService;
    /**
     * Set by the two-flag onSurveyCompleted. It is consumed on the next statistics service
     * connection, which restarts the service at once.
     */
    private boolean surveyCompleted;

    /**
     * Service references arrive later, in the on...ServiceConnected callbacks, after the bind in
     * onStart, and are nulled in onStop. Every restart helper checks for null, so a restart
     * requested before the connection exists is skipped.
     */
    private ISendResultsService sendResultsService;
    private SendResultsService.SendResultsServiceConnection sendResultsServiceConnection;

    private IUpdateSurveysService updateSurveysService;
    private UpdateSurveysService.UpdateSurveysServiceConnection updateSurveysServiceConnection;

    private CheckUpdatesService checkUpdatesService;
    private CheckUpdatesService.CheckUpdatesServiceConnection checkUpdatesServiceConnection;

    private UpdateStatisticsService updateStatisticsService;
    private UpdateStatisticsService.UpdateStatisticsServiceConnection updateStatisticsServiceConnection;

    private SendNotificationsService sendNotificationsService;
    private SendNotificationsService.SendNotificationsServiceConnection sendNotificationsServiceConnection;

    /**
     * Fragments set and clear these slots themselves through the add and remove callback methods.
     * Any slot can be null, so every push checks it first. surveysFragment holds the feedback-type
     * fragment and auditsFragment the audit-type one.
     */
    private IMainScreenSurveysFragment surveysFragment;
    private IMainScreenSurveysFragment auditsFragment;
    private IMainScreenStatisticsFragment statisticsFragment;
    private IMainScreenPreferencesFragment preferencesFragment;
    private IMainScreenAccountFragment accountCallback;
    /**
     * Both are set in serviceChangeAccount before saveHardware runs, and onSaveHardware1Success
     * reads them to store the newly chosen account and location.
     */
    private AccountObject serviceAccount;
    private LocationObject serviceLocation;

    private MainViewModel mainViewModel;

    private SendTasksService.SendTasksServiceConnection sendTasksServiceConnection;
    private SendTasksService sendTasksService;

    /**
     * Registered in onResume and unregistered in onPause. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so registering also delivers the current level at once.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int batteryLevel = -1;
                // Converts the raw level to a percentage: level 45 on scale 50 gives 4500 / 50 =
                // 90. A missing extra leaves -1, and a missing or zero scale skips the division;
                // either way the update is dropped.
                if (level >= 0 && scale > 0) {
                    batteryLevel = (level * 100) / scale;
                }
                if (batteryLevel == -1) {
                    return;
                }
                if (batteryView != null) {
                    batteryView.setBatteryLevel(batteryLevel, status);
                }
                if (Utils.isNotEmpty(statusViews)) {
                    for (int i = 0, n = statusViews.size(); i < n; i++) {
                        statusViews.get(i).setBatteryLevel(batteryLevel, status);
                    }
                }
            }
        }
    };
    /**
     * Filled by addStatusViewCallback. Each entry receives battery level, pending counts,
     * connection state and update notices.
     */
    private List<IStatusView> statusViews = new LinkedList<IStatusView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        ViewModelFactory.getInstance(this);
        mainViewModel = ViewModelProviders.of(this).get(MainViewModel.class);

        boolean synchronize = false;
        boolean updateStatistics = false;
        boolean loadSurveys = false;

        // A null bundle means a fresh start and selects the full synchronize path. A recreation
        // restores its values from the bundle instead.
        if (savedInstanceState == null) {
            synchronize = true;
        }

        host = SharedPrefsUtils.readHost(this);
        client = this.getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        contentProvider = (SurveyDBContentProvider) client.getLocalContentProvider();
        isDynamic = contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getApplicationContext()));

        if (synchronize) {
            setConnectedToISeeServer(true);

            serialNo = SharedPrefsUtils.readSerialNo(this);

            Intent intent = getIntent();
            // The launching intent may carry counts, where -1 marks a count as unknown. When the
            // unsent or collected count is unknown, all three are counted in the background at the
            // end of onCreate.
            int unsentResults = MainScreenActivityIntent.getUnsentResultsCount(intent);
            int collectedSurveys = MainScreenActivityIntent.getSurveysTakenCount(intent);
            int auditsCount = MainScreenActivityIntent.getAuditCount(intent);
            if (unsentResults != -1 && collectedSurveys != -1) {
                onStatisticsChanged(unsentResults, collectedSurveys, auditsCount);
            } else {
                updateStatistics = true;
            }

            // Surveys already loaded by an earlier screen are handed over through the application
            // object. Clearing it after use makes the hand-off one-shot. Without it, the surveys
            // are read from the database later in onCreate.
            ResponseVO responseVO = ISeeSurveyApplication.getResponseVO();
            if (responseVO != null) {
                mainViewModel.setResponse(responseVO.getResponse());
                auditInfoList = responseVO.getAuditInfoList();
                ISeeSurveyApplication.setResponseVO(null);
            } else {
                loadSurveys = true;
            }
            // Only the fresh-start path opens the terms dialog from onCreate. The flag is reset at
            // the end of onCreate so the first onResume does not open the dialog again.
            showTermsDialog = true;
            openTermsDialog();
        } else {
            serialNo = savedInstanceState.getString(KEY_SIS_SERIAL_NO);
            auditInfoList = savedInstanceState.getParcelableArrayList(KEY_SIS_AUTID_INFO_LIST);
            onStatisticsChanged(savedInstanceState.getInt(KEY_UNSENT_RESULTS_COUNT, 0), savedInstanceState.getInt(KEY_SIS_COLLECTED_SURVEYS_COUNT, 0), savedInstanceState.getInt(KEY_SIS_AUDIT_COUNT, 0));
            showingInfoDialog = savedInstanceState.getBoolean(KEY_SIS_SHOWING_INFO_DIALOG);
            setConnectedToISeeServer(savedInstanceState.getBoolean(KEY_SIS_CONNECTED_TO_ISEE_SERVER));

        }

        // If a survey fragment has already registered itself by this point, it receives whatever
        // response and audit list are known so far.
        if (surveysFragment != null) {
            if (mainViewModel.getResponse() != null) {
                surveysFragment.onDataUpdate(mainViewModel.getResponse());
            }
            if (auditInfoList != null) {
                surveysFragment.onAuditListUpdated(auditInfoList);
            }
        }
        if (auditsFragment != null) {
            if (mainViewModel.getResponse() != null) {
                auditsFragment.onDataUpdate(mainViewModel.getResponse());
            }
            if (auditInfoList != null) {
                auditsFragment.onAuditListUpdated(auditInfoList);
            }
        }


        tvTestServer = (TextView) findViewById(R.id.tvTestServer);
        tvTrainingMode = (TextView) findViewById(R.id.tvTrainingMode);
        tvUnregistered = (TextView) findViewById(R.id.tvUnregistered);

        pager = (ISeeViewPagerImpl) findViewById(R.id.pager);
        // Keeps up to four pages on each side of the current one alive, so fragments on other tabs
        // stay registered with this activity and keep receiving pushes.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new MainScreenAdapter(getSupportFragmentManager(), serialNo));
        pager.setAnimationEnabled(false);

        actionBarView = (ActionBarView) findViewById(R.id.actionBar);
        actionBarView.setCallback(this);
        setActionBarHeight();

        // On recreation the saved tab and statistics are re-applied. This needs actionBarView, so
        // it runs after the view lookup, and onUpdateStatisticsSuccessful also stores the response
        // in statisticsResponse.
        if (!synchronize) {
            actionBarView.setSelectedIndex(savedInstanceState.getInt(KEY_SIS_SELECTED_TAB_INDEX));
            GetStatisticsResponse statisticsResponse = savedInstanceState.getParcelable(KEY_SIS_STATISTICS_RESPONSE);
            onUpdateStatisticsSuccessful(statisticsResponse);
        }

        landscape = SystemUtils.isLandscape(this);

        boolean testServer = SharedPrefsUtils.isTestServer(this);
        boolean unregistered = SharedPrefsUtils.isDemoAccount(this);
        boolean trainingMode = SharedPrefsUtils.readTrainingMode(this);

        // Landscape shows the test-server, demo-account and training-mode badges in the action
        // bar; portrait uses the three separate TextViews instead. Every later badge change
        // follows the same split.
        if (landscape) {
            actionBarView.onTestServerConnected(testServer);
            actionBarView.onDemoAccountChanged(unregistered);
            actionBarView.onTrainingModeChanged(trainingMode);
        } else {
            ViewUtils.setVisibility(tvTestServer, testServer ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(tvUnregistered, unregistered ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(tvTrainingMode, trainingMode ? View.VISIBLE : View.GONE);
        }

        // Tapping empty space in the root layout hides the soft keyboard.
        findViewById(R.id.rlMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.hideKeyboard(MainScreenActivity.this, getCurrentFocus());
            }
        });

        // Present only when the previous instance kept running tasks (see
        // onRetainCustomNonConfigurationInstance). Each restored task gets this activity as its
        // callback again. The nested else chains mirror the retention side, which keeps at most
        // one task of each else-if group there.
        Object customNonConfigurationInstance = getLastCustomNonConfigurationInstance();
        if (customNonConfigurationInstance != null) {
            MainScreenActivityState state = (MainScreenActivityState) customNonConfigurationInstance;
            if (state.hasAsyncLoginUser()) {
                asyncLoginUser = state.getAsyncLoginUser();
                asyncLoginUser.setCallback(this);
            } else {
                if (state.hasAsyncGetAppVersions()) {
                    asyncGetAppVersions = state.getAsyncGetAppVersions();
                    asyncGetAppVersions.setCallback(this);
                } else {
                    if (state.hasAsynLoadResponseObject()) {
                        asynLoadResponseObject = state.getAsynLoadResponseObject();
                        asynLoadResponseObject.setCallback(this);
                    }
                }
            }
            // If no survey load was carried over and no response is held, a fresh load is queued.
            if (state.hasAsyncLoadSurveys()) {
                asyncLoadSurveys = state.getAsyncLoadSurveys();
                asyncLoadSurveys.setCallback(this);
            } else if (mainViewModel.getResponse() == null) {
                loadSurveys = true;
            }
            if (state.hasAsyncLoadStats()) {
                asyncLoadStats = state.getAsyncLoadStats();
                asyncLoadStats.setCallback(this);
            }
            if (state.hasAsyncGetAccountList()) {
                asyncGetAccountList = state.getAsyncGetAccountList();
                asyncGetAccountList.setCallback(this);
            } else {
                if (state.hasAsyncSaveHardware1()) {
                    asyncSaveHardware1 = state.getAsyncSaveHardware1();
                    asyncSaveHardware1.setCallback(this);
                } else {
                    if (state.hasAsyncGetLocationList()) {
                        asyncGetLocationList = state.getAsyncGetLocationList();
                        asyncGetLocationList.setCallback(this);
                    }
                }

            }
            if (state.hasAsyncGetTrayData()) {
                asyncGetTrayData = state.getAsyncGetTrayData();
                asyncGetTrayData.setCallback(this);
            }
        } else {
            if (mainViewModel.getResponse() == null) {
                loadSurveys = true;
            }
        }

        // Loading starts only after the pager, action bar and restored tasks are set up, so the
        // results find their receivers in place.
        if (loadSurveys) {
            loadNewSurveys();
        }

        if (updateStatistics) {
            onStatisticsChanged();
        }
        // Applies tab visibility from a response already held. This replaces any tab index
        // restored earlier in onCreate.
        if (mainViewModel.getResponse() != null) {
            configureTabs(mainViewModel.getResponse().getConfiguration());
        }

        // Ends the onCreate window, so the first onResume only re-arms the flag (see
        // showTermsDialog).
        showTermsDialog = false;
    }

    /**
     * Shows the feedback and audit tabs as the configuration allows and selects the first visible
     * one: index 0 for surveys, else 1 for audits, else 2. With surveys off and audits on, tab 1
     * is selected. It runs on every data update, so it also replaces the user's current tab.
     */
    private void configureTabs(Configuration configuration) {
        Log.v(TAG, "Audits:" + configuration.isAuditsEnabled() + " Surveys:" + configuration.isSurveysEnabled());
        actionBarView.showFeedbacksTab(configuration.isSurveysEnabled());
        actionBarView.showAuditsTab(configuration.isAuditsEnabled());
        if (configuration.isSurveysEnabled()) {
            actionBarView.setSelectedIndex(0);
        } else {
            if (configuration.isAuditsEnabled()) {
                actionBarView.setSelectedIndex(1);
            } else {
                actionBarView.setSelectedIndex(2);
            }
        }
    }

    /**
     * Splits the height of the parent LinearLayout by weight out of 100; a height of 0 with a
     * weight makes each child's height proportional to its weight. In portrait the action bar gets
     * 10.9375 and the pager 100 - 10.9375 = 89.0625; in landscape the pager gets 87.967915. Kiosk
     * mode adds a 43-pixel top margin to the action bar.
     */
    private void setActionBarHeight() {
        float actionBarWeight;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        if (SystemUtils.isLandscape(this)) {
            actionBarWeight = 12.032085f;
        } else {
            actionBarWeight = 10.9375f;
        }
        params.weight = actionBarWeight;
        if (Config.KIOSK_MODE) {
            params.setMargins(0, 43, 0, 0);
        }
        actionBarView.setLayoutParams(params);
        actionBarView.invalidate();

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.weight = 100 - actionBarWeight;
        params.gravity = Gravity.CENTER;
        pager.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen re-checks the installed version and replays any stored update
        // notice to status views and preferences.
        checkIfAppVersionChanged();
        checkIfUpdateIsAvailable();
        if (showKeyboardPickerDialog) {
            showKeyboardPickerDialog = false;
            if (pager != null) {
                // The picker is posted to run 200 ms later through the pager, not while onResume
                // is still running. It is skipped when the pager is null, though the flag is
                // cleared anyway.
                pager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showInputMethodPicker();
                        }
                    }
                }, 200);
            }
        }
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Skips the resume that directly follows onCreate or a returned result, since both leave
        // the flag false. It opens the dialog on later resumes, such as coming back from the home
        // screen.
        if (!showTermsDialog) {
            showTermsDialog = true;
        } else {
            openTermsDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(batteryReceiver);
    }

    /**
     * Compares the installed version with the one stored in preferences. The comparison is
     * null-safe, so a missing stored value also counts as a change. On a change, any pending
     * update notice is cleared and the new version is reported to the server with the serial
     * number.
     */
    private void checkIfAppVersionChanged() {
        String oldVersion = SharedPrefsUtils.readCurrentVersion(this);
        String currentVersion = StringUtils.getCurrentVersion(SystemUtils.getVersionInfo(this));
        if (!org.apache.commons.lang3.StringUtils.equals(currentVersion, oldVersion)) {
            SharedPrefsUtils.saveNewestVersion(this, null);
            SharedPrefsUtils.saveUpdateAvailable(this, false);
            new AsyncSendAppInformation(this, serialNo, currentVersion).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // All six services are bound each time the activity becomes visible. Their references
        // arrive later through the on...ServiceConnected callbacks.
        bindToUpdateSurveysService();
        bindToSendResultsService();
        bindToUpdateStatisticsService();
        bindToCheckUpdatesService();
        bindToSendNotificationsService();
        bindToSendTasksService();

        new AsyncDeleteApks(this).execute();
    }

    /**
     * Each bind helper creates a new connection with this activity as its callback, and
     * BIND_AUTO_CREATE starts the service if needed. The connection is kept in a field so that the
     * matching unbind helper can release it in onStop.
     */
    private void bindToCheckUpdatesService() {
        Log.v(TAG, "bindToCheckUpdatesService, binding");
        checkUpdatesServiceConnection = new CheckUpdatesService.CheckUpdatesServiceConnection(this);
        bindService(new CheckUpdatesService.CheckUpdatesServiceIntent(this), checkUpdatesServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToCheckUpdatesService, binded");
    }

    private void bindToSendNotificationsService() {
        Log.v(TAG, "bindToSendNotificationsService, binding");
        sendNotificationsServiceConnection = new SendNotificationsService.SendNotificationsServiceConnection(this);
        bindService(new SendNotificationsService.SendNotificationsServiceIntent(this), sendNotificationsServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToSendNotificationsService, binded");
    }

    private void bindToSendTasksService() {
        Log.v(TAG, "bindToSendTaskService, binding");
        sendTasksServiceConnection = new SendTasksService.SendTasksServiceConnection(this);
        bindService(new SendTasksService.SendTasksServiceIntent(this), sendTasksServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToSendTaskService, binded");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases every binding made in onStart. Callbacks are removed first, so services stop
        // calling into a stopped activity.
        unbindFromUpdateSurveysService();
        unbindFromSendResultsService();
        unbindFromUpdateStatisticsService();
        unbindFromCheckUpdatesService();
        unbindFromSendNotificationsService();
        unbindFromSendTasksService();
    }

    /**
     * Removes this activity from the service's callbacks before dropping the reference and
     * unbinding. Nulling the connection turns a repeated call into a no-op instead of a second
     * unbindService, which would throw.
     */
    private void unbindFromCheckUpdatesService() {
        Log.v(TAG, "unbindFromCheckUpdatesService");
        if (checkUpdatesService != null) {
            checkUpdatesService.removeCallback(this);
            checkUpdatesService = null;
        }
        if (checkUpdatesServiceConnection != null) {
            unbindService(checkUpdatesServiceConnection);
            checkUpdatesServiceConnection = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the action bar so that tab events cannot reach the destroyed activity.
        actionBarView.setCallback(null);
    }

    private void bindToUpdateStatisticsService() {
        Log.v(TAG, "bindToUpdateStatisticsService, binding");
        updateStatisticsServiceConnection = new UpdateStatisticsService.UpdateStatisticsServiceConnection(this);
        bindService(new UpdateStatisticsService.UpdateStatisticsServiceIntent(this), updateStatisticsServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToUpdateStatisticsService, binded");
    }

    private void unbindFromUpdateStatisticsService() {
        Log.v(TAG, "unbindFromUpdateStatisticsService");
        if (updateStatisticsService != null) {
            updateStatisticsService.removeCallback(this);
            updateStatisticsService = null;
        }
        if (updateStatisticsServiceConnection != null) {
            unbindService(updateStatisticsServiceConnection);
            updateStatisticsServiceConnection = null;
        }
    }

    private void unbindFromSendNotificationsService() {
        Log.v(TAG, "unbindFromSendNotificationsService");
        // No callback was registered with this service in onSendNotificationsServiceConnected, so
        // only the reference and the binding are released.
        if (sendNotificationsService != null) {
            sendNotificationsService = null;
        }
        if (sendNotificationsServiceConnection != null) {
            unbindService(sendNotificationsServiceConnection);
            sendNotificationsServiceConnection = null;
        }
    }

    private void unbindFromSendTasksService() {
        Log.v(TAG, "unbindFromSendTasksService");

        if (sendTasksService != null) {
            sendTasksService = null;
        }
        if (sendTasksServiceConnection != null) {
            unbindService(sendTasksServiceConnection);
            sendTasksServiceConnection = null;
        }
    }

    private void bindToUpdateSurveysService() {
        Log.v(TAG, "bindToUpdateSurveysService, binding");
        updateSurveysServiceConnection = new UpdateSurveysService.UpdateSurveysServiceConnection(this);
        bindService(new UpdateSurveysService.UpdateSurveysServiceIntent(this), updateSurveysServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToUpdateSurveysService, binded");
    }

    private void unbindFromUpdateSurveysService() {
        Log.v(TAG, "unbindFromUpdateSurveysService");
        if (updateSurveysService != null) {
            updateSurveysService.removeCallback(this);
            updateSurveysService = null;
        }
        if (updateSurveysServiceConnection != null) {
            unbindService(updateSurveysServiceConnection);
            updateSurveysServiceConnection = null;
        }
    }

    private void bindToSendResultsService() {
        Log.v(TAG, "bindToSendResultsService, binding");
        sendResultsServiceConnection = new SendResultsService.SendResultsServiceConnection(this);
        bindService(new SendResultsService.SendResultsServiceIntent(this), sendResultsServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToSendResultsService, binded");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Clearing the flag here makes the onResume that follows a returning screen skip the terms
        // dialog.
        showTermsDialog = false;
        switch (requestCode) {

            // Request 33 returning OK carries new counts in its extras, each 0 when absent, and is
            // then handled as a change of location or account.
            case 33:
                if (resultCode == RESULT_OK) {
                    onStatisticsChanged(data.getIntExtra("KEY_EXTRA_UNSENT_RESULTS_COUNT", 0), data.getIntExtra("KEY_EXTRA_SURVEYS_TAKEN_COUNT", 0), data.getIntExtra("KEY_EXTRA_AUDIT_COUNT", 0));
                    onLocationOrGuidChanged();
                }
                break;
            // Tells the feedback fragment that its survey is no longer starting, whatever the
            // result code.
            case 110:
                surveysFragment.surveyStarted(false);
                break;
            // The about screen opened by showApplicationInfoDialog has closed, so it may be opened
            // again.
            case 88:
                showingInfoDialog = false;
                break;
            // The input-method settings screen opened by setDefaultKeyboard has closed, so
            // onResume shows the keyboard picker.
            case 77:
                this.showKeyboardPickerDialog = true;
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void unbindFromSendResultsService() {
        Log.v(TAG, "unbindFromSendResultsService");
        if (sendResultsService != null) {
            sendResultsService.removeCallback(this);
            sendResultsService = null;
        }
        if (sendResultsServiceConnection != null) {
            unbindService(sendResultsServiceConnection);
            sendResultsServiceConnection = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores what onCreate reads back on recreation. The counters are written only when known.
        outState.putString(KEY_SIS_SERIAL_NO, serialNo);
        if (unsentResultsCount != null) {
            outState.putInt(KEY_UNSENT_RESULTS_COUNT, unsentResultsCount);
        }
        if (collectedSurveys != null) {
            outState.putInt(KEY_SIS_COLLECTED_SURVEYS_COUNT, collectedSurveys);
        }
        if (auditCount != null) {
            outState.putInt(KEY_SIS_AUDIT_COUNT, auditCount);
        }
        outState.putParcelable(KEY_SIS_STATISTICS_RESPONSE, statisticsResponse);
        outState.putBoolean(KEY_SIS_CONNECTED_TO_ISEE_SERVER, connectedToISeeServer);
        outState.putInt(KEY_SIS_SELECTED_TAB_INDEX, actionBarView.getSelectedIndex());
        outState.putBoolean(KEY_SIS_SHOWING_INFO_DIALOG, showingInfoDialog);
        // putParcelableArrayList needs an ArrayList, so any other list type is copied into one; a
        // null list is stored as null.
        outState.putParcelableArrayList(KEY_SIS_AUTID_INFO_LIST, auditInfoList != null ? (auditInfoList instanceof ArrayList ? (ArrayList<StatisticsCollected>) auditInfoList : new ArrayList<StatisticsCollected>(auditInfoList)) : null);
        super.onSaveInstanceState(outState);
    }

    /**
     * Publishes new survey data. It hides the progress dialog opened by synchronize or
     * saveHardware, stores the response in the ViewModel and pushes it to both survey fragments.
     * It then reports the sync time to preferences, notifies the account fragment and reconfigures
     * the tabs. The response must be non-null, since its configuration is read.
     */
    private void onDataUpdated(GetTrayDataResponse response, long timestampSynchronized) {
        ProgressDialog.hide(getSupportFragmentManager());
        mainViewModel.setResponse(response);
        if (surveysFragment != null) {
            surveysFragment.onDataUpdate(mainViewModel.getResponse());
        }
        if (auditsFragment != null) {
            auditsFragment.onDataUpdate(mainViewModel.getResponse());
        }
        if (preferencesFragment != null) {
            preferencesFragment.onSynchronizationCompleted(connectedToISeeServer, timestampSynchronized);
        }
        if (accountCallback != null) {
            accountCallback.onSynchronizationCompleted();
        }
        configureTabs(response.getConfiguration());
    }

    /**
     * Stores the three counts for the getters and the saved state, then pushes them to every
     * status view. Values come from the intent, saved state, activity results, completed surveys
     * or AsyncLoadStats.
     */
    private void onStatisticsChanged(int unsentResults, int collectedSurveys, int auditsCount) {
        this.unsentResultsCount = unsentResults;
        this.collectedSurveys = collectedSurveys;
        this.auditCount = auditsCount;

        for (int i = 0; i < statusViews.size(); i++) {
            statusViews.get(i).setPendingResults(unsentResults, collectedSurveys, auditsCount);
        }

    }

    @Override
    public void onLicenseExpired(int aStatusId) {

        // Maps status ids to handlers: 1001 to detached from location, 1002 to device not found
        // and 1003 to license limit reached. Any other id is only logged.
        switch (aStatusId) {
            case 1001:
                onDeviceDetachedFromLocation();
                break;
            case 1002:
                onDeviceNotFound();
                break;
            case 1003:
                onUpdateLicenseNumberLimitReached();
                break;
            default:
                Log.e(TAG, "onLicenseExpired, nieznany status: " + aStatusId);
                break;
        }
    }

    @Override
    public void onSurveyCompleted(boolean forceSynchronize, boolean refreshStatistics) {
        // Marks a completed survey so that the next statistics service connection restarts it.
        // forceSynchronize reloads surveys from the database, and refreshStatistics recounts them
        // in the background.
        surveyCompleted = true;

        if (forceSynchronize) {
            loadNewSurveys();
        }

        if (refreshStatistics) {
            onStatisticsChanged();
        }

    }

    /**
     * Asks each survey fragment to record its states before the reload; onAsyncLoadSurveysSuccess
     * restores them. Any running load is cancelled and its callback cleared, so a late result from
     * it cannot arrive and only the newest load reports back.
     */
    private void loadNewSurveys() {
        if (surveysFragment != null) {
            ((MainScreenSurveysFragment) surveysFragment).createStatesMap(true);
        }
        if (auditsFragment != null) {
            ((MainScreenSurveysFragment) auditsFragment).createStatesMap(true);
        }
        if (asyncLoadSurveys != null) {
            asyncLoadSurveys.cancel(true);
            asyncLoadSurveys.setCallback(null);
        }
        asyncLoadSurveys = new AsyncLoadSurveys(this, this);
        asyncLoadSurveys.execute();
    }

    /**
     * Replays an update notice stored in preferences: status views are told, and the preferences
     * fragment gets the version string when one is stored. Nothing happens when no update is
     * flagged.
     */
    private void checkIfUpdateIsAvailable() {
        if (SharedPrefsUtils.readUpdateAvailable(this)) {
            if (Utils.isNotEmpty(statusViews)) {
                for (int i = 0, n = statusViews.size(); i < n; i++) {
                    statusViews.get(i).onUpdateAvailable();
                }
            }
            String newestVersion = SharedPrefsUtils.readNewestVersion(this);
            if (!TextUtils.isEmpty(newestVersion)) {
                if (preferencesFragment != null) {
                    preferencesFragment.onUpdateAvailable(newestVersion);
                }
            }
        }
    }

    @Override
    public void showConfirmationDialog(int resId) {
        MessageDialog.showMessageDialog(getSupportFragmentManager(), resId);
    }

    @Override
    public void onSurveyCompleted(int unsentResults, int collectedSurveys, int auditsCount, boolean forceSynchronize, StatisticsCollected statisticsCollected) {

        // -1 in the unsent or collected count means unknown and leaves the stored counts as they
        // are.
        if (unsentResults != -1 && collectedSurveys != -1) {
            onStatisticsChanged(unsentResults, collectedSurveys, auditsCount);
        }
        // The results service is restarted only on its next connection, through
        // onSendResultsServiceConnected.
        this.restartSendResultsService = true;

        if (forceSynchronize) {
            loadNewSurveys();
        }

        // An unfinished audit is added or replaced in the list and its status sent in the
        // background. A completed one is removed. Either way, both fragments get the new list.
        if (statisticsCollected != null) {
            if (!statisticsCollected.isCompleted()) {
                addAudit(statisticsCollected);
                onAuditListUpdated(auditInfoList);
                new AsyncChangeAuditStatus(this).execute();

            } else {
                removeAudit(statisticsCollected);
                onAuditListUpdated(auditInfoList);
            }
        }

    }

    /**
     * Creates the list on first use and drops any entry with the same response object database id
     * before adding. Re-saving an unfinished audit therefore updates it instead of duplicating it,
     * and the entry moves to the end.
     */
    private void addAudit(StatisticsCollected statisticsCollected) {
        if (auditInfoList == null) {
            auditInfoList = new ArrayList<>();
        }
        removeAudit(statisticsCollected);
        auditInfoList.add(statisticsCollected);
    }

    /**
     * Removes the first entry whose response object database id matches. The break matters: after
     * remove the indices shift and n is stale, so continuing the loop would skip an element and
     * could read past the end.
     */
    private void removeAudit(StatisticsCollected statisticsCollected) {
        if (Utils.isNotEmpty(auditInfoList)) {
            for (int i = 0, n = auditInfoList.size(); i < n; i++) {
                long responseObjectDbId = statisticsCollected.getResponseObjectDbId();
                if (auditInfoList.get(i).getResponseObjectDbId() == responseObjectDbId) {
                    auditInfoList.remove(i);
                    break;
                }
            }
        }
    }


    /**
     * Puts the fragment in the feedback or audit slot according to its type, then pushes the
     * current response and audit list at once. A fragment that attaches after the data has loaded
     * still shows it. A fragment of any other type is not stored but still receives the data.
     */
    @Override
    public void addSurveysCallback(IMainScreenSurveysFragment callback) {
        if (callback.getType() == MainScreenSurveysFragment.TYPE_AUDITS) {
            auditsFragment = callback;
        } else if (callback.getType() == MainScreenSurveysFragment.TYPE_FEEDBACK) {
            surveysFragment = callback;
        }
        if (mainViewModel.getResponse() != null) {
            callback.onDataUpdate(mainViewModel.getResponse());
        }
        if (auditInfoList != null) {
            callback.onAuditListUpdated(auditInfoList);
        }
    }

    /**
     * Clears the slot that matches the fragment's type without comparing instances.
     */
    @Override
    public void removeSurveysCallback(IMainScreenSurveysFragment callback) {
        if (callback.getType() == MainScreenSurveysFragment.TYPE_AUDITS) {
            auditsFragment = null;
        } else if (callback.getType() == MainScreenSurveysFragment.TYPE_FEEDBACK) {
            surveysFragment = null;
        }
    }

    /**
     * Cancels any earlier load first so that only the latest selection reports back. The result
     * reaches onAsynLoadResponseObjectSuccess, which starts the survey on the current tab's
     * fragment.
     */
    @Override
    public void loadResponseObject(StatisticsCollected statisticsCollected) {
        stopAsyncLoadResponseObject();
        asynLoadResponseObject = new AsynLoadResponseObject(this, this, statisticsCollected);
        asynLoadResponseObject.execute();
    }

    private void stopAsyncLoadResponseObject() {
        if (asynLoadResponseObject != null) {
            asynLoadResponseObject.cancel(true);
            asynLoadResponseObject.setCallback(null);
            asynLoadResponseObject = null;
        }
    }

    /**
     * Stores the bound service and subscribes to its results; unbindFromUpdateSurveysService
     * unsubscribes again.
     */
    @Override
    public void onUpdateSurveysServiceConnected(UpdateSurveysService updateSurveysService) {
        Log.v(TAG, "onUpdateSurveysServiceConnected");
        this.updateSurveysService = updateSurveysService;
        updateSurveysService.addCallback(this);
    }

    @Override
    public void onUpdateDeviceNotFound() {
        // Navigation from a service callback is posted to the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                redirectToInitialScreenActivity(R.string.device_not_found);
            }
        });
    }

    @Override
    public void onUpdateAdminPasswordExpired() {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                logoutUser();
            }
        });
    }

    /**
     * Shows the reason as a long toast and starts the initial screen; this activity is not
     * finished here.
     */
    private void redirectToInitialScreenActivity(int reasonResId) {
        Toast.makeText(this, reasonResId, Toast.LENGTH_LONG).show();
        Intent intent = InitialScreenActivity2.Companion.newIntent(this, false);
        startActivity(intent);
    }

    /**
     * Closes the progress dialog opened by synchronize even when nothing changed, and marks the
     * server as reachable.
     */
    @Override
    public void onUpdateNoChange(long timestampSynchronized) {
        setConnectedToISeeServer(true);
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onUpdateDeviceDetachedFromLocation() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                redirectToInitialScreenActivity(R.string.device_detached_from_loaction);
            }
        });
    }

    @Override
    public void onUpdateLicenseNumberLimitReached() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                redirectToInitialScreenActivity(R.string.license_number_limit_reached);
            }
        });
    }

    /**
     * On failure the connection flag goes off, the surveys already in the database are reloaded,
     * and the service is scheduled to run again in 60 seconds.
     */
    @Override
    public void onUpdateSurveysError(long timestampSynchronized) {
        Log.v(TAG, "onUpdateSurveysError");
        setConnectedToISeeServer(false);
        loadNewSurveys();
        restartUpdateSurveysService(60);


    }

    /**
     * A successful update has written to the database, so the screen reloads from it.
     */
    @Override
    public void onSurveysUpdated(long timestampSynchronized) {
        setConnectedToISeeServer(true);
        loadNewSurveys();
    }


    @Override
    public void onSendResultsServiceConnected(SendResultsService sendResultsService) {
        Log.v(TAG, "onSendResultsServiceConnected");
        this.sendResultsService = sendResultsService;
        sendResultsService.addCallback(this);

        // Consumes the flag set by a completed survey and restarts sending with no delay.
        if (restartSendResultsService) {
            restartSendResultsService(0);
            restartSendResultsService = false;
        }
    }

    /**
     * The delay is in seconds. The call does nothing until the service has connected.
     */
    private void restartSendResultsService(long delaySeconds) {
        if (sendResultsService != null) {
            sendResultsService.restart(delaySeconds);
        }
    }

    /**
     * Marks the server unreachable, shows a short toast on the UI thread and retries sending in 60
     * seconds.
     */
    @Override
    public void onSendResultsNetworkConnectionError(NetworkConnectionException networkConnectionException) {
        Log.v(TAG, "onSendResultsNetworkConnectionError");
        setConnectedToISeeServer(false);
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(MainScreenActivity.this, R.string.results_sending_error, Toast.LENGTH_SHORT).show();
            }
        });
        restartSendResultsService(60);
    }


    /**
     * Recounts the pending, collected and audit totals in the background, replacing any count
     * still running. The result goes to onAsyncLoadStatsSuccess, and an error starts a new count
     * straight away.
     */
    @Override
    public void onStatisticsChanged() {
        if (asyncLoadStats != null) {
            asyncLoadStats.cancel(true);
            asyncLoadStats.setCallback(null);
        }
        asyncLoadStats = new AsyncLoadStats(this, this);
        asyncLoadStats.execute();
    }

    @Override
    public void onSendResultsSuccess() {
        Log.v(TAG, "onSendResultsSuccess");
        // After a successful batch, sending is restarted with no delay so that remaining results
        // follow. The error handlers below wait 60 seconds instead.
        setConnectedToISeeServer(true);
        restartSendResultsService(0);
    }

    @Override
    public void onSendResultsError(Exception e) {
        Log.v(TAG, "onSendResultsError");
        setConnectedToISeeServer(false);
        restartSendResultsService(60);
    }

    @Override
    public void onSendResultsDatabaseError(SQLException e) {
        Log.v(TAG, "onSendResultsDatabaseError");
        setConnectedToISeeServer(false);
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(MainScreenActivity.this, R.string.results_sending_error, Toast.LENGTH_SHORT).show();
            }
        });
        restartSendResultsService(60);
    }


    /**
     * Resets the screen for a new account or location. It drops the held response and switches
     * training mode off, then refreshes the badges and clears statistics. It logs the user out
     * unless the login is one of two literals, resets survey mode and the 15-second kiosk timeout,
     * and finally shows handed-over data or reloads.
     */
    private void onLocationOrGuidChanged() {
        mainViewModel.setResponse(null);
        if (surveysFragment != null) {
            surveysFragment.onGuidOrLocationChanged();
        }
        if (auditsFragment != null) {
            auditsFragment.onGuidOrLocationChanged();
        }

        SharedPrefsUtils.saveTrainingMode(this, false);
        boolean testServer = SharedPrefsUtils.isTestServer(this);
        boolean unregistered = SharedPrefsUtils.isDemoAccount(this);
        if (landscape) {
            actionBarView.onTrainingModeChanged(false);
            actionBarView.onDemoAccountChanged(unregistered);
            actionBarView.onTestServerConnected(testServer);
        } else {
            ViewUtils.setVisibility(tvTrainingMode, View.GONE);
            ViewUtils.setVisibility(tvTestServer, testServer ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibility(tvUnregistered, unregistered ? View.VISIBLE : View.GONE);
        }

        if (preferencesFragment != null) {
            preferencesFragment.onTrainingModeChanged(false);
        }

        this.statisticsResponse = null;
        if (statisticsFragment != null) {
            statisticsFragment.clearData();
        }

        String login = SharedPrefsUtils.readUserLogin(this);
        // Only the logins "iseeadmin" and "service" keep their session across the change; any
        // other login is cleared.
        if (!"iseeadmin".equals(login) && !"service".equals(login)) {
            logoutUser();
        }
        SharedPrefsUtils.saveSurveyMode(this, SurveyMode.SINGLE_SURVEY_MODE);
        SharedPrefsUtils.saveKioskModeTimeout(this, KioskModeTimeout._15_SECONDS.getIndex());
        if (preferencesFragment != null) {
            preferencesFragment.onSurveyModeKioskTimeoutChanged();
        }

        // use already loaded data if available, otherwise reload surveys
        ResponseVO responseVO = ISeeSurveyApplication.getResponseVO();
        if (responseVO != null) {
            ISeeSurveyApplication.setResponseVO(null);
            onDataUpdated(responseVO.getResponse(), responseVO.getDeviceTime());
            onAuditListUpdated(responseVO.getAuditInfoList());
        } else {
            loadNewSurveys();
        }
    }

    /**
     * Replaces the list as a whole (it may be null) and forwards it to both survey fragments.
     */
    private void onAuditListUpdated(List<StatisticsCollected> auditInfoList) {
        this.auditInfoList = auditInfoList;
        if (surveysFragment != null) {
            surveysFragment.onAuditListUpdated(auditInfoList);
        }
        if (auditsFragment != null) {
            auditsFragment.onAuditListUpdated(auditInfoList);
        }
    }

    @Override
    public void changeGuid() {
        // Clears the tables used in dynamic mode, then opens the initial screen.
        contentProvider.clearTablesInDynamicMode();
        Intent initialScreenActivity = InitialScreenActivity2.Companion.newIntent(this, false);
        startActivity(initialScreenActivity);
    }

    @Override
    public void startUpdate() {
        asyncGetAppVersions = new AsyncGetAppVersions(this, this);
        asyncGetAppVersions.execute();
    }

    @Override
    public void synchronize() {
        // Opens a progress dialog and restarts the four services with no delay. onDataUpdated or
        // onUpdateNoChange closes the dialog. Services that have not connected yet are skipped.
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.preferences_synchronization_in_progress);
        restartUpdateSurveysService(0);
        restartStatisticsService(0);
        restartSendResultsService(0);
        restartCheckUpdatesService(0);
    }

    private void restartStatisticsService(long timeoutSeconds) {
        if (updateStatisticsService != null) {
            updateStatisticsService.restart(timeoutSeconds);
        }
    }

    private void restartUpdateSurveysService(long delaySeconds) {
        if (updateSurveysService != null) {
            updateSurveysService.restart(delaySeconds);
        }
    }

    @Override
    public void changeLocation() {
        contentProvider.clearTablesInDynamicMode();
        Intent initialScreenActivity = InitialScreenActivity2.Companion.newIntent(this, false);
        startActivity(initialScreenActivity);
    }

    @Override
    public void setDefaultKeyboard() {
        // The settings screen returns as request 77, which sets showKeyboardPickerDialog.
        startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 77);
    }

    @Override
    public void onSurveyModeChanged(int surveyMode) {
        // Saves the mode to preferences and forwards it to both survey fragments.
        SharedPrefsUtils.saveSurveyMode(this, surveyMode);
        if (surveysFragment != null) {
            surveysFragment.onSurveyModeChanged(surveyMode);
        }
        if (auditsFragment != null) {
            auditsFragment.onSurveyModeChanged(surveyMode);
        }
    }

    @Override
    public void onTrainingModeChanged(boolean trainingMode) {
        if (landscape) {
            actionBarView.onTrainingModeChanged(trainingMode);
        } else {
            ViewUtils.setVisibility(tvTrainingMode, trainingMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void addPreferencesFragmentCallback(IMainScreenPreferencesFragment callback) {
        this.preferencesFragment = callback;
    }

    @Override
    public void removePreferencesFragmentCallback(MainScreenPreferencesFragment callback) {
        this.preferencesFragment = null;
    }

    @Override
    public int getScreenWidth() {
        return SharedPrefsUtils.readWidth(this);
    }

    @Override
    public void onTabSelected(int index) {
        // Switching tabs also hides the keyboard. When preferences say a logout is due, the user
        // is logged out and the counts are recounted.
        pager.setCurrentItem(index);
        SystemUtils.hideKeyboard(this, getCurrentFocus());
        if (SharedPrefsUtils.shouldLogout(this)) {
            logout();
            onStatisticsChanged();
        }
    }

    @Override
    public void onOkSelected() {
        // Tab 0 is feedback and tab 1 is audits, matching configureTabs; other tabs ignore the
        // confirmation. Passing null starts whatever the fragment has selected.
        if (pager.getCurrentItem() == 0 && surveysFragment != null) {
            surveysFragment.startSelectedSurvey(null);
        } else if (pager.getCurrentItem() == 1 && auditsFragment != null) {
            auditsFragment.startSelectedSurvey(null);
        }
    }

    @Override
    public void onCancelSelected() {
        if (surveysFragment != null) {
            surveysFragment.cancelSurveyStart();
        }
    }

    @Override
    public int getPendingCount() {
        // The three getters report 0 while the counts are still unknown.
        return unsentResultsCount != null ? unsentResultsCount : 0;
    }

    @Override
    public int getCollectedCount() {
        return collectedSurveys != null ? collectedSurveys : 0;
    }

    @Override
    public int getAuditCount() {
        return auditCount != null ? auditCount : 0;
    }

    @Override
    public void showApplicationInfoDialog() {
        // Opens the about screen as request 88, at most once at a time.
        if (!showingInfoDialog) {
            showingInfoDialog = true;
            Intent intent = new AboutActivityIntent(this);
            startActivityForResult(intent, 88);
        }
    }

    /**
     * Acts only on a real transition: for example, two failures in a row notify the views once.
     * Becoming connected also sends audit statuses in the background. The view update is posted to
     * the UI thread, and the runnable reads the field when it runs, so views show the state
     * current at that moment.
     */
    private void setConnectedToISeeServer(final boolean connected) {
        if (connectedToISeeServer != connected) {
            connectedToISeeServer = connected;
            if (connectedToISeeServer) {
                new AsyncChangeAuditStatus(this).execute();
            }
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (Utils.isNotEmpty(statusViews)) {
                        for (int i = 0; i < statusViews.size(); i++) {
                            statusViews.get(i).setConnectedToISeeServer(connectedToISeeServer);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean isConnectedToISeeServer() {
        return connectedToISeeServer;
    }

    @Override
    public void addStatusViewCallback(IStatusView callback) {
        // Status views are appended and then receive every later battery, count, connection and
        // update push.
        statusViews.add(callback);
    }

    /**
     * Hands running tasks to the next instance across a configuration change. Each kept task has
     * its callback cleared first so it cannot call this activity after it is gone, and onCreate
     * sets the callback again. Within each else-if group only the first running task is kept. It
     * returns null when nothing is running, and onCreate then starts any needed loads itself.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        MainScreenActivityState customNonConfigurationInstance = null;
        if (AsyncUtils.isRunning(asyncLoginUser)) {
            customNonConfigurationInstance = new MainScreenActivityState();
            asyncLoginUser.setCallback(null);
            customNonConfigurationInstance.setAsyncLoginUser(asyncLoginUser);
        } else {
            if (AsyncUtils.isRunning(asyncGetAppVersions)) {
                customNonConfigurationInstance = new MainScreenActivityState();
                asyncGetAppVersions.setCallback(null);
                customNonConfigurationInstance.setAsyncGetAppVersions(asyncGetAppVersions);
            } else {
                if (AsyncUtils.isRunning(asynLoadResponseObject)) {
                    customNonConfigurationInstance = new MainScreenActivityState();
                    asynLoadResponseObject.setCallback(null);
                    customNonConfigurationInstance.setAsynLoadResponseObject(asynLoadResponseObject);
                }
            }
        }
        if (AsyncUtils.isRunning(asyncLoadSurveys)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncLoadSurveys.setCallback(null);
            customNonConfigurationInstance.setAsyncLoadSurveys(asyncLoadSurveys);
        }
        if (AsyncUtils.isRunning(asyncLoadStats)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncLoadStats.setCallback(null);
            customNonConfigurationInstance.setAsyncLoadStats(asyncLoadStats);
        }
        if (AsyncUtils.isRunning(asyncGetAccountList)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncGetAccountList.setCallback(null);
            customNonConfigurationInstance.setAsyncGetAccountList(asyncGetAccountList);
        } else if (AsyncUtils.isRunning(asyncSaveHardware1)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncSaveHardware1.setCallback(null);
            customNonConfigurationInstance.setAsyncSaveHardware1(asyncSaveHardware1);
        } else if (AsyncUtils.isRunning(asyncGetLocationList)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncGetLocationList.setCallback(null);
            customNonConfigurationInstance.setAsyncGetLocationList(asyncGetLocationList);
        }
        if (AsyncUtils.isRunning(asyncGetTrayData)) {
            if (customNonConfigurationInstance == null) {
                customNonConfigurationInstance = new MainScreenActivityState();
            }
            asyncGetTrayData.setCallback(null);
            customNonConfigurationInstance.setAsyncGetTrayData(asyncGetTrayData);
        }
        return customNonConfigurationInstance;
    }

    @Override
    public void logout() {
        logoutUser();
    }

    /**
     * For the "service" login, training mode is switched off and its badge hidden first. Then the
     * stored credentials are cleared and both fragments are told.
     */
    private void logoutUser() {
        String login = SharedPrefsUtils.readUserLogin(this);
        if (login != null && login.equals("service")) {
            SharedPrefsUtils.saveTrainingMode(this, false);
            if (landscape) {
                actionBarView.onTrainingModeChanged(false);
            } else {
                ViewUtils.setVisibility(tvTrainingMode, View.GONE);
            }
        }
        SharedPrefsUtils.clearUserLoginAndPassword(this);
        if (preferencesFragment != null) {
            preferencesFragment.onLogout();
        }
        if (accountCallback != null) {
            accountCallback.onLogout();
        }
    }

    @Override
    public void login(String login, String password) {
        // The outcome comes back through the onLoginUser... callbacks. A running login is carried
        // across rotation.
        asyncLoginUser = new AsyncLoginUser(this, login, password, this);
        asyncLoginUser.execute();
    }

    @Override
    public void addAccountFragmentCallback(IMainScreenAccountFragment callback) {
        this.accountCallback = callback;
    }

    @Override
    public void removeAccountFragmentCallback(IMainScreenAccountFragment callback) {
        this.accountCallback = null;
    }

    @Override
    public void serviceChangeAccount(AccountObject serviceAccount, LocationObject serviceLocation) {
        // Remembers the choice for onSaveHardware1Success, then registers the device with the
        // chosen location.
        this.serviceAccount = serviceAccount;
        this.serviceLocation = serviceLocation;
        saveHardware(serviceLocation);
    }

    @Override
    public void serviceGetLocations(AccountObject account) {
        // Requests the locations of the account's guid; onGetLocationListSuccess passes them to
        // the account fragment.
        asyncGetLocationList = new AsyncGetLocationList(this, account.getGuid(), this);
        asyncGetLocationList.execute();
    }

    @Override
    public void serviceGetAccounts() {
        asyncGetAccountList = new AsyncGetAccountList(this, this);
        asyncGetAccountList.execute();
    }

    @Override
    public void onLoginUserCancelled() {
        Log.e(TAG, "onLoginUserCancelled");
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
        asyncLoginUser = null;
        setConnectedToISeeServer(false);
    }

    @Override
    public void onLoginUserPreExcute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.logging_user);
    }

    @Override
    public void onLoginUserError(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
        asyncLoginUser = null;
        setConnectedToISeeServer(false);
    }

    @Override
    public void onLoginUserSuccess(LoginUserResponse response, String login, String password, boolean showTimeChangeMessage) {
        ProgressDialog.hide(getSupportFragmentManager());
        // Only OK stores the credentials. User not found and user blocked still show that the
        // server answered, so the connection flag goes on. An internal server error turns it off,
        // and a wrong password or other status leaves it unchanged.
        switch (response.getLoginUserResponseStatus()) {
            case OK:
                SharedPrefsUtils.saveUserLoginAndPassword(this, login, password);
                setConnectedToISeeServer(true);
                if (accountCallback != null) {
                    accountCallback.onLoginSuccess(login, password);

                    // The "service" login also switches training mode on and fetches the account
                    // list. This happens only while the account fragment is registered.
                    if (login.equals("service")) {
                        SharedPrefsUtils.saveTrainingMode(this, true);
                        if (landscape) {
                            actionBarView.onTrainingModeChanged(true);
                        } else {
                            ViewUtils.setVisibility(tvTrainingMode, View.VISIBLE);
                        }
                        asyncGetAccountList = new AsyncGetAccountList(this, this);
                        asyncGetAccountList.execute();
                    }
                }
                if (preferencesFragment != null) {
                    preferencesFragment.onLogin();
                }
                break;
            case INTERNAL_SERVER_ERROR:
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
                setConnectedToISeeServer(false);
                break;
            case USER_NOT_FOUND:
                Toast.makeText(this, R.string.login_user_not_found, Toast.LENGTH_LONG).show();
                setConnectedToISeeServer(true);
                break;
            case USER_BLOCKED:
                Toast.makeText(this, R.string.login_user_blocked, Toast.LENGTH_LONG).show();
                setConnectedToISeeServer(true);
                break;
            case WRONG_PASSWORD:
                Toast.makeText(this, R.string.login_incorrect_password, Toast.LENGTH_LONG).show();
                break;
            case OTHER:
                Toast.makeText(this, R.string.login_error, Toast.LENGTH_LONG).show();
                break;
        }
        // The task reference is dropped whatever the status. The time-difference warning is shown
        // in addition to any status message.
        asyncLoginUser = null;
        if (showTimeChangeMessage) {
            Toast.makeText(this, R.string.login_time_difference_too_big, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetAppVersionsCancelled() {
        Log.e(TAG, "onGetAppVersionsCancelled");
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, R.string.downloading_updates_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetAppVersionsPreExecute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.downloading_updates);
    }

    @Override
    public void onGetAppVersionsError(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        ProgressDialog.hide(getSupportFragmentManager());
        // Unsent results get their own message; any other error shows the generic download
        // failure.
        if (e instanceof UnsentResultException) {
            Toast.makeText(this, R.string.downloading_updates_unsent_data, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.downloading_updates_error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetAppVersionsSuccess(CheckVersionUpdateResponse response, int currentVersionCode, String currentVersionName) {
        ProgressDialog.hide(getSupportFragmentManager());
        if (response != null && response.hasNewerVersion(currentVersionCode, currentVersionName)) {
            AppVersion newestVersion = response.getNewestVersion();
            // Stored as short version, then version in parentheses: "2.1" and "57" give "2.1
            // (57)". onUpdateAvailable reads this value back.
            SharedPrefsUtils.saveNewestVersion(this, newestVersion.getShortVersion() + " (" + newestVersion.getVersion() + ")");
            SharedPrefsUtils.saveUpdateAvailable(this, true);
            onUpdateAvailable();
            Intent intent = new UpdateAppActivityIntent(this, response.getAppVersions(), currentVersionCode);
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.downloading_updates_no_new_version, Toast.LENGTH_LONG).show();
            // A stale update flag is cleared only when the server answered; a null response only
            // shows the no-new-version message.
            if (response != null && SharedPrefsUtils.readUpdateAvailable(this)) {
                SharedPrefsUtils.saveUpdateAvailable(this, false);
                SharedPrefsUtils.removeNewestVersion(this);
                onUpdateNotAvailable();
            }
        }
    }

    @Override
    public void onUpdateStatisticsServiceConnected(UpdateStatisticsService updateStatisticsService) {
        Log.v(TAG, "onUpdateStatisticsServiceConnected");
        this.updateStatisticsService = updateStatisticsService;
        updateStatisticsService.addCallback(this);

        // Consumes the flag set by a completed survey and refreshes statistics at once.
        if (surveyCompleted) {
            surveyCompleted = false;
            restartStatisticsService(0);
        }

    }

    @Override
    public void onUpdateStatisticsNoChange(GetStatisticsResponse response) {
        Log.v(TAG, "onUpdateStatisticsNoChange");
        // Publishes an unchanged response only when none is held yet, so a restored or earlier
        // response is not replaced.
        if (statisticsResponse == null) {
            onUpdateStatisticsSuccessful(response);
        }
    }

    @Override
    public void onUpdateStatisticsNoResponse() {
        Log.v(TAG, "onUpdateStatisticsNoResponse");

    }

    @Override
    public void onUpdateStatisticsSuccessful(final GetStatisticsResponse response) {
        Log.v(TAG, "onUpdateStatisticsSuccessful");
        // Stores the response at once and updates the fragment on the UI thread. onCreate also
        // calls it with the saved response, which may be null.
        this.statisticsResponse = response;
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statisticsFragment != null) {
                    statisticsFragment.onStatisticsUpdated(response);
                }
            }
        });
    }

    @Override
    public void onUpdateStatisticsDatabaseError(SQLException e) {
        Log.e(TAG, e.getMessage(), e);
        // Database and network failures both retry the statistics service after 60 seconds.
        restartStatisticsService(60);
    }

    @Override
    public void onUpdateStatisticsNetworkConnectionError(NetworkConnectionException e) {
        Log.e(TAG, e.getMessage(), e);
        restartStatisticsService(60);
    }

    @Override
    public GetStatisticsResponse getStatisticsResponse() {
        return statisticsResponse;
    }

    @Override
    public void addMainScreenStatisticsFragment(IMainScreenStatisticsFragment callback) {
        // Pushes any statistics already held, so a fragment that registers late shows them at
        // once.
        this.statisticsFragment = callback;
        if (statisticsResponse != null) {
            callback.onStatisticsUpdated(statisticsResponse);
        }
    }

    @Override
    public void removeMainScreenStatisticsFragment(IMainScreenStatisticsFragment callback) {
        this.statisticsFragment = null;
    }

    @Override
    public void onCheckUpdatesServiceConnected(CheckUpdatesService checkUpdatesService) {
        Log.v(TAG, "onCheckUpdatesServiceConnected");
        this.checkUpdatesService = checkUpdatesService;
        checkUpdatesService.addCallback(this);
    }

    @Override
    public void onUpdateAvailable() {
        Log.v(TAG, "onUpdateAvailable");
        // An update notice means the server answered, so the connection flag goes on. The version
        // string is read from preferences, where onGetAppVersionsSuccess stores it before calling
        // this method.
        setConnectedToISeeServer(true);
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (Utils.isNotEmpty(statusViews)) {
                    for (int i = 0; i < statusViews.size(); i++) {
                        statusViews.get(i).onUpdateAvailable();
                    }
                }
            }
        });
        final String newestVersion = SharedPrefsUtils.readNewestVersion(this);
        if (!TextUtils.isEmpty(newestVersion)) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (preferencesFragment != null) {
                        preferencesFragment.onUpdateAvailable(newestVersion);
                    }
                }
            });
        }
    }

    @Override
    public void onUpdateNotAvailable() {
        // Clears the update notice on status views and in preferences, each posted to the UI
        // thread.
        setConnectedToISeeServer(true);
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Utils.isNotEmpty(statusViews)) {
                    for (int i = 0; i < statusViews.size(); i++) {
                        statusViews.get(i).onUpdateNotAvailable();
                    }
                }
            }
        });
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (preferencesFragment != null) {
                    preferencesFragment.onUpdateNotAvailable();
                }
            }
        });
    }

    @Override
    public void onCheckUpdatesException(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        // Retries the update check after 15 * 60 = 900 seconds.
        restartCheckUpdatesService(15 * 60);
    }

    private void restartCheckUpdatesService(long delaySeconds) {
        if (checkUpdatesService != null) {
            checkUpdatesService.restart(delaySeconds);
        }
    }

    @Override
    public void onNetworkConnectionException(NetworkConnectionException e) {
        Log.e(TAG, e.getMessage(), e);
        // Unlike a general exception, a network failure also marks the server unreachable before
        // the same 900-second retry.
        setConnectedToISeeServer(false);
        restartCheckUpdatesService(15 * 60);
    }

    @Override
    public void onAttachedToWindow() {
        // Lets the window show over the lock screen, turn the screen on and dismiss the keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        super.onAttachedToWindow();
    }

    @Override
    public void onAsyncLoadSurveysError(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        // Retries the database load straight away.
        loadNewSurveys();
    }

    @Override
    public void onAsyncLoadSurveysSuccess(ResponseVO responseVO) {
        Log.v(TAG, "onAsyncLoadSurveysSuccess");
        // An empty result is ignored. Otherwise the data is published, the audit list replaced,
        // and the fragments restore the states recorded in loadNewSurveys.
        if (responseVO != null && responseVO.getResponse() != null) {
            onDataUpdated(responseVO.getResponse(), responseVO.getDeviceTime());
            onAuditListUpdated(responseVO.getAuditInfoList());
            if (surveysFragment != null) {
                ((MainScreenSurveysFragment) surveysFragment).restoreStates();
            }
            if (auditsFragment != null) {
                ((MainScreenSurveysFragment) auditsFragment).restoreStates();
            }
        }
    }

    @Override
    public void onAsyncLoadStatsError(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        onStatisticsChanged();
    }

    @Override
    public void onAsyncLoadStatsSuccess(int[] result) {
        if (result != null && result.length > 1) {
            // The array holds the unsent, collected and audit counts in that order.
            onStatisticsChanged(result[0], result[1], result[2]);
        }
    }

    @Override
    public void onAsynLoadResponseObjectCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
        Log.e(TAG, "onAsynLoadResponseObjectCancelled");
    }

    @Override
    public void onAsynLoadResponseObjectPreExecute() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.preparing_survey);
    }

    @Override
    public void onAsynLoadResponseObjectError(Exception e) {
        ProgressDialog.hide(getSupportFragmentManager());
        Log.e(TAG, e.getMessage(), e);
        Toast.makeText(this, R.string.error_preparing_survey, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAsynLoadResponseObjectSuccess(ResponseObject responseObject) {
        ProgressDialog.hide(getSupportFragmentManager());
        // Starts the loaded survey on the fragment of the current tab: 0 for feedback, 1 for
        // audits.
        if (pager.getCurrentItem() == 0 && surveysFragment != null) {
            if (surveysFragment != null) {
                surveysFragment.startSelectedSurvey(responseObject);
            }
        } else if (pager.getCurrentItem() == 1 && auditsFragment != null) {
            if (auditsFragment != null) {
                auditsFragment.startSelectedSurvey(responseObject);
            }
        }
    }

    @Override
    public void onSendNotificationsServiceConnected(SendNotificationsService sendNotificationsService) {
        Log.v(TAG, "onSendNotificationsServiceConnected");
        // Only the reference is kept; no callback is registered with this service.
        this.sendNotificationsService = sendNotificationsService;
    }

    @Override
    public void onGetAccountListCancelled() {

    }

    @Override
    public void onGetAccountListPreExecute() {

    }

    @Override
    public void onGetAccountListError(Exception exception) {
        Log.v(TAG, "getAccountList error: " + exception.getMessage());
    }

    @Override
    public void onGetAccountListSuccess(GetAccountListResponse response) {
        Log.v(TAG, "getAccountList statusId:" + response.getStatusId());
        // Passes the accounts to the account fragment. The request comes from serviceGetAccounts
        // or from a "service" login.
        accountCallback.onGetAccounts(response.getAccounts());
    }

    @Override
    public void onGetLocationListCancelled() {

    }

    @Override
    public void onGetLocationListPreExecute() {

    }

    @Override
    public void onGetLocationListSuccess(String aAccountId, String aLocationId, List<LocationObject> locations) {
        accountCallback.onGetLocations(locations);
    }

    @Override
    public void onGetLocationListInternalServerError() {

    }

    @Override
    public void onGetLocationListAccountNotFound() {

    }

    @Override
    public void onGetLocationListAccountBlocked() {

    }

    @Override
    public void onGetLocationListSQLException(SQLException e) {

    }

    @Override
    public void onGetLocationListNetworkConnectionException(NetworkConnectionException e) {

    }

    /**
     * Commits the account and location chosen in serviceChangeAccount to preferences and deletes
     * all stored surveys. It then downloads tray data for the new assignment, whose callbacks
     * close the progress dialog. Finally it marks surveys as updated, so the screen reloads from
     * the database, and records the change in preferences.
     */
    @Override
    public void onSaveHardware1Success(SaveHardware1Response saveHardware1Response, long timestampSynchronized) {
        Log.v(TAG, "save hardware success:" + saveHardware1Response.getStatus());

        SharedPrefsUtils.saveGuid(this, serviceAccount.getGuid());
        SharedPrefsUtils.saveLocationId(this, serviceLocation.getLocationId());
        SharedPrefsUtils.saveCurrentAccountName(this, serviceAccount.getName());
        SharedPrefsUtils.saveCurrentLocationName(this, serviceLocation.getLocationName());
        SurveyContentProvider provider = (SurveyContentProvider) getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();
        provider.deleteAllSurveys();
        asyncGetTrayData = new AsyncGetTrayData(this, this, host, serialNo, true);
        asyncGetTrayData.execute();
        onSurveysUpdated(DateUtils.getCurrentDeviceTime());
        SharedPrefsUtils.saveSurveysChanged(this, true);
    }

    @Override
    public void onSaveHardware1Cancelled() {
    }

    @Override
    public void onSaveHardware1Error(Exception exception) {
        // The error is printed, then the progress dialog is closed and a download error shown.
        exception.printStackTrace();
        showError(R.string.surveys_download_error);
    }

    @Override
    public void onSaveHardware1PreExecute() {

    }

    @Override
    public void onDeviceNotFound() {
        showError(R.string.device_not_found);
    }

    @Override
    public void onSavingToDatabaseStart() {

    }

    @Override
    public void onProgress(int v) {

    }

    @Override
    public void onDownloadingImage(int v, int v1) {

    }

    @Override
    public void onSurveyStarting() {

    }

    @Override
    public void onGetTrayDataCancelled() {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public void onGetTrayDataPreExecute() {

    }

    @Override
    public void onLicenseNumberLimitReached() {
        showError(R.string.license_number_limit_reached);
    }

    @Override
    public void onDeviceDetachedFromLocation() {
        showError(R.string.device_detached_from_loaction);
    }

    @Override
    public void onGetTrayDataError(Exception error) {
        showError(R.string.surveys_download_error);
    }

    @Override
    public void onGetTrayDataDatabaseException(SQLException exception) {
        showError(R.string.surveys_download_error);
    }

    @Override
    public void onGetTrayDataNetworkConnectionError(NetworkConnectionException exception) {
        showError(R.string.surveys_download_error);
    }

    @Override
    public void onGetTrayDataSuccess(Integer surveys, Integer audits, Integer statistics) {
        // A successful download closes the progress dialog opened in saveHardware.
        ProgressDialog.hide(getSupportFragmentManager());
    }

    /**
     * Every failure that uses this helper closes the progress dialog first, so it does not stay on
     * screen behind the toast.
     */
    private void showError(int messageId) {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens a progress dialog, then builds the ratio and resolution strings from the stored width
     * and height. It registers the device, with its model and OS version, to the chosen location
     * and service account. serviceAccount must already be set, as serviceChangeAccount ensures.
     */
    private void saveHardware(LocationObject location) {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.preferences_synchronization_in_progress);
        String deviceModel = SystemUtils.getDeviceModel();
        String androidVersion = SystemUtils.getSystemVersion();
        int width = SharedPrefsUtils.readWidth(this);
        int height = SharedPrefsUtils.readHeight(this);
        String screenRatio = StringUtils.getScreenRatio(width, height);
        String resolution = StringUtils.createScreenResolutionString(width, height);
        asyncSaveHardware1 = new AsyncSaveHardware1(this, serialNo, location.getLocationId(), deviceModel, androidVersion, screenRatio, resolution, host, serviceAccount.getId());
        asyncSaveHardware1.execute();
    }

    @Override
    public void onSendTasksServiceConnected(SendTasksService sendTasksService) {
        this.sendTasksService = sendTasksService;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When a touch ends while a text field has focus, the focus is released. The catch covers
        // getCurrentFocus returning null on its second call. The event is always passed on to
        // super.
        try {
            if (getCurrentFocus() instanceof EditText) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    getCurrentFocus().clearFocus();
                }
            }
        } catch (final NullPointerException ex) {
            android.util.Log.e(TAG, "Null dispatchTouchEvent " + ex);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows the terms dialog when the stored status is STATUS_NOT_CONFIRMED and no dialog with its
     * tag is already present, which avoids duplicates across resumes. For a status that is neither
     * of the two known values, the acceptance is sent to the server in the background.
     */
    private void openTermsDialog() {
        if (SharedPrefsUtils.readTermsStatus(this).equals("STATUS_NOT_CONFIRMED") && getSupportFragmentManager().findFragmentByTag(TermsDialog.TAG) == null) {
            TermsDialog.showTermsDialog(getSupportFragmentManager());
        } else if (!SharedPrefsUtils.readTermsStatus(this).equals("STATUS_CONFIRMED") && !SharedPrefsUtils.readTermsStatus(this).equals("STATUS_NOT_CONFIRMED")) {
            AsyncSetLicenseAgreementAcceptance asyncSetLicenseAgreementAcceptance = new AsyncSetLicenseAgreementAcceptance(this);
            asyncSetLicenseAgreementAcceptance.execute();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Only logs each attached fragment; registration happens through the fragments' own
        // callback calls.
        Log.v(TAG, "on attach fragment:" + fragment.toString());
    }
}
