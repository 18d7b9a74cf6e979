/*
 * Dispatches clicks on the settings screen. One listener class is created per control, with an
 * action number fixed at construction, and each number maps to one task on the owning
 * SettingsFragment. The tasks are restoring purchases behind a progress dialog, toggling unit and
 * update settings, opening external pages, composing a support e-mail and opening a group link.
 * Other tasks explain subscription management or swap in other-apps, help, privacy or charity
 * fragments with slide animations. Any number outside 0 to 13 only pops the back stack, and web
 * page addresses go through pageUrl.
 */
package com.midavia.weatherapps;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.MessageDialog;

import com.revenuecat.purchases.Purchases;
import com.safedk.android.utils.Logger;
import com.midavia.weatherapps.ui.selectbibleversion.SelectBibleVersionDialog;
import com.midavia.weatherapps.utils.WeatherUtils;

import logging.ErrorLogger;
import app.storage.AppPrefs;
import app.wallpaper.WallpaperDb;

import java.util.Locale;
import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * This number selects the switch case in onClick. For example, new SettingsClickListener(f, 8)
     * opens the other-apps list on every click.
     */
    public final int action;
    public final SettingsFragment settingsFragment;

    @Override
    public final void onClick(View view) {
        // Every case ends with its own return, so no case falls through into the next.
        switch (action) {
            case 0: {
                // restore purchases behind a progress dialog
                SettingsFragment fragment = this.settingsFragment;
                // The dialog is indeterminate and not cancelable. It is stored on the fragment
                // before the restore starts, so RestorePurchasesCallback finds it there and can
                // hide it on success.
                fragment.progressDialog = ProgressDialog.show(fragment.getActivity(), null, null, true, false);
                fragment.progressDialog.setContentView(2131558670);
                if (fragment.progressDialog.getWindow() != null) {
                    fragment.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                fragment.progressDialog.setContentView(2131558670);
                fragment.progressDialog.setCanceledOnTouchOutside(false);
                // The outcome arrives in RestorePurchasesCallback; this click does nothing
                // further.
                Purchases.getSharedInstance().restorePurchases(new RestorePurchasesCallback(fragment));
                return;
            }
            case 1:
                // Cases 1 to 4 hand the clicked view to a static handler on SettingsFragment.
                SettingsFragment.onUnitsToggleClicked(this.settingsFragment, view);
                return;
            case 2:
                SettingsFragment.onMetricToggleClicked(this.settingsFragment, view);
                return;
            case 3:
                SettingsFragment.onNoUpdatesToggleClicked(this.settingsFragment, view);
                return;
            case 4:
                SettingsFragment.onUpdatesToggleClicked(this.settingsFragment, view);
                return;
            case 5: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                // Opens a fixed attribution page in an external viewer.
                startActivitySafely(fragment, new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://weatherkit.apple.com/legal-attribution.html")));
                return;
            }
            case 6: {
                // compose a support e-mail
                SettingsFragment fragment = this.settingsFragment;
                // The log upload is requested before the mail intent is built, so it is requested
                // even when no mail app opens.
                WeatherUtils.scheduleLogUpload(fragment.getActivity());
                // The label sits just before the version inside the parentheses of the subject,
                // and it is empty outside dev mode.
                String devLabel = WallpaperDb.isDevMode(fragment.requireContext()) ? "DEV" : "";
                // Locale.US keeps the formatting independent of the device locale. The subject
                // combines the app name string, the device description, the dev label and the
                // version.
                String mailto = String.format(Locale.US, "mailto:%s?subject=%s Help! - %s (%s%s)",
                        "support@studio.example", fragment.getActivity().getString(2131886205),
                        WeatherUtils.getDeviceDescription(fragment.getActivity()), devLabel, "5.8.4");
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(mailto));
                try {
                    startActivitySafely(fragment, intent);
                    // The broadcast is sent only if startActivity returns normally. When no app
                    // handles mailto, ActivityNotFoundException skips it, and the click has no
                    // other effect.
                    LocalBroadcastManager.getInstance(fragment.requireActivity())
                            .sendBroadcast(new Intent("app_not_exited"));
                } catch (ActivityNotFoundException e) {
                    // no mail app available
                }
                return;
            }
            case 7: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                DialogFragment dialog = SelectBibleVersionDialog.newInstance(null);
                dialog.setCancelable(false);
                // DialogFragment.show commits without a back stack entry, so the pop that follows
                // cannot remove this dialog; it acts on whatever entry is already on top.
                dialog.show(fragment.getParentFragmentManager(), "bible");
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 8: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                OtherAppsFragment otherAppsFragment = new OtherAppsFragment();
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                // The four animations are enter, exit, pop-enter and pop-exit, so going back
                // slides the opposite way.
                transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
                transaction.replace(2131362362, otherAppsFragment);
                // Adding the swap to the back stack lets the back button restore the previous
                // screen in the same container.
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 9: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                Fragment webFragment = new WebScrapeFragment();
                // The web fragment gets its page title and address as arguments under the keys
                // "title" and "url".
                Bundle bundle = new Bundle();
                bundle.putString("title", fragment.getActivity().getString(2131886506));
                // With no "web_server" stored, the address is the given default server followed by
                // the help page path.
                bundle.putString("url", pageUrl(fragment.requireContext(), "https://studio.example", "/android_help_v2.html"));
                webFragment.setArguments(bundle);
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
                transaction.replace(2131362362, webFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 10: {
                // explain subscription management before opening Google Play
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                MessageDialog dialog = new MessageDialog(fragment.getActivity(), 3);
                dialog.setTitleText("Manage Subscription");
                dialog.setContentText("Only renewable subscriptions appear in Google Play. Lifetime Subscription\u2019s do not need to be renewed and therefore do not show up.");
                dialog.setCancelText("Go Back");
                dialog.setConfirmText("Continue");
                dialog.showCancelButton(true);
                // "Go Back" only closes the dialog. "Continue" goes to a
                // ManageSubscriptionListener for this fragment, which closes the dialog and then
                // looks up the active subscription.
                dialog.setCancelListener(MessageDialog::cancel);
                dialog.setConfirmListener(new ManageSubscriptionListener(fragment));
                dialog.show();
                return;
            }
            case 11: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                try {
                    // The group link is built from a string resource and wrapped in a chooser. Any
                    // exception during the launch is logged, and the click then does nothing.
                    String groupUri = String.format("fb://group/%s", fragment.getString(2131886476));
                    startActivitySafely(fragment,
                            Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(groupUri)),
                            fragment.getString(2131886538)));
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
                return;
            }
            case 12: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                Fragment webFragment = new WebScrapeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("title", fragment.getActivity().getString(2131886723));
                bundle.putString("url", pageUrl(fragment.requireContext(), "https://app-home.example", "/privacy.html"));
                webFragment.setArguments(bundle);
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
                transaction.replace(2131362362, webFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            case 13: {
                SettingsFragment fragment = this.settingsFragment;
                Objects.requireNonNull(fragment);
                // Same argument keys as the other web pages, shown in WebViewFragment.
                Fragment charityFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", pageUrl(fragment.requireContext(), "http://app-home.example", "/charity.html"));
                bundle.putString("title", fragment.getActivity().getString(2131886479));
                charityFragment.setArguments(bundle);
                FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_left, R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_right);
                transaction.replace(2131362362, charityFragment);
                transaction.addToBackStack(null);
                transaction.commit();
                return;
            }
            default: {
                SettingsFragment fragment = this.settingsFragment;
                // Any action number without its own case pops the parent manager's back stack.
                fragment.getParentFragmentManager().popBackStack();
                return;
            }
        }
    }

    /**
     * The switch has only a default branch, so every action number stores the same fragment. No
     * range check is made, and unknown numbers reach the default case in onClick.
     */
    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
      this.action = i;
      switch (i) {
        default:
          this.settingsFragment = settingsFragment;
          return;
      }
    }

    // the "web_server" setting, when set, takes the place of the server the page was written with
    static String pageUrl(Context context, String server, String page) {
        // The address is plain concatenation: the page path, which starts with a slash, follows
        // the server directly with nothing inserted.
        return AppPrefs.getPrefs(context).getString("web_server", server) + page;
    }

    // logs the call, then starts the activity unless the intent is null
    public static void startActivitySafely(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
