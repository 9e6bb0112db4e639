/*
 * Base for AlertDialog wrappers: subclasses supply the builder and the view, and create() turns
 * the builder into a dialog. cancelable and isBackGroundTransparent are read only inside create,
 * so set them before calling it.
 */
package pl.selvario.echeckme.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog

abstract class BaseDialog {

    open var dialog: AlertDialog? = null

    open var cancelable = true
    open var isBackGroundTransparent = true

    abstract fun getBuilder(): AlertDialog.Builder

    abstract fun getDialogView(): View

    open fun create(): AlertDialog {

       // The created dialog is also kept in dialog for later use by the wrapper.
       dialog = getBuilder()
            .setCancelable(cancelable)
            .create()

        if (isBackGroundTransparent) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return dialog!!
    }

}
