/*
 * Serves two callbacks, depending on which constructor built it. With a PromptReceiver and a
 * MessageDialog it handles the dialog's cancel action; with a HomeActivity and a ReviewManager it
 * receives the requested review info. The two Object fields hold those pairs, so each callback
 * casts them and only the matching callback may run on a given instance. The review path launches
 * the review flow and attaches a HomePermissionCallback to its completion.
 */
package com.midavia.weatherapps.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.safedk.android.utils.Logger;

import app.util.MessageDialog;
import app.home.HomePermissionCallback;

public final class ReviewFlowListener implements MessageDialog.CancellableListener, OnCompleteListener {
    public final Object holder;
    public final Object other;

    @Override
    public final void onCancel(MessageDialog dialog) {
        HomeActivity.PromptReceiver receiver = (HomeActivity.PromptReceiver) holder;
        MessageDialog messageDialog = (MessageDialog) other;
        // Opens the fixed web address in a view intent, then dismisses the cancelled dialog.
        safeStartActivity(receiver.homeActivity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://support.google.com/googleplay/answer/9818348?hl=en&ref_topic=1689236&co=GENIE.Platform%3DAndroid&oco=1")));
        messageDialog.dismiss();
    }

    @Override
    public final void onComplete(Task task) {
        HomeActivity homeActivity = (HomeActivity) holder;
        ReviewManager reviewManager = (ReviewManager) other;
        // A failed review-info request ends here with no message or retry.
        if (task.isSuccessful()) {
            Task launchReviewFlow = reviewManager.launchReviewFlow(homeActivity, (ReviewInfo) task.getResult());
            launchReviewFlow.addOnCompleteListener(new HomePermissionCallback(homeActivity, 2));
            return;
        }
    }

    public ReviewFlowListener(HomeActivity.PromptReceiver receiver, MessageDialog messagedialog) {
        super();
        holder = receiver;
        other = messagedialog;
    }

    public ReviewFlowListener(HomeActivity homeActivity, ReviewManager reviewManager) {
        super();
        holder = homeActivity;
        other = reviewManager;
    }
    /**
     * Like DialogClickListener's: logs a fixed debug line, then starts the activity unless the
     * intent is null.
     */
    public static void safeStartActivity(Activity activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null){
            return;
        }
        activity.startActivity(intent);
    }
}
