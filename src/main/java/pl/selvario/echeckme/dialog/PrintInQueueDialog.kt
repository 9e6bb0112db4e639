/*
 * Confirmation dialog for a queued print. The positive button calls an optional
 * PrintInQueueListener and then closes, while the negative button only closes.
 */
package pl.selvario.echeckme.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import pl.selvario.echeckme.R

class PrintInQueueDialog : DialogFragment() {

    private var listener: PrintInQueueListener? = null

    /**
     * Returns a new dialog holding the listener; the receiver itself stays unconfigured.
     */
    fun newInstance(listener: PrintInQueueListener): PrintInQueueDialog {
        return PrintInQueueDialog().also {
            it.listener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment creates its dialog before onCreateView runs, so the outside-touch setting
        // takes effect here.
        dialog?.setCanceledOnTouchOutside(false)
        return inflater.inflate(R.layout.dialog_print_in_queue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no listener set, the positive button simply dismisses.
        requireView().findViewById<Button>(R.id.btPositive)!!.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btNegative)!!.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val TAG = "PrintInQueueDialog"
    }
}
