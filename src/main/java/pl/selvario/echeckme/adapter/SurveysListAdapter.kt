/*
 * Binds survey headers to a RecyclerView list, one title per header, and reports a tap with the
 * header's api id and status. Drafts have their title wrapped in a format string, while other
 * statuses show the name unchanged. newInstance must supply the context and listener before any
 * row is created.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

class SurveysListAdapter : RecyclerView.Adapter<SurveysViewHolder>() {

    var items: List<SurveyHeader>
    lateinit var context: Context
    lateinit var listener: SurveysListAdapterListener

    /**
     * Throws if context is null, because the lateinit field cannot hold null.
     */
    fun newInstance(items: List<SurveyHeader>, context: Context?, listener: SurveysListAdapterListener): SurveysListAdapter {
        val adapter = SurveysListAdapter()
        adapter.context = context!!
        adapter.listener = listener
        adapter.items = items
        return adapter
    }

    init {
        items = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveysViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.surveys_list_item, parent, false)
        return SurveysViewHolder(view)
    }

    override fun onBindViewHolder(holder: SurveysViewHolder, position: Int) {

        // status 1 marks a draft, shown with the draft title format
        val name =  when (items[position].surveyStatus) {
            // For a draft named Audit, the title is the survey_draft string with Audit placed in
            // its placeholder.
            1 -> {
                String.format(context.getString(R.string.survey_draft), items[position].name!!)
            } else -> {
                items[position].name
            }
        }

        holder.tvTitle.text = name
        holder.itemView.setOnClickListener {
            // Both apiId and surveyStatus must be non-null, or the tap throws before reaching the
            // listener.
            listener.onSurveyClick(items[position].apiId!!, items[position].surveyStatus!!)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
