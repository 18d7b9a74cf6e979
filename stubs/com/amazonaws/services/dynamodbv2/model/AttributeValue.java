// Stand-in for the AWS Android SDK (not served): a DynamoDB attribute value.
package com.amazonaws.services.dynamodbv2.model;

public class AttributeValue {
    private String s;

    /**
     * Only the string member; the SDK also holds numbers, binaries, lists and maps.
     */
    public AttributeValue withS(String s) {
        this.s = s;
        return this;
    }

    public String getS() {
        return s;
    }
}
