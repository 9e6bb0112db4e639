/*
 * Shows a dialog listing saved audits grouped by survey, one row per survey id, with a count of
 * all audits in the title. Tapping a row opens an AuditListDialog with just that survey's audits,
 * its header name from Repo, the start-button flag and the listener, then closes this dialog. The
 * data and listener are set as plain fields by newInstance, not through fragment arguments, and
 * onCreateDialog reads them.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.AllAuditsAdapter
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.repo.Repo

class AllAuditListDialog : DialogFragment() {

    companion object {
        val TAG: String = AllAuditListDialog::class.java.simpleName
    }

    private var auditInfoList: List<StatisticsCollected>? = null
    private lateinit var auditListDialogListener: AuditListDialog.AuditListActivityListener

    private var buttonStartSurveyEnabled = false

    /**
     * Can be called on any instance; it creates and returns a separate fragment carrying these
     * values. The listener must be supplied this way before a row is tapped, since it is lateinit.
     */
    fun newInstance(
        auditInfoList: List<StatisticsCollected>?,
        isButtonEnabled: Boolean,
        listener: AuditListDialog.AuditListActivityListener
    ): AllAuditListDialog {
        return AllAuditListDialog().also {
            it.auditInfoList = auditInfoList
            it.buttonStartSurveyEnabled = isButtonEnabled
            it.auditListDialogListener = listener
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.all_audit_list_dialog)
        // Taps outside do not close the dialog; only Cancel or a row click does.
        dialog.setCanceledOnTouchOutside(false)

        val titleTextView = dialog.findViewById<TextView>(R.id.tvTitle)!!
        val title = dialog.context.getString(R.string.saved_forms_dialog_opened_counter)
        // With 5 audits the placeholder gets "5"; a null list gives the text "null".
        titleTextView.text = String.format(title, auditInfoList?.size.toString())

        val root = dialog.findViewById<ConstraintLayout>(R.id.root)!!
        root.setOnClickListener {
            SystemUtils.hideKeyboard(dialog.context, dialog.currentFocus)
        }
        // One entry per survey
        val uniqueSurveyIds: MutableList<StatisticsCollected> =
            auditInfoList?.distinctBy { it.surveyId }?.toMutableList() ?: mutableListOf()
        // For surveyIds 1, 1, 2 the adapter shows two rows, keeping the first entry of each id;
        // tapping the row for 1 passes both audits with id 1.
        val singleItemClickListener = fun(singleStatisticsCollected: StatisticsCollected) {
            val audits = auditInfoList!!.filter { it.surveyId == singleStatisticsCollected.surveyId } as MutableList<StatisticsCollected>
            // Throws if the tapped entry has no survey id.
            val surveyHeaderName = Repo().getSurveyHeaderNameBySurveyIdNoSingle(singleStatisticsCollected.surveyId!!, dialog.context)
            val auditListDialog = AuditListDialog().newInstance(audits, buttonStartSurveyEnabled, surveyHeaderName, auditListDialogListener)
            auditListDialog.show(fragmentManager!!, TAG)
            dialog.dismiss()
        }

        val rvAdapter = AllAuditsAdapter(uniqueSurveyIds, singleItemClickListener)
        val surveyListRV = dialog.findViewById<RecyclerView>(R.id.rvAudits)!!
        surveyListRV.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = rvAdapter
        }

        val btCancel = dialog.findViewById<Button>(R.id.btCancel)!!
        btCancel.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }
}
