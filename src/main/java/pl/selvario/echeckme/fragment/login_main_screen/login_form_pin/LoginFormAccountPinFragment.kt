/*
 * Shows the PIN login screen and hands its sign-in to a presenter. onViewCreated builds the
 * presenter and attaches itself to it, and attachView calls back initView, which collects the
 * error widgets, focuses the PIN field and wires the sign-in button. A click reads the current
 * account name from shared preferences and the typed PIN, then calls loginUser. The presenter then
 * calls back to toggle the error state, pass the user name to the hosting activity, or switch to
 * the logged-in screen.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_pin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputLayout

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.visibility

class LoginFormAccountPinFragment : BaseMainScreenFragment(), LoginFormAccountPinContractor.View, View.OnClickListener {

    private lateinit var presenter: LoginFormAccountPinPresenter

    /**
     * Filled by initView, so isIncorrectErrorVisible may only run after attachView has called
     * initView.
     */
    private lateinit var incorrectViews: List<android.view.View>

    companion object {
        fun newInstance() = LoginFormAccountPinFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.tab_login_pin_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is made each time the view is created, and attachView must run before
        // any click because the presenter's view and context are lateinit.
        presenter = LoginFormAccountPinPresenter()
        presenter.attachView(this, requireContext())
    }

    override fun initView() {
        incorrectViews = mutableListOf<android.view.View>(
            requireView().findViewById<TextView>(R.id.tvIncorrectPin),
            requireView().findViewById<AppCompatImageView>(R.id.ivIncorrectPin)
        )

        requireView().findViewById<EditText>(R.id.etPinPassword)?.requestFocus()

        requireView().findViewById<Button>(R.id.btSignIn)?.setOnClickListener(this)
    }

    override fun setLogin(login: String) {
        mainScreenActivity.setLogin(login)
    }

    override fun isIncorrectErrorVisible(isVisible: Boolean) {
        if (isVisible) {
            // In the error state the password layout gets the LoginEditTextError hint style and
            // the fragment_login_red stroke, and the else branch restores LoginEditText and
            // fragment_login_grey.
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.setHintTextAppearance(R.style.LoginEditTextError)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.boxStrokeColor =
                ContextCompat.getColor(requireContext(), R.color.fragment_login_red)
            visibility(incorrectViews, 0)
        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.setHintTextAppearance(R.style.LoginEditText)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.boxStrokeColor =
                ContextCompat.getColor(requireContext(), R.color.fragment_login_grey)
            visibility(incorrectViews, 8)
        }
    }

    override fun changeFragment() {
        mainScreenActivity.switchContent(LoggedMainScreenFragment())
    }

    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            // Matches the clicked view by comparing its id with the sign-in button's id, which is
            // looked up again from the layout.
            requireView().findViewById<Button>(R.id.btSignIn).id -> {
                SystemUtils.hideKeyboard(context, requireView())

                presenter.loginUser(
                    SharedPrefsUtils.readCurrentAccountName(requireContext()),
                    requireView().findViewById<EditText>(R.id.etPinPassword).text.toString()
                )
            }
        }
    }
}
