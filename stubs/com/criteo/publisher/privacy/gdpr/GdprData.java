package com.criteo.publisher.privacy.gdpr;

/** Stand-in for the Criteo ad SDK (not served): only the members that the project's files call. */
public class GdprData {
    public final String consentData;
    public final Boolean gdprApplies;
    public final Integer version;
    public GdprData(String consentData, Boolean gdprApplies, Integer version) { this.consentData = consentData; this.gdprApplies = gdprApplies; this.version = version; }
}
