/*
 * Loads started-survey statistics and stored survey responses from the repositories and passes
 * them to the attached view. Each request does its work on the IO scheduler and is delivered on
 * the main thread. Every subscription is held in compositeDisposable so the fragment can cancel
 * all of them at once. attachView must run first, because it sets the view and context that both
 * loads use and only then calls initView.
 */
package pl.selvario.echeckme.fragment.main_screen_started_surveys

import android.content.Context

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.database.model.webservice.ResponseObject
import pl.selvario.echeckme.json.JsonHelper
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.domain.StatisticsCollected
import pl.selvario.echeckme.webservice.model.repo.Repo
import pl.selvario.echeckme.webservice.model.repo.RepoResponse

class MainScreenStartedSurveysPresenter : MainScreenStartedSurveysContract.Presenter {

    lateinit var context: Context
    lateinit var view: MainScreenStartedSurveysContract.View
    // The fragment disposes it in onDestroyView, so a reply never reaches a fragment without a view.
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: MainScreenStartedSurveysContract.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext
        view.initView()
    }

    override fun getSurveyResponseObject(statisticsCollected: StatisticsCollected) {
        // The !! throws on the calling thread before anything subscribes if the row has no
        // responseObjectDbId. On success the payload is written to JSON and read back, so whatever
        // type it holds is rebuilt as a ResponseObject.
        compositeDisposable.add(
            RepoResponse().getResponseObjectByDbId(statisticsCollected.responseObjectDbId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val responseObject =
                            JsonHelper.fromJson(
                                Gson().toJson(response.responseObject),
                                ResponseObject::class.java
                            ) as ResponseObject

                        showELog(this@MainScreenStartedSurveysPresenter, Gson().toJson(response))
                        view.getSurvey(statisticsCollected.surveyId!!.toInt(), false, responseObject, 0L)
                    },
                    { error ->
                        showELog(this@MainScreenStartedSurveysPresenter, error)
                    }
                )
        )
    }

    override fun getSurveys() {

        // This lookup runs synchronously on the calling thread; only the list query below runs on
        // the IO scheduler.
        val currentLocationId = Repo().getCurrentGuidLocationDbId(context)
        compositeDisposable.add(
            Repo().getAuditInfoList(currentLocationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // On error nothing reaches the view, the failure is only logged, and any
                        // list already shown stays as it is.
                        view.initRecyclerView(it)
                    },
                    { error ->
                        showELog(this@MainScreenStartedSurveysPresenter, error)
                    }
                )
        )
    }
}
