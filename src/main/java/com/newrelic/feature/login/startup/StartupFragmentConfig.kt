/*
 * Carries the intent that started the app as a Parcelable config, which lets it travel through
 * fragment arguments.
 */
package com.newrelic.feature.login.startup

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StartupFragmentConfig(val intent: Intent?) : Parcelable {

    /**
     * Returns 0, so the parcel is flagged as holding no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Only the intent is written, and createFromParcel must read back that one value in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeParcelable(intent, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartupFragmentConfig> = object : Parcelable.Creator<StartupFragmentConfig> {
            // Reads with Intent's class loader and gives a config with a null intent if null was
            // written.
            override fun createFromParcel(parcel: Parcel): StartupFragmentConfig =
                StartupFragmentConfig(parcel.readParcelable(Intent::class.java.classLoader))

            override fun newArray(size: Int): Array<StartupFragmentConfig?> = arrayOfNulls(size)
        }
    }
}
