package com.obraren.muthoot.fragments;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the case lists of the drawer (layout sales_rejected_case) for the tests. */
public final class CaseLists {

    private CaseLists() {
    }

    /** Signed in as fos1001, MainActivity started as after the PIN, and the drawer item chosen. */
    public static MainActivity open(int navItem) {
        StandIn.signIn(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.drawer(main, navItem);
        return main;
    }

    /** Waits for the list to show its rows and gives the lead number of each. */
    static List<String> leads(MainActivity main) {
        await(() -> list(main) != null && list(main).getAdapter() != null);
        RecyclerView list = list(main);
        // Without a layout pass the list has no child views. Only rows laid out as children are
        // read, so a long list gives only its visible leads.
        StandIn.layOut(list);
        List<String> leads = new ArrayList<>();
        // The index of each lead equals its child position, which pick relies on.
        for (int i = 0; i < list.getChildCount(); i++) leads.add(((TextView) list.getChildAt(i).findViewById(R.id.txtLeadNo)).getText().toString());
        return leads;
    }

    /** Taps the row of the lead number. */
    public static void pick(MainActivity main, String leadNo) {
        int i = leads(main).indexOf(leadNo);
        assertTrue(leadNo + " not in the list", i >= 0);
        // Assumes the rows did not change between reading the leads and this click.
        list(main).getChildAt(i).performClick();
        await(() -> true);
    }

    /**
     * StandIn.await for screens whose main looper never goes idle: the verification screens hide EditTexts
     * inside visible TextInputLayouts, and Material's TextInputLayout then asks for a new layout on every
     * frame. Runs at most 100 tasks between looks at the condition.
     */
    public static void await(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // 20-second deadline. The condition is checked once more after it, so a late success still
        // passes.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            for (int i = 0; i < 100 && !looper.isIdle(); i++) looper.runOneTask();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) break;
            try {
                // The pause lets background threads, such as network calls, move on while the main
                // looper has nothing to run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop still runs on until the condition holds
                // or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.rvLeadRejectedCases);
    }
}
