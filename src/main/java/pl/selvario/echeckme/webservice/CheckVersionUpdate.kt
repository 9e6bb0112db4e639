/*
 * Requests the list of available app versions from the server and reports the outcome to a
 * listener on the main thread. A caller first gets a configured object from newInstance, then
 * calls getAvailableVersions. The request carries the app version and serial number read from
 * shared preferences. The network call runs on the io scheduler, and both callbacks arrive on the
 * main thread.
 */
package pl.selvario.echeckme.webservice

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.R
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.CheckVersionUpdateParams
import pl.selvario.echeckme.webservice.model.request.CheckVersionUpdateRequest
import pl.selvario.echeckme.webservice.model.response.Versions

class CheckVersionUpdate {

    private lateinit var context: Context
    private lateinit var listener: CheckVersionUpdateInterface

    /**
     * Builds and returns a separate object holding context and listener. The receiver's own
     * lateinit fields stay unset, so getAvailableVersions must be called on the returned object,
     * or reading those fields throws.
     */
    fun newInstance(context: Context, listener: CheckVersionUpdateInterface): CheckVersionUpdate {
        val l = CheckVersionUpdate()
        l.context = context
        l.listener = listener
        return l
    }

    fun getAvailableVersions() {
        val appVersion = SharedPrefsUtils.readAppCurrentVersion(context)
        val serialNo = SharedPrefsUtils.readSerialNo(context)

        val rq = CheckVersionUpdateRequest(
                CheckVersionUpdateParams(appVersion, serialNo))

        CompositeDisposable().add(
                ISeeSurveyApplication.iseeClient.getRestClient().checkVersionUpdate(rq)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    val d = it.d
                                    // Elvis binds tighter than ">", so this reads (size ?: 0) > 0.
                                    // Success needs statusId 1 and at least one version. Any other
                                    // status, a null d or an empty list reports the not-found
                                    // string instead.
                                    if (d?.statusId == 1 && it.d?.versions != null && it.d?.versions?.size ?: 0 > 0) {
                                        val appVersions = it.d?.versions

                                        if (appVersions != null) {
                                            listener.onCheckVersionUpdateSuccess(appVersions)
                                        }
                                    } else {
                                        listener.onCheckVersionUpdateError(context.getString(R.string.settings_system_updates_not_found))
                                    }
                                },
                                {
                                    // Network and HTTP failures arrive here. A throwable with a
                                    // null message is passed to the listener as the text "null".
                                    showELog(this, it)
                                    listener.onCheckVersionUpdateError(it.message.toString())
                                }
                        )
        )
    }

    /**
     * Exactly one of the two methods is called per request, on the main thread.
     */
    interface CheckVersionUpdateInterface {
        fun onCheckVersionUpdateSuccess(appVersions: List<Versions>)

        fun onCheckVersionUpdateError(message: String)
    }
}
