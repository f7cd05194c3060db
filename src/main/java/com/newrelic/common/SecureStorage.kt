/*
 * Read and write both build a default-alias AES256-GCM master key and open a file under the app's
 * files directory with the same file scheme. Reading returns null for a missing file. Writing
 * reports every failure to NRLogger and returns normally.
 */
package com.newrelic.common

import android.content.Context
import android.util.Log
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.newrelic.core.ext.TAG
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets

/**
 * Reads and writes strings in files that are encrypted with the Jetpack Security library.
 */
class SecureStorage(private val context: Context) {
    @Throws(IOException::class)
    fun read(fileName: String): String? {
        try {
            val spec = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
            val file = File(context.filesDir, fileName)
            val encryptedFile = EncryptedFile.Builder(context, file, spec, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()
            val encryptedInputStream: FileInputStream = encryptedFile.openFileInput()
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Plaintext is copied one byte at a time until read returns -1, and use closes the
            // stream.
            encryptedInputStream.use {
                var nextByte: Int = encryptedInputStream.read()
                while (nextByte != -1) {
                    byteArrayOutputStream.write(nextByte)
                    nextByte = encryptedInputStream.read()
                }
            }
            val plaintext: ByteArray = byteArrayOutputStream.toByteArray()
            val temp = String(plaintext, Charsets.UTF_8)
            // Logs only the file name, not the file's contents.
            Log.d(TAG, "Secure Reading: $fileName")
            return temp
        } catch (ex: IOException) {
            // A missing file is not an error; anything else is passed on.
            if (ex.message?.contains("file doesn't exist", false) == true) {
                return null
            }
            throw ex
        } catch (ex: Exception) {
            // Errors other than IOException are logged, and the method falls through to return
            // null.
            NRLogger.logError(TAG, Exception("Error secure reading", ex))
        }
        return null
    }

    fun write(json: String, fileName: String?) {
        Log.d(TAG, "Secure Writing: $fileName")
        try {
            val spec = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

            val file = File(context.filesDir, fileName)
            // EncryptedFile will not open an existing file for output, so any old file is removed
            // first.
            if (file.exists()) {
                file.delete()
            }

            val encryptedFile = EncryptedFile.Builder(context,
                file, spec, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build()

            val plaintextBytes: ByteArray = json.toByteArray(StandardCharsets.UTF_8)
            val encryptedOutputStream: FileOutputStream = encryptedFile.openFileOutput()
            try {
                encryptedOutputStream.write(plaintextBytes)
                encryptedOutputStream.flush()
            } finally {
                encryptedOutputStream.close()
            }

        } catch (ex: Exception) {
            // Failures are only logged, so callers cannot tell whether the write happened.
            NRLogger.logError(TAG, Exception("Error secure writing", ex))
        }
    }
}
