/*
 * Shows a modal prompt that, when a password is set, asks the user to enter it before the listener
 * receives the answers gathered from prompt question views. newInstance fills the fields that the
 * dialog reads later, and onCreateDialog builds the views and wires two buttons. The positive
 * button hashes the typed text and passes it to validateAnswer. validateAnswer either marks the
 * field as wrong and keeps the dialog open, or calls onPositiveButtonClick with the response
 * intent and dismisses. The neutral button and detaching both report onNeutralButtonClick to the
 * same listener.
 */
package pl.selvario.echeckme.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.LinkedList
import pl.selvario.echeckme.R
import pl.selvario.echeckme.components.views.question.prompt.PromptQuestionView
import pl.selvario.echeckme.utils.StringUtils

class MultipleSurveysPromptDialog : DialogFragment() {

    private var name: String? = null
    private var height: Int? = null
    private var promptEmptyOnOpen: Int? = null
    private var password: String? = null
    private var answerViews: List<PromptQuestionView>? = null
    /**
     * The error views and the password box are looked up in onCreateDialog and stay null until
     * then; validateAnswer uses them with !!, so it must run only after the dialog is built.
     */
    private var ivIncorrectPassword2: AppCompatImageView? = null
    private var tvIncorrectPassword2: TextView? = null
    private var tilSurveyPromptPassword2: TextInputLayout? = null
    private lateinit var listener: MultipleSurveysPromptDialogListener

    companion object {
        val TAG: String = MultipleSurveysPromptDialog::class.java.simpleName
    }

    /**
     * The fields are set directly on the new object instead of through fragment arguments, so they
     * last only as long as this instance.
     */
    fun newInstance(name: String, password: String?, promptEmptyOnOpen: Int, height: Int, listener: MultipleSurveysPromptDialogListener): MultipleSurveysPromptDialog {
        return MultipleSurveysPromptDialog().apply {
            this.name = name
            this.height = height
            this.promptEmptyOnOpen = promptEmptyOnOpen
            this.password = password
            this.listener = listener
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Made again by the system (its activity made again or restored), the dialog has lost what
        // newInstance set, the password among them: it closes, telling its activity, the listener.
        if (!this::listener.isInitialized) {
            listener = context as MultipleSurveysPromptDialogListener
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With no host activity the dialog cannot be built, and a NullPointerException is thrown.
        return activity?.let {
            val dialog = Dialog(it, R.style.DialogStyle)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_multiple_survey_prompt)
            // Only the buttons close the dialog; a tap outside it does nothing.
            dialog.setCanceledOnTouchOutside(false)
            ivIncorrectPassword2 = dialog.findViewById(R.id.ivIncorrectPassword2)
            tvIncorrectPassword2 = dialog.findViewById(R.id.tvIncorrectPassword2)
            tilSurveyPromptPassword2 = dialog.findViewById(R.id.tilSurveyPromptPassword)

            // A null or blank password means there is no check, so the subtitle and the password
            // box are hidden and any input is accepted.
            if (password.isNullOrBlank()) {
                dialog.findViewById<TextView>(R.id.tvSurveyPromptSubTitle)!!.visibility = View.GONE
                tilSurveyPromptPassword2?.visibility = View.GONE
            } else {
                dialog.findViewById<TextView>(R.id.tvSurveyPromptSubTitle)!!.visibility = View.VISIBLE
                tilSurveyPromptPassword2?.visibility = View.VISIBLE
                tilSurveyPromptPassword2?.requestFocus()
            }

            with(dialog.findViewById<Button>(R.id.btSurveyPromptNeutral)!!) {
                setOnClickListener {
                    listener.onNeutralButtonClick()
                    dialog.dismiss()
                }
            }

            with(dialog.findViewById<Button>(R.id.btSurveyPromptPositive)!!) {
                setOnClickListener {
                    // This local holds the typed text and shadows the stored hash held in the
                    // password field.
                    val password = dialog.findViewById<EditText>(R.id.etSurveyPromptPassword)!!.text.toString()
                    validateAnswer(StringUtils.hashMD5(password))
                }
            }

            dialog

        } ?: throw NullPointerException()
    }

    // promptPassword is the MD5 hash of the entered text, compared with the stored password
    fun validateAnswer(promptPassword: String) {
        if (password.isNullOrBlank()) {
            listener.onPositiveButtonClick(getPromptResponseItemsIntent())
            dismiss()
        } else {
            // On a wrong hash the box stroke turns red and the error icon and text appear; the
            // dialog stays open for another try.
            if (promptPassword != password) {
                tilSurveyPromptPassword2?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.initial_screen_red)
                ivIncorrectPassword2!!.visibility = View.VISIBLE
                tvIncorrectPassword2!!.visibility = View.VISIBLE
            } else {
                ivIncorrectPassword2!!.visibility = View.GONE
                tvIncorrectPassword2!!.visibility = View.GONE
                listener.onPositiveButtonClick(getPromptResponseItemsIntent())
                dismiss()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // This runs on every detach, including the one after a positive dismiss, so the listener
        // also receives onNeutralButtonClick in that case.
        listener.onNeutralButtonClick()
    }

    /**
     * Joins the response items of each view, in list order, into one list. For example, two views
     * giving 2 and 3 items yield one extra of 5 items. It returns null when the view list is null
     * or empty.
     */
    private fun getPromptResponseItemsIntent(): Intent? {
        return if (answerViews != null && answerViews!!.isNotEmpty()) {
            val responseItemArrayList = LinkedList<Parcelable>()
            for (promptQuestionView in answerViews!!) {
                responseItemArrayList.addAll(promptQuestionView.getResponseItems())
            }
            Intent().also {
                it.putParcelableArrayListExtra("KEY_EXTRA_RESPONSE_ITEMS", ArrayList(responseItemArrayList))
            }
        } else {
            null
        }
    }

    /**
     * Receives the dialog's outcome: the response intent, which may be null, on a successful
     * confirm, and a neutral call on the neutral button or on detach.
     */
    interface MultipleSurveysPromptDialogListener {
        fun onPositiveButtonClick(intent: Intent?)
        fun onNegativeButtonClick()
        fun onNeutralButtonClick()
    }
}
