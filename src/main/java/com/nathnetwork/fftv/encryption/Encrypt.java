package com.nathnetwork.fftv.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values the app stores (credentials, server addresses, replies) with AES/CBC and
 * writes them as Base64 text; decrypt reverses encrypt. A null value stays null, and text that
 * can't be decrypted gives null.
 */
public final class Encrypt {

    public static String key = "f7Tq2Lx9Vb4Nw1Zc";
    public static String iv = "Hd8Kp3Rm6Ys0Ge5J";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private Encrypt() {
    }

    public static String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
