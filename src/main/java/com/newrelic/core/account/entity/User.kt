/*
 * User is a JSON model: Moshi generates its adapter, and the constructor defaults fill in any
 * omitted fields. It is also Parcelable. writeToParcel flattens every field into the Parcel in a
 * fixed order, and the nested Account, region and AuthenticationDomain values write their own
 * contents in place. CREATOR hands reading to UserCreator, which has to consume the values in
 * exactly the same order and with the same null markers. Otherwise every later field is read
 * misaligned.
 */
package com.newrelic.core.account.entity

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.core.favorites.FavoriteGuid
import com.squareup.moshi.JsonClass

/**
 * Because id, userType and otherDomains have no default and are non-null, the generated adapter
 * treats them as required. The other parameters fall back to their defaults when absent from the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class User(
        val accounts: List<Account>? = null,
        val authorizedAccounts: List<Account>? = null,
        val email: String? = null,
        val name: String = "N/A",
        val fallbackAccount: Account? = null,
        val gravatar: String? = null,
        val id: Long,
        val favorites: List<FavoriteGuid>? = null,
        val recentAccounts: List<Long>? = null,
        val isImpersonated: Boolean = false,
        val region: Account.Region? = null,
        val environment: Environment = Environment.PRODUCTION,
        val userType: UserType,
        val otherDomains: List<AuthenticationDomain>,
        val canImpersonate: Boolean = false
) : Parcelable {
    /**
     * The constant's name string is what goes into the parcel, so renaming a constant changes what
     * a reader must match.
     */
    enum class UserType {
        FULL,
        BASIC,
        CORE;

        companion object
    }

    /**
     * Returning zero declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a marker: 0 for null, 1 for a present value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Inside with(dest), this is the Parcel, so the User's own properties must be reached
        // through this@User.
        with(dest) {
            // Copying the property into a local val lets the null check smart-cast it.
            val accounts = this@User.accounts
            if (accounts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(accounts.size)
                // Each element gets its own presence marker. For example, accounts = [a, b] writes
                // 1, then 2, then 1 followed by a's fields, then 1 followed by b's fields.
                for (account: Account? in accounts) {
                    if (account == null) {
                        dest.writeInt(0)
                        continue
                    }
                    dest.writeInt(1)
                    account.writeToParcel(dest, flags)
                }
            }
            val authorizedAccounts = this@User.authorizedAccounts
            if (authorizedAccounts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(authorizedAccounts.size)
                for (account: Account? in authorizedAccounts) {
                    if (account == null) {
                        dest.writeInt(0)
                        continue
                    }
                    dest.writeInt(1)
                    account.writeToParcel(dest, flags)
                }
            }
            // writeString accepts null itself, so string fields need no separate marker.
            dest.writeString(this@User.email)
            dest.writeString(this@User.name)
            val fallbackAccount = this@User.fallbackAccount
            if (fallbackAccount == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                fallbackAccount.writeToParcel(dest, flags)
            }
            dest.writeString(this@User.gravatar)
            dest.writeLong(id)
            val favorites = this@User.favorites
            if (favorites == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(favorites.size)
                for (favorite in favorites) {
                    // Unlike accounts, favorites go through writeParcelable, which also records
                    // each element's class so the reader can locate its creator.
                    dest.writeParcelable(favorite, flags)
                }
            }
            val recentAccounts = this@User.recentAccounts
            if (recentAccounts == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(recentAccounts.size)
                for (recentAccount in recentAccounts) {
                    dest.writeLong(recentAccount)
                }
            }
            // Booleans are written as an int: 1 for true and 0 for false.
            dest.writeInt(if (this@User.isImpersonated) 1 else 0)
            val region = this@User.region
            if (region == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // A present region writes its own contents, so the reader must follow a 1 marker
                // with the region's matching read.
                region.writeToParcel(dest, flags)
            }
            dest.writeString(this@User.environment.name)
            dest.writeString(userType.name)
            // otherDomains is non-null, so only its size is written, followed by each domain
            // inline, with no presence marker.
            dest.writeInt(this@User.otherDomains.size)
            for (domain in this@User.otherDomains) {
                domain.writeToParcel(dest, flags)
            }
            dest.writeInt(if (this@User.canImpersonate) 1 else 0)
        }
    }

    /**
     * email is the only mutable property, so it can change after construction or unparcelling.
     */
    data class AuthenticationDomain(
            val domainId: String?,
            val domainName: String,
            val authenticationType: String,
            val loginUrl: String,
            val organizationId: String,
            val organizationName: String,
            val userId: Long,
            val isCurrent: Boolean = false,
            var email: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here defines the layout that CREATOR.createFromParcel reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(domainId)
                writeString(domainName)
                writeString(authenticationType)
                writeString(loginUrl)
                writeString(organizationId)
                writeString(organizationName)
                writeLong(userId)
                // isCurrent travels as 1 or 0 and is restored by testing for non-zero.
                writeInt(if (isCurrent) 1 else 0)
                writeString(email)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AuthenticationDomain> = object : Parcelable.Creator<AuthenticationDomain> {
                // Reads the fields in writeToParcel's order; the non-null strings were written non-null.
                override fun createFromParcel(source: Parcel): AuthenticationDomain = AuthenticationDomain(
                        domainId = source.readString(),
                        domainName = source.readString()!!,
                        authenticationType = source.readString()!!,
                        loginUrl = source.readString()!!,
                        organizationId = source.readString()!!,
                        organizationName = source.readString()!!,
                        userId = source.readLong(),
                        isCurrent = source.readInt() != 0,
                        email = source.readString()
                )

                // newArray supplies a null-filled array for the Parcelable framework to populate.
                override fun newArray(size: Int): Array<AuthenticationDomain?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }
}
