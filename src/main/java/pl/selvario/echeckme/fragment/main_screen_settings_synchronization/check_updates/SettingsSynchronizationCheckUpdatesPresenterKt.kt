/*
 * Deletes every file in the app's files directory whose path ends in .apk, in any letter case. The
 * directory is listed on an io thread, and filtering and deletion run on the main thread.
 */
@file:JvmName("SettingsSynchronizationCheckUpdatesPresenterKt")

package pl.selvario.echeckme.fragment.main_screen_settings_synchronization.check_updates

import android.content.Context

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.apache.commons.lang3.StringUtils

// Removes downloaded .apk files from the app's files directory.
private fun deleteApks(context: Context) {
    // withIndex wraps each file, so the filter and delete read .value. The empty handler ignores
    // errors.
    CompositeDisposable().add(Observable.fromIterable(File(context.filesDir.path).listFiles().withIndex())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter{file -> StringUtils.endsWithIgnoreCase(file.value.path, ".apk")}
        .subscribe(
            { result -> result.value.delete() },
            { }
        ))
}
