/*
 * Wraps a deferred action as a Runnable so it can be posted or scheduled. Each constructor stores
 * its target with a tag, and run switches on the tag, casts the target back and calls its action.
 * Some branches call static helpers on the target's class. Others make direct instance calls, such
 * as loading an ad, opening a privacy URL, checking visibility parameters or handling a close
 * click. The target is held by reference, so run acts on the target's state at execution time, not
 * at creation.
 */
package com.smaato.sdk.core.mvvm.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker;
import com.smaato.sdk.core.util.appbackground.AppBackgroundAwareScheduler;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;
import com.midavia.weatherapps.ui.result.ResultActivity;

import media.imagecrop.ImageCropFragment;
import addlocation.AddLocationFragment;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;

public final class g_2 implements Runnable {
    /**
     * Tag in the range 0–15 chosen by the constructor. The numbering does not follow constructor
     * order; for example, the WebView constructor uses 1 and the ResultActivity constructor uses
     * 14.
     */
    public final int b;
    /**
     * Target whose runtime type the tag guarantees, so each branch's cast succeeds.
     */
    public final Object c;

    /**
     * The WebView is not acted on by a method of its own. In tag 1 it is passed as the argument to
     * the static OMWebViewViewabilityTracker.b.
     */
    public g_2(WebView webView) {
        this.b = 1;
        this.c = webView;
    }

    public g_2(ViewVisibilityObserver viewVisibilityObserver) {
        this.b = 0;
        this.c = viewVisibilityObserver;
    }

    public g_2(OMWebViewViewabilityTracker omWebViewViewabilityTracker) {
        this.b = 2;
        this.c = omWebViewViewabilityTracker;
    }

    public g_2(AppBackgroundAwareScheduler appBackgroundAwareScheduler) {
        this.b = 3;
        this.c = appBackgroundAwareScheduler;
    }

    public g_2(InterstitialCsmAdLoader interstitialCsmAdLoader) {
        this.b = 4;
        this.c = interstitialCsmAdLoader;
    }

    public g_2(NativeAdViewModel nativeAdViewModel) {
        this.b = 5;
        this.c = nativeAdViewModel;
    }

    public g_2(RewardedCsmAdLoader rewardedCsmAdLoader) {
        this.b = 6;
        this.c = rewardedCsmAdLoader;
    }

    public g_2(RewardedAdDelegate rewardedAdDelegate) {
        this.b = 7;
        this.c = rewardedAdDelegate;
    }

    public g_2(MraidInteractor mraidInteractor) {
        this.b = 8;
        this.c = mraidInteractor;
    }

    public g_2(VastVideoPlayer vastVideoPlayer) {
        this.b = 9;
        this.c = vastVideoPlayer;
    }

    public g_2(VastElementPresenterImpl vastElementPresenterImpl) {
        this.b = 10;
        this.c = vastElementPresenterImpl;
    }

    public g_2(VastElementView vastElementView) {
        this.b = 11;
        this.c = vastElementView;
    }

    public g_2(ResultActivity resultActivity) {
        this.b = 14;
        this.c = resultActivity;
    }

    public g_2(ImageCropFragment imageCropFragment) {
        this.b = 12;
        this.c = imageCropFragment;
    }

    public g_2(AddLocationFragment addLocationFragment) {
        this.b = 13;
        this.c = addLocationFragment;
    }

    public g_2(VastInterstitialActivity vastInterstitialActivity) {
        this.b = 15;
        this.c = vastInterstitialActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0:
                ViewVisibilityObserver.c((ViewVisibilityObserver) this.c);
                return;
            case 1:
                OMWebViewViewabilityTracker.b((WebView) this.c);
                return;
            case 2:
                OMWebViewViewabilityTracker.a((OMWebViewViewabilityTracker) this.c);
                return;
            case 3:
                AppBackgroundAwareScheduler.a((AppBackgroundAwareScheduler) this.c);
                return;
            // Tags 4 and 6 both start an ad load, on an interstitial loader and a rewarded loader
            // respectively. Running the same instance twice calls loadAd twice.
            case 4:
                ((InterstitialCsmAdLoader) this.c).loadAd();
                return;
            case 5:
                ((NativeAdViewModel) this.c).launchPrivacyUrl();
                return;
            case 6:
                ((RewardedCsmAdLoader) this.c).loadAd();
                return;
            case 7:
                RewardedAdDelegate.o((RewardedAdDelegate) this.c);
                return;
            case 8:
                ((MraidInteractor) this.c).handleVisibilityParamsCheck();
                return;
            case 9:
                ((VastVideoPlayer) this.c).onCloseClicked();
                return;
            case 10:
                VastElementPresenterImpl.b((VastElementPresenterImpl) this.c);
                return;
            case 11:
                VastElementView.b((VastElementView) this.c);
                return;
            case 12:
                ImageCropFragment.showResult((ImageCropFragment) this.c);
                return;
            case 13:
                // getActivity() must be non-null, so this works only while the fragment is
                // attached; the input method service returns the InputMethodManager the
                // cast expects.
                Fragment fragment = (AddLocationFragment) this.c;
                // Toggle the soft keyboard.
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return;
            case 14:
                ResultActivity.onImageSaved((ResultActivity) this.c);
                return;
            // Tag 15 and any unmatched tag reach VastInterstitialActivity.a. An unmatched tag
            // paired with any other target type would fail the cast.
            default:
                VastInterstitialActivity.a((VastInterstitialActivity) this.c);
                return;
        }
    }
}
