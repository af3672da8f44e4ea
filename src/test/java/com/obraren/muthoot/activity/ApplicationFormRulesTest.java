/*
 * Checks the rules behind the application form's tabs, one rule per test, without filling a whole
 * form. The fee, its taxes and the EMI are filled from server answers and cleared again when the
 * tenure changes. A tab's Next or the final submit is refused until the tabs before it are
 * complete. A payee IFSC fills a branch address or an error, a failed GPS pricing call still
 * closes its loading dialog, and a form posted earlier is read back into every tab. Each test
 * starts from FormScreens.start and drives the screens through the FormScreens steps, which type
 * into whichever form tab was last shown.
 */
package com.obraren.muthoot.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.obraren.muthoot.activity.FormScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the application form's tabs rest on: the server's EMI and fee, the order the tabs are done in, the payee bank's
 * IFSC lookup, a calculator's server error, a saved form read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class ApplicationFormRulesTest {
    private Context context;

    @Before
    public void setUp() {
        // FormScreens.start runs before each test: it signs in, installs a camera, pauses frames
        // and clears the vehicle and dealer the app remembers, so one test's picks do not carry
        // into the next.
        context = RuntimeEnvironment.getApplication();
        FormScreens.start(context);
    }

    @Test
    public void emiAndFeeComeFromTheServerUntilTheTermsChange() {
        // Tab 4 is the loan tab, and case 5006 with scheme S201 is the car case the fee comment
        // below relies on.
        View loan = tab(openForm("5006", "Applicant", "S201"), 4);
        // With the road tax of 5000, insurance of 4000 and registration of 1000 that prices fills
        // in, the asset cost is 530000 + 5000 + 4000 + 1000 = 540000, and the 140000 margin leaves
        // 400000 to finance.
        prices(loan, "Maruti Suzuki", "Swift", "530000", "140000", "36");
        feeAndEmi(loan);
        // 1.5% of 400000 for a car, 9% CGST and 9% SGST of the fee, 1% Kerala cess
        assertEquals("6000", text(loan, R.id.edtProcessingFee));
        assertEquals("540", text(loan, R.id.edtCGSTProcessingFee));
        assertEquals("540", text(loan, R.id.edtSGSTProcessingFee));
        assertEquals("60", text(loan, R.id.edtCESSProcessingFee));
        assertEquals("7140", text(loan, R.id.edtTotalProcessingFee));
        // The EMI request must carry the financed amount exactly as the tab shows it, because the
        // check compares text rather than numbers.
        assertTrue(StandIn.server().received("GetEMI").contains("\"FinanceAmount\":\"" + text(loan, R.id.edtAmountFinanced) + "\""));
        // 13332 is the server's answer for these terms, put into the field by the tap in
        // feeAndEmi.
        assertEquals("13332", text(loan, R.id.edtEmiAmount));

        // Changing the tenure after the fetch puts both the EMI and the fee back to 0, so they
        // have to be fetched again for the new terms.
        type(loan, R.id.edtTenureMonths, "48");
        assertEquals("0", text(loan, R.id.edtEmiAmount));
        assertEquals("0", text(loan, R.id.edtProcessingFee));
    }

    @Test
    public void tabsAreDoneInOrder() {
        ApplicationFormTabsActivity form = openCase("Anitha Das", "3 Beach Road, Kochi");
        // Final submit on the last tab (5) is refused while the first tab is incomplete, and the
        // toast names that first tab.
        click(tab(form, 5), R.id.btnFinalSubmit);
        assertEquals("Please fill Form Agent Details", ShadowToast.getTextOfLatestToast());
        // Without the profile photo, Next on tab 0 leaves it incomplete, so Next on tab 1 below
        // gets the agent-details toast instead of its own completion message.
        click(tab(form, 0), R.id.btnNext1); // no photo yet: not done
        click(tab(form, 1), R.id.btnNext2);
        assertEquals("Please fill Form Agent Details", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payeeBankIsLookedUpByIfsc() {
        // Case 5007 with scheme S701 is the used-vehicle case, whose agent tab offers a payee
        // other than a dealer.
        View agent = tab(openForm("5007", "Applicant", "S701"), 0); // a used car: the dealer may be "Other", paid to a bank
        pick(agent, R.id.spOtherThanDealer, "Other");
        type(agent, R.id.edtOtherThanAccountIFSC, "HDFC0009901");
        // A code the lookup knows fills the branch address once the server answers; waitFor keeps
        // running the looper and frames until it appears.
        waitFor(() -> text(agent, R.id.txtSearchIFSC).equals("1 MG Road, Kochi"));
        type(agent, R.id.edtOtherThanAccountIFSC, "HDFC0000000");
        // An unknown code gets no address; the IFSC input layout shows an error instead, and its
        // text must be the app's not-found string.
        waitFor(() -> ((TextInputLayout) agent.findViewById(R.id.tilOtherThanAccountIFSC)).getError() != null);
        assertEquals(context.getString(R.string.ifsc_data_not_found), ((TextInputLayout) agent.findViewById(R.id.tilOtherThanAccountIFSC)).getError().toString());
    }

    @Test
    public void gpsPricingServerErrorEndsTheWait() {
        Intent intent = new Intent(context, GPSSystemChargesActivity.class).putExtra("product_id", "2").putExtra("AppState_Code", "KL");
        // The GPS charges screen is opened on its own, with the product and state extras it reads,
        // and is set up as far as resumed.
        GPSSystemChargesActivity gps = Robolectric.buildActivity(GPSSystemChargesActivity.class, intent).setup().get();
        View screen = gps.findViewById(android.R.id.content);
        // From here on every Getgpspricing call fails; the finally below turns the failure off
        // again even if the wait throws.
        StandIn.server().down("Getgpspricing", true);
        try {
            pick(screen, R.id.spTenure, "24");
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // "Loading..." goes
        } finally {
            StandIn.server().down("Getgpspricing", false);
        }
        // With no charges worked out, Done only shows the prompt toast, and the screen does not
        // finish.
        click(screen, R.id.btnDone);
        assertEquals("Calculate GPS System Charges", ShadowToast.getTextOfLatestToast());
        assertFalse(gps.isFinishing());
    }

    @Test
    public void savedFormComesBackIntoItsTabs() throws Exception {
        // Posts this body straight to the save endpoint; the null CLIRequired is part of what the
        // form has to read back while it still opens.
        save("{\"AF_CaseId\":\"5006\",\"ApplicantType\":\"Co-Applicant\",\"ExistingLeadNo\":\"LD4000\",\"Month_CurrentAddress\":\"2\",\"Year_CurrentAddress\":\"3\","
                + "\"Month_CurrentCity\":\"4\",\"Year_CurrentCity\":\"5\",\"Month_CurrentOffice\":\"1\",\"Year_CurrentOffice\":\"2\",\"BrokenPeriodInterest\":\"150\","
                + "\"ProcessingFee\":\"6000\",\"TotalInitialPaymentToDealer\":\"141530\",\"Ref1_MobileNo\":\"9811111111\",\"ReLogin\":\"1\","
                + "\"OccupationType\":\"Salaried\",\"OfficeName\":\"ST TERESAS SCHOOL\",\"OfficeAddress\":\"PARK AVENUE\",\"CLIRequired\":null}");
        ApplicationFormTabsActivity form = openForm("5006", "Co-Applicant", "S201");
        assertEquals("LD4000", text(tab(form, 0), R.id.edtExistingLeadNo));
        // A saved lead number also makes its input layout visible, not only fills the field.
        assertEquals(View.VISIBLE, tab(form, 0).findViewById(R.id.itlExistingLeadNo).getVisibility());
        View address = tab(form, 2);
        // The saved month and year values 2, 3, 4 and 5 come back as the selected entries of the
        // four address spinners, in this order.
        assertEquals("2 3 4 5", selected(address, R.id.spinnerCurrentAddrMonths) + " " + selected(address, R.id.spinnerCurrentAddrYear) + " "
                + selected(address, R.id.spinnerCurrentAddrCityMonths) + " " + selected(address, R.id.spinnerCurrentAddrCityYear));
        View office = tab(form, 3);
        // Of the office month and year pair, only the year (2) is checked, together with the
        // occupation type.
        assertEquals("2 Salaried", selected(office, R.id.spinnerOfficeYearCurrent) + " " + selected(office, R.id.spinnerOfficeAddrOccupationType));
        assertEquals("ST TERESAS SCHOOL PARK AVENUE", text(office, R.id.edtOfficeName) + " " + text(office, R.id.edtOfficeAddress));
        View loan = tab(form, 4);
        assertEquals("150", text(loan, R.id.edtBrokenPeriodInterest));
        assertEquals("141530", text(loan, R.id.edtTotalInitialPaymenttoDealer));
        assertEquals("CESS 1%", ((TextInputLayout) loan.findViewById(R.id.txtILCESSProcessingFee)).getHint().toString()); // the dealer is in Kerala
        assertEquals("9811111111", text(tab(form, 5), R.id.edtRef1Telphone));
    }

    /** The form of a case as the case detail screen leaves it to be opened. */
    private ApplicationFormTabsActivity openForm(String caseId, String formType, String schemeCode) {
        // These three preferences give the form its case, applicant type and scheme, so they must
        // be written before the activity is built.
        SharedPreferencesUtil.savePreferences(context, "CaseID", caseId);
        SharedPreferencesUtil.savePreferences(context, "select_form_type", formType);
        SharedPreferencesUtil.savePreferences(context, "SCHEME_CODE", schemeCode);
        return FormScreens.openForm(new Intent(context, ApplicationFormTabsActivity.class));
    }

    /** A form saved on the server earlier. */
    private static void save(String json) throws Exception {
        // A plain HTTP POST to StandIn's server on its local port, made outside the app's own
        // client.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.server().port() + "/api/Application/UpdateApplicationFormNew").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request, and any answer but 200 fails the test
        // before the form is opened.
        assertEquals(200, c.getResponseCode());
    }

    private static String selected(View root, int spinner) {
        // Throws a NullPointerException if the spinner has no selection; toString gives the text
        // the tests compare.
        return ((Spinner) root.findViewById(spinner)).getSelectedItem().toString();
    }
}
