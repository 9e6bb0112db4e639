/*
 * Declares both sides of the started-surveys screen. The presenter loads saved statistics or a
 * stored response and calls back into the view to show the list or open a survey. The view's
 * initView is where the first load is started.
 */
package pl.selvario.echeckme.fragment.main_screen_started_surveys

import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected

interface MainScreenStartedSurveysContract {

    interface View : BaseView {
        fun initView()
        fun initRecyclerView(listOfSurveys: List<StatisticsCollected>)
        fun getSurvey(
            surveyId: Int,
            isMultipleSurvey: Boolean,
            responseObject: ResponseObject?,
            estimatedTimeInMinutes: Long
        )
    }

    interface Presenter : BasePresenter<View> {
        fun getSurveys()
        fun getSurveyResponseObject(statisticsCollected: StatisticsCollected)
    }
}
