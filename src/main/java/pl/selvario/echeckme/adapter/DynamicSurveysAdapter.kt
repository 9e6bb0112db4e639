/*
 * Shows last surveys by name and reports a tapped row's survey id through
 * DynamicSurveysAdapterListener. The three lateinit fields must be set before the RecyclerView
 * uses the adapter, or access throws.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.database.model.webservice.LastSurvey

class DynamicSurveysAdapter : RecyclerView.Adapter<DynamicSurveysViewHolder>() {

    lateinit var items: List<LastSurvey>
    lateinit var context: Context
    lateinit var listener: DynamicSurveysAdapterListener

    /**
     * Builds and returns a separate, fully set adapter; the instance it is called on stays unset.
     */
    fun newInstance(items: List<LastSurvey>, context: Context, listener: DynamicSurveysAdapterListener): DynamicSurveysAdapter {
        val adapter = DynamicSurveysAdapter()
        adapter.context = context
        adapter.listener = listener
        adapter.items = items
        return adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DynamicSurveysViewHolder {
        return DynamicSurveysViewHolder(LayoutInflater.from(context).inflate(R.layout.surveys_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: DynamicSurveysViewHolder, position: Int) {
        holder.tvTitle.text = items[position].name
        holder.itemView.setOnClickListener({
            // Reads the id at the position captured at bind time, when tapped; a null id throws.
            listener.onSurveyClick(items[position].id!!)
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface DynamicSurveysAdapterListener {
        fun onSurveyClick(surveyId: Int)
    }
}
