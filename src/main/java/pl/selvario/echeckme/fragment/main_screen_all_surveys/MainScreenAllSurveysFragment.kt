/*
 * Shows all surveys in a swipeable pager with up to two tabs, "Grouped" and "Forms". Attaching the
 * presenter triggers initView, which starts both loads and sets up the pager adapter and tab
 * layout. Each load later calls back with its list, and a tab is added only if that list is not
 * empty. The tabs appear in the order the two loads finish.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.main_screen_settings_fragment.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.ViewPagerAdapter
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.main_screen_all_surveys.forms.AllFormsFragment
import pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped.AllGroupedFragment
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

class MainScreenAllSurveysFragment : BaseMainScreenFragment(), MainScreenAllSurveysContract.View {

    companion object {
        fun newInstance(): MainScreenAllSurveysFragment {
            return MainScreenAllSurveysFragment()
        }
    }

    private lateinit var presenter: MainScreenAllSurveysPresenter
    /**
     * Holds the tab fragments. Tabs are appended to it as results arrive, after the pager is
     * already set up.
     */
    private lateinit var adapter: ViewPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.main_screen_settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = MainScreenAllSurveysPresenter()
        presenter.attachView(this, requireContext())
        mainScreenActivity.disabledOnBackPressed(true)
    }

    override fun initView() {
        // Both loads start before the adapter is created. This works because their results are
        // delivered through the main thread, which runs them only after initView has returned.
        presenter.getGroupedSurveys()
        presenter.getSurveys()
        adapter = ViewPagerAdapter(childFragmentManager)
        viewPager.adapter = adapter
        viewPager.setSwipePagingEnabled(true)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun initGroupedFragment(listOfSurveys: MutableList<MultipleSurveys>) {
        // An empty list adds no tab, so when both lists are empty the pager has no pages.
        if(listOfSurveys.size > 0) {
            adapter.addFragment(
                AllGroupedFragment.newInstance(
                    listOfSurveys
                ), "Grouped"
            )
        }
    }

    override fun initFormsFragment(listOfSurveys: MutableList<SurveyHeader>) {
        if(listOfSurveys.size > 0) {
            adapter.addFragment(
                AllFormsFragment.newInstance(
                    listOfSurveys
                ), "Forms"
            )
        }
    }

}
