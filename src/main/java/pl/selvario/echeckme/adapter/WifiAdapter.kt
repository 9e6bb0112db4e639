/*
 * Binds SettingsSystemWifiFragment.WifiItem entries to wifi_list_item rows held by WifiViewHolder.
 * Each row shows the SSID, a connected label and a signal icon, and reports taps through
 * ClickListener.
 */
package pl.selvario.echeckme.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.main_screen_settings_system.settings_wifi.SettingsSystemWifiFragment

class WifiAdapter(
    val items: ArrayList<SettingsSystemWifiFragment.WifiItem>,
    val context: Context,
    val listener: ClickListener) : RecyclerView.Adapter<WifiViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WifiViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.wifi_list_item, parent, false)
        return WifiViewHolder(view)
    }

    override fun onBindViewHolder(holder: WifiViewHolder, position: Int) {
        holder.tvWifiName?.let { it.text = items[position].ssid }
        // connectedStatus must be non-null; a null value throws NullPointerException here.
        if (items[position].connectedStatus!!){
            holder.tvWifiConnected.visibility = View.VISIBLE
        } else {
            holder.tvWifiConnected.visibility = View.GONE
        }
        holder.ivWifiSignal?.let {
            it.setImageResource(
                when (items[position].signalLevel) {
                    1 -> R.drawable.ic_wifi_1
                    2 -> R.drawable.ic_wifi_2
                    3 -> R.drawable.ic_wifi_3
                    4 -> R.drawable.ic_wifi_4
                    else -> R.drawable.ic_wifi_0
                }
            )
        }
        // The lambda captures position at bind time, so a tap reports whatever item sits at that
        // index in items when clicked.
        holder.clContainer.setOnClickListener {
            listener.onItemClick(items[position])
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface ClickListener {
        fun onItemClick(wifiItem: SettingsSystemWifiFragment.WifiItem)
    }
}
