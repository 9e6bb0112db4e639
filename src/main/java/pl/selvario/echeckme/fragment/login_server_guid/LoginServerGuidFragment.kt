/*
 * Shows the server code entry screen, collects a code of up to four capital letters or digits, and
 * passes it to LoginServerGuidPresenter. When the view is created, the presenter is attached and
 * calls back into initView. initView wires the input and the next button, fills in any saved code
 * and shows the keyboard. Pressing next sends the code for checking. The presenter then either
 * toggles the error views through isIncorrectGuidErrorVisible or calls changeFragment to open the
 * account code screen with that code.
 */
package pl.selvario.echeckme.fragment.login_server_guid

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.initial_screen_server_guid_fragment.*

import java.util.Locale

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.fragment.login_account_guid.LoginAccountGuidFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.visibility

class LoginServerGuidFragment : BaseLoginFragment(), LoginServerGuidContract.View,
    View.OnClickListener {

    companion object {
        fun newInstance(): LoginServerGuidFragment {
            return LoginServerGuidFragment()
        }
    }

    private lateinit var presenter: LoginServerGuidPresenter
    /**
     * The error icon and its message are shown and hidden together. The list is only assigned in
     * initView, so isIncorrectGuidErrorVisible must not run before initView.
     */
    private lateinit var incorrectViews: List<android.view.View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.initial_screen_server_guid_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = LoginServerGuidPresenter()
        // attachView calls initView synchronously, so the input and button are wired before back
        // navigation is disabled on the next line.
        presenter.attachView(this, requireContext())
        initialScreenActivity.disabledOnBackPressed(true)
    }

    override fun initView() {
        incorrectViews = mutableListOf<android.view.View>(
            ivIncorrectGuid,
            tvIncorrectGuid
        )
        // The filters force capitals and cap the length at four, so typing "ab12x" leaves "AB12"
        // in the field.
        otp_view?.filters = arrayOf<InputFilter>(InputFilter.AllCaps(), InputFilter.LengthFilter(4))
        btnNext?.setOnClickListener(this)
        loadServerGuid()

        otp_view?.requestFocus()
        SystemUtils.showKeyboard(context)
    }

    private fun loadServerGuid() {
        // The saved code is written into the field only when one exists. A null or empty stored
        // value leaves the field as it is.
        if (!SharedPrefsUtils.readGuid(context).isNullOrEmpty()) {
            otp_view.setText(SharedPrefsUtils.readGuid(context))
        }
    }

    override fun isIncorrectGuidErrorVisible(isVisible: Boolean) {
        if (isVisible) {
            // The input background switches to the error drawable together with the error views,
            // and switches back in the else branch.
            visibility(incorrectViews, View.VISIBLE)
            otp_view?.setBackground(resources.getDrawable(R.drawable.edit_text_box_error))
        } else {
            visibility(incorrectViews, View.GONE)
            otp_view?.setBackground(resources.getDrawable(R.drawable.edit_text_box))
        }
    }

    override fun changeFragment(guid: String) {
        initialScreenActivity.switchContent(LoginAccountGuidFragment.newInstance(guid))
    }

    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            btnNext?.id -> {
                SystemUtils.hideKeyboard(context, v)
                // The text is upper-cased with the default locale before the lookup, so the
                // presenter always receives capitals.
                presenter.checkServerExist(otp_view.text.toString().toUpperCase(Locale.getDefault()))
            }
        }
    }
}
