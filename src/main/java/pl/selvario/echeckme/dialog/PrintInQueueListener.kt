/*
 * Single callback a print-in-queue dialog fires when its positive button is tapped.
 */
package pl.selvario.echeckme.dialog

interface PrintInQueueListener {

    fun onPositiveClick()
}
