package com.obraren.muthoot.fragments;

import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.utils.DecimalDigitsInputFilter;

/**
 * This fragment collects the loan and vehicle details for the selected application. It acts as its
 * own click, text-change and spinner-selection listener, so every watched view funnels into the
 * same few callback methods.
 */
public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    private EditText edtYearofManufacture;
    private EditText edtEngineChasisNo;
    private EditText edtExShowRoomPrice;
    private EditText edtRoadTaxAmount;
    private EditText edtInsuranceAmount;
    private EditText edtOnRoadPrice;
    private EditText edtAccessoriesCost;
    private EditText edtExtendedWarrantyCharges;
    private EditText edtRegistrationCharges;
    private EditText edtOtherCharges;
    private EditText edtTotalAssetCost;
    private EditText edtMarginMoneyOnAssets;
    private EditText edtAppliedLoanAmount;
    private EditText edtTenureMonths;
    private EditText edtROIPerAnnum;
    private EditText edtEmiAmount;
    private EditText edtAdvanceEMI;
    private EditText edtTotalAdvanceEMI;
    private EditText edtCLI;
    private EditText edtHOSPI;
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
    private EditText edtCESSProcessingFee;
    private EditText edtCGSTProcessingFee;
    private EditText edtSGSTProcessingFee;
    private EditText edtCGSTStamp;
    private EditText edtSGSTStamp;
    private EditText edtCESSStamp;
    private EditText edtStampCharges;
    private EditText edtTotalDocCharges;
    private EditText edtNumberOfNACH;
    private EditText edtEngineNo;
    private EditText edtCBILScore;
    private EditText edtVehicleColor;
    private EditText edtValuationChargeOne;
    private EditText edtVeicleRegistrationNo;
    private EditText edtValuationChargeTwo;


    private TextInputLayout txtILAccessoriesCost;
    private TextInputLayout txtILAssetCost;
    private TextInputLayout txtILAppliedLoanAmount;
    private TextInputLayout txtILAdvanceEMI;
    private TextInputLayout txtILAmountFinanced;
    private TextInputLayout txtILBrokenPeriodInterest;
    private TextInputLayout txtILCBILScore;

    private CheckBox cbCLIRequired;
    private CheckBox cbHOSPIRequired;
    private CheckBox cbGPSSystemCharges;
    private CheckBox cbCLIPaidToDealer;
    private CheckBox cbHOSPIPaidToDealer;
    private CheckBox cbBikeIQPaidToDealer;
    /**
     * These two buttons are dispatched through the same onClick as the rest of the form.
     */
    private Button btnSignatureApplicant;
    private Button btnROSignature;
    private LinearLayout llValuationChargeOne;
    private LinearLayout llUsedVehicle;
    private LinearLayout llCommercialVehicle;
    private LinearLayout llCarLoanOption;
    /**
     * spinnerManufacture and spinnerModel both report to this fragment. Their selection events
     * arrive in the same onItemSelected as the other spinners.
     */
    private Spinner spinnerManufacture;
    private Spinner spinnerModel;
    private Button btnNext5;
    private TextInputLayout tilInsuranceExpiryDate;
    private TextInputLayout tilInsuranceIDV;
    private TextInputLayout tilInsuranceCompany;

    private TextInputLayout tilVehicleColor;
    private TextInputLayout tilValuationChargeTwo;
    private TextInputLayout tilValuationChargeOne;

    private EditText edtInsuranceExpiryDate;
    private EditText edtInsuranceIDV;
    private EditText edtInsuranceCompany;
    private EditText edtVendorCharges;
    private TextInputLayout tilVendorCharges;
    private TextInputLayout tilPurposeofAvailingtheVehicle;
    private TextInputLayout tilVintageInYears;
    private TextInputLayout tilSimilarCategoryDesc;
    private TextInputLayout itlValueOfImmovable;
    private TextInputLayout itlRentPaidforPresentArrangement;
    private TextInputLayout itlPresentArrangement;
    private TextInputLayout tilRTOCharges;
    private EditText edtRTOCharges;
    private TextInputLayout txtILActualMarginMoneyOnAssets;
    private TextInputLayout tilCarOthercharges;
    private EditText edtActualMarginMoneyOnAssets;
    private EditText edtCarOthercharges;
    private EditText edtVintageInYears;
    private EditText edtSimilarCategoryDesc;
    private EditText edtValueOfImmovable;
    private EditText edtRentPaidforPresentArrangement;
    private EditText edtPresentArrangement;
    private EditText edtPurposeofAvailingtheVehicle;
    private TextInputLayout tilCIBILCharges;
    private EditText edtCIBILCharges;


    /**
     * These spinners report through the shared onItemSelected as well. A selection on any one of
     * them cannot be distinguished from the others except by the parent view.
     */
    private Spinner spPreviousRCOwners;
    private Spinner spCarLoanType;
    private Spinner spFuleType;
    /**
     * This field is package-private and must be assigned before viewUIRegister runs. Otherwise no
     * product-specific section is made visible.
     */
    ApplicationFormResponse applicationFormResponse;
    private Spinner spVehicleTakenforCaptiveUsage;
    private Spinner spSimilarCategoryVehicle;

    private LinearLayout llSignature;
    /**
     * This field is bound but not watched or clicked here. Edits to it reach no listener
     * registered in viewUIRegister.
     */
    private EditText edtProcessingFeePercentage;


    // Binds the loan detail views, attaches listeners and shows the sections that apply to the product.
    private void viewUIRegister(View view) {
        // findViewById returns null when the id is absent from the inflated layout. Every view
        // bound here is used without a null check further down, so each id must exist in this
        // fragment's layout.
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

        // The used-vehicle and commercial-vehicle inputs are bound for every product, even when
        // their sections stay hidden. Code reading them must not assume a hidden field was filled
        // in.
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
        // The actual margin field is bound but not watched, while the margin field above it is.
        // Only edits to the margin field reach the TextWatcher.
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
        // The processing-fee percentage field is bound without a listener, unlike the
        // processing-fee field, which takes clicks.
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

        // The next button shares the fragment's single OnClickListener, so its handling is chosen
        // in onClick by view id alongside the date fields, checkboxes and signature buttons.
        btnNext5.setOnClickListener(this);
        spinnerModel.setOnItemSelectedListener(this);


        // One TextWatcher instance, this fragment, is shared by every watched field. The
        // TextWatcher callbacks are not told which EditText changed, so any handling must read the
        // fields it needs rather than rely on the edited one.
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
        // Only input fields are watched here. The on-road price, total asset cost, amount
        // financed, EMI and dealer-payment fields are not, so setText on them does not re-enter
        // the TextWatcher callbacks. Adding a watcher to one of them could make a recalculation
        // trigger itself.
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


        // The first-EMI date and insurance-expiry date fields are click targets, so onClick must
        // tell them apart from the checkboxes and buttons by view id. All of these share the
        // single OnClickListener.
        edtFirstEmiDate.setOnClickListener(this);
        edtInsuranceExpiryDate.setOnClickListener(this);
        // The checkboxes use click listeners rather than OnCheckedChangeListener. Calling
        // setChecked() from code does not reach onClick, so only user taps trigger the click
        // handling.
        cbCLIRequired.setOnClickListener(this);
        cbHOSPIRequired.setOnClickListener(this);
        cbGPSSystemCharges.setOnClickListener(this);
        cbCLIPaidToDealer.setOnClickListener(this);
        cbHOSPIPaidToDealer.setOnClickListener(this);
        cbBikeIQPaidToDealer.setOnClickListener(this);
        // All spinners share one OnItemSelectedListener and must be told apart by the parent
        // argument. A Spinner reports a selection for its initial item when it is laid out, so
        // onItemSelected can run without any user action.
        spinnerManufacture.setOnItemSelectedListener(this);
        // setOnItemSelectedListener keeps a single listener per spinner. Setting the same listener
        // on spinnerModel again has the same effect as the earlier call.
        spinnerModel.setOnItemSelectedListener(this);
        spPreviousRCOwners.setOnItemSelectedListener(this);
        spCarLoanType.setOnItemSelectedListener(this);
        spFuleType.setOnItemSelectedListener(this);
        // The EMI and processing-fee fields take clicks instead of a TextWatcher. Their values
        // therefore change only through onClick handling or code, not through typing being
        // observed here.
        edtEmiAmount.setOnClickListener(this);
        edtProcessingFee.setOnClickListener(this);
        spVehicleTakenforCaptiveUsage.setOnItemSelectedListener(this);
        spSimilarCategoryVehicle.setOnItemSelectedListener(this);
        btnSignatureApplicant.setOnClickListener(this);
        btnROSignature.setOnClickListener(this);

        // setFilters replaces the whole filter array. Any filters declared on this field in the
        // layout, such as a maximum length, no longer apply once this line runs.
        edtROIPerAnnum.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3, 2)});

        // If applicationFormResponse is still null here, none of the three blocks runs. Every
        // product-specific section then keeps its layout default, and getData() still runs
        // afterwards.
        if (applicationFormResponse != null) {
            if (applicationFormResponse.getResult() != null) {
                // getItemPosition() indexes into the result list and must be within its bounds, or
                // get() throws before any section is shown. The same position is read again in
                // each of the three blocks below, so they all describe the same selected
                // application.
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null) {
                    // Product ids are compared as strings, so a numeric id or one with padding
                    // will not match. Ids "10", "7" and "6" show the valuation and used-vehicle
                    // sections. This block only ever sets VISIBLE, so for any other product these
                    // sections keep whatever visibility the layout gives them.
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
                    // Product "7" also matches the block above, so it shows the car-loan options
                    // together with the valuation and used-vehicle sections.
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {
                        llCarLoanOption.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (applicationFormResponse != null) {
            if (applicationFormResponse.getResult() != null) {
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null) {
                    // Product "10" also matched the first block, so it ends up with the valuation,
                    // used-vehicle and commercial-vehicle sections all visible. Product "9" gets
                    // only the commercial-vehicle section.
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                        llCommercialVehicle.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // getData() runs last, after every view is bound and every listener is attached. Any text
        // it writes into a watched field therefore reaches this fragment's TextWatcher callbacks.
        // Any spinner selection it makes reaches onItemSelected, so values it loads go through the
        // same handling as user edits.
        getData();
    }
}
