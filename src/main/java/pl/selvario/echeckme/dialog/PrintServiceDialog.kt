/*
 * Lets the user pick one of two print services with radio buttons and reports the chosen index to
 * a PrintServiceDialogListener. onCreateDialog preselects the radio for the saved preference,
 * which getPrintServiceIndex looks up in the print_service_values array. The dialog closes as soon
 * as a different radio is checked.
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

class PrintServiceDialog : DialogFragment() {

    /**
     * Index of the latest selection, 0 for radio1 and 1 for radio2; it keeps its previous value if
     * the checked id matches neither.
     */
    var printService: Int = 0
    var printServiceDialogListener: PrintServiceDialogListener? = null

    companion object {
        val TAG: String = PrintServiceDialog::class.java.simpleName
    }

    fun newInstance(listener: PrintServiceDialogListener): PrintServiceDialog {
        return PrintServiceDialog().also {
            it.printServiceDialogListener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return activity?.let {
            val dialog = Dialog(it, R.style.DialogStyle)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.fragment_print_service_popup)

            dialog.setCanceledOnTouchOutside(true)

            // The initial check is set before the change listener is attached, so preselecting
            // neither fires a callback nor dismisses. An index above 1 leaves both radios
            // unchecked.
            when (getPrintServiceIndex()) {
                0 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio1).isChecked = true

                1 -> dialog.findViewById<AppCompatRadioButton>(R.id.radio2).isChecked = true
            }

            // Checking a radio reports the index and closes at once; there is no separate confirm
            // step.
            dialog.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
                val radio: RadioButton = dialog.findViewById(checkedId)
                if (radio == dialog.findViewById<AppCompatRadioButton>(R.id.radio1)) {
                    printService = 0
                } else if (radio == dialog.findViewById<AppCompatRadioButton>(R.id.radio2)) {
                    printService = 1
                }
                printServiceDialogListener?.onClickPrintService(printService)
                dialog.dismiss()
            }

            // Going back closes the dialog without notifying the listener.
            dialog.findViewById<Button>(R.id.btPrintServiceBack).setOnClickListener {
                dialog.dismiss()
            }

            dialog

        } ?: throw NullPointerException()
    }

    /**
     * Searches print_service_values for the saved value, returning its position. For example, a
     * value equal to the second entry gives 1, and a missing or unmatched value falls back to 0,
     * which selects radio1.
     */
    private fun getPrintServiceIndex(): Int {
        val savedPrintService = SharedPrefsUtils.readPrintService(context)
        val printServices = resources.getStringArray(R.array.print_service_values)
        for (i in printServices.indices) {
            if (printServices[i] == savedPrintService) {
                return i
            }
        }
        return 0
    }

    interface PrintServiceDialogListener {
        fun onClickPrintService(printService: Int)
    }
}
