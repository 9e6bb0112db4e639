/*
 * Caches a search row's container and title view. The !! makes construction fail at once if the
 * layout lacks either id.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R

class SearchSurveysViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val clContainer: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.clContainer)!!
    val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
}
