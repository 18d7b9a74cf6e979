// Stand-in for the AWS Android SDK (not served): the app's S3 buckets hold the files of the Firebase
// Storage stand-in's content/ folder (stubs/storage/content, or system property "storage.root" +
// /content), so a presigned URL is the file: URL of that key there.
package com.amazonaws.services.s3;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Region;

import java.io.File;
import java.net.URL;
import java.util.Date;

public class AmazonS3Client implements AmazonS3 {
    public AmazonS3Client(AWSCredentialsProvider provider) {
    }

    public AmazonS3Client(AWSCredentialsProvider provider, Region region) {
    }

    @Override
    public URL generatePresignedUrl(String bucketName, String key, Date expiration) {
        // Bucket name and expiry are ignored, so every bucket maps to one folder and the URL never
        // lapses.
        File f = new File(new File(System.getProperty("storage.root", "stubs/storage"), "content"), key);
        try {
            return f.getAbsoluteFile().toURI().toURL();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
