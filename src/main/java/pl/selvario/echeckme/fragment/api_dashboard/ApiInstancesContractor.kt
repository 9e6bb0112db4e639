/*
 * Groups the view and presenter contracts for the API instances dashboard. The view handles
 * loading state, fragment swaps, rendering the instance list and error display. The presenter
 * saves the device and populates the instances. Three methods are marked as possibly throwing
 * PackageManager.NameNotFoundException.
 */
package pl.selvario.echeckme.fragment.api_dashboard

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.response.ApiWebInstanceData

class ApiInstancesContractor {
    interface View : BaseView {
        @Throws(PackageManager.NameNotFoundException::class)
        fun initView()
        fun changeLoadingScreenVisibility(isVisible: Boolean)
        fun changeFragment(fragment: Fragment)
        fun prepareDashboard(instances: List<ApiWebInstanceData>)
        fun errorPresenter()
    }

    interface Presenter : BasePresenter<View> {
        @Throws(PackageManager.NameNotFoundException::class)
        fun saveDevice()
        @Throws(PackageManager.NameNotFoundException::class)
        fun populateInstances()
    }
}
