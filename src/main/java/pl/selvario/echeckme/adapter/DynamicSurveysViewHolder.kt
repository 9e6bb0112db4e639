/*
 * Finds a survey row's container and title views once per holder; the !! makes construction throw
 * if the layout lacks either id.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R

class DynamicSurveysViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val clContainer: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.clContainer)!!
    val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
}
