// Stand-in for androidx.credentials (credentials, an AAR): the request types the code builds and a
// CredentialManager with no credential provider on this device, so prepare/get fail as on a
// device without one (GetCredentialProviderConfigurationException).
package androidx.credentials

import android.content.Context
import android.os.Bundle
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException

abstract class CredentialOption internal constructor(val type: String, val requestData: Bundle)

/**
 * allowedProviders is dropped, and requestData holds only the request JSON. AndroidX keeps the
 * providers and also puts the client data hash in the bundle.
 */
class GetPublicKeyCredentialOption @JvmOverloads constructor(
    val requestJson: String,
    val clientDataHash: ByteArray? = null,
    allowedProviders: Set<android.content.ComponentName> = emptySet(),
) : CredentialOption("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", Bundle().apply { putString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON", requestJson) })

class GetPasswordOption : CredentialOption("android.credentials.TYPE_PASSWORD_CREDENTIAL", Bundle())

/**
 * Accepts an empty credentialOptions list, where AndroidX rejects one.
 */
class GetCredentialRequest @JvmOverloads constructor(
    val credentialOptions: List<CredentialOption>,
    val origin: String? = null,
    val preferImmediatelyAvailableCredentials: Boolean = false,
)

abstract class Credential internal constructor(val type: String, val data: Bundle)

class GetCredentialResponse(val credential: Credential)

class PublicKeyCredential private constructor() {
    companion object {
        const val TYPE_PUBLIC_KEY_CREDENTIAL = "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL"
    }
}

class PrepareGetCredentialResponse internal constructor() {
    fun hasCredentialResults(type: String): Boolean = false
    fun hasAuthenticationResults(): Boolean = false
}

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse
    suspend fun prepareGetCredential(request: GetCredentialRequest): PrepareGetCredentialResponse

    companion object {
        @JvmStatic fun create(context: Context): CredentialManager = NoProviderCredentialManager
    }
}

private object NoProviderCredentialManager : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse =
        throw GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added")

    override suspend fun prepareGetCredential(request: GetCredentialRequest): PrepareGetCredentialResponse =
        throw GetCredentialProviderConfigurationException("prepareGetCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added")
}
