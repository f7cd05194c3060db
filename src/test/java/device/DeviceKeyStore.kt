// The phone's key store, a part of the device (Robolectric has none): the java.security provider
// "AndroidKeyStore" with its KeyStore (secret keys by alias, kept in memory for the process, as the
// device keeps them in its hardware) and its AES KeyGenerator (the alias comes from the
// KeyGenParameterSpec the app gives). Ciphers then run on the JVM's own providers.
package device

import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * JCA finds the two services by the class names put in init and builds them by reflection, so
 * Store and AesGenerator stay nested, non-inner classes with no-argument constructors.
 */
class DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "the phone's key store") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    companion object {
        /**
         * Held in the companion, so every Store and generator shares one map; keys last for the
         * JVM process and are not cleared between tests.
         */
        private val keys = ConcurrentHashMap<String, SecretKey>()

        fun install() {
            // Adding only when no provider has this name keeps repeated boots from each test class
            // from stacking duplicates.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(DeviceKeyStore())
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; an alias never stored gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Only secret keys can be kept: any other key makes this cast throw ClassCastException.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not imported")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificates are not kept")
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * The list copy means the enumeration is not affected by keys added or removed afterwards.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Loading and storing do nothing, so the usual KeyStore.load(null) before first use
         * succeeds and nothing is written anywhere.
         */
        override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
    }

    /** Generates the key into the store under the spec's alias (android.security.keystore.KeyGenParameterSpec). */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * 256 bits unless the spec asks for a positive size.
         */
        private var bits = 256
        private var random = SecureRandom()

        /**
         * Only the spec form below can start the generator; a bare size or random source throws.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Both getters are called by name through reflection, so any spec class with
            // getKeystoreAlias and getKeySize works; one without them throws
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { bits = it }
            random?.let { this.random = it }
        }

        override fun engineGenerateKey(): SecretKey {
            // generateKey before a spec init throws instead of storing under a null alias.
            val name = alias ?: throw IllegalStateException("not initialised")
            // bits / 8 random bytes (256 gives 32) become the key, which replaces any earlier key
            // under the same alias.
            return SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES").also { keys[name] = it }
        }
    }
}
