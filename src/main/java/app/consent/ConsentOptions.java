/*
 * Plain holder for one app's policy page, consent mode, form type and publisher IDs.
 */
package app.consent;

public class ConsentOptions {

    public String policyUrl;
    public boolean useGoogleConsent;
    public ConsentStatusType consentType;
    public String[] publisherIds;
}
