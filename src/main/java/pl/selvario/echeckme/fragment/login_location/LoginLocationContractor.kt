/*
 * Declares the contract between the location-picking screen and its presenter: the presenter loads
 * locations and saves hardware, then reports back through the view's methods.
 */
package pl.selvario.echeckme.fragment.login_location

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.response.LocationObject

interface LoginLocationContractor {
    interface View : BaseView {
        fun initView()
        fun changeLoadingScreenVisibility(isVisible: Boolean)
        fun updateViews(locationObjectList: List<LocationObject>)
        fun showLocationAlertDialog()
        /**
         * The view's saveHardware reads the user's choice and passes it on to the presenter's
         * saveHardware.
         */
        fun saveHardware()
        fun changeFragment()
    }

    interface Presenter : BasePresenter<View> {
        fun saveHardware(locationObject: LocationObject, guid: String, account: String)
        fun getLocationList(guid: String, accountGuid: String)
    }
}
