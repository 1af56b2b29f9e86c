package result;

/**
 * Outcome of a background job: data on success, otherwise the error.
 */
public class Result<T, E> {

    T data;
    E error;
    boolean success;

    public boolean isSuccess() {
        return success;
    }

    public T data() {
        return data;
    }

    public E getError() {
        return error;
    }
}
