/*
 * Lets the user pick one of five auto-save modes with radio buttons and saves the choice in shared
 * preferences. The saved value is an entry of the auto_save_modes_values resource array.
 * getAutoSaveIndex maps it back to a position from 0 to 4 so that the matching button starts
 * checked. The change listener maps the checked button to a position, saves the array entry at
 * that position, passes the position to the listener and closes the dialog.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SharedPrefsUtils

class AutoSaveDialog: DialogFragment() {

    private var autoSaveTimeListener: AutoSaveDialogListener? = null
    /**
     * A position from 0 to 4 in auto_save_modes_values, not the value that gets saved.
     */
    private var autoSaveTime: Int = 0

    fun newInstance(listener: AutoSaveDialogListener): AutoSaveDialog {
        val autoSaveDialog = AutoSaveDialog()
        autoSaveDialog.autoSaveTimeListener = listener
        return autoSaveDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.fragment_auto_save_popup)
        // A touch outside closes the dialog and saves nothing.
        dialog.setCanceledOnTouchOutside(true)

        // The saved choice is checked before the change listener is attached, so restoring it does
        // not save or dismiss.
        when (getAutoSaveIndex()) {
            0 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio1).isChecked = true
            1 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio2).isChecked = true
            2 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio3).isChecked = true
            3 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio4).isChecked = true
            4 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio5).isChecked = true
        }

        val radioGroup: RadioGroup = dialog.findViewById(R.id.radioGroup)
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            val rb: RadioButton = dialog.findViewById(checkedId)
            // Each radio is compared to the checked view by equality. If none matches,
            // autoSaveTime keeps its earlier value, which starts at 0.
            when(rb) {
                dialog.findViewById<AppCompatRadioButton>(R.id.radio1) -> autoSaveTime = 0
                dialog.findViewById<AppCompatRadioButton>(R.id.radio2) -> autoSaveTime = 1
                dialog.findViewById<AppCompatRadioButton>(R.id.radio3) -> autoSaveTime = 2
                dialog.findViewById<AppCompatRadioButton>(R.id.radio4) -> autoSaveTime = 3
                dialog.findViewById<AppCompatRadioButton>(R.id.radio5) -> autoSaveTime = 4
            }
            // Example: picking radio3 sets position 2, so the third array entry is saved.
            SharedPrefsUtils.saveAutoSaveTime(dialog.context, resources.getIntArray(R.array.auto_save_modes_values)[autoSaveTime])
            // The listener gets the position, not the saved array value.
            autoSaveTimeListener?.onClick(autoSaveTime)
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btAutoSaveBack).setOnClickListener { dialog.dismiss() }

        return dialog
    }

    /**
     * Searches the array in order and returns the first index whose value equals the saved time. A
     * value missing from the array gives 0, so the first radio is checked.
     */
    private fun getAutoSaveIndex(): Int {
        val autoSaveTime = SharedPrefsUtils.readAutoSaveTime(context)
        resources.getIntArray(R.array.auto_save_modes_values).forEachIndexed { index, i->
            if (i == autoSaveTime)
                return index
        }
        return 0
    }

    interface AutoSaveDialogListener {
        fun onClick(autoSaveTime: Int)
    }

    companion object {
        val TAG: String = AutoSaveDialog::class.java.simpleName
    }

}
