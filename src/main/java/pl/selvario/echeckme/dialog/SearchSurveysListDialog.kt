/*
 * A searchable survey picker: each change in the search box rebuilds the list from the names that
 * contain the text and have an id in the map. Tapping a row closes the dialog and passes that
 * survey's id to the listener. The names, map and listener are plain fields set by newInstance and
 * are not kept in the arguments bundle.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.SearchSurveysListAdapter
import pl.selvario.echeckme.adapter.SearchSurveysListAdapterListener

/**
 * Searchable list of the board's surveys: typing narrows the names, picking one hands its survey id
 * to the listener and closes the dialog.
 */
class SearchSurveysListDialog : DialogFragment() {

    /**
     * Survey name to survey id; a name missing from this map is never shown, whatever the search
     * text.
     */
    private var surveysList: Map<String, Long> = emptyMap()
    /**
     * Gives the display order; a name listed twice is shown once.
     */
    private var surveysNames: List<String> = emptyList()
    private var listener: SearchSurveysListAdapterListener? = null

    /**
     * Can be called on any instance: it fills a fresh dialog and returns that one, leaving the
     * receiver's fields as they were.
     */
    fun newInstance(surveysList: Map<String, Long>, surveysNames: List<String>, listener: SearchSurveysListAdapterListener): SearchSurveysListDialog {
        return SearchSurveysListDialog().also {
            it.surveysList = surveysList
            it.surveysNames = surveysNames
            it.listener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system, the dialog has lost its surveys and listener: it closes.
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.DialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.search_surveys_list_dialog)
        // Only a pick or Cancel closes the dialog; a touch outside does not.
        dialog.setCanceledOnTouchOutside(false)

        val rvSurveys = dialog.findViewById<RecyclerView>(R.id.rvSurveys)!!
        rvSurveys.layoutManager = LinearLayoutManager(dialog.context)
        // Dismisses first, then forwards the id; a null listener just closes the dialog.
        val onClick = object : SearchSurveysListAdapterListener {
            override fun searchSurveysListOnClick(surveyId: Long) {
                dialog.dismiss()
                listener?.searchSurveysListOnClick(surveyId)
            }
        }
        // Example: names ["Stay", "Spa", "Stay"] with text "st" give ["Stay"] once. A new adapter
        // is built on every call rather than the old one being updated.
        val show = { text: String ->
            val names = surveysNames.filter { it.contains(text, ignoreCase = true) && surveysList.containsKey(it) }.distinct()
            rvSurveys.adapter = SearchSurveysListAdapter().newInstance(
                names.associateWith { surveysList.getValue(it) }.toMutableMap(), names.toMutableList(), dialog.context, onClick)
        }
        // Empty text matches every mapped name, so the full list shows at once.
        show("")
        dialog.findViewById<EditText>(R.id.etSearch)!!.doAfterTextChanged { show(it.toString()) }
        dialog.findViewById<Button>(R.id.btCancel)!!.setOnClickListener { dialog.dismiss() }
        return dialog
    }
}
