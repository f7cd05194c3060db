package com.newrelic.network.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object UserAgent {

    fun buildUserAgent(context: Context): String {
        val packageManager = context.packageManager
        // Name
        val appName = try {
            // versionName may be null, which puts the text "null" into the string.
            packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "nameNotFound"
        }
        // Code
        val versionCode = try {
            // longVersionCode exists from API 28. Older releases use versionName here, not the
            // integer code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toString()
            } else {
                packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            "versionCodeNotFound"
        }
        // Device and platform
        val deviceManufacturer = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        val platformSdkVersion = Build.VERSION.SDK_INT
        val androidVersion = Build.VERSION.RELEASE
        // Example: "Sample App for Android / 1.2(45); (maker; model; SDK 34; Android 14)".
        return "Sample App for Android / ${appName}($versionCode); ($deviceManufacturer; $deviceModel; SDK $platformSdkVersion; Android $androidVersion)"
    }
}
