/*
 * Runs whole journeys through the application form, tab by tab, up to the submit. A new-vehicle
 * case and a used-vehicle case are opened from the sales list. A rejected loan is reopened from
 * the change-loan-details list, and only its agent and loan tabs are filled. FormScreens supplies
 * every step and runs the looper until server answers arrive, and StandIn's server keeps the saved
 * body so each test can check the fields it received. After the submit, each test follows whatever
 * screen the form starts next: document capture, or a second form for the co-applicant.
 */
package com.obraren.muthoot.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.muthoot.MainThreadRetrofit;
import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;
import com.obraren.muthoot.fragments.CaseLists;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.obraren.muthoot.activity.FormScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An allocated case from the drawer's sales list through every tab of its application form to the final submit. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "retrofit2", shadows = MainThreadRetrofit.class)
public class ApplicationFormTabsActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FormScreens.start(context);
    }

    @Test
    public void newVehicleFormIsSubmittedAndTheDocumentsFollow() {
        // Opening the case also checks that the detail screen shows this name and address and that
        // its phone icon starts a call.
        ApplicationFormTabsActivity form = openCase("Anitha Das", "3 Beach Road, Kochi");
        // A null dealer means the agent tab gets only the photo, with no dealer picked.
        fillFirstFourTabs(form, null);
        View loan = tab(form, 4);
        // The asset cost is 70000 + 5000 + 4000 + 1000 = 80000, and the 20000 margin leaves the
        // 60000 applied amount checked below.
        prices(loan, "Hero MotoCorp", "Splendor Plus", "70000", "20000", "24");
        loanTerms(loan, "2025");
        assertEquals("60000", text(loan, R.id.edtAppliedLoanAmount));
        // The loan tab's Next checks the whole tab, and only its completion toast shows that the
        // tab passed.
        next(loan, R.id.btnNext5, "Loan Details form completed !fill next form");
        referencesAndSubmit(form);

        // received gives the body of the UpdateApplicationFormNew request, in which every value is
        // a quoted JSON string.
        String sent = StandIn.server().received("UpdateApplicationFormNew");
        // The month and year pairs are matched as adjacent keys, so this check also depends on the
        // order the body lists its fields in. 2, 3, 4 and 5 are the spinner picks from
        // fillFirstFourTabs, and 1200 is the fee the server gave for 60000.
        assertTrue(sent, sent.contains("\"AF_CaseId\":\"5005\"") && sent.contains("\"Model\":\"HSPL\"") && sent.contains("\"EMIAmount\":\"2890\"")
                && sent.contains("\"ProcessingFee\":\"1200\"") && sent.contains("\"Ref1_MobileNo\":\"9811111111\"")
                && sent.contains("\"Month_CurrentAddress\":\"2\",\"Month_CurrentCity\":\"4\"") && sent.contains("\"Year_CurrentAddress\":\"3\",\"Year_CurrentCity\":\"5\"")
                && sent.contains("\"CustomerCode\":\"OBC\"") && sent.contains("\"MailingAddress\":\"Office Address\""));
        // After a submit with no co-applicant left, the form finishes and hands over to document
        // capture.
        assertTrue(form.isFinishing());
        assertEquals(SalesCaptureImageByRONewActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usedVehicleFormIsSubmittedAndTheNextApplicantsFormFollows() {
        ApplicationFormTabsActivity form = openCase("Joseph Mathew", "9 Hill Road, Thrissur");
        // This case's product asks for a dealer, which is picked on the agent tab.
        fillFirstFourTabs(form, "Pre-Owned Car Hub Thrissur");
        View loan = tab(form, 4);
        prices(loan, "Maruti Suzuki", "Swift", "400000", "100000", "36");
        // The used-vehicle fields (registration, engine and chassis numbers, valuation, insurance
        // and extra charges) come before the usual loan terms.
        type(loan, R.id.edtVeicleRegistrationNo, "KL08AB1234");
        type(loan, R.id.edtEngineNo, "E1234");
        type(loan, R.id.edtEngineChasisNo, "C5678");
        type(loan, R.id.edtValuationChargeOne, "500");
        type(loan, R.id.edtValuationChargeTwo, "500");
        type(loan, R.id.edtVehicleColor, "WHITE");
        type(loan, R.id.edtInsuranceCompany, "ACME GENERAL");
        type(loan, R.id.edtInsuranceIDV, "350000");
        date(loan, R.id.edtInsuranceExpiryDate, 6, 15);
        type(loan, R.id.edtCIBILCharges, "100");
        type(loan, R.id.edtVendorCharges, "200");
        type(loan, R.id.edtRTOCharges, "300");
        type(loan, R.id.edtCarOthercharges, "450");
        loanTerms(loan, "2020");
        next(loan, R.id.btnNext5, "Loan Details form completed !fill next form");
        referencesAndSubmit(form);

        String sent = StandIn.server().received("UpdateApplicationFormNew");
        assertTrue(sent, sent.contains("\"AF_CaseId\":\"5007\"") && sent.contains("\"Model\":\"MSWF\"") && sent.contains("\"VeicleRegistrationNo\":\"KL08AB1234\"")
                && sent.contains("\"CarOthercharges\":\"450\""));
        // A case with a co-applicant gets this alert instead of going to documents, and confirming
        // it starts the next form.
        assertEquals("Please complete Co-Applicant form", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ApplicationFormTabsActivity.class.getName(), next.getComponent().getClassName());
        // The form type preference is switched to Co-Applicant before the next form opens, because
        // the form reads its type from there.
        assertEquals("Co-Applicant", SharedPreferencesUtil.getPreferences(context, "select_form_type", ""));
        // The new form's person tab opens already filled with the co-applicant's name.
        assertEquals("MARY", text(tab(openForm(next), 1), R.id.edtApplicationName));
    }

    @Test
    public void rejectedLoanGetsNewLoanDetailsSignedAndItsDocumentsFollow() {
        MainActivity main = CaseLists.open(R.id.change_loan_details);
        // The drawer item lists the rejected cases in the same RecyclerView the sales list uses,
        // so the test waits until it has an adapter.
        waitFor(() -> main.findViewById(R.id.rvLeadRejectedCases) != null && ((RecyclerView) main.findViewById(R.id.rvLeadRejectedCases)).getAdapter() != null);
        CaseLists.pick(main, "LD5012");
        // A position above 0 shows that the screen has selected the case's own scheme, which is
        // then checked by name.
        waitFor(() -> main.findViewById(R.id.spinnerScheme) != null && ((Spinner) main.findViewById(R.id.spinnerScheme)).getSelectedItemPosition() > 0);
        Spinner scheme = main.findViewById(R.id.spinnerScheme);
        assertEquals("Gokul Krishnan / TW Standard", text(main.findViewById(android.R.id.content), R.id.case_detail_name) + " / " + scheme.getSelectedItem());
        main.findViewById(R.id.btnDetailsNext).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // From this list the detail screen passes NA as the mailing address.
        assertEquals("NA", next.getStringExtra("MailingAddress"));
        ApplicationFormTabsActivity form = openForm(next);

        View agent = tab(form, 0);
        photograph(agent, R.id.imgProfile);
        waitFor(() -> ((ImageView) agent.findViewById(R.id.imgProfile)).getDrawable() != null);
        next(agent, R.id.btnNext1, "Agent Details completed !fill next form");
        View loan = tab(form, 4);
        prices(loan, "Hero MotoCorp", "Splendor Plus", "70000", "30000", "12");
        loanTerms(loan, "2025");
        // Here both signatures are taken on the loan tab, and that tab's button reads submit
        // rather than Next.
        photograph(loan, R.id.btnROSignature);
        photograph(loan, R.id.btnSignatureApplicant);
        assertEquals(context.getString(R.string.submit), text(loan, R.id.btnNext5));
        click(loan, R.id.btnNext5);
        confirm();
        // peekNextStartedActivity waits without taking the intent off the queue, so
        // getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);

        String sent = StandIn.server().received("UpdateApplicationFormNew");
        assertTrue(sent, sent.contains("\"AF_CaseId\":\"5012\"") && sent.contains("\"Model\":\"HSPL\""));
        Intent docs = shadowOf(form).getNextStartedActivity();
        assertEquals(SalesCaptureImageByRONewActivity.class.getName(), docs.getComponent().getClassName());
        assertTrue(form.isFinishing());
        // The documents screen, built from the handed-over intent, asks for a proforma invoice and
        // for other uploads.
        View asked = Robolectric.buildActivity(SalesCaptureImageByRONewActivity.class, docs).setup().get().findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, asked.findViewById(R.id.cardProformaInvoice).getVisibility());
        assertEquals(View.VISIBLE, asked.findViewById(R.id.cardUploadOther).getVisibility());
    }
}
