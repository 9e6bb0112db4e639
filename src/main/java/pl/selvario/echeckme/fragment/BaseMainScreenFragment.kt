/*
 * Base fragment for screens hosted by the main screen activity. It implements BaseView by showing
 * toasts and forwarding progress bar changes to that host.
 */
package pl.selvario.echeckme.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import pl.selvario.echeckme.activity.main_screen.MainScreenActivity2
import pl.selvario.echeckme.utils.toast

open class BaseMainScreenFragment : Fragment(), BaseView {

    open lateinit var mainScreenActivity: MainScreenActivity2

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws for any other host, and the lateinit field must be set here before
        // isProgressBarVisible is called.
        mainScreenActivity = activity as MainScreenActivity2
    }

    override fun showToast(message: String) {
        toast(message)
    }

    override fun isProgressBarVisible(isVisible: Boolean) {
        mainScreenActivity.changeProgressBarVisibility(isVisible)
    }

}
