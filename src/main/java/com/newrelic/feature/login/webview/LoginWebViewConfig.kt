/*
 * Carries the login web view settings (the user and account ids to revert to, an optional email
 * and an auto-login flag) and makes them Parcelable by hand so they can travel in a Bundle or
 * navigation arguments.
 */
package com.newrelic.feature.login.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LoginWebViewConfig(
    val revertUserId: Long = -1,
    val revertAccountId: Long = -1,
    val email: String? = null,
    val toAutoLogin: Boolean = false,
) : Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in declaration order, and createFromParcel below must read them back in
     * exactly this order. The Boolean is stored as an Int, 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(revertUserId)
        dest.writeLong(revertAccountId)
        dest.writeString(email)
        dest.writeInt(if (toAutoLogin) 1 else 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LoginWebViewConfig> = object : Parcelable.Creator<LoginWebViewConfig> {
            // Any nonzero Int read back becomes true, so 1 restores toAutoLogin = true.
            override fun createFromParcel(source: Parcel) = LoginWebViewConfig(
                source.readLong(),
                source.readLong(),
                source.readString(),
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<LoginWebViewConfig?> = arrayOfNulls(size)
        }
    }
}
