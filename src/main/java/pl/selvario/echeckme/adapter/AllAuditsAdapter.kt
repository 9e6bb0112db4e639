/*
 * Fills started-survey rows from collected statistics: a date and time line, the survey's header
 * name, and a subtitle with the survey id. The adapter reads and mutates the list it was given
 * rather than a copy, and setItems swaps its contents and redraws every row.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.started_surveys_list_item.view.*
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.inflate
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.repo.Repo

class AllAuditsAdapter(
        var list: MutableList<StatisticsCollected>,
        val onClick: ((StatisticsCollected) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = Holder(parent.inflate(R.layout.started_surveys_list_item, false))

    override fun getItemCount() = list.size

    /**
     * Clearing first means passing the adapter's own list here would leave it empty.
     */
    fun setItems(newList: List<StatisticsCollected>) {
        this.list.clear()
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AllAuditsAdapter.Holder).bind(list[position], onClick)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: StatisticsCollected, onClick: ((StatisticsCollected) -> Unit)?) {
            // Formatted date is split into its date and time parts
            DateUtil.changeFormatOfStringDate(item.date).split(",").let {
                // Needs at least one comma in the formatted date or it[1] throws; text after a
                // second comma is dropped.
                itemView.tvDate.text = String.format(itemView.context.getString(R.string.started_surveys_date), it[0], it[1])
            }
            // A new Repo resolves the header name on every bind; a null surveyId throws here.
            itemView.tvTitle.text = Repo().getSurveyHeaderNameBySurveyIdNoSingle(item.surveyId!!, itemView.context)
            itemView.tvSubtitle.text = String.format(itemView.context.getString(R.string.started_surveys_subtitle), item.surveyId)

            onClick?.let {
                itemView.setOnClickListener {
                    onClick.invoke(item)
                }
            }
        }

    }

}
