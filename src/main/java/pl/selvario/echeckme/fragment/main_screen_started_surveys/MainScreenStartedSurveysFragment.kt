/*
 * Shows the surveys already started at the current location as a list and opens one when it is
 * tapped. On view creation it builds a fresh presenter and attaches itself, which calls initView
 * and starts the first load, and each resume loads the list again. The presenter hands the loaded
 * list back through initRecyclerView. A tap goes from the adapter to onSurveyClick and on to the
 * presenter, which returns the stored response through getSurvey to the main screen activity.
 */
package pl.selvario.echeckme.fragment.main_screen_started_surveys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.SavedSurveysListAdapter
import pl.selvario.echeckme.adapter.SavedSurveysListAdapterListener
import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

class MainScreenStartedSurveysFragment : BaseMainScreenFragment(),
    MainScreenStartedSurveysContract.View,
    SavedSurveysListAdapterListener {

    private lateinit var adapter: SavedSurveysListAdapter
    private lateinit var presenter: MainScreenStartedSurveysPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.main_screen_started_surveys_fragment, container, false)
    }

    companion object {
        fun newInstance(): MainScreenStartedSurveysFragment {
            return MainScreenStartedSurveysFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter per view also means a new CompositeDisposable, since the old one was
        // disposed in onDestroyView and would dispose anything added to it at once.
        presenter = MainScreenStartedSurveysPresenter()
        presenter.attachView(this, requireContext())
        mainScreenActivity.disabledOnBackPressed(true)
    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        presenter.getSurveys()
    }

    override fun initRecyclerView(listOfStatistics: List<StatisticsCollected>) {
        requireView().findViewById<RecyclerView>(R.id.rvSurveys)?.layoutManager =
            LinearLayoutManager(
                context
            )
        // Each load replaces both the adapter and the layout manager instead of updating the old
        // list in place.
        adapter = SavedSurveysListAdapter().newInstance(
            items = listOfStatistics, context = mainScreenActivity,
            listener = this
        )
        requireView().findViewById<RecyclerView>(R.id.rvSurveys)?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * This runs after onViewCreated, so the presenter is already attached, and the list is fetched
     * again on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        presenter.getSurveys()
    }


    override fun getSurvey(
        surveyId: Int,
        isMultipleSurvey: Boolean,
        responseObject: ResponseObject?,
        estimatedTimeInMinutes: Long
    ) {
        mainScreenActivity.getSurvey(
            surveyId,
            false,
            responseObject,
            estimatedTimeInMinutes
        )
    }

    override fun onSurveyClick(statisticsCollected: StatisticsCollected) {
        presenter.getSurveyResponseObject(statisticsCollected)
    }


}
