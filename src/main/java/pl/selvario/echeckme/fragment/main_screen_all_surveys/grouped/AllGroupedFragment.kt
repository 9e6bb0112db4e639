/*
 * Shows the surveys handed to newInstance in a RecyclerView sorted by name, and filters them live
 * as search text is typed. In onViewCreated a new presenter is attached, and attachView calls back
 * into initView, which builds the list. listOfSearch keeps the full set of surveys. listOfSurveys
 * is given to the adapter and rebuilt in place on each keystroke, then the adapter is notified. A
 * click on a survey passes its id on to the main screen activity.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.GroupedListAdapter
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys

class AllGroupedFragment : BaseMainScreenFragment(), AllGroupedContract.View, TextWatcher,
        GroupedListAdapter.SurveysListAdapterListener {
    private lateinit var presenter: AllGroupedPresenter
    /**
     * Given to the adapter, then cleared and refilled in place by filtering.
     */
    private lateinit var listOfSurveys: MutableList<MultipleSurveys>
    // Unfiltered copy of the surveys, used as the source when searching
    private lateinit var listOfSearch: MutableList<MultipleSurveys>
    private lateinit var adapter: GroupedListAdapter

    companion object {
        fun newInstance(listOfSurveys: MutableList<MultipleSurveys>) =
                AllGroupedFragment().apply { this.listOfSurveys = listOfSurveys }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.surveys_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = AllGroupedPresenter()
        // Created only once per fragment instance, so a rebuilt view can restore the full list
        // from it.
        if (!::listOfSearch.isInitialized) {
            listOfSearch = mutableListOf()
        }
        mainScreenActivity.disabledOnBackPressed(true)
        // attachView calls initView right away, so listOfSearch must already exist here.
        presenter.attachView(this, requireContext())
    }

    override fun initView() {
        // Skipped when the fragment was not created through newInstance (made again by the system).
        if (::listOfSurveys.isInitialized) {
            initRecyclerView(listOfSurveys)
        }
    }

    private fun initRecyclerView(listOfSurveys: MutableList<MultipleSurveys>) {
        // On the first build the full set is saved. On a later build the full set is restored,
        // which drops any earlier filter.
        if (listOfSearch.isEmpty()) {
            listOfSearch.addAll(listOfSurveys)
        } else {
            listOfSurveys.clear()
            listOfSurveys.addAll(listOfSearch)
        }
        if (listOfSurveys.size > 1) {
            // Sorting on the upper-cased name makes case not matter; surveys with a null name come
            // first.
            listOfSurveys.sortBy { it.name?.toUpperCase() }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSurveys)?.layoutManager = LinearLayoutManager(context)
        adapter = GroupedListAdapter().newInstance(listOfSurveys, mainScreenActivity, this)
        requireView().findViewById<RecyclerView>(R.id.rvSurveys)?.adapter = adapter
        requireView().findViewById<AppCompatEditText>(R.id.etSearch)?.addTextChangedListener(this)
    }

    data class HeadersName(val id: Int, val name: String)
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listOfSurveys.clear()
        for (surveys: MultipleSurveys in listOfSearch) {
            // The match is a case-insensitive substring: "ab" matches "Lab test", and an empty
            // query matches every survey.
            if (surveys.name.toString().toLowerCase().contains(s.toString().toLowerCase())) {
                listOfSurveys.add(surveys)
            }
        }
        if (listOfSurveys.size > 1) {
            listOfSurveys.sortBy { it.name?.toUpperCase() }
        }
        requireView().findViewById<RecyclerView>(R.id.rvSurveys)?.adapter?.notifyDataSetChanged()
    }

    override fun onSurveyClick(surveyId: Int) {
        mainScreenActivity.getSurvey(surveyId, true, null, 0L)
    }
}
