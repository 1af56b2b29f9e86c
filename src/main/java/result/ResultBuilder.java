package result;

/**
 * A Result that the job fills in with success(data) or fail(error).
 */
public class ResultBuilder<T, E> extends Result<T, E> {

    public void success(T data) {
        this.data = data;
        this.error = null;
        this.success = true;
    }

    public void fail(E error) {
        this.error = error;
        this.success = false;
    }
}
