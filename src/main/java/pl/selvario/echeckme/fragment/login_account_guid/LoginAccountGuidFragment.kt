/*
 * Shows the setup step where the user types an account code of up to 8 characters and sends it,
 * with a guid, to the presenter, which fetches that account's locations. onViewCreated reads the
 * arguments, falls back to saved prefs when no guid arrived, and then creates the presenter. The
 * presenter's attachView calls back into initView, which wires up the input field, the progress
 * label and the Next button. On Next, a blank field shows an error in place. Otherwise the
 * presenter either marks the field with an error or calls changeFragment to open the location
 * step, passing progressEnd along.
 */
package pl.selvario.echeckme.fragment.login_account_guid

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
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.formatText
import pl.selvario.echeckme.webservice.model.response.LocationObject
import java.util.Locale

class LoginAccountGuidFragment : BaseLoginFragment(), LoginAccountGuidContract.View,
    View.OnClickListener, TextWatcher {

    /**
     * Set from the GUID argument or, when that is missing or empty, from shared prefs; onClick
     * asserts it is non-null before calling the presenter.
     */
    private var guid: String? = null
    private lateinit var presenter: LoginAccountGuidPresenter
    private var incorrectViews: MutableList<View>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.initial_screen_account_guid_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both keys are optional: without PROGRESS_END the activity keeps the progressEnd it
        // already has, and the default 2 applies only when the key is present but holds no int.
        with(arguments) {
            if (this != null) {
                if (containsKey(GUID)) {
                    guid = getString(GUID)
                }
                if (containsKey(PROGRESS_END)) {
                    initialScreenActivity.progressEnd = getInt(PROGRESS_END, 2)
                }
            }
        }
        // Runs before initView attaches the text watcher, so prefilling the field here does not
        // trigger afterTextChanged.
        if (guid.isNullOrEmpty()) {
            loadAccountGuid()
        }
        // attachView calls initView synchronously, so the view is wired inside this call, after
        // the inflated view exists.
        presenter = LoginAccountGuidPresenter()
        presenter.attachView(this, requireContext())

    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        initialScreenActivity.disabledOnBackPressed(false)
        incorrectViews = mutableListOf(
            requireView().findViewById(R.id.ivIncorrectGuid),
            requireView().findViewById(R.id.tvIncorrectGuid)
        )
        requireView().findViewById<EditText>(R.id.otp_view)?.requestFocus()
        SystemUtils.showKeyboard(context)
        requireView().findViewById<EditText>(R.id.otp_view)?.addTextChangedListener(this)
        // AllCaps runs before the 8-character limit, so pasting "ab12cd34x" leaves "AB12CD34";
        // onClick uppercases the text again before sending it.
        requireView().findViewById<EditText>(R.id.otp_view)?.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(8)
        )
        // Passes progressEnd - 1 as the current step and progressEnd as the total, e.g.
        // progressEnd 3 gives 2 and 3.
        requireView().findViewById<TextView>(R.id.tvSetupProgress)?.formatText(
            R.string.initial_screen_server_progress,
            initialScreenActivity.progressEnd - 1,
            initialScreenActivity.progressEnd
        )
        requireView().findViewById<Button>(R.id.btnNext)?.setOnClickListener(this)
    }

    /**
     * Prefills the field with the saved account name and takes the guid from prefs; it is called
     * only when no usable guid was passed in.
     */
    private fun loadAccountGuid() {
        requireView().findViewById<EditText>(R.id.otp_view).setText(
            SharedPrefsUtils.readCurrentAccountName(context)
        )
        guid = SharedPrefsUtils.readGuid(context)
    }

    /**
     * True gives the field the error border and shows the icon and text, using errorMessage or,
     * when that is null, the default incorrect-guid string; false restores the normal border and
     * hides both.
     */
    override fun isIncorrectAccountErrorVisible(isVisible: Boolean, errorMessage: String?) {
        if (isVisible) {
            requireView().findViewById<EditText>(R.id.otp_view).background =
                AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box_error)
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
            requireView().findViewById<EditText>(R.id.otp_view).background =
                AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box)
            requireView().findViewById<TextView>(R.id.tvIncorrectGuid)?.visibility =
                View.GONE

            requireView().findViewById<AppCompatImageView>(R.id.ivIncorrectGuid)?.visibility =
                View.GONE
        }
    }

    /**
     * Pushes the location step with the same guid, account code and locations, the false flag and
     * the current progressEnd, so the step counter carries on.
     */
    override fun changeFragment(
        guid: String,
        accountGuid: String,
        locationObjectList: List<LocationObject>
    ) {
        initialScreenActivity.addContent(
            LoginLocationFragment.newInstance(
                guid,
                accountGuid,
                locationObjectList,
                false,
                initialScreenActivity.progressEnd
            )
        )
    }

    override fun onClick(v: View?) {
        // Compares against the Next button's id looked up at click time, so only that button
        // starts a request.
        if (v?.id == requireView().findViewById<Button>(R.id.btnNext)?.id) {
            SystemUtils.hideKeyboard(context, v)
            // isBlank also rejects whitespace-only input such as "   ", without sending any
            // request.
            if (requireView().findViewById<EditText>(R.id.otp_view).text.toString().isBlank()) {
                isIncorrectAccountErrorVisible(true, "This field cannot be blank!")
            } else {
                presenter.getLocationList(
                    guid!!,
                    requireView().findViewById<EditText>(R.id.otp_view)?.text.toString()
                        .toUpperCase(Locale.getDefault())
                )
            }
        }
    }

    /**
     * Any edit puts the normal border back, clearing the error look; the error text and icon stay
     * until isIncorrectAccountErrorVisible(false) hides them.
     */
    override fun afterTextChanged(s: Editable?) {
        if (requireView().findViewById<EditText>(R.id.otp_view).background !=
            AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box)
        ) {
            requireView().findViewById<EditText>(R.id.otp_view).background =
                AppCompatResources.getDrawable(initialScreenActivity, R.drawable.edit_text_box)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }


    companion object {
        private const val GUID = "GUID"
        private const val PROGRESS_END = "PROGRESS_END"

        /**
         * Without PROGRESS_END the activity's current progressEnd is left unchanged.
         */
        fun newInstance(guid: String) =
            LoginAccountGuidFragment().apply {
                arguments = bundleOf(
                    GUID to guid
                )
            }

        fun newInstance(guid: String, progressEnd: Int) =
            LoginAccountGuidFragment().apply {
                arguments =
                    bundleOf(GUID to guid,
                        PROGRESS_END to progressEnd)
            }
    }
}
