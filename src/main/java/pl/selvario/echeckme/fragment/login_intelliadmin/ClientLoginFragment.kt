/*
 * Lets the user type a client GUID, checks it through ClientLoginPresenter and shows or hides an
 * inline error under the input. Creating the view builds the presenter, whose attachView calls
 * back into initView to wire listeners, prefill the last saved GUID and show the keyboard. A Next
 * click hands the upper-cased text to checkServerExist, which later answers with changeFragment or
 * isIncorrectGuidErrorVisible on the main thread. Typing certain whole codes instead switches the
 * saved server type, and destroying the view disposes the presenter's pending requests.
 */
package pl.selvario.echeckme.fragment.login_intelliadmin

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import java.util.Locale

import pl.selvario.echeckme.R
import pl.selvario.echeckme.enums.IAdminServerType
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.getSimpleName

class ClientLoginFragment : BaseLoginFragment(), ClientLoginContract.View, View.OnClickListener,
    TextWatcher {

    companion object {
        val TAG = ClientLoginFragment().getSimpleName()
    }

    private lateinit var presenter: ClientLoginPresenter
    private lateinit var incorrectViews: List<View?>

    private var serverType: Int = 1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.client_login_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachView calls initView at once, and initView uses requireView, so this must stay in
        // onViewCreated rather than onCreateView.
        presenter = ClientLoginPresenter().apply {
            attachView(this@ClientLoginFragment, this@ClientLoginFragment.requireContext())
        }
        // Passing false here reverses the true set by the dashboard screen.
        initialScreenActivity.disabledOnBackPressed(false)
    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        incorrectViews = mutableListOf(
            requireView().findViewById<AppCompatImageView>(R.id.ivIncorrectGuid),
            requireView().findViewById<TextView>(R.id.tvIncorrectGuid)
        )

        // Assigning the array replaces any filters set in the layout, leaving only AllCaps on this
        // field.
        requireView().findViewById<EditText>(R.id.otp_view)?.filters =
            arrayOf(InputFilter.AllCaps())
        // The fragment is the TextWatcher, so afterTextChanged and onTextChanged run on every
        // edit, including the setText done by loadServerGuid just below.
        requireView().findViewById<EditText>(R.id.otp_view)?.addTextChangedListener(this)
        requireView().findViewById<Button>(R.id.btnNext)?.setOnClickListener(this@ClientLoginFragment)

        loadServerGuid()
        requireView().findViewById<EditText>(R.id.otp_view)?.requestFocus()
        SystemUtils.showKeyboard(this@ClientLoginFragment.context)
    }

    private fun loadServerGuid() {
        // A missing or empty saved GUID leaves the field untouched; otherwise the stored value is
        // read a second time and shown.
        if (!SharedPrefsUtils.readGuid(this@ClientLoginFragment.context).isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.otp_view)
                .setText(SharedPrefsUtils.readGuid(this@ClientLoginFragment.context))
        }
    }

    override fun changeFragment(fragment: Fragment) {
        initialScreenActivity.addContent(fragment)
    }

    /**
     * errorMessage only matters when isVisible is true; a null message falls back to the
     * client_login_incorrect_guid string.
     */
    override fun isIncorrectGuidErrorVisible(isVisible: Boolean, errorMessage: String?) {
        if (isVisible) {
            requireView().findViewById<EditText>(R.id.otp_view).background =
                AppCompatResources.getDrawable(
                    initialScreenActivity,
                    R.drawable.edit_text_box_error
                )
            if (errorMessage != null) {
                requireView().findViewById<TextView>(R.id.tvIncorrectGuid)?.text = errorMessage
            } else {
                requireView().findViewById<TextView>(R.id.tvIncorrectGuid)?.text =
                    getString(R.string.client_login_incorrect_guid)
            }
            requireView().findViewById<TextView>(R.id.tvIncorrectGuid)?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.ivIncorrectGuid)?.visibility =
                View.VISIBLE
        } else {
            // Hiding restores the normal box background and removes both the text and the icon
            // from layout with GONE.
            requireView().findViewById<EditText>(R.id.otp_view).background =
                AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box)
            requireView().findViewById<TextView>(R.id.tvIncorrectGuid)?.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.ivIncorrectGuid)?.visibility =
                View.GONE
        }
    }

    //<editor-fold desc="Click Listener">
    override fun onClick(v: View?) {
        // v's id is matched against btnNext's id; a null view or any other id falls through and
        // does nothing.
        when (v?.id) {
            requireView().findViewById<Button>(R.id.btnNext)?.id -> {
                SystemUtils.hideKeyboard(this@ClientLoginFragment.context, v)
                // Blank text, whitespace only included, shows the error locally and sends no
                // request.
                if (requireView().findViewById<EditText>(R.id.otp_view).text.toString()
                        .isBlank()
                ) {
                    isIncorrectGuidErrorVisible(true, "This field cannot be blank!")
                } else {
                    // The text is upper-cased with the default locale before the presenter sends
                    // it and, on success, saves it as the GUID.
                    presenter.checkServerExist(
                        requireView().findViewById<EditText>(R.id.otp_view).text.toString()
                            .toUpperCase(
                                Locale.getDefault()
                            )
                    )
                }
            }

        }

    }
    //</editor-fold>

    override fun afterTextChanged(s: Editable?) {
        // Any edit puts back the normal box background, clearing the red box from an earlier
        // error; the error text and icon stay as they were.
        if (requireView().findViewById<EditText>(R.id.otp_view).background != (AppCompatResources.getDrawable(
                initialScreenActivity,
                R.drawable.edit_text_box
            ))
        ) {
            requireView().findViewById<EditText>(R.id.otp_view).background =
                (AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The whole field content is matched, so a code fires only when it is the entire text, not
        // part of a longer GUID.
        when (s.toString()) {
            "#01#" -> {
                SystemUtils.hideKeyboard(
                    this@ClientLoginFragment.context,
                    requireView().findViewById<EditText>(R.id.otp_view)
                )
                // Stores IAdminServerType.PROD's server value in shared preferences.
                SharedPrefsUtils.saveIAdminServerType(
                    this@ClientLoginFragment.context,
                    IAdminServerType.PROD.server
                )
                Toast.makeText(
                    initialScreenActivity,
                    "Switched Server to IntelliAdmin Production",
                    Toast.LENGTH_LONG
                ).show()
                // Clearing the field fires onTextChanged again with empty text, which matches no
                // branch, so the switch does not repeat.
                requireView().findViewById<EditText>(R.id.otp_view)?.setText("")

            }
            "#02#" -> {
                SystemUtils.hideKeyboard(
                    this@ClientLoginFragment.context,
                    requireView().findViewById<EditText>(R.id.otp_view)
                )
                // Same steps as above, but stores IAdminServerType.TEST's server value.
                SharedPrefsUtils.saveIAdminServerType(
                    this@ClientLoginFragment.context,
                    IAdminServerType.TEST.server
                )
                Toast.makeText(
                    initialScreenActivity,
                    "Switched Server to IntelliAdmin Test",
                    Toast.LENGTH_LONG
                ).show()
                requireView().findViewById<EditText>(R.id.otp_view)?.setText("")
            }
        }
    }
}
