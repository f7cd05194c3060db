// Stand-in for androidx.security.crypto.MasterKey / EncryptedFile (security-crypto, an AAR): the
// file is written AES-GCM encrypted with a key kept in the app's private files (Robolectric has no
// Android Keystore); as the real one, it refuses to write over an existing file.
package androidx.security.crypto

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class MasterKey private constructor(val keyAlias: String, internal val key: ByteArray) {
    enum class KeyScheme { AES256_GCM }

    val isKeyStoreBacked: Boolean get() = false
    val isUserAuthenticationRequired: Boolean get() = false

    class Builder @JvmOverloads constructor(private val context: Context, private val keyAlias: String = DEFAULT_MASTER_KEY_ALIAS) {
        fun setKeyScheme(keyScheme: KeyScheme) = this
        fun setUserAuthenticationRequired(required: Boolean) = this
        fun build(): MasterKey {
            val dir = File(context.noBackupFilesDir, "standin-masterkeys").apply { mkdirs() }
            val file = File(dir, keyAlias.replace(Regex("[^A-Za-z0-9_.-]"), "_"))
            val key = if (file.exists()) file.readBytes() else ByteArray(32).also { SecureRandom().nextBytes(it); file.writeBytes(it) }
            return MasterKey(keyAlias, key)
        }
    }

    companion object {
        const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        const val DEFAULT_AES_GCM_MASTER_KEY_SIZE = 256
    }
}

class EncryptedFile private constructor(private val file: File, private val key: MasterKey) {
    enum class FileEncryptionScheme { AES256_GCM_HKDF_4KB }

    fun openFileOutput(): FileOutputStream {
        if (file.exists()) throw IOException("output file already exists, please use a new file: ${file.name}")
        val sink = FileOutputStream(file)
        return object : FileOutputStream(sink.fd) {
            private val buffer = ByteArrayOutputStream()
            override fun write(b: Int) = buffer.write(b)
            override fun write(b: ByteArray) = buffer.write(b, 0, b.size)
            override fun write(b: ByteArray, off: Int, len: Int) = buffer.write(b, off, len)
            private var closed = false
            override fun close() {
                if (closed) return
                closed = true
                val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.key, "AES"), GCMParameterSpec(128, iv))
                sink.write(iv)
                sink.write(cipher.doFinal(buffer.toByteArray()))
                sink.close()
            }
        }
    }

    fun openFileInput(): FileInputStream {
        if (!file.exists()) throw java.io.FileNotFoundException("file doesn't exist: ${file.name}")
        val bytes = file.readBytes()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.key, "AES"), GCMParameterSpec(128, bytes, 0, 12))
        val plain = cipher.doFinal(bytes, 12, bytes.size - 12)
        val tmp = File.createTempFile("encfile", ".plain").apply { writeBytes(plain); deleteOnExit() }
        return object : FileInputStream(tmp) {
            override fun close() { super.close(); tmp.delete() }
        }
    }

    class Builder(private val context: Context, private val file: File, private val masterKey: MasterKey, scheme: FileEncryptionScheme) {
        fun setKeysetPrefName(name: String) = this
        fun setKeysetAlias(alias: String) = this
        fun build(): EncryptedFile = EncryptedFile(file, masterKey)
    }
}
