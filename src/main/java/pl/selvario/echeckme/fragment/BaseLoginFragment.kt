/*
 * Base fragment for screens hosted by the initial screen activity. It implements BaseView by
 * showing toasts and forwarding progress bar changes to that host.
 */
package pl.selvario.echeckme.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2
import pl.selvario.echeckme.utils.toast

open class BaseLoginFragment : Fragment(), BaseView {

    open lateinit var initialScreenActivity: InitialScreenActivity2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is any other activity; isProgressBarVisible must not run
        // before onAttach, because the field is lateinit.
        initialScreenActivity = activity as InitialScreenActivity2
    }

    override fun showToast(message: String) {
        toast(message)
    }

    override fun isProgressBarVisible(isVisible: Boolean) {
        initialScreenActivity.changeProgressBarVisibility(isVisible)
    }

}
