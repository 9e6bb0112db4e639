/*
 * An IntentService whose work handler only shows a fixed log message through showELog, and which
 * implements GetTrayData's callbacks by showing the error message or a fixed success text.
 */
package pl.selvario.echeckme.service

import android.app.IntentService
import android.content.Intent
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.GetTrayData

class UpdateSurveysService : IntentService, GetTrayData.GetTrayDataInterface {

    companion object {
        val TAG: String = UpdateSurveysService::class.java.simpleName;
    }

    /**
     * The no-argument constructor is the one Android uses to instantiate the service; TAG becomes
     * the worker thread's name.
     */
    constructor() : super(TAG)

    constructor(name: String) : super(name)

    override fun onCreate() {
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        showELog(this, "UpdateSurveysService")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onGetTrayDataError(message: String) {
        showELog(this, message)
    }

    override fun onGetTrayDataSuccess() {
        showELog(this, "Update data service")
    }

}
