/*
 * Caches one RecyclerView row's container layout and title view, found by id once at construction
 * so rebinding can set the title without repeated lookups.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R

class GroupedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val clContainer: ConstraintLayout = view.findViewById(R.id.clContainer)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
}
