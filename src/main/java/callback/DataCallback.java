package callback;

/**
 * Result of a data change (like, reply …): the updated value, or an error without details.
 */
public interface DataCallback<T> {

    void onSuccess(T data);

    default void onError() {
    }
}
