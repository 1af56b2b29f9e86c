package callback2;

/**
 * A click or action on an item: a code saying what happened, the item's position, and the item.
 */
public interface CodedResultListener<T> {

    void onResult(int code, int position, T data);
}
