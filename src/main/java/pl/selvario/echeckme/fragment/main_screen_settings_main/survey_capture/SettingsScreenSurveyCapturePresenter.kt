/*
 * Connects the survey capture view to shared preferences. attachView stores the view and context
 * and immediately calls initView. getSurveyMode reads the saved mode and pushes it to
 * changeRadioChecked, and setSurveyMode writes a mode back.
 */
package pl.selvario.echeckme.fragment.main_screen_settings_main.survey_capture

import android.content.Context

import pl.selvario.echeckme.utils.SharedPrefsUtils

class SettingsScreenSurveyCapturePresenter : SettingsScreenSurveyCaptureContract.Presenter {

    lateinit var view: SettingsScreenSurveyCaptureContract.View
    lateinit var context: Context

    override fun attachView(baseView: SettingsScreenSurveyCaptureContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    override fun getSurveyMode() = view.changeRadioChecked( SharedPrefsUtils.readSurveyMode(context) )

    override fun setSurveyMode(surveyMode: Int) =
        SharedPrefsUtils.saveSurveyMode(context, surveyMode)

}
