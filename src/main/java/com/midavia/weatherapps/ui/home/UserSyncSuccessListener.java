/*
 * When the task it listens to succeeds, logs at error level, under the "syncUserDataWithBackend"
 * tag, the lists from getFreeApiFailArray, getFreeApiArray and getPremiumApiArray joined by " , ";
 * the success result itself is ignored.
 */
package com.midavia.weatherapps.ui.home;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.midavia.weatherapps.db.firebase.FIRBUser;

class UserSyncSuccessListener implements OnSuccessListener
{
    final FIRBUser user;
    
    UserSyncSuccessListener(final FIRBUser user) {
        this.user = user;
    }
    
    @Override
    public void onSuccess(final Object o) {
        Log.e("syncUserDataWithBackend", this.user.getFreeApiFailArray().toString() + " , " + this.user.getFreeApiArray().toString() + " , " + this.user.getPremiumApiArray().toString());
    }
}
