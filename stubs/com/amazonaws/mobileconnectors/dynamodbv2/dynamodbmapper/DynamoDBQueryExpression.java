// Stand-in for the AWS Android SDK's DynamoDB mapper (not served): a query by hash key with an
// optional range key condition.
package com.amazonaws.mobileconnectors.dynamodbv2.dynamodbmapper;

import com.amazonaws.services.dynamodbv2.model.Condition;

public class DynamoDBQueryExpression<T> {
    T hashKeyValues;
    String rangeKeyName;
    Condition rangeKeyCondition;

    public DynamoDBQueryExpression<T> withHashKeyValues(T hashKObject) {
        this.hashKeyValues = hashKObject;
        return this;
    }

    /**
     * A second call replaces the first condition, where the SDK keeps one condition per attribute
     * name in a map.
     */
    public DynamoDBQueryExpression<T> withRangeKeyCondition(String rangeKeyAttributeName, Condition rangeKeyCondition) {
        this.rangeKeyName = rangeKeyAttributeName;
        this.rangeKeyCondition = rangeKeyCondition;
        return this;
    }
}
