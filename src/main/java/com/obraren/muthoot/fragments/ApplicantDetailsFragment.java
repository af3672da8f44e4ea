/*
 * Runs the applicant step of a multi-tab form: it loads choice lists, collects typed fields,
 * document images and a photo, and writes one applicant record into the shared FirstBODFormsData.
 * On view creation the presenter is asked for the POI list, and each list callback requests the
 * next one (POI, then POA, then gender). Document buttons start CaptureCropImageActivity2, the
 * camera or the gallery, and onActivityResult counts each capture and post-processes the image at
 * imgPath. A six-character PIN starts an address lookup that fills district, state and stateCode.
 * Submit checks the fields in order, then either confirms a final submit or hands control back to
 * the host.
 */
package com.obraren.muthoot.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.ExifInterface;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormOneTabsActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.db.FirstBODFormsData;
import com.obraren.muthoot.listener.ApplicantDetailsListener;
import com.obraren.muthoot.listener.FirstBodCallBackListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.mvvm.koin.ui.crop.CaptureCropImageActivity2;
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.AadhaarCardOCRDataModel;
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.PANCardOCRDataModel;
import com.obraren.muthoot.presenter.ApplicantDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One instance serves as the click listener, the PIN text watcher, the spinner selection listener
 * and the presenter's view. Each callback therefore switches on the view id to tell its sources
 * apart.
 */
