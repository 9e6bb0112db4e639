/*
 * Feeds a list of locations to an AdapterView dropdown, one row per location showing its name.
 * Rows are inflated from a single layout and recycled through a holder kept in the view's tag, so
 * only newly inflated rows pay for the id lookup.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.getTextView
import pl.selvario.echeckme.webservice.model.response.LocationObject

class LocationDropDownAdapter(val context: Context, private var listItems: List<LocationObject>) : BaseAdapter() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: ItemRowHolder
        var currentConvertView: View? = convertView

        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; otherwise the tag is cast back to the ItemRowHolder stored here.
        if (currentConvertView == null) {
            currentConvertView = mInflater.inflate(R.layout.view_drop_down_menu, parent, false)
            holder = ItemRowHolder(currentConvertView)
            currentConvertView.tag = holder
        } else {
            holder = currentConvertView.tag as ItemRowHolder
        }

        // Sets every row, new or recycled, to a height of 60, which LayoutParams reads as pixels.
        val currentLayoutParams = currentConvertView!!.layoutParams
        currentLayoutParams.height = 60
        currentConvertView.layoutParams = currentLayoutParams

        holder.label?.text = listItems[position].locationName

        return currentConvertView
    }

    override fun getItem(position: Int): LocationObject {
        return listItems[position]
    }

    override fun getCount(): Int {
        return listItems.size
    }

    /**
     * Every position reports id 0, so ids do not tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * The label is null when the holder is given a null row.
     */
    private class ItemRowHolder internal constructor(row: View?) {
        val label: TextView? = row?.getTextView(R.id.txtDropDownLabel)
    }
}
