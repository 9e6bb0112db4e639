/*
 * Shows saved survey statistics as a RecyclerView list. Each row gets the survey's header name
 * looked up through Repo, a subtitle with the survey id and a reformatted date. Tapping a row
 * hands its StatisticsCollected to the listener. Context and listener are lateinit, so newInstance
 * must set them before any row is inflated or bound.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.repo.Repo

class SavedSurveysListAdapter : RecyclerView.Adapter<SavedSurveysViewHolder>() {

    var items: List<StatisticsCollected>
    lateinit var context: Context
    lateinit var listener: SavedSurveysListAdapterListener

    /**
     * Returns a fresh, configured adapter rather than setting up the one it is called on.
     */
    fun newInstance(items: List<StatisticsCollected>, context: Context, listener: SavedSurveysListAdapterListener): SavedSurveysListAdapter {
        val adapter = SavedSurveysListAdapter()
        adapter.context = context
        adapter.listener = listener
        adapter.items = items
        return adapter
    }

    /**
     * Starts with an empty list, so getItemCount returns 0 until items are assigned.
     */
    init {
        items = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedSurveysViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.started_surveys_list_item, parent, false)
        return SavedSurveysViewHolder(view)
    }

    override fun onBindViewHolder(holder: SavedSurveysViewHolder, position: Int) {
        holder.tvTitle.text = Repo().getSurveyHeaderNameBySurveyIdNoSingle(items[position].surveyId!!, context)
        holder.tvSubtitle.text = String.format(context.getString(R.string.started_surveys_subtitle), items[position].surveyId)

        // Expects the reformatted date to contain a comma. The pieces before and after it fill the
        // two placeholders of the date string.
        val list = DateUtil.changeFormatOfStringDate(items[position].date).split(",")
        holder.tvDate.text = String.format(context.getString(R.string.started_surveys_date), list[0], list[1])


        holder.itemView.setOnClickListener {
            listener.onSurveyClick(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
