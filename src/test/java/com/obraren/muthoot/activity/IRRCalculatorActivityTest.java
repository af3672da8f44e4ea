package com.obraren.muthoot.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obraren.muthoot.R;
import com.obraren.muthoot.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The IRR calculator of a case: flat-rate EMI, LTV and IRR worked out, then saved and sent with SOAP InsertIRR. */
@RunWith(RobolectricTestRunner.class)
public class IRRCalculatorActivityTest {
    private IRRCalculatorActivity irr;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Signing in comes before the activity is built, because setup() runs its create and
        // resume at once.
        StandIn.signIn(context);
        // CASE_ID 5018 is the value the InsertIRR body must carry in the first test.
        irr = Robolectric.buildActivity(IRRCalculatorActivity.class, new Intent(context, IRRCalculatorActivity.class)
                .putExtra("CASE_ID", "5018").putExtra("ACTIVITY_TYPE", "SalesCaptureImageByROActivity")).setup().get();
    }

    @Test
    public void irrIsComputedAndPosted() {
        // The expected figures agree with this: financed is 100000 - 20000 = 80000, interest at 10
        // % over 24 months is 80000 × 0.10 × 2 = 16000, EMI is 96000 / 24 = 4000, and LTV is 80000
        // / 100000 = 80 %.
        enter("100000", "20000", "24", "24", "2", "10", "1000");
        irr.findViewById(R.id.calculate).performClick();
        assertEquals("EMI: 4000.00", text(R.id.emi));
        assertEquals("LTV: 80.00 %", text(R.id.txt_ltv));
        assertEquals("IRR: 23.41 %", text(R.id.txt_irr));
        // Net down payment is 20000 + 2 advance EMIs × 4000 + fee 1000 = 29000, so net financed is
        // 100000 - 29000 = 71000.
        assertEquals("Net Down Payment: 29000.00", text(R.id.txt_net_down_payment));
        assertEquals("71000.00", text(R.id.edt_net_amount_financed));

        irr.findViewById(R.id.btnUpdateIRR).performClick();
        assertTrue(irr.isFinishing());
        // The request is awaited rather than read at once. The null check comes first because
        // nothing may have been recorded yet.
        StandIn.await(() -> StandIn.server().received("InsertIRR") != null && StandIn.server().received("InsertIRR").contains("\"CaseId\":\"5018\""));
        String sent = StandIn.server().received("InsertIRR");
        // NetEmi 22 is the 24 EMIs less the 2 paid in advance.
        assertTrue(sent, sent.contains("\"IRR\":\"23.41\"") && sent.contains("\"EMI\":\"4000.00\"") && sent.contains("\"NetEmi\":\"22\"")
                && sent.contains("\"AmountFinanced\":\"71000.00\""));
    }

    @Test
    public void updateWorksTheFiguresOutWithoutCalculate() {
        // Financed 160000 gives EMI (160000 + 32000) / 24 = 8000. The typed 7000 and 150000 are
        // replaced, so AmountFinanced is 200000 - (40000 + 2 × 8000 + 1000) = 143000.
        enter("200000", "40000", "24", "24", "2", "10", "1000");
        ((EditText) irr.findViewById(R.id.edt_emi_amount)).setText("7000");
        ((EditText) irr.findViewById(R.id.edt_net_amount_financed)).setText("150000");
        irr.findViewById(R.id.btnUpdateIRR).performClick();
        assertTrue(irr.isFinishing());
        StandIn.await(() -> StandIn.server().received("InsertIRR") != null && StandIn.server().received("InsertIRR").contains("\"EMI\":\"8000.00\""));
        String sent = StandIn.server().received("InsertIRR");
        assertTrue(sent, sent.contains("\"AmountFinanced\":\"143000.00\"") && sent.contains("\"NetEmi\":\"22\"") && sent.contains("\"LTV\":\"80.00\""));
    }

    @Test
    public void missingOrImpossibleFiguresGiveNoIrr() {
        // Asset cost and rate alone are not enough, and the message names all four required
        // fields.
        enter("100000", "", "", "24", "", "10", "");
        irr.findViewById(R.id.calculate).performClick();
        assertEquals("Please enter asset cost, tenure, no of EMI and rate of interest.", text(R.id.txtMessage));
        assertEquals(View.GONE, irr.findViewById(R.id.llResult).getVisibility());

        enter("100000", "100000", "24", "24", "", "10", "");
        irr.findViewById(R.id.calculate).performClick();
        assertEquals("Down payment must be less than the asset cost.", text(R.id.txtMessage));

        // Advance EMI equal to the number of EMIs leaves none to pay, which brings up the message
        // about tenure, EMIs and fees.
        enter("100000", "20000", "24", "24", "24", "10", "");
        irr.findViewById(R.id.calculate).performClick();
        assertEquals("Please check tenure, no of EMI, advance EMI, rate of interest and processing fee.", text(R.id.txtMessage));
        assertEquals(View.GONE, irr.findViewById(R.id.llResult).getVisibility());
    }

    private void enter(String assetCost, String downPayment, String tenure, String emis, String advance, String rate, String fee) {
        int[] ids = {R.id.asset_cost, R.id.gross_down_payment, R.id.tenure, R.id.edt_no_of_emi, R.id.edt_advance_emi, R.id.edt_interest_percent, R.id.edtProcessingFee};
        String[] values = {assetCost, downPayment, tenure, emis, advance, rate, fee};
        // ids and values pair by index, and an empty string clears the field.
        for (int i = 0; i < ids.length; i++) ((EditText) irr.findViewById(ids[i])).setText(values[i]);
    }

    private String text(int id) {
        return ((TextView) irr.findViewById(id)).getText().toString();
    }
}
