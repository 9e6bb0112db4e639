/*
 * Shows a mixed list of dashboard entries in a RecyclerView, with section headers and clickable
 * items. getItemViewType maps each entry to ITEM or SECTION, onCreateViewHolder inflates the
 * layout for that type, and onBindViewHolder hands the entry to the matching holder. Item clicks
 * go to the listener given to the constructor. Replacing list does not notify the RecyclerView, so
 * whoever assigns it must trigger a refresh.
 */
package pl.selvario.echeckme.fragment.api_dashboard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import pl.selvario.echeckme.R
import pl.selvario.echeckme.database.InstanceDashboardItem
import pl.selvario.echeckme.database.InstanceDashboardObject
import pl.selvario.echeckme.database.InstanceDashboardSection
import pl.selvario.echeckme.utils.inflate

class InstanceDashboardAdapter(private val listener: OnDashboardItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM = 1
        const val SECTION = 2
    }

    /**
     * Entries in display order; each position is read by getItemViewType and again by
     * onBindViewHolder, so both must see the same list.
     */
    var list: List<InstanceDashboardObject> = ArrayList()

    override fun getItemViewType(position: Int): Int {
        val viewType = list[position]

        // Sections get their own layout; any other entry type falls back to the item layout.
        return if (viewType is InstanceDashboardItem) {
            ITEM
        } else if (viewType is InstanceDashboardSection) {
            SECTION
        } else
            ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SECTION -> SectionHolder(parent.inflate(R.layout.section_dashboard, false))
            ITEM -> Holder(parent.inflate(R.layout.item_dashboard, false))
            else -> Holder(parent.inflate(R.layout.item_dashboard, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            // Item holders also receive the listener so that a click reports the entry bound at
            // that moment.
            holder.bind(list[position] as InstanceDashboardItem, listener)
        } else if (holder is SectionHolder) {
            holder.bind(list[position] as InstanceDashboardSection)
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: InstanceDashboardItem?, listener: OnDashboardItemClickListener) {
            itemView.findViewById<TextView>(R.id.tvZone)?.let {
                // Formatting with "%s" turns a null item or name into the text "null" instead of
                // failing.
                it.text = String.format("%s", item?.name)
            }

            // The listener is replaced on every bind, so a recycled row reports its current entry
            // and not an earlier one.
            itemView.setOnClickListener {
                listener.onDashboardItemClick(item)
            }
        }
    }

    class SectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: InstanceDashboardSection?) {
            itemView.findViewById<TextView>(R.id.tvSectionTitle)?.let {
                // A null item or name sets null text, which leaves the title blank.
                it.text = item?.name
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface OnDashboardItemClickListener {
        fun onDashboardItemClick(item: InstanceDashboardItem?)
    }
}
