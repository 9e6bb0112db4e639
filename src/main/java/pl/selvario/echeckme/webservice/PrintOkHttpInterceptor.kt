/*
 * Adds a security key header and device headers to every request passing through the OkHttp client
 * it is installed in. The header values are read from SharedPrefsUtils on each call, so changed
 * settings apply to the next request. context is lateinit and set only by newInstance, so an
 * instance made with the plain constructor fails on its first request.
 */
package pl.selvario.echeckme.webservice

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import pl.selvario.echeckme.utils.SharedPrefsUtils

class PrintOkHttpInterceptor: Interceptor {

    lateinit var context : Context

    fun newInstance(context: Context): PrintOkHttpInterceptor {
        val interceptor = PrintOkHttpInterceptor()
        interceptor.context = context

        return interceptor
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val chainRequestBuilder: Request.Builder = chain.request().newBuilder()
        val eMapEntity =  SharedPrefsUtils.readEPrintMeApi(context)

        // Both the header name and its value come from the stored print API settings, not from
        // constants.
        chainRequestBuilder.addHeader(eMapEntity.securityKeyName, eMapEntity.securityKeyValue)
        chainRequestBuilder.addHeader("DeviceUID", SharedPrefsUtils.readSerialNo(context))
        chainRequestBuilder.addHeader("DeviceType", "2")

        return chain.proceed(chainRequestBuilder.build())
    }
}
