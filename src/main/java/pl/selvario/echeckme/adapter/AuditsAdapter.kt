/*
 * Shows collected statistics as rows titled with the reformatted date and subtitled with the
 * survey id. setItems replaces the contents of the caller's list in place and redraws all rows,
 * and a row reports its item only when the adapter was built with onClick.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.audits_adapter.view.*
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.DateUtil
import pl.selvario.echeckme.utils.inflate
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

class AuditsAdapter(
        var list: MutableList<StatisticsCollected>,
        val onClick: ((StatisticsCollected) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = Holder(parent.inflate(R.layout.audits_adapter, false))

    override fun getItemCount() = list.size

    fun setItems(newList: List<StatisticsCollected>) {
        this.list.clear()
        this.list.addAll(newList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AuditsAdapter.Holder).bind(list[position], onClick)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: StatisticsCollected, onClick: ((StatisticsCollected) -> Unit)?) {

            // Unlike AllAuditsAdapter, the whole formatted date goes into the title, so no comma
            // split is needed.
            itemView.tvTitle.text =  DateUtil.changeFormatOfStringDate(item.date)
            itemView.tvSubtitle.text = String.format(itemView.context.getString(R.string.started_surveys_subtitle), item.surveyId)

            // onClick is fixed for the adapter, so every row gets a listener or none does.
            onClick?.let {
                itemView.setOnClickListener {
                    onClick.invoke(item)
                }
            }
        }

    }

}
