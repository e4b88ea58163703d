package app.model;

/**
 * A class to represent the result of an operation which can fail.
 */
public class OperationResult {

    public final boolean success;
    public final String errorMessage;
    public final Throwable cause;

    /**
     * A predefined instance representing a successful operation.
     */
    public static final OperationResult SUCCESS = new OperationResult(true, null, null);

    /**
     * Creates a new OperationResult.
     *
     * @param success true if the operation was successful, false otherwise.
     * @param errorMessage An error message.
     * @param cause The original exception that caused the failure, if any.
     */
    public OperationResult(boolean success, String errorMessage, Exception cause) {
        this.success = success;
        this.errorMessage = errorMessage;
        // Only an Exception can be passed in, although the field holds any Throwable.
        this.cause = cause;
    }

    /**
     * Null for SUCCESS and for any failure built without a message.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

}
