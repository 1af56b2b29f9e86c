package callback2;

/**
 * A boolean state that changed.
 */
public interface BooleanStateListener {

    void onChanged(boolean state);
}
