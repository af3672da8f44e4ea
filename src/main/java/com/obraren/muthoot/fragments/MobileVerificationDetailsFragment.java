/*
 * Runs mobile-number OTP verification for the applicant, co-applicant and guarantor of one lead,
 * then posts a final verification status for that lead. The fragment arguments supply the lead,
 * case and user ids, any prefilled numbers and a type code that decides which party cards appear.
 * For each party, Get OTP calls the send endpoint, which stores a request_id and reveals an OTP
 * field and Verify button; Verify then sends that request_id with the typed OTP, and success
 * reveals the submit button. A failed send or verify opens a Yes/No dialog that reads the
 * per-party click flags to decide whether submit appears or that party's Get OTP is restored.
 * Submit posts status "1", and its success dialog pops the activity.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.controller.NetworkApis;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.model.mobileverification.SendOtpResponse;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click listener serves all seven buttons, and onClick dispatches on the view id. Every
 * network callback writes straight into the view fields, so all of them must have been bound by
 * initializeUI before any click.
 */
public class MobileVerificationDetailsFragment extends BaseFragmentNew implements View.OnClickListener {

    private EditText edtApplicantMobileNumber, edtCoApplicantMobileNumber, edtApplicationMobileVerify, edtCoApplicationMobileVerify, edtGuarantorMobileNumber, edtGuarantorMobileVerify;
    private Button btnApplicantGetOtp, btnApplicantVerifyOtp, btnCoApplicantGetOtp, btnSubmitStatus, btnCoApplicantVerifyOtp, btnGuarantorGetOtp, btnGuarantorVerifyOtp;
    private TextView txtCoApplicantMessage, txtApplicantMessage, txtFinalSuccessMsg, txtGuarantorMessage;
    private TextInputLayout txtILApplicationMobileVerify, txtILCoApplicationMobileVerify, txtILGuarantorMobileVerify;
    private CardView cvApplicant, cvCoApplicant, cvGuarantor;
    /**
     * Request ids returned by a successful send call, one per party, and passed unchanged to the
     * matching verify call. Each one stays null until a send succeeds for that party.
     */
    private String requestIdApplicant, requestIdCoApplicant, requestIdGuarantor;
    NetworkApis apiService;
    /**
     * All of these are filled from the fragment arguments in onViewCreated. formApplicantType is
     * compared as a string against "1" to "4" to choose which cards appear and when submit
     * appears.
     */
    private String leadNo, userID, caseId, formApplicantType, applicantMobileNo, coApplicantMobileNo, guarantoMobileNo;
    /**
     * Set true by any Get OTP or Verify click for that party and never reset in this class.
     * alertForFinalSubmit reads them to pick which party's controls to change.
     */
    private boolean isApplicantBtnClickOK, isCoApplicantBtnClickOK, isGuarantorBtnClickOK;
    /**
     * Each counter starts at 1 and goes up by one on each successful verify for its party.
     */
    private int applicantSuccessCounter = 1, coApplicantSuccessCounter = 1, guarantorSuccessCounter = 1;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mobile_verification;
    }

    /**
     * Views are bound first because the argument handling below writes prefilled numbers into them
     * and toggles the cards.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initializeUI(view);

        // Any NullPointerException here is swallowed, so the fields keep whatever was assigned
        // before the throw. If no arguments are present, every id stays null and both optional
        // cards keep their layout visibility.
        try {
            if (getArguments() != null) {
                leadNo = getArguments().getString("LeadNo");
                caseId = getArguments().getString("CaseID");
                formApplicantType = getArguments().getString("AppType");
                userID = getArguments().getString("UserID");
                applicantMobileNo = getArguments().getString("APPLICANT_MOBILE_NO");
                coApplicantMobileNo = getArguments().getString("CO_APPLICANT_MOBILE_NO");
                guarantoMobileNo = getArguments().getString("GUARANTOR_MOBILE_NO");

                // The null checks keep the layout's own text in a field when its argument is
                // absent.
                if (applicantMobileNo != null) {
                    edtApplicantMobileNumber.setText(applicantMobileNo);
                }
                if (coApplicantMobileNo != null) {
                    edtCoApplicantMobileNumber.setText(coApplicantMobileNo);
                }
                if (guarantoMobileNo != null) {
                    edtGuarantorMobileNumber.setText(guarantoMobileNo);
                }


                // Both optional cards are hidden first and then re-shown per type code. "4" shows
                // both cards, "2" only the co-applicant card, "3" only the guarantor card, and "1"
                // or any other value neither. The applicant card is never hidden here.
                cvCoApplicant.setVisibility(View.GONE);
                cvGuarantor.setVisibility(View.GONE);
                if (formApplicantType != null && (formApplicantType.equalsIgnoreCase("2") || formApplicantType.equalsIgnoreCase("4"))) {
                    cvCoApplicant.setVisibility(View.VISIBLE);
                }
                if (formApplicantType != null && (formApplicantType.equalsIgnoreCase("3") || formApplicantType.equalsIgnoreCase("4"))) {
                    cvGuarantor.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
        }

    }

    private void initializeUI(View rootView) {
        // The Retrofit service is created once per view creation, and every request method in this
        // fragment goes through it.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);

        edtApplicantMobileNumber = rootView.findViewById(R.id.edtApplicantMobileNumber);
        txtILCoApplicationMobileVerify = rootView.findViewById(R.id.txtILCoApplicationMobileVerify);
        txtILApplicationMobileVerify = rootView.findViewById(R.id.txtILApplicationMobileVerify);
        txtILGuarantorMobileVerify = rootView.findViewById(R.id.txtILGuarantorMobileVerify);
        edtCoApplicantMobileNumber = rootView.findViewById(R.id.edtCoApplicantMobileNumber);
        edtApplicationMobileVerify = rootView.findViewById(R.id.edtApplicationMobileVerify);
        edtCoApplicationMobileVerify = rootView.findViewById(R.id.edtCoApplicationMobileVerify);
        edtGuarantorMobileNumber = rootView.findViewById(R.id.edtGuarantorMobileNumber);
        edtGuarantorMobileVerify = rootView.findViewById(R.id.edtGuarantorMobileVerify);
        txtCoApplicantMessage = rootView.findViewById(R.id.txtCoApplicantMessage);
        txtApplicantMessage = rootView.findViewById(R.id.txtApplicantMessage);
        txtFinalSuccessMsg = rootView.findViewById(R.id.txtFinalSuccessMsg);
        txtGuarantorMessage = rootView.findViewById(R.id.txtGuarantorMessage);

        cvApplicant = rootView.findViewById(R.id.cvApplicant);
        cvCoApplicant = rootView.findViewById(R.id.cvCoApplicant);
        cvGuarantor = rootView.findViewById(R.id.cvGuarantor);

        btnApplicantGetOtp = rootView.findViewById(R.id.btnApplicantGetOtp);
        btnApplicantVerifyOtp = rootView.findViewById(R.id.btnApplicantVerifyOtp);
        btnCoApplicantGetOtp = rootView.findViewById(R.id.btnCoApplicantGetOtp);
        btnCoApplicantVerifyOtp = rootView.findViewById(R.id.btnCoApplicantVerifyOtp);
        btnSubmitStatus = rootView.findViewById(R.id.btnSubmitStatus);
        btnGuarantorGetOtp = rootView.findViewById(R.id.btnGuarantorGetOtp);
        btnGuarantorVerifyOtp = rootView.findViewById(R.id.btnGuarantorVerifyOtp);

        btnApplicantGetOtp.setOnClickListener(this);
        btnApplicantVerifyOtp.setOnClickListener(this);
        btnCoApplicantGetOtp.setOnClickListener(this);
        btnCoApplicantVerifyOtp.setOnClickListener(this);
        btnSubmitStatus.setOnClickListener(this);
        btnGuarantorGetOtp.setOnClickListener(this);
        btnGuarantorVerifyOtp.setOnClickListener(this);

        // Initial state: only the number fields and the Get OTP buttons are visible. The OTP
        // inputs, the verify buttons and submit start hidden and are revealed by the send and
        // verify callbacks.
        btnApplicantVerifyOtp.setVisibility(View.GONE);
        btnCoApplicantVerifyOtp.setVisibility(View.GONE);
        btnGuarantorVerifyOtp.setVisibility(View.GONE);
        edtCoApplicationMobileVerify.setVisibility(View.GONE);
        edtApplicationMobileVerify.setVisibility(View.GONE);
        edtGuarantorMobileVerify.setVisibility(View.GONE);
        btnSubmitStatus.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnApplicantGetOtp: {
                // The flag is set before the empty check, so even a click with an empty number
                // marks this party as clicked for alertForFinalSubmit.
                isApplicantBtnClickOK = true;
                try {
                    // An empty number does nothing at all: no error is shown and no request is
                    // made.
                    if (!edtApplicantMobileNumber.getText().toString().isEmpty()) {
                        // The first argument selects the branch in the callback that updates the
                        // UI, and the fifth is sent to the server as ApplicantType. Both carry the
                        // same label here.
                        sendOtpToMobileNumber("Applicant", txtApplicantMessage, leadNo, caseId, "Applicant", userID, edtApplicantMobileNumber.getText().toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnCoApplicantGetOtp: {
                isCoApplicantBtnClickOK = true;
                try {
                    if (!edtCoApplicantMobileNumber.getText().toString().isEmpty()) {
                        sendOtpToMobileNumber("Co-Applicant", txtCoApplicantMessage, leadNo, caseId, "Co-Applicant", userID, edtCoApplicantMobileNumber.getText().toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnGuarantorGetOtp: {
                isGuarantorBtnClickOK = true;
                try {
                    if (!edtGuarantorMobileNumber.getText().toString().isEmpty()) {
                        sendOtpToMobileNumber("GUARANTOR", txtGuarantorMessage, leadNo, caseId, "GUARANTOR", userID, edtGuarantorMobileNumber.getText().toString());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.btnApplicantVerifyOtp: {
                isApplicantBtnClickOK = true;
                try {
                    // A trimmed-empty OTP sets an error on the layout and returns at once.
                    // Otherwise the error is cleared, so a message left by an earlier attempt
                    // disappears.
                    if (edtApplicationMobileVerify.getText().toString().trim().isEmpty()) {
                        txtILApplicationMobileVerify.setError(getString(R.string.enter_valid_otp));
                        return;
                    } else {
                        txtILApplicationMobileVerify.setErrorEnabled(false);
                    }
                    // Past the early return the OTP is non-empty, so in effect only a non-empty
                    // mobile number is required. The OTP is sent trimmed, while the mobile number
                    // is sent as typed.
                    if (!edtApplicantMobileNumber.getText().toString().isEmpty() && !edtApplicationMobileVerify.getText().toString().isEmpty()) {
                        // requestIdApplicant holds whatever the last successful send stored, or
                        // null if no send has succeeded yet.
                        verifyOtpToMobileNumber("Applicant", txtApplicantMessage, leadNo, caseId, "Applicant", userID, edtApplicantMobileNumber.getText().toString(), requestIdApplicant, edtApplicationMobileVerify.getText().toString().trim());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnCoApplicantVerifyOtp: {
                isCoApplicantBtnClickOK = true;
                try {
                    if (edtCoApplicationMobileVerify.getText().toString().trim().isEmpty()) {
                        txtILCoApplicationMobileVerify.setError(getString(R.string.enter_valid_otp));
                        return;
                    } else {
                        txtILCoApplicationMobileVerify.setErrorEnabled(false);
                    }
                    if (!edtCoApplicantMobileNumber.getText().toString().isEmpty() && !edtCoApplicationMobileVerify.getText().toString().isEmpty()) {
                        verifyOtpToMobileNumber("Co-Applicant", txtCoApplicantMessage, leadNo, caseId, "Co-Applicant", userID, edtCoApplicantMobileNumber.getText().toString(), requestIdCoApplicant, edtCoApplicationMobileVerify.getText().toString().trim());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.btnGuarantorVerifyOtp: {
                isGuarantorBtnClickOK = true;
                try {
                    if (edtGuarantorMobileVerify.getText().toString().trim().isEmpty()) {
                        txtILGuarantorMobileVerify.setError(getString(R.string.enter_valid_otp));
                        return;
                    } else {
                        txtILGuarantorMobileVerify.setErrorEnabled(false);
                    }
                    if (!edtGuarantorMobileNumber.getText().toString().isEmpty() && !edtGuarantorMobileVerify.getText().toString().isEmpty()) {
                        verifyOtpToMobileNumber("GUARANTOR", txtGuarantorMessage, leadNo, caseId, "GUARANTOR", userID, edtGuarantorMobileNumber.getText().toString(), requestIdGuarantor, edtGuarantorMobileVerify.getText().toString().trim());
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.btnSubmitStatus: {

                try {
                    // Submit posts only when a lead number arrived in the arguments. The status
                    // sent is always the literal "1".
                    if (leadNo != null) {
                        postFinalStatus(txtFinalSuccessMsg, leadNo, "1");
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds a string map of lead, case, type, user and number, shows the loader, and enqueues the
     * call asynchronously. Retrofit on Android delivers the callback on the main thread, which
     * lets it touch views directly.
     */
    private void sendOtpToMobileNumber(String applicantNUM, TextView txtView, String leadNo, String caseId, String applicantType, String userID, String mobileNO) {

        HashMap<String, String> requestModel = new HashMap<>();
        requestModel.put("AF_LeadNo", leadNo);
        requestModel.put("AF_CaseId", caseId);
        requestModel.put("ApplicantType", applicantType);
        requestModel.put("UserID", userID);
        requestModel.put("MobileNo", mobileNO);

        // Each callback path dismisses the loader first, so it does not stay up after a response
        // or a failure.
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));

        apiService.postSendOtpToMobile(requestModel).enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();

                // Retrofit leaves the body null for a non-2xx reply, and then the HTTP reason
                // phrase is shown in the party's message view.
                if (response.body() == null) {
                    txtView.setText(response.message());
                    Log.e("SEND OTP ERROR:", "HTTP " + response.code());
                    return;
                }
                // The success path needs both a non-null message and status code "101". Any other
                // code, or a null message, falls to the else branch.
                if (response.body().getMessage() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                    txtView.setText(response.body().getMessage());

                    // applicantNUM is matched ignoring case against the three literal labels that
                    // onClick passes. A label matching none of them changes nothing beyond the
                    // message text.
                    if ("Applicant".equalsIgnoreCase(applicantNUM)) {
                        btnApplicantVerifyOtp.setVisibility(View.VISIBLE);
                        edtApplicationMobileVerify.setVisibility(View.VISIBLE);
                        btnApplicantGetOtp.setVisibility(View.GONE);
                        // The stored request_id is the value the Verify click for this party later
                        // sends back.
                        requestIdApplicant = response.body().getRequest_id();
                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                        edtApplicationMobileVerify.setVisibility(View.VISIBLE);

                    } else if ("Co-Applicant".equalsIgnoreCase(applicantNUM)) {
                        btnCoApplicantVerifyOtp.setVisibility(View.VISIBLE);
                        edtCoApplicantMobileNumber.setVisibility(View.VISIBLE);
                        requestIdCoApplicant = response.body().getRequest_id();
                        btnCoApplicantGetOtp.setVisibility(View.GONE);
                        edtCoApplicationMobileVerify.setVisibility(View.VISIBLE);

                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    } else if ("GUARANTOR".equalsIgnoreCase(applicantNUM)) {
                        btnGuarantorVerifyOtp.setVisibility(View.VISIBLE);
                        edtGuarantorMobileNumber.setVisibility(View.VISIBLE);
                        requestIdGuarantor = response.body().getRequest_id();
                        btnGuarantorGetOtp.setVisibility(View.GONE);
                        edtGuarantorMobileVerify.setVisibility(View.VISIBLE);

                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    }
                } else {
                    // The server message is shown, and the same text plus the do_you_proceed
                    // string after a comma becomes the Yes/No prompt in alertForFinalSubmit.
                    txtView.setText(response.body().getMessage());
                    alertForFinalSubmit(response.body().getMessage() + "," + getString(R.string.do_you_proceed));
                    Log.d("Send Otp:", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Only a timeout updates the message view. Any other failure only dismisses the
                // loader, leaving the buttons as they were.
                if (t instanceof SocketTimeoutException) {
                    Log.e("SEND OTP ERROR:", t.toString().trim());
                    txtView.setText(t.toString());
                }

            }
        });


    }

    /**
     * Sends the same fields as the send call plus the stored request_id and the typed OTP. The
     * callback follows the same null-body, success-code and failure structure as
     * sendOtpToMobileNumber.
     */
    private void verifyOtpToMobileNumber(String applicantNUM, TextView txtView, String leadNo, String caseId, String applicantType, String userID, String mobileNO, String requestId, String otp) {

        HashMap<String, String> requestModel = new HashMap<>();
        requestModel.put("AF_LeadNo", leadNo);
        requestModel.put("AF_CaseId", caseId);
        requestModel.put("ApplicantType", applicantType);
        requestModel.put("UserID", userID);
        requestModel.put("MobileNo", mobileNO);
        requestModel.put("request_id", requestId);
        requestModel.put("otp", otp);

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));

        apiService.postVerifyOtpToMobile(requestModel).enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();

                if (response.body() == null) {
                    txtView.setText(response.message());
                    Log.e("VERIFY OTP ERROR:", "HTTP " + response.code());
                    return;
                }
                if (response.body().getMessage() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                    txtView.setText(response.body().getMessage());

                    if ("Applicant".equalsIgnoreCase(applicantNUM)) {
                        // On applicant success both of its buttons hide, so the applicant cannot
                        // request or verify again in this view.
                        applicantSuccessCounter++;
                        btnApplicantGetOtp.setVisibility(View.GONE);
                        btnApplicantVerifyOtp.setVisibility(View.GONE);
                        edtApplicationMobileVerify.setVisibility(View.VISIBLE);
                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                        // For types "2" and "4", submit stays hidden after the applicant verifies,
                        // and the co-applicant's success shows it later. For any other type,
                        // submit shows at once and the OTP field is locked; for example, with type
                        // "3", submit appears right after the applicant verifies.
                        if (formApplicantType.equalsIgnoreCase("2") || formApplicantType.equalsIgnoreCase("4")) {
                            btnSubmitStatus.setVisibility(View.GONE);
                        } else {
                            btnSubmitStatus.setVisibility(View.VISIBLE);
                            edtApplicationMobileVerify.setEnabled(false);
                        }

                    } else if ("Co-Applicant".equalsIgnoreCase(applicantNUM)) {
                        // Co-applicant and guarantor success always reveal submit and lock their
                        // OTP field, whatever the type code.
                        coApplicantSuccessCounter++;
                        btnCoApplicantGetOtp.setVisibility(View.GONE);
                        btnCoApplicantVerifyOtp.setVisibility(View.GONE);
                        btnSubmitStatus.setVisibility(View.VISIBLE);
                        edtCoApplicationMobileVerify.setEnabled(false);
                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    } else if ("GUARANTOR".equalsIgnoreCase(applicantNUM)) {
                        guarantorSuccessCounter++;
                        btnGuarantorGetOtp.setVisibility(View.GONE);
                        btnGuarantorVerifyOtp.setVisibility(View.GONE);
                        btnSubmitStatus.setVisibility(View.VISIBLE);
                        edtGuarantorMobileVerify.setEnabled(false);
                        CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    }
                } else {
                    txtView.setText(response.body().getMessage());
                    alertForFinalSubmit(response.body().getMessage() + "," + getString(R.string.do_you_proceed));
                    Log.d("VERIFY OTP:", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (t instanceof SocketTimeoutException) {
                    // A timeout is both alerted and written to the message view, and submit is
                    // re-enabled. That call does not change submit's visibility.
                    CommonUtils.showAlertBOX(getActivity(), t.toString().trim());
                    Log.e("VERIFY OTP ERROR:", t.toString().trim());
                    txtView.setText(t.toString());
                    btnSubmitStatus.setEnabled(true);
                }
            }
        });


    }

    /**
     * Posts only the lead number and the given status string. A 2xx reply whose body carries
     * status "101" ends the flow through the 999 dialog.
     */
    private void postFinalStatus(TextView txtView, String leadNo, String verificationStatus) {
        HashMap<String, String> requestModel = new HashMap<>();
        requestModel.put("AF_LeadNo", leadNo);
        requestModel.put("VerificationStatus", verificationStatus);

        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));

        apiService.postMobileStatus(requestModel).enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();

                if (response.body() == null) {
                    // Here the null-body case also raises an alert, unlike the send and verify
                    // callbacks, which only write to the message view.
                    CommonUtils.showAlertBOX(getActivity(), response.message());
                    txtView.setText(response.message());
                    Log.e("POST FINAL ERROR:", "HTTP " + response.code());
                    return;
                }
                if (response.body().getMessage() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                    txtView.setText(response.body().getMessage());
                    // The dialog is given code 999, so its OK button returns from this screen.
                    showAlertBOX(getActivity(), response.body().getMessage(), 999);

                } else {
                    CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    txtView.setText(response.body().getMessage());
                    Log.d("POST FINAL STATUS:", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Every failure type is reported here, not only timeouts.
                CommonUtils.showAlertBOX(getActivity(), t.toString().trim());
                Log.e("POST FINAL ERROR:", t.toString().trim());
                txtView.setText(t.toString());
            }
        });

    }

    /**
     * Builds a non-cancellable Yes/No dialog. Its branches test the co-applicant flag first, then
     * the applicant flag with type "1", then the guarantor flag, so whichever matches first wins.
     * The flags are never cleared, so with type "4", after an earlier co-applicant click, a failed
     * guarantor verify still takes the co-applicant branch.
     */
    private void alertForFinalSubmit(String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        // Yes reveals submit when a branch matches and hides it otherwise. For
                        // example, with type "3", a failed applicant send with no guarantor click
                        // reaches the else branch, so submit hides.
                        if (isCoApplicantBtnClickOK && (formApplicantType.equalsIgnoreCase("2") || formApplicantType.equalsIgnoreCase("4"))) {
                            btnSubmitStatus.setVisibility(View.VISIBLE);
                        } else if (isApplicantBtnClickOK && formApplicantType.equalsIgnoreCase("1")) {
                            btnSubmitStatus.setVisibility(View.VISIBLE);
                        } else if (isGuarantorBtnClickOK && (formApplicantType.equalsIgnoreCase("3") || formApplicantType.equalsIgnoreCase("4"))) {
                            btnSubmitStatus.setVisibility(View.VISIBLE);
                        } else {
                            btnSubmitStatus.setVisibility(View.GONE);
                        }
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {

                        // No always hides submit first. It then puts back the matched party's Get
                        // OTP button, hides its Verify button and clears its OTP text, so a fresh
                        // send can start.
                        btnSubmitStatus.setVisibility(View.GONE);
                        if (isCoApplicantBtnClickOK && (formApplicantType.equalsIgnoreCase("2") || formApplicantType.equalsIgnoreCase("4"))) {
                              btnCoApplicantGetOtp.setVisibility(View.VISIBLE);
                              btnCoApplicantVerifyOtp.setVisibility(View.GONE);
                              edtCoApplicationMobileVerify.setText("");
                        } else if (isApplicantBtnClickOK && formApplicantType.equalsIgnoreCase("1")) {
                                btnApplicantGetOtp.setVisibility(View.VISIBLE);
                                btnApplicantVerifyOtp.setVisibility(View.GONE);
                                edtApplicationMobileVerify.setText("");
                        } else if (isGuarantorBtnClickOK && (formApplicantType.equalsIgnoreCase("3") || formApplicantType.equalsIgnoreCase("4"))) {
                                btnGuarantorGetOtp.setVisibility(View.VISIBLE);
                                btnGuarantorVerifyOtp.setVisibility(View.GONE);
                                edtGuarantorMobileVerify.setText("");
                        }

                        dialog.cancel();
                    }
                });
        builder.show();


    }

    /**
     * Shows a non-cancellable dialog with a single OK button. Only successCode 999 acts on the
     * click; any other code just lets the dialog close.
     */
    public void showAlertBOX(Context activity, String msg, final int successCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // 999 marks a successful final submit: leave the screen
                        if (successCode == 999) {
                            getActivity().onBackPressed();
                        }
                    }
                });
        builder.show();
    }

}
