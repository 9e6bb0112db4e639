/*
 * Shows the surveys of one kind, feedback or audit, as a pager kept in step with a spinner and a
 * seek bar, builds the selected survey's prompt questions below it, and starts the survey activity
 * with their answers. The host activity pushes tray data through onDataUpdate; setSurveysToSpinner
 * or setSurveysToSpinner2 fill the pager, and setSelection leads to pageChanged, which stores
 * selectedSurveyId and selectedSurveyType and rebuilds the prompts. The start button runs
 * startSurvey, which may load a survey body or request a confirmation before startSelectedSurvey
 * starts an activity for result. Each dynamic-or-static branch calls contentProvider.isDynamicMode
 * afresh, and prompt answers survive rebuilds in statesMap, keyed by question id.
 */
package pl.selvario.echeckme.fragment.main_screen_page.surveys;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.parceler.Parcels;

import pl.selvario.echeckme.R;
import pl.selvario.echeckme.activity.MultipleSurveysActivityIntent;
import pl.selvario.echeckme.activity.SurveyActivityIntent;
import pl.selvario.echeckme.activity.audit_list.AuditListActivityIntent;
import pl.selvario.echeckme.asynctask.AsyncGetAvailableAnswers;
import pl.selvario.echeckme.asynctask.AsyncGetBillDetails;
import pl.selvario.echeckme.asynctask.AsyncGetExternalDataSource;
import pl.selvario.echeckme.asynctask.AsyncGetSurveyBody;
import pl.selvario.echeckme.components.pager.ISeeViewPager;
import pl.selvario.echeckme.components.status_view.StatusView;
import pl.selvario.echeckme.components.status_view.StatusViewCallback;
import pl.selvario.echeckme.components.views.question.AnswerPromptCallback;
import pl.selvario.echeckme.components.views.question.AnswerViewTV;
import pl.selvario.echeckme.components.views.question.AnswerViewTVCallback;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropDownSearchView;
import pl.selvario.echeckme.components.views.question.prompt.PromptDropdownView;
import pl.selvario.echeckme.components.views.question.prompt.PromptImageView;
import pl.selvario.echeckme.components.views.question.prompt.PromptOpenQuestionView;
import pl.selvario.echeckme.components.views.question.prompt.PromptQuestionView;
import pl.selvario.echeckme.custom.SearchableSpinnerCustom;
import pl.selvario.echeckme.database.model.ExternalDataSource;
import pl.selvario.echeckme.database.model.StatisticsCollected;
import pl.selvario.echeckme.database.model.webservice.Language;
import pl.selvario.echeckme.database.model.webservice.MultipleSurveys;
import pl.selvario.echeckme.database.model.webservice.ResponseItem;
import pl.selvario.echeckme.database.model.webservice.ResponseObject;
import pl.selvario.echeckme.database.model.webservice.Section;
import pl.selvario.echeckme.database.model.webservice.Survey;
import pl.selvario.echeckme.database.model.webservice.SurveyHeader;
import pl.selvario.echeckme.database.model.webservice.SurveyQuestion;
import pl.selvario.echeckme.database.model.webservice.Surveys;
import pl.selvario.echeckme.database.model.webservice.ValidationTable;
import pl.selvario.echeckme.database.model.webservice.ValidationTables;
import pl.selvario.echeckme.dialog.EBillDialog;
import pl.selvario.echeckme.dialog.ProgressDialog;
import pl.selvario.echeckme.enums.LoyaltyField;
import pl.selvario.echeckme.enums.SurveyMode;
import pl.selvario.echeckme.fragment.AbstractFragment;
import pl.selvario.echeckme.network.isee_client.response.GetAvailableAnswersResponse;
import pl.selvario.echeckme.network.isee_client.response.GetBillDetailsResponse;
import pl.selvario.echeckme.network.isee_client.response.GetExternalDataResponse;
import pl.selvario.echeckme.network.isee_client.response.GetSurveyBodyResponse;
import pl.selvario.echeckme.network.isee_client.response.GetTrayDataResponse;
import pl.selvario.echeckme.provider.SurveyDBContentProvider;
import pl.selvario.echeckme.utils.Config;
import pl.selvario.echeckme.utils.Log;
import pl.selvario.echeckme.utils.SharedPrefsUtils;
import pl.selvario.echeckme.utils.SurveyUtils;
import pl.selvario.echeckme.utils.SystemUtils;
import pl.selvario.echeckme.utils.Utils;
import pl.selvario.echeckme.utils.ViewUtils;

/**
 * Acts as the main-screen interface the host activity talks to, as the callback of its prompt
 * views and of the four async tasks it starts, and as the spinner's item listener, so the results
 * of all those tasks come back to this instance.
 */
public class MainScreenSurveysFragment extends AbstractFragment implements IMainScreenSurveysFragment, AnswerViewTVCallback, AnswerPromptCallback, AsyncGetAvailableAnswers.AsyncGetAvailableAnswersCallback, AsyncGetBillDetails.AsyncGetBillDetailsCallback, AdapterView.OnItemSelectedListener, AsyncGetExternalDataSource.AsyncGetExternalDataSourceCallback, AsyncGetSurveyBody.AsyncGetSurveyBodyCallback {

    /**
     * KEY_ARGS_SERIAL_NO is used both in the arguments and in the saved state; the other keys only
     * in the saved state. That includes KEY_ARGS_TYPE, because newInstance passes type through
     * setType rather than through the arguments.
     */
    private static final String KEY_BILL_DETAILS = "KEY_BILL_DETAILS";
    private static final String KEY_SIS_STATES_MAP = "KEY_SIS_STATES_MAP";
    private static final String KEY_ARGS_SERIAL_NO = "KEY_ARGS_SERIAL_NO";
    private static final String KEY_SIS_SELECTED_SURVEY_ID = "KEY_SIS_SELECTED_SURVEY_ID";
    private static final String KEY_SIS_SELECTED_SURVEY_TYPE = "KEY_SIS_SELECTED_SURVEY_TYPE";
    private static final String KEY_SIS_AUTO_LOAD_SURVEY = "KEY_SIS_AUTO_LOAD_SURVEY";
    private static final String KEY_ARGS_TYPE = "KEY_ARGS_TYPE";
    private static final String TAG = MainScreenSurveysFragment.class.getSimpleName();
    /**
     * Values compared against type; any value other than TYPE_AUDITS is handled as feedback when
     * titles and survey lists are chosen.
     */
    public static int TYPE_FEEDBACK = 1;
    public static int TYPE_AUDITS = 2;
    /**
     * Host activity, assigned in onCreateView and cleared in onDetach.
     */
    private MainScreenSurveysFragmentCallback callback;
    private ISeeViewPager surveysListPager;
    private Button buttonStartSurvey;
    /**
     * Prompt section of the survey last built by buildPromptQuestionsLayout; null when that survey
     * produced none.
     */
    private Section promptSection;
    /**
     * Keeps showConfirmationDialog from asking the host twice; reset by cancelSurveyStart and at
     * the top of startSelectedSurvey.
     */
    private boolean dialogShown;
    /**
     * Latest tray data; null until onDataUpdate delivers some and again after
     * onGuidOrLocationChanged. Its timestamp decides whether a new delivery rebuilds the list.
     */
    private GetTrayDataResponse response;
    private String serialNo;
    private LinearLayout llPrompts;
    private ProgressBar progressBar;
    private RelativeLayout relativeLayoutMain;
    private ImageView ivPromptsSettings;
    private TextView tvPromptsSettings;
    private TextView tvSurveys;
    /**
     * Set when a survey or multiple-survey activity is launched so startSelectedSurvey ignores
     * repeated requests; cleared in onActivityResult for requests 11 and 110, or through
     * surveyStarted.
     */
    private boolean activityStarted;
    private Button btnOpenSurvey;
    private CirclePageIndicator indicator;
    private SearchableSpinnerCustom spinner;
    private ScrollView svPrompts;
    private boolean landscape;
    /**
     * Lets onDataUpdate auto-open a multiple survey only once per fragment, also across
     * recreation, since it is written to the saved state.
     */
    private boolean autoLoadSurvey = true;
    private int type;
    /**
     * Set by setSelection and consumed by the next pageChanged, which passes it to
     * buildPromptQuestionsLayout so remembered prompt answers are snapshotted before the views are
     * replaced.
     */
    private boolean saveState = false;
    /**
     * -1 means nothing is selected. With selectedSurveyType 0 it holds a survey id, with 1 a
     * multiple-surveys id, as pageChanged assigns them.
     */
    private long selectedSurveyId = -1L;
    private int selectedSurveyType;
    private long selectedId = -1L;
    private GetBillDetailsResponse billDetails;
    /**
     * True once the indicator's page listener has run pageChanged for a move made by setSelection;
     * setSelection reads and resets it.
     */
    private boolean handled;
    /**
     * Prompt views currently in llPrompts, in question order; null before the first build and
     * after a build that found no surveys.
     */
    private List<PromptQuestionView> answerViews;
    /**
     * Saved prompt view states keyed by question id; filled by createStatesMap and consumed by
     * restoreStates. It becomes null when restored from a bundle without KEY_SIS_STATES_MAP.
     */
    private SparseArray<Parcelable> statesMap = new SparseArray<>();
    /**
     * Body of the dynamic standard survey last fetched or read from the provider; in dynamic mode
     * startSelectedSurvey and buildPromptQuestionsLayout take the survey from here.
     */
    private GetSurveyBodyResponse bodyResponse;
    /**
     * Audit entries supplied by the host or returned by the multiple-survey activity; they drive
     * btnOpenSurvey's visibility and the list handed to the audit list screen.
     */
    private List<StatisticsCollected> auditInfoList;
    /**
     * Created on the first fill and reused afterwards; a new name list only goes through
     * setSurveys.
     */
    private SurveysPagerAdapter adapter;
    private SeekBar seekBar;
    private SurveyDBContentProvider contentProvider;

