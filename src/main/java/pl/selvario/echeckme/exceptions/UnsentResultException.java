/*
 * Checked exception with no message or extra state; only its type carries meaning.
 */
package pl.selvario.echeckme.exceptions;

public class UnsentResultException extends Exception {
}
