/*
 * Lists the print kinds; manuals printing is the only one defined.
 */
package pl.selvario.echeckme.enums

enum class PrintType {
    MANUALS_PRINT
}
