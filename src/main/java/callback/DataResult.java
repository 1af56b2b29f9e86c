package callback;

/**
 * A value together with the callback to tell once an action on it is done.
 */
public class DataResult<T> {

    private final T value;
    private final DataCallback<T> callback;

    public DataResult(T value, DataCallback<T> callback) {
        this.value = value;
        this.callback = callback;
    }

    public T getValue() {
        return value;
    }

    public DataCallback<T> getCallback() {
        return callback;
    }
}
