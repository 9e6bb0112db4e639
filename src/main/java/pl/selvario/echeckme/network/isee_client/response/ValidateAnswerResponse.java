/*
 * Result of validating an answer: its deserializer sets the fields one by one, and callers read
 * them back through isValid and getStatusId.
 */
package pl.selvario.echeckme.network.isee_client.response;

/**
 * Reply of ValidateAnswer, filled by ValidateAnswerResponseDeserializer.
 */
public class ValidateAnswerResponse {

    /** StatusId of an answer the IntelliRent system rejected. */
    public static final int RESPONSE_CODE_INTELLIRENT_ERROR = 1001;

    private Boolean valid;
    /**
     * A primitive, so a status the deserializer never sets reads as 0. setStatusId unboxes its
     * Integer, so passing null throws NullPointerException.
     */
    private int statusId;
    private String statusMessage;

    /**
     * Returns the Boolean as stored, so it is null until setValid runs.
     */
    public Boolean isValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
}
