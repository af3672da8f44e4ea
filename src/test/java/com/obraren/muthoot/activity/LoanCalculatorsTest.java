/*
 * Drives the loan tab's three add-on calculators under Robolectric, with retrofit2 instrumented so
 * the MainThreadRetrofit shadow runs its calls on the main thread against the server StandIn
 * exposes. Each calculator is reached the way a user reaches it. A box on the loan tab is ticked
 * and the form starts the calculator for a result. The test builds that activity from the same
 * intent and makes its choices. It waits for the amount the server works out, then presses Done
 * and delivers the calculator's result back to the form. A second test runs the Hospi calculator
 * alone with its server call failing.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.obraren.muthoot.activity.FormScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CLI, Hospi cash and GPS calculators the loan tab opens: each works its amount out with the server and hands it back. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class LoanCalculatorsTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The screens and server are started once per test here, before any form is opened.
        FormScreens.start(context);
    }

    @Test
    public void calculatorsHandTheirAmountsToTheLoanTab() {
        ApplicationFormTabsActivity form = openCase("Vishnu Prasad", "18 Park Avenue, Kochi"); // a new car, dealer in Kerala
        View agent = tab(form, 0);
        photograph(agent, R.id.imgProfile);
        // The photo reaches the image view asynchronously, so Next is pressed only once a drawable
        // is set.
        waitFor(() -> ((android.widget.ImageView) agent.findViewById(R.id.imgProfile)).getDrawable() != null);
        next(agent, R.id.btnNext1, "Agent Details completed !fill next form");
        View loan = tab(form, 4);
        prices(loan, "Maruti Suzuki", "Swift", "530000", "140000", "36");
        // The applied amount is derived from the prices rather than typed, and it is the base the
        // CLI premium below is worked out on.
        assertEquals("400000", text(loan, R.id.edtAppliedLoanAmount));

        // CLI with HDFC, which asks for its base rate: 3.50 per 1000 a year on 400000 for 3 years, plus 18% GST
        CLIActivity cli = calculator(form, loan, R.id.cbCLIRequired, CLIActivity.class);
        // The bank is picked before the base rate because picking the bank is what calls for a
        // base rate.
        pick(cli.findViewById(android.R.id.content), R.id.spinnerBankName, "HDFC");
        pick(cli.findViewById(android.R.id.content), R.id.spCLIBaseRate, "3.50");
        // 400000 / 1000 = 400 units, times 3.50 is 1400 a year, times 3 years is 4200, and 18% GST
        // on top gives 4956.
        waitFor(() -> text(cli.findViewById(android.R.id.content), R.id.txtCliAmount).equals("CLI Amount : 4956"));
        // The premium request is checked for the chosen base in its JSON body, so the amount is
        // known to come from that choice.
        assertTrue(StandIn.server().received("GetPremium").contains("\"Base\":\"3.50\""));
        handBack(form, cli);
        // Only the number reaches the loan tab, without the label the calculator shows.
        assertEquals("4956", text(loan, R.id.edtCLI));

        // Hospi cash: 30 days of 500 a day, 4.5% for the customer's age (born 1983)
        HospiCashActivity hospi = calculator(form, loan, R.id.cbHOSPIRequired, HospiCashActivity.class);
        pick(hospi.findViewById(android.R.id.content), R.id.spinnerDays, "30");
        pick(hospi.findViewById(android.R.id.content), R.id.spinnerDailyAllowance, "500");
        click(hospi.findViewById(android.R.id.content), R.id.btnHospi);
        // 30 days times 500 is 15000, and 4.5% of that is 675.
        waitFor(() -> text(hospi.findViewById(android.R.id.content), R.id.txtAmount).equals("Hospi Cash Amount : 675"));
        handBack(form, hospi);
        assertEquals("675", text(loan, R.id.edtHOSPI));

        // GPS for 24 months: 4000 + 60 a month, 18% GST and 1% Kerala cess
        GPSSystemChargesActivity gps = calculator(form, loan, R.id.cbGPSSystemCharges, GPSSystemChargesActivity.class);
        pick(gps.findViewById(android.R.id.content), R.id.spTenure, "24");
        // startsWith leaves room for whatever the label carries after the figure.
        waitFor(() -> text(gps.findViewById(android.R.id.content), R.id.txtGPSSystemChargesAmount).startsWith("6475"));
        handBack(form, gps);
        assertEquals("6475", text(loan, R.id.edtGPSSystemCharges));
    }

    @Test
    public void hospiServerErrorEndsTheLoading() {
        // The date of birth is passed in month/day/year form, as the loan tab passes it, so the
        // calculator can run without the form behind it.
        Intent fromLoanTab = new Intent(RuntimeEnvironment.getApplication(), HospiCashActivity.class).putExtra("DOB", "05/19/1983");
        View hospi = Robolectric.buildActivity(HospiCashActivity.class, fromLoanTab).setup().get().findViewById(android.R.id.content);
        pick(hospi, R.id.spinnerDays, "30");
        pick(hospi, R.id.spinnerDailyAllowance, "500");
        // The failure is switched off in finally so that later tests find the server answering
        // again.
        StandIn.server().down("GetHospi", true);
        try {
            click(hospi, R.id.btnHospi);
            // The loading dialog being dismissed is the sign that the failed call was handled
            // rather than left spinning.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // No amount is written when the server fails.
            assertEquals("", text(hospi, R.id.txtAmount));
        } finally {
            StandIn.server().down("GetHospi", false);
        }
    }

    /** Ticks the add-on's box on the loan tab and opens the calculator it starts for its result. */
    private static <T extends Activity> T calculator(ApplicationFormTabsActivity form, View loan, int box, Class<T> type) {
        click(loan, box);
        // The started intent is only peeked at, so handBack can still take this same entry from
        // the form.
        ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
        // Ticking the box must start exactly this calculator class.
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Building the calculator from the form's own intent carries over every extra the loan tab
        // put in it.
        T calculator = Robolectric.buildActivity(type, started.intent).setup().get();
        // Lets the calls the calculator makes while it is set up run to completion before the test
        // starts choosing.
        idle();
        return calculator;
    }

    /** Done on the calculator: its result goes back to the loan tab. */
    private static void handBack(ApplicationFormTabsActivity form, Activity calculator) {
        click(calculator.findViewById(android.R.id.content), R.id.btnDone);
        // Done must finish the calculator, as its result only counts once it is finishing.
        assertTrue(calculator.isFinishing());
        // Unlike the peek in calculator, this call removes the entry, so each calculator's request
        // is handed back once.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // Delivers the calculator's result code and intent to the form, which writes the amount
        // into the matching loan-tab field.
        shadowOf(form).receiveResult(started.intent, shadowOf(calculator).getResultCode(), shadowOf(calculator).getResultIntent());
        idle();
    }
}
