package app.consent;

/**
 * Which choices the consent form offers; ConsentManager.showConsentForm switches on it.
 */
public enum ConsentStatusType {
    /**
     * The order matters: RulesTest maps each ordinal to the choices the form must offer.
     */
    PERSONALIZED_ADS,
    NON_PERSONALIZED_ADS,
    BOTH_ADS,
    PERSONALIZED_OR_AD_FREE,
    NON_PERSONALIZED_OR_AD_FREE,
    ALL_OPTIONS
}
