/*
 * Lets the user type a password twice and, when both fields match, stores it through a presenter
 * and leaves the screen. onViewCreated creates the presenter and attaches this fragment, and
 * attachView calls straight back into initView, so the widgets are wired only after that call. A
 * confirm click compares the two fields. A match saves the confirmed text, goes back, resets the
 * error styling and notifies the callback. A mismatch paints both input boxes red and shows the
 * error text.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.screen_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.settings_screen_password_fragment.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.visibility

class SettingsScreenPasswordFragment : BaseMainScreenFragment(), SettingsScreenPasswordContract.View,
    View.OnClickListener {

    /**
     * Receiver told after a matching password has been saved.
     */
    private lateinit var callback: ScreenPasswordInterface
    private lateinit var presenter: SettingsScreenPasswordPresenter
    /**
     * Error icon and error text, shown and hidden together; assigned in initView, so reading it
     * before attachView runs throws.
     */
    private lateinit var incorrectViews: List<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_screen_password_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = SettingsScreenPasswordPresenter()
        // attachView runs initView synchronously, which needs the inflated widgets; context!!
        // throws if the fragment is not attached.
        presenter.attachView(this, context!!)
        mainScreenActivity.disabledOnBackPressed(false)
    }

    override fun initView() {
        etPassword.requestFocus()
        SystemUtils.showKeyboard(context)

        incorrectViews = mutableListOf(ivIncorrectPassword, tvIncorrectPassword)

        btConfirm?.setOnClickListener(this)
    }

    /**
     * Switches both input boxes between error and normal styling. With true it refocuses the
     * password field, reopens the keyboard and puts error into tvIncorrectPassword; with false it
     * hides the keyboard and both error views, and error is ignored.
     */
    private fun isIncorrectErrorVisible(isVisible: Boolean, error: String) {
        if (isVisible) {
            etPassword.requestFocus()
            SystemUtils.showKeyboard(context)

            tilPassword?.setHintTextAppearance(R.style.LoginEditTextError)
            tilPassword?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_red)
            tilConfirmPassword?.setHintTextAppearance(R.style.LoginEditTextError)
            tilConfirmPassword?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_red)
            tvIncorrectPassword.text = error
            visibility(incorrectViews, View.VISIBLE)
        } else {
            SystemUtils.hideKeyboard(context, view)
            tilPassword?.setHintTextAppearance(R.style.LoginEditText)
            tilPassword?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_grey)
            tilConfirmPassword?.setHintTextAppearance(R.style.LoginEditText)
            tilConfirmPassword?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_grey)
            visibility(incorrectViews, View.GONE)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            btConfirm?.id -> {
                // A plain string comparison, so two empty fields count as a match and the empty
                // text is what gets saved.
                if (etPassword.text.toString() == etConfirmPassword.text.toString()) {
                    // Either field gives the same text here, since they were just found equal.
                    presenter.setPassword(etConfirmPassword.text.toString())
                    mainScreenActivity.onBackPressed()
                    isIncorrectErrorVisible(false, "")
                    // callback is lateinit and is set only by newInstance, so it is skipped when the
                    // fragment was built any other way, such as after recreation by the system.
                    if (::callback.isInitialized) callback.setPassword()
                } else {
                    val error = getString(R.string.settings_main_screen_password_confirm_error)
                    isIncorrectErrorVisible(true, error)
                }
            }
        }
    }

    override fun displayPassword(password: String) {}

    companion object {
        /**
         * Builds the fragment with its callback held only in a field, not in a Bundle of
         * arguments.
         */
        fun newInstance(callback: ScreenPasswordInterface): SettingsScreenPasswordFragment {
            return SettingsScreenPasswordFragment().apply {
                this.callback = callback
            }
        }
    }

    /**
     * Implemented by whoever opens this screen and needs to react to a saved password.
     */
    interface ScreenPasswordInterface {
        fun setPassword()
    }

}
