package prefs.source

import com.pribeto.basemodels.login.LoginToken
import kotlinx.coroutines.flow.Flow
import preferences.PreferenceStore

/**
 * The stored user preferences as the NRP screens read them: the raw store, the current user's id
 * and login token.
 */
interface DataSource {
    /**
     * The underlying key/value store.
     */
    fun getRawDataStore(): PreferenceStore

    fun getUserIdFlow(): Flow<Long>

    suspend fun getLoginToken(): LoginToken

    suspend fun setLoginToken(loginToken: LoginToken)
}
