// Stand-in for the AWS Android SDK (not served): the key condition operators the app uses.
package com.amazonaws.services.dynamodbv2.model;

public enum ComparisonOperator {
    /**
     * Only EQ, of the SDK's many operators.
     */
    EQ
}
