/*
 * Click listener for two home-screen dialogs; the constructor used fixes actionIndex and the type
 * stored in holder. The PromptReceiver form (index 0) opens the survey address in a view intent
 * and logs a survey event. The HomeActivity form (index 1) requests an in-app review flow, hands
 * the result to ReviewFlowListener and logs a review event. Both dismiss the dialog afterwards.
 */
package com.midavia.weatherapps.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;
import com.midavia.weatherapps.WeatherStyles;

public final class DialogClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final Object holder;
    public final Dialog dialog;

    public final void onClick(View view) {
        switch (actionIndex) {
            case 0:
                {
                    // holder is a PromptReceiver only when the first constructor built this
                    // listener; each cast depends on that pairing.
                    HomeActivity.PromptReceiver receiver = (HomeActivity.PromptReceiver) holder;
                    safeStartActivity(receiver.homeActivity, new Intent(Intent.ACTION_VIEW, Uri.parse(WeatherStyles.SURVEY_URL)));
                    receiver.homeActivity.firebaseAnalytics.logEvent("survey_button_pressed", null);
                    dialog.dismiss();
                    return;
                }
            // Every index other than 0, in practice 1 from the second constructor, takes the
            // review path.
            default:
                {
                    HomeActivity homeactivity = (HomeActivity) holder;
                    ReviewManager reviewManager = ReviewManagerFactory.create(homeactivity);
                    // requestReviewFlow only fetches the review info; ReviewFlowListener launches
                    // the flow once that task succeeds.
                    reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(homeactivity, reviewManager));
                    FirebaseAnalytics.getInstance(homeactivity.context).logEvent("review_warm_prompt_yes", null);
                    dialog.dismiss();
                    return;
                }
        }
    }

    public DialogClickListener(HomeActivity.PromptReceiver receiver, Dialog dialog) {
        super();
        actionIndex = 0;
        holder = receiver;
        this.dialog = dialog;
    }

    public DialogClickListener(HomeActivity homeactivity, Dialog dialog) {
        super();
        actionIndex = 1;
        holder = homeactivity;
        this.dialog = dialog;
    }

    /**
     * Logs a fixed debug line, then starts the activity unless the intent is null.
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
