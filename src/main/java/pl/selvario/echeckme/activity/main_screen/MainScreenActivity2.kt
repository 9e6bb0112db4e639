/*
 * Runs the app's main screen as the View half of an MVP pair, handing user actions and permission
 * results to MainScreenActivityPresenter. onCreate inflates the layout and attaches a new
 * presenter. initView builds the action bar with that presenter as its listener and shows the
 * all-surveys fragment. It also fills the test-server/training banner, asks for the form counts
 * and starts KeepAliveService. displayFragment swaps what the content container shows, using the
 * companion ids, and the counters are asked for again on every resume and every returned activity
 * result.
 */
package pl.selvario.echeckme.activity.main_screen

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.main_screen_activity.*
import pl.selvario.echeckme.R
import pl.selvario.echeckme.activity.BaseActivity
import pl.selvario.echeckme.components.action_bar.ActionBarView2
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment
import pl.selvario.echeckme.fragment.login_main_screen.LoginMainScreenFragment
import pl.selvario.echeckme.fragment.main_screen_all_surveys.MainScreenAllSurveysFragment
import pl.selvario.echeckme.fragment.main_screen_settings.MainScreenSettingsFragment
import pl.selvario.echeckme.fragment.main_screen_started_surveys.MainScreenStartedSurveysFragment
import pl.selvario.echeckme.service.KeepAliveService
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.text
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.utils.toast

@Suppress("DEPRECATION")
class MainScreenActivity2 : BaseActivity(), MainScreenActivityContract.View {
    companion object {
        /**
         * Ids accepted by displayFragment; any other value clears the fragment stack and shows
         * nothing new.
         */
        const val SURVEY_FRAGMENT = 0
        const val SURVEY_SAVED_FRAGMENT = 1
        const val SETTINGS_FRAGMENT = 2
        const val LOGIN_FRAGMENT = 3


        fun newIntent(context: Context): Intent {
            return Intent(context, MainScreenActivity2::class.java)
        }
    }

    private lateinit var presenter: MainScreenActivityPresenter
    /**
     * Renames the JVM accessors so this property does not clash with Activity's own
     * getActionBar()/setActionBar().
     */
    @get:JvmName("getActionBarView2") @set:JvmName("setActionBarView2")
    lateinit var actionBar: ActionBarView2
    /**
     * Holds the last value given to setSavedFormsCounter, so other code can read the saved-forms
     * count without asking the presenter.
     */
    var countOfSavedForms = 0

    override fun initView() {
        // The action bar gets the presenter, which the contract makes an ActionBarViewInterface,
        // so action bar events go straight to it; presenter must already exist from onCreate.
        actionBar = ActionBarView2.newInstance(presenter)

        // The action bar fragment goes into the layout's actionBarView slot, while screen content
        // goes into clContainer.
        addContent(actionBarView.id, actionBar)

        addContent(MainScreenAllSurveysFragment())

        setBottomBar()
        refreshSentSurveysCounter()
        startKeepAliveService()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_screen_activity)
        // Presenter is created after setContentView, so the layout's views exist before the
        // presenter can reach the view.
        presenter = MainScreenActivityPresenter()
        presenter.attachView(this, this)
    }

    fun startKeepAliveService(): ComponentName? {
        return startService(Intent(this, KeepAliveService::class.java))
    }

    fun stopKeepAliveService(): Boolean {
        return stopService(Intent(this, KeepAliveService::class.java))
    }

    override fun displayFragment(id: Int) {
        // The back stack is emptied first, so the chosen tab replaces whatever was pushed on top
        // of it.
        clearFragmentStack()
        when (id) {
            SURVEY_FRAGMENT -> switchContent(MainScreenAllSurveysFragment())
            SURVEY_SAVED_FRAGMENT -> switchContent(MainScreenStartedSurveysFragment())
            SETTINGS_FRAGMENT -> switchContent(MainScreenSettingsFragment())
            // The same id opens different fragments depending on whether a user is stored as
            // logged in.
            LOGIN_FRAGMENT -> switchContent(if (SharedPrefsUtils.isUserLogged(this)) LoggedMainScreenFragment() else LoginMainScreenFragment())
        }
    }

    fun setLogin(login: String) {
        actionBar.setLogin(login)
    }

    override fun setSavedFormsCounter(count: Int) {
        this.countOfSavedForms = count
        actionBar.setSavedFormsCounter(count)
    }

    override fun setSentFormsCounter(sent: Int, completed: Int) {
        actionBar.setSentFormsCounter(sent, completed)
    }

    override fun setBottomBar() {
        // The banner is visible if either flag is set; e.g. both false gives GONE, and both true
        // shows both labels.
        tvTrainingModeTestServer.visibility = (SharedPrefsUtils.isTestServer(this) || SharedPrefsUtils.readTrainingMode(this)).then(View.VISIBLE) ?: View.GONE
        // The text is reset before appending, so repeated calls do not pile up labels; with both
        // flags set the result is " test  training " with the two labels each padded by spaces.
        tvTrainingModeTestServer.text("")
        if (SharedPrefsUtils.isTestServer(this)) {
            tvTrainingModeTestServer.append(" ${getString(R.string.test_server)} ")
        }

        if (SharedPrefsUtils.readTrainingMode(this)) {
            tvTrainingModeTestServer.append(" ${getString(R.string.training_mode)} ")
        }
    }

    override fun showToast(message: String) {
        toast(message)
    }

    override fun switchContent(fragment: Fragment) {
        switchContent(clContainer.id, fragment)
    }

    override fun addContent(fragment: Fragment) {
        addContent(clContainer.id, fragment)
    }

    override fun changeProgressBarVisibility(isVisible: Boolean) {
        progressBar.visibility = isVisible.then(View.VISIBLE) ?: View.GONE
    }

    fun disabledOnBackPressed(disabled: Boolean) {
        isDisabledOnBackPressed(disabled)
    }

    // A denied permission leaves the screen; otherwise the requested action is retried
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Each code maps to the presenter method that asked for it: 100 wifi, 101 update, 102
            // log saving, 103 backup sharing. An empty grantResults array takes the retry branch,
            // not the back-press one.
            100 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onBackPressed()
                } else {
                    wifiPermission()
                }
            }
            101 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onBackPressed()
                } else {
                    checkUpdatePermission()
                }
            }
            102 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onBackPressed()
                } else {
                    saveLogPermission()
                }
            }
            103 -> {
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    onBackPressed()
                } else {
                    shareBackupPermission()
                }
            }
        }
    }

    fun wifiPermission() {
        presenter.wifiPermission()
    }

    fun checkUpdatePermission() {
        presenter.checkUpdatePermission()
    }

    fun saveLogPermission() {
        presenter.saveLogPermission()
    }

    fun shareBackupPermission() {
        presenter.shareBackupPermission()
    }

    fun getSurvey(surveyId: Int, isMultipleSurvey: Boolean, responseObject: ResponseObject?, estimatedTimeInMinutes: Long) {
        presenter.getSurvey(surveyId, isMultipleSurvey, responseObject, estimatedTimeInMinutes)
    }

    override fun startActivityWithCode(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    /**
     * Both counts are asked for together, so the action bar's sent and saved counters stay in
     * step.
     */
    fun refreshSentSurveysCounter() {
        presenter.getCountOfSentForms()
        presenter.getCountOfSavedForms()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes after any started activity returns, whatever its result code, since it may
        // have sent or saved forms.
        refreshSentSurveysCounter()
    }

    override fun onResume() {
        super.onResume()
        refreshSentSurveysCounter()
    }
}
