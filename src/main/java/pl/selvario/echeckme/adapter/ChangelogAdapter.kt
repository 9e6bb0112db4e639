/*
 * Lists app versions, each row showing a version line and, when present, its release notes. Every
 * row is bound straight from the fixed items list, with no update method.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.webservice.model.response.Versions

class ChangelogAdapter(val items: List<Versions>, val context: Context) : RecyclerView.Adapter<ChangelogViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChangelogViewHolder {
        return ChangelogViewHolder(LayoutInflater.from(context).inflate(R.layout.changelog_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: ChangelogViewHolder, position: Int) {
        // getString fills the format with shortVersion and the version number before String.format
        // runs on the result.
        holder.tvVersion.text = String.format(context.getString(R.string.settings_system_updates_version_name,
                items[position].shortVersion, items[position].version.toString()))

        // Null or empty notes hide the description; only non-empty notes
        // make it visible.
        holder.tvDescription.visibility = View.GONE
        // Resetting to GONE first matters because holders are reused: a row that showed notes
        // would otherwise keep them visible.
        items[position].notes?.let {
            if (it.isNotEmpty()) {
                holder.tvDescription.visibility = View.VISIBLE
                holder.tvDescription.text = items[position].notes
            }
        }
    }

    override fun getItemCount() = items.size
}
