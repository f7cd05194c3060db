// Stand-in for androidx.webkit.WebViewFeature / WebSettingsCompat (webkit, an AAR): features
// answered from the platform (API 33+ has algorithmic darkening).
package androidx.webkit

import android.os.Build
import android.webkit.WebSettings

object WebViewFeature {
    const val ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING"
    const val FORCE_DARK = "FORCE_DARK"

    @JvmStatic fun isFeatureSupported(feature: String): Boolean = when (feature) {
        ALGORITHMIC_DARKENING -> Build.VERSION.SDK_INT >= 33
        FORCE_DARK -> Build.VERSION.SDK_INT >= 29
        else -> false
    }
}

object WebSettingsCompat {
    @JvmStatic fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
        if (Build.VERSION.SDK_INT >= 33) settings.isAlgorithmicDarkeningAllowed = allow
    }

    @JvmStatic fun isAlgorithmicDarkeningAllowed(settings: WebSettings): Boolean =
        Build.VERSION.SDK_INT >= 33 && settings.isAlgorithmicDarkeningAllowed
}
