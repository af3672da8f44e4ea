/*
 * Lets the user pick a loan tenure, fetches the GPS system charge for it and hands the amount back
 * to the calling screen as an activity result. The caller supplies a product id and state code in
 * the intent. Each tenure choice past the prompt sends both, with the tenure text, to
 * GPSSystemChargesPresenter, whose answers arrive through the GPSSystemChargesListener callbacks
 * on this activity. A progress bar is shown for each request and every callback hides it.
 * gpsSystemCharges holds the value returned on Done, while the amount text view shows whether a
 * charge has been fetched.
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
import com.obraren.muthoot.listener.GPSSystemChargesListener;
import com.obraren.muthoot.model.loandetails.GPSSystemChargesResponse;
import com.obraren.muthoot.presenter.GPSSystemChargesPresenter;
import com.obraren.muthoot.utils.CommonUtils;

public class GPSSystemChargesActivity extends BaseActivityNew implements View.OnClickListener, GPSSystemChargesListener, AdapterView.OnItemSelectedListener {
    private Button btnDone;
    private Spinner spTenure;
    private Toolbar toolbar;
    private String productId, stateCode;
    /**
     * Returned to the caller as a string, and reset to "0" when the prompt is selected or a
     * response carries no total.
     */
    private String gpsSystemCharges = "0";
    private TextView txtGPSSystemChargesAmount;
    GPSSystemChargesPresenter gpsSystemChargesPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gps_charges_activity);
        gpsSystemChargesPresenter = new GPSSystemChargesPresenter();
        gpsSystemChargesPresenter.attachView(this);
        // The presenter's loanDetailsListener field is pointed at this activity, which implements
        // the GPSSystemChargesListener callbacks below.
        gpsSystemChargesPresenter.loanDetailsListener = this;
        btnDone = (Button) findViewById(R.id.btnDone);
        spTenure = (Spinner) findViewById(R.id.spTenure);
        toolbar = findViewById(R.id.toolbar);
        txtGPSSystemChargesAmount = (TextView) findViewById(R.id.txtGPSSystemChargesAmount);
        btnDone.setOnClickListener(this);
        spTenure.setOnItemSelectedListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.gps_system_charges));
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GPSSystemChargesActivity.this.finish();
                }
            });
        }
        // Without extras, productId and stateCode stay null and are passed as null to the
        // presenter on every tenure selection.
        if (getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("product_id");
            stateCode = getIntent().getExtras().getString("AppState_Code");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:
                // The amount text stays empty until a response arrives and is cleared when the
                // prompt is selected, so it gates Done. A response with no total shows "0" and
                // still lets Done through.
                if (txtGPSSystemChargesAmount.getText().toString().isEmpty()) {
                    CommonUtils.toastMessage(getApplicationContext(), "Calculate GPS System Charges");
                    return;
                }
                Intent i = new Intent();
                // The caller reads the charge under this key: the string form of the last total
                // received, or "0".
                i.putExtra("GPS_SYSTEM_CHARGES_AMOUNT", gpsSystemCharges);
                setResult(RESULT_OK, i);
                finish();
                break;
        }
    }

    @Override
    public void errorMessage() {
        hideProgressBar();
    }

    @Override
    public void setGPSSystemCharges(GPSSystemChargesResponse gpsSystemChargesResponse) {
        hideProgressBar();
        // A null response or a missing total counts as a zero charge, not an error. Both fields
        // are set from the same string conversion, so the shown amount and the returned value
        // match.
        if (gpsSystemChargesResponse != null && gpsSystemChargesResponse.getTotalAmount() != null) {
            gpsSystemCharges = gpsSystemChargesResponse.getTotalAmount() + "";
            txtGPSSystemChargesAmount.setText(gpsSystemChargesResponse.getTotalAmount() + "");
        } else {
            gpsSystemCharges = "0";
            txtGPSSystemChargesAmount.setText("0");
        }
    }

    @Override
    public void showServerError(String error) {
        hideProgressBar();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spTenure:
                // Position 0 is the spinner's prompt entry. Selecting it resets the charge and
                // clears the amount on screen.
                if (position > 0) {
                    showProgressBar("Loading...", false);
                    // The selected tenure text is trimmed before being sent, together with
                    // whatever productId and stateCode came in the intent.
                    gpsSystemChargesPresenter.getGPSSystemCharges(productId, stateCode, spTenure.getSelectedItem().toString().trim());
                } else {
                    CommonUtils.toastMessage(this, getString(R.string.select_tenure));
                    gpsSystemCharges = "0";
                    txtGPSSystemChargesAmount.setText("");
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
