/*
 * Hands out two SharedPreferences: the app's default preferences and a private named file. Each is
 * opened lazily on first request and then reused. Both getters are open, so subclasses can
 * substitute other preferences.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

open class PreferenceStore(private val context: Context) {
    private val applicationPrefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.criteo.publisher.sdkSharedPreferences", Context.MODE_PRIVATE)
    }

    open fun getApplicationPreferences(): SharedPreferences {
        return applicationPrefs
    }

    open fun getInternalPreferences(): SharedPreferences {
        return sharedPreferences
    }
}
