/*
 * An unchecked exception that carries a numeric code and a message. The message is also kept in
 * its own field, so every message getter returns exactly what the constructor received.
 */
package error;

/**
 * A failed request or operation: an error code and a message. The getter pairs
 * (getCode/getErrCode/getErrorCode, getMessage/getErrMsg/getErrorMessage/getErrorMsg/getMsg)
 * read the same two values.
 */
public class ApiError extends RuntimeException {

    private final int code;
    private final String msg;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
        this.msg = message;
    }

    public ApiError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        // A wrapped cause always gets code -1 and borrows the cause's message; a null cause leaves
        // the message null.
        this.code = -1;
        this.msg = cause == null ? null : cause.getMessage();
    }

    public int getCode() {
        return code;
    }

    public int getErrCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public String getErrMsg() {
        return msg;
    }

    public String getErrorMessage() {
        return msg;
    }

    public String getErrorMsg() {
        return msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + msg + "}";
    }
}
