/*
 * Reads consent values stored under the IABConsent_ string keys and reports version 1. Absent
 * entries come back as empty strings.
 */
package consent;

import androidx.annotation.NonNull;

import app.support.SharedPrefs;

/**
 * Implement consent data API v1.
 */
class IabV1ConsentData implements ConsentData {

    private final SharedPrefs prefs;

    public IabV1ConsentData(@NonNull SharedPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    @NonNull
    public Integer getVersion() {
        return 1;
    }

    @Override
    @NonNull
    public String getGdprApplies() {
        return prefs.getString("IABConsent_SubjectToGDPR", "");
    }

    @Override
    @NonNull
    public String getConsentString() {
        return prefs.getString("IABConsent_ConsentString", "");
    }

    /**
     * True when either the GDPR flag or the consent string is non-empty. The resolver checks this
     * only after the v2 record is found empty.
     */
    public boolean hasConsentData() {
        String gdprApplies = prefs.getString("IABConsent_SubjectToGDPR", "");
        String consentString = prefs.getString("IABConsent_ConsentString", "");
        return !gdprApplies.isEmpty() || !consentString.isEmpty();
    }
}
