/*
 * Shows app releases in a RecyclerView, one versions_list_item2 row per AppLatestVersions entry.
 * onBindViewHolder hands each entry and the optional onClick callback to Holder.bind. bind fills
 * in the version, release date, file size and notes. It hides the download button for the release
 * whose number matches the installed version code. When a callback is given, it wires the button
 * to that callback.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat

import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.inflate
import pl.selvario.echeckme.webservice.model.response.AppLatestVersions

/**
 * Reassigning list does not redraw the rows by itself; the adapter's notify calls must follow.
 */
class VersionAdapter2(
    var list: List<AppLatestVersions>,
    private val onClick: ((AppLatestVersions) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = Holder(
        parent.inflate(R.layout.versions_list_item2, false)
    )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VersionAdapter2.Holder).bind(list[position], onClick)
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: AppLatestVersions, onClick: ((AppLatestVersions) -> Unit)?) {
            // releaseDate must match this zone-less pattern, or parse throws ParseException before
            // any view is filled.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            val datePrint = SimpleDateFormat("MM/dd/yyyy hh:mm a")
            val date = dateFormat.parse(item.releaseDate)

            itemView.findViewById<TextView>(R.id.tvItemVersion)?.let {
                val version = String.format(itemView.context.getString(R.string.update_app_version_info), item.releaseNo.toString())
                it.text = version
            }

            itemView.findViewById<TextView>(R.id.tvItemVersionDateSize)?.let {
                // The size is converted from bytes to megabytes: 5242880 / 1024 / 1024 gives 5.00.
                // A null size passes null to %.2f, which prints "null".
                val versionDateSize = String.format(itemView.context.getString(R.string.update_app_version_date_size),
                    datePrint.format(date),
                    String.format("%.2f", item.sizeInBytesOfAppFile?.let {
                        (it.toFloat() / 1024) / 1024
                    }))
                it.text = versionDateSize
            }

            itemView.findViewById<TextView>(R.id.tvItemVersionContent)?.let {
                it.text = item.releaseNotes
            }

            // Both branches set visibility because a recycled row keeps whatever the previous item
            // left. Only the release equal to the installed version code loses its button.
            if (item.releaseNo == SystemUtils.getHockeyAppVersionCode(itemView.context)){
                itemView.findViewById<Button>(R.id.btUpdateDownload).visibility = View.GONE
            } else {
                itemView.findViewById<Button>(R.id.btUpdateDownload).visibility = View.VISIBLE
            }

            if (item.releaseNotes.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvItemVersionContent)?.let {
                    it.visibility = View.GONE
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvItemVersionContent)?.let {
                    it.visibility = View.VISIBLE
                }
            }

            // With no callback, a recycled row keeps any listener set by an earlier bind.
            if (onClick != null) {
                itemView.findViewById<Button>(R.id.btUpdateDownload).setOnClickListener {
                    onClick(item)
                }
            }
        }
    }
}
