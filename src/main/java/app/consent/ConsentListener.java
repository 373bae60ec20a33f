/*
 * Callback run when the consent form closes; ConsentResultListener uses it to refresh the host's
 * button.
 */
package app.consent;

public interface ConsentListener {

    void onFormClosed();
}
