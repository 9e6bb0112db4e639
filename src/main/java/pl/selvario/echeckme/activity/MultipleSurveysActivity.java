/*
 * Shows one tray of several surveys, picked by a multiple-surveys id, and starts the chosen
 * survey. readMultipleSurveys loads the tray off the main thread, and loadSurveys then builds the
 * background, the survey buttons, the action buttons and, in dynamic mode, a pager, spinner and
 * seek bar picker with a list of recent surveys. A survey tap downloads its body through
 * GetSurveyBody and starts the survey screen for result 11, or first opens an audit list for
 * result 99 when partial audits exist. auditInfoList is shared state: survey results and EventBus
 * events add or remove entries, and checkSavedSurveys shows the saved icon on each tagged button
 * from it. Both background services are bound in onCreate and unbound in onDestroy, and an X
 * gesture opens a password prompt whose buttons are routed back into onActivityResult as request
 * 22.
 */
package pl.selvario.echeckme.activity;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.viewpagerindicator.CirclePageIndicator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifIOException;
import pl.selvario.echeckme.ISeeSurveyApplication;
import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.audit_list.AuditListActivityIntent;
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivityIntent;
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivityState;
import pl.selvario.echeckme.adapter.DynamicSurveysAdapter;
import pl.selvario.echeckme.adapter.SearchSurveysListAdapterListener;
import pl.selvario.echeckme.asynctask.AsynLoadResponseObject;
import pl.selvario.echeckme.asynctask.AsyncChangeAuditStatus;
import pl.selvario.echeckme.asynctask.AsyncDeletePromptAnswers;
import pl.selvario.echeckme.asynctask.AsyncGetLastGuestSurveys;
import pl.selvario.echeckme.asynctask.AsyncLoadStats;
import pl.selvario.echeckme.asynctask.AsyncLoadSurveys;
import pl.selvario.echeckme.asynctask.AsyncReadMultipleSurveys;
import pl.selvario.echeckme.components.pager.ISeeViewPagerImpl;
import pl.selvario.echeckme.custom.OnSwipeTouchListener;
import pl.selvario.echeckme.custom.SearchableSpinnerCustom;
import pl.selvario.echeckme.custom.XGestureListener;
import pl.selvario.echeckme.database.model.ResponseVO;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Configuration;
import pl.selvario.echeckme.database.model.webservice.Languages;
import pl.selvario.echeckme.database.model.webservice.LastSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurvey;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveyAction;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.SocialMedia;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.TagValidationCollection;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.dialog.AllAuditListDialog;
import pl.selvario.echeckme.dialog.AuditListDialog;
import pl.selvario.echeckme.dialog.LoginDialog;
import pl.selvario.echeckme.dialog.MultipleSurveysPromptDialog;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.dialog.SearchSurveysListDialog;
import pl.selvario.echeckme.enums.Orientation;
import pl.selvario.echeckme.json.JsonHelper;
import pl.selvario.echeckme.network.NetworkConnectionException;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.LoginUser1Response;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.service.send_results.ISendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsService;
import pl.selvario.echeckme.service.send_results.SendResultsServiceCallback;
import pl.selvario.echeckme.service.update_surveys.IUpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysService;
import pl.selvario.echeckme.service.update_surveys.UpdateSurveysServiceCallback;
import pl.selvario.echeckme.utils.BitmapUtils;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.StringUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.events.FinishSurveyEvent;
import pl.selvario.echeckme.utils.events.OpenSurveyEvent;
import pl.selvario.echeckme.utils.events.RefreshTopSurveys;
import pl.selvario.echeckme.utils.fonts.FontManager;
import pl.selvario.echeckme.webservice.GetSurveyBody;
import pl.selvario.echeckme.webservice.model.repo.Repo;
import pl.selvario.echeckme.webservice.model.repo.RepoResponse;
import pl.selvario.echeckme.webservice.model.request.GetLastGuestSurveysParams;
import pl.selvario.echeckme.webservice.model.request.GetLastGuestSurveysRequest;

/**
 * Implements the callback interfaces of the services, async tasks, dialogs and adapters it starts,
 * so each of them reports back to this one instance; most callbacks hide the progress dialog or
 * lead to openSurvey.
 */
