/*
 * Caches the container and the title, subtitle and date views of one saved-survey row, looked up
 * by id once when the holder is created.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R

class SavedSurveysViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val clContainer: ConstraintLayout = view.findViewById(R.id.clContainer)
    val tvTitle: TextView = view.findViewById(R.id.tvTitle)
    val tvSubtitle: TextView = view.findViewById(R.id.tvSubtitle)
    val tvDate: TextView = view.findViewById(R.id.tvDate)
}
