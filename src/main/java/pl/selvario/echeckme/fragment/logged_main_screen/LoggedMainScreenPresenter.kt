/*
 * Connects the signed-in screen to stored credentials and navigation. attachView stores the view
 * and context and must run first, because both are lateinit and the other methods use view.
 * signOut clears the stored login and password, shows the given fragment and resets the header
 * login text. changeScreen also clears credentials, then opens InitialScreenActivity2 with the
 * requested screen name.
 */
package pl.selvario.echeckme.fragment.logged_main_screen

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import pl.selvario.echeckme.R
import pl.selvario.echeckme.activity.initial_screen.InitialScreenActivity2
import pl.selvario.echeckme.utils.SharedPrefsUtils

class LoggedMainScreenPresenter : LoggedMainScreenContract.Presenter {
    lateinit var view: LoggedMainScreenContract.View
    lateinit var context: Context

    override fun attachView(baseView: LoggedMainScreenContract.View, baseContext: Context) {
        view = baseView
        context = baseContext
        view.initView()
    }

    /**
     * Uses the context passed in, not the one stored by attachView.
     */
    override fun signOut(fragment: Fragment, context: Context) {
        SharedPrefsUtils.clearUserLoginAndPassword(context)
        view.changeFragment(fragment)
        view.setLogin(context.getString(R.string.fragment_action_bar_login))
    }

    override fun changeScreen(context: Context, screenName: String) {
        SharedPrefsUtils.clearUserLoginAndPassword(context)
        val intent = Intent(context, InitialScreenActivity2::class.java)
        // The extra carries one of the fragment's screen constants so the started activity knows
        // which screen to show.
        intent.putExtra("TYPE_OF_SCREEN", screenName)
        context.startActivity(intent)
    }
}
