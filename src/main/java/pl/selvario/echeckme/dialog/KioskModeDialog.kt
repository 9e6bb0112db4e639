/*
 * Shows a single-choice dialog for the kiosk mode timeout, pre-checks the stored choice and saves
 * a new one. The stored setting is itself the button position 0–3, so onCreateDialog uses it
 * directly to pick the checked button. A new choice writes the position back, reports it to the
 * listener and closes the dialog; the back button only closes it.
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

class KioskModeDialog : DialogFragment() {

    companion object {
        val TAG: String = KioskModeDialog::class.java.simpleName
    }

    /**
     * Assigned only by newInstance; if it is null, the choice is saved without a callback.
     */
    private var kioskModeDialogListener: KioskModeDialogListener? = null
    /**
     * Last chosen position; the else branch keeps it when the checked view is none of the four
     * buttons.
     */
    private var kioskModeTime = 0

    fun newInstance(listener: KioskModeDialogListener): KioskModeDialog {
        val kioskModeDialog = KioskModeDialog()
        kioskModeDialog.kioskModeDialogListener = listener
        return kioskModeDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity!!.let {
            Dialog(it, R.style.DialogStyle).apply {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(R.layout.fragment_kiosk_mode_timer)
                setCanceledOnTouchOutside(true)
                // Runs before the change listener exists, so restoring the stored value does not
                // save or dismiss. Any value outside 0–3 leaves all buttons unchecked.
                when (SharedPrefsUtils.readKioskModeTimeout(context)) {
                    0 -> findViewById<AppCompatRadioButton>(R.id.radio1).isChecked = true
                    1 -> findViewById<AppCompatRadioButton>(R.id.radio2).isChecked = true
                    2 -> findViewById<AppCompatRadioButton>(R.id.radio3).isChecked = true
                    3 -> findViewById<AppCompatRadioButton>(R.id.radio4).isChecked = true
                }
                findViewById<RadioGroup>(R.id.radioGroup)
                    .setOnCheckedChangeListener { _, checkedId ->
                        val radioButton = findViewById<View>(checkedId) as RadioButton
                        kioskModeTime = when (radioButton) {
                            findViewById<AppCompatRadioButton>(R.id.radio1) -> 0
                            findViewById<AppCompatRadioButton>(R.id.radio2) -> 1
                            findViewById<AppCompatRadioButton>(R.id.radio3) -> 2
                            findViewById<AppCompatRadioButton>(R.id.radio4) -> 3
                            else -> kioskModeTime
                        }
                        // The position is saved as is: choosing radio3 saves 2 and also passes 2
                        // to the listener.
                        SharedPrefsUtils.saveKioskModeTimeout(context, kioskModeTime)
                        kioskModeDialogListener?.onClick(kioskModeTime)
                        dismiss()
                    }
                findViewById<Button>(R.id.btSurveyCaptureBack).setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    interface KioskModeDialogListener {
        fun onClick(kioskModeTime: Int)
    }
}
