package pl.selvario.echeckme.fragment.main_screen_all_surveys.grouped

import android.content.Context

class AllGroupedPresenter : AllGroupedContract.Presenter {
    lateinit var view:AllGroupedContract.View
    lateinit var context: Context

    /**
     * Keeps the view and context, then calls initView at once, so attaching is what starts
     * building the screen.
     */
    override fun attachView(baseView: AllGroupedContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        baseView.initView()

    }
}
