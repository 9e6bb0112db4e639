/*
 * Read-only accessors for device and app status, most of them reading an AppInfo snapshot afresh
 * through ContentProviderUtils.readAppInfo on each call. They return a formatted location
 * timestamp, the ANDROID_ID setting, the OS release string, today's statistics array and the
 * unsent image count.
 */
package pl.selvario.echeckme.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

import java.text.SimpleDateFormat
import java.util.Date

import pl.selvario.echeckme.provider.AppInfo

object InfoUtils {
    fun getLocationDate(context: Context): String {
        val appInfo: AppInfo = ContentProviderUtils.readAppInfo(context)
        // locationDate holds epoch milliseconds; when it is null, an empty string is returned.
        return if (null != appInfo.locationDate) {
            val date = Date(appInfo.locationDate!!)
            // Formats in the device's default zone and locale.
            SimpleDateFormat("MM/dd/yyyy, hh:mm a").format(date)
        } else {
            ""
        }
    }

    /**
     * Returns the Settings.Secure ANDROID_ID value.
     */
    fun getSerialNumber(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    val oSInfo: String?
        get() = Build.VERSION.RELEASE

    fun getStatisticsToday(context: Context): IntArray {
        val appInfo: AppInfo = ContentProviderUtils.readAppInfo(context)
        // The array is returned as AppInfo holds it, with no copy made here.
        return appInfo.statisticsCollectedCancelledToday
    }

    fun getUnsentImages(context: Context): Int {
        val appInfo: AppInfo = ContentProviderUtils.readAppInfo(context)
        return appInfo.unsentImages
    }
}
