/*
 * Runs the mobile-verification job from MainActivity's drawer against StandIn.server(). A case is
 * picked with CaseLists, an OTP is requested for each party with sendOtp and entered with verify,
 * and the status is posted. sendOtp waits for the verify button and checks the masked-number
 * alert; verify records the message line before typing so it can wait for any change to it. The
 * tests cover full verification, a wrong OTP declined at the proceed question, and a server error
 * while sending an OTP.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/** Job: verify a case's mobile numbers by OTP from the drawer item "mobile_verification"; and a wrong OTP. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class MobileVerificationTest {

    @Test
    public void numbersVerifiedByOtpAndStatusPosted() {
        // Case LD4901 has a co-applicant but no guarantor card, so two parties are verified before
        // the status is posted.
        MainActivity main = CaseLists.open(R.id.mobile_verification);
        CaseLists.pick(main, "LD4901");
        assertEquals("9800000402", ((EditText) main.findViewById(R.id.edtCoApplicantMobileNumber)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.cvGuarantor).getVisibility());

        sendOtp(main, R.id.btnApplicantGetOtp);
        // The OTP the server issued for 9800000401 is read back from it, so the code entered is
        // the right one.
        verify(main, R.id.edtApplicationMobileVerify, R.id.btnApplicantVerifyOtp, R.id.txtApplicantMessage, StandIn.server().otp("9800000401"));
        // With only the applicant verified, submit stays hidden; the click below shows it appears
        // once the co-applicant is verified too.
        assertEquals(View.GONE, main.findViewById(R.id.btnSubmitStatus).getVisibility());
        sendOtp(main, R.id.btnCoApplicantGetOtp);
        verify(main, R.id.edtCoApplicationMobileVerify, R.id.btnCoApplicantVerifyOtp, R.id.txtCoApplicantMessage, StandIn.server().otp("9800000402"));
        assertEquals("Mobile number verified", text(main, R.id.txtCoApplicantMessage));

        main.findViewById(R.id.btnSubmitStatus).performClick();
        // The success text in txtFinalSuccessMsg marks that the post has been answered.
        CaseLists.await(() -> "Status updated successfully".equals(text(main, R.id.txtFinalSuccessMsg)));
        // received gives the body the server got for GetMobileStatus; it is checked as JSON text
        // for the lead number and VerificationStatus 1.
        String posted = StandIn.server().received("GetMobileStatus");
        assertTrue(posted, posted.contains("\"AF_LeadNo\":\"LD4901\"") && posted.contains("\"VerificationStatus\":\"1\""));
        // Confirming the success alert returns to the case list, from which the verified case has
        // dropped.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertFalse(CaseLists.leads(main).contains("LD4901"));
    }

    @Test
    public void wrongOtpIsRefusedWithTheServersMessage() {
        MainActivity main = CaseLists.open(R.id.mobile_verification);
        CaseLists.pick(main, "LD5001");
        sendOtp(main, R.id.btnApplicantGetOtp);
        String otp = StandIn.server().otp("9800000101");
        // Picks a code sure to differ from the issued one: 000000, or 111111 when the issued code
        // is 000000.
        verify(main, R.id.edtApplicationMobileVerify, R.id.btnApplicantVerifyOtp, R.id.txtApplicantMessage, otp.equals("000000") ? "111111" : "000000");

        assertEquals("Invalid OTP", text(main, R.id.txtApplicantMessage));
        // After a wrong OTP the app asks whether to proceed anyway; declining keeps the case
        // unverified.
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid OTP,do you want to proceed?", shadowOf(asked).getMessage().toString());
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        CaseLists.await(() -> !asked.isShowing());
        // Declining leaves no submit button and offers the send button again for a new OTP.
        assertEquals(View.GONE, main.findViewById(R.id.btnSubmitStatus).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnApplicantGetOtp).getVisibility());
    }

    @Test
    public void serverErrorOnSendingTheOtpIsShownAndTheOtpCanBeAskedAgain() {
        MainActivity main = CaseLists.open(R.id.mobile_verification);
        CaseLists.pick(main, "LD5001");
        // GetMobileOTP fails only inside the try; finally turns it back on even when the wait
        // fails.
        StandIn.server().down("GetMobileOTP", true);
        try {
            main.findViewById(R.id.btnApplicantGetOtp).performClick();
            // Any text in the applicant's message line is the first sign that the failed call has
            // been handled.
            CaseLists.await(() -> !text(main, R.id.txtApplicantMessage).isEmpty());
        } finally {
            StandIn.server().down("GetMobileOTP", false);
        }
        // The server's error text is shown as received, verify stays hidden and send stays visible
        // so the OTP can be requested again.
        assertEquals("Internal Server Error", text(main, R.id.txtApplicantMessage));
        assertEquals(View.GONE, main.findViewById(R.id.btnApplicantVerifyOtp).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnApplicantGetOtp).getVisibility());
    }

    /** Taps "send OTP" and waits for the server's answer (the OTP box appears). */
    private static void sendOtp(MainActivity main, int button) {
        // Any button other than the applicant's is taken to be the co-applicant's.
        int verifyButton = button == R.id.btnApplicantGetOtp ? R.id.btnApplicantVerifyOtp : R.id.btnCoApplicantVerifyOtp;
        main.findViewById(button).performClick();
        CaseLists.await(() -> main.findViewById(verifyButton).getVisibility() == View.VISIBLE);
        // The alert confirming the send shows the number masked, starting with XXXXXX.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("OTP sent to XXXXXX"));
    }

    /** Types the OTP, taps "verify" and waits for the server's answer in the party's message line. */
    private static void verify(MainActivity main, int otpField, int button, int message, String otp) {
        // Taken before typing because the wait compares against it: any change, whether success or
        // error, ends the wait.
        String before = text(main, message);
        ((EditText) main.findViewById(otpField)).setText(otp);
        main.findViewById(button).performClick();
        CaseLists.await(() -> !before.equals(text(main, message)));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
