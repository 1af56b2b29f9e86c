package callback2;

/**
 * Start, stop, refresh and finish of a running task (a recording, a session).
 */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onRefresh();

    void onFinish();
}
