package com.obraren.muthoot.android.keystore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the user name and PIN before they are stored in preferences. AES/GCM with a 256-bit key
 * made on first use and kept, Base64 encoded, in the app's private preferences file "keystore".
 * The stored text is Base64 of the 12-byte IV followed by the ciphertext.
 */
public class EncryptionUtils {

    private static final String KEY_PREFS = "keystore";
    private static final String KEY_NAME = "aes_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    public static String encrypt(Context context, String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // Each call gets a fresh random IV, because GCM must not reuse an IV with the same
            // key. Encrypting the same text twice gives different stored strings.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(context), new GCMParameterSpec(TAG_BITS, iv));
            // The output is the ciphertext followed by the 16-byte (128-bit) tag. "1234" gives 4 +
            // 16 = 20 bytes, 32 with the IV, and 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] stored = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns "" for null or empty input (nothing stored yet) and for text that does not decrypt
     * with this app's key.
     */
    public static String decrypt(Context context, String encryptedText) {
        if (encryptedText == null || encryptedText.isEmpty()) {
            return "";
        }
        try {
            byte[] stored = Base64.decode(encryptedText, Base64.NO_WRAP);
            // Anything no longer than the IV cannot hold ciphertext and tag, so it reads as "".
            if (stored.length <= IV_LENGTH) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(context), new GCMParameterSpec(TAG_BITS, stored, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(stored, IV_LENGTH, stored.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * Synchronized so two first calls cannot each create and store a different key.
     */
    private static synchronized SecretKey getKey(Context context) throws GeneralSecurityException {
        SharedPreferences prefs = context.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE);
        String encodedKey = prefs.getString(KEY_NAME, null);
        if (encodedKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            SecretKey key = keyGenerator.generateKey();
            // commit() writes the key synchronously, before any text encrypted with it is stored.
            // If this entry is lost, every stored value decrypts to "".
            prefs.edit().putString(KEY_NAME, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        }
        return new SecretKeySpec(Base64.decode(encodedKey, Base64.NO_WRAP), "AES");
    }
}
