// Stand-in for the AWS Android SDK (not served): the DynamoDB client. The stand-in mapper keeps its
// tables in memory, so the client only carries its settings.
package com.amazonaws.services.dynamodbv2;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonDynamoDBClient {
    private Region region;

    /**
     * The provider is dropped; only the region is kept.
     */
    public AmazonDynamoDBClient(AWSCredentialsProvider provider) {
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
