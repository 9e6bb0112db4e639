/*
 * Presenter contract: attachView hands the presenter its view and a context.
 */
package pl.selvario.echeckme.fragment

import android.content.Context

interface BasePresenter<in T> {
    fun attachView(baseView: T, baseContext: Context)
}
