/*
 * Carries the email login screen's arguments across a Parcel: add-user mode and two optional
 * account ids. writeToParcel writes the flag as an int (1 or 0), then accountId, then
 * testAccountId. Reading is handled by the shared ConfigParcelCreator, which must read the same
 * three values in that same order.
 */
package com.newrelic.feature.login.email

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.login.navigation.ConfigParcelCreator

@Keep
data class LoginEmailFragmentConfig(
    val isAddUser: Boolean,
    val accountId: String? = null,
    val testAccountId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isAddUser) 1 else 0)
        dest.writeString(accountId)
        dest.writeString(testAccountId)
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<LoginEmailFragmentConfig> = ConfigParcelCreator(0) as Parcelable.Creator<LoginEmailFragmentConfig>
    }
}
