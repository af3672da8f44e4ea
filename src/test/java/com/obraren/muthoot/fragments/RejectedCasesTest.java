/*
 * Robolectric tests that drive MainActivity's drawer to the rejected-case, requested-document and
 * loan-change lists against the server reached through StandIn.server(). Picking a lead should
 * start SalesCaptureImageByRONewActivity with the right extras and store the case in shared
 * preferences. An empty list should show "No data found.", and a failing server should close the
 * loading dialog. The tests share the signed-in user, the "fosID" preference and the server's down
 * flags, so each test that takes an endpoint down restores it in a finally block before the next
 * test runs.
 */
package com.obraren.muthoot.fragments;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.MainActivity;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the rejected-case lists of the drawer taken to their resubmission; their empty lists, and the server errors of the drawer's case lists. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class RejectedCasesTest {

    @Test
    public void salesDocRejectedCaseOpensTheDocumentsItsRejectionAsksFor() {
        MainActivity main = CaseLists.open(R.id.sales_reject);
        CaseLists.pick(main, "LD5008");
        Bundle cards = documents(main).getExtras();

        // The query is compared after sorting its parameters, so the order in which the app adds
        // fields does not matter.
        assertEquals("LeadNo=LD5008&Status=7&UserID=1001", sorted(StandIn.server().received("CheckAadhaarStatus")));
        assertEquals("Y", cards.getString("IncomeProofDoc"));
        assertEquals("N", cards.getString("EmpProofDoc"));
        assertEquals("Y", cards.getString("AppAadhaarPOI"));
        assertEquals("N", cards.getString("AppAadhaarPOA"));
        assertEquals("Y", cards.getString("CoAppAadhaarPOA"));
        assertEquals("N", cards.getString("GuarantorAadhaarPOI"));
        assertEquals("1001_06_07_2025_10_40_00", cards.getString("RandomNo"));
        // Picking the lead also saves its numeric case ID, 5008 for LD5008, in shared preferences.
        assertEquals("5008", pref("CaseID"));
    }

    @Test
    public void fcuRejectedCaseOpensTheDocumentsAsAnFcuCase() {
        MainActivity main = CaseLists.open(R.id.fcuReject);
        CaseLists.pick(main, "LD5010");
        Intent docs = documents(main);

        assertEquals("FCU DOC REJECTED", docs.getStringExtra("Status"));
        assertEquals("14", docs.getStringExtra("DEStatus"));
        assertEquals("5010", pref("CaseID"));
        assertEquals("LD5010", pref("LeadNo"));
    }

    @Test
    public void requestedDocumentCaseOpensTheDocuments() {
        MainActivity main = CaseLists.open(R.id.requested_reject);
        CaseLists.pick(main, "LD5013");
        Intent docs = documents(main);

        assertEquals("59", docs.getStringExtra("Status"));
        assertEquals("5013", pref("CaseID"));
    }

    @Test
    public void emptyListsSaySo() {
        // The server's data holds no cases for user 1003, so each list it opens comes back empty.
        MainActivity main = signedInAs("1003");
        for (int item : new int[]{R.id.fcuReject, R.id.requested_reject, R.id.change_loan_details}) {
            StandIn.drawer(main, item);
            // Each dialog is dismissed after it matches, so on the next item the wait only passes
            // once a new dialog is showing, not the old one.
            CaseLists.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                    && "No data found.".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // The sales list shows no alert when empty, so the test checks only that it has no leads
        // and no dialog is left open.
        StandIn.drawer(main, R.id.sales_reject);
        assertTrue(CaseLists.leads(main).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverErrorEndsTheLoading() {
        MainActivity main = CaseLists.open(R.id.home);
        StandIn.server().down("GetAllocationCases", true);
        StandIn.server().down("GetAllocationCasesFcu", true);
        try {
            for (int item : new int[]{R.id.sales_reject, R.id.fcuReject, R.id.requested_reject, R.id.change_loan_details, R.id.mobile_verification, R.id.bank_verification}) {
                // The count is taken before each tap, so the wait passes only once this item's
                // loading dialog has been shown and then closed.
                int shown = ShadowDialog.getShownDialogs().size();
                StandIn.drawer(main, item);
                CaseLists.await(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
            }
            // Only the toast from the last list is checked, because each list replaces the latest
            // toast.
            assertEquals("Technical error. Please try again later.", ShadowToast.getTextOfLatestToast());
        } finally {
            StandIn.server().down("GetAllocationCases", false);
            StandIn.server().down("GetAllocationCasesFcu", false);
        }
    }

    @Test
    public void answerForTheLoanChangeListLeftByTurningTheScreenIsDropped() {
        // The list's request is started and its fragment attached before the screen is recreated,
        // so the error answer arrives after the fragment it was meant for is gone.
        StandIn.signIn(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.server().down("GetAllocationCases", true);
        try {
            StandIn.drawer(screen.get(), R.id.change_loan_details);
            screen.get().getSupportFragmentManager().executePendingTransactions();
            screen.recreate();
            // the error answer reaches the presenter of the list that was left
            CaseLists.await(() -> ShadowLog.getLogsForTag("NetworkRawResponseresp").stream().anyMatch(log -> log.msg.endsWith("*500")));
        } finally {
            StandIn.server().down("GetAllocationCases", false);
        }
    }

    /**
     * "fosID" is saved after sign-in and before the activity is built, so the lists it opens ask
     * for this user's cases.
     */
    private static MainActivity signedInAs(String fosId) {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.signIn(app);
        SharedPreferencesUtil.savePreferences(app, "fosID", fosId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Waits for the documents screen to be started and gives its intent. */
    private static Intent documents(MainActivity main) {
        // peekNextStartedActivity only waits without taking the intent, and getNextStartedActivity
        // then consumes it.
        CaseLists.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent docs = shadowOf(main).getNextStartedActivity();
        assertEquals(SalesCaptureImageByRONewActivity.class.getName(), docs.getComponent().getClassName());
        return docs;
    }

    private static String pref(String key) {
        // A missing key reads as "", so an assertion fails with a plain mismatch rather than a
        // null.
        return SharedPreferencesUtil.getPreferences(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Sorting is by character code, so "UserID=1001&LeadNo=LD5008&Status=7" becomes
     * "LeadNo=LD5008&Status=7&UserID=1001".
     */
    private static String sorted(String query) {
        String[] parts = query.split("&");
        java.util.Arrays.sort(parts);
        return String.join("&", parts);
    }
}
