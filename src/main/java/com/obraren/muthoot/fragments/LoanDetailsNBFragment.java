/*
 * Drives the loan-details tab of a multi-tab application form. It takes the shared request and
 * response objects from the host ApplicationFormTabsActivity, prefills the vehicle and loan
 * fields, and recomputes the dependent amounts as the user types. Price inputs flow down a chain:
 * on-road price, total asset cost, applied loan amount, amount financed, EMI, advance EMI, margin
 * money, and finally the initial and net payments to the dealer. Each step reads the EditText
 * written by the step before rather than a model. Manufacturer, model, EMI, processing fee and
 * add-on amounts come from the presenter, Retrofit calls or child activities, and are written back
 * into those same fields.
 */
package com.obraren.muthoot.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.controller.NetworkApis;
import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.activity.CLIActivity;
import com.obraren.muthoot.activity.GPSSystemChargesActivity;
import com.obraren.muthoot.activity.HospiCashActivity;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.listener.LoanDetailsNBListener;
import com.obraren.muthoot.model.LoanDetailsEvent;
import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.agentdetails.MasterResponse;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.GetProcessingFeeMobileResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsAttribute;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.emi.GetEMIResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;
import com.obraren.muthoot.presenter.LoanDetailsNBPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.DecimalDigitsInputFilter;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance is the click listener, text watcher and spinner listener for every view, so
 * onClick, onTextChanged and onItemSelected each branch on a view id. It also receives the
 * presenter's replies through LoanDetailsNBListener.
 */
public class LoanDetailsNBFragment extends BaseFragmentNew implements LoanDetailsNBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {
    private BaseActivityNew baseActivityNew;
    private Spinner spCarLoanType, spFuleType;
    private EditText edtTotalDocCharges, edtNumberOfNACH, edtEngineNo, edtCBILScore, edtProcessingFeePercentage;
    private EditText edtVintageInYears, edtSimilarCategoryDesc, edtRentPaidforPresentArrangement,
            edtPresentArrangement, edtPurposeofAvailingtheVehicle, edtValueOfImmovable;

    private TextInputLayout tilSimilarCategoryDesc, tilVintageInYears, tilPurposeofAvailingtheVehicle;
    private TextInputLayout itlPresentArrangement, itlRentPaidforPresentArrangement, itlValueOfImmovable;
    private LinearLayout llCarLoanOption, llCommercialVehicle, llSignature;
    private TextInputLayout txtILVeicleRegistrationNo, txtILYearofManufacture, txtILEngineChasisNo, txtILExShowRoomPrice,
            txtILRoadTaxAmount, txtILInsuranceAmount, txtILOnRoadPrice, txtILAccessoriesCost, txtILExtendedWarrantyCharges,
            txtILRegistrationCharges, txtILOtherCharges, txtILAssetCost, txtILMarginMoneyOnAssets, txtILActualMarginMoneyOnAssets,
            txtILAppliedLoanAmount, txtILTenureMonths, txtILROIPerAnnum, txtILEmiAmount, txtILAdvanceEMI, txtILTotalAdvanceEMI,
            txtILCLI, txtILHOSPI, txtILIQ, txtILAmountFinanced, txtILStampDocOtherCharges, txtILProcessingFee, txtILBrokenPeriodInterest,
            txtILTotalInitialPaymenttoDealer, txtILNetPaymenttoDealer, txtILNumberOfPDC, txtILFirstEmiDate, txtILRepaymentDate,
            txtILTotalProcessingFee, txtILCESSProcessingFee, txtILCGSTProcessingFee, txtILSGSTProcessingFee, txtILCESSStamp,
            txtILCGSTStamp, txtILSGSTStamp, txtILStampCharges, txtILTotalDocCharges, txtILNumberOfNACH, txtILEngineNo, txtILCBILScore;
    private EditText edtAdvanceEMI, edtTenureMonths, edtEmiAmount, edtVeicleRegistrationNo, edtYearofManufacture, edtEngineChasisNo;
    private EditText edtExShowRoomPrice, edtRoadTaxAmount, edtInsuranceAmount, edtOnRoadPrice, edtAccessoriesCost, edtExtendedWarrantyCharges;
    private EditText edtRegistrationCharges, edtOtherCharges, edtTotalAssetCost, edtMarginMoneyOnAssets, edtActualMarginMoneyOnAssets;
    private EditText edtAppliedLoanAmount, edtROIPerAnnum, edtTotalAdvanceEMI, edtHOSPI, edtCLI, edtGPSSystemCharges, edtAmountFinanced;
    private EditText edtStampDocOtherCharges, edtProcessingFee, edtBrokenPeriodInterest, edtTotalInitialPaymenttoDealer, edtNetPaymenttoDealer;
    private EditText edtNumberOfPDC, edtFirstEmiDate, edtRepaymentDate, edtTotalProcessingFee, edtCESSProcessingFee, edtCGSTProcessingFee;
    private EditText edtSGSTProcessingFee, edtCESSStamp, edtCGSTStamp, edtSGSTStamp, edtStampCharges;
    private Spinner spinnerManufacture, spinnerModel, spSimilarCategoryVehicle, spVehicleTakenforCaptiveUsage;
    private CheckBox cbCLIRequired, cbHOSPIRequired, cbGPSSystemCharges, cbCLIPaidToDealer, cbHOSPIPaidToDealer, cbBikeIQPaidToDealer;
    private Button btnSignatureApplicant, btnNext5, btnROSignature;

    /**
     * Request codes for the two camera captures. onActivityResult uses them to tell the RO
     * signature from the applicant or co-applicant one, while imgPath holds the file of whichever
     * capture was started last.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999;
    private int APP_COAPP_SIGNATUR_REQUEST_CODE = 888;
    /**
     * imgPath is set by getPictureFile just before the camera opens and is read back in
     * onActivityResult. finalStringFormType is the signer label sent to the crop screen. dob
     * caches the applicant's date of birth in getData.
     */
    private String imgPath, finalStringFormType, dob;

    /**
     * Kept so onItemSelected can map a spinner position back to a manufacturer key. Its result
     * list lines up with manufactureList shifted by one, because manufactureList starts with a
     * placeholder entry.
     */
    ManufactureListResponse masterManufactureResponse;
    MasterResponse masterDealerResponse;
    MasterResponse masterModelResponse;
    ArrayList<String> manufactureList = new ArrayList<>();
    private ArrayAdapter<String> modelAdapter;
    /**
     * Model names shown in spinnerModel, also behind a placeholder at index 0, rebuilt from each
     * reply in setModelPriceDetails.
     */
    ArrayList<String> modelList = new ArrayList<>();

    /**
     * Copied once in getData: the first four come from the selected response row and schemeCode
     * from the request. The EMI and processing-fee click handlers check them before calling the
     * server.
     */
    private String leadNo, productId, customerStateCode, schemeCode;

    private String loanProposedRepayment = "ECS";
    /**
     * Keys sent as manufacture and model in setDataInModel. Each is "" while its spinner shows the
     * placeholder.
     */
    private String manufactureKey, modelKey;
    /**
     * Numeric scratch copies of the amount fields. Each compute method parses the EditTexts it
     * needs into these, treating empty text as 0.0, so they only hold the values from the last
     * computation and the EditTexts stay the source of truth.
     */
    private Double insuranceAmount = 0.0, exShowRoomPrice = 0.0, roadTaxAmount = 0.0, onRoadPrice = 0.0, accessoriesCost = 0.0,
            extendedWarrantyCharges = 0.0, otherCharges = 0.0, totalAssetCost = 0.0, registrationCharges = 0.0, marginMoneyOnAssets = 0.0,
            appliedLoanAmount = 0.0, cliAmount = 0.0, hospiAmount = 0.0, bikeIQAmount = 0.0, stampDocOtherCharges = 0.0,
            processingFee = 0.0, amountFinance = 0.0, totalInitialPaymenttoDealer = 0.0, brokenPeriodInterest = 0.0,
            netPaymenttoDealer = 0.0, totalProcessingFee = 0.0, totalDocumentCharges = 0.0;
    /**
     * stampFee is taken off the stamp, document and other charges before GST and cess are split
     * out of them. stateCess is the cess percentage, 1 for state code "KL" and 0 otherwise, set in
     * onViewCreated and onMessageEvent.
     */
    private int stampFee = 200, stateCess = 0;
    private double emiAmount = 0, advanceEMI = 0, totalAdvanceEMI = 0;

    /**
     * 0/1 flags toggled by the paid-to-dealer checkboxes and sent as strings by setDataInModel.
     * The same clicks move the add-on amount between the amount financed and the initial payment
     * to the dealer.
     */
    private int isCLIPaidToDealer = 0, isHOSPIPaidToDealer = 0, isBikeIQPaidToDealer = 0;
    private double actualMarginMoneyOnAssets = 0;
    /**
     * cliBankCode, hospiDays and hospiDailyAllowance start as "0" and are replaced by the saved
     * row or by the extras the CLI and HOSPI screens return. The spinner strings are set only in
     * onItemSelected, so each stays null until its spinner reports a selection.
     */
    private String cliBankCode = "0", hospiDays = "0", hospiDailyAllowance = "0", manufactureType,
            vehicleTakenforCaptiveUsage, fuleType, carLoanType, similarCategoryVehicle, modelType,
            mailingAddress;
    /**
     * Latest model list from the presenter. A spinnerModel position minus one indexes its master
     * data list, and it is set to null when a reply has no models.
     */
    private ModelDetailsResponse modelDetailsResponse;
    /**
     * Each is set once the camera returns RESULT_OK for that signature. setDataInModel needs both
     * before the "NA" flow may submit.
     */
    private boolean isROSignatureCaptured = false, isApp_COAppSignatureCaptured = false;

    /**
     * 0/1 add-on flags sent as the HOSPI, bike-IQ and CLI required values. The checkboxes and the
     * saved row set them, and the next button resets HOSPI and GPS to 0 when their amount is still
     * "0".
     */
    private int isHOSPIRequired = 0, isCLIRequired = 0, isGPSSystemChargesRequired = 0;
    /**
     * Processing-fee percentage as text from setPercentage; in this class it is written only to
     * edtProcessingFeePercentage.
     */
    private String loanPercentage = "0";
    private double roiPerAnnum = 0, tenureMonths = 0;

    LoanDetailsNBPresenter loanDetailsPresenter;
    /**
     * Request codes for the CLI, HOSPI and GPS add-on screens. Each matching branch of
     * onActivityResult writes the returned amount and recomputes the amount financed.
     */
    private static final int CLI_RESPONSE_CODE = 111;
    private static final int HOSPI_RESPONSE_CODE = 222;
    private static final int GPS_RESPONSE_CODE = 333;

    /**
     * Today's date, captured in setFirstEMIDate to seed the date picker.
     */
    private int mYear, mMonth, mDay;

    /**
     * Both are taken from the host activity in onViewCreated. The response's selected row supplies
     * prefill values and ids, and the request collects this tab's values in setDataInModel.
     */
    ApplicationFormRequest applicationFormRequest;
    ApplicationFormResponse applicationFormResponse;
    /**
     * Retrofit service for the EMI, processing-fee and final-submit calls, which this fragment
     * makes directly rather than through the presenter.
     */
    NetworkApis apiService;

    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    public void setApplicationFormRequest(ApplicationFormRequest applicationFormRequest) {
        this.applicationFormRequest = applicationFormRequest;
    }

    public ApplicationFormResponse getApplicationFormResponse() {
        return applicationFormResponse;
    }

