/*
 * Declares the contract for the synchronization settings tab: the view offers setters for the sync
 * date, update version, keep-alive interval and sent-survey counter, and the presenter offers the
 * actions the view triggers.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_synchronization

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface MainScreenSettingsSynchronizationContract {

    interface View : BaseView {

        fun initView()
        fun refreshSentSurveysCounter()
        fun setLastSynchronizationDate(lastSynchronizationTime : String?)
        fun setNewestUpdateVersion(version : String)
        fun displayKeepAliveIntervalValue(value: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun synchronize()
        fun getLastSynchronizationDate()
        fun checkUpdateVersion()
        fun getKeepAliveIntervalValue()
        fun reloadLocationData()
    }
}
