/*
 * Checked exception that carries only a caller-supplied message, passed straight to Exception.
 */
package pl.selvario.echeckme.exceptions;

public class QuestionNotFoundException extends Exception {

    public QuestionNotFoundException(String message) {
        super(message);
    }
}
