/*
 * Calculates a flat-rate EMI, loan-to-value ratio and annualised IRR from the asset cost, down
 * payment, tenure, EMI count, advance EMIs, rate and processing fee entered on screen, and can
 * save the figures for a case and upload them. The calculate button only runs calculateIRR, which
 * validates the inputs, fills the result views and writes the computed EMI and net amount financed
 * back into their input fields. The update button reruns that calculation and replaces the case's
 * row in the local tbl_irr_values table. When a mobile or Wi-Fi network is connected, it then
 * starts a background thread that uploads every row in the table and deletes each one the service
 * accepts. The activity finishes without waiting for that upload, and rows left behind are sent on
 * a later update.
 */
package com.obraren.muthoot.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obraren.muthoot.R;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.helperclasses.Service;

import java.util.ArrayList;
import java.util.Locale;

public class IRRCalculatorActivity extends Activity implements View.OnClickListener {
    EditText edtProcessingFee;

    EditText tenure, edt_no_of_emi, edt_advance_emi, edt_rate_of_interest, asset_cost, gross_down_payment, process_fee;
    private EditText edt_emi_amount;
    Button calculate, btnUpdateIRR;
    TextView emitext, txt_irr, txt_ltv, txt_net_emi_no, txt_net_down_payment, txt_amount_financed, txt_processing_fee;
    /**
     * These fields hold the results of the last calculateIRR. onClick reads ltvShow, net_emi_nos,
     * net_down_payment and getFinalIRR from them when it saves, so the calculation must run first.
     */
    float assetsCost, downPayment, amount_financed, rateOfInterest, noOfEMI, advanceEMI,
            tenureTime, virtual_emi, per, irr, final_emi_amount,

    processing_fee;
    float emi, net_down_payment, net_emi_nos, processing_fee_update;
    private LinearLayout llResult;
    private TextView txtMessage;

    float no_of_emi, tenure_months;

    /**
     * Read from the CASE_ID extra. It keys both the delete and the insert in tbl_irr_values, so
     * this screen leaves one local row per case.
     */
    private String caseID;
    private String activityType;
    private DbManager dbManager;
    private EditText net_amount_financed;

    double ltvShow;
    double[] aa, arrIRR;
    private double getFinalIRR;

