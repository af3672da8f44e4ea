/*
 * Checks the shared helpers directly with fixed inputs: the phone, PAN, email and date checks in
 * CommonUtils, the Verhoeff check and masking of Aadhaar numbers, an EncryptionUtils round trip,
 * and reads from SharedPreferencesUtil.
 */
package com.obraren.muthoot.utils;

import android.content.Context;

import com.obraren.muthoot.android.keystore.EncryptionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The rules of the shared helpers that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void inputChecks() {
        assertTrue(CommonUtils.isPhoneValid("9876543210"));
        // A mobile number needs ten digits and a first digit from 6 to 9; 5876543210 fails on the
        // first digit and 987654321 on its length.
        assertFalse(CommonUtils.isPhoneValid("5876543210"));
        assertFalse(CommonUtils.isPhoneValid("987654321"));
        assertFalse(CommonUtils.isPhoneValid(""));

        assertTrue(CommonUtils.isPANValidate("ABCDE1234F"));
        // ABCD12345F has a digit where the fifth letter must be.
        assertFalse(CommonUtils.isPANValidate("ABCD12345F"));

        assertTrue(CommonUtils.isEmailValid("officer@example.com"));
        // An email whose domain has no dot is refused.
        assertFalse(CommonUtils.isEmailValid("officer@example"));

        assertTrue(CommonUtils.isDateValid("02/28/1990", "MM/dd/yyyy"));
        // The date check is strict: 30 February is refused rather than rolled into March.
        assertFalse(CommonUtils.isDateValid("02/30/1990", "MM/dd/yyyy"));
    }

    @Test
    public void aadhaarIsCheckedAndMasked() {
        assertTrue(VerhoeffAlgorithm.validateAadharNumber("234123412346"));
        // Changing only the last digit breaks the check; 2341234123 fails for having ten digits
        // instead of twelve.
        assertFalse(VerhoeffAlgorithm.validateAadharNumber("234123412345"));
        assertFalse(VerhoeffAlgorithm.validateAadharNumber("2341234123"));
        // Characters 0 to 7 become X and the last four are kept.
        assertEquals("XXXXXXXX2346", CommonUtils.maskString("234123412346", 0, 8, 'X'));
    }

    @Test
    public void storedSecretsRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        // Encryption changes the text and decryption restores it, while an empty input decrypts to
        // empty.
        String stored = EncryptionUtils.encrypt(context, "1234");
        assertNotEquals("1234", stored);
        assertEquals("1234", EncryptionUtils.decrypt(context, stored));
        assertEquals("", EncryptionUtils.decrypt(context, ""));
    }

    @Test
    public void preferencesReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.savePreferences(context, "CaseID", "C-17");
        assertEquals("C-17", SharedPreferencesUtil.getPreferences(context, "CaseID", ""));
        assertEquals("none", SharedPreferencesUtil.getPreferences(context, "missing", "none"));
        // Written straight into the PDA_Verification file to show that getPreferences reads ints
        // from it; the absent poa_status falls back to 0.
        context.getSharedPreferences("PDA_Verification", Context.MODE_PRIVATE).edit().putInt("poi_status", 1).apply();
        assertEquals(1, SharedPreferencesUtil.getPreferences(context, "poi_status", 0));
        assertEquals(0, SharedPreferencesUtil.getPreferences(context, "poa_status", 0));
    }
}
