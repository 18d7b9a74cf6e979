/*
 * Serves as a single click listener for many unrelated screens. Each constructor records a target
 * object and a numeric tag that identifies the target's type, and onClick switches on that tag to
 * cast the target back and run its click action. Most tags forward the clicked View to a static
 * helper on the target's class. A few act directly: they finish an activity, pop a fragment back
 * stack or dismiss a dialog. Tag and target are final and fixed at construction, so one instance
 * always performs the same action.
 */
package com.smaato.sdk.core.mvvm.view;

import android.app.Dialog;
import android.view.View;

import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.view.RendererHelper;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.midavia.weatherapps.RadarActivity;
import com.midavia.weatherapps.WeatherAlertActivity;
import com.midavia.weatherapps.WebViewFragment;
import com.midavia.weatherapps.ui.buildOwnFragment.BuildYourOwnFragment;
import com.midavia.weatherapps.ui.onboarding.dataAgreement.DataAgreementFragment;
import com.midavia.weatherapps.ui.result.ResultActivity;

import media.imagecrop.ImageCropFragment;
import app.widget.InfoFragment;

import net.pubnative.lite.sdk.models.NativeAd;
import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.CloseableContainer;
import net.pubnative.lite.sdk.vpaid.protocol.ViewControllerVpaid;

public final class a_2 implements View.OnClickListener {
    /**
     * Tag in the range 0–18 that selects the switch branch. Each constructor sets a distinct
     * value, and the numbering does not follow constructor order; for example, the Runnable
     * constructor uses 4 and the WebViewFragment constructor uses 8.
     */
    public final int b;
    /**
     * Target of the click. Its runtime type matches the tag, which is what lets the unchecked cast
     * in each branch succeed.
     */
    public final Object c;

    public a_2(Dialog dialog) {
        this.b = 13;
        this.c = dialog;
    }

    public a_2(SmaatoSdkViewDelegate smaatoSdkViewDelegate) {
        this.b = 0;
        this.c = smaatoSdkViewDelegate;
    }

    public a_2(WatermarkImageButton watermarkImageButton) {
        this.b = 1;
        this.c = watermarkImageButton;
    }

    public a_2(InterstitialAdActivity interstitialAdActivity) {
        this.b = 2;
        this.c = interstitialAdActivity;
    }

    public a_2(NativeAdRendererImpl nativeAdRendererImpl) {
        this.b = 3;
        this.c = nativeAdRendererImpl;
    }

    public a_2(ClosableView closableView) {
        this.b = 5;
        this.c = closableView;
    }

    public a_2(RadarActivity radarActivity) {
        this.b = 6;
        this.c = radarActivity;
    }

    public a_2(WeatherAlertActivity weatherAlertActivity) {
        this.b = 7;
        this.c = weatherAlertActivity;
    }

    public a_2(BuildYourOwnFragment buildYourOwnFragment) {
        this.b = 10;
        this.c = buildYourOwnFragment;
    }

    public a_2(DataAgreementFragment dataAgreementFragment) {
        this.b = 11;
        this.c = dataAgreementFragment;
    }

    public a_2(ResultActivity resultActivity) {
        this.b = 12;
        this.c = resultActivity;
    }

    public a_2(WebViewFragment webViewFragment) {
        this.b = 8;
        this.c = webViewFragment;
    }

    public a_2(ImageCropFragment imageCropFragment) {
        this.b = 9;
        this.c = imageCropFragment;
    }

    /**
     * A bare Runnable (tag 4) is not run here directly; it is passed to RendererHelper.b together
     * with the clicked View.
     */
    public a_2(Runnable runnable) {
        this.b = 4;
        this.c = runnable;
    }

    public a_2(NativeAd nativeAd) {
        this.b = 15;
        this.c = nativeAd;
    }

    public a_2(MRAIDView mraidView) {
        this.b = 16;
        this.c = mraidView;
    }

    public a_2(CloseableContainer closeableContainer) {
        this.b = 17;
        this.c = closeableContainer;
    }

    public a_2(ViewControllerVpaid viewControllerVpaid) {
        this.b = 18;
        this.c = viewControllerVpaid;
    }

    public a_2(InfoFragment infoFragment) {
        this.b = 14;
        this.c = infoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.b) {
            case 0:
                SmaatoSdkViewDelegate.b((SmaatoSdkViewDelegate) this.c, view);
                return;
            case 1:
                WatermarkImageButton.a((WatermarkImageButton) this.c, view);
                return;
            case 2:
                InterstitialAdActivity.b((InterstitialAdActivity) this.c, view);
                return;
            case 3:
                NativeAdRendererImpl.a((NativeAdRendererImpl) this.c, view);
                return;
            case 4:
                RendererHelper.b((Runnable) this.c, view);
                return;
            case 5:
                ClosableView.a((ClosableView) this.c, view);
                return;
            case 6:
                RadarActivity radarActivity = (RadarActivity) this.c;
                // Closes the activity directly. The clicked View is not used in this branch, nor
                // in tags 7, 8, 13 and 14.
                radarActivity.finish();
                return;
            case 7:
                WeatherAlertActivity weatherAlertActivity = (WeatherAlertActivity) this.c;
                weatherAlertActivity.finish();
                return;
            case 8:
                WebViewFragment webViewFragment = (WebViewFragment) this.c;
                // getFragmentManager() returns a manager only while the fragment is attached, so
                // the click must arrive before detachment. popBackStack removes the top back-stack
                // entry asynchronously.
                webViewFragment.getFragmentManager().popBackStack();
                return;
            case 9:
                ImageCropFragment.onRetryClick((ImageCropFragment) this.c, view);
                return;
            case 10:
                BuildYourOwnFragment.onHintToggleClick((BuildYourOwnFragment) this.c, view);
                return;
            case 11:
                DataAgreementFragment.onAnswerClick((DataAgreementFragment) this.c, view);
                return;
            case 12:
                ResultActivity.onPanelToggleClick((ResultActivity) this.c, view);
                return;
            case 13:
                Dialog dialog = (Dialog) this.c;
                dialog.dismiss();
                return;
            case 14:
                InfoFragment infoFragment = (InfoFragment) this.c;
                // Finishes the host activity rather than removing the fragment. getActivity() must
                // be non-null, so the fragment has to be attached when the click arrives.
                infoFragment.getActivity().finish();
                return;
            case 15:
                ((NativeAd) this.c).onNativeClick(view);
                return;
            case 16:
                MRAIDView.b((MRAIDView) this.c, view);
                return;
            case 17:
                CloseableContainer.a((CloseableContainer) this.c, view);
                return;
            // Only the ViewControllerVpaid constructor sets tag 18 for this branch. Any other
            // unmatched tag would also reach it and fail the cast.
            default:
                ViewControllerVpaid.a((ViewControllerVpaid) this.c, view);
                return;
        }
    }
}
