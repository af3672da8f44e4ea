/*
 * Tests the two status lists, reached through MainActivity's drawer and as their own activities,
 * against the server's seeded cases. setUp signs in and builds MainActivity. A drawer choice loads
 * the rvLeadRejectedCases RecyclerView; names() waits for its adapter, lays it out and reads each
 * row's applicant name. The other helpers read the first card's PAN and Aadhaar, or tap that card,
 * which hides the list and puts the case's mobile number in the search field.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The downloaded status lists: final approval (drawer "final_status") and CIBIL rejected (drawer "cibil_reject"), as fragment and as activities. */
@RunWith(RobolectricTestRunner.class)
public class CaseStatusListsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // Signing in has to happen before the activity is built, so MainActivity starts past the
        // log-in and PIN screens.
        StandIn.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void finalApprovalListsTheApprovedCasesAndARowOpensTheSearch() {
        StandIn.drawer(main, R.id.final_status);
        List<String> names = names(main);
        assertEquals(Arrays.asList("Harish Menon", "Sneha Raj"), names);
        // The request body for RejectCase_1 must carry Status "8,9", the statuses the
        // final-approval list asks the server for.
        assertTrue(StandIn.server().received("RejectCase_1").contains("\"Status\":\"8,9\""));

        list(main).getChildAt(0).performClick();
        // The click's work is posted to the main looper; idling runs it before the search field is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9800000114", ((EditText) main.findViewById(R.id.edt_Search)).getText().toString());
        ListView found = main.findViewById(R.id.listView);
        // The search results come from the server, so the test waits for listView's adapter rather
        // than reading it at once.
        StandIn.await(() -> found.getAdapter() != null);
        assertTrue(found.getAdapter().getCount() > 0);
    }

    @Test
    public void eachListShowsItsOwnTable() {
        StandIn.drawer(main, R.id.cibil_reject);
        assertEquals(Arrays.asList("Manoj Pillai"), names(main));
        assertEquals("CIBIL Rejected Cases", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        // The Aadhaar number is shown as eight X's followed by its last four digits.
        assertEquals("CDEPP9012M XXXXXXXX4117", panAndAadhaar(main));
        Activity cibil = Robolectric.buildActivity(CibilRejectedCasesActivity.class).setup().get();
        assertEquals(Arrays.asList("Manoj Pillai"), names(cibil));
        assertEquals("CDEPP9012M XXXXXXXX4117", panAndAadhaar(cibil));
        assertEquals("9800000117", searchOpenedByFirstCard(cibil));

        StandIn.drawer(main, R.id.final_status);
        // The drawer switch reloads the same RecyclerView; waiting for "Sneha Raj" ensures the
        // final-approval rows have replaced the CIBIL ones before building the next activity.
        StandIn.await(() -> names(main).contains("Sneha Raj"));
        Activity approved = Robolectric.buildActivity(FinalApprovalCasesActivity.class).setup().get();
        assertEquals(Arrays.asList("Harish Menon", "Sneha Raj"), names(approved));
        assertEquals("ABCPM1234K XXXXXXXX4114", panAndAadhaar(approved));
        assertEquals("9800000114", searchOpenedByFirstCard(approved));
    }

    /** Taps the list's first card and gives the mobile number in the search that opens in its place. */
    private static String searchOpenedByFirstCard(Activity activity) {
        list(activity).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search opens in place of the list, which must be GONE after the tap.
        assertEquals(View.GONE, list(activity).getVisibility());
        return ((EditText) activity.findViewById(R.id.edt_Search)).getText().toString();
    }

    /** The PAN and Aadhaar shown on the list's first card. */
    private static String panAndAadhaar(Activity activity) {
        View card = list(activity).getChildAt(0);
        return ((TextView) card.findViewById(R.id.txtLeasdRejectCasePAN)).getText() + " " + ((TextView) card.findViewById(R.id.txt_LeadRejectAadhaar)).getText();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rvLeadRejectedCases);
    }

    /** Waits for the list to get its cases and gives the applicant names shown. */
    private static List<String> names(Activity activity) {
        StandIn.await(() -> list(activity) != null && list(activity).getAdapter() != null);
        RecyclerView list = list(activity);
        // A RecyclerView adds child rows only during layout, so without this getChildCount would
        // be 0; the tall layout binds every row.
        StandIn.layOut(list);
        List<String> names = new ArrayList<>();
        // Names are read in child order, top to bottom, which is why the tests compare ordered
        // lists.
        for (int i = 0; i < list.getChildCount(); i++) names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtApplicantName)).getText().toString());
        return names;
    }
}