    /**
     * Only serialNo goes into the arguments; type is set on the instance, so after a recreation it
     * comes back from the saved state in onCreate and onCreateView.
     */
    public static MainScreenSurveysFragment newInstance(int type, String serialNo) {
        Bundle args = new Bundle();
        args.putString(KEY_ARGS_SERIAL_NO, serialNo);
        MainScreenSurveysFragment fragment = new MainScreenSurveysFragment();
        fragment.setType(type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unregisters from the host before dropping the reference, so the activity stops calling into
     * this fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback.removeSurveysCallback(this);
        callback = null;
    }

    /**
     * On first creation serialNo comes from the arguments; on recreation serialNo, the auto-load
     * flag, the wrapped bill details and type are read back from the bundle written by
     * onSaveInstanceState.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            serialNo = getArguments().getString(KEY_ARGS_SERIAL_NO);
        } else {
            serialNo = savedInstanceState.getString(KEY_ARGS_SERIAL_NO);
            autoLoadSurvey = savedInstanceState.getBoolean(KEY_SIS_AUTO_LOAD_SURVEY);
            billDetails = Parcels.unwrap(savedInstanceState.getParcelable(KEY_BILL_DETAILS));
            type = savedInstanceState.getInt(KEY_ARGS_TYPE);
        }
        Log.v(TAG, "type create:" + type);
    }

    /**
     * Client for the survey content provider, acquired in onCreateView; getLocalContentProvider
     * returns the provider object only when it runs in this process, which the cast to
     * SurveyDBContentProvider relies on.
     */
    ContentProviderClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The provider is obtained first because the code further down, including the list fill
        // for existing tray data, calls isDynamicMode on it.
        View mainView = inflater.inflate(R.layout.fragment_main_screen_surveys, null);
        client = getActivity().getContentResolver().acquireContentProviderClient(SurveyDBContentProvider.AUTHORITY);
        contentProvider = (SurveyDBContentProvider) client.getLocalContentProvider();
        svPrompts = mainView.findViewById(R.id.svPrompts);
        // Returning false leaves the event to the scroll view, so scrolling still works while the
        // keyboard is being hidden.
        svPrompts.setOnTouchListener(new View.OnTouchListener() {
            private boolean scrolling = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // hide the keyboard only when a new gesture begins, not while dragging
                if (!scrolling) {
                    SystemUtils.hideKeyboard(getActivity(), MainScreenSurveysFragment.this.getView());
                }
                // Any event other than a move, such as a down or up, counts as the end of a
                // gesture, so the next touch hides the keyboard again.
                scrolling = event.getAction() == MotionEvent.ACTION_MOVE;
                return false;
            }
        });
        btnOpenSurvey = mainView.findViewById(R.id.btnOpenSurvey);
        btnOpenSurvey.setOnClickListener(btnOpenSurveyOnClickListener);
        llPrompts = mainView.findViewById(R.id.llPrompts);
        progressBar = mainView.findViewById(R.id.main_screen_surveys_progress_bar);
        buttonStartSurvey = mainView.findViewById(R.id.btnStartSurvey);
        relativeLayoutMain = mainView.findViewById(R.id.rlMain);
        tvPromptsSettings = mainView.findViewById(R.id.tvPromptsSettings);
        tvSurveys = mainView.findViewById(R.id.textViewSurveys);
        spinner = mainView.findViewById(R.id.spinner_search);
        seekBar = mainView.findViewById(R.id.seekBarPager);
        indicator = mainView.findViewById(R.id.surveyListPagerIndicator);
        surveysListPager = mainView.findViewById(R.id.surveyListPager);
        surveysListPager.setSwipeEnabled(true);
        surveysListPager.setAnimationEnabled(true);
        // Keeps the spinner and seek bar on the page the pager shows; prompt rebuilding happens in
        // pageChanged, reached through the indicator's listener.
        surveysListPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (spinner != null) {
                    spinner.setSelection(position);
                }
                if (seekBar != null) {
                    seekBar.setProgress(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Dragging the seek bar moves the pager; the pager's listener then sets the same progress
        // back, which does not report a change again, so the two controls do not loop.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                surveysListPager.setCurrentItem(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        buttonStartSurvey.setOnClickListener(buttonStartSurveyOnClickListener);
        ivPromptsSettings = mainView.findViewById(R.id.imageViewPromptsSettings);
        StatusView statusView = mainView.findViewById(R.id.statusView);
        FragmentActivity activity = getActivity();
        // only the landscape layout contains the status view
        landscape = statusView != null;
        if (landscape) {
            // The cast throws ClassCastException if the activity does not implement
            // StatusViewCallback.
            statusView.setCallback((StatusViewCallback) activity);
        }

        changeSizes(activity, mainView);
        // Restoring the selection here lets a later list fill reselect the saved survey, and the
        // saved prompt states are applied on the next rebuild.
        if (savedInstanceState != null) {
            selectedSurveyId = savedInstanceState.getLong(KEY_SIS_SELECTED_SURVEY_ID);
            selectedSurveyType = savedInstanceState.getInt(KEY_SIS_SELECTED_SURVEY_TYPE);
            statesMap = savedInstanceState.getSparseParcelableArray(KEY_SIS_STATES_MAP);
            type = savedInstanceState.getInt(KEY_ARGS_TYPE);
        }
        // Tray data received before this view existed is kept on the instance and shown at once
        // instead of waiting for the next onDataUpdate.
        if (response != null) {
            if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
                setSurveysToSpinner2(response);
            } else {
                setSurveysToSpinner(response);
            }
        }
        // Registers this fragment with the host through addSurveysCallback; a host without the
        // interface fails with the rethrown ClassCastException.
        try {
            callback = (MainScreenSurveysFragmentCallback) activity;
            callback.addSurveysCallback(this);
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity musi implementować interfejs: " + MainScreenSurveysFragmentCallback.class.getSimpleName() + "!");
        }
        if (type == TYPE_AUDITS) {
            tvSurveys.setText(R.string.main_screen_fragment_title_audit);
        } else {
            tvSurveys.setText(R.string.main_screen_fragment_title_feedback);
        }
        return mainView;
    }

    /**
     * Sorts the configured multiple surveys by name in place, so the configuration's list stays
     * reordered, then starts the first whose auto-open flag is 1. Example: with auto-open surveys
     * named B and A, A is started. It sets selectedSurveyType to 1 and calls startSelectedSurvey
     * directly, so no draft or training confirmation is asked for.
     */
    private void autoOpenMultipleSurvey(GetTrayDataResponse response) {
        if ((response.getConfiguration() != null)) {
            Collections.sort(response.getConfiguration().getMultipleSurveys(), new Comparator<MultipleSurveys>() {
                @Override
                public int compare(MultipleSurveys o1, MultipleSurveys o2) {
                    // Every entry needs a non-null name, or compareTo throws during the sort.
                    return o1.getName().compareTo(o2.getName());
                }
            });
            // opens only the first auto-open survey in name order
            for (MultipleSurveys multipleSurveys : response.getConfiguration().getMultipleSurveys()) {
                if (multipleSurveys.getIsAutoOpen() == 1) {
                    selectedSurveyId = multipleSurveys.getId();
                    selectedSurveyType = 1;
                    startSelectedSurvey(null);
                    break;
                }
            }
        }
    }

