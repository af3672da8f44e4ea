package com.obraren.muthoot.fragments;

import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import base.view.BaseFragmentNew;
import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.utils.CommonUtils;

public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    private EditText edtTotalAssetCost, edtMarginMoneyOnAssets, edtActualMarginMoneyOnAssets, edtTotalInitialPaymenttoDealer, edtNetPaymenttoDealer,
            edtTotalAdvanceEMI, edtAmountFinanced, edtEmiAmount, edtTotalProcessingFee, edtCGSTProcessingFee, edtSGSTProcessingFee, edtCESSProcessingFee,
            edtTotalDocCharges, edtCGSTStamp, edtSGSTStamp, edtCESSStamp;

    private EditText edtProcessingFee;

    private EditText edtStampDocOtherCharges;
    private EditText edtStampCharges;

    private EditText edtCLI;
    private EditText edtHOSPI;
    private EditText edtGPSSystemCharges;


    private EditText edtAdvanceEMI;
    private EditText edtAppliedLoanAmount;

    private EditText edtExShowRoomPrice;
    private EditText edtRoadTaxAmount;
    private EditText edtInsuranceAmount;
    private EditText edtOnRoadPrice;
    ApplicationFormRequest applicationFormRequest;

    private EditText edtBrokenPeriodInterest;

    private EditText edtROIPerAnnum;
    private EditText edtTenureMonths;


    private Double totalAssetCost, marginMoneyOnAssets, totalInitialPaymenttoDealer, netPaymenttoDealer,
            amountFinance, totalProcessingFee, processingFee, totalDocumentCharges, stampDocOtherCharges,
            cliAmount, hospiAmount, bikeIQAmount;

    private Double brokenPeriodInterest;
    private double roiPerAnnum, tenureMonths, advanceEMI, emiAmount, totalAdvanceEMI, actualMarginMoneyOnAssets;
    private Double insuranceAmount, exShowRoomPrice, roadTaxAmount, onRoadPrice;
    private Double appliedLoanAmount;
    private int stateCess;
    private int stampFee;

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Recalculation is routed by which view holds focus, not by which field fired the event.
        // Text set by code into other fields therefore only re-triggers a chain when the focused
        // field is one of these ids. If nothing has focus, no recalculation runs.
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            switch (v.getId()) {
                case R.id.edtAdvanceEMI:
                    // This order matters: total advance EMI feeds actual margin money, which feeds
                    // the initial payment, which feeds the net payment.
                    // setTotalInitialPaymentToDealer reads actual margin money from its field
                    // before getActualMarginMoney refreshes it, so the initial payment reflects
                    // the previous margin value.
                    getTotalAdvanceEmiAmount();
                    setTotalInitialPaymentToDealer();
                    getNetPaymentToDealer();
                    getActualMarginMoney();
                    getEmiAmount();
                    break;
                case R.id.edtEmiAmount:
                    emiAmountChangeAfterChange();
                    break;
                case R.id.edtMarginMoneyOnAssets:
                    // Applied loan amount reads the total asset cost field, so the asset cost must
                    // be refreshed first. The finance amount in turn reads the applied loan amount
                    // field.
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

                case R.id.edtProcessingFee:
                    // Document charges and the processing fee total are written to their fields
                    // before the initial payment and finance amount read them back.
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
                case R.id.edtTenureMonths:
                    // A tenure change also re-derives the processing fee, as getAppliedLoanAmount
                    // does after each loan amount update.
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
     * This is the EMI-field chain without getEmiAmount. Recomputing the EMI here would overwrite
     * the field the user is editing.
     */
    private void emiAmountChangeAfterChange() {
        getTotalAdvanceEmiAmount();
        setTotalInitialPaymentToDealer();
        getNetPaymentToDealer();
        getActualMarginMoney();
    }

    /**
     * trim() never returns null, so the else branch cannot run; an empty field counts as zero. A
     * non-numeric entry makes parseDouble throw NumberFormatException.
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
            // Actual margin money is margin plus total advance EMI; for example, margin 5000 and
            // advance EMI 2400 give 7400.
            edtActualMarginMoneyOnAssets.setText("" + CommonUtils.removeZero(getActualMarginMoney(marginMoneyOnAssets, totalAdvanceEMI)));
        } else {
            actualMarginMoneyOnAssets = 0.0;
            edtActualMarginMoneyOnAssets.setText("" + CommonUtils.removeZero(actualMarginMoneyOnAssets));
        }
    }

    /**
     * Every input is re-read from its field rather than taken from the cached members, so the
     * result depends on the other fields having been written first.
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
            // Processing fee and stamp charges are passed here, but getInitialPaymentToDealer
            // zeroes them unless the scheme is GEN.
            edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(getInitialPaymentToDealer(totalProcessingFee, stampDocOtherCharges, actualMarginMoneyOnAssets, brokenPeriodInterest)));
        } else {
            totalInitialPaymenttoDealer = 0.0;
            edtTotalInitialPaymenttoDealer.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(totalInitialPaymenttoDealer)));
        }
    }

    private void getDocumentCharges() {
        if (edtStampDocOtherCharges.getText().toString().trim() != null && edtStampCharges.getText().toString().trim() != null &&
                edtTotalDocCharges.getText().toString().trim() != null) {
            if (edtStampDocOtherCharges.getText().toString().trim().isEmpty()) {
                stampDocOtherCharges = 0.0;
            } else {
                stampDocOtherCharges = Double.parseDouble(edtStampDocOtherCharges.getText().toString().trim());
            }
            // Total, CGST, SGST and CESS all derive from the same stamp/doc amount, the stampFee
            // member and the stateCess member. stampFee is not read from any field in this method.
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
     * The net payment combines total asset cost, the initial payment and broken period interest.
     * The initial payment field must already be up to date when this is called.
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
     * stateCess is widened from int to long here and then passed as a double cessAmount.
     */
    private void getTotalProcessingFee(long stateCess) {
        if (edtProcessingFee.getText().toString().trim() != null) {
            // When the fee field is empty, processingFee becomes 0, but the total and tax fields
            // keep their old text.
            if (edtProcessingFee.getText().toString().trim().isEmpty()) {
                processingFee = 0.0;
            } else {
                processingFee = Double.parseDouble(edtProcessingFee.getText().toString().trim());
                // The total is the fee plus its CGST, SGST and CESS parts. Each tax part is also
                // shown unrounded in its own field.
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
     * The finance amount adds the applied loan, CLI, HOSPI, GPS charges, stamp/doc charges and the
     * total processing fee.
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
                // GPS system charges are held in bikeIQAmount.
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
                // The finance amount and EMI are refreshed only when the total processing fee
                // field is non-empty. With an empty fee field, Amount Financed keeps its old
                // value.
                totalProcessingFee = Double.parseDouble(edtTotalProcessingFee.getText().toString().trim());
                edtAmountFinanced.setText("" + CommonUtils.removeZero(getFinanceAmount(appliedLoanAmount, cliAmount, hospiAmount, bikeIQAmount, stampDocOtherCharges, totalProcessingFee)));
                getEmiAmount();
            }
        } else {
            amountFinance = 0.0;
            edtAmountFinanced.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(amountFinance)));
        }
    }

    /**
     * After writing the applied loan amount, this always re-derives the processing fee, since that
     * depends on the loan amount.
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
            // On-road price is built from the ex-showroom price, road tax and insurance; each
            // empty field counts as zero.
            edtOnRoadPrice.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(getOnRoadPrice(exShowRoomPrice, roadTaxAmount, insuranceAmount))));
        } else {
            onRoadPrice = 0.0;
            edtOnRoadPrice.setText("" + CommonUtils.removeZero(CommonUtils.getRoundUpValue(onRoadPrice)));
        }
    }

    /**
     * The total advance EMI is the number of advance EMIs times the EMI amount; for example, 2 ×
     * 1200 gives 2400.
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
     * The EMI uses amount financed, ROI, tenure and the advance EMI count, all read from their
     * fields.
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
                // The EMI field is written only when the advance EMI field is non-empty. If it is
                // empty, the EMI keeps its last value.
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

    private double getActualMarginMoney(double marginMoneyOnAssets, double totalAdvanceEMI) {
        double actualMarginMoneyOnAssets = marginMoneyOnAssets + totalAdvanceEMI;
        return CommonUtils.getRoundUpValue(actualMarginMoneyOnAssets);
    }

    private double getInitialPaymentToDealer(double totalProcessingFee, double stampDocFee, double actualMarginMoneyOnAssets, double brokenPeriodInterest) {

        // Processing fee and stamp charges count only for GEN schemes;
        // broken period interest is left out for GEN and SPL schemes.
        double total;
        // Only scheme codes starting with "GEN" keep the processing fee and stamp charges; any
        // other code zeroes both before summing. getSchemeCode() must be non-null here, or this
        // throws before any field is updated.
        if (!applicationFormRequest.getSchemeCode().startsWith("GEN")) {
            totalProcessingFee = 0;
            stampDocFee = 0;
        }

        double interestCharged = 0;
        // Broken period interest is added only when the scheme code starts with neither "GEN" nor
        // "SPL". For example, margin 5000, broken period interest 120 and a non-GEN, non-SPL
        // scheme give 5120, with fee and stamp dropped by the rule above.
        if (applicationFormRequest.getSchemeCode().startsWith("GEN") ||
                applicationFormRequest.getSchemeCode().startsWith("SPL")) {
            interestCharged = 0;
        } else {
            interestCharged = brokenPeriodInterest;
        }

        total = actualMarginMoneyOnAssets + interestCharged + totalProcessingFee + stampDocFee;
        return CommonUtils.getRoundUpValue(total);
    }


    private double getTotalAdvanceEMI(double advanceEMI, double emiAmount) {
        double total = advanceEMI * emiAmount;
        return CommonUtils.getRoundUpValue(total);
    }

    /**
     * Any exception from the tax helpers is swallowed and leaves the total at 0, which still gets
     * rounded and returned.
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


}
