/*
 * Base for AlertDialog wrappers in which the builder and the view are properties. onCancelListener
 * adds a cancel callback to the builder, and create() builds the dialog with the cancelable flag,
 * keeps it in dialog and, by default, clears the window background.
 */
package pl.selvario.echeckme.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog

abstract class BaseDialogHelper {

    open var dialog: AlertDialog? = null

    open var cancelable = true
    open var isBackGroundTransparent = true

    abstract val builder: AlertDialog.Builder

    abstract val dialogView: View?

    open fun onCancelListener(func: () -> Unit): AlertDialog.Builder {
        // func is set on the builder read here, and that builder is returned so the caller can
        // keep chaining calls on it.
        val build = builder
        build.setOnCancelListener { func() }
        return build
    }

    open fun create(): AlertDialog {

       dialog = builder
            .setCancelable(cancelable)
            .create()

        if (isBackGroundTransparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return dialog!!
    }
}
