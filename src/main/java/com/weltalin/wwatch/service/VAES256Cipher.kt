/*
 * Wraps AES in CBC mode with PKCS5 padding for one-shot encryption and decryption of whole byte
 * arrays. The caller supplies the IV and key bytes, and an empty input yields null.
 */
package com.weltalin.wwatch.service

import java.security.spec.AlgorithmParameterSpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object VAES256Cipher {

    /**
     * A padding or block-size failure returns the input bytes unchanged, while an unusable key or
     * IV still throws from init.
     */
    fun decrypt(ivBytes : ByteArray, keyBytes : ByteArray, textBytes : ByteArray) : ByteArray? {
        val textSize = textBytes.size
        if (0 == textSize)
            return null

        val ivSpec : AlgorithmParameterSpec = IvParameterSpec(ivBytes)
        val newKey  = SecretKeySpec(keyBytes, "AES")

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.DECRYPT_MODE, newKey, ivSpec)
        }

        // Falls back to the input bytes when decryption fails
        var res = textBytes

        try{
            res = cipher.doFinal(textBytes)
        } catch (e : BadPaddingException) {}
        catch (e : IllegalBlockSizeException) {}

        return res
    }

    fun encrypt(ivBytes : ByteArray, keyBytes : ByteArray, textBytes : ByteArray) : ByteArray? {
        val textSize  = textBytes.size
        if(0 == textSize)
            return null

        val ivSpec : AlgorithmParameterSpec = IvParameterSpec(ivBytes)
        val newKey  = SecretKeySpec(keyBytes, "AES")

        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, newKey, ivSpec)
        }

        // Unlike decrypt, any failure here propagates to the caller.
        return cipher.doFinal(textBytes)
    }

}
