/*
 * Lets the user pick a location from a spinner and register this device for it, in one of two
 * modes chosen by the CHANGE_LOCATION argument. In the normal mode the caller passes the list and
 * credentials as arguments. In change mode the guid and account come from SharedPrefsUtils, and
 * the list is fetched through the presenter, which later calls updateViews. Saving goes from the
 * fragment to the presenter and comes back through changeFragment or
 * changeLoadingScreenVisibility.
 */
package pl.selvario.echeckme.fragment.login_location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import kotlinx.android.synthetic.main.initial_screen_location_fragment.*
import org.parceler.Parcels
import pl.selvario.echeckme.R
import pl.selvario.echeckme.adapter.LocationDropDownAdapter
import pl.selvario.echeckme.fragment.BaseLoginFragment
import pl.selvario.echeckme.utils.formatText
import pl.selvario.echeckme.utils.showAlertDialog
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.webservice.model.response.LocationObject

class LoginLocationFragment : BaseLoginFragment(), LoginLocationContractor.View,
    View.OnClickListener {

    companion object {
        private const val GUID = "GUID"
        private const val ACCOUNT = "ACCOUNT"
        private const val LOCATION_OBJECT_LIST = "LOCATION_OBJECT_LIST"
        private const val CHANGE_LOCATION = "CHANGE_LOCATION"
        private const val PROGRESS_END = "PROGRESS_END"

        /**
         * When changeLocationStatus is false, the plain list under LOCATION_OBJECT_LIST is
         * replaced by the wrapped one, which is the only form onViewCreated reads.
         */
        fun newInstance(
            guid: String,
            account: String,
            locationObjectList: List<LocationObject>,
            changeLocationStatus: Boolean
        ): LoginLocationFragment {

            val fragment = LoginLocationFragment()

            fragment.arguments = bundleOf(
                GUID to guid,
                ACCOUNT to account,
                LOCATION_OBJECT_LIST to locationObjectList,
                CHANGE_LOCATION to changeLocationStatus
            )

            // The location list is handed over wrapped with Parceler
            if (!changeLocationStatus) {
                fragment.arguments?.apply {
                    putParcelable(LOCATION_OBJECT_LIST, Parcels.wrap(locationObjectList))
                }
            }

            return fragment
        }

        /**
         * Same as the overload above, but also passes progressEnd, which onViewCreated copies into
         * the activity; without it the activity's value is left unchanged.
         */
        fun newInstance(
            guid: String,
            account: String,
            locationObjectList: List<LocationObject>,
            changeLocationStatus: Boolean,
            progressEnd: Int
        ): LoginLocationFragment {

            val fragment = LoginLocationFragment()

            fragment.arguments = bundleOf(
                GUID to guid,
                ACCOUNT to account,
                LOCATION_OBJECT_LIST to locationObjectList,
                CHANGE_LOCATION to changeLocationStatus,
                PROGRESS_END to progressEnd
            )

            if (!changeLocationStatus) {
                fragment.arguments?.apply {
                    putParcelable(LOCATION_OBJECT_LIST, Parcels.wrap(locationObjectList))
                }
            }

            return fragment
        }
    }

    /**
     * Unusable until attachView gives it this view and a context.
     */
    private val presenter = LoginLocationPresenter()
    private var guid: String? = null
    private var account: String? = null
    private var locationObjectList: List<LocationObject>? = null
    private var changeLocationStatus = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.initial_screen_location_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            if (containsKey(CHANGE_LOCATION)) changeLocationStatus = getBoolean(CHANGE_LOCATION)
            if (containsKey(GUID)) guid = getString(GUID)
            if (containsKey(ACCOUNT)) account = getString(ACCOUNT)
            if (containsKey(PROGRESS_END)) initialScreenActivity.progressEnd =
                getInt(
                    PROGRESS_END,
                    2
                )
            // In change mode the list is not read from the arguments; it arrives later from the
            // presenter.
            if (!changeLocationStatus) {
                if (containsKey(LOCATION_OBJECT_LIST)) locationObjectList =
                    Parcels.unwrap<List<LocationObject>>(
                        getParcelable(
                            LOCATION_OBJECT_LIST
                        )
                    )
            }
        }
        // Must come after the arguments are read and before changeLocation, because attachView
        // calls initView at once and sets the context that getLocationList uses.
        presenter.attachView(this, requireContext())
        if (changeLocationStatus) {
            changeLocation()
        }
        initialScreenActivity.disabledOnBackPressed(false)
        initialScreenActivity.loginLocationFragment = this
    }

    override fun initView() {
        if (!changeLocationStatus) {
            locationObjectList?.let {
                updateViews(it)
            }
        }

        btnNext?.setOnClickListener(this)
    }

    override fun updateViews(locationObjectListt: List<LocationObject>) {
        // Both format arguments receive the same progressEnd value, for example 2 and 2.
        tvSetupProgress?.formatText(
            R.string.initial_screen_server_progress,
            initialScreenActivity.progressEnd,
            initialScreenActivity.progressEnd
        )
        spinnerLocations?.adapter = LocationDropDownAdapter(requireContext(), locationObjectListt)
        // Stored together with the adapter, so that saveHardware indexes the same list the spinner
        // shows.
        locationObjectList = locationObjectListt
    }

    private fun changeLocation() {
        guid = SharedPrefsUtils.readGuid(context)
        account = SharedPrefsUtils.readCurrentAccountName(context)
        // Both values must already be stored in SharedPrefsUtils, otherwise the non-null assertion
        // throws. The account name is passed as the presenter's accountGuid.
        presenter.getLocationList(guid!!, account!!)
    }

    override fun showLocationAlertDialog() {
        showAlertDialog {
            setTitle(R.string.location_dialog_title)
            setDescription(R.string.location_dialog_description)
            // The positive button hands over to the activity; the neutral one only hides the
            // loading screen.
            setPositiveButton(R.string.location_dialog_button_positive) {
                initialScreenActivity.saveGetTrayDataPermission()
            }
            setNeutralButton(R.string.location_dialog_button_neutral) {
                changeLoadingScreenVisibility(false)
            }
        }
    }

    override fun changeFragment() {
        initialScreenActivity.startActivityIntent()
    }

    override fun changeLoadingScreenVisibility(isVisible: Boolean) {
        initialScreenActivity.changeLoadingScreenVisibility(isVisible)
    }

    override fun onClick(v: android.view.View?) {
        when (v?.id) {
            btnNext?.id -> showLocationAlertDialog()
        }
    }

    override fun saveHardware() {
        // selectedItemPosition is -1 when nothing is selected. getOrNull then returns null, as it
        // does for a missing list or an out-of-range index, so the loading screen is hidden and no
        // request is sent. With three locations and position 1, the second location is saved.
        val selectedPosition = spinnerLocations.selectedItemPosition
        val locationObject = locationObjectList?.getOrNull(selectedPosition) ?: run {
            changeLoadingScreenVisibility(false)
            return
        }
        // guid and account are set in onViewCreated or changeLocation; if either is still null,
        // the assertion throws.
        presenter.saveHardware(locationObject, guid!!, account!!)
    }
}
