package com.obraren.muthoot.fragments;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import base.controller.NetworkApis;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.presenter.LoanDetailsPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

/**
 * Loan details tab of the application form for this product. It shows cost, loan, EMI, insurance
 * and tax fields for the selected application, and switches to a signature and submit screen when
 * the mailing address is "NA".
 */
public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    private Button btnNext5;
    private EditText edtInsuranceCompany;
    private EditText edtVehicleColor;
    private EditText edtValuationChargeOne;
    private EditText edtValuationChargeTwo;
    private EditText edtCBILScore;
    private EditText edtVeicleRegistrationNo;
    private EditText edtYearofManufacture;
    private EditText edtVintageInYears;
    private EditText edtEngineChasisNo;
    private EditText edtEngineNo;
    private EditText edtSimilarCategoryDesc;
    private EditText edtValueOfImmovable;
    private EditText edtRentPaidforPresentArrangement;
    private EditText edtPresentArrangement;
    private EditText edtPurposeofAvailingtheVehicle;
    private EditText edtExShowRoomPrice;
    private EditText edtCarOthercharges;
    private EditText edtRTOCharges;
    private EditText edtVendorCharges;
    private EditText edtCIBILCharges;
    private EditText edtInsuranceExpiryDate;
    private EditText edtInsuranceIDV;
    private EditText edtRoadTaxAmount;
    private EditText edtInsuranceAmount;
    private EditText edtOnRoadPrice;
    private EditText edtAccessoriesCost;
    private EditText edtExtendedWarrantyCharges;
    private EditText edtRegistrationCharges;
    private EditText edtOtherCharges;
    private EditText edtTotalAssetCost;
    private EditText edtMarginMoneyOnAssets;
    private EditText edtActualMarginMoneyOnAssets;
    private EditText edtAppliedLoanAmount;
    private EditText edtTenureMonths;
    private EditText edtROIPerAnnum;
    private EditText edtEmiAmount;
    private EditText edtAdvanceEMI;
    private EditText edtTotalAdvanceEMI;
    private EditText edtHOSPI;
    private EditText edtCLI;
    private EditText edtGPSSystemCharges;
    private EditText edtAmountFinanced;
    private EditText edtStampDocOtherCharges;
    private EditText edtProcessingFee;
    private EditText edtBrokenPeriodInterest;
    private EditText edtTotalInitialPaymenttoDealer;
    private EditText edtNetPaymenttoDealer;
    private EditText edtNumberOfPDC;
    private EditText edtFirstEmiDate;
    private EditText edtRepaymentDate;
    private EditText edtTotalProcessingFee;
    private EditText edtCGSTProcessingFee;
    private EditText edtSGSTProcessingFee;
    private EditText edtCESSProcessingFee;
    private EditText edtCGSTStamp;
    private EditText edtSGSTStamp;
    private EditText edtCESSStamp;
    private EditText edtTotalDocCharges;
    private EditText edtNumberOfNACH;
    private LinearLayout llSignature;
    LoanDetailsPresenter loanDetailsPresenter;
    ApplicationFormRequest applicationFormRequest;
    ApplicationFormResponse applicationFormResponse;
    private CheckBox cbGPSSystemCharges;
    private CheckBox cbHOSPIRequired;
    private CheckBox cbCLIRequired;
    private CheckBox cbBikeIQPaidToDealer;
    private CheckBox cbCLIPaidToDealer;
    private CheckBox cbHOSPIPaidToDealer;
    private Spinner spSimilarCategoryVehicle;
    NetworkApis apiService;
    private TextInputLayout txtILCGSTStamp;
    private TextInputLayout txtILSGSTStamp;
    private TextInputLayout txtILCESSStamp;
    private TextInputLayout txtILCGSTProcessingFee;
    private TextInputLayout txtILSGSTProcessingFee;
    private TextInputLayout txtILCESSProcessingFee;
    /**
     * Cess percentage shown in the hints, 1 or 0 as set when saved data is loaded. It keeps its
     * default of 0 if the fill never reaches that step.
     */
    private int stateCess;
    private String mailingAddress;
    private String cliBankCode;
    private String hospiDays;
    private String hospiDailyAllowance;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database must exist before any presenter or listener callback that uses it runs.
        DbManager.createInstance(getActivity());
        // The request and response are shared with the host activity, so edits made here change
        // the same objects the other tabs see. This fragment only works inside
        // ApplicationFormTabsActivity, and the casts fail under any other host.
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        // The API client is built once per view creation, using the base URL client.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        loanDetailsPresenter = new LoanDetailsPresenter();
        // The presenter is attached before any request is sent, so its callbacks always find this
        // fragment as the view.
        loanDetailsPresenter.attachView(this);
        // Views are bound here. Every EditText, CheckBox and TextInputLayout field is null before
        // this call, and everything below uses them.
        viewUIRegister(view);
        // A null response skips the signature setup, so the signature section keeps its layout
        // visibility and the button keeps its default text.
        if (applicationFormResponse != null) {
            /*A mailing address of "NA" shows the signature section and turns the next button into submit.*/
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress() != null) {
                // Every read goes through getItemPosition, so the entry shown is the one chosen in
                // the list earlier. An out-of-range position throws.
                mailingAddress = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress();
                if (mailingAddress != null) {
                    // Comparison ignores case, so "na" and "Na" also switch the screen to
                    // signature mode.
                    if (mailingAddress.equalsIgnoreCase("NA")) {
                        llSignature.setVisibility(View.VISIBLE);
                        btnNext5.setText(getString(R.string.submit));
                    } else {
                        llSignature.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Advance EMI can only be edited for schemes whose code starts with "GEN". For other
        // schemes it keeps whatever enabled state the layout gives it. A null scheme code throws
        // here, before any data is loaded.
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            edtAdvanceEMI.setEnabled(true);
        }
        // Both lookups need a connection. Without one, only an alert is shown, and the form can
        // still be filled from the saved response below.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            // The progress dialog is not cancelable. It stays up until the presenter reports back
            // through the listener methods.
            showProgressDialog("Loading...", false);
            // Manufacturers are requested with the product of the selected application and the
            // stored FOS ID. An empty string is sent if no FOS ID was saved.
            loanDetailsPresenter.getManufactureList("10", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), "0");
            // The processing fee percentage depends on the product, the stored scheme code and the
            // state code. This call reads applicationFormResponse without a null check, unlike the
            // blocks around it.
            loanDetailsPresenter.getProcessingFeePercentage(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
        // Any exception thrown while filling the form is printed and swallowed, so the fields set
        // before it keep their values and later ones stay blank. Setup earlier in the method,
        // including the network calls, has already run by then.
        try {
            /*Fill the form with the saved loan details of the selected application.*/
            if (applicationFormResponse != null) {
                // Saved loan details are loaded only when the mailing address is not "NA". In the
                // "NA" case the screen is for signing and submitting, so the form stays empty. If
                // mailingAddress was never set above, this call throws and the catch below skips
                // the whole fill.
                if (!mailingAddress.equalsIgnoreCase("NA")) {
                    edtVintageInYears.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVintageInYears());
                    edtSimilarCategoryDesc.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryDesc());
                    // The spinner position is found by matching the saved text against the
                    // similar_category_vehicle array, so the saved value must match one of those
                    // entries exactly.
                    spSimilarCategoryVehicle.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.similar_category_vehicle), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryVehicle()));
                    edtValueOfImmovable.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getValueofImmovable());
                    edtValuationChargeOne.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getValuationChargeOne());
                    edtRentPaidforPresentArrangement.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRentPaidForPresentArrangement());
                    edtPresentArrangement.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPresentArrangement());
                    edtPurposeofAvailingtheVehicle.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPurposeofAvailingTheVehicle());
                    edtCarOthercharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCarOthercharges());
                    edtRTOCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRTOCharges());
                    edtVendorCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVendorCharges());
                    edtCIBILCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCIBILCharges());
                    edtInsuranceExpiryDate.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getInsuranceExpiryDate());
                    edtInsuranceIDV.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getInsuranceIDV());
                    edtInsuranceCompany.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getInsuranceCompany());
                    edtVehicleColor.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVehicleColor());
                    edtValuationChargeOne.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getValuationChargeOne());
                    edtValuationChargeTwo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getValuationChargeTwo());
                    edtCBILScore.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCIBILScore());
                    edtVeicleRegistrationNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVeicleRegistrationNo());
                    edtYearofManufacture.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearofManufacture());
                    edtEngineChasisNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getChasisNo());
                    edtExShowRoomPrice.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExShowroomPrice());
                    edtRoadTaxAmount.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRoadTaxAmount());
                    edtInsuranceAmount.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getInsuranceAmount());
                    edtOnRoadPrice.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOnRoadPrice());
                    edtAccessoriesCost.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAccessoriesCost());
                    edtExtendedWarrantyCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExtendedWarrantyCharges());
                    edtRegistrationCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRegistrationCharges());
                    edtOtherCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherCharges());
                    edtTotalAssetCost.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTotalAssetCost());
                    edtMarginMoneyOnAssets.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMarginMoneyOnAsset());
                    edtActualMarginMoneyOnAssets.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getActualMarginMoneyOnAsset());
                    edtAppliedLoanAmount.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAppliedLoanAmount());
                    edtTenureMonths.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTenureMonths());
                    edtROIPerAnnum.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getROIPerAnnum());
                    edtEmiAmount.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getEMIAmount());
                    edtTotalAdvanceEMI.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTotalAdvanceEMI());
                    edtHOSPI.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getHOSPI());
                    edtCLI.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCLI());
                    // The GPS system charges field is filled from the IQ value. Its checkbox is
                    // driven by the BikeIQRequired flag below.
                    edtGPSSystemCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getIQ());
                    edtAmountFinanced.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAmountFinanced());
                    edtStampDocOtherCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getStampDocOtherCharges());
                    edtProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProcessingFee());
                    edtBrokenPeriodInterest.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBrokenPeriodInterest());
                    edtTotalInitialPaymenttoDealer.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBrokenPeriodInterest());
                    edtNetPaymenttoDealer.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNetPaymentToDealer());
                    edtNumberOfPDC.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNumberofPDC());
                    edtFirstEmiDate.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getFirstEMIDate());
                    edtRepaymentDate.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRepaymentdate());
                    edtTotalProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTotalProcessingFee());
                    edtCGSTProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCGSTProcessingFee());
                    edtSGSTProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSGSTProcessingFee());
                    edtCESSProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCESSProcessingFee());
                    edtCGSTStamp.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCGSTStamp());
                    edtSGSTStamp.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSGSTStamp());
                    edtCESSStamp.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCESSStamp());
                    edtTotalDocCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTotalDocCharges());
                    edtNumberOfNACH.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNACH());
                    edtEngineNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getEngineNo());
                    edtVeicleRegistrationNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVeicleRegistrationNo());
                    // The CLI bank code and the HOSPI days and daily allowance have no field on
                    // this screen. They are kept in fields so they can be sent back with the rest
                    // of the loan details.
                    cliBankCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBankId();
                    hospiDays = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDays();
                    hospiDailyAllowance = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDailyallowance();

                    // Each flag from the server counts as ticked only when it equals "1", ignoring
                    // case. Any other string unticks the box. A null flag throws and ends the fill
                    // early, leaving the later checkboxes and the hints unset.
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBikeIQRequired().equalsIgnoreCase("1")) {
                        cbGPSSystemCharges.setChecked(true);
                    } else {
                        cbGPSSystemCharges.setChecked(false);
                    }
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getHOSPIRequired().equalsIgnoreCase("1")) {
                        cbHOSPIRequired.setChecked(true);
                    } else {
                        cbHOSPIRequired.setChecked(false);
                    }
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCLIRequired().equalsIgnoreCase("1")) {
                        cbCLIRequired.setChecked(true);
                    } else {
                        cbCLIRequired.setChecked(false);
                    }
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBikeIQPaidToDealer().equalsIgnoreCase("1")) {
                        cbBikeIQPaidToDealer.setChecked(true);
                    } else {
                        cbBikeIQPaidToDealer.setChecked(false);
                    }
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getHOSPIPaidToDealer().equalsIgnoreCase("1")) {
                        cbHOSPIPaidToDealer.setChecked(true);
                    } else {
                        cbHOSPIPaidToDealer.setChecked(false);
                    }
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCLIPaidToDealer().equalsIgnoreCase("1")) {
                        cbCLIPaidToDealer.setChecked(true);
                    } else {
                        cbCLIPaidToDealer.setChecked(false);
                    }
                    // Kerala (state code "KL", compared ignoring case) gets a 1% cess and every
                    // other state, including a null state code, gets 0%. The value is only used to
                    // build the two cess hints below, so "KL" shows "CESS 1%" and any other state
                    // shows "CESS 0%".
                    if (applicationFormResponse.getStateCode() != null && applicationFormResponse.getStateCode().equalsIgnoreCase("KL")) {
                        stateCess = 1;
                    } else {
                        stateCess = 0;
                    }
                    // CGST and SGST hints are fixed at 9% each, so stamp and processing fee
                    // together show 18% GST before any cess.
                    txtILCGSTStamp.setHint(getResources().getString(R.string.cgst) + " 9%");
                    txtILSGSTStamp.setHint(getResources().getString(R.string.sgst) + " 9%");
                    txtILCESSStamp.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
                    txtILCGSTProcessingFee.setHint(getResources().getString(R.string.cgst) + " 9%");
                    txtILSGSTProcessingFee.setHint(getResources().getString(R.string.sgst) + " 9%");
                    txtILCESSProcessingFee.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
