/*
 * Defines an account model that Android can flatten into a Parcel and rebuild from it, with
 * hand-written parceling for the account and each nested type. Each writeToParcel emits fields in
 * a fixed order, and the matching CREATOR.createFromParcel reads them back in that same order.
 * Nested types write themselves into the same parcel and are read back through their own CREATOR.
 * Any field added, removed or reordered on one side must change identically on the other side, or
 * every later read shifts and returns wrong values or fails.
 */
package com.pribeto.basemodels.account

import android.os.Parcel
import android.os.Parcelable
import com.pribeto.basemodels.login.Environment

/**
 * The parcel layout follows the constructor's parameter order, and the creator passes every
 * argument explicitly, so the defaults only matter for callers building an Account in code.
 */
data class Account(
    val id: Long,
    val userId: Long?,
    val isImpersonated: Boolean = false,
    val name: String?,
    val products: List<Product?>? = null,
    val region: Region,
    val settings: Settings? = null,
    val subscriptions: List<Subscription>? = null,
    val environment: Environment,
    var capabilities: List<Capability>? = null,
    val featureFlags: Map<String, Boolean>? = null,
    val supportsTeams: Boolean,
) : Parcelable {
    /**
     * Holds the CREATOR that Android uses to turn a parcel back into an Account.
     */
    companion object {
        /**
         * Exposes CREATOR as a static Java field, which is how the Parcelable machinery finds it
         * at runtime.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
            // Reads fields strictly in the order writeToParcel writes them, so a 0 presence flag
            // for userId means no long follows, while a 1 means the next eight bytes are the id.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Account(
                    id = readLong(),
                    userId = if (readInt() == 0) null else readLong(),
                    isImpersonated = readInt() != 0,
                    name = readString(),
                    products = if (readInt() == 0) null else {
                        // The size comes after the presence flag and sets both the initial
                        // capacity and how many elements are read.
                        val size = readInt()
                        ArrayList<Product?>(size).also { list ->
                            repeat(size) {
                                // Each product has its own presence flag, so null entries come
                                // back as null at the same index and the list length always equals
                                // size.
                                list.add(if (readInt() == 0) null else Product.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    region = Region.CREATOR.createFromParcel(parcel),
                    settings = if (readInt() == 0) null else {
                        // Settings reads its own nested Alerts flag and value from the same parcel
                        // before control returns here.
                        Settings.CREATOR.createFromParcel(parcel)
                    },
                    subscriptions = if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<Subscription>(size).also { list ->
                            repeat(size) {
                                // Subscriptions carry no per-element flag, matching the writer,
                                // which never writes a null element.
                                list.add(Subscription.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    environment = Environment.valueOf(readString()!!),
                    capabilities = if (readInt() == 0) null else {
                        val size = readInt()
                        ArrayList<Capability>(size).also { list ->
                            repeat(size) {
                                // Capabilities are rebuilt through the parcelize-generated creator
                                // but written with capability.writeToParcel, so both must keep the
                                // same layout.
                                list.add(kotlinx.parcelize.parcelableCreator<Capability>().createFromParcel(parcel))
                            }
                        }
                    },
                    featureFlags = if (readInt() == 0) null else {
                        val size = readInt()
                        // A LinkedHashMap keeps the entries in the order they were written.
                        LinkedHashMap<String, Boolean>(size).also { map ->
                            repeat(size) {
                                // The key is asserted non-null because the writer only writes keys
                                // taken from a Map<String, Boolean>, and the boolean is rebuilt
                                // from 1 or 0.
                                map[readString()!!] = readInt() != 0
                            }
                        }
                    },
                    supportsTeams = readInt() != 0,
                )
            }

            // Creates an empty array of the requested size for the framework to fill.
            override fun newArray(size: Int) = arrayOfNulls<Account>(size)
        }
    }

    /**
     * Returns 0, meaning the flattened form contains no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    // Nullable values and list elements are preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The id comes first, matching the reader's first readLong.
        writeLong(id)
        // For example, userId 42 writes the ints 1 then the long 42, while a null userId writes a
        // single 0 and nothing else.
        userId.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(it)
            }
        }
        // Booleans go into the parcel as an int 1 or 0, because the reader treats any nonzero
        // value as true.
        writeInt(if (isImpersonated) 1 else 0)
        // writeString records null itself, so name needs no separate presence flag and readString
        // returns null for it.
        writeString(name)
        products.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size must be written before the elements, because the reader needs it to
                // know how many to read.
                writeInt(it.size)
                for (product in it) {
                    if (product == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // The product writes its fields directly into this parcel, with no length
                        // prefix.
                        product.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // Region is non-null, so it is written with no presence flag, and the reader always calls
        // Region.CREATOR.
        region.writeToParcel(parcel, flags)
        settings.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Settings writes its own Alerts presence flag and value after the 1 written here.
                it.writeToParcel(parcel, flags)
            }
        }
        subscriptions.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                for (subscription in it) {
                    // No presence flag precedes each subscription, because the list type does not
                    // allow null elements.
                    subscription.writeToParcel(parcel, flags)
                }
            }
        }
        // The environment goes in by its constant name, and Environment.valueOf on read throws if
        // that name no longer matches a constant.
        writeString(environment.name)
        capabilities.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                for (capability in it) {
                    // The reader must consume exactly what this call writes, since nothing marks
                    // where one capability ends.
                    capability.writeToParcel(parcel, flags)
                }
            }
        }
        featureFlags.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it.size)
                // Entries go out in the map's iteration order, each as its key string followed by
                // 1 or 0.
                it.forEach {
                    writeString(it.key)
                    writeInt(if (it.value) 1 else 0)
                }
            }
        }
        // This is the last field, so it matches the reader's final readInt.
        writeInt(if (supportsTeams) 1 else 0)
    }

    /**
     * Wraps a single nullable product name, written and read as one string.
     */
    data class Product(
        val name: String? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Account.Product> =
                object : Parcelable.Creator<Account.Product> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        Account.Product(
                            name = readString(),
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Account.Product>(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * A null name round-trips as null, because writeString and readString handle it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(name)
        }
    }

    /**
     * Holds region details, where only the numeric id needs a presence flag.
     */
    data class Region(
        val code: String? = null,
        val id: Int? = null,
        val name: String? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Account.Region> =
                object : Parcelable.Creator<Account.Region> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        Account.Region(
                            code = readString(),
                            id = if (readInt() == 0) null else readInt(),
                            name = readString(),
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Account.Region>(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(code)
            // For example, id 7 writes 1 then 7, and a null id writes just 0, so the reader makes
            // one readInt for null and two otherwise.
            id.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(name)
        }
    }

    /**
     * Holds optional alert settings, written as a presence flag followed by the Alerts fields.
     */
    data class Settings(
        val alerts: Alerts? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Account.Settings> =
                object : Parcelable.Creator<Account.Settings> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        Account.Settings(
                            alerts = if (readInt() == 0) null else {
                                Alerts.CREATOR.createFromParcel(parcel)
                            },
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Account.Settings>(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * The flag here pairs with the readInt check in this type's creator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            alerts.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }

        /**
         * Carries a single nullable access tier string.
         */
        data class Alerts(
            val accessTier: String? = null,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Account.Settings.Alerts> =
                    object : Parcelable.Creator<Account.Settings.Alerts> {
                        override fun createFromParcel(parcel: Parcel) = with(parcel) {
                            Account.Settings.Alerts(
                                accessTier = readString(),
                            )
                        }

                        override fun newArray(size: Int) =
                            arrayOfNulls<Account.Settings.Alerts>(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeString(accessTier)
            }
        }
    }

    /**
     * Describes one subscription, with a list of entitlements that allows nulls, two product
     * strings and an optional integer time window.
     */
    data class Subscription(
        val entitlements: List<Entitlement?>? = null,
        val productLine: String? = null,
        val productName: String? = null,
        val visibleTimeWindow: Int? = null,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Account.Subscription> =
                object : Parcelable.Creator<Account.Subscription> {
                    override fun createFromParcel(parcel: Parcel) = with(parcel) {
                        Account.Subscription(
                            entitlements = if (readInt() == 0) null else {
                                val size = readInt()
                                ArrayList<Entitlement?>(size).also { list ->
                                    repeat(size) {
                                        // Each entitlement has its own presence flag, the same
                                        // pattern Account uses for its products.
                                        list.add(if (readInt() == 0) null else Entitlement.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            },
                            productLine = readString(),
                            productName = readString(),
                            visibleTimeWindow = if (readInt() == 0) null else readInt(),
                        )
                    }

                    override fun newArray(size: Int) = arrayOfNulls<Account.Subscription>(size)
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Writes entitlements first, then productLine and productName, then the flagged time
         * window, matching the read order in CREATOR.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            entitlements.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    for (entitlement in it) {
                        if (entitlement == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            entitlement.writeToParcel(parcel, flags)
                        }
                    }
                }
            }
            writeString(productLine)
            writeString(productName)
            // A null window writes only 0, and a value such as 30 writes 1 then 30.
            visibleTimeWindow.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
        }

        /**
         * Describes an entitlement: a list of attributes that allows nulls, followed by a nullable
         * name.
         */
        data class Entitlement(
            val attributes: List<Attribute?>? = null,
            val name: String? = null,
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Account.Subscription.Entitlement> =
                    object : Parcelable.Creator<Account.Subscription.Entitlement> {
                        override fun createFromParcel(parcel: Parcel) = with(parcel) {
                            Account.Subscription.Entitlement(
                                attributes = if (readInt() == 0) null else {
                                    val size = readInt()
                                    ArrayList<Attribute?>(size).also { list ->
                                        repeat(size) {
                                            list.add(if (readInt() == 0) null else Attribute.CREATOR.createFromParcel(parcel))
                                        }
                                    }
                                },
                                name = readString(),
                            )
                        }

                        override fun newArray(size: Int) = arrayOfNulls<Account.Subscription.Entitlement>(size)
                    }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                // Each attribute is flagged separately, so a list like [a, null] writes 1, 2, 1,
                // the fields of a, then 0.
                attributes.let {
                    if (it == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(it.size)
                        for (attribute in it) {
                            if (attribute == null) {
                                writeInt(0)
                            } else {
                                writeInt(1)
                                attribute.writeToParcel(parcel, flags)
                            }
                        }
                    }
                }
                writeString(name)
            }

            /**
             * A nullable key and value pair, written as two strings in that order.
             */
            data class Attribute(
                val key: String? = null,
                val value: String? = null,
            ) : Parcelable {
                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<Account.Subscription.Entitlement.Attribute> =
                        object : Parcelable.Creator<Account.Subscription.Entitlement.Attribute> {
                            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                                Account.Subscription.Entitlement.Attribute(
                                    key = readString(),
                                    value = readString(),
                                )
                            }

                            override fun newArray(size: Int) =
                                arrayOfNulls<Account.Subscription.Entitlement.Attribute>(size)
                        }
                }

                override fun describeContents(): Int = 0

                override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                    // The key comes before the value, because the creator reads key first.
                    writeString(key)
                    writeString(value)
                }
            }
        }
    }
}
