/*
 * Started service that reports app information to the server at a fixed interval while it runs.
 * onStartCommand takes the interval from shared preferences and otherwise keeps 5 * 60 = 300
 * seconds. It schedules a Timer task that fires at once and then once per interval. Each firing
 * sends a request on an io thread and logs the interval on the main thread. onDestroy cancels the
 * timer and disposes pending requests.
 */
package pl.selvario.echeckme.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Timer
import java.util.TimerTask

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.utils.SharedPrefsUtils
import pl.selvario.echeckme.utils.showELog
import pl.selvario.echeckme.webservice.model.request.SendAppInformationParams
import pl.selvario.echeckme.webservice.model.request.SendAppInformationRequest

class KeepAliveService : Service() {
    private lateinit var disposable: CompositeDisposable
    private lateinit var keepAliveTimer: Timer
    /**
     * Interval in seconds. The stored value replaces it only when that value is above zero.
     */
    var keepAliveTime: Int = 5*60
    override fun onCreate() {
        super.onCreate()
        disposable = CompositeDisposable()
        keepAliveTimer = Timer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if(SharedPrefsUtils.readKeepAliveTime(applicationContext)!! > 0)
            keepAliveTime = SharedPrefsUtils.readKeepAliveTime(applicationContext)!!
        keepAliveTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                    sendAppInformation()
                }
            },
            0,
            keepAliveTime*1000.toLong()
        )
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand and schedules the timer again.
        return START_STICKY
    }

    private fun sendAppInformation() {
        val params = SendAppInformationParams(53.toString(),
            SharedPrefsUtils.readSerialNo(this))
        disposable.add(
            ISeeSurveyApplication.iseeClient.restClient
                .sendAppInformation(
                    SendAppInformationRequest(params)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        showELog(this, keepAliveTime.toString())
                    },
                    {
                    }
                )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        keepAliveTimer.cancel()
        // Disposing drops in-flight requests, so no result is handled after destruction.
        disposable.dispose()
    }

    override fun onBind(intent: Intent): IBinder? {
       return null
    }
}
