/*
 * Drives the applicant tab of a new lead in ApplicationFormOneTabsActivity under Robolectric and
 * checks the message that each invalid input or failed server call produces. Each test first calls
 * openApplicantForm, which stores the activity and its first tab in shared fields. submitError
 * then clicks submit, drains the main looper and reads the error of one TextInputLayout. Server
 * failures are switched on through StandIn.server().down and switched off again in finally blocks,
 * so a failure does not outlast its test.
 */
package com.obraren.muthoot.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.ApplicationFormOneTabsActivity;
import com.obraren.muthoot.activity.MainActivity;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.obraren.muthoot.activity.LeadScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The checks of the applicant tab (ApplicantDetailsFragment) and the error paths of a new lead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class LeadFormRulesTest {

    /**
     * The activity set by openApplicantForm; it is null until a test calls that method, so
     * submitError can only be used afterwards.
     */
    private ApplicationFormOneTabsActivity form;
    /**
     * Root view of the form's first tab, the applicant tab; every applicant field is looked up
     * through it.
     */
    private View applicant;

    @Before
    public void setUp() {
        phone();
    }

    private void openApplicantForm() {
        form = open(1, 1);
        applicant = tab(form, 0);
    }

    /**
     * Idles the main looper after the click so that validation, and any dialog it opens, has
     * finished before the error is read. Returns null when the layout shows no error; callers that
     * expect an alert instead ignore the result.
     */
    private String submitError(int layoutId) {
        applicant.findViewById(R.id.btnApplicantDataSubmit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CharSequence error = ((TextInputLayout) applicant.findViewById(layoutId)).getError();
        // getError gives null when no error is set, so null, not an empty string, means the field
        // passed.
        return error == null ? null : error.toString();
    }

    @Test
    public void namesMobileNumberAndPanAreRefusedWithTheirMessages() {
        openApplicantForm();
        fill(applicant, "Rahul", "9876543210", "ABCPK1234E");

        // A name of a single space is refused with the empty-name message, so whitespace-only
        // input counts as empty.
        type(applicant, R.id.edtApplicantFirstName, " ");
        assertEquals(form.getString(R.string.enter_app_name), submitError(R.id.txtApplicantFirstName));
        type(applicant, R.id.edtApplicantFirstName, "Rahul");

        String mobileRule = form.getString(R.string.please_enter_mobile_no_should_start_6789);
        // 5876543210 starts with 5, outside 6 to 9, and 987654321 has only nine digits; both must
        // give the same message, and the bad value labels the assertion to show which one failed.
        for (String bad : new String[]{"5876543210", "987654321"}) {
            type(applicant, R.id.edtApplicantMobileNumber, bad);
            assertEquals(bad, mobileRule, submitError(R.id.txtILApplicantMobileNumber));
        }
        // 6876543210 starts with 6, the lowest first digit allowed, so the mobile check passes and
        // the PAN check is reached.
        type(applicant, R.id.edtApplicantMobileNumber, "6876543210");
        type(applicant, R.id.edtApplicantPOINumber, "ABCP1234KE");
        submitError(R.id.txtILAApplicantPOINumber);
        // The PAN failure appears as an alert dialog rather than on its layout, so the message is
        // read from the latest alert.
        assertEquals(form.getString(R.string.enter_pan), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // with valid details the next check is the one for the captured images
        type(applicant, R.id.edtApplicantPOINumber, "ABCPK1234E");
        // Null shows that the mobile layout has cleared its earlier error.
        assertEquals(null, submitError(R.id.txtILApplicantMobileNumber));
        assertEquals("Capture Applicant Proof of identity images", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void dateOfBirthIsPickedAtLeastEighteenYearsBack() {
        openApplicantForm();
        // The field shows the picked date as month/day/year without leading zeros, so 15 January
        // 1990 reads 1/15/1990.
        assertEquals("1/15/1990", dob(applicant, 1990, 1, 15));

        // the picker offers no later day than this one eighteen years ago
        Calendar latest = Calendar.getInstance();
        // Calendar.add moves 29 February back to 28 February when the target year has no leap day.
        latest.add(Calendar.YEAR, -18);
        Calendar max = Calendar.getInstance();
        // The latest dialog is the picker that dob opened; its max date is in milliseconds and is
        // turned back into a calendar day.
        max.setTimeInMillis(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMaxDate());
        // Year times 400 plus day of year ignores the time of day, and because 400 exceeds the 366
        // days of any year, two different days never give the same number; for example, 2007 and
        // day 15 give 802815.
        assertEquals(latest.get(Calendar.YEAR) * 400 + latest.get(Calendar.DAY_OF_YEAR), max.get(Calendar.YEAR) * 400 + max.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void unknownPinCodeOrFailedLookUpLeavesDistrictAndStateEmpty() {
        openApplicantForm();
        fill(applicant, "Rahul", "9876543210", "ABCPK1234E");
        type(applicant, R.id.edtCurrentAddrPinCode, "");
        // The look-up finds no district for 999999, so the app shows the pin_not_match toast and
        // leaves the district field empty.
        pin(applicant, "999999");

        assertEquals(form.getString(R.string.pin_not_match), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) applicant.findViewById(R.id.edtApplicantDistrict)).getText().toString());
        // Submit then stops at the empty district, whose error is reported on the
        // txtILCurrentAddrCity layout.
        assertEquals(form.getString(R.string.enter_app_dist), submitError(R.id.txtILCurrentAddrCity));

        // a look-up the server fails says so and ends its progress
        StandIn.server().down("GetDistrictState", true);
        try {
            type(applicant, R.id.edtCurrentAddrPinCode, "");
            type(applicant, R.id.edtCurrentAddrPinCode, "682001");
            // The look-up answers later, so the test waits for the toast instead of idling the
            // looper once.
            StandIn.await(() -> form.getString(R.string.someting_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
            // The pin progress bar must be hidden after the failure, not left showing.
            assertEquals(View.GONE, applicant.findViewById(R.id.pbCurrentAddrPincode).getVisibility());
        } finally {
            StandIn.server().down("GetDistrictState", false);
        }
    }

    @Test
    public void leadRefusedByTheServerKeepsTheFormOpen() {
        // an officer whose account was made inactive after signing in
        SharedPreferencesUtil.savePreferences(RuntimeEnvironment.getApplication(), "fosID", "1003");
        openApplicantForm();
        fill(applicant, "Rahul", "9876543210", "ABCPK1234E");
        captureDocument(form, applicant.findViewById(R.id.btnApplicantPOI));
        captureDocument(form, applicant.findViewById(R.id.btnApplicantPOA));
        capturePhoto(form, applicant.findViewById(R.id.btnApplicantPhotograph));
        applicant.findViewById(R.id.btnApplicantDataSubmit).performClick();
        // answer confirms the submit_app question that the submit click raised; the refusal then
        // arrives as the server's text in a toast.
        answer(form.getString(R.string.submit_app));
        StandIn.await(() -> "Invalid lead details".equals(ShadowToast.getTextOfLatestToast()));

        // The activity is not finishing, so the entered lead stays open for another try.
        assertFalse(form.isFinishing());
    }

    @Test
    public void masterDataErrorsAreReportedOnEachScreen() {
        String error = RuntimeEnvironment.getApplication().getString(R.string.technical_error);
        Intent formIntent = formIntent(4, 2);
        StandIn.server().down("GetMasterData", true);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StandIn.drawer(main, R.id.lead);
            // alerts counts every dialog shown so far, so the counts add up: 1 after the drawer,
            // then 3 after the form.
            StandIn.await(() -> alerts(error) == 1);

            // the applicant's and the co-applicant's tabs load their lists at once
            Robolectric.buildActivity(ApplicationFormOneTabsActivity.class, formIntent).setup();
            StandIn.await(() -> alerts(error) == 3);
        } finally {
            StandIn.server().down("GetMasterData", false);
        }
    }

    /**
     * Counts the AlertDialogs shown so far whose message equals the given text; String.valueOf
     * turns a null message into the text "null", so it cannot throw.
     */
    private static int alerts(String message) {
        int n = 0;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof android.app.AlertDialog && message.equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getMessage()))) n++;
        return n;
    }
}
