/*
 * Runs a step-by-step bank account check for one applicant, with each screen control unlocked only
 * after the previous step succeeds. Typing a full IFSC code triggers a lookup through the
 * presenter, and the reply is shown by setIFSCResult. Ticking the IFSC checkbox unlocks the
 * account number and the Verify button. After a confirmation dialog,
 * postBankAccountVerificationStatus sends the account and IFSC and shows whether the account is
 * active. Ticking the customer-name checkbox enables OK, and confirming that posts a final status;
 * a success reply closes the screen. The mismatch button resets the flow back to IFSC entry.
 */
package com.obraren.muthoot.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import base.controller.NetworkApis;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.listener.BankDetailsDetailsListener;
import com.obraren.muthoot.model.bankaccount.BankAccountResponse;
import com.obraren.muthoot.model.ifsc.IfscAttirbute;
import com.obraren.muthoot.model.ifsc.IfscResponse;
import com.obraren.muthoot.model.mobileverification.SendOtpResponse;
import com.obraren.muthoot.presenter.BankVerificationDetailsPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankVerificationDetailsFragment extends BaseFragmentNew implements View.OnClickListener, TextWatcher, BankDetailsDetailsListener {

    private EditText edtApplicantIFSCCode, edtApplicantBankAccNo;
    private Button btnVerifyBankAccount, btnVerifyOk, btnMissMatchDetails;
    private TextInputLayout txtILApplicantIFSCCode;
    private TextInputLayout txtILApplicantBankAccNo;
    private CardView cvBankDetails, cvApplicant;
    private CheckBox cbVerifyIFSCCode, cbVerifyCustomerName;
    private TextView txtSearchIFSC, txtShowBankName, txtApplicantMessage;
    private ProgressBar pbIFSC;
    EditText edtApplicantName;
    EditText edtApplicantIFSC;
    EditText edtApplicantBankAccnumber;
    EditText edtSuccessMsg;
    EditText edtStatus;
    EditText edtCustomerName;
    /**
     * These are filled from the fragment arguments in onViewCreated and stay null when there are
     * no arguments; leadNo, caseId and userID are later sent to the server as they are.
     */
    private String customerName, leadNo, userID, caseId, formApplicantType, applicantMobileNo, coApplicantMobileNo;
    NetworkApis apiService;
    BankVerificationDetailsPresenter bankVerificationDetailsPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_verification;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two post methods call this Retrofit service directly, while the IFSC lookup goes
        // through the presenter instead.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        bankVerificationDetailsPresenter = new BankVerificationDetailsPresenter();
        bankVerificationDetailsPresenter.attachView(this);
        // The presenter holds this fragment both as its attached view and as its listener, so
        // replies and errors from the presenter come back to the callbacks of this class.
        bankVerificationDetailsPresenter.bankDetailsDetailsListener = this;

        initializeUI(view);
        capsAllText();

        // A NullPointerException while reading the arguments is caught and ignored, so any fields
        // assigned before the throw keep their values and the rest stay null.
        try {
            if (getArguments() != null) {
                customerName = getArguments().getString("CustomerName");
                leadNo = getArguments().getString("LeadNo");
                caseId = getArguments().getString("CaseID");
                formApplicantType = getArguments().getString("AppType");
                userID = getArguments().getString("UserID");
                applicantMobileNo = getArguments().getString("APPLICANT_MOBILE_NO");
                coApplicantMobileNo = getArguments().getString("CO_APPLICANT_MOBILE_NO");


                // The customer name is shown read-only so the user can compare it with the account
                // holder name returned by the verification.
                edtCustomerName.setText(customerName);
                edtCustomerName.setEnabled(false);

            }
        } catch (NullPointerException ne) {

        }
    }

    //Initialization of all UI
    private void initializeUI(View view) {
        // Every view is looked up before any listener is attached or state is set, because the
        // steps below dereference these fields.
        edtApplicantIFSCCode = view.findViewById(R.id.edtApplicantIFSCCode);

        edtApplicantBankAccNo = view.findViewById(R.id.edtApplicantBankAccNo);
        edtApplicantName = view.findViewById(R.id.edtApplicantName);
        edtApplicantIFSC = view.findViewById(R.id.edtApplicantIFSC);
        edtApplicantBankAccnumber = view.findViewById(R.id.edtApplicantBankAccnumber);
        edtSuccessMsg = view.findViewById(R.id.edtSuccessMsg);
        edtStatus = view.findViewById(R.id.edtStatus);
        edtCustomerName = view.findViewById(R.id.edtCustomerName);
        cbVerifyIFSCCode = view.findViewById(R.id.cbVerifyIFSCCode);
        cbVerifyCustomerName = view.findViewById(R.id.cbVerifyCustomerName);
        btnVerifyBankAccount = view.findViewById(R.id.btnVerifyBankAccount);
        btnVerifyOk = view.findViewById(R.id.btnVerifyOk);
        btnMissMatchDetails = view.findViewById(R.id.btnMissMatchDetails);
        txtILApplicantBankAccNo = view.findViewById(R.id.txtILApplicantBankAccNo);
        txtILApplicantIFSCCode = view.findViewById(R.id.txtILApplicantIFSCCode);
        cvBankDetails = view.findViewById(R.id.cvBankDetails);
        txtSearchIFSC = view.findViewById(R.id.txtSearchIFSC);
        txtShowBankName = view.findViewById(R.id.txtShowBankName);
        txtApplicantMessage = view.findViewById(R.id.txtApplicantMessage);
        pbIFSC = view.findViewById(R.id.pbIFSC);


        //listener initialization
        edtApplicantIFSCCode.addTextChangedListener(this);
        // One onClick method handles all five controls by switching on the view id, and only the
        // IFSC field gets the text watcher.
        btnVerifyBankAccount.setOnClickListener(this);
        btnMissMatchDetails.setOnClickListener(this);
        cbVerifyIFSCCode.setOnClickListener(this);
        cbVerifyCustomerName.setOnClickListener(this);
        btnVerifyOk.setOnClickListener(this);

        //views initialization
        edtApplicantName.setEnabled(false);
        // The result fields in the details card are display-only; they are filled from the
        // verification reply and never typed into.
        edtApplicantIFSC.setEnabled(false);
        edtApplicantBankAccnumber.setEnabled(false);
        edtSuccessMsg.setEnabled(false);
        edtStatus.setEnabled(false);
        // The details card stays hidden until a verification reply with a body arrives.
        cvBankDetails.setVisibility(View.GONE);
        // Account number entry stays locked until the looked-up IFSC is confirmed with
        // cbVerifyIFSCCode.
        edtApplicantBankAccNo.setEnabled(false);
        // All three action buttons start disabled and gray, so the only possible first action is
        // typing an IFSC code.
        setViewStatusDisabled(btnVerifyBankAccount, false);
        setViewStatusDisabled(btnMissMatchDetails, false);
        setViewStatusDisabled(btnVerifyOk, false);
        // Both checkboxes stay hidden until their lookup or verification step produces something
        // to confirm.
        cbVerifyCustomerName.setVisibility(View.GONE);
        cbVerifyIFSCCode.setVisibility(View.GONE);
    }

    //total character limit for applicant ifsc code
    private final int MAX_LENGTH = 11;

    //Limits the IFSC code field to MAX_LENGTH characters in capitals
    private void capsAllText() {
        // LengthFilter drops input past 11 characters and AllCaps uppercases as the user types;
        // because of this cap, the length > 10 test in onTextChanged is met only when the field
        // holds exactly 11 characters.
        edtApplicantIFSCCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH), new InputFilter.AllCaps()});
    }

    //Locks the inputs once bank verification is completed
    private void isBankVerificationCompleted() {
        edtApplicantIFSCCode.setEnabled(false);

        edtApplicantBankAccNo.setEnabled(false);


        btnVerifyBankAccount.setEnabled(false);
        // This uses the same gray disabled look as setViewStatusDisabled, but it sets the enabled
        // state directly.
        btnVerifyBankAccount.setBackgroundResource(R.color.gray);
    }

    //sets the enabled state and shows a gray background
    private void setViewStatusDisabled(View v, boolean status) {
        // The background is always gray whatever status is passed, so the color reflects which
        // helper was called, not the flag; every call shown passes false here.
        v.setEnabled(status);
        v.setBackgroundResource(R.color.gray);
    }

    //sets the enabled state and shows a red background
    private void setViewStatusEnabled(View v, boolean status) {
        // The background is always red whatever status is passed; every call shown passes true
        // here.
        v.setEnabled(status);
        v.setBackgroundResource(R.color.red);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        // The switch reads the view that currently has focus, not the field that changed, so text
        // set from code while focus is elsewhere falls through without any action.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            switch (view.getId()) {
                case R.id.edtApplicantIFSCCode:
                    // Example: the 11th character of the code triggers one lookup; deleting back
                    // to 10 characters clears the address and bank name, hides the IFSC checkbox
                    // and removes the error.
                    if (edtApplicantIFSCCode.getText().toString() != null && edtApplicantIFSCCode.getText().toString().length() > 10) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            pbIFSC.setVisibility(View.VISIBLE);
                            // The spinner is shown before the request and is hidden at the start
                            // of setIFSCResult; the code is uppercased and trimmed before it is
                            // sent.
                            bankVerificationDetailsPresenter.getIFSCVerify("1", edtApplicantIFSCCode.getText().toString().toUpperCase().trim());
                        } else {
                            // With no connection, only an alert appears; no lookup is made and the
                            // spinner stays hidden.
                            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.no_internet_connection));
                        }
                    } else {
                        txtSearchIFSC.setText("");
                        txtShowBankName.setText("");
                        cbVerifyIFSCCode.setVisibility(View.GONE);
                        txtILApplicantIFSCCode.setErrorEnabled(false);
                    }
                    break;

                case R.id.edtApplicantBankAccNo:
                    // Once the account number has at least 6 characters, its length error is
                    // cleared, matching the minimum checked in onClick.
                    if (edtApplicantBankAccNo.getText().length() >= 6) {
                        txtILApplicantBankAccNo.setErrorEnabled(false);
                        cbVerifyIFSCCode.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Every reply first hides the spinner, shows the not-found error and disables all buttons, so
     * only the branch with an address can move the flow forward, and even then it only clears the
     * error and shows the checkbox.
     */
    public void setIFSCResult(IfscResponse ifscResponse) {
        pbIFSC.setVisibility(View.GONE);
        txtILApplicantIFSCCode.setError(getString(R.string.ifsc_data_not_found));
        setViewStatusDisabled(btnVerifyBankAccount, false);
        setViewStatusDisabled(btnVerifyOk, false);
        setViewStatusDisabled(btnMissMatchDetails, false);
        // Not found means an empty result list together with status code 102; a null response, a
        // null list, an empty list with any other code, or a first entry with no address all end
        // in the final else.
        if (ifscResponse != null && ifscResponse.getResult() != null && ifscResponse.getResult().size() < 1 && ifscResponse.getStatuscode().equalsIgnoreCase("102")) {
            txtILApplicantIFSCCode.setError(getString(R.string.ifsc_data_not_found));
            setViewStatusDisabled(btnVerifyBankAccount, false);
            setViewStatusDisabled(btnVerifyOk, false);
            setViewStatusDisabled(btnMissMatchDetails, false);
            cbVerifyIFSCCode.setVisibility(View.GONE);
        } else if (ifscResponse != null && ifscResponse.getResult() != null && ifscResponse.getResult().size() > 0 && ((IfscAttirbute) ifscResponse.getResult().get(0)).getAddress() != null) {
            txtILApplicantIFSCCode.setErrorEnabled(false);
            // Only the first entry of the result list is used, for both the address and the bank
            // name.
            txtSearchIFSC.setText(((IfscAttirbute) ifscResponse.getResult().get(0)).getAddress());
            txtShowBankName.setText(((IfscAttirbute) ifscResponse.getResult().get(0)).getBankName());
            cbVerifyIFSCCode.setVisibility(View.VISIBLE);
            // The checkbox is reset to unchecked on every successful lookup, so the user must
            // confirm each new address before the account number unlocks.
            cbVerifyIFSCCode.setChecked(false);
        } else {
            txtILApplicantIFSCCode.setError(getString(R.string.ifsc_data_not_found));
            setViewStatusDisabled(btnVerifyBankAccount, false);
            setViewStatusDisabled(btnVerifyOk, false);
            setViewStatusDisabled(btnMissMatchDetails, false);
            cbVerifyIFSCCode.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void errorMessage() {
        // A failure in the presenter gives a generic technical-error alert and hides the IFSC
        // checkbox, so the user cannot continue with the code that failed.
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
        cbVerifyIFSCCode.setVisibility(View.GONE);
    }

    @Override
    public void setIFSCErrorMessage() {
        hideProgressDialog();
        // This keeps the IFSC field enabled and only flags it, so the user can correct the code
        // and trigger a new lookup.
        txtILApplicantIFSCCode.setError(getString(R.string.ifsc_data_not_found));
        cbVerifyIFSCCode.setVisibility(View.GONE);
    }

    /**
     * Unlike setViewStatusDisabled, this always disables the view and uses the greyish color
     * instead of gray.
     */
    private void viewDisable(View view) {
        view.setEnabled(false);
        view.setBackgroundResource(R.color.greyish);
    }

    private void viewEnable(View view) {
        view.setEnabled(true);
        view.setBackgroundResource(R.color.red);
    }

    //Post Bank Account Verification Status
    private void postBankAccountVerificationStatus(final TextView tv, String leadNo, String caseId, String applicantType, String userID, String accNo, String ifsc) {
        // These six keys form the request body; leadNo, caseId and userID come from the fragment
        // arguments, and accNo and ifsc are the trimmed field values.
        HashMap<String, String> bankAccountVerification = new HashMap<>();
        bankAccountVerification.put("AF_LeadNo", leadNo);
        bankAccountVerification.put("AF_CaseId", caseId);
        bankAccountVerification.put("ApplicantType", applicantType);
        bankAccountVerification.put("UserID", userID);
        bankAccountVerification.put("AccountNo", accNo);
        bankAccountVerification.put("IFSC", ifsc);
        // The progress dialog is created before the call is queued, and both callbacks dismiss it
        // first, so it closes whatever the outcome.
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));
        apiService.postVerifyBankAccNo(bankAccountVerification).enqueue(new Callback<BankAccountResponse>() {
            @Override
            public void onResponse(Call<BankAccountResponse> call, Response<BankAccountResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Retrofit gives a null body for non-2xx replies or empty content; only an alert
                // is shown then, and the card stays hidden and the buttons keep their state.
                if (response.body() == null) {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
                    return;
                }
                // The details card appears for every server reply with a body, whether the account is active
                // or inactive.
                cvBankDetails.setVisibility(View.VISIBLE);
                // An account counts as ACTIVE only when the message is non-null and the status
                // code equals 101, ignoring case; any other code, or a null message, takes the
                // INACTIVE branch.
                if (response.body().getMessage() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                    tv.setText(response.body().getMessage());
                    CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    edtApplicantBankAccNo.setEnabled(false);
                    edtApplicantIFSCCode.setEnabled(false);
                    setViewStatusDisabled(btnVerifyBankAccount, false);
                    setViewStatusDisabled(btnVerifyOk, false);
                    // Both branches lock the inputs and enable the mismatch button, so after any
                    // reply with a body the user can restart from IFSC entry.
                    setViewStatusEnabled(btnMissMatchDetails, true);
                    // Only the ACTIVE branch shows the customer-name checkbox, so btnVerifyOk can
                    // be enabled only after an active account is found.
                    cbVerifyCustomerName.setVisibility(View.VISIBLE);
                    cbVerifyCustomerName.setChecked(false);
                    edtApplicantName.setText(response.body().getName());
                    edtApplicantIFSC.setText(response.body().getIFSC());
                    edtApplicantBankAccnumber.setText(response.body().getBankAccountNo());
                    edtStatus.setText("ACTIVE");
                    edtSuccessMsg.setText(response.body().getMessage());
                    edtStatus.setTextColor(getResources().getColor(R.color.dark_green));
                } else {
                    edtApplicantName.setText(response.body().getName());
                    edtApplicantIFSC.setText(response.body().getIFSC());
                    edtApplicantBankAccnumber.setText(response.body().getBankAccountNo());
                    edtStatus.setText("INACTIVE");
                    edtStatus.setTextColor(getResources().getColor(R.color.red_dark));
                    edtSuccessMsg.setText(response.body().getMessage());
                    edtApplicantBankAccNo.setEnabled(false);
                    edtApplicantIFSCCode.setEnabled(false);
                    setViewStatusDisabled(btnVerifyBankAccount, false);
                    setViewStatusEnabled(btnMissMatchDetails, true);
                    setViewStatusDisabled(btnVerifyOk, false);
                    cbVerifyCustomerName.setVisibility(View.GONE);
                    cbVerifyCustomerName.setChecked(false);
                    // The server message is shown together with the bank_verify string, and the
                    // name checkbox is hidden, leaving mismatch as the only way forward.
                    CommonUtils.showAlertBOX(getActivity(), response.body().getMessage() + "\n" + getResources().getString(R.string.bank_verify));
                    tv.setText(response.body().getMessage());
                    Log.d("POST BANK ACC. STATUS:", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<BankAccountResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();

                // On a network or parsing failure, the inputs stay locked but Verify is re-enabled
                // in red, so the same account and IFSC can be resent without retyping.
                edtApplicantBankAccNo.setEnabled(false);
                edtApplicantIFSCCode.setEnabled(false);
                setViewStatusEnabled(btnVerifyBankAccount, true);
                setViewStatusDisabled(btnMissMatchDetails, false);
                setViewStatusDisabled(btnVerifyOk, false);
                cbVerifyCustomerName.setVisibility(View.GONE);
                cbVerifyCustomerName.setChecked(false);
                CommonUtils.showAlertBOX(getActivity(), t.toString() + "\n" + getResources().getString(R.string.bank_verify));

                // Stale values from an earlier reply are cleared, but the card visibility is left
                // as it was.
                edtApplicantName.setText("");
                edtApplicantIFSC.setText("");
                edtApplicantBankAccnumber.setText("");
                edtStatus.setText("");
                edtSuccessMsg.setText("");
                Log.e("POST FINAL ERROR:", t.toString().trim());
                tv.setText(t.toString());
            }
        });
    }

    //onClick Event Handle
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnMissMatchDetails:
                // The mismatch reset returns the screen to the IFSC-entry state: both inputs are
                // cleared, only the IFSC field is editable, every button is disabled and the
                // details card is hidden.
                edtApplicantIFSCCode.setText("");
                edtApplicantBankAccNo.setText("");

                edtApplicantIFSCCode.setEnabled(true);
                edtApplicantBankAccNo.setEnabled(false);
                setViewStatusDisabled(btnVerifyBankAccount, false);
                setViewStatusDisabled(btnVerifyOk, false);
                cvBankDetails.setVisibility(View.GONE);
                txtShowBankName.setText("");
                txtSearchIFSC.setText("");
                txtApplicantMessage.setText("");
                setViewStatusDisabled(btnMissMatchDetails, false);

                break;
            case R.id.btnVerifyBankAccount:
                // The checks run in this order, and each failure returns early: the IFSC is not
                // empty, a looked-up address is present, the account number is not empty, and it
                // has at least 6 characters.
                if (edtApplicantIFSCCode.getText().toString().trim().isEmpty()) {
                    txtILApplicantIFSCCode.setError(getString(R.string.enter_applicant_ifsc));
                    return;
                } else {
                    txtILApplicantIFSCCode.setErrorEnabled(false);
                    // An empty address means no successful IFSC lookup is on screen, so
                    // verification is refused even if a code has been typed.
                    if (txtSearchIFSC.getText().toString().trim().isEmpty() || txtSearchIFSC.getText().toString() == null) {
                        CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.ifsc_search_address));
                        return;
                    } else {
                        if (edtApplicantBankAccNo.getText().toString().trim().isEmpty()) {
                            txtILApplicantBankAccNo.setError(getString(R.string.enter_applicant_bank_account));
                            return;
                        } else {
                            txtILApplicantBankAccNo.setErrorEnabled(false);
                            // Example: an account number of 5 digits shows the minimum-limit
                            // error, while 6 digits moves on to the confirmation dialog.
                            if (edtApplicantBankAccNo.getText().toString().length() < 6) {
                                txtILApplicantBankAccNo.setError(getString(R.string.bank_acc_minmum_limit));
                                return;
                            } else
                                txtILApplicantBankAccNo.setErrorEnabled(false);

                            if (edtApplicantBankAccNo.getText().toString() != null && edtApplicantBankAccNo.getText().toString().length() >= 6 && edtApplicantIFSCCode.getText().toString() != null) {
                                // Code 111 tells alertBeforeVerifyBankAccount that Yes should send
                                // the verification request.
                                alertBeforeVerifyBankAccount(111, "Bank Account No.: " + edtApplicantBankAccNo.getText().toString() + "\n" + getResources().getString(R.string.are_you_sure_bank_Acc));
                            } else {
                                CommonUtils.showAlertBOX(getActivity(), "Enter Bank Account and IFSC Code");
                            }
                        }
                    }
                }

                break;
            case R.id.btnVerifyOk:
                // Code 222 tells alertBeforeVerifyBankAccount that Yes should post the final
                // status; this button is enabled only while the customer-name checkbox is ticked.
                alertBeforeVerifyBankAccount(222, getResources().getString(R.string.are_you_sure_bank_Acc_verify_ok));
                break;
            case R.id.cbVerifyCustomerName:
                // Ticking the checkbox confirms the returned holder name: OK becomes red and
                // enabled and mismatch is disabled; unticking reverses this, and Verify stays
                // disabled either way.
                if (((CheckBox) view).isChecked()) {
                    setViewStatusEnabled(btnVerifyOk, true);
                    setViewStatusDisabled(btnMissMatchDetails, false);
                    setViewStatusDisabled(btnVerifyBankAccount, false);
                } else {
                    setViewStatusDisabled(btnVerifyOk, false);
                    setViewStatusEnabled(btnMissMatchDetails, true);
                    setViewStatusDisabled(btnVerifyBankAccount, false);
                }
                break;

            case R.id.cbVerifyIFSCCode:
                // Confirming the address locks the IFSC field so the code cannot change after it
                // was checked, and unlocks account number entry and the Verify button.
                if (((CheckBox) view).isChecked()) {
                    txtILApplicantIFSCCode.setErrorEnabled(false);
                    setViewStatusEnabled(btnVerifyBankAccount, true);
                    edtApplicantBankAccNo.setEnabled(true);
                    edtApplicantIFSCCode.setEnabled(false);
                } else {
                    // Unticking sends the flow back to IFSC entry with the error shown and every
                    // button disabled.
                    txtILApplicantIFSCCode.setError(getString(R.string.ifsc_data_not_found));
                    setViewStatusDisabled(btnVerifyBankAccount, false);
                    setViewStatusDisabled(btnVerifyOk, false);
                    setViewStatusDisabled(btnMissMatchDetails, false);

                    edtApplicantIFSCCode.setEnabled(true);
                    edtApplicantBankAccNo.setEnabled(false);

                }
                break;
        }
    }

    @Override
    public void showServerError(String error) {
        // Server errors from the presenter also show only the generic technical-error alert,
        // without the error text that was passed in.
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.technical_error));
    }

    //Post Final Status
    private void postFinalStatus(final TextView tv, String leadNo, String verificationStatus) {
        // The body carries the lead number and the verification status chosen by the caller; the
        // reply is parsed as SendOtpResponse.
        HashMap<String, String> finalStatus = new HashMap<>();
        finalStatus.put("AF_LeadNo", leadNo);
        finalStatus.put("VerificationStatus", verificationStatus);
        ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.loading));
        apiService.postMobileStatus(finalStatus).enqueue(new Callback<SendOtpResponse>() {
            @Override
            public void onResponse(Call<SendOtpResponse> call, Response<SendOtpResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                if (response.body() == null) {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
                    return;
                }
                // As in the verification reply, success means a non-null message and status code
                // 101; only then is the 999 dialog used, so the screen closes once the user
                // presses OK.
                if (response.body().getMessage() != null && response.body().getStatuscode().equalsIgnoreCase("101")) {
                    tv.setText(response.body().getMessage());
                    showAlertBOX(getActivity(), response.body().getMessage(), 999);
                } else {
                    // On any other status, the user stays on this screen with the server message
                    // shown in an alert and in the message text view.
                    CommonUtils.showAlertBOX(getActivity(), response.body().getMessage());
                    tv.setText(response.body().getMessage());
                    Log.d("POST FINAL STATUS:", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SendOtpResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                // The throwable text is shown to the user and also written into the message text
                // view.
                CommonUtils.showAlertBOX(getActivity(), t.toString().trim());
                Log.e("POST FINAL ERROR:", t.toString().trim());
                tv.setText(t.toString());
            }
        });
    }

    //Asks for confirmation before verifying the account (111) or posting the final status (222)
    private void alertBeforeVerifyBankAccount(int status, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For 111, the request sends applicant type "Applicant" along with the trimmed
                // current field values, and the reply message is written into txtApplicantMessage.
                if (status == 111) {
                    if (CommonUtils.checkGPRSConnection(getActivity())) {
                        postBankAccountVerificationStatus(txtApplicantMessage, leadNo, caseId, "Applicant", userID, edtApplicantBankAccNo.getText().toString().trim(), edtApplicantIFSCCode.getText().toString().trim());
                    } else {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                    }
                    dialog.cancel();
                } else if (status == 222) {
                    // The connection is checked only after Yes is pressed; with no connection, an
                    // alert is shown and nothing is posted.
                    if (CommonUtils.checkGPRSConnection(getActivity())) {
                        // The final status is always posted with the fixed value "2" for this
                        // screen.
                        postFinalStatus(txtApplicantMessage, leadNo, "2");
                    } else {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                    }
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing No just closes the dialog without changing any field or button state.
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out; only SUCCESS_STATUS 999 leaves
     * the screen, and any other value just closes the dialog.
     */
    public void showAlertBOX(Context con, String message, final int SUCCESS_STATUS) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(con);
        alertDialogBuilder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (SUCCESS_STATUS == 999) {
                    // The fragment is left through the activity's back handling once the final
                    // status has succeeded.
                    getActivity().onBackPressed();
                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
}
