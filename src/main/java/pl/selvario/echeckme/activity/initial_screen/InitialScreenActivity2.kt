/*
 * Decides which login fragments to show when the app opens, then hands off to the main screen.
 * onCreate sets the layout before attaching the presenter, because attachView calls initView at
 * once and the fragment methods look up clContainer in that layout. initView reads the launch
 * extras and stored settings to pick a first-run dashboard, a stack of login fragments, or an
 * immediate jump to MainScreenActivity2. The startActivityIntent methods end the flow, and
 * permission results with code 105 go back through the presenter.
 */
package pl.selvario.echeckme.activity.initial_screen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import pl.selvario.echeckme.R
import pl.selvario.echeckme.activity.BaseActivity
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2
import pl.selvario.echeckme.activity.main_screen_activity.MainScreenActivityIntent
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment
import pl.selvario.echeckme.fragment.login_dashboard.LoginDashboardFragment
import pl.selvario.echeckme.fragment.login_intelliadmin.ClientLoginFragment
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment
import pl.selvario.echeckme.fragment.login_server_guid.LoginServerGuidFragment
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.utils.then
import pl.selvario.echeckme.utils.SharedPrefsUtils

class InitialScreenActivity2 : BaseActivity(), InitialScreenActivityContract.View {

    companion object {

        private const val KEY_EXTRA_TYPE_OF_SCREEN = "TYPE_OF_SCREEN"

        private const val KEY_EXTRA_ACCOUNT_LOCATION_SCREEN = "LOCATION_SCREEN"

        private const val IS_FIRST_SCREEN = "IS_FIRST_SCREEN"

        private const val KEY_EXTRA_UNSENT_RESULTS_COUNT = "KEY_EXTRA_UNSENT_RESULTS_COUNT"
        private const val KEY_EXTRA_SURVEYS_TAKEN_COUNT = "KEY_EXTRA_SURVEYS_TAKEN_COUNT"
        private const val KEY_EXTRA_AUDIT_COUNT = "KEY_EXTRA_AUDIT_COUNT"

        fun newIntent(context: Context, isFirstScreen: Boolean): Intent {
            return Intent(context, InitialScreenActivity2::class.java).apply {
                putExtra(IS_FIRST_SCREEN, isFirstScreen)
            }
        }
    }

    private var isFirstScreen: Boolean = false

    private lateinit var presenter: InitialScreenActivityPresenter

    private lateinit var typeOfScreen: String

    /**
     * Must be assigned before saveGetTrayDataPermission runs, since reading an unset lateinit
     * property throws.
     */
    lateinit var loginLocationFragment: LoginLocationFragment

    var progressEnd: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.initial_screen_activity)

        presenter = InitialScreenActivityPresenter()
        presenter.attachView(this, this)
    }

    override fun initView() {
        // A stored initialized state overrides the extra, so a true IS_FIRST_SCREEN still leads to
        // the login branches or the main screen once setup has happened.
        isFirstScreen = intent.getBooleanExtra(IS_FIRST_SCREEN, false)
        showELog(this, "isFirstScreen: $isFirstScreen")
        if (SharedPrefsUtils.isInitialized(this)) isFirstScreen = false
        if (isFirstScreen) {
            switchContent(LoginDashboardFragment())
        } else if (intent.hasExtra(KEY_EXTRA_TYPE_OF_SCREEN)) {
            typeOfScreen = intent.getStringExtra(KEY_EXTRA_TYPE_OF_SCREEN)

            // Example: with screen type LOCATION_SCREEN and the intelliadmin flag unset, the stack
            // ends up as the server guid, account guid and location fragments, each hiding the one
            // below it.
            if (SharedPrefsUtils.readIsIntelliadmin(this)) switchContent(ClientLoginFragment()) else addContent(LoginServerGuidFragment())
            addContent(LoginAccountGuidFragment())
            if (typeOfScreen == KEY_EXTRA_ACCOUNT_LOCATION_SCREEN) {
                addContent(LoginLocationFragment.newInstance("", "", listOf(), changeLocationStatus = true))
            }
        } else {
            // With no screen type and not the first run, this goes straight to the main screen.
            startActivity(MainScreenActivity2.newIntent(context = this))
            // Finishing removes this screen so that back from the main screen does not return to
            // it.
            finish()
        }
    }

    /**
     * Kotlin picks the parameterless overload for a call with no arguments, so this version runs
     * only when at least one count is passed. On a first run it starts the main screen with zero
     * counts; otherwise it hands the counts back to the caller as a RESULT_OK result. The activity
     * finishes either way.
     */
    fun startActivityIntent(unsentResultsCount: Int? = null,
                            surveysTakenCount: Int? = null,
                            auditCount: Int? = null) {
        if (isFirstScreen) {
            startActivity(MainScreenActivityIntent(this, 0, 0, 0))
        } else {
            setResult(RESULT_OK, Intent().apply {
                putExtra(KEY_EXTRA_UNSENT_RESULTS_COUNT, unsentResultsCount)
                putExtra(KEY_EXTRA_SURVEYS_TAKEN_COUNT, surveysTakenCount)
                putExtra(KEY_EXTRA_AUDIT_COUNT, auditCount)
            })
        }
        finish()
    }
    fun startActivityIntent() {
        startActivity(MainScreenActivity2.newIntent(this))
        finish()
    }

    override fun switchContent(fragment: Fragment) {
        // Requires the layout set in onCreate to contain clContainer; that view's id is passed on
        // to BaseActivity.
        switchContent(findViewById<FrameLayout>(R.id.clContainer).id, fragment)
    }

    override fun addContent(fragment: Fragment) {
        addContent(findViewById<FrameLayout>(R.id.clContainer).id, fragment)
    }

    override fun changeProgressBarVisibility(isVisible: Boolean) {
        // GONE is the fallback whenever then yields null.
        findViewById<ConstraintLayout>(R.id.progressBar).visibility = isVisible.then(VISIBLE) ?: GONE
    }

    fun changeLoadingScreenVisibility(isVisible: Boolean) {

        findViewById<ConstraintLayout>(R.id.clLoadingScreen).visibility = isVisible.then(VISIBLE) ?: GONE
    }

    fun disabledOnBackPressed(disabled: Boolean) {
        isDisabledOnBackPressed(disabled)
    }

    fun saveGetTrayDataPermission() {
        presenter.saveGetTrayDataPermission(loginLocationFragment)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array also retries. The presenter then checks the permission again,
        // requesting it anew if it is still missing or calling saveHardware once it is granted.
        // Code 105 matches the request code the presenter uses.
        if (requestCode == 105 && (grantResults.isEmpty() || grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            saveGetTrayDataPermission()
        }
    }
}
