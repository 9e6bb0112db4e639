/*
 * Holds the version and description text views of a changelog row, found once so ChangelogAdapter
 * binds them without repeated lookups.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R

class ChangelogViewHolder (view: View) : RecyclerView.ViewHolder(view) {
    val tvVersion:TextView = view.findViewById(R.id.tvVersion)
    val tvDescription: TextView = view.findViewById(R.id.tvDescription)
}
