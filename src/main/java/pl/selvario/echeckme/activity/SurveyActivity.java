/*
 * Runs one pass through a survey. Sections come from the Survey in the launching Intent, or from
 * the saved Bundle after recreation, and feed a SurveyPager whose callbacks report page changes,
 * completed pages and the end. Time per section is banked in nanoseconds at each page change and
 * saved as seconds. While started, the activity binds several background services, whose status
 * reports decide through checkLicence whether a run may go on. Ending passes through a prompt
 * activity, whose result is stored in onActivityResult and acted on in onResume, then a database
 * save, a statistics insert and a server post, after which the survey restarts or the activity
 * finishes.
 */
package pl.selvario.echeckme.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentActivity;

import com.androidquery.callback.BitmapAjaxCallback;
import com.bumptech.glide.Glide;
import com.example.external_storage_downloader.ExternalStorageManager;
import com.facebook.FacebookRequestError;
import com.google.gson.Gson;
import com.jraska.time.view.TimerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import pl.droidsonroids.gif.GifDrawable;
import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.asynctask.AsyncChangeAuditStatus;
import pl.selvario.echeckme.asynctask.AsyncSaveNotification;
import pl.selvario.echeckme.asynctask.AsyncSaveResponseObject;
import pl.selvario.echeckme.asynctask.AsyncSaveTask;
import pl.selvario.echeckme.components.ProgressBarView;
import pl.selvario.echeckme.components.pager.survey.SurveyPager;
import pl.selvario.echeckme.components.pager.survey.SurveyPagerAdapter;
import pl.selvario.echeckme.components.pager.survey.SurveyPagerCallback;
import pl.selvario.echeckme.custom.WebViewFix;
import pl.selvario.echeckme.custom.XGestureListener;
import pl.selvario.echeckme.database.model.PromptAnswer;
import pl.selvario.echeckme.database.model.StartPromptInfo;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.ClosedAnswer;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.MenuSetItemCollection;
import pl.selvario.echeckme.database.model.webservice.MenuSetItems;
import pl.selvario.echeckme.database.model.webservice.MultipleResponse;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.SectionLanguage;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.StyleBackground;
import pl.selvario.echeckme.database.model.webservice.StyleLogo;
import pl.selvario.echeckme.database.model.webservice.StyleProgressBar;
import pl.selvario.echeckme.database.model.webservice.StyleWorkingSpace;
import pl.selvario.echeckme.database.model.webservice.SubQuestion;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyLanguage;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.SurveyStyle;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.Task;
import pl.selvario.echeckme.database.model.webservice.Translation;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.enums.KioskModeTimeout;
import pl.selvario.echeckme.enums.Orientation;
import pl.selvario.echeckme.enums.PrintType;
import pl.selvario.echeckme.enums.SectionType;
import pl.selvario.echeckme.enums.SurveyMode;
import pl.selvario.echeckme.exceptions.QuestionNotFoundException;
import pl.selvario.echeckme.fragment.survey_page.SurveyPagerFragmentCallback;
import pl.selvario.echeckme.fragment.survey_page.fragment_languages.LanguagesFragmentCallback;
import pl.selvario.echeckme.fragment.survey_page.fragment_summary.SummaryFragmentCallback;
import pl.selvario.echeckme.fragment.survey_page.fragment_summary.SummaryObject;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetStatisticsResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.FileDownloadService;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesService;
import pl.selvario.echeckme.service.check_updates.CheckUpdatesServiceCallback;
import pl.selvario.echeckme.service.send_notification.SendNotificationsService;
import pl.selvario.echeckme.service.send_results.ISendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback;
import pl.selvario.echeckme.service.send_tasks.ISendTasksService;
import pl.selvario.echeckme.service.send_tasks.SendTasksService;
import pl.selvario.echeckme.service.timeout.TimeoutService;
import pl.selvario.echeckme.service.timeout.TimeoutServiceCallback;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsService;
import pl.selvario.echeckme.service.update_statistics.UpdateStatisticsServiceCallback;
import pl.selvario.echeckme.service.update_surveys.IUpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback;
import pl.selvario.echeckme.utils.AsyncUtils;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.DateUtils;
import pl.selvario.echeckme.utils.FileUtils;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;
import pl.selvario.echeckme.utils.events.FinishSurveyEvent;
import pl.selvario.echeckme.utils.events.RefreshTopSurveys;
import pl.selvario.echeckme.webservice.PostMultiResponse;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.repo.RepoResponse;
import pl.selvario.echeckme.webservice.model.request.ExternalDataItems;
import pl.selvario.echeckme.webservice.model.request.SaveExternalDataParams;
import pl.selvario.echeckme.webservice.model.request.SaveExternalDataRequest;

/**
 * The activity is the listener for the pager, the asynchronous save and notification tasks, the
 * gesture listener, every service connection and service, the language and summary fragments and
 * the multi-response post. The connection callbacks store the bound service in a field and
 * register this activity with it. The unbind methods in onStop remove that registration again, so
 * callbacks only reach the activity between onStart and onStop.
 */
