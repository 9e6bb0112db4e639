/*
 * Date parsing and formatting helpers built on SimpleDateFormat, with a new formatter created in
 * every call so that no instance is shared between threads. A group of methods works in the fixed
 * server layout "yyyy-MM-dd HH:mm:ss": getCurrentDateAsString, parseStringDateToServerFormat and
 * parseDateTFromFormat. changeFormatOfStringDate chains parseDateTFromFormat and a second
 * formatter to turn a server string into the history layout. The parse helpers that return a
 * nullable Date swallow ParseException and return null. toUTC and toLocal shift the epoch value
 * itself by the device zone offset rather than changing any formatter's zone.
 */
package pl.selvario.echeckme.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {

    /**
     * hh is a 12-hour clock from 01 to 12, and the a marker adds AM or PM.
     */
    const val DATE_HISTORY = "MM/dd/yy, hh:mm a"
    const val MM_DD_YYYY = "MM/dd/yyyy"
    /**
     * KK counts hours from 0 to 11, so noon renders as "00:00 PM".
     */
    const val KK_MM_A = "KK:mm a"
    const val DDMMYYYY = "ddMMyyyy"
    private const val SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FULL_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val DATE_FULL_FORMAT2 = "yyyy-MM-dd HH:mm:ss"

    fun getCurrentDateAsString(): String {
        val sdf = SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US)
        val currentDate = sdf.format(Date())
        return currentDate
    }

    /**
     * Returns null when the text does not match the pattern; parse reads from the start and may
     * ignore trailing text.
     */
    fun parseToDate(date: String, format: String, locale: Locale): Date? {
        var newDate: Date? = null
        val format = SimpleDateFormat(format, locale)
        try {
            newDate = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return newDate
    }

    fun parseStringDateToServerFormat(date: Date): String {
        // No locale or zone is given, so the device defaults apply.
        val sdf = SimpleDateFormat(SERVER_DATE_FORMAT)
        return sdf.format(date)
    }

    fun parseDateTFromFormat(date: String): Date {
        // Unlike parseToDate, this lets ParseException propagate to the caller.
        return SimpleDateFormat(SERVER_DATE_FORMAT).parse(date)
    }

    fun changeFormatOfStringDate(date: String?): String {
        val sdf = SimpleDateFormat(DATE_HISTORY, Locale.getDefault())
        // A null input yields ""; a malformed non-null string throws from parseDateTFromFormat.
        return date?.let { sdf.format(parseDateTFromFormat(it)) } ?: ""
    }

    fun parseToDateLocal(date: String, format: String, locale: Locale): Date? {
        var newDate: Date? = null
        val format = SimpleDateFormat(format, locale)
        // The text is read as UTC wall time, so "12:00" yields the instant of 12:00 UTC whatever
        // the device zone is.
        format.timeZone = TimeZone.getTimeZone("UTC")
        try {
            newDate = format.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return newDate
    }

    fun formatDate(date: Date, datePattern: String, locale: Locale): String? {
        var formattedDate: String? = null
        val format = SimpleDateFormat(datePattern, locale)
        format.timeZone = TimeZone.getDefault()
        try {
            formattedDate = format.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return formattedDate
    }

    fun toUTC(date: Date): Date {
        val epoch = date.time
        // The offset is looked up at the input instant, so it reflects DST. With an offset of +2h,
        // the result is 7,200,000 ms earlier, and formatting it in the local zone then shows UTC
        // wall time.
        val timeZoneOffset = TimeZone.getDefault().getOffset(epoch)
        return Date(epoch - timeZoneOffset)
    }

    fun toLocal(date: Date): Date {
        val epoch = date.time
        // This is the opposite shift: the device offset is added to the epoch.
        val timeZoneOffset = TimeZone.getDefault().getOffset(epoch)
        return Date(epoch + timeZoneOffset)
    }

    fun getDate(milliSeconds: Long, dateFormat: String): String {
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat(dateFormat)

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        val calendar = Calendar.getInstance()
        // Formats in the device's default zone and locale.
        calendar.timeInMillis = milliSeconds
        return formatter.format(calendar.time)
    }
}
