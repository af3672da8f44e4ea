/*
 * Tests the two ways of searching cases by a mobile number from the main screen. The drawer's
 * report calls a REST endpoint and shows its leads in a RecyclerView; tapping a lead opens its
 * form through a view intent. The floating button sends a SOAP request and shows tag/detail pairs
 * in a ListView. Both searches start when text is set in the search field, so no button is
 * pressed. The other tests cover a number that is too short, a number no case has, a server error,
 * a SOAP fault, and leaving the screen before the answer arrives.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.MainActivity;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Case search by mobile number: the drawer's report (REST GetCaseSearch) and the floating button (SOAP CaseSearch). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class CaseSearchTest {
    /**
     * A new main screen is built before each test, so every test starts on the dashboard.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // Signing in stores the FOS id 1001 that the SOAP request is checked for.
        StandIn.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void reportListsTheLeadsOfANumberAndOpensTheTappedLeadsForm() {
        // Setting a full ten-digit number is enough to start the search.
        report().setText("9800000114");
        RecyclerView list = main.findViewById(R.id.rvCasesSearch);
        // Waits for the adapter set when the answer arrives, then lays out the list so its rows
        // exist as children.
        StandIn.await(() -> list.getAdapter() != null);
        StandIn.layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals("LD5017", ((TextView) list.getChildAt(1).findViewById(R.id.txtLeadNo)).getText().toString());

        // Tapping the second row, lead LD5017, opens that lead's form.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The case id in the view intent is 5017, the number in the lead tapped.
        assertTrue(view.getDataString(), view.getDataString().contains("CaseID=5017"));
    }

    @Test
    public void floatingButtonSearchesOverSoap() {
        search("9800000114");
        ListView list = main.findViewById(R.id.listView);
        StandIn.await(() -> list.getAdapter() != null);
        List<String> shown = rows(list);
        // Each lead's fields come as separate rows, so both leads are checked by their tag/detail
        // pairs.
        assertTrue(shown.toString(), shown.contains("Lead No=LD5014") && shown.contains("Customer Name=Harish Menon"));
        assertTrue(shown.toString(), shown.contains("Lead No=LD5017") && shown.contains("Status=CIBIL REJECTED"));
        // The SOAP request carries the stored FOS id of the signed-in user.
        assertTrue(StandIn.server().received("CaseSearch").contains("\"sFosId\":\"1001\""));
    }

    @Test
    public void reportRefusesAShortNumberAndSaysWhenNoCaseHasIt() {
        // The request last received is recorded first, so a short number can be shown to send
        // nothing new.
        String before = StandIn.server().received("GetCaseSearch");
        // Nine digits do not start a search.
        report().setText("980000011");
        shadowOf(Looper.getMainLooper()).idle();
        // The server's last GetCaseSearch request is unchanged, and no list has been filled.
        assertEquals(before, StandIn.server().received("GetCaseSearch"));
        assertNull(((RecyclerView) main.findViewById(R.id.rvCasesSearch)).getAdapter());

        // A number with no cases gets a "No data found." dialog instead of an empty list.
        report().setText("9800000999");
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "No data found.".equals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void reportSearchServerErrorKeepsTheScreen() {
        // The REST search fails until finally sets it back, so other tests see the server
        // answering.
        StandIn.server().down("GetCaseSearch", true);
        try {
            report().setText("9800000114");
            StandIn.await(() -> ShadowLog.getLogsForTag("NetworkRawResponseresp").stream().anyMatch(log -> log.msg.endsWith("*500")));
            // After the failed call no adapter is set, and the report screen stays as it was.
            assertNull(((RecyclerView) main.findViewById(R.id.rvCasesSearch)).getAdapter());
        } finally {
            StandIn.server().down("GetCaseSearch", false);
        }
    }

    @Test
    public void soapSearchFaultShowsNoRecord() {
        // Without a stored FOS id the search goes out with a nil sFosId, which the service rejects with a fault.
        SharedPreferencesUtil.deletePreferences(main, "fosID");
        search("9800000114");
        StandIn.await(() -> "No record found".equals(ShadowToast.getTextOfLatestToast()));
        // On a fault the result list is hidden with INVISIBLE rather than removed.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void searchLeftBeforeItAnswersShowsNothing() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the search runs at once; its result waits for the main looper
        search("9800000114");
        // Leaving for home while the search's result is still waiting for the main looper.
        StandIn.drawer(main, R.id.home);
        // The fragment change is applied at once, so the search screen is gone before the result
        // is delivered.
        main.getSupportFragmentManager().executePendingTransactions();
        // The waiting result is now delivered to a screen that has been left.
        shadowOf(Looper.getMainLooper()).idle();
        // No result list has appeared on the screen the user moved to.
        assertNull(main.findViewById(R.id.listView));
    }

    private EditText report() {
        // The report is opened from the drawer only when it is not already shown, so repeated
        // calls in one test reuse the same screen.
        if (main.findViewById(R.id.rvCasesSearch) == null) {
            StandIn.drawer(main, R.id.report);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main.findViewById(R.id.edt_Search);
    }

    private void search(String mobile) {
        main.findViewById(R.id.fab).performClick();
        // The search screen's fragment is attached through the looper, so it is drained before the
        // field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) main.findViewById(R.id.edt_Search)).setText(mobile);
    }

    /** Each row of the SOAP answer as "tag=detail". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter with no view to reuse, so every entry is
            // read whatever is laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            // The tag is trimmed before the "=" and the detail is taken as it is, so both read
            // like the pairs the tests look for.
            rows.add(((TextView) row.findViewById(R.id.txt_SearchTag)).getText().toString().trim() + "="
                    + ((TextView) row.findViewById(R.id.txt_SearchDetails)).getText());
        }
        return rows;
    }
}
