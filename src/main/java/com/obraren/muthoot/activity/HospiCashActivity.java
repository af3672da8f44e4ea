/*
 * Collects a hospital-stay day count and a daily allowance from two spinners and asks
 * HospiDetailsPresenter for the matching hospi cash amount, using the date of birth passed in the
 * intent. It then returns the amount and both choices to the calling screen. Spinner callbacks
 * store the choices as strings, the calculate button sends them, and setHospiAmount records and
 * shows the amount from the first result. txtAmount links these steps: any spinner change clears
 * it, and Done refuses to finish while it is empty.
 */
package com.obraren.muthoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.HospiDetailsListener;
import com.obraren.muthoot.model.loandetails.HospiResponse;
import com.obraren.muthoot.presenter.HospiDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;

public class HospiCashActivity extends BaseActivityNew implements View.OnClickListener, HospiDetailsListener, AdapterView.OnItemSelectedListener {
    private Button btnDone;
    private Spinner spinnerDays, spinnerDailyAllowance;
    private Toolbar toolbar;
    private Button btnHospi;
    private TextView txtAmount;
    /**
     * Read from the DOB extra in onCreate and sent unchanged with every request.
     */
    private String dob;

    /**
     * hospiAmount, selectDays and dailyAllowance are the three values placed in the result intent.
     * Both choices start as "0" and become "" when a spinner reports its prompt at position 0,
     * which is what the empty checks in onClick look for.
     */
    private String hospiAmount = "0";
    private String selectDays = "0";
    private String dailyAllowance = "0";

    HospiDetailsPresenter hospiDetailsPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hospi_cash_activity);
        hospiDetailsPresenter = new HospiDetailsPresenter();
        hospiDetailsPresenter.attachView(this);
        initializeUi();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.hospi));
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HospiCashActivity.this.finish();
                }
            });
        }
        // The intent must carry extras, and the DOB string taken here goes with each request.
        dob = getIntent().getExtras().getString("DOB");
    }

    private void initializeUi() {
        btnDone = (Button) findViewById(R.id.btnDone);
        btnHospi = (Button) findViewById(R.id.btnHospi);
        spinnerDays = (Spinner) findViewById(R.id.spinnerDays);
        spinnerDailyAllowance = (Spinner) findViewById(R.id.spinnerDailyAllowance);
        toolbar = findViewById(R.id.toolbar);
        txtAmount = (TextView) findViewById(R.id.txtAmount);
        btnDone.setOnClickListener(this);
        btnHospi.setOnClickListener(this);
        spinnerDays.setOnItemSelectedListener(this);
        spinnerDailyAllowance.setOnItemSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            // txtAmount is only set after a non-empty result and is cleared when a spinner changes,
            // so Done stays blocked until a successful fetch for the current selection.
            if (txtAmount.getText().toString().isEmpty()) {
                CommonUtils.toastMessage(getApplicationContext(), "Calculate Hospi");
                return;
            }
            Intent i = new Intent();
            i.putExtra("HOSPI_AMOUNT", hospiAmount);
            i.putExtra("HOSPI_DAYS", selectDays);
            i.putExtra("HOSPI_DAILY_ALLOWANCE", dailyAllowance);
            setResult(RESULT_OK, i);
            finish();
        } else if (view.getId() == R.id.btnHospi) {
            // An empty string means the spinner is on its prompt. The initial "0" is not empty, so
            // it passes this check until a spinner reports a selection.
            if (selectDays.isEmpty()) {
                CommonUtils.toastMessage(this, "Select Days");
                return;
            }
            if (dailyAllowance.isEmpty()) {
                CommonUtils.toastMessage(this, "Select DailyAllowance");
                return;
            }
            // The request goes out only when CommonUtils reports a connection. Otherwise an alert
            // is shown and the progress bar is never started.
            boolean isConnected = CommonUtils.checkGPRSConnection(HospiCashActivity.this);
            if (isConnected) {
                showProgressBar("Loading...", false);
                hospiDetailsPresenter.getHospi(selectDays, dob, dailyAllowance);
            } else {
                CommonUtils.showAlertBOX(HospiCashActivity.this, this.getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void setHospiAmount(HospiResponse hospiResponse) {
        hideProgressBar();
        // Only the first entry of the result list is used. A null response or an empty list leaves
        // txtAmount as it was, so after a spinner change Done stays blocked until a later request
        // succeeds.
        if (hospiResponse != null && hospiResponse.getResult().size() > 0) {
            hospiAmount = hospiResponse.getResult().get(0).getAmount();
            // The label is part of the text, so txtAmount is non-empty after any response that has
            // a result entry, even if the amount string is empty.
            txtAmount.setText("Hospi Cash Amount : " + hospiAmount);
        }
    }

    @Override
    public void errorMessage() {
        hideProgressBar();
    }

    @Override
    public void showServerError(String s) {
        hideProgressBar();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the amount before the choice is stored means any change to either spinner
        // invalidates the shown amount, even a change back to the prompt.
        txtAmount.setText("");
        switch (parent.getId()) {
            case R.id.spinnerDays:
                if (position > 0) {
                    // The item text is stored untrimmed and sent to the presenter as it is.
                    selectDays = spinnerDays.getSelectedItem().toString();
                } else {
                    selectDays = "";
                }
                break;
            case R.id.spinnerDailyAllowance:
                if (position > 0) {
                    dailyAllowance = spinnerDailyAllowance.getSelectedItem().toString();
                } else {
                    dailyAllowance = "";
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
