// Stand-in for androidx.glance.state.GlanceStateDefinition and PreferencesGlanceStateDefinition: each
// widget's state lives in a Preferences DataStore file (files/datastore/<key>.preferences_pb, one
// DataStore per file, on the served okio storage, whose rename is atomic).
package androidx.glance.state

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.okio.OkioStorage
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.FileSystem
import okio.Path.Companion.toPath
import java.io.File

interface GlanceStateDefinition<T> {
    suspend fun getDataStore(context: Context, fileKey: String): DataStore<T>
    fun getLocation(context: Context, fileKey: String): File
}

object PreferencesGlanceStateDefinition : GlanceStateDefinition<Preferences> {
    /**
     * Each file path gets one cached DataStore here, while Glance's own definition builds a new
     * one on each call and leaves the caching to its GlanceState.
     */
    private val stores = HashMap<String, DataStore<Preferences>>()

    override suspend fun getDataStore(context: Context, fileKey: String): DataStore<Preferences> {
        val file = getLocation(context, fileKey)
        synchronized(stores) {
            return stores.getOrPut(file.absolutePath) {
                PreferenceDataStoreFactory.create(OkioStorage(FileSystem.SYSTEM, PreferencesSerializer) { file.absolutePath.toPath() })
            }
        }
    }

    override fun getLocation(context: Context, fileKey: String): File =
        File(context.applicationContext.filesDir, "datastore/$fileKey.preferences_pb")
}
