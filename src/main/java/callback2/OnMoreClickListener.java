package callback2;

/**
 * A click on a "more" entry (same calls as MoreClickListener).
 */
public interface OnMoreClickListener extends MoreClickListener {
}
