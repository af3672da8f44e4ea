/*
 * Starts MvvmMainActivity and waits for the home screen's case load, then checks the request sent,
 * the title and that the progress bar is hidden.
 */
package com.obraren.muthoot.mvvm.koin.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obraren.muthoot.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;

/** The MVVM home: TestHomeFragment's HomeViewModel loads the cases through MVVMNetworkApis (RxJava). */
@RunWith(RobolectricTestRunner.class)
public class MvvmMainActivityTest {

    @Test
    public void homeLoadsTheCases() {
        // Called before the activity is built so the server is ready when the home screen requests
        // its cases.
        StandIn.server();
        MvvmMainActivity main = Robolectric.buildActivity(MvvmMainActivity.class).setup().get();
        // The wait ends at the first log entry under the tag TEST.
        StandIn.await(() -> !ShadowLog.getLogsForTag("TEST").isEmpty());
        // The request body is form-encoded, with Status and UserID as its two fields.
        assertEquals("Status=7&UserID=2", StandIn.server().received("GetAllocationCases"));
        assertEquals("Applicant", main.getTitle().toString());
        assertEquals(View.GONE, progress(main).getVisibility());
    }

    /**
     * Looks only at direct children of the content view and returns the first ProgressBar; fails
     * the test when there is none.
     */
    private static ProgressBar progress(MvvmMainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof ProgressBar) return (ProgressBar) content.getChildAt(i);
        throw new AssertionError("no progress bar");
    }
}
