package app.consent;

/**
 * Refreshes the host's consent button once the consent form closes.
 */
public class ConsentResultListener implements ConsentListener {

    /**
     * This holds the host activity for as long as the listener is kept.
     */
    public final ConsentHost host;

    public ConsentResultListener(ConsentHost host) {
        this.host = host;
    }

    @Override
    public void onFormClosed() {
        host.updateConsentButton();
    }
}