public class MultipleSurveysActivity extends AbstractActivity implements XGestureListener.XGestureListenerCallback, SendResultsService.SendResultsServiceConnection.SendResultsConnectionCallback, SendResultsServiceCallback, AsyncLoadStats.AsyncLoadStatsCallback,
										UpdateSurveysService.UpdateSurveysServiceConnection.SurveyServiceConnectionCallback, UpdateSurveysServiceCallback, AsyncLoadSurveys.AsyncLoadSurveysCallback, AsynLoadResponseObject.AsynLoadResponseObjectCallback,
                                        AsyncReadMultipleSurveys.AsyncLoadSavedSurveyIdsCallback, LoginDialog.LoginDialogListener, AdapterView.OnItemSelectedListener, AsyncGetLastGuestSurveys.AsyncGetLastGuestSurveysCallback,
                                        GetSurveyBody.GetSurveyBodyInterface, MultipleSurveysPromptDialog.MultipleSurveysPromptDialogListener, DynamicSurveysAdapter.DynamicSurveysAdapterListener, AuditListDialog.AuditListActivityListener, SearchSurveysListAdapterListener{

    /**
     * Extra key under which the current auditInfoList is returned to the caller when the prompt
     * dialog's positive button ends this screen.
     */
    public static final String KEY_AUDIT_INFO_LIST = "KEY_AUDIT_INFO_LIST";

    private static final String TAG = MultipleSurveysActivity.class.getSimpleName();

    /**
     * Bundle key for orientationSet, so an instance recreated after the requested rotation does
     * not request the orientation again.
     */
    private static final String KEY_SIS_ORIENTATION_SET = "KEY_SIS_ORIENTATION_SET";

    Handler handler = new Handler();

    /**
     * True once the orientation from the tray settings has been requested; saved in
     * onSaveInstanceState and restored in onCreate.
     */
    private boolean orientationSet;
	private Languages languages;
	private String serialNo;

	/**
	 * Last known outcome of sending results; setConnectedToISeeServer acts only when this value
	 * changes.
	 */
	private boolean connectedToISeeServer;
	/**
	 * Set after a survey result arrives; onSendResultsServiceConnected then performs the restart
	 * it records and clears the flag.
	 */
	private boolean restartSendResultsService;
	/**
	 * Set when the intent carried -1 for a count, meaning the statistics were not passed in.
	 */
	private boolean loadStatistics;

    private int screenWidth;
    private int screenHeight;

    private TextView tvNumOfSavedSurveys;

	/**
	 * Counters written only by the three-argument onStatisticsChanged.
	 */
	private Integer unsentResultsCount;
	private Integer collectedSurveys;

	/**
	 * Partially completed audits; null until the intent or addAudit supplies a list, and kept to
	 * one entry per response object database id.
	 */
	private List<StatisticsCollected> auditInfoList;

	private int auditCount;

	private ISendResultsService sendResultsService;
	private IUpdateSurveysService updateSurveysService;

	private AsynLoadResponseObject asyncLoadResponseObject;
	private AsyncLoadStats asyncLoadStats;
	private AsyncLoadSurveys asyncLoadSurveys;

	private ValidationTables validationTables;
	private TagValidationCollection tagValidationCollection;
	private List<ResponseItem> promptResponseItems;
	/**
	 * Mode passed on unchanged to SurveyActivityIntent; the layout choice uses
	 * multipleSurveys.getSurveyMode() instead.
	 */
	private int surveyMode;
	private SocialMedia socialMedia;
	private ResponseObject responseObject;
	private GetBillDetailsResponse billDetails;
	/**
	 * Survey ids from the intent; survey buttons and the dynamic picker list only surveys whose id
	 * appears here.
	 */
	private ArrayList<Integer> surveyIds;
	private Configuration configuration;
	private int unsentResults;
	private int surveysTakenCount;
    /**
     * Set when a survey is opened from a task and reset to null on manual taps; passed into
     * SurveyActivityIntent.
     */
    private Integer estimatedTimeInMinutes;
    private SendResultsService.SendResultsServiceConnection sendResultsServiceConnection;
    private UpdateSurveysService.UpdateSurveysServiceConnection updateSurveysServiceConnection;
	/**
	 * Keeps repeated X gestures from stacking prompt dialogs; reset when the request 22 result
	 * arrives.
	 */
	private boolean promptActivityShown;

	private RelativeLayout rlRoot;
	private RelativeLayout rlButtons;
	private ScrollView scrollView;
	private LinearLayout workingSpace;
	private ImageView ivBackground;
	private RelativeLayout rlSurveysPager;
	private ISeeViewPagerImpl surveyListPager;
	private CirclePageIndicator surveyListPagerIndicator;
	private SeekBar seekBarPager;
	private SearchableSpinnerCustom spinnerSearch;
	private AppCompatImageView ivStartSurvey;
	private ConstraintLayout clDynamicSurveys;
	private Button btnStartedSurveys;
	private ConstraintLayout clStartedFormsCounter;
	private GestureDetectorCompat gestureDetectorCompat;
	/**
	 * All trays from the configuration, with currentSurvey as the entry for multipleSurveysId;
	 * swipeSurveysList moves between them.
	 */
	private List<MultipleSurveys> multipleSurveysList;
	private MultipleSurveys currentSurvey;
	/**
	 * Holds every Rx subscription of this screen; cleared in onDestroy so pending results no
	 * longer reach its views.
	 */
	private CompositeDisposable compositeDisposable;
	/**
	 * The tray being shown; every layout method dereferences it, so those methods run only after
	 * readMultipleSurveys has delivered it.
	 */
	private MultipleSurveys multipleSurveys;
	/**
	 * The survey entry selected last; openSurvey reads its back-on-first-page flag and request 99
	 * reopens it.
	 */
	private MultipleSurvey multipleSurvey;
	/**
	 * Id of the tray to load; swipes replace it before calling readMultipleSurveys again.
	 */
	private long multipleSurveysId;
	private SurveyDBContentProvider contentProvider;
	private Repo repo;
	/**
	 * Recent surveys from onAsyncGetLastGuestSurveysSuccess; setSurveyButtons makes text buttons
	 * only for tray surveys that appear here.
	 */
	private List<LastSurvey> lastSurveyList = new ArrayList<>();
	/**
	 * Survey ids that hasSavedResult checks after narrowing the id to int.
	 */
	private List<Integer> surveyResults = new ArrayList<>();
	/**
	 * Compared with multipleSurveys.getSurveyMode(); the dynamic value switches on the picker,
	 * recent list and text buttons.
	 */
	private static final int SURVEY_MODE_STATIC = 1;
	private static final int SURVEY_MODE_DYNAMIC = 2;
	/**
	 * This activity, given to AllAuditListDialog so that audit clicks return through onAuditClick.
	 */
	AuditListDialog.AuditListActivityListener auditListActivityListener;
	private SearchSurveysListAdapterListener searchSurveysAdapterListener;

	/**
	 * Runs on the main thread and resumes a matching partial audit or opens the survey with the
	 * event's estimated time.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onOpenSurveyEvent(OpenSurveyEvent event) {
        openSurveyFromTask(event.surveyId, event.taskId, event.estimatedTimeInMinutes);
	}

	/**
	 * Subscribes to the same OpenSurveyEvent type, so every open event also asks the send-results
	 * service for an immediate restart.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRestartSendResultService(OpenSurveyEvent event) {
        restartSendResultsService(0);
	}
    /**
     * An unfinished survey reports its audit info, which is recorded before sending is restarted
     * with no delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishSurvey(FinishSurveyEvent event) {
	    if (event.auditInfo != null){
            addAudit(event.auditInfo);
        }
        restartSendResultsService(0);
    }
    /**
     * Registers for events and binds both services first, reads all intent extras and views, and
     * then calls readMultipleSurveys, whose callback builds the screen with those views and
     * values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_surveys);
        // Registration lasts until onDestroy, so events arrive even while the screen is paused.
        EventBus.getDefault().register(this);
        bindToUpdateSurveysService();
        bindToSendResultsService();
        loadStatistics = false;
		// Only orientationSet survives recreation; every other value is read from the intent
		// again.
		if (savedInstanceState != null) {
            orientationSet = savedInstanceState.getBoolean(KEY_SIS_ORIENTATION_SET);
		}
        Intent intent = getIntent();
        validationTables = MultipleSurveysActivityIntent.getValidationTables(intent);
        serialNo = SharedPrefsUtils.readSerialNo(this);
		tagValidationCollection = MultipleSurveysActivityIntent.getTagValidationCollection(intent);
		promptResponseItems = MultipleSurveysActivityIntent.getPromptResponseItems(intent);
		languages = MultipleSurveysActivityIntent.getLanguages(intent);
		surveyMode = MultipleSurveysActivityIntent.getSurveyMode(intent);
		socialMedia = MultipleSurveysActivityIntent.getSocialMedia(intent);
		responseObject = MultipleSurveysActivityIntent.getResponseObject(intent);
		billDetails = MultipleSurveysActivityIntent.getBillDetails(intent);
		surveyIds = MultipleSurveysActivityIntent.getSurveys(intent);
		configuration = MultipleSurveysActivityIntent.getConfiguration(intent);
		auditInfoList = MultipleSurveysActivityIntent.getAuditInfoList(intent);
		// The three counts come through the main screen's intent helper; -1 means the count was
		// not supplied, which loadSurveys checks.
		unsentResults = MainScreenActivityIntent.getUnsentResultsCount(intent);
		surveysTakenCount = MainScreenActivityIntent.getSurveysTakenCount(intent);
		auditCount = MainScreenActivityIntent.getAuditCount(intent);
		multipleSurveysId = MultipleSurveysActivityIntent.getMultipleSurveysId(getIntent());
		repo = new Repo();

		compositeDisposable = new CompositeDisposable();
		// Fed every touch from dispatchTouchEvent; XGestureListener calls onXGesture when it
		// recognises the gesture.
		gestureDetectorCompat = new GestureDetectorCompat(this, new XGestureListener(this));

		rlRoot = (RelativeLayout) findViewById(R.id.rlRoot);
		rlButtons = (RelativeLayout) findViewById(R.id.rlButtons);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		rlSurveysPager = (RelativeLayout) findViewById(R.id.rlSurveysPager);
		surveyListPager = (ISeeViewPagerImpl) findViewById(R.id.surveyListPager);
		surveyListPagerIndicator = (CirclePageIndicator) findViewById(R.id.surveyListPagerIndicator);
		seekBarPager = (SeekBar) findViewById(R.id.seekBarPager);
		spinnerSearch = (SearchableSpinnerCustom) findViewById(R.id.spinnerSearch);
		ivStartSurvey = (AppCompatImageView) findViewById(R.id.ivStartSurvey);
		clDynamicSurveys = (ConstraintLayout) findViewById(R.id.clDynamicSurveys);
		btnStartedSurveys = (Button) findViewById(R.id.btnStartedSurveys);
		auditListActivityListener = this;
		searchSurveysAdapterListener = this;
		clStartedFormsCounter = (ConstraintLayout)findViewById(R.id.clStartedFormsCounter);
		tvNumOfSavedSurveys = (TextView)findViewById(R.id.tvNumOfSavedSurveys);
		ivBackground = (ImageView) findViewById(R.id.ivBackground);
		workingSpace = (LinearLayout) findViewById(R.id.llWorkingSpace);
		// Starts the asynchronous tray load; the rest of the UI is built in its callback.
		readMultipleSurveys();


		// A left swipe on the scroll view moves to the next tray and a right swipe to the previous
		// one.
		scrollView.setOnTouchListener(new OnSwipeTouchListener(MultipleSurveysActivity.this) {
			@Override
			public void onSwipeRight() {
				swipeSurveysList(false);
			}
			@Override
			public void onSwipeLeft() {
				swipeSurveysList(true);
			}
		});
    }

	/**
	 * Reads the set multipleSurveysId from the Room store (where the tray data is kept) and builds the
	 * screen from it.
	 */
	private void readMultipleSurveys() {
		// Queries on the IO scheduler and delivers on the main thread; any error finishes the
		// activity, since nothing can be shown without a tray.
		compositeDisposable.add(
				repo.getMultipleSurveysById(multipleSurveysId)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(multipleSurveys1 -> {

									// Converts the repository result into the MultipleSurveys
									// model by writing it as JSON with Gson and parsing that with
									// JsonHelper, so the values carried over are those that
									// survive both steps.
									String multipleSurveysJSON = new Gson().toJson(multipleSurveys1);
									multipleSurveys = JsonHelper.fromJson(multipleSurveysJSON, MultipleSurveys.class);


									// Rebuilds the whole screen for the tray just read, which also
									// happens after a swipe or a survey update.
									loadSurveys();


						}, throwable -> finish()));
	}

    @Override
    protected void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindFromUpdateSurveysService();
        unbindFromSendResultsService();
        compositeDisposable.clear();
    }


	/**
	 * Builds the screen only when setOrientation reports that the requested orientation is in
	 * effect. Style, survey buttons and action buttons come first, and checkSavedSurveys follows
	 * because it inspects the buttons just added.
	 */
	private void loadSurveys() {
		if (setOrientation()) {

			int[] size = SystemUtils.getScreenSize(this);
			screenWidth = size[0];
			screenHeight = size[1];
			// Both counts must be present; example: unsentResults 3 and surveysTakenCount -1 skips
			// storing and sets loadStatistics instead.
			if (unsentResults != -1 && surveysTakenCount != -1) {
				onStatisticsChanged(unsentResults, surveysTakenCount, auditCount);

			} else {
				loadStatistics = true;
			}
			setStyle();
			setSurveyButtons();
			setActionButtons();
            checkSavedSurveys();

            // If an earlier instance handed over a MainScreenActivityState holding a stats task,
            // the task is re-pointed at this instance so its result is not lost.
            Object lastStateObj = getLastCustomNonConfigurationInstance();
			if (lastStateObj != null) {
				MainScreenActivityState savedState = (MainScreenActivityState) lastStateObj;
				if (savedState.hasAsyncLoadStats()) {
					asyncLoadStats = savedState.getAsyncLoadStats();
					asyncLoadStats.setCallback(this);
				}
			}
			if (loadStatistics) {
				onStatisticsChanged();
			}
			if (configuration != null) {
				// The current tray and the full list are taken from the configuration by id; the
				// index is only logged here and is recomputed in swipeSurveysList.
				currentSurvey = this.configuration.getMultipleSurveysById(multipleSurveysId);
				multipleSurveysList = this.configuration.getMultipleSurveys();

				if (multipleSurveysList != null && multipleSurveysList.size() >1) {
					int currentIndex = multipleSurveysList.indexOf(currentSurvey);
					Log.e(TAG, "CurrentIndex: "+currentIndex+", listSize: "+multipleSurveysList.size());
				}
			}

		}
	}
	/**
	 * Cancels any running load and detaches its callback before starting a new one, so only the
	 * newest task reports; its success replaces auditInfoList.
	 */
	private void loadNewSurveys() {
		if (asyncLoadSurveys != null) {
			asyncLoadSurveys.cancel(true);
			asyncLoadSurveys.setCallback(null);
		}
		asyncLoadSurveys = new AsyncLoadSurveys(this, this);
		asyncLoadSurveys.execute();
	}
	private void setSurveyButtons() {
		// Clears earlier buttons so a rebuild after a swipe or an update does not leave
		// duplicates.
		rlButtons.removeAllViews();
		// Dynamic mode shows the picker section; without a background file it clears the image and
		// shows the tray's background color instead.
		if (multipleSurveys.getSurveyMode() == SURVEY_MODE_DYNAMIC){
            clDynamicSurveys.setVisibility(View.VISIBLE);
			if (multipleSurveys.getBackgroundFileId() == null){
                ivBackground.setImageBitmap(null);
                ivBackground.setImageDrawable(null);
                ivBackground.setBackgroundColor(Color.parseColor(multipleSurveys.getBackgroundColor()));
			}
			String color = multipleSurveys.getButtonColor();
			if (color != null) {
				// Strips the run of spaces from the color string, and only a non-empty result
				// reaches Color.parseColor.
				color = color.replace("       ", "");
			}
			if (color != null && color.length() > 0 && !color.isEmpty()) {
				ivStartSurvey.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
			}

			List<String> surveysNames = new ArrayList<>();
			Map<String, Long> surveysList = new HashMap<>();
			String surveyName;

			// Keeps tray surveys whose id is in surveyIds, in tray order. Example: tray ids 5, 7,
			// 9 and surveyIds 9, 5 give 5, 9; an id repeated in surveyIds is added once per
			// repeat.
			ArrayList<Integer> intersection = new ArrayList<>();
			for (MultipleSurvey survey : multipleSurveys.getSurveys()) {
			    for (Integer i : surveyIds){
			        if (survey.getSurveyId() == i){
			            intersection.add(i);
                    }
                }
            }
			// In dynamic no-single mode names come from survey headers for the filtered ids;
			// otherwise from survey names for every tray survey. Null names are skipped, and the
			// name-to-id map keeps only the last id for names that repeat.
			if (repo.isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(getApplicationContext()))) {

				for (int i : intersection) {
					surveyName = repo.getSurveyHeaderNameBySurveyIdNoSingle((long) i, this);
					if (surveyName != null) {
						surveysNames.add(surveyName);
					}
				}
				for (int i : intersection) {
					surveyName = repo.getSurveyHeaderNameBySurveyIdNoSingle((long) i, this);
					if (surveyName != null) {
						surveysList.put(surveyName, (long) i);
					}
				}

			} else {
				for (MultipleSurvey mSurvey : multipleSurveys.getSurveys()) {
					surveyName = repo.getSurveyNameByIdNoSingle(mSurvey.getSurveyId());
					if (surveyName != null) {
						surveysNames.add(surveyName);
					}
				}

				for (int i = 0; i < multipleSurveys.getSurveys().size(); i++) {
					surveyName = repo.getSurveyNameByIdNoSingle(multipleSurveys.getSurveys().get(i).getSurveyId());
					if (surveyName != null) {
						surveysList.put(surveyName, multipleSurveys.getSurveys().get(i).getSurveyId());
					}

				}
			}
			RecyclerView lastSurveys = (RecyclerView) findViewById(R.id.rvLastSurveys);
			TextView tvTopForms = (TextView) findViewById(R.id.tvTopForms);
			TextView tvNoSurveys = (TextView) findViewById(R.id.tvNoSurveys);
			TextView tvSearch = (TextView) findViewById(R.id.tvSearch);

			// The header shows how many recent surveys the tray asks for.
			tvTopForms.setText(String.format(getString(R.string.dynamic_surveys_top_forms), multipleSurveys.getShowLastSurveys()));

            // Opens the search dialog with the names and the name-to-id map; a choice comes back
            // through searchSurveysListOnClick.
            tvSearch.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SearchSurveysListDialog().newInstance(surveysList, surveysNames, searchSurveysAdapterListener).show(getSupportFragmentManager(), AuditListDialog.Companion.getTAG());
                }
            });

			// Requests the last surveys for this device serial; the result is appended to the
			// local list the adapter below holds.
			GetLastGuestSurveysParams params = new GetLastGuestSurveysParams(SharedPrefsUtils.readSerialNo(this), multipleSurveys.getShowLastSurveys());
			GetLastGuestSurveysRequest request = new GetLastGuestSurveysRequest(params);
			List<pl.selvario.echeckme.database.model.webservice.LastSurvey> lastSurveyList = new ArrayList<>();

			// Results are delivered through the main-thread scheduler after this method has
			// returned, so the RecyclerView adapter set below already exists when
			// notifyDataSetChanged runs; a null survey list leaves the views as they are.
			compositeDisposable.add(
					ISeeSurveyApplication.getIseeClient().getRestClient().getLastGuestSurveys(request)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(response -> {
								if (response.getD().getSurveys() != null) {
                                    tvNoSurveys.setVisibility(View.GONE);
                                    tvTopForms.setVisibility(View.VISIBLE);
                                    lastSurveys.setVisibility(View.VISIBLE);
									lastSurveyList.addAll(response.getD().getSurveys());
									lastSurveys.getAdapter().notifyDataSetChanged();
								}
							}, Throwable::printStackTrace));


			lastSurveys.setLayoutManager(new LinearLayoutManager(this));
			lastSurveys.setAdapter(new DynamicSurveysAdapter().newInstance(lastSurveyList, getApplicationContext(), this));

			// Pager box: 200 px from the top and 20% of the screen width on each side; example:
			// 1080 px wide gives 216 px margins.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 200;
            layoutParams.leftMargin = (int) (screenWidth * 0.2);
            layoutParams.rightMargin = (int) (screenWidth * 0.2);
			rlSurveysPager.setLayoutParams(layoutParams);
            SurveysPagerAdapter surveysPagerAdapter = new SurveysPagerAdapter(getBaseContext(), surveysNames);
            surveyListPager.setAdapter(surveysPagerAdapter);
            surveyListPager.setSwipeEnabled(true);
            surveyListPager.setAnimationEnabled(true);
            // Keeps the picker controls in step: a new page sets the spinner and seek bar, the
            // seek bar moves the pager, and the spinner moves it through onItemSelected.
            surveyListPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
					spinnerSearch.setSelection(i);
                    seekBarPager.setProgress(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
			seekBarPager.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
				    surveyListPager.setCurrentItem(i);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}
			});

			// Seek bar positions match pager pages; example: four names give positions 0 to 3.
			seekBarPager.setMax(surveysNames.size()-1);
            surveyListPagerIndicator.setViewPager(surveyListPager);


			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getBaseContext(), R.layout.portrait_spinner_dropdown_item, surveysNames);
			spinnerSearch.setAdapter(spinnerAdapter);
			spinnerSearch.setOnItemSelectedListener(this);


            // Ignores the click while the spinner has no selection. The spinner position picks
            // multipleSurvey from the tray's surveys and the id from the name map, and the
            // estimated time is cleared because this start does not come from a task.
            ivStartSurvey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spinnerSearch.getSelectedItemPosition() < 0) {
                        return;
                    }
                    multipleSurvey = multipleSurveys.getSurveys().get(spinnerSearch.getSelectedItemPosition());

                    estimatedTimeInMinutes = null;
                    openSurvey(surveysList.get(surveysNames.get(spinnerSearch.getSelectedItemPosition())), true, null);
                }
            });
		} else {
            // In static mode the pager box is hidden and only positioned buttons are used.
            rlSurveysPager.setVisibility(View.GONE);
		}
		// Refreshes the started-forms counter for both modes.
		getSavedSurveys();

		// Running top margin in pixels for stacked text buttons; it starts at 40 and grows by each
		// button's measured height plus 40.
		int topValue = 40;
			for (MultipleSurvey survey : multipleSurveys.getSurveys()) {

				// An image button needs a button file id and an id listed in surveyIds; the file
				// is named by its id in the app files directory, and no button is made if it is
				// missing.
				if (survey.getButtonFileId() != null && surveyIds.contains((int) survey.getSurveyId())) {
					File buttonFile = new File(getFilesDir() + "/" + Long.toString(survey.getButtonFileId()));

					if (buttonFile.exists()) {
						final ImageButton imageButton = new ImageButton(this);
						// Size and position are percentages of the screen; example: width 25 on a
						// 1080 px screen gives 270 px, and x 10 gives a 108 px left margin.
						int buttonWidth = (int) (screenWidth * survey.getWidth() / 100F);
						int buttonHeight = (int) (screenHeight * survey.getHeight() / 100F);
						int buttonX = (int) (screenWidth * survey.getX() / 100F);
						int buttonY = (int) (screenHeight * survey.getY() / 100F);
						Log.v(TAG, "Survey button: left:" + buttonX + " width:" + buttonWidth + " top:" + buttonY + " height:" + buttonHeight);
						RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
						lParams.setMargins(buttonX, buttonY, 0, 0);
						RelativeLayout.LayoutParams imageButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
						imageButton.setLayoutParams(imageButtonLayoutParams);
						String path = buttonFile.getPath();
						Uri uri = Uri.parse(new File(path).toString());
						String mimeType = getContentResolver().getType(uri);
						Log.v(TAG, "mimeType:" + mimeType);
						// Tries the file as a GIF first; a non-GIF file or running out of memory
						// falls back to Glide, while another IOException leaves the button without
						// an image.
						try {
							imageButton.setImageDrawable(new GifDrawable(path));
						} catch (GifIOException e) {
							Glide.with(getApplicationContext()).load(path).into(imageButton);
						} catch (OutOfMemoryError e) {
							Glide.with(getApplicationContext()).load(path).into(imageButton);
						} catch (IOException e) {

						}
						imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
						imageButton.setPadding(0, 0, 0, 0);
						imageButton.setBackgroundColor(Color.TRANSPARENT);

						// The wrapper is tagged with the survey id, and the saved icon is added as
						// its second child; checkSavedSurveys depends on both the tag and that
						// child index.
						final RelativeLayout layout = new RelativeLayout(this);
						layout.setLayoutParams(lParams);
						layout.setTag(survey.getSurveyId());
						layout.addView(imageButton);

						rlButtons.addView(layout);
						ImageView savedIcon = new ImageView(this);
						savedIcon.setImageResource(R.drawable.saved_icon);
						savedIcon.setVisibility(View.INVISIBLE);
						RelativeLayout.LayoutParams savedIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						savedIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
						savedIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
						int margin = (int) BitmapUtils.convertDpToPixel(15F, this);
						int margin2 = (int) BitmapUtils.convertDpToPixel(10F, this);
						savedIconLayoutParams.setMargins(0, margin2, margin, margin2);
						savedIcon.setLayoutParams(savedIconLayoutParams);
						layout.addView(savedIcon);
						// Remembers the chosen survey and clears the task time. In dynamic
						// no-single mode the body is downloaded for multipleSurvey; otherwise
						// openSurvey downloads it.
						imageButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								multipleSurvey = survey;
                                estimatedTimeInMinutes = null;


								if (repo.isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(getApplicationContext()))) {
									ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.loading_survey);
									downloadSurveyBody();
								} else {
									openSurvey(survey.getSurveyId(), true, null);
								}
							}
						});
					}
				} else {

					// Surveys without a usable image get a text button only in dynamic mode, for
					// allowed ids, and once per matching entry in lastSurveyList.
					for (LastSurvey lastSurvey : lastSurveyList) {
						if (lastSurvey.getId() == survey.getSurveyId() && multipleSurveys.getSurveyMode() == SURVEY_MODE_DYNAMIC && surveyIds.contains((int) survey.getSurveyId())) {

							Button nButton = new Button(this);
							RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							RelativeLayout.LayoutParams txtButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
							nButton.setLayoutParams(txtButtonLayoutParams);
							Float fontSize = (float) (multipleSurveys.getFontSize());
							if (fontSize != null) {
								nButton.setTextSize(fontSize);
							}

							String textColor = multipleSurveys.getFontColor();
							textColor = textColor.replace("       ", "");
							if (textColor != null && textColor.length() > 0 && !textColor.isEmpty()) {
								nButton.setTextColor(Color.parseColor(textColor));
							}
							String font = multipleSurveys.getFont();
							if (font != null) {
								nButton.setTypeface(FontManager.getTypefaceByFontName(getApplicationContext(), font));
							}

							// Rounded background with the tray's corner radius, filled with the
							// button color when one is given.
							GradientDrawable drawable = new GradientDrawable();
							drawable.setCornerRadius(multipleSurveys.getRoundedEdges());

							String color = multipleSurveys.getButtonColor();
							if (color != null) {
								color = color.replace("       ", "");
							}
							if (color != null && color.length() > 0 && !color.isEmpty()) {
								drawable.setColor(Color.parseColor(color));
							}
							nButton.setBackgroundDrawable(drawable);
							// Uses the local survey name, or the name from the recent-survey entry
							// when none is stored.
							String sName = repo.getSurveyNameByIdNoSingle(survey.getSurveyId());

							if (sName != null) {
								nButton.setText(sName);
							} else {
								nButton.setText(lastSurvey.getName());

							}
							nButton.setId((int) survey.getSurveyId());
							nButton.setTag(survey.getSurveyId());
							final RelativeLayout layout = new RelativeLayout(this);
							RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							// Text buttons sit 15% of the screen width from each side at the
							// running top value; example: with 40 and a measured height of 120,
							// the next one starts at 200.
							relParam.setMargins((int) (screenWidth * 0.15), topValue, (int) (screenWidth * 0.15), 0);
							layout.setLayoutParams(relParam);
							layout.setTag(survey.getSurveyId());

							// Measured before it is added to a parent, so the height is the
							// button's natural height for its text and font size.
							final int ntextHeight = getHeightOfView(nButton);
							topValue = topValue + ntextHeight + 40;
							layout.addView(nButton);

							rlButtons.addView(layout);
							ImageView savedIcon = new ImageView(this);
							savedIcon.setImageResource(R.drawable.saved_icon);
							savedIcon.setVisibility(View.INVISIBLE);
							RelativeLayout.LayoutParams savedIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							savedIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
							savedIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
							int margin = (int) BitmapUtils.convertDpToPixel(15F, this);
							int margin2 = (int) BitmapUtils.convertDpToPixel(10F, this);
							savedIconLayoutParams.setMargins(0, margin2, margin, margin2);
							savedIcon.setLayoutParams(savedIconLayoutParams);
							layout.addView(savedIcon);
							nButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									multipleSurvey = survey;
                                    estimatedTimeInMinutes = null;
									if (repo.isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(getApplicationContext()))) {
										ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.loading_survey);
										downloadSurveyBody();
									} else {
										openSurvey(survey.getSurveyId(), true, null);
									}
								}
							});

                        }
					}

				}
			}
	}

	/**
	 * Tint filter that paints a drawable's shape in the blue color resource.
	 */
	public PorterDuffColorFilter getDrawableFilter() {
		int filterColor = ContextCompat.getColor(this, R.color.blue);
		return new PorterDuffColorFilter(filterColor,
				PorterDuff.Mode.SRC_IN);
	}
    /**
     * Measures the view without constraints and returns its measured height.
     */
    private int getHeightOfView(View view) {
        int mWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int mHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return view.getMeasuredHeight();
    }
	/**
	 * Builds action buttons: image actions are placed by screen percentage like survey buttons,
	 * and in dynamic mode actions without a file become stacked text buttons. Action layouts carry
	 * no tag, so checkSavedSurveys leaves their icons alone.
	 */
	private void setActionButtons() {
		int topValue = 40;
		for (MultipleSurveyAction action : multipleSurveys.getActions()) {

			if (action.getFileId() != null ) {

				File buttonFile = new File(getFilesDir() + "/" + Long.toString(action.getFileId()));

				if (buttonFile.exists()) {
					final ImageButton imageButton = new ImageButton(this);
					int buttonWidth = (int) (screenWidth * action.getWidth() / 100F);
					int buttonHeight = (int) (screenHeight * action.getHeight() / 100F);
					int buttonX = (int) (screenWidth * action.getX() / 100F);
					int buttonY = (int) (screenHeight * action.getY() / 100F);
					RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
					lParams.setMargins(buttonX, buttonY, 0, 0);
					RelativeLayout.LayoutParams imageButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					imageButton.setLayoutParams(imageButtonLayoutParams);
					String path = buttonFile.getPath();
					pl.selvario.echeckme.utils.Log.v(TAG, "Bitmap rlRoot: " + path);
					Uri uri = Uri.parse(new File(path).toString());
					String mimeType = getContentResolver().getType(uri);
					Log.v(TAG, "mimeType:" + mimeType);
					try {
						imageButton.setImageDrawable(new GifDrawable(path));
					} catch (GifIOException e) {
						Glide.with(this).load(path).into(imageButton);
					} catch (OutOfMemoryError e) {
						pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
						Glide.with(this).load(path).into(imageButton);
					} catch (IOException e) {
						pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
					}

					imageButton.setScaleType(ImageView.ScaleType.FIT_XY);
					imageButton.setPadding(0, 0, 0, 0);
					imageButton.setBackgroundColor(Color.TRANSPARENT);

					final RelativeLayout layout = new RelativeLayout(this);
					layout.setLayoutParams(lParams);
					layout.addView(imageButton);

					rlButtons.addView(layout);
					ImageView savedIcon = new ImageView(this);
					savedIcon.setImageResource(R.drawable.saved_icon);
					savedIcon.setVisibility(View.INVISIBLE);
					RelativeLayout.LayoutParams savedIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					savedIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
					savedIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					int margin = (int) BitmapUtils.convertDpToPixel(10F, this);
					savedIconLayoutParams.setMargins(0, margin, margin, margin);
					savedIcon.setLayoutParams(savedIconLayoutParams);
					layout.addView(savedIcon);
					imageButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Type 1 opens the reservations list, 2 and 3 open the login dialog
							// with different arguments whose onLogin type picks the task screen,
							// and 4 opens the used-voucher list; other types do nothing.
							if (action.getType() == 1) {
								startActivity(new Intent(MultipleSurveysActivity.this, ReservationsListActivity.class));
							} else if (action.getType() == 2) {

								LoginDialog.newInstance(MultipleSurveysActivity.this, 2, 1).show(getSupportFragmentManager(), LoginDialog.TAG);

							} else if (action.getType() == 3) {

								LoginDialog.newInstance(MultipleSurveysActivity.this, 3, 2).show(getSupportFragmentManager(), LoginDialog.TAG);

							} else if (action.getType() == 4) {
								startActivity(new Intent(MultipleSurveysActivity.this, UsedVoucherListActivity.class));

							}
						}
					});

				}


			} else if (multipleSurveys.getSurveyMode() == SURVEY_MODE_DYNAMIC) {

				final Button nButton = new Button(this);
				int buttonWidth = (int) (screenWidth * action.getWidth() / 100F);
				int buttonHeight = (int) (screenHeight * action.getHeight() / 100F);

				RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
				RelativeLayout.LayoutParams txtButtonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				nButton.setLayoutParams(txtButtonLayoutParams);
				String color =  multipleSurveys.getButtonColor();
				if (color != null) {
					color = color.replace("       ","");
				}
				if(color!=null && color.length()>0 && !color.isEmpty()){
					nButton.setBackgroundColor(Color.parseColor(color));
				}
				Float fontSize = (float)(multipleSurveys.getFontSize());
				if (fontSize != null) {
					nButton.setTextSize(fontSize);
				}

				String textColor =  multipleSurveys.getFontColor();
				textColor = textColor.replace("       ","");
				if(textColor!=null && textColor.length()>0 && !textColor.isEmpty()){
					nButton.setTextColor(Color.parseColor(textColor));
				}
				String sName = null;
				// The label and id come from the last selected survey entry, not from the action;
				// before any selection the button has no text or id.
				if (multipleSurvey != null) {
				sName = repo.getSurveyNameByIdNoSingle(multipleSurvey.getSurveyId());
				if (sName != null) {
					Log.e(TAG, sName);
					nButton.setText(sName);
				}


				nButton.setId((int) multipleSurvey.getSurveyId());
				nButton.setTag(multipleSurvey.getSurveyId());
				}

				final RelativeLayout layout = new RelativeLayout(this);
				RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				relParam.setMargins((int) (screenWidth * 0.15), topValue, (int) (screenWidth * 0.15), 0);
				layout.setLayoutParams(relParam);



				// Each dynamic action button moves the running top down by its measured height
				// plus 40.
				final int ntextHeight = getHeightOfView(nButton);

				topValue = topValue + ntextHeight+40;
				layout.addView(nButton);
				rlButtons.addView(layout);
				ImageView savedIcon = new ImageView(this);
				savedIcon.setImageResource(R.drawable.saved_icon);
				savedIcon.setVisibility(View.INVISIBLE);
				RelativeLayout.LayoutParams savedIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				savedIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
				savedIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				int margin = (int) BitmapUtils.convertDpToPixel(10F, this);
				savedIconLayoutParams.setMargins(0, margin, margin, margin);
				savedIcon.setLayoutParams(savedIconLayoutParams);
				layout.addView(savedIcon);
				nButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (action.getType() == 1) {
							startActivity(new Intent(MultipleSurveysActivity.this, ReservationsListActivity.class));
						} else if (action.getType() == 2) {

							LoginDialog.newInstance(MultipleSurveysActivity.this, 2, 1).show(getSupportFragmentManager(), LoginDialog.TAG);

						} else if (action.getType() == 3) {

							LoginDialog.newInstance(MultipleSurveysActivity.this, 3, 2).show(getSupportFragmentManager(), LoginDialog.TAG);

						} else if (action.getType() == 4) {
							startActivity(new Intent(MultipleSurveysActivity.this, UsedVoucherListActivity.class));

						}
					}
				});


			}


		}

	}
	/**
	 * Checks surveyResults for the id after narrowing it to int.
	 */
	private boolean hasSavedResult(long surveyId) {
		return surveyResults.contains((int) surveyId);
	}
	/**
	 * Needs multipleSurvey to be set; the body is fetched with the current responseObject, and the
	 * outcome arrives in onGetSurveyBodySuccess or onGetSurveyBodyError.
	 */
	void downloadSurveyBody() {

		new GetSurveyBody().newInstance(this,
				(int) multipleSurvey.getSurveyId(),
				false,
				responseObject,
				0,
				this)
				.startSurvey();

	}
	/**
	 * With no Survey given, it shows progress and lets GetSurveyBody fetch the body, whose success
	 * starts the survey for request 11. With a Survey it needs multipleSurvey set, and partial
	 * audits for that survey send the user to the audit list first.
	 */
	void openSurvey(long id, boolean showAuditList, Survey survey) {
		// without a survey body, download it first
		if (survey == null) {
			ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.loading_survey);

			new GetSurveyBody().newInstance(this,
					(int) id,
					false,
					responseObject,
					0,
					this)
					.startSurvey();

		} else {

			int isBackOnFirstPageEnabled = multipleSurvey.getIsBackOnFirstPageEnabled();
			boolean hasPartiallyCompletedSurvey = false;
			if (Utils.isNotEmpty(auditInfoList)) {
				hasPartiallyCompletedSurvey = Surveys.hasPartiallyCompletedSurveys(auditInfoList, multipleSurvey.getSurveyId());
			}
			if (showAuditList && hasPartiallyCompletedSurvey) {
				// The audit list answers through request 99 in onActivityResult.
				startActivityForResult(new AuditListActivityIntent(this, Surveys.getAuditListForSurvey(auditInfoList, id), true), 99);
			} else {
				// Request 11 brings back counts and audit info for this survey run.
				startActivityForResult(new SurveyActivityIntent(this, (int) id, survey, validationTables, serialNo, tagValidationCollection, promptResponseItems, languages, surveyMode, socialMedia, responseObject, true, true, billDetails, isBackOnFirstPageEnabled,
										multipleSurveys.getPromptEmptyOnOpen(), null, configuration, estimatedTimeInMinutes), 11);
			}

		}

	}

	/**
	 * Loads the saved response object by its database id off the main thread, converts it through
	 * Gson and JsonHelper, and fetches the survey body with it so the survey opens with its saved
	 * answers.
	 */
	void openSurveyWithResponseObject(pl.selvario.echeckme.webservice.model.domain.StatisticsCollected statisticsCollected) {

		ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.loading_survey);
		compositeDisposable.add(new RepoResponse().getResponseObjectByDbId(statisticsCollected.getResponseObjectDbId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(responseObjectRelation -> {



					String json = new Gson().toJson(responseObjectRelation.getResponseObject());

					ResponseObject loadedResponseObject = JsonHelper.fromJson(json, ResponseObject.class);
					new GetSurveyBody().newInstance(this,
							loadedResponseObject.getSurveyId(),
							false,
							loadedResponseObject,
							0,
							this)
							.startSurvey();
				}));
	}
	/**
	 * When an audit exists for this survey and result id, resumes the first match. Otherwise opens
	 * the survey as openSurvey does.
	 */
	void openSurveyFromTask(long id, long surveyResultId, int estimatedTimeInMinutes) {
		// The time is stored in the field so that a survey started later through openSurvey
		// carries it.
		Log.v(TAG, "open survey from task surveyId:" + id + " taskId:" + surveyResultId);
		this.estimatedTimeInMinutes = estimatedTimeInMinutes;

		boolean hasSurveyPartiallyCompleted = false;
		if (Utils.isNotEmpty(auditInfoList)) {
			hasSurveyPartiallyCompleted = Surveys.hasPartiallyCompletedSurveys(auditInfoList, id, surveyResultId);
		}
		if (hasSurveyPartiallyCompleted) {
			StatisticsCollected auditInfo = Surveys.getAuditListForSurvey(auditInfoList, id, surveyResultId).get(0);
			downloadAudit(auditInfo);
		} else {
			openSurvey(id, true, null);
		}

	}
	/**
	 * Paints the root with the background color first. Layout codes map to scale types: 0 and 5
	 * CENTER, 1 and 2 FIT_XY, 3 FIT_START, 4 FIT_END; other codes keep the current one. A missing
	 * file leaves only the root color.
	 */
	private void setStyle() {
		rlRoot.setBackgroundColor(Color.parseColor(multipleSurveys.getBackgroundColor()));
		if (multipleSurveys.getBackgroundFileId() != null) {
				int layout = multipleSurveys.getBackgroundLayout();


			File bitmapFile = new File(getFilesDir() + "/" + Long.toString(multipleSurveys.getBackgroundFileId()));
			String path = bitmapFile.getPath();
			if (bitmapFile.exists()) {
				if (layout == 0) {
					ivBackground.setScaleType(ImageView.ScaleType.CENTER);
					ivBackground.setScaleType(ImageView.ScaleType.CENTER);
				}
				// Tiled
				else if (layout == 2) {
					ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else if (layout == 1) {
					ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
				}
				else if (layout == 3) {
					ivBackground.setScaleType(ImageView.ScaleType.FIT_START);
				}
				else if (layout == 4) {
					ivBackground.setScaleType(ImageView.ScaleType.FIT_END);
				}
				else if (layout == 5) {
					ivBackground.setScaleType(ImageView.ScaleType.CENTER);
				}
				// GIF
				if (StringUtils.isGif(path)) {
					try {
						GifDrawable gifDrawable = new GifDrawable(path);
						ivBackground.setImageDrawable(gifDrawable);
					} catch (IOException e) {
						pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
					} catch (OutOfMemoryError e) {
						pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
						Bitmap bitmap = BitmapUtils.convertBitmap(path);
						ivBackground.setImageBitmap(bitmap);
					}
					// Non-GIF
				} else {
					Bitmap bitmap = BitmapUtils.convertBitmap(path);
					// Tile specific
					if (layout == 2) {
						BitmapDrawable drawable
								= new BitmapDrawable(getResources(), bitmap);
						drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
						ivBackground.setImageDrawable(drawable);
					} else {
						ivBackground.setImageBitmap(bitmap);
					}
				}
			}
		} else {
			ivBackground.setImageBitmap(null);
			ivBackground.setImageDrawable(null);
			ivBackground.setBackgroundColor(Color.parseColor(multipleSurveys.getBackgroundColor()));
		}
	}
    /**
     * Every touch goes to the gesture detector before normal dispatch, so the X gesture is seen
     * anywhere on screen, even over buttons.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        this.gestureDetectorCompat.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void onXGesture() {
        showPromptDialog();
    }

    /**
     * The dialog gets the tray name, its password and the prompt-empty setting; its size is the
     * smaller screen side, for example 1080 for 1080 by 1920.
     */
    private void showPromptDialog() {
        if (!promptActivityShown) {
        	int size = Math.min(screenWidth, screenHeight);
        	MultipleSurveysPromptDialog dialog = new MultipleSurveysPromptDialog().newInstance(multipleSurveys.getName(),
					multipleSurveys.getPassword(), multipleSurveys.getPromptEmptyOnOpen(), size, MultipleSurveysActivity.this );
        	dialog.show(getSupportFragmentManager(), MultipleSurveysPromptDialog.Companion.getTAG());
            promptActivityShown = true;
        }
    }
    /**
     * Wraps around the list of trays. Example with three trays: index 2 swiped left gives 0, and
     * index 0 swiped right gives 2. A tray not found (-1) goes to 0 on a left swipe and to the
     * last one on a right swipe.
     */
    private void swipeSurveysList(boolean isSwipeLeft) {

    	if (multipleSurveysList != null && multipleSurveysList.size() > 1) {
            int currentIndex = multipleSurveysList.indexOf(currentSurvey);
            int newIndex;
            if (isSwipeLeft) {
                newIndex = currentIndex + 1;
                if (newIndex >= multipleSurveysList.size()) {
                    newIndex = 0;
                }
            } else {
                newIndex = currentIndex - 1;
                if (newIndex < 0) {
                    newIndex = multipleSurveysList.size() - 1;
                }
            }
			// Only the id changes here; loadSurveys sets currentSurvey again from the
			// configuration once the new tray is read.
			multipleSurveysId = multipleSurveysList.get(newIndex).getId();
			readMultipleSurveys();

        }
    }

    /**
     * Acts only once per activity, and an unknown orientation value is ignored, so building
     * continues. After requesting the orientation it returns false if the device is still in
     * another one, and loadSurveys then builds nothing.
     */
    private boolean setOrientation() {
        if (!orientationSet) {
			int configurationName = multipleSurveys.getOrientation();
            Orientation orientation = Orientation.getOrientationByWSOrientationValue(configurationName);
            if (orientation != null) {
                orientationSet = true;
                int orientationValue = orientation.getActivityInfoValue();
                setRequestedOrientation(orientationValue);
                int currentOrientation = SystemUtils.getCurrentOrientation(this);
                // reload activity
                if (currentOrientation != orientation.getAndroidConfigurationValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 11 is a finished survey run: it refreshes the counter, removes a completed audit
        // or records an unfinished one and starts an audit status sync, and applies counts unless
        // one is -1; missing extras read as 0.
        switch (requestCode) {
            case 11:
				if (resultCode == RESULT_OK) {
					getSavedSurveys();
					if (data != null) {

						int unsentResultsCount = data.getIntExtra("KEY_EXTRA_UNSENT_RESULTS_COUNT", 0);
						int surveysTakenCount = data.getIntExtra("KEY_EXTRA_COLLECTED_RESULTS_COUNT", 0);
						int auditCount = data.getIntExtra("KEY_EXTRA_AUDIT_COUNT", 0);
						StatisticsCollected auditInfo = data.getParcelableExtra("KEY_EXTRA_AUDIT_INFO");
						if (auditInfo != null) {
							if (auditInfo.isCompleted()) {
								removeAudit(auditInfo);
							} else {
								// Survey not finished, add it to audit list
								addAudit(auditInfo);
								new AsyncChangeAuditStatus(this).execute();

							}
						}
						if (unsentResultsCount != -1 && surveysTakenCount != -1) {
							onStatisticsChanged(unsentResultsCount, surveysTakenCount, auditCount);
						}

						// Only sets the flag; the restart itself happens when the send-results
						// service next connects.
						restartSendResultsService = true;
					}
				}
                break;
            // for survey audit request a result
            case 99:

				// A selected audit is resumed; with none selected the survey opens fresh with
				// showAuditList false, so the list does not appear again.
				if (resultCode == RESULT_OK) {
					if (data != null) {
						StatisticsCollected auditInfo = data.getParcelableExtra("KEY_EXTRA_SELECTED_AUDIT");
						if (auditInfo != null) {
							downloadAudit(auditInfo);
						} else {
							openSurvey(multipleSurvey.getSurveyId(), false, null);
						}
					}
				}
				break;
            // Request 22 comes from the prompt dialog callbacks below. Code 3 returns the audit
            // list to the caller and finishes, code 5 deletes prompt answers, and any other code
            // only clears the shown flag.
            case 22:
                promptActivityShown = false;
                if (resultCode == 3) {
                    Intent endIntent = new Intent();
                    endIntent.putParcelableArrayListExtra(KEY_AUDIT_INFO_LIST, (ArrayList) auditInfoList);
                    setResult(RESULT_OK, endIntent);
                    finish();
                } else if (resultCode == 5) {
          			AsyncDeletePromptAnswers asyncDeletePromptAnswers = new AsyncDeletePromptAnswers(this);
        			asyncDeletePromptAnswers.execute();
				}
                break;

        }
    }
	/**
	 * Counts saved audits for the current location. Dynamic mode uses the counter box and static
	 * mode the started-surveys button, both hidden when the list is empty; the dialog opened from
	 * the counter shows the list from this query.
	 */
	private void getSavedSurveys(){
		compositeDisposable.add(
				repo.getAuditInfoList(repo.getCurrentGuidLocationDbId(this))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(list-> {
							if (list.size()>0){
                                if (multipleSurveys.getSurveyMode() == SURVEY_MODE_DYNAMIC) {
                                    clStartedFormsCounter.setVisibility(View.VISIBLE);

                                    tvNumOfSavedSurveys.setText(String.valueOf(list.size()));
                                    clStartedFormsCounter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new AllAuditListDialog().newInstance(list, true, auditListActivityListener).show(getSupportFragmentManager(), AuditListDialog.Companion.getTAG());
                                        }
                                    });
                                } else{
									btnStartedSurveys.setVisibility(View.VISIBLE);
									btnStartedSurveys.setText(String.valueOf(list.size()));
									btnStartedSurveys.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											new AllAuditListDialog().newInstance(list, true, auditListActivityListener).show(getSupportFragmentManager(), AuditListDialog.Companion.getTAG());
										}
									});
								}
							} else{
								btnStartedSurveys.setVisibility(View.GONE);
								clStartedFormsCounter.setVisibility(View.GONE);
							}
						}));

	}
	/**
	 * Cancels any earlier load first, so only one response object load runs; its results come
	 * through the onAsynLoadResponseObject callbacks.
	 */
	private void downloadAudit(StatisticsCollected auditInfo) {
		stopAsyncLoadResponseObject();
		asyncLoadResponseObject = new AsynLoadResponseObject(this, this, auditInfo);
		asyncLoadResponseObject.execute();
	}

	/**
	 * Removing a matching entry before appending keeps one entry per response object database id;
	 * the saved icons are then refreshed.
	 */
	private void addAudit(StatisticsCollected auditInfo) {
		if (auditInfoList == null) {
			auditInfoList = new ArrayList<>();
		}
		// prevent duplication
		removeAudit(auditInfo);
		auditInfoList.add(auditInfo);
		checkSavedSurveys();
	}

	/**
	 * Removes the first entry with the same response object database id and stops, so indexes are
	 * not shifted during the loop; the icons are refreshed even when the list is empty.
	 */
	private void removeAudit(StatisticsCollected auditInfo) {
		if (Utils.isNotEmpty(auditInfoList)) {
			int size = auditInfoList.size();
			long responseObjectId = auditInfo.getResponseObjectDbId();
			StatisticsCollected item;
			for (int i = 0; i < size; i++) {
				item = auditInfoList.get(i);
				if (item.getResponseObjectDbId() == responseObjectId) {
					auditInfoList.remove(i);
					break;
				}
			}
		}
		checkSavedSurveys();
	}

	/**
	 * Cancels with interrupt and detaches the callback, so a late result from the old task is not
	 * delivered.
	 */
	private void stopAsyncLoadResponseObject() {
		if (asyncLoadResponseObject != null) {
			asyncLoadResponseObject.cancel(true);
			asyncLoadResponseObject.setCallback(null);
			asyncLoadResponseObject = null;
		}
	}
	/* Send results service */

	@Override
	public void onSendResultsServiceConnected(SendResultsService sendResultsService) {
		Log.v(TAG, "onSendResultsServiceConnected");
		this.sendResultsService = sendResultsService;
		this.sendResultsService.addCallback(this);
		if (restartSendResultsService) {
			restartSendResultsService(0L);
			restartSendResultsService = false;
		}
	}

	/**
	 * Does nothing until the service has connected, so events that arrive earlier do not restart
	 * sending.
	 */
	private void restartSendResultsService(long timeout) {
		if (sendResultsService != null) {
			sendResultsService.restart(timeout);
		}
	}
	/* Update surveys service */

	private void unbindFromUpdateSurveysService() {
		pl.selvario.echeckme.utils.Log.v(TAG, "unbindFromUpdateSurveysService");
		if (updateSurveysService != null) {
			updateSurveysService.removeCallback(this);
			updateSurveysService = null;
		}
		if (updateSurveysServiceConnection != null) {
			unbindService(updateSurveysServiceConnection);
			updateSurveysServiceConnection = null;
		}
	}

	/**
	 * BIND_AUTO_CREATE creates the service if needed; the connection object hands it over through
	 * onUpdateSurveysServiceConnected.
	 */
	private void bindToUpdateSurveysService() {
		pl.selvario.echeckme.utils.Log.v(TAG, "bindToUpdateSurveysService, binding");
		updateSurveysServiceConnection = new UpdateSurveysService.UpdateSurveysServiceConnection(this);
		bindService(new UpdateSurveysService.UpdateSurveysServiceIntent(this), updateSurveysServiceConnection, Context.BIND_AUTO_CREATE);
		pl.selvario.echeckme.utils.Log.v(TAG, "bindToUpdateSurveysService, binded");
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
	 * Does nothing when the update service is not connected.
	 */
	private void restartUpdateSurveysService(long timeout) {
		if (updateSurveysService != null) {
			updateSurveysService.restart(timeout);
		}
	}
	// send results callback

	@Override
	public void onSendResultsSuccess() {
		setConnectedToISeeServer(true);
	}

	@Override
	public void onSendResultsError(Exception e) {
		setConnectedToISeeServer(false);
	}

	/**
	 * Database errors are only logged and leave the connection state unchanged.
	 */
	@Override
	public void onSendResultsDatabaseError(SQLException e) {
		Log.v(TAG, "send resuls error");
	}

	@Override
	public void onSendResultsNetworkConnectionError(NetworkConnectionException e) {
		setConnectedToISeeServer(false);
	}

	/**
	 * Acts only on changes; example: the first success after start moves false to true and starts
	 * AsyncChangeAuditStatus, while a second success does nothing.
	 */
	private void setConnectedToISeeServer(boolean b) {
		if (connectedToISeeServer != b) {
			connectedToISeeServer = b;
			if (b) {
				new AsyncChangeAuditStatus(this).execute();
			}
		}
	}

    /**
     * Hides any progress dialog still open from loading the survey that was just left.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ProgressDialog.hide(getSupportFragmentManager());
    }

	@Override
    protected void onPause() {
		super.onPause();
    }

	/**
	 * Nothing is handed to the instance created after a configuration change.
	 */
	@Override
	public Object onRetainCustomNonConfigurationInstance() {
		return null;
	}

	private void onStatisticsChanged(int unsent, int collected, int audit) {
		unsentResultsCount = unsent;
		collectedSurveys = collected;
		auditCount = audit;
	}

	/**
	 * Does nothing; counts change only through the three-argument overload.
	 */
	@Override
	public void onStatisticsChanged() {
	}

	@Override
	public void onAsyncLoadStatsError(Exception e) {
		pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
		onStatisticsChanged();
	}

	/**
	 * The array is read as unsent, collected and audit counts in that order.
	 */
	@Override
	public void onAsyncLoadStatsSuccess(int[] stats) {
		if (stats != null && stats.length > 1) {
			onStatisticsChanged(stats[0], stats[1], stats[2]);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_SIS_ORIENTATION_SET, orientationSet);
	}
	// update surveys service callback

	@Override
	public void onUpdateSurveysServiceConnected(UpdateSurveysService service) {
		// Keeps the service and registers for its update callbacks until
		// unbindFromUpdateSurveysService removes them.
		this.updateSurveysService = service;
		updateSurveysService.addCallback(this);
	}
	// update surveys callback

	@Override
	public void onUpdateDeviceNotFound() {
		try {
			ProgressDialog.hide(getSupportFragmentManager());
		} catch (Exception e) {

		}

	}

	@Override
	public void onUpdateAdminPasswordExpired() {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }

	}

	@Override
	public void onUpdateNoChange(long timeout) {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }

	}

	@Override
	public void onUpdateDeviceDetachedFromLocation() {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }

	}

	@Override
	public void onUpdateLicenseNumberLimitReached() {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }
	}

	/**
	 * New survey data may change the tray, so it is read again and the screen rebuilt.
	 */
	@Override
	public void onSurveysUpdated(long timeout) {
		Log.v(TAG, "Surveys Updated");

			readMultipleSurveys();



	}

	/**
	 * Retries the update service with a timeout of 60.
	 */
	@Override
	public void onUpdateSurveysError(long timeout) {
        restartUpdateSurveysService(60);
	}

	// async load surveys callback

	@Override
	public void onAsyncLoadSurveysError(Exception e) {
		e.printStackTrace();
	}

	/**
	 * Replaces the whole audit list with the loaded one.
	 */
	@Override
	public void onAsyncLoadSurveysSuccess(ResponseVO response) {
        auditInfoList = response.getAuditInfoList();
	}

	// async load response object callback

	@Override
	public void onAsynLoadResponseObjectCancelled() {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }
	}

	@Override
	public void onAsynLoadResponseObjectPreExecute() {
        try {
            ProgressDialog.showProgressDialog(getSupportFragmentManager(), R.string.preparing_survey);
        } catch (Exception e) {

        }
	}

	@Override
	public void onAsynLoadResponseObjectError(Exception e) {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e1) {

		}
		pl.selvario.echeckme.utils.Log.e(TAG, e.getMessage(), e);
		Toast.makeText(this, R.string.error_preparing_survey, Toast.LENGTH_LONG).show();
	}

	/**
	 * The loaded object is stored in the field only while openSurvey runs, because GetSurveyBody
	 * receives the field's value then; it is cleared afterwards. Objects linked to a task are not
	 * opened here.
	 */
	@Override
	public void onAsynLoadResponseObjectSuccess(ResponseObject responseObject) {
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

		}
		if (responseObject != null) {
			this.responseObject = responseObject;
			if (responseObject.getTaskId() == null) {
				openSurvey(responseObject.getSurveyId(), false, null);
			}
			this.responseObject = null;
		}
	}

    /**
     * For each tagged child of rlButtons, shows the saved icon (child 1) when a partial audit
     * exists for the tagged survey id and hides it otherwise; untagged action layouts are skipped.
     */
    private void checkSavedSurveys() {
        View childAt;
        for (int i = 0; i < rlButtons.getChildCount(); i++) {
            childAt = rlButtons.getChildAt(i);
            if (Utils.isNotEmpty(auditInfoList) &&
					childAt.getTag() != null &&
					Surveys.hasPartiallyCompletedSurveys(auditInfoList, (long) childAt.getTag())) {
                ((RelativeLayout) childAt).getChildAt(1).setVisibility(View.VISIBLE);
            } else if (childAt.getTag() != null) {
                ((RelativeLayout) childAt).getChildAt(1).setVisibility(View.INVISIBLE);
            }
        }
    }

	@Override
	public void onAsyncReadMultipleSurveysError(Exception e) {
		finish();
	}

	/**
	 * In dynamic mode a recent-surveys load is started, and its success calls loadSurveys again,
	 * so the screen is built once now and once more with the recent list.
	 */
	@Override
	public void onAsyncReadMultipleSurveysSuccess(MultipleSurveys multipleSurveys) {
		Log.e(TAG, "onAsyncReadMultipleSurveysSuccess "+multipleSurveys.getId());
		this.multipleSurveys = multipleSurveys;
		if (multipleSurveys.getSurveyMode() != null && multipleSurveys.getSurveyMode() == SURVEY_MODE_DYNAMIC){
            Log.e(TAG, "AsyncGetLastGuestSurveys");
            new AsyncGetLastGuestSurveys(this, this, multipleSurveys.getShowLastSurveys()).execute();
        }
		loadSurveys();
        try {
            ProgressDialog.hide(getSupportFragmentManager());
        } catch (Exception e) {

        }
	}
	/**
	 * One TextView page per survey name, with a single placeholder page when there are none.
	 * Position-to-view pairs are tracked in a SparseArray so getItemPosition can tell where each
	 * page went.
	 */
	private static class SurveysPagerAdapter extends PagerAdapter {

		private final Context context;
		private final CharSequence noSurveys;
		private final int textSize;
		private final int color;
		private List<String> surveys;

		private SparseArray<TextView> textViews = new SparseArray<>();

		private boolean landscape;

		public interface tet {
			void teeet();
		}

		/**
		 * Orientation, placeholder text, color and text size are read once here.
		 */
		public SurveysPagerAdapter(Context context, List<String> surveys) {
			this.context = context;
			this.surveys = surveys;
			landscape = SystemUtils.isLandscape(this.context);
			noSurveys = this.context.getResources().getText(R.string.no_surveys);
			color = this.context.getResources().getColor(R.color.exit_prompt_text_color);
			textSize = this.context.getResources().getDimensionPixelSize(R.dimen.tv_survey_text_size);
		}

		/**
		 * Replaces the names and notifies the pager, which then asks getItemPosition about each
		 * existing page.
		 */
		public void setSurveys(List<String> surveys) {
			this.surveys = surveys;
			notifyDataSetChanged();
		}

		/**
		 * Reports one page for a null or empty list so the placeholder is shown.
		 */
		@Override
		public int getCount() {
			if (this.surveys == null || this.surveys.isEmpty()) {
				return 1;
			} else {
				return this.surveys.size();
			}
		}

		/**
		 * Landscape uses two white lines and portrait one line in the resource color; a position
		 * past the list shows the placeholder.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			TextView textView = new TextView(context);
			if (landscape) {
				textView.setLines(2);
				textView.setMaxLines(2);
				textView.setTextColor(Color.WHITE);
			} else {
				textView.setLines(1);
				textView.setMaxLines(1);
				textView.setTextColor(color);
			}
			if (this.surveys == null || this.surveys.size() <= position) {
				textView.setText(noSurveys);
			} else {
				textView.setText(this.surveys.get(position));
			}
			textView.setEllipsize(TextUtils.TruncateAt.END);
			textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
			container.addView(textView);
			textViews.put(position, textView);
			return textView;

		}

		/**
		 * Removes the page from the container and its entry from the position map.
		 */
		@Override
		public void destroyItem(final ViewGroup container, final int position, final Object item) {
			TextView textView = (TextView) item;
			container.removeView(textView);
			int index = textViews.indexOfValue(textView);
			if (index > -1) {
				textViews.remove(textViews.keyAt(index));
			}
		}

		/**
		 * Keeps a page that still shows the same name at its position, moves it when its name now
		 * sits elsewhere, and otherwise drops it. Example: names A, B, C become C, A, so page A
		 * moves to 1 and page B is recreated.
		 */
		@Override
		public int getItemPosition(final Object item) {
			TextView textView = (TextView) item;
			int index = textViews.indexOfValue(textView);
			if (index > -1) {
				int position = textViews.keyAt(index);
				String text = textView.getText().toString();
				if (this.surveys.size() > position && text.equals(this.surveys.get(position))) {
					return PagerAdapter.POSITION_UNCHANGED;
				} else {
					int newPosition = this.surveys.indexOf(text);
					if (newPosition > -1) {
						return newPosition;
					}
				}
			}
			return PagerAdapter.POSITION_NONE;
		}

		/**
		 * Each page object is its own TextView, so references are compared.
		 */
		@Override
		public boolean isViewFromObject(View view, Object o) {
			// The view is merely a TextView which is not suited for this method
			// so we test the references
			return view == o;
		}
	}

	/**
	 * On success, type 2 opens the task list and type 3 the IR task list, both for request 121
	 * with user id, location name, tray background and allowed survey ids; any other status shows
	 * its message.
	 */
	@Override
	public void onLogin(LoginUser1Response response, String locationName, int type) {
    	LoginUser1Response.Status status = LoginUser1Response.Status.getStatusByCode(response.getStatus());
    	if (status == LoginUser1Response.Status.SUCCESS) {

    		if (type == 2) {
				startActivityForResult(new TaskListActivity.TaskListActivityIntent(this,
						response.getUserId(),
						locationName,
						multipleSurveys.getBackgroundFileId(),
						multipleSurveys.getBackgroundLayout(),
						surveyIds), 121);
			} else if (type == 3) {
				startActivityForResult(new TaskListIRActivity.TaskListIRActivityIntent(this,
						response.getUserId(),
						locationName,
						multipleSurveys.getBackgroundFileId(),
						multipleSurveys.getBackgroundLayout(),
						surveyIds), 121);
			}
		} else {
			Toast.makeText(this, status.getMessage(this), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * A spinner choice moves the pager to the same position.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		surveyListPager.setCurrentItem(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onAsyncGetLastGuestSurveysError(Exception e) {
		Log.e(TAG,"onAsyncGetLastGuestSurveysError");
	}

	/**
	 * Replaces lastSurveyList when the response has one and keeps the old list otherwise;
	 * loadSurveys then rebuilds either way, so text buttons follow the recent surveys.
	 */
	@Override
	public void onAsyncGetLastGuestSurveysSuccess(pl.selvario.echeckme.network.isee_client.response.GetLastGuestSurveysResponse getLastGuestSurveysResponse) throws JSONException {
		Log.e(TAG,"onAsyncGetLastGuestSurveysSuccess");
		if (getLastGuestSurveysResponse.getLastSurveyList() != null){
			if (lastSurveyList.size() > 0){
				lastSurveyList.clear();
			}
			lastSurveyList.addAll(getLastGuestSurveysResponse.getLastSurveyList());
		}
		loadSurveys();
		try {
			ProgressDialog.hide(getSupportFragmentManager());
		} catch (Exception e) {

		}
	}

	/**
	 * Hides progress and shows the error text from the body download.
	 */
	@Override
	public void onGetSurveyBodyError(String errorMessage) {
        ProgressDialog.hide(getSupportFragmentManager());
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the prepared survey intent for request 11, so its result is handled there.
	 */
	@Override
	public void onGetSurveyBodySuccess(Intent surveyIntent, int accessPasswordId) {
        ProgressDialog.hide(getSupportFragmentManager());
        startActivityForResult(surveyIntent, 11);
	}

	/**
	 * Routes through request 22 with code 3, which returns the audit list as this screen's result.
	 */
	@Override
	public void onPositiveButtonClick(Intent intent) {
		onActivityResult(22, 3, intent);
		finish();
	}

	/**
	 * Code 5 deletes the prompt answers; the neutral button's code 1 only clears the shown flag.
	 */
	@Override
	public void onNegativeButtonClick() {
		onActivityResult(22, 5, new Intent());
	}

	@Override
	public void onNeutralButtonClick() {
		onActivityResult(22, 1, new Intent());
	}

	/**
	 * A tap in the recent-surveys list checks for partial audits before opening the survey.
	 */
	@Override
	public void onSurveyClick(int surveyId) {
	    openSurvey(surveyId, true, null);
	}

	/**
	 * A tap on a saved audit resumes it from its stored response object.
	 */
	@Override
    public void onAuditClick(pl.selvario.echeckme.webservice.model.domain.StatisticsCollected statisticsCollected) {
        openSurveyWithResponseObject(statisticsCollected);
    }

	/**
	 * Starts without the audit list, even when partial audits exist.
	 */
	@Override
	public void onStartSurveyButtonClick(long survey_id) {
		openSurvey(survey_id, false, null);
	}

	@Override
	public void searchSurveysListOnClick(long survey_id) {
		openSurvey(survey_id, false, null);
	}

	/**
	 * Reloads the recent surveys; its success rebuilds the screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshTopSurveys(RefreshTopSurveys refreshTopSurveys) {
		new AsyncGetLastGuestSurveys(this, this, multipleSurveys.getShowLastSurveys()).execute();
	}

	/**
	 * Swipes are handled by the OnSwipeTouchListener set on scrollView in onCreate; these
	 * callbacks do nothing.
	 */
	@Override
	public void onSwipeLeft() {
	}

	@Override
	public void onSwipeRight() {
	}
}
