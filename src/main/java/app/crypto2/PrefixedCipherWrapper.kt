/*
 * Encrypts with one primary Aead entry and decrypts by trying every entry whose five-byte prefix
 * matches the ciphertext, then every raw entry. Entries come from the shared primitiveSet, so it
 * must be assigned before either method runs. Decryption failures are only logged or skipped until
 * no candidate remains.
 */
package app.crypto2

import app.crypto.MultiTypeHolder
import java.security.GeneralSecurityException
import kotlin.jvm.internal.i
import primitives.Aead
import primitives.PrefixConstants
import primitives.PrimitiveEntry

class PrefixedCipherWrapper : Aead {
    /**
     * Being lateinit, any encrypt or decrypt call before this is assigned throws instead of
     * returning.
     */
    lateinit var primitiveSet: MultiTypeHolder
    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray): ByteArray {
        // Only the secondary entry encrypts; its prefix and its ciphertext go to i.j in that
        // order.
        return i.j(
            arrayOf(
                (primitiveSet.secondary as PrimitiveEntry).prefix(),
                ((primitiveSet.secondary as PrimitiveEntry).primitive as Aead).encrypt(plaintext, associatedData)
            )
        )
    }

    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray): ByteArray {
        // Input of five bytes or fewer skips the prefixed lookup and goes straight to the raw
        // entries.
        if (ciphertext.size > 5) {
            val dataPrefix: ByteArray = ciphertext.copyOfRange(0, 5)
            // For a 20-byte input, bytes 0 to 4 form the lookup key and bytes 5 to 19 go to the
            // primitive.
            val ctPrimitiveData =
                ciphertext.copyOfRange(5, ciphertext.size)
            // The first entry that decrypts wins; a failing entry is logged and the next one is
            // tried.
            for (primitiveInfo in primitiveSet.findByKey(dataPrefix) as List<PrimitiveEntry>) {
                try {
                    return (primitiveInfo.primitive as Aead).decrypt(ctPrimitiveData, associatedData)
                } catch (e: GeneralSecurityException) {
                    Log2.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }

        // Raw entries get the whole ciphertext, since no prefix was prepended for them.
        for (primitiveInfo in primitiveSet.findByKey(PrefixConstants.RAW_PREFIX) as List<PrimitiveEntry>) {
            try {
                return (primitiveInfo.primitive as Aead).decrypt(
                    ciphertext,
                    associatedData
                )
            } catch (e: GeneralSecurityException) {
                // Try the next key.
            }
        }

        // Reached when every candidate failed or none matched at all.
        throw GeneralSecurityException("decryption failed")
    }
}
