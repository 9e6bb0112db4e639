/*
 * Connects the initial screen view to a context and manages the storage permission needed before
 * hardware data is saved. attachView stores both and calls initView right away, so the view must
 * already have its layout. saveGetTrayDataPermission calls saveHardware when
 * WRITE_EXTERNAL_STORAGE is granted. Otherwise it requests the permission with code 105, and the
 * result comes back through the activity's onRequestPermissionsResult.
 */
package pl.selvario.echeckme.activity.initial_screen

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import pl.selvario.echeckme.fragment.login_location.LoginLocationFragment

class InitialScreenActivityPresenter : InitialScreenActivityContract.Presenter {

    lateinit var context: Context
    lateinit var view: InitialScreenActivityContract.View

    override fun attachView(baseView: InitialScreenActivityContract.View, baseContext: Context) {
        this.view = baseView
        this.context = baseContext

        baseView.initView()
    }

    override fun saveGetTrayDataPermission(loginLocationFragment: LoginLocationFragment) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast requires attachView to have received an Activity as its context.
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 105)
        } else {
            loginLocationFragment.saveHardware()
        }
    }

}
