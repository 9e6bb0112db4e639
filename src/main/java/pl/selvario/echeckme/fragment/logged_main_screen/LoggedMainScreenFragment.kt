/*
 * Runs the signed-in main screen: it shows the stored location, device date and user login, and
 * has buttons to change location, change account or sign out. onViewCreated creates the presenter
 * and attaches this view, and the presenter then calls initView back. Button clicks go to the
 * presenter, and the presenter's fragment and login changes are passed on to the host
 * mainScreenActivity. When saved forms exist, changing location or account first asks the user to
 * confirm.
 */
package pl.selvario.echeckme.fragment.logged_main_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import java.util.Date
import java.util.Locale

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.login_main_screen.LoginMainScreenFragment
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.DateUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showAlertDialog

class LoggedMainScreenFragment : BaseMainScreenFragment(), LoggedMainScreenContract.View,
        View.OnClickListener {

    /**
     * Set in onViewCreated; onClick and changeScreen use it, so clicks only work after that.
     */
    private lateinit var presenter: LoggedMainScreenPresenter

    companion object {

        /**
         * Sent as the screen name that the presenter puts into the InitialScreenActivity2 intent.
         */
        private const val LOCATION_SCREEN = "LOCATION_SCREEN"
        private const val ACCOUNT_GUID_SCREEN = "ACCOUNT_GUID_SCREEN"

        fun newInstance(): LoggedMainScreenFragment {
            return LoggedMainScreenFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_logged, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = LoggedMainScreenPresenter()
        // attachView calls initView right away, which reads the inflated view, so this has to run
        // here and not in onCreateView.
        presenter.attachView(this, requireContext())
        // Stops back navigation in the host activity while this screen is shown.
        mainScreenActivity.disabledOnBackPressed(true)
    }

    override fun initView() {
        // The stored name replaces the label only when it is non-empty; otherwise the layout's own
        // text stays.
        if (!SharedPrefsUtils.readCurrentLocationName(context).isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tvCurrentLocation)?.text = SharedPrefsUtils.readCurrentLocationName(context)
        }
        // Month/day/year with a fixed US locale, so the format does not change with the device
        // locale.
        view?.findViewById<TextView>(R.id.tvCurrentDeviceDate)?.text = DateUtil.formatDate(Date(DateUtils.getCurrentDeviceTime()), "MM/dd/yyyy", Locale.US)
        view?.findViewById<TextView>(R.id.tvUserLogin)?.text = SharedPrefsUtils.readUserLogin(context)
        view?.findViewById<Button>(R.id.btChangeLocation)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btChangeAccount)?.setOnClickListener(this)
        view?.findViewById<Button>(R.id.btSignOut)?.setOnClickListener(this)
    }

    override fun changeFragment(fragment: Fragment) {
        mainScreenActivity.switchContent(fragment)
    }

    override fun setLogin(login: String) {
        mainScreenActivity.setLogin(login)
    }

    override fun onClick(v: View?) {
        // Compares the clicked id with the ids of the three buttons found in this fragment's view.
        when (v?.id) {
            view?.findViewById<Button>(R.id.btChangeLocation)?.id -> {
                changeScreen(LOCATION_SCREEN)
            }
            view?.findViewById<Button>(R.id.btChangeAccount)?.id -> {
                changeScreen(ACCOUNT_GUID_SCREEN)
            }
            view?.findViewById<Button>(R.id.btSignOut)?.id -> {
                // A new login fragment is passed to the presenter, which shows it after clearing
                // the stored credentials.
                val fragment: Fragment = LoginMainScreenFragment()
                presenter.signOut(fragment, requireContext())
            }
        }
    }

    private fun changeScreen(typeOfScreen: String) {
        // Saved forms mean confirmation is needed: the title includes the count, the positive
        // button continues, and the neutral button only closes the dialog. A count of zero goes
        // straight on.
        if (mainScreenActivity.countOfSavedForms > 0) {
            showAlertDialog {
                setTitle(getString(R.string.clear_forms_location_dialog_title, mainScreenActivity.countOfSavedForms).format())
                setDescription(R.string.clear_forms_location_dialog_subtitle)
                setPositiveButton(R.string.clear_forms_location_dialog_positive) {
                    presenter.changeScreen(requireContext(), typeOfScreen)
                }
                setNeutralButton(R.string.clear_forms_location_dialog_negative) { }
            }
        } else {
            presenter.changeScreen(requireContext(), typeOfScreen)
        }
    }
}
