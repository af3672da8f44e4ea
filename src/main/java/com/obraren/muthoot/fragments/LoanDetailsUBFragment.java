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

/**
 * Fragment for the loan details form: view fields, state fields with their defaults,
 * and the application form request/response accessors.
 */
public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * The three request codes here and the signature codes 999 and 888 are all different values.
     * Keep them different, or a result meant for one request can be taken for another wherever
     * these codes are compared.
     */
    private static final int CLI_RESPONSE_CODE = 111;
    private static final int HOSPI_RESPONSE_CODE = 222;
    private static final int GPS_RESPONSE_CODE = 333;

    private String productId;

    private Spinner spinnerManufacture;
    private Spinner spinnerModel;
    private ArrayAdapter<String> modelAdapter;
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

    private String leadNo;


    private Spinner spCarLoanType, spVehicleTakenforCaptiveUsage, spFuleType, spPreviousRCOwners;
    private String carLoanType, vehicleTakenforCaptiveUsage, fuleType, previousRCOwners;
    private LinearLayout llCarLoanOption, llCommercialVehicle, llUsedVehicle;
    private Spinner spSimilarCategoryVehicle;


    private Button btnNext5;
    private LinearLayout llSignature, llValuationChargeOne;
    private ModelDetailsResponse modelDetailsResponse;
    private Button btnROSignature, btnSignatureApplicant;

    /**
     * Unlike the constants above, these two codes are mutable instance fields, so each fragment
     * instance holds its own copy.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999, APP_COAPP_SIGNATUR_REQUEST_CODE = 888;

    NetworkApis apiService;

    private String imgPath;
    private int mYear, mMonth, mDay;

    private String dob;
    private String schemeCode;
    private String manufactureType;
    private String similarCategoryVehicle;
    private String modelType;
    private String loanPercentage;
    private String mailingAddress;
    private String customerStateCode;

    /**
     * Stays null until a model is chosen and something assigns it, so any reader must handle null.
     */
    private String modelKey = null;
    LoanDetailsPresenter loanDetailsPresenter;
    ManufactureListResponse masterManufactureResponse;
    MasterResponse masterModelResponse;
    MasterResponse masterDealerResponse;
    /**
     * The repayment mode starts as "ECS" and keeps that value unless something reassigns it.
     */
    private String loanProposedRepayment = "ECS";
    private String finalStringFormType;

    ArrayList<String> manufactureList = new ArrayList<>();
    ArrayList<String> modelList = new ArrayList<>();
    ApplicationFormRequest applicationFormRequest;
    private String manufactureKey;
    ApplicationFormResponse applicationFormResponse;
    private BaseActivityNew baseActivityNew;

    /**
     * These amounts are boxed Doubles that start at 0D. Unboxing one in arithmetic throws
     * NullPointerException if it is ever set to null, so assign 0D rather than null to reset a
     * value.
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
     * The stamp fee and state cess are ints. In an expression with the double amounts they are
     * widened to double, but int-only arithmetic on them truncates.
     */
    private int stampFee = 200;
    private int stateCess = 0;
    /**
     * Primitive doubles cannot be null. A reset must write 0D explicitly.
     */
    private double emiAmount = 0D;
    private double advanceEMI = 0D;
    private double totalAdvanceEMI = 0D;
    /**
     * These paid-to-dealer flags are ints that start at 0, not booleans. Code that reads them has
     * to agree on which int value means set.
     */
    private int isCLIPaidToDealer = 0;
    private int isHOSPIPaidToDealer = 0;
    private int isBikeIQPaidToDealer = 0;
    private double actualMarginMoneyOnAssets = 0D;
    /**
     * These values are held as strings that start at "0", so parse them before any arithmetic. A
     * blank or non-numeric value makes Double.parseDouble or Integer.parseInt throw.
     */
    private String cliBankCode = "0";
    private String hospiDays = "0";
    private String hospiDailyAllowance = "0";
    /**
     * Both signature flags start false and stay false until a capture sets them.
     */
    private boolean isROSignatureCaptured = false;
    private boolean isApp_COAppSignatureCaptured = false;
    /**
     * The required flags also start at 0, in the same int-flag form as the paid-to-dealer flags.
     */
    private int isHOSPIRequired = 0;
    private int isCLIRequired = 0;
    private int isGPSSystemChargesRequired = 0;
    private CheckBox cbHOSPIRequired, cbCLIRequired, cbGPSSystemCharges;
    private CheckBox cbCLIPaidToDealer, cbHOSPIPaidToDealer, cbBikeIQPaidToDealer;

    private TextInputLayout txtILNetPaymenttoDealer;
    /**
     * The first EMI amount is kept as the string "0" here, separately from the numeric emiAmount
     * field.
     */
    private String firstEMIAmount = "0";

    private TextInputLayout txtILTotalInitialPaymenttoDealer;
    private TextInputLayout txtILBrokenPeriodInterest;

    /**
     * The rate and tenure are doubles that start at 0. A calculation that divides by either one
     * gives Infinity or NaN rather than throwing until both are set.
     */
    private double roiPerAnnum = 0D;
    private double tenureMonths = 0D;


    /**
     * Returns the stored request as it is, without copying it, and null until
     * setApplicationFormRequest has been called.
     */
    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    /**
     * Stores the reference itself, so later changes the caller makes to the object show up here.
     */
    public void setApplicationFormRequest(ApplicationFormRequest applicationFormRequest) {
        this.applicationFormRequest = applicationFormRequest;
    }


    /**
     * Returns the stored response, null until setApplicationFormResponse has been called.
     */
    public ApplicationFormResponse getApplicationFormResponse() {

        return applicationFormResponse;
    }

    /**
     * Keeps the caller's object by reference, without copying it.
     */
    public void setApplicationFormResponse(ApplicationFormResponse applicationFormResponse) {
        this.applicationFormResponse = applicationFormResponse;
    }

    /**
     * Only delegates to the superclass. No view field is bound here, so every view field above is
     * still null at this point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
