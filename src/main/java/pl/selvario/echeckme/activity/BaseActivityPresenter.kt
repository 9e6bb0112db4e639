/*
 * Generic presenter contract that binds a view of type T together with a Context.
 */
package pl.selvario.echeckme.activity

import android.content.Context

interface BaseActivityPresenter<T> {

    fun attachView(baseView: T, baseContext: Context)

}
