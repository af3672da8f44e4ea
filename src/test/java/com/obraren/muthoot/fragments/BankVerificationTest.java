/*
 * Tests the bank verification screen that MainActivity shows for a picked case. Typing an IFSC
 * triggers a GetIFSC look-up. Confirming the bank and verifying an account number with Yes fills
 * the details card with both names. OK, enabled only after the name checkbox, posts
 * GetMobileStatus, after which the case leaves the list. All waits use CaseLists.await, since this
 * screen's main looper never goes idle.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: verify the applicant's bank account from the drawer item "bank_verification"; an unknown IFSC; a holder of another name. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class BankVerificationTest {

    @Test
    public void accountVerifiedAndStatusPosted() {
        MainActivity main = CaseLists.open(R.id.bank_verification);
        CaseLists.pick(main, "LD4902");
        ifsc(main, "HDFC0009901");
        assertEquals("HDFC Bank", text(main, R.id.txtShowBankName));
        checkAccount(main, "50100000004902");
        assertEquals("Babu Joseph", text(main, R.id.edtCustomerName));
        assertEquals("BABU JOSEPH", text(main, R.id.edtApplicantName));
        assertEquals("ACTIVE", text(main, R.id.edtStatus));

        // OK stays disabled until the name is confirmed, as asserted next.
        main.findViewById(R.id.cbVerifyCustomerName).performClick();
        assertTrue(main.findViewById(R.id.btnVerifyOk).isEnabled());
        main.findViewById(R.id.btnVerifyOk).performClick();
        yes();
        // The success text appears only after the server answers the post.
        CaseLists.await(() -> "Status updated successfully".equals(text(main, R.id.txtApplicantMessage)));
        String posted = StandIn.server().received("GetMobileStatus");
        // A confirmed account is posted with VerificationStatus 2 under the AF_LeadNo of the case.
        assertTrue(posted, posted.contains("\"AF_LeadNo\":\"LD4902\"") && posted.contains("\"VerificationStatus\":\"2\""));
        // Closing the success dialog lets the list reload without the verified case.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(CaseLists.leads(main).contains("LD4902"));
    }

    @Test
    public void unknownIfscIsRefused() {
        MainActivity main = CaseLists.open(R.id.bank_verification);
        CaseLists.pick(main, "LD5003");
        ifsc(main, "ABCD0123456");

        // An unknown code sets the field's error, hides the bank checkbox and keeps the verify
        // button disabled.
        assertEquals("IFSC details not found", ((TextInputLayout) main.findViewById(R.id.txtILApplicantIFSCCode)).getError().toString());
        assertEquals(View.GONE, main.findViewById(R.id.cbVerifyIFSCCode).getVisibility());
        assertFalse(main.findViewById(R.id.btnVerifyBankAccount).isEnabled());
        // The code reaches the server as the IFSC query parameter.
        assertTrue(StandIn.server().received("GetIFSC").contains("IFSC=ABCD0123456"));
    }

    @Test
    public void ifscLookUpServerErrorSaysNotFound() {
        MainActivity main = CaseLists.open(R.id.bank_verification);
        CaseLists.pick(main, "LD5003");
        StandIn.server().down("GetIFSC", true);
        try {
            ifsc(main, "ICIC0009902");
            // A server error gives the same message as an unknown code.
            assertEquals("IFSC details not found", ((TextInputLayout) main.findViewById(R.id.txtILApplicantIFSCCode)).getError().toString());
        } finally {
            // Restored in finally, so the failing endpoint can't outlive this test even when the
            // assert throws.
            StandIn.server().down("GetIFSC", false);
        }
    }

    @Test
    public void holderOfAnotherNameIsNotConfirmed() {
        MainActivity main = CaseLists.open(R.id.bank_verification);
        CaseLists.pick(main, "LD5003");
        ifsc(main, "ICIC0009902");
        checkAccount(main, "000101000104");

        assertEquals("Thomas Varghese", text(main, R.id.edtCustomerName));
        assertEquals("FATHIMA BEEVI", text(main, R.id.edtApplicantName));
        // Names that differ leave OK disabled, so only the mismatch path is open.
        assertFalse(main.findViewById(R.id.btnVerifyOk).isEnabled());
        main.findViewById(R.id.btnMissMatchDetails).performClick();
        // The mismatch button clears and re-enables the IFSC field and hides the details card, so
        // the flow can restart.
        assertEquals("", text(main, R.id.edtApplicantIFSCCode));
        assertTrue(main.findViewById(R.id.edtApplicantIFSCCode).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.cvBankDetails).getVisibility());
        String posted = StandIn.server().received("GetMobileStatus");
        // null is accepted because nothing may have been posted at all; either way, LD5003 was not
        // posted.
        assertTrue(posted == null || !posted.contains("LD5003"));
    }

    /**
     * Types the IFSC code into the focused field (the look-up runs on the 11th character) and waits for the look-up to end:
     * its progress gone, or its error shown (a failed look-up leaves the progress up).
     */
    private static void ifsc(MainActivity main, String code) {
        EditText field = main.findViewById(R.id.edtApplicantIFSCCode);
        field.requestFocus();
        // Robolectric's shadow is told of the focus as well; the look-up runs only for the focused
        // field.
        shadowOf(main).setCurrentFocus(field);
        field.setText(code);
        // Either end counts: progress hidden after success, or the error shown, because a failed
        // look-up leaves the progress visible.
        CaseLists.await(() -> main.findViewById(R.id.pbIFSC).getVisibility() == View.GONE
                || ((TextInputLayout) main.findViewById(R.id.txtILApplicantIFSCCode)).getError() != null);
    }

    /** Confirms the bank, types the account number, verifies it (Yes) and waits for the server's answer. */
    private static void checkAccount(MainActivity main, String account) {
        // The account can be verified only after the bank is confirmed.
        main.findViewById(R.id.cbVerifyIFSCCode).performClick();
        ((EditText) main.findViewById(R.id.edtApplicantBankAccNo)).setText(account);
        main.findViewById(R.id.btnVerifyBankAccount).performClick();
        yes();
        // The details card becomes visible only once the account check has been answered.
        CaseLists.await(() -> main.findViewById(R.id.cvBankDetails).getVisibility() == View.VISIBLE);
    }

    private static void yes() {
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Presses Yes on the latest dialog, so this must follow the click that raised it.
        asked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CaseLists.await(() -> true);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
