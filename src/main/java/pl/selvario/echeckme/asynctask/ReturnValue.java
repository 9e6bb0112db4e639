/*
 * Carries either a value or an exception out of a background task to its post-execute step.
 */
package pl.selvario.echeckme.asynctask;

/**
 * Result of a background task: the value it produced or the exception that stopped it.
 */
public class ReturnValue<T> {

    private T result;
    protected Exception exception;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Success depends only on the exception, so a null result, as with ReturnValue<Void>, still
     * counts as success.
     */
    public boolean isSuccessful() {
        return exception == null;
    }
}
