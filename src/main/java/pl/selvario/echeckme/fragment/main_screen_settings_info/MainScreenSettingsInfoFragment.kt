/*
 * Shows the Info tab of the settings: read-only values such as release date, server, account and
 * counters, each written into its own TextView. The fragment creates and attaches its presenter
 * when its view is created, and disposes the presenter's subscriptions with the view. Fetching
 * starts only when initView runs, which asks the presenter for the data through getSettingsInfo.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import pl.selvario.echeckme.R
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.text
import pl.selvario.echeckme.webservice.model.domain.UserPermissions

class MainScreenSettingsInfoFragment : BaseMainScreenFragment(), MainScreenSettingsInfoContract.View {

    private lateinit var presenter: MainScreenSettingsInfoPresenter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tab_settings_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Here the presenter is only attached; the data is requested later, when initView runs.
        presenter = MainScreenSettingsInfoPresenter()
        presenter.attachView(this, requireContext())
    }

    override fun onDestroyView() {
        // A reply still on its way is dropped with the view, so it never reaches a removed fragment
        presenter.compositeDisposable.dispose()
        super.onDestroyView()
    }

    override fun initView() {
        presenter.getSettingsInfo()
    }

    override fun displayReleaseDate(text: String) {
        // The ?. only skips an id missing from the layout; requireView still throws if the
        // fragment has no view.
        requireView().findViewById<TextView>(R.id.tvReleaseDateContent)?.text(text)
    }

    override fun displayUnitNo(text: String) {
        requireView().findViewById<TextView>(R.id.tvUnitNoContent)?.text(text)
    }

    override fun displayServerName(text: String) {
        requireView().findViewById<TextView>(R.id.tvServerNameContent)?.text(text)
    }

    override fun displayAccount(text: String) {
        requireView().findViewById<TextView>(R.id.tvAccountContent)?.text(text)
    }

    override fun displayLocation(text: String) {
        requireView().findViewById<TextView>(R.id.tvLocationContent)?.text(text)
    }

    override fun displayLocationDate(text: String) {
        requireView().findViewById<TextView>(R.id.tvLocationDateContent)?.text(text)
    }

    override fun displaySurveysTaken(completed: Int, cancelled: Int) {
        // The counts go to the surveys_counter format in a fixed order, so completed 5 and
        // cancelled 2 fill its first and second slots.
        requireView().findViewById<TextView>(R.id.tvSurveysTakenContent)?.text(String.format(
            getString(R.string.surveys_counter),
            completed,
            cancelled
        ))
    }

    override fun displayAuditsTaken(completed: Int, cancelled: Int) {
        // Audits reuse the same surveys_counter format as surveys, so both rows share one layout
        // of completed and cancelled.
        requireView().findViewById<TextView>(R.id.tvAuditsTakenContent)?.text(String.format(
            getString(R.string.surveys_counter),
            completed,
            cancelled
        ))
    }

    override fun displayUnsentImages(images: Int) {
        // The count is shown as a plain number, so 3 shows as "3".
        requireView().findViewById<TextView>(R.id.tvUnsentImagesContent)?.text(
            images.toString())
    }

    companion object {
        fun newInstance(userPermissions: List<UserPermissions>) = MainScreenSettingsInfoFragment()
    }

}
