/*
 * Shows the password step of the login form and passes its input to
 * LoginFormAccountPasswordPresenter, which answers through the contractor's View methods. The
 * presenter is created in onViewCreated, and its attachView at once calls initView here, which
 * collects the error views and wires the sign-in button. A click on that button hides the keyboard
 * and hands the stored account name, the typed login and the password to the presenter. The result
 * either toggles the red error styling or stores the login in the activity and swaps in
 * LoggedMainScreenFragment.
 */
package pl.selvario.echeckme.fragment.login_main_screen.login_form_password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.fragment.logged_main_screen.LoggedMainScreenFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.visibility

class LoginFormAccountPasswordFragment : BaseMainScreenFragment(),
    LoginFormAccountPasswordContractor.View,
    View.OnClickListener {
    private lateinit var presenter: LoginFormAccountPasswordPresenter
    /**
     * Icon and text that report a wrong login, shown or hidden together; they are filled in only
     * by initView, so isIncorrectErrorVisible must not run before it.
     */
    private lateinit var incorrectViews: MutableList<View>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tab_login_password_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new presenter is built each time the view is, so its disposables live only as long as
        // this view; attachView calls initView, which needs the inflated view from requireView.
        presenter = LoginFormAccountPasswordPresenter()
        presenter.attachView(this, requireContext())
    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        incorrectViews =
            mutableListOf(requireView().findViewById(R.id.ivIncorrectPassword), requireView().findViewById(R.id.tvIncorrectPassword))
        requireView().findViewById<EditText>(R.id.etLogin)?.requestFocus()
        requireView().findViewById<Button>(R.id.btSignIn)?.setOnClickListener(this)
    }

    override fun changeFragment() {
        mainScreenActivity.switchContent(LoggedMainScreenFragment())
    }

    override fun setLogin(login: String) {
        mainScreenActivity.setLogin(login)
    }

    override fun isIncorrectErrorVisible(isVisible: Boolean) {
        // True paints both input boxes and their hints red and shows the error views; false
        // restores the grey style and takes the error views out of the layout with GONE.
        if (isVisible) {
            requireView().findViewById<TextInputLayout>(R.id.tilLogin)?.requestFocus()
            requireView().findViewById<TextInputLayout>(R.id.tilLogin)?.setHintTextAppearance(R.style.LoginEditTextError)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.setHintTextAppearance(R.style.LoginEditTextError)
            requireView().findViewById<TextInputLayout>(R.id.tilLogin)?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_red)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_red)
            visibility(incorrectViews, View.VISIBLE)
        } else {
            requireView().findViewById<TextInputLayout>(R.id.tilLogin)?.setHintTextAppearance(R.style.LoginEditText)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.setHintTextAppearance(R.style.LoginEditText)
            requireView().findViewById<TextInputLayout>(R.id.tilLogin)?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_grey)
            requireView().findViewById<TextInputLayout>(R.id.tilPassword)?.boxStrokeColor = ContextCompat.getColor(requireContext(), R.color.fragment_login_grey)
            visibility(incorrectViews, View.GONE)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The branch value is the sign-in button's id, looked up again, so only a click whose
            // id matches it starts a login.
            requireView().findViewById<Button>(R.id.btSignIn)?.id -> {
                SystemUtils.hideKeyboard(context, requireView())
                // The stored account name goes first, as the presenter's guid argument that the
                // server request carries.
                presenter.loginUser(
                    SharedPrefsUtils.readCurrentAccountName(context),
                    requireView().findViewById<EditText>(R.id.etLogin)?.text.toString(),
                    requireView().findViewById<EditText>(R.id.etPassword)?.text.toString()
                )
            }
        }
    }

    companion object {
        fun newInstance(): LoginFormAccountPasswordFragment {
            return LoginFormAccountPasswordFragment()
        }
    }
}
