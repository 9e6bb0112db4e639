/*
 * Fills a custom alert layout and hands it to an AlertDialog.Builder with the myDialog style. The
 * layout is inflated once, on first access while the builder is created, and the title,
 * description and button widgets are all taken from that same view. Because of this, each setter
 * edits the content the built dialog shows. Each button click runs the caller's optional action
 * and then dismisses the dialog held by the base class.
 */
package pl.selvario.echeckme.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.getButton
import pl.selvario.echeckme.utils.getTextView

class AlertDialogHelper(var activity: Activity) : BaseDialogHelper() {
    /**
     * Lazy, but first read by the builder initializer below, so inflation happens during
     * construction; it is inflated without a parent and attached through setView.
     */
    override val dialogView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.custom_alert_dialog, null)
    }
    override val builder: AlertDialog.Builder = builder(dialogView, R.style.myDialog)
    private val tvTitle: TextView = dialogView.getTextView(R.id.tvAlertDialogTitle)
    private val tvDescription: TextView = dialogView.getTextView(R.id.tvAlertDialogDescription)
    private val btnPositive: Button = dialogView.getButton(R.id.btnAlertDialogPositive)
    private val btnNeutral: Button = dialogView.getButton(R.id.btnAlertDialogNeutral)

    fun builder(view: View, id: Int): AlertDialog.Builder {
        return AlertDialog.Builder(activity, id).setView(view)
    }

    /**
     * Any title setter also reveals the title view, so it stays visible once set.
     */
    fun setTitle(stringID: Int) {
        tvTitle.text = activity.getString(stringID)
        tvTitle.visibility = View.VISIBLE
    }

    fun setTitle(text: String) {
        tvTitle.text = text
        tvTitle.visibility = View.VISIBLE
    }

    fun setDescription(stringID: Int) {
        tvDescription.text = activity.getString(stringID)
        tvDescription.visibility = View.VISIBLE
    }

    fun setDescription(string: String) {
        tvDescription.text = string
        tvDescription.visibility = View.VISIBLE
    }

    private fun setPositiveListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogWidget(btnPositive, func)
    }

    fun setPositiveButton(stringID: Int, func: (() -> Unit)? = null) {
        // Calling this again replaces the earlier listener, because a view keeps only one click
        // listener.
        btnPositive.text = activity.getString(stringID)
        btnPositive.visibility = View.VISIBLE
        setPositiveListener(func)
    }

    private fun setNeutralListener(func: (() -> Unit)? = null) {
        setClickListenerToDialogWidget(btnNeutral, func)
    }

    fun setNeutralButton(stringID: Int, func: (() -> Unit)? = null) {
        btnNeutral.text = activity.getString(stringID)
        btnNeutral.visibility = View.VISIBLE
        setNeutralListener(func)
    }

    // Runs the optional action, then closes the dialog.
    private fun setClickListenerToDialogWidget(view: View, func: (() -> Unit)?) {
        view.setOnClickListener {
            func?.invoke()
            dialog?.dismiss()
        }
    }
}
