/*
 * Shows a list of collected audit statistics in a dialog, with an optional survey title and an
 * optional add-survey control. newInstance writes the private fields of a fresh instance, and
 * onCreateDialog reads them to build the views, so the fields must be set before the dialog is
 * shown. Clicks on a row or on the add-survey views go back through AuditListActivityListener and
 * close the dialog. A touch outside never closes it, and tapping the background only hides the
 * keyboard.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.AuditsAdapter
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.visibility
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

class AuditListDialog : DialogFragment() {

    /**
     * Gets row clicks and start-survey requests; when null, those clicks only close the dialog.
     */
    private var auditListActivityListener: AuditListActivityListener? = null
    private var auditInfoList: List<StatisticsCollected>? = null
    private var name: String? = null
    /**
     * When false (the default), the add-survey icon and label are hidden.
     */
    private var buttonStartSurveyEnabled = false

    /**
     * Returns a new dialog and sets its fields directly; the instance it is called on is left
     * unchanged.
     */
    fun newInstance(auditInfoList: List<StatisticsCollected>?, isButtonEnabled: Boolean = false, surveyName: String? = null, listener: AuditListActivityListener): AuditListDialog {
        val auditListDialog = AuditListDialog()
        auditListDialog.auditInfoList = auditInfoList
        auditListDialog.buttonStartSurveyEnabled = isButtonEnabled
        auditListDialog.name = surveyName
        auditListDialog.auditListActivityListener = listener
        return auditListDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.audit_list_dialog)
        dialog.setCanceledOnTouchOutside(false)

        // The title view is shown only when a name was given; a null name hides it instead of
        // leaving it blank.
        name?.let {
            dialog.findViewById<TextView>(R.id.tvSurveyName)!!.visibility = VISIBLE
            dialog.findViewById<TextView>(R.id.tvSurveyName)!!.text = it
        } ?: run {
            dialog.findViewById<TextView>(R.id.tvSurveyName)!!.visibility = GONE
        }

        // Tapping the background clears the keyboard without closing the dialog.
        dialog.findViewById<ConstraintLayout>(R.id.root)!!.setOnClickListener {
            SystemUtils.hideKeyboard(dialog.context, dialog.currentFocus)
        }

        // A null auditInfoList shows an empty list. The listener is told about the audit before the
        // dialog closes.
        val auditsAdapter = AuditsAdapter((auditInfoList ?: mutableListOf()) as MutableList<StatisticsCollected>) {
            // The listener gets the clicked row's StatisticsCollected before dismiss runs.
            auditListActivityListener?.onAuditClick(it)
            dialog.dismiss()
        }
        dialog.findViewById<RecyclerView>(R.id.rvAudits)!!.apply {
            layoutManager = LinearLayoutManager(this.context)
            adapter = auditsAdapter
        }

        // The icon and the label do the same thing: the dialog closes first, then the listener
        // gets the survey id of the first audit in the list.
        listOf(
            dialog.findViewById<AppCompatImageView>(R.id.ivAddSurvey),
            dialog.findViewById<TextView>(R.id.tvAddSurvey)
        ).forEach {
            it?.setOnClickListener {
                dialog.dismiss()
                auditListActivityListener?.onStartSurveyButtonClick(auditInfoList?.get(0)?.surveyId!!)
            }
        }

        dialog.findViewById<Button>(R.id.btCancel)!!.setOnClickListener { dialog.dismiss() }

        // The same two views are shown or hidden together, depending on buttonStartSurveyEnabled.
        val optionsButton = listOf(
            dialog.findViewById<AppCompatImageView>(R.id.ivAddSurvey),
            dialog.findViewById<TextView>(R.id.tvAddSurvey)
        )
        if (buttonStartSurveyEnabled)
            visibility(optionsButton, VISIBLE)
        else
            visibility(optionsButton, GONE)

        return dialog
    }

    /**
     * Implemented by the host so that it can react to choices made in the dialog.
     */
    interface AuditListActivityListener {
        fun onAuditClick(statisticsCollected: StatisticsCollected)

        fun onStartSurveyButtonClick(surveyId: Long)
    }

    companion object {
        /**
         * The simple class name, "AuditListDialog", available as a tag string.
         */
        val TAG: String = AuditListDialog::class.java.simpleName
    }

}
