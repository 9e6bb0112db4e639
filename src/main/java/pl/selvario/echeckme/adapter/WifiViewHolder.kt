/*
 * Looks up the four views of a wifi_list_item row once per holder, so WifiAdapter can bind rows
 * without searching the view tree again.
 */
package pl.selvario.echeckme.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R

class WifiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each !! makes construction fail at once with NullPointerException if the inflated layout
     * lacks that id.
     */
    val ivWifiSignal: ImageView = view.findViewById<AppCompatImageView>(R.id.ivWifiSignal)!!
    val tvWifiName: TextView = view.findViewById<TextView>(R.id.tvWifiName)!!
    val tvWifiConnected: TextView = view.findViewById<TextView>(R.id.tvWifiConnected)!!
    val clContainer : ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.clContainer)!!
}
