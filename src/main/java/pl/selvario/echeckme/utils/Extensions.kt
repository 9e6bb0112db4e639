/*
 * Kotlin extension helpers shared across the app. They cover layout inflation, long toasts for
 * services, activities and fragments, and error logging tagged with the caller's class name. They
 * also cover null-tolerant view lookups and casts, OtpView text and line colour, Glide image
 * loading, and building alert dialogs through an AlertDialogHelper configuration lambda.
 * getDatabase ignores its receiver and hands back the single application-wide Db held by
 * ISeeSurveyApplication.
 */
package pl.selvario.echeckme.utils

import android.app.Activity
import android.app.IntentService
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.mukesh.OtpView

import java.util.Locale

import pl.selvario.echeckme.ISeeSurveyApplication
import pl.selvario.echeckme.dialog.AlertDialogHelper
import pl.selvario.echeckme.webservice.model.db.Db

fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View {
    // With attachToRoot false, the inflated view itself is returned, carrying layout params
    // computed from this parent.
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun IntentService.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun IntentService.toast(id: Int) {
    Toast.makeText(this, getText(id), Toast.LENGTH_LONG).show()
}

fun Activity.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Activity.toast(id: Int) {
    Toast.makeText(this, getText(id), Toast.LENGTH_LONG).show()
}

fun Fragment.toast(text: String) {
    Toast.makeText(context, text, Toast.LENGTH_LONG).show()
}

fun Fragment.toast(id: Int) {
    Toast.makeText(context, getText(id), Toast.LENGTH_LONG).show()
}

fun showELog(any: Any, log: String) {
    Log.e(any.TAG, log)
}

fun showELog(any: Any, log: Throwable) {
    // A null message is logged as the text "null".
    Log.e(any.TAG, log.message.toString())
}


//extension properties

fun Any.TAG(): String {
    return javaClass.simpleName
}

/**
 * Both the function and this property exist; TAG() picks the function and TAG picks the property,
 * and both return the runtime class's simple name.
 */
val Any.TAG: String
    get() {
        return javaClass.simpleName
    }

fun visibility(views: List<View?>, visibility: Int) {
    // Null entries in the list are skipped.
    views.forEach { view -> view?.visibility = visibility }
}

fun TextView.formatText(id: Int, vararg args: Any?) {
    // String.format uses the default locale for the number and date parts of the pattern.
    text = String.format(this.context.getString(id), *args)
}

fun TextView.text(text: String) {
    this.text = text
}

fun Fragment.getSimpleName(): String {
    return javaClass.simpleName
}

fun OtpView.getString() = text.toString()

fun OtpView.getUpperString() = text.toString().toUpperCase(Locale.getDefault())

fun OtpView.lineColor(id: Int) {
    // Throws if the view has no context.
    setLineColor(ContextCompat.getColorStateList(context!!, id))
}


/**
 * Glide loads the image asynchronously and ties the request to the view's context.
 */
fun AppCompatImageView.loadUrl(url: String) = Glide.with(context).load(url).into(this)


fun View?.getTextView(id: Int): TextView {
    // Throws if the receiver is null, if no view has this id, or if the view is not a TextView.
    return this?.findViewById<View>(id) as TextView
}

fun View?.getButton(id: Int): Button {
    return this?.findViewById<View>(id) as Button
}

/**
 * The lambda runs with the helper as receiver to configure it before create() builds the dialog
 * and show() displays it.
 */
fun Activity.showAlertDialog(func: AlertDialogHelper.() -> Unit) =
    AlertDialogHelper(this).apply { func() }.create().show()

fun Fragment.showAlertDialog(func: AlertDialogHelper.() -> Unit) =
    prepareAlertDialog(func).show()

/**
 * Returns the dialog without showing it; activity!! throws when the fragment is not attached.
 */
fun Fragment.prepareAlertDialog(func: AlertDialogHelper.() -> Unit) =
    AlertDialogHelper(activity!!).apply { func() }.create()


fun Any.getDatabase(): Db {
    return ISeeSurveyApplication.database
}

/**
 * For example, true.then(5) gives 5 and false.then(5) gives null.
 */
fun <T> Boolean.then(param: T): T? = if (this) param else null
