/*
 * Loads user permissions from Repo on an IO thread and delivers them to the attached view on the
 * main thread. attachView must run before getUserPermissions.
 */
package pl.selvario.echeckme.fragment.main_screen_settings

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import pl.selvario.echeckme.webservice.model.repo.Repo

class MainScreenSettingsPresenter : MainScreenSettingsContract.Presenter {

    lateinit var context: Context
    lateinit var view: MainScreenSettingsContract.View
    /**
     * The fragment disposes this in onDestroyView. After that, any new subscription added here is
     * disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    override fun attachView(baseView: MainScreenSettingsContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
    }

    override fun getUserPermissions() {
        compositeDisposable.add(
            Repo().getUserPermissions().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ userPermissions->
                    view.initView(userPermissions)
                }, {
                    // On failure the settings are still shown, with no permissions
                    view.initView(emptyList())
                })
        )
    }

}
