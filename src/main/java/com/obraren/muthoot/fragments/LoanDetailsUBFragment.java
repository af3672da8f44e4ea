package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import base.controller.NetworkApis;
import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.agentdetails.MasterResponse;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;
import com.obraren.muthoot.presenter.LoanDetailsPresenter;
import java.util.ArrayList;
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
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Log;
import android.widget.DatePicker;
import androidx.core.content.FileProvider;
import base.controller.ApiConstant;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.activity.CLIActivity;
import com.obraren.muthoot.activity.GPSSystemChargesActivity;
import com.obraren.muthoot.activity.HospiCashActivity;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.model.LoanDetailsEvent;
import com.obraren.muthoot.model.ProcessingFeePercentageResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.model.loandetails.BikeIQResponse;
import com.obraren.muthoot.model.loandetails.GetProcessingFeeMobileResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsAttribute;
import com.obraren.muthoot.model.loandetails.emi.GetEMIResponse;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.DecimalDigitsInputFilter;
import com.obraren.muthoot.utils.SharedPreferencesUtil;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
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
 * Fragment for the loan details form: view fields, state fields with their defaults,
 * and the application form request/response accessors.
 */
public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * Request codes for the CLI, HOSPI and GPS child screens. The launches in onClick and the
     * checks in onActivityResult use the same numbers, 111, 222 and 333, written out as literals,
     * so the two sides must be kept equal by hand.
     */
    private static final int CLI_RESPONSE_CODE = 111;
    private static final int HOSPI_RESPONSE_CODE = 222;
    private static final int GPS_RESPONSE_CODE = 333;

    /**
     * Product id of the selected result, cached by getData for the processing fee request. The
     * visibility, validation and copy rules read the id from applicationFormResponse directly
     * rather than from this field.
     */
    private String productId;

    /**
     * For both spinners, position 0 is a placeholder item, so a position of 0 means nothing has
     * been chosen and the Next checks refuse to continue.
     */
    private Spinner spinnerManufacture;
    private Spinner spinnerModel;
    /**
     * Adapter over modelList, built by setModelData. setModelPriceDetails clears it when the
     * server returns no models.
     */
    private ArrayAdapter<String> modelAdapter;
    /**
     * Input fields and derived fields of the form. Only the inputs registered in viewUIRegister
     * have this fragment as their text watcher. The computed ones, such as on-road price, total
     * asset cost, applied loan, amount financed, taxes, totals, EMI and dealer payments, are
     * written by code and are not watched.
     */
    private EditText edtInsuranceAmount;
    private EditText edtExShowRoomPrice;
    private EditText edtRoadTaxAmount;
    private EditText edtOnRoadPrice;
    private EditText edtAccessoriesCost;
    private EditText edtExtendedWarrantyCharges;
    private EditText edtOtherCharges;
    private EditText edtTotalAssetCost;
    private EditText edtRegistrationCharges;
    private EditText edtMarginMoneyOnAssets;
    private EditText edtAppliedLoanAmount;
    private EditText edtTenureMonths;
    private EditText edtROIPerAnnum;
    private EditText edtStampCharges;
    private EditText edtCESSStamp;
    private EditText edtSGSTStamp;
    private EditText edtCGSTStamp;
    private EditText edtTotalDocCharges;
    private EditText edtStampDocOtherCharges;
    private EditText edtProcessingFeePercentage;
    private EditText edtProcessingFee;
    private EditText edtCESSProcessingFee;
    private EditText edtSGSTProcessingFee;
    private EditText edtCGSTProcessingFee;
    private EditText edtTotalProcessingFee;
    private EditText edtAmountFinanced;
    private EditText edtBrokenPeriodInterest;
    private EditText edtSimilarCategoryDesc;
    private EditText edtTotalInitialPaymenttoDealer;
    private EditText edtNetPaymenttoDealer;
    private EditText edtFirstEmiDate;
    private EditText edtEmiAmount;
    private EditText edtAdvanceEMI;
    private EditText edtTotalAdvanceEMI;
    private EditText edtNumberOfPDC;
    private EditText edtNumberOfNACH;
    private EditText edtCLI;
    private EditText edtHOSPI;
    private EditText edtYearofManufacture;
    private EditText edtVeicleRegistrationNo;
    private EditText edtActualMarginMoneyOnAssets;
    private EditText edtCBILScore;
    private EditText edtEngineNo;
    private EditText edtEngineChasisNo;
    private EditText edtRepaymentDate;
    private EditText edtInsuranceCompany;
    private EditText edtInsuranceExpiryDate;
    private EditText edtVintageInYears;
    private EditText edtVehicleColor;
    private EditText edtCIBILCharges;
    private EditText edtValuationChargeOne;
    private EditText edtValuationChargeTwo;
    private EditText edtPurposeofAvailingtheVehicle;
    private EditText edtVendorCharges;
    private EditText edtCarOthercharges;
    private EditText edtRTOCharges;
    private EditText edtRentPaidforPresentArrangement;
    private EditText edtPresentArrangement;
    private EditText edtInsuranceIDV;
    private EditText edtValueOfImmovable;
    private EditText edtGPSSystemCharges;

    /**
     * Wrappers that show validation messages. Each check in onClick sets an error on a failed
     * field and turns the error off on a passing one, so a corrected field loses its old message
     * the next time Next is pressed.
     */
    private TextInputLayout txtILIQ;
    private TextInputLayout txtILAmountFinanced;
    private TextInputLayout txtILAssetCost;
    private TextInputLayout txtILExShowRoomPrice;
    private TextInputLayout txtILInsuranceAmount;
    private TextInputLayout txtILRoadTaxAmount;
    private TextInputLayout txtILOnRoadPrice;
    private TextInputLayout txtILAccessoriesCost;
    private TextInputLayout txtILExtendedWarrantyCharges;
    private TextInputLayout txtILOtherCharges;
    private TextInputLayout txtILRegistrationCharges;
    private TextInputLayout txtILMarginMoneyOnAssets;
    private TextInputLayout txtILActualMarginMoneyOnAssets;
    private TextInputLayout txtILAppliedLoanAmount;
    private TextInputLayout txtILTenureMonths;
    private TextInputLayout txtILROIPerAnnum;
    private TextInputLayout txtILStampCharges;
    private TextInputLayout txtILCESSStamp;
    private TextInputLayout txtILSGSTStamp;
    private TextInputLayout txtILCGSTStamp;
    private TextInputLayout txtILTotalDocCharges;
    private TextInputLayout txtILStampDocOtherCharges;
    private TextInputLayout txtILProcessingFee;
    private TextInputLayout txtILCESSProcessingFee;
    private TextInputLayout txtILSGSTProcessingFee;
    private TextInputLayout txtILCGSTProcessingFee;
    private TextInputLayout txtILTotalProcessingFee;
    private TextInputLayout txtILEmiAmount;
    private TextInputLayout txtILAdvanceEMI;
    private TextInputLayout txtILTotalAdvanceEMI;
    private TextInputLayout txtILFirstEmiDate;
    private TextInputLayout txtILNumberOfPDC;
    private TextInputLayout txtILNumberOfNACH;
    private TextInputLayout tilSimilarCategoryDesc;
    private TextInputLayout txtILCLI;
    private TextInputLayout txtILHOSPI;
    private TextInputLayout txtILYearofManufacture;
    private TextInputLayout txtILVeicleRegistrationNo;
    private TextInputLayout txtILCBILScore;
    private TextInputLayout txtILEngineNo;
    private TextInputLayout txtILEngineChasisNo;
    private TextInputLayout txtILRepaymentDate;
    private TextInputLayout tilInsuranceCompany;
    private TextInputLayout tilInsuranceExpiryDate;
    private TextInputLayout tilVintageInYears;
    private TextInputLayout tilVehicleColor;
    private TextInputLayout tilCIBILCharges;
    private TextInputLayout tilValuationChargeOne;
    private TextInputLayout tilValuationChargeTwo;
    private TextInputLayout tilPurposeofAvailingtheVehicle;
    private TextInputLayout tilVendorCharges;
    private TextInputLayout tilCarOthercharges;
    private TextInputLayout tilRTOCharges;
    private TextInputLayout itlRentPaidforPresentArrangement;
    private TextInputLayout itlPresentArrangement;
    private TextInputLayout tilInsuranceIDV;
    private TextInputLayout itlValueOfImmovable;

    /**
     * Lead number cached by getData together with productId, customerStateCode, dob and
     * schemeCode. The processing fee tap checks these cached values and sends them, while the EMI
     * tap reads fresh copies from the selected result.
     */
    private String leadNo;


    /**
     * Option spinners that appear only for some products. viewUIRegister shows or hides their
     * sections by product id.
     */
    private Spinner spCarLoanType, spVehicleTakenforCaptiveUsage, spFuleType, spPreviousRCOwners;
    /**
     * Text of the current selection of each option spinner, recorded by onItemSelected and copied
     * into the request by setDataInModel. Each stays null until its spinner reports a selection.
     */
    private String carLoanType, vehicleTakenforCaptiveUsage, fuleType, previousRCOwners;
    /**
     * Sections shown by product id in viewUIRegister. They keep the layout's visibility for
     * products that match no rule.
     */
    private LinearLayout llCarLoanOption, llCommercialVehicle, llUsedVehicle;
    private Spinner spSimilarCategoryVehicle;


    private Button btnNext5;
    /**
     * llSignature holds the RO and applicant signature buttons. onViewCreated shows it only in the
     * "NA" mailing address flow.
     */
    private LinearLayout llSignature, llValuationChargeOne;
    private ModelDetailsResponse modelDetailsResponse;
    private Button btnROSignature, btnSignatureApplicant;

    /**
     * Request codes for the two signature captures. onActivityResult uses them to tell the RO
     * photo from the applicant photo.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999, APP_COAPP_SIGNATUR_REQUEST_CODE = 888;

    /**
     * Retrofit service for the EMI, processing fee and final submit calls, created in
     * onViewCreated. The other requests go through the presenter.
     */
    NetworkApis apiService;

    /**
     * Path of the last signature photo file. getPictureFile sets it before the camera starts, and
     * onActivityResult reads it to compress the image and pass it to the crop screen. Both
     * signature captures share this field, so it holds the path of whichever capture started last.
     */
    private String imgPath;
    /**
     * Today's date. Each date picker refreshes these values when it opens and uses them as its
     * starting date.
     */
    private int mYear, mMonth, mDay;

    /**
     * Applicant details and choices shared across methods. manufactureType and modelType hold the
     * chosen spinner text used to look up keys. loanPercentage keeps the text shown beside the
     * processing fee. mailingAddress chooses between the normal flow and the sign-and-submit flow.
     */
    private String dob;
    private String schemeCode;
    private String manufactureType;
    private String similarCategoryVehicle;
    private String modelType;
    private String loanPercentage;
    private String mailingAddress;
    private String customerStateCode;

    /**
     * Key of the chosen model. It is null until the model spinner reports a selection, and "" when
     * the placeholder is selected. Next refuses both.
     */
    private String modelKey = null;
    LoanDetailsPresenter loanDetailsPresenter;
    /**
     * The last non-empty manufacturer response. Its result list has the same order as
     * manufactureList without the placeholder, and the key lookup in onItemSelected depends on
     * that match.
     */
    ManufactureListResponse masterManufactureResponse;
    MasterResponse masterModelResponse;
    MasterResponse masterDealerResponse;
    private String loanProposedRepayment = "ECS";
    /**
     * Signer code for the applicant signature. It is set when that button is tapped and reused in
     * onActivityResult as the crop screen's signature extra.
     */
    private String finalStringFormType;

    /**
     * Spinner contents, each with a placeholder at index 0. The ArrayAdapters are built over these
     * same lists, so the lists must be rebuilt before a new adapter is set.
     */
    ArrayList<String> manufactureList = new ArrayList<>();
    ArrayList<String> modelList = new ArrayList<>();
    /**
     * Request object taken from the hosting activity in onViewCreated. setDataInModel writes this
     * tab's values into it, and finalSubmit posts it.
     */
    ApplicationFormRequest applicationFormRequest;
    private String manufactureKey;
    ApplicationFormResponse applicationFormResponse;
    private BaseActivityNew baseActivityNew;

    /**
     * Working values for the recalculation methods. Each method parses screen text into these
     * fields, reading empty text as 0, before it calls its helper. They hold the last parsed
     * value, and the screen fields remain the source of each calculation.
     */
    private Double insuranceAmount = 0D;
    private Double exShowRoomPrice = 0D;
    private Double roadTaxAmount = 0D;
    private Double onRoadPrice = 0D;
    private Double accessoriesCost = 0D;
    private Double extendedWarrantyCharges = 0D;
    private Double otherCharges = 0D;
    private Double totalAssetCost = 0D;
    private Double registrationCharges = 0D;
    private Double marginMoneyOnAssets = 0D;
    private Double appliedLoanAmount = 0D;
    private Double cliAmount = 0D;
    private Double hospiAmount = 0D;
    private Double bikeIQAmount = 0D;
    private Double stampDocOtherCharges = 0D;
    private Double processingFee = 0D;
    private Double amountFinance = 0D;
    private Double totalInitialPaymenttoDealer = 0D;
    private Double brokenPeriodInterest = 0D;
    private Double netPaymenttoDealer = 0D;
    private Double totalProcessingFee = 0D;
    private Double totalDocumentCharges = 0D;
    /**
     * Fixed stamp part of the stamp/doc/other charge. The document tax helpers subtract it first,
     * so only the amount above 200 is treated as carrying CGST, SGST and cess.
     */
    private int stampFee = 200;
    /**
     * Cess percentage: 1 when the state code is "KL" and 0 otherwise. onViewCreated and
     * onMessageEvent set it. It feeds the cess helpers and the divisor 118 + stateCess of the
     * document charge back-calculation.
     */
    private int stateCess = 0;
    private double emiAmount = 0D;
    private double advanceEMI = 0D;
    private double totalAdvanceEMI = 0D;
    /**
     * Flags of 0 or 1, sent to the server as strings. A set paid-to-dealer flag means the onClick
     * handler moved that charge out of amount financed and into the initial payment to the dealer.
     */
    private int isCLIPaidToDealer = 0;
    private int isHOSPIPaidToDealer = 0;
    private int isBikeIQPaidToDealer = 0;
    private double actualMarginMoneyOnAssets = 0D;
    /**
     * CLI and HOSPI details that come back from the child screens or from the saved application.
     * setDataInModel sends them as held; each is "0" until then.
     */
    private String cliBankCode = "0";
    private String hospiDays = "0";
    private String hospiDailyAllowance = "0";
    /**
     * Each flag is set once the camera returns OK for that signer. setDataInModel needs both
     * before it offers final submission.
     */
    private boolean isROSignatureCaptured = false;
    private boolean isApp_COAppSignatureCaptured = false;
    /**
     * Set when the matching box is ticked and its child screen is launched, and cleared when the
     * box is unticked. setDataInModel sends them as "0" or "1"; the GPS flag goes out as
     * BikeIQRequired.
     */
    private int isHOSPIRequired = 0;
    private int isCLIRequired = 0;
    private int isGPSSystemChargesRequired = 0;
    /**
     * Each paid-to-dealer box is shown when its required box is ticked and hidden when that box is
     * unticked.
     */
    private CheckBox cbHOSPIRequired, cbCLIRequired, cbGPSSystemCharges;
    private CheckBox cbCLIPaidToDealer, cbHOSPIPaidToDealer, cbBikeIQPaidToDealer;

    private TextInputLayout txtILNetPaymenttoDealer;
    private String firstEMIAmount = "0";

    private TextInputLayout txtILTotalInitialPaymenttoDealer;
    private TextInputLayout txtILBrokenPeriodInterest;

    private double roiPerAnnum = 0D;
    private double tenureMonths = 0D;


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

    /**
     * Order matters. The activity's request and response must be in place before viewUIRegister,
     * which ends in getData and reads the selected result, and the views must be bound before the
     * mailing address check changes llSignature. The host must be an ApplicationFormTabsActivity,
     * the response must have a result at getItemPosition, and the request must have a scheme code;
     * otherwise this method throws.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DbManager.createInstance(getActivity());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        loanDetailsPresenter = new LoanDetailsPresenter();
        // The presenter is given this fragment as both its view and its listener, so its results
        // can reach the overridden callbacks below, such as setManufactureList,
        // setModelPriceDetails and setPercentage.
        loanDetailsPresenter.attachView(this);
        loanDetailsPresenter.loanDetailsListener = this;
        viewUIRegister(view);
        // A null response skips the mailing address check, so mailingAddress stays null and the
        // normal flow applies.
        if (applicationFormResponse != null) {
            /*A mailing address of "NA" shows the signature section and turns the next button into submit.*/
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress() != null) {
                // The stored value also steers later steps: the Next checks, the fill below and
                // setDataInModel all compare it to "NA", ignoring case.
                mailingAddress = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMailingAddress();
                if (mailingAddress != null) {
                    if (mailingAddress.equalsIgnoreCase("NA")) {
                        llSignature.setVisibility(View.VISIBLE);
                        btnNext5.setText(getString(R.string.submit));
                    } else {
                        llSignature.setVisibility(View.GONE);
                    }
                }
            }
        }
        // For GEN scheme codes the advance EMI field is enabled. For other schemes it keeps
        // whatever enabled state the layout gave it.
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            edtAdvanceEMI.setEnabled(true);
        }
        // Both requests need a connection. Without one, only the alert shows and the manufacturer
        // spinner stays empty until the screen is opened again.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // The manufacturer list arrives in setManufactureList. That callback hides the loading
            // dialog shown just above, fills the spinner, and reselects a manufacturer saved from
            // an earlier choice.
            loanDetailsPresenter.getManufactureList("10", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), "0");
            // The fee percentage arrives in setPercentage, which shows it beside the processing
            // fee.
            loanDetailsPresenter.getProcessingFeePercentage(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
        try {
            /*Fill the form with the saved loan details of the selected application.*/
            if (applicationFormResponse != null) {
                // Saved loan details are loaded only when the mailing address is not "NA". In the
                // "NA" case the screen is for signing and submitting, so the form stays empty.
                if (!"NA".equalsIgnoreCase(mailingAddress)) {
                    // These setText calls on watched inputs also reach onTextChanged. That method
                    // acts only on the id of the focused view, so the stored totals set below are
                    // shown as saved unless a watched input holds focus.
                    edtVintageInYears.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVintageInYears());
                    edtSimilarCategoryDesc.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSimilarCategoryDesc());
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
                    edtEngineNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getEngineNo());
                    edtVeicleRegistrationNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getVeicleRegistrationNo());
                    // The saved CLI bank code and the HOSPI days and daily allowance are restored
                    // here, so a later save sends them even if the child screens are not opened
                    // again.
                    cliBankCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBankId();
                    hospiDays = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDays();
                    hospiDailyAllowance = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDailyallowance();

                    // Each flag from the server counts as ticked only when it equals "1", ignoring
                    // case. Any other string, or none, unticks the box.
                    if ("1".equalsIgnoreCase(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getBikeIQRequired())) {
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
                    // The response-level state code sets the cess: 1 percent for "KL" and 0
                    // otherwise. The value drives the hints below and every later tax calculation.
                    if (applicationFormResponse.getStateCode() != null && applicationFormResponse.getStateCode().equalsIgnoreCase("KL")) {
                        stateCess = 1;
                    } else {
                        stateCess = 0;
                    }
                    // The hints show the rates the tax helpers use: 9 percent for CGST and for
                    // SGST, and stateCess percent for cess.
                    txtILCGSTStamp.setHint(getResources().getString(R.string.cgst) + " 9%");
                    txtILSGSTStamp.setHint(getResources().getString(R.string.sgst) + " 9%");
                    txtILCESSStamp.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
                    txtILCGSTProcessingFee.setHint(getResources().getString(R.string.cgst) + " 9%");
                    txtILSGSTProcessingFee.setHint(getResources().getString(R.string.sgst) + " 9%");
                    txtILCESSProcessingFee.setHint(getResources().getString(R.string.cess) + " " + stateCess + "%");
                }
            }
        } catch (Exception e) {
            // Any exception while filling, for example a result missing at getItemPosition, is
            // printed and stops the fill. The fields that were not reached stay empty.
            e.printStackTrace();
        }
    }


    // Binds the loan detail views, attaches listeners and shows the sections that apply to the product.
    private void viewUIRegister(View view) {
        llCommercialVehicle = view.findViewById(R.id.llCommercialVehicle);
        llValuationChargeOne = view.findViewById(R.id.llValuationChargeOne);

        llUsedVehicle = view.findViewById(R.id.llUsedVehicle);
        llCarLoanOption = view.findViewById(R.id.llCarLoanOption);

        btnSignatureApplicant = view.findViewById(R.id.btnSignatureApplicant);
        btnROSignature = view.findViewById(R.id.btnROSignature);

        llSignature = view.findViewById(R.id.llSignature);

        btnNext5 = view.findViewById(R.id.btnNext5);


        spSimilarCategoryVehicle = view.findViewById(R.id.spSimilarCategoryVehicle);
        spVehicleTakenforCaptiveUsage = view.findViewById(R.id.spVehicleTakenforCaptiveUsage);
        spPreviousRCOwners = view.findViewById(R.id.spPreviousRCOwners);
        spCarLoanType = view.findViewById(R.id.spCarLoanType);
        spFuleType = view.findViewById(R.id.spFuleType);
        spinnerManufacture = view.findViewById(R.id.spinnerManufacture);
        spinnerModel = view.findViewById(R.id.spinnerModel);

        edtVintageInYears = view.findViewById(R.id.edtVintageInYears);
        edtSimilarCategoryDesc = view.findViewById(R.id.edtSimilarCategoryDesc);
        edtValueOfImmovable = view.findViewById(R.id.edtValueOfImmovable);
        edtRentPaidforPresentArrangement = view.findViewById(R.id.edtRentPaidforPresentArrangement);
        edtPresentArrangement = view.findViewById(R.id.edtPresentArrangement);
        edtPurposeofAvailingtheVehicle = view.findViewById(R.id.edtPurposeofAvailingtheVehicle);

        edtCarOthercharges = view.findViewById(R.id.edtCarOthercharges);
        edtRTOCharges = view.findViewById(R.id.edtRTOCharges);
        edtVendorCharges = view.findViewById(R.id.edtVendorCharges);
        edtCIBILCharges = view.findViewById(R.id.edtCIBILCharges);

        edtInsuranceExpiryDate = view.findViewById(R.id.edtInsuranceExpiryDate);
        edtInsuranceIDV = view.findViewById(R.id.edtInsuranceIDV);
        edtInsuranceCompany = view.findViewById(R.id.edtInsuranceCompany);
        edtVehicleColor = view.findViewById(R.id.edtVehicleColor);
        edtValuationChargeOne = view.findViewById(R.id.edtValuationChargeOne);
        edtValuationChargeTwo = view.findViewById(R.id.edtValuationChargeTwo);


        edtVeicleRegistrationNo = view.findViewById(R.id.edtVeicleRegistrationNo);
        edtYearofManufacture = view.findViewById(R.id.edtYearofManufacture);
        edtEngineChasisNo = view.findViewById(R.id.edtEngineChasisNo);
        edtExShowRoomPrice = view.findViewById(R.id.edtExShowRoomPrice);
        edtRoadTaxAmount = view.findViewById(R.id.edtRoadTaxAmount);
        edtInsuranceAmount = view.findViewById(R.id.edtInsuranceAmount);
        edtOnRoadPrice = view.findViewById(R.id.edtOnRoadPrice);
        edtAccessoriesCost = view.findViewById(R.id.edtAccessoriesCost);
        edtExtendedWarrantyCharges = view.findViewById(R.id.edtExtendedWarrantyCharges);
        edtRegistrationCharges = view.findViewById(R.id.edtRegistrationCharges);
        edtOtherCharges = view.findViewById(R.id.edtOtherCharges);
        edtTotalAssetCost = view.findViewById(R.id.edtTotalAssetCost);
        edtMarginMoneyOnAssets = view.findViewById(R.id.edtMarginMoneyOnAssets);
        edtActualMarginMoneyOnAssets = view.findViewById(R.id.edtActualMarginMoneyOnAssets);
        edtAppliedLoanAmount = view.findViewById(R.id.edtAppliedLoanAmount);
        edtTenureMonths = view.findViewById(R.id.edtTenureMonths);
        edtROIPerAnnum = view.findViewById(R.id.edtROIPerAnnum);
        edtEmiAmount = view.findViewById(R.id.edtEmiAmount);
        edtAdvanceEMI = view.findViewById(R.id.edtAdvanceEMI);
        edtTotalAdvanceEMI = view.findViewById(R.id.edtTotalAdvanceEMI);
        edtHOSPI = view.findViewById(R.id.edtHOSPI);
        edtCLI = view.findViewById(R.id.edtCLI);
        edtGPSSystemCharges = view.findViewById(R.id.edtGPSSystemCharges);
        edtAmountFinanced = view.findViewById(R.id.edtAmountFinanced);
        edtStampDocOtherCharges = view.findViewById(R.id.edtStampDocOtherCharges);
        edtProcessingFee = view.findViewById(R.id.edtProcessingFee);
        edtBrokenPeriodInterest = view.findViewById(R.id.edtBrokenPeriodInterest);
        edtTotalInitialPaymenttoDealer = view.findViewById(R.id.edtTotalInitialPaymenttoDealer);
        edtNetPaymenttoDealer = view.findViewById(R.id.edtNetPaymenttoDealer);
        edtNumberOfPDC = view.findViewById(R.id.edtNumberOfPDC);
        edtFirstEmiDate = view.findViewById(R.id.edtFirstEmiDate);
        edtRepaymentDate = view.findViewById(R.id.edtRepaymentDate);
        edtTotalProcessingFee = view.findViewById(R.id.edtTotalProcessingFee);
        edtCESSProcessingFee = view.findViewById(R.id.edtCESSProcessingFee);
        edtCGSTProcessingFee = view.findViewById(R.id.edtCGSTProcessingFee);
        edtSGSTProcessingFee = view.findViewById(R.id.edtSGSTProcessingFee);
        edtCGSTStamp = view.findViewById(R.id.edtCGSTStamp);
        edtSGSTStamp = view.findViewById(R.id.edtSGSTStamp);
        edtCESSStamp = view.findViewById(R.id.edtCESSStamp);
        edtStampCharges = view.findViewById(R.id.edtStampCharges);
        edtTotalDocCharges = view.findViewById(R.id.edtTotalDocCharges);
        edtNumberOfNACH = view.findViewById(R.id.edtNumberOfNACH);
        edtEngineNo = view.findViewById(R.id.edtEngineNo);
        edtCBILScore = view.findViewById(R.id.edtCBILScore);
        edtProcessingFeePercentage = view.findViewById(R.id.edtProcessingFeePercentage);

        itlValueOfImmovable = view.findViewById(R.id.itlValueOfImmovable);
        tilSimilarCategoryDesc = view.findViewById(R.id.tilSimilarCategoryDesc);
        tilVintageInYears = view.findViewById(R.id.tilVintageInYears);
        tilPurposeofAvailingtheVehicle = view.findViewById(R.id.tilPurposeofAvailingtheVehicle);
        itlPresentArrangement = view.findViewById(R.id.itlPresentArrangement);
        itlRentPaidforPresentArrangement = view.findViewById(R.id.itlRentPaidforPresentArrangement);
        tilCarOthercharges = view.findViewById(R.id.tilCarOthercharges);
        tilRTOCharges = view.findViewById(R.id.tilRTOCharges);
        tilVendorCharges = view.findViewById(R.id.tilVendorCharges);
        tilCIBILCharges = view.findViewById(R.id.tilCIBILCharges);

        tilInsuranceExpiryDate = view.findViewById(R.id.tilInsuranceExpiryDate);
        tilInsuranceIDV = view.findViewById(R.id.tilInsuranceIDV);
        tilInsuranceCompany = view.findViewById(R.id.tilInsuranceCompany);
        tilVehicleColor = view.findViewById(R.id.tilVehicleColor);
        tilValuationChargeTwo = view.findViewById(R.id.tilValuationChargeTwo);
        tilValuationChargeOne = view.findViewById(R.id.tilValuationChargeOne);


        txtILVeicleRegistrationNo = view.findViewById(R.id.txtILVeicleRegistrationNo);
        txtILYearofManufacture = view.findViewById(R.id.txtILYearofManufacture);
        txtILEngineChasisNo = view.findViewById(R.id.txtILEngineChasisNo);
        txtILExShowRoomPrice = view.findViewById(R.id.txtILExShowRoomPrice);
        txtILRoadTaxAmount = view.findViewById(R.id.txtILRoadTaxAmount);
        txtILInsuranceAmount = view.findViewById(R.id.txtILInsuranceAmount);
        txtILOnRoadPrice = view.findViewById(R.id.txtILOnRoadPrice);
        txtILAccessoriesCost = view.findViewById(R.id.txtILAccessoriesCost);
        txtILExtendedWarrantyCharges = view.findViewById(R.id.txtILExtendedWarrantyCharges);
        txtILRegistrationCharges = view.findViewById(R.id.txtILRegistrationCharges);
        txtILOtherCharges = view.findViewById(R.id.txtILOtherCharges);
        txtILAssetCost = view.findViewById(R.id.txtILAssetCost);
        txtILMarginMoneyOnAssets = view.findViewById(R.id.txtILMarginMoneyOnAssets);
        txtILActualMarginMoneyOnAssets = view.findViewById(R.id.txtILActualMarginMoneyOnAssets);
        txtILAppliedLoanAmount = view.findViewById(R.id.txtILAppliedLoanAmount);
        txtILTenureMonths = view.findViewById(R.id.txtILTenureMonths);
        txtILROIPerAnnum = view.findViewById(R.id.txtILROIPerAnnum);
        txtILEmiAmount = view.findViewById(R.id.txtILEmiAmount);
        txtILAdvanceEMI = view.findViewById(R.id.txtILAdvanceEMI);
        txtILTotalAdvanceEMI = view.findViewById(R.id.txtILTotalAdvanceEMI);
        txtILCLI = view.findViewById(R.id.txtILCLI);
        txtILHOSPI = view.findViewById(R.id.txtILHOSPI);
        txtILIQ = view.findViewById(R.id.txtILIQ);
        txtILAmountFinanced = view.findViewById(R.id.txtILAmountFinanced);
        txtILStampDocOtherCharges = view.findViewById(R.id.txtILStampDocOtherCharges);
        txtILProcessingFee = view.findViewById(R.id.txtILProcessingFee);
        txtILBrokenPeriodInterest = view.findViewById(R.id.txtILBrokenPeriodInterest);
        txtILTotalInitialPaymenttoDealer = view.findViewById(R.id.txtILTotalInitialPaymenttoDealer);
        txtILNetPaymenttoDealer = view.findViewById(R.id.txtILNetPaymenttoDealer);
        txtILNumberOfPDC = view.findViewById(R.id.txtILNumberOfPDC);
        txtILFirstEmiDate = view.findViewById(R.id.txtILFirstEmiDate);
        txtILRepaymentDate = view.findViewById(R.id.txtILRepaymentDate);
        txtILTotalProcessingFee = view.findViewById(R.id.txtILTotalProcessingFee);
        txtILCESSProcessingFee = view.findViewById(R.id.txtILCESSProcessingFee);
        txtILCGSTProcessingFee = view.findViewById(R.id.txtILCGSTProcessingFee);
        txtILSGSTProcessingFee = view.findViewById(R.id.txtILSGSTProcessingFee);
        txtILCESSStamp = view.findViewById(R.id.txtILCESSStamp);
        txtILCGSTStamp = view.findViewById(R.id.txtILCGSTStamp);
        txtILSGSTStamp = view.findViewById(R.id.txtILSGSTStamp);
        txtILStampCharges = view.findViewById(R.id.txtILStampCharges);
        txtILTotalDocCharges = view.findViewById(R.id.txtILTotalDocCharges);
        txtILNumberOfNACH = view.findViewById(R.id.txtILNumberOfNACH);
        txtILEngineNo = view.findViewById(R.id.txtILEngineNo);
        txtILCBILScore = view.findViewById(R.id.txtILCBILScore);

        cbCLIRequired = view.findViewById(R.id.cbCLIRequired);
        cbHOSPIRequired = view.findViewById(R.id.cbHOSPIRequired);
        cbGPSSystemCharges = view.findViewById(R.id.cbGPSSystemCharges);
        cbCLIPaidToDealer = view.findViewById(R.id.cbCLIPaidToDealer);
        cbHOSPIPaidToDealer = view.findViewById(R.id.cbHOSPIPaidToDealer);
        cbBikeIQPaidToDealer = view.findViewById(R.id.cbBikeIQPaidToDealer);

        // Next, the two date fields, the checkboxes, the EMI and processing fee fields, and the
        // signature buttons all go to onClick. The spinners go to onItemSelected.
        btnNext5.setOnClickListener(this);
        spinnerModel.setOnItemSelectedListener(this);


        // These inputs report edits to onTextChanged. The computed fields are not registered, so
        // writing a result does not start another recalculation.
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


        edtFirstEmiDate.setOnClickListener(this);
        edtInsuranceExpiryDate.setOnClickListener(this);
        cbCLIRequired.setOnClickListener(this);
        cbHOSPIRequired.setOnClickListener(this);
        cbGPSSystemCharges.setOnClickListener(this);
        cbCLIPaidToDealer.setOnClickListener(this);
        cbHOSPIPaidToDealer.setOnClickListener(this);
        cbBikeIQPaidToDealer.setOnClickListener(this);
        spinnerManufacture.setOnItemSelectedListener(this);
        spinnerModel.setOnItemSelectedListener(this);
        spPreviousRCOwners.setOnItemSelectedListener(this);
        spCarLoanType.setOnItemSelectedListener(this);
        spFuleType.setOnItemSelectedListener(this);
        edtEmiAmount.setOnClickListener(this);
        edtProcessingFee.setOnClickListener(this);
        spVehicleTakenforCaptiveUsage.setOnItemSelectedListener(this);
        spSimilarCategoryVehicle.setOnItemSelectedListener(this);
        btnSignatureApplicant.setOnClickListener(this);
        btnROSignature.setOnClickListener(this);

        edtROIPerAnnum.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});

        // Section visibility follows the product id. "10", "7" and "6" show the valuation and used
        // vehicle sections; "7" also shows the car loan options; "9" and "10" show the commercial
        // vehicle section. Any other id keeps the layout's visibility.
        if (applicationFormResponse != null) {
            if (applicationFormResponse.getResult() != null) {
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null) {
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6")) {
                        llValuationChargeOne.setVisibility(View.VISIBLE);
                        llUsedVehicle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (applicationFormResponse != null) {
            if (applicationFormResponse.getResult() != null) {
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null) {
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {
                        llCarLoanOption.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (applicationFormResponse != null) {
            if (applicationFormResponse.getResult() != null) {
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null) {
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                        llCommercialVehicle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // getData runs last, after the views are bound. It reads the selected result without a
        // null check, so a null response throws here.
        getData();
    }

    /**
     * Caches the identifiers that the processing fee tap checks and sends. schemeCode comes from
     * the request; the other values come from the selected result.
     */
    private void getData() {
        leadNo = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo();
        productId = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId();
        customerStateCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode();
        dob = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB();
        schemeCode = applicationFormRequest.getSchemeCode();
    }


    /**
     * Set Insurance Expiry Date - UB
     */
    public void setInsuranceExpiryDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The text is month, day and year separated by slashes, with no zero
                        // padding. The month is the picker's zero-based value plus one.
                        String selected_date = (monthOfYear + 1) + "/"
                                + dayOfMonth + "/" + year;
                        edtInsuranceExpiryDate.setText(selected_date);
                    }
                }, mYear, mMonth, mDay);

        // The lower bound is one second before now, so today stays selectable and earlier days are
        // blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Set First EMI Date
     */
    public void setFirstEMIDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // Same format as the insurance date: month from the zero-based picker
                        // value plus one, then day and year, with no padding.
                        String selected_date = (monthOfYear + 1) + "/"
                                + dayOfMonth + "/" + year;
                        edtFirstEmiDate.setText(selected_date);
                        // Only the 4th and the 10th are accepted as repayment days
                        if (dayOfMonth == 4 || dayOfMonth == 10) {
                            // The repayment day is written as the day number followed by "th",
                            // which gives "4th" or "10th", and any earlier repayment error is
                            // cleared.
                            edtRepaymentDate.setText(dayOfMonth + "th");
                            txtILRepaymentDate.setErrorEnabled(false);
                        } else {
                            // For any other day, the chosen first EMI date stays in its field, but
                            // the repayment day is cleared and flagged, so the user has to pick
                            // again.
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.select_first_emi_date));
                            edtRepaymentDate.setText("");
                            if (edtRepaymentDate.getText().toString().trim().isEmpty()) {
                                txtILRepaymentDate.setError(getString(R.string.select_first_emi_date));
                            }
                        }
                    }
                }, mYear, mMonth, mDay);

        // Same lower bound as the insurance picker: today and later only.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every branch needs RESULT_OK. A cancelled child screen or camera changes no field or
        // flag, so a required box ticked before launch stays ticked and keeps its old amount.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("CLI_AMOUNT") != null) {
                // The returned amount is parsed, rounded, and written into the CLI field.
                // getFinanceAmount then refreshes amount financed with the new charge.
                edtCLI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("CLI_AMOUNT")))));
            }
            // The bank code is stored even when no amount came back. It becomes null if the extra
            // is absent, since getStringExtra returns null for a missing key.
            cliBankCode = data.getStringExtra("CLI_BANK_CODE");
            getFinanceAmount();
        } else if (requestCode == 333
                && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT") != null) {
                // The GPS charge returned by its child screen replaces the field, and amount
                // financed is refreshed below.
                edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT")))));
            }

            getFinanceAmount();
        } else if (requestCode == 222 && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("HOSPI_AMOUNT") != null) {
                edtHOSPI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("HOSPI_AMOUNT")))));
            }

            // HOSPI days and daily allowance are kept for setDataInModel. They become null if the
            // child screen did not return them.
            hospiDays = data.getStringExtra("HOSPI_DAYS");
            hospiDailyAllowance = data.getStringExtra("HOSPI_DAILY_ALLOWANCE");

            getFinanceAmount();
        } else if (requestCode == RO_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The photo at imgPath is compressed, the RO capture is marked done, and the button
            // turns to the selected colour, all before the crop screen opens. The capture flag
            // does not wait for the crop to finish.
            CommonUtils.compressImage(imgPath);
            isROSignatureCaptured = true;
            btnROSignature.setBackgroundResource(R.color.button_selected_color);
            Intent intent = new Intent(getActivity(), CropMainActivity.class);
            Bundle bundle = new Bundle();
            // The crop screen gets the case id of the selected result, the signer code "RO", a
            // title, the image path and the SIGNATURE folder name.
            bundle.putString("CaseID", applicationFormResponse.
                    getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            bundle.putString("signature", "RO");
            bundle.putString("Title", getString(R.string.signature));
            bundle.putString("imagePath",imgPath);
            bundle.putString("folder_name", "SIGNATURE");
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (requestCode == APP_COAPP_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The applicant branch is the same as the RO branch, but its signer code is
            // finalStringFormType, the stored form type captured when that button was tapped.
            CommonUtils.compressImage(imgPath);
            isApp_COAppSignatureCaptured = true;
            btnSignatureApplicant.setBackgroundResource(R.color.button_selected_color);
            Intent intent = new Intent(getActivity(), CropMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CaseID", applicationFormResponse.
                    getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            bundle.putString("signature", finalStringFormType);
            bundle.putString("Title", getString(R.string.signature));
            bundle.putString("imagePath",imgPath);
            bundle.putString("folder_name", "SIGNATURE");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Launches the camera to write a photo into the signature file for signer str. The request
     * code tells onActivityResult whether this is the RO or the applicant capture. Nothing happens
     * if the permission check fails or no camera app can handle the intent. After a permission
     * prompt the capture is not retried, so the user must tap again.
     */
    private void startCamera(String str, int requestCode) {

        if (CheckPermission()) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            intent.putExtra("android.intent.extra.finishOnCompletion", true);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = getPictureFile(str);
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The photo goes to the file through the URI from getUriForFile.
                        // startActivityForResult runs only when the file object was obtained.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getActivity(), photoFile));
                        intent.putExtra("outputX", 400); // Requested output size (1:1 aspect ratio)
                        intent.putExtra("outputY", 400); // Requested output size (1:1 aspect ratio)
                        intent.putExtra("aspectX", 1); // Requested aspect ratio
                        intent.putExtra("aspectY", 1); // Requested aspect ratio
                        intent.putExtra("scale", true);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, requestCode);
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                }
            }
        }
    }

    /**
     * From API 24 a content URI from the app's FileProvider authority is used, because passing a
     * file URI to another app then raises FileUriExposedException. Older versions use the file URI
     * directly.
     */
    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    "com.obraren.muthoot.provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Write permission is needed because the photo file sits under external storage. On API 23 and
     * later, a missing grant shows the system prompt with request code 1 and returns false.
     * Earlier versions grant at install time and return true.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    private File getPictureFile(String signerCode) throws IOException {

        String fileName = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId() + "_" + signerCode;
        // The file name is the case id of the selected result, an underscore, then signerCode. For
        // example, case id "C1" and signerCode "RO" give "Muthoot_Images/SIGNATURE/C1_RO.jpg" under
        // external storage, so a repeat capture for the same case and signer replaces the earlier
        // file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Muthoot_Images/SIGNATURE/" + fileName + ".jpg");
        // imgPath is set here, before the camera runs, so that the result handler can find the
        // same file.
        imgPath = file.toString().trim();
        return file;
    }


    /**
     * Dispatches by view id. The Next branch is a chain of checks that stops at the first failure,
     * marking the field or showing a message, and calls setDataInModel only when every check
     * passes. The other branches start the camera, the date pickers, the child screens, and the
     * EMI and processing fee requests, or move a charge between amount financed and the dealer
     * payment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext5:
                // Other tabs report their state through ApiConstant flags, and "not_ok" on a
                // required one sends the user back. In the "NA" mailing address flow, only the
                // agent details tab is required.
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                    return;
                } else if (!"NA".equalsIgnoreCase(mailingAddress)) {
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
                // Position 0 is the placeholder. A model also needs a key, and that key is ""
                // while the placeholder is selected.
                if (spinnerManufacture.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Manufacture");
                    return;
                }
                if (spinnerModel.getSelectedItemPosition() == 0 || modelKey == null || modelKey.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), "Select Model");
                    return;
                }
                // The vehicle, price and charge inputs are checked in screen order. An empty field
                // gets its error and ends the check; a filled field has its old error removed.
                if (edtVeicleRegistrationNo.getText().toString().trim().isEmpty()) {
                    txtILVeicleRegistrationNo.setError(getResources().getString(R.string.enter_veicle_reg_no));
                    return;
                } else {
                    txtILVeicleRegistrationNo.setErrorEnabled(false);
                }
                if (edtYearofManufacture.getText().toString().trim().isEmpty()) {
                    txtILYearofManufacture.setError(getResources().getString(R.string.enter_year_of_manufacture));
                    return;
                } else {
                    txtILYearofManufacture.setErrorEnabled(false);
                }
                if (edtEngineNo.getText().toString().trim().isEmpty()) {
                    txtILEngineNo.setError(getResources().getString(R.string.enter_engine_no));
                    return;
                } else {
                    txtILEngineNo.setErrorEnabled(false);
                }
                if (edtEngineChasisNo.getText().toString().trim().isEmpty()) {
                    txtILEngineChasisNo.setError(getResources().getString(R.string.enter_chasis_no));
                    return;
                } else {
                    txtILEngineChasisNo.setErrorEnabled(false);
                }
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
                    txtILRoadTaxAmount.setError(getResources().getString(R.string.enter_roi_per_annum));
                    return;
                } else {
                    txtILRoadTaxAmount.setErrorEnabled(false);
                }
                // The EMI must be present and must not be zero. It normally comes from the server
                // through the EMI tap, and a failed EMI request leaves the field empty.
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

                // A tenure above 60 months is refused. Text that does not parse is only logged,
                // and the check passes.
                try {
                    if (Double.parseDouble(edtTenureMonths.getText().toString().trim()) > 60) {
                        CommonUtils.toastMessage(getActivity(), "Tenure should be less then 60");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A ticked HOSPI or GPS box with a charge of exactly "0" means the child screen
                // never returned an amount. The required flag is reset and the user is asked to
                // add the charge.
                if (edtHOSPI.getText().toString().equalsIgnoreCase("0") && cbHOSPIRequired.isChecked()) {
                    isHOSPIRequired = 0;
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_hospi));
                    return;
                }

                if (edtGPSSystemCharges.getText().toString().equalsIgnoreCase("0") && cbGPSSystemCharges.isChecked()) {
                    isGPSSystemChargesRequired = 0;
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_bike_iq_required));
                    return;
                }

                // Products "7" and "6" also need the valuation, colour and insurance fields.
                // Product "7" adds the car charges checked below, and product "10" the commercial
                // vehicle fields.
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7") ||
                        applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6")) {
                    if (edtValuationChargeOne.getText().toString().trim().isEmpty()) {
                        tilValuationChargeOne.setError(getResources().getString(R.string.enter_valuation_charge_one));
                        return;
                    } else {
                        tilValuationChargeOne.setErrorEnabled(false);
                    }

                    if (edtValuationChargeTwo.getText().toString().trim().isEmpty()) {
                        tilValuationChargeTwo.setError(getResources().getString(R.string.enter_valuation_charge_two));
                        return;
                    } else {
                        tilValuationChargeTwo.setErrorEnabled(false);
                    }
                    if (edtVehicleColor.getText().toString().trim().isEmpty()) {
                        tilVehicleColor.setError(getResources().getString(R.string.enter_vehicle_color));
                        return;
                    } else {
                        tilVehicleColor.setErrorEnabled(false);
                    }
                    if (edtInsuranceCompany.getText().toString().trim().isEmpty()) {
                        tilInsuranceCompany.setError(getResources().getString(R.string.enter_insurance_company));
                        return;
                    } else {
                        tilInsuranceCompany.setErrorEnabled(false);
                    }
                    if (edtInsuranceIDV.getText().toString().trim().isEmpty()) {
                        tilInsuranceIDV.setError(getResources().getString(R.string.enter_insurance_idv));
                        return;
                    } else {
                        tilInsuranceIDV.setErrorEnabled(false);
                    }
                    if (edtInsuranceExpiryDate.getText().toString().trim().isEmpty()) {
                        tilInsuranceExpiryDate.setError(getResources().getString(R.string.enter_insurance));
                        return;
                    } else {
                        tilInsuranceExpiryDate.setErrorEnabled(false);
                    }
                }

                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {
                    if (edtCIBILCharges.getText().toString().trim().isEmpty()) {
                        tilCIBILCharges.setError(getResources().getString(R.string.enter_cbil_charges));
                        return;
                    } else {
                        tilCIBILCharges.setErrorEnabled(false);
                    }

                    if (edtVendorCharges.getText().toString().trim().isEmpty()) {
                        tilVendorCharges.setError(getResources().getString(R.string.enter_vendor_charges));
                        return;
                    } else {
                        tilVendorCharges.setErrorEnabled(false);
                    }

                    if (edtRTOCharges.getText().toString().trim().isEmpty()) {
                        tilRTOCharges.setError(getResources().getString(R.string.enter_rto_charges));
                        return;
                    } else {
                        tilRTOCharges.setErrorEnabled(false);
                    }

                    if (edtCarOthercharges.getText().toString().trim().isEmpty()) {
                        tilCarOthercharges.setError(getResources().getString(R.string.enter_car_other_charges));
                        return;
                    } else {
                        tilCarOthercharges.setErrorEnabled(false);
                    }

                }
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                    // The similar category description and vintage are needed only when the
                    // similar category spinner shows "Yes". In the same way, present arrangement
                    // and rent are needed only when captive usage is "Yes".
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
                    } else {
                        tilPurposeofAvailingtheVehicle.setErrorEnabled(false);
                    }
                    if (spVehicleTakenforCaptiveUsage.getSelectedItem().toString().trim().equalsIgnoreCase("Yes")) {
                        if (edtPresentArrangement.getText().toString().trim().isEmpty()) {
                            itlPresentArrangement.setError(getResources().getString(R.string.enter_present_arrangement));
                            return;
                        } else {
                            itlPresentArrangement.setErrorEnabled(false);
                        }
                        if (edtRentPaidforPresentArrangement.getText().toString().trim().isEmpty()) {
                            itlRentPaidforPresentArrangement.setError(getResources().getString(R.string.enter_rentpaidfor_present_arrangement));
                            return;
                        } else {
                            itlRentPaidforPresentArrangement.setErrorEnabled(false);
                        }
                    }
                    if (edtValueOfImmovable.getText().toString().trim().isEmpty()) {
                        itlValueOfImmovable.setError(getResources().getString(R.string.enter_value_of_immovable));
                    } else {
                        itlValueOfImmovable.setErrorEnabled(false);
                    }
                }
                try {
                    // A year of manufacture after the current year is refused. Text that does not
                    // parse is only logged and lets the check pass.
                    if (Integer.parseInt(edtYearofManufacture.getText().toString().trim()) > CommonUtils.getCurrentYear()) {
                        CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.year_of_manufacture_can_not_grater_current_year));
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A processing fee of zero blocks submission. An empty value is left to the check
                // below.
                if (!edtProcessingFee.getText().toString().trim().isEmpty() && Double.parseDouble(edtProcessingFee.getText().toString().trim()) == 0) {
                    CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.processing_fee_can_not_zero));
                    return;
                }

                // These four computed fields must have values before the form is saved. They are
                // filled by the recalculation chains or by the server, not typed by the user.
                if (edtTotalAssetCost.getText().toString().trim().isEmpty()
                        || edtEmiAmount.getText().toString().trim().isEmpty()
                        || edtProcessingFee.getText().toString().trim().isEmpty()
                        || edtAmountFinanced.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                    return;
                }
                // All checks passed. The form is copied into the request, and setDataInModel
                // continues with the flow chosen by the mailing address.
                setDataInModel();

                break;
            case R.id.btnROSignature:
                startCamera("RO", RO_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.btnSignatureApplicant:
                // The signer code is the stored form type with spaces turned into underscores; for
                // example "Co Applicant" becomes "Co_Applicant". It is kept in finalStringFormType
                // for the result handler and also names the photo file.
                startCamera(finalStringFormType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").replace(" ", "_"), APP_COAPP_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.edtEmiAmount:

                // Tapping the EMI field asks the server for the EMI. The lead number, product,
                // customer state code and DOB come from the selected result and must all be
                // present, and so must amount financed, ROI and advance EMI. Tenure is sent as
                // typed.
                String AF_LeadNo = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo();
                String product = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId();
                String customerStateCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode();
                String DOB = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB();


                if (AF_LeadNo == null || AF_LeadNo.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_lead_no));
                    return;
                }

                if (product == null || product.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_product_id));
                    return;
                }

                if (customerStateCode == null || customerStateCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_state_code));
                    return;
                }

                if (DOB == null || DOB.isEmpty()) {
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

                // An ROI above 99 is reset to "0", an alert is shown, and no request is sent.
                if (Double.parseDouble(edtROIPerAnnum.getText().toString().trim()) > 99) {
                    edtROIPerAnnum.setText("0");
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.roi_can_not_greater_than_two_digit));
                    return;
                }


                if (AF_LeadNo != null && product != null && customerStateCode != null && DOB != null && edtAmountFinanced.getText().toString().trim() != null
                        && edtTenureMonths.getText().toString().trim() != null && edtROIPerAnnum.getText().toString().trim() != null && edtAdvanceEMI.getText().toString().trim() != null) {
                    // The answer is handled in the callback inside getEMI, which writes the EMI
                    // and recomputes the amounts that depend on it.
                    getEMI(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB(), edtAmountFinanced.getText().toString().trim(), edtTenureMonths.getText().toString().trim(), edtROIPerAnnum.getText().toString().trim(), edtAdvanceEMI.getText().toString().trim(), "0");
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_some_parameter));
                }

                break;
            case R.id.cbHOSPIRequired:

                // HOSPI needs the applicant's DOB, which is passed to HospiCashActivity. If the
                // DOB is missing, only a message shows and the box keeps its new ticked state.
                // Unticking hides the paid-to-dealer box, clears the flag and sets the charge to
                // "0".
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB() == null
                        || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), "DOB missing");
                } else {
                    if (cbHOSPIRequired.isChecked()) {
                        cbHOSPIPaidToDealer.setVisibility(View.VISIBLE);
                        isHOSPIRequired = 1;
                        Intent intent = new Intent(getActivity(), HospiCashActivity.class);
                        intent.putExtra("DOB", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB());
                        startActivityForResult(intent, 222);
                    } else {
                        cbHOSPIPaidToDealer.setVisibility(View.GONE);
                        isHOSPIRequired = 0;
                        edtHOSPI.setText("0");
                    }
                }
                break;

            case R.id.cbCLIRequired:

                // The paid-to-dealer box appears as soon as CLI is ticked, before the checks run.
                // CLIActivity receives the product, the applied loan amount, the tenure, the DOB
                // and the customer state code. All must be present, and the response-level state
                // code must also be set.
                if (cbCLIRequired.isChecked()) {
                    cbCLIPaidToDealer.setVisibility(View.VISIBLE);
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Product Id missing");

                    } else if (edtAppliedLoanAmount.getText().toString().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Loan Amount missing");

                    } else if (edtTenureMonths.getText().toString().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Tenure missing");

                    } else if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB() != null &&
                            !applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB().isEmpty()) {

                        if (applicationFormResponse.getStateCode() != null && !applicationFormResponse.getStateCode().isEmpty()) {

                            isCLIRequired = 1;
                            Intent intent = new Intent(getActivity(), CLIActivity.class);
                            intent.putExtra("product_id", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            intent.putExtra("LoanAmount", edtAppliedLoanAmount.getText().toString());
                            intent.putExtra("Tenure", edtTenureMonths.getText().toString());
                            intent.putExtra("DOB", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB());
                            intent.putExtra("AppState_Code", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode());
                            startActivityForResult(intent, 111);
                        } else {
                            CommonUtils.toastMessage(getActivity(), "State Code missing");
                        }
                    } else {
                        CommonUtils.toastMessage(getActivity(), "DOB missing");
                    }
                } else {
                    cbCLIPaidToDealer.setVisibility(View.GONE);
                    isCLIRequired = 0;
                    edtCLI.setText("0");
                }
                break;

            case R.id.cbGPSSystemCharges:
                // GPS charges need only the product id and the response-level state code.
                // GPSSystemChargesActivity receives the product and the customer state code, and
                // unticking resets the charge to "0".
                if (cbGPSSystemCharges.isChecked()) {
                    cbBikeIQPaidToDealer.setVisibility(View.VISIBLE);
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Product Id missing");
                    } else {
                        if (applicationFormResponse.getStateCode() != null && !applicationFormResponse.getStateCode().isEmpty()) {

                            isGPSSystemChargesRequired = 1;
                            Intent intent = new Intent(getActivity(), GPSSystemChargesActivity.class);
                            intent.putExtra("product_id", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            intent.putExtra("AppState_Code", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode());
                            startActivityForResult(intent, 333);
                        } else {
                            CommonUtils.toastMessage(getActivity(), "State Code missing");
                        }
                    }
                } else {
                    cbBikeIQPaidToDealer.setVisibility(View.GONE);
                    isGPSSystemChargesRequired = 0;
                    edtGPSSystemCharges.setText("0");
                }
                break;
            // The "paid to dealer" boxes move the charge between the amount financed and the initial payment to dealer.
            case R.id.cbCLIPaidToDealer:

                // Ticking subtracts the charge from amount financed and adds it to the initial
                // payment. Unticking does the reverse, and then net payment is refreshed. For
                // example, a CLI of 1200 with 60000 financed and an initial payment of 15000 gives
                // 58800 and 16200. The charge, amount financed and initial payment fields must
                // hold numbers, because parseDouble throws on empty text.
                if (cbCLIPaidToDealer.isChecked()) {
                    isCLIPaidToDealer = 1;
                    double totalValueCLI = Double.parseDouble(edtCLI.getText().toString().trim());
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueCLI);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueCLI);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                } else {
                    isCLIPaidToDealer = 0;
                    double totalValueCLI = Double.parseDouble(edtCLI.getText().toString().trim());
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueCLI);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueCLI);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                }
                break;
            case R.id.cbHOSPIPaidToDealer:
                // Same move for HOSPI: the HOSPI charge moves between amount financed and the
                // initial payment, and net payment follows.
                if (cbHOSPIPaidToDealer.isChecked()) {
                    isHOSPIPaidToDealer = 1;
                    double totalValueHospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueHospi);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueHospi);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                } else {
                    isHOSPIPaidToDealer = 0;
                    double totalValueHospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                    double amountFinaceCost = Double.parseDouble(edtAmountFinanced.getText().toString().trim()) + totalValueHospi;
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueHospi);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                }
                break;
            case R.id.cbBikeIQPaidToDealer:
                // Same move for the GPS charge, read from edtGPSSystemCharges and recorded in the
                // BikeIQ paid-to-dealer flag.
                if (cbBikeIQPaidToDealer.isChecked()) {

                    isBikeIQPaidToDealer = 1;
                    double totalValueBIKIIQ = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                } else {
                    isBikeIQPaidToDealer = 0;
                    double totalValueBIKIIQ = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                }
                break;

            case R.id.edtInsuranceExpiryDate:
                setInsuranceExpiryDate();
                break;
            case R.id.edtFirstEmiDate:
                setFirstEMIDate();
                break;

            case R.id.edtProcessingFee:

                // Tapping the processing fee requests it from the server. Each cached identifier,
                // the tenure and the applied loan amount must be present. Empty CLI, HOSPI and GPS
                // fields are set to "0" first, so the request always carries numbers for them.
                if (leadNo.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_lead_no));
                } else if (productId.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_product_id));
                } else if (schemeCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_scheme_code));
                } else if (this.customerStateCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_state_code));
                } else if (dob.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_dob_));
                } else if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_tenure));
                } else if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_loan_amount));
                } else if (leadNo != null && productId != null && schemeCode != null && edtTenureMonths.getText().toString().trim() != null && edtAppliedLoanAmount.getText().toString() != null && dob != null && this.customerStateCode != null) {

                    if (edtCLI.getText().toString().trim().isEmpty()) {
                        edtCLI.setText("0");
                    }
                    if (edtHOSPI.getText().toString().trim().isEmpty()) {
                        edtHOSPI.setText("0");
                    }
                    if (edtGPSSystemCharges.getText().toString().trim().isEmpty()) {
                        edtGPSSystemCharges.setText("0");
                    }

                    getProcessingFeeMobileApiCall(leadNo, productId, schemeCode, edtTenureMonths.getText().toString().trim(), edtAppliedLoanAmount.getText().toString(), dob, this.customerStateCode, edtCLI.getText().toString().trim(), edtHOSPI.getText().toString().trim(), edtGPSSystemCharges.getText().toString().trim());
                }
                break;
        }
    }

    private void alertForProcessingFee(String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {


                        edtProcessingFee.setText("0");//setting it zero again
                        dialog.cancel();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Copies the form into applicationFormRequest as trimmed text, with the flags as "0" or "1"
     * and the spinner choices as recorded. It then either marks this tab done or, in the "NA"
     * flow, requires both signatures before final submission. Empty CLI, HOSPI and GPS fields are
     * replaced by "0" both on screen and in the request.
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
        if (edtCLI.getText().toString().trim().isEmpty())
            edtCLI.setText("0");
        applicationFormRequest.setCLI(edtCLI.getText().toString().trim());

        if (edtHOSPI.getText().toString().trim().isEmpty())
            edtHOSPI.setText("0");
        applicationFormRequest.setHOSPI(edtHOSPI.getText().toString().trim());
        if (edtGPSSystemCharges.getText().toString().trim().isEmpty())
            edtGPSSystemCharges.setText("0");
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

        applicationFormRequest.setCLIPaidToDealer(isCLIPaidToDealer + "");
        applicationFormRequest.setHOSPIPaidToDealer(isHOSPIPaidToDealer + "");
        applicationFormRequest.setBikeIQPaidToDealer(isBikeIQPaidToDealer + "");
        applicationFormRequest.setTotalInitialPaymentToDealer(edtTotalInitialPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNetPaymentToDealer(edtNetPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNumberofPDC(edtNumberOfPDC.getText().toString().trim());
        applicationFormRequest.setNACH(edtNumberOfNACH.getText().toString().trim());
        applicationFormRequest.setFirstEMIDate(edtFirstEmiDate.getText().toString().trim());
        applicationFormRequest.setRepaymentdate(edtRepaymentDate.getText().toString().trim());

        // Values from the child screens or from the saved application are sent as held, including
        // null when a child screen returned no extra.
        applicationFormRequest.setBankId(cliBankCode);
        applicationFormRequest.setDays(hospiDays);
        applicationFormRequest.setDailyallowance(hospiDailyAllowance);
        applicationFormRequest.setHOSPIRequired(isHOSPIRequired + "");
        applicationFormRequest.setBikeIQRequired(isGPSSystemChargesRequired + "");
        applicationFormRequest.setCLIRequired(isCLIRequired + "");
        // Car loan option and fuel type are sent for products "7" and "2" and blanked for all
        // other products, so spinner text from a hidden section is not sent.
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7") ||
                applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("2")) {
            applicationFormRequest.setCarLoanOption(carLoanType);
            applicationFormRequest.setFuelType(fuleType);
        }
        else {
            applicationFormRequest.setCarLoanOption("");
            applicationFormRequest.setFuelType("");

        }

        if (applicationFormResponse != null && applicationFormResponse.getResult() != null) {
            // Products "6" and "7" add the used car charges, valuation charges, previous RC
            // owners, colour and insurance fields. Other products leave these request fields as
            // they were.
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6")
                    || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {

                applicationFormRequest.setCIBILCharges(edtCIBILCharges.getText().toString().trim());
                applicationFormRequest.setVendorCharges(edtVendorCharges.getText().toString().trim());
                applicationFormRequest.setRTOCharges(edtRTOCharges.getText().toString().trim());
                // For these products the car-specific other charges are sent besides the general ones.
                applicationFormRequest.setCarOthercharges(edtCarOthercharges.getText().toString().trim());

                applicationFormRequest.setValuationChargeOne(edtValuationChargeOne.getText().toString().trim());
                applicationFormRequest.setValuationChargeTwo(edtValuationChargeTwo.getText().toString().trim());
                applicationFormRequest.setPreviousRCOwners(previousRCOwners);
                applicationFormRequest.setVehicleColor(edtVehicleColor.getText().toString().trim());

                applicationFormRequest.setInsuranceCompany(edtInsuranceCompany.getText().toString().trim());
                applicationFormRequest.setInsuranceIDV(edtInsuranceIDV.getText().toString().trim());
                applicationFormRequest.setInsuranceExpiryDate(edtInsuranceExpiryDate.getText().toString().trim());

            }
        }
        if (applicationFormResponse != null && applicationFormResponse.getResult() != null) {
            // Product "10" adds the commercial vehicle fields: similar category, vintage, captive
            // usage, purpose and value of immovable property.
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                applicationFormRequest.setSimilarCategoryVehicle(similarCategoryVehicle);
                applicationFormRequest.setSimilarCategoryDesc(edtSimilarCategoryDesc.getText().toString().trim());
                applicationFormRequest.setVintageInYears(edtVintageInYears.getText().toString().trim());
                applicationFormRequest.setCaptiveUsage(vehicleTakenforCaptiveUsage);
                applicationFormRequest.setPurposeofAvailingTheVehicle(edtPurposeofAvailingtheVehicle.getText().toString().trim());
                // Present arrangement and rent are sent only when captive usage is "Yes";
                // otherwise both are blanked.
                if (spVehicleTakenforCaptiveUsage.getSelectedItem().toString().equalsIgnoreCase("Yes")) {
                    applicationFormRequest.setPresentArrangement(edtPresentArrangement.getText().toString().trim());
                    applicationFormRequest.setRentPaidForPresentArrangement(edtRentPaidforPresentArrangement.getText().toString().trim());
                }
                else {
                    applicationFormRequest.setPresentArrangement("");
                    applicationFormRequest.setRentPaidForPresentArrangement("");

                }
                applicationFormRequest.setValueofImmovable(edtValueOfImmovable.getText().toString().trim());

            }
        }

        // The "NA" flow asks first for the RO signature, then for the applicant's, and only then
        // offers final submission. Otherwise the shared ApiConstant.LOAN_DETAILS flag is set to
        // "OK", the same kind of status flag that this tab checks for the other forms.
        if ("NA".equalsIgnoreCase(mailingAddress)) {
            if (!isROSignatureCaptured)
                CommonUtils.showAlertBOX(getActivity(), getString(R.string.ro_signature_msg));
            else if (!isApp_COAppSignatureCaptured)
                CommonUtils.showAlertBOX(getActivity(), "Please Capture " + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Signature");
            else
                alertForLoanRejectedSubmit();
        } else {
            CommonUtils.toastMessage(getActivity(), "Loan Details form completed !fill next form");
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
     * Records the text of each option spinner. The manufacturer and model spinners also map the
     * chosen text to a server key, and a real manufacturer choice loads its models. Selecting a
     * placeholder sets the key to "".
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // On selecting a spinner item
        switch (parent.getId()) {
            case R.id.spCarLoanType:
                carLoanType = spCarLoanType.getSelectedItem().toString();
                break;
            case R.id.spFuleType:
                fuleType = spFuleType.getSelectedItem().toString();
                break;
            case R.id.spPreviousRCOwners:
                previousRCOwners = spPreviousRCOwners.getSelectedItem().toString();
                break;
            case R.id.spSimilarCategoryVehicle:
                similarCategoryVehicle = spSimilarCategoryVehicle.getSelectedItem().toString();
                break;
            case R.id.spVehicleTakenforCaptiveUsage:
                vehicleTakenforCaptiveUsage = spVehicleTakenforCaptiveUsage.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerManufacture:
                // The choice is also saved in ApiConstant.manufactureTypeTemp, which
                // setManufactureData uses to reselect it when the list is rebuilt.
                ApiConstant.manufactureTypeTemp = manufactureType = spinnerManufacture.getSelectedItem().toString();
                // The key comes from the response list at the chosen item's index in
                // manufactureList minus one, because position 0 is the placeholder. For example,
                // with "Select Manufacture", "A" and "B", picking "B" at index 2 takes result 1.
                if (spinnerManufacture.getSelectedItemPosition() > 0)
                    manufactureKey = masterManufactureResponse.getResult().get(
                            CommonUtils.getIndexOfArray(manufactureList, manufactureType) - 1).getKey();
                else
                    manufactureKey = "";

                if (spinnerManufacture.getSelectedItemPosition() > 0) {
                    // modelList is emptied before the request. setModelPriceDetails fills it
                    // again, starting with a fresh placeholder.
                    modelList.clear();

                    if (masterManufactureResponse != null) {
                        if (spinnerManufacture.getSelectedItem().toString() != null && applicationFormResponse.getStateCode() != null) {
                            if (CommonUtils.checkGPRSConnection(getActivity())) {
                                showProgressDialog("Loading...", false);

                                // The models and prices for the chosen manufacturer and the
                                // response's state code arrive in setModelPriceDetails, which also
                                // hides the loading dialog.
                                loanDetailsPresenter.getModelDataAndPrice("2", spinnerManufacture.getSelectedItem().toString(), SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""),
                                        applicationFormResponse.getStateCode(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            } else {

                                CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));

                            }
                        } else
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_data));
                    }
                }
                break;
            case R.id.spinnerModel:
                // The model choice is saved in ApiConstant.modelTypeTemp for reselection. Its key
                // uses the same placeholder offset, taken from modelDetailsResponse at the model's
                // index minus one.
                ApiConstant.modelTypeTemp = modelType = spinnerModel.getSelectedItem().toString();
                if (spinnerModel.getSelectedItemPosition() > 0)
                    modelKey = modelDetailsResponse.getMasterdataList().get(
                            CommonUtils.getIndexOfArray(modelList, modelType) - 1).getKey();
                else
                    modelKey = "";

                break;

        }
    }

    /**
     * Sets a new adapter over manufactureList. If a manufacturer was chosen earlier, the method
     * reselects it by its text, which can fire onItemSelected and reload that manufacturer's
     * models.
     */
    private void setManufactureData() {
        ArrayAdapter<String> manufactureAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, manufactureList);
        manufactureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerManufacture.setAdapter(manufactureAdapter);
        if (ApiConstant.manufactureTypeTemp != null)
            spinnerManufacture.setSelection(CommonUtils.getIndexOfArray(manufactureList, ApiConstant.manufactureTypeTemp));


    }

    /**
     * Sets a new adapter over modelList and reselects the model saved in
     * ApiConstant.modelTypeTemp, so that its key can be looked up again.
     */
    private void setModelData() {
        modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerModel.setAdapter(modelAdapter);
        if (ApiConstant.modelTypeTemp != null)
            spinnerModel.setSelection(CommonUtils.getIndexOfArray(modelList, ApiConstant.modelTypeTemp));


    }


    /**
     * A presenter failure hides the loading dialog opened before the request and shows a generic
     * technical error. The message passed in is not shown.
     */
    @Override
    public void showServerError(String message) {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    /**
     * Rebuilds manufactureList with a placeholder at 0, followed by the result values in server
     * order. The response is kept only when it is non-empty, so the key lookup always uses the
     * list that was shown. An empty or missing result leaves the list cleared and shows a no-data
     * alert.
     */
    @Override
    public void setManufactureList(ManufactureListResponse manufactureListResponse) {
        hideProgressDialog();
        manufactureList.clear();

        if (manufactureListResponse != null && manufactureListResponse.getResult() != null && manufactureListResponse.getResult().size() > 0) {
            masterManufactureResponse = manufactureListResponse;

            manufactureList.add(0, "Select Manufacture");

            for (int i = 0; i < manufactureListResponse.getResult().size(); i++) {
                manufactureList.add(manufactureListResponse.getResult().get(i).getValue());
            }
            setManufactureData();
        } else
            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.no_data));
    }

    @Override
    public void errorMessage() {
        // Hides the loading dialog and shows the same generic technical error as showServerError.
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    /**
     * Runs on every edit of a watched input, but picks the recalculation chain by the view that
     * holds focus, not by the field that changed, and does nothing when no view has focus. Each
     * chain updates the derived fields in dependency order; for example, on-road price comes
     * before total asset cost, which comes before applied loan and amount financed.
     */
    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            switch (v.getId()) {
                case R.id.edtAdvanceEMI:
                    // This order matters: total advance EMI feeds actual margin money, which feeds
                    // the initial payment, which feeds the net payment.
                    // getActualMarginMoney refreshes its field before
                    // setTotalInitialPaymentToDealer reads it.
                    getTotalAdvanceEmiAmount();
                    getActualMarginMoney();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getEmiAmount();
                    break;
                case R.id.edtEmiAmount:
                    emiAmountChangeAfterChange();
                    break;
                // Margin money changes actual margin and applied loan, and through them the dealer
                // payments and amount financed.
                case R.id.edtMarginMoneyOnAssets:
                    getActualMarginMoney();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getFinanceAmount();
                    break;
                case R.id.edtBrokenPeriodInterest:
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;

                // The processing fee and the stamp/doc charges share one chain: taxes first, then
                // the totals, then the amounts that include those totals.
                case R.id.edtProcessingFee:
                    getDocumentCharges();
                    getTotalProcessingFee(stateCess);
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;


                case R.id.edtStampDocOtherCharges:
                    getDocumentCharges();
                    getTotalProcessingFee(stateCess);
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
                // Each price input flows through on-road price into total asset cost, applied loan
                // and amount financed.
                case R.id.edtExShowRoomPrice:
                    getOnRoadPrice();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;

                case R.id.edtInsuranceAmount:
                    getOnRoadPrice();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;

                case R.id.edtRoadTaxAmount:
                    getOnRoadPrice();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;

                // CLI, HOSPI and GPS edits refresh the dealer payments, total asset cost, applied
                // loan and amount financed; only the order of steps differs between the three.
                case R.id.edtCLI:
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtHOSPI:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getFinanceAmount();
                    break;
                case R.id.edtGPSSystemCharges:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    break;
                // The cost inputs that feed total asset cost run the same three steps, since each
                // one changes the total, the applied loan and amount financed.
                case R.id.edtAccessoriesCost:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtTotalAssetCost:
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtOnRoadPrice:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtRegistrationCharges:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;

                case R.id.edtOtherCharges:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                case R.id.edtExtendedWarrantyCharges:
                    getTotalAssetCost();
                    getAppliedLoanAmount();
                    getFinanceAmount();
                    break;
                // Tenure changes both the EMI and the processing fee field; ROI changes only the
                // EMI.
                case R.id.edtTenureMonths:
                    getEmiAmount();
                    getProcessingFeeMobile();
                    break;
                case R.id.edtROIPerAnnum:
                    getEmiAmount();
                    break;
            }
        }
    }


    /**
     * Recomputes the amounts that depend on the EMI, in this order: total advance EMI, actual
     * margin, initial payment and net payment. getEMI calls it after writing the server's EMI.
     */
    private void emiAmountChangeAfterChange() {
        getTotalAdvanceEmiAmount();
        getActualMarginMoney();
        setTotalInitialPaymentToDealer();
        getNetPaymentToDealer();
    }

    /**
     * Reads margin money and total advance EMI, with empty text as 0, and writes their rounded sum
     * into actual margin money. For example, a margin of 20000 with a total advance EMI of 5000
     * gives 25000.
     */
    private void getActualMarginMoney() {
        if (edtMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                marginMoneyOnAssets = 0.0;
            } else {
                marginMoneyOnAssets = Double.parseDouble(edtMarginMoneyOnAssets.getText().toString().trim());
            }
            if (edtTotalAdvanceEMI.getText().toString().trim().isEmpty()) {
                totalAdvanceEMI = 0.0;
            } else {
                totalAdvanceEMI = Double.parseDouble(edtTotalAdvanceEMI.getText().toString().trim());
            }
            edtActualMarginMoneyOnAssets.setText("" + CommonUtils.removeZero(getActualMarginMoney(marginMoneyOnAssets, totalAdvanceEMI)));
        } else {
            actualMarginMoneyOnAssets = 0.0;
            edtActualMarginMoneyOnAssets.setText("" + CommonUtils.removeZero(actualMarginMoneyOnAssets));
        }
    }

    /**
     * Reads actual margin, broken period interest, stamp/doc charges and total processing fee,
     * with empty text as 0, and writes the initial payment that getInitialPaymentToDealer works
     * out for the scheme. Because it reads the actual margin field, getActualMarginMoney must run
     * first whenever margin or advance EMI has changed.
     */
    private void setTotalInitialPaymentToDealer() {
        if (edtActualMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtActualMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                actualMarginMoneyOnAssets = 0.0;
            } else {
                actualMarginMoneyOnAssets = Double.parseDouble(edtActualMarginMoneyOnAssets.getText().toString().trim());
            }
            if (edtBrokenPeriodInterest.getText().toString().trim().isEmpty()) {
                brokenPeriodInterest = 0.0;
            } else {
                brokenPeriodInterest = Double.parseDouble(edtBrokenPeriodInterest.getText().toString().trim());
            }
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                stampDocOtherCharges = 0.0;
            } else {
                stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            if (edtTotalProcessingFee.getText().toString().trim().isEmpty()) {
                totalProcessingFee = 0.0;
            } else {
                totalProcessingFee = Double.parseDouble(edtTotalProcessingFee.getText().toString().trim());
            }
            edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(getInitialPaymentToDealer(totalProcessingFee, stampDocOtherCharges, actualMarginMoneyOnAssets, brokenPeriodInterest)));
        } else {
            totalInitialPaymenttoDealer = 0.0;
            edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymenttoDealer)));
        }
    }

    /**
     * Splits the stamp/doc/other charge into its taxes and writes them together with the net
     * document charge. With a stampFee of 200 and cess 0, a charge of 1380 gives a taxable 1180,
     * CGST and SGST of 90 each, cess 0, and total doc charges of 1000.
     */
    private void getDocumentCharges() {
        if (edtStampDocOtherCharges.getText().toString().trim() != null && edtStampCharges.getText().toString().trim() != null &&
                edtTotalDocCharges.getText().toString().trim() != null) {
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                stampDocOtherCharges = 0.0;
            } else {
                stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            // The total and the three taxes come from the same inputs and the same divisor, so
            // total doc charges plus the three taxes equals the charge less stampFee.
            edtTotalDocCharges.setText(CommonUtils.removeZero(getTotalDocumentCharges(stampDocOtherCharges, stampFee, stateCess)) + "");
            edtCGSTStamp.setText(getCGSTDocumentCharges(stampDocOtherCharges, stampFee, stateCess) + "");
            edtSGSTStamp.setText(getSGSTDocumentCharges(stampDocOtherCharges, stampFee, stateCess) + "");
            edtCESSStamp.setText(getCESSDocumentCharges(stampDocOtherCharges, stampFee, stateCess) + "");
        } else {
            totalDocumentCharges = 0.0;
            edtTotalDocCharges.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalDocumentCharges)));
        }
    }

    /**
     * Writes total asset cost less the initial payment less broken period interest; for example,
     * 80000, 12000 and 150 give 67850. It reads the initial payment field, so it must run after
     * setTotalInitialPaymentToDealer.
     */
    private void getNetPaymentToDealer() {
        if (edtTotalAssetCost.getText().toString().trim() != null &&
                edtTotalInitialPaymenttoDealer.getText().toString().trim() != null) {
            if (edtTotalAssetCost.getText().toString().trim().isEmpty()) {
                totalAssetCost = 0.0;
            } else {
                totalAssetCost = Double.parseDouble(edtTotalAssetCost.getText().toString().trim());
            }
            if (edtTotalInitialPaymenttoDealer.getText().toString().trim().isEmpty()) {
                totalInitialPaymenttoDealer = 0.0;
            } else {
                totalInitialPaymenttoDealer = Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim());
            }
            if (edtBrokenPeriodInterest.getText().toString().trim().isEmpty()) {
                brokenPeriodInterest = 0.0;
            } else {
                brokenPeriodInterest = Double.parseDouble(edtBrokenPeriodInterest.getText().toString().trim());
            }
            edtNetPaymenttoDealer.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getNetPaymentToDealer(totalAssetCost, totalInitialPaymenttoDealer, brokenPeriodInterest))) + "");
        } else {
            netPaymenttoDealer = 0.0;
            edtNetPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(netPaymenttoDealer)));
        }
    }


    /**
     * With a fee entered, writes the fee plus CGST, SGST and cess as the total, and each tax into
     * its own field. An empty fee sets processingFee to 0 but leaves the tax and total fields as
     * they were. For a fee of 1000 and a cess of 1, the taxes are 90, 90 and 10 and the total is
     * 1190.
     */
    private void getTotalProcessingFee(long stateCess) {
        if (edtProcessingFee.getText().toString().trim() != null) {
            if (edtProcessingFee.getText().toString().trim().isEmpty()) {
                processingFee = 0.0;
            } else {
                processingFee = Double.parseDouble(edtProcessingFee.getText().toString().trim());
                edtTotalProcessingFee.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalProcessingFee(processingFee, stateCess))));
                edtCGSTProcessingFee.setText(getCGSTProcessingFee(processingFee, stateCess) + "");
                edtSGSTProcessingFee.setText(getSGSTProcessingFee(processingFee, stateCess) + "");
                edtCESSProcessingFee.setText(getCESSProcessingFee(processingFee, stateCess) + "");
            }
        } else {
            totalProcessingFee = 0.0;
            edtTotalProcessingFee.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalProcessingFee)));
        }
    }

    /**
     * Adds applied loan, CLI, HOSPI, GPS, stamp/doc charges and total processing fee, with empty
     * text as 0, and then refreshes the EMI. Amount financed is rewritten only when the total
     * processing fee has text; while that field is empty, amount financed keeps its old value.
     */
    private void getFinanceAmount() {
        if (edtAppliedLoanAmount.getText().toString().trim() != null) {
            if (edtAppliedLoanAmount.getText().toString().trim().isEmpty()) {
                appliedLoanAmount = 0.0;
            } else {
                appliedLoanAmount = Double.parseDouble(edtAppliedLoanAmount.getText().toString().trim());
            }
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
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                stampDocOtherCharges = 0.0;
            } else {
                stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            if (edtTotalProcessingFee.getText().toString().trim().isEmpty()) {
                totalProcessingFee = 0.0;
            } else {
                totalProcessingFee = Double.parseDouble(edtTotalProcessingFee.getText().toString().trim());
                // The six values reach the helper in this order, so its GEN rule drops the
                // stamp/doc charges and the total processing fee. For example, applied 50000, CLI
                // 1000, HOSPI 500, GPS 0, stamp 300 and fee 1180 give 52980, or 51500 for a GEN
                // scheme.
                edtAmountFinanced.setText("" + CommonUtils.removeZero(getFinanceAmount(appliedLoanAmount, cliAmount, hospiAmount, bikeIQAmount, stampDocOtherCharges, totalProcessingFee)));
                getEmiAmount();
            }
        } else {
            amountFinance = 0.0;
            edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)));
        }
    }

    /**
     * Writes total asset cost less margin money, with empty text as 0, and then refreshes the
     * processing fee field; for example, 90000 less 20000 gives 70000. It reads the total asset
     * cost field, so getTotalAssetCost runs before it in every chain.
     */
    private void getAppliedLoanAmount() {
        if (edtTotalAssetCost.getText().toString().trim() != null && edtMarginMoneyOnAssets.getText().toString().trim() != null) {
            if (edtTotalAssetCost.getText().toString().trim().isEmpty()) {
                totalAssetCost = 0.0;
            } else {
                totalAssetCost = Double.parseDouble(edtTotalAssetCost.getText().toString().trim());
            }
            if (edtMarginMoneyOnAssets.getText().toString().trim().isEmpty()) {
                marginMoneyOnAssets = 0.0;
            } else {
                marginMoneyOnAssets = Double.parseDouble(edtMarginMoneyOnAssets.getText().toString().trim());
            }
            edtAppliedLoanAmount.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getAppliedLoanAmount(totalAssetCost, marginMoneyOnAssets))));
            getProcessingFeeMobile();
        } else {
            appliedLoanAmount = 0.0;
            edtAppliedLoanAmount.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(appliedLoanAmount)));
        }
    }

    /**
     * On-road price is ex-showroom price plus road tax plus insurance, with empty text as 0; for
     * example, 60000, 5000 and 3000 give 68000.
     */
    private void getOnRoadPrice() {
        if (edtExShowRoomPrice.getText().toString().trim() != null && edtRoadTaxAmount.getText().toString().trim() != null &&
                edtInsuranceAmount.getText().toString().trim() != null) {
            if (edtExShowRoomPrice.getText().toString().trim().isEmpty()) {
                exShowRoomPrice = 0.0;
            } else {
                exShowRoomPrice = Double.parseDouble(edtExShowRoomPrice.getText().toString().trim());
            }
            if (edtRoadTaxAmount.getText().toString().trim().isEmpty()) {
                roadTaxAmount = 0.0;
            } else {
                roadTaxAmount = Double.parseDouble(edtRoadTaxAmount.getText().toString().trim());
            }
            if (edtInsuranceAmount.getText().toString().trim().isEmpty()) {
                insuranceAmount = 0.0;
            } else {
                insuranceAmount = Double.parseDouble(edtInsuranceAmount.getText().toString().trim());
            }
            edtOnRoadPrice.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getOnRoadPrice(exShowRoomPrice, roadTaxAmount, insuranceAmount))));
        } else {
            onRoadPrice = 0.0;
            edtOnRoadPrice.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(onRoadPrice)));
        }
    }

    /**
     * Writes the advance EMI count times the EMI, with empty text as 0; for example, 2 advance
     * EMIs of 2500 give 5000. Callers run it before getActualMarginMoney, which reads this field.
     */
    private void getTotalAdvanceEmiAmount() {
        if (edtEmiAmount.getText().toString().trim() != null && edtAdvanceEMI.getText().toString().trim() != null) {
            if (edtEmiAmount.getText().toString().trim().isEmpty()) {
                emiAmount = 0.0;
            } else {
                emiAmount = Double.parseDouble(edtEmiAmount.getText().toString().trim());
            }
            if (edtAdvanceEMI.getText().toString().trim().isEmpty()) {
                advanceEMI = 0.0;
            } else {
                advanceEMI = Double.parseDouble(edtAdvanceEMI.getText().toString().trim());
            }
            edtTotalAdvanceEMI.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalAdvanceEMI(advanceEMI, emiAmount))));
        } else {
            totalAdvanceEMI = 0.0;
            edtTotalAdvanceEMI.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalAdvanceEMI)));
        }
    }

    /**
     * Reads ROI, tenure, amount financed and advance EMI, with empty text as 0. The EMI field is
     * rewritten only when advance EMI has text. The EMI tap in onClick asks the server instead.
     */
    private void getEmiAmount() {
        if (edtROIPerAnnum.getText().toString().trim() != null && edtTenureMonths.getText().toString().trim() != null
                && edtAmountFinanced.getText().toString().trim() != null && edtAdvanceEMI.getText().toString().trim() != null) {
            if (edtROIPerAnnum.getText().toString().trim().isEmpty()) {
                roiPerAnnum = 0.0;
            } else {
                roiPerAnnum = Double.parseDouble(edtROIPerAnnum.getText().toString().trim());
            }
            if (edtTenureMonths.getText().toString().trim().isEmpty()) {
                tenureMonths = 0;
            } else {
                tenureMonths = Double.parseDouble(edtTenureMonths.getText().toString().trim());
            }
            if (edtAmountFinanced.getText().toString().trim().isEmpty()) {
                amountFinance = 0.0;
            } else {
                amountFinance = Double.parseDouble(edtAmountFinanced.getText().toString().trim());
            }
            if (edtAdvanceEMI.getText().toString().trim().isEmpty()) {
                advanceEMI = 0;
            } else {
                advanceEMI = Double.parseDouble(edtAdvanceEMI.getText().toString().trim());
                edtEmiAmount.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getEmiTotalAmount(amountFinance, roiPerAnnum, tenureMonths, advanceEMI))));
            }
        } else {
            emiAmount = 0.0;
            edtEmiAmount.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(emiAmount)));
        }
    }

    /**
     * Actual margin is the margin money plus the total advance EMI, rounded by getRoundUpValue.
     */
    private double getActualMarginMoney(double marginMoneyOnAssets, double totalAdvanceEMI) {
        double actualMarginMoneyOnAssets = marginMoneyOnAssets + totalAdvanceEMI;
        return CommonUtils.getRoundUpValue(actualMarginMoneyOnAssets);
    }

    private double getInitialPaymentToDealer(double totalProcessingFee, double stampDocFee, double actualMarginMoneyOnAssets, double brokenPeriodInterest) {

        // Processing fee and stamp charges count only for GEN schemes;
        // broken period interest is left out for GEN and SPL schemes.
        double total;
        if (!applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            totalProcessingFee = 0;
            stampDocFee = 0;
        }

        double interestCharged = 0;
        if (applicationFormRequest.getSchemeCode().startsWith("GEN") ||
                applicationFormRequest.getSchemeCode().startsWith("SPL")) {
            interestCharged = 0;
        } else {
            interestCharged = brokenPeriodInterest;
        }

        // For an actual margin of 25000, broken period interest of 150, a total fee of 1190 and
        // stamp charges of 1380: a GEN scheme gives 27570, an SPL scheme gives 25000, and any
        // other scheme gives 25150.
        total = actualMarginMoneyOnAssets + interestCharged + totalProcessingFee + stampDocFee;
        return CommonUtils.getRoundUpValue(total);
    }


    /**
     * The number of advance EMIs times one EMI, rounded.
     */
    private double getTotalAdvanceEMI(double advanceEMI, double emiAmount) {
        double total = advanceEMI * emiAmount;
        return CommonUtils.getRoundUpValue(total);
    }

    /**
     * The fee plus the three taxes, each already rounded up to a whole unit by its own helper. The
     * second argument is the cess percentage. An exception while adding is printed and gives 0.
     */
    private double getTotalProcessingFee(double processingFee, double cessAmount) {
        double totalProcessingFee = 0;
        try {
            totalProcessingFee = processingFee + getCGSTProcessingFee(processingFee, cessAmount) +
                    getSGSTProcessingFee(processingFee, cessAmount) + getCESSProcessingFee(processingFee, cessAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return CommonUtils.getRoundUpValue(totalProcessingFee);
    }


    /**
     * 9 percent of the fee, rounded up to a whole unit by BigDecimal ROUND_UP, so any fraction
     * raises it; for example, 1005 gives 90.45 and then 91. A NaN or infinite fee makes new
     * BigDecimal throw; the exception is caught and the result is 0.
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
     * Same rule as CGST: 9 percent of the fee, rounded up to a whole unit.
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
     * stateCess percent of the fee, rounded up. With cess 0 the result is 0; with 1, a fee of 1000
     * gives 10 and 1001 gives 11.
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
     * Treats the part of the charge above ewpValue as an amount that already includes 9 percent
     * CGST, 9 percent SGST and the cess, and returns that part less the taxes taken out of it.
     * With 1380, 200 and cess 1: the taxable part is 1180, the divisor is 119, CGST and SGST are
     * 89.24 each, rounded up to 90, cess is 9.92, rounded up to 10, and the total is 990. The
     * stamp part itself is not included in the result.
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
     * The cess share of the same back-calculation, rounded up, equal to the cess subtracted in
     * getTotalDocumentCharges.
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
     * The SGST share of the back-calculation, rounded up; it always equals the CGST share.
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
     * The CGST share: 9 times the part above ewpValue, divided by 118 + stateCess, rounded up.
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
     * Returns the first argument less the other two. Its caller passes total asset cost, the
     * initial payment and broken period interest.
     */
    private double getNetPaymentToDealer(double onRoadPrice, double accessoriesCost,
                                         double extendedWarrantyCharges) {
        return CommonUtils.getRoundUpValue(onRoadPrice - accessoriesCost - extendedWarrantyCharges);
    }

    /**
     * Adds on-road price, accessories, warranty, registration and other charges, with empty text
     * as 0, and writes the rounded total. Text that does not parse is logged and leaves the old
     * total. The method reads the on-road field, so getOnRoadPrice runs before it in the price
     * chains.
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
                edtTotalAssetCost.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(getTotalAssetCost(onRoadPrice, accessoriesCost, extendedWarrantyCharges, registrationCharges, otherCharges))) + "");

            } catch (NumberFormatException nx) {
                nx.printStackTrace();
            }
        }
    }

    /**
     * Adds its three arguments. The caller passes ex-showroom price, road tax and insurance.
     */
    private double getOnRoadPrice(double price, double registrationCharges, double otherCharges) {
        return CommonUtils.getRoundUpValue(price + registrationCharges + otherCharges);
    }

    /**
     * Adds all six arguments after the GEN rule is applied. The caller's argument order decides
     * which values that rule drops.
     */
    private double getFinanceAmount(double totalAssetCost, double processingFeeDouble, double otherCharges,
                                    double extendedWarrantyCharges, double accessoriesCost, double cliHospiBikeIQCharges) {
        // GEN schemes leave out the last two charges
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            accessoriesCost = 0;
            cliHospiBikeIQCharges = 0;
        }
        return CommonUtils.getRoundUpValue(totalAssetCost + processingFeeDouble + otherCharges +
                extendedWarrantyCharges + accessoriesCost + cliHospiBikeIQCharges);
    }

    /**
     * Total asset cost is the sum of the five cost parts, rounded.
     */
    private double getTotalAssetCost(double onRoadPrice, double accessoriesCost, double extendedWarrantyCharges,
                                     double registrationCharges, double otherCharges) {
        return CommonUtils.getRoundUpValue(onRoadPrice + accessoriesCost + extendedWarrantyCharges + registrationCharges + otherCharges);
    }

    /**
     * Applied loan is total asset cost less the down payment the caller passes, which is the
     * margin money.
     */
    private double getAppliedLoanAmount(double totalAssetCost, double netDownPayment){
        return CommonUtils.getRoundUpValue(totalAssetCost - netDownPayment);
    }

    private double getProcessingFeePercentage(double totalAssetCost, double otherCharges, double extendedWarrantyCharges,
                                              double accessoriesCost, double cliHospiBikeIQCharges, double loanPercentage) {
        if (applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            cliHospiBikeIQCharges = 0;
        }
        double f = (totalAssetCost + otherCharges + extendedWarrantyCharges + accessoriesCost + cliHospiBikeIQCharges) * loanPercentage/100;
        return CommonUtils.getRoundUpValue(f);
    }

    /**
     * On a non-empty answer, rebuilds modelList with a placeholder at 0 and the model values in
     * server order, keeps the response for key lookup, and sets a new adapter that reselects the
     * saved model. On an empty answer, clears the spinner and forgets the response, so no key can
     * be taken from an old list.
     */
    @Override
    public void setModelPriceDetails(ModelDetailsResponse modelPriceDetailsResponse) {
        hideProgressDialog();
        try {
            if (modelPriceDetailsResponse != null && modelPriceDetailsResponse.getMasterdataList() != null && modelPriceDetailsResponse.getMasterdataList().size() > 0) {
                modelList.clear();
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
        // A non-empty answer sets the GPS charge from the first result, rounded, marks it required
        // and refreshes amount financed. An empty answer sets the charge to "0" and clears the
        // flag.
        hideProgressDialog();
        if (bikeIQResponse != null && bikeIQResponse.getResult().size() > 0) {
            isGPSSystemChargesRequired = 1;
            edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(bikeIQResponse.getResult().get(0).getAmount()))) + "");
            getFinanceAmount();
        }else {
            edtGPSSystemCharges.setText("0");
            isGPSSystemChargesRequired = 0;
        }
    }

    /**
     * Shows the first result's percentage text followed by " %" and keeps it in loanPercentage. An
     * empty or missing result leaves the field as it was.
     */
    @Override
    public void setPercentage(ProcessingFeePercentageResponse processingFeePercentageResponse) {
        if (processingFeePercentageResponse != null && processingFeePercentageResponse.getResult() != null
                && processingFeePercentageResponse.getResult().size() > 0
                && processingFeePercentageResponse.getResult().get(0).getPerRe() != null) {
            loanPercentage = processingFeePercentageResponse.getResult().get(0).getPerRe();
            edtProcessingFeePercentage.setText(loanPercentage + " %");
        }
    }

    /**
     * Confirmation for the "NA" flow. Only Yes posts the request through finalSubmit, and the
     * dialog cannot be dismissed by tapping outside it.
     */
    private void alertForLoanRejectedSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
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

    /**
     * Posts the whole applicationFormRequest. On a "success" message, opens
     * SalesCaptureImageByRONewActivity with LOAN_REJECT_DOC set to "2" and finishes the host
     * activity. Any other answer, or a failure, closes the progress dialog and only logs, so the
     * user stays on this screen and can submit again.
     */
    private void finalSubmit() {

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.processing));
        apiService.postAppFormData(applicationFormRequest).enqueue(new Callback<SubmitFinalResponse>() {
            @Override
            public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    CommonUtils.toastMessage(getContext(),"Loan Rejected Data updated successfully.");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
                    bundle.putString("LOAN_REJECT_DOC", "2");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The host activity is finished, so leaving the next screen does not return to
                    // this form.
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
     * A LoanDetailsEvent, delivered on the main thread while the fragment is started, fetches the
     * processing fee percentage again and resets the cess from the event's state code: "KL" gives
     * 1 and anything else gives 0. Only the cess hints change here; the tax fields use the new
     * rate on the next recalculation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoanDetailsEvent event) {
        ApplicationFormResponse.Result result = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition());
        loanDetailsPresenter.getProcessingFeePercentage(result.getProductId(),
                SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""), "0", "0", "01/01/1990", applicationFormResponse.getStateCode());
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
        super.onStart();
        EventBus.getDefault().register(this);
    }

    // This unregisters the event handler.
    @Override
    public void onStop() {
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

    /**
     * Reads applied loan and tenure, with empty text as 0, and writes the value from the
     * two-argument helper into the processing fee field.
     */
    private void getProcessingFeeMobile() {
        if (edtTenureMonths.getText().toString().trim() == null ||
                edtAppliedLoanAmount.getText().toString().trim() == null) {
            processingFee = 0.0;
            edtProcessingFee.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(processingFee)) + "");
        }else {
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

    /**
     * Sends the EMI inputs as request headers. On a "Success" message, writes the server's
     * rounded-up EMI, clears the EMI error and recomputes the amounts that depend on the EMI; any
     * other answer only shows a toast. A failure clears the EMI field, and the Next checks then
     * refuse the form.
     */
    private void getEMI(String leadNo, String productId, String customerStateCode, String dob, String financeAmount, String tenure, String roi, String advanceEmi, String type) {
        edtTenureMonths.addTextChangedListener(this);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("LeadNo", leadNo);
        headers.put("ProductId", productId);
        headers.put("CustomerStateCode", customerStateCode);
        headers.put("DOB", dob);
        headers.put("FinanceAmount", financeAmount);
        headers.put("Tenure", tenure);
        headers.put("ROI", roi);
        headers.put("AdvanceEMI", advanceEmi);
        headers.put("Type", type);

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));
        apiService.getEMIResponse(headers).enqueue(new Callback<GetEMIResponse>() {
            @Override
            public void onResponse(Call<GetEMIResponse> call, Response<GetEMIResponse> response) {
                if (response != null && response.body() != null && response.body().getMessage() != null &&
                        response.body().getMessage().equalsIgnoreCase("Success")) {
                    // The EMI text is written exactly as the server returns it.
                    // emiAmountChangeAfterChange then parses it for the advance EMI total.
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
                edtEmiAmount.setText("");
            }
        });
    }

    /**
     * Sends the fee inputs as headers. On "success", fills the fee, total fee, CGST, SGST and cess
     * fields from the response; the SGST field takes the value the response calls IGST. These
     * fields have no text watcher, so the totals that include the fee are recomputed only when a
     * watched input changes later.
     */
    private void getProcessingFeeMobileApiCall(String leadNo, String productId,
                                               String schemeCode, String tenure,
                                               String loanAmount, String dob,
                                               String stateCode, String cli, String hospi, String GPS) {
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
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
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

    /**
     * Only onTextChanged does work; this callback and afterTextChanged exist because TextWatcher
     * requires them.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Layout resource returned to BaseFragmentNew. Every id bound in viewUIRegister is looked up
     * in the view passed to onViewCreated.
     */
    @Override
    protected int getLayoutResId(){
        return R.layout.loan_details_application_form_ub_fragment;
    }

    /**
     * Nothing changes when a spinner loses its selection; the last recorded text and key stay as
     * they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
