/*
 * Navigation action for the R.id.nav_to_web_view destination that carries a URL, a
 * LoginWebViewConfig and a staging flag. getArguments turns them into a Bundle for the destination
 * and always adds toClearCookies as false; equals compares the three fields, while hashCode and
 * toString also fold in that constant false.
 */
package app.login3;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import app.compose.helpers.ComposeHelpers;

import com.newrelic.feature.login.webview.LoginWebViewConfig;

import java.io.Serializable;

public final class NavToLoginWebView implements NavDirections {
    public final String url;
    public final LoginWebViewConfig revertConfig;
    public final boolean isStaging;

    public NavToLoginWebView(String url, LoginWebViewConfig revertConfig, boolean isStaging) {
        this.url = url;
        this.revertConfig = revertConfig;
        this.isStaging = isStaging;
    }

    @Override
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        __outBundle.putString("url", this.url);
        // The config's type is checked at runtime: Parcelable is tried first, then Serializable;
        // if it is neither, the Bundle gets no revertConfig key at all.
        if(Parcelable.class.isAssignableFrom(LoginWebViewConfig.class)) {
            __outBundle.putParcelable("revertConfig", (Parcelable) this.revertConfig);
        } else if(Serializable.class.isAssignableFrom(LoginWebViewConfig.class)) {
            __outBundle.putSerializable("revertConfig", (Serializable) (Object) this.revertConfig);
        }
        __outBundle.putBoolean("isStaging", this.isStaging);
        __outBundle.putBoolean("toClearCookies", false);
        return __outBundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof NavToLoginWebView) {
            NavToLoginWebView that = (NavToLoginWebView) object;
            // Both url and revertConfig must be non-null here and in hashCode, since their methods
            // are called directly.
            if (url.equals(that.url) && revertConfig.equals(that.revertConfig) && isStaging == that.isStaging) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = url.hashCode() * 31;
        int combined = ComposeHelpers.combineHash((revertConfig.hashCode() + result) * 31, 31, isStaging);
        // Boolean.hashCode(false) is 1237, a fixed term for toClearCookies, so it shifts every
        // hash equally and never tells instances apart.
        return Boolean.hashCode(false) + combined;
    }

    @Override
    public final String toString() {
        return "NavToLoginWebView(" +
                "url=" + url +
                ", revertConfig=" + revertConfig +
                ", isStaging=" + isStaging +
                ", toClearCookies=" + false + ")";
    }

    @Override
    public final int getActionId() {
        return R.id.nav_to_web_view;
    }
}
