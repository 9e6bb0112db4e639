/*
 * Defines the settings screen's view/presenter pair: the presenter fetches user permissions and
 * hands the list to the view's initView.
 */
package pl.selvario.echeckme.fragment.main_screen_settings

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

interface MainScreenSettingsContract  {

    interface View : BaseView {
        fun initView(userPermissions: List<UserPermissions>)
    }

    interface Presenter : BasePresenter<View> {
        fun getUserPermissions()
    }

}
