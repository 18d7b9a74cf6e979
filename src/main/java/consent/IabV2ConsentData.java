/*
 * Reads consent values from the IABTCF_ keys and reports version 2. Here the gdprApplies flag is
 * stored as an int, so it is converted to text to match the string contract.
 */
package consent;

import androidx.annotation.NonNull;

import app.support.SharedPrefs;

/**
 * Implement consent data API v2.
 */
class IabV2ConsentData implements ConsentData{

    private final SharedPrefs prefs;

    public IabV2ConsentData(SharedPrefs prefs) {
        this.prefs = prefs;
    }

    @Override
    @NonNull
    public Integer getVersion() {
        return 2;
    }

    @Override
    @NonNull
    public String getGdprApplies() {
        // -1 is returned when the key is absent, so a missing flag becomes "", while 0 or 1 become
        // "0" or "1".
        int gdprApplies = prefs.getInt("IABTCF_gdprApplies", -1 /* Null value */);
        return gdprApplies != -1 ? String.valueOf(gdprApplies) : "";
    }

    @Override
    @NonNull
    public String getConsentString() {
        return prefs.getString("IABTCF_TCString", "");
    }

    /**
     * Reuses getGdprApplies so that the -1 default counts as missing.
     */
    public boolean hasConsentData() {
        String gdprApplies = getGdprApplies();
        String consentString = prefs.getString("IABTCF_TCString", "");

        return !gdprApplies.isEmpty() || !consentString.isEmpty();
    }
}
