/*
 * Pairs the view and presenter for the all-forms list; the view must provide initView, which the
 * presenter calls.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys.forms

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface AllFormsContract {
    interface View: BaseView{
        fun initView()
    }
    interface Presenter: BasePresenter<View>
}
