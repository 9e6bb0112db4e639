/*
 * Loads the surveys for the all-surveys screen through Repo and hands the results to the view. The
 * stored location id, passed to isDynamicModeNoSingle, decides whether the dynamic or static
 * sources are used, for both grouped surveys and single forms. Each query runs on the io scheduler
 * and delivers its result on the main thread. Errors are only logged, so a failed load simply
 * leaves its tab out.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.domain.MultipleSurveys
import pl.selvario.echeckme.webservice.model.domain.SurveyHeader
import pl.selvario.echeckme.webservice.model.repo.Repo

class MainScreenAllSurveysPresenter : MainScreenAllSurveysContract.Presenter {

    lateinit var view: MainScreenAllSurveysContract.View
    lateinit var context: Context

    override fun attachView(baseView: MainScreenAllSurveysContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        baseView.initView()
    }

    @SuppressLint("CheckResult")
    override fun getGroupedSurveys() {
        // Items are added to this list on every emission. If a source emits more than once, the
        // items build up and the view is called again with the larger list.
        val listOfSurveys = mutableListOf<MultipleSurveys>()
        if(Repo().isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(context))) {
            CompositeDisposable().add(Repo().getAllMultipleSurveysDynamic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {it.apply {
                    listOfSurveys.addAll(it)
                    view.initGroupedFragment(listOfSurveys)
                } }, { error -> showELog(this, error) }))
        } else {
            CompositeDisposable().add(Repo().getAllMultipleSurveysStatic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {it.apply {
                    listOfSurveys.addAll(it)
                    view.initGroupedFragment(listOfSurveys)
                } }, { error -> showELog(this, error) }))
        }
    }

    @SuppressLint("CheckResult")
    override fun getSurveys() {
        val listOfSurveys = mutableListOf<SurveyHeader>()
        // This is the same mode check as in getGroupedSurveys, so for any given location both tabs
        // come from the same kind of source.
        if(Repo().isDynamicModeNoSingle(SharedPrefsUtils.readLocationId(context))) {
            CompositeDisposable().add(Repo().getSingleSurveysHeaders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {it.apply {
                    listOfSurveys.addAll(it)
                    view.initFormsFragment(listOfSurveys)
                } }, { error -> showELog(this, error) }))
        } else {
            // In the static branch, each main-info record is turned into a SurveyHeader that keeps
            // only name, apiId and surveyStatus. This way both branches give the view the same
            // type.
            CompositeDisposable().add(Repo().getSurveysMainInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    for(survey in it) {
                        listOfSurveys.add(SurveyHeader(
                            name = survey.name,
                            apiId = survey.apiId,
                            surveyStatus = survey.surveyStatus))
                    }
                    // The view is called once per emission, after the whole batch has been
                    // converted.
                    view.initFormsFragment(listOfSurveys)
                }, { error -> showELog(this, error) }))
        }
    }
}
