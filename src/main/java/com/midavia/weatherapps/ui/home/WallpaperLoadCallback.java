/*
 * Loads the wallpaper for one pager page once the wallpaper database has chosen an image. On
 * success it applies the chosen text shadow to that page's fragment, logs the choice, starts a
 * Glide download from the Firebase reference into the activity's wallpaper target, and increments
 * the image's count. If the Firebase download fails, a background thread builds a one-hour
 * presigned S3 URL for the same path and posts a second Glide load back to the main thread. Each
 * failure path broadcasts "stop_spinner" with the page index and shows an error for that page
 * through the activity.
 */
package com.midavia.weatherapps.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.wallpaper.WallpaperDb;
import app.storage.AppPrefs;
import logging.ErrorLogger;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.storage.StorageReference;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;
import app.weatherview.WeatherViewFragment;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance is bound to one page index and weather object, and every broadcast, error and
 * setWallpaper call it makes carries that index.
 */
class WallpaperLoadCallback implements WallpaperDb.WallpaperLoadListener {
    final WeatherDataObject weatherData;
    final HomeActivity activity;
    final Integer index;

    WallpaperLoadCallback(HomeActivity homeActivity, Integer fragmentIndex, WeatherDataObject weatherDataObject) {
        activity = homeActivity;
        index = fragmentIndex;
        weatherData = weatherDataObject;
    }

    @Override
    public void onFailure(String message) {
        WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "wallpaper process fail at index: show refresh" + index);

        // The fragmentIndex extra lets local receivers match the broadcast to the page at index,
        // so only that page's spinner stops.
        Intent intent = new Intent("stop_spinner").putExtra("fragmentIndex", index);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        activity.showError(index, "HomeActivity-getWallpaperFail()", "Database Error:" + message);
    }

    @Override
    public void onImageReady(StorageReference imageReference, Integer imageHash, String wallpaperType, Integer textShadow, Boolean isOverride, String rootPath, String filename) {
        // Builds the S3 object key for the fallback; for example, rootPath "day" and filename
        // "sun.jpg" give "v1/day/sun.jpg". The Firebase load uses imageReference instead, so this
        // string only feeds logs and the presigned URL.
        String remotePathStr = String.format("v1/%s/%s", rootPath, filename);
        // The shadow goes to the fragment at index, the page this wallpaper is for. That fragment
        // can be null if it has not been created yet.
        WeatherViewFragment fragment = (WeatherViewFragment) activity.pagerAdapter.getFragment(index);
        if (fragment!=null)
            fragment.applyTextShadow(textShadow);

        // Locale.US keeps the %d digits ASCII whatever the device locale is.
        String logMsg = String.format(Locale.US, " getWallpaperSuccess at index:%d increment by:%d, is overrides:%b, theme:%s, filename:%s", index, imageHash, isOverride, AppPrefs.getTheme(activity), filename);
        WeatherUtils.recordLog(activity.context, "HomeActivityDebug", logMsg);

        // The load is asynchronous, so the count increment and success log below run as soon as
        // the request is queued, before the image arrives.
        Glide.with(activity.getApplicationContext()).load(imageReference).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
                WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "glide unable to download wallpaper from firebase for remote path:" + remotePathStr);
                ErrorLogger.logException(e);

                // Fall back to a presigned S3 URL when the Firebase download fails
                final String AWS_BUCKET_NAME = "sample-media-bucket";
                final String IDENTITYPOOLID = "YOUR_IDENTITY_POOL_ID";
                final com.amazonaws.regions.Regions MY_REGION = com.amazonaws.regions.Regions.US_WEST_2;
                final String EXCEPTION_STR = "fail";

                // A new single-thread executor keeps credential lookup and URL signing off the
                // main thread, where Glide delivers this callback.
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                // Bound to the main looper because Glide requires into() to be called on the main
                // thread.
                final Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        String imageAwsUrl;
                        try {
                            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                                    activity.context, IDENTITYPOOLID, MY_REGION);

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new Date());
                            // Sets the expiry to one hour from now; a call made at 14:20 yields a
                            // URL that stops working at 15:20.
                            cal.add(Calendar.HOUR, 1);
                            Date expiration = cal.getTime();
                            AmazonS3Client s3Client = new AmazonS3Client(credentialsProvider,
                                    Region.getRegion(MY_REGION));
                            URL imageUrl = s3Client.generatePresignedUrl(AWS_BUCKET_NAME, remotePathStr, expiration);
                            imageAwsUrl = imageUrl.toString();
                        }catch (Exception e) {
                            WeatherUtils.recordLog(activity.context,"HomeActivityDebug", "AWS ERROR in HomeActivity:" + e.getLocalizedMessage());
                            ErrorLogger.logException(e);
                            // Storing a placeholder instead of a URL means the main-thread step
                            // below still runs a single Glide load, and that load's listener
                            // handles the outcome.
                            imageAwsUrl = EXCEPTION_STR;
                        }

                        // The lambda-free anonymous Runnable can only capture effectively final
                        // locals, hence this copy.
                        final String imageAwsUrlFinal = imageAwsUrl;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(activity.getApplicationContext())
                                        .load(imageAwsUrlFinal)
                                        .listener(new RequestListener() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean isFirstResource) {
                                                WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "glide unable to download wallpaper from aws for remote path:" + remotePathStr);
                                                ErrorLogger.logException(e);

                                                Intent intent = new Intent("stop_spinner").putExtra("fragmentIndex", index);
                                                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                                                activity.showError(index, "HomeActivity-Glide failed", "Download Error:" + e.getLocalizedMessage());
                                                // Returning false leaves Glide to continue its
                                                // normal failure handling of the target.
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                                Drawable wallpaperDrawable = (Drawable) o;
                                                WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "wallpaper downloaded from aws bucket...");
                                                // The wallpaper is applied for this callback's page
                                                // index, the same way as on the Firebase path.
                                                activity.setWallpaper(wallpaperDrawable, index);
                                                return false;
                                            }
                                        })
                                        .into(HomeActivity.getWallpaperTarget(activity));
                            }
                        });
                    }
                });
                // shutdown() still lets the submitted task finish; it only stops new tasks, so the
                // thread ends once the S3 step is done.
                executor.shutdown();

                // Returning false means Glide still reports the Firebase failure to the target
                // while the S3 fallback runs in the background.
                return false;
            }

            @Override
            public boolean onResourceReady(Object o, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Glide's default load() decodes to a Drawable, which makes this cast hold.
                Drawable wallpaperDrawable = (Drawable)o;
                WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "wallpaper downloaded from firebase bucket...");
                activity.setWallpaper(wallpaperDrawable, index);
                return false;
            }
        })
            .into(HomeActivity.getWallpaperTarget(activity));

        // The count increments whether or not either download later succeeds, because this line
        // runs right after the request is started.
        WallpaperDb.incrementImageCount(activity, wallpaperType, imageHash);
        WeatherUtils.recordLog(activity.context, "HomeActivityDebug", "wallpaper process success at index:" + index);
    }
}
