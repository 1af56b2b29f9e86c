package NetworkCallbacks;

/**
 * A single result handed back from an asynchronous operation.
 */
public interface ResultCallback2<T> {

    void onResult(T result);
}
