/*
 * Contract for the settings Info tab: the view asks the presenter for the info, which sends each
 * value back through its own display method.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_info

import pl.selvario.echeckme.fragment.BasePresenter

interface MainScreenSettingsInfoContract {

    interface View {
        fun initView()
        fun displayReleaseDate(text: String)
        fun displayUnitNo(text: String)
        fun displayServerName(text: String)
        fun displayAccount(text: String)
        fun displayLocation(text: String)
        fun displayLocationDate(text: String)
        /**
         * The completed and cancelled counts are shown together in one text field.
         */
        fun displaySurveysTaken(completed: Int, cancelled: Int)
        fun displayAuditsTaken(completed: Int, cancelled: Int)
        fun displayUnsentImages(images: Int)
    }

    interface Presenter : BasePresenter<View> {
        fun getSettingsInfo()
    }

}
