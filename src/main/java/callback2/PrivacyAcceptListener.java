package callback2;

/**
 * The user accepted the privacy terms.
 */
public interface PrivacyAcceptListener {

    void onAccept();
}