public class SurveyActivity extends AbstractActivity implements SurveyPagerCallback,
        AsyncSaveResponseObject.SaveResponseObjectCallback, XGestureListener.XGestureListenerCallback,
        UpdateSurveysService.UpdateSurveysServiceConnection.SurveyServiceConnectionCallback, UpdateSurveysServiceCallback,
        SendResultsService.SendResultsServiceConnection.SendResultsConnectionCallback,
        SendNotificationsService.SendNotificationsServiceConnection.SendNotificationsServiceConnectionCallback,
        SendTasksService.SendTasksServiceConnection.SendTasksServiceConnectionCallback, SendResultsServiceCallback,
        TimeoutService.TimeoutServiceConnection.TimeoutConnectionCallback, TimeoutServiceCallback, SurveyPagerFragmentCallback,
        UpdateStatisticsService.UpdateStatisticsServiceConnection.StatisticsServiceConnectionCallback, UpdateStatisticsServiceCallback,
        CheckUpdatesService.CheckUpdatesServiceConnection.CheckUpdatesConnectionCallback, CheckUpdatesServiceCallback,
        LanguagesFragmentCallback, SummaryFragmentCallback, AsyncSaveNotification.SaveNotificationCallback,
        PostMultiResponse.PostMultiResponseInterface {


    private static final String TAG = SurveyActivity.class.getSimpleName();
    /**
     * Bundle keys written in onSaveInstanceState and read back in the restore branch of onCreate.
     * A new piece of state needs both a put there and a get here, or it is lost when the activity
     * is recreated. The run-time keys and values are two parallel arrays, because a SparseArray
     * cannot go into a Bundle directly.
     */
    private static final String KEY_SIS_RESPONSE_OBJECT = "KEY_SIS_RESPONSE_OBJECT";
    private static final String KEY_SIS_CURRENT_INDEX = "KEY_SIS_CURRENT_INDEX";
    private static final String KEY_SIS_SURVEYS_CHANGED = "KEY_SIS_SURVEYS_CHANGED";
    private static final String KEY_SIS_STATUS = "KEY_SIS_STATUS";
    private static final String KEY_SIS_SERIAL_NO = "KEY_SIS_SERIAL_NO";
    private static final String KEY_SIS_SURVEY_MODE = "KEY_SIS_SURVEY_MODE";
    private static final String KEY_SIS_SURVEY = "KEY_SIS_SURVEY";
    private static final String KEY_SIS_TIMEOUT = "KEY_SIS_TIMEOUT";
    private static final String KEY_SIS_RUN_TIME_KEYS = "KEY_SIS_RUN_TIME_KEYS";
    private static final String KEY_SIS_RUN_TIME_VALUES = "KEY_SIS_RUN_TIME_VALUES";
    private static final String KEY_SIS_COMPLETED = "KEY_SIS_COMPLETED";
    private static final String KEY_SIS_TRAINING_MODE = "KEY_SIS_TRAINING_MODE";
    private static final String KEY_SIS_SURVEY_GUID = "KEY_SIS_SURVEY_GUID";
    private static final String KEY_SIS_START_DATE = "KEY_SIS_START_DATE";
    private static final String KEY_SIS_SOCIAL_MEDIA = "KEY_SIS_SOCIAL_MEDIA";
    private static final String KEY_SIS_ORIENTATION_SET = "KEY_SIS_ORIENTATION_SET";
    private static final String KEY_SIS_REAL_END_REACHED = "KEY_SIS_REAL_END_REACHED";
    private static final String KEY_SIS_LANGUAGES = "KEY_SIS_LANGUAGES";
    private static final String KEY_SIS_PROMPT_START_SECTION = "KEY_SIS_PROMPT_START_SECTION";
    private static final String KEY_SIS_STATISTICS_CHANGED = "KEY_SIS_STATISTICS_CHANGED";
    private static final String KEY_SIS_START_SECTION_SHOWN = "KEY_SIS_START_SECTION_SHOWN";
    private static final String KEY_SIS_VALIDATION_TABLES = "KEY_SIS_VALIDATION_TABLES";
    private static final String KEY_SIS_SELECTED_LANGUAGE_ID = "KEY_SIS_SELECTED_LANGUAGE_ID";
    private static final String KEY_SIS_PROMPT_ACTIVITY_SHOWN = "KEY_SIS_PROMPT_ACTIVITY_SHOWN";
    private static final String KEY_SIS_PROMPT_RESPONSE_ITEMS = "KEY_SIS_PROMPT_RESPONSE_ITEMS";
    private static final String KEY_SIS_TAG_VALIDATION_COLLECTION = "KEY_SIS_TAG_VALIDATION_COLLECTION";
    private static final String KEY_SIS_SECTION_VOS = "KEY_SIS_SECTION_VOS";
    private static final String KEY_SIS_PROMPT_END_SECTION = "KEY_SIS_PROMPT_END_SECTION";
    private static final String KEY_SIS_SECTION_INDEX_RESTORED = "KEY_SIS_SECTION_INDEX_RESTORED";
    private static final String KEY_SIS_TASK_ID = "KEY_SIS_TASK_ID";
    private static final String KEY_SIS_ESTIMATED_TIME_IN_MINUTES = "KEY_SIS_ESTIMATED_TIME_IN_MINUTES";
    private static final String KEY_SIS_BILL_DETAILS = "KEY_SIS_BILL_DETAILS";
    private static final String KEY_IS_MULTIPLE_SURVEY = "KEY_IS_MULTIPLE_SURVEY";
    private static final String KEY_SIS_IS_BACK_ON_FIRST_PAGE_ENABLED = "KEY_SIS_IS_BACK_ON_FIRST_PAGE_ENABLED";
    private static final String KEY_SIS_ALL_LANGUAGES = "KEY_SIS_ALL_LANGUAGES";
    private static final String KEY_SIS_CONFIGURATION = "KEY_SIS_CONFIGURATION";
    private static final String KEY_SIS_PROMPT_EMPTY_ON_OPEN = "KEY_SIS_PROMPT_EMPTY_ON_OPEN";

    public static final String KEY_EXTRA_LANGUAGE = "KEY_EXTRA_LANGUAGE";
    /**
     * Extras of the result Intent built by finishSurvey, endSurvey and checkLicence, read by
     * whichever activity started this one for a result.
     */
    public static final String KEY_EXTRA_SURVEYS_CHANGED = "KEY_EXTRA_SURVEYS_CHANGED";
    public static final String KEY_EXTRA_STATUS = "KEY_EXTRA_STATUS";
    public static final String KEY_EXTRA_UNSENT_RESULTS_COUNT = "KEY_EXTRA_UNSENT_RESULTS_COUNT";
    public static final String KEY_EXTRA_COLLECTED_RESULTS_COUNT = "KEY_EXTRA_COLLECTED_RESULTS_COUNT";
    public static final String KEY_EXTRA_AUDIT_COUNT = "KEY_EXTRA_AUDIT_COUNT";
    public static final String KEY_EXTRA_STATISTICS_CHANGED = "KEY_EXTRA_STATISTICS_CHANGED";
    public static final String KEY_EXTRA_AUDIT_INFO = "KEY_EXTRA_AUDIT_INFO";
    /**
     * Result codes: the malformed-structure code is set in onCreate when the survey's sections
     * cannot be built, and the licence code is set by checkLicence. Both are negative. endSurvey
     * passes -1, which is the value of Activity.RESULT_OK, and finishSurvey falls back to
     * RESULT_CANCELED (0).
     */
    public static final int MALFORMED_SURVEY_STRUCTURE_CODE = -666;
    public static final int LICENCE_EXPIRED_CODE = -777;
    private ImageButton btReload;
    private Survey survey;
    private RelativeLayout background;
    private ImageView logo;
    private ImageView ivBackground;
    private boolean surveysChanged;
    private UpdateSurveysService.UpdateSurveysServiceConnection updateSurveysServiceConnection;
    private IUpdateSurveysService updateSurveysService;
    private LinearLayout workingSpace;
    private SurveyPager viewPager;
    private int width;
    private int height;
    private ProgressBarView progressBarView;
    /**
     * Cache of the background bitmap now shown and its source path. setBackground compares against
     * these to skip decoding the same file twice, and recycles the bitmap when it is replaced.
     */
    private Bitmap lastBackgroundBitmap;
    private String lastBitmapBackgroundPath;
    /**
     * WRAP_CONTENT (-2) is not one of the picture layout values handled in setBackground, so after
     * a reset the next picture always counts as changed and is decoded again.
     */
    private int lastBackgroundLayout = RelativeLayout.LayoutParams.WRAP_CONTENT;
    /**
     * The logo bitmap and its path and pixel geometry, compared in setLogo so that an unchanged
     * logo is neither decoded nor laid out again. clearLogo zeroes them so the next setLogo always
     * reloads.
     */
    private Bitmap lastLogoBitmap;
    private String lastBitmapLogoPath;
    private int lastLogoWidth;
    private int lastLogoHeight;
    private int lastLogoMarginTop;
    private int lastLogoMarginLeft;
    /**
     * Accumulated time per section: the key is the section index in sections and the value is
     * total nanoseconds. stopCountingTime adds to it and saveResponseObject divides by 1e9 to get
     * seconds.
     */
    private SparseArray<Long> sectionsRunTimes = new SparseArray<>();
    /**
     * System.nanoTime() at the start of the current section. A value of 0 means timing never
     * started, and stopCountingTime then adds nothing.
     */
    private long startTime;
    /**
     * Pages of this run in pager order. When a prompt section is prepended in onCreate, every
     * question section sits one index higher. The sparse arrays of results and run times use these
     * indices as keys.
     */
    private List<Section> sections;
    private boolean completed;
    private String surveyGUID;
    /**
     * Index of the page now shown. It is set in onPageChange, is used as the key for banking time,
     * picks the menu set, and decides what back does on the first page.
     */
    private int currentSectionIndex = 0;
    private List<Language> languages;
    private Language selectedLanguage;
    /**
     * Set in onActivityResult when the prompt asks for the end of the run, and consumed in
     * onResume. onActivityResult runs before onResume, so the ending is carried out once the
     * activity is active again.
     */
    private boolean onRealEndReached;
    private Date startDate;
    private TimeoutService timeoutService;
    /**
     * Zero unless the run starts in kiosk mode. onStart binds the timeout service only for a
     * non-zero value, and restartTimeoutService passes this value to the service.
     */
    private long timeoutInMilis;
    private SendResultsService.SendResultsServiceConnection sendResultsServiceConnection;
    private ISendResultsService sendResultsService;
    private SocialMedia socialMedia;
    private String serialNo;
    private boolean orientationSet;
    /**
     * Starts at 0. setSelectedLanguageId acts only when the id changes, so the first real id
     * always takes effect.
     */
    private int selectedLanguageId;
    private boolean sectionIndexRestored;
    /**
     * Answers given in prompts. They are appended to every saved response and passed on to the
     * next run by startSameSurvey. readExtraPromptResponses appends the prompt activity's answers
     * here.
     */
    private List<ResponseItem> promptResponseItems;
    /**
     * Prompt sections built from the survey: the start one is passed to the notification task, and
     * the end one is shown when the last page is reached or on the X gesture in single-survey
     * mode.
     */
    private Section promptStartSection;
    private Section promptEndSection;
    /**
     * A previously saved response being continued, or null for a fresh run. When set, its answers,
     * page history, language, elapsed time, GUID and database ids are carried into the next save.
     */
    private ResponseObject responseObject;
    /**
     * Zero when the run is not tied to a task. A positive id shows the survey name with a suffix,
     * makes back on the first page open the end prompt, and is stored on the response. It is
     * passed on as null when it is 0.
     */
    private long taskId;
    private Integer estimatedTimeInMinutes;
    private Languages allLanguages;


    private int surveyMode;
    private boolean trainingMode;
    /**
     * Snapshot of answers per section index, taken from the latest onEndReached or
     * onPageCompleted. getSummaryObjects reads it.
     */
    private SparseArray<List<ResponseItem>> responseItems;

    private SendNotificationsService.SendNotificationsServiceConnection sendNotificationsServiceConnection;
    private SendNotificationsService sendNotificationsService;

    private SendTasksService.SendTasksServiceConnection sendTasksServiceConnection;
    private ISendTasksService sendTasksService;

    /**
     * True only until the first notification task of this run is started in onPageCompleted. The
     * task receives it to tell the first alert from later ones.
     */
    private boolean firstAlert = true;

    /**
     * Static so getCrashDescription can read them. rememberAdditionalInfo fills them, and
     * onDestroy resets them to 0 and empty strings.
     */
    private static String USER_GUID;
    private static int SURVEY_ID;
    private static String SURVEY_NAME;
    private TimeoutService.TimeoutServiceConnection timeoutServiceConnection;
    private boolean statisticsChanged;
    private UpdateStatisticsService.UpdateStatisticsServiceConnection updateStatisticsServiceConnection;
    private UpdateStatisticsService updateStatisticsService;
    private CheckUpdatesService.CheckUpdatesServiceConnection checkUpdatesServiceConnection;
    private CheckUpdatesService checkUpdatesService;
    private boolean startSectionShown;
    private ValidationTables validationTables;
    private GestureDetectorCompat gestureDetectorCompat;
    /**
     * Set when the prompt returns result 4 or 5. deletePhotos keeps the run's files in that case,
     * and onResume passes it on to onRealEndReached.
     */
    private boolean partiallyCompleted;
    /**
     * Created by the first autosave, or by the first save while a continued response exists, and
     * reused by every later save. The final save then writes the same object, keeping its start
     * date.
     */
    private ResponseObject autoSaveResponseObject;
    private AsyncSaveResponseObject asyncSaveResponseObject;
    private boolean promptActivityShown;
    private TagValidationCollection tagValidationCollection;
    private int promptEmptyOnOpen;
    /**
     * Set by prompt result 5. saveResponseObject stores the current server time as pause date when
     * this is false, and clears the pause date when it is true, as long as the timer is shown.
     * initTimer adds the time since that pause date back to the elapsed time.
     */
    private boolean pauseTimer;
    private TimerView timerView;
    private boolean canceled;
    private TextView tvSurveyName;
    private SurveyDBContentProvider contentProvider;
    /**
     * Offset that DateUtils.getCurrentTime applies to give server-aligned time. It is read from
     * the repository and becomes 0 when it cannot be read.
     */
    private Long delta;
    private int isBackOnFirstPageEnabled;
    /**
     * Plain flags behind the public getters and setters. The swipe handlers ask the pager, not
     * these flags, whether the buttons are visible.
     */
    private boolean isNextButtonVisible = false;
    private boolean isBackButtonVisible = false;
    private Timer autoSaveTimer;
    /**
     * Set by btReloadOnClick. While it is true, onUpdateNoChange hides the progress and shows a
     * toast, and onSurveysUpdated restarts the run with the updated survey.
     */
    private boolean reloadSurvey;
    private Repo repo;
    private Long documentTemplateId;
    private Configuration configuration;

    // menu set items
    private ConstraintLayout clMenuSetItems;
    private ImageButton btnMenuSetItem1, btnMenuSetItem2, btnMenuSetItem3, btnMenuSetItem4;
    private View viewMenuSetItem1, viewMenuSetItem2, viewMenuSetItem3, viewMenuSetItem4;
    private WebViewFix viewFix;
    /**
     * Toggle state of the four top menu buttons. At most one is true, because opening one first
     * resets all of them through unclickBtnMenu.
     */
    private boolean isBtnMenu1Clicked = false;
    private boolean isBtnMenu2Clicked = false;
    private boolean isBtnMenu3Clicked = false;
    private boolean isBtnMenu4Clicked = false;
    /**
     * Used by the web view client: every overridden URL clears loadingFinished, and an override
     * that arrives while it is already false sets redirect.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    private ConstraintLayout clTimer;
    /**
     * Null while the updates service reports no problem. onUpdateDeviceNotFound,
     * onUpdateDeviceDetachedFromLocation and onUpdateLicenseNumberLimitReached set 1002, 1001 and
     * 1003, which checkLicence then puts in the result before finishing. onUpdateNoChange and
     * onSurveysUpdated clear it again.
     */
    private Integer status;
    /**
     * Assigned in openFile and used when opening a downloaded file. That download is started from
     * openFile, after the assignment.
     */
    private FragmentActivity fragmentActivity;
    /**
     * True after a continued response has jumped to its last saved section. While it is set,
     * onPageChange sends the pager back to that section. Next, previous, home and
     * restartTimeoutService clear it.
     */
    private boolean checkPage;

    private boolean isMultipleSurvey;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The immersive sticky flag brings the navigation bar back only for a short time after an
        // edge swipe.
        setContentView(R.layout.activity_survey);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // Tapping empty space closes the soft keyboard and tells the pager, so its pages can react
        // to the keyboard being gone.
        findViewById(R.id.rlRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtils.hideKeyboard(SurveyActivity.this, getCurrentFocus());
                if (viewPager != null) {
                    viewPager.onKeyboardHidden();
                }
            }
        });

        // The detector sees every touch through dispatchTouchEvent. The XGestureListener turns
        // gestures into onXGesture, onSwipeLeft and onSwipeRight on this activity.
        XGestureListener xGestureListener = new XGestureListener(this);
        gestureDetectorCompat = new GestureDetectorCompat(this, xGestureListener);

        viewPager = findViewById(R.id.svpQuestions);

        timerView = findViewById(R.id.timerView);
        tvSurveyName = findViewById(R.id.tvSurveyName);

        viewPager.setCallback(this);
        background = findViewById(R.id.rlBackground);
        logo = findViewById(R.id.ivLogo);
        ivBackground = findViewById(R.id.ivBackground);
        workingSpace = findViewById(R.id.llWorkingSpace);
        btReload = findViewById(R.id.btReload);

        // Screen size in pixels, taken once. The logo, working space and background geometry are
        // percentages of these two values.
        final int[] dimens = SystemUtils.getScreenSize(this);
        width = dimens[0];
        height = dimens[1];

        clMenuSetItems = findViewById(R.id.clMenuSetItems);
        btnMenuSetItem1 = findViewById(R.id.btnMenuSetItem1);
        btnMenuSetItem2 = findViewById(R.id.btnMenuSetItem2);
        btnMenuSetItem3 = findViewById(R.id.btnMenuSetItem3);
        btnMenuSetItem4 = findViewById(R.id.btnMenuSetItem4);
        viewMenuSetItem1 = findViewById(R.id.viewMenuSetItem1);
        viewMenuSetItem2 = findViewById(R.id.viewMenuSetItem2);
        viewMenuSetItem3 = findViewById(R.id.viewMenuSetItem3);
        viewMenuSetItem4 = findViewById(R.id.viewMenuSetItem4);
        viewFix = findViewById(R.id.view);

        repo = new Repo();
        // getLocalContentProvider returns the provider object only when it runs in this process.
        // saveTask, savePromptAnswer and readPromptAnswer call it directly, without going through
        // the content resolver.
        contentProvider = (SurveyDBContentProvider) getContentResolver()
                .acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY).getLocalContentProvider();

        clTimer = findViewById(R.id.clTimer);

        // A fresh start reads everything from the Intent. After recreation, the else branch
        // restores every field from the Bundle instead of rebuilding it.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // A new GUID for each run. It becomes the GUID of a new response, goes to the
            // notification task, and is the name fragment that deletePhotos uses to find this
            // run's files.
            surveyGUID = StringUtils.randomGUID();
            survey = SurveyActivityIntent.getSurvey(intent);
            serialNo = SurveyActivityIntent.getSerialNo(intent);
            surveyMode = SurveyActivityIntent.getSurveyMode(intent);
            socialMedia = SurveyActivityIntent.getSocialMedia(intent);
            allLanguages = SurveyActivityIntent.getLanguages(intent);
            isMultipleSurvey = SurveyActivityIntent.isMultipleSurvey(intent);
            billDetails = SurveyActivityIntent.getBillDetails(intent);
            configuration = SurveyActivityIntent.getConfiguration(intent);
            if (surveyMode == SurveyMode.KIOSK_MODE) {
                // The stored preference is an index, and KioskModeTimeout turns it into
                // milliseconds for the timeout service.
                int kioskModeTimeout = SharedPrefsUtils.readKioskModeTimeout(this);
                timeoutInMilis = KioskModeTimeout.getTimeInMilisByIndex(kioskModeTimeout);
            }

            // Needs survey and serialNo already set, since it copies the survey id and name and
            // reads the account GUID only when a serial number exists.
            rememberAdditionalInfo();

            // Only the languages that this survey supports are kept.
            languages = allLanguages.getLanguagesBySurveyLanguages(survey.getSurveyLanguages());

            responseObject = SurveyActivityIntent.getResponseObject(intent);
            taskId = SurveyActivityIntent.getTaskId(intent);
            estimatedTimeInMinutes = SurveyActivityIntent.getEstimatedTimeInMinutes(intent);
            validationTables = SurveyActivityIntent.getValidationTables(intent);
            promptEmptyOnOpen = SurveyActivityIntent.getPromptEmptyOnOpen(intent);

            if (this.isMultipleSurvey) {     // keep only the passed prompt answers whose questions exist in this survey
                List<ResponseItem> restored = SurveyActivityIntent.getPromptResponseItems(intent);
                List<ResponseItem> pasedOnItems = new ArrayList<>();
                if (restored != null) {
                    for (ResponseItem responseItem : restored) {
                        SurveyQuestion surveyQuestionById = survey.getSurveyQuestionById(responseItem.getSurveyQuestionId());
                        if (surveyQuestionById != null) {
                            pasedOnItems.add(responseItem);
                        }
                    }
                }
                this.promptResponseItems = pasedOnItems;
            } else {
                // In the single-survey case the list is used as given and may be null.
                // saveResponseObject and readExtraPromptResponses both handle null.
                this.promptResponseItems = SurveyActivityIntent.getPromptResponseItems(intent);
            }

            this.tagValidationCollection = SurveyActivityIntent.getTagValidationCollection(intent);

            try {
                // createSectionVOs throws when a section refers to a question the survey lacks.
                // The early return after finishSurvey matters, because all later steps read
                // sections.
                sections = this.survey.createSectionVOs();

                if (SurveyActivityIntent.isShowPrompt(intent)) {
                    // The start prompt becomes page 0, which moves every survey section one index
                    // up for results and run times alike.
                    Section section = this.survey.createPromptSection(true, false, null);
                    if (section != null) {
                        this.sections.add(0, section);
                    }
                }
            } catch (final QuestionNotFoundException qnfe) {
                Log.e(TAG, qnfe.getMessage(), qnfe);

                setResult(MALFORMED_SURVEY_STRUCTURE_CODE);
                finishSurvey(false, null, null);
                return;
            }

            // Answer order is shuffled only on a fresh start. Restored sections keep the order
            // they were saved with, so a rotation does not reshuffle the choices on screen.
            if (Utils.isNotEmpty(this.sections)) {
                for (int i = 0, n = this.sections.size(); i < n; i++) {
                    Section section = this.sections.get(i);
                    section.randomizeAnswers();
                }
            }

            if (this.responseObject == null) {
                // With no continued response, the language with id 2 is preferred and otherwise
                // the first supported one is taken. An empty languages list makes get(0) throw.
                Language pl = Languages.getLanguageByLanguageId(languages, 2L);
                if (pl != null) {
                    setSelectedLanguageId(pl.getId());
                } else {
                    setSelectedLanguageId(languages.get(0).getId());
                }
            } else {
                // Continuing a saved response restores its language, rebuilds the answers per
                // section index, and restores the pager's page history before the adapter is
                // created.
                setSelectedLanguageId(responseObject.getLanguageId());
                final SparseArray<List<ResponseItem>> results = createSavedResults();
                viewPager.setResults(results);
                viewPager.setPagesHistory(responseObject.getPagesHistoryList());
                final AsyncChangeAuditStatus async = new AsyncChangeAuditStatus(this);
                async.execute();
            }

            trainingMode = SharedPrefsUtils.readTrainingMode(this);
            // Both prompt sections are built on each fresh start. The end prompt may be null,
            // which onEndReached checks.
            promptStartSection = survey.createPromptSection(true, false, null);
            promptEndSection = survey.createPromptSection(false, true, null);

            isBackOnFirstPageEnabled = SurveyActivityIntent.isBackOnFirstPageEnabled(intent);

            // Start date in server time, read through the repository's offset for the current
            // location. When no offset is found, the device time is used as it is.
            final long currentGuidLocationDbId = repo.getCurrentGuidLocationDbId(this);
            this.delta = repo.getDelta(currentGuidLocationDbId);
            this.startDate = new Date(DateUtils.getCurrentTime(delta != null ? delta : 0L));
        } else {
            // The survey and serial number go first, because rememberAdditionalInfo reads them.
            this.survey = savedInstanceState.getParcelable(KEY_SIS_SURVEY);
            serialNo = savedInstanceState.getString(KEY_SIS_SERIAL_NO);
            rememberAdditionalInfo();
            // -1 marks a status that was not saved, since onSaveInstanceState writes it only when
            // it is non-null.
            int status = savedInstanceState.getInt(KEY_SIS_STATUS, -1);
            if (status != -1) {
                this.status = status;
            }
            surveyMode = savedInstanceState.getInt(KEY_SIS_SURVEY_MODE);
            timeoutInMilis = savedInstanceState.getLong(KEY_SIS_TIMEOUT);
            completed = savedInstanceState.getBoolean(KEY_SIS_COMPLETED);
            surveyGUID = savedInstanceState.getString(KEY_SIS_SURVEY_GUID);
            startDate = new Date(savedInstanceState.getLong(KEY_SIS_START_DATE));
            socialMedia = savedInstanceState.getParcelable(KEY_SIS_SOCIAL_MEDIA);
            sectionIndexRestored = savedInstanceState.getBoolean(KEY_SIS_SECTION_INDEX_RESTORED);
            currentSectionIndex = savedInstanceState.getInt(KEY_SIS_CURRENT_INDEX);
            surveysChanged = savedInstanceState.getBoolean(KEY_SIS_SURVEYS_CHANGED);
            orientationSet = savedInstanceState.getBoolean(KEY_SIS_ORIENTATION_SET);
            // languages must be restored before setSelectedLanguageId below, which looks the id up
            // in this list and in the survey's languages.
            languages = savedInstanceState.getParcelableArrayList(KEY_SIS_LANGUAGES);
            onRealEndReached = savedInstanceState.getBoolean(KEY_SIS_REAL_END_REACHED);
            statisticsChanged = savedInstanceState.getBoolean(KEY_SIS_STATISTICS_CHANGED);
            startSectionShown = savedInstanceState.getBoolean(KEY_SIS_START_SECTION_SHOWN);
            validationTables = savedInstanceState.getParcelable(KEY_SIS_VALIDATION_TABLES);
            setSelectedLanguageId(savedInstanceState.getInt(KEY_SIS_SELECTED_LANGUAGE_ID));
            promptActivityShown = savedInstanceState.getBoolean(KEY_SIS_PROMPT_ACTIVITY_SHOWN);
            configuration = savedInstanceState.getParcelable(KEY_SIS_CONFIGURATION);
            tagValidationCollection = savedInstanceState.getParcelable(KEY_SIS_TAG_VALIDATION_COLLECTION);

            // The run times are rebuilt from the two parallel arrays. For example, keys {0,2} with
            // values {3e9,5e8} give three seconds banked on page 0 and half a second on page 2.
            int[] keys = savedInstanceState.getIntArray(KEY_SIS_RUN_TIME_KEYS);
            long[] values = savedInstanceState.getLongArray(KEY_SIS_RUN_TIME_VALUES);
            if ((keys != null) && (values != null)) {
                sectionsRunTimes = new SparseArray<>(keys.length);

                for (int i = 0, n = keys.length; i < n; i++) {
                    sectionsRunTimes.put(keys[i], values[i]);
                }
            }

            this.sections = savedInstanceState.getParcelableArrayList(KEY_SIS_SECTION_VOS);
            this.promptResponseItems = savedInstanceState.getParcelableArrayList(KEY_SIS_PROMPT_RESPONSE_ITEMS);
            trainingMode = savedInstanceState.getBoolean(KEY_SIS_TRAINING_MODE);
            promptStartSection = savedInstanceState.getParcelable(KEY_SIS_PROMPT_START_SECTION);
            promptEndSection = savedInstanceState.getParcelable(KEY_SIS_PROMPT_END_SECTION);
            this.responseObject = savedInstanceState.getParcelable(KEY_SIS_RESPONSE_OBJECT);
            billDetails = Parcels.unwrap(savedInstanceState.getParcelable(KEY_SIS_BILL_DETAILS));
            isBackOnFirstPageEnabled = savedInstanceState.getInt(KEY_SIS_IS_BACK_ON_FIRST_PAGE_ENABLED);
            isMultipleSurvey = savedInstanceState.getBoolean(KEY_IS_MULTIPLE_SURVEY);
            allLanguages = savedInstanceState.getParcelable(KEY_SIS_ALL_LANGUAGES);
            promptEmptyOnOpen = savedInstanceState.getInt(KEY_SIS_PROMPT_EMPTY_ON_OPEN);

            final long currentGuidLocationDbId = repo.getCurrentGuidLocationDbId(this);
            this.delta = repo.getDelta(currentGuidLocationDbId);

            taskId = savedInstanceState.getLong(KEY_SIS_TASK_ID);
            // -1 marks an estimate that was not saved, so the field stays null.
            int estimatedTimeInMinutes = savedInstanceState.getInt(KEY_SIS_ESTIMATED_TIME_IN_MINUTES, -1);
            if (estimatedTimeInMinutes != -1) {
                this.estimatedTimeInMinutes = estimatedTimeInMinutes;
            }
        }

        // Covers both branches. From here on delta is never null, so DateUtils.getCurrentTime can
        // take it unboxed.
        if (this.delta == null) {
            Log.e(TAG, "couldn't read delta!");
            this.delta = 0L;
        }

        // The status bar gets the survey top bar colour with dark icons.
        getWindow().setStatusBarColor(getResources().getColor(R.color.survey_top_bar));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The pager receives the same time offset that is used for the response dates.
        viewPager.setDeltaTime(delta);

        // Only draft surveys show the reload button, whose handler is btReloadOnClick.
        if (survey.isDraft()) {
            btReload.setVisibility(View.VISIBLE);
        }

        // The style for the current orientation. Logo, background, working space, timer and name
        // styling all read this field.
        activeStyle = Orientation.getSurveyStyle(this, survey.getSurveyStyles());
        // A false result means an orientation was just requested that differs from the current
        // one. The pager and styles are then not set up on this pass, and the flag saved in the
        // Bundle keeps the request from being made again.
        final boolean orientationSet = setOrientation();

        if (orientationSet) {
            // Swiping between pages is turned off. Pages change through the buttons and the swipe
            // callbacks, which first ask whether the matching button is visible.
            viewPager.setSwipeEnabled(false);
            // The adapter gets the full screen width but only the height of the working area, so
            // pages are sized to the styled area.
            final int[] workingSpaceDimens = getWorkingSpaceDimens();
            viewPager.setAdapter(new SurveyPagerAdapter(getSupportFragmentManager(), this.sections, viewPager, selectedLanguage,
                    tagValidationCollection, survey.getSurveyStyles(), languages,
                    this.width, workingSpaceDimens[1], survey.getSurveyQuestionGroups(),
                    socialMedia, responseObject, survey.getShowHomeBtn(), selectedSurveyLanguage,
                    validationTables, isMultipleSurvey, survey.getAuditMaxAllowedCriticalFails(),
                    taskId, configuration, survey.getId()));
            viewPager.setAnimationEnabled(false);

            // An asynchronous save that was still running when the previous instance went away is
            // handed over here. Its callback was cleared in onRetainCustomNonConfigurationInstance
            // and is pointed at this instance now.
            final Object lastCustomNonConfigurationInstance = getLastCustomNonConfigurationInstance();

            if (lastCustomNonConfigurationInstance != null) {
                final SurveyActivityState inState = (SurveyActivityState) lastCustomNonConfigurationInstance;
                if (inState.hasAsyncSaveResponseObject()) {
                    asyncSaveResponseObject = inState.getAsyncSaveResponseObject();
                    asyncSaveResponseObject.setCallback(this);
                }
            }

            // The order matters: styles first, then the first page change, which relies on the
            // adapter being set, then the timer, which reads the working-space size derived from
            // the active style.
            setStyles();
            fireFirstOnPageChange();
            initTimer();
            showMenuSetItem(currentSectionIndex);

            initSurveyName(null);
        }
        // This call runs whether or not the pager was set up. It needs a section at
        // currentSectionIndex.
        showMenuSetItem(currentSectionIndex);
    }


    /**
     * Shows or removes all four buttons and their underline views together. The slot code in
     * showMenuSetItem then hides unused slots with INVISIBLE, which keeps their space.
     */
    private void changeMenuSetItemVisibility(boolean visibility) {
        if (visibility) {
            btnMenuSetItem1.setVisibility(View.VISIBLE);
            btnMenuSetItem2.setVisibility(View.VISIBLE);
            btnMenuSetItem3.setVisibility(View.VISIBLE);
            btnMenuSetItem4.setVisibility(View.VISIBLE);
            viewMenuSetItem1.setVisibility(View.VISIBLE);
            viewMenuSetItem2.setVisibility(View.VISIBLE);
            viewMenuSetItem3.setVisibility(View.VISIBLE);
            viewMenuSetItem4.setVisibility(View.VISIBLE);
        } else {
            btnMenuSetItem1.setVisibility(View.GONE);
            btnMenuSetItem2.setVisibility(View.GONE);
            btnMenuSetItem3.setVisibility(View.GONE);
            btnMenuSetItem4.setVisibility(View.GONE);
            viewMenuSetItem1.setVisibility(View.GONE);
            viewMenuSetItem2.setVisibility(View.GONE);
            viewMenuSetItem3.setVisibility(View.GONE);
            viewMenuSetItem4.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the top menu whose menu set id matches the current section, with only the visible
     * items in the selected language, and wires each slot to its item. Passing an index past the
     * end of sections throws.
     */
    private void showMenuSetItem(int currentSection) {
        clMenuSetItems.setVisibility(View.GONE);
        changeMenuSetItemVisibility(false);

        Long menuSetId = this.sections.get(currentSection).getMenuSetId();
        ArrayList<MenuSetItems> menuSetItems = new ArrayList<>();
        ArrayList<MenuSetItems> menuSetItemsNew = new ArrayList<>();

        if (survey != null) {
            if (survey.getMenuSetItemCollection() != null && survey.getMenuSetItemCollection().size() > 0) {
                clMenuSetItems.setVisibility(View.VISIBLE);
                changeMenuSetItemVisibility(true);

                // The first entry matching the section's menu set shows the container. Without a
                // match, the last entry of the collection hides it.
                for (MenuSetItemCollection m : survey.getMenuSetItemCollection()) {
                    // Compared as long values. A section without a menu set never matches, so the
                    // loop ends with the container hidden.
                    if (menuSetId != null && m.getMenuSetId() == menuSetId.longValue()) {
                        clMenuSetItems.setVisibility(View.VISIBLE);
                        changeMenuSetItemVisibility(true);
                        for (MenuSetItems me : m.getMenuSetItems()) {
                            // Items are filtered by language at display time, so a change of
                            // language takes effect on the next page change.
                            if (me.getLanguageId() == selectedLanguageId && me.getVisible())
                                menuSetItems.add(me);
                        }
                        break;
                    } else {
                        clMenuSetItems.setVisibility(View.GONE);
                        changeMenuSetItemVisibility(false);
                    }
                }
            } else {
                clMenuSetItems.setVisibility(View.GONE);
                changeMenuSetItemVisibility(false);
            }
        }

        (new Thread(new Runnable() {
            @Override
            public void run() {
                // at most four items are shown
                if (menuSetItems.size() >= 4) {
                    for (int i = 0; i < 4; i++)
                        menuSetItemsNew.add(menuSetItems.get(i));
                } else {
                    menuSetItemsNew.addAll(menuSetItems);
                }

                // Ascending by list order. For example, orders 3 and 1 give the item with order 1
                // in slot one. The difference is cast to int.
                Collections.sort(menuSetItemsNew, new Comparator<MenuSetItems>() {
                    @Override
                    public int compare(MenuSetItems lhs, MenuSetItems rhs) {
                        return (int) (lhs.getListOrder() - rhs.getListOrder());
                    }
                });

                // Slot n shows item n of the sorted list, and onClickTopMenuButton reads the same
                // index, so the order of the list must not change after the listeners are set.
                if (menuSetItemsNew.size() > 0 && menuSetItemsNew.get(0) != null) {
                    btnMenuSetItem1.setVisibility(View.VISIBLE);
                    viewMenuSetItem1.setVisibility(View.VISIBLE);

                    // The logo is loaded only when the item has both a document template and a
                    // logo file. Otherwise the button keeps the image it already had.
                    if (menuSetItemsNew.get(0).getDocumentTemplateId() != null && menuSetItemsNew.get(0).getLogoINFFileId() != null)
                        initLogoToButton(btnMenuSetItem1, menuSetItemsNew.get(0).getLogoINFFileId());
                    btnMenuSetItem1.setOnClickListener(v -> onClickTopMenuButton(btnMenuSetItem1, menuSetItemsNew));
                } else {
                    btnMenuSetItem1.setVisibility(View.INVISIBLE);
                    viewMenuSetItem1.setVisibility(View.INVISIBLE);
                }

                if (menuSetItemsNew.size() > 1 && menuSetItemsNew.get(1) != null) {
                    btnMenuSetItem2.setVisibility(View.VISIBLE);
                    viewMenuSetItem2.setVisibility(View.VISIBLE);

                    if (menuSetItemsNew.get(1).getDocumentTemplateId() != null && menuSetItemsNew.get(1).getLogoINFFileId() != null)
                        initLogoToButton(btnMenuSetItem2, menuSetItemsNew.get(1).getLogoINFFileId());
                    btnMenuSetItem2.setOnClickListener(v -> onClickTopMenuButton(btnMenuSetItem2, menuSetItemsNew));
                } else {
                    btnMenuSetItem2.setVisibility(View.INVISIBLE);
                    viewMenuSetItem2.setVisibility(View.INVISIBLE);
                }

                if (menuSetItemsNew.size() > 2 && menuSetItemsNew.get(2) != null) {
                    btnMenuSetItem3.setVisibility(View.VISIBLE);
                    viewMenuSetItem3.setVisibility(View.VISIBLE);

                    if (menuSetItemsNew.get(2).getDocumentTemplateId() != null && menuSetItemsNew.get(2).getLogoINFFileId() != null)
                        initLogoToButton(btnMenuSetItem3, menuSetItemsNew.get(2).getLogoINFFileId());
                    btnMenuSetItem3.setOnClickListener(v -> onClickTopMenuButton(btnMenuSetItem3, menuSetItemsNew));
                } else {
                    btnMenuSetItem3.setVisibility(View.INVISIBLE);
                    viewMenuSetItem3.setVisibility(View.INVISIBLE);
                }

                if (menuSetItemsNew.size() > 3 && menuSetItemsNew.get(3) != null) {
                    btnMenuSetItem4.setVisibility(View.VISIBLE);
                    viewMenuSetItem4.setVisibility(View.VISIBLE);

                    if (menuSetItemsNew.get(3).getDocumentTemplateId() != null && menuSetItemsNew.get(3).getLogoINFFileId() != null)
                        initLogoToButton(btnMenuSetItem4, menuSetItemsNew.get(3).getLogoINFFileId());
                    btnMenuSetItem4.setOnClickListener(v -> onClickTopMenuButton(btnMenuSetItem4, menuSetItemsNew));
                } else {
                    btnMenuSetItem4.setVisibility(View.INVISIBLE);
                    viewMenuSetItem4.setVisibility(View.INVISIBLE);
                }
            }
        })).run();
    }

    /**
     * Shows the document preview page for a template in the embedded web view. The query carries
     * the account id, the template id and the selected language id.
     */
    private void openWebView(Long documentTemplateId) {
        viewFix.setVisibility(View.VISIBLE);

        (new Thread(new Runnable() {
            @Override
            public void run() {
                WebSettings webSettings = viewFix.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);

                String documentTemplatePreviewURL = getMainWebUrl() + "/Web/NotLogged/DocumentTemplatePreview.aspx/";
                // For example, account 5, template 12 and language 2 give
                // ?userId=5&docTemplateId=12&languageId=2 after the preview path.
                String params = String.format("?userId=%s&docTemplateId=%s&languageId=%s",
                        SharedPrefsUtils.readAccountId(getApplicationContext()), documentTemplateId, selectedLanguageId);

                String documentTemplatePreviewURLFinal = documentTemplatePreviewURL + params;
                viewFix.loadUrl(documentTemplatePreviewURLFinal);

                // The client is set after the first load has been issued. Links followed later go
                // through shouldOverrideUrlLoading.
                viewFix.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!loadingFinished) {
                            redirect = true;
                        }

                        loadingFinished = false;
                        viewFix.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        Log.e(TAG, "Desc: " + description);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {

                    }

                });
            }
        })).run();
    }

    /**
     * The stored host is mapped back to its key in Config.SERVERS. An unknown host, or a key not
     * listed below, keeps the default address. getWSUrl follows the same rule. The setting
     * "echeckme.server" (as in utils.Config), when given, replaces both hosts.
     */
    private String getMainWebUrl() {
        String mainWebUrl = "https://mainweb.staging.example";
        Object key = Utils.getKeyByValue(Config.SERVERS, SharedPrefsUtils.readHost(this));
        if (key == null) {
            return mainWebUrl;
        }

        String val = Utils.getKeyByValue(Config.SERVERS, SharedPrefsUtils.readHost(this));
        if (val == null) {
            return mainWebUrl;
        }

        switch (val) {
            case "52D6":
                mainWebUrl = "https://mainweb.staging.example";
                break;
            case "7HN1":
                mainWebUrl = "https://mainweb2.staging.example";
                break;
            case "G4U7":
                mainWebUrl = "https://mainweb.service.example";
                break;
        }

        return System.getProperty("echeckme.server", mainWebUrl);
    }

    /**
     * Resolves the web-service address with the same lookup as getMainWebUrl. The file-download
     * handler used for the menu button logos sits under it.
     */
    private String getWSUrl() {
        String WSUrl = "https://wstest.service.example";
        Object key = Utils.getKeyByValue(Config.SERVERS, SharedPrefsUtils.readHost(getApplicationContext()));

        if (key == null) {
            return WSUrl;
        }

        String val = Utils.getKeyByValue(Config.SERVERS, SharedPrefsUtils.readHost(getApplicationContext()));
        if (val == null) {
            return WSUrl;
        }

        switch (val) {
            case "52D6":
                WSUrl = "https://wstest.service.example";
                break;
            case "7HN1":
                WSUrl = "https://ws2.staging.example";
                break;
            case "G4U7":
                WSUrl = "https://ws.partner.example";
                break;
        }

        return System.getProperty("echeckme.server", WSUrl);
    }

    /**
     * The logo is fetched as a bitmap from the web service's file-download handler by file id,
     * capped at a 1280 resolution and fitted into the button. The placeholder is shown until the
     * image arrives.
     */
    private void initLogoToButton(ImageButton button, Long id) {
        Glide
                .with(this)
                .asBitmap()
                .load(getWSUrl() + "/FileDownload.ashx?id=" + id + "&maxResolution=1280")
                .fitCenter()
                .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_no_preview))
                .into(button);
    }

    /**
     * Closes any open document: the web view is blanked and hidden, all four toggles are cleared,
     * and buttons and underlines go back to their default colours. onResume calls it too, so a
     * document never stays open across a pause.
     */
    private void unclickBtnMenu() {
        viewFix.loadUrl("about:blank");
        viewFix.setVisibility(View.GONE);

        isBtnMenu1Clicked = false;
        btnMenuSetItem1.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);

        isBtnMenu2Clicked = false;
        btnMenuSetItem2.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);

        isBtnMenu3Clicked = false;
        btnMenuSetItem3.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);

        isBtnMenu4Clicked = false;
        btnMenuSetItem4.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);

        viewMenuSetItem1.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
        viewMenuSetItem2.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
        viewMenuSetItem3.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
        viewMenuSetItem4.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
    }

    /**
     * Clicking the active button closes its document. Clicking another one resets all buttons,
     * opens that item and tints the button. The flip after each branch then marks it active,
     * because unclickBtnMenu had just set it to false. For example, with button 1 open, clicking 2
     * closes 1, opens 2 and leaves only isBtnMenu2Clicked true.
     */
    private void onClickTopMenuButton(ImageButton v, ArrayList<MenuSetItems> menuSetItems) {
        if (v == btnMenuSetItem1) {
            if (isBtnMenu1Clicked) {
                viewFix.loadUrl("about:blank");
                viewFix.setVisibility(View.GONE);
                btnMenuSetItem1.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem1.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
            } else {
                unclickBtnMenu();
                // Button n opens item n-1 of the list it was wired with in showMenuSetItem.
                openFileByDocumentTemplateId(menuSetItems.get(0).getDocumentTemplateId(), menuSetItems.get(0).getDocumentTemplateContentType(), menuSetItems.get(0).getFileCategoryId());
                btnMenuSetItem1.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_active), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem1.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_active));
            }
            isBtnMenu1Clicked = !isBtnMenu1Clicked;
        } else if (v == btnMenuSetItem2) {
            if (isBtnMenu2Clicked) {
                viewFix.loadUrl("about:blank");
                viewFix.setVisibility(View.GONE);
                btnMenuSetItem2.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem2.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
            } else {
                unclickBtnMenu();
                openFileByDocumentTemplateId(menuSetItems.get(1).getDocumentTemplateId(), menuSetItems.get(1).getDocumentTemplateContentType(), menuSetItems.get(1).getFileCategoryId());
                btnMenuSetItem2.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_active), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem2.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_active));
            }
            isBtnMenu2Clicked = !isBtnMenu2Clicked;
        } else if (v == btnMenuSetItem3) {
            if (isBtnMenu3Clicked) {
                viewFix.loadUrl("about:blank");
                viewFix.setVisibility(View.GONE);
                btnMenuSetItem3.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem3.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
            } else {
                unclickBtnMenu();
                openFileByDocumentTemplateId(menuSetItems.get(2).getDocumentTemplateId(), menuSetItems.get(2).getDocumentTemplateContentType(), menuSetItems.get(2).getFileCategoryId());
                btnMenuSetItem3.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_active), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem3.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_active));
            }
            isBtnMenu3Clicked = !isBtnMenu3Clicked;
        } else if (v == btnMenuSetItem4) {
            if (isBtnMenu4Clicked) {
                viewFix.loadUrl("about:blank");
                viewFix.setVisibility(View.GONE);
                btnMenuSetItem4.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_default), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem4.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_view_default));
            } else {
                unclickBtnMenu();
                openFileByDocumentTemplateId(menuSetItems.get(3).getDocumentTemplateId(), menuSetItems.get(3).getDocumentTemplateContentType(), menuSetItems.get(3).getFileCategoryId());
                btnMenuSetItem4.setColorFilter(ContextCompat.getColor(this, R.color.survey_top_menu_active), PorterDuff.Mode.SRC_ATOP);
                viewMenuSetItem4.setBackgroundColor(ContextCompat.getColor(this, R.color.survey_top_menu_active));
            }
            isBtnMenu4Clicked = !isBtnMenu4Clicked;
        }
    }

    /**
     * Content types 1 and 3 open the preview page in the web view, 2 opens the template as a file,
     * and any other value does nothing. The id is stored first, because openFile builds its URL
     * from the field.
     */
    private void openFileByDocumentTemplateId(Long documentTemplateId, int documentTemplateContentType, String fileCategoryId) {
        this.documentTemplateId = documentTemplateId;
        switch (documentTemplateContentType) {
            case 1:
                openWebView(documentTemplateId);
                break;
            case 2:
                String filename = getFilename(documentTemplateId);
                openFile(filename);
                break;
            case 3:
                openWebView(documentTemplateId);
                break;
        }
    }

    private void openFaq(Integer infid) {
        if (infid != null && infid > 0) {
            Integer fileCategoryExternalId = 5;
        }
    }

    /**
     * A file already on the device is opened locally, or through EprintMeActivity when the
     * print-service preference equals the second entry of print_service_values. A missing file
     * starts a download, which opens it the same way once it arrives.
     */
    private void openFile(String filename) {
        fragmentActivity = this;
        File search = FileUtils.searchFile(filename, this);
        if (search != null) {
            String documentTemplatePreviewURL = getMainWebUrl() + "/Web/NotLogged/DocumentTemplatePreview.aspx/";
            String params = String.format("?userId=%s&docTemplateId=%s&languageId=%s",
                    SharedPrefsUtils.readAccountId(getApplicationContext()), documentTemplateId, selectedLanguageId);
            String documentTemplatePreviewURLFinal = documentTemplatePreviewURL + params;

            String ps = SharedPrefsUtils.readPrintService(this);

            if (ps == null) {
                FileUtils.openFile(fragmentActivity, filename, true, this);
            } else {
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.print_service_values));
                if (ps.equals(list.get(1))) {   //eprintme
                    EprintMeActivity eprintMeActivity = new EprintMeActivity();
                    eprintMeActivity.open(this, search.getName(), documentTemplatePreviewURLFinal, PrintType.MANUALS_PRINT);
                } else {
                    FileUtils.openFile(fragmentActivity, filename, true, this);
                }
            }
        } else {
            downloadFile(documentTemplateId);
        }
    }

    /**
     * Returns -1 right after asking for the storage permission, and nothing is retried here.
     * Otherwise it returns 1 at once while the download goes on in the background. The id passes
     * through Integer.valueOf, so an id above Integer.MAX_VALUE throws NumberFormatException.
     */
    private long downloadFile(Long docTemplateId) {
        String docTemplateIdString = docTemplateId.toString();
        String filename = FileUtils.getFilename(Integer.valueOf(docTemplateIdString), null);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return -1;
        } else {
            ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_title);

            String documentTemplatePreviewURL = getMainWebUrl() + "/Web/NotLogged/DocumentTemplatePreview.aspx/";
            String params = String.format("?userId=%s&docTemplateId=%s&languageId=%s",
                    SharedPrefsUtils.readAccountId(getApplicationContext()), docTemplateId, selectedLanguageId);

            String documentTemplatePreviewURLFinal = documentTemplatePreviewURL + params;

            ExternalStorageManager externalStorageManager = new ExternalStorageManager(this, new FileDownloadService());
            CompositeDisposable disposable = new CompositeDisposable();
            // The download runs on the IO scheduler and its result comes back on the main thread.
            // doFinally hides the progress dialog after success and after failure alike.
            disposable.add(externalStorageManager.downloadFileWithExtension(filename, documentTemplatePreviewURLFinal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> ProgressDialog.hide(getSupportFragmentManager()))
                    .subscribe((file) -> {
                        String ps = SharedPrefsUtils.readPrintService(this);
                        if (ps == null) {
                            FileUtils.openFile(fragmentActivity, file.getName(), false, getApplicationContext());
                        } else {
                            List<String> list = Arrays.asList(getResources().getStringArray(R.array.print_service_values));
                            if (ps.equals(list.get(1))) {   //eprintme
                                EprintMeActivity eprintMeActivity = new EprintMeActivity();
                                eprintMeActivity.open(this, getFilename(docTemplateId), documentTemplatePreviewURLFinal, PrintType.MANUALS_PRINT);
                            } else {
                                FileUtils.openFile(fragmentActivity, file.getName(), false, getApplicationContext());
                            }
                        }
                    }, throwable -> Log.e(TAG, throwable.getMessage(), throwable)));
        }
        return 1;
    }

    /**
     * For a task run the title is the survey name, with the given name in brackets when there is
     * one, plus the survey id. For example, a given name "B" gives "A (B)" for a survey named "A".
     * Without a task, the title shows only when the timer is shown and the survey has a name and a
     * non-zero id.
     */
    public void initSurveyName(String name) {
        if (taskId > 0) {
            String nooo = name;
            if (name == null)
                nooo = survey.getName();
            else
                nooo = survey.getName() + " (" + name + ")";
            tvSurveyName.setText(String.format(getString(R.string.survey_name), nooo, survey.getId() + ""));
            setSurveyNameTextStyle();
            tvSurveyName.setVisibility(View.VISIBLE);
        } else if (survey.isShowTimer()) {
            if (survey != null && survey.getName() != null && survey.getId() != 0) {
                tvSurveyName.setText(String.format(getString(R.string.survey_name), survey.getName(), survey.getId() + ""));
                setSurveyNameTextStyle();
                tvSurveyName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The section style takes precedence over the question style, both for the size, which is
     * scaled to the working-area height, and for the colour.
     */
    private void setSurveyNameTextStyle() {
        if (activeStyle != null && activeStyle.getStyleSection() != null) {
            ViewUtils.setTextSize(tvSurveyName, activeStyle.getStyleSection().getFontSizeP(), getWorkingSpaceDimens()[1]);
            if (activeStyle.getStyleSection().hasTextColor()) {
                tvSurveyName.setTextColor(Color.parseColor(StringUtils.getProperHexColor(activeStyle.getStyleSection().getTextColor())));
            }
        } else if (activeStyle != null && activeStyle.getStyleQuestion() != null) {
            ViewUtils.setTextSize(tvSurveyName, activeStyle.getStyleQuestion().getQuestionFontSizeP(), getWorkingSpaceDimens()[1]);
            if (activeStyle.getStyleQuestion().getQuestionFontColor() != null)
                tvSurveyName.setTextColor(Color.parseColor(StringUtils.getProperHexColor(activeStyle.getStyleQuestion().getQuestionFontColor())));
        }
    }

    /**
     * Shows the timer when the survey asks for one. The elapsed time is seeded from the continued
     * response: its stored duration, or else the time since its start date, plus the time since it
     * was paused. For example, 90 stored seconds and a pause 10 seconds ago give 100,000 ms.
     * Without a timer, the bar is hidden and gets a bottom margin of 100.
     */
    private void initTimer() {
        ConstraintLayout.MarginLayoutParams params = (ConstraintLayout.MarginLayoutParams) clTimer.getLayoutParams();

        if (survey.isShowTimer()) {
            params.bottomMargin = 0;
            clTimer.setVisibility(View.VISIBLE);

            long elapsedMs = 0;
            if (responseObject != null && responseObject.getDurationInSeconds() != null) {
                elapsedMs = responseObject.getDurationInSeconds() * 1000;
            } else if (responseObject != null && responseObject.getDate() != null) {
                Date d = new Date(DateUtils.getCurrentTime(delta));
                elapsedMs = d.getTime() - responseObject.getDate().getTime();
            }

            if (responseObject != null && responseObject.getPauseDate() != null) {
                Date d = new Date(DateUtils.getCurrentTime(delta));
                elapsedMs = elapsedMs + (d.getTime() - responseObject.getPauseDate().getTime());
            }
            timerView.setElapsedMs(elapsedMs);

            if (taskId > 0 && estimatedTimeInMinutes != null) {
                // Minutes to milliseconds: an estimate of 15 gives 900,000 ms.
                timerView.setEstimatedTime(estimatedTimeInMinutes * 60 * 1000);
            }

            if (activeStyle != null && activeStyle.getStyleSection() != null) {
                ViewUtils.setTextSize(timerView, activeStyle.getStyleSection().getFontSizeP(), getWorkingSpaceDimens()[1]);
                if (activeStyle.getStyleSection().hasTextColor()) {
                    timerView.setDefaultColor(Color.parseColor(StringUtils.getProperHexColor(activeStyle.getStyleSection().getTextColor())));
                }
            } else if (activeStyle != null && activeStyle.getStyleQuestion() != null) {
                ViewUtils.setTextSize(timerView, activeStyle.getStyleQuestion().getQuestionFontSizeP(), getWorkingSpaceDimens()[1]);
                if (activeStyle.getStyleQuestion().getQuestionFontColor() != null)
                    timerView.setDefaultColor(Color.parseColor(StringUtils.getProperHexColor(activeStyle.getStyleQuestion().getQuestionFontColor())));
            }

            // The error colour is applied only when a style has been resolved.
            if (activeStyle != null && activeStyle.getErrorFontColor() != null)
                timerView.setErrorColor(Color.parseColor(activeStyle.getErrorFontColor()));

            timerView.start();
            timerView.setVisibility(View.VISIBLE);
        } else {
            params.bottomMargin = 100;

            clTimer.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Rebuilds the answers per section index from a continued response by asking it for the items
     * of each question on that page. Sections without questions get an empty list. Keys are
     * positions in sections, so the list must be in its final order, with any prompt page already
     * prepended.
     */
    private SparseArray<List<ResponseItem>> createSavedResults() {
        if (!Utils.isNotEmpty(this.sections) || (this.responseObject == null)) {
            return new SparseArray<>();
        }

        final int sectionsCount = this.sections.size();
        final SparseArray<List<ResponseItem>> results = new SparseArray<>();

        for (int i = 0; i < sectionsCount; i++) {
            final List<SurveyQuestion> surveyQuestions = this.sections.get(i).getSurveyQuestions();

            List<ResponseItem> questionResponseItems;

            if (Utils.isNotEmpty(surveyQuestions)) {
                final int questionsCount = surveyQuestions.size();
                questionResponseItems = new ArrayList<>(questionsCount);

                for (int j = 0; j < questionsCount; j++) {
                    final SurveyQuestion surveyQuestion = surveyQuestions.get(j);
                    questionResponseItems.addAll(this.responseObject.getResponseItemsForQuestionId(surveyQuestion.getId()));
                }
            } else {
                questionResponseItems = Collections.emptyList();
            }

            results.put(i, questionResponseItems);
        }

        return results;
    }

    /**
     * For example, template 42 gives "echeckme_document_42".
     */
    public String getFilename(Long documentTemplateId) {
        return "echeckme_document_" + Long.toString(documentTemplateId) ;
    }

    /**
     * Removes the files whose names contain this run's GUID. This happens only for a normal ending
     * of a draft or training run that was not partially completed, so partial results keep their
     * files.
     */
    private void deletePhotos(boolean normally) {
        if (!partiallyCompleted && normally) {
            if ((survey != null && survey.isDraft()) || trainingMode) {
                FileUtils.deleteFilesContainingName(this, surveyGUID);
            }
        }
    }

    /**
     * Runs only on page 0. A continued response jumps once to its last section and sets checkPage.
     * Otherwise a page change from -1 is simulated, which starts the timing and skips the logo and
     * background that setStyles has just applied.
     */
    private void fireFirstOnPageChange() {
        if (currentSectionIndex == 0) {
            if ((responseObject != null) && !sectionIndexRestored) {
                viewPager.setCurrentItem(responseObject.getLastSectionIndex());
                ((SurveyPagerAdapter) viewPager.getAdapter()).onPageChanged(responseObject.getLastSectionIndex());
                sectionIndexRestored = true;
                checkPage = true;
            } else {
                onPageChange(-1, viewPager.getCurrentItem(), sections.get(0).canGoNext());
            }
        }
    }

    private void rememberAdditionalInfo() {
        if (survey != null) {
            SURVEY_ID = survey.getId();
            SURVEY_NAME = survey.getName();
        }

        if (!TextUtils.isEmpty(serialNo)) {
            USER_GUID = SharedPrefsUtils.readGuid(this);
        }
    }

    private SurveyStyle activeStyle;

    /**
     * Without a working-space style, the full screen is the working area.
     */
    public int[] getWorkingSpaceDimens() {
        if (survey.hasStyles() && (activeStyle != null) && activeStyle.hasStyleWorkingSpace()) {
            return activeStyle.getWorkingSpaceDimens(width, height);
        } else {
            return new int[]{width, height};
        }
    }

    /**
     * Returns whether the id changed, so callers refresh the pager only on a real change. For
     * example, with 2 selected, asking for 2 returns false and leaves everything as it is. A
     * change also updates the survey texts for that language and the keyboard language.
     */
    private boolean setSelectedLanguageId(final int languageId) {
        if (selectedLanguageId != languageId) {
            selectedLanguageId = languageId;
            selectedLanguage = Languages.getLanguageByLanguageId(languages, languageId);
            selectedSurveyLanguage = SurveyLanguage.getSurveyLanguageByLanguageId(survey.getSurveyLanguages(), selectedLanguageId);
            setSelectedLanguageToKeyboard();
            return true;
        } else {
            return false;
        }
    }

    private SurveyLanguage selectedSurveyLanguage;

    /**
     * Sends the language abbreviation to the keyboard. onPause sends null and onResume sends the
     * selection again, so the hint holds only while the survey is in front.
     */
    private void setSelectedLanguageToKeyboard() {
        if ((selectedLanguage != null) && selectedLanguage.hasAbbreviation()) {
            Utils.sendLanguageBroadcast(selectedLanguage.getAbbreviation(), this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Utils.sendLanguageBroadcast(null, this);
    }

    /**
     * Working space, logo and background for the current page, then the progress bar. A survey
     * that has styles but no style for this orientation is only logged.
     */
    private void setStyles() {
        if (survey.hasStyles()) {
            if (activeStyle != null) {
                if (activeStyle.hasStyleWorkingSpace()) {
                    setStyleWorkingSpace(activeStyle);
                }

                final int sectionIndex = viewPager.getCurrentItem();
                setStyleLogo(sectionIndex);
                setStyleBackground(sectionIndex);

                if (activeStyle.hasStyleProgressBar()) {
                    setStyleProgressBar(activeStyle);
                }
            } else {
                Log.e(TAG, "style == null, styles size: " + survey.getSurveyStyles().size());
            }
        }
    }

    /**
     * The progress bar sits in a frame appended to the bottom of the working area. Its maximum is
     * the number of sections, and onPageChange sets newIndex+1. With a working-space style, only
     * the bottom two corners are rounded. Its width is a percentage of the working area: 80
     * percent of 1000 px gives 800.
     */
    private void setStyleProgressBar(final SurveyStyle style) {
        StyleProgressBar styleProgressBar = style.getStyleProgressBar();

        if (styleProgressBar.isVisible()) {
            FrameLayout fl = new FrameLayout(this);
            fl.setBackgroundColor(Color.RED);

            progressBarView = new ProgressBarView(this);
            Integer borderRadius = null;
            Integer transparency = null;

            if (style.hasStyleWorkingSpace()) {
                StyleWorkingSpace styleWorkingSpace = style.getStyleWorkingSpace();
                borderRadius = styleWorkingSpace.getRoundedEdges();
                transparency = styleWorkingSpace.getProperTransparency();
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadii(new float[]{0, 0, 0, 0, borderRadius, borderRadius, borderRadius, borderRadius});
                background.setAlpha(styleWorkingSpace.getProperTransparency());
                if (styleWorkingSpace.hasBackGroundColor())
                    background.setColor(Color.parseColor(styleWorkingSpace.getProperBackgroundColor()));
                ViewUtils.setBackground(fl, background);
            }

            progressBarView.setMaxProgress(sections.size());
            progressBarView.setStyle(this, styleProgressBar, borderRadius, transparency, getWorkingSpaceDimens()[1]);

            float percentageWidht = styleProgressBar.getWidth();
            int width = (int) (getWorkingSpaceDimens()[0] * percentageWidht / 100f);

            FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            flParams.gravity = Gravity.CENTER;
            fl.addView(progressBarView, flParams);
            fl.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.progress_bar_margin_bottom));
            workingSpace.addView(fl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event before anything else. While a start section is
        // shown, any touch event moves to the next page and is consumed.
        gestureDetectorCompat.onTouchEvent(ev);

        if (startSectionShown) {
            onActionPerformed();
            viewPager.nextPage();
            return true;
        }

        try {
            // Lifting a finger clears focus from a focused text field.
            if (getCurrentFocus() instanceof EditText && ev.getAction() == MotionEvent.ACTION_UP) {
                getCurrentFocus().clearFocus();
            }
        } catch (NullPointerException ex) {
            android.util.Log.e(TAG, "Null dispatchTouchEvent " + ex);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A section logo wins: if it is visible it is shown, otherwise the logo is cleared. Without a
     * section logo the survey style's logo is used, and with neither the logo is cleared. An index
     * out of range counts as having no section logo.
     */
    private void setStyleLogo(final int sectionIndex) {
        final StyleLogo sectionStyleLogo;

        if (Utils.isNotEmpty(sections) && (sectionIndex >= 0) && (sectionIndex < sections.size())) {
            sectionStyleLogo = sections.get(sectionIndex).getSectionStyleLogo();
        } else {
            sectionStyleLogo = null;
        }

        if (sectionStyleLogo != null) {
            if (sectionStyleLogo.isVisible()) {
                setLogo(sectionStyleLogo);
            } else {
                clearLogo();
            }
        } else if ((activeStyle != null) && activeStyle.hasStyleLogo()) {
            final StyleLogo styleLogo = activeStyle.getStyleLogo();

            if (styleLogo.isVisible()) {
                setLogo(styleLogo);
            } else {
                clearLogo();
            }
        } else {
            clearLogo();
        }
    }

    private void clearLogo() {
        logo.setImageBitmap(null);
        recycleLogo();
        lastLogoWidth = 0;
        lastLogoHeight = 0;
        lastLogoMarginTop = 0;
        lastLogoMarginLeft = 0;
        lastBitmapLogoPath = null;
    }

    private void recycleLogo() {
        if (lastLogoBitmap != null) {
            lastLogoBitmap.recycle();
            lastLogoBitmap = null;
        }
    }

    /**
     * The box is given as screen percentages. For example, x from 10 to 30 on a 1000 px wide
     * screen gives a left margin of 100 and a width of 200. The file is read again only when the
     * path or the geometry has changed.
     */
    private void setLogo(final StyleLogo styleLogo) {
        if (styleLogo.hasLogo()) {
            final int marginLeft = (int) (styleLogo.getUpperLeftX() * width / 100f);
            final int marginTop = (int) (styleLogo.getUpperLeftY() * height / 100f);
            final int viewWidth = (int) (width * (styleLogo.getLowerRightX() - styleLogo.getUpperLeftX()) / 100f);
            final int viewHeight = (int) (height * (styleLogo.getLowerRightY() - styleLogo.getUpperLeftY()) / 100f);

            final File file = new File(getFilesDir() + "/" + styleLogo.getLogo());
            final String path = file.getPath();

            if (!org.apache.commons.lang3.StringUtils.equals(path, lastBitmapLogoPath) || (marginLeft != lastLogoMarginLeft) || (marginTop != lastLogoMarginTop)
                    || (viewWidth != lastLogoWidth) || (viewHeight != lastLogoHeight)) {
                lastBitmapLogoPath = path;
                lastLogoWidth = viewWidth;
                lastLogoHeight = viewHeight;
                lastLogoMarginTop = marginTop;
                lastLogoMarginLeft = marginLeft;

                final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                lp.leftMargin = marginLeft;
                lp.topMargin = marginTop;
                logo.setLayoutParams(lp);

                Bitmap lastBitmap = null;

                // GIF files play as animations. If one is too large for memory, its first frame is
                // shown as a still bitmap instead.
                if (StringUtils.isGif(path)) {
                    try {
                        logo.setImageDrawable(new GifDrawable(path));
                    } catch (final IOException ioe2) {
                        Log.e(TAG, ioe2.getMessage(), ioe2);
                    } catch (final OutOfMemoryError oome2) {
                        Log.e(TAG, oome2.getMessage(), oome2);
                        lastBitmap = BitmapUtils.convertBitmap(path);
                        logo.setImageBitmap(lastBitmap);
                    }
                } else {
                    lastBitmap = BitmapUtils.convertBitmap(path);
                    logo.setImageBitmap(lastBitmap);
                }

                // The old bitmap is recycled only after the new one has been set on the view. A
                // GIF leaves lastBitmap null, so nothing is kept for later recycling.
                recycleLogo();

                lastLogoBitmap = lastBitmap;

                System.gc();
            }
        } else {
            clearLogo();
            System.gc();
        }
    }

    /**
     * A section's own background is used only when the section marks a special style definition
     * with 1 and has one. Otherwise the survey style's background applies, and with neither the
     * current background stays.
     */
    private void setStyleBackground(final int sectionIndex) {
        final Section section;

        if (Utils.isNotEmpty(sections) && (sectionIndex >= 0) && (sectionIndex < sections.size())) {
            section = sections.get(sectionIndex);
        } else {
            section = null;
        }

        final StyleBackground sectionStyleBackground;

        if (section != null) {
            sectionStyleBackground = section.getSectionStyleBackground();
        } else {
            sectionStyleBackground = null;
        }

        if ((section != null) && (section.getIsSpecialStyleDefinition() != null) && (section.getIsSpecialStyleDefinition() == 1) && (sectionStyleBackground != null)) {
            setBackground(sectionStyleBackground);
        } else if ((activeStyle != null) && activeStyle.hasStyleBackground()) {
            final StyleBackground styleBackground = activeStyle.getStyleBackground();
            setBackground(styleBackground);
        }
    }

    /**
     * The solid colour comes from the given background, or from the survey style's background when
     * the given one has none. A picture is decoded again only when its path or layout changed
     * since the last call.
     */
    private void setBackground(final StyleBackground styleBackground) {
        if (styleBackground.hasSolidColor()) {
            final int solidColor = Color.parseColor(StringUtils.getProperHexColor(styleBackground.getSolidColor()));
            background.setBackgroundColor(solidColor);
        } else if ((activeStyle != null) && activeStyle.hasStyleBackground()) {
            final int solidColor = Color.parseColor(StringUtils.getProperHexColor(activeStyle.getStyleBackground().getSolidColor()));
            background.setBackgroundColor(solidColor);
        }

        if (styleBackground.hasPicture()) {
            final int pictureLayout = styleBackground.getPictureLayout();

            final File file = new File(getFilesDir() + "/" + styleBackground.getPicture());
            final String path = file.getPath();

            if (!org.apache.commons.lang3.StringUtils.equals(path, lastBitmapBackgroundPath) || (lastBackgroundLayout != pictureLayout)) {
                lastBitmapBackgroundPath = path;
                lastBackgroundLayout = pictureLayout;

                Bitmap lastBitmap = lastBackgroundBitmapHelper;

                if (lastBitmap != null) {
                    lastBitmap.recycle();
                    lastBitmap = null;
                }

                Log.v(TAG, "Bitmap background: " + path);

                lastBackgroundBitmapHelper = BitmapUtils.convertBitmap(path);

                if (lastBackgroundBitmapHelper != null) {
                    RelativeLayout.LayoutParams layoutParams;

                    // Layouts: 1 stretches, 2 tiles, 3 pins left and 4 pins right, both vertically
                    // centred, and 0 and 5 centre the image unscaled. Any other value clears the
                    // image and the cache. For layout 3, a 1500 px tall image on a 1200 px screen
                    // gets a top margin of -300.
                    switch (pictureLayout) {
                        case 1:
                            layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            ivBackground.setLayoutParams(layoutParams);
                            ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                            ivBackground.setImageBitmap(lastBackgroundBitmapHelper);
                            break;
                        case 2:
                            layoutParams = new RelativeLayout.LayoutParams(-1, -1);
                            ivBackground.setLayoutParams(layoutParams);
                            ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                            final BitmapDrawable tiledDrawable = new BitmapDrawable(getResources(), lastBackgroundBitmapHelper);
                            tiledDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                            ivBackground.setImageDrawable(tiledDrawable);
                            break;
                        case 3:
                            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                            final int bitmapHeight = lastBackgroundBitmapHelper.getHeight();
                            final int[] screenSize = SystemUtils.getScreenSize(this);
                            final int screenHeight = screenSize[1];

                            if (bitmapHeight > screenHeight) {
                                layoutParams.topMargin = (screenHeight - bitmapHeight);
                            }

                            ivBackground.setLayoutParams(layoutParams);
                            ivBackground.setImageBitmap(lastBackgroundBitmapHelper);
                            break;
                        case 4:
                            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                            final int bitmapHeightF = lastBackgroundBitmapHelper.getHeight();
                            final int bitmapWidthF = lastBackgroundBitmapHelper.getWidth();
                            final int[] screenSizeF = SystemUtils.getScreenSize(this);
                            final int screenHeightF = screenSizeF[1];
                            final int screenWidthF = screenSizeF[0];
                            float leftMargin = 0;

                            // Oversized images are moved up and to the left by the overflow, so
                            // their bottom-right corner lines up with the screen's.
                            if (bitmapWidthF > screenWidthF) {
                                leftMargin = screenWidthF - bitmapWidthF;
                            }

                            float topMargin = 0;

                            if (bitmapHeightF > screenHeightF) {
                                topMargin = screenHeightF - bitmapHeightF;
                            }

                            layoutParams.topMargin = (int) topMargin;
                            layoutParams.leftMargin = (int) leftMargin;
                            ivBackground.setLayoutParams(layoutParams);
                            ivBackground.setImageBitmap(lastBackgroundBitmapHelper);
                            break;
                        case 0:
                        case 5:
                            layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            ivBackground.setScaleType(ImageView.ScaleType.CENTER);
                            ivBackground.setLayoutParams(layoutParams);
                            ivBackground.setImageBitmap(lastBackgroundBitmapHelper);
                            break;
                        default:
                            // unknown layout, forget the cached background
                            lastBackgroundLayout = RelativeLayout.LayoutParams.WRAP_CONTENT;
                            lastBitmapBackgroundPath = null;
                            ivBackground.setImageBitmap(null);
                            break;
                    }
                } else {
                    ivBackground.setImageBitmap(null);
                }

                // The bitmap now shown becomes lastBackgroundBitmap, so the next change or
                // releaseBitmaps can recycle it.
                if (this.lastBackgroundBitmap != null) {
                    this.lastBackgroundBitmap.recycle();
                }

                this.lastBackgroundBitmap = lastBackgroundBitmapHelper;

                System.gc();
            }
        } else {
            ivBackground.setImageBitmap(null);

            if (this.lastBackgroundBitmap != null) {
                this.lastBackgroundBitmap.recycle();
            }

            lastBackgroundLayout = RelativeLayout.LayoutParams.WRAP_CONTENT;
            this.lastBackgroundBitmap = null;
            lastBitmapBackgroundPath = null;

            System.gc();
        }
    }

    /**
     * The bitmap decoded most recently by setBackground. At the end of each reload it is the same
     * object as lastBackgroundBitmap.
     */
    private Bitmap lastBackgroundBitmapHelper;

    /**
     * Places the working area by screen percentages. For example, x from 5 to 95 on 1000 px gives
     * a width of 900 and a left margin of 50. Its drawable is fully transparent and only rounds
     * the corners.
     */
    private void setStyleWorkingSpace(final SurveyStyle style) {
        final StyleWorkingSpace styleWorkingSpace = style.getStyleWorkingSpace();
        final float floatWidth = styleWorkingSpace.getLowerRightX() - styleWorkingSpace.getUpperLeftX();
        final int viewWidth = (int) (width * floatWidth / 100f);
        final float floatHeight = styleWorkingSpace.getLowerRightY() - styleWorkingSpace.getUpperLeftY();
        final int viewHeight = (int) (height * floatHeight / 100f);
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        lp.leftMargin = (int) (styleWorkingSpace.getUpperLeftX() * width / 100f);
        lp.topMargin = (int) (styleWorkingSpace.getUpperLeftY() * height / 100f);
        workingSpace.setLayoutParams(lp);
        GradientDrawable background = new GradientDrawable();
        background.setAlpha(0);
        background.setCornerRadius(styleWorkingSpace.getRoundedEdges());
        ViewUtils.setBackground(workingSpace, background);
    }

    /**
     * Returns true when no orientation was requested or the device is already in the requested
     * one. The member flag is set before the request, so it is made at most once per run.
     */
    private boolean setOrientation() {
        boolean orientationSet = true;

        if (!this.orientationSet && survey.hasStyles()) {
            final Orientation orientation = survey.getSupportedOrientation();

            if (orientation != null) {
                this.orientationSet = true;
                setRequestedOrientation(orientation.getActivityInfoValue());

                if (SystemUtils.getCurrentOrientation(this) != orientation.getAndroidConfigurationValue()) {
                    orientationSet = false;
                }
            }
        }

        return orientationSet;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // The current section's time is banked before the run times are copied out.
        stopCountingTime();

        final int sectionsRunTimesCount = sectionsRunTimes.size();
        final int[] ids = new int[sectionsRunTimesCount];
        final long[] times = new long[sectionsRunTimesCount];

        for (int i = 0; i < sectionsRunTimesCount; i++) {
            ids[i] = sectionsRunTimes.keyAt(i);
            times[i] = sectionsRunTimes.valueAt(i);
        }

        // Written only when present, matching the -1 check in onCreate.
        if (status != null) {
            outState.putInt(KEY_SIS_STATUS, status);
        }

        outState.putIntArray(KEY_SIS_RUN_TIME_KEYS, ids);
        outState.putParcelable(KEY_SIS_SURVEY, survey);
        outState.putString(KEY_SIS_SERIAL_NO, serialNo);
        outState.putInt(KEY_SIS_SURVEY_MODE, surveyMode);
        outState.putLongArray(KEY_SIS_RUN_TIME_VALUES, times);
        outState.putLong(KEY_SIS_TIMEOUT, timeoutInMilis);
        outState.putBoolean(KEY_SIS_COMPLETED, completed);
        outState.putString(KEY_SIS_SURVEY_GUID, surveyGUID);
        // startDate must be set here, since getTime would throw on null.
        outState.putLong(KEY_SIS_START_DATE, startDate.getTime());
        outState.putBoolean(KEY_SIS_TRAINING_MODE, trainingMode);
        outState.putParcelable(KEY_SIS_SOCIAL_MEDIA, socialMedia);
        outState.putInt(KEY_SIS_CURRENT_INDEX, currentSectionIndex);
        outState.putBoolean(KEY_SIS_ORIENTATION_SET, orientationSet);
        outState.putBoolean(KEY_SIS_SURVEYS_CHANGED, surveysChanged);
        outState.putBoolean(KEY_SIS_REAL_END_REACHED, onRealEndReached);
        outState.putParcelable(KEY_SIS_PROMPT_START_SECTION, promptStartSection);
        outState.putInt(KEY_SIS_SELECTED_LANGUAGE_ID, selectedLanguageId);
        outState.putBoolean(KEY_SIS_STATISTICS_CHANGED, statisticsChanged);
        outState.putBoolean(KEY_SIS_START_SECTION_SHOWN, startSectionShown);
        outState.putParcelable(KEY_SIS_VALIDATION_TABLES, validationTables);
        outState.putBoolean(KEY_SIS_PROMPT_ACTIVITY_SHOWN, promptActivityShown);
        outState.putParcelable(KEY_SIS_TAG_VALIDATION_COLLECTION, tagValidationCollection);
        // The lists are copied into ArrayLists, as the Bundle requires. languages and sections
        // must not be null.
        outState.putParcelableArrayList(KEY_SIS_LANGUAGES, new ArrayList<>(languages));
        outState.putParcelableArrayList(KEY_SIS_SECTION_VOS, new ArrayList<>(sections));

        if (this.promptResponseItems != null) {
            outState.putParcelableArrayList(KEY_SIS_PROMPT_RESPONSE_ITEMS, new ArrayList<>(promptResponseItems));
        }

        outState.putParcelable(KEY_SIS_PROMPT_END_SECTION, this.promptEndSection);
        outState.putParcelable(KEY_SIS_RESPONSE_OBJECT, responseObject);
        outState.putBoolean(KEY_SIS_SECTION_INDEX_RESTORED, sectionIndexRestored);
        outState.putParcelable(KEY_SIS_BILL_DETAILS, Parcels.wrap(billDetails));
        outState.putBoolean(KEY_IS_MULTIPLE_SURVEY, isMultipleSurvey);
        outState.putInt(KEY_SIS_IS_BACK_ON_FIRST_PAGE_ENABLED, isBackOnFirstPageEnabled);
        outState.putParcelable(KEY_SIS_ALL_LANGUAGES, allLanguages);
        outState.putLong(KEY_SIS_TASK_ID, taskId);

        if (estimatedTimeInMinutes != null) {
            outState.putInt(KEY_SIS_ESTIMATED_TIME_IN_MINUTES, estimatedTimeInMinutes);
        }

        outState.putParcelable(KEY_SIS_CONFIGURATION, configuration);
        outState.putInt(KEY_SIS_PROMPT_EMPTY_ON_OPEN, promptEmptyOnOpen);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        if (AsyncUtils.isRunning(asyncSaveResponseObject)) {
            final SurveyActivityState outState = new SurveyActivityState();
            asyncSaveResponseObject.setCallback(null);
            outState.setAsyncSaveResponseObject(asyncSaveResponseObject);
            return outState;
        } else {
            return null;
        }
    }

    /**
     * The first section of type END_OF_SURVEY, or null when there is none.
     */
    private Section getEndOfSurveySection() {
        Section endOfSurveySection = null;

        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);

            if (section.getSectionType() == SectionType.END_OF_SURVEY) {
                endOfSurveySection = section;
                break;
            }
        }

        return endOfSurveySection;
    }

    /**
     * Stores the final answers, then sends, for each question linked to an external data source,
     * pairs of sub-question text and the first translation of the chosen closed answer, in one
     * request per question. A closed answer id that the question does not know makes the loop
     * throw. The run then ends at once in repeat and kiosk modes, and otherwise goes through the
     * end prompt when that prompt has several questions or a password is stored.
     */
    @Override
    public void onEndReached(final SparseArray<List<ResponseItem>> results) {
        this.responseItems = results;
        for (Section section : sections) {
            if (section.getSurveyQuestions() != null) {
                for (SurveyQuestion surveyQuestion : section.getSurveyQuestions()) {
                    if (surveyQuestion.getInfExternalDataSourceId() != null && surveyQuestion.getInfExternalDataSourceId() > 0) {
                        List<ExternalDataItems> items = new ArrayList<>();
                        for (int i = 0; i < results.size(); i++) {
                            List<ResponseItem> localResult = results.get(results.keyAt(i));
                            for (ResponseItem item : localResult) {
                                if (item.getSurveyQuestionId() == surveyQuestion.getId() && item.getClosedAnswerId() != null) {
                                    ClosedAnswer closedAnswer = surveyQuestion.getClosedAnswerById(item.getClosedAnswerId());
                                    items.add(new ExternalDataItems(item.getSubQuestionText(), ((Translation) closedAnswer.getTranslations().get(0)).getName()));
                                }
                            }
                        }
                        if (items.size() > 0) {
                            CompositeDisposable compositeDisposable = new CompositeDisposable();
                            compositeDisposable.add(ISeeSurveyApplication.getIseeClient().getRestClient().saveExternalData(new SaveExternalDataRequest(
                                    new SaveExternalDataParams(surveyQuestion.getInfExternalDataSourceId(), 0L, new ArrayList<>(items), serialNo)
                            ))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe((response) -> ProgressDialog.hide(getSupportFragmentManager()),
                                            Throwable::printStackTrace));
                        }

                    }
                }
            }
        }

        SystemUtils.hideKeyboard(this, getCurrentFocus());
        if (viewPager != null) {
            viewPager.onKeyboardHidden();
        }

        if (surveyMode == SurveyMode.REPEAT_SURVEY_MODE || surveyMode == SurveyMode.KIOSK_MODE) {
            onRealEndReached(results, true, false, false);
        } else {
            if ((promptEndSection != null && promptEndSection.hasMultipleQuestions()) || !TextUtils.isEmpty(SharedPrefsUtils.readPassword(this)))
                showSurveyPromptDialog(promptEndSection, true);
            else
                onRealEndReached(results, true, false, false);
        }
    }

    private void startURL() {
        // try to find the end of the survey section
        Section endOfSurveySection = getEndOfSurveySection();

        if (endOfSurveySection != null && endOfSurveySection.hasUrl()) {
            String url = endOfSurveySection.getUrl();

            if (!url.startsWith("https://") && !url.startsWith("http://")) {
                url = "http://" + url;
            }

            startActivity(new WebActivity.WebActivityIntent(this, url));
        }
    }

    @Override
    public void onPageChange(int oldIndex, int newIndex, final boolean canGoNext) {
        if (checkPage) {
            viewPager.setCurrentItem(responseObject.getLastSectionIndex());
            return;
        }

        // Pages count from 1 on the bar: page index 0 shows a progress of 1.
        if (progressBarView != null) {
            progressBarView.setCurrentProgress(newIndex + 1);
        }

        // The time of the page being left is banked under its index before the index changes, and
        // a new timing starts for the new page.
        stopCountingTime();
        this.currentSectionIndex = newIndex;
        startCountingTime();

        // -1 marks the first call from fireFirstOnPageChange, where setStyles has already set the
        // logo and background.
        if (oldIndex != -1) {
            setStyleLogo(this.currentSectionIndex);
            setStyleBackground(this.currentSectionIndex);
        }

        showMenuSetItem(this.currentSectionIndex);

        // A start section hides the working area, and dispatchTouchEvent then turns any touch into
        // moving on, until onPageCompleted shows the area again.
        if (sections.get(newIndex).isStartSection()) {
            workingSpace.setVisibility(View.INVISIBLE);
            startSectionShown = true;
        }
    }

    /**
     * Drops the logo and background bitmaps and the image cache of the AQuery library before
     * finishing, and swaps the background view for the root view.
     */
    private void releaseBitmaps() {
        background.setVisibility(View.INVISIBLE);
        findViewById(R.id.root).setVisibility(View.VISIBLE);
        logo.setImageBitmap(null);
        ivBackground.setImageBitmap(null);
        recycleLogo();

        if (lastBackgroundBitmap != null) {
            lastBackgroundBitmap.recycle();
            lastBackgroundBitmap = null;
        }

        BitmapAjaxCallback.clearCache();

        System.gc();
    }

    protected void onRealEndReached(final SparseArray<List<ResponseItem>> results, final boolean completed, final boolean timeout, final boolean partiallyCompleted) {
        // Draft, training and e-menu runs, timeouts and incomplete runs in mode 2 are not saved.
        // They either restart the survey or finish, depending on the mode. For example, a
        // completed draft in mode 1 starts a new run and saves nothing. checkLicence returns false
        // after it has finished the activity, and the code then falls through to the save below.
        if (survey.isDraft() || trainingMode || survey.getIsEmenu() == 1 || timeout || (surveyMode == 2 && !completed)) {
            if (checkLicence(completed)) {
                // A completed e-menu run with the loop flag set to 1 always starts over, in any
                // mode.
                if (completed && survey.getIsEmenu() == 1 && survey.getLoopSurvey() == 1) {
                    startSameSurvey(-1, -1, -1, null, completed);
                } else {
                    switch (surveyMode) {
                        case 1:
                            if (completed) {
                                startSameSurvey(-1, -1, -1, null, true);
                            } else {
                                finishSurvey(completed, null, null);
                            }

                            break;
                        case 2:
                            if (timeout) {
                                startSameSurvey(-1, -1, -1, null, completed);
                            } else if (completed) {
                                startSameSurvey(-1, -1, -1, null, true);
                            } else {
                                finishSurvey(completed, null, null);
                            }
                            break;
                        default:
                            finishSurvey(completed, null, null);
                            break;
                    }
                }
                return;
            }
        }

        // an invalid licence finishes the survey, the results are still saved
        stopCountingTime();
        saveResponseObject(results, completed, timeout, partiallyCompleted, false);
    }

    /**
     * Flattens the answers, drops items whose question id is 0, and stamps each section's items
     * with its time in seconds. Continued responses add the time they already held. The answers
     * and prompt items go into a ResponseObject, which is saved to the database in the background.
     * Autosaves reuse one object throughout the run.
     */
    private void saveResponseObject(SparseArray<List<ResponseItem>> results, final boolean completed, boolean timeout,
                                    final boolean partiallyCompleted, final boolean autoSave) {
        final List<ResponseItem> responseItems = new LinkedList<>();

        for (int i = 0, n = results.size(); i < n; i++) {
            final int key = results.keyAt(i);
            final List<ResponseItem> sectionResponseItems = results.valueAt(i);
            final int sectionResponseItemsCount = sectionResponseItems.size();

            for (ResponseItem sectionResponseItem : sectionResponseItems) {
                if (sectionResponseItem.getSurveyQuestionId() != 0) {
                    responseItems.add(sectionResponseItem);
                }
            }

            if (Utils.isNotEmpty(sectionResponseItems)) {
                Long sectionTime = sectionsRunTimes.get(key);

                if (sectionTime == null) {
                    sectionTime = 0L;
                }

                // Nanoseconds per second. For example, 2.6e9 banked nanoseconds round to 3
                // seconds.
                final float seconds = 1000000000f;
                int time = Math.round(sectionTime / seconds);

                if (this.responseObject != null) {
                    // The time already stored in the continued response is looked up through the
                    // page's first item. Every item on the page then gets the same total.
                    ResponseItem responseItem = sectionResponseItems.get(0);
                    long extra = this.responseObject.getTimeForResponseItem(responseItem);
                    time += extra;
                }

                for (int j = 0; j < sectionResponseItemsCount; j++) {
                    final ResponseItem sectionResponseItem = sectionResponseItems.get(j);
                    sectionResponseItem.setQuestionToAnswerTime(time);
                }

                Log.v(TAG, "strona nr: " + key + ", czas udzielania odpowiedzi: " + time + " s.");
            }
        }

        // Prompt answers are appended after the page answers.
        if (this.promptResponseItems != null) {
            responseItems.addAll(promptResponseItems);
        }

        Date date = null;

        ResponseObject responseObject;
        if (autoSave || autoSaveResponseObject != null) {
            if (autoSaveResponseObject == null) {
                if (this.responseObject != null) {
                    autoSaveResponseObject = this.responseObject;
                } else {
                    autoSaveResponseObject = new ResponseObject();
                }
            }

            responseObject = autoSaveResponseObject;
            date = responseObject.getDate();
        } else {
            responseObject = new ResponseObject();
        }

        responseObject.setSent(false);
        responseObject.setResponseItems(responseItems);
        responseObject.setSurveyId(survey.getId());
        responseObject.setLanguageId(selectedLanguageId);
        responseObject.setPartiallyCompleted(partiallyCompleted);
        responseObject.setSurveyLocationId(survey.getSurveyLocationId());
        responseObject.setPagesHistoryList(viewPager.getPagesHistory());
        responseObject.setSurveyCancelled(!completed);
        // Set again further down, with a newly read offset. That later value is the one stored.
        responseObject.setEndDate(new Date(DateUtils.getCurrentTime(delta)));
        responseObject.setTaskId(taskId != 0 ? taskId : null);
        if (survey.isShowTimer())
            responseObject.setDurationInSeconds((int) (timerView.getElapsedMs() / 1000L));

        // Only a timer run gets a pause date: the current server time, or null after prompt result
        // 5.
        if (!pauseTimer && survey.isShowTimer()) {
            Date pause = new Date(DateUtils.getCurrentTime(delta));
            responseObject.setPauseDate(pause);
        } else if (pauseTimer && survey.isShowTimer()) {
            responseObject.setPauseDate(null);
        }

        // A continued response keeps its database ids, GUID and start date. A new one takes this
        // run's GUID and start date.
        if (this.responseObject != null) {
            responseObject.setDbId(this.responseObject.getDbId());
            responseObject.setMultipleResponseDbId(this.responseObject.getMultipleResponseDbId());
            responseObject.setGuid(this.responseObject.getGuid());
            responseObject.setDate(this.responseObject.getDate());
            date = this.responseObject.getDate();
        } else {
            responseObject.setGuid(surveyGUID);
            responseObject.setDate(startDate);
        }

        MultipleResponse multipleResponse = new MultipleResponse();
        multipleResponse.setSerialNo(serialNo);

        final long currentGuidLocationDbId = repo.getCurrentGuidLocationDbId(this);
        Long delta = repo.getDelta(currentGuidLocationDbId);
        if(delta == null) {
            Log.e(TAG, "couldn't read delta!");
            delta = 0L;
        }
        final long time = DateUtils.getCurrentTime(delta);
        responseObject.setEndDate(new Date(time));

        // Items without a date get the save time in server time.
        for (final ResponseItem ri : responseObject.getResponseItems()) {
            if (ri.getItemDate() == null) {
                ri.setItemDate(new Date(time));
                Log.v(TAG, "set historic server time:");
            }
        }

        multipleResponse.setResponseCollection(Arrays.asList(responseObject));
        multipleResponse.setGuidLocationDbId(currentGuidLocationDbId);
        multipleResponse.setDbId(responseObject.getMultipleResponseDbId());

        // The web-service model is converted to the domain model by writing it to JSON with Gson
        // and reading it back with JsonHelper, so the two classes must agree on their field names.
        String jsonMultipleToSend = new Gson().toJson(multipleResponse);
        JsonHelper jsonHelper = new JsonHelper();
        pl.selvario.echeckme.webservice.model.domain.MultipleResponse multipleResponseDomain = jsonHelper.fromJson(jsonMultipleToSend, pl.selvario.echeckme.webservice.model.domain.MultipleResponse.class);

        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.survey_saving_result);
        Date finalDate = date;
        Long finalDelta = delta;
        // The insert runs on the IO scheduler, and SaveResponseObjectAction receives the result on
        // the main thread with every value needed to continue.
        new CompositeDisposable().add(new RepoResponse().insertResponseToDatabase(multipleResponseDomain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SaveResponseObjectAction(this, finalDate, currentGuidLocationDbId, time, responseObject,
                        completed, partiallyCompleted, finalDelta, timeout, autoSave)));

        Log.v(TAG, "Save response");
    }

    /**
     * Inserts a statistics row for the saved response: the start date is formatted when known, and
     * the audit status is 0 for a partial save and 1 otherwise. When the insert completes, a
     * StatisticsCollected object is filled, holding the non-empty start-prompt answers for partial
     * saves, and the response is posted through PostMultiResponse, which reports back in
     * onPostMultiResponse.
     */
    void performSaveResponseObject(Date finalDate, long currentGuidLocationDbId, long time, ResponseObject responseObject,
                                   boolean completed, boolean partiallyCompleted, Long finalDelta, boolean timeout, boolean autoSave) {
                    Log.e(TAG, "added to db");
                    String fp = null;
                    if (finalDate != null)
                        fp = StatisticsCollected.getFormattedDateAndTime(finalDate.getTime());

                    ResponseObject finalRO = responseObject;
                    long lastDBIdResponseObjectNoSingle = repo.getLastDbIdResponseObjectNoSingle();
                    new CompositeDisposable().add(repo.insertStatisticsCollected(currentGuidLocationDbId, time,
                            fp, responseObject.getSurveyId(), completed, partiallyCompleted, lastDBIdResponseObjectNoSingle,
                            partiallyCompleted ? 0 : 1, responseObject.getGuid(), taskId, survey.isAudit())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {

                                StatisticsCollected sc = new StatisticsCollected();
                                sc.setResponseObjectDbId(lastDBIdResponseObjectNoSingle);
                                sc.setAuditStatus(partiallyCompleted ? 0 : 1);
                                sc.setResponseObjectGuid(finalRO.getGuid());
                                long _id = repo.getLastDbIdStatisticsCollectedNoSingle();
                                sc.setDbId(_id);
                                sc.setAudit(survey.isAudit());

                                if (partiallyCompleted) {
                                    sc.setSurveyId(responseObject.getSurveyId());
                                    sc.setTaskId(responseObject.getTaskId());

                                    sc.setServerTime(time);
                                    sc.setDeviceTime(DateUtils.getCurrentDeviceTime(time, finalDelta));

                                    final List<ResponseItem> responseItems1 = responseObject.getResponseItems();

                                    if (Utils.isNotEmpty(responseItems1)) {
                                        for (int i = 0, n = responseItems1.size(); i < n; i++) {
                                            final ResponseItem responseItem = responseItems1.get(i);

                                            if (responseItem.isStartPromptResponse()) {
                                                final String openQuestionAnswer = responseItem.getOpenQuestionAnswer();

                                                if (org.apache.commons.lang3.StringUtils.isNotEmpty(openQuestionAnswer)) {
                                                    Long validationItemId = null;
                                                    final Integer validationItemIdInt = responseItem.getValidationItemId();

                                                    if (validationItemIdInt != null) {
                                                        validationItemId = validationItemIdInt.longValue();
                                                    }

                                                    sc.addPromptInfo(new StartPromptInfo(responseItem.getSurveyQuestionId(), validationItemId, openQuestionAnswer));
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    sc.setCompleted(true);
                                }
                                PostMultiResponse postMultiResponse = new PostMultiResponse().newInstance(getApplicationContext(), this);
                                postMultiResponse.sendResponse(completed, timeout, autoSave);
                            }));
    }

    /**
     * Goes back in the document's history unless there is none or the page before is the blank
     * page loaded on closing. In both of those cases the document is closed instead.
     */
    private void onWebViewBackPressed() {
        WebBackForwardList mWebBackForwardList = viewFix.copyBackForwardList();
        String backUrl;
        if (mWebBackForwardList.getCurrentIndex() > 0) {
            backUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
        } else {
            backUrl = "";
        }

        if (viewFix.canGoBack() && !backUrl.equals("about:blank")) {
            viewFix.goBack();
        } else {
            unclickBtnMenu();
        }
    }

    /**
     * An open document takes the back press first. On page 0 of a task run, back opens the end
     * prompt, and otherwise it moves to the previous page. super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (viewFix.getVisibility() == View.VISIBLE) {
            onWebViewBackPressed();
        } else {
            if (taskId > 0) {
                if (currentSectionIndex == 0)
                    onXGesture();
                else
                    onPrevClicked();
            } else
                onPrevClicked();
        }
    }

    @Override
    public void onPageCompleted(final SparseArray<List<ResponseItem>> results, final int fromPageIndex) {
        Log.v(TAG, "onQuestionCompleted");
        this.responseItems = results;

        final List<ResponseItem> currentResults = results.get(fromPageIndex);

        if (sections.get(fromPageIndex).getSectionType() == SectionType.START_OF_THE_SURVEY) {
            workingSpace.setVisibility(View.VISIBLE);
            startSectionShown = false;
            return;
        }

        String jsonEntry1 = new Gson().toJson(currentResults);
        boolean notify = false;
        if (survey.isFinilized()) {
            notify = sectionHasToNotify(sections.get(fromPageIndex), results.get(fromPageIndex));
        }
        if (survey.isFinilized() && notify) {
            Log.v(TAG, "onQuestionCompleted, executing AsyncSendNotification");
            // The alert language is the survey's own alert language when set, and otherwise the
            // selected one.
            final AsyncSaveNotification saveNotification = new AsyncSaveNotification(
                    this,
                    this,
                    serialNo,
                    survey.getAlertsLanguageId() != null ? (int) (long) survey.getAlertsLanguageId() : selectedLanguageId,
                    results,
                    sections,
                    fromPageIndex,
                    promptStartSection,
                    promptResponseItems,
                    survey.getSurveyLocationId(),
                    surveyGUID,
                    survey.getNotifyTemplate(),
                    firstAlert);

            saveNotification.execute();
            firstAlert = false;
        } else {
            Log.v(TAG, "onQuestionCompleted, no notifications to send");
        }

        if (survey.isFinilized()) {
            // The task service may still be null if it is not yet connected. The section is
            // flagged as sent right after the task is started.
            AsyncSaveTask task = new AsyncSaveTask(this, results.get(fromPageIndex), sections.get(fromPageIndex).getId(), sendTasksService);
            task.execute();
            sections.get(fromPageIndex).setTaskAlreadSent(true);
        }
    }

    /**
     * Language selection pages never notify. A closed answer notifies once: when it is flagged,
     * when it either has no sub-question filter or matches the answered sub-question, and when it
     * was not sent before, after which it is marked as sent. An open answer notifies when its
     * question says the text requires it and the question was not sent.
     */
    private boolean sectionHasToNotify(final Section section, final List<ResponseItem> responseItems) {
        boolean required = false;

        if ((section != null) && Utils.isNotEmpty(responseItems)) {
            if (section.getSectionType() != null && section.getSectionType() == SectionType.LANGUAGE_SELECTION)
                return false;

            for (int i = 0, n = responseItems.size(); i < n; i++) {
                final ResponseItem responseItem = responseItems.get(i);
                final Integer closedAnswerId = responseItem.getClosedAnswerId();

                if (closedAnswerId != null) {
                    final ClosedAnswer closedAnswer = section.getClosedAnswerById(closedAnswerId);

                    if ((closedAnswer != null) && closedAnswer.hasToNotify() &&
                            (!closedAnswer.hasSubQuestionItemsIdsToNotify() ||
                            closedAnswer.hasSubQuestionItemToNotify(responseItem.getSubQuestionId())) &&
                            !closedAnswer.isAlreadySent()) {
                        closedAnswer.setAlreadySent(true);
                        required = true;
                    }
                } else {
                    final String openQuestionAnswer = responseItem.getOpenQuestionAnswer();

                    if (openQuestionAnswer != null) {
                        final int surveyQuestionId = responseItem.getSurveyQuestionId();
                        // Each open answer's question must belong to this section, or the lookup
                        // returns null and the next line throws.
                        final SurveyQuestion surveyQuestion = section.getSurveyQuestionById(surveyQuestionId);

                        if (surveyQuestion.hasToNotify(openQuestionAnswer) && !surveyQuestion.isAlreadySent()) {
                            required = true;
                        }
                    }
                }
            }

        }

        return required;
    }

    private void startCountingTime() {
        startTime = System.nanoTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountingTime();
        setSelectedLanguageToKeyboard();

        if (onRealEndReached) {
            onRealEndReached(viewPager.getResults(), completed, false, partiallyCompleted);
            onRealEndReached = false;
        }

        unclickBtnMenu();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bindToUpdateSurveysService();

        if (timeoutInMilis != 0) {
            bindToTimeoutService();
        }

        bindToUpdateStatisticsService();
        bindToCheckUpdatesService();
        bindToSendNotificationsService();
        bindToSendTasksService();
        bindToSendResultsService();

        if (survey.canBeSaved()) {
            startAutoSave();
        }
    }

    /**
     * Each bind creates a new connection object, which calls the matching on...ServiceConnected
     * method with the service once it is bound.
     */
    private void bindToCheckUpdatesService() {
        Log.v(TAG, "bindToCheckUpdatesService, binding");
        checkUpdatesServiceConnection = new CheckUpdatesService.CheckUpdatesServiceConnection(this);
        bindService(new CheckUpdatesService.CheckUpdatesServiceIntent(this), checkUpdatesServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToCheckUpdatesService, binded");
    }

    private void bindToUpdateStatisticsService() {
        Log.v(TAG, "bindToUpdateStatisticsService, binding");
        updateStatisticsServiceConnection = new UpdateStatisticsService.UpdateStatisticsServiceConnection(this);
        bindService(new UpdateStatisticsService.UpdateStatisticsServiceIntent(this), updateStatisticsServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToUpdateStatisticsService, binded");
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
        Log.v(TAG, "bindToSendTaskService, binding");
    }

    private void bindToTimeoutService() {
        Log.v(TAG, "bindToTimeoutService, binding");
        timeoutServiceConnection = new TimeoutService.TimeoutServiceConnection(this);
        bindService(new TimeoutService.TimeoutServiceIntent(this), timeoutServiceConnection, Context.BIND_AUTO_CREATE);
        Log.v(TAG, "bindToTimeoutService, binded");
    }

    /**
     * Mirrors onStart: each service is unbound and the autosave timer is cancelled. onStart
     * creates a new timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unbindFromUpdateSurveysService();
        unbindFromTimeoutService();
        unbindFromUpdateStatisticsService();
        unbindFromCheckUpdatesService();
        unbindFromSendNotificationsService();
        unbindFromSendTasksService();
        unbindFromSendResultsService();

        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
        }
    }

    /**
     * The callback is removed before unbinding, so the service no longer calls the activity. The
     * null checks let these run when nothing was bound.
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

    /**
     * This service has no callback registration, so only its reference is cleared.
     */
    private void unbindFromSendNotificationsService() {
        Log.v(TAG, "unbindFromSendNotificationsService");

        if (this.sendNotificationsService != null) {
            this.sendNotificationsService = null;
        }

        if (sendNotificationsServiceConnection != null) {
            unbindService(sendNotificationsServiceConnection);
            sendNotificationsServiceConnection = null;
        }
    }

    private void unbindFromSendTasksService() {
        Log.v(TAG, "unbindFromSendTasksService");

        if (this.sendTasksService != null) {
            this.sendTasksService = null;
        }

        if (sendTasksServiceConnection != null) {
            unbindService(sendTasksServiceConnection);
            sendTasksServiceConnection = null;
        }
    }

    private void unbindFromTimeoutService() {
        Log.v(TAG, "unbindFromTimeoutService");

        if (timeoutService != null) {
            timeoutService.removeCallback(this);
            timeoutService = null;
        }

        if (timeoutServiceConnection != null) {
            unbindService(timeoutServiceConnection);
            timeoutServiceConnection = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the static crash details that this run had set.
        super.onDestroy();
        clearAdditionalInfo();
    }

    private void clearAdditionalInfo() {
        SURVEY_ID = 0;
        USER_GUID = "";
        SURVEY_NAME = "";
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

    /**
     * Adds the time since startTime to the current section's total. For example, 1.5e9 ns added to
     * 2e9 ns banked gives 3.5e9.
     */
    private void stopCountingTime() {
        if (startTime != 0) {
            final long newRunTime = System.nanoTime() - startTime;
            final Long oldRunTime = sectionsRunTimes.get(currentSectionIndex);
            final long totalRunTime;

            if (oldRunTime != null) {
                totalRunTime = newRunTime + oldRunTime;
            } else {
                totalRunTime = newRunTime;
            }

            sectionsRunTimes.put(currentSectionIndex, totalRunTime);
        }
    }

    @Override
    public void onSaveResponseObjectSuccess(boolean completed, boolean timeout, final int count
            , final int collectCount, final int auditCount, final StatisticsCollected statisticsCollected,
                                            boolean autoSave) {
        Log.v(TAG, "onSaveResponseObjectSuccess");
        ProgressDialog.hide(getSupportFragmentManager());

        if (autoSave)
            return;

        if (checkLicence(completed)) {
            if (completed) {
                switch (surveyMode) {
                    case 1:
                    case 2:
                        startSameSurvey(count, collectCount, auditCount, statisticsCollected, true);
                        break;
                    default:
                        endSurvey(count, collectCount, auditCount, statisticsCollected, true);
                        break;
                }
            } else if (timeout) {
                startSameSurvey(count, collectCount, auditCount, statisticsCollected, false);
            } else {
                endSurvey(count, collectCount, auditCount, statisticsCollected, false);
            }
        }
    }

    /**
     * The same decision as onSaveResponseObjectSuccess, without counts. onPostMultiResponse calls
     * it after the server post.
     */
    public void onSaveResponseObjectSuccess2(boolean completed, boolean timeout, boolean autoSave) {
        Log.v(TAG, "onSaveResponseObjectSuccess");
        ProgressDialog.hide(getSupportFragmentManager());

        if (autoSave)
            return;

        if (checkLicence(completed)) {
            if (completed) {
                switch (surveyMode) {
                    case 1:
                    case 2:
                        startSameSurvey2(true);
                        break;
                    default:
                        endSurvey2(true);
                        break;
                }
            } else if (timeout) {
                startSameSurvey2(false);
            } else {
                endSurvey2(false);
            }
        }
    }

    /**
     * Asks the send-results service to run again at once, starts a fresh run of the same survey
     * with the same settings and prompt answers and no continued response, then finishes this one.
     * A task id of 0 is passed as null.
     */
    private void startSameSurvey(int count, int collectCount, int auditCount, StatisticsCollected statisticsCollected, boolean completed) {
        if (sendResultsService != null) {
            sendResultsService.restart(0L);
        }

        startActivity(new SurveyActivityIntent(this, survey.getId(), survey, validationTables, serialNo, tagValidationCollection,
                promptResponseItems, allLanguages, surveyMode, socialMedia, null, true, isMultipleSurvey, billDetails,
                isBackOnFirstPageEnabled, promptEmptyOnOpen, taskId > 0 ? taskId : null, configuration, estimatedTimeInMinutes));
        endSurvey(count, collectCount, auditCount, statisticsCollected, completed);
    }

    private void startSameSurvey2(boolean completed) {
        if (sendResultsService != null) {
            sendResultsService.restart(0L);
        }

        startActivity(new SurveyActivityIntent(this, survey.getId(), survey, validationTables, serialNo, tagValidationCollection,
                promptResponseItems, allLanguages, surveyMode, socialMedia, null, true, isMultipleSurvey, billDetails,
                isBackOnFirstPageEnabled, promptEmptyOnOpen, taskId > 0 ? taskId : null, configuration, estimatedTimeInMinutes));
        endSurvey2(completed);
    }

    public void saveTask(Task task) {
        contentProvider.saveTask(task);
    }

    public void savePromptAnswer(PromptAnswer pa) {
        contentProvider.savePromptAnswer(pa);
    }

    /**
     * Stored prompt answers are read only when the prompt is not meant to open empty, that is when
     * the flag is 0. Otherwise null is returned.
     */
    public PromptAnswer readPromptAnswer(Integer buttonId, long promptId) {
        if (getPromptEmptyOnOpen() == 0)
            return contentProvider.readPromptAnswer(buttonId, promptId);
        return null;
    }

    /**
     * Frees the bitmaps and clears this run's files before the result is set. Without a code and
     * an Intent, the result is RESULT_CANCELED with the two changed flags. The end URL opens after
     * finish() only for completed runs.
     */
    private void finishSurvey(final boolean completed, final Integer resultCode, Intent result) {
        releaseBitmaps();
        deletePhotos(completed);

        if ((resultCode != null) && (result != null)) {
            result.putExtra(KEY_EXTRA_SURVEYS_CHANGED, this.surveysChanged);
            result.putExtra(KEY_EXTRA_STATISTICS_CHANGED, this.statisticsChanged);
            setResult(resultCode, result);
        } else {
            result = new Intent();
            result.putExtra(KEY_EXTRA_SURVEYS_CHANGED, this.surveysChanged);
            result.putExtra(KEY_EXTRA_STATISTICS_CHANGED, this.statisticsChanged);
            setResult(RESULT_CANCELED, result);
        }

        finish();

        if (completed) {
            startURL();
        }
    }

    /**
     * Puts the counts and the audit info into the result, notifies EventBus subscribers that a
     * survey finished and that the top surveys should be refreshed, then finishes with -1
     * (RESULT_OK).
     */
    private void endSurvey(final int count, final int collectCount, final int auditCount, final StatisticsCollected statisticsCollected, final boolean completed) {
        final Intent result = new Intent();
        result.putExtra(KEY_EXTRA_UNSENT_RESULTS_COUNT, count);
        result.putExtra(KEY_EXTRA_COLLECTED_RESULTS_COUNT, collectCount);
        result.putExtra(KEY_EXTRA_AUDIT_COUNT, auditCount);
        result.putExtra(KEY_EXTRA_AUDIT_INFO, statisticsCollected);
        EventBus.getDefault().post(new FinishSurveyEvent(statisticsCollected));
        EventBus.getDefault().post(new RefreshTopSurveys());
        finishSurvey(completed, -1, result);
    }

    private void endSurvey2(final boolean completed) {
        final Intent result = new Intent();
        finishSurvey(completed, -1, result);
    }

    /**
     * Any reported status ends the run: the activity finishes with the licence code and the status
     * in the result, and false is returned so that callers stop.
     */
    private boolean checkLicence(boolean completed) {
        boolean valid = true;

        if (status != null) {
            valid = false;

            Intent result = new Intent();
            result.putExtra(KEY_EXTRA_STATUS, status);
            finishSurvey(completed, LICENCE_EXPIRED_CODE, result);
        }

        return valid;
    }

    @Override
    public void onSaveResponseObjectError(final Exception e) {
        Log.e(TAG, e.getMessage(), e);
    }

    @Override
    public void onSaveResponseObjectCancelled() {
        Log.e(TAG, "onSaveResponseObjectCancelled");
    }

    @Override
    public void onSaveResponseObjectPreExecute(boolean autoSave) {
        Log.v(TAG, "onSaveResponseObjectPreExecute");
        if (!autoSave)
            ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.survey_saving_result);
    }

    @Override
    public void onXGesture() {
        Log.v(TAG, "x gesture performed");

        // Single-survey mode shows the end prompt section, and the other modes show the prompt
        // without a section.
        if (surveyMode == SurveyMode.SINGLE_SURVEY_MODE) {
            showSurveyPromptDialog(promptEndSection, false);
        } else {
            showSurveyPromptDialog(null, false);
        }
    }

    @Override
    public void onSwipeRight() {
        if (viewPager.isBackButtonVisible()) {
            onPrevClicked();
        }
    }

    @Override
    public void onSwipeLeft() {
        if (viewPager.isNextButtonVisible()) {
            onNextClicked();
        }
    }

    private void showSurveyPromptDialog(final Section section, final boolean endPrompt) {
        // At most one prompt is open at a time. It gets the shorter screen side, for example 800
        // on a 1200 by 800 screen, and request code 22, which onActivityResult checks.
        if (!promptActivityShown) {
            final int dimension = Math.min(this.width, this.height);
            startActivityForResult(new SurveyPromptActivityIntent(this, dimension, survey.getName(), section,
                    endPrompt, selectedLanguageId, validationTables, tagValidationCollection,
                    survey.canBeSaved(), survey.isDraft(), trainingMode, taskId != 0,
                    responseObject != null, responseObject != null && responseObject.getDurationInSeconds() != null, survey.getId()), 22);
            promptActivityShown = true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 22) {
            promptActivityShown = false;

            // 2 ends the run as completed and 3 as cancelled, both keeping the prompt answers. 4
            // ends it as partially completed, and 5 does the same with the timer paused. Other
            // codes only close the prompt. The ending itself runs in onResume.
            switch (resultCode) {
                case 2:
                    readExtraPromptResponses(data);
                    onRealEndReached = true;
                    completed = true;
                    break;
                case 3:
                    readExtraPromptResponses(data);
                    onRealEndReached = true;
                    completed = false;
                    canceled = true;
                    break;
                case 4:
                    onRealEndReached = true;
                    completed = false;
                    partiallyCompleted = true;
                    break;
                case 5:
                    onRealEndReached = true;
                    completed = false;
                    partiallyCompleted = true;
                    pauseTimer = true;
                    break;
                default:
                    break;
            }

            // Any return from the prompt counts as activity for the kiosk timeout.
            restartTimeoutService();
        }
    }

    /**
     * Appends the prompt's answers to those already held, or takes its list when none are held
     * yet.
     */
    private void readExtraPromptResponses(final Intent data) {
        if (data != null) {
            final ArrayList<ResponseItem> extraResponseItems
                    = data.getParcelableArrayListExtra("KEY_EXTRA_RESPONSE_ITEMS");

            if (extraResponseItems != null) {
                if (promptResponseItems == null) {
                    promptResponseItems = extraResponseItems;
                } else {
                    promptResponseItems.addAll(extraResponseItems);
                }
            }
        }
    }

    @Override
    public void onUpdateSurveysServiceConnected(final UpdateSurveysService updateSurveysService) {
        Log.v(TAG, "onUpdateSurveysServiceConnected");
        this.updateSurveysService = updateSurveysService;
        updateSurveysService.addCallback(this);
    }

    @Override
    public void onUpdateAdminPasswordExpired() {

    }

    /**
     * The values set by these callbacks are read only by checkLicence, which ends the run at the
     * next save or ending.
     */
    @Override
    public void onUpdateDeviceNotFound() {
        status = 1002;
    }

    @Override
    public void onUpdateNoChange(final long lastUpdate) {
        // A successful check clears any earlier status, so later endings pass checkLicence.
        status = null;

        if (reloadSurvey) {
            ProgressDialog.hide(getSupportFragmentManager());

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(SurveyActivity.this, R.string.no_changes_detected, Toast.LENGTH_SHORT).show();
                }
            });

            reloadSurvey = false;
        }
    }

    @Override
    public void onUpdateAvailable() {

    }

    @Override
    public void onUpdateNotAvailable() {

    }

    @Override
    public void onUpdateDeviceDetachedFromLocation() {
        status = 1001;
    }

    @Override
    public void onUpdateLicenseNumberLimitReached() {
        status = 1003;
    }

    @Override
    public void onUpdateSurveysError(final long lastUpdate) {
        // A failed check asks the service to run again, passing 60 to restart. The send-results
        // and statistics services are restarted the same way.
        restartUpdateSurveysService();
    }

    @Override
    public void onSurveysUpdated(long lastUpdate) {
        status = null;
        surveysChanged = true;

        if (reloadSurvey) {
            ProgressDialog.hide(getSupportFragmentManager());
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    startSameSurvey(-1, -1, -1, null, false);
                }
            });
        }
    }

    private void restartUpdateSurveysService() {
        if (updateSurveysService != null) {
            updateSurveysService.restart(60L);
        }
    }

    @Override
    public void onSendResultsServiceConnected(final SendResultsService sendResultsService) {
        Log.v(TAG, "onSendResultsServiceConnected");
        this.sendResultsService = sendResultsService;
        sendResultsService.addCallback(this);
    }

    @Override
    public void onSendResultsNetworkConnectionError(final NetworkConnectionException nce) {
        restartSendResultsService();
    }

    @Override
    public void onStatisticsChanged() {
        statisticsChanged = true;
    }

    @Override
    public void onSendResultsSuccess() {
        Log.v(TAG, "onSendResultsSuccess");
    }

    @Override
    public void onSendResultsError(final Exception e) {
        restartSendResultsService();
    }

    @Override
    public void onSendResultsDatabaseError(final SQLException sqle) {
        restartSendResultsService();
    }

    private void restartSendResultsService() {
        if (sendResultsService != null) {
            sendResultsService.restart(60L);
        }
    }

    @Override
    public void onAnswerSupplied() {
        onNextClicked();
    }

    /**
     * One line each for the account, survey id and survey name that are known, or null when none
     * is.
     */
    @Override
    protected String getCrashDescription() {
        String info = "";

        if (!TextUtils.isEmpty(USER_GUID)) {
            info += "account: " + USER_GUID + "\n";
        }
        if (SURVEY_ID != 0) {
            info += "survey id: " + SURVEY_ID + "\n";
        }
        if (!TextUtils.isEmpty(SURVEY_NAME)) {
            info += "survey name: " + SURVEY_NAME + "\n";
        }

        return TextUtils.isEmpty(info) ? null : info;
    }

    @Override
    public void onNextClicked() {
        checkPage = false;

        if (viewPager != null) {
            viewPager.nextPage();
        }

        restartTimeoutService();
        restartSendResultsService();
    }

    private void restartTimeoutService() {
        checkPage = false;

        if (timeoutService != null) {
            timeoutService.restart(timeoutInMilis);
        }
    }

    @Override
    public void onPrevClicked() {
        // Back on page 0 of a multiple survey leaves the run without completing it.
        if ((currentSectionIndex == 0) && isMultipleSurvey) {
            finishSurvey(false, null, null);
        } else {
            checkPage = false;
            if (viewPager != null) {
                viewPager.previousPage();
            }

            restartTimeoutService();
        }
    }

    @Override
    public void onHomeClicked() {
        checkPage = false;

        if (viewPager != null) {
            viewPager.homePage();
        }

        restartTimeoutService();
    }

    @Override
    public void onTimeoutServiceConnected(final TimeoutService service) {
        Log.v(TAG, "onTimeoutServiceConnected");
        this.timeoutService = service;
        this.timeoutService.addCallback(this);
    }

    @Override
    public void onTimeout() {
        Log.v(TAG, "onTimeout");

        if (!promptActivityShown) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (surveyMode == SurveyMode.KIOSK_MODE && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        onRealEndReached(viewPager.getResults(), true, false, false);
                    } else {
                        onRealEndReached(viewPager.getResults(), false, true, false);
                    }
                }
            });
        }
    }

    @Override
    public void onFBPostStart() {
        ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.fb_post_start);
    }

    @Override
    public void onPostToServer() {
        final boolean draft = survey.isDraft(), draftAndTraining = draft && trainingMode;
        Toast.makeText(
                SurveyActivity.this,
                draftAndTraining ? R.string.wont_send_results_draft_and_training_mode : (draft ? R.string.wont_send_results_draft_mode :
                        (trainingMode ? R.string.wont_send_results_training_mode : R.string.post_view_sent_after)),
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void onFBPostSuccess() {
        ProgressDialog.hide(getSupportFragmentManager());
    }

    @Override
    public String getSurveyGUID() {
        return surveyGUID;
    }

    public long getSurveyLocationId() {
        return survey.getSurveyLocationId();
    }

    @Override
    public void onActionPerformed() {
        restartTimeoutService();
    }

    @Override
    public void onSocialMediaNoContentToPost() {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(SurveyActivity.this, R.string.social_no_content_to_post, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFBPostError(final FacebookRequestError error) {
        Log.e(TAG, error.getErrorMessage(), error.getException());
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(SurveyActivity.this, R.string.fb_post_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUpdateStatisticsSuccessful(final GetStatisticsResponse response) {

    }

    @Override
    public void onUpdateStatisticsNoResponse() {

    }

    @Override
    public void onUpdateStatisticsNoChange(final GetStatisticsResponse response) {

    }

    @Override
    public void onUpdateStatisticsServiceConnected(final UpdateStatisticsService service) {
        Log.v(TAG, "onUpdateStatisticsServiceConnected");
        this.updateStatisticsService = service;
        this.updateStatisticsService.addCallback(this);
    }

    @Override
    public void onUpdateStatisticsDatabaseError(final SQLException e) {
        restartUpdateStatisticsService();
    }

    private void restartUpdateStatisticsService() {
        if (updateStatisticsService != null) {
            updateStatisticsService.restart(60L);
        }
    }

    @Override
    public void onUpdateStatisticsNetworkConnectionError(final NetworkConnectionException nce) {
        restartUpdateStatisticsService();
    }

    @Override
    public void onCheckUpdatesServiceConnected(final CheckUpdatesService updatesService) {
        Log.v(TAG, "onCheckUpdatesServiceConnected");
        this.checkUpdatesService = updatesService;
        this.checkUpdatesService.addCallback(this);
    }

    @Override
    public void onCheckUpdatesException(final Exception e) {
        Log.e(TAG, e.getMessage(), e);

        if (checkUpdatesService != null) {
            checkUpdatesService.restart(900L);
        }
    }

    @Override
    public void onNetworkConnectionException(final NetworkConnectionException nce) {
        Log.e(TAG, nce.getMessage(), nce);

        if (checkUpdatesService != null) {
            checkUpdatesService.restart(900L);
        }
    }

    @Override
    public void onAttachedToWindow() {
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onAttachedToWindow();
    }

    @Override
    public void onLanguageChanged(final long languageId) {
        if (setSelectedLanguageId((int) languageId)) {
            viewPager.setLanguage(selectedLanguage);
        }
    }

    /** The survey's texts in the language chosen last (the buttons of every page read them). */
    public SurveyLanguage getSelectedSurveyLanguage() {
        return selectedSurveyLanguage;
    }

    @Override
    public List<SummaryObject> getSummaryObjects() {
        return getSummaryObjects(this.sections, this.responseItems, this.selectedLanguageId);
    }

    /**
     * Sums answer weights for each questions section. A page must be keyed in responseItems by its
     * index in sections. For example, a chosen weight of 3 on a question whose maximum is 5 adds 3
     * to the current total and 5 to the maximum. A question with no answer still adds its maximum.
     * Sections whose maximum stays 0 are left out.
     */
    public static List<SummaryObject> getSummaryObjects(final List<Section> sections, final SparseArray<List<ResponseItem>> responseItems, final long languageId) {
        if (Utils.isNotEmpty(sections)) {
            final int sectionsSize = sections.size();
            final List<SummaryObject> summaryObjects = new ArrayList<>(sectionsSize);

            for (int i = 0; i < sectionsSize; i++) {
                final Section section = sections.get(i);

                if (section.getSectionType() == SectionType.QUESTIONS) {
                    final SummaryObject summaryObject = new SummaryObject();
                    summaryObject.setSectionName(getSectionName(section, languageId));

                    final List<ResponseItem> list = responseItems.get(i);

                    if (list != null) {
                        final int listSize = list.size();
                        final List<SurveyQuestion> surveyQuestions = section.getSurveyQuestions();

                        if (Utils.isNotEmpty(surveyQuestions)) {
                            final int questionsSize = surveyQuestions.size();

                            for (int j = 0; j < questionsSize; j++) {
                                final SurveyQuestion surveyQuestion = surveyQuestions.get(j);

                                if (surveyQuestion.isWeighted()) {
                                    final List<SubQuestion> subQuestions = surveyQuestion.getSubQuestions();
                                    final List<ClosedAnswer> closedAnswers = surveyQuestion.getClosedAnswers();
                                    final int closedAnswersSize = closedAnswers.size();

                                    if (!Utils.isNotEmpty(subQuestions)) {
                                        // an answer without weight excludes the question from the maximum
                                        boolean missingAnswerRecognized = false;

                                        // Only the first response item with a closed answer counts
                                        // for a question without sub-questions, and the outer
                                        // break stops after it.
                                        for (int k = 0; k < listSize; k++) {
                                            final ResponseItem responseItem = list.get(k);
                                            final Integer closedAnswerId = responseItem.getClosedAnswerId();

                                            if (closedAnswerId != null) {
                                                for (int l = 0; l < closedAnswersSize; l++) {
                                                    final ClosedAnswer closedAnswer = closedAnswers.get(l);

                                                    if (closedAnswer.getId() == closedAnswerId) {
                                                        final Float weight = closedAnswer.getWeight();

                                                        if (weight != null) {
                                                            summaryObject.addToCurrent(weight);
                                                        } else {
                                                            missingAnswerRecognized = true;
                                                        }
                                                        break;
                                                    }
                                                }

                                                break;
                                            }
                                        }

                                        if (!missingAnswerRecognized) {
                                            summaryObject.addToMax(surveyQuestion.getMaxWeight());
                                        }
                                    } else {
                                        // Each sub-question's first matching item counts. Its
                                        // weight and the question's maximum weight are both
                                        // multiplied by the sub-question factor: weight 1 with
                                        // factor 2 and maximum 2 adds 2 to the current total and 4
                                        // to the maximum.
                                        for (int k = 0, n = subQuestions.size(); k < n; k++) {
                                            final SubQuestion subQuestion = subQuestions.get(k);
                                            boolean missingAnswerRecognized = false;

                                            for (int l = 0; l < listSize; l++) {
                                                final ResponseItem responseItem = list.get(l);
                                                final Integer subQuestionId = responseItem.getSubQuestionId();
                                                final Integer closedAnswerId = responseItem.getClosedAnswerId();

                                                if (closedAnswerId != null && subQuestionId != null && subQuestionId == subQuestion.getId()) {
                                                    // The lowest and highest weights among the
                                                    // question's answers. A critical sub-question,
                                                    // marked with 1, is flagged when the lowest weight
                                                    // was chosen, unless all weights are equal.
                                                    Float lowestValue = null;
                                                    Float highestValue = null;

                                                    for (int m = 0; m < closedAnswersSize; m++) {
                                                        final ClosedAnswer closedAnswer = closedAnswers.get(m);

                                                        if (closedAnswer.getWeight() != null) {
                                                            if ((lowestValue == null) || (closedAnswer.getWeight() < lowestValue)) {
                                                                lowestValue = closedAnswer.getWeight();
                                                            }

                                                            if ((highestValue == null) || (closedAnswer.getWeight() > highestValue)) {
                                                                highestValue = closedAnswer.getWeight();
                                                            }
                                                        }
                                                    }

                                                    for (int m = 0; m < closedAnswersSize; m++) {
                                                        final ClosedAnswer closedAnswer = closedAnswers.get(m);

                                                        if (closedAnswerId == closedAnswer.getId()) {
                                                            final Float weight = closedAnswer.getWeight();

                                                            if (weight != null) {
                                                                summaryObject.addToCurrent(weight * subQuestion.getFactor());

                                                                if (lowestValue.floatValue() != highestValue.floatValue()) {
                                                                    if ((weight.floatValue() == lowestValue.floatValue()) && (subQuestion.isCritical() == 1)) {
                                                                        summaryObject.setCritical(true);
                                                                        summaryObject.addCriticalQuestion(subQuestion.getSubQuestionTranslationByLanguageId((int) languageId).getText());
                                                                    }
                                                                }
                                                            } else {
                                                                missingAnswerRecognized = true;
                                                            }
                                                            break;
                                                        }
                                                    }

                                                    break;
                                                }
                                            }

                                            if (!missingAnswerRecognized) {
                                                summaryObject.addToMax(surveyQuestion.getMaxWeight() * subQuestion.getFactor());
                                            }
                                        }
                                    }
                                }
                            }

                            if (summaryObject.getMax() != 0) {
                                summaryObjects.add(summaryObject);
                            }
                        }
                    }
                }
            }

            return summaryObjects;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * The name in the chosen language, else the first section language's name, else an empty
     * string.
     */
    private static String getSectionName(final Section section, final long languageId) {
        String name = section.getName(languageId);

        if (org.apache.commons.lang3.StringUtils.isNotEmpty(name)) {
            return name;
        }

        final List<SectionLanguage> sectionLanguages = section.getSectionLanguages();

        if (Utils.isNotEmpty(sectionLanguages)) {
            return sectionLanguages.get(0).getName();
        } else {
            return "";
        }
    }

    public boolean isNextButtonVisible() {
        return isNextButtonVisible;
    }

    public void setNextButtonVisible(boolean nextButtonVisible) {
        isNextButtonVisible = nextButtonVisible;
    }

    public boolean isBackButtonVisible() {
        return isBackButtonVisible;
    }

    public void setBackButtonVisible(boolean backButtonVisible) {
        isBackButtonVisible = backButtonVisible;
    }

    public int getIsBackOnFirstPageEnabled() {
        return isBackOnFirstPageEnabled;
    }

    @Override
    public void onSaveNotificationError() {
        Log.e(TAG, "onSaveNotificationError");
    }

    @Override
    public void onSaveNotificationSuccess() {
        SendNotificationsService sendNotificationsService = this.sendNotificationsService;
        if (sendNotificationsService != null) {
            sendNotificationsService.restart(0L);
        }
    }

    @Override
    public void onSendNotificationsServiceConnected(SendNotificationsService sendNotificationsService) {
        this.sendNotificationsService = sendNotificationsService;
    }

    @Override
    public void onSendTasksServiceConnected(SendTasksService sendTasksService) {
        this.sendTasksService = sendTasksService;
    }

    /**
     * The ending goes on whether or not the post worked. A non-null message only adds a toast
     * about the failed send.
     */
    @Override
    public void onPostMultiResponse(String message, boolean completed, boolean timeout, boolean autoSave) {
        onSaveResponseObjectSuccess2(completed, timeout, autoSave);

        if (message != null) {
            Log.e(TAG, message);
            Toast.makeText(this, getString(R.string.results_sending_error), Toast.LENGTH_SHORT).show();
        }
    }

    public ISendTasksService getSendTasksService() {
        return sendTasksService;
    }

    /**
     * The last snapshot stored by onEndReached or onPageCompleted, while getResults asks the pager
     * for its current answers.
     */
    public SparseArray<List<ResponseItem>> getResponseItems() {
        return responseItems;
    }

    public SparseArray<List<ResponseItem>> getResults() {
        return viewPager.getResults();
    }

    private GetBillDetailsResponse billDetails;

    public GetBillDetailsResponse getBillDetails() {
        return billDetails;
    }

    public void setBillDetails(GetBillDetailsResponse billDetails) {
        this.billDetails = billDetails;
    }

    public void btReloadOnClick(View v) {
        // Works only once the updates service is connected. Restarting it with 0 runs a check now,
        // and onUpdateNoChange or onSurveysUpdated then finishes the reload.
        if (updateSurveysService != null) {
            ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.progress_dialog_message);
            reloadSurvey = true;
            updateSurveysService.restart(0);
        }
    }

    public int getPromptEmptyOnOpen() {
        return promptEmptyOnOpen;
    }

    /**
     * The preference is in minutes, and 0 turns autosave off. 5 gives 300,000 ms. The first save
     * runs one period after start; the timer posts each save to the UI thread.
     */
    private void startAutoSave() {
        if (SharedPrefsUtils.readAutoSaveTime(this) > 0) {
            autoSaveTimer = new Timer();
            final int autoSaveTime = SharedPrefsUtils.readAutoSaveTime(this) * 60000;

            TimerTask autoSaveTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final SparseArray<List<ResponseItem>> results = viewPager.getResults();
                            // An autosave passes completed false, partially completed true and
                            // autoSave true. It therefore reuses the autosave object, and
                            // onSaveResponseObjectSuccess returns right after hiding the progress.
                            saveResponseObject(results, false, false, true, true);
                        }
                    });
                }
            };

            autoSaveTimer.scheduleAtFixedRate(autoSaveTimerTask, autoSaveTime, autoSaveTime);
        }
    }

    public Integer getEstimatedTimeInMinutes() {
        return estimatedTimeInMinutes;
    }

    /**
     * Restarts the on-screen timer. It does nothing before the timer view exists.
     */
    public void resetTimer() {
        if (timerView != null)
            timerView.restart();
    }

    /**
     * What is kept across a configuration change: only a save task that was still running when the
     * old instance went away.
     */
    private static class SurveyActivityState {
        private AsyncSaveResponseObject asyncSaveResponseObject;

        /**
         * @return the asyncSaveResponseObject
         */
        public AsyncSaveResponseObject getAsyncSaveResponseObject() {
            return asyncSaveResponseObject;
        }

        /**
         * @param asyncSaveResponseObject the asyncSaveResponseObject to set
         */
        public void setAsyncSaveResponseObject(final AsyncSaveResponseObject asyncSaveResponseObject) {
            this.asyncSaveResponseObject = asyncSaveResponseObject;
        }

        public boolean hasAsyncSaveResponseObject() {
            return (asyncSaveResponseObject != null);
        }
    }
}
