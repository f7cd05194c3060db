package app.sessions

import android.os.Build

/**
 * Information about the app currently in use.
 *
 * @property packageName The package id of app.
 * @property versionName The versionName of app.
 * @property appBuildVersion The android build version for app.
 * @property deviceManufacturer The manufacturer of this device.
 * @property currentProcessDetails The details of the currently launched process.
 * @property appProcessDetails List of process details.
 */
public data class AndroidApplicationInfo(
    public val packageName: String,
    public val versionName: String,
    public val appBuildVersion: String,
    public val deviceManufacturer: String = Build.MANUFACTURER,
    public val currentProcessDetails: ProcessDetails,
    public val appProcessDetails: ArrayList<ProcessDetails>,
) {
    /**
     * Same text format as the generated data class output, but a property added later appears only
     * if added here too.
     */
    override fun toString(): String {
        // Each joined piece keeps its comma and space, so fields read "a=1, b=2".
        return "AndroidApplicationInfo(packageName=$packageName, versionName=$versionName," +
            " appBuildVersion=$appBuildVersion, deviceManufacturer=$deviceManufacturer," +
            " currentProcessDetails=$currentProcessDetails," +
            " appProcessDetails=$appProcessDetails)"
    }
}
