/*
 * Hosts the login screen: tabs over a two-page pager with a PIN page and a password page, plus
 * labels for the stored location name and the device date. Once the view exists, a new presenter
 * is attached and calls straight back into initView. That is where the pager, tabs and labels are
 * filled in, so all of it depends on the inflated layout.
 */
package pl.selvario.echeckme.fragment.login_main_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import java.util.Date
import java.util.Locale
import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.login_main_screen.login_form_password.LoginFormAccountPasswordFragment
import pl.selvario.echeckme.fragment.login_main_screen.login_form_pin.LoginFormAccountPinFragment
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.DateUtils
import pl.selvario.echeckme.utils.SharedPrefsUtils
import viewpagerwc.ui.dom.wrapping.WrappingFragmentStatePagerAdapter
import viewpagerwc.ui.dom.wrapping.WrappingViewPager

class LoginMainScreenFragment : BaseMainScreenFragment(), LoginMainScreenContractor.View {

    private lateinit var presenter: LoginMainScreenPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView calls initView at once, and initView uses requireView(), so this must run
        // only after the layout has been inflated.
        presenter = LoginMainScreenPresenter()
        presenter.attachView(this, requireContext())
    }

    override fun initView() {
        setupViewPager()
        // An empty or missing stored location name leaves the label with whatever text the layout
        // already gives it.
        if (!SharedPrefsUtils.readCurrentLocationName(context).isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.tvCurrentLocation)?.text =
                SharedPrefsUtils.readCurrentLocationName(context)
        // Month, day and four-digit year separated by slashes, formatted with a fixed US locale so
        // it does not follow the device language.
        requireView().findViewById<TextView>(R.id.tvCurrentDeviceDate)?.text =
            DateUtil.formatDate(
                Date(DateUtils.getCurrentDeviceTime()),
                "MM/dd/yyyy",
                Locale.US
            )
    }

    private fun setupViewPager() {
        // The adapter uses this fragment's child fragment manager, so the pages live inside it.
        // Position 0 is the PIN form and any other position, which with a count of 2 can only be
        // 1, is the password form.
        requireView().findViewById<WrappingViewPager>(R.id.vpLoginForm).adapter =
            object : WrappingFragmentStatePagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return if (position == 0) LoginFormAccountPinFragment.newInstance() else LoginFormAccountPasswordFragment.newInstance()
                }

                override fun getPageTitle(position: Int): CharSequence = getString(if (position == 0) R.string.fragment_login_pin else R.string.fragment_login_password)

                override fun getCount(): Int {
                    return 2
                }
            }
        // Runs after the adapter is set, so the tabs are built from its two page titles.
        requireView().findViewById<TabLayout>(R.id.tlLoginForm)
            .setupWithViewPager(requireView().findViewById(R.id.vpLoginForm))
    }

    companion object {
        fun newInstance(): LoginMainScreenFragment {
            return LoginMainScreenFragment()
        }
    }
}
