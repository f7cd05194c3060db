/*
 * Describes one account as a data class that Moshi converts to and from JSON and that Android can
 * pass between components as a Parcelable. Each writeToParcel appends its fields to the Parcel in
 * a fixed order, and the matching CREATOR reads them back in exactly that order, so both sides of
 * a class must change together. Account hands off to the nested Product, Region, Settings and
 * Subscription types, which parcel themselves in the middle of Account's own stream. Nullable
 * values carry an int marker before the payload, and lists also carry their size.
 */
package com.newrelic.core.account.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time; parameters with defaults, such as
 * isImpersonated or products, take those values when the JSON omits them.
 */
@JsonClass(generateAdapter = true)
public data class Account(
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
    public override fun describeContents(): Int = 0

    /**
     * Fields are written in declaration order, and createFromParcel must read them read for read:
     * one missed or extra int shifts every later value. For example, userId = 42 writes int 1 then
     * long 42, while a null userId writes only int 0.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // Nullable values are preceded by a marker: 0 for null, 1 for present
        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId)
        }
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any nonzero int
        // as true.
        dest.writeInt(if (isImpersonated) 1 else 0)
        dest.writeString(name)
        // This uses two levels of markers: one for the list itself and one per element, because
        // elements may be null. For example, [Product("a"), null] is written as 1, 2, 1, "a", 0.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products.size)
            for (product in products) {
                if (product == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    product.writeToParcel(dest, flags)
                }
            }
        }
        // Region is non-null, so it is written with no marker, and the reader calls Region's
        // CREATOR unconditionally.
        region.writeToParcel(dest, flags)
        if (settings == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            settings.writeToParcel(dest, flags)
        }
        if (subscriptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Subscription elements are non-null, so only the list gets a marker and size; each
            // payload follows directly, without a per-element marker.
            dest.writeInt(subscriptions.size)
            for (subscription in subscriptions) {
                subscription.writeToParcel(dest, flags)
            }
        }
        // Only the enum constant's name is stored, and the reader rebuilds the constant with
        // valueOf, which throws if the string names no constant.
        dest.writeString(environment.name)
        // capabilities is a var, so Kotlin cannot smart-cast the property after the null check;
        // the local copy allows that and gives one snapshot for both the size and the loop.
        val capabilities = this.capabilities
        if (capabilities == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(capabilities.size)
            for (capability in capabilities) {
                capability.writeToParcel(dest, flags)
            }
        }
        if (featureFlags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(featureFlags.size)
            // Each entry is a key string followed by its value as 0 or 1, in the map's own
            // iteration order.
            for ((key, value) in featureFlags) {
                dest.writeString(key)
                dest.writeInt(if (value) 1 else 0)
            }
        }
        // supportsTeams is the last value written, so it is also the last one createFromParcel
        // reads.
        dest.writeInt(if (supportsTeams) 1 else 0)
    }

    /**
     * Product holds one nullable name, written as a single string with no marker because Parcel
     * strings can carry null.
     */
    public data class Product(
        private val name: String?,
    ) : Parcelable {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Product> =
                object : Parcelable.Creator<Product> {
                    override fun createFromParcel(source: Parcel): Product = Product(
                        name = source.readString(),
                    )

                    public override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * All three fields default to null. Only id needs a marker, because writeInt cannot carry
     * null; Region(code = "us") writes "us", then 0, then a null string.
     */
    public data class Region(
        val code: String? = null,

        private val id: Int? = null,

        private val name: String? = null,
    ) : Parcelable {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
            dest.writeString(name)
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Region> =
                object : Parcelable.Creator<Region> {
                    // Argument expressions run in the order written, so code, then the id marker
                    // and id, then name are consumed in writeToParcel's order.
                    override fun createFromParcel(source: Parcel): Region = Region(
                        code = source.readString(),
                        id = if (source.readInt() == 0) null else source.readInt(),
                        name = source.readString(),
                    )

                    public override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)
                }
        }
    }

    public data class Settings(
        private val alerts: Alerts?,
    ) : Parcelable {
        public override fun describeContents(): Int = 0

        /**
         * A null alerts writes 0 and returns at once, so nothing follows; otherwise 1 is written,
         * followed by the Alerts payload.
         */
        public override fun writeToParcel(dest: Parcel, flags: Int) {
            if (alerts == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            alerts.writeToParcel(dest, flags)
        }

        public data class Alerts(
            private val accessTier: String?,
        ) : Parcelable {
            public override fun describeContents(): Int = 0

            public override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(accessTier)
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<Alerts> =
                    object : Parcelable.Creator<Alerts> {
                        override fun createFromParcel(source: Parcel): Alerts = Alerts(
                            accessTier = source.readString(),
                        )

                        public override fun newArray(size: Int): Array<Alerts?> = arrayOfNulls(size)
                    }
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Settings> =
                object : Parcelable.Creator<Settings> {
                    // The marker is read first, and Alerts' CREATOR is called only when that
                    // marker is nonzero, mirroring the early return in writeToParcel.
                    override fun createFromParcel(source: Parcel): Settings = Settings(
                        alerts = if (source.readInt() == 0) null else Alerts.CREATOR.createFromParcel(source),
                    )

                    public override fun newArray(size: Int): Array<Settings?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * entitlements is a list of nullable items, so it has a list marker plus per-item markers;
     * visibleTimeWindow is an Int? and gets its own marker.
     */
    public data class Subscription(
        private val entitlements: List<Entitlement?>?,

        val productLine: String?,

        val productName: String?,

        val visibleTimeWindow: Int?,
    ) : Parcelable {
        public override fun describeContents(): Int = 0

        public override fun writeToParcel(dest: Parcel, flags: Int) {
            if (entitlements == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(entitlements.size)
                for (entitlement in entitlements) {
                    if (entitlement == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        entitlement.writeToParcel(dest, flags)
                    }
                }
            }
            dest.writeString(productLine)
            dest.writeString(productName)
            if (visibleTimeWindow == null) {
                dest.writeInt(0)
                // The early return skips only the value; because visibleTimeWindow is the last
                // field, nothing after it is lost.
                return
            }
            dest.writeInt(1)
            dest.writeInt(visibleTimeWindow)
        }

        public data class Entitlement(
            private val attributes: List<Attribute?>?,

            private val name: String?,
        ) : Parcelable {
            public override fun describeContents(): Int = 0

            /**
             * This uses the same nullable-list layout as Account.products: a list marker, the
             * size, then a marker and Attribute payload per item, followed by name.
             */
            public override fun writeToParcel(dest: Parcel, flags: Int) {
                if (attributes == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(attributes.size)
                    for (attribute in attributes) {
                        if (attribute == null) {
                            dest.writeInt(0)
                        } else {
                            dest.writeInt(1)
                            attribute.writeToParcel(dest, flags)
                        }
                    }
                }
                dest.writeString(name)
            }

            public data class Attribute(
                private val key: String?,

                private val `value`: String?,
            ) : Parcelable {
                public override fun describeContents(): Int = 0

                /**
                 * key and then value are written as plain nullable strings; Attribute's CREATOR
                 * reads them back in that order.
                 */
                public override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(key)
                    dest.writeString(value)
                }

                public companion object {
                    @JvmField
                    public val CREATOR: Parcelable.Creator<Attribute> =
                        object : Parcelable.Creator<Attribute> {
                            override fun createFromParcel(source: Parcel): Attribute = Attribute(
                                key = source.readString(),
                                `value` = source.readString(),
                            )

                            public override fun newArray(size: Int): Array<Attribute?> =
                                arrayOfNulls(size)
                        }
                }
            }

            public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<Entitlement> =
                    object : Parcelable.Creator<Entitlement> {
                        // List(size) runs its lambda once per index, in order, so each attribute's
                        // marker and payload are consumed one after another from the parcel.
                        override fun createFromParcel(source: Parcel): Entitlement = Entitlement(
                            attributes = if (source.readInt() == 0) null else List(source.readInt()) {
                                if (source.readInt() == 0) null else Attribute.CREATOR.createFromParcel(source)
                            },
                            name = source.readString(),
                        )

                        public override fun newArray(size: Int): Array<Entitlement?> =
                            arrayOfNulls(size)
                    }
            }
        }

        public companion object {
            @JvmField
            public val CREATOR: Parcelable.Creator<Subscription> =
                object : Parcelable.Creator<Subscription> {
                    // Fields are read in written order, and visibleTimeWindow consumes a second
                    // int only when its marker is nonzero, matching the writer's early return.
                    override fun createFromParcel(source: Parcel): Subscription = Subscription(
                        entitlements = if (source.readInt() == 0) null else List(source.readInt()) {
                            if (source.readInt() == 0) null else Entitlement.CREATOR.createFromParcel(source)
                        },
                        productLine = source.readString(),
                        productName = source.readString(),
                        visibleTimeWindow = if (source.readInt() == 0) null else source.readInt(),
                    )

                    public override fun newArray(size: Int): Array<Subscription?> =
                        arrayOfNulls(size)
                }
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Account> =
            object : Parcelable.Creator<Account> {
                // The first six values are read into locals and the rest are read inline as named
                // arguments. Kotlin evaluates named arguments in the order they appear at the call
                // site, so this argument list must stay in write order even though it is named.
                override fun createFromParcel(source: Parcel): Account {
                    val id = source.readLong()
                    val userId = if (source.readInt() == 0) null else source.readLong()
                    val isImpersonated = source.readInt() != 0
                    val name = source.readString()
                    // An outer marker of 0 yields null; otherwise the next int is the size, and
                    // each element has its own marker, as in writeToParcel.
                    val products = if (source.readInt() == 0) null else List(source.readInt()) {
                        if (source.readInt() == 0) null else Product.CREATOR.createFromParcel(source)
                    }
                    // No marker precedes Region, matching its unconditional write.
                    val region = Region.CREATOR.createFromParcel(source)

                    // From here, settings, subscriptions, environment, capabilities, featureFlags
                    // and supportsTeams are read in this argument order.
                    return Account(
                        id = id,
                        userId = userId,
                        isImpersonated = isImpersonated,
                        name = name,
                        products = products,
                        region = region,
                        settings = if (source.readInt() == 0) null else Settings.CREATOR.createFromParcel(source),
                        subscriptions = if (source.readInt() == 0) null else List(source.readInt()) {
                            // There is no per-element marker here, because subscriptions never
                            // holds null items.
                            Subscription.CREATOR.createFromParcel(source)
                        },
                        environment = Environment.valueOf(source.readString()!!),
                        capabilities = if (source.readInt() == 0) null else List(source.readInt()) {
                            // Capability's generated writeToParcel writes its one nullable name as
                            // a string; its CREATOR is not visible from Kotlin, so it is read here.
                            Capability(source.readString())
                        },
                        featureFlags = if (source.readInt() == 0) {
                            null
                        } else {
                            // size is read once and used both as the map's initial capacity and as
                            // the loop count.
                            val size = source.readInt()
                            // LinkedHashMap keeps entries in the order they are read, which is the
                            // order writeToParcel iterated the source map.
                            val flags = LinkedHashMap<String, Boolean>(size)
                            repeat(size) {
                                // Keys come from a Map<String, Boolean>, so a null here would mean
                                // the read position no longer matches the writer.
                                flags[source.readString()!!] = source.readInt() != 0
                            }
                            flags
                        },
                        supportsTeams = source.readInt() != 0,
                    )
                }

                // Parcel calls this to allocate an Account array of the requested size, with every
                // slot starting as null.
                public override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
            }
    }
}
