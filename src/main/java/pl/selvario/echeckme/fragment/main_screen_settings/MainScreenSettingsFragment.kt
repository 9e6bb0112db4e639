/*
 * Shows the settings screen as tabs over a swipeable pager, built only once the user permissions
 * arrive. onViewCreated creates and attaches the presenter, then asks it for permissions. The
 * presenter calls initView on the main thread, which fills a ViewPagerAdapter with one child
 * fragment per tab and links the tab strip to the pager. The presenter's subscriptions end in
 * onDestroyView.
 */
package pl.selvario.echeckme.fragment.main_screen_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.SwipeLockableViewPager
import pl.selvario.echeckme.adapter.ViewPagerAdapter
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.main_screen_settings_info.MainScreenSettingsInfoFragment
import pl.selvario.echeckme.fragment.main_screen_settings_main.MainScreenSettingsMainFragment
import pl.selvario.echeckme.fragment.main_screen_settings_synchronization.MainScreenSettingsSynchronizationFragment
import pl.selvario.echeckme.fragment.main_screen_settings_system.MainScreenSettingsSystemFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

class MainScreenSettingsFragment : BaseMainScreenFragment(), MainScreenSettingsContract.View {

    private lateinit var presenter: MainScreenSettingsPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_screen_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached before getUserPermissions runs, because its lateinit view
        // field would throw if its callback read it unset.
        presenter = MainScreenSettingsPresenter().apply {
            attachView(this@MainScreenSettingsFragment, requireContext())
        }
        mainScreenActivity.disabledOnBackPressed(true)
        // The reply comes back asynchronously, so the pager has no adapter until initView runs.
        presenter.getUserPermissions()
    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView( userPermissions: List<UserPermissions>) {

        // The login state is read when initView runs, so the tabs built follow the login state at
        // that moment.
        val isUserLogged = SharedPrefsUtils.isUserLogged(this.context)

        // The child fragment manager is used because the tab fragments live inside this fragment.
        val viewPagerAdapter = ViewPagerAdapter(childFragmentManager)

        // The "Main" tab is only available to a logged-in user
        if (isUserLogged) {
            viewPagerAdapter.addFragment(MainScreenSettingsMainFragment.newInstance(userPermissions), "Main")
        }
        // Tabs appear in the order they are added, so without login there are three tabs and
        // System is first.
        viewPagerAdapter.addFragment(MainScreenSettingsSystemFragment.newInstance(userPermissions), "System")
        viewPagerAdapter.addFragment(MainScreenSettingsSynchronizationFragment.newInstance(userPermissions), "Synchronization")
        viewPagerAdapter.addFragment(MainScreenSettingsInfoFragment.newInstance(userPermissions), "Info")

        // requireView throws if the view is already gone, so this lookup relies on the reply
        // arriving while the view exists.
        requireView().findViewById<SwipeLockableViewPager>(R.id.viewPager).adapter = viewPagerAdapter
        requireView().findViewById<SwipeLockableViewPager>(R.id.viewPager).setSwipePagingEnabled(true)
        // The TabLayout creates one tab for each page of the pager's adapter.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<SwipeLockableViewPager>(R.id.viewPager))

    }

    companion object {
        fun newInstance() = MainScreenSettingsFragment()
    }

}
