package callback2;

/**
 * A yes/no outcome.
 */
public interface BooleanResultListener {

    void onResult(boolean result);
}
