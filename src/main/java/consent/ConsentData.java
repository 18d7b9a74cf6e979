package consent;

import androidx.annotation.NonNull;

/**
 * Data that have been given by a CMP following the IAB specs.
 */
interface ConsentData {

    /**
     * The shown implementations return 1 or 2.
     */
    @NonNull
    Integer getVersion();

    /**
     * Get if the consents should be compliant to GDPR regulation or not.
     *
     * @return {@code ""} if unknown, "0" if GDPR does not apply, or "1" if GDPR applies.
     */
    @NonNull
    String getGdprApplies();

    @NonNull
    String getConsentString();

}
