/*
 * Declares the contract between the account-code screen and its presenter. The presenter fetches
 * locations for a guid and account code, then tells the view to show an error or open the location
 * step.
 */
package pl.selvario.echeckme.fragment.login_account_guid

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.response.LocationObject

interface LoginAccountGuidContract {
    interface View : BaseView {
        fun changeFragment(
            guid: String,
            accountGuid: String,
            locationObjectList: List<LocationObject>
        )

        fun initView()
        /**
         * A null message leaves the view to choose its own default error text.
         */
        fun isIncorrectAccountErrorVisible(isVisible: Boolean, errorMessage: String? = null)
    }

    interface Presenter : BasePresenter<View> {
        fun getLocationList(guid: String, accountGuid: String)
    }
}
