/*
 * Shows the top tab strip of the main screen (three tab icons, a user icon and the login label)
 * and reports taps as tab indexes to the listener given to newInstance. When its view is created,
 * the fragment registers itself with the main screen activity, which can then push the login and
 * the form counters through the public setters. Selection is tracked in lastClicked. Each tap
 * first swaps the previously active tab to its inactive drawable, then the tapped tab to its
 * active one.
 */
package pl.selvario.echeckme.components.action_bar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.formatText
import pl.selvario.echeckme.utils.text

class ActionBarView2 : BaseMainScreenFragment(), View.OnClickListener {
    /**
     * Set only by newInstance; onClick reads it without a check, so a tap before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var actionBarViewInterface: ActionBarViewInterface
    /**
     * The tab icon currently shown as active; onViewCreated starts it at ivTabAll, and only the
     * three tab branches of onClick move it.
     */
    private var lastClicked: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.custom_action_bar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The login label is filled here only for a logged-in user; otherwise setLogin is not
        // called on view creation.
        if (SharedPrefsUtils.isUserLogged(this@ActionBarView2.context)) {
            val userName = SharedPrefsUtils.readUserLogin(this@ActionBarView2.context)
            setLogin(userName)
        }

        requireView().findViewById<ImageView>(R.id.ivTabAll)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivTabStarted)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivTabSettings)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivUser)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvUserLogin)?.setOnClickListener(this)

        // Lets the main screen activity reach this bar; the setters below guard on view for calls
        // made outside the view's lifetime.
        mainScreenActivity.actionBar = this
        setIcon(requireView().findViewById<ImageView>(R.id.ivTabAll), R.drawable.ic_action_bar_all_1)
        lastClicked = requireView().findViewById<ImageView>(R.id.ivTabAll)
    }

    override fun onClick(v: View?) {
        // Switch the previously selected tab back to its inactive icon
        val lastId = lastClicked?.id
        // Runs for every tap, including the user icon and login label, so those taps also leave
        // all three tabs inactive while lastClicked still points at the old tab; e.g. with Started
        // active, tapping ivUser greys Started and reports 3.
        when (lastId) {
            requireView().findViewById<ImageView>(R.id.ivTabAll)?.id -> {
                setIcon(requireView().findViewById<ImageView>(R.id.ivTabAll), R.drawable.ic_action_bar_all_0)
            }

            requireView().findViewById<ImageView>(R.id.ivTabStarted)?.id -> {
                setIcon(requireView().findViewById<ImageView>(R.id.ivTabStarted), R.drawable.ic_action_bar_started_0)
            }

            requireView().findViewById<ImageView>(R.id.ivTabSettings)?.id -> {
                setIcon(requireView().findViewById<ImageView>(R.id.ivTabSettings), R.drawable.ic_action_bar_settings_0)
            }
        }
        // The tab branches report 0, 1 and 2 in strip order and record the tapped tab as
        // lastClicked; an id matching no branch does nothing here.
        when (v?.id) {
            requireView().findViewById<ImageView>(R.id.ivTabAll)?.id -> {
                setIcon(requireView().findViewById<ImageView>(R.id.ivTabAll), R.drawable.ic_action_bar_all_1)
                actionBarViewInterface.onTabSelected(0)
                lastClicked = requireView().findViewById<ImageView>(R.id.ivTabAll)
            }

            requireView().findViewById<ImageView>(R.id.ivTabStarted)?.id -> {
                setIcon(
                    requireView().findViewById<ImageView>(R.id.ivTabStarted),
                    R.drawable.ic_action_bar_started_1
                )
                actionBarViewInterface.onTabSelected(1)
                lastClicked = requireView().findViewById<ImageView>(R.id.ivTabStarted)
            }

            requireView().findViewById<ImageView>(R.id.ivTabSettings)?.id -> {
                setIcon(
                    requireView().findViewById<ImageView>(R.id.ivTabSettings),
                    R.drawable.ic_action_bar_settings_1
                )
                actionBarViewInterface.onTabSelected(2)
                lastClicked = requireView().findViewById<ImageView>(R.id.ivTabSettings)
            }

            // Both the user icon and the login label open the user tab
            requireView().findViewById<ImageView>(R.id.ivUser)?.id -> {
                actionBarViewInterface.onTabSelected(3)
            }

            requireView().findViewById<TextView>(R.id.tvUserLogin)?.id -> {
                actionBarViewInterface.onTabSelected(3)
            }
        }
    }

    /**
     * Does nothing before the view exists or after it is destroyed (the activity refreshes the
     * counters while this fragment is still being added). Returns null when tvUserLogin is absent.
     */
    fun setLogin(login: String): Unit? {
        return view?.findViewById<TextView>(R.id.tvUserLogin)?.text(login)
    }

    /**
     * A count of 0 or less hides the badge; 5 shows it with the text "5".
     */
    fun setSavedFormsCounter(count: Int) {
        if (count > 0) {
            view?.findViewById<TextView>(R.id.tvNumOfSavedSurveys)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvNumOfSavedSurveys)?.text = count.toString()
        } else {
            view?.findViewById<TextView>(R.id.tvNumOfSavedSurveys)?.visibility = View.GONE
        }
    }

    /**
     * Passes sent and completed, in that order, to formatText with the surveys_counter string;
     * does nothing while the view is null.
     */
    fun setSentFormsCounter(sent: Int, completed: Int) {
        view?.findViewById<TextView>(R.id.tvNumOfCompleteSurveys)?.formatText(R.string.surveys_counter, sent, completed)
    }

    /**
     * Needs an attached context, since requireContext throws otherwise.
     */
    private fun setIcon(ivBtn: ImageView, icon: Int) {
        ivBtn.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
    }

    interface ActionBarViewInterface {
        fun onTabSelected(index: Int)
    }

    companion object {
        /**
         * The only place the listener is set, so the fragment must be created here rather than
         * with the bare constructor.
         */
        fun newInstance(actionBarViewInterface: ActionBarViewInterface): ActionBarView2 {
            val actionBarView2 = ActionBarView2()
            actionBarView2.actionBarViewInterface = actionBarViewInterface
            return actionBarView2
        }
    }
}
