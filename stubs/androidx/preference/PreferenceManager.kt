// Stand-in for androidx.preference.PreferenceManager (preference, an AAR): the default shared
// preferences, under the same name as the real one.
package androidx.preference

import android.content.Context
import android.content.SharedPreferences

class PreferenceManager private constructor() {
    companion object {
        @JvmStatic fun getDefaultSharedPreferencesName(context: Context): String = context.packageName + "_preferences"
        @JvmStatic fun getDefaultSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE)
    }
}