    public void setApplicationFormResponse(ApplicationFormResponse applicationFormResponse) {
        this.applicationFormResponse = applicationFormResponse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DbManager.createInstance(getActivity());

        // Both objects must be taken from the host before viewUIRegister, getData and the
        // calculations run, since all of them read applicationFormResponse or
        // applicationFormRequest. The cast requires the hosting activity to be
        // ApplicationFormTabsActivity.
        setApplicationFormRequest((((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest()));
        setApplicationFormResponse((((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse()));

        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);

        // The presenter reports back through this fragment, both as its attached view and as its
        // LoanDetailsNBListener. That is how setManufactureList, setModelPriceDetails, setBikeIQ,
        // setPercentage and the error callbacks are reached.
        loanDetailsPresenter = new LoanDetailsNBPresenter();
        loanDetailsPresenter.attachView(this);
        loanDetailsPresenter.loanDetailsListener = this;
        // View lookup and listener wiring must come before the prefill below, which writes into
        // the EditTexts and checkboxes.
        viewUIRegister(view);

        // A mailing address of "NA" switches the tab into signature-and-submit mode: the signature
        // row appears and the next button is relabelled as submit. setDataInModel then posts the
        // request instead of just marking the tab complete.
        if (applicationFormResponse != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress() != null) {
            mailingAddress = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress();
            if (mailingAddress != null && mailingAddress.equalsIgnoreCase("NA")) {
                llSignature.setVisibility(View.VISIBLE);
                btnNext5.setText(getString(R.string.submit));
            } else {
                llSignature.setVisibility(View.GONE);
            }
        }

        // Schemes whose code starts with GEN let the user edit the advance EMI count. The same
        // prefix later keeps stamp and processing charges out of the amount financed and puts them
        // into the initial payment to the dealer.
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            edtAdvanceEMI.setEnabled(true);
        }

        // The manufacturer list and the processing-fee percentage are requested together. The
        // progress dialog shown here is hidden by setManufactureList or an error callback, while
        // setPercentage fills the percentage box whenever its reply arrives.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            loanDetailsPresenter.getManufactureList("10", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), "0");
            // Only the product id, the stored scheme code and the state code vary in this request;
            // the other arguments are fixed values. onMessageEvent repeats the same request.
            loanDetailsPresenter.getProcessingFeePercentage(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }

        // Any exception stops the prefill where it happened. Fields filled before it keep their
        // saved text, and the rest stay empty.
        try {
            // Saved values are prefilled only outside the "NA" flow. A missing add-on flag counts
            // as not ticked.
            if (applicationFormResponse != null && !"NA".equalsIgnoreCase(mailingAddress)) {
                // Each setText on a field that has this fragment as its watcher also runs
                // onTextChanged. What that recomputes depends on which view holds focus at that
                // moment.
                edtVintageInYears.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVintageInYears());
                edtSimilarCategoryDesc.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryDesc());
                spSimilarCategoryVehicle.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.similar_category_vehicle), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryVehicle()));
                edtValueOfImmovable.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getValueofImmovable());
                edtRentPaidforPresentArrangement.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRentPaidForPresentArrangement());
                edtPresentArrangement.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPresentArrangement());
                edtPurposeofAvailingtheVehicle.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPurposeofAvailingTheVehicle());
                edtCBILScore.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCIBILScore());
                spSimilarCategoryVehicle.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.similar_category_vehicle), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryVehicle()));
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
                edtGPSSystemCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getIQ());
                edtAmountFinanced.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAmountFinanced());
                edtStampDocOtherCharges.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getStampDocOtherCharges());
                edtProcessingFee.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProcessingFee());
                edtBrokenPeriodInterest.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBrokenPeriodInterest());
                edtTotalInitialPaymenttoDealer.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTotalInitialPaymentToDealer());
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
                edtVeicleRegistrationNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVeicleRegistrationNo());

                // Add-on details saved with the row are restored, so setDataInModel sends them
                // again even if the CLI or HOSPI screens are not reopened.
                this.cliBankCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBankId();
                this.hospiDays = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDays();
                this.hospiDailyAllowance = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDailyallowance();

                // A saved flag of "1" ticks its box and sets the matching int flag to 1. Otherwise
                // only the box is cleared, and the flag keeps its field default of 0.
                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBikeIQRequired())) {
                    // setChecked does not fire the click listeners, so no add-on screen opens and
                    // no paid-to-dealer box is shown during the prefill.
                    cbGPSSystemCharges.setChecked(true);
                    isGPSSystemChargesRequired = 1;
                } else {
                    cbGPSSystemCharges.setChecked(false);
                }

                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getHOSPIRequired())) {
                    cbHOSPIRequired.setChecked(true);
                    isHOSPIRequired = 1;
                } else {
                    cbHOSPIRequired.setChecked(false);
                }

                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCLIRequired())) {
                    cbCLIRequired.setChecked(true);
                    isCLIRequired = 1;
                } else {
                    cbCLIRequired.setChecked(false);
                }

                // Restoring a paid-to-dealer tick only sets the flag. The amount shift a click
                // would make is not applied; the saved amount financed and dealer payments are
                // used as stored.
                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBikeIQPaidToDealer())) {
                    cbBikeIQPaidToDealer.setChecked(true);
                    isBikeIQPaidToDealer = 1;
                } else {
                    cbBikeIQPaidToDealer.setChecked(false);
                }

                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getHOSPIPaidToDealer())) {
                    cbHOSPIPaidToDealer.setChecked(true);
                    isHOSPIPaidToDealer = 1;
                } else {
                    cbHOSPIPaidToDealer.setChecked(false);
                }

                if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCLIPaidToDealer())) {
                    cbCLIPaidToDealer.setChecked(true);
                    isCLIPaidToDealer = 1;
                } else {
                    cbCLIPaidToDealer.setChecked(false);
                }

                // State code "KL" sets a 1% cess, and any other or null code sets 0%. The value
                // feeds the document-charge and processing-fee tax splits and the hints below.
                if (applicationFormResponse.getStateCode() != null && applicationFormResponse.getStateCode().equalsIgnoreCase("KL")) {
                    stateCess = 1;
                } else {
                    stateCess = 0;
                }
                // CGST and SGST hints are fixed at 9%, matching the constant 9 used by the tax
                // helpers; only the cess hint changes with the state.
                txtILCGSTStamp.setHint(getResources().getString(R.string.cgst) + " 9%");
                txtILSGSTStamp.setHint(getResources().getString(R.string.sgst) + " 9%");
                txtILCESSStamp.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");

                txtILCGSTProcessingFee.setHint(getResources().getString(R.string.cgst) + " 9%");
                txtILSGSTProcessingFee.setHint(getResources().getString(R.string.sgst) + " 9%");
                txtILCESSProcessingFee.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every view, then registers this fragment as the shared listener. The on-road price,
     * total asset cost, applied loan amount, amount financed, EMI and processing fee boxes get no
     * text watcher here, so they are written only by code and their own changes never start a
     * recompute.
     */
    private void viewUIRegister(View view) {
        llCarLoanOption = (LinearLayout) view.findViewById(R.id.llCarLoanOption);
        llCommercialVehicle = (LinearLayout) view.findViewById(R.id.llCommercialVehicle);
        llSignature = (LinearLayout) view.findViewById(R.id.llSignature);
        btnSignatureApplicant = (Button) view.findViewById(R.id.btnSignatureApplicant);
        btnROSignature = (Button) view.findViewById(R.id.btnROSignature);
        btnNext5 = (Button) view.findViewById(R.id.btnNext5);
        spVehicleTakenforCaptiveUsage = (Spinner) view.findViewById(R.id.spVehicleTakenforCaptiveUsage);
        spSimilarCategoryVehicle = (Spinner) view.findViewById(R.id.spSimilarCategoryVehicle);
        spCarLoanType = (Spinner) view.findViewById(R.id.spCarLoanType);
        spFuleType = (Spinner) view.findViewById(R.id.spFuleType);
        spinnerManufacture = (Spinner) view.findViewById(R.id.spinnerManufacture);
        spinnerModel = (Spinner) view.findViewById(R.id.spinnerModel);

        edtVintageInYears = (EditText) view.findViewById(R.id.edtVintageInYears);
        edtSimilarCategoryDesc = (EditText) view.findViewById(R.id.edtSimilarCategoryDesc);
        edtRentPaidforPresentArrangement = (EditText) view.findViewById(R.id.edtRentPaidforPresentArrangement);
        edtPresentArrangement = (EditText) view.findViewById(R.id.edtPresentArrangement);
        edtPurposeofAvailingtheVehicle = (EditText) view.findViewById(R.id.edtPurposeofAvailingtheVehicle);
        edtValueOfImmovable = (EditText) view.findViewById(R.id.edtValueOfImmovable);
        edtVeicleRegistrationNo = (EditText) view.findViewById(R.id.edtVeicleRegistrationNo);
        edtYearofManufacture = (EditText) view.findViewById(R.id.edtYearofManufacture);
        edtEngineChasisNo = (EditText) view.findViewById(R.id.edtEngineChasisNo);
        edtExShowRoomPrice = (EditText) view.findViewById(R.id.edtExShowRoomPrice);
        edtRoadTaxAmount = (EditText) view.findViewById(R.id.edtRoadTaxAmount);
        edtInsuranceAmount = (EditText) view.findViewById(R.id.edtInsuranceAmount);
        edtOnRoadPrice = (EditText) view.findViewById(R.id.edtOnRoadPrice);
        edtAccessoriesCost = (EditText) view.findViewById(R.id.edtAccessoriesCost);
        edtExtendedWarrantyCharges = (EditText) view.findViewById(R.id.edtExtendedWarrantyCharges);
        edtRegistrationCharges = (EditText) view.findViewById(R.id.edtRegistrationCharges);
        edtOtherCharges = (EditText) view.findViewById(R.id.edtOtherCharges);
        edtTotalAssetCost = (EditText) view.findViewById(R.id.edtTotalAssetCost);
        edtMarginMoneyOnAssets = (EditText) view.findViewById(R.id.edtMarginMoneyOnAssets);
        edtActualMarginMoneyOnAssets = (EditText) view.findViewById(R.id.edtActualMarginMoneyOnAssets);
        edtAppliedLoanAmount = (EditText) view.findViewById(R.id.edtAppliedLoanAmount);
        edtTenureMonths = (EditText) view.findViewById(R.id.edtTenureMonths);
        edtROIPerAnnum = (EditText) view.findViewById(R.id.edtROIPerAnnum);
        edtEmiAmount = (EditText) view.findViewById(R.id.edtEmiAmount);
        edtAdvanceEMI = (EditText) view.findViewById(R.id.edtAdvanceEMI);
        edtTotalAdvanceEMI = (EditText) view.findViewById(R.id.edtTotalAdvanceEMI);
        edtHOSPI = (EditText) view.findViewById(R.id.edtHOSPI);
        edtCLI = (EditText) view.findViewById(R.id.edtCLI);
        edtGPSSystemCharges = (EditText) view.findViewById(R.id.edtGPSSystemCharges);
        edtAmountFinanced = (EditText) view.findViewById(R.id.edtAmountFinanced);
        edtStampDocOtherCharges = (EditText) view.findViewById(R.id.edtStampDocOtherCharges);
        edtProcessingFee = (EditText) view.findViewById(R.id.edtProcessingFee);
        edtBrokenPeriodInterest = (EditText) view.findViewById(R.id.edtBrokenPeriodInterest);
        edtTotalInitialPaymenttoDealer = (EditText) view.findViewById(R.id.edtTotalInitialPaymenttoDealer);
        edtNetPaymenttoDealer = (EditText) view.findViewById(R.id.edtNetPaymenttoDealer);
        edtNumberOfPDC = (EditText) view.findViewById(R.id.edtNumberOfPDC);
        edtFirstEmiDate = (EditText) view.findViewById(R.id.edtFirstEmiDate);
        edtRepaymentDate = (EditText) view.findViewById(R.id.edtRepaymentDate);
        edtTotalProcessingFee = (EditText) view.findViewById(R.id.edtTotalProcessingFee);
        edtCESSProcessingFee = (EditText) view.findViewById(R.id.edtCESSProcessingFee);
        edtCGSTProcessingFee = (EditText) view.findViewById(R.id.edtCGSTProcessingFee);
        edtSGSTProcessingFee = (EditText) view.findViewById(R.id.edtSGSTProcessingFee);
        edtCGSTStamp = (EditText) view.findViewById(R.id.edtCGSTStamp);
        edtSGSTStamp = (EditText) view.findViewById(R.id.edtSGSTStamp);
        edtCESSStamp = (EditText) view.findViewById(R.id.edtCESSStamp);
        edtStampCharges = (EditText) view.findViewById(R.id.edtStampCharges);
        edtTotalDocCharges = (EditText) view.findViewById(R.id.edtTotalDocCharges);
        edtNumberOfNACH = (EditText) view.findViewById(R.id.edtNumberOfNACH);
        edtEngineNo = (EditText) view.findViewById(R.id.edtEngineNo);
        edtCBILScore = (EditText) view.findViewById(R.id.edtCBILScore);
        edtProcessingFeePercentage = (EditText) view.findViewById(R.id.edtProcessingFeePercentage);

        tilSimilarCategoryDesc = (TextInputLayout) view.findViewById(R.id.tilSimilarCategoryDesc);
        tilVintageInYears = (TextInputLayout) view.findViewById(R.id.tilVintageInYears);
        tilPurposeofAvailingtheVehicle = (TextInputLayout) view.findViewById(R.id.tilPurposeofAvailingtheVehicle);
        itlPresentArrangement = (TextInputLayout) view.findViewById(R.id.itlPresentArrangement);
        itlRentPaidforPresentArrangement = (TextInputLayout) view.findViewById(R.id.itlRentPaidforPresentArrangement);
        itlValueOfImmovable = (TextInputLayout) view.findViewById(R.id.itlValueOfImmovable);
        txtILVeicleRegistrationNo = (TextInputLayout) view.findViewById(R.id.txtILVeicleRegistrationNo);
        txtILYearofManufacture = (TextInputLayout) view.findViewById(R.id.txtILYearofManufacture);
        txtILEngineChasisNo = (TextInputLayout) view.findViewById(R.id.txtILEngineChasisNo);
        txtILExShowRoomPrice = (TextInputLayout) view.findViewById(R.id.txtILExShowRoomPrice);
        txtILRoadTaxAmount = (TextInputLayout) view.findViewById(R.id.txtILRoadTaxAmount);
        txtILInsuranceAmount = (TextInputLayout) view.findViewById(R.id.txtILInsuranceAmount);
        txtILOnRoadPrice = (TextInputLayout) view.findViewById(R.id.txtILOnRoadPrice);
        txtILAccessoriesCost = (TextInputLayout) view.findViewById(R.id.txtILAccessoriesCost);
        txtILExtendedWarrantyCharges = (TextInputLayout) view.findViewById(R.id.txtILExtendedWarrantyCharges);
        txtILRegistrationCharges = (TextInputLayout) view.findViewById(R.id.txtILRegistrationCharges);
        txtILOtherCharges = (TextInputLayout) view.findViewById(R.id.txtILOtherCharges);
        txtILAssetCost = (TextInputLayout) view.findViewById(R.id.txtILAssetCost);
        txtILMarginMoneyOnAssets = (TextInputLayout) view.findViewById(R.id.txtILMarginMoneyOnAssets);
        txtILActualMarginMoneyOnAssets = (TextInputLayout) view.findViewById(R.id.txtILActualMarginMoneyOnAssets);
        txtILAppliedLoanAmount = (TextInputLayout) view.findViewById(R.id.txtILAppliedLoanAmount);
        txtILTenureMonths = (TextInputLayout) view.findViewById(R.id.txtILTenureMonths);
        txtILROIPerAnnum = (TextInputLayout) view.findViewById(R.id.txtILROIPerAnnum);
        txtILEmiAmount = (TextInputLayout) view.findViewById(R.id.txtILEmiAmount);
        txtILAdvanceEMI = (TextInputLayout) view.findViewById(R.id.txtILAdvanceEMI);
        txtILTotalAdvanceEMI = (TextInputLayout) view.findViewById(R.id.txtILTotalAdvanceEMI);
        txtILCLI = (TextInputLayout) view.findViewById(R.id.txtILCLI);
        txtILHOSPI = (TextInputLayout) view.findViewById(R.id.txtILHOSPI);
        txtILIQ = (TextInputLayout) view.findViewById(R.id.txtILIQ);
        txtILAmountFinanced = (TextInputLayout) view.findViewById(R.id.txtILAmountFinanced);
        txtILStampDocOtherCharges = (TextInputLayout) view.findViewById(R.id.txtILStampDocOtherCharges);
        txtILProcessingFee = (TextInputLayout) view.findViewById(R.id.txtILProcessingFee);
        txtILBrokenPeriodInterest = (TextInputLayout) view.findViewById(R.id.txtILBrokenPeriodInterest);
        txtILTotalInitialPaymenttoDealer = (TextInputLayout) view.findViewById(R.id.txtILTotalInitialPaymenttoDealer);
        txtILNetPaymenttoDealer = (TextInputLayout) view.findViewById(R.id.txtILNetPaymenttoDealer);
        txtILNumberOfPDC = (TextInputLayout) view.findViewById(R.id.txtILNumberOfPDC);
        txtILFirstEmiDate = (TextInputLayout) view.findViewById(R.id.txtILFirstEmiDate);
        txtILRepaymentDate = (TextInputLayout) view.findViewById(R.id.txtILRepaymentDate);
        txtILTotalProcessingFee = (TextInputLayout) view.findViewById(R.id.txtILTotalProcessingFee);
        txtILCESSProcessingFee = (TextInputLayout) view.findViewById(R.id.txtILCESSProcessingFee);
        txtILCGSTProcessingFee = (TextInputLayout) view.findViewById(R.id.txtILCGSTProcessingFee);
        txtILSGSTProcessingFee = (TextInputLayout) view.findViewById(R.id.txtILSGSTProcessingFee);
        txtILCESSStamp = (TextInputLayout) view.findViewById(R.id.txtILCESSStamp);
        txtILCGSTStamp = (TextInputLayout) view.findViewById(R.id.txtILCGSTStamp);
        txtILSGSTStamp = (TextInputLayout) view.findViewById(R.id.txtILSGSTStamp);
        txtILStampCharges = (TextInputLayout) view.findViewById(R.id.txtILStampCharges);
        txtILTotalDocCharges = (TextInputLayout) view.findViewById(R.id.txtILTotalDocCharges);
        txtILNumberOfNACH = (TextInputLayout) view.findViewById(R.id.txtILNumberOfNACH);
        txtILEngineNo = (TextInputLayout) view.findViewById(R.id.txtILEngineNo);
        txtILCBILScore = (TextInputLayout) view.findViewById(R.id.txtILCBILScore);

        cbCLIRequired = (CheckBox) view.findViewById(R.id.cbCLIRequired);
        cbHOSPIRequired = (CheckBox) view.findViewById(R.id.cbHOSPIRequired);
        cbGPSSystemCharges = (CheckBox) view.findViewById(R.id.cbGPSSystemCharges);
        cbCLIPaidToDealer = (CheckBox) view.findViewById(R.id.cbCLIPaidToDealer);
        cbHOSPIPaidToDealer = (CheckBox) view.findViewById(R.id.cbHOSPIPaidToDealer);
        cbBikeIQPaidToDealer = (CheckBox) view.findViewById(R.id.cbBikeIQPaidToDealer);

        btnNext5.setOnClickListener(this);
        spinnerModel.setOnItemSelectedListener(this);
        // The registration number, year, chassis and PDC fields are watched too, but onTextChanged
        // has no case for their ids. Typing in them changes no other field.
        edtVeicleRegistrationNo.addTextChangedListener(this);
        edtYearofManufacture.addTextChangedListener(this);
        edtEngineChasisNo.addTextChangedListener(this);
        edtExShowRoomPrice.addTextChangedListener(this);
        edtRoadTaxAmount.addTextChangedListener(this);
        edtInsuranceAmount.addTextChangedListener(this);
        edtAccessoriesCost.addTextChangedListener(this);
        edtExtendedWarrantyCharges.addTextChangedListener(this);
        edtRegistrationCharges.addTextChangedListener(this);
        edtOtherCharges.addTextChangedListener(this);
        edtMarginMoneyOnAssets.addTextChangedListener(this);
        edtTenureMonths.addTextChangedListener(this);
        edtROIPerAnnum.addTextChangedListener(this);
        edtAdvanceEMI.addTextChangedListener(this);
        edtHOSPI.addTextChangedListener(this);
        edtCLI.addTextChangedListener(this);
        edtGPSSystemCharges.addTextChangedListener(this);
        edtStampDocOtherCharges.addTextChangedListener(this);
        edtBrokenPeriodInterest.addTextChangedListener(this);
        edtNumberOfPDC.addTextChangedListener(this);
        // The first EMI date is picked from a dialog on click rather than typed.
        edtFirstEmiDate.setOnClickListener(this);

        cbCLIRequired.setOnClickListener(this);
        cbHOSPIRequired.setOnClickListener(this);
        cbGPSSystemCharges.setOnClickListener(this);
        cbCLIPaidToDealer.setOnClickListener(this);
        cbHOSPIPaidToDealer.setOnClickListener(this);
        cbBikeIQPaidToDealer.setOnClickListener(this);
        spinnerManufacture.setOnItemSelectedListener(this);
        spinnerModel.setOnItemSelectedListener(this);
        btnSignatureApplicant.setOnClickListener(this);
        spCarLoanType.setOnItemSelectedListener(this);
        spFuleType.setOnItemSelectedListener(this);
        // Tapping the EMI or processing-fee box fetches its value from the server, through getEMI
        // or getProcessingFeeMobileApiCall.
        edtEmiAmount.setOnClickListener(this);
        edtProcessingFee.setOnClickListener(this);
        spSimilarCategoryVehicle.setOnItemSelectedListener(this);
        spVehicleTakenforCaptiveUsage.setOnItemSelectedListener(this);
        btnROSignature.setOnClickListener(this);

        // ROI input is limited by DecimalDigitsInputFilter(3, 2), and the EMI click handler
        // separately rejects values above 99.
        edtROIPerAnnum.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});

        // Product "9" shows the commercial-vehicle block, and products "7" and "2" show the
        // car-loan options. setDataInModel sends the matching fields only for those products.
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equalsIgnoreCase("9")) {
            llCommercialVehicle.setVisibility(View.VISIBLE);
        }

        if (applicationFormResponse != null && applicationFormResponse.getResult() != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("2"))) {
            llCarLoanOption.setVisibility(View.VISIBLE);
        }

        // getData reads the selected row and the request, so it runs last, once the layout is
        // bound.
        getData();
    }

    /**
     * Caches the ids the server calls need from the selected row and the request. They are read
     * only here, so later changes to those objects are not picked up by the click handlers.
     */
    private void getData() {
        leadNo = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo();
        productId = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId();
        customerStateCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode();
        dob = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB();
        schemeCode = applicationFormRequest.getSchemeCode();
    }

    /**
     * Opens a date picker starting at today. The picked date fills edtFirstEmiDate as
     * month/day/year without zero padding, and the repayment day is derived from it.
     */
    public void setFirstEMIDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1. For example, the 4th of the
                        // third month is written as "3/4/" followed by the year.
                        String date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        edtFirstEmiDate.setText(date);
                        // Only the 4th and 10th are accepted as repayment days, giving "4th" or
                        // "10th". Any other day still keeps the chosen first EMI date, but it
                        // clears the repayment date, shows an alert and marks the repayment field
                        // with an error.
                        if (dayOfMonth == 4 || dayOfMonth == 10) {
                            edtRepaymentDate.setText(dayOfMonth + "th");
                            txtILRepaymentDate.setErrorEnabled(false);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.select_first_emi_date));
                            edtRepaymentDate.setText("");
                            if (edtRepaymentDate.getText().toString().trim().isEmpty()) {
                                txtILRepaymentDate.setError(getString(R.string.select_first_emi_date));
                                return;
                            }
                        }
                    }
                }, mYear, mMonth, mDay);
        // The lower bound is one second before now, so today stays selectable while earlier days
        // are disabled.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Routes results from the add-on screens and the camera by request code. The add-on branches
     * need RESULT_OK and non-null data. The camera branches need only RESULT_OK, because the photo
     * is written to imgPath rather than returned in the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CLI_RESPONSE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringExtra("CLI_AMOUNT") != null) {
                // The amount extra is parsed as a double, rounded through CommonUtils and written
                // to edtCLI. The bank code is stored even when no amount extra came back.
                edtCLI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("CLI_AMOUNT")))));
            }
            cliBankCode = data.getStringExtra("CLI_BANK_CODE");
            // Recomputes the amount financed at once so the new add-on amount is included, without
            // waiting for a text change.
            getFinanceAmount();
        } else if (requestCode == GPS_RESPONSE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT") != null) {
                edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT")))));
            }
            getFinanceAmount();
        } else if (requestCode == HOSPI_RESPONSE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The raw text is set first and replaced by the rounded value when the extra is
            // present. Days and daily allowance are kept for setDataInModel.
            edtHOSPI.setText(data.getStringExtra("HOSPI_AMOUNT"));
            if (data.getStringExtra("HOSPI_AMOUNT") != null) {
                edtHOSPI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("HOSPI_AMOUNT")))));
            }
            this.hospiDays = data.getStringExtra("HOSPI_DAYS");
            this.hospiDailyAllowance = data.getStringExtra("HOSPI_DAILY_ALLOWANCE");
            getFinanceAmount();
        } else if (requestCode == RO_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // imgPath still points at the file getPictureFile chose before the camera opened. The
            // image is compressed there, then handed to the crop screen with the case id and the
            // signer label "RO".
            CommonUtils.compressImage(imgPath);
            // The captured flag is set as soon as the camera returns, before any cropping happens,
            // and setDataInModel checks only this flag.
            isROSignatureCaptured = true;
            btnROSignature.setBackgroundResource(R.color.button_selected_color);
            Intent intent1 = new Intent(getActivity(), CropMainActivity.class);
            Bundle b = new Bundle();
            b.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            b.putString("signature", "RO");
            b.putString("Title", getString(R.string.signature));
            b.putString("imagePath", imgPath);
            b.putString("folder_name", "SIGNATURE");
            intent1.putExtras(b);
            startActivity(intent1);
        } else if (requestCode == APP_COAPP_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CommonUtils.compressImage(imgPath);
            isApp_COAppSignatureCaptured = true;
            btnSignatureApplicant.setBackgroundResource(R.color.button_selected_color);
            Intent intent1 = new Intent(getActivity(), CropMainActivity.class);
            Bundle b = new Bundle();
            b.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            // The signer label is the stored form type with spaces turned into underscores, saved
            // in onClick when the button was tapped.
            b.putString("signature", finalStringFormType);
            b.putString("Title", getString(R.string.signature));
            b.putString("imagePath", imgPath);
            b.putString("folder_name", "SIGNATURE");
            intent1.putExtras(b);
            startActivity(intent1);
        }
    }

    /**
     * Opens the camera to capture a signature image into the signature folder
     */
    private void startCamera(String ed_item, int requestID) {
        // When storage permission is missing, CheckPermission asks for it and this method returns
        // without opening the camera. The signature button has to be tapped again once permission
        // is granted.
        if (CheckPermission()) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // Ensure that there's a camera activity to handle the intent
            if (i.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // Builds the target path and, as a side effect, sets imgPath, which
                    // onActivityResult later reads.
                    photoFile = getPictureFile(ed_item);
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera app receives this Uri as EXTRA_OUTPUT and writes the
                        // full-size photo there; the crop-style extras below are passed along with
                        // it.
                        Uri photoUri = getUriForFile(getActivity(), photoFile);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        i.putExtra("outputX", 400);
                        i.putExtra("outputY", 400);
                        i.putExtra("aspectX", 1);
                        i.putExtra("aspectY", 1);
                        i.putExtra("scale", true);
                        i.putExtra("return-data", true);
                        // requestID comes back in onActivityResult and decides whether the RO or
                        // the applicant signature branch runs.
                        startActivityForResult(i, requestID);
                    }
                } catch (IOException e) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                }
            }
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * On API 23 and above, returns true only if write-external-storage is already granted.
     * Otherwise it starts the system permission request with request code 1 and returns false.
     * Below 23, permissions are granted at install time, so it returns true. The log lines reuse
     * AgentDetailsFragment's tag.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else {
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Only builds the path under a fixed signature folder on the external storage root; the camera
     * app writes the file. The name is the case id, an underscore and the item, so case "C1" with
     * item "RO" gives "C1_RO.jpg". Capturing the same signer again for that case targets the same
     * file.
     */
    private File getPictureFile(String ed_item) throws IOException {
        String fileName = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId() + "_" + ed_item;
        File mediaFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Muthoot_Images/SIGNATURE/" + fileName + ".jpg");
        imgPath = mediaFile.toString().trim();
        return mediaFile;
    }

    /**
     * Single handler for every clickable view, switched on view id. Each case either stops with a
     * message at the first failed check or starts the next step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext5:
                // Tab statuses live in static ApiConstant strings. Agent details must not be
                // "not_ok" in either mode, while personal, address and office details are required
                // only outside the "NA" flow.
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                } else {
                    if (!"NA".equalsIgnoreCase(mailingAddress)) {
                        if (ApiConstant.PERSON_INFO.equalsIgnoreCase("not_ok")) {
                            CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.login_details));
                            return;
                        }
                        if (ApiConstant.ADDRESS_DETAILS.equalsIgnoreCase("not_ok")) {
                            CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.address_detail));
                            return;
                        }
                        if (ApiConstant.OFFICE_DETAILS.equalsIgnoreCase("not_ok")) {
                            CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.office_address_msg));
                            return;
                        }
                    }
                    // Position 0 of both spinners is the placeholder, so it counts as no
                    // selection.
                    if (spinnerManufacture.getSelectedItemPosition() == 0) {
                        CommonUtils.toastMessage(getActivity(), "Select Manufacture");
                    } else {
                        if (spinnerModel.getSelectedItemPosition() == 0) {
                            CommonUtils.toastMessage(getActivity(), "Select Model");
                            return;
                        }
                        // Required fields are checked top to bottom. The first empty one gets its
                        // error and stops the click, and each field that passes has its earlier
                        // error cleared.
                        if (edtExShowRoomPrice.getText().toString().trim().isEmpty()) {
                            txtILExShowRoomPrice.setError(getResources().getString(R.string.enter_valuation_price));
                            return;
                        } else {
                            txtILExShowRoomPrice.setErrorEnabled(false);
                        }
                        if (edtRoadTaxAmount.getText().toString().trim().isEmpty()) {
                            txtILRoadTaxAmount.setError(getResources().getString(R.string.enter_road_tax_amount));
                            return;
                        } else {
                            txtILRoadTaxAmount.setErrorEnabled(false);
                        }
                        if (edtInsuranceAmount.getText().toString().trim().isEmpty()) {
                            txtILInsuranceAmount.setError(getResources().getString(R.string.enter_insurance_amount));
                            return;
                        } else {
                            txtILInsuranceAmount.setErrorEnabled(false);
                        }
                        if (edtAccessoriesCost.getText().toString().trim().isEmpty()) {
                            txtILAccessoriesCost.setError(getResources().getString(R.string.enter_accessories_cost));
                            return;
                        } else {
                            txtILAccessoriesCost.setErrorEnabled(false);
                        }
                        if (edtExtendedWarrantyCharges.getText().toString().trim().isEmpty()) {
                            txtILExtendedWarrantyCharges.setError(getResources().getString(R.string.enter_extended_warranty_charges));
                            return;
                        } else {
                            txtILExtendedWarrantyCharges.setErrorEnabled(false);
                        }
                        if (edtRegistrationCharges.getText().toString().trim().isEmpty()) {
                            txtILRegistrationCharges.setError(getResources().getString(R.string.enter_registration_charges));
                            return;
                        } else {
                            txtILRegistrationCharges.setErrorEnabled(false);
                        }
                        if (edtOtherCharges.getText().toString().trim().isEmpty()) {
                            txtILOtherCharges.setError(getResources().getString(R.string.enter_other_charges));
                            return;
                        } else {
                            txtILOtherCharges.setErrorEnabled(false);
                        }
                        if (edtMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                            txtILMarginMoneyOnAssets.setError(getResources().getString(R.string.enter_margin_on_assets));
                            return;
                        } else {
                            txtILMarginMoneyOnAssets.setErrorEnabled(false);
                        }
                        if (edtActualMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                            txtILActualMarginMoneyOnAssets.setError(getResources().getString(R.string.enter_actual_margin_money_on_asset));
                            return;
                        } else {
                            txtILActualMarginMoneyOnAssets.setErrorEnabled(false);
                        }
                        if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                            txtILStampDocOtherCharges.setError(getResources().getString(R.string.enter_stamp_doc_other_charges));
                            return;
                        } else {
                            txtILStampDocOtherCharges.setErrorEnabled(false);
                        }
                        if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                            txtILTenureMonths.setError(getResources().getString(R.string.enter_tenure));
                            return;
                        } else {
                            txtILTenureMonths.setErrorEnabled(false);
                        }
                        if (edtROIPerAnnum.getText().toString().trim().isEmpty()) {
                            txtILROIPerAnnum.setError(getResources().getString(R.string.enter_roi_per_annum));
                            return;
                        } else {
                            txtILROIPerAnnum.setErrorEnabled(false);
                        }
                        // The EMI must be filled and not 0, parsed as an int. getEmiAmount
                        // rewrites this box with a formatted zero whenever the amounts change, so
                        // the EMI usually has to be fetched again by tapping the box before this
                        // check passes.
                        if (edtEmiAmount.getText().toString().trim().isEmpty() || Integer.parseInt(edtEmiAmount.getText().toString().trim()) == 0) {
                            txtILEmiAmount.setError(getResources().getString(R.string.enter_emi));
                            CommonUtils.toastMessage(getActivity(), getResources().getString(R.string.emi_amount_can_not_zero));
                            return;
                        } else {
                            txtILEmiAmount.setErrorEnabled(false);
                        }
                        if (edtBrokenPeriodInterest.getText().toString().trim().isEmpty()) {
                            txtILBrokenPeriodInterest.setError(getResources().getString(R.string.enter_broken_period_interest));
                            return;
                        } else {
                            txtILBrokenPeriodInterest.setErrorEnabled(false);
                        }
                        if (edtNumberOfPDC.getText().toString().trim().isEmpty()) {
                            txtILNumberOfPDC.setError(getResources().getString(R.string.enter_no_of_pdc));
                            return;
                        } else {
                            txtILNumberOfPDC.setErrorEnabled(false);
                        }
                        if (edtNumberOfNACH.getText().toString().trim().isEmpty()) {
                            txtILNumberOfNACH.setError(getResources().getString(R.string.enter_number_pdc));
                            return;
                        } else {
                            txtILNumberOfNACH.setErrorEnabled(false);
                        }
                        if (edtFirstEmiDate.getText().toString().trim().isEmpty()) {
                            txtILFirstEmiDate.setError(getResources().getString(R.string.enter_first_emi_date));
                            return;
                        } else {
                            txtILFirstEmiDate.setErrorEnabled(false);
                        }
                        if (edtRepaymentDate.getText().toString().trim().isEmpty()) {
                            txtILFirstEmiDate.setErrorEnabled(false);
                        }

                        try {
                            // Tenures above 60 months are refused and 60 itself passes. Text that
                            // does not parse as a number skips this check through the catch.
                            if (Double.parseDouble(edtTenureMonths.getText().toString().trim()) > 60) {
                                CommonUtils.toastMessage(getActivity(), "Tenure should be less then 60");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An add-on left at "0" while its box is ticked blocks the click and
                        // resets the matching required flag to 0, while the box stays ticked. The
                        // test is on exact text, so "0.0" or empty text does not trigger it.
                        if (edtHOSPI.getText().toString().equalsIgnoreCase("0") && cbHOSPIRequired.isChecked()) {
                            this.isHOSPIRequired = 0;
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_hospi));
                            return;
                        } else if (edtGPSSystemCharges.getText().toString().equalsIgnoreCase("0") && cbGPSSystemCharges.isChecked()) {
                            this.isGPSSystemChargesRequired = 0;
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_bike_iq_required));
                            return;
                        } else {
                            // For product "9", an empty value of immovable property only shows an
                            // error; unlike the other checks, it does not stop the click.
                            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equalsIgnoreCase("9")) {
                                llCommercialVehicle.setVisibility(View.VISIBLE);
                                if (edtValueOfImmovable.getText().toString().trim().isEmpty()) {
                                    itlValueOfImmovable.setError(getResources().getString(R.string.enter_value_of_immovable));
                                } else {
                                    itlValueOfImmovable.setErrorEnabled(false);
                                }
                            }

                            // Product "10" adds the similar-category, purpose and captive-usage
                            // checks. Description and vintage are needed only when similar
                            // category is "Yes", and present arrangement and rent only when
                            // captive usage is "Yes".
                            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                                if (spSimilarCategoryVehicle.getSelectedItem().toString().equalsIgnoreCase("Yes")) {
                                    if (edtSimilarCategoryDesc.getText().toString().trim().isEmpty()) {
                                        tilSimilarCategoryDesc.setError(getString(R.string.enter_similar_category_desc));
                                        return;
                                    } else {
                                        tilSimilarCategoryDesc.setErrorEnabled(false);
                                    }
                                    if (edtVintageInYears.getText().toString().trim().isEmpty()) {
                                        tilVintageInYears.setError(getString(R.string.enter_vintage_in_years));
                                        return;
                                    } else {
                                        tilVintageInYears.setErrorEnabled(false);
                                    }
                                }

                                if (edtPurposeofAvailingtheVehicle.getText().toString().trim().isEmpty()) {
                                    tilPurposeofAvailingtheVehicle.setError(getResources().getString(R.string.enter_purposeof_availingthe_vehicle));
                                    return;
                                } else
                                    tilPurposeofAvailingtheVehicle.setErrorEnabled(false);

                                if (spVehicleTakenforCaptiveUsage.getSelectedItem().toString().trim().equalsIgnoreCase("Yes")) {
                                    if (edtPresentArrangement.getText().toString().trim().isEmpty()) {
                                        itlPresentArrangement.setError(getResources().getString(R.string.enter_present_arrangement));
                                        return;
                                    } else
                                        itlPresentArrangement.setErrorEnabled(false);

                                    if (edtRentPaidforPresentArrangement.getText().toString().trim().isEmpty()) {
                                        itlRentPaidforPresentArrangement.setError(getResources().getString(R.string.enter_rentpaidfor_present_arrangement));
                                        return;
                                    } else
                                        itlRentPaidforPresentArrangement.setErrorEnabled(false);
                                }

                                // Here too, an empty value only marks the field and the flow
                                // carries on.
                                if (edtValueOfImmovable.getText().toString().trim().isEmpty()) {
                                    itlValueOfImmovable.setError(getResources().getString(R.string.enter_value_of_immovable));
                                } else {
                                    itlValueOfImmovable.setErrorEnabled(false);
                                }

                            }
                            // The year of manufacture is parsed as an integer and the processing
                            // fee as a decimal; an empty year or fee is reported with a message.
                            if (edtYearofManufacture.getText().toString().trim().isEmpty()) {
                                CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                                return;
                            } else if (Integer.parseInt(edtYearofManufacture.getText().toString().trim()) > CommonUtils.getCurrentYear()) {
                                CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.year_of_manufacture_can_not_grater_current_year));
                                return;
                            } else if (!edtProcessingFee.getText().toString().trim().isEmpty() && Double.parseDouble(edtProcessingFee.getText().toString().trim()) == 0) {
                                CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.processing_fee_can_not_zero));
                                return;
                            } else if (edtTotalAssetCost.getText().toString().trim().isEmpty() || edtEmiAmount.getText().toString().trim().isEmpty()
                                    || edtProcessingFee.getText().toString().trim().isEmpty() || edtAmountFinanced.getText().toString().trim().isEmpty()) {
                                CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                                return;
                            } else {
                                // All checks passed: copy the fields into the request, then either
                                // finish the tab or, in the "NA" flow, go on to the signature
                                // checks and submit.
                                setDataInModel();
                            }
                        }
                    }
                }
                break;

            case R.id.edtFirstEmiDate:
                setFirstEMIDate();
                break;
            case R.id.cbCLIRequired:
                // Ticking CLI shows the paid-to-dealer box at once, then needs product id, loan
                // amount, tenure, date of birth and a state code before the CLI screen opens.
                // Unticking hides that box, clears the flag and sets the amount to "0".
                if (cbCLIRequired.isChecked()) {
                    cbCLIPaidToDealer.setVisibility(View.VISIBLE);
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Product Id missing");
                        return;
                    }
                    if (edtAppliedLoanAmount.getText().toString().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Loan Amount missing");
                        return;
                    }
                    if (edtTenureMonths.getText().toString().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Tenure missing");
                        return;
                    }
                    // The check reads the response-level state code, while the CLI screen receives
                    // the row's customer state code as AppState_Code.
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB() != null
                            && !applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB().isEmpty()) {
                        if (applicationFormResponse.getStateCode() != null && !applicationFormResponse.getStateCode().isEmpty()) {
                            isCLIRequired = 1;
                            // The screen gets the loan amount and tenure as typed and answers with
                            // CLI_AMOUNT and CLI_BANK_CODE under CLI_RESPONSE_CODE.
                            Intent intent = new Intent(getActivity(), CLIActivity.class);
                            intent.putExtra("product_id", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            intent.putExtra("LoanAmount", edtAppliedLoanAmount.getText().toString());
                            intent.putExtra("Tenure", edtTenureMonths.getText().toString());
                            intent.putExtra("DOB", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB());
                            intent.putExtra("AppState_Code", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode());
                            startActivityForResult(intent, CLI_RESPONSE_CODE);
                        } else {
                            CommonUtils.toastMessage(getActivity(), "State Code missing");
                            return;
                        }
                    } else {
                        CommonUtils.toastMessage(getActivity(), "DOB missing");
                        return;
                    }
                } else {
                    cbCLIPaidToDealer.setVisibility(View.GONE);
                    this.isCLIRequired = 0;
                    // Setting "0" fires the text watcher, and what it recomputes depends on the
                    // focused view.
                    edtCLI.setText("0");
                }
                break;
            case R.id.cbHOSPIRequired:
                // The date-of-birth check runs before the tick state is read, so a missing date of
                // birth also blocks unticking.
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB() == null
                        || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), "DOB missing");
                    return;
                }
                if (cbHOSPIRequired.isChecked()) {
                    cbHOSPIPaidToDealer.setVisibility(View.VISIBLE);
                    isHOSPIRequired = 1;
                    // HospiCashActivity gets only the date of birth and returns HOSPI_AMOUNT,
                    // HOSPI_DAYS and HOSPI_DAILY_ALLOWANCE.
                    Intent intent = new Intent(getActivity(), HospiCashActivity.class);
                    intent.putExtra("DOB", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB());
                    startActivityForResult(intent, HOSPI_RESPONSE_CODE);
                } else {
                    cbHOSPIPaidToDealer.setVisibility(View.GONE);
                    isHOSPIRequired = 0;
                    edtHOSPI.setText("0");
                }
                break;
            case R.id.cbGPSSystemCharges:
                try {
                    // Same pattern as CLI: the GPS screen needs the product id and the response's
                    // state code, and answers under GPS_RESPONSE_CODE with
                    // GPS_SYSTEM_CHARGES_AMOUNT. Unticking hides the paid-to-dealer box and sets
                    // the charge to "0".
                    if (cbGPSSystemCharges.isChecked()) {
                        cbBikeIQPaidToDealer.setVisibility(View.VISIBLE);
                        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().isEmpty()) {
                            CommonUtils.toastMessage(getActivity(), "Product Id missing");
                            return;
                        }
                        if (applicationFormResponse.getStateCode() != null && !applicationFormResponse.getStateCode().isEmpty()) {
                            isGPSSystemChargesRequired = 1;
                            Intent intent = new Intent(getActivity(), GPSSystemChargesActivity.class);
                            intent.putExtra("product_id", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            intent.putExtra("AppState_Code", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode());
                            startActivityForResult(intent, GPS_RESPONSE_CODE);
                        } else {
                            CommonUtils.toastMessage(getActivity(), "State Code missing");
                            return;
                        }
                    } else {
                        cbBikeIQPaidToDealer.setVisibility(View.GONE);
                        edtGPSSystemCharges.setText("0");
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.edtEmiAmount:
                // The EMI is computed on the server. After the cached ids, amount financed, ROI
                // and advance EMI are checked for presence, the request goes out with the tenure,
                // and the reply replaces this box.
                if (leadNo.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_lead_no));
                    return;
                }
                if (productId.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_product_id));
                    return;
                }
                if (customerStateCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_state_code));
                    return;
                }
                if (dob.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_dob_));
                    return;
                }
                if (edtAmountFinanced.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_amount_financed));
                    return;
                }
                if (edtROIPerAnnum.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_roi));
                    return;
                }
                if (edtAdvanceEMI.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_advance_emi));
                    return;
                }
                // ROI above 99 is cleared to "0" with an alert. Setting "0" fires the watcher like
                // any other change.
                if (Double.parseDouble(edtROIPerAnnum.getText().toString().trim()) > 99) {
                    edtROIPerAnnum.setText("0");
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.roi_can_not_greater_than_two_digit));
                    return;
                }
                // Each numeric argument must parse and be at least 0, so a negative amount,
                // tenure, ROI or advance count shows the missing-parameter message. The last
                // argument is always "0" and is sent as the Type field.
                if (leadNo != null && productId != null && customerStateCode != null && dob != null && edtAmountFinanced.getText().toString().trim() != null && Double.parseDouble(edtAmountFinanced.getText().toString().trim()) >= 0 && edtTenureMonths.getText().toString().trim() != null && Double.parseDouble(edtTenureMonths.getText().toString().trim()) >= 0 && edtROIPerAnnum.getText().toString().trim() != null && Double.parseDouble(edtROIPerAnnum.getText().toString().trim()) >= 0 && edtAdvanceEMI.getText().toString().trim() != null && Double.parseDouble(edtAdvanceEMI.getText().toString().trim()) >= 0) {
                    getEMI(leadNo, productId, customerStateCode, dob, edtAmountFinanced.getText().toString().trim(), edtTenureMonths.getText().toString().trim(), edtROIPerAnnum.getText().toString().trim(), edtAdvanceEMI.getText().toString().trim(), "0");
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_some_parameter));
                    return;
                }
                break;
            case R.id.btnROSignature:
                // The RO signature file is named from the case id and "RO".
                startCamera("RO", RO_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.btnSignatureApplicant:
                // The form type stored in preferences names the signer. Spaces become underscores
                // so the name can be used in the file name, and it is kept for the crop screen.
                String dbType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "");
                dbType = dbType.replace(" ", "_");
                finalStringFormType = dbType;
                startCamera(dbType, APP_COAPP_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.edtProcessingFee:
                // The processing fee also comes from the server. After the cached ids and the
                // typed tenure and loan amount are checked, empty add-on boxes are set to "0" so
                // the request always carries numbers.
                if (leadNo.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_lead_no));
                    return;
                }
                if (productId.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_product_id));
                    return;
                }
                if (schemeCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_scheme_code));
                    return;
                }
                if (customerStateCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_state_code));
                    return;
                }
                if (dob.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_dob_));
                    return;
                }
                if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_tenure));
                    return;
                }
                if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_loan_amount));
                    return;
                }
                if (leadNo != null && productId != null && schemeCode != null && edtTenureMonths.getText().toString().trim() != null && edtAppliedLoanAmount.getText().toString() != null && dob != null && customerStateCode != null) {
                    if (edtCLI.getText().toString().trim().isEmpty()) {
                        edtCLI.setText("0");
                    }

                    if (edtHOSPI.getText().toString().trim().isEmpty()) {
                        edtHOSPI.setText("0");
                    }

                    if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) {
                        edtGPSSystemCharges.setText("0");
                    }

                    // The applied loan amount, not the amount financed, goes out as LoanAmount.
                    getProcessingFeeMobileApiCall(leadNo, productId, schemeCode, edtTenureMonths.getText().toString().trim(), edtAppliedLoanAmount.getText().toString(), dob, customerStateCode, edtCLI.getText().toString().trim(), edtHOSPI.getText().toString().trim(), edtGPSSystemCharges.getText().toString().trim());
                }
                break;
            case R.id.cbCLIPaidToDealer:
                try {
                    // Ticking moves the CLI amount out of the amount financed and into the total
                    // initial payment to the dealer; unticking moves it back. With amount financed
                    // 512570, initial payment 61500 and CLI 5000, ticking gives 507570 and 66500.
                    if (cbCLIPaidToDealer.isChecked()) {
                        this.isCLIPaidToDealer = 1;
                        // The flag is changed before parsing. When a box is empty or not a number,
                        // parseDouble throws into the catch below and the amounts stay as they
                        // were.
                        double cli = Double.parseDouble(edtCLI.getText().toString().trim());
                        double amountFinance = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(cli);
                        edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(cli);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        // getNetPaymentToDealer reads both boxes again. getFinanceAmount and
                        // setTotalInitialPaymentToDealer do not read the paid-to-dealer flags, so
                        // their next run rebuilds those totals without this shift.
                        getNetPaymentToDealer();
                    } else {
                        this.isCLIPaidToDealer = 0;
                        double cli = Double.parseDouble(edtCLI.getText().toString().trim());
                        double amountFinance = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) + CommonUtils.getRoundUpValue(cli);
                        edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(cli);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        getNetPaymentToDealer();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cbHOSPIPaidToDealer:
                try {
                    // Same shift for HOSPI. The ticked branch writes the amount financed without
                    // removeZero, and the unticked one adds the unrounded HOSPI amount before
                    // rounding.
                    if (cbHOSPIPaidToDealer.isChecked()) {
                        this.isHOSPIPaidToDealer = 1;
                        double hospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                        double amountFinance = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(hospi);
                        edtAmountFinanced.setText(CommonUtils.getRoundUpValue(amountFinance) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(hospi);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        getNetPaymentToDealer();
                    } else {
                        this.isHOSPIPaidToDealer = 0;
                        double hospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                        double amountFinance = Double.parseDouble(edtAmountFinanced.getText().toString().trim()) + hospi;
                        edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(hospi);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        getNetPaymentToDealer();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.cbBikeIQPaidToDealer:
                try {
                    // Same shift for the GPS charge held in edtGPSSystemCharges.
                    if (cbBikeIQPaidToDealer.isChecked()) {
                        this.isBikeIQPaidToDealer = 1;
                        double bikeIQCharges = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                        double amountFinance = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(bikeIQCharges);
                        edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(bikeIQCharges);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        getNetPaymentToDealer();
                    } else {
                        this.isBikeIQPaidToDealer = 0;
                        double bikeIQCharges = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                        double amountFinance = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) + CommonUtils.getRoundUpValue(bikeIQCharges);
                        edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)) + "");
                        double totalInitialPaymentToDealer = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(bikeIQCharges);
                        edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymentToDealer)) + "");
                        getNetPaymentToDealer();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Confirmation for a processing-fee message: Yes just closes it and keeps the fee, while No
     * sets the fee box to "0". It cannot be dismissed any other way.
     */
    private void alertForProcessingFee(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                edtProcessingFee.setText("0");
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Copies every field into the request object as trimmed text, then decides the outcome. In the
     * "NA" flow it needs both signatures and asks before submitting; otherwise it marks this tab
     * done.
     */
    private void setDataInModel() {
        applicationFormRequest.setManufacture(manufactureKey);
        applicationFormRequest.setModel(modelKey);
        applicationFormRequest.setVeicleRegistrationNo(edtVeicleRegistrationNo.getText().toString().trim());
        applicationFormRequest.setYearofManufacture(edtYearofManufacture.getText().toString().trim());
        applicationFormRequest.setEngineNo(edtEngineNo.getText().toString().trim());
        applicationFormRequest.setChasisNo(edtEngineChasisNo.getText().toString().trim());
        applicationFormRequest.setExShowroomPrice(edtExShowRoomPrice.getText().toString().trim());
        applicationFormRequest.setRoadTaxAmount(edtRoadTaxAmount.getText().toString().trim());
        applicationFormRequest.setInsuranceAmount(edtInsuranceAmount.getText().toString().trim());
        applicationFormRequest.setOnRoadPrice(edtOnRoadPrice.getText().toString().trim());
        applicationFormRequest.setAccessoriesCost(edtAccessoriesCost.getText().toString().trim());
        applicationFormRequest.setExtendedWarrantyCharges(edtExtendedWarrantyCharges.getText().toString().trim());
        applicationFormRequest.setRegistrationCharges(edtRegistrationCharges.getText().toString().trim());
        applicationFormRequest.setOtherCharges(edtOtherCharges.getText().toString().trim());
        applicationFormRequest.setTotalAssetCost(edtTotalAssetCost.getText().toString().trim());
        applicationFormRequest.setMarginMoneyOnAsset(edtMarginMoneyOnAssets.getText().toString().trim());
        applicationFormRequest.setActualMarginMoneyOnAsset(edtActualMarginMoneyOnAssets.getText().toString().trim());
        applicationFormRequest.setAppliedLoanAmount(edtAppliedLoanAmount.getText().toString().trim());
        // Empty add-on boxes become "0" both on screen and in the request, so the request never
        // carries an empty CLI, HOSPI or IQ value.
        if (edtCLI.getText().toString().trim().isEmpty()) edtCLI.setText("0");
        applicationFormRequest.setCLI(edtCLI.getText().toString().trim());
        if (edtHOSPI.getText().toString().trim().isEmpty()) edtHOSPI.setText("0");
        applicationFormRequest.setHOSPI(edtHOSPI.getText().toString().trim());
        if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) edtGPSSystemCharges.setText("0");
        applicationFormRequest.setIQ(edtGPSSystemCharges.getText().toString().trim());
        applicationFormRequest.setStampDocOtherCharges(edtStampDocOtherCharges.getText().toString().trim());
        applicationFormRequest.setStampCharges(edtStampCharges.getText().toString().trim());
        applicationFormRequest.setTotalDocCharges(edtTotalDocCharges.getText().toString().trim());
        applicationFormRequest.setCGSTStamp(edtCGSTStamp.getText().toString().trim());
        applicationFormRequest.setSGSTStamp(edtSGSTStamp.getText().toString().trim());
        applicationFormRequest.setCESSStamp(edtCESSStamp.getText().toString().trim());
        applicationFormRequest.setProcessingFee(edtProcessingFee.getText().toString().trim());
        applicationFormRequest.setCGSTProcessingFee(edtCGSTProcessingFee.getText().toString().trim());
        applicationFormRequest.setSGSTProcessingFee(edtSGSTProcessingFee.getText().toString().trim());
        applicationFormRequest.setCESSProcessingFee(edtCESSProcessingFee.getText().toString().trim());
        applicationFormRequest.setTotalProcessingFee(edtTotalProcessingFee.getText().toString().trim());
        applicationFormRequest.setAmountFinanced(edtAmountFinanced.getText().toString().trim());
        applicationFormRequest.setTenureMonths(edtTenureMonths.getText().toString().trim());
        applicationFormRequest.setROIPerAnnum(edtROIPerAnnum.getText().toString().trim());
        applicationFormRequest.setEMIAmount(edtEmiAmount.getText().toString().trim());
        applicationFormRequest.setAdvanceEMI(edtAdvanceEMI.getText().toString().trim());
        applicationFormRequest.setTotalAdvanceEMI(edtTotalAdvanceEMI.getText().toString().trim());
        applicationFormRequest.setBrokenPeriodInterest(edtBrokenPeriodInterest.getText().toString().trim());
        // Flags go out as the strings "0" or "1".
        applicationFormRequest.setCLIPaidToDealer(this.isCLIPaidToDealer + "");
        applicationFormRequest.setHOSPIPaidToDealer(this.isHOSPIPaidToDealer + "");
        applicationFormRequest.setBikeIQPaidToDealer(this.isBikeIQPaidToDealer + "");
        applicationFormRequest.setTotalInitialPaymentToDealer(edtTotalInitialPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNetPaymentToDealer(edtNetPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNumberofPDC(edtNumberOfPDC.getText().toString().trim());
        applicationFormRequest.setNACH(edtNumberOfNACH.getText().toString().trim());
        applicationFormRequest.setFirstEMIDate(edtFirstEmiDate.getText().toString().trim());
        applicationFormRequest.setRepaymentdate(edtRepaymentDate.getText().toString().trim());
        applicationFormRequest.setBankId(this.cliBankCode);
        applicationFormRequest.setDays(this.hospiDays);
        applicationFormRequest.setDailyallowance(this.hospiDailyAllowance);
        applicationFormRequest.setHOSPIRequired("" + isHOSPIRequired);
        applicationFormRequest.setBikeIQRequired("" + isGPSSystemChargesRequired);
        applicationFormRequest.setCLIRequired("" + isCLIRequired);
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equalsIgnoreCase("9")) {
            applicationFormRequest.setValueofImmovable(edtValueOfImmovable.getText().toString().trim());
        }

        // Car loan option and fuel type come from the spinners only for products "7" and "2";
        // every other product sends empty strings.
        if (!applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7") && !applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("2")) {
            applicationFormRequest.setCarLoanOption("");
            applicationFormRequest.setFuelType("");
        } else {
            applicationFormRequest.setCarLoanOption(carLoanType);
            applicationFormRequest.setFuelType(fuleType);
        }

        // The commercial-vehicle fields go out for product "9". Present arrangement and rent are
        // blanked unless captive usage is "Yes".
        if (applicationFormResponse != null && applicationFormResponse.getResult() != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")) {
            applicationFormRequest.setSimilarCategoryVehicle(similarCategoryVehicle);
            applicationFormRequest.setSimilarCategoryDesc(edtSimilarCategoryDesc.getText().toString().trim());
            applicationFormRequest.setVintageInYears(edtVintageInYears.getText().toString().trim());
            applicationFormRequest.setCaptiveUsage(vehicleTakenforCaptiveUsage);
            applicationFormRequest.setPurposeofAvailingTheVehicle(edtPurposeofAvailingtheVehicle.getText().toString().trim());
            if (spVehicleTakenforCaptiveUsage.getSelectedItem().toString().equalsIgnoreCase("Yes")) {
                applicationFormRequest.setPresentArrangement(edtPresentArrangement.getText().toString().trim());
                applicationFormRequest.setRentPaidForPresentArrangement(edtRentPaidforPresentArrangement.getText().toString().trim());
            } else {
                applicationFormRequest.setPresentArrangement("");
                applicationFormRequest.setRentPaidForPresentArrangement("");
            }
            applicationFormRequest.setValueofImmovable(edtValueOfImmovable.getText().toString().trim());
        }
        // Signatures are checked in order, RO first, and only one message shows at a time. The
        // request is already filled above, so tapping again after capturing sends values copied
        // afresh on that tap.
        if ("NA".equalsIgnoreCase(mailingAddress)) {
            if (!isROSignatureCaptured) {
                CommonUtils.showAlertBOX(getActivity(), getString(R.string.ro_signature_msg));
            } else if (!isApp_COAppSignatureCaptured) {
                CommonUtils.showAlertBOX(getActivity(), "Please Capture " + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Signature");
            } else {
                alertForLoanRejectedSubmit();
            }
        } else {
            CommonUtils.toastMessage(getActivity(), "Loan Details form completed !fill next form");
            // Outside the "NA" flow nothing is sent from here; the tab is only marked done in the
            // static ApiConstant.LOAN_DETAILS.
            ApiConstant.LOAN_DETAILS = "OK";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles every spinner. The manufacturer and model branches store the chosen text in static
     * ApiConstant fields, which setManufactureData and setModelData use to restore the selection
     * when the adapters are rebuilt.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinnerManufacture:
                // The text is saved before the key lookup, so it survives even when the
                // placeholder is chosen.
                this.manufactureType = spinnerManufacture.getSelectedItem().toString();
                ApiConstant.manufactureTypeTemp = manufactureType;
                // manufactureList starts with a placeholder, so the index found there is one ahead
                // of the matching entry in the response. The third manufacturer name sits at index
                // 3 in the list and at index 2 in the result.
                if (spinnerManufacture.getSelectedItemPosition() > 0)
                    this.manufactureKey = ((ManufactureListResponse.Result) masterManufactureResponse.getResult().get(CommonUtils.getIndexOfArray(manufactureList, manufactureType) - 1)).getKey();
                else this.manufactureKey = "";

                // Choosing a real manufacturer clears the model list and asks the presenter for
                // that manufacturer's models, with the state code and product id. The reply comes
                // back in setModelPriceDetails, and the placeholder triggers no request.
                if (spinnerManufacture.getSelectedItemPosition() > 0) {
                    modelList.clear();
                    if (masterManufactureResponse != null) {
                        if (spinnerManufacture.getSelectedItem().toString() != null && applicationFormResponse.getStateCode() != null) {
                            if (CommonUtils.checkGPRSConnection(getActivity())) {
                                showProgressDialog("Loading...", false);
                                loanDetailsPresenter.getModelDataAndPrice("2", spinnerManufacture.getSelectedItem().toString(), SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getStateCode(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            } else {
                                CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                            }
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_data));
                        }
                    }
                }
                break;
            case R.id.spinnerModel:
                // The model text is stored even for the placeholder, and setModelData reselects it
                // on the next reload.
                this.modelType = spinnerModel.getSelectedItem().toString();
                ApiConstant.modelTypeTemp = modelType;
                // Same one-place shift as for manufacturers, here into modelDetailsResponse's
                // master data list.
                if (spinnerModel.getSelectedItemPosition() > 0)
                    this.modelKey = modelDetailsResponse.getMasterdataList().get(CommonUtils.getIndexOfArray(modelList, modelType) - 1).getKey();
                else this.modelKey = "";
                break;
            // The remaining spinners only cache their text for setDataInModel.
            case R.id.spCarLoanType:
                carLoanType = spCarLoanType.getSelectedItem().toString();
                break;
            case R.id.spFuleType:
                fuleType = spFuleType.getSelectedItem().toString();
                break;
            case R.id.spSimilarCategoryVehicle:
                similarCategoryVehicle = spSimilarCategoryVehicle.getSelectedItem().toString();
                break;
            case R.id.spVehicleTakenforCaptiveUsage:
                vehicleTakenforCaptiveUsage = spVehicleTakenforCaptiveUsage.getSelectedItem().toString().trim();
                break;
        }
    }

    /**
     * Rebinds the manufacturer spinner to manufactureList. A new adapter resets the selection, so
     * the saved name is looked up again, and the resulting selection reaches onItemSelected, which
     * requests that manufacturer's models.
     */
    private void setManufactureData() {
        ArrayAdapter<String> manufacturerTypesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, manufactureList);
        manufacturerTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerManufacture.setAdapter(manufacturerTypesAdapter);
        // Restore the previously selected manufacturer
        if (ApiConstant.manufactureTypeTemp != null) {
            spinnerManufacture.setSelection(CommonUtils.getIndexOfArray(manufactureList, ApiConstant.manufactureTypeTemp));
        }
    }

    /**
     * Same rebinding for models. Restoring ApiConstant.modelTypeTemp lets onItemSelected recover
     * the model key after the list reloads.
     */
    private void setModelData() {
        modelAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerModel.setAdapter(modelAdapter);
        // Restore the previously selected model
        if (ApiConstant.modelTypeTemp != null) {
            spinnerModel.setSelection(CommonUtils.getIndexOfArray(modelList, ApiConstant.modelTypeTemp));
        }
    }

    /**
     * Presenter error callback: hides the loading dialog and shows a generic technical-error
     * alert. The message passed in is not displayed.
     */
    @Override
    public void showServerError(String e) {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    /**
     * Rebuilds manufactureList from the presenter's reply, with a placeholder at index 0, and
     * keeps the reply for key lookups. An empty or null reply leaves the list cleared, shows a
     * no-data alert and keeps the earlier masterManufactureResponse.
     */
    @Override
    public void setManufactureList(ManufactureListResponse dealerResponse) {
        hideProgressDialog();
        this.manufactureList.clear();
        if (dealerResponse == null || dealerResponse.getResult() == null || dealerResponse.getResult().size() <= 0) {
            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.no_data));
        } else {
            masterManufactureResponse = dealerResponse;
            manufactureList.add(0, "Select Manufacture");
            for (int cnt = 0; cnt < dealerResponse.getResult().size(); cnt++) {
                manufactureList.add(dealerResponse.getResult().get(cnt).getValue());
            }
            setManufactureData();
        }
    }

    /**
     * Second presenter error path, handled the same way as showServerError.
     */
    @Override
    public void errorMessage() {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The branch is chosen by the view that holds focus, not by the field whose text changed. Text
     * set from code therefore runs the chain of whichever field is focused, and nothing runs when
     * no view has focus. Each branch calls the compute methods upstream first.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        View item = getActivity().getCurrentFocus();
        if (item != null) {
            switch (item.getId()) {
                // A tenure change first rewrites the EMI and processing fee, then runs the price
                // chain below.
                case R.id.edtTenureMonths:
                    getEmiAmount();
                    getProcessingFeeMobile();
                    // falls through to recompute the prices
                case R.id.edtExShowRoomPrice:
                case R.id.edtRoadTaxAmount:
                case R.id.edtInsuranceAmount:
                    // Price inputs rebuild on-road price, total asset cost, applied loan amount
                    // and amount financed in that order, since each step reads the box written by
                    // the step before. Ex-showroom 450000, road tax 30000 and insurance 20000 give
                    // an on-road price of 500000.
                    getOnRoadPrice();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtAccessoriesCost:
                case R.id.edtExtendedWarrantyCharges:
                case R.id.edtRegistrationCharges:
                case R.id.edtOtherCharges:
                case R.id.edtOnRoadPrice:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                // Margin money affects both sides: it raises the actual margin and with it the
                // initial payment, and it lowers the applied loan amount. The net payment is taken
                // before getFinanceAmount runs.
                case R.id.edtMarginMoneyOnAssets:
                    getActualMarginMoney();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getFinanceAmount();
                    break;
                case R.id.edtTotalAssetCost:
                    getAppliedLoanAmount();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;

                // A change to ROI alone only resets the EMI box; the real EMI comes from the
                // server when the box is tapped.
                case R.id.edtROIPerAnnum:
                    getEmiAmount();
                    break;
                // EMI and advance changes flow into the total advance, the actual margin, then the
                // initial payment.
                case R.id.edtEmiAmount:
                case R.id.edtAdvanceEMI:
                    getTotalAdvanceEmiAmount();
                    getActualMarginMoney();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
                // An add-on amount change updates the dealer payments, rebuilds the amount
                // financed and asks the presenter for a new processing fee through
                // resetProcessingFee.
                case R.id.edtCLI:
                case R.id.edtHOSPI:
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    resetProcessingFee();
                    break;
                case R.id.edtGPSSystemCharges:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    resetProcessingFee();
                    break;
                // Stamp, document and other charges are first split into base charge and taxes,
                // then the processing-fee taxes are refreshed, then the totals that include them.
                case R.id.edtStampDocOtherCharges:
                    getDocumentCharges();
                    getTotalProcessingFee(stateCess);
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
                case R.id.edtProcessingFee:
                    getDocumentCharges();
                    getTotalProcessingFee(stateCess);
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
                // Broken period interest only affects the dealer payments.
                case R.id.edtBrokenPeriodInterest:
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
            }
        }

    }

    /**
     * Actual margin is the margin money plus the total advance EMI, read from their boxes with
     * empty counted as 0. Margin 30000 and total advance EMI 30000 give 60000.
     */
    private void getActualMarginMoney() {
        if (edtMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                this.marginMoneyOnAssets = 0.0;
            } else {
                this.marginMoneyOnAssets = Double.parseDouble(edtMarginMoneyOnAssets.getText().toString().trim());
            }
            if (edtTotalAdvanceEMI.getText().toString().trim().isEmpty()) {
                this.totalAdvanceEMI = 0.0;
            } else {
                this.totalAdvanceEMI = Double.parseDouble(edtTotalAdvanceEMI.getText().toString().trim());
            }
            edtActualMarginMoneyOnAssets.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getActualMarginMoney(this.marginMoneyOnAssets, this.totalAdvanceEMI))) + "");
        } else {
            this.actualMarginMoneyOnAssets = 0;
            edtActualMarginMoneyOnAssets.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.actualMarginMoneyOnAssets)) + "");
        }
    }

    /**
     * Reads actual margin, broken period interest, stamp charges and total processing fee from
     * their boxes, empty counted as 0. It then writes the scheme-dependent sum from
     * getInitialPaymentToDealer.
     */
    private void setTotalInitialPaymentToDealer() {
        if (edtActualMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtActualMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                this.actualMarginMoneyOnAssets = 0.0;
            } else {
                this.actualMarginMoneyOnAssets = Double.parseDouble(edtActualMarginMoneyOnAssets.getText().toString().trim());
            }
            if (edtBrokenPeriodInterest.getText().toString().trim().isEmpty()) {
                this.brokenPeriodInterest = 0.0;
            } else {
                this.brokenPeriodInterest = Double.parseDouble(edtBrokenPeriodInterest.getText().toString().trim());
            }
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                this.stampDocOtherCharges = 0.0;
            } else {
                this.stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            if (edtTotalProcessingFee.getText().toString().trim().isEmpty()) {
                this.totalProcessingFee = 0.0;
            } else {
                this.totalProcessingFee = Double.parseDouble(edtTotalProcessingFee.getText().toString().trim());
            }
            edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getInitialPaymentToDealer(this.totalProcessingFee, this.stampDocOtherCharges, this.actualMarginMoneyOnAssets, this.brokenPeriodInterest))) + "");
        } else {
            this.totalInitialPaymenttoDealer = 0.0;
            edtTotalInitialPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.totalInitialPaymenttoDealer)) + "");
        }
    }

    /**
     * Total advance EMI is the advance EMI count times the EMI, e.g. 2 × 15000 = 30000. An empty
     * box counts as 0, so the total stays 0 until both are set.
     */
    private void getTotalAdvanceEmiAmount() {
        if (edtEmiAmount.getText().toString().trim() != null && edtAdvanceEMI.getText().toString().trim() != null) {
            if (edtEmiAmount.getText().toString().trim().isEmpty()) {
                this.emiAmount = 0;
            } else {
                this.emiAmount = Double.parseDouble(edtEmiAmount.getText().toString().trim());
            }
            if (edtAdvanceEMI.getText().toString().trim().isEmpty()) {
                this.advanceEMI = 0;
            } else {
                this.advanceEMI = Double.parseDouble(edtAdvanceEMI.getText().toString().trim());
            }
            edtTotalAdvanceEMI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalAdvanceEMI(this.advanceEMI, this.emiAmount))) + "");
        } else {
            this.totalAdvanceEMI = 0;
            edtTotalAdvanceEMI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.totalAdvanceEMI)) + "");
        }
    }

    /**
     * Reads total asset cost, initial payment and broken period interest, empty counted as 0, and
     * writes the net payment.
     */
    private void getNetPaymentToDealer() {
        if (edtTotalAssetCost.getText().toString().trim() != null && edtTotalInitialPaymenttoDealer.getText().toString().trim() != null) {
            if (edtTotalAssetCost.getText().toString().trim().isEmpty()) {
                this.totalAssetCost = 0.0;
            } else {
                this.totalAssetCost = Double.parseDouble(edtTotalAssetCost.getText().toString().trim());
            }
            if (edtTotalInitialPaymenttoDealer.getText().toString().trim().isEmpty()) {
                this.totalInitialPaymenttoDealer = 0.0;
            } else {
                this.totalInitialPaymenttoDealer = Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim());
            }
            if (edtBrokenPeriodInterest.getText().toString().trim().isEmpty()) {
                this.brokenPeriodInterest = 0.0;
            } else {
                this.brokenPeriodInterest = Double.parseDouble(edtBrokenPeriodInterest.getText().toString().trim());
            }
            edtNetPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getNetPaymentToDealer(this.totalAssetCost, this.totalInitialPaymenttoDealer, this.brokenPeriodInterest))) + "");
        } else {
            this.netPaymenttoDealer = 0.0;
            edtNetPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.netPaymenttoDealer)) + "");
        }
    }

    /**
     * Takes the cess percentage as a long. A call with the int stateCess resolves to this
     * one-argument overload, which then calls the two-argument double version. It writes the total
     * and each tax part from the typed processing fee.
     */
    private void getTotalProcessingFee(long isCGSTSGSTOrIGST) {
        if (edtProcessingFee.getText().toString().trim() != null) {
            if (edtProcessingFee.getText().toString().trim().isEmpty()) {
                this.processingFee = 0.0;
            } else {
                this.processingFee = Double.parseDouble(edtProcessingFee.getText().toString().trim());
            }
            edtTotalProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalProcessingFee(this.processingFee, isCGSTSGSTOrIGST))) + "");
            // The tax boxes get the raw double text, not the removeZero form used for the total.
            edtCGSTProcessingFee.setText(getCGSTProcessingFee(this.processingFee, isCGSTSGSTOrIGST) + "");
            edtSGSTProcessingFee.setText(getSGSTProcessingFee(this.processingFee, isCGSTSGSTOrIGST) + "");
            edtCESSProcessingFee.setText(getCESSProcessingFee(this.processingFee, isCGSTSGSTOrIGST) + "");
        } else {
            this.totalProcessingFee = 0.0;
            edtTotalProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.totalProcessingFee)) + "");
        }
    }

    /**
     * Reads applied loan amount, the three add-ons, stamp charges and total processing fee, each
     * empty counted as 0, and writes the amount financed. The write and the follow-up getEmiAmount
     * sit in the non-empty branch for the total processing fee, so while that box is empty the
     * amount financed keeps its old text.
     */
    private void getFinanceAmount() {
        if (edtAppliedLoanAmount.getText().toString().trim() != null) {
            if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                this.appliedLoanAmount = 0.0;
            } else {
                this.appliedLoanAmount = Double.parseDouble(edtAppliedLoanAmount.getText().toString().trim());
            }
            if (edtCLI.getText().toString().trim().isEmpty()) {
                this.cliAmount = 0.0;
            } else {
                this.cliAmount = Double.parseDouble(edtCLI.getText().toString().trim());
            }
            if (edtHOSPI.getText().toString().trim().isEmpty()) {
                this.hospiAmount = 0.0;
            } else {
                this.hospiAmount = Double.parseDouble(edtHOSPI.getText().toString().trim());
            }
            if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) {
                this.bikeIQAmount = 0.0;
            } else {
                this.bikeIQAmount = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
            }
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                this.stampDocOtherCharges = 0.0;
            } else {
                this.stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            if (edtTotalProcessingFee.getText().toString().trim().isEmpty()) {
                this.totalProcessingFee = 0.0;
            } else {
                this.totalProcessingFee = Double.parseDouble(edtTotalProcessingFee.getText().toString().trim());
                edtAmountFinanced.setText(CommonUtils.removeZero(
                        CommonUtils.getRoundUpValue(
                                getFinanceAmount(
                                        this.appliedLoanAmount,
                                        this.cliAmount, this.hospiAmount, this.bikeIQAmount, this.stampDocOtherCharges,
                                        this.totalProcessingFee))) + "");
                // Any rewrite of the amount financed also resets the EMI box, so the EMI has to be
                // fetched again.
                getEmiAmount();
            }
        } else {
            this.amountFinance = 0.0;
            edtAmountFinanced.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.amountFinance)) + "");
        }
    }

    /**
     * Applied loan amount is total asset cost minus margin money, e.g. 560000 − 30000 = 530000,
     * with empty boxes counted as 0. It then rewrites the processing fee box through
     * getProcessingFeeMobile.
     */
    private void getAppliedLoanAmount() {
        if (edtTotalAssetCost.getText().toString().trim() != null && edtMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtTotalAssetCost.getText().toString().trim().isEmpty()) {
                this.totalAssetCost = 0.0;
            } else {
                this.totalAssetCost = Double.parseDouble(edtTotalAssetCost.getText().toString().trim());
            }
            if (edtMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                this.marginMoneyOnAssets = 0.0;
            } else {
                this.marginMoneyOnAssets = Double.parseDouble(edtMarginMoneyOnAssets.getText().toString().trim());
            }
            edtAppliedLoanAmount.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(CommonUtils.getRoundUpValue(getAppliedLoanAmount(this.totalAssetCost, this.marginMoneyOnAssets)))) + "");
            getProcessingFeeMobile();
        } else {
            this.appliedLoanAmount = 0.0;
            edtAppliedLoanAmount.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.appliedLoanAmount)) + "");
        }
    }

    /**
     * On-road price is ex-showroom price plus road tax plus insurance, each empty counted as 0.
     */
    private void getOnRoadPrice() {
        if (edtExShowRoomPrice.getText().toString().trim() != null && edtRoadTaxAmount.getText().toString().trim() != null && edtInsuranceAmount.getText().toString().trim() != null) {
            if (edtExShowRoomPrice.getText().toString().trim().isEmpty()) {
                this.exShowRoomPrice = 0.0;
            } else {
                this.exShowRoomPrice = Double.parseDouble(edtExShowRoomPrice.getText().toString().trim());
            }
            if (edtRoadTaxAmount.getText().toString().trim().isEmpty()) {
                this.roadTaxAmount = 0.0;
            } else {
                this.roadTaxAmount = Double.parseDouble(edtRoadTaxAmount.getText().toString().trim());
            }
            if (edtInsuranceAmount.getText().toString().trim().isEmpty()) {
                this.insuranceAmount = 0.0;
            } else {
                this.insuranceAmount = Double.parseDouble(edtInsuranceAmount.getText().toString().trim());
            }
            edtOnRoadPrice.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getOnRoadPrice(this.exShowRoomPrice, this.roadTaxAmount, this.insuranceAmount))) + "");
        } else {
            this.onRoadPrice = 0.0;
            edtOnRoadPrice.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.onRoadPrice)) + "");
        }
    }

    /**
     * Total asset cost is on-road price plus accessories, extended warranty, registration and
     * other charges, e.g. 500000 + 20000 + 10000 + 15000 + 15000 = 560000. A non-numeric box is
     * caught, and the total then keeps its previous text.
     */
    private void getTotalAssetCost() {

        if (edtOnRoadPrice.getText().toString().trim() != null && edtAccessoriesCost.getText().toString().trim() != null && edtExtendedWarrantyCharges.getText().toString().trim() != null && edtRegistrationCharges.getText().toString().trim() != null && edtOtherCharges.getText().toString().trim() != null) {
            try {
                if (edtOnRoadPrice.getText().toString().trim().isEmpty()) {
                    this.onRoadPrice = 0.0;
                } else {
                    this.onRoadPrice = Double.parseDouble(edtOnRoadPrice.getText().toString().trim());
                }
                if (edtAccessoriesCost.getText().toString().trim().isEmpty()) {
                    this.accessoriesCost = 0.0;
                } else {
                    this.accessoriesCost = Double.parseDouble(edtAccessoriesCost.getText().toString().trim());
                }
                if (edtExtendedWarrantyCharges.getText().toString().trim().isEmpty()) {
                    this.extendedWarrantyCharges = 0.0;
                } else {
                    this.extendedWarrantyCharges = Double.parseDouble(edtExtendedWarrantyCharges.getText().toString().trim());
                }
                if (edtRegistrationCharges.getText().toString().trim().isEmpty()) {
                    this.registrationCharges = 0.0;
                } else {
                    this.registrationCharges = Double.parseDouble(edtRegistrationCharges.getText().toString().trim());
                }
                if (edtOtherCharges.getText().toString().trim().isEmpty()) {
                    this.otherCharges = 0.0;
                } else {
                    this.otherCharges = Double.parseDouble(edtOtherCharges.getText().toString().trim());
                }
                edtTotalAssetCost.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalAssetCost(this.onRoadPrice, this.accessoriesCost, this.extendedWarrantyCharges, this.registrationCharges, this.otherCharges))) + "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            this.totalAssetCost = 0.0;
            edtTotalAssetCost.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.totalAssetCost)) + "");
        }
    }

    /**
     * Rounded here and again by the caller before display.
     */
    private double getOnRoadPrice(double ePrice, double roadTax, double insuranceAmount) {
        return CommonUtils.getRoundUpValue(ePrice + roadTax + insuranceAmount);
    }

    private double getTotalAssetCost(double onRoadPrice, double accessoriesCost, double extendedWarrantyCharges, double registrationCharges, double otherCharges) {
        return onRoadPrice + accessoriesCost + extendedWarrantyCharges + registrationCharges + otherCharges;
    }

    /**
     * Sum of applied loan amount, the three add-ons, stamp charges and total processing fee, e.g.
     * 500000 + 5000 + 2000 + 3000 + 1380 + 1190 = 512570. For GEN schemes the last two are zeroed,
     * giving 510000.
     */
    private double getFinanceAmount(double appliedLoanAmount, double cliAmount, double hospiAmount, double bikeIQAmount, double stampDocOtherCharges, double totalProcessingFee) {
        // GEN schemes pay stamp and processing charges upfront, so they are not financed
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            stampDocOtherCharges = 0;
            totalProcessingFee = 0;
        }
        return CommonUtils.getRoundUpValue(appliedLoanAmount + cliAmount + hospiAmount + bikeIQAmount + stampDocOtherCharges + totalProcessingFee);
    }

    /**
     * Cess is processingFee × stateCess / 100, rounded to a whole amount with BigDecimal ROUND_UP,
     * which rounds away from zero. For example, 1234 at 1% is 12.34, giving 13.
     */
    private double getCESSProcessingFee(double processingFee, double stateCess) {
        double result = processingFee * stateCess / 100;
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * CGST is a fixed 9% of the fee, rounded up the same way; the stateCess argument does not
     * enter the result. For example, 1234 gives 111.06, then 112.
     */
    private double getCGSTProcessingFee(double processingFee, double stateCess) {
        double result = (processingFee * 9) / 100;
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * Same fixed 9% as CGST, so the two parts always come out equal.
     */
    private double getSGSTProcessingFee(double processingFee, double stateCess) {
        double result = (processingFee * 9) / 100;
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * Fee plus CGST, SGST and cess, each rounded up on its own before adding. 1000 with 1% cess
     * gives 1000 + 90 + 90 + 10 = 1190, and 1234 gives 1234 + 112 + 112 + 13 = 1471.
     */
    private double getTotalProcessingFee(double processingFee, double stateCess) {
        double result;
        try {
            result = getCGSTProcessingFee(processingFee, stateCess) + processingFee + getSGSTProcessingFee(processingFee, stateCess) + getCESSProcessingFee(processingFee, stateCess);
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * Splits the stamp, document and other charges into the base document charge and its CGST,
     * SGST and cess, using stampFee and stateCess. Empty input counts as 0.
     */
    private void getDocumentCharges() {
        if (edtStampDocOtherCharges.getText().toString().trim() != null && edtStampCharges.getText().toString().trim() != null && edtTotalDocCharges.getText().toString().trim() != null) {
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                this.stampDocOtherCharges = 0.0;
            } else {
                this.stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            // Only the total document charge goes through removeZero; the tax parts are shown as
            // raw doubles.
            edtTotalDocCharges.setText(CommonUtils.removeZero(getTotalDocumentCharges(this.stampDocOtherCharges, this.stampFee, stateCess)) + "");
            edtCGSTStamp.setText(getCGSTDocumentCharges(this.stampDocOtherCharges, this.stampFee, stateCess) + "");
            edtSGSTStamp.setText(getSGSTDocumentCharges(this.stampDocOtherCharges, this.stampFee, stateCess) + "");
            edtCESSStamp.setText(getCESSDocumentCharges(this.stampDocOtherCharges, this.stampFee, stateCess) + "");
        } else {
            this.totalDocumentCharges = 0.0;
            edtTotalDocCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.totalDocumentCharges)) + "");
        }
    }

    /**
     * Document charges without stamp fee and taxes; the taxes are taken out of the amount that includes them
     */
    private double getTotalDocumentCharges(double stampDocOtherCharges, double stampFee, double stateCess) {
        // After the stamp fee comes off, the entered amount is treated as tax-inclusive: it is
        // (118 + cess)% of the base. With cess 0: 1380 − 200 = 1180, 9 × 1180 / 118 = 90 each for
        // CGST and SGST, base 1180 − 180 = 1000. With cess 1 the divisor is 119, CGST and SGST
        // round up from 89.24 to 90, cess from 9.92 to 10, and the base is 990.
        double divisor = 18 + stateCess + 100;
        double chargeable = stampDocOtherCharges - stampFee;
        double gst = 9 * chargeable / divisor;
        double result;
        try {
            BigDecimal cgst = new BigDecimal(gst).setScale(0, BigDecimal.ROUND_UP);
            BigDecimal sgst = new BigDecimal(gst).setScale(0, BigDecimal.ROUND_UP);
            BigDecimal cess = new BigDecimal(stateCess * chargeable / divisor).setScale(0, BigDecimal.ROUND_UP);
            // The base is what remains after subtracting the rounded-up taxes. Below the stamp fee
            // the chargeable amount is negative and the taxes round away from zero: empty charges
            // give −200 and a CGST of −16.
            result = chargeable - (cgst.doubleValue() + sgst.doubleValue() + cess.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * The cess part of the same tax-inclusive split; 1180 at 1% cess gives 9.92, shown as 10.
     */
    private double getCESSDocumentCharges(double stampDocOtherCharges, double stampFee, double stateCess) {
        double result = (stampDocOtherCharges - stampFee) * stateCess / (18 + stateCess + 100);
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * The SGST part of the inclusive split. Its formula is identical to CGST, so both boxes show
     * the same value.
     */
    private double getSGSTDocumentCharges(double stampDocOtherCharges, double stampFee, double stateCess) {
        double result = (stampDocOtherCharges - stampFee) * 9 / (stateCess + 18 + 100);
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * The CGST part of the inclusive split, e.g. 1180 with cess 0 gives exactly 90.
     */
    private double getCGSTDocumentCharges(double stampDocOtherCharges, double stampFee, double stateCess) {
        double result = (stampDocOtherCharges - stampFee) * 9 / (stateCess + 18 + 100);
        try {
            result = (new BigDecimal(result).setScale(0, BigDecimal.ROUND_UP)).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0.0;
        }
        return result;
    }

    /**
     * Applies the percentage to the fee-bearing amount: applied loan plus add-ons plus stamp
     * charges, with stamp charges left out for GEN schemes. 500000 + 5000 + 2000 + 3000 + 1380 at
     * 2% gives 10227.6, or 10200 for GEN.
     */
    private double getProcessingFeePercentage(double appliedLoanAmount, double cliAmount, double hospiAmount, double bikeIQAmount, double stampDocOtherCharges, double loanPercentage) {
        double processingFeePercent = (appliedLoanAmount + cliAmount + hospiAmount + bikeIQAmount + (applicationFormRequest.getSchemeCode().startsWith("GEN") ? 0 : stampDocOtherCharges)) * loanPercentage / 100;
        return processingFeePercent;
    }

    /**
     * Non-GEN schemes leave processing fee and stamp charges out of the dealer payment, and GEN
     * and SPL schemes leave out broken period interest. With actual margin 60000, interest 1500,
     * fee 1190 and stamp 1380: any other scheme gives 61500, GEN 62570 and SPL 60000.
     */
    private double getInitialPaymentToDealer(double totalProcessingFee, double stampDocOther, double actualMarginMoneyOnAssets, double brokenPeriodInterest) {
        if (!applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            totalProcessingFee = 0;
            stampDocOther = 0;
        }
        if (applicationFormRequest.getSchemeCode().startsWith("GEN") || applicationFormRequest.getSchemeCode().startsWith("SPL"))
            brokenPeriodInterest = 0;
        return actualMarginMoneyOnAssets + brokenPeriodInterest + totalProcessingFee + stampDocOther;
    }

    /**
     * Net payment is asset cost minus the initial payment minus broken period interest, e.g.
     * 560000 − 61500 − 1500 = 497000.
     */
    private double getNetPaymentToDealer(double totalAssetCost, double totalInitialPaymenttoDealer, double brokenPeriodInterest) {
        return totalAssetCost - totalInitialPaymenttoDealer - brokenPeriodInterest;
    }

    private double getTotalAdvanceEMI(double advanceEMI, double emiAmount) {
        return advanceEMI * emiAmount;
    }

    private double getActualMarginMoney(double marginMoneyOnAssets, double totalAdvanceEMI) {
        return marginMoneyOnAssets + totalAdvanceEMI;
    }

    private double getAppliedLoanAmount(double totalAssetCost, double marginMoneyOnAssets) {
        return totalAssetCost - marginMoneyOnAssets;
    }

    /**
     * Parses ROI, tenure, amount financed and advance EMI into the fields, empty counted as 0,
     * then writes getEmiTotalAmount's result to the EMI box. Every call therefore replaces a
     * fetched EMI with zero until getEMI runs again.
     */
    private void getEmiAmount() {
        if (edtROIPerAnnum.getText().toString().trim() != null && edtTenureMonths.getText().toString().trim() != null
                && edtAmountFinanced.getText().toString().trim() != null
                && edtAdvanceEMI.getText().toString().trim() != null) {
            if (edtROIPerAnnum.getText().toString().trim().isEmpty()) {
                this.roiPerAnnum = 0.0;
            } else {
                this.roiPerAnnum = Double.parseDouble(edtROIPerAnnum.getText().toString().trim());
            }
            if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                this.tenureMonths = 0.0;
            } else {
                this.tenureMonths = Double.parseDouble(edtTenureMonths.getText().toString().trim());
            }
            if (edtAmountFinanced.getText().toString().trim().isEmpty()) {
                this.amountFinance = 0.0;
            } else {
                this.amountFinance = Double.parseDouble(edtAmountFinanced.getText().toString().trim());
            }
            if (edtAdvanceEMI.getText().toString().trim().isEmpty()) {
                this.advanceEMI = 0.0;
            } else {
                this.advanceEMI = Double.parseDouble(edtAdvanceEMI.getText().toString().trim());
            }
            edtEmiAmount.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getEmiTotalAmount(this.amountFinance, this.roiPerAnnum, this.tenureMonths, this.advanceEMI))) + "");
        } else {
            this.emiAmount = 0.0;
            edtEmiAmount.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.emiAmount)) + "");
        }
    }

    /**
     * Always zero; the EMI itself is fetched from the server in getEMI()
     */
    private double getEmiTotalAmount(double amountFinance, double roiPerAnnum, double tenureMonths, double advanceEMI) {
        return CommonUtils.getRoundUpValue(0.0);
    }

    /**
     * Parses applied loan amount and tenure, then writes getProcessingFeeMobile's zero to the
     * processing fee box. The server value from getProcessingFeeMobileApiCall is replaced whenever
     * the applied loan amount or tenure is recomputed.
     */
    private void getProcessingFeeMobile() {
        if (edtTenureMonths.getText().toString().trim() != null &&
                edtAppliedLoanAmount.getText().toString().trim() != null) {
            if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                this.appliedLoanAmount = 0.0;
            } else {
                this.appliedLoanAmount = Double.parseDouble(
                        edtAppliedLoanAmount.getText().toString().trim());
            }
            if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                this.tenureMonths = 0.0;
            } else {
                this.tenureMonths = Double.parseDouble(edtTenureMonths.getText().toString().trim());
            }
            edtProcessingFee.setText(
                    CommonUtils.removeZero(CommonUtils.getRoundUpValue(
                            getProcessingFeeMobile(this.appliedLoanAmount, this.tenureMonths))) + "");
        } else {
            this.processingFee = 0.0;
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.
                    getRoundUpValue(this.processingFee)) + "");
        }
    }

    /**
     * Always zero; the processing fee itself is fetched from the server in getProcessingFeeMobileApiCall()
     */
    private double getProcessingFeeMobile(double appliedLoanAmount, double tenureMonths) {
        return CommonUtils.getRoundUpValue(0.0);
    }

    /**
     * Parses the three add-on amounts, empty counted as 0, and writes the presenter's
     * resetProcessingFee result for them, rounded and formatted, into the processing fee box.
     */
    private void resetProcessingFee() {
        if (edtCLI.getText().toString().trim() != null &&
                edtHOSPI.getText().toString().trim() != null &&
                edtGPSSystemCharges.getText().toString().trim() != null) {
            if (edtCLI.getText().toString().trim().isEmpty()) {
                this.cliAmount = 0.0;
            } else {
                this.cliAmount = Double.parseDouble(edtCLI.getText().toString().trim());
            }
            if (edtHOSPI.getText().toString().trim().isEmpty()) {
                this.hospiAmount = 0.0;
            } else {
                this.hospiAmount = Double.parseDouble(edtHOSPI.getText().toString().trim());
            }
            if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) {
                this.bikeIQAmount = 0.0;
            } else {
                this.bikeIQAmount = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
            }

            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(loanDetailsPresenter.resetProcessingFee(this.cliAmount, this.hospiAmount, this.bikeIQAmount))) + "");
        } else {
            this.processingFee = 0.0;
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(this.processingFee)) + "");
        }
    }

    /**
     * Posts the EMI inputs as a string map; the last parameter is sent as Type. Only a reply whose
     * message is "Success", ignoring case, fills the EMI box and runs the dependent chain. Any
     * other reply shows a toast and leaves the box unchanged, and a network failure clears it,
     * which keeps the next button blocked.
     */
    private void getEMI(String leadNo, String productId, String customerStateCode, String dob, String financeAmount, String tenure, String roi, String advanceEMI, String emiAmount) {
        HashMap<String, String> data = new HashMap<>();
        data.put("LeadNo", leadNo);
        data.put("ProductId", productId);
        data.put("CustomerStateCode", customerStateCode);
        data.put("DOB", dob);
        data.put("FinanceAmount", financeAmount);
        data.put("Tenure", tenure);
        data.put("ROI", roi);
        data.put("AdvanceEMI", advanceEMI);
        data.put("Type", emiAmount);
        // Uses ProgressDialogLoader's dialog rather than the base fragment's, so both callbacks
        // dismiss it themselves.
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));
        apiService.getEMIResponse(data).enqueue(new Callback<GetEMIResponse>() {
            @Override
            public void onResponse(Call<GetEMIResponse> call, Response<GetEMIResponse> response) {
                if (response != null && response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("Success")) {
                    edtEmiAmount.setText(response.body().getEMIafterRoundup());
                    edtEmiAmount.setText(response.body().getEMIafterRoundup());
                    txtILEmiAmount.setErrorEnabled(false);
                    // The EMI box has no text watcher, so the advance EMI, margin and dealer
                    // payments are refreshed explicitly.
                    emiAmountChangeAfterChange();
                } else {
                    CommonUtils.toastMessage(getActivity(), "Something wrong.");
                }
                ProgressDialogLoader.progressdialog_dismiss();
            }

            @Override
            public void onFailure(Call<GetEMIResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
                edtEmiAmount.setText("");
            }
        });
    }

    /**
     * Runs the same chain as an EMI edit in onTextChanged: total advance EMI, actual margin,
     * initial payment, then net payment, each reading the box written just before.
     */
    private void emiAmountChangeAfterChange() {
        getTotalAdvanceEmiAmount();
        getActualMarginMoney();
        setTotalInitialPaymentToDealer();
        getNetPaymentToDealer();
    }

    /**
     * Presenter reply with the models for the chosen manufacturer. A reply with no models clears
     * the adapter and drops modelDetailsResponse, so model keys cannot be looked up until a new
     * list arrives. Otherwise modelList is rebuilt behind the placeholder and the spinner is
     * rebound. Cast or null-pointer failures become the technical-error alert.
     */
    @Override
    public void setModelPriceDetails(ModelDetailsResponse dealerResponse) {
        hideProgressDialog();
        try {
            if (dealerResponse == null || dealerResponse.getMasterdataList() == null || dealerResponse.getMasterdataList().size() <= 0) {
                modelAdapter.clear();
                modelAdapter.notifyDataSetChanged();
                modelDetailsResponse = null;
                CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.no_data));
            } else {
                this.modelList.clear();
                modelList.add(0, "Select Model");
                modelDetailsResponse = dealerResponse;
                for (int cnt = 0; cnt < dealerResponse.getMasterdataList().size(); cnt++) {
                    this.modelList.add(dealerResponse.getMasterdataList().get(cnt).getValue());
                }
                setModelData();
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.technical_error));
        } catch (NullPointerException e) {
            e.printStackTrace();
            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.technical_error));
        }
    }

    /**
     * Presenter reply with the bike IQ charge: the first result's amount, rounded, becomes the GPS
     * charge and the amount financed is recomputed. An empty reply sets the charge to "0" and
     * clears the required flag.
     */
    @Override
    public void setBikeIQ(BikeIQResponse response) {
        hideProgressDialog();
        if (response != null && response.getResult().size() > 0) {
            this.isGPSSystemChargesRequired = 1;
            edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(response.getResult().get(0).getAmount()))) + "");
            getFinanceAmount();
        } else {
            edtGPSSystemCharges.setText("0");
            this.isGPSSystemChargesRequired = 0;
        }
    }

    /**
     * Shows the first result's percentage. Replies without one are ignored and the earlier value
     * stays, and the loading dialog is left to the other callbacks.
     */
    @Override
    public void setPercentage(ProcessingFeePercentageResponse response) {
        if (response != null && response.getResult() != null && !response.getResult().isEmpty() && response.getResult().get(0).getPerRe() != null) {
            loanPercentage = response.getResult().get(0).getPerRe();
            edtProcessingFeePercentage.setText(loanPercentage + " %");
        }
    }

    /**
     * Last confirmation in the "NA" flow. Only Yes posts the request through finalSubmit, and the
     * dialog cannot be cancelled with back or outside taps.
     */
    private void alertForLoanRejectedSubmit() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.submit_app))
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        finalSubmit();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Posts the filled request. On a reply with message "success", ignoring case, it opens the
     * image-capture screen with LOAN_REJECT_DOC set to "2" and finishes the host activity. Other
     * replies and failures are only logged, leaving the user on this tab.
     */
    private void finalSubmit() {
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.processing));
        apiService.postAppFormData(applicationFormRequest).enqueue(new Callback<SubmitFinalResponse>() {
            @Override
            public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    CommonUtils.toastMessage(getContext(), "Loan Rejected Data updated successfully.");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
                    bundle.putString("LOAN_REJECT_DOC", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().finish();
                } else {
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
     * Delivered on the main thread while the fragment is between onStart and onStop. It requests
     * the percentage again, resets stateCess from the event's state code and updates both cess
     * hints. Amounts already shown keep the old cess until a watched field triggers a recompute.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoanDetailsEvent event) {
        loanDetailsPresenter.getProcessingFeePercentage(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
        if (event != null && event.stateCode.equalsIgnoreCase("KL")) {
            stateCess = 1;
        } else {
            stateCess = 0;
        }
        txtILCESSStamp.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
        txtILCESSProcessingFee.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
    }

    /**
     * Registration is paired with onStop, so events arrive only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Layout resource this tab supplies to BaseFragmentNew.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.loan_details_application_form_nb_fragment;
    }

    /**
     * Posts the fee inputs as a map; the applied loan amount arrives as amountFinance and is sent
     * as LoanAmount. On a "success" reply the server's fee, final fee and tax parts fill the boxes
     * directly, with the SGST box taking the reply's IGST value. These boxes have no watcher, so
     * the amount financed picks up the new fee only on a later recompute.
     */
    private void getProcessingFeeMobileApiCall(String leadNo, String productId, String schemeCode, String tenure, String amountFinance, String dob, String stateCode, String cli, String hospi, String bikeIQ) {
        Map<String, String> map = new HashMap<>();
        map.put("LeadNo", leadNo);
        map.put("ProductId", productId);
        map.put("SchemeCode", schemeCode);
        map.put("Tenure", tenure);
        map.put("LoanAmount", amountFinance);
        map.put("DOB", dob);
        map.put("StateCode", stateCode);
        map.put("CLI", cli);
        map.put("Hospi", hospi);
        map.put("GPS", bikeIQ);
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.updating));
        apiService.postProcessingFeeMobile(map).enqueue(new Callback<GetProcessingFeeMobileResponse>() {
            @Override
            public void onResponse(Call<GetProcessingFeeMobileResponse> call, Response<GetProcessingFeeMobileResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    edtProcessingFee.setText(response.body().getProcessingFee());
                    edtTotalProcessingFee.setText(response.body().getFinalProcessingFee());
                    edtCGSTProcessingFee.setText(response.body().getCGST());
                    edtSGSTProcessingFee.setText(response.body().getIGST());
                    edtCESSProcessingFee.setText(response.body().getCESS());
                } else {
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
}
