/*
 * Shows grouped surveys by name and passes the tapped row's apiId, as an Int, to
 * SurveysListAdapterListener. newInstance returns a separate adapter filled with items, context
 * and listener.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys

class GroupedListAdapter : RecyclerView.Adapter<GroupedViewHolder>() {

    /**
     * Starts empty, so getItemCount is zero until items are assigned, unlike context and listener,
     * which throw if read unset.
     */
    var items: List<MultipleSurveys> = ArrayList()
    lateinit var context: Context
    lateinit var listener: SurveysListAdapterListener

    fun newInstance(items: List<MultipleSurveys>, context: Context?, listener: SurveysListAdapterListener): GroupedListAdapter {
        val adapter = GroupedListAdapter()
        // A null context fails here rather than later at inflation.
        adapter.context = context!!
        adapter.listener = listener
        adapter.items = items
        return adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupedViewHolder {
        return GroupedViewHolder(LayoutInflater.from(context).inflate(R.layout.surveys_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: GroupedViewHolder, position: Int) {
        holder.tvTitle.text = items[position].name
        holder.itemView.setOnClickListener({
            // Read at tap time from the bound position; a null apiId throws.
            listener.onSurveyClick(items[position].apiId!!.toInt())
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface SurveysListAdapterListener {
        fun onSurveyClick(surveyId: Int)
    }
}
