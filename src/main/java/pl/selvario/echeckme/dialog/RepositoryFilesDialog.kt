/*
 * Shows a dialog that lists the repository files of one category, or a no-files message when none
 * qualify. newInstance stores the list, the category, the action type and the listener on a new
 * fragment. onCreateDialog reads them once to filter the files and to switch between the text view
 * and the list view. The cancel button only dismisses the dialog.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.webservice.model.domain.RepositoryFiles
import java.util.ArrayList

class RepositoryFilesDialog : DialogFragment() {

    /**
     * Set only through newInstance; if this or fileCategoryID is null, the filtered list stays
     * empty and the no-files text is shown.
     */
    private var repositoryFiles: List<RepositoryFiles>? = null
    private var fileCategoryID: String? = null
    /**
     * When null, the filter keeps only files whose URL contains http; any non-null value keeps
     * every file in the category.
     */
    private var actionType: Int? = null
    private var repositoryFileListener: RepositoryFileListener? = null

    interface RepositoryFileListener {
        fun onFileClick(repositoryFiles: RepositoryFiles, actionType: Int?)
    }

    companion object {
        val TAG: String = RepositoryFilesDialog::class.java.simpleName
    }

    /**
     * Builds a fresh dialog and assigns the values straight to its fields; the instance it is
     * called on is left unchanged.
     */
    fun newInstance(repositoryFiles: ArrayList<RepositoryFiles>?, fileCategoryID: String, actionType: Int?, listener: RepositoryFileListener): RepositoryFilesDialog {
        val dialog = RepositoryFilesDialog()
        dialog.repositoryFiles = repositoryFiles
        dialog.fileCategoryID = fileCategoryID
        dialog.actionType = actionType
        dialog.repositoryFileListener = listener
        return dialog
    }


    /**
     * We set the layout as we would do in setContentView
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment has no context, so the dialog can only be built while the
        // fragment is attached.
        val dialog = Dialog(context ?: throw NullPointerException(), R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.repository_files_dialog)
        // A touch outside the dialog dismisses it, just as the cancel button does.
        dialog.setCanceledOnTouchOutside(true)

        //Keep the files whose category equals fileCategoryID; without an action type only those with http in the URL.
        val filteredFiles = ArrayList<RepositoryFiles>()
        if (fileCategoryID != null && repositoryFiles != null) {
            repositoryFiles!!.forEach() {
                if (it.categoryId.equals(fileCategoryID)) {
                    if (actionType == null) {
                        // A file with a null URL throws here instead of being skipped; the check
                        // is a case-sensitive substring match, so an https address also passes.
                        if ((it.url ?: throw NullPointerException()).contains("http")) {
                            filteredFiles.add(it)
                        }
                    } else {
                        filteredFiles.add(it)
                    }
                }
            }
        }

        // After this branch exactly one of the no-files text and the list is visible.
        if (filteredFiles.size > 0) {
            dialog.findViewById<TextView>(R.id.tvNoFiles).visibility = View.GONE
            dialog.findViewById<RecyclerView>(R.id.rvRepositoryFiles).visibility = View.VISIBLE
            dialog.findViewById<RecyclerView>(R.id.rvRepositoryFiles).run {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
            }
        } else {
            dialog.findViewById<TextView>(R.id.tvNoFiles).visibility = View.VISIBLE
            dialog.findViewById<RecyclerView>(R.id.rvRepositoryFiles).visibility = View.GONE
        }

        dialog.findViewById<Button>(R.id.btCancel).setOnClickListener {
            dialog.dismiss() // <- dismiss dialog
        }

        return dialog
    }



}
