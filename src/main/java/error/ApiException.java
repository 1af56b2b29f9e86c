package error;

/**
 * The error a client hands to a callback's onFail; usable wherever an ApiError is expected.
 */
public class ApiException extends ApiError {

    public ApiException() {
        super(-1, null);
    }

    public ApiException(int code, String message) {
        super(code, message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
