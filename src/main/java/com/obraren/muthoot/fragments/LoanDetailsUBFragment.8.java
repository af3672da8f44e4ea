package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import base.controller.NetworkApis;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.LoanDetailsEvent;
import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.GetProcessingFeeMobileResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.emi.GetEMIResponse;
import com.obraren.muthoot.presenter.LoanDetailsPresenter;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener,
        View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    private TextInputLayout txtILEmiAmount, txtILCESSStamp, txtILCESSProcessingFee;
    private EditText edtOnRoadPrice, edtAccessoriesCost, edtExtendedWarrantyCharges, edtRegistrationCharges,
            edtTotalAssetCost, edtOtherCharges, edtAppliedLoanAmount, edtProcessingFeePercentage,
            edtProcessingFee, edtCGSTProcessingFee, edtSGSTProcessingFee, edtCESSProcessingFee,
            edtTotalProcessingFee, edtCLI, edtHOSPI, edtGPSSystemCharges, edtTenureMonths, edtEmiAmount;

    ArrayList<String> modelList = new ArrayList<String>();
    NetworkApis apiService;
    private ModelDetailsResponse modelDetailsResponse;
    private ArrayAdapter<String> modelAdapter;
    ApplicationFormRequest applicationFormRequest;
    private Double onRoadPrice, accessoriesCost, extendedWarrantyCharges, otherCharges, totalAssetCost,
            registrationCharges, appliedLoanAmount, cliAmount, hospiAmount, bikeIQAmount, processingFee;
    private String loanPercentage;
    private int stateCess, isGPSSystemChargesRequired;
    private double tenureMonths;
    LoanDetailsPresenter loanDetailsPresenter;
    ApplicationFormResponse applicationFormResponse;


    /**
     * Returns 9% of the processing fee as CGST, rounded up to a whole rupee. BigDecimal ROUND_UP
     * rounds away from zero, so a fee of 1005 gives 90.45, which becomes 91. The second parameter
     * is not read.
     */
    private double getCGSTProcessingFee(double emiProcessingFeeRS, double serviceChargePercentage) {
        double cgstRS = 9 * emiProcessingFeeRS / 100.000;
        double cgstINT = 0;
        try {
            cgstINT = new BigDecimal(cgstRS).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(cgstINT);
    }

    /**
     * Same rule as the CGST amount: 9% of the fee, rounded up to a whole rupee. For example, 1000
     * gives 90. The second parameter is not read.
     */
    private double getSGSTProcessingFee(double emiProcessingFeeRS, double serviceChargePercentage) {
        double sgstRS = 9 * emiProcessingFeeRS / 100.000;
        double sgstINT = 0;
        try {
            sgstINT = new BigDecimal(sgstRS).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(sgstINT);
    }

    /**
     * The cess rate comes from stateCess, which onMessageEvent sets to 1 or 0. With a rate of 0
     * the result is always 0. With a rate of 1, a fee of 1050 gives 10.5, which rounds up to 11.
     */
    private double getCESSProcessingFee(double emiProcessingFeeRS, double stateCess) {
        double cessProcessingFeeRS = stateCess * emiProcessingFeeRS / 100.000;
        double cessProcessingFeeINT = 0;
        try {
            cessProcessingFeeINT = new BigDecimal(cessProcessingFeeRS).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(cessProcessingFeeINT);
    }

    /**
     * Splits a tax-inclusive amount, after removing ewpValue, into its base by dividing by (100 +
     * 18 + stateCess). CGST, SGST and cess are each rounded up before being subtracted, so the
     * base can come out a rupee or two low. Example with stateCess 1: 1190 minus 0 gives b = 1190
     * and a = 119. That gives CGST 90, SGST 90 and cess 10, so the base is 1000.
     */
    private double getTotalDocumentCharges(double actualTotalDocumentRS, double ewpValue, double stateCess) {
        double a = 18 + stateCess + 100;
        double b = actualTotalDocumentRS - ewpValue;
        double cgst = 9 * b / a;
        double sgst = 9 * b / a;
        double cess = stateCess * b / a;
        double documentTotalINT = 0;
        try{
            BigDecimal cgstINT = new BigDecimal(cgst).setScale(0, BigDecimal.ROUND_UP);
            BigDecimal sgstINT = new BigDecimal(sgst).setScale(0, BigDecimal.ROUND_UP);
            BigDecimal cessINT = new BigDecimal(cess).setScale(0, BigDecimal.ROUND_UP);
            documentTotalINT = b - (cgstINT.doubleValue() + sgstINT.doubleValue() + cessINT.doubleValue());
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(documentTotalINT);
    }

    /**
     * Cess share of a tax-inclusive amount, using the same divisor as getTotalDocumentCharges.
     * With stateCess 1, an amount of 1190 gives 10. With stateCess 0 the result is always 0.
     */
    private double getCESSDocumentCharges(double totalDocumentRS, double ewpValue, double stateCess) {
        double cess = stateCess * (totalDocumentRS - ewpValue) / (18 + stateCess + 100);
        double cessINT = 0;
        try {
            cessINT = new BigDecimal(cess).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(cessINT);
    }

    /**
     * SGST share of a tax-inclusive amount: 9 over (118 + stateCess), rounded up. With stateCess
     * 1, an amount of 1190 gives 90.
     */
    private double getSGSTDocumentCharges(double totalDocumentRS, double ewpValue, double stateCess) {
        double sgst = 9 * (totalDocumentRS - ewpValue) / (18 + stateCess + 100);
        double sgstINT = 0;
        try {
            sgstINT = new BigDecimal(sgst).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(sgstINT);
    }

    /**
     * CGST share, calculated the same way as the SGST share. The two values always match for the
     * same inputs.
     */
    private double getCGSTDocumentCharges(double totalDocumentRS, double ewpValue, double stateCess) {
        double cgst = 9 * (totalDocumentRS - ewpValue) / (18 + stateCess + 100);
        double cgstINT = 0;
        try {
            cgstINT = new BigDecimal(cgst).setScale(0, BigDecimal.ROUND_UP).doubleValue();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return CommonUtils.getRoundUpValue(cgstINT);
    }

    /**
     * Subtracts accessories and extended warranty from the on-road price. For example, 80000 minus
     * 2000 minus 1000 gives 78000.
     */
    private double getNetPaymentToDealer(double onRoadPrice, double accessoriesCost,
                                         double extendedWarrantyCharges) {
        return CommonUtils.getRoundUpValue(onRoadPrice - accessoriesCost - extendedWarrantyCharges);
    }

    /**
     * Reads the five cost fields and writes their sum to the total asset cost field. An empty
     * field counts as 0. If any text is not a number, parsing stops there. The fields read before
     * it keep their new values and the total field is left unchanged.
     */
    private void getTotalAssetCost() {
        if (edtOnRoadPrice.getText().toString().trim() == null ||
                edtAccessoriesCost.getText().toString().trim() == null ||
                edtExtendedWarrantyCharges.getText().toString().trim() == null ||
                edtRegistrationCharges.getText().toString().trim() == null ||
                edtOtherCharges.getText().toString().trim() == null) {
            totalAssetCost = 0.0;
            edtTotalAssetCost.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalAssetCost)) + "");
        }else {
            try {

                if (edtOnRoadPrice.getText().toString().trim().isEmpty()) {
                    onRoadPrice = 0.0;
                } else {
                    onRoadPrice = Double.parseDouble(edtOnRoadPrice.getText().toString().trim());
                }

                if (edtAccessoriesCost.getText().toString().trim().isEmpty()) {
                    accessoriesCost = 0.0;
                } else {
                    accessoriesCost = Double.parseDouble(edtAccessoriesCost.getText().toString().trim());
                }

                if (edtExtendedWarrantyCharges.getText().toString().trim().isEmpty()) {
                    extendedWarrantyCharges = 0.0;
                } else {
                    extendedWarrantyCharges = Double.parseDouble(edtExtendedWarrantyCharges.getText().toString().trim());
                }

                if (edtRegistrationCharges.getText().toString().trim().isEmpty()) {
                    registrationCharges = 0.0;
                } else {
                    registrationCharges = Double.parseDouble(edtRegistrationCharges.getText().toString().trim());
                }

                if (edtOtherCharges.getText().toString().trim().isEmpty()) {
                    otherCharges = 0.0;
                } else {
                    otherCharges = Double.parseDouble(edtOtherCharges.getText().toString().trim());
                }
                // Passes the freshly parsed values to the five-argument overload, which adds them
                // and rounds the result.
                edtTotalAssetCost.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalAssetCost(onRoadPrice, accessoriesCost, extendedWarrantyCharges, registrationCharges, otherCharges))) + "");

            } catch (NumberFormatException nx) {
                nx.printStackTrace();
            }
        }
    }

    private double getOnRoadPrice(double price, double registrationCharges, double otherCharges) {
        return CommonUtils.getRoundUpValue(price + registrationCharges + otherCharges);
    }

    private double getFinanceAmount(double totalAssetCost, double processingFeeDouble, double otherCharges,
                                    double extendedWarrantyCharges, double accessoriesCost, double cliHospiBikeIQCharges) {
        // GEN schemes leave out the last two charges
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            // Accessories and the CLI/Hospi/GPS charges are zeroed only here, before the sum. The
            // caller's values are left as they were.
            accessoriesCost = 0;
            cliHospiBikeIQCharges = 0;
        }
        return CommonUtils.getRoundUpValue(totalAssetCost + processingFeeDouble + otherCharges +
                extendedWarrantyCharges + accessoriesCost + cliHospiBikeIQCharges);
    }

    private double getTotalAssetCost(double onRoadPrice, double accessoriesCost, double extendedWarrantyCharges,
                                     double registrationCharges, double otherCharges) {
        return CommonUtils.getRoundUpValue(onRoadPrice + accessoriesCost + extendedWarrantyCharges + registrationCharges + otherCharges);
    }

    /**
     * The applied loan amount is the asset cost minus the down payment. For example, 90000 minus
     * 20000 gives 70000.
     */
    private double getAppliedLoanAmount(double totalAssetCost, double netDownPayment){
        return CommonUtils.getRoundUpValue(totalAssetCost - netDownPayment);
    }

    /**
     * Applies loanPercentage to the summed costs. Unlike getFinanceAmount, GEN schemes drop only
     * the CLI/Hospi/GPS charges and keep accessories. Example: costs of 60000 in total at 2 give
     * 1200.
     */
    private double getProcessingFeePercentage(double totalAssetCost, double otherCharges, double extendedWarrantyCharges,
                                              double accessoriesCost, double cliHospiBikeIQCharges, double loanPercentage) {
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            cliHospiBikeIQCharges = 0;
        }
        double f = (totalAssetCost + otherCharges + extendedWarrantyCharges + accessoriesCost + cliHospiBikeIQCharges) * loanPercentage/100;
        return CommonUtils.getRoundUpValue(f);
    }

    @Override
    public void setModelPriceDetails(ModelDetailsResponse modelPriceDetailsResponse) {
        hideProgressDialog();
        try {
            // The model list is rebuilt only when the response has at least one entry. Otherwise
            // the spinner is emptied and modelDetailsResponse is set to null, so later lookups see
            // no data.
            if (modelPriceDetailsResponse != null && modelPriceDetailsResponse.getMasterdataList() != null && modelPriceDetailsResponse.getMasterdataList().size() > 0) {
                modelList.clear();
                // The placeholder at index 0 shifts every model one position past its index in
                // getMasterdataList(). Any lookup by spinner position has to subtract one.
                modelList.add(0, "Select Model");
                modelDetailsResponse = modelPriceDetailsResponse;
                for (int i = 0; i < modelPriceDetailsResponse.getMasterdataList().size(); i++) {
                    modelList.add(modelPriceDetailsResponse.getMasterdataList().get(i).getValue());
                }
                setModelData();
            } else {
                modelAdapter.clear();
                modelAdapter.notifyDataSetChanged();
                modelDetailsResponse = null;
                CommonUtils.showAlertBOX(getActivity(),getResources().getString(R.string.no_data));
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            CommonUtils.showAlertBOX(getActivity(),getResources().getString(R.string.technical_error));
        } catch (NullPointerException e) {
            e.printStackTrace();
            CommonUtils.showAlertBOX(getActivity(),getResources().getString(R.string.technical_error));
        }
    }

    private double getEmiTotalAmount(double emiMonths, double cliCESSHospiCESSBikeIQCESS, double hospiSalCESS, double bikeIQCESS) {
        return CommonUtils.getRoundUpValue(0);
    }

    @Override
    public void setBikeIQ(BikeIQResponse bikeIQResponse) {
        hideProgressDialog();
        // A non-empty result marks GPS charges as required. The first entry's amount fills the
        // field, and the finance amount is recalculated. An empty result sets the charges to 0 and
        // clears the flag without recalculating.
        if (bikeIQResponse != null && bikeIQResponse.getResult().size() > 0) {
            isGPSSystemChargesRequired = 1;
            // getAmount() is parsed as a double, so non-numeric text throws here.
            edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(bikeIQResponse.getResult().get(0).getAmount()))) + "");
            getFinanceAmount();
        }else {
            edtGPSSystemCharges.setText("0");
            isGPSSystemChargesRequired = 0;
        }
    }

    @Override
    public void setPercentage(ProcessingFeePercentageResponse processingFeePercentageResponse) {
        // Only the first result is used. If the check fails, the previous loanPercentage and the
        // field text stay as they were.
        if (processingFeePercentageResponse != null && processingFeePercentageResponse.getResult() != null
                && processingFeePercentageResponse.getResult().get(0).getPerRe() != null) {
            loanPercentage = processingFeePercentageResponse.getResult().get(0).getPerRe();
            // The field shows the value with a " %" suffix, so its text is not a plain number.
            edtProcessingFeePercentage.setText(loanPercentage + " %");
        }
    }

    private void alertForLoanRejectedSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be dismissed by tapping outside it. Only "Yes" starts the submission.
        builder.setMessage(getString(R.string.submit_app)).setCancelable(false).
                setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                finalSubmit();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.show();
    }

    private void finalSubmit() {

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.processing));
        // The whole applicationFormRequest is posted as it currently stands, so it must be filled
        // in before this runs.
        apiService.postAppFormData(applicationFormRequest).enqueue(new Callback<SubmitFinalResponse>() {
            @Override
            public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Only a message equal to "success", ignoring case, moves on. It opens the image
                // capture screen with LOAN_REJECT_DOC set to "2" and finishes the current
                // activity. Any other message only logs.
                if (response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    CommonUtils.toastMessage(getContext(),"Loan Rejected Data updated successfully.");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
                    bundle.putString("LOAN_REJECT_DOC", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                }else {
                    Log.d("APPLICATION FORM", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SubmitFinalResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString().trim());
            }
        });

    }

    /**
     * Delivered on the main thread, so the views can be updated directly. The processing fee
     * percentage is requested before stateCess changes, and the request is made even when event is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoanDetailsEvent event) {
        // Uses the row chosen by getItemPosition(), so applicationFormResponse must already be
        // set.
        ApplicationFormResponse.Result result = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition());
        loanDetailsPresenter.getProcessingFeePercentage(result.getProductId(),
                SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
        // Only the state code KL gets a 1% cess. Every other code, and a null event, gives 0. The
        // cess fields' hints show this rate.
        if (event != null && event.stateCode.equalsIgnoreCase("KL")) {
            stateCess = 1;
        }else {
            stateCess = 0;
        }
        txtILCESSStamp.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
        txtILCESSProcessingFee.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
    }

    // This registers the event handler.
    @Override
    public void onStart() {
        // Registering in onStart and unregistering in onStop means events are received only while
        // the fragment is visible.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    // This unregisters the event handler.
    @Override
    public void onStop() {
        // Unregisters before super.onStop() so that no event reaches the fragment as it stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private double getProcessingFeeMobile(double appliedLoanAmount, double tenureMonths) {
        if (appliedLoanAmount < 0 || tenureMonths < 0) {
            return CommonUtils.getRoundUpValue(0);
        }else {
            return CommonUtils.getRoundUpValue(0);
        }
    }

    private void getProcessingFeeMobile() {
        if (edtTenureMonths.getText().toString().trim() == null ||
                edtAppliedLoanAmount.getText().toString().trim() == null) {
            processingFee = 0.0;
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(processingFee)) + "");
        }else {
            // An empty field counts as 0. Non-numeric text throws, because there is no catch here.
            if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                appliedLoanAmount = 0.0;
            } else {
                appliedLoanAmount = Double.parseDouble(edtAppliedLoanAmount.getText().toString().trim());
            }

            if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                tenureMonths = 0;
            } else {
                tenureMonths = Double.parseDouble(edtTenureMonths.getText().toString().trim());
            }
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getProcessingFeeMobile(appliedLoanAmount, tenureMonths)))+ "");
        }
    }

    /**
     * Re-reads the CLI, Hospi and GPS fields, counting empty ones as 0. The presenter then
     * recalculates the processing fee from those three values alone.
     */
    private void resetProcessingFee() {
        if (edtCLI.getText().toString().trim() == null && edtHOSPI.getText().toString().trim() == null &&
                edtGPSSystemCharges.getText().toString().trim() == null) {
            processingFee = 0.0;
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(processingFee)) + "");
        }else {
            if (edtCLI.getText().toString().trim().isEmpty()) {
                cliAmount = 0.0;
            } else {
                cliAmount = Double.parseDouble(edtCLI.getText().toString().trim());
            }

            if (edtHOSPI.getText().toString().trim().isEmpty()) {
                hospiAmount = 0.0;
            } else {
                hospiAmount = Double.parseDouble(edtHOSPI.getText().toString().trim());
            }

            if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) {
                bikeIQAmount = 0.0;
            } else {
                bikeIQAmount = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
            }
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(loanDetailsPresenter
                    .resetProcessingFee(cliAmount, hospiAmount, bikeIQAmount)))+ "");
        }
    }

    private void getEMI(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8) {
        // Adds this fragment as a tenure watcher on every call. Repeated calls add it again.
        edtTenureMonths.addTextChangedListener(this);
        // The EMI inputs travel as request headers. The nine arguments map in order to the keys
        // below.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("LeadNo", s);
        headers.put("ProductId", s1);
        headers.put("CustomerStateCode", s2);
        headers.put("DOB", s3);
        headers.put("FinanceAmount", s4);
        headers.put("Tenure", s5);
        headers.put("ROI", s6);
        headers.put("AdvanceEMI", s7);
        headers.put("Type", s8);

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));
        apiService.getEMIResponse(headers).enqueue(new Callback<GetEMIResponse>() {
            @Override
            public void onResponse(Call<GetEMIResponse> call, Response<GetEMIResponse> response) {
                if (response != null && response.body() != null && response.body().getMessage() != null &&
                        response.body().getMessage().equalsIgnoreCase("Success")) {
                    // The EMI field takes the server's rounded-up value. The follow-up calculation
                    // runs before the progress dialog is dismissed.
                    edtEmiAmount.setText(response.body().getEMIafterRoundup());
                    txtILEmiAmount.setErrorEnabled(false);
                    emiAmountChangeAfterChange();
                }else {
                    CommonUtils.toastMessage(getActivity(), "Something wrong.");
                }
                ProgressDialogLoader.progressdialog_dismiss();
            }

            @Override
            public void onFailure(Call<GetEMIResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
                // On a network failure the EMI field is cleared, so no stale EMI stays next to new
                // inputs.
                edtEmiAmount.setText("");
            }
        });
    }

    private void getProcessingFeeMobileApiCall(String leadNo, String productId,
                                               String schemeCode, String tenure,
                                               String loanAmount, String dob,
                                               String stateCode, String cli, String hospi, String GPS) {
        // The processing fee inputs are sent as headers. Every value is passed as text, exactly as
        // the caller supplies it.
        Map<String, String> headers = new HashMap<>();
        headers.put("LeadNo", leadNo);
        headers.put("ProductId", productId);
        headers.put("SchemeCode", schemeCode);
        headers.put("Tenure", tenure);
        headers.put("LoanAmount", loanAmount);
        headers.put("DOB", dob);
        headers.put("StateCode", stateCode);
        headers.put("CLI", cli);
        headers.put("Hospi", hospi);
        headers.put("GPS", GPS);

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.updating));
        apiService.postProcessingFeeMobile(headers).enqueue(new Callback<GetProcessingFeeMobileResponse>() {
            @Override
            public void onResponse(Call<GetProcessingFeeMobileResponse> call, Response<GetProcessingFeeMobileResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Only a "success" message, ignoring case, updates the five fee fields. Each field
                // shows the server's text as it arrives.
                if (response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    edtProcessingFee.setText(response.body().getProcessingFee());
                    edtTotalProcessingFee.setText(response.body().getFinalProcessingFee());
                    edtCGSTProcessingFee.setText(response.body().getCGST());
                    edtSGSTProcessingFee.setText(response.body().getIGST());
                    edtCESSProcessingFee.setText(response.body().getCESS());
                }else {
                    Log.d("ERROR: ", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<GetProcessingFeeMobileResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
            }

        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected int getLayoutResId(){
        return R.layout.loan_details_application_form_ub_fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
