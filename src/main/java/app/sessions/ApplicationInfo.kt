/*
 * Identifies the running app and its session SDK settings, and nests the Android-specific details;
 * the default device model and OS version are read from Build when an instance is created.
 */
package app.sessions

import android.os.Build

import com.google.firebase.sessions.LogEnvironment

public data class ApplicationInfo(
    public val appId: String,
    public val deviceModel: String = Build.MODEL,
    public val sessionSdkVersion: String = "2.0.6",
    public val osVersion: String = Build.VERSION.RELEASE,
    public val logEnvironment: LogEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD,
    public val androidAppInfo: AndroidApplicationInfo,
) {
    override fun toString(): String {
        return "ApplicationInfo(appId=$appId, deviceModel=$deviceModel, sessionSdkVersion=$sessionSdkVersion, osVersion=$osVersion, logEnvironment=$logEnvironment, androidAppInfo=$androidAppInfo)"
    }
}
