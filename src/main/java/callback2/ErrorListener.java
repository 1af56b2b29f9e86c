package callback2;

/**
 * An error with a code and a message.
 */
public interface ErrorListener {

    void onError(int code, String message);
}
