package com.obraren.muthoot.fragments;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.CLIActivity;
import com.obraren.muthoot.activity.GPSSystemChargesActivity;
import com.obraren.muthoot.activity.HospiCashActivity;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener,
        View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * This is 1 when HOSPI is chosen and 0 when it is cleared. It is set by the checkbox and by
     * the submit check.
     */
    private int isHOSPIRequired;
    private EditText edtTotalAssetCost,
            edtAmountFinanced,
            edtRoadTaxAmount,
            edtInsuranceAmount,
            edtOtherCharges,
            edtNumberOfPDC,
            edtNumberOfNACH,
            edtEmiAmount,
            edtHOSPI,
            edtCLI,
            edtGPSSystemCharges,
            edtTotalInitialPaymenttoDealer,
            edtTenureMonths,
            edtROIPerAnnum,
            edtBrokenPeriodInterest,
            edtAdvanceEMI,
            edtProcessingFee,
            edtAppliedLoanAmount,
            edtRepaymentDate,
            edtYearofManufacture,
            edtEngineNo,
            edtEngineChasisNo,
            edtVeicleRegistrationNo,
            edtMarginMoneyOnAssets,
            edtActualMarginMoneyOnAssets,
            edtExShowRoomPrice,
            edtAccessoriesCost,
            edtInsuranceCompany,
            edtVehicleColor,
            edtInsuranceExpiryDate,
            edtInsuranceIDV,
            edtExtendedWarrantyCharges,
            edtRegistrationCharges,
            edtStampDocOtherCharges,
            edtCIBILCharges,
            edtVendorCharges,
            edtRTOCharges,
            edtCarOthercharges;
    private CheckBox cbCLIRequired,
            cbHOSPIRequired,
            cbGPSSystemCharges,
            cbHOSPIPaidToDealer,
            cbCLIPaidToDealer,
            cbBikeIQPaidToDealer;
    private TextInputLayout txtILEngineNo,
            txtILEngineChasisNo,
            txtILVeicleRegistrationNo,
            txtILYearofManufacture,
            txtILMarginMoneyOnAssets,
            txtILActualMarginMoneyOnAssets,
            txtILExShowRoomPrice,
            txtILAccessoriesCost,
            txtILStampDocOtherCharges,
            txtILRegistrationCharges,
            txtILExtendedWarrantyCharges,
            txtILOtherCharges,
            txtILRoadTaxAmount,
            txtILInsuranceAmount,
            txtILNumberOfPDC,
            txtILNumberOfNACH,
            txtILEmiAmount,
            txtILTenureMonths,
            txtILFirstEmiDate,
            txtILBrokenPeriodInterest;
    /**
     * These request codes identify which signature capture returned a result.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999;
    private int APP_COAPP_SIGNATUR_REQUEST_CODE = 888;
    ApplicationFormResponse applicationFormResponse;
    private Spinner spinnerManufacture, spinnerModel;
    private String productId, schemeCode, leadNo, dob, customerStateCode, mailingAddress;
    private String modelKey = null;
    private String finalStringFormType;
    private Spinner spSimilarCategoryVehicle, spVehicleTakenforCaptiveUsage;
    private TextInputLayout tilSimilarCategoryDesc, tilVintageInYears;
    private EditText edtSimilarCategoryDesc, edtVintageInYears;
    private TextInputLayout tilPurposeofAvailingtheVehicle, itlValueOfImmovable, itlRentPaidforPresentArrangement, itlPresentArrangement;
    private EditText edtPurposeofAvailingtheVehicle, edtValueOfImmovable, edtRentPaidforPresentArrangement, edtPresentArrangement, edtFirstEmiDate;
    private TextInputLayout tilValuationChargeOne, tilValuationChargeTwo, tilVehicleColor, tilInsuranceCompany, tilInsuranceIDV, tilInsuranceExpiryDate;
    private EditText edtValuationChargeOne, edtValuationChargeTwo;
    private TextInputLayout tilCIBILCharges, tilVendorCharges, tilRTOCharges, tilCarOthercharges;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext5:
                // The agent details form must be complete before anything else. The remaining form
                // checks apply only when the mailing address is not "NA".
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                    return;
                } else if (!mailingAddress.equalsIgnoreCase("NA")) {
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
                // Position 0 of each spinner is treated as "nothing selected". The model also
                // needs a non-empty modelKey, so a selection without its key is rejected.
                if (spinnerManufacture.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Manufacture");
                    return;
                }
                if (spinnerModel.getSelectedItemPosition() == 0 || modelKey == null || modelKey.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), "Select Model");
                    return;
                }
                // The required fields are checked in screen order, and each check returns at the
                // first gap. Only one field error shows at a time. Clearing an error here also
                // clears an error left from an earlier attempt.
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
                // The EMI must be present and must not be zero. The field is parsed as an int, so
                // a decimal EMI throws here.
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
                // An empty repayment date does not block submission. This branch only clears the
                // first EMI date error.
                if (edtRepaymentDate.getText().toString().trim().isEmpty()) {
                    txtILFirstEmiDate.setErrorEnabled(false);
                }

                // A tenure over 60 months blocks submission. Exactly 60 is allowed. Text that does
                // not parse is only logged, so that case does not block here.
                try {
                    if (Double.parseDouble(edtTenureMonths.getText().toString().trim()) > 60) {
                        CommonUtils.toastMessage(getActivity(), "Tenure should be less then 60");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If HOSPI is ticked but its charge is still "0", the flag is cleared and
                // submission stops until a HOSPI amount is set. The charge is set from the
                // HospiCashActivity result.
                if (edtHOSPI.getText().toString().equalsIgnoreCase("0") && cbHOSPIRequired.isChecked()) {
                    isHOSPIRequired = 0;
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_hospi));
                    return;
                }

                // If GPS system charges are ticked but the field is still "0", the flag is cleared
                // and submission stops with the Bike IQ alert.
                if (edtGPSSystemCharges.getText().toString().equalsIgnoreCase("0") && cbGPSSystemCharges.isChecked()) {
                    isGPSSystemChargesRequired = 0;
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_add_bike_iq_required));
                    return;
                }

                // Products "6" and "7" also require both valuation charges, the vehicle colour and
                // the insurance details.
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

                // Product "7" also requires the CIBIL, vendor, RTO and other car charges.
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
                // For product "10", the similar category description and vintage are required only
                // when that spinner is "Yes". The present arrangement and rent are required only
                // when captive usage is "Yes".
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
                    // An empty value of immovable property shows an error, but this branch does
                    // not return.
                    if (edtValueOfImmovable.getText().toString().trim().isEmpty()) {
                        itlValueOfImmovable.setError(getResources().getString(R.string.enter_value_of_immovable));
                    } else {
                        itlValueOfImmovable.setErrorEnabled(false);
                    }
                }
                // A year of manufacture later than the current year blocks submission. A value
                // that is not a number is only logged and lets the flow continue.
                try {
                    if (Integer.parseInt(edtYearofManufacture.getText().toString().trim()) > CommonUtils.getCurrentYear()) {
                        CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.year_of_manufacture_can_not_grater_current_year));
                        return;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // A processing fee of zero blocks submission. The field is parsed as an int, so a
                // decimal or empty value throws here instead of showing this alert.
                if (Integer.parseInt(edtProcessingFee.getText().toString().trim()) == 0) {
                    CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.processing_fee_can_not_zero));
                    return;
                }

                // This is a final guard on the derived totals before the form data is copied into
                // the model.
                if (edtTotalAssetCost.getText().toString().trim().isEmpty()
                        || edtEmiAmount.getText().toString().trim().isEmpty()
                        || edtProcessingFee.getText().toString().trim().isEmpty()
                        || edtAmountFinanced.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                    return;
                }
                // This runs only after every check above has passed, since any failure returns
                // early.
                setDataInModel();

                break;
            case R.id.btnROSignature:
                startCamera("RO", RO_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.btnSignatureApplicant:
                // The saved form type has spaces replaced by underscores before it is used as the
                // signature name. It is also kept in finalStringFormType.
                startCamera(finalStringFormType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").replace(" ", "_"), APP_COAPP_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.edtEmiAmount:

                // The EMI request needs the lead number, product, state code and DOB of the
                // selected result, and the financed amount, ROI and advance EMI fields. Each one
                // that is empty stops the request with its own message.
                String AF_LeadNo = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo();
                String product = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId();
                String customerStateCode = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode();
                String DOB = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB();


                if (AF_LeadNo.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_lead_no));
                    return;
                }

                if (product.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_product_id));
                    return;
                }

                if (customerStateCode.isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_state_code));
                    return;
                }

                if (DOB.isEmpty()) {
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

                // An ROI above 99 is rejected. The field is reset to "0" so a stale rate is not
                // sent with a later request.
                if (Double.parseDouble(edtROIPerAnnum.getText().toString().trim()) > 99) {
                    edtROIPerAnnum.setText("0");
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.roi_can_not_greater_than_two_digit));
                    return;
                }


                if (AF_LeadNo != null && product != null && customerStateCode != null && DOB != null && edtAmountFinanced.getText().toString().trim() != null
                        && edtTenureMonths.getText().toString().trim() != null && edtROIPerAnnum.getText().toString().trim() != null && edtAdvanceEMI.getText().toString().trim() != null) {
                    // The last argument is passed as a fixed "0". Tenure is sent without its own
                    // empty check.
                    getEMI(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCustomerStateCode(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB(), edtAmountFinanced.getText().toString().trim(), edtTenureMonths.getText().toString().trim(), edtROIPerAnnum.getText().toString().trim(), edtAdvanceEMI.getText().toString().trim(), "0");
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.missing_some_parameter));
                }

                break;
            case R.id.cbHOSPIRequired:

                // HOSPI needs the applicant's DOB, which is passed to HospiCashActivity. The
                // result comes back under request code 222.
                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB().isEmpty()) {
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

                // The paid-to-dealer box becomes visible as soon as CLI is ticked, even if a check
                // below stops the CLI screen from opening.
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

                        // The state code checked here is the response-level code, but the value
                        // passed on is the selected result's customer state code. The result comes
                        // back under request code 111.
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
                    // Unticking CLI hides its paid-to-dealer box and resets the CLI charge to "0".
                    cbCLIPaidToDealer.setVisibility(View.GONE);
                    isCLIRequired = 0;
                    edtCLI.setText("0");
                }
                break;

            case R.id.cbGPSSystemCharges:
                if (cbGPSSystemCharges.isChecked()) {
                    cbBikeIQPaidToDealer.setVisibility(View.VISIBLE);
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), "Product Id missing");
                    } else {
                        // As with CLI, the response-level state code is checked and the customer
                        // state code is sent. The result comes back under request code 333.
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
                    // Unticking GPS hides the Bike IQ paid-to-dealer box and resets the charge to
                    // "0".
                    cbBikeIQPaidToDealer.setVisibility(View.GONE);
                    isGPSSystemChargesRequired = 0;
                    edtGPSSystemCharges.setText("0");
                }
                break;
            // The "paid to dealer" boxes move the charge between the amount financed and the initial payment to dealer.
            case R.id.cbCLIPaidToDealer:

                if (cbCLIPaidToDealer.isChecked()) {
                    isCLIPaidToDealer = 1;
                    double totalValueCLI = Double.parseDouble(edtCLI.getText().toString().trim());
                    // Checking this box moves the CLI charge out of the amount financed and into
                    // the initial payment to dealer, so the sum of the two stays the same. For
                    // example, with 100000 financed, 5000 initial payment and a CLI of 1200, the
                    // fields become 98800 and 6200. Both sides are rounded with getRoundUpValue
                    // before the subtraction so they stay in step with the addition below.
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueCLI);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueCLI);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    // The net payment to dealer depends on the initial payment, so it is
                    // recomputed after every move between the two fields.
                    getNetPaymentToDealer();
                } else {
                    isCLIPaidToDealer = 0;
                    double totalValueCLI = Double.parseDouble(edtCLI.getText().toString().trim());
                    // Unchecking reverses the move above: the CLI charge goes back into the amount
                    // financed and comes off the initial payment. With the numbers above, 98800
                    // and 6200 return to 100000 and 5000. The reverse only matches when edtCLI
                    // still holds the value it had when the box was checked.
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueCLI);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueCLI);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                }
                break;
            case R.id.cbHOSPIPaidToDealer:
                if (cbHOSPIPaidToDealer.isChecked()) {
                    isHOSPIPaidToDealer = 1;
                    double totalValueHospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                    // This is the same move as for CLI, using the HOSPI charge. It lowers the
                    // amount financed and raises the initial payment by the rounded charge.
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueHospi);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueHospi);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                } else {
                    isHOSPIPaidToDealer = 0;
                    double totalValueHospi = Double.parseDouble(edtHOSPI.getText().toString().trim());
                    // On uncheck the amount financed and the HOSPI charge are added before
                    // rounding, while the initial payment below rounds each part first.
                    double amountFinaceCost = Double.parseDouble(edtAmountFinanced.getText().toString().trim()) + totalValueHospi;
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueHospi);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                }
                break;
            case R.id.cbBikeIQPaidToDealer:
                if (cbBikeIQPaidToDealer.isChecked()) {

                    isBikeIQPaidToDealer = 1;
                    double totalValueBIKIIQ = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                    // This is the same move as for CLI, using the value held in the GPS system
                    // charges field as the Bike IQ charge.
                    double amountFinaceCost = CommonUtils.getRoundUpValue(Double.parseDouble(edtAmountFinanced.getText().toString().trim())) - CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinaceCost)));

                    double initialPayment = CommonUtils.getRoundUpValue(Double.parseDouble(edtTotalInitialPaymenttoDealer.getText().toString().trim())) + CommonUtils.getRoundUpValue(totalValueBIKIIQ);
                    edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(initialPayment)));
                    getNetPaymentToDealer();
                } else {
                    isBikeIQPaidToDealer = 0;
                    double totalValueBIKIIQ = Double.parseDouble(edtGPSSystemCharges.getText().toString().trim());
                    // Unchecking puts the Bike IQ charge back into the amount financed and takes
                    // it off the initial payment, undoing the check step.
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

                // The processing fee request uses the values held in fields such as leadNo and
                // dob, not values read from the selected result. Each empty value stops the
                // request with its own message.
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

                    // Empty CLI, HOSPI and GPS charges are set to "0" before the call, so the
                    // request always carries a number for each.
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

}
