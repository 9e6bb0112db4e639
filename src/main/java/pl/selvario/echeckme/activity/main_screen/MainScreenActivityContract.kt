/*
 * Sets the contract between the main screen activity and its presenter. View covers what the
 * presenter can change on screen: fragments, counters, the banner, toasts and activities started
 * for a result. Presenter also takes action bar events.
 */
package pl.selvario.echeckme.activity.main_screen

import android.content.Intent
import pl.selvario.echeckme.activity.BaseActivityPresenter
import pl.selvario.echeckme.activity.BaseActivityView
import pl.selvario.echeckme.components.action_bar.ActionBarView2
import pl.selvario.echeckme.database.model.webservice.ResponseObject

interface MainScreenActivityContract {
    interface View : BaseActivityView {
        fun initView()
        fun displayFragment(id: Int)
        fun setSavedFormsCounter(count: Int)
        fun setSentFormsCounter(sent: Int, completed: Int)
        fun setBottomBar()
        fun showToast(message: String)
        fun startActivityWithCode(intent: Intent, requestCode: Int)
    }

    interface Presenter : BaseActivityPresenter<View>, ActionBarView2.ActionBarViewInterface {
        fun getCountOfSentForms()
        fun getCountOfSavedForms()
        fun checkUpdatePermission()
        fun saveLogPermission()
        fun shareBackupPermission()
        fun wifiPermission()
        fun checkIsUserLogged()
        /**
         * surveyId is nullable here, though MainScreenActivity2.getSurvey always passes a non-null
         * Int.
         */
        fun getSurvey(surveyId: Int?, isMultipleSurvey: Boolean, responseObject: ResponseObject?, estimatedTimeInMinutes: Long)
    }
}