public class ApplicantDetailsFragment extends BaseFragmentNew implements ApplicantDetailsListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    /**
     * Passed with the form data to setCallBackForFBOD when the user confirms the final submit in
     * alertForFinalSubmit.
     */
    private static final Integer APPLICANT_SUBMIT_SUCCESS_CODE = 200;
    /**
     * The four buttons are wired to onClick in viewUIRegister. After a capture succeeds,
     * onActivityResult relabels the matching button with a running count and highlights it.
     */
    private Button btnApplicantPOI, btnApplicantPOA, btnApplicantPhotograph, btnApplicantDataSubmit;
    /**
     * Submit and onItemSelected treat position 0 of each spinner as "nothing chosen".
     */
    private Spinner spGenderType, spApplicantPoiType, spApplicantPoaType;
    /**
     * Plain text inputs. Submit reads them trimmed, and capsAllText installs upper-case and length
     * filters on most of them.
     */
    private EditText edtApplicantType, edtApplicantFirstName, edtApplicantMiddleName, edtApplicantLastName, edtApplicantLoanAmount,
            edtApplicantMobileNumber, edtApplicantFatherName, edtApplicantDob, edtApplicantPOINumber,
            edtApplicantPoaValue, edtApplicantAddress1, edtApplicantAddress2, edtApplicantAddress3,
            edtApplicantDistrict, edtApplicantState, edtApplicantFullAddress, edtCurrentAddrPinCode, edtLeadRemark;
    /**
     * Each TextInputLayout wraps one input and shows its validation error. Submit sets the error
     * on a failed check and turns the error off once that field passes.
     */
    private TextInputLayout txtILCurrentAddrCity;
    private TextInputLayout txtILCurrentAddrState;
    private TextInputLayout txtILCurrentAddrPinCode;
    private TextInputLayout txtILCurrentAddressLine1;
    private TextInputLayout txtILCurrentAddressLine2;
    private TextInputLayout txtILCurrentAddressLine3;
    private TextInputLayout txtILApplicantPoaValue;
    private TextInputLayout txtILAApplicantPOINumber;
    private TextInputLayout txtILApplicantDob;
    private TextInputLayout txtILApplicantFatherName;
    private TextInputLayout txtILApplicantLoanAmount;
    private TextInputLayout txtILApplicantMobileNumber;
    private TextInputLayout txtILApplicantType;
    private TextInputLayout txtApplicantFirstName;
    private TextInputLayout txtApplicantMiddleName;
    private TextInputLayout txtApplicantLastName;
    private TextInputLayout txtApplicantFullAddress;
    private TextInputLayout txtILTDealerCode;
    private TextInputLayout txtILTLeadRemark;
    /**
     * Set to 3 when the photo dialog's camera button is used and to 4 when its gallery button is
     * used.
     */
    private int flagForLivePhoto = 0;
    private int flagForCo_Applicant_LivePhoto = 0;
    private MasterDataResponse dealerListData;
    /**
     * Filled with the file path that the gallery query returns for request 5. It starts as
     * "attachment".
     */
    private String picturePathLivePhoto = "attachment";
    /**
     * These lists keep the server results so onItemSelected can map a spinner position to an
     * entry. Position i reads getResult().get(i - 1); for example, position 2 reads index 1.
     */
    private MasterDataResponse poiListData;
    private MasterDataResponse poaListData;
    /**
     * Copied from the form data in onViewCreated. It is passed to the capture activity, built into
     * photo file names and stored with attachment rows.
     */
    private String randomNummber;
    private ProgressBar pbCurrentAddrPincode;
    private MasterDataResponse genderListData;
    /**
     * showDOBDatePickerDialog fills these from today's date and uses them as the picker's starting
     * date.
     */
    private int mYear, mMonth, mDay;
    /**
     * A yyyy_MM_dd_HH_mm_ss stamp that becomes part of a photo file name. Both the camera launch
     * and saveImage overwrite it.
     */
    private String timeStamp;
    /**
     * The file the camera app is told to write into. getPictureFile creates it.
     */
    private File pictureFile;
    private String appType;
    private BaseActivityNew baseActivityNew;
    private DbManager dbManager;
    private ApplicantDetailsPresenter applicantDetailsPresenter;
    /**
     * These flags tell setPinAddress and pinAddressError which lookup is pending. onTextChanged
     * raises isCurrentPinVerified just before it calls the presenter, and the callbacks lower it
     * again.
     */
    private boolean isCurrentPinVerified;
    private boolean isPermanentPinVerified;
    /**
     * Both alert dialogs reset this to "attachment".
     */
    private String picturePath = "attachment";
    /**
     * Path of the image being worked on. getPictureFile sets it for camera shots, and
     * onActivityResult replaces it with a path from the result intent when one is given. Rotation,
     * compression and saveImage all read whatever it holds at that moment.
     */
    private String imgPath;
    /**
     * These hold the key or value of the current spinner choice, with "" meaning none. Submit
     * copies them into the applicant record.
     */
    private String genderType = "";
    private String poaCode = "";
    private String poiCode = "";
    /**
     * Default values that submit writes as the dealer type and dealer code.
     */
    private String dealerCode = "NA";
    private String dealerType = "NA";
    /**
     * The numbers returned by the crop activity for the "Aadhaar Card" option. Submit sends them
     * in place of the masked field text. Only poiAadhaarNumber has the "" initializer, so
     * poaAadhaarNumber is null until result 300 sets it.
     */
    private String poaAadhaarNumber, poiAadhaarNumber = "";
    /**
     * Each counter rises once for every successful capture and is shown in the button label, for
     * example "(2)". Submit refuses to continue while any of the three is 0.
     */
    private int appPoiImgCount = 0;
    private int appPoaImgCount = 0;
    private int appPhotoGraphImgCount = 0;
    /**
     * Taken from the host activity in onAttach. It receives the final submit and the request to
     * move to another tab.
     */
    FirstBodCallBackListener firstBodCallBackListener;
    /**
     * Fetched from the host activity in onViewCreated. The random number and product id are read
     * from it, and submit writes the dealer fields and the applicant list into it.
     */
    FirstBODFormsData firstBODFormsData;
    /**
     * State code from the last successful PIN lookup, cleared when a lookup fails. It is saved
     * separately and also placed inside the full address.
     */
    private String stateCode = "";
    private ArrayList<PANCardOCRDataModel> PANCardOCRDataModel = new ArrayList<>();
    /**
     * Replaced by the OCR list from result 222. Its first entry pre-fills the name, date of birth
     * and father's name.
     */
    private ArrayList<AadhaarCardOCRDataModel> aadhaarCardOCRDataModels = new ArrayList<>();

    public FirstBODFormsData getFirstBODFormsData() {
        return firstBODFormsData;
    }

    /**
     * Despite its name, this stores the shared form object that onViewCreated gets from the host
     * activity.
     */
    public void setApplicationFormResponse(FirstBODFormsData firstBODFormsData) {
        this.firstBODFormsData = firstBODFormsData;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_applicant_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database singleton is created here before it is fetched, so dbManager is ready when
        // a gallery photo is recorded in showAlertForAttachment.
        DbManager.createInstance(getActivity());
        dbManager = DbManager.getInstance();
        // This cast requires the host to be ApplicationFormOneTabsActivity; any other host throws
        // ClassCastException. The form data must be set before the random number and product id
        // are read a few lines below.
        setApplicationFormResponse(((ApplicationFormOneTabsActivity) getActivity()).getFirstBODFormsData());
        baseActivityNew = (BaseActivityNew) getActivity();
        // The presenter is created and attached before initializeUi, because initializeUi asks it
        // for the starting spinner lists.
        applicantDetailsPresenter = new ApplicantDetailsPresenter();
        applicantDetailsPresenter.attachView(this);
        applicantDetailsPresenter.applicantDetailsListener = this;
        randomNummber = firstBODFormsData.getRandomno();
        viewUIRegister(view);
        initializeUi();
        capsAllText();
        // The AppType preference decides the flow. When it equals "Applicant" (case ignored) the
        // button reads submit, and onClick uses the same check to take the final-submit path.
        if (CommonUtils.getStringPreference(getActivity(), "AppType").equalsIgnoreCase("Applicant")) {
            btnApplicantDataSubmit.setText(getString(R.string.submit));
        }
        // Without a connection the chain is not started, so the spinners keep only their starting
        // items and no progress dialog is shown.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // First of three chained master-data requests: "2" loads POI types, setPoiType then
            // asks for "3", and setPoaType asks for "6". The progress dialog opened here is closed
            // by setGenderType, by an empty earlier step, or by errorMessage.
            applicantDetailsPresenter.getPoiType("2", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Binds every view from the layout and registers this fragment as listener for the four
     * buttons, the DOB field, the PIN field's text changes and the three spinners.
     */
    private void viewUIRegister(View view) {
        spApplicantPoiType = view.findViewById(R.id.spApplicantPoiType);
        spApplicantPoaType = view.findViewById(R.id.spApplicantPoaType);
        spGenderType = view.findViewById(R.id.spGenderType);
        pbCurrentAddrPincode = view.findViewById(R.id.pbCurrentAddrPincode);
        btnApplicantDataSubmit = view.findViewById(R.id.btnApplicantDataSubmit);
        txtILTLeadRemark = view.findViewById(R.id.txtILTLeadRemark);
        txtILApplicantType = view.findViewById(R.id.txtILApplicantType);
        txtApplicantFirstName = view.findViewById(R.id.txtApplicantFirstName);
        txtApplicantMiddleName = view.findViewById(R.id.txtApplicantMiddleName);
        txtApplicantLastName = view.findViewById(R.id.txtApplicantLastName);
        txtILApplicantLoanAmount = view.findViewById(R.id.txtILApplicantLoanAmount);
        txtILApplicantMobileNumber = view.findViewById(R.id.txtILApplicantMobileNumber);
        txtILApplicantFatherName = view.findViewById(R.id.txtILApplicantFatherName);
        txtILApplicantDob = view.findViewById(R.id.txtILApplicantDob);

        txtILAApplicantPOINumber = view.findViewById(R.id.txtILAApplicantPOINumber);
        txtILApplicantPoaValue = view.findViewById(R.id.txtILApplicantPoaValue);
        txtILCurrentAddressLine1 = view.findViewById(R.id.txtILCurrentAddressLine1);
        txtILCurrentAddressLine2 = view.findViewById(R.id.txtILCurrentAddressLine2);
        txtILCurrentAddressLine3 = view.findViewById(R.id.txtILCurrentAddressLine3);
        txtILCurrentAddrPinCode = view.findViewById(R.id.txtILCurrentAddrPinCode);
        txtILCurrentAddrCity = view.findViewById(R.id.txtILCurrentAddrCity);
        txtILCurrentAddrState = view.findViewById(R.id.txtILCurrentAddrState);
        txtApplicantFullAddress = view.findViewById(R.id.txtApplicantFullAddress);

        edtApplicantType = view.findViewById(R.id.edtApplicantType);
        edtApplicantFirstName = view.findViewById(R.id.edtApplicantFirstName);
        edtApplicantMiddleName = view.findViewById(R.id.edtApplicantMiddleName);
        edtApplicantLastName = view.findViewById(R.id.edtApplicantLastName);
        edtApplicantLoanAmount = view.findViewById(R.id.edtApplicantLoanAmount);
        edtApplicantMobileNumber = view.findViewById(R.id.edtApplicantMobileNumber);
        edtApplicantFatherName = view.findViewById(R.id.edtApplicantFatherName);
        edtApplicantDob = view.findViewById(R.id.edtApplicantDob);
        edtApplicantPOINumber = view.findViewById(R.id.edtApplicantPOINumber);
        edtApplicantPoaValue = view.findViewById(R.id.edtApplicantPoaValue);
        edtApplicantAddress1 = view.findViewById(R.id.edtApplicantAddress1);
        edtApplicantAddress2 = view.findViewById(R.id.edtApplicantAddress2);
        edtApplicantAddress3 = view.findViewById(R.id.edtApplicantAddress3);
        edtCurrentAddrPinCode = view.findViewById(R.id.edtCurrentAddrPinCode);
        edtApplicantDistrict = view.findViewById(R.id.edtApplicantDistrict);
        edtApplicantState = view.findViewById(R.id.edtApplicantState);
        edtApplicantFullAddress = view.findViewById(R.id.edtApplicantFullAddress);
        edtLeadRemark = view.findViewById(R.id.edtLeadRemark);

        btnApplicantDataSubmit = view.findViewById(R.id.btnApplicantDataSubmit);
        btnApplicantPOI = view.findViewById(R.id.btnApplicantPOI);
        btnApplicantPOA = view.findViewById(R.id.btnApplicantPOA);
        btnApplicantPhotograph = view.findViewById(R.id.btnApplicantPhotograph);

        // Fixes the applicant type text, which is what satisfies the first check in submit.
        edtApplicantType.setText("Applicant");

        btnApplicantDataSubmit.setOnClickListener(this);
        btnApplicantPOA.setOnClickListener(this);
        btnApplicantPOI.setOnClickListener(this);
        btnApplicantPhotograph.setOnClickListener(this);

                // Tapping the date-of-birth field opens the date picker rather than relying on
                // typed input.
                edtApplicantDob.setOnClickListener(this);
                // The text watcher is added only to the PIN field, yet onTextChanged still checks
                // the focused view's id before it acts.
                edtCurrentAddrPinCode.addTextChangedListener(this);

        spGenderType.setOnItemSelectedListener(this);
        spApplicantPoaType.setOnItemSelectedListener(this);
        spApplicantPoiType.setOnItemSelectedListener(this);
    }


    /**
     * Each spinner gets an ArrayAdapter over the presenter's starting list, and the set* callbacks
     * later append server results to these same adapters. ArrayAdapter.addAll throws if the
     * backing list cannot grow; the catch in those callbacks would then leave only the starting
     * items.
     */
    private void initializeUi() {
        ArrayAdapter<MasterDataResponse.Result> dataAdapterGenderType = new ArrayAdapter<MasterDataResponse.Result>(getActivity(), android.R.layout.simple_spinner_dropdown_item, applicantDetailsPresenter.initializedGenderType());
        spGenderType.setAdapter(dataAdapterGenderType);
        ArrayAdapter<MasterDataResponse.Result> dataAdapterPoiType = new ArrayAdapter<MasterDataResponse.Result>(getActivity(), android.R.layout.simple_spinner_dropdown_item, applicantDetailsPresenter.initializedPoiType());
        spApplicantPoiType.setAdapter(dataAdapterPoiType);
        ArrayAdapter<MasterDataResponse.Result> dataAdapterPoaType = new ArrayAdapter<MasterDataResponse.Result>(getActivity(), android.R.layout.simple_spinner_dropdown_item, applicantDetailsPresenter.initializedPoaType());
        spApplicantPoaType.setAdapter(dataAdapterPoaType);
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
     * Presenter failure callback. It closes the loading dialog started in onViewCreated and shows
     * a technical-error alert.
     */
    @Override
    public void errorMessage() {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void showServerError(String message) {

    }

    /**
     * A non-empty POI result is kept for onItemSelected, appended to the spinner, and followed by
     * the POA request "3". A null or empty result closes the dialog and ends the chain, so the POA
     * and gender lists are not requested.
     */
    public void setPoiType(MasterDataResponse data) {
        if (data != null && data.getResult().size() > 0) {
            this.poiListData = data;
            try {
                List<MasterDataResponse.Result> result = data.getResult();
                ((ArrayAdapter) spApplicantPoiType.getAdapter()).addAll(result);
            } catch (Exception ignored) {
            }
            applicantDetailsPresenter.getPoaType("3", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Second link in the chain. A non-empty POA result is kept and shown, then the gender request
     * "6" follows. An empty result closes the dialog and stops the chain there.
     */
    public void setPoaType(MasterDataResponse data) {
        if (data != null && data.getResult().size() > 0) {
            this.poaListData = data;
            try {
                List<MasterDataResponse.Result> result = data.getResult();
                ((ArrayAdapter) spApplicantPoaType.getAdapter()).addAll(result);
            } catch (Exception ignored) {
            }
            applicantDetailsPresenter.getGenderType("6", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
        } else {
            hideProgressDialog();
        }
    }

    /**
     * Last link in the chain. It closes the loading dialog before any checks, and stores the
     * response even when it is null or empty.
     */
    public void setGenderType(MasterDataResponse data) {
        hideProgressDialog();
        this.genderListData = data;
        if (data != null && data.getResult().size() > 0) {
            try {
                List<MasterDataResponse.Result> result = (data).getResult();
                ((ArrayAdapter) spGenderType.getAdapter()).addAll(result);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Dispatches on the clicked view's id: submit, the date field, the POI and POA capture
     * buttons, or the photo button.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submit checks fields top to bottom and stops at the first failure, by setting a
            // layout error (usually with focus), showing an alert or showing a toast. Errors on
            // fields further down are left unchanged until the walk reaches them.
            case R.id.btnApplicantDataSubmit:
                edtApplicantState.requestFocus();
                if (edtApplicantType.getText().toString().trim().isEmpty()) {
                    txtILApplicantType.setError(getString(R.string.applicant_type));
                    return;
                } else {
                    txtILApplicantType.setErrorEnabled(false);
                }
                if (edtApplicantFirstName.getText().toString().trim().isEmpty()) {
                    edtApplicantFirstName.requestFocus();
                    txtApplicantFirstName.setError(getString((R.string.enter_app_name)));
                    return;
                } else {
                    txtApplicantFirstName.setErrorEnabled(false);
                }
                if (edtApplicantLastName.getText().toString().trim().isEmpty()) {
                    edtApplicantLastName.requestFocus();
                    txtApplicantLastName.setError(getString((R.string.enter_app_last_name)));
                    return;
                } else {
                    txtApplicantLastName.setErrorEnabled(false);
                }

                // Gender is checked by spinner position, so position 0 fails even if genderType
                // holds a value.
                if (spGenderType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Gender Type ");
                    return;
                }

                if (edtApplicantLoanAmount.getText().toString().trim().isEmpty()) {
                    edtApplicantLoanAmount.requestFocus();
                    txtILApplicantLoanAmount.setError(getString(R.string.enter_loan_amount));
                    return;
                } else {
                    txtILApplicantLoanAmount.setErrorEnabled(false);
                }
                // The mobile check is delegated entirely to CommonUtils.isPhoneValid on the
                // trimmed text.
                if (!CommonUtils.isPhoneValid(edtApplicantMobileNumber.getText().toString().trim())) {
                    edtApplicantMobileNumber.requestFocus();
                    txtILApplicantMobileNumber.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                    return;
                } else {
                    txtILApplicantMobileNumber.setErrorEnabled(false);
                }
                if (edtApplicantFatherName.getText().toString().trim().isEmpty()) {
                    edtApplicantFatherName.requestFocus();
                    txtILApplicantFatherName.setError(getString(R.string.enter_app_father_name));
                    return;
                } else {
                    txtILApplicantFatherName.setErrorEnabled(false);
                }
                if (edtApplicantDob.getText().toString().trim().isEmpty()) {
                    edtApplicantDob.requestFocus();
                    txtILApplicantDob.setError(getString(R.string.select_app_dob));
                    return;
                } else {
                    txtILApplicantDob.setErrorEnabled(false);
                }
                // The stored date must parse as MM/dd/yyyy, the same order the date picker writes.
                // An OCR-filled date in another order stops here with a toast.
                if (!(CommonUtils.isDateValid(edtApplicantDob.getText().toString().trim(), "MM/dd/yyyy"))) {
                    CommonUtils.toastMessage(getContext(), getString(R.string.date_of_birth_should_correct_format));
                    return;
                }
                if (spApplicantPoiType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Applicant POI type and enter ");
                    return;
                } else {
                    // Only the "PAN" option gets extra checks: exactly 10 characters after
                    // trimming, then CommonUtils.isPANValidate on the upper-cased text. For
                    // example, a 9-character entry fails the first test and shows both the layout
                    // error and an alert.
                    if (spApplicantPoiType.getSelectedItem().toString() != null &&
                            spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("PAN")) {
                        if (edtApplicantPOINumber.getText().toString().trim().isEmpty() || edtApplicantPOINumber.getText().toString().trim().length() != 10) {
                            edtApplicantPOINumber.requestFocus();
                            txtILAApplicantPOINumber.setError(getString(R.string.enter_pan));
                            showAlertBOX("Enter Applicant Valid PAN No.");
                            return;
                        }
                        if (!CommonUtils.isPANValidate(edtApplicantPOINumber.getText().toString().trim().toUpperCase())) {
                            showAlertBOX(getString(R.string.enter_pan));
                            return;
                        } else {
                            txtILAApplicantPOINumber.setErrorEnabled(false);
                        }
                    }
                }
                // This emptiness check applies to every POI type. For "Aadhaar Card" the field is
                // disabled and is filled only by result 222, so it passes only after that capture.
                if (edtApplicantPOINumber.getText().toString().trim().isEmpty()) {
                    edtApplicantPOINumber.requestFocus();
                    txtILAApplicantPOINumber.setError(getString(R.string.enter_poi_no));
                    return;
                } else {
                    txtILAApplicantPOINumber.setErrorEnabled(false);
                }
                if (spApplicantPoaType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Applicant POA type and enter ");
                    return;
                }
                // For "Aadhaar Card" this field is likewise disabled and filled with the masked
                // number from result 300.
                if (edtApplicantPoaValue.getText().toString().trim().isEmpty()) {
                    edtApplicantPoaValue.requestFocus();
                    txtILApplicantPoaValue.setError(getString(R.string.enter_poa_number));
                    return;
                } else {
                    txtILApplicantPoaValue.setErrorEnabled(false);
                }
                if (edtApplicantAddress1.getText().toString().trim().isEmpty()) {
                    edtApplicantAddress1.requestFocus();
                    txtILCurrentAddressLine1.setError(getString(R.string.enter_address_line1));
                    return;
                } else {
                    txtILCurrentAddressLine1.setErrorEnabled(false);
                }
                if (edtApplicantAddress1.getText().toString().trim().length() < 5) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.address_line1_min_five_charcter));
                    return;
                }

                if (edtApplicantAddress2.getText().toString().trim().isEmpty()) {
                    edtApplicantAddress2.requestFocus();
                    txtILCurrentAddressLine2.setError(getString(R.string.address2));
                    return;
                } else {
                    txtILCurrentAddressLine2.setErrorEnabled(false);
                }
                if (edtApplicantAddress3.getText().toString().trim().isEmpty()) {
                    edtApplicantAddress3.requestFocus();
                    txtILCurrentAddressLine3.setError(getString(R.string.address3));
                    return;
                } else {
                    txtILCurrentAddressLine3.setErrorEnabled(false);
                }
                // Fewer than 6 characters fails. Exactly 6 is also the length at which
                // onTextChanged starts the address lookup.
                if (edtCurrentAddrPinCode.getText().toString().trim().isEmpty() || edtCurrentAddrPinCode.getText().toString().trim().length() < 6) {
                    edtCurrentAddrPinCode.requestFocus();
                    txtILCurrentAddrPinCode.setError(getString(R.string.enter_pin));
                    return;
                } else {
                    txtILCurrentAddrPinCode.setErrorEnabled(false);
                }
                // District and state are normally filled, and then disabled, by a successful PIN
                // lookup. The state check sets an error without moving focus.
                if (edtApplicantDistrict.getText().toString().trim().isEmpty()) {
                    edtApplicantDistrict.requestFocus();
                    txtILCurrentAddrCity.setError(getString(R.string.enter_app_dist));
                    return;
                } else {
                    txtILCurrentAddrCity.setErrorEnabled(false);
                }
                if (edtApplicantState.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddrState.setError(getString(R.string.enter_state));
                    return;
                } else {
                    txtILCurrentAddrState.setErrorEnabled(false);
                }
                // All three image counters must be above zero. They count successful captures in
                // onActivityResult, and a gallery photo adds to the photo counter only after the
                // user confirms it.
                if (appPoiImgCount == 0) {
                    showAlertBOX("Capture Applicant Proof of identity images");
                    return;
                }
                if (appPoaImgCount == 0) {
                    showAlertBOX("Capture Applicant Proof of address images");
                    return;
                }
                if (appPhotoGraphImgCount == 0) {
                    showAlertBOX("Capture Applicant Photograph images");
                    return;
                }
                // These conditions repeat the earlier checks without trimming, and add genderType
                // and the spinner texts. genderType stays "" if the gender lookup in
                // onItemSelected failed, so that case ends in the missing-fields alert.
                if (!edtApplicantFirstName.getText().toString().isEmpty() &&
                        !edtApplicantLastName.getText().toString().isEmpty() &&
                        !genderType.isEmpty() &&
                        !edtApplicantLoanAmount.getText().toString().isEmpty() &&
                        !edtApplicantMobileNumber.getText().toString().isEmpty() &&
                        !edtApplicantFatherName.getText().toString().isEmpty() &&
                        !edtApplicantDob.getText().toString().isEmpty() &&
                        !spApplicantPoiType.getSelectedItem().toString().isEmpty() &&
                        !spApplicantPoaType.getSelectedItem().toString().isEmpty() &&
                        !edtApplicantPoaValue.getText().toString().isEmpty() &&
                        !edtApplicantAddress1.getText().toString().isEmpty() &&
                        !edtApplicantAddress2.getText().toString().isEmpty() &&
                        !edtApplicantAddress3.getText().toString().isEmpty() &&
                        !edtApplicantDistrict.getText().toString().isEmpty() &&
                        !edtApplicantState.getText().toString().isEmpty() &&
                        !edtCurrentAddrPinCode.getText().toString().isEmpty()) {
                    firstBODFormsData.setDealer(dealerType);
                    firstBODFormsData.setDealercode(dealerCode);
                    firstBODFormsData.setLeadremarks(edtLeadRemark.getText().toString());
                    // A new one-entry list replaces the form's customer data on each submit, so
                    // pressing submit again overwrites the record instead of appending a second
                    // one.
                    ArrayList<FirstBODFormsData.Customerdata> applicantDetails = new ArrayList<>();
                    FirstBODFormsData.Customerdata customerdata = new FirstBODFormsData.Customerdata();
                    customerdata.setApplicanttype(edtApplicantType.getText().toString().trim());
                    customerdata.setFirstname(edtApplicantFirstName.getText().toString().trim());
                    customerdata.setMiddlename(edtApplicantMiddleName.getText().toString().trim());
                    customerdata.setLastname(edtApplicantLastName.getText().toString().trim());
                    customerdata.setGender(genderType.trim());
                    customerdata.setLoanamount(edtApplicantLoanAmount.getText().toString().trim());
                    customerdata.setMobileno(edtApplicantMobileNumber.getText().toString().trim());
                    customerdata.setFathername(edtApplicantFatherName.getText().toString().trim());
                    customerdata.setDob(edtApplicantDob.getText().toString().trim());
                    customerdata.setPoitype(spApplicantPoiType.getSelectedItem().toString().trim());
                    customerdata.setPoicode(poiCode.trim());
                    // For "Aadhaar Card" the unmasked number from the crop result is sent, because
                    // the visible field holds the masked text set in onActivityResult.
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        customerdata.setPoino(poiAadhaarNumber);
                    } else {
                        customerdata.setPoino(edtApplicantPOINumber.getText().toString().trim());
                    }
                    customerdata.setPoatype(spApplicantPoaType.getSelectedItem().toString().trim());
                    customerdata.setPoacode(poaCode.trim());
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        customerdata.setPoavalue(poaAadhaarNumber);
                    } else {
                        customerdata.setPoavalue(edtApplicantPoaValue.getText().toString().trim());
                    }
                    // The address is always recorded as not shared, with the value "0".
                    customerdata.setSameaddress("0");
                    customerdata.setAddress1(edtApplicantAddress1.getText().toString().trim());
                    customerdata.setAddress2(edtApplicantAddress2.getText().toString().trim());
                    customerdata.setAddress3(edtApplicantAddress3.getText().toString().trim());
                    customerdata.setDistrict(edtApplicantDistrict.getText().toString().trim());
                    customerdata.setStatename(edtApplicantState.getText().toString().trim());
                    customerdata.setStatecode(stateCode);
                    customerdata.setPincode(edtCurrentAddrPinCode.getText().toString().trim());
                    customerdata.setFulladdress(edtApplicantAddress1.getText().toString().trim() + ", " + edtApplicantAddress2.getText().toString().trim() + ", " + edtApplicantAddress3.getText().toString().trim() + ", " +
                            edtApplicantDistrict.getText().toString().trim() + ", " + edtApplicantState.getText().toString().trim() + ", " + stateCode + ", " + edtCurrentAddrPinCode.getText().toString().trim());
                    applicantDetails.add(customerdata);
                    firstBODFormsData.setCustomerdata(applicantDetails);
                    // The stored number preference is cleared once its value has been copied into
                    // the record.
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");
                    // In the "Applicant" flow the connection is checked again and the user must
                    // confirm. Otherwise an alert is shown, the host receives 1 through
                    // setCallBackForFragment, and the global APPLICANT_STATUS becomes "OK".
                    if (CommonUtils.getStringPreference(getActivity(), "AppType").equalsIgnoreCase("Applicant")) {
                        if (!CommonUtils.checkGPRSConnection(getActivity())) {
                            CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
                            return;
                        }
                        alertForFinalSubmit();
                    } else {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.please_fill_next_form));
                        firstBodCallBackListener.setCallBackForFragment(1);
                        ApiConstant.APPLICANT_STATUS = "OK";
                    }
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.some_fields_are_missing));
                }
                break;
            case R.id.edtApplicantDob:
                showDOBDatePickerDialog();
                break;
            // Both branches start CaptureCropImageActivity2 with the same extras. The request code
            // decides how the result is handled: 222 for "Aadhaar Card" (masked path, number and
            // OCR data) and 111 for other types.
            case R.id.btnApplicantPOI:
                if (spApplicantPoiType.getSelectedItemPosition() > 0) {
                    CommonUtils.hideKeyboard(getActivity());
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "POI");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoiType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 222);
                    } else {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "POI");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoiType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 111);
                    }
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.select_poi));
                }
                break;
            // Same pattern for proof of address: request 300 for "Aadhaar Card" and 2 for other
            // types.
            case R.id.btnApplicantPOA:
                if (spApplicantPoaType.getSelectedItemPosition() > 0) {
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "POA");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoaType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 300);
                    } else {
                        CommonUtils.hideKeyboard(getActivity());
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "POA");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoaType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 2);
                    }
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.select_poa));
                }
                break;
            case R.id.btnApplicantPhotograph:
                CommonUtils.hideKeyboard(getActivity());
                // appType is stored with the attachment row when a gallery photo is confirmed. The
                // dialog is opened with count 1, the only value its buttons act on.
                appType = "Applicant";
                dialogBoxForLivePhotoGraph(1);
                break;
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be cancelled by touching outside it. "Yes"
     * hands the success code and the filled form data to the host; "No" only closes the dialog.
     */
    private void alertForFinalSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.submit_app)).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                firstBodCallBackListener.setCallBackForFBOD(APPLICANT_SUBMIT_SUCCESS_CODE, firstBODFormsData);
                dialog.cancel();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens a date picker whose latest allowed day is exactly 18 years before now, so only dates
     * of birth 18 or more years back can be picked.
     */
    public void showDOBDatePickerDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        Date today = new Date();
        Calendar minDay = Calendar.getInstance();
        minDay.setTime(today);
        minDay.add(Calendar.YEAR, -18);
        long minStartDate = minDay.getTime().getTime();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear starts at 0, and since int addition runs before the string join, 1
                // is added numerically with no zero padding. For example year 2000, monthOfYear 2,
                // day 7 gives "3/7/2000".
                String dateForCalender = monthOfYear + 1 + "/" + dayOfMonth + "/" + year;
                edtApplicantDob.setText(dateForCalender);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.getDatePicker().setMaxDate(minStartDate);
        datePickerDialog.show();
    }

    /**
     * Shows a custom dialog with camera and gallery buttons. Both act only when count is 1 and
     * dismiss the dialog only inside that branch.
     */
    private void dialogBoxForLivePhotoGraph(final int count) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_custome_alert);
        dialog.setTitle("Choose Live Photo for attachment ?");
        final Button btnCamera = (Button) dialog.findViewById(R.id.cameraBtn);
        btnCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path creates a file named with "PG", the random number and a fresh
                // timestamp, and expects its result as request 3.
                if (count == 1) {
                    flagForLivePhoto = 3;
                    timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                    startCamera("PG", randomNummber, timeStamp, 3);
                    dialog.dismiss();
                }

            }
        });
        final Button btnGallery = (Button) dialog.findViewById(R.id.galleryBtn);
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path asks for an image from the media store, and its result arrives
                // as request 5.
                if (count == 1) {
                    flagForLivePhoto = 4;
                    Intent i = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 5);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs on every change to the PIN text while the PIN field has focus. At exactly 6 characters
     * with a connection it marks a lookup pending, calls the presenter, hides the keyboard and
     * shows the small progress bar. Any other length clears district and state; for example,
     * deleting one digit of a six-digit PIN empties both.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            switch (view.getId()) {
                case R.id.edtCurrentAddrPinCode:
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            isCurrentPinVerified = true;
                            applicantDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                            pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }
                    } else {
                        edtApplicantDistrict.setText("");
                        edtApplicantState.setText("");
                    }
                    break;
            }
        }
    }

    /**
     * Status "101" is handled as a successful lookup, and the first result entry fills district,
     * state and stateCode, which locks both fields. Any other status, or a null response, clears
     * stateCode and shows a no-match toast.
     */
    @Override
    public void setPinAddress(PinAddressResponse data) {
        if (data != null && data.getStatuscode().equalsIgnoreCase("101")) {
            if (isCurrentPinVerified) {
                // The progress bar is hidden and the flag lowered before the result is read, so an
                // empty result list lands in the catch with both already reset.
                try {
                    pbCurrentAddrPincode.setVisibility(View.GONE);
                    isCurrentPinVerified = false;
                    edtApplicantDistrict.setText(data.getResult().get(0).getDistrict());
                    edtApplicantState.setText(data.getResult().get(0).getState());
                    stateCode = data.getResult().get(0).getStateCode();
                    edtApplicantDistrict.setEnabled(false);
                    edtApplicantState.setEnabled(false);
                } catch (Exception ex) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            } else if (isPermanentPinVerified) {
                try {
                    pbCurrentAddrPincode.setVisibility(View.GONE);
                    isPermanentPinVerified = false;
                    edtApplicantDistrict.setText(data.getResult().get(0).getDistrict());
                    edtApplicantState.setText(data.getResult().get(0).getState());
                    stateCode = data.getResult().get(0).getStateCode();
                    edtApplicantDistrict.setEnabled(false);
                    edtApplicantState.setEnabled(false);
                } catch (Exception ex) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            }
        } else {
            stateCode = "";
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));
        }
    }

    /**
     * Presenter failure for the PIN lookup. Whichever lookup was pending has its progress bar
     * hidden, its flag lowered, and district, state and stateCode cleared.
     */
    @Override
    public void pinAddressError() {
        if (isCurrentPinVerified) {
            try {
                pbCurrentAddrPincode.setVisibility(View.GONE);
                isCurrentPinVerified = false;
                edtApplicantDistrict.setText("");
                edtApplicantState.setText("");
                stateCode = "";
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isPermanentPinVerified) {
            try {
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                pbCurrentAddrPincode.setVisibility(View.GONE);
                isPermanentPinVerified = false;
                edtApplicantDistrict.setText("");
                edtApplicantState.setText("");
                stateCode = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Builds a path in the app's image folder under external storage. For example, type "PG",
     * random number R and timestamp T give "PG_R^_T.jpg". It also stores the path in imgPath,
     * which later rotation and compression read.
     */
    private File getPictureFile(String imageTypeWithoutVideo, String randNo, String timeStamp) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + imageTypeWithoutVideo + "_" + randNo + "^_" + timeStamp + ".jpg");
        imgPath = file.toString().trim();
        return file;
    }

    /**
     * From API 23, WRITE_EXTERNAL_STORAGE must be granted at runtime. If it is missing, the
     * permission is requested with code 1 and false is returned, so startCamera stops without
     * launching the camera.
     */
    public boolean CheckPermission() {
        int Permission_All = 1;
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permission_All);
                return false;
            }
        } else {
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Launches the camera only when permission is granted and some app handles
     * ACTION_IMAGE_CAPTURE. EXTRA_OUTPUT points that app at pictureFile so the full-size image
     * lands in the file imgPath names. Failures while building the file or URI show a toast.
     */
    private void startCamera(String type, String randNo, String timeStamp, int requestCode) {
        if (CheckPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("android.intent.extra.finishOnCompletion", true);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    pictureFile = getPictureFile(type, randNo, timeStamp);
                    if (pictureFile != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getActivity(), pictureFile));
                        startActivityForResult(intent, requestCode);
                    }
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                    return;
                }
            }
        }
    }

    public void setCapturedImage() {
        // The rotation rewrites the captured file, so it runs here and ends before the caller
        // compresses, shows or moves that file.
        try {
            getRightAngleImage();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void getRightAngleImage() {
        // Reads the EXIF orientation of imgPath and turns it into degrees: 90 for ROTATE_90 and
        // for UNDEFINED, 180 for ROTATE_180, 270 for ROTATE_270, and 0 otherwise (including
        // NORMAL). For example, ROTATE_270 passes 270 to rotateImage.
        int degree = 0;
        try {
            ExifInterface ei = new ExifInterface(imgPath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            rotateImage(degree);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void rotateImage(int degree) {
        // Callers pass 0, 90, 180 or 270, so this early return does not trigger for them.
        if (degree < 0) {
            return;
        }
        try {
            // Decoding with inJustDecodeBounds reads only the size into bounds without loading
            // pixels. The second decode loads the full bitmap.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, bounds);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            if (bitmap == null) {
                return;
            }
            int imageHeight = bounds.outHeight;
            int imageWidth = bounds.outWidth;
            // When the decoded height is above the bounds height, the bitmap is shrunk so both
            // sides fit within that height minus 40. For example, bounds height 1000 and an
            // 800x1200 bitmap give scale min(960/800, 960/1200) = 0.8, so the result is 640x960.
            if (bitmap.getHeight() > imageHeight) {
                imageHeight = imageHeight - 40;
                float wid = (float) (imageHeight / (float) bitmap.getWidth());
                float hei = (float) (imageHeight / (float) bitmap.getHeight());
                float scalex = Math.min(wid, hei);
                bitmap = Bitmap.createScaledBitmap(bitmap, java.lang.Math.round((float) (scalex * (float) bitmap.getWidth())),
                        java.lang.Math.round((float) (scalex * (float) bitmap.getHeight())),
                        false);
            }
            Matrix matrix = new Matrix();
            // The rotation is applied only when the bitmap is wider than tall; a portrait bitmap
            // is written back unrotated.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                matrix.setRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            FileOutputStream fos = new FileOutputStream(imgPath);

            String fName = imgPath;
            String fileName = fName.substring(fName.lastIndexOf("/") + 1);
            // The output format comes from the file extension. For example ".../PG_R^_T.jpg"
            // yields "jpg" and is written as JPEG at quality 100, while "png" is written as PNG.
            String imgType = fileName.substring(fileName.lastIndexOf(".") + 1);
            FileOutputStream fos2 = new FileOutputStream(imgPath);
            if (imgType.equalsIgnoreCase("png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos2);
            } else if (imgType.equalsIgnoreCase("jpeg") || imgType.equalsIgnoreCase("jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos2);
            }
            fos.flush();
            fos.close();
            // recycle releases the pixel memory at once; the bitmap cannot be drawn or read after
            // this call.
            bitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            firstBodCallBackListener = (FirstBodCallBackListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                appPoiImgCount++;
                btnApplicantPOI.setText(getString(R.string.upload_poi) + " (" + appPoiImgCount + ")");
                setCapturedImage();
                // When the crop activity returns a path it replaces imgPath, and the compression
                // below works on that path. Otherwise the path from the previous capture is
                // compressed.
                if (intent.getStringExtra("KYC_DOC_IMAGE_PATH") != null) {
                    imgPath = intent.getStringExtra("KYC_DOC_IMAGE_PATH");
                }
                List<PANCardOCRDataModel> panCardOCRDataModels = intent.getParcelableArrayListExtra("OFFLINE_KYC_DATA");
                // With no OCR list returned, any icon on the POI field, such as the tick from an
                // earlier OCR, is removed.
                if (panCardOCRDataModels == null) {
                    edtApplicantPOINumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                CommonUtils.compressImage(imgPath);
                btnApplicantPOI.setBackgroundResource(R.color.button_selected_color);
            } else if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
                appPoiImgCount++;
                btnApplicantPOI.setText(getString(R.string.upload_poi) + " (" + appPoiImgCount + ")");
                setCapturedImage();
                // For the "Aadhaar Card" POI, the path, number, masking and OCR pre-fill all
                // depend on MASKED_IMAGE_PATH being present. The counter above still rises when it
                // is absent.
                if (intent.getStringExtra("MASKED_IMAGE_PATH") != null) {
                    imgPath = intent.getStringExtra("MASKED_IMAGE_PATH");
                    poiAadhaarNumber = intent.getStringExtra("AADHAAR_NUMBER");
                    CommonUtils.compressImage(imgPath);
                    btnApplicantPOI.setBackgroundResource(R.color.button_selected_color);

                    try {
                        // The field shows the output of CommonUtils.maskString for positions 0 to
                        // 8 with 'X'. Any error, such as a missing number, leaves the field as it
                        // was.
                        edtApplicantPOINumber.setText(CommonUtils.maskString(poiAadhaarNumber, 0, 8, 'X'));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Only the first OCR entry is used. A missing or empty list is caught, and
                        // the tick icon is set only after all five fields have been filled.
                        aadhaarCardOCRDataModels = intent.getParcelableArrayListExtra("OFFLINE_KYC_DATA");
                        // Pre-fill applicant details read from the Aadhaar card
                        edtApplicantFirstName.setText(((aadhaarCardOCRDataModels).get(0).getAadhaar_ID_FirstName()));
                        edtApplicantMiddleName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_MiddleName());
                        edtApplicantLastName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_LastName());
                        // The OCR date is copied as given; submit rejects it if it does not parse
                        // as MM/dd/yyyy.
                        edtApplicantDob.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_DateOfBirth());
                        edtApplicantFatherName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_FatherName());
                        edtApplicantPOINumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_24dp, 0);
                    } catch (IndexOutOfBoundsException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                // For POA types other than "Aadhaar Card", only the image is handled; the number
                // stays as the user typed it.
                appPoaImgCount++;
                btnApplicantPOA.setText(getString(R.string.upload_poa) + " (" + appPoaImgCount + ")");
                setCapturedImage();
                if (intent.getStringExtra("KYC_DOC_IMAGE_PATH") != null) {
                    imgPath = intent.getStringExtra("KYC_DOC_IMAGE_PATH");
                }
                CommonUtils.compressImage(imgPath);
                btnApplicantPOA.setBackgroundResource(R.color.button_selected_color);
            } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
                // Unlike request 222, the number, compression and masking here run even when no
                // masked path is returned.
                appPoaImgCount++;
                btnApplicantPOA.setText(getString(R.string.upload_poa) + " (" + appPoaImgCount + ")");
                setCapturedImage();
                if (intent.getStringExtra("MASKED_IMAGE_PATH") != null) {
                    imgPath = intent.getStringExtra("MASKED_IMAGE_PATH");
                }
                poaAadhaarNumber = intent.getStringExtra("AADHAAR_NUMBER");
                CommonUtils.compressImage(imgPath);
                btnApplicantPOA.setBackgroundResource(R.color.button_selected_color);

                try {
                    edtApplicantPoaValue.setText(CommonUtils.maskString(poaAadhaarNumber, 0, 8, 'X'));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
                // Order matters for the camera photo: the file is rotated and compressed first,
                // then saveImage decodes it, writes a time-stamped copy and deletes the original.
                appPhotoGraphImgCount++;
                btnApplicantPhotograph.setText(getString(R.string.upload_live_photo) + " (" + appPhotoGraphImgCount + ")");
                setCapturedImage();
                CommonUtils.compressImage(imgPath);
                saveImage();
                btnApplicantPhotograph.setBackgroundResource(R.color.button_selected_color);
            } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
                // For a gallery pick the file path comes from the DATA column, and size in KB is
                // bytes / 1024. For example, 3145728 bytes gives 3072 KB, which is at least 2048
                // and is rejected. Smaller files go to showAlertForAttachment with count 6, and
                // any exception here is ignored.
                if (intent != null) {
                    try {
                        Uri selectedImage = intent.getData();
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getActivity().getContentResolver()
                                .query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        picturePathLivePhoto = cursor.getString(columnIndex);
                        cursor.close();
                        File file = new File(picturePathLivePhoto);
                        // This local double shadows the imgPath field and holds the file length in
                        // bytes.
                        double imgPath = file.length();
                        double imgSize = (imgPath) / (1024);
                        if (imgSize < 2048) {
                            showAlertForAttachment(6, "Image Path: " + picturePathLivePhoto + "\nImage Size: " + imgSize + "KB" + "\nDo you want to Attach Live Photo?", picturePathLivePhoto);
                        } else {
                            showAlertBOX("Image Path: " + picturePathLivePhoto + "\nImage Size: " + imgSize + "KB" + "\nImage size should be below 2048 KB");
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (intent != null) {
                String err = intent.getStringExtra("ERROR_INFO");
                Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Confirms a gallery photo. In this file it is called only with count 6. "Yes" for counts 1 or
     * 6 raises the photo counter when count is 6, re-highlights the POI and POA buttons when their
     * status preferences are 1, relabels the photo button and records the path in tbl_Attachment
     * with the random number and appType.
     */
    public void showAlertForAttachment(final int count, String message, final String strImagePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (count == 1 || count == 6) {
                    if (count == 6) {
                        appPhotoGraphImgCount++;
                    }
                    if (SharedPreferencesUtil.getPreferences(getActivity(), "poi_status", 0) == 1) {
                        btnApplicantPOI.setBackgroundResource(R.color.button_selected_color);

                    }
                    if (SharedPreferencesUtil.getPreferences(getActivity(), "poa_status", 0) == 1) {
                        btnApplicantPOA.setBackgroundResource(R.color.button_selected_color);
                    }
                    btnApplicantPhotograph.setBackgroundResource(R.color.button_selected_color);
                    btnApplicantPhotograph.setText(getString(R.string.upload_live_photo) + " (" + appPhotoGraphImgCount + ")");
                    // The database is opened just for this insert and closed right after it.
                    dbManager.open();
                    dbManager.add_tbl_Attachment("tbl_Attachment", randomNummber, strImagePath, appType);
                    dbManager.close();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // "No" resets picturePath, and for count 6 also sets the photo counter to 0. For
                // example, two earlier photos followed by a declined gallery pick bring the count
                // from 2 to 0, and submit then asks for a photograph.
                if (count == 1 || count == 6 || count == 7) {
                    picturePath = "attachment";
                    if (count == 6) {
                        appPhotoGraphImgCount = 0;
                    }
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void capsAllText() {
        edtLeadRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantType.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantDob.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantPOINumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantPoaValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress3.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantFullAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        CommonUtils.setEditTextMaxLength(edtApplicantPOINumber, getResources().getInteger(R.integer.poi_number_length));
        CommonUtils.setEditTextMaxLength(edtApplicantPoaValue, getResources().getInteger(R.integer.poa_number_length));
        CommonUtils.setEditTextMaxLength(edtApplicantFullAddress, 250);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress1, 40);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress2, 40);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress3, 40);
    }

    /**
     * The alert can be closed only with its OK button, which also resets picturePath.
     */
    public void showAlertBOX(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                picturePath = "attachment";
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*live PhotoGraph*/
    private void saveImage() {
        // Writes a copy of the image at imgPath into the image folder, named "PG", the random
        // number and a new timestamp, with the current date and time drawn on it. It saves as JPEG
        // at quality 90 and then deletes the source file. A failure such as an undecodable file is
        // only logged.
        try {
            File root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images");
            timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new java.util.Date());
            String childPath = "/" + "PG" + "_" + randomNummber + "^_" + timeStamp + ".jpg";
            File file = new File(root, childPath);
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            Bitmap bm = BitmapFactory.decodeFile(imgPath);
            Bitmap conv_bm;
            // BitmapFactory returns an immutable bitmap and Canvas needs a mutable one, so a
            // mutable ARGB_8888 copy is drawn on.
            conv_bm = bm.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(conv_bm);
            Paint paint = new Paint();
            paint.setColor(Color.BLUE); // Text Color
            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
            paint.setTypeface(tf);
            paint.setTextSize(30);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            canvas.drawBitmap(conv_bm, 0, 0, paint);
            // The text is drawn in bold blue at size 30 with its baseline 10 pixels above the
            // bottom, starting at the left edge.
            canvas.drawText(CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"), 0, conv_bm.getHeight() - 10, paint);
            conv_bm.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The source is deleted only after the stamped copy has been written and closed; an
            // exception earlier keeps it.
            CommonUtils.deleteFile(imgPath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spGenderType:
                try {
                    if (i == 0) {
                        genderType = "";
                    } else {
                        genderType = genderListData.getResult().get(i - 1).getValue();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.spApplicantPoiType:
                if (i == 0) {
                    poiCode = "";
                } else {
                    // Each new POI choice clears the stored number preference and the POI text, so
                    // a number from an earlier type does not carry over.
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        // "Aadhaar Card" disables typing here because result 222 fills the field.
                        // "PAN" is limited to 10 characters to match the submit check, and any
                        // other type to 20.
                        edtApplicantPOINumber.setEnabled(false);
                        edtApplicantPOINumber.setText("");
                    } else if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("PAN")) {
                        CommonUtils.setEditTextMaxLength(edtApplicantPOINumber, 10);
                        edtApplicantPOINumber.setEnabled(true);
                        edtApplicantPOINumber.setText("");
                    } else {
                        edtApplicantPOINumber.setEnabled(true);
                        CommonUtils.setEditTextMaxLength(edtApplicantPOINumber, 20);
                        edtApplicantPOINumber.setText("");
                    }
                    poiCode = poiListData.getResult().get(i - 1).getKey();
                }
                break;
            case R.id.spApplicantPoaType:
                if (i == 0) {
                    poaCode = "";
                } else {
                    // The POA field follows the same rules: it is locked for "Aadhaar Card", whose
                    // number comes from result 300. For other types it is unlocked, cleared and
                    // made visible.
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        edtApplicantPoaValue.setEnabled(false);
                        edtApplicantPoaValue.setText("");
                    } else {
                        edtApplicantPoaValue.setEnabled(true);
                        edtApplicantPoaValue.setText("");
                        txtILApplicantPoaValue.setVisibility(View.VISIBLE);
                    }
                    poaCode = poaListData.getResult().get(i - 1).getKey();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
