/*
 * Runs a periodic app-update check as a bound Android service and passes the outcome to registered
 * listeners. onCreate starts a single-thread scheduler that runs CheckUpdatesRunnable every 15
 * minutes, and restart replaces that schedule with a new initial delay. Each run sends the stored
 * serial number and version code to the version-check endpoint. It compares the reply with the
 * installed version, records the result in shared preferences and then calls one of the
 * synchronized callbacksOn methods. Clients bind with CheckUpdatesServiceIntent and a
 * CheckUpdatesServiceConnection, get the service object through the local binder and register
 * listeners with addCallback.
 */
package pl.selvario.echeckme.service

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.network.NetworkConnectionException
import pl.selvario.echeckme.service.check_updates.CheckUpdatesServiceCallback
import pl.selvario.echeckme.service.check_updates.ICheckUpdatesService
import pl.selvario.echeckme.utils.Log
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.SystemUtils
import pl.selvario.echeckme.utils.getNewestVersion
import pl.selvario.echeckme.utils.isNewVersion
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.CheckVersionUpdateParams
import pl.selvario.echeckme.webservice.model.request.CheckVersionUpdateRequest
import pl.selvario.echeckme.webservice.model.response.CheckVersionUpdateResult

class CheckUpdateService : Service(), ICheckUpdatesService {

    companion object {
        private val TAG = CheckUpdateService::class.java.simpleName
    }

    private val binder = CheckUpdatesServiceBinder()
    private val callbacks = LinkedList<CheckUpdatesServiceCallback>()
    /**
     * Handle of the current periodic task, kept so onDestroy and restart can cancel it.
     */
    private var scheduledFuture: ScheduledFuture<*>? = null
    private var executorService: ScheduledExecutorService? = null

