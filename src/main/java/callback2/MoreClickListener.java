package callback2;

/**
 * A click on a "more" entry; onClick and onClickMore are other names for onMoreClick.
 */
public interface MoreClickListener {

    void onMoreClick();

    default void onClick() {
        onMoreClick();
    }

    default void onClickMore() {
        onMoreClick();
    }
}