    ArrayList<Float> arrayList = new ArrayList<Float>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DbManager.createInstance(getApplicationContext());
        this.dbManager = DbManager.getInstance();
        setContentView(R.layout.content_emi_calculator_activity);
        asset_cost = (EditText) findViewById(R.id.asset_cost);
        gross_down_payment = (EditText) findViewById(R.id.gross_down_payment);
        tenure = (EditText) findViewById(R.id.tenure);
        edt_no_of_emi = (EditText) findViewById(R.id.edt_no_of_emi);
        edt_advance_emi = (EditText) findViewById(R.id.edt_advance_emi);
        edt_rate_of_interest = (EditText) findViewById(R.id.edt_interest_percent);
        edt_emi_amount = (EditText) findViewById(R.id.edt_emi_amount);
        net_amount_financed = (EditText) findViewById(R.id.edt_net_amount_financed);
        edtProcessingFee = (EditText) findViewById(R.id.edtProcessingFee);
        emitext = (TextView) findViewById(R.id.emi);
        calculate = (Button) findViewById(R.id.calculate);
        btnUpdateIRR = (Button) findViewById(R.id.btnUpdateIRR);
        txt_ltv = (TextView) findViewById(R.id.txt_ltv);
        txt_irr = (TextView) findViewById(R.id.txt_irr);
        txtMessage = findViewById(R.id.txtMessage);
        txt_net_emi_no = (TextView) findViewById(R.id.txt_net_emi_no);
        txt_net_down_payment = (TextView) findViewById(R.id.txt_net_down_payment);
        txt_processing_fee = (TextView) findViewById(R.id.txt_processing_fee);
        txt_amount_financed = (TextView) findViewById(R.id.txt_amount_financed);
        llResult = findViewById(R.id.llResult);
        btnUpdateIRR.setOnClickListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseID = bundle.getString("CASE_ID");
            activityType = bundle.getString("ACTIVITY_TYPE");
            activityType.equalsIgnoreCase("SalesCaptureImageByROActivity");
        }
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculateIRR();
            }
        });
    }

    /**
     * Flat-rate EMI and the IRR of the loan: the amount financed (asset cost less down payment)
     * bears the flat rate for the tenure, spread over the EMIs and rounded up to the rupee. Advance
     * EMIs and the processing fee are paid at the start, so the IRR is that of the net amount
     * financed against the remaining EMIs. Down payment, advance EMI and fee may be left empty (0);
     * missing or impossible figures are named in txtMessage and no result is shown.
     */
    private void calculateIRR() {
        txtMessage.setText("");
        // Hiding the result first turns llResult's visibility into the success flag: it becomes
        // visible only at the last step, and onClick checks it before saving.
        llResult.setVisibility(View.GONE);
        try {
            // Float.parseFloat throws on empty text, so the four required fields fall into the
            // catch. orZero turns empty optional fields into 0 but still throws on non-numeric
            // text, which the same catch reports.
            assetsCost = Float.parseFloat(asset_cost.getText().toString());
            downPayment = orZero(gross_down_payment);
            tenureTime = Float.parseFloat(tenure.getText().toString());
            noOfEMI = Float.parseFloat(edt_no_of_emi.getText().toString());
            advanceEMI = orZero(edt_advance_emi);
            rateOfInterest = Float.parseFloat(edt_rate_of_interest.getText().toString());
            processing_fee = orZero(edtProcessingFee);
        } catch (NumberFormatException e) {
            txtMessage.setText("Please enter asset cost, tenure, no of EMI and rate of interest.");
            return;
        }
        amount_financed = assetsCost - downPayment;
        if (downPayment < 0 || amount_financed <= 0) {
            txtMessage.setText("Down payment must be less than the asset cost.");
            return;
        }
        // The EMI and advance EMI counts must be whole numbers, and there must be fewer advance
        // EMIs than EMIs, so at least one EMI remains in the cash flow. A rate of 0 is allowed.
        if (tenureTime <= 0 || noOfEMI < 1 || noOfEMI % 1 != 0 || advanceEMI < 0 || advanceEMI % 1 != 0 || advanceEMI >= noOfEMI
                || rateOfInterest < 0 || processing_fee < 0) {
            txtMessage.setText("Please check tenure, no of EMI, advance EMI, rate of interest and processing fee.");
            return;
        }
        per = rateOfInterest / 100;
        // Flat interest: the financed amount grows by the yearly rate for tenure/12 years.
        // Example: 80000 financed at 12% for 12 months over 12 EMIs gives 80000 × 1.12 / 12 =
        // 7466.67, rounded up to 7467.
        virtual_emi = amount_financed * (1 + per * tenureTime / 12) / noOfEMI;
        final_emi_amount = (float) Math.ceil(virtual_emi);
        emi = final_emi_amount;
        net_emi_nos = noOfEMI - advanceEMI;
        // Advance EMIs and the fee are collected with the down payment. Continuing the example
        // with a down payment of 20000, one advance EMI and a fee of 1000: net down payment 28467,
        // net EMIs 11, and net amount financed 80000 − 7467 − 1000 = 71533.
        net_down_payment = downPayment + advanceEMI * emi + processing_fee;
        processing_fee_update = processing_fee;
        float netAmountFinanced = amount_financed - advanceEMI * emi - processing_fee;
        if (netAmountFinanced <= 0) {
            txtMessage.setText("Advance EMI and processing fee exceed the amount financed.");
            return;
        }
        // LTV uses the gross amount financed: 80000 of a 100000 asset gives 80.00 %.
        ltvShow = amount_financed * 100.0 / assetsCost;
        // Cash flow for getIRR: index 0 is the net disbursement as an outflow, and indexes 1 to
        // net_emi_nos are the EMIs, one per month. The example gives −71533 followed by eleven
        // payments of 7467.
        aa = new double[(int) net_emi_nos + 1];
        aa[0] = -netAmountFinanced;
        for (int i = 1; i < aa.length; i++) {
            aa[i] = emi;
        }
        getFinalIRR = getIRR(aa);
        irr = (float) getFinalIRR;

        emitext.setText("EMI: " + money(emi));
        // Writing the EMI and net amount back into the input fields is what makes onClick save the
        // computed values.
        edt_emi_amount.setText(money(emi));
        net_amount_financed.setText(money(netAmountFinanced));
        txt_ltv.setText("LTV: " + money(ltvShow) + " %");
        txt_irr.setText("IRR: " + money(getFinalIRR) + " %");
        txt_net_emi_no.setText("Net No. of EMI: " + (int) net_emi_nos);
        txt_net_down_payment.setText("Net Down Payment: " + money(net_down_payment));
        txt_processing_fee.setText("Processing Fee: " + money(processing_fee_update));
        txt_amount_financed.setText("Amount Financed: " + money(amount_financed));
        llResult.setVisibility(View.VISIBLE);
    }

    private static float orZero(EditText field) {
        String text = field.getText().toString().trim();
        // Empty or blank text means 0; any other non-numeric text throws NumberFormatException to
        // the caller.
        return text.isEmpty() ? 0 : Float.parseFloat(text);
    }

    private static String money(double value) {
        // Locale.US makes shown and stored values use '.' as the decimal separator whatever the
        // device locale.
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * Newton's method on the net present value Σ values[j]/(1+x)^j, with its derivative summed in
     * fXdX0, solving for the per-period rate x. On convergence the monthly rate becomes an annual
     * percentage by ×100×12, without compounding, so a monthly 0.01 returns 12.0. A root of 0
     * reached from x0 exactly 0 returns 0.
     */
    public static double getIRR(double[] values) {
        double x0 = 0.1;       // Initial guess
        int max_iters = 20;    // Maximum number of iterations
        double threshold = 0.0000001;  // Stop when successive estimates differ by at most this
        double rate = 0;
        double annualIrr = 0;
        for (int i = 0; i < max_iters; ++i) {
            double x1 = 0.0;
            double fX0 = 0.0;
            double fXdX0 = 0.0;
            for (int j = 0; j < values.length; ++j) {
                fX0 += values[j] / Math.pow((1 + x0), j);
                fXdX0 += -j * values[j] / (Math.pow((1 + x0), (j + 1)));
            }
            // Newton step x1 = x0 − f(x0)/f'(x0). The loop stops once a step moves the estimate by
            // no more than threshold.
            x1 = x0 - (fX0 / fXdX0);
            if (Math.abs(x1 - x0) <= threshold) {
                if (x0 != 0 || Math.abs(x1) > threshold) {
                    rate = x1;
                    annualIrr = (((rate * 100) * 12));
                    Log.v("IRR:    ", annualIrr + "");
                    annualIrr = (((rate * 100) * 12));
                    return annualIrr;
                } else {
                    return 0;
                }
            }
            x0 = x1;
        }
        // Not converged: the last monthly estimate is returned unscaled
        return x0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnUpdateIRR) {
            txtMessage.setText("");
            // These fields, plus rate and tenure for the calculation below, are required. Down
            // payment and advance EMI may be empty and are stored as "".
            if (asset_cost.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter asset cost.", Toast.LENGTH_LONG).show();
                return;
            }
            if (net_amount_financed.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter net amount financed.", Toast.LENGTH_LONG).show();
                return;
            }
            if (edtProcessingFee.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter processing fee.", Toast.LENGTH_LONG).show();
                return;
            }
            if (edt_no_of_emi.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter no of EMI.", Toast.LENGTH_LONG).show();
                return;
            }
            if (edt_emi_amount.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter EMI amount.", Toast.LENGTH_LONG).show();
                return;
            }
            if (edtProcessingFee.getText().toString().matches("")) {
                Toast.makeText(getApplicationContext(), "Please enter processing fee.", Toast.LENGTH_LONG).show();
                return;
            }
            // calculateIRR recomputes everything from the current inputs and overwrites the EMI
            // and net amount fields, so the values checked above are replaced by computed ones
            // before saving.
            calculateIRR();
            // An invalid calculation leaves the result hidden and its reason in txtMessage, so
            // returning here keeps the screen open and writes nothing.
            if (llResult.getVisibility() != View.VISIBLE) {
                return;
            }
            dbManager.open();
            // Removing the case's existing row before the insert keeps one row per case id.
            // sqlEscapeString quotes the id as a SQL string literal.
            dbManager.DeleteCases("Delete from tbl_irr_values Where CaseId="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(caseID)));
            // Input fields are stored as typed, so an empty down payment or advance EMI is stored
            // as "". LTV, net down payment and IRR are the two-decimal strings from the
            // calculation, and the net EMI count is an integer string.
            dbManager.insert_tbl_irr_values("tbl_irr_values", caseID,
                    "" + asset_cost.getText().toString().toString(), "" + gross_down_payment.getText().toString(),
                    "" + edt_rate_of_interest.getText().toString(), "" + tenure.getText().toString()
                    , "" + edt_no_of_emi.getText().toString(), "" + edt_advance_emi.getText().toString(),
                    "" + edt_emi_amount.getText().toString(), money(ltvShow), "" + (int) net_emi_nos, money(net_down_payment),
                    edtProcessingFee.getText().toString(), money(getFinalIRR), "" + net_amount_financed.getText().toString());
            dbManager.close();
            // call api
            boolean isConnected = checkGPRSConnection();
            if (isConnected) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception ends the upload. Rows already accepted stay deleted, and
                        // the rest remain in the table.
                        try {
                            dbManager.open();
                            String caseId = "", assetCost = "", downPayment = "", roi = "", tenure = "", noOfEmi = "", advanceEmi = "",
                                    emi = "", ltv = "", netEmi = "", netDownpayment = "", processingFree = "", irr = "", amountFinanced = "";
                            dbManager.open();
                            // There is no CaseId filter, so every pending row is sent, including
                            // rows left by earlier saves whose upload did not succeed.
                            Cursor cur = dbManager.selectQuery("select  CaseId,AssetCost,DownPayment,ROI,Tenure," +
                                    "NoofEMI,Advance,EMI,LTV,NetEmi,NetDownPayment,ProcessingFee,IRR,amount_financed " +
                                    "from tbl_irr_values");
                            if (cur.getCount() > 0) {
                                while (!cur.isAfterLast()) {
                                    caseId = cur.getString(0);
                                    assetCost = cur.getString(1);
                                    downPayment = cur.getString(2);
                                    roi = cur.getString(3);
                                    tenure = cur.getString(4);
                                    noOfEmi = cur.getString(5);
                                    advanceEmi = cur.getString(6);
                                    emi = cur.getString(7);
                                    ltv = cur.getString(8);
                                    netEmi = cur.getString(9);
                                    netDownpayment = cur.getString(10);
                                    processingFree = cur.getString(11);
                                    irr = cur.getString(12);
                                    amountFinanced = cur.getString(13);
                                    Service service = new Service();
                                    String result = service.insertIRRValues(caseId, assetCost, downPayment, roi, tenure,
                                            noOfEmi, advanceEmi, emi, ltv, netEmi, netDownpayment, processingFree, irr,
                                            amountFinanced).toString();
                                    // Only a reply whose text is "success", in any letter case,
                                    // deletes the row. Any other reply leaves it for the next
                                    // upload.
                                    if (result.equalsIgnoreCase("success")) {
                                        dbManager.open();
                                        dbManager.DeleteCases("delete from tbl_irr_values where CaseId = "
                                                + DatabaseUtils.sqlEscapeString(String.valueOf(cur.getString(0))));
                                        dbManager.close();
                                    }
                                    cur.moveToNext();
                                }
                            }
                            cur.close();
                            dbManager.close();
                        } catch (Exception e) {
                        }
                    }
                }).start();
            }
            // finish runs straight after the thread starts, so the upload carries on after the
            // activity has closed.
            finish();
        }
    }

    /**
     * Only mobile and Wi-Fi networks count, so a connection of any other type reports false.
     */
    private boolean checkGPRSConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mobile != null && mobile.isConnected()) {
            return true;
        } else if (wifi != null && wifi.isConnected()) {
            return true;
        } else {
            return false;
        }
    }
}
