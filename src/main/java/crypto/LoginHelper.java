package crypto;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.nathnetwork.fftv.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import api.ResponseListener;

/**
 * The cipher of the activation panel's messages: AES/CBC with a key made from the given key text,
 * written as Base64 text. decrypt reverses encrypt; a missing or unreadable text gives "".
 */
public final class LoginHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private LoginHelper() {
    }

    public static String encrypt(String text, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decrypt(String text, String key) {
        if (text == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        byte[] aesKey = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(digest, 0, aesKey, 0, 16);
        System.arraycopy(digest, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher;
    }

    /**
     * The sign-in was refused (HTTP 401): opens the login screen so the user signs in again. The
     * owner and listener are the screen whose request was refused; its next request uses the new
     * sign-in.
     */
    public static void showLogin(Context context, Object owner, ResponseListener listener) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
