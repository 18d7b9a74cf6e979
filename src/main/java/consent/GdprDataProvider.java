/*
 * Builds Criteo's GDPR data from whichever stored consent record the resolver finds, turning the
 * textual gdprApplies flag into a nullable Boolean.
 */
package consent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.criteo.publisher.privacy.gdpr.GdprData;

public class GdprDataProvider {
    @NonNull
    private final ConsentDataResolver source;

    public GdprDataProvider(@NonNull ConsentDataResolver source) {
        this.source = source;
    }

    @Nullable
    public GdprData getGdprData() {
        ConsentData consentData = source.getConsentData();

        if (consentData == null) {
            // Neither a v2 nor a v1 record is stored.
            return null;
        }

        String gdprApplies = consentData.getGdprApplies();
        Boolean iabGdprApplies = null;
        // An empty flag means unknown and stays null; otherwise only "1" gives true, so "0" or any
        // other text gives false.
        if (!gdprApplies.isEmpty()) {
            iabGdprApplies = "1".equals(gdprApplies);
        }

        return new GdprData(consentData.getConsentString(), iabGdprApplies, consentData.getVersion());
    }
}
