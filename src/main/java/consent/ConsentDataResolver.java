package consent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.support.SharedPrefs;

/**
 * Resolve the most appropriate {@link ConsentData} implementation.
 */
public class ConsentDataResolver {

    private final SharedPrefs prefs;

    /**
     * Construct.
     *
     * @param prefs is the source of data. Only those starting with {@code IABConsent_} or
     *              {@code IABTCF_} are retrieved.
     */
    public ConsentDataResolver(@NonNull SharedPrefs prefs) {
        this.prefs = prefs;
    }

    /**
     * Get data.
     *
     * @return data or null if no data can be resolved.
     */
    @Nullable
    ConsentData getConsentData() {
        // v2 is checked first, so it wins when both v1 and v2 keys are stored.
        IabV2ConsentData iabV2ConsentData = new IabV2ConsentData(prefs);
        if (iabV2ConsentData.hasConsentData()) {
            return iabV2ConsentData;
        }

        IabV1ConsentData iabV1ConsentData = new IabV1ConsentData(prefs);
        if (iabV1ConsentData.hasConsentData()) {
            return iabV1ConsentData;
        }

        // Reached only when neither version has a non-empty value.
        return null;
    }
}
