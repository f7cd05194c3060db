/*
 * Holds a reflective reference to a two-receiver dataStore property on Context, whose getter
 * signature takes a Context and returns a DataStore.
 */
package app.sessions

import kotlin.jvm.internal.PropertyReference2Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KProperty

class DataStoreProperties {
    companion object {
        /* Reference to the dataStore extension property on Context */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            Reflection.property2(
                PropertyReference2Impl(
                    DataStoreProperties::class.java,
                    "dataStore",
                    "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;",
                    0
                )
            )
        )
    }
}
