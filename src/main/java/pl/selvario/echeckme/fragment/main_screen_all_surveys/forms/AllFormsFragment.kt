/*
 * Shows a sorted, searchable list of survey headers and starts the survey the user picks.
 * newInstance hands in the list, and onViewCreated creates a presenter whose attachView calls back
 * into initView, which builds the RecyclerView. listOfSearch keeps the full set of headers, while
 * listOfSurveys is the list the adapter shows. Each search refills listOfSurveys in place from
 * listOfSearch and then notifies the adapter. Tapping a survey starts it at once, except for
 * status 1, which asks in a dialog first.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys.forms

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
import pl.selvario.echeckme.adapter.SurveysListAdapter
import pl.selvario.echeckme.adapter.SurveysListAdapterListener
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.showAlertDialog
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

class AllFormsFragment: BaseMainScreenFragment(), AllFormsContract.View, TextWatcher,
        SurveysListAdapterListener {

    /**
     * This is the same list instance the adapter displays, so it is cleared and refilled in place
     * and never replaced after newInstance.
     */
    private lateinit var listOfSurveys: ArrayList<SurveyHeader>
    private lateinit var listOfSearch: ArrayList<SurveyHeader>
    private lateinit var presenter: AllFormsPresenter
    private lateinit var adapter: SurveysListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.surveys_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = AllFormsPresenter()
        // It is kept if already set, so the full list survives when the view is rebuilt for the
        // same fragment instance.
        if(!this::listOfSearch.isInitialized) {
            listOfSearch = ArrayList()
        }
        presenter.attachView(this, requireContext())
        mainScreenActivity.disabledOnBackPressed(true)
    }

    override fun initView() {
        if(this::listOfSurveys.isInitialized){
            initRecyclerView(listOfSurveys)
        }
    }

    private fun initRecyclerView(listOfSurveys: MutableList<SurveyHeader>) {
        // The first build copies every header into listOfSearch, and a later build restores the
        // shown list from it, which drops any earlier filter.
        if(listOfSearch.isEmpty()) {
            listOfSearch.addAll(listOfSurveys)
        } else {
            listOfSurveys.clear()
            listOfSurveys.addAll(listOfSearch)
        }
        if(listOfSurveys.size>1) {
            // Sorting on the upper-cased name makes the order ignore case, and headers with a null
            // name come first.
            listOfSurveys.sortBy {
                it.name?.toUpperCase()
            }
        }

        view?.findViewById<RecyclerView>(R.id.rvSurveys)?.layoutManager = LinearLayoutManager(context)
        adapter = SurveysListAdapter().newInstance(listOfSurveys, mainScreenActivity, this)
        view?.findViewById<RecyclerView>(R.id.rvSurveys)?.adapter = adapter

        view?.findViewById<AppCompatEditText>(R.id.etSearch)?.addTextChangedListener(this)
    }

    companion object{
        fun newInstance(listOfSurveys: List<SurveyHeader>): AllFormsFragment {
            val fragment = AllFormsFragment()
            fragment.listOfSurveys = listOfSurveys as ArrayList<SurveyHeader>
            return fragment
        }
    }


    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Matching is a case-insensitive substring test over the full list: typing "ab" keeps "Lab
     * check", and an empty query keeps every header.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listOfSurveys.clear()
        listOfSearch.forEach {
            if(it.name.toString().toLowerCase().contains(s.toString().toLowerCase())){
                listOfSurveys.add(it)
            }
        }
        if(listOfSurveys.size>1) {
            listOfSurveys.sortBy {
                it.name?.toUpperCase()
            }
        }
        view?.findViewById<RecyclerView>(R.id.rvSurveys)?.adapter?.notifyDataSetChanged()
    }

    override fun onSurveyClick(surveyId: Int, surveyStatus: Int) {
        // Status 1 shows a dialog first, where only the positive button starts the survey and the
        // neutral button's action is empty.
        if(surveyStatus == 1) {
            showAlertDialog {
                setTitle(R.string.dialog_draft_mode_title)
                setDescription(R.string.wont_send_results_draft_mode)
                setPositiveButton(R.string.draft_mode_dialog_positive) {
                    startSurvey(surveyId)
                }
                setNeutralButton(R.string.draft_mode_dialog_negative) { }
            }
        }
        else{
            startSurvey(surveyId)
        }
    }

    fun startSurvey(surveyId: Int){
        mainScreenActivity.getSurvey(surveyId, false, null, 0)
    }
}
