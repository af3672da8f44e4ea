package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;
import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.loandetails.ModelDetailsAttribute;
import com.obraren.muthoot.model.loandetails.ModelDetailsResponse;
import com.obraren.muthoot.model.loandetails.manufacture.ManufactureListResponse;
import com.obraren.muthoot.presenter.LoanDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;
import java.util.ArrayList;

public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {
    private String modelKey = null;

    private ModelDetailsResponse modelDetailsResponse;

    private EditText edtAccessoriesCost;
    private EditText edtActualMarginMoneyOnAssets;
    private EditText edtAdvanceEMI;
    private EditText edtAmountFinanced;
    private EditText edtAppliedLoanAmount;
    private EditText edtBrokenPeriodInterest;
    private EditText edtCESSProcessingFee;
    private EditText edtCESSStamp;
    private EditText edtCGSTProcessingFee;
    private EditText edtCGSTStamp;
    private EditText edtEngineChasisNo;
    private EditText edtEngineNo;
    private EditText edtExShowRoomPrice;
    private EditText edtFirstEmiDate;
    private EditText edtGPSSystemCharges;
    private EditText edtHOSPI;
    private EditText edtInsuranceAmount;
    private EditText edtMarginMoneyOnAssets;
    private EditText edtNetPaymenttoDealer;
    private EditText edtOnRoadPrice;
    private EditText edtOtherCharges;
    private EditText edtProcessingFee;
    private EditText edtPurposeofAvailingtheVehicle;
    private EditText edtROIPerAnnum;
    private EditText edtRepaymentDate;
    private EditText edtRoadTaxAmount;
    private EditText edtSGSTProcessingFee;
    private EditText edtSGSTStamp;
    private EditText edtStampCharges;
    private EditText edtStampDocOtherCharges;
    private EditText edtTenureMonths;
    private EditText edtTotalAdvanceEMI;
    private EditText edtTotalAssetCost;
    private EditText edtTotalDocCharges;
    private EditText edtTotalProcessingFee;
    private EditText edtVeicleRegistrationNo;
    private EditText edtYearofManufacture;
    private String cliBankCode;
    private boolean isROSignatureCaptured;
    private int isHOSPIRequired;

    private String manufactureKey;
    private EditText edtRegistrationCharges;
    private EditText edtExtendedWarrantyCharges;
    private EditText edtRentPaidforPresentArrangement;
    private EditText edtPresentArrangement;
    private String manufactureType;
    private Spinner spPreviousRCOwners;
    private String previousRCOwners;
    private EditText edtNumberOfPDC;
    private EditText edtNumberOfNACH;
    private EditText edtCLI;
    private EditText edtTotalInitialPaymenttoDealer;
    private String hospiDays;
    private String hospiDailyAllowance;
    LoanDetailsPresenter loanDetailsPresenter;
    ManufactureListResponse masterManufactureResponse;
    private EditText edtEmiAmount;
    private Spinner spSimilarCategoryVehicle;
    private EditText edtSimilarCategoryDesc;
    private EditText edtVintageInYears;
    private EditText edtValueOfImmovable;
    private String vehicleTakenforCaptiveUsage;
    private Spinner spVehicleTakenforCaptiveUsage;
    ArrayList<String> manufactureList = new ArrayList<>();
    ArrayList<String> modelList = new ArrayList<>();
    private Spinner spinnerManufacture;
    private Spinner spinnerModel;
    private ArrayAdapter<String>
            modelAdapter;
    ApplicationFormRequest applicationFormRequest;
    ApplicationFormResponse applicationFormResponse;
    private int isCLIPaidToDealer;
    private int isHOSPIPaidToDealer;
    private int isBikeIQPaidToDealer;
    private String modelType;
    private boolean isApp_COAppSignatureCaptured;
    private EditText edtValuationChargeOne;
    private EditText edtValuationChargeTwo;
    private EditText edtInsuranceExpiryDate;
    private EditText edtInsuranceIDV;
    private EditText edtInsuranceCompany;
    private EditText edtVendorCharges;
    private EditText edtCIBILCharges;
    private EditText edtVehicleColor;
    private EditText edtRTOCharges;
    private int isCLIRequired;
    private int isGPSSystemChargesRequired;

    /**
     * This dialog asks the user to confirm a processing fee. It cannot be dismissed by tapping
     * outside, so the user must choose Yes or No.
     */
    private void alertForProcessingFee(String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Yes keeps the processing fee the user entered.
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {


                        // No discards the entered fee and puts "0" back in the field.
                        edtProcessingFee.setText("0");//setting it zero again
                        dialog.cancel();

                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Copies every field on the screen into applicationFormRequest and then decides the next step
     * from the mailing address. Fields are trimmed before they are stored. applicationFormResponse
     * and its current item position must already be set, because the product id is read from them.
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
        // An empty CLI field is written back as "0" in the field itself, so the screen and the
        // request show the same value.
        if (edtCLI.getText().toString().trim().isEmpty())
            edtCLI.setText("0");
        applicationFormRequest.setCLI(edtCLI.getText().toString().trim());

        // HOSPI gets the same empty-to-"0" treatment as CLI.
        if (edtHOSPI.getText().toString().trim().isEmpty())
            edtHOSPI.setText("0");
        applicationFormRequest.setHOSPI(edtHOSPI.getText().toString().trim());
        // The GPS system charges field is sent as the IQ value, and an empty entry also becomes
        // "0".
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

        // These flags are ints, and they are sent as their decimal text, for example 1 becomes
        // "1".
        applicationFormRequest.setCLIPaidToDealer(isCLIPaidToDealer + "");
        applicationFormRequest.setHOSPIPaidToDealer(isHOSPIPaidToDealer + "");
        applicationFormRequest.setBikeIQPaidToDealer(isBikeIQPaidToDealer + "");
        applicationFormRequest.setTotalInitialPaymentToDealer(edtTotalInitialPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNetPaymentToDealer(edtNetPaymenttoDealer.getText().toString().trim());
        applicationFormRequest.setNumberofPDC(edtNumberOfPDC.getText().toString().trim());
        applicationFormRequest.setNACH(edtNumberOfNACH.getText().toString().trim());
        applicationFormRequest.setFirstEMIDate(edtFirstEmiDate.getText().toString().trim());
        applicationFormRequest.setRepaymentdate(edtRepaymentDate.getText().toString().trim());

        applicationFormRequest.setBankId(cliBankCode);
        applicationFormRequest.setDays(hospiDays);
        applicationFormRequest.setDailyallowance(hospiDailyAllowance);
        // The required flags are sent as decimal text in the same way as the paid-to-dealer flags
        // above.
        applicationFormRequest.setHOSPIRequired(isHOSPIRequired + "");
        applicationFormRequest.setBikeIQRequired(isGPSSystemChargesRequired + "");
        applicationFormRequest.setCLIRequired(isCLIRequired + "");
        // Only product ids "7" and "2" carry a car loan option and fuel type. Every other product
        // sends empty strings, so stale spinner values are never submitted.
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
            // The charge, valuation, RC owner, colour and insurance fields are copied only for
            // product ids "6" and "7". For other products these request fields keep whatever they
            // already held.
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6")
                    || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {

                applicationFormRequest.setCIBILCharges(edtCIBILCharges.getText().toString().trim());
                applicationFormRequest.setVendorCharges(edtVendorCharges.getText().toString().trim());
                applicationFormRequest.setRTOCharges(edtRTOCharges.getText().toString().trim());
                // For these products the same other-charges text is sent both as the general other
                // charges and as the car-specific other charges.
                applicationFormRequest.setCarOthercharges(edtOtherCharges.getText().toString().trim());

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
            // The similar-category, vintage, captive-usage and immovable-value fields apply only
            // to product id "10".
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                applicationFormRequest.setSimilarCategoryVehicle(similarCategoryVehicle);
                applicationFormRequest.setSimilarCategoryDesc(edtSimilarCategoryDesc.getText().toString().trim());
                applicationFormRequest.setVintageInYears(edtVintageInYears.getText().toString().trim());
                applicationFormRequest.setCaptiveUsage(vehicleTakenforCaptiveUsage);
                applicationFormRequest.setPurposeofAvailingTheVehicle(edtPurposeofAvailingtheVehicle.getText().toString().trim());
                // The present arrangement and its rent are sent only when captive usage is "Yes"
                // (any case). Otherwise they are cleared to empty strings.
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

        // When the mailing address is "NA", the RO signature must be captured first and then the
        // applicant or co-applicant signature. Only after both does the rejection-submit alert
        // appear.
        if (mailingAddress.equalsIgnoreCase("NA")) {
            if (!isROSignatureCaptured)
                CommonUtils.showAlertBOX(getActivity(), getString(R.string.ro_signature_msg));
            else if (!isApp_COAppSignatureCaptured)
                CommonUtils.showAlertBOX(getActivity(), "Please Capture " + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Signature");
            else
                alertForLoanRejectedSubmit();
        } else {
            // For any other mailing address, the form is marked complete through
            // ApiConstant.LOAN_DETAILS.
            CommonUtils.toastMessage(getActivity(), "Loan Details form completed !fill next form");
            ApiConstant.LOAN_DETAILS = "OK";
        }
    }


    private String fuleType;
    private Spinner spFuleType;
    private Spinner spCarLoanType;

    private String carLoanType;

    private String mailingAddress;
    private String similarCategoryVehicle;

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
     * Each case copies the chosen text of one spinner into its field. Only the manufacturer and
     * model cases also resolve a key, and the manufacturer case also triggers a network request.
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
                // The selection is also kept in ApiConstant so that setManufactureData can restore
                // it when the spinner is rebuilt, for example after the fragment is recreated.
                ApiConstant.manufactureTypeTemp = manufactureType = spinnerManufacture.getSelectedItem().toString();
                // Position 0 is the "Select Manufacture" placeholder, so only a position above 0
                // maps to a real entry. The placeholder clears the key to an empty string.
                if (spinnerManufacture.getSelectedItemPosition() > 0)
                    manufactureKey = masterManufactureResponse.getResult().get(
                            CommonUtils.getIndexOfArray(manufactureList, manufactureType) - 1).getKey();
                else
                    manufactureKey = "";

                // The model list is emptied only when a real manufacturer is chosen. Reselecting
                // the placeholder leaves the previous models in place.
                if (spinnerManufacture.getSelectedItemPosition() > 0) {
                    modelList.clear();

                    if (masterManufactureResponse != null) {
                        if (spinnerManufacture.getSelectedItem().toString() != null && applicationFormResponse.getStateCode() != null) {
                            if (CommonUtils.checkGPRSConnection(getActivity())) {
                                // The progress dialog shown here is hidden by setManufactureList,
                                // showServerError or errorMessage, depending on how the request
                                // ends.
                                showProgressDialog("Loading...", false);

                                // The model list and prices are requested for the chosen
                                // manufacturer name, the stored fosID, the state code and the
                                // current product id.
                                loanDetailsPresenter.getModelDataAndPrice("2", spinnerManufacture.getSelectedItem().toString(), SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""),
                                        applicationFormResponse.getStateCode(), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId());
                            } else {

                                // With no connection, the request is skipped and the
                                // already-cleared model list stays empty.
                                CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));

                            }
                        } else
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_data));
                    }
                }
                break;
            case R.id.spinnerModel:
                // This is stored in ApiConstant for the same reason as the manufacturer, so
                // setModelData can reselect it.
                ApiConstant.modelTypeTemp = modelType = spinnerModel.getSelectedItem().toString();
                // This uses the same offset as the manufacturer spinner. modelList is expected to
                // carry a placeholder at index 0, so the model at list index i is masterdata entry
                // i - 1.
                if (spinnerModel.getSelectedItemPosition() > 0)
                    modelKey = modelDetailsResponse.getMasterdataList().get(
                            CommonUtils.getIndexOfArray(modelList, modelType) - 1).getKey();
                else
                    modelKey = "";

                break;

        }
    }

    /**
     * Rebuilds the manufacturer adapter from manufactureList and reselects the last stored
     * manufacturer, if there is one.
     */
    private void setManufactureData() {
        ArrayAdapter<String> manufactureAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, manufactureList);
        manufactureAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerManufacture.setAdapter(manufactureAdapter);
        // If the stored name is not in the new list, the selection depends on what
        // CommonUtils.getIndexOfArray returns.
        if (ApiConstant.manufactureTypeTemp != null)
            spinnerManufacture.setSelection(CommonUtils.getIndexOfArray(manufactureList, ApiConstant.manufactureTypeTemp));


    }

    /**
     * Rebuilds the model adapter and keeps it in a field. It reselects the last stored model name
     * in the same way as the manufacturer.
     */
    private void setModelData() {
        modelAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, modelList);
        modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerModel.setAdapter(modelAdapter);
        if (ApiConstant.modelTypeTemp != null)
            spinnerModel.setSelection(CommonUtils.getIndexOfArray(modelList, ApiConstant.modelTypeTemp));


    }


    /**
     * The server message is not shown. The user always sees the generic technical error text.
     */
    @Override
    public void showServerError(String message) {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    /**
     * Fills the manufacturer spinner from the response. The list is cleared first, so repeated
     * responses never stack entries.
     */
    @Override
    public void setManufactureList(ManufactureListResponse manufactureListResponse) {
        hideProgressDialog();
        manufactureList.clear();

        // On a null or empty response, the list stays empty and an alert is shown.
        // masterManufactureResponse keeps its previous value, and the spinner adapter is not
        // rebuilt.
        if (manufactureListResponse != null && manufactureListResponse.getResult() != null && manufactureListResponse.getResult().size() > 0) {
            masterManufactureResponse = manufactureListResponse;

            // The placeholder at index 0 is why onItemSelected subtracts one when it maps a
            // position back to a result entry.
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
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

}
