/*
 * Shows the first login screen and routes from its single sign-in button: a tap opens
 * ClientLoginFragment and a long press opens LoginServerGuidFragment, both through the host
 * activity's switchContent. Back handling is given true here, and ClientLoginFragment passes false
 * once its own view is created.
 */
package pl.selvario.echeckme.fragment.login_dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.fragment.login_intelliadmin.ClientLoginFragment
import pl.selvario.echeckme.fragment.login_server_guid.LoginServerGuidFragment
import pl.selvario.echeckme.utils.getSimpleName

class LoginDashboardFragment : BaseLoginFragment() {

    companion object {
        val TAG = LoginServerGuidFragment().getSimpleName()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.initial_screen_dashboard_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialScreenActivity.disabledOnBackPressed(true)

        // The button is looked up again for each listener, so a layout without btSignIn simply
        // leaves both gestures unwired.
        requireView().findViewById<Button>(R.id.btSignIn)?.setOnClickListener {
            initialScreenActivity.switchContent(ClientLoginFragment())

        }
        requireView().findViewById<Button>(R.id.btSignIn)?.setOnLongClickListener {
            initialScreenActivity.switchContent(LoginServerGuidFragment())
            // Returning true marks the long press as consumed, so releasing the finger does not
            // also fire the tap listener.
            true
        }
    }
}
