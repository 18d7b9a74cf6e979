/*
 * Turns the purchase library's customer info into stored app state. restoreEntitlements asks the
 * shared Purchases instance for customer info and hands the answer to a RestoreCallback, which
 * then calls either logCustomerInfoDebug or applyEntitlements. applyEntitlements writes the prime
 * flag, the ads-removed flag and the set of unlocked theme ids into AppPrefs, and it may reset the
 * theme and backdate the weather refresh times. logCustomerInfoDebug only writes log events and
 * changes no stored state. Both methods put the caller's tag in front of every log event so that
 * separate runs can be told apart.
 */
package app.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.models.Transaction;
import com.midavia.weatherapps.utils.WeatherUtils;
import com.midavia.weatherapps.weatherapi.model.WeatherDataObject;

import app.location2.LocationStore;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntitlementHandler {

    /**
     * restoreEntitlements fetches the customer info from RevenueCat and hands it
     * to a RestoreCallback.
     *
     * @param context current context
     * @param tag unique identifier for logs per instance
     */
    public static void restoreEntitlements(Context context, String tag) {
        // The answer arrives asynchronously through the callback, so this method returns before
        // any entitlement is logged or applied.
        Purchases.getSharedInstance().getCustomerInfo(new RestoreCallback(context, tag));
    }

    /**
     * Logs entitlements, purchased SKUs, non-subscription transactions and active subscriptions,
     * in that order, each one as its own "REVCAT" event.
     */
    public static void logCustomerInfoDebug(Context context, CustomerInfo customerInfo, String tag) {
        WeatherUtils.logEvent(context, "REVCAT", tag + " REVCAT BYPASS ACTIVE");
        Map<String, EntitlementInfo> all = customerInfo.getEntitlements().getAll();
        WeatherUtils.logEvent(context, "REVCAT", tag + " user Id:" + Purchases.getSharedInstance().getAppUserID());

        if(all.isEmpty()) {
            WeatherUtils.logEvent(context, "REVCAT", tag + " EMPTY ENTITLEMENTS");
        } else {
            Set<String> keys = all.keySet();
            for(String k : keys) {
                EntitlementInfo ent = all.get(k);
                WeatherUtils.logEvent(context, "REVCAT",tag + " ENT:" + k + "->" + ent.toString());
            }
        }
        Set<String> skus = customerInfo.getAllPurchasedSkus();
        for(String sku : skus) {
            WeatherUtils.logEvent(context, "REVCAT",tag + " SKU:" + sku);
        }
        List<Transaction> trans = customerInfo.getNonSubscriptionTransactions();
        for(Transaction transaction : trans) {
            WeatherUtils.logEvent(context, "REVCAT",String.format(tag + " NCP->productId:%s purchaseDate:%s revCatId",
                    transaction.getProductId(), transaction.getPurchaseDate().toString(), transaction.getRevenuecatId()));
        }
        Set<String> actives = customerInfo.getActiveSubscriptions();
        for(String active : actives) {
            WeatherUtils.logEvent(context, "REVCAT",tag + " ACTIVE SUB:" + active);
        }
    }
    /**
     * applyEntitlements when bypass is not active
     *
     * @param context current context
     * @param customerInfo RevenueCat's CustomerInfo
     * @param tag unique identifier for logs per instance
     */
    public static void applyEntitlements(Context context, CustomerInfo customerInfo, String tag){
        // An empty map is logged but does not stop the method, so unlocked_themes is still
        // written, as an empty set.
        Map<String, EntitlementInfo> all = customerInfo.getEntitlements().getAll();
        WeatherUtils.logEvent(context, "REVCAT", tag + " user Id:" + Purchases.getSharedInstance().getAppUserID());

        if(all.isEmpty()) {
            WeatherUtils.logEvent(context, "REVCAT", tag + " EMPTY ENTITLEMENTS");
        }
        String primeId = "prime";
        String removeAdsId = "remove_ads";
        boolean showExpiration = false;
        // When the "prime" key is absent, the stored prime flag keeps its old value rather than
        // being cleared; the same holds for remove_ads below.
        if(all.containsKey(primeId)) {
            EntitlementInfo primeEnt = all.get(primeId);
            boolean isPrime = primeEnt.isActive();
            AppPrefs.setPrime(context, isPrime);

            // A user without active prime who is on any theme containing "-shuffle" is switched to
            // "wild-original".
            if(!isPrime
                    && AppPrefs.getTheme(context).contains("-shuffle"))
            {
                AppPrefs.setTheme(context,"wild-original");

                // Backdates each stored location's last-refresh time by one hour (3,600,000 ms),
                // so a current time of 10:00:00 is stored as the millisecond count for 09:00:00.
                for(WeatherDataObject dataObject :
                        LocationStore.getInstance(context).getWeatherData()){
                    dataObject.setLastRefeshed(Long.toString(Calendar.getInstance()
                            .getTimeInMillis() - 3600000));
                }
            }
            Date primeUnsub = primeEnt.getUnsubscribeDetectedAt();
            Date primeBillingIssue = primeEnt.getBillingIssueDetectedAt();
            // Only a detected billing issue, and not an unsubscribe date, sets showExpiration;
            // either prime or remove_ads can set it.
            if(primeBillingIssue != null)
                showExpiration = true;
        }
        if(all.containsKey(removeAdsId)) {
            EntitlementInfo removeAdsEnt = all.get(removeAdsId);
            boolean removeAds = removeAdsEnt.isActive();
            AppPrefs.setFlag(context, "is_ads_removed", removeAds);
            Date removeAdsUnsub = removeAdsEnt.getUnsubscribeDetectedAt();
            Date removeAdsBillingIssue = removeAdsEnt.getBillingIssueDetectedAt();
            if(removeAdsBillingIssue != null)
                showExpiration = true;
        }
        // all rest should be themes
        Set<String> keys = all.keySet();
        // Collects active entitlements other than prime and remove_ads, comparing ids without
        // regard to case, so "Prime" is also excluded; every entitlement, active or not, is still
        // logged.
        HashSet<String> themeIds = new HashSet<>();
        for(String entId : keys) {
            EntitlementInfo ent = all.get(entId);
            String themeId = ent.getIdentifier();
            boolean isActive = ent.isActive();

            if (!themeId.equalsIgnoreCase(primeId) && !themeId.equalsIgnoreCase(removeAdsId)
                    && isActive)
            {
                themeIds.add(themeId);
            }
            WeatherUtils.logEvent(context, "REVCAT", tag + " ENT:" + ent);
        }
        // The new set replaces the stored one completely, so a theme whose entitlement lapsed
        // drops out; apply() writes to disk asynchronously.
        SharedPreferences.Editor editor = AppPrefs.getPrefs(context).edit();
        editor.putStringSet("unlocked_themes", themeIds);
        editor.apply();
        if(showExpiration){
            // The alert goes out only after the preference edits are applied, and at most once per
            // call even if both entitlements report billing issues.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("show_subscription_expiration_alert"));
        }
    }
}
