/*
 * Shows a single-choice dialog for the keep-alive interval and stores the chosen value.
 * onCreateDialog builds the dialog and pre-checks the radio button at the position
 * getKeepAliveIntervalIndex finds for the stored time. Picking a button maps it to a position 0–4
 * and saves the integer at that position of keep_alive_interval_values. It then reports the
 * position to the listener and closes the dialog, while the back button only closes it.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SharedPrefsUtils

class KeepAliveIntervalDialog : DialogFragment() {

    companion object {
        val TAG: String = KeepAliveIntervalDialog::class.java.simpleName
    }

    /**
     * Set only through newInstance; when it is null, a choice is still saved but no one is
     * notified.
     */
    private var keepAliveIntervalListener: KeepAliveIntervalListener? = null
    /**
     * Holds a position in keep_alive_interval_values, not a time. It keeps its previous value when
     * the checked view matches none of the five buttons.
     */
    private var keepAliveInterval = 3

    /**
     * Called on an existing instance but returns a fresh dialog carrying the listener; the
     * receiver itself is left unchanged.
     */
    fun newInstance(listener: KeepAliveIntervalListener): KeepAliveIntervalDialog {
        val keepAliveIntervalDialog = KeepAliveIntervalDialog()
        keepAliveIntervalDialog.keepAliveIntervalListener = listener
        return keepAliveIntervalDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity!!.let {
            Dialog(it, R.style.DialogStyle).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The content must be set before any findViewById below, since those lookups
                // search this layout.
                setContentView(R.layout.keep_alive_interval_dialog)
                setCanceledOnTouchOutside(true)
                // Set checked radio button
                when (getKeepAliveIntervalIndex()) {
                    // Buttons are checked here, before the change listener is attached, so
                    // restoring the stored choice neither saves nor dismisses. An index above 4
                    // leaves every button unchecked.
                    0 -> findViewById<AppCompatRadioButton>(R.id.radio1).isChecked = true
                    1 -> findViewById<AppCompatRadioButton>(R.id.radio2).isChecked = true
                    2 -> findViewById<AppCompatRadioButton>(R.id.radio3).isChecked = true
                    3 -> findViewById<AppCompatRadioButton>(R.id.radio4).isChecked = true
                    4 -> findViewById<AppCompatRadioButton>(R.id.radio5).isChecked = true
                }
                // Radio button listener
                findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
                    val radioButton = findViewById<View>(checkedId) as RadioButton
                    keepAliveInterval = when (radioButton) {
                        findViewById<AppCompatRadioButton>(R.id.radio1) -> 0
                        findViewById<AppCompatRadioButton>(R.id.radio2) -> 1
                        findViewById<AppCompatRadioButton>(R.id.radio3) -> 2
                        findViewById<AppCompatRadioButton>(R.id.radio4) -> 3
                        findViewById<AppCompatRadioButton>(R.id.radio5) -> 4
                        else -> keepAliveInterval
                    }
                    // Stores the interval value itself: picking radio3 stores element 2 of the
                    // array, while the listener gets only the position 2.
                    SharedPrefsUtils.saveKeepAliveTime(
                        context,
                        resources.getIntArray(R.array.keep_alive_interval_values)[keepAliveInterval]
                    )
                    keepAliveIntervalListener?.onClick(keepAliveInterval)
                    dismiss()
                }
                // Back button
                findViewById<Button>(R.id.btKeepAliveIntervalBack).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    private fun getKeepAliveIntervalIndex(): Int {
        // May be null when no time is stored; the loop then matches nothing.
        val keepAliveInterval = SharedPrefsUtils.readKeepAliveTime(context)
        val keepAliveIntervalValues = resources.getIntArray(R.array.keep_alive_interval_values)
        for ((index, value) in keepAliveIntervalValues.withIndex()) {
            if (keepAliveInterval != null) {
                if (value == keepAliveInterval) {
                    return index
                }
            }
        }
        // Fallback when no time is stored or the stored value is not in the array, which checks
        // radio4.
        return 3
    }

    interface KeepAliveIntervalListener {
        /**
         * Despite the parameter name, this receives the position 0–4, not the stored time.
         */
        fun onClick(keepAliveIntervalTime: Int)
    }
}
