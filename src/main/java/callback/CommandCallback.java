package callback;

import app.callback.ResultCallback;

/**
 * The result of a command run through Control.
 */
public interface CommandCallback<T> extends ResultCallback<T> {
}
