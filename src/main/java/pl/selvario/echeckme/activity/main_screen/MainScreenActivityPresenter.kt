/*
 * Presenter for the main screen: it picks the first fragment from the login state, checks runtime
 * permissions before the wifi, update, log and backup actions, starts survey loading, and feeds
 * form counters to the view. attachView must run before anything else, because it sets the
 * lateinit view and context that every other method reads. Survey loading is handed to
 * GetSurveyBody, which reports back through onGetSurveyBodySuccess or onGetSurveyBodyError. Both
 * callbacks hide the progress bar that getSurvey showed. Counters come from Repo and RepoResponse.
 * The reactive queries subscribe on the io scheduler and deliver results on the Android main
 * thread, so view calls happen there.
 */
package pl.selvario.echeckme.activity.main_screen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.R
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates.SettingsSynchronizationCheckUpdatesFragment
import pl.selvario.echeckme.fragment.main_screen_settings_system.MainScreenSettingsSystemPresenter
import pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi.SettingsSystemWifiFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.GetSurveyBody
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.repo.RepoResponse

class MainScreenActivityPresenter: MainScreenActivityContract.Presenter, GetSurveyBody.GetSurveyBodyInterface {

    /**
     * Reading this before attachView throws UninitializedPropertyAccessException.
     */
    lateinit var view: MainScreenActivityContract.View
    /**
     * The permission methods cast this to Activity, so it must be an Activity instance or those
     * calls throw ClassCastException.
     */
    lateinit var context: Context


    override fun attachView(baseView: MainScreenActivityContract.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext
        view.initView()
    }

    /**
     * Shows index 0 when a login is stored in shared preferences and index 3 otherwise.
     */
    override fun checkIsUserLogged() {
        if (SharedPrefsUtils.isUserLogged(context)) {
            view.displayFragment(0)

        } else {
            view.displayFragment(3)
        }
    }

    override fun onTabSelected(index: Int) = view.displayFragment(index)

    override fun wifiPermission() {

        // If the permission is missing, the method only sends the request and opens no fragment.
        // Request codes 100 to 103 tell the four permission requests apart when the result
        // arrives.
        if (context.let {
                    ContextCompat.checkSelfPermission(it
                            , (Manifest.permission.ACCESS_COARSE_LOCATION)) }
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                    100)
        } else {
            view.switchContent(SettingsSystemWifiFragment())
        }
    }

    /**
     * Uses the same check-then-request pattern as wifiPermission, with WRITE_EXTERNAL_STORAGE and
     * request code 101.
     */
    override fun checkUpdatePermission() {
        if (context.let {
                    ContextCompat.checkSelfPermission(it
                            , (Manifest.permission.WRITE_EXTERNAL_STORAGE)) }
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    101)
        } else {
            view.switchContent(SettingsSynchronizationCheckUpdatesFragment())
        }
    }

    override fun saveLogPermission() {
        if (context.let {
                    ContextCompat.checkSelfPermission(it
                            , (Manifest.permission.WRITE_EXTERNAL_STORAGE)) }
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    102)
        } else {
            // Each call creates a new MainScreenSettingsSystemPresenter and passes it this
            // context.
            MainScreenSettingsSystemPresenter().saveLog(context)
        }
    }

    override fun shareBackupPermission() {
        if (context.let {
                    ContextCompat.checkSelfPermission(it
                            , (Manifest.permission.WRITE_EXTERNAL_STORAGE)) }
                != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    103)
        } else
        {
            MainScreenSettingsSystemPresenter().shareBackup(context)
        }
    }

    /**
     * The local availability check runs only for a multiple survey when the location's
     * dynamic-mode lookup returns false. Every other case starts loading at once. Each path
     * force-unwraps surveyId, so a null id throws.
     */
    override fun getSurvey(surveyId: Int?, isMultipleSurvey: Boolean, responseObject: ResponseObject?,
                           estimatedTimeInMinutes : Long)
    {
        if(isMultipleSurvey)
        {
            // The location id comes from shared preferences and picks which dynamic-mode setting
            // is checked.
            if(!Repo().isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(context))) {
                CompositeDisposable().add(Repo().getSurveysIdByMultipleSurveyId(surveyId!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<List<Int>>
                        {
                            // every survey of the multiple survey must be available locally
                            var count = 0
                            it.forEach {
                                // A survey whose stored name is null or empty counts as missing.
                                if(!Repo().getSurveyNameByIdNoSingle(it.toLong()).isNullOrEmpty())
                                {
                                    count += 1
                                }
                            }
                            // Example: ids [4, 7, 9] with names found for only 4 and 9 gives count
                            // 2, not 3, so the toast is shown. An empty id list gives 0 == 0, so
                            // loading starts.
                            if(count == it.size)
                            {
                                GetSurveyBody().newInstance(context, surveyId!!, isMultipleSurvey,
                                        responseObject, estimatedTimeInMinutes,
                                        this).startSurvey()
                                view.changeProgressBarVisibility(true)
                            }
                            else
                            {
                                view.showToast(context.getString(R.string.survey_not_found))
                            }
                        },
                                Consumer {
                                    // On error the failure is only logged, and the progress bar is
                                    // never shown.
                                    showELog(this, it)
                                }))
            }
            else
            {
                GetSurveyBody().newInstance(context, surveyId!!, isMultipleSurvey,
                        responseObject, estimatedTimeInMinutes,
                        this).startSurvey()
                view.changeProgressBarVisibility(true)
            }

        } else {
            GetSurveyBody().newInstance(context, surveyId!!, isMultipleSurvey,
                    responseObject, estimatedTimeInMinutes,
                    this).startSurvey()
            view.changeProgressBarVisibility(true)
        }

    }

    /**
     * The message from GetSurveyBody is inserted into the localized error format string.
     */
    override fun onGetSurveyBodyError(message: String) {
        view.changeProgressBarVisibility(false)
        view.showToast(
                String.format(context.getString(R.string.loading_survey_error), message))
    }

    /**
     * Both the intent and the request code come from GetSurveyBody unchanged, so the activity
     * result can be matched to the survey launch.
     */
    override fun onGetSurveyBodySuccess(intent: Intent, requestCode: Int)
    {
        view.changeProgressBarVisibility(false)
        view.startActivityWithCode(intent, requestCode)
    }

    override fun getCountOfSavedForms() {
        // This is the database id of the location tied to the currently stored GUID. The audit
        // list is filtered by it.
        val id = Repo().getCurrentGuidLocationDbId(context)
        CompositeDisposable().add(Repo().getAuditInfoList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<StatisticsCollected>> {
                    // The counter is the number of StatisticsCollected entries returned for the
                    // location.
                    view.setSavedFormsCounter(it.size)
                }, Consumer {
                    showELog(this, it)
                }))
    }

    override fun getCountOfSentForms() {
        // root is the number of response objects still stored locally, and it is treated as the
        // not-yet-sent part of today's total.
        val root = RepoResponse().countResponseObjectNoSingle().toInt()
        val data = Repo().getCountOfSurveysToday(context)
        // data[0] plus data[2] gives the total; data[1] is not included. Example: data [5, 1, 3]
        // and root 2 give all 8 and sent 6.
        val all = data[0] + data[2]
        val sent = all - root
        view.setSentFormsCounter(sent, all)
    }


}
