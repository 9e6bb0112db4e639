/*
 * Defines how the all-surveys screen and its presenter cooperate: the presenter loads grouped
 * surveys and single survey headers separately, then hands each list to the view so it can build a
 * tab.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader

interface MainScreenAllSurveysContract {

    interface View : BaseView {
        fun initView()
        fun initGroupedFragment(listOfSurveys : MutableList<MultipleSurveys>)
        fun initFormsFragment(listOfSurveys: MutableList<SurveyHeader>)
    }

    interface Presenter : BasePresenter<View> {
        fun getGroupedSurveys()
        fun getSurveys()
    }

}
