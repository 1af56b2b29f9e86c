package callback2;

/**
 * The user declined the privacy terms.
 */
public interface PrivacyRejectListener {

    void onReject();
}
