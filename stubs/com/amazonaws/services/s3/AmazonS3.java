// Stand-in for the AWS Android SDK (not served): the S3 client calls the app makes.
package com.amazonaws.services.s3;

import java.net.URL;
import java.util.Date;

public interface AmazonS3 {
    URL generatePresignedUrl(String bucketName, String key, Date expiration);
}
