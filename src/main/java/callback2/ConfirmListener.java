package callback2;

/**
 * Answer to a confirm/permission prompt. Each step has an empty default, so a listener overrides
 * only the steps it cares about.
 */
public interface ConfirmListener {

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onDismiss() {
    }
}
