/*
 * Checked exception with no message or fields; callers must declare or catch it.
 */
package pl.selvario.echeckme.exceptions;

public class CheckUnsentResultFailedException extends Exception {
}
