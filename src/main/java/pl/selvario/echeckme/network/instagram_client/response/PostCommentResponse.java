/*
 * Holds the status code, error type and error message of a comment reply. Each value is set
 * through its own setter; code stays 0 and the strings stay null until they are set.
 */
package pl.selvario.echeckme.network.instagram_client.response;

/**
 * The "meta" part of Instagram's reply to a posted comment (read by
 * PostCommentResponseDeserializer).
 */
public class PostCommentResponse {

    private int code;
    private String errorType;
    private String errorMessage;

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
