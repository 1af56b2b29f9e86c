package callback2;

/**
 * A plain click.
 */
public interface ClickCallback {

    void onClick();
}
