/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding using a fixed Base64 key. The caller's
 * IV is prepended to the cipher text and everything is Base64-encoded. decrypt reverses this by
 * splitting the first 16 bytes off as the IV.
 */
package crypto

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC encryption; the Base64 payload holds the 16-byte IV followed by the cipher text.
 */
internal object AesCipher {

    private const val KEY = "REPLACE_WITH_BASE64_AES_KEY"

    /**
     * iv must be 16 bytes for AES/CBC, otherwise cipher init throws; it is stored in clear as the
     * payload prefix.
     */
    fun encrypt(text: String, iv: ByteArray): String {
        val secretKey = SecretKeySpec(Base64.decode(KEY, Base64.DEFAULT), "AES")
        // Encodes as UTF-8, matching the charset decrypt uses to rebuild the string.
        val plainText = text.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
        val encryptedConfig = cipher.doFinal(plainText)
        val fullString = iv + encryptedConfig
        return Base64.encodeToString(fullString, Base64.DEFAULT)
    }

    fun decrypt(base64text: String): String {
        val secretKey = SecretKeySpec(Base64.decode(KEY, Base64.DEFAULT), "AES")
        val textBytes = Base64.decode(base64text, Base64.DEFAULT)
        // Input that decodes to fewer than 16 bytes makes copyOfRange throw; wrong padding or key
        // makes doFinal throw.
        val iv = textBytes.copyOfRange(0, 16)
        val text = textBytes.copyOfRange(16, textBytes.size)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv))
        }
        val plainText = cipher.doFinal(text)
        return String(plainText, StandardCharsets.UTF_8)
    }

}
