// Stand-in for the AWS Android SDK (not served): a key condition of a DynamoDB query.
package com.amazonaws.services.dynamodbv2.model;

import java.util.Arrays;
import java.util.List;

public class Condition {
    private String comparisonOperator;
    private List<AttributeValue> attributeValueList;

    public Condition withComparisonOperator(String comparisonOperator) {
        this.comparisonOperator = comparisonOperator;
        return this;
    }

    /**
     * Replaces the list with a fixed-size view of the array, whereas the SDK appends the values to
     * any list already set.
     */
    public Condition withAttributeValueList(AttributeValue... attributeValueList) {
        this.attributeValueList = Arrays.asList(attributeValueList);
        return this;
    }

    public String getComparisonOperator() {
        return comparisonOperator;
    }

    public List<AttributeValue> getAttributeValueList() {
        return attributeValueList;
    }
}
