/*
 * Stores the view and context given to attachView, then at once asks the view to build itself
 * through initView.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys.forms

import android.content.Context

class AllFormsPresenter: AllFormsContract.Presenter {

    lateinit var context: Context
    lateinit var view: AllFormsContract.View

    override fun attachView(baseView: AllFormsContract.View, baseContext: Context) {
        this.view = baseView
        this.context= baseContext
        this.view.initView()
    }

}