    /**
     * In landscape only the survey list icon is resized, to a square whose side is a fraction of
     * the display width; a 1280 px wide display gives 68 px after truncation. In portrait several
     * views get heights and margins as fractions of the screen size.
     */
    private void changeSizes(FragmentActivity activity, View mainView) {
        if (landscape) {
            ImageView ivSurveysListIcon = mainView.findViewById(R.id.ivSurveysListIcon);
            int surveysListIconSize = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.053710938f);
            ViewGroup.LayoutParams layoutParams = ivSurveysListIcon.getLayoutParams();
            layoutParams.height = surveysListIconSize;
            layoutParams.width = surveysListIconSize;
            ivSurveysListIcon.setLayoutParams(layoutParams);
        } else {
            // sizes and margins are fractions of the screen dimensions
            int[] size = SystemUtils.getScreenSize(activity);
            // Index 0 of getScreenSize's result is used as the width and index 1 as the height.
            int x = size[0];
            int y = size[1];
            LinearLayout llSurveysTop = mainView.findViewById(R.id.rlSurveysTop);
            ViewGroup.LayoutParams layoutParams = llSurveysTop.getLayoutParams();
            if (layoutParams != null) {
                // The casts assume each view sits in the parent type the layout gives it; any
                // other parent would throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // Example: a 2000 px tall screen gives a 143 px top bar, 143.75 truncated by the
                // int cast.
                params.height = (int) (y * 0.071875f);
                llSurveysTop.setLayoutParams(params);
            }
            int tvPromptSettingsLeftMargin = (int) (x * 0.39814815f);
            layoutParams = tvPromptsSettings.getLayoutParams();
            if (layoutParams != null) {
                LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                linearLayoutParams.leftMargin = tvPromptSettingsLeftMargin;
                tvPromptsSettings.setLayoutParams(linearLayoutParams);
            }
            // On a 2000 px tall screen this is 27 px, shared by the bottom frame and the separator
            // as their top margin.
            int margin = (int) (y * 0.013888889f);
            FrameLayout flSurveysBottom = mainView.findViewById(R.id.flSurveysBottom);
            layoutParams = flSurveysBottom.getLayoutParams();
            if (layoutParams != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.topMargin = margin;
                params.leftMargin = tvPromptSettingsLeftMargin;
                // The bottom frame starts at the settings label's left margin and runs to the
                // right edge of the screen.
                params.width = x - tvPromptSettingsLeftMargin;
                flSurveysBottom.setLayoutParams(params);
            }
            ImageView ivSeparatorSurveys = mainView.findViewById(R.id.ivSeparatorSurveys);
            layoutParams = ivSeparatorSurveys.getLayoutParams();
            if (layoutParams != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                params.topMargin = margin;
                params.leftMargin = (int) (x * 0.19166666f);
                ivSeparatorSurveys.setLayoutParams(params);
            }
            layoutParams = svPrompts.getLayoutParams();
            if (layoutParams != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                // Top and bottom margins of the prompts scroll view are kept equal.
                params.topMargin = (int) (y * 0.028645834f);
                params.bottomMargin = params.topMargin;
                svPrompts.setLayoutParams(params);
            }
        }
    }

    /**
     * createStatesMap(true) captures the state of every prompt view, not only remembered ones;
     * when there are no prompt views no states are written and the bundle lacks
     * KEY_SIS_STATES_MAP.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_BILL_DETAILS, Parcels.wrap(billDetails));
        outState.putString(KEY_ARGS_SERIAL_NO, serialNo);
        outState.putLong(KEY_SIS_SELECTED_SURVEY_ID, selectedSurveyId);
        outState.putInt(KEY_SIS_SELECTED_SURVEY_TYPE, selectedSurveyType);
        outState.putBoolean(KEY_SIS_AUTO_LOAD_SURVEY, autoLoadSurvey);
        outState.putInt(KEY_ARGS_TYPE, type);
        SparseArray<Parcelable> newStatesMap = createStatesMap(true);
        if (newStatesMap != null) {
            outState.putSparseParcelableArray(KEY_SIS_STATES_MAP, newStatesMap);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void cancelSurveyStart() {
        // Called when the confirmation is declined, so a later start may ask again.
        dialogShown = false;
    }

    /**
     * Resolves the Survey to start from selectedSurveyId and selectedSurveyType, collects the
     * prompt answers and launches either the multiple-survey activity with request 110 or the
     * single survey activity with request 11. Nothing happens while nothing is selected or an
     * activity is already running. A given responseObject supplies earlier answers that replace
     * the prompt answers.
     */
    @Override
    public void startSelectedSurvey(ResponseObject responseObject) {
        dialogShown = false;
        if (selectedSurveyId != -1L && !activityStarted) {
            // The host is told before the lookup, even if no survey is then found.
            callback.onSurveyStarting();
            Survey startSurvey = null;
            boolean isDynamic = contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()));
            if (isDynamic) {
                // A dynamic standard survey comes from bodyResponse, so it relies on
                // onAsyncGetSurveyBodySuccess or onAsyncGetSurveyBodyNoChanges having stored its body.
                if (this.selectedSurveyType == 0) {
                    startSurvey = bodyResponse.getSurvey();
                    Log.e(TAG, "DYNAMIC STANDARD " + startSurvey.getId() + " " + startSurvey.getName());
                } else {
                    // Type 1 ids are multiple-surveys ids, so both modes look them up through
                    // getSurveyByMultipleSurveyId.
                    startSurvey = response.getSurveys().getSurveyByMultipleSurveyId(this.selectedSurveyId);
                    Log.e(TAG, "DYNAMIC MULTIPLE " + startSurvey.getId() + " " + startSurvey.getName());
                }
            } else {
                if (this.selectedSurveyType == 0) {
                    startSurvey = response.getSurveys().getSurveyBySurveyId(this.selectedSurveyId);
                    Log.e(TAG, "STATIC STANDARD " + startSurvey.getId() + " " + startSurvey.getName());
                } else {
                    startSurvey = response.getSurveys().getSurveyByMultipleSurveyId(this.selectedSurveyId);
                    Log.e(TAG, "STATIC MULTIPLE " + startSurvey.getId() + " " + startSurvey.getName());
                }
            }
            if (startSurvey != null) {
                FirebaseCrashlytics.getInstance().setCustomKey(Config.CRASHLYTICS_SURVEY_NAME, startSurvey.getName());

                List<ResponseItem> responseItems = getPromptResponseItems();
                // Only question ids that have prompt views are kept, with answers taken from
                // responseObject. Example: prompts for questions 5 and 7, and a responseObject
                // with two items for 5 and none for 7, give a list holding just those two items.
                if (responseObject != null && responseItems != null) {
                    int size = responseItems.size();
                    List<ResponseItem> tmpResponseItems = new LinkedList<>();
                    for (int i = 0; i < size; i++) {
                        tmpResponseItems.addAll(responseObject.getResponseItemsForQuestionId(responseItems.get(i).getSurveyQuestionId()));
                    }
                    responseItems = tmpResponseItems;
                }
                // A survey that belongs to a multiple survey opens the multiple-survey activity
                // with that id; a standalone survey opens the single survey activity.
                if (startSurvey.getMultipleSurveysId() != null) {
                    Log.e(TAG, "MultipleSurveysActivityIntent");
                    // Collects the ids of all surveys in the tray data and, in dynamic mode, the
                    // ids of the stored survey headers, and passes them to the multiple-survey
                    // activity.
                    ArrayList<Integer> tmpInteger = new ArrayList<>();
                    if (response.hasSurveys()) {
                        for (Survey tmpSurvey : response.getSurveys().getSurveys()) {
                            Log.e(TAG, "tmpSurvey " + tmpSurvey.getId());
                            tmpInteger.add((int) tmpSurvey.getId());
                        }
                        if (isDynamic && response.getSurveyHeaders() != null) {
                            List<SurveyHeader> tmp = contentProvider.getSurveysHeaders();
                            for (SurveyHeader tmpSurvey : tmp) {
                                if (tmpSurvey.getId() != null) {
                                    tmpInteger.add(tmpSurvey.getId().intValue());
                                }
                            }
                        }
                    }
                    // Set before the launch so a second tap cannot start another activity;
                    // onActivityResult for request 110 clears it.
                    activityStarted = true;
                    startActivityForResult(new MultipleSurveysActivityIntent(getActivity(), startSurvey.getMultipleSurveysId(), response.getValidationTables(), serialNo, response.getTagValidationCollection(), responseItems, response.getLanguages(), SharedPrefsUtils.readSurveyMode(getActivity()), response.getSocialMedia(), responseObject, billDetails, tmpInteger, response.getConfiguration(), (ArrayList<StatisticsCollected>) auditInfoList), 110);
                } else {
                    Log.e(TAG, "SurveyActivityIntent");
                    // A non-null value is the check number typed into a CHECK_NO prompt; bill
                    // details are then needed before starting.
                    String shouldDownloadBill = shouldDownloadCheck(promptSection);
                    // Bill details already loaded, for example through onSelectOrderNo, let the
                    // survey start without a download.
                    if (shouldDownloadBill != null && billDetails == null) {
                        // the bill has to be downloaded first; the survey starts once it arrives
                        new AsyncGetBillDetails(getContext(), this, shouldDownloadBill, true, startSurvey.getId()).execute();
                    } else {
                        // Further start attempts are ignored until onActivityResult for request 11
                        // clears it.
                        activityStarted = true;
                        contentProvider.getExternalDataSourceIds(startSurvey.getDbId());
                        startActivityForResult(new SurveyActivityIntent(getActivity(), (int) startSurvey.getId(), startSurvey, response.getValidationTables(), serialNo, response.getTagValidationCollection(), responseItems, response.getLanguages(), SharedPrefsUtils.readSurveyMode(getActivity()), response.getSocialMedia(), responseObject, false, false, billDetails, 0, 1, null, response.getConfiguration(), null), 11);
                    }
                }
                // Cleared after every attempt that found a survey, so bill details serve one start
                // only; in the download branch they arrive later through onGetBillDetailsSuccess,
                // which calls this method again.
                billDetails = null;
            }
        }
    }

    /**
     * Walks the prompt views in layout order and returns the first non-empty answer of an open
     * prompt bound to LoyaltyField.CHECK_NO, or null when there is none. A matched view must hold
     * at least one response item, since the first one is read without a check.
     */
    private String shouldDownloadCheck(Section promptSection) {
        for (int i = 0; i < llPrompts.getChildCount(); i++) {
            if (llPrompts.getChildAt(i) instanceof PromptOpenQuestionView) {
                PromptOpenQuestionView promptOpenQuestionView = (PromptOpenQuestionView) llPrompts.getChildAt(i);
                if (promptOpenQuestionView.getQuestion().getLoyaltyField() != null && promptOpenQuestionView.getQuestion().getLoyaltyField() == LoyaltyField.CHECK_NO.getId()) {
                    ResponseItem item = promptOpenQuestionView.getResponseItems().get(0);
                    String result = item.getOpenQuestionAnswer();
                    Log.v(TAG, "result:" + result);
                    if (!TextUtils.isEmpty(result)) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles request 11 from the single survey activity, 110 from the multiple-survey activity
     * and 99 from the audit list; other request codes only reach the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 11:
                // Any result for request 11 frees the start flag and empties the prompts, whatever
                // the result code.
                activityStarted = false;
                boolean surveysUpdated = false;
                boolean statisticsUpdated = false;
                clearPromptsAnswers();
                if (data != null) {
                    // An intent that lacks these extras counts as changed, true being the default;
                    // with no intent both flags stay false.
                    surveysUpdated = data.getBooleanExtra("KEY_EXTRA_SURVEYS_CHANGED", true);
                    statisticsUpdated = data.getBooleanExtra("KEY_EXTRA_STATISTICS_CHANGED", true);
                }
                // RESULT_OK reports the counts and audit info from the intent, and with no intent
                // the host is not told. Result codes other than RESULT_OK, -666 and -777 leave the
                // host unnotified.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        callback.onSurveyCompleted(data.getIntExtra("KEY_EXTRA_UNSENT_RESULTS_COUNT", 0),
                                data.getIntExtra("KEY_EXTRA_COLLECTED_RESULTS_COUNT", 0),
                                data.getIntExtra("KEY_EXTRA_AUDIT_COUNT", 0),
                                surveysUpdated,
                                (StatisticsCollected) data.getParcelableExtra("KEY_EXTRA_AUDIT_INFO"));
                    }
                } else if (resultCode == -666) {
                    // For result code -666 a toast with the malformed-structure message is shown,
                    // if the fragment is still attached, and the two change flags are reported.
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        Toast.makeText(activity, R.string.malformed_survey_structure, Toast.LENGTH_LONG).show();
                    }
                    if (callback != null) {
                        callback.onSurveyCompleted(surveysUpdated, statisticsUpdated);
                    }
                } else if (resultCode == -777) {
                    // For result code -777, KEY_EXTRA_STATUS goes to onLicenseExpired when
                    // present; -1, the default for a missing extra, is only logged.
                    if (data != null) {
                        int status = data.getIntExtra("KEY_EXTRA_STATUS", -1);
                        if (status != -1) {
                            callback.onLicenseExpired(status);
                        } else {
                            Log.e(TAG, "onActivityResult, nieznany status!");
                        }
                    }
                    if (callback != null) {
                        callback.onSurveyCompleted(surveysUpdated, statisticsUpdated);
                    }
                }
                break;
            case 110:
                activityStarted = false;
                if (callback != null) {
                    if (data != null) {
                        // The multiple-survey activity returns the refreshed audit list, which
                        // replaces the local one before the host is told statistics changed.
                        auditInfoList = data.getParcelableArrayListExtra("KEY_AUDIT_INFO_LIST");
                    }
                    callback.onSurveyCompleted(false, true);
                }
                break;
            case 99:
                // A chosen audit is handed to the host to load; the start flag is not touched,
                // since opening the audit list does not set it.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        StatisticsCollected selectedAudit = data.getParcelableExtra("KEY_EXTRA_SELECTED_AUDIT");
                        if (selectedAudit != null) {
                            if (callback != null) {
                                callback.loadResponseObject(selectedAudit);
                            }
                        }
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets each prompt view's answer without rebuilding the views, so states kept in statesMap
     * are untouched.
     */
    private void clearPromptsAnswers() {
        if (Utils.isNotEmpty(answerViews)) {
            int size = answerViews.size();
            for (int i = 0; i < size; i++) {
                answerViews.get(i).clearAnswer();
            }
        }
    }

    /**
     * Forgets the tray data and the selection so the next onDataUpdate refills the list whatever
     * its timestamp, and shows the progress bar in the meantime.
     */
    @Override
    public void onGuidOrLocationChanged() {
        response = null;
        handled = false;
        selectedSurveyId = -1L;
        showProgressBar();
    }

    @Override
    public void onDataUpdate(GetTrayDataResponse data) {
        if (data != null) {
            // A delivery with the same timestamp as the shown data does not rebuild the list,
            // which keeps the current page and typed answers. The pager is filled only when the
            // view exists; otherwise onCreateView does it from response.
            if (this.response == null || (this.response.getTimestamp() != data.getTimestamp())) {
                this.response = data;
                if (surveysListPager != null) {
                    if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
                        setSurveysToSpinner2(this.response);
                    } else {
                        setSurveysToSpinner(this.response);
                    }
                }
            }
            // Auto-open runs on the first non-null delivery for a feedback fragment, even one
            // whose timestamp matched the shown data.
            if (autoLoadSurvey && type == TYPE_FEEDBACK) {
                autoLoadSurvey = false;
                autoOpenMultipleSurvey(data);
            }
        } else {
            Log.e(TAG, "onDataUpdate: data == null!");
            // With no usable data, an empty name list gives the adapter's single no-surveys page.
            if (this.response == null || this.response.getSurveys() == null || this.response.getSurveys().getFeedbackSurveysWithoutMultiple(this.response.getConfiguration()).isEmpty()) {
                surveysListPager.setAdapter(new SurveysPagerAdapter(getActivity(), new ArrayList<String>(0)));
                ViewUtils.setVisibility(seekBar, View.INVISIBLE);
            }
        }
    }

    /**
     * Reselecting the current page rebuilds the prompts so createPromptSection sees the new mode,
     * with saveState set so typed answers are snapshotted. The first page is left as it is.
     */
    @Override
    public void onSurveyModeChanged(int surveyMode) {
        if (surveysListPager != null) {
            int selectedPosition = surveysListPager.getCurrentItem();
            if (selectedPosition > 0) {
                setSelection(selectedPosition);
            }
        }
    }

    /**
     * Stores the new audit list and re-evaluates btnOpenSurvey for the current page, using survey
     * headers in dynamic mode and Survey objects in static mode.
     */
    @Override
    public void onAuditListUpdated(List<StatisticsCollected> auditInfoList) {
        this.auditInfoList = auditInfoList;
        if (surveysListPager != null) {
            int selectedPosition = surveysListPager.getCurrentItem();
            if (response != null) {
                Surveys surveys = response.getSurveys();
                boolean isDynamic = contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()));
                List<Survey> survey3 = null;
                List<SurveyHeader> surveyHeaders = null;

                if (type == TYPE_AUDITS) {
                    if (isDynamic) {
                        surveyHeaders = response.getAuditsSurveysWithoutMultiple(getContext(), response.getConfiguration());
                    } else {
                        survey3 = surveys.getAuditsSurveysWithoutMultiple(response.getConfiguration());
                    }
                } else {
                    if (isDynamic) {
                        surveyHeaders = response.getFeedbackSurveysWithoutMultiple(getContext(), response.getConfiguration());
                    } else {
                        survey3 = surveys.getFeedbackSurveysWithoutMultiple(response.getConfiguration());
                    }
                }
                if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
                    if (surveyHeaders != null && selectedPosition < surveyHeaders.size()) {
                        SurveyHeader survey = surveyHeaders.get(selectedPosition);
                        changeButtonOpenSurveyVisibility(survey, false);
                    }
                } else {
                    if (survey3 != null && selectedPosition < survey3.size()) {
                        Survey survey1 = survey3.get(selectedPosition);
                        changeButtonOpenSurveyVisibility(survey1, false);
                    }
                }

            }
        }
    }

    /**
     * Lets the host set or clear activityStarted directly.
     */
    @Override
    public void surveyStarted(boolean started) {
        activityStarted = started;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * btnOpenSurvey is visible only when an audit list and tray data exist, forceInvisible is
     * false and hasPartiallyCompletedSurveys finds audits for this survey; in every other case it
     * is made invisible.
     */
    private void changeButtonOpenSurveyVisibility(Survey survey, boolean forceInvisible) {
        if (btnOpenSurvey != null) {
            if (Utils.isNotEmpty(auditInfoList) && response != null) {
                boolean hasAudits = response.hasPartiallyCompletedSurveys(auditInfoList, survey);
                if (forceInvisible || !hasAudits) {
                    btnOpenSurvey.setVisibility(View.INVISIBLE);
                } else {
                    btnOpenSurvey.setVisibility(View.VISIBLE);
                }
            } else {
                btnOpenSurvey.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Header-based counterpart of the Survey overload, used in dynamic mode with the same rules.
     */
    private void changeButtonOpenSurveyVisibility(SurveyHeader survey, boolean forceInvisible) {
        if (btnOpenSurvey != null) {
            if (Utils.isNotEmpty(auditInfoList) && response != null) {
                boolean hasAudits = response.hasPartiallyCompletedSurveys(auditInfoList, survey);
                if (forceInvisible || !hasAudits) {
                    btnOpenSurvey.setVisibility(View.INVISIBLE);
                } else {
                    btnOpenSurvey.setVisibility(View.VISIBLE);
                }
            } else {
                btnOpenSurvey.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Dynamic-mode fill: takes the survey headers of this fragment's kind, puts their names into
     * the pager adapter, the spinner and the seek bar, connects the indicator, then reselects the
     * saved survey or page 0, which leads to pageChanged. Missing headers are only logged.
     */
    private void setSurveysToSpinner2(GetTrayDataResponse data) {
        if (data.getSurveyHeaders() != null) {
            List<SurveyHeader> surveyHeaders = null;

            if (type == TYPE_AUDITS) {
                surveyHeaders = data.getAuditsSurveysWithoutMultiple(getContext(), data.getConfiguration());
            } else {
                surveyHeaders = data.getFeedbackSurveysWithoutMultiple(getContext(), data.getConfiguration());
            }
            if (surveyHeaders != null) {
                List<String> surveyNames1 = null;
                if (surveysListPager != null) {
                    if (type == TYPE_AUDITS) {
                        surveyNames1 = data.getAuditSurveysNames(getContext(), contentProvider, data.getConfiguration());
                    } else {
                        surveyNames1 = data.getSurveysNames(getContext(), contentProvider, data.getConfiguration());
                    }
                    if (adapter == null) {
                        adapter = new SurveysPagerAdapter(getActivity(), surveyNames1);
                    } else {
                        adapter.setSurveys(surveyNames1);
                    }
                    // The maximum is the last index, so 5 names give the range 0 to 4; an empty
                    // list gives -1 and the seek bar is hidden below.
                    seekBar.setMax(surveyNames1.size() - 1);
                    // setAdapter is called even for a reused adapter, so the pager binds to the
                    // new list.
                    surveysListPager.setAdapter(adapter);
                    ArrayAdapter<String> dataAdapter;

                    if (landscape) {
                        dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.landscape_spinner_dropdown_item, surveyNames1);
                    } else {
                        dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.portrait_spinner_dropdown_item, surveyNames1);
                    }
                    spinner.setAdapter(dataAdapter);
                    // A spinner choice moves the pager through onItemSelected.
                    spinner.setOnItemSelectedListener(this);
                    if (!surveyHeaders.isEmpty()) {
                        // Connecting the indicator routes onPageChangeListener, so later page
                        // changes run pageChanged.
                        indicator.setViewPager(surveysListPager);
                        indicator.setOnPageChangeListener(onPageChangeListener);
                        ViewUtils.setVisibility(seekBar, View.VISIBLE);
                    } else {
                        ViewUtils.setVisibility(seekBar, View.INVISIBLE);
                    }
                }
                // reselect the previously chosen survey, otherwise fall back to the first one
                boolean startDefaultSurvey = true;
                // Header ids are compared with selectedSurveyId; when none matches, page 0 is
                // selected.
                if (selectedSurveyId != -1L) {
                    for (int i = 0; i < surveyHeaders.size(); i++) {
                        if (surveyHeaders.get(i).getId().longValue() == selectedSurveyId) {
                            setSelection(i);
                            startDefaultSurvey = false;
                            break;
                        }
                    }
                }
                if (startDefaultSurvey) {
                    setSelection(0);
                }
                hideProgressbar();
                if (surveyHeaders != null) {
                    // An empty list leaves only the no-surveys placeholder page, so starting is
                    // disabled.
                    if (surveyHeaders.isEmpty()) {
                        buttonStartSurvey.setEnabled(false);
                    } else {
                        buttonStartSurvey.setEnabled(true);
                    }
                }
            } else {
                Log.e(TAG, "setSurveysToSpinner: surveyList == null!");
            }
        } else {
            Log.e(TAG, "setSurveysToSpinner: surveys == null!");
        }
    }

    /**
     * Replaces the prompt views with those of the selected survey. In dynamic mode a fetched body
     * is used, otherwise the multiple survey is looked up; in static mode the survey id is tried
     * first, then the multiple-surveys id. With restoreState true, as after setSelection,
     * remembered answers are snapshotted first, but only while statesMap is null; an existing map
     * is kept as it is.
     */
    private void buildPromptQuestionsLayout(boolean restoreState) {
        if (statesMap == null && restoreState) {
            statesMap = createStatesMap(false);
        }
        if (response != null && response.hasSurveys()) {
            Survey survey = null;
            if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
                if (bodyResponse != null && bodyResponse.getSurvey() != null) {
                    survey = bodyResponse.getSurvey();
                } else {
                    survey = response.getSurveys().getSurveyByMultipleSurveyId(selectedSurveyId);
                }
            } else {
                survey = response.getSurveys().getSurveyBySurveyId(selectedSurveyId);
                if (survey == null) {
                    Log.e(TAG, "PROMPT");
                    survey = response.getSurveys().getSurveyByMultipleSurveyId(selectedSurveyId);
                }
            }
            if (survey != null) {
                // Question texts use the survey's English language when it has one, otherwise the
                // first language of the tray data.
                Language language = response.getLanguages().getLanguageBySurveyLanguagesAndAbbr(survey.getSurveyLanguages(), "eng");
                if (language == null) {
                    language = response.getLanguages().getLanguages().get(0);
                }
                int surveyMode = SharedPrefsUtils.readSurveyMode(getActivity());
                // Repeat and kiosk modes pass true as the second flag of createPromptSection; all
                // other modes pass false.
                if (surveyMode == SurveyMode.REPEAT_SURVEY_MODE || surveyMode == SurveyMode.KIOSK_MODE) {
                    promptSection = survey.createPromptSection(true, true, null);
                } else {
                    promptSection = survey.createPromptSection(true, false, null);
                }
                List<PromptQuestionView> tmpPromptQuestionViews;
                if (promptSection != null) {
                    List<SurveyQuestion> questions = promptSection.getSurveyQuestions();
                    tmpPromptQuestionViews = new ArrayList<>(questions.size());
                    float answerTextSize = getResources().getDimension(R.dimen.prompt_question_answer_text_size);
                    PromptQuestionView promptQuestionView;
                    // questions whose answers depend on another prompt get their items later
                    List<Long> promptDependencies = SurveyUtils.checkForPromptDependency(questions);
                    for (int i = 0; i < questions.size(); i++) {
                        SurveyQuestion question = questions.get(i);
                        String questionText = question.getQuestionTranslationByLanguageId(language.getId()).getText();
                        boolean imageList = question.isPromptDisplayTypeImageList();
                        if (question.isPromptDisplayTypeDropDown() || imageList) {
                            boolean hasValidatedItems;
                            ValidationTable validationTable;
                            // A dependent question starts with no validation table and
                            // hasValidatedItems true; its items are filled by
                            // onGetAvailableAnswersSuccess once the answer it depends on is
                            // supplied.
                            if (promptDependencies.contains((long) question.getId())) {
                                hasValidatedItems = true;
                                validationTable = null;
                            } else {
                                hasValidatedItems = false;
                                validationTable = ValidationTables.getValidationTableById(response.getValidationTables().getValidationTables(), question.getPromptValidationTableId());
                            }
                            // i == questions.size() - 1 marks the last prompt; dropdowns and image
                            // lists share this view type, told apart by imageList.
                            promptQuestionView = new PromptDropdownView(getActivity(), survey.getId(), question, question.remembersPrompts(), questionText, validationTable, imageList, i == questions.size() - 1, null, -1, -1, this, hasValidatedItems, null);
                        } else if (question.isPromptDisplayTypeDropDownSearch()) {
                            boolean hasValidatedItems;
                            ValidationTable validationTable;
                            if (promptDependencies.contains((long) question.getId())) {
                                hasValidatedItems = true;
                                validationTable = null;
                            } else {
                                hasValidatedItems = false;
                                validationTable = ValidationTables.getValidationTableById(response.getValidationTables().getValidationTables(), question.getPromptValidationTableId());
                            }
                            promptQuestionView = new PromptDropDownSearchView(getActivity(), survey.getId(), question, question.remembersPrompts(), questionText, validationTable, i == questions.size() - 1, this, null, -1, -1, null, this, hasValidatedItems);
                        } else if (question.isPromptDisplayTypeImage()) {
                            ValidationTable validationTable = ValidationTables.getValidationTableById(response.getValidationTables().getValidationTables(), question.getPromptValidationTableId());
                            promptQuestionView = new PromptImageView(getActivity(), question, question.remembersPrompts(), questionText, validationTable, i == questions.size() - 1, null, -1, -1, null);
                        } else {
                            // Open prompts get a validation table only when they are standard
                            // prompts.
                            ValidationTable validationTable = question.isStandardPrompt() ? ValidationTables.getValidationTableById(response.getValidationTables().getValidationTables(), question.getPromptValidationTableId()) : null;
                            promptQuestionView = new PromptOpenQuestionView(getActivity(), question, validationTable, questionText, response.getTagValidationCollection(), question.remembersPrompts(), i == questions.size() - 1, this, null, -1, -1, this, null);
                        }
                        promptQuestionView.setTVQuestionTextSize(answerTextSize);
                        // Hidden questions still get a view, so their default answers stay
                        // available to getPromptResponseItems.
                        if (question.isHidden()) {
                            promptQuestionView.setVisibility(View.GONE);
                        }
                        tmpPromptQuestionViews.add(promptQuestionView);
                    }
                } else {
                    tmpPromptQuestionViews = Collections.emptyList();
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.prompts_margin);
                // The old views are removed before the new list is assigned and added, so
                // llPrompts and answerViews hold the same views after the build.
                llPrompts.removeAllViews();
                answerViews = tmpPromptQuestionViews;
                for (int i = 0; i < this.answerViews.size(); i++) {
                    llPrompts.addView(answerViews.get(i), layoutParams);
                }
                // States are applied after the views are attached to llPrompts.
                restoreStates();
                if (answerViews == null || answerViews.isEmpty()) {
                    if (tvPromptsSettings != null) {
                        tvPromptsSettings.setVisibility(View.INVISIBLE);
                    }
                    if (ivPromptsSettings != null) {
                        ivPromptsSettings.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (tvPromptsSettings != null) {
                        tvPromptsSettings.setVisibility(View.VISIBLE);
                    }
                    if (ivPromptsSettings != null) {
                        ivPromptsSettings.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                Log.e(TAG, "buildPromptQuestionsLayout: survey == null!");
            }
        } else {
            // Without surveys the prompts are removed and answerViews is set to null, which later
            // checks treat as having no prompts.
            this.answerViews = null;
            llPrompts.removeAllViews();
            Log.e(TAG, "buildPromptQuestionsLayout: no surveys!");
        }
    }

    /**
     * Applies saved states to prompt views by question id, but only when the state's view type
     * equals the view's type; a mismatch is logged and skipped. A state applied to a view that
     * does not remember answers is then removed, so it is used once. Example: question 12's state
     * restores once, and a later rebuild shows it empty unless its view remembers answers.
     */
    public void restoreStates() {
        Log.v(TAG, "restore state");
        if (statesMap != null && answerViews != null && !answerViews.isEmpty()) {
            for (int i = 0; i < answerViews.size(); i++) {
                PromptQuestionView promptQuestionView = answerViews.get(i);
                Parcelable parcelable = statesMap.get(promptQuestionView.getQuestionId());
                if (parcelable != null) {
                    PromptQuestionView.PromptQuestionViewType promptQuestionViewType = promptQuestionView.getPromptQuestionViewType();
                    PromptQuestionView.PromptQuestionViewType type = PromptQuestionView.getTypeFromState(parcelable);
                    if (type != null) {
                        if (type == promptQuestionViewType) {
                            Log.v(TAG, "restore state for:" + promptQuestionView.getQuestion().getQuestionTranslationByLanguageId(0).getText());
                            promptQuestionView.restoreEntireState(parcelable);
                            if (!promptQuestionView.isRemembersAnswer()) {
                                statesMap.remove(promptQuestionView.getQuestionId());
                            }
                        } else {
                            Log.e(TAG, "Typ stanu (" + type + ") różni się od typu widoku (" + promptQuestionViewType + ")!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes prompt view states into statesMap and returns the map, or returns null when there are
     * no prompt views. toBundle true stores every prompt. Otherwise, since the condition reads
     * toBundle || (remembers && response && selection), a prompt is stored only if it remembers
     * answers and tray data and a selection exist; in static mode a survey question whose
     * remembersPrompts is false is also skipped. Entries from earlier calls stay in the map.
     */
    public SparseArray<Parcelable> createStatesMap(boolean toBundle) {
        if (Utils.isNotEmpty(answerViews)) {
            for (int i = 0; i < answerViews.size(); i++) {
                PromptQuestionView promptQuestionView = answerViews.get(i);
                int questionId = promptQuestionView.getQuestionId();
                if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
                    if (toBundle || promptQuestionView.isRemembersAnswer() && response != null && selectedSurveyId != -1L) {
                        if (response != null) {
                            response.getSurveyHeaderById(selectedSurveyId);
                        }
                        if (statesMap == null) {
                            statesMap = new SparseArray<>();
                        }
                        statesMap.put(questionId, promptQuestionView.getEntireState());
                    }
                } else {
                    if (toBundle || promptQuestionView.isRemembersAnswer() && response != null && selectedSurveyId != -1L) {
                        Survey survey = response != null ? response.getSurveyById(selectedSurveyId) : null;
                        if (survey != null) {
                            SurveyQuestion surveyQuestion = survey.getSurveyQuestionById(questionId);
                            if (!toBundle && surveyQuestion != null && !surveyQuestion.remembersPrompts()) {
                                continue;
                            }
                        }
                        if (statesMap == null) {
                            statesMap = new SparseArray<>();
                        }
                        statesMap.put(questionId, promptQuestionView.getEntireState());
                    }
                }
            }
            // The field itself is returned, so callers and later calls work on the same map.
            return statesMap;
        }
        return null;
    }

    /**
     * Maps a pager position to the selection: a standard entry gives its own id and type 0, an
     * entry with a multiple-surveys id gives that id and type 1. Example: position 2 holding a
     * survey with multipleSurveysId 40 sets selectedSurveyId to 40 and selectedSurveyType to 1. It
     * then rebuilds the prompts, snapshotting answers if setSelection asked for it, and hides the
     * progress bar; a position past the list keeps the old selection but still rebuilds.
     */
    private void pageChanged(int selectedPosition) {

        if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
            if (response != null) {
                // While the provider has no stored headers nothing is selected, yet the prompts
                // are still rebuilt below.
                if (contentProvider.getSurveysHeaders() != null) {
                    List<SurveyHeader> surveyHeaders = null;
                    if (type == TYPE_AUDITS) {
                        surveyHeaders = response.getAuditsSurveysWithoutMultiple(getContext(), response.getConfiguration());
                    } else {
                        surveyHeaders = response.getFeedbackSurveysWithoutMultiple(getContext(), response.getConfiguration());
                    }
                    if (surveyHeaders != null && surveyHeaders.size() > selectedPosition) {
                        if (surveyHeaders.get(selectedPosition).getMultipleSurveysId() == null) {
                            selectedSurveyId = (long) surveyHeaders.get(selectedPosition).getId();
                            selectedSurveyType = 0;
                        } else {
                            selectedSurveyId = (long) surveyHeaders.get(selectedPosition).getMultipleSurveysId();
                            selectedSurveyType = 1;
                        }
                        if (selectedPosition < surveyHeaders.size()) {
                            SurveyHeader selectedSurvey = surveyHeaders.get(selectedPosition);
                            changeButtonOpenSurveyVisibility(selectedSurvey, false);
                        }
                    }
                }
                buildPromptQuestionsLayout(saveState);
                // saveState serves one page change only; a later swipe does not snapshot answers.
                saveState = false;
                hideProgressbar();
            }
        } else {
            if (response != null) {
                Surveys surveys = response.getSurveys();
                if (surveys != null) {
                    List<Survey> surveys2 = null;
                    if (type == TYPE_AUDITS) {
                        surveys2 = surveys.getAuditsSurveysWithoutMultiple(response.getConfiguration());
                    } else {
                        surveys2 = surveys.getFeedbackSurveysWithoutMultiple(response.getConfiguration());
                    }
                    if (surveys2 != null && surveys2.size() > selectedPosition) {
                        if (surveys2.get(selectedPosition).getMultipleSurveysId() == null) {
                            selectedSurveyId = surveys2.get(selectedPosition).getId();
                            selectedSurveyType = 0;
                        } else {
                            selectedSurveyId = surveys2.get(selectedPosition).getMultipleSurveysId();
                            selectedSurveyType = 1;
                        }
                    }
                    if (selectedPosition < surveys2.size()) {
                        Survey selectedSurvey = surveys2.get(selectedPosition);
                        changeButtonOpenSurveyVisibility(selectedSurvey, false);
                    }
                }
                buildPromptQuestionsLayout(saveState);
                saveState = false;
                hideProgressbar();
            }
        }
    }

    /**
     * Static-mode counterpart of setSurveysToSpinner2, built from Survey objects; the reselection
     * compares survey ids with selectedSurveyId and falls back to page 0.
     */
    private void setSurveysToSpinner(GetTrayDataResponse data) {
        if (data.getSurveys() != null) {
            List<Survey> surveys = null;
            if (type == TYPE_AUDITS) {
                surveys = data.getSurveys().getAuditsSurveysWithoutMultiple(data.getConfiguration());
            } else {
                surveys = data.getSurveys().getFeedbackSurveysWithoutMultiple(data.getConfiguration());
            }
            if (surveys != null) {
                List<String> surveyNames1 = null;
                if (surveysListPager != null) {
                    if (type == TYPE_AUDITS) {
                        surveyNames1 = data.getSurveys().getAuditSurveysNames(getActivity(), data.getConfiguration());
                    } else {
                        surveyNames1 = data.getSurveys().getSurveysNames(getActivity(), data.getConfiguration());
                    }
                    if (adapter == null) {
                        adapter = new SurveysPagerAdapter(getActivity(), surveyNames1);
                    } else {
                        adapter.setSurveys(surveyNames1);
                    }
                    seekBar.setMax(surveyNames1.size() - 1);
                    surveysListPager.setAdapter(adapter);
                    ArrayAdapter<String> dataAdapter;

                    if (landscape) {
                        dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.landscape_spinner_dropdown_item, surveyNames1);
                    } else {
                        dataAdapter = new ArrayAdapter<String>(getContext(), R.layout.portrait_spinner_dropdown_item, surveyNames1);
                    }
                    spinner.setAdapter(dataAdapter);
                    spinner.setOnItemSelectedListener(this);
                    if (!surveys.isEmpty()) {
                        indicator.setViewPager(surveysListPager);
                        indicator.setOnPageChangeListener(onPageChangeListener);
                        ViewUtils.setVisibility(seekBar, View.VISIBLE);
                    } else {
                        ViewUtils.setVisibility(seekBar, View.INVISIBLE);
                    }
                }
                // reselect the previously chosen survey, otherwise fall back to the first one
                boolean startDefaultSurvey = true;
                if (selectedSurveyId != -1L) {
                    for (int i = 0; i < surveys.size(); i++) {
                        if (surveys.get(i).getId() == selectedSurveyId) {
                            setSelection(i);
                            startDefaultSurvey = false;
                            break;
                        }
                    }
                }
                if (startDefaultSurvey) {
                    setSelection(0);
                }
                hideProgressbar();
                // An empty list leaves only the placeholder page, so the start button is disabled.
                if (surveys.isEmpty()) {
                    buttonStartSurvey.setEnabled(false);
                } else {
                    buttonStartSurvey.setEnabled(true);
                }
            } else {
                Log.e(TAG, "setSurveysToSpinner: surveyList == null!");
            }
        } else {
            Log.e(TAG, "setSurveysToSpinner: surveys == null!");
        }
    }

    /**
     * Moves the pager to a position and makes sure pageChanged runs for it with saveState set.
     * When the indicator's listener fires during setCurrentItem it sets handled, so the extra call
     * for position 0 does not run pageChanged a second time.
     */
    private void setSelection(int position) {
        if (surveysListPager != null) {
            saveState = true;
            surveysListPager.setCurrentItem(position);
            // the page listener does not fire when the pager already shows the first page
            if (!handled && position == 0) {
                pageChanged(position);
            }
            // Reset so the next setSelection judges its own move.
            handled = false;
        }
    }

    /**
     * Shows the main layout again only while the progress bar is visible, so repeated calls change
     * nothing.
     */
    private void hideProgressbar() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
            ViewUtils.setVisibility(relativeLayoutMain, View.VISIBLE);
        }
    }

    /**
     * Hides the content behind the progress bar; acts only when both views exist and the bar is
     * currently invisible.
     */
    private void showProgressBar() {
        if (progressBar != null && relativeLayoutMain != null && progressBar.getVisibility() == View.INVISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            relativeLayoutMain.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the audits for the survey on the current page, looked up among static Survey
     * objects; a missing view or tray data or an out-of-range page gives an empty list.
     */
    private List<StatisticsCollected> createAuditListForSelectedSurvey() {
        if (surveysListPager != null) {
            int selectedPosition = surveysListPager.getCurrentItem();
            if (response != null) {
                Surveys surveys = response.getSurveys();
                List<Survey> surveyList;
                if (type == TYPE_AUDITS) {
                    surveyList = surveys.getAuditsSurveysWithoutMultiple(response.getConfiguration());
                } else {
                    surveyList = surveys.getFeedbackSurveysWithoutMultiple(response.getConfiguration());
                }
                if (selectedPosition < surveyList.size()) {
                    return response.getAuditListForSurvey(auditInfoList, surveyList.get(selectedPosition));
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Validates every prompt without stopping at the first failure, so each view can flag itself,
     * and starts the survey only when all pass; with no prompts it starts at once.
     */
    private View.OnClickListener buttonStartSurveyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (Utils.isNotEmpty(answerViews)) {
                boolean allValid = true;
                PromptQuestionView wrong = null;
                for (int i = 0; i < answerViews.size(); i++) {
                    PromptQuestionView promptQuestionView = answerViews.get(i);
                    if (!(promptQuestionView.validateAnswer())) {
                        allValid = false;
                        if (wrong == null) {
                            wrong = promptQuestionView;
                        }
                    }
                }
                if (allValid) {
                    startSurvey();
                } else {
                    // scroll to the first invalid prompt
                    if (wrong != null && svPrompts != null) {
                        // getTop is the prompt's offset inside llPrompts, the content the scroll
                        // view scrolls.
                        svPrompts.scrollTo(0, wrong.getTop());
                    }
                }
            } else {
                startSurvey();
            }

        }
    };

    /**
     * Opens the audit list for the current survey with request 99; the chosen audit comes back
     * through onActivityResult.
     */
    private View.OnClickListener btnOpenSurveyOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivityForResult(new AuditListActivityIntent(getActivity(), createAuditListForSelectedSurvey(), false), 99);
        }
    };

    /**
     * Connected through the indicator; runs pageChanged for every selected page and marks handled
     * for setSelection.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            pageChanged(i);
            handled = true;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };


    /**
     * Entry point of the start button. In dynamic mode a standard survey first has its body
     * fetched by AsyncGetSurveyBody, whose callbacks continue the start, while a multiple survey
     * goes to the confirmation check at once. In static mode the survey is looked up by the stored
     * type. Draft or training surveys ask the host for a confirmation; others start at once.
     */
    private void startSurvey() {
        if (contentProvider.isDynamicMode(SharedPrefsUtils.readLocationId(getContext()))) {
            Log.e(TAG, "START SURVEY DYNAMIC");
            // The type is recomputed from the provider here instead of taken from pageChanged.
            if (contentProvider.isMultipleSurvey(selectedSurveyId)) {
                selectedSurveyType = 1;
            } else {
                selectedSurveyType = 0;
            }
            if (selectedSurveyId != -1L) {
                if (selectedSurveyType == 0) {
                    // The last argument tells the task whether the provider already has this
                    // survey downloaded.
                    new AsyncGetSurveyBody(getContext(), this, selectedSurveyId, contentProvider.isSurveyDownloaded(selectedSurveyId)).execute();
                } else {
                    Survey survey = response.getSurveys().getSurveyByMultipleSurveyId(selectedSurveyId);
                    if (survey != null) {
                        boolean isDraftSurvey = survey.isDraft();
                        boolean trainingMode = SharedPrefsUtils.readTrainingMode(getActivity());
                        // The message follows both flags: draft and training together, draft only,
                        // or training only.
                        if (isDraftSurvey && trainingMode) {
                            showConfirmationDialog(R.string.start_draft_training_mode_survey);
                        } else if (isDraftSurvey) {
                            showConfirmationDialog(R.string.start_draft_mode_survey);
                        } else if (trainingMode) {
                            showConfirmationDialog(R.string.start_training_mode_survey);
                        } else {
                            startSelectedSurvey(null);
                        }
                    } else {
                        Log.e(TAG, "nie odnaleziono ankiety o id: " + selectedSurveyId);
                    }
                }
            }
        } else {
            Log.e(TAG, "START SURVEY STATIC");
            Survey survey = null;

            if (selectedSurveyType == 0) {
                survey = response.getSurveys().getSurveyBySurveyId(selectedSurveyId);
            } else {
                survey = response.getSurveys().getSurveyByMultipleSurveyId(selectedSurveyId);
            }
            if (survey != null) {
                boolean isDraftSurvey = survey.isDraft();
                boolean trainingMode = SharedPrefsUtils.readTrainingMode(getActivity());
                if (isDraftSurvey && trainingMode) {
                    showConfirmationDialog(R.string.start_draft_training_mode_survey);
                } else if (isDraftSurvey) {
                    showConfirmationDialog(R.string.start_draft_mode_survey);
                } else if (trainingMode) {
                    showConfirmationDialog(R.string.start_training_mode_survey);
                } else {
                    startSelectedSurvey(null);
                }
            } else {
                Log.e(TAG, "nie odnaleziono ankiety o id: " + selectedSurveyId);
            }
        }
    }

    /**
     * Only one confirmation is requested at a time; the host receives the message resource id.
     */
    private void showConfirmationDialog(int message) {
        if (!dialogShown) {
            dialogShown = true;
            callback.showConfirmationDialog(message);
        }
    }

    /**
     * Collects the response items of the prompts that are sent, marks each as a start-prompt
     * response and copies the question's content type onto it, changing the items the views
     * return. Returns null without prompt views and may return an empty list.
     */
    private List<ResponseItem> getPromptResponseItems() {
        if (Utils.isNotEmpty(answerViews)) {
            List<ResponseItem> allResponseItems = new LinkedList<ResponseItem>();
            List<ResponseItem> tmpResponseItems;
            PromptQuestionView promptQuestionView;
            int size = answerViews.size();
            for (int i = 0; i < size; i++) {
                // visible prompts, hidden prompts with a default answer and the check value field are sent
                if (answerViews.get(i).isShown() ||
                        (!answerViews.get(i).isShown() && (answerViews.get(i).getQuestion().hasDefaultAnswer() || answerViews.get(i).getQuestion().hasDefaultOpenAnswerText()))
                        ||
                        (answerViews.get(i).getQuestion().getLoyaltyField() != null && answerViews.get(i).getQuestion().getLoyaltyField() == LoyaltyField.CHECK_VALUE.getId())
                        ) {
                    promptQuestionView = answerViews.get(i);
                    tmpResponseItems = promptQuestionView.getResponseItems();
                    int tmpResponseItemsCount = tmpResponseItems.size();
                    for (int j = 0; j < tmpResponseItemsCount; j++) {
                        tmpResponseItems.get(j).setStartPromptResponse(true);
                        tmpResponseItems.get(j).setContentType(answerViews.get(i).getQuestion().getContentType());
                    }
                    allResponseItems.addAll(tmpResponseItems);
                }
            }
            return allResponseItems;
        }
        return null;
    }

    @Override
    public void onAnswerSupplied() {

    }

    @Override
    public void onActionPerformed() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public boolean notifyAboutAnswerSupplied() {
        return false;
    }

    /**
     * Moves focus from the given prompt to the next one in answerViews: a next prompt with a
     * focusable view gets focus on it, otherwise the keyboard is hidden. Nothing happens for the
     * last prompt or for a view not in the list; the cast assumes the focusable view is an
     * EditText.
     */
    @Override
    public void focusOnNextView(AnswerViewTV previous) {
        if (Utils.isNotEmpty(answerViews)) {
            int previousIndex = answerViews.indexOf(previous);
            if (previousIndex != -1) {
                int questionCount = answerViews.size();
                if (++previousIndex < questionCount) {
                    AnswerViewTV next = answerViews.get(previousIndex);
                    if (next.hasFocusableView()) {
                        EditText editText = (EditText) next.getFocusableView();
                        editText.requestFocus();
                        editText.clearFocus();
                        editText.requestFocus();
                    } else {
                        next.hideKeyboard();
                    }
                }
            }
        }
    }


    /**
     * Fetches the available answers for this question id, the chosen validated id and the answer
     * text; the result arrives in onGetAvailableAnswersSuccess or onGetAvailableAnswersError.
     */
    @Override
    public void onAnswerSuppliedPromptWithDependency(SurveyQuestion question, Long validatedId, String answerText) {
        new AsyncGetAvailableAnswers(getActivity(), this, question.getId(), validatedId, answerText).execute();
    }

    /**
     * Fetches bill details for the chosen order without starting the survey, and fills every
     * CHECK_VALUE open prompt with the amount rounded to a whole number; 12.5 becomes "13" and
     * 12.49 becomes "12".
     */
    @Override
    public void onSelectOrderNo(String orderNo, Float amount, Integer surveyId) {
        AsyncGetBillDetails asyncGetBillDetails = new AsyncGetBillDetails(getActivity(), this, orderNo, false, surveyId);
        asyncGetBillDetails.execute();
        if (amount != null) {
            for (int i = 0; i < llPrompts.getChildCount(); i++) {
                if (llPrompts.getChildAt(i) instanceof PromptOpenQuestionView) {
                    PromptOpenQuestionView promptOpenQuestionView = (PromptOpenQuestionView) llPrompts.getChildAt(i);
                    if (promptOpenQuestionView.getQuestion().getLoyaltyField() != null && promptOpenQuestionView.getQuestion().getLoyaltyField() == LoyaltyField.CHECK_VALUE.getId()) {
                        promptOpenQuestionView.setAnswer(Integer.toString(Math.round(amount)));
                    }
                }
            }
        }
    }

    @Override
    public void onGetAvailableAnswersPreExecute() {
        // The progress dialog stays up while the task runs; the success and error callbacks hide
        // it.
        ProgressDialog.showProgressDialog(getFragmentManager(), R.string.progress_dialog_message);
    }

    @Override
    public void onGetAvailableAnswersCancelled() {

    }

    /**
     * Hides the progress dialog and offers a retry with the same question, validated id and answer
     * text.
     */
    @Override
    public void onGetAvailableAnswersError(Exception e, long questiondId, Long validatedId, final String answerText) {
        ProgressDialog.hide(getFragmentManager());
        EBillDialog.showMessageDialog(getFragmentManager(), R.string.error_downloading_data, new EBillDialog.eBillDialogCallback() {
            @Override
            public void onRetry() {
                new AsyncGetAvailableAnswers(getActivity(), MainScreenSurveysFragment.this, questiondId, validatedId, answerText).execute();
            }
        });
    }

    /**
     * For every prompt view and every returned question, a dropdown or searchable dropdown with
     * the matching question id has its answer cleared and its item list replaced. Answers are
     * sorted by status ascending; plain dropdowns show "text (value)" with two decimals in the
     * default locale, e.g. "Tea (3.50)", and highlight the status-0 entries by their index in the
     * sorted list, while searchable dropdowns show the text only. Open CHECK_VALUE prompts are
     * cleared as well.
     */
    @Override
    public void onGetAvailableAnswersSuccess(GetAvailableAnswersResponse response) {
        ProgressDialog.hide(getFragmentManager());
        for (int i = 0; i < llPrompts.getChildCount(); i++) {

            for (GetAvailableAnswersResponse.AvailableQuestion availableQuestion : response.getAvailableQuestions()) {
                if (llPrompts.getChildAt(i) instanceof PromptDropdownView || llPrompts.getChildAt(i) instanceof PromptDropDownSearchView) {
                    if (llPrompts.getChildAt(i) instanceof PromptDropdownView) {
                        PromptDropdownView promptDropdownView = (PromptDropdownView) llPrompts.getChildAt(i);

                        if (promptDropdownView.getQuestion().getId() == (int) availableQuestion.getSurveyQuestionId()) {
                            promptDropdownView.clearAnswer();
                            List<String> names = new ArrayList<>();
                            if (availableQuestion.getAvailableAnswers() != null) {
                                List<GetAvailableAnswersResponse.AvailableAnswer> availableAnswers = availableQuestion.getAvailableAnswers();
                                List<Integer> indexes = new ArrayList<>();

                                Collections.sort(availableAnswers, new Comparator<GetAvailableAnswersResponse.AvailableAnswer>() {
                                    @Override
                                    public int compare(GetAvailableAnswersResponse.AvailableAnswer o1, GetAvailableAnswersResponse.AvailableAnswer o2) {
                                        return Integer.valueOf(o1.getStatus()).compareTo(Integer.valueOf(o2.getStatus()));
                                    }
                                });

                                // answers with status 0 are highlighted
                                for (int answer = 0; answer < availableAnswers.size(); answer++) {
                                    names.add(String.format(Locale.getDefault(), "%s (%.2f)", availableAnswers.get(answer).getText(), availableAnswers.get(answer).getMicrosValue()));
                                    if (availableAnswers.get(answer).getStatus() == 0) {
                                        indexes.add(answer);
                                    }
                                }
                                // Without a context the highlight colour and indexes are skipped,
                                // but the names are still set.
                                if (getContext() != null) {
                                    promptDropdownView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.blue2));
                                    promptDropdownView.setSelectedIndexes(indexes);
                                }
                            }
                            promptDropdownView.setValidationTableItemsNames(names);
                            promptDropdownView.setDependentAnswers(availableQuestion.getAvailableAnswers());
                        }
                    } else if (llPrompts.getChildAt(i) instanceof PromptDropDownSearchView) {
                        PromptDropDownSearchView promptDropDownSearchView = (PromptDropDownSearchView) llPrompts.getChildAt(i);
                        if (promptDropDownSearchView.getQuestion().getId() == (int) availableQuestion.getSurveyQuestionId()) {
                            promptDropDownSearchView.clearAnswer();
                            List<String> names = new ArrayList<>();
                            if (availableQuestion.getAvailableAnswers() != null) {
                                List<GetAvailableAnswersResponse.AvailableAnswer> availableAnswers = availableQuestion.getAvailableAnswers();
                                Collections.sort(availableAnswers, new Comparator<GetAvailableAnswersResponse.AvailableAnswer>() {
                                    @Override
                                    public int compare(GetAvailableAnswersResponse.AvailableAnswer o1, GetAvailableAnswersResponse.AvailableAnswer o2) {
                                        return Integer.valueOf(o1.getStatus()).compareTo(Integer.valueOf(o2.getStatus()));
                                    }
                                });
                                for (GetAvailableAnswersResponse.AvailableAnswer availableAnswer : availableAnswers) {
                                    names.add(availableAnswer.getText());
                                }
                            }
                            promptDropDownSearchView.setValidationTableItemsNames(names);
                            promptDropDownSearchView.setDependentAnswers(availableQuestion.getAvailableAnswers());
                        }
                    }
                }

                if (llPrompts.getChildAt(i) instanceof PromptOpenQuestionView) {
                    PromptOpenQuestionView promptOpenQuestionView = (PromptOpenQuestionView) llPrompts.getChildAt(i);
                    if (promptOpenQuestionView.getQuestion().getLoyaltyField() != null && promptOpenQuestionView.getQuestion().getLoyaltyField() == LoyaltyField.CHECK_VALUE.getId()) {
                        promptOpenQuestionView.clearAnswer();
                    }
                }
            }
        }
    }

    @Override
    public void onGetBillDetailsPreExecute() {
        ProgressDialog.showProgressDialog(getFragmentManager(), R.string.progress_dialog_message);
    }

    @Override
    public void onGetBillDetailsCancelled() {

    }

    /**
     * Hides the progress dialog and offers a retry for the same order; the retry passes false for
     * starting, so a successful retry only stores the bill.
     */
    @Override
    public void onGetBillDetailsError(Exception e, final String orderNo, final boolean startSurveyAfter, final Integer surveyId) {
        ProgressDialog.hide(getFragmentManager());
        EBillDialog.showMessageDialog(getFragmentManager(), R.string.error_downloading_ebill, new EBillDialog.eBillDialogCallback() {
            @Override
            public void onRetry() {
                new AsyncGetBillDetails(getActivity(), MainScreenSurveysFragment.this, orderNo, false, surveyId).execute();
            }
        });
    }


    /**
     * Status 1 stores the bill and, when the download came from startSelectedSurvey, resumes the
     * start, which now skips the download because billDetails is set. Status 1015 shows the
     * incorrect-check-number alert; any other status is ignored.
     */
    @Override
    public void onGetBillDetailsSuccess(GetBillDetailsResponse response, boolean startSurveyAfter, Integer surveyId) {
        ProgressDialog.hide(getFragmentManager());
        if (response.getStatusId() == 1) {
            billDetails = response;
            if (startSurveyAfter) {
                startSelectedSurvey(null);
            }
        } else if (response.getStatusId() == 1015) {
            Utils.showAlert(getContext(), getString(R.string.incorrect_check_number));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * A spinner choice moves the pager; the indicator's listener then runs pageChanged for the new
     * page.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        surveysListPager.setCurrentItem(position);
    }

    @Override
    public void onAsyncGetExternalDataSourcePreExecute() {

    }

    @Override
    public void onAsyncGetExternalDataSourceCancelled() {

    }

    @Override
    public void onAsyncGetExternalDataSourceError(Exception e) {

    }

    /**
     * Replaces the stored external data with the response's key-value pairs, then launches the
     * given intent with request 11, so single-survey result handling applies. The launch also
     * happens when the response is null.
     */
    @Override
    public void onAsyncGetExternalDataSourceSuccess(GetExternalDataResponse response, Intent intent) throws JSONException {

        if (response != null) {
            contentProvider.clearExternalDataSourceTable();
            for (Map.Entry<String, String> entry : response.getData().entrySet()) {
                contentProvider.saveExternalDataSource(new ExternalDataSource(entry.getKey(), entry.getValue()));
            }
        }
        startActivityForResult(intent, 11);
    }

    @Override
    public void onAsyncGetSurveyBodyPreExecute() {
        // Uses the activity's fragment manager, as the hide calls in the other body callbacks do.
        ProgressDialog.showProgressDialog(getActivity().getSupportFragmentManager(), R.string.loading_survey);
    }

    @Override
    public void onAsyncGetSurveyBodyCancelled() {

    }

    /**
     * Hides the progress dialog and shows a toast; the start ends here, and dialogShown and
     * activityStarted keep their values.
     */
    @Override
    public void onAsyncGetSurveyBodyError(Exception e) {
        e.printStackTrace();
        ProgressDialog.hide(getActivity().getSupportFragmentManager());
        Toast.makeText(getActivity(), R.string.error_downloading_data, Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the body for startSelectedSurvey, then runs the same draft and training confirmation
     * check as startSurvey.
     */
    @Override
    public void onAsyncGetSurveyBodySuccess(GetSurveyBodyResponse response) {
        ProgressDialog.hide(getActivity().getSupportFragmentManager());
        if (response != null) {
            bodyResponse = response;
            Survey startSurvey = null;
            if (selectedSurveyType == 0) {
                startSurvey = response.getSurvey();
            } else {
                startSurvey = response.getSurvey().getSurveyByMultipleSurveyId(selectedSurveyId);
            }
            if (startSurvey != null) {
                boolean isDraftSurvey = startSurvey.isDraft();
                boolean trainingMode = SharedPrefsUtils.readTrainingMode(getActivity());
                if (isDraftSurvey && trainingMode) {
                    showConfirmationDialog(R.string.start_draft_training_mode_survey);
                } else if (isDraftSurvey) {
                    showConfirmationDialog(R.string.start_draft_mode_survey);
                } else if (trainingMode) {
                    showConfirmationDialog(R.string.start_training_mode_survey);
                } else {
                    startSelectedSurvey(null);
                }
            }
        }
    }

    @Override
    public void onAsyncGetSurveyBodyNoChanges() {
        ProgressDialog.hide(getActivity().getSupportFragmentManager());
        // The selected survey's stored body, not one kept from an earlier start or lost with a recreation
        bodyResponse = new GetSurveyBodyResponse();
        // readSurveyById takes an int, so the selected id is narrowed before the lookup.
        bodyResponse.setSurvey(contentProvider.readSurveyById((int) selectedSurveyId));
        startSelectedSurvey(null);
    }

    /**
     * Pager adapter with one TextView page per survey name, or a single no-surveys page. It keeps
     * each live page's view by position so getItemPosition can keep, move or drop pages when the
     * list changes.
     */
    private static class SurveysPagerAdapter extends PagerAdapter {

        private final Context context;
        private List<String> surveys;
        /**
         * Read once from the configuration when the adapter is built.
         */
        private boolean landscape;
        private final CharSequence noSurveys;
        private final int color;
        private final int textSize;
        /**
         * Live page views keyed by the position they were created for; filled in instantiateItem
         * and emptied in destroyItem.
         */
        private SparseArray<TextView> textViews = new SparseArray<>();

        public SurveysPagerAdapter(Context context, List<String> surveys) {
            this.context = context;
            this.surveys = surveys;
            this.landscape = SystemUtils.isLandscape(context);
            this.noSurveys = context.getResources().getText(R.string.no_surveys);
            this.color = context.getResources().getColor(R.color.exit_prompt_text_color);
            textSize = this.context.getResources().getDimensionPixelSize(R.dimen.tv_survey_text_size);
        }

        /**
         * Swapping the list makes the pager ask getItemPosition about each live page.
         */
        public void setSurveys(List<String> surveys) {
            this.surveys = surveys;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // a single "no surveys" page is shown when the list is empty
            return surveys == null || surveys.isEmpty() ? 1 : surveys.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Landscape pages get two white lines, portrait pages one line in
            // exit_prompt_text_color; long names are cut with an ellipsis.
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
            // A position past the list shows the no-surveys text, which covers the single page of
            // an empty list.
            if (surveys != null && surveys.size() > position) {
                textView.setText(surveys.get(position));
            } else {
                textView.setText(noSurveys);
            }
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            container.addView(textView);
            textViews.put(position, textView);
            return textView;
        }

        /**
         * The map entry is found by the view rather than by the given position.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            TextView view = (TextView) object;
            container.removeView(view);
            int index = textViews.indexOfValue(view);
            if (index > -1) {
                textViews.remove(textViews.keyAt(index));
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Keeps a page whose text still sits at its position, reports the new index when the text
         * moved, and drops it otherwise. Example: old list [A, B], new list [B, C]: the page
         * showing A is dropped and the page showing B moves to 0. The no-surveys page is dropped
         * once real names arrive, unless a survey bears that text.
         */
        @Override
        public int getItemPosition(Object object) {
            TextView view = (TextView) object;
            int index = textViews.indexOfValue(view);
            if (index > -1) {
                int position = textViews.keyAt(index);
                String text = ((TextView) view).getText().toString();
                if (surveys.size() > position && text.equals(surveys.get(position))) {
                    return POSITION_UNCHANGED;
                } else {
                    int positionAsText = surveys.indexOf(text);
                    if (positionAsText > -1) {
                        return positionAsText;
                    }
                }
            }
            return POSITION_NONE;
        }
    }
}
