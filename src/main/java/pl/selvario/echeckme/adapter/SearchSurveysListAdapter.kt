/*
 * Lists survey names as search results and reports the id of the tapped survey. Row order and
 * titles come from surveysNames, while the name-to-id map supplies the id on tap and sets the item
 * count, so both collections must cover the same names. All state is lateinit and is filled only
 * by newInstance.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R

class SearchSurveysListAdapter : RecyclerView.Adapter<SearchSurveysViewHolder>() {

    private lateinit var context: Context
    private lateinit var listener: SearchSurveysListAdapterListener
    private lateinit var surveysList: MutableMap<String, Long>
    private lateinit var surveysNames: MutableList<String>

    fun newInstance(surveysList: MutableMap<String, Long>, surveysNames: MutableList<String>, context: Context, listener: SearchSurveysListAdapterListener): SearchSurveysListAdapter {
        val searchSurveysListAdapter = SearchSurveysListAdapter()
        searchSurveysListAdapter.context = context
        searchSurveysListAdapter.listener = listener
        searchSurveysListAdapter.surveysList = surveysList
        searchSurveysListAdapter.surveysNames = surveysNames

        return searchSurveysListAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSurveysViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.surveys_list_item, parent, false)
        return SearchSurveysViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchSurveysViewHolder, position: Int) {

        holder.tvTitle.text = surveysNames[position]
        holder.itemView.setOnClickListener {
            // Looks up the id by the row's name. A name missing from the map throws at the !!
            // instead of reaching the listener.
            val surveyId = surveysList[surveysNames[position]]
            listener.searchSurveysListOnClick(surveyId!!)
        }
    }

    override fun getItemCount(): Int {
        return surveysList.size
    }
}
