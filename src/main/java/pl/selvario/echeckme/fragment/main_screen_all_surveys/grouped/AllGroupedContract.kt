/*
 * Pairs a View that exposes initView with a Presenter typed to that View.
 */
package pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped

import pl.selvario.echeckme.fragment.BasePresenter
import pl.selvario.echeckme.fragment.BaseView

interface AllGroupedContract {
    interface View: BaseView{
        fun initView()

    }

    interface Presenter: BasePresenter<View>
}
