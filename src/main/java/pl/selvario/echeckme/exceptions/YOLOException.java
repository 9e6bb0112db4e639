/*
 * Unchecked exception carrying a message, so callers need not declare or catch it.
 */
package pl.selvario.echeckme.exceptions;

public class YOLOException extends RuntimeException {
    public YOLOException(String msg) {
        super(msg);
    }
}
