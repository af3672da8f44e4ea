/*
 * Lets the user pick a bank, and for some products an HDFC base rate, then asks the server for a
 * CLI premium, shows it and returns it to the caller. onCreate reads the loan details from the
 * extras and asks the presenter for the bank list (type "7"). The presenter answers through
 * setCLIBank, setCLIBaseRate, errorMessage or showServerError, and each of these hides the
 * progress bar. Picking a bank either loads base rates (type "11") or calls getPremium right away,
 * and picking a base rate also calls getPremium. Done sends CLI_AMOUNT and CLI_BANK_CODE back with
 * RESULT_OK.
 */
package com.obraren.muthoot.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.controller.NetworkApis;
import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.CLIDetailsListener;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.model.cli.CLIBaseRateResponse;
import com.obraren.muthoot.model.loandetails.GetPremiumResponse;
import com.obraren.muthoot.presenter.CLIDetailsPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CLIActivity extends BaseActivityNew implements View.OnClickListener, CLIDetailsListener, AdapterView.OnItemSelectedListener {
    private String loanAmount;
    private String tenure;
    private String productId;
    private String bankName;
    private String doc;
    private String dob;
    /**
     * Starts as "0" and is returned as CLI_BANK_CODE. It is overwritten by each bank selection.
     */
    private String bankCode = "0";

    CLIDetailsPresenter cliDetailsPresenter;
    /**
     * Holds the last premium the server returned successfully and is the value sent back as
     * CLI_AMOUNT.
     */
    private String cliAmount = "0";
    private String totalPremiumFunding;
    private String stateCode;
    /**
     * 1 when the premium funding spinner shows "Yes", else 0. It is read only when getPremium is
     * called, so changing it later does not ask for a new quote.
     */
    int premimumFunding = 0;
    private Button btnDone;
    private Spinner spinnerBankName, spPremiumFunding, spCLIBaseRate;
    MasterDataResponse bankNameResponse;
    private CLIBaseRateResponse cliBaseRateResponse;
    private String cliBaseRateKey;
    private String cliBaseRateValue;
    NetworkApis apiService;
    private Toolbar toolbar;
    private TextView txtCliAmount;
    private LinearLayout llCLIBaseRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cli_activity);

        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        cliDetailsPresenter = new CLIDetailsPresenter();
        cliDetailsPresenter.attachView(this);
        cliDetailsPresenter.loanDetailsListener = this;

        btnDone = (Button) findViewById(R.id.btnDone);
        spinnerBankName = (Spinner) findViewById(R.id.spinnerBankName);
        spPremiumFunding = (Spinner) findViewById(R.id.spPremiumFunding);
        spCLIBaseRate = (Spinner) findViewById(R.id.spCLIBaseRate);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtCliAmount = (TextView) findViewById(R.id.txtCliAmount);
        llCLIBaseRate = (LinearLayout) findViewById(R.id.llCLIBaseRate);

        btnDone.setOnClickListener(this);
        spinnerBankName.setOnItemSelectedListener(this);
        spCLIBaseRate.setOnItemSelectedListener(this);
        spPremiumFunding.setOnItemSelectedListener(this);

        // Get current date
        doc = CommonUtils.getCurrentDate();

        // Set toolbar
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.cli_));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Any extra that is missing stays null, and the parameter check in the bank selection
        // handler then stops the premium request.
        if (getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("product_id");
            loanAmount = getIntent().getExtras().getString("LoanAmount");
            tenure = getIntent().getExtras().getString("Tenure");
            dob = getIntent().getExtras().getString("DOB");
            stateCode = getIntent().getExtras().getString("AppState_Code");

        }
        initializeUi();
        if (CommonUtils.checkGPRSConnection(this)) {
            showProgressBar("Loading...", false);
            // The first argument is the master-data type sent to the presenter. The bank spinner
            // is filled later in setCLIBank.
            cliDetailsPresenter.getCLIBank("7", SharedPreferencesUtil.getPreferences(this, "fosID", ""), productId, "0");
        } else {
            CommonUtils.showAlertBOX(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * The spinner starts with the presenter's initial entry, and the bank results are appended
     * after it, so spinner position i matches result index i-1.
     */
    private void initializeUi() {
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                cliDetailsPresenter.initializedBankName());
        spinnerBankName.setAdapter(adapter);
    }

    /**
     * A new adapter replaces any earlier one, so picking HDFC again does not stack up old base
     * rates.
     */
    private void initializeCLIBaseRate() {
        ArrayAdapter adapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item,
                cliDetailsPresenter.initializedCLIBaseRate());
        spCLIBaseRate.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnDone:

                // An empty amount means no premium has loaded yet, or the last request failed and
                // cleared it, so Done is refused.
                if (txtCliAmount.getText().toString().isEmpty()) {
                    CommonUtils.toastMessage(getApplicationContext(), "Calculate CLI");
                    return;
                }
                if (txtCliAmount.getText().toString().length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("CLI_AMOUNT", cliAmount);
                    intent.putExtra("CLI_BANK_CODE", bankCode);

                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CommonUtils.toastMessage(this, getString(R.string.please_select_bank));
                }

                break;
        }
    }

    //CLI
    @Override
    public void setCLIBank(MasterDataResponse masterDataResponse) {
        hideProgressBar();
        bankNameResponse = masterDataResponse;
        if (masterDataResponse != null) {
            // Bank results are appended to the current adapter. An empty result leaves only the
            // initial entry, and any error from the cast or addAll is swallowed.
            if (masterDataResponse.getResult().size() > 0) {
                try {

                    List<MasterDataResponse.Result> bankName = masterDataResponse.getResult();
                    ArrayAdapter<MasterDataResponse.Result> adapter = (ArrayAdapter<MasterDataResponse.Result>) spinnerBankName.getAdapter();
                    adapter.addAll(bankName);

                } catch (Exception ignored) {

                }
            }
        }
    }


    @Override
    public void errorMessage() {
        hideProgressBar();
    }

    @Override
    public void setCLIBaseRate(CLIBaseRateResponse cliBaseRateResponse) {
        hideProgressBar();
        this.cliBaseRateResponse = cliBaseRateResponse;
        if (cliBaseRateResponse != null) {
            if (cliBaseRateResponse.getResult().size() > 0) {
                try {
                    ArrayList<CLIBaseRateResponse.Result> bankName = cliBaseRateResponse.getResult();
                    ArrayAdapter<CLIBaseRateResponse.Result> adapter = (ArrayAdapter<CLIBaseRateResponse.Result>) spCLIBaseRate.getAdapter();
                    adapter.addAll(bankName);
                    // The first base rate is kept as the default, so it is set even before the
                    // user touches the base-rate spinner.
                    cliBaseRateKey = cliBaseRateResponse.getResult().get(0).getKey();
                    cliBaseRateValue = cliBaseRateResponse.getResult().get(0).getValue();
                } catch (Exception ignored) {

                }
            }
        }
    }

    @Override
    public void showServerError(String msg) {
        hideProgressBar();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        int viewId = adapterView.getId();
        switch (viewId) {
            case R.id.spinnerBankName:
                // The listener also fires for the initial placeholder selection, which shows this
                // prompt when the screen opens. The placeholder also clears the amount on screen.
                if (spinnerBankName.getSelectedItemPosition() == 0) {
                    txtCliAmount.setText("");
                    CommonUtils.toastMessage(CLIActivity.this, getString(R.string.select_bank_name));
                } else {
                    if (i > 0) {
                        // Position i minus one gives the result index, because position 0 is the
                        // initial entry. For example, the second bank shown at position 2 reads
                        // result 1.
                        bankCode = bankNameResponse.getResult().get(i - 1).getKey();
                        bankName = bankNameResponse.getResult().get(i - 1).getValue();

                        // Every value sent to getPremium has to be present. bankCode has just been
                        // set from the result, so a null here comes from a missing extra.
                        if (bankCode != null && productId != null && stateCode != null && dob != null && doc != null && loanAmount != null && tenure != null) {
                            // The base-rate row is shown only for a bank named HDFC when the
                            // product id is neither "6" nor "1". The premium request then waits
                            // until a base rate is chosen.
                            if (bankName.equalsIgnoreCase("HDFC") && !productId.equalsIgnoreCase("6") && !productId.equalsIgnoreCase("1")) {
                                llCLIBaseRate.setVisibility(View.VISIBLE);
                                initializeCLIBaseRate();
                                if (CommonUtils.checkGPRSConnection(CLIActivity.this)) {
                                    showProgressBar("Loading...", false);
                                    cliDetailsPresenter.getCLIBaseRate("11", SharedPreferencesUtil.getPreferences(CLIActivity.this, "fosID", ""), productId, "0");
                                } else {
                                    CommonUtils.showAlertBOX(getApplicationContext(), getString(R.string.no_internet_connection));
                                }
                            } else {
                                llCLIBaseRate.setVisibility(View.GONE);
                                // Other banks send an empty Base value and ask for the premium at
                                // once.
                                cliBaseRateValue = "";
                                getPremium(bankCode, productId, stateCode, dob, doc, loanAmount, tenure, premimumFunding + "", cliBaseRateValue);

                            }

                        } else {
                            CommonUtils.toastMessage(CLIActivity.this, getString(R.string.missing_some_parameter));
                        }

                    } else {
                        bankCode = "";
                    }
                }

                break;
            case R.id.spCLIBaseRate:

                try {
                    if (spCLIBaseRate.getSelectedItemPosition() == 0) {
                        txtCliAmount.setText("");
                        CommonUtils.toastMessage(CLIActivity.this, getString(R.string.select_cli_base_rate));
                    } else {
                        if (i > 0) {
                            if (bankCode != null && productId != null && stateCode != null && dob != null && doc != null && loanAmount != null && tenure != null) {
                                // Follows the same mapping as the bank list: position i reads
                                // result i-1 from the last base-rate response.
                                cliBaseRateKey = cliBaseRateResponse.getResult().get(i - 1).getKey();
                                cliBaseRateValue = cliBaseRateResponse.getResult().get(i - 1).getValue();
                                getPremium(bankCode, productId, stateCode, dob, doc, loanAmount, tenure, premimumFunding + "", cliBaseRateValue);
                            } else {
                                CommonUtils.toastMessage(CLIActivity.this, getString(R.string.missing_some_parameter));
                            }
                        } else {
                            cliBaseRateKey = "";
                            cliBaseRateValue = "";
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }

                break;

            case R.id.spPremiumFunding:
                // Compared after trimming and without regard to case. Any other label counts as no
                // funding.
                if (spPremiumFunding.getSelectedItem().toString().trim().equalsIgnoreCase("Yes")) {
                    premimumFunding = 1;
                } else {
                    premimumFunding = 0;
                }

                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void getPremium(String bankCode, String productId, String stateCode, String dob, String doc, String loanAmount, String tenure, String premimumFunding, String cliBaseRateValue) {
        HashMap<String, String> map = new HashMap<>();

        // Keys are sent exactly as written here. Premium funding goes as the string "0" or "1".
        map.put("BankId", bankCode);
        map.put("ProducId", productId);
        map.put("StateCode", stateCode);
        map.put("DOB", dob);
        map.put("DOC", doc);
        map.put("LoanAmount", loanAmount);
        map.put("Tenure", tenure);
        map.put("PremiumFunding", premimumFunding);
        map.put("Base", cliBaseRateValue);


        // Dismissed at the end of onResponse and also in onFailure.
        ProgressDialogLoader.progressdialog_creation(CLIActivity.this, getString(R.string.updating));
        Call<GetPremiumResponse> call = apiService.getPremium(map);
        call.enqueue(new Callback<GetPremiumResponse>() {
            @Override
            public void onResponse(Call<GetPremiumResponse> call, Response<GetPremiumResponse> response) {

                if (response != null && response.body() != null && response.body().getMessage() != null) {
                    // Only the message "Success", with case ignored, is accepted. The total
                    // premium then becomes both the value shown and the value returned.
                    if (response.body().getMessage().equalsIgnoreCase("Success")) {
                        totalPremiumFunding = response.body().getTotalPremium();
                        cliAmount = totalPremiumFunding;
                        txtCliAmount.setText("CLI Amount : " + cliAmount);

                    } else {
                        // Clearing the text blocks Done until a later request succeeds, but
                        // cliAmount keeps its previous value.
                        txtCliAmount.setText("");
                        CommonUtils.toastMessage(getApplicationContext(), "Something wrong.");
                    }

                } else {
                    txtCliAmount.setText("");
                    CommonUtils.toastMessage(getApplicationContext(), "Something wrong.");
                }

                ProgressDialogLoader.progressdialog_dismiss();
            }

            @Override
            public void onFailure(Call<GetPremiumResponse> call, Throwable t) {
                // A network failure clears the amount shown and logs the error, but shows no
                // toast.
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
                txtCliAmount.setText("");
            }
        });
    }
}
