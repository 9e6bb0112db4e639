/*
 * Decides from a version-check result whether a newer build exists, and picks the newest entry.
 * isNewVersion scans entries, comparing integer version codes first and falling back to short
 * version names parsed as floats only when the codes are equal. getNewestVersion relies on
 * sortByVersion, which reorders the result's own list in place.
 */
package pl.selvario.echeckme.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.apache.commons.lang3.StringUtils
import pl.selvario.echeckme.webservice.model.response.CheckVersionUpdateResult
import pl.selvario.echeckme.webservice.model.response.Versions

/**
 * Returns true at the first entry with a higher code, or with an equal code whose name parses to a
 * larger float. For example, current code 5 with name "1.2" against an entry with code 5 and name
 * "1.3" gives true. Entries with a null code are skipped, and a null or empty list gives false.
 */
fun isNewVersion(result: CheckVersionUpdateResult, currentAppVersionCode: Int, currentAppVersionName: String?): Boolean {
    var isUpdateAvailable = false
    if (Utils.isNotEmpty(result.versions)) {
        val appVersions = result.versions!!

        val size = appVersions.size

        val isVersionNameNotBlank = StringUtils.isNotEmpty(currentAppVersionName)

        for (i in 0 until size) {
            val appVersion = appVersions[i]
            val value = appVersion.version
            val versionName = appVersion.shortVersion
            if (value == null) {
                continue
            }

            if (value > currentAppVersionCode) {
                isUpdateAvailable = true
                break
            }

            if (value == currentAppVersionCode && isVersionNameNotBlank && StringUtils.isNotEmpty(versionName)) {
                try {
                    // A name that does not parse as a float throws here. The exception is
                    // recorded, and the loop goes on to the next entry.
                    val baseVersion = currentAppVersionName!!.toFloat()
                    val actualVersion = versionName!!.toFloat()
                    if (actualVersion > baseVersion) {
                        isUpdateAvailable = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }
    return isUpdateAvailable
}

fun getNewestVersion(result: CheckVersionUpdateResult): Versions? {
    return if (Utils.isNotEmpty(result.versions)) {
        // The sort works in place, so after this call result.versions itself is ordered highest
        // code first.
        val appVersions = sortByVersion(result.versions!!)
        appVersions.first()
    } else {
        null
    }
}

/**
 * Sorts in place by version code, highest first, and returns the same list. Entries with a null
 * code are placed after all entries that have one.
 */
fun sortByVersion(appVersions: ArrayList<Versions>): ArrayList<Versions> {
    appVersions.sortWith(Comparator { o1, o2 ->
        val valueO1 = o1.version
        val valueO2 = o2.version

        if (valueO1 == null || valueO2 == null) {
            // Worked cases: o1 null and o2 set gives 1 - 0 = 1, so o1 goes later. Both null gives
            // 0, which keeps their relative order.
            return@Comparator (if (valueO1 == null) 1 else 0) - (if (valueO2 == null) 1 else 0)
        }

        // The operands are swapped, which gives descending order. For example, codes 3 and 7
        // return 1, so 7 comes first.
        valueO2.compareTo(valueO1)
    })
    return appVersions
}
