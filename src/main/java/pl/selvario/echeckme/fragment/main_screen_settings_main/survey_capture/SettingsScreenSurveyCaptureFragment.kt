/*
 * Lets the user pick one of three survey modes with radio buttons and saves the choice through a
 * presenter on confirm. attachView in onViewCreated calls initView, which asks the presenter for
 * the stored mode. The presenter answers through changeRadioChecked, which sets both the checked
 * button and the surveyMode field. Radio clicks only change surveyMode and the buttons, and
 * nothing is saved until confirm, which stores the mode, notifies the callback and goes back.
 * Choosing kiosk mode also opens KioskModeDialog, whose reported index picks the label shown from
 * the kiosk_timeouts array.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.settings_screen_survey_capture_fragment.*

import pl.selvario.echeckme.R
import pl.selvario.echeckme.dialog.KioskModeDialog
import pl.selvario.echeckme.fragment.BaseMainScreenFragment
import pl.selvario.echeckme.utils.text

class SettingsScreenSurveyCaptureFragment : BaseMainScreenFragment(), View.OnClickListener,
    SettingsScreenSurveyCaptureContract.View, KioskModeDialog.KioskModeDialogListener {

    // 0 = single survey, 1 = repeat survey, 2 = kiosk mode
    private var surveyMode = 0
    private lateinit var callback: SurveyCaptureInterface
    private lateinit var presenter: SettingsScreenSurveyCapturePresenter
    /**
     * Labels from R.array.kiosk_timeouts, indexed by the value KioskModeDialog passes to
     * onClick(Int); loaded at the end of initView.
     */
    private lateinit var kioskTimeoutsList: Array<String>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_screen_survey_capture_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = SettingsScreenSurveyCapturePresenter()
        presenter.attachView(this, context!!)
        mainScreenActivity.disabledOnBackPressed(false)
    }

    override fun initView() {
        // Calls back into changeRadioChecked right away, before the click listeners below are set
        // and before kioskTimeoutsList is loaded.
        presenter.getSurveyMode()

        radioSingleSurvey?.setOnClickListener(this)
        radioRepeatSurvey?.setOnClickListener(this)
        radioKioskMode?.setOnClickListener(this)
        btConfirm?.setOnClickListener(this)

        context!!.resources.apply {
            kioskTimeoutsList = getStringArray(R.array.kiosk_timeouts)
        }
    }

    /**
     * A stored mode outside 0..2 still lands in surveyMode, but checks no button and leaves
     * tvKioskMode as it was.
     */
    override fun changeRadioChecked(surveyMode: Int) {
        this.surveyMode = surveyMode
        when (surveyMode) {
            0 -> {
                radioSingleSurvey?.isChecked = true
                tvKioskMode?.visibility = View.GONE
            }
            1 -> {
                radioRepeatSurvey?.isChecked = true
                tvKioskMode?.visibility = View.GONE
            }
            2 -> {
                radioKioskMode?.isChecked = true
                tvKioskMode?.visibility = View.VISIBLE
            }
        }
    }

    private fun clearRadioChecked() {
        radioSingleSurvey?.isChecked = false
        radioRepeatSurvey?.isChecked = false
        radioKioskMode?.isChecked = false
    }

    /**
     * Each radio branch clears all three buttons before checking the clicked one, so only that one
     * stays checked.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            radioSingleSurvey?.id -> {
                clearRadioChecked()
                radioSingleSurvey?.isChecked = true
                surveyMode = 0
                tvKioskMode?.visibility = View.GONE
            }
            radioRepeatSurvey?.id -> {
                clearRadioChecked()
                radioRepeatSurvey?.isChecked = true
                surveyMode = 1
                tvKioskMode?.visibility = View.GONE
            }
            radioKioskMode?.id -> {
                clearRadioChecked()
                radioKioskMode?.isChecked = true
                surveyMode = 2
                tvKioskMode?.visibility = View.VISIBLE
                // fragmentManager!! throws if the fragment is detached; the dialog reports its
                // choice through onClick(Int) below.
                KioskModeDialog().newInstance(this).show(fragmentManager!!, KioskModeDialog.TAG)
            }
            btConfirm?.id -> {
                // Saves whatever surveyMode holds: opening with a stored 2 and confirming without
                // a click writes 2 again.
                presenter.setSurveyMode(surveyMode)
                // callback is set only by newInstance, so it is skipped after recreation by the system.
                if (::callback.isInitialized) callback.changeSurveyCaptureValue()
                mainScreenActivity.onBackPressed()
            }
        }
    }

    /**
     * Takes an index into kioskTimeoutsList, so an index past the array's end throws
     * ArrayIndexOutOfBoundsException; this method only shows the label and stores nothing.
     */
    override fun onClick(kioskModeTime: Int) {
        tvKioskMode?.visibility = View.VISIBLE
        tvKioskMode?.text(kioskTimeoutsList[kioskModeTime])
    }

    companion object {
        /**
         * Builds the fragment with its callback held only in a field, not in a Bundle of
         * arguments.
         */
        fun newInstance(callback: SurveyCaptureInterface): SettingsScreenSurveyCaptureFragment {
            return SettingsScreenSurveyCaptureFragment().apply {
                this.callback = callback
            }
        }
    }

    interface SurveyCaptureInterface {
        fun changeSurveyCaptureValue()
    }
}
