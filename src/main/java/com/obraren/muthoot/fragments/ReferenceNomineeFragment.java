/*
 * Collects the two references, the nominee and the two signature photos for one applicant on a
 * multi-tab loan application form, then submits the whole form. On view creation the fragment
 * takes the shared request and response models from the hosting ApplicationFormTabsActivity and
 * prefills its fields from the selected record. Typing a six-character pin code asks the presenter
 * for an address, and the reply arrives in setPinAddress or pinAddressError. The submit button
 * runs nested validation, asks for confirmation, then finalSubmit copies the fields into the
 * request, starts the upload service and posts the form. On success it updates local tables and
 * either restarts the tabs for the next pending applicant type or moves on to image capture. The
 * static ApiConstant section flags and the "CaseID" and "select_form_type" preferences are shared
 * with the other tabs.
 */
package com.obraren.muthoot.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.controller.NetworkApis;
import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.activity.FileUploadService;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.listener.AppFormSubmitListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.addressdetails.Result;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.presenter.AppFormSubmitFinalPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferenceNomineeFragment extends BaseFragmentNew implements AppFormSubmitListener, TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Retrofit service built in onViewCreated; finalSubmit uses it to post the whole application
     * form directly, bypassing the presenter.
     */
    NetworkApis apiService;
    /**
     * Presenter used for pin-code address lookups; it reports back through the
     * AppFormSubmitListener methods this fragment implements, because onViewCreated registers the
     * fragment as its view and listener.
     */
    AppFormSubmitFinalPresenter appFormSubmitFinalPresenter;
    private BaseActivityNew baseActivityNew;
    private Spinner spinnerPartyRelationShip1;
    private Spinner spinnerPartyRelationShip2;
    private Spinner spinnerNomineeTitle;
    /**
     * Shared with the hosting tab activity; getResult().get(getItemPosition()) selects the record
     * used for prefill, for the case ID in file names and for the crop screen extras.
     */
    ApplicationFormResponse applicationFormResponse;
    /**
     * Request model shared with the other tabs; finalSubmit writes the reference and nominee
     * fields into it and posts it, so the other tabs' sections travel in the same object.
     */
    ApplicationFormRequest applicationFormRequest;
    /**
     * Today's date, refreshed on every getDate call; it is the date the picker opens on.
     */
    private int mYear, mMonth, mDay;
    /**
     * Spinner texts kept by onItemSelected: the trimmed item text, or an empty string when the
     * placeholder at position 0 is chosen. finalSubmit copies these into the request instead of
     * reading the spinners again.
     */
    private String partyRelationShip1;
    private String partyRelationShip2;
    private String nomineeTitle;
    private Button btnFinalSubmit;
    private Button btnSignatureApplicant;
    private TextInputLayout txtILNomineeName;
    private TextInputLayout txtILNomineeDOB;
    private Spinner spinnerRelationShipBorrower;
    private String relationShipBorrower;
    private EditText edtRef1Name;
    private EditText edtRef1State;
    private EditText edtRef1Telphone;
    private EditText edtRef1PinCode;
    private EditText edtRef1City;
    private EditText edtRef2Name;
    private EditText edtRef2State;
    private EditText edtRef2Telphone;
    private EditText edtRef2PinCode;
    /**
     * Last date picked in the dialog, formatted month/day/year; the edit text, not this field, is
     * what finalSubmit reads.
     */
    private String nomineeDOB;
    private EditText edtRef1AddressLine1;
    private EditText edtRef1AddressLine2;
    private EditText edtRef2AddressLine1;
    private EditText edtRef2AddressLine2;
    private EditText edtNomineeName;
    private EditText edtNomineeDOB;
    private EditText edtRef2City;
    private ProgressBar pbRef1Pincode;
    private ProgressBar pbRef2Pincode;
    /**
     * Tells the shared pin callbacks which reference started the lookup. onTextChanged sets it
     * just before calling the presenter, and setPinAddress or pinAddressError clears it once the
     * reply has been applied.
     */
    private boolean isRef1PinVerified = false;
    private boolean isRef2PinVerified = false;
    private TextInputLayout txtILRef1Name;
    private TextInputLayout txtILRef1AddressLine1;
    private TextInputLayout txtILRef2AddressLine1;
    private TextInputLayout txtILRef1AddressLine2;
    private TextInputLayout txtILRef1PinCode;
    private TextInputLayout txtILRef1City;
    private TextInputLayout txtILRef1State;
    private TextInputLayout txtILRef1Telphone;
    private TextInputLayout txtILRef2Name;
    private TextInputLayout txtILRef2AddressLine2;
    private TextInputLayout txtILRef2PinCode;
    private TextInputLayout txtILRef2City;
    private TextInputLayout txtILRef2State;
    private TextInputLayout txtILRef2Telphone;
    private Button btnROSignature;
    DbManager dbManager;
    private String formType;
    /**
     * Request codes that onActivityResult uses to tell the RO signature photo from the applicant
     * signature photo; the two values must stay different.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999;
    private int APP_COAPP_SIGNATUR_REQUEST_CODE = 888;
    /**
     * Path of the photo file most recently chosen by getPictureFile; onActivityResult compresses
     * this path and passes it to the crop screen, so it has to hold the path of the capture that
     * just returned.
     */
    private String imgPath;
    /**
     * Set in onActivityResult when the matching camera capture returns OK; the submit button
     * refuses to continue until both are true. They are never reset here, so a capture stays
     * counted for the life of the fragment.
     */
    private boolean isROSignatureCaptured = false;
    private boolean isApp_COAppSignatureCaptured = false;
    private int mHour;
    private int mMinute;
    /**
     * Applicant type from preferences with spaces turned into underscores; used both in the
     * applicant photo file name and as the "signature" extra for the crop screen.
     */
    private String finalStringFormType;
    private String applicantType;
    private EditText edtApplicationFormforLoan;
    private EditText edtFormApplicationNo;
    private EditText edtForOfficeDate;
    private EditText edtAuthorisedSignatory;
    private EditText edtAuthorisedSignatoryPlace;
    private EditText edtAuthorisedSignatoryDate;
    private EditText edtPlace;
    private EditText edtRelationshipOfficerSign;
    private EditText edtAcknowledgmentDate;

    @Override
    protected int getLayoutResId() {
        // The layout must contain every view id looked up in viewUIRegister, or the casts there
        // and later calls fail.
        return R.layout.refference_application_form_fragment;
    }

    /**
     * Accessor pair for the request model that onViewCreated takes from the hosting activity.
     */
    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    public void setApplicationFormRequest(ApplicationFormRequest applicationFormRequest) {
        this.applicationFormRequest = applicationFormRequest;
    }

    /**
     * Accessor pair for the response whose selected record prefills the screen.
     */
    public ApplicationFormResponse getApplicationFormResponse() {
        return applicationFormResponse;
    }

    public void setApplicationFormResponse(ApplicationFormResponse applicationFormResponse) {
        this.applicationFormResponse = applicationFormResponse;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Everything below casts getActivity() to ApplicationFormTabsActivity and BaseActivityNew,
        // so this fragment only works inside that host activity.
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew = (BaseActivityNew) getActivity();
        // Builds the Retrofit service once per view, before any button can trigger finalSubmit.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        //Init Request Model Class
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        //DB init
        DbManager.createInstance(getActivity());
        dbManager = DbManager.getInstance();
        baseActivityNew = (BaseActivityNew) getActivity();
        // Attaching this fragment as both view and listener lets the presenter call setPinAddress,
        // pinAddressError, appFinalSubmit and showServerError here.
        appFormSubmitFinalPresenter = new AppFormSubmitFinalPresenter();
        appFormSubmitFinalPresenter.attachView(this);
        appFormSubmitFinalPresenter.appFormSubmitListener = this;
        //get object
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        viewUIRegister(view);
        // Filters are installed before prefilling, so the values set below go through the same
        // uppercase filters as typed text.
        capsAllText();
        // Any exception while reading the selected record is swallowed, so the screen still opens
        // with the fields filled up to the point of failure and the rest left blank.
        try {
            if (applicationFormResponse != null) {
                edtRef1Name.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1Name());
                edtRef1AddressLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1AddressandPincode());
                edtRef1AddressLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1AddressLine2());
                edtRef1PinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1PinCode());
                edtRef1City.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1City());
                edtRef1State.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1State());
                edtRef1Telphone.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1MobileNo());

                edtRef2Name.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2Name());
                edtRef2AddressLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2AddressandPincode());
                edtRef2AddressLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2AddressLine2());
                edtRef2PinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2PinCode());
                edtRef2City.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2City());
                edtRef2State.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2State());
                edtRef2Telphone.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2MobileNo());

                edtNomineeName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNomineeName());
                edtNomineeDOB.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNomineeDateOfBirth());
                // Reference Spinner
                spinnerPartyRelationShip1.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.nominee_relationship_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef1Relationship()));
                spinnerPartyRelationShip2.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.nominee_relationship_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRef2Relationship()));
                //Nominee Spinner
                spinnerRelationShipBorrower.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.nominee_relationship_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRelationshipwithBorrower()));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds every view from the inflated layout and wires the listeners. This fragment is the
     * single click, item-selected and text-changed handler, and each callback tells its sources
     * apart by view id.
     */
    private void viewUIRegister(View view) {
        // TextInputLayout Row
        txtILRef1Name = (TextInputLayout) view.findViewById(R.id.txtILRef1Name);
        txtILRef1AddressLine1 = (TextInputLayout) view.findViewById(R.id.txtILRef1AddressLine1);
        txtILRef1AddressLine2 = (TextInputLayout) view.findViewById(R.id.txtILRef1AddressLine2);
        txtILRef1PinCode = (TextInputLayout) view.findViewById(R.id.txtILRef1PinCode);
        txtILRef1City = (TextInputLayout) view.findViewById(R.id.txtILRef1City);
        txtILRef1State = (TextInputLayout) view.findViewById(R.id.txtILRef1State);
        txtILRef1Telphone = (TextInputLayout) view.findViewById(R.id.txtILRef1Telphone);
        txtILRef2Name = (TextInputLayout) view.findViewById(R.id.txtILRef2Name);
        txtILRef2AddressLine1 = (TextInputLayout) view.findViewById(R.id.txtILRef2AddressLine1);
        txtILRef2AddressLine2 = (TextInputLayout) view.findViewById(R.id.txtILRef2AddressLine2);
        txtILRef2PinCode = (TextInputLayout) view.findViewById(R.id.txtILRef2PinCode);
        txtILRef2City = (TextInputLayout) view.findViewById(R.id.txtILRef2City);
        txtILRef2State = (TextInputLayout) view.findViewById(R.id.txtILRef2State);
        txtILRef2Telphone = (TextInputLayout) view.findViewById(R.id.txtILRef2Telphone);
        txtILNomineeName = (TextInputLayout) view.findViewById(R.id.txtILNomineeName);
        txtILNomineeDOB = (TextInputLayout) view.findViewById(R.id.txtILNomineeDOB);
        //EditTextRow
        edtRef1Name = (EditText) view.findViewById(R.id.edtRef1Name);
        spinnerPartyRelationShip1 = (Spinner) view.findViewById(R.id.spinnerPartyRelationShip1);
        edtRef1State = (EditText) view.findViewById(R.id.edtRef1State);
        edtRef1Telphone = (EditText) view.findViewById(R.id.edtRef1Telphone);
        edtRef1PinCode = (EditText) view.findViewById(R.id.edtRef1PinCode);
        edtRef1City = (EditText) view.findViewById(R.id.edtRef1City);
        // Progress bars shown while a pin lookup for the matching reference is in flight, and
        // hidden again by the pin callbacks.
        pbRef1Pincode = (ProgressBar) view.findViewById(R.id.pbRef1Pincode);
        edtRef2Name = (EditText) view.findViewById(R.id.edtRef2Name);
        spinnerPartyRelationShip2 = (Spinner) view.findViewById(R.id.spinnerPartyRelationShip2);
        edtRef2State = (EditText) view.findViewById(R.id.edtRef2State);
        edtRef2Telphone = (EditText) view.findViewById(R.id.edtRef2Telphone);
        edtRef2PinCode = (EditText) view.findViewById(R.id.edtRef2PinCode);
        edtRef1AddressLine1 = (EditText) view.findViewById(R.id.edtRef1AddressLine1);
        edtRef1AddressLine2 = (EditText) view.findViewById(R.id.edtRef1AddressLine2);
        edtRef2AddressLine1 = (EditText) view.findViewById(R.id.edtRef2AddressLine1);
        edtRef2AddressLine2 = (EditText) view.findViewById(R.id.edtRef2AddressLine2);
        pbRef2Pincode = (ProgressBar) view.findViewById(R.id.pbRef2Pincode);
        edtRef2City = (EditText) view.findViewById(R.id.edtRef2City);
        spinnerNomineeTitle = (Spinner) view.findViewById(R.id.spinnerNomineeTitle);
        edtNomineeName = (EditText) view.findViewById(R.id.edtNomineeName);
        edtNomineeDOB = (EditText) view.findViewById(R.id.edtNomineeDOB);
        spinnerRelationShipBorrower = (Spinner) view.findViewById(R.id.spinnerRelationShipBorrower);
        btnSignatureApplicant = (Button) view.findViewById(R.id.btnSignatureApplicant);
        btnFinalSubmit = (Button) view.findViewById(R.id.btnFinalSubmit);
        btnROSignature = (Button) view.findViewById(R.id.btnROSignature);
        // The nominee date field is clickable so that getDate's picker can fill it.
        btnFinalSubmit.setOnClickListener(this);
        btnSignatureApplicant.setOnClickListener(this);
        edtNomineeDOB.setOnClickListener(this);
        btnROSignature.setOnClickListener(this);
        spinnerPartyRelationShip1.setOnItemSelectedListener(this);
        spinnerPartyRelationShip2.setOnItemSelectedListener(this);
        spinnerNomineeTitle.setOnItemSelectedListener(this);
        spinnerRelationShipBorrower.setOnItemSelectedListener(this);
        // One watcher serves both pin fields; onTextChanged decides which one changed from the
        // currently focused view.
        edtRef1PinCode.addTextChangedListener(this);
        edtRef2PinCode.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for one of the two signature request codes is handled; a cancelled
        // capture leaves the flag false and the button unhighlighted.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RO_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // imgPath is the file getPictureFile chose just before the camera was launched, so it
            // is compressed in place before cropping.
            CommonUtils.compressImage(imgPath);
            // The signature counts as captured as soon as the camera returns; the crop screen is
            // opened with startActivity, so its outcome never reaches this fragment.
            isROSignatureCaptured = true;
            btnROSignature.setBackgroundResource(R.color.button_selected_color);
            Intent intent1 = new Intent(getActivity(), CropMainActivity.class);
            Bundle intentArg = new Bundle();
            // The crop screen receives the case ID, a signer label, the image path and the folder
            // name; "RO" marks the officer's signature.
            intentArg.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            intentArg.putString("signature", "RO");
            intentArg.putString("Title", getString(R.string.signature));
            intentArg.putString("imagePath", imgPath);
            intentArg.putString("folder_name", "SIGNATURE");
            intent1.putExtras(intentArg);
            startActivity(intent1);
        } else if (requestCode == APP_COAPP_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CommonUtils.compressImage(imgPath);
            isApp_COAppSignatureCaptured = true;
            btnSignatureApplicant.setBackgroundResource(R.color.button_selected_color);
            Intent intent1 = new Intent(getActivity(), CropMainActivity.class);
            Bundle intentArg = new Bundle();
            intentArg.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            intentArg.putString("signature", finalStringFormType);
            intentArg.putString("Title", getString(R.string.signature));
            intentArg.putString("imagePath", imgPath);
            intentArg.putString("folder_name", "SIGNATURE");
            intent1.putExtras(intentArg);
            startActivity(intent1);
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

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the clicked view, matching the listeners set in viewUIRegister.
        switch (v.getId()) {
            case R.id.btnFinalSubmit:
                // Each other tab records its completion in a static ApiConstant flag; any section
                // still marked "not_ok" blocks submission with a toast naming that section.
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                } else if (ApiConstant.PERSON_INFO.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.login_details));
                } else if (ApiConstant.ADDRESS_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.address_detail));
                } else if (ApiConstant.OFFICE_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.office_address_msg));
                } else if (ApiConstant.LOAN_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.loan_details));
                } else if (edtRef1Name.getText().toString().trim().isEmpty()) {
                    txtILRef1Name.setError(getString(R.string.enter_ref1_name));
                } else {
                    txtILRef1Name.setErrorEnabled(false);
                    if (edtRef1AddressLine1.getText().toString().trim().isEmpty()) {
                        txtILRef1AddressLine1.setError(getString(R.string.enter_ref1_address_line1));
                    } else {
                        txtILRef1AddressLine1.setErrorEnabled(false);
                        if (edtRef1AddressLine2.getText().toString().trim().isEmpty()) {
                            txtILRef1AddressLine2.setError(getString(R.string.enter_ref1_address_line2));
                        } else {
                            txtILRef1AddressLine2.setErrorEnabled(false);
                            if (edtRef1PinCode.getText().toString().trim().isEmpty()) {
                                txtILRef1PinCode.setError(getString(R.string.enter_pin));
                            } else {
                                txtILRef1PinCode.setErrorEnabled(false);
                                if (edtRef1City.getText().toString().trim().isEmpty()) {
                                    txtILRef1City.setError(getString(R.string.enter_city));
                                } else {
                                    txtILRef1City.setErrorEnabled(false);
                                    if (edtRef1State.getText().toString().trim().isEmpty()) {
                                        txtILRef1State.setError(getString(R.string.enter_state));
                                    } else {
                                        txtILRef1State.setErrorEnabled(false);
                                        if (edtRef1Telphone.getText().toString().trim().isEmpty()) {
                                            txtILRef1Telphone.setError(getString(R.string.please_enter_mobile));
                                        } else {
                                            txtILRef1Telphone.setErrorEnabled(false);
                                            // The mobile number must be non-empty and then pass
                                            // CommonUtils.isPhoneValid; the two failures show
                                            // different messages.
                                            if (!CommonUtils.isPhoneValid(edtRef1Telphone.getText().toString().trim())) {
                                                txtILRef1Telphone.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                                            } else {
                                                txtILRef1Telphone.setErrorEnabled(false);
                                                if (edtRef2Name.getText().toString().trim().isEmpty()) {
                                                    txtILRef2Name.setError(getString(R.string.enter_ref1_name));
                                                } else {
                                                    txtILRef2Name.setErrorEnabled(false);
                                                    if (edtRef2AddressLine1.getText().toString().trim().isEmpty()) {
                                                        txtILRef2AddressLine1.setError(getString(R.string.enter_ref1_address_line1));
                                                    } else {
                                                        txtILRef2AddressLine1.setErrorEnabled(false);
                                                        if (edtRef2AddressLine2.getText().toString().trim().isEmpty()) {
                                                            txtILRef2AddressLine2.setError(getString(R.string.enter_ref1_address_line2));
                                                        } else {
                                                            txtILRef2AddressLine2.setErrorEnabled(false);
                                                            if (edtRef2PinCode.getText().toString().trim().isEmpty()) {
                                                                txtILRef2PinCode.setError(getString(R.string.enter_pin));
                                                            } else {
                                                                txtILRef2PinCode.setErrorEnabled(false);
                                                                if (edtRef2City.getText().toString().trim().isEmpty()) {
                                                                    txtILRef2City.setError(getString(R.string.enter_city));
                                                                } else {
                                                                    txtILRef2City.setErrorEnabled(false);
                                                                    if (edtRef2State.getText().toString().trim().isEmpty()) {
                                                                        txtILRef2State.setError(getString(R.string.enter_state));
                                                                    } else {
                                                                        txtILRef2State.setErrorEnabled(false);
                                                                        if (edtRef2Telphone.getText().toString().trim().isEmpty()) {
                                                                            txtILRef2Telphone.setError(getString(R.string.please_enter_mobile));
                                                                        } else {
                                                                            txtILRef2Telphone.setErrorEnabled(false);
                                                                            if (!CommonUtils.isPhoneValid(edtRef2Telphone.getText().toString().trim())) {
                                                                                txtILRef2Telphone.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                                                                            } else {
                                                                                txtILRef2Telphone.setErrorEnabled(false);
                                                                                // The nominee name and the picked date of birth are
                                                                                // required after both references pass.
                                                                                if (edtNomineeName.getText().toString().trim().isEmpty()) {
                                                                                    txtILNomineeName.setError(getString(R.string.enter_nomine_name));
                                                                                } else {
                                                                                    txtILNomineeName.setErrorEnabled(false);
                                                                                    if (edtNomineeDOB.getText().toString().trim().isEmpty()) {
                                                                                        txtILNomineeDOB.setError(getString(R.string.enter_dob));
                                                                                    } else {
                                                                                        txtILNomineeDOB.setErrorEnabled(false);

                                                                                        // Spinner Validation

                                                                                        if (spinnerPartyRelationShip1.getSelectedItemPosition() == 0) {
                                                                                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_select_ref1_relation));
                                                                                        } else if (spinnerPartyRelationShip2.getSelectedItemPosition() == 0) {
                                                                                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_select_ref2_relation));
                                                                                        } else if (spinnerRelationShipBorrower.getSelectedItemPosition() == 0) {
                                                                                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_select_relation_ship_with_borrower));
                                                                                        } else {

                                                                                            // Both signature photos must have returned OK from
                                                                                            // the camera; the applicant message names the form
                                                                                            // type read from preferences.
                                                                                            if (!isROSignatureCaptured) {
                                                                                                CommonUtils.showAlertBOX(getActivity(), getString(R.string.ro_signature_msg));
                                                                                            } else if (!isApp_COAppSignatureCaptured) {
                                                                                                CommonUtils.showAlertBOX(getActivity(), "Please Capture " + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Signature");
                                                                                            } else {
                                                                                                // Passing every check only opens a confirmation
                                                                                                // dialog; the submission itself runs in finalSubmit
                                                                                                // when the user chooses Yes.
                                                                                                alertForFinalSubmit();
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }

                                    }
                                }

                            }
                        }
                    }
                }
                break;
            case R.id.btnROSignature:
                // The officer's photo file is named with the fixed type "RO".
                startCamera("RO", RO_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.btnSignatureApplicant:
                // The preference value is read at tap time and its spaces become underscores, so
                // "A B" turns into "A_B" in the file name and the crop extras.
                finalStringFormType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").replace(" ", "_");
                startCamera(finalStringFormType, APP_COAPP_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.edtNomineeDOB:
                getDate();
                break;
        }
    }

    /**
     * Non-cancelable alert; pressing OK marks the agent, personal, office and loan sections not
     * done, clears both ApiConstant signature flags, then opens a fresh
     * ApplicationFormTabsActivity and finishes this one so the next applicant type starts over.
     */
    private void alertForNewApplicationForm(String alertMsg) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(alertMsg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                ApiConstant.AGENT_DETAILS = "not_ok";
                ApiConstant.PERSON_INFO = "not_ok";
                ApiConstant.OFFICE_DETAILS = "not_ok";
                ApiConstant.LOAN_DETAILS = "not_ok";
                ApiConstant.IS_RO_SIGNATURE = false;
                ApiConstant.IS_APPLICATNT_SIGNATURE = false;
                Intent intent = new Intent(getActivity(), ApplicationFormTabsActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        alert.show();
    }

    /**
     * Yes/No confirmation shown after onClick validation; only Yes reaches finalSubmit, and No
     * just closes the dialog.
     */
    private void alertForFinalSubmit() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(getString(R.string.submit_app)).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
                finalSubmit();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Repeats much of the validation before sending. Mobile numbers shorter than 10 characters are
     * rejected here, even though onClick only applied isPhoneValid.
     */
    private void finalSubmit() {
        if (edtRef1Telphone.getText().toString().trim().isEmpty() || edtRef1Telphone.getText().toString().trim().length() < 10) {
            CommonUtils.toastMessage(getActivity(), "Enter Reference 1 Mobile No.");
        } else if (edtRef2Telphone.getText().toString().trim().isEmpty() || edtRef2Telphone.getText().toString().trim().length() < 10) {
            CommonUtils.toastMessage(getActivity(), "Enter Reference 2 Mobile No.");
        } else {
            // Stricter than onClick: every section flag must equal "ok", so a flag holding any
            // value other than "ok" or "not_ok" passes onClick but stops here.
            if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("ok")
                    && ApiConstant.PERSON_INFO.equalsIgnoreCase("ok")
                    && ApiConstant.ADDRESS_DETAILS.equalsIgnoreCase("ok")
                    && ApiConstant.OFFICE_DETAILS.equalsIgnoreCase("ok")
                    && ApiConstant.LOAN_DETAILS.equalsIgnoreCase("ok")
            ) {
                // Spinner positions are checked again, now with toasts rather than alerts.
                if (spinnerPartyRelationShip1.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Reference 1 RelationShip");
                } else if (spinnerPartyRelationShip2.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Reference 2 RelationShip");
                } else if (spinnerRelationShipBorrower.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select RelationShip with Borrower");
                } else {
                    // A final emptiness check over every text field; any blank field gives the
                    // generic fill-data toast and nothing is sent.
                    if (edtRef1Name.getText().toString().trim().isEmpty()
                            || edtRef1AddressLine1.getText().toString().trim().isEmpty()
                            || edtRef1AddressLine2.getText().toString().trim().isEmpty()
                            || edtRef1PinCode.getText().toString().trim().isEmpty()
                            || edtRef1Telphone.getText().toString().trim().isEmpty()
                            || edtRef1City.getText().toString().trim().isEmpty()
                            || edtRef1State.getText().toString().trim().isEmpty()
                            || edtRef1Telphone.getText().toString().trim().isEmpty()
                            || edtRef2Name.getText().toString().trim().isEmpty()
                            || edtRef2AddressLine1.getText().toString().trim().isEmpty()
                            || edtRef2AddressLine2.getText().toString().trim().isEmpty()
                            || edtRef2PinCode.getText().toString().trim().isEmpty()
                            || edtRef2City.getText().toString().trim().isEmpty()
                            || edtRef2Name.getText().toString().trim().isEmpty()
                            || edtRef2State.getText().toString().trim().isEmpty()
                            || edtRef2Telphone.getText().toString().trim().isEmpty()
                            || edtNomineeName.getText().toString().trim().isEmpty()
                            || edtNomineeDOB.getText().toString().trim().isEmpty()) {
                        CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                    } else {
                        // Reference
                        applicationFormRequest.setRef1Name(edtRef1Name.getText().toString().trim());
                        // Relationship and title values come from the strings onItemSelected kept,
                        // not from the spinners directly.
                        applicationFormRequest.setRef1Relationship(partyRelationShip1);
                        applicationFormRequest.setRef1AddressandPincode(edtRef1AddressLine1.getText().toString().trim());
                        applicationFormRequest.setRef1AddressLine2(edtRef1AddressLine2.getText().toString().trim());
                        applicationFormRequest.setRef1City(edtRef1City.getText().toString().trim());
                        applicationFormRequest.setRef1PinCode(edtRef1PinCode.getText().toString().trim());
                        applicationFormRequest.setRef1State(edtRef1State.getText().toString().trim());
                        applicationFormRequest.setRef1MobileNo(edtRef1Telphone.getText().toString().trim());
                        applicationFormRequest.setRef2Name(edtRef2Name.getText().toString().trim());
                        applicationFormRequest.setRef2Relationship(partyRelationShip2);
                        applicationFormRequest.setRef2AddressandPincode(edtRef2AddressLine1.getText().toString().trim());
                        applicationFormRequest.setRef2AddressLine2(edtRef2AddressLine2.getText().toString().trim());
                        applicationFormRequest.setRef2City(edtRef2City.getText().toString().trim());
                        applicationFormRequest.setRef2PinCode(edtRef2PinCode.getText().toString().trim());
                        applicationFormRequest.setRef2State(edtRef2State.getText().toString().trim());
                        applicationFormRequest.setRef2MobileNo(edtRef2Telphone.getText().toString().trim());
                        // Nominee
                        applicationFormRequest.setNomineeSalutation(nomineeTitle);
                        applicationFormRequest.setNomineeName(edtNomineeName.getText().toString().trim());
                        applicationFormRequest.setNomineeDateOfBirth(edtNomineeDOB.getText().toString().trim());
                        applicationFormRequest.setRelationshipwithBorrower(relationShipBorrower);
                        // This toast appears before any network call, so it only means the local
                        // fields were copied into the request.
                        CommonUtils.toastMessage(getActivity(), "Reference/Nominee form completed !");
                        // Application Form upload Start in Service
                        startFileUploadingService();
                        //Start Rest API
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            // The progress dialog is dismissed first thing in both callbacks, so
                            // it closes whether the post succeeds or fails.
                            ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.processing));
                            // enqueue runs the post asynchronously; Retrofit on Android delivers
                            // these callbacks on the main thread, so the UI and database work
                            // below runs there.
                            apiService.postAppFormData(applicationFormRequest)
                                    .enqueue(new Callback<SubmitFinalResponse>() {
                                        @Override
                                        public void onResponse(@NonNull Call<SubmitFinalResponse> call, @NonNull Response<SubmitFinalResponse> response) {
                                            ProgressDialogLoader.progressdialog_dismiss();
                                            // Success requires a body whose message equals
                                            // "success" ignoring case; any other reply only logs
                                            // and leaves the user on this screen.
                                            if (response.body() != null
                                                    && response.body().getMessage() != null
                                                    && response.body().getMessage().equalsIgnoreCase("success")) {
                                                CommonUtils.toastMessage(getContext(), "Application Form inserted successfully.");
                                                dbManager.open();
                                                // Deletes the local draft of this case from
                                                // application_form, using the case ID kept in
                                                // preferences.
                                                dbManager.DeleteCases("Delete from application_form Where AF_CaseId=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
                                                dbManager.close();
                                                // All five section flags and both signature flags
                                                // are reset, so the tabs start empty for the next
                                                // applicant type.
                                                ApiConstant.AGENT_DETAILS = "not_ok";
                                                ApiConstant.PERSON_INFO = "not_ok";
                                                ApiConstant.ADDRESS_DETAILS = "not_ok";
                                                ApiConstant.OFFICE_DETAILS = "not_ok";
                                                ApiConstant.LOAN_DETAILS = "not_ok";
                                                ApiConstant.IS_RO_SIGNATURE = false;
                                                ApiConstant.IS_APPLICATNT_SIGNATURE = false;
                                                //Update form_type_status Table
                                                dbManager.open();
                                                ContentValues cv = new ContentValues();
                                                cv.put("Status", "YES");
                                                dbManager.updteRows("form_type_status", cv, "CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", "") + " and AppType='" + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + "'");
                                                dbManager.close();
                                                dbManager.open();
                                                // Reads every applicant-type row for this case and
                                                // walks them in cursor order, looking for the first
                                                // one still marked "NO".
                                                Cursor cursorFormTypeStatus = dbManager.selectQuery("select CaseID,AppType,Status from form_type_status Where CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
                                                String STATUS, CASE_ID, APP_TYPE;
                                                if (cursorFormTypeStatus.getCount() > 0) {
                                                    while (!cursorFormTypeStatus.isAfterLast()) {
                                                        CASE_ID = cursorFormTypeStatus.getString(0);
                                                        APP_TYPE = cursorFormTypeStatus.getString(1);
                                                        STATUS = cursorFormTypeStatus.getString(2);
                                                        Log.v("APP TYPE :", APP_TYPE);
                                                        Log.v("STATUS :", STATUS);
                                                        // The first pending type becomes the selected form
                                                        // type in preferences. The cursor and database are
                                                        // closed before the alert, and the early return
                                                        // skips the image-capture step below.
                                                        if (STATUS.equalsIgnoreCase("NO")) {
                                                            SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type", APP_TYPE);
                                                            cursorFormTypeStatus.close();
                                                            dbManager.close();
                                                            String applicant_type = APP_TYPE;
                                                            // Any type ending in "Guarantor" is named simply
                                                            // "Guarantor" in the prompt, while the full type is
                                                            // still what gets saved to preferences.
                                                            if (APP_TYPE.endsWith("Guarantor")) {
                                                                applicant_type = "Guarantor";
                                                            }
                                                            alertForNewApplicationForm("Please complete " + applicant_type + " form");
                                                            return;
                                                        }
                                                        cursorFormTypeStatus.moveToNext();
                                                    }
                                                }
                                                cursorFormTypeStatus.close();
                                                dbManager.close();
                                                // With no pending types left, the flow moves on to
                                                // the image capture screen and finishes this
                                                // activity.
                                                Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            } else {
                                                Log.d("APPLICATION FORM", "Something missing");
                                            }

                                        }

                                        @Override
                                        public void onFailure(@NonNull Call<SubmitFinalResponse> call, @NonNull Throwable t) {
                                            ProgressDialogLoader.progressdialog_dismiss();
                                            // Log error here since request failed
                                            Log.e("ERROR", t.toString().trim());

                                        }
                                    });

                        } else {
                            CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
                        }
                    }
                }
            } else {
                CommonUtils.toastMessage(getActivity(), "Something is missing,Please fill all required forms");
            }
        }
    }

    /**
     * Hands an intent to FileUploadService through its enqueueWork; with no connection the service
     * is not started and only a toast is shown.
     */
    private void startFileUploadingService() {
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            Intent intent = new Intent(getActivity(), FileUploadService.class);
            FileUploadService.enqueueWork(getActivity(), intent);
        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
        }

    }

    /**
     * Opens a date picker for the nominee's date of birth, starting on today and capped so the
     * latest selectable date is exactly 18 years before today.
     */
    private void getDate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // get maximum date
        Date maxDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(maxDate);
        // The cap is computed from a fresh Calendar moved back 18 years and converted to epoch
        // milliseconds, the form setMaxDate expects.
        cal.add(Calendar.YEAR, -18);
        long maxXDate = cal.getTime().getTime();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added; month 2 and day 9
                        // give "3/9/" followed by the year, with no zero padding.
                        nomineeDOB = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        edtNomineeDOB.setText(nomineeDOB);

                    }
                }, mYear, mMonth, mDay);
        dialog.getDatePicker().setMaxDate(maxXDate);
        dialog.show();


    }

    /**
     * Keeps the trimmed text of the chosen item for each spinner and stores an empty string for
     * the placeholder at position 0; the switch is on the spinner's id, and the selected item is
     * read from the spinner field.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        switch (parent.getId()) {
            case R.id.spinnerNomineeTitle:
                if (spinnerNomineeTitle.getSelectedItemPosition() > 0) {
                    nomineeTitle = spinnerNomineeTitle.getSelectedItem().toString().trim();
                } else {
                    nomineeTitle = "";
                }
                break;
            case R.id.spinnerPartyRelationShip1:
                if (spinnerPartyRelationShip1.getSelectedItemPosition() > 0) {
                    partyRelationShip1 = spinnerPartyRelationShip1.getSelectedItem().toString().trim();
                } else {
                    partyRelationShip1 = "";
                }
                break;
            case R.id.spinnerPartyRelationShip2:
                if (spinnerPartyRelationShip2.getSelectedItemPosition() > 0) {
                    partyRelationShip2 = spinnerPartyRelationShip2.getSelectedItem().toString().trim();
                } else {
                    partyRelationShip2 = "";
                }
                break;
            case R.id.spinnerRelationShipBorrower:
                if (spinnerRelationShipBorrower.getSelectedItemPosition() > 0) {
                    relationShipBorrower = spinnerRelationShipBorrower.getSelectedItem().toString().trim();
                } else {
                    relationShipBorrower = "";
                }
                break;
        }

    }

    /**
     * Nothing to do; the last kept values stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Presenter error callback: hides any progress dialog and shows a generic technical-error
     * alert, without the server's text.
     */
    @Override
    public void showServerError(String error) {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));

    }

    /**
     * Presenter success callback that repeats the finalSubmit success flow. It accepts any
     * non-null response without checking its message, does not delete the application_form draft
     * or reset the signature flags, and uses the full applicant type in its prompt.
     */
    @Override
    public void appFinalSubmit(SubmitFinalResponse submitFinalResponse) {
        hideProgressDialog();
        if (submitFinalResponse != null) {
            CommonUtils.toastMessage(getContext(), "Application Form inserted successfully.");
            ApiConstant.AGENT_DETAILS = "not_ok";
            ApiConstant.PERSON_INFO = "not_ok";
            ApiConstant.OFFICE_DETAILS = "not_ok";
            ApiConstant.ADDRESS_DETAILS = "not_ok";
            ApiConstant.LOAN_DETAILS = "not_ok";
            //Update form_type_status Table
            dbManager.open();
            ContentValues cv = new ContentValues();
            cv.put("Status", "YES");
            dbManager.updteRows("form_type_status", cv, "CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", "") + " and AppType='" + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + "'");
            dbManager.close();
            dbManager.open();
            Cursor cursorFormTypeStatus = dbManager.selectQuery("select CaseID,AppType,Status from form_type_status Where CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
            String STATUS, CASE_ID, APP_TYPE;
            if (cursorFormTypeStatus.getCount() > 0) {
                while (!cursorFormTypeStatus.isAfterLast()) {
                    CASE_ID = cursorFormTypeStatus.getString(0);
                    APP_TYPE = cursorFormTypeStatus.getString(1);
                    STATUS = cursorFormTypeStatus.getString(2);
                    if (STATUS.equalsIgnoreCase("NO")) {
                        SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type", APP_TYPE);
                        cursorFormTypeStatus.close();
                        dbManager.close();
                        alertForNewApplicationForm("Please complete " + APP_TYPE + " form");
                        return;
                    }
                    cursorFormTypeStatus.moveToNext();
                }
            }
            cursorFormTypeStatus.close();
            dbManager.close();
            Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
            startActivity(intent);
            getActivity().finish();
        }

    }

    /**
     * Applies a pin lookup result to whichever reference started it. Ref1 is tried first, so if
     * both flags were set only Ref1 is handled and Ref2's flag stays set. Only status code "101"
     * counts as a match.
     */
    @Override
    public void setPinAddress(PinAddressResponse pinAddressResponse) {
        if (pinAddressResponse != null && pinAddressResponse.getStatuscode().equalsIgnoreCase("101")) {
            if (isRef1PinVerified) {
                try {
                    pbRef1Pincode.setVisibility(View.GONE);
                    isRef1PinVerified = false;
                    // Takes the first result's district as the city and its state; an empty result
                    // list throws here and is reported by the catch as a generic error.
                    edtRef1City.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtRef1State.setText(pinAddressResponse.getResult().get(0).getState());
                    // disable Ref1 City/State
                    edtRef1City.setEnabled(false);
                    edtRef1State.setEnabled(false);
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            } else if (isRef2PinVerified) {
                try {
                    pbRef2Pincode.setVisibility(View.GONE);
                    isRef2PinVerified = false;
                    edtRef2City.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtRef2State.setText(pinAddressResponse.getResult().get(0).getState());
                    // disable Ref2 City/State
                    edtRef2City.setEnabled(false);
                    edtRef2State.setEnabled(false);
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));

                }
            }
        } else {
            // A null response or any other status code hides the matching progress bar and clears
            // its flag but leaves city and state as they were, with a pin-mismatch toast.
            if (isRef1PinVerified) {
                pbRef1Pincode.setVisibility(View.GONE);
                isRef1PinVerified = false;
            } else if (isRef2PinVerified) {
                pbRef2Pincode.setVisibility(View.GONE);
                isRef2PinVerified = false;
            }
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));
        }

    }

    /**
     * Failed lookup call: hides the matching progress bar, clears its flag and empties that
     * reference's city and state. The fields stay editable, since only a successful lookup
     * disables them.
     */
    @Override
    public void pinAddressError() {
        if (isRef1PinVerified) {
            try {
                pbRef1Pincode.setVisibility(View.GONE);
                isRef1PinVerified = false;
                edtRef1City.setText("");
                edtRef1State.setText("");
            } catch (Exception e) {
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
            }
        } else if (isRef2PinVerified) {
            try {
                pbRef2Pincode.setVisibility(View.GONE);
                isRef2PinVerified = false;
                edtRef2City.setText("");
                edtRef2State.setText("");
            } catch (Exception e) {
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));

            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * setFilters replaces each field's whole filter array, so these fields keep only the uppercase
     * filter. Telephone and date fields are left out and keep their own filters.
     */
    private void capsAllText() {
        // Capitalize All Text
        edtRef1Name.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef1State.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef1PinCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef1City.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2Name.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2State.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2PinCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef1AddressLine1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef1AddressLine2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2AddressLine1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2AddressLine2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtRef2City.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtNomineeName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Shared pin watcher; the focused view identifies which pin changed, so text set while neither
     * pin field has focus triggers no lookup.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Check Current Focused Field
        View focusView = getActivity().getCurrentFocus();
        if (focusView != null) {
            int id = focusView.getId();
            switch (id) {
                case R.id.edtRef1PinCode:
                    // Exactly six characters start a lookup; deleting one digit from a complete
                    // pin leaves five, which clears and unlocks that reference's city and state.
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            // The flag is set before the request so the callback knows which
                            // reference's fields to fill.
                            isRef1PinVerified = true;
                            appFormSubmitFinalPresenter.getAddressFromPin(edtRef1PinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtRef1PinCode);
                            pbRef1Pincode.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }
                    } else {
                        edtRef1City.setText("");
                        edtRef1State.setText("");
                        edtRef1City.setEnabled(true);
                        edtRef1State.setEnabled(true);
                    }
                    break;
                case R.id.edtRef2PinCode:
                    // Same logic for the second reference, using its own flag, progress bar and
                    // fields.
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            isRef2PinVerified = true;
                            appFormSubmitFinalPresenter.getAddressFromPin(edtRef2PinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtRef2PinCode);
                            pbRef2Pincode.setVisibility(View.VISIBLE);
                        }
                        else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }

                    } else {
                        edtRef2City.setText("");
                        edtRef2State.setText("");
                        edtRef2City.setEnabled(true);
                        edtRef2State.setEnabled(true);
                    }
                    break;
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Launches the camera to write a signature photo into the file from getPictureFile. Without
     * storage permission it only asks for it and returns, so the user has to tap again. If no
     * camera app can handle the intent, nothing happens.
     */
    private void startCamera(String formType, int requestCode) {
        if (CheckPermission()) {
            Intent cameraGalaria = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraGalaria.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (cameraGalaria.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // Chooses the target path and, as a side effect, stores it in imgPath for
                    // onActivityResult.
                    photoFile = getPictureFile(formType);
                    if (photoFile != null) {
                        // The camera writes the full image to this URI; the extras that follow are
                        // crop hints added to the same intent.
                        cameraGalaria.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getActivity(), photoFile));
                        // crop
                        cameraGalaria.putExtra("outputX", 400);
                        cameraGalaria.putExtra("outputY", 400);
                        cameraGalaria.putExtra("aspectX", 1);
                        cameraGalaria.putExtra("aspectY", 1);
                        cameraGalaria.putExtra("scale", true);
                        cameraGalaria.putExtra("return-data", true);
                        // Started from the fragment so the result arrives in this fragment's
                        // onActivityResult with the given request code.
                        startActivityForResult(cameraGalaria, requestCode);
                    }
                } catch (IOException e) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                }
            }
        }
    }

    /**
     * From API 24 on, a content URI from FileProvider is needed, because passing file URIs to
     * other apps throws FileUriExposedException; older versions use a plain file URI.
     */
    private static Uri getUriForFile(@NonNull Context context, @NonNull File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Runtime permissions exist from API 23; below that, the permission granted at install time is
     * assumed. When it is missing, the request is fired with code 1 and false is returned at once,
     * before the user answers.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission
                    .WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {

                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * The file name is the selected record's case ID, an underscore and the type, so case C with
     * "RO" gives C_RO.jpg in the SIGNATURE folder under external storage; a retake for the same
     * case and type targets the same path.
     */
    private File getPictureFile(String formType) throws IOException {
        String timeStamp = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId();
        String imageFileName = timeStamp + "_" + formType;
        File imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/SIGNATURE/" + imageFileName + ".jpg");
        imgPath = imageFile.toString().trim();
        return imageFile;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
