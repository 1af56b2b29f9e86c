package NetworkCallbacks;

/**
 * Outcome of an asynchronous request: onSuccess with the value, or onFail with the error
 * (usually an error.ApiError).
 */
public interface ResultCallback<T, E> {

    void onSuccess(T result);

    void onFail(E error);
}
