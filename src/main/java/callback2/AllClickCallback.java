package callback2;

/**
 * A click on the "all" button; onAllClick passes it to onMoreSelected.
 */
public interface AllClickCallback {

    void onMoreSelected();

    default void onAllClick() {
        onMoreSelected();
    }
}
