/*
 * Wraps a nullable list of LastPrinter entries, which stays null until it is set.
 */
package pl.selvario.echeckme.model

data class LastPrinterList(
    var lastPrinterList: List<LastPrinter>? = null
)
