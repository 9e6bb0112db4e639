/*
 * The presenter reads and writes the stored survey mode, and the view sets itself up and checks
 * the radio button for a given mode.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture

import pl.selvario.echeckme.fragment.BasePresenter

interface SettingsScreenSurveyCaptureContract {

    interface Presenter: BasePresenter<View> {
        fun getSurveyMode()
        fun setSurveyMode(surveyMode: Int)
    }

    interface View {
        fun initView()
        fun changeRadioChecked(surveyMode: Int)
    }

}