    @Synchronized
    override fun addCallback(callback: CheckUpdatesServiceCallback) {
        // Membership is checked with equals, so registering the same callback twice still notifies
        // it only once per event.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }


    @Synchronized
    override fun removeCallback(callback: CheckUpdatesServiceCallback) {
        callbacks.remove(callback)
    }

    override fun onCreate() {
        super.onCreate()
        // A single worker thread means two scheduled runs never execute at the same time.
        executorService = Executors.newSingleThreadScheduledExecutor()
        // The first check comes 15 seconds after creation, then one every 15 * 60 = 900 seconds.
        // Each run only subscribes and returns, because the network work moves to RxJava io
        // threads.
        scheduledFuture = executorService!!.scheduleAtFixedRate(CheckUpdatesRunnable(), 15, 15 * 60.toLong(), TimeUnit.SECONDS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel(true) interrupts a run in progress, and shutdownNow then stops the thread so no
        // later run starts after destruction.
        scheduledFuture?.cancel(true)
        scheduledFuture = null
        executorService?.shutdownNow()
        executorService = null
    }

    override fun onBind(intent: Intent): IBinder? {
        // A local binder, usable only inside this process, because CheckUpdatesServiceConnection
        // casts it back to CheckUpdatesServiceBinder.
        return binder
    }

    override fun restart(initDelaySeconds: Long) {
        // The old schedule is cancelled before the new one is made, so a single periodic check
        // stays active. For example, restart(0) checks at once and then every 900 seconds. It
        // relies on the executor that onCreate creates.
        scheduledFuture?.cancel(true)
        scheduledFuture = executorService!!.scheduleAtFixedRate(CheckUpdatesRunnable(), initDelaySeconds, 15 * 60L, TimeUnit.SECONDS)
    }

    @Synchronized
    private fun callbacksOnException(e: Exception) {
        // Listeners run on the caller's thread, an RxJava io thread or the scheduler thread rather
        // than the main thread, while the service lock is held.
        val length = callbacks.size
        for (i in 0 until length) {
            callbacks[i].onCheckUpdatesException(e)
        }
    }

    @Synchronized
    private fun callbacksOnNetworkConnectionException(e: NetworkConnectionException) {
        val length = callbacks.size
        for (i in 0 until length) {
            callbacks[i].onNetworkConnectionException(e)
        }
    }

    @Synchronized
    internal fun callbacksOnUpdateAvailable() {
        // Called from the subscription's success handler on an io thread, after the update flag
        // has already been saved.
        val length = callbacks.size
        for (i in 0 until length) {
            callbacks[i].onUpdateAvailable()
        }
    }

    @Synchronized
    internal fun callbacksOnUpdateNotAvailable() {
        val length = callbacks.size
        for (i in 0 until length) {
            callbacks[i].onUpdateNotAvailable()
        }
    }

    private inner class CheckUpdatesServiceBinder : Binder() {
        /**
         * Hands bound clients the outer service instance so they can call it directly.
         */
        val service: CheckUpdateService
            get() = this@CheckUpdateService
    }

    /**
     * Explicit intent aimed at this service, for use with bindService.
     */
    class CheckUpdatesServiceIntent(context: Context) : Intent(context, CheckUpdateService::class.java)

    class CheckUpdatesServiceConnection(private var callback: CheckUpdatesConnectionCallback?)
        : ServiceConnection {

        interface CheckUpdatesConnectionCallback {
            fun onCheckUpdatesServiceConnected(service: CheckUpdateService)
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The listener receives the service instance taken from this service's own binder, and
            // the connection is logged afterwards.
            callback!!.onCheckUpdatesServiceConnected((service as CheckUpdatesServiceBinder).service)

            Log.i(TAG, "onServiceConnected: $name")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Releases the listener reference once the system reports the service as gone.
            callback = null

            Log.i(TAG, "onServiceDisconnected: $name")
        }

        companion object {

            private val TAG = CheckUpdatesServiceConnection::class.java.simpleName
        }
    }

    inner class CheckUpdatesRunnable : Runnable {
        override fun run() {

            // Only errors thrown while the request is built or subscribed reach these catches.
            // Errors emitted by the request go to the subscribe error handler, which logs them and
            // notifies the callbacks.
            try {
                val context = applicationContext
                val serialNo = SharedPrefsUtils.readSerialNo(context)
                val hockeyAppVersionCode = SystemUtils.getHockeyAppVersionCode(context)
                // A new container is made on each run to hold the subscription.
                val disp = CompositeDisposable()
                disp.add(ISeeSurveyApplication.iseeClient.restClient
                        .checkVersionUpdate(CheckVersionUpdateRequest(CheckVersionUpdateParams(hockeyAppVersionCode, serialNo)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                                {
                                    // Version name of the installed package. It is null when the
                                    // info lookup returns nothing.
                                    val info = SystemUtils.getVersionInfo(context)
                                    val currentVersionName: String? = info?.versionName
                                    val result: CheckVersionUpdateResult = it.d!!
                                    val isNewVersion = isNewVersion(result, hockeyAppVersionCode, currentVersionName)
                                    if (isNewVersion){
                                        val newestVersion = getNewestVersion(result)
                                        // Saved in the form "shortVersion (version)", so short
                                        // version 1.4 with version 53 is stored as "1.4 (53)".
                                        SharedPrefsUtils.saveNewestVersion(context, "${newestVersion?.shortVersion} " +
                                                "(${newestVersion?.version})")
                                        SharedPrefsUtils.saveUpdateAvailable(context, true)
                                        callbacksOnUpdateAvailable()
                                    } else if (SharedPrefsUtils.readUpdateAvailable(context)) {
                                        SharedPrefsUtils.removeNewestVersion(context)
                                        SharedPrefsUtils.saveUpdateAvailable(context, false)
                                        callbacksOnUpdateNotAvailable()
                                    }},
                                {
                                    // The error is recorded in Crashlytics and then routed by
                                    // type. Network failures go to onNetworkConnectionException,
                                    // while any other Throwable that is not an Exception is
                                    // wrapped in one first.
                                    showELog(this, "throwable")
                                    FirebaseCrashlytics.getInstance().recordException(it)
                                    when (it) {
                                        is NetworkConnectionException -> callbacksOnNetworkConnectionException(it)
                                        is Exception -> callbacksOnException(it)
                                        else -> callbacksOnException(Exception(it))
                                    }
                                }
                        )
                )
            } catch (e: NetworkConnectionException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                callbacksOnNetworkConnectionException(e)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                callbacksOnException(e)
            }

        }
    }
}
