package listener;

/**
 * Shows and hides a loading indicator around a running action.
 */
public interface LoadingHandler {

    void start();

    void end();
}
