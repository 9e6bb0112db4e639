/*
 * Holds a print type and a printer id, both mutable and null by default.
 */
package pl.selvario.echeckme.model

data class LastPrinter(
    var printType: String? = null,
    var printerID: Long? = null
)
