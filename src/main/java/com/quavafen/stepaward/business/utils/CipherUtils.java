/*
 * Encrypts text with AES in CBC mode and returns Base64 without line breaks; block turns the key
 * and IV strings into 16-byte arrays.
 */
package com.quavafen.stepaward.business.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs outgoing payloads: AES/CBC/PKCS5 with the given key and IV (their first 16 bytes, padded
 * with zeros), Base64 text.
 */
public class CipherUtils {

    private static final CipherUtils INSTANCE = new CipherUtils();

    public static CipherUtils getInstance() {
        return INSTANCE;
    }

    public String encrypt(String text, String charset, String key, String iv) throws Exception {
        // A new Cipher is made per call, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(block(key, charset), "AES"), new IvParameterSpec(block(iv, charset)));
        return Base64.encodeToString(cipher.doFinal(text.getBytes(Charset.forName(charset))), Base64.NO_WRAP);
    }

    private static byte[] block(String value, String charset) {
        // Example: a 20-byte key keeps its first 16 bytes, and a 10-byte key gets 6 zero bytes
        // appended, so AES always gets a 128-bit key.
        return Arrays.copyOf(value.getBytes(Charset.forName(charset)), 16);
    }
}
