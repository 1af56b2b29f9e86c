package callback2;

/**
 * Asks the host to switch to another mall page.
 */
public interface MallPageSwitchListener {

    void onSwitchMallPage(String page);
}
