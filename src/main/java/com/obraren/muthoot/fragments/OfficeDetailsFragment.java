/*
 * Runs the office-details step of a tabbed application form. It prefills fields from the saved
 * application that the hosting tab activity holds, and shows or hides fields to match the chosen
 * occupation. The office address can come from a pin-code lookup or be copied from addresses
 * already saved for the applicant or co-applicant. On the submit button it validates the fields in
 * a fixed order and copies them into the shared request. For form types other than Applicant, it
 * requires two camera-captured signatures before a confirmation posts the whole form. Progress
 * across tabs lives in static flags on ApiConstant, which must all read ok before posting; a
 * successful post clears them and moves the case to the next unfinished form type or on to image
 * capture.
 */
package com.obraren.muthoot.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.controller.NetworkApis;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.activity.FileUploadService;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.listener.OfficeDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.addressdetails.Result;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.presenter.OfficeDetailsPresenter;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own listener for clicks, pin-field text, every spinner and the five address
 * checkboxes, so each callback switches on the view id to find its source. It also receives the
 * presenter's pin-lookup results through OfficeDetailsListener.
 */
public class OfficeDetailsFragment extends BaseFragmentNew implements View.OnClickListener, TextWatcher, OfficeDetailsListener, AdapterView.OnItemSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Taken from the hosting activity in onViewCreated. The submit path writes the office fields
     * into it and then posts it in finalSubmit.
     */
    ApplicationFormRequest applicationFormRequest;
    /**
     * Saved application data from the hosting activity, possibly null. The record at
     * getItemPosition drives the prefill, the product id and the case id, while the same-address
     * checkboxes read fixed records 0 and 1.
     */
    ApplicationFormResponse applicationFormResponse;
    /**
     * Set only when the camera returns RESULT_OK for the RO request. A non-Applicant submit stops
     * with a prompt until it is true.
     */
    private boolean isROSignatureCaptured = false;
    OfficeDetailsPresenter officeDetailsPresenter;
    /**
     * Retrofit service built once in onViewCreated; finalSubmit posts the form through it.
     */
    NetworkApis NetworkApis;
    DbManager dbManager;


    /**
     * Absolute path of the photo file chosen by the latest startCamera call. onActivityResult
     * compresses and crops whatever file this names, so it must be set before the camera opens.
     */
    private String imgPath;
    /**
     * Request codes that let onActivityResult tell which signature a returned photo belongs to.
     */
    private int RO_SIGNATUR_REQUEST_CODE = 999;
    private int APP_COAPP_SIGNATUR_REQUEST_CODE = 888;

    private TextInputLayout txtILEmployeeCode, txtILOfficeName, txtILOfficeAddress, txtILOfficeAddress2, txtILOfficePinCode, txtILOfficeCity,
            txtILOfficeAddrState, txtILOfficeContactNo, txtILOfficeDesignation;
    private EditText edtEmployeeCode, edtOfficeName, edtOfficeAddress, edtOfficeAddress2, edtOfficeLandMark, edtOfficeCity, edtOfficePinCode,
            edtOfficeTelNo, edtOfficeAddrState, edtOfficeContactNo, edtOfficeDesignation;
    private Spinner spinnerOfficeAddrOccupationType, spinnerEmploymentStatus, spinnerIndustry, spinnerNatureOfProfession, spinnerNatureOfOccuption,
            spinnerIsMajorEmployment, spinnerNatureOfBusiness, spinnerOfficeYearCurrent, spinnerOfficeMonthCurrent, spinnerOfficeTotalExpMonth, spinnerOfficeTotalExpYear;
    private RelativeLayout rlNatureOfOccuption, rlNatureOfProfession, rlIndustry, rlNatureOfBusiness;
    private Button btnROSignature, btnSignatureApplicant, btnNext3;
    private CheckBox chkSameAddress, chkSameAsApplicantPermanentAddress, chkSameAsCoApplicantPermanentAddress, chkSameAsApplicantOfficeAddress, chkSameAsCoApplicantOfficeAddress;
    private LinearLayout llSignature, llCommercialVehicle;
    /**
     * Trimmed texts of the occupation, industry and business spinners. Each stays null until its
     * spinner reports a selection, and each is copied into the request on submit.
     */
    private String officeOccupationType;
    private String officeIndustry;
    private String officeNatureOfBusiness;
    /**
     * Sent as it is, because the employment status spinner's callback leaves it unchanged.
     */
    private String officeEmploymentStatus = "Present";
    /**
     * Replaced by the nature-of-profession spinner's selection. It is set back to "Other" whenever
     * Self Employed Professional is chosen.
     */
    private String officeNatureOfProfession = "Other";
    private String officeNatureOfOccuption;
    /**
     * Like the employment status, sent as it is, because its spinner's callback does nothing.
     */
    private String officeIsMajorEmployment = "Yes";
    private ProgressBar pbOfficeAddrPincode;
    int spinnerPosPermanentState;
    int spinnerPosOfficeState;
    private String similarCategoryVehicle = "";
    /**
     * Form type with spaces turned into underscores, kept from the applicant-signature tap so that
     * onActivityResult passes the same name to the crop screen. For example, "Co-Applicant With
     * Guarantor" becomes "Co-Applicant_With_Guarantor".
     */
    private String finalStringFormType;
    /**
     * Raw spinner texts. onClick parses them as integers to compare total experience with time in
     * the current office.
     */
    String officeMonthCurrent, officeYearCurrent;
    String officeTotalExpMonth, officeTotalExpYear;
    private EditText edtYearInCurrentProfession, edtAlternativeBusiness, edtAlternativeSourceofIncome;
    private TextInputLayout tilYearInCurrentProfession, tilAlternativeBusiness, tilAlternativeSourceofIncome;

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

    /**
     * Set when the camera returns RESULT_OK for the applicant or co-applicant signature request.
     */
    private boolean isApp_COAppSignatureCaptured = false;
    /**
     * Records which saved address the office address was copied from, and is sent as the
     * resi-cum-office value. 0 means none, 1 the applicant's current or permanent address, 2 the
     * applicant's office, and 3 either co-applicant address.
     */
    private int isAddressSame = 0;
    /**
     * The occupation position applied from saved data, 0 when none. Its selection callbacks keep the
     * saved values until another occupation is chosen.
     */
    private int prefilledOccupation = 0;

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public OfficeDetailsFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.office_details_application_form_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The DbManager instance is created with this activity before it is fetched.
        DbManager.createInstance(getActivity());
        dbManager = DbManager.getInstance();
        // The presenter gets this fragment both as its attached view and as its listener, and
        // reports lookups back through setPinAddress, pinAddressError and showServerError.
        officeDetailsPresenter = new OfficeDetailsPresenter();
        officeDetailsPresenter.attachView(this);
        officeDetailsPresenter.officeDetailsListener = this;
        NetworkApis = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        // The casts require the host to be ApplicationFormTabsActivity. The response may still be
        // null, and the prefill and product checks below test for that.
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        // Views must be bound and listeners registered before capsAllText and the prefill below.
        // Because registration comes first, the setSelection calls further down reach
        // onItemSelected.
        viewUIRegister(view);
        capsAllText();
        // The stored form type sets up the layout. An Applicant form hides the signature section.
        // Any other type shows it and relabels the next button as submit, because that form is
        // posted from this screen.
        if (SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {
            llSignature.setVisibility(View.GONE);
        } else {
            llSignature.setVisibility(View.VISIBLE);
            btnNext3.setText(getString(R.string.submit));
        }
        // The co-applicant boxes show only for Co-Applicant With Guarantor, since they read the
        // second saved record. The applicant boxes also show for Co-Applicant and for Applicant
        // With Guarantor.
        if (SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Co-Applicant With Guarantor")) {
            chkSameAsCoApplicantPermanentAddress.setVisibility(View.VISIBLE);
            chkSameAsCoApplicantOfficeAddress.setVisibility(View.VISIBLE);
            chkSameAsApplicantOfficeAddress.setVisibility(View.VISIBLE);
            chkSameAsApplicantPermanentAddress.setVisibility(View.VISIBLE);
        }
        if (SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Co-Applicant") ||
                SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant With Guarantor")) {
            chkSameAsApplicantOfficeAddress.setVisibility(View.VISIBLE);
            chkSameAsApplicantPermanentAddress.setVisibility(View.VISIBLE);
        }
        // A single try covers the whole prefill. A failure on any field, such as a null result
        // list or an out-of-range item position, leaves the fields after it unfilled and is only
        // printed.
        try {
            if (applicationFormResponse != null) {
                edtAlternativeSourceofIncome.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAlternativeSourceofIncome());
                edtAlternativeBusiness.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAlternativeBusiness());
                edtYearInCurrentProfession.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearInCurrentProfession());

                edtEmployeeCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getEmployeeCode());
                edtOfficeName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeName());
                edtOfficeAddress.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeAddress());
                edtOfficeAddress2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeAddressLine2());
                edtOfficeLandMark.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeLandMark());
                edtOfficeCity.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeCity());
                edtOfficePinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficePinCode());
                edtOfficeAddrState.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeState());
                edtOfficeContactNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeContactno());
                edtOfficeTelNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOfficeOfficeTelNo());

                // The selection's callback may run at once or at a later layout, and more than
                // once, so the position is kept before it is selected.
                prefilledOccupation = CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.professional_detail_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOccupationType());
                spinnerOfficeAddrOccupationType.setSelection(prefilledOccupation);
                // Each saved text becomes a spinner position by looking it up in the string array
                // that backs that spinner. The lookup only matches if the spinner is built from
                // the same array.
                spinnerNatureOfBusiness.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.nature_of_business_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNatureOfBusiness()));
                spinnerIndustry.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.industry_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getIndustry()));
                edtOfficeDesignation.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDesignation());
                spinnerOfficeMonthCurrent.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.months_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMonthCurrentOffice()));
                spinnerOfficeYearCurrent.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.years_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearCurrentOffice()));
                spinnerOfficeTotalExpMonth.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.months_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMonthTotalExperience()));
                spinnerOfficeTotalExpYear.setSelection(CommonUtils.getIndexOfArray(getResources()
                        .getStringArray(R.array.years_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearTotalExperience()));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and wires this fragment as the listener. The commercial-vehicle section is
     * then shown for the matching products.
     */
    private void viewUIRegister(View view) {
        llCommercialVehicle = (LinearLayout) view.findViewById(R.id.llCommercialVehicle);
        tilYearInCurrentProfession = (TextInputLayout) view.findViewById(R.id.tilYearInCurrentProfession);
        tilAlternativeBusiness = (TextInputLayout) view.findViewById(R.id.tilAlternativeBusiness);
        tilAlternativeSourceofIncome = (TextInputLayout) view.findViewById(R.id.tilAlternativeSourceofIncome);
        txtILEmployeeCode = (TextInputLayout) view.findViewById(R.id.txtILEmployeeCode);
        txtILOfficeName = (TextInputLayout) view.findViewById(R.id.txtILOfficeName);
        txtILOfficeAddress = (TextInputLayout) view.findViewById(R.id.txtILOfficeAddress);
        txtILOfficeAddress2 = (TextInputLayout) view.findViewById(R.id.txtILOfficeAddress2);
        txtILOfficePinCode = (TextInputLayout) view.findViewById(R.id.txtILOfficePinCode);
        txtILOfficeCity = (TextInputLayout) view.findViewById(R.id.txtILOfficeCity);
        txtILOfficeAddrState = (TextInputLayout) view.findViewById(R.id.txtILOfficeAddrState);
        txtILOfficeContactNo = (TextInputLayout) view.findViewById(R.id.txtILOfficeContactNo);
        txtILOfficeDesignation = (TextInputLayout) view.findViewById(R.id.txtILOfficeDesignation);

        rlNatureOfBusiness = (RelativeLayout) view.findViewById(R.id.rlNatureOfBusiness);
        rlIndustry = (RelativeLayout) view.findViewById(R.id.rlIndustry);
        rlNatureOfOccuption = (RelativeLayout) view.findViewById(R.id.rlNatureOfOccuption);
        rlNatureOfProfession = (RelativeLayout) view.findViewById(R.id.rlNatureOfProfession);

        llSignature = (LinearLayout) view.findViewById(R.id.llSignature);


        edtAlternativeSourceofIncome = (EditText) view.findViewById(R.id.edtAlternativeSourceofIncome);
        edtAlternativeBusiness = (EditText) view.findViewById(R.id.edtAlternativeBusiness);
        edtYearInCurrentProfession = (EditText) view.findViewById(R.id.edtYearInCurrentProfession);
        edtEmployeeCode = (EditText) view.findViewById(R.id.edtEmployeeCode);
        edtOfficeName = (EditText) view.findViewById(R.id.edtOfficeName);
        edtOfficeAddress = (EditText) view.findViewById(R.id.edtOfficeAddress);
        edtOfficeAddress2 = (EditText) view.findViewById(R.id.edtOfficeAddress2);
        edtOfficeCity = (EditText) view.findViewById(R.id.edtOfficeCity);
        edtOfficePinCode = (EditText) view.findViewById(R.id.edtOfficePinCode);
        edtOfficeLandMark = (EditText) view.findViewById(R.id.edtOfficeLandMark);
        edtOfficeTelNo = (EditText) view.findViewById(R.id.edtOfficeTelNo);
        edtOfficeAddrState = (EditText) view.findViewById(R.id.edtOfficeAddrState);

        spinnerNatureOfBusiness = (Spinner) view.findViewById(R.id.spinnerNatureOfBusiness);
        spinnerNatureOfOccuption = (Spinner) view.findViewById(R.id.spinnerNatureOfOccuption);
        spinnerOfficeAddrOccupationType = (Spinner) view.findViewById(R.id.spinnerOfficeAddrOccupationType);
        spinnerEmploymentStatus = (Spinner) view.findViewById(R.id.spinnerEmploymentStatus);
        spinnerIndustry = (Spinner) view.findViewById(R.id.spinnerIndustry);
        spinnerNatureOfProfession = (Spinner) view.findViewById(R.id.spinnerNatureOfProfession);
        spinnerIsMajorEmployment = (Spinner) view.findViewById(R.id.spinnerIsMajorEmployment);
        edtOfficeContactNo = (EditText) view.findViewById(R.id.edtOfficeContactNo);
        edtOfficeDesignation = (EditText) view.findViewById(R.id.edtOfficeDesignation);
        spinnerOfficeMonthCurrent = (Spinner) view.findViewById(R.id.spinnerOfficeMonthCurrent);
        spinnerOfficeYearCurrent = (Spinner) view.findViewById(R.id.spinnerOfficeYearCurrent);
        spinnerOfficeTotalExpMonth = (Spinner) view.findViewById(R.id.spinnerOfficeTotalExpMonth);
        spinnerOfficeTotalExpYear = (Spinner) view.findViewById(R.id.spinnerOfficeTotalExpYear);
        btnSignatureApplicant = (Button) view.findViewById(R.id.btnSignatureApplicant);
        btnROSignature = (Button) view.findViewById(R.id.btnROSignature);
        pbOfficeAddrPincode = (ProgressBar) view.findViewById(R.id.pbOfficeAddrPincode);
        chkSameAsApplicantPermanentAddress = (CheckBox) view.findViewById(R.id.chkSameAsApplicantPermanentAddress);
        chkSameAsApplicantOfficeAddress = (CheckBox) view.findViewById(R.id.chkSameAsApplicantOfficeAddress);
        chkSameAddress = (CheckBox) view.findViewById(R.id.chkSameAddress);
        chkSameAsCoApplicantPermanentAddress = (CheckBox) view.findViewById(R.id.chkSameAsCoApplicantPermanentAddress);
        chkSameAsCoApplicantOfficeAddress = (CheckBox) view.findViewById(R.id.chkSameAsCoApplicantOfficeAddress);

        btnNext3 = (Button) view.findViewById(R.id.btnNext3);

        //on click listener
        btnNext3.setOnClickListener(this);
        btnSignatureApplicant.setOnClickListener(this);
        btnROSignature.setOnClickListener(this);
        //item listener
        spinnerOfficeAddrOccupationType.setOnItemSelectedListener(this);
        spinnerIndustry.setOnItemSelectedListener(this);
        spinnerEmploymentStatus.setOnItemSelectedListener(this);
        spinnerNatureOfProfession.setOnItemSelectedListener(this);
        spinnerNatureOfOccuption.setOnItemSelectedListener(this);
        spinnerIsMajorEmployment.setOnItemSelectedListener(this);
        spinnerNatureOfBusiness.setOnItemSelectedListener(this);

        spinnerOfficeYearCurrent.setOnItemSelectedListener(this);
        spinnerOfficeMonthCurrent.setOnItemSelectedListener(this);
        spinnerOfficeTotalExpMonth.setOnItemSelectedListener(this);
        spinnerOfficeTotalExpYear.setOnItemSelectedListener(this);

        //Text change listener
        edtOfficePinCode.addTextChangedListener(this);
        //check box listener
        chkSameAsApplicantPermanentAddress.setOnCheckedChangeListener(this);
        chkSameAsApplicantOfficeAddress.setOnCheckedChangeListener(this);
        chkSameAsCoApplicantPermanentAddress.setOnCheckedChangeListener(this);
        chkSameAsCoApplicantOfficeAddress.setOnCheckedChangeListener(this);
        chkSameAddress.setOnCheckedChangeListener(this);


        // Like the prefill in onViewCreated, this is skipped while the response is null.
        // Products "9" and "10" show the commercial vehicle section.
        if (applicationFormResponse != null && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")
                || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10"))) {
            llCommercialVehicle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves the next/submit button and both signature buttons; the view id picks
        // the branch.
        switch (v.getId()) {
            case R.id.btnNext3:
                // Each tab reports completion through a static flag on ApiConstant. This step
                // refuses to go on while the agent, personal or address flag still reads "not_ok".
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                    return;
                }
                if (ApiConstant.PERSON_INFO.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.login_details));
                    return;
                }
                if (ApiConstant.ADDRESS_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.address_detail));
                    return;
                }


                // Each occupation branch first applies the same section visibility that
                // onItemSelected sets, then checks only the fields that occupation shows. An unset
                // or unknown occupation skips straight to the address checks.
                if (officeOccupationType != null && officeOccupationType.equalsIgnoreCase("Salaried")) {
                    rlNatureOfOccuption.setVisibility(View.GONE);
                    rlIndustry.setVisibility(View.VISIBLE);
                    rlNatureOfProfession.setVisibility(View.GONE);
                    rlNatureOfBusiness.setVisibility(View.VISIBLE);

                    // Position 0 of these spinners counts as no choice.
                    if (spinnerNatureOfBusiness.getSelectedItemPosition() == 0) {
                        CommonUtils.toastMessage(getActivity(), "Select Nature Of Business");
                        return;
                    }
                    if (spinnerIndustry.getSelectedItemPosition() == 0) {
                        CommonUtils.toastMessage(getActivity(), "Select Industry");
                        return;
                    }
                    if (edtOfficeName.getText().toString().trim().isEmpty()) {
                        txtILOfficeName.setError(getString(R.string.enter_office_name));
                        return;
                    } else {
                        txtILOfficeName.setErrorEnabled(false);
                    }
                    if (edtOfficeDesignation.getText().toString().trim().isEmpty()) {
                        txtILOfficeDesignation.setError(getString(R.string.enter_office_designation));
                        return;
                    } else {
                        txtILOfficeDesignation.setErrorEnabled(false);
                    }
                } else if (officeOccupationType != null && officeOccupationType.equalsIgnoreCase("Self Employed Professional")) {

                    rlNatureOfBusiness.setVisibility(View.GONE);
                    rlIndustry.setVisibility(View.GONE);
                    rlNatureOfOccuption.setVisibility(View.GONE);
                    rlNatureOfProfession.setVisibility(View.VISIBLE);

                    // For this occupation the employee code field holds the company registration
                    // number, matching the hint that onItemSelected switches to.
                    if (edtEmployeeCode.getText().toString().trim().isEmpty()) {
                        txtILEmployeeCode.setError(getString(R.string.enter_comp_reg_no));
                        return;
                    } else {
                        txtILEmployeeCode.setErrorEnabled(false);
                    }
                    if (edtOfficeName.getText().toString().trim().isEmpty()) {
                        txtILOfficeName.setError(getString(R.string.enter_office_name));
                        return;
                    } else {
                        txtILOfficeName.setErrorEnabled(false);
                    }
                } else if (officeOccupationType != null && officeOccupationType.equalsIgnoreCase("Self Employed Non Professional")) {
                    rlNatureOfOccuption.setVisibility(View.GONE);
                    rlIndustry.setVisibility(View.GONE);
                    rlNatureOfProfession.setVisibility(View.GONE);
                    rlNatureOfBusiness.setVisibility(View.VISIBLE);

                    if (spinnerNatureOfBusiness.getSelectedItemPosition() == 0) {
                        CommonUtils.toastMessage(getActivity(), "Select Nature Of Business");
                        return;
                    }
                    if (edtOfficeName.getText().toString().trim().isEmpty()) {
                        txtILOfficeName.setError(getString(R.string.enter_office_name));
                        return;
                    } else {
                        txtILOfficeName.setErrorEnabled(false);
                    }
                } else if (officeOccupationType != null && officeOccupationType.equalsIgnoreCase("Agriculture")) {
                    rlNatureOfOccuption.setVisibility(View.GONE);
                    rlIndustry.setVisibility(View.GONE);
                    rlNatureOfProfession.setVisibility(View.GONE);
                    rlNatureOfBusiness.setVisibility(View.GONE);


                    if (edtOfficeName.getText().toString().trim().isEmpty()) {
                        txtILOfficeName.setError(getString(R.string.enter_office_name));
                        return;
                    } else {
                        txtILOfficeName.setErrorEnabled(false);
                    }
                } else if (officeOccupationType != null && officeOccupationType.equalsIgnoreCase("Others")) {
                    rlNatureOfOccuption.setVisibility(View.VISIBLE);
                    rlIndustry.setVisibility(View.GONE);
                    rlNatureOfProfession.setVisibility(View.GONE);
                    rlNatureOfBusiness.setVisibility(View.GONE);

                    if (edtOfficeName.getText().toString().trim().isEmpty()) {
                        txtILOfficeName.setError(getString(R.string.enter_office_name));
                        return;
                    } else {
                        txtILOfficeName.setErrorEnabled(false);
                    }
                }

                // The address checks run for every occupation in field order and stop at the first
                // empty field, so only one error shows at a time.
                if (edtOfficeAddress.getText().toString().trim().isEmpty()) {
                    txtILOfficeAddress.setError(getString(R.string.enter_office_addr_line1));
                    return;
                } else {
                    txtILOfficeAddress.setErrorEnabled(false);
                }
                if (edtOfficeAddress2.getText().toString().trim().isEmpty()) {
                    txtILOfficeAddress2.setError(getString(R.string.enter_office_addr_line2));
                    return;
                } else {
                    txtILOfficeAddress2.setErrorEnabled(false);
                }
                if (edtOfficePinCode.getText().toString().trim().isEmpty()) {
                    txtILOfficePinCode.setError(getString(R.string.enter_office_addr_pin));
                    return;
                } else {
                    txtILOfficePinCode.setErrorEnabled(false);
                }
                if (edtOfficeCity.getText().toString().trim().isEmpty()) {
                    txtILOfficeCity.setError(getString(R.string.enter_office_addr_city));
                    return;
                } else {
                    txtILOfficeCity.setErrorEnabled(false);
                }
                if (edtOfficeAddrState.getText().toString().trim().isEmpty()) {
                    txtILOfficeAddrState.setError(getString(R.string.enter_office_addr_state));
                    return;
                } else {
                    txtILOfficeAddrState.setErrorEnabled(false);
                }
                // The phone-pattern check runs before the length check, so a badly formed number
                // gets the 6-9 message even when it is also too short.
                if (!CommonUtils.isPhoneValid(edtOfficeContactNo.getText().toString().trim())) {
                    txtILOfficeContactNo.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                    return;
                } else {
                    txtILOfficeContactNo.setErrorEnabled(false);
                }
                // Also rejects a number shorter than 10 characters after trimming, for example a
                // 9-digit one.
                if (edtOfficeContactNo.getText().toString().trim().isEmpty() || edtOfficeContactNo.getText().toString().trim().length() < 10) {
                    txtILOfficeContactNo.setError(getString(R.string.enter_office_contact_no));
                    return;
                } else {
                    txtILOfficeContactNo.setErrorEnabled(false);
                }

                // The occupation itself is checked only after the address fields, so an unselected
                // occupation is reported here once those fields pass.
                if (spinnerOfficeAddrOccupationType.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Occupation");
                    return;
                }
                // Position 0 of each experience spinner means nothing chosen, so the texts parsed
                // below are ones the user picked.
                if (spinnerOfficeMonthCurrent.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Month in Current Office");
                    return;
                }
                if (spinnerOfficeYearCurrent.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Year in Current Office");
                    return;
                }
                if (spinnerOfficeTotalExpMonth.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Month in Total Experience");
                    return;
                }
                if (spinnerOfficeTotalExpYear.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Year in Total Experience");
                    return;
                }

                // Traced examples: a total of 3 years against a current 5 is refused. A total of 4
                // years 2 months against a current 4 years 6 months is refused on the months. 4
                // years 6 months against 4 years 6 months passes. Any exception inside this block
                // is printed, and the flow continues to the check after it.
                try {
                    if (Integer.parseInt(officeTotalExpYear) < Integer.parseInt(officeYearCurrent)) {
                        CommonUtils.toastMessage(getActivity(), "Total experience year should be grater then current office year");
                        return;
                    }
                    if (Integer.parseInt(officeTotalExpYear) == Integer.parseInt(officeYearCurrent)) {
                        if (Integer.parseInt(officeTotalExpMonth) < Integer.parseInt(officeMonthCurrent)) {
                            CommonUtils.toastMessage(getActivity(), "Total experience month should be grater then or equal to current office month");
                            return;
                        }
                    }

                    // These two products also require the three commercial-vehicle fields to be
                    // filled.
                    if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")
                            || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                        llCommercialVehicle.setVisibility(View.VISIBLE);

                        if (edtYearInCurrentProfession.getText().toString().trim().isEmpty()) {
                            tilYearInCurrentProfession.setError(getString(R.string.enter_year_in_current_prfession));
                            return;
                        } else {
                            tilYearInCurrentProfession.setErrorEnabled(false);
                        }
                        if (edtAlternativeBusiness.getText().toString().trim().isEmpty()) {
                            tilAlternativeBusiness.setError(getString(R.string.enter_alternative_business));
                            return;
                        } else {
                            tilAlternativeBusiness.setErrorEnabled(false);
                        }
                        if (edtAlternativeSourceofIncome.getText().toString().trim().isEmpty()) {
                            tilAlternativeSourceofIncome.setError(getString(R.string.enter_alternative_sourceof_income));
                            return;
                        } else {
                            tilAlternativeSourceofIncome.setErrorEnabled(false);
                        }
                        if (edtAlternativeSourceofIncome.getText().toString().trim().isEmpty()) {
                            tilAlternativeSourceofIncome.setError(getString(R.string.enter_alternative_sourceof_income));
                            return;
                        } else {
                            tilAlternativeSourceofIncome.setErrorEnabled(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A final guard over the fields every occupation needs. It includes the landmark,
                // which has no per-field error of its own.
                if (edtOfficeName.getText().toString().trim().isEmpty() ||
                        edtOfficeAddress.getText().toString().trim().isEmpty() ||
                        edtOfficeCity.getText().toString().trim().isEmpty() ||
                        edtOfficePinCode.getText().toString().trim().isEmpty() ||
                        edtOfficeLandMark.getText().toString().trim().isEmpty() ||
                        edtOfficeContactNo.getText().toString().trim().isEmpty()
                ) {

                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                    return;
                }

                // All checks have passed, so the form is copied into the request. Spinner-driven
                // values come from the fields that onItemSelected keeps; the rest come from the
                // trimmed text fields.
                applicationFormRequest.setOccupationType(officeOccupationType);
                applicationFormRequest.setEmployeeCode(edtEmployeeCode.getText().toString().trim());
                applicationFormRequest.setNatureOfBusiness(officeNatureOfBusiness);
                applicationFormRequest.setIndustry(officeIndustry);
                applicationFormRequest.setEmploymentStatus(officeEmploymentStatus);
                applicationFormRequest.setOfficeName(edtOfficeName.getText().toString().trim());
                applicationFormRequest.setOfficeAddress(edtOfficeAddress.getText().toString().trim());
                applicationFormRequest.setOfficeAddressLine2(edtOfficeAddress2.getText().toString().trim());
                applicationFormRequest.setOfficeCity(edtOfficeCity.getText().toString().trim());
                applicationFormRequest.setOfficePinCode(edtOfficePinCode.getText().toString().trim());
                applicationFormRequest.setOfficeState(edtOfficeAddrState.getText().toString().trim());
                applicationFormRequest.setOfficeLandMark(edtOfficeLandMark.getText().toString().trim());
                applicationFormRequest.setOfficeOfficeTelNo(edtOfficeTelNo.getText().toString().trim());
                applicationFormRequest.setOfficeContactno(edtOfficeContactNo.getText().toString().trim());
                applicationFormRequest.setNatureOfProfession(officeNatureOfProfession);
                applicationFormRequest.setNatureOfOccupation(officeNatureOfOccuption);
                applicationFormRequest.setThisMajorOccupation(officeIsMajorEmployment);
                applicationFormRequest.setDesignation(edtOfficeDesignation.getText().toString().trim());
                applicationFormRequest.setYearCurrentOffice(officeYearCurrent);
                applicationFormRequest.setMonthCurrentOffice(officeMonthCurrent);
                applicationFormRequest.setYearTotalExperience(officeTotalExpYear);
                applicationFormRequest.setMonthTotalExperience(officeTotalExpMonth);
                // The int code is sent as text, so for example 2 becomes "2".
                applicationFormRequest.setResiCumOffice(isAddressSame + "");

                if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")
                        || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")) {
                    applicationFormRequest.setYearInCurrentProfession(edtYearInCurrentProfession.getText().toString());
                    applicationFormRequest.setAlternativeBusiness(edtAlternativeBusiness.getText().toString());
                    applicationFormRequest.setAlternativeSourceofIncome(edtAlternativeSourceofIncome.getText().toString());

                }
                // The step is marked done before the signature checks. Other tabs therefore see it
                // as complete even when this submit stops for a missing signature.
                ApiConstant.OFFICE_DETAILS = "OK";
                // An Applicant form only records its data here. The other types submit the whole
                // form once both signatures exist.
                if (SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {
                    CommonUtils.toastMessage(getActivity(), "Office Detail form completed !fill next form");
                } else {
                    if (!isROSignatureCaptured) {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.ro_signature_msg));
                    } else if (!isApp_COAppSignatureCaptured) {
                        CommonUtils.showAlertBOX(getActivity(), "Please Capture " + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Signature");
                    } else {
                        // The confirmation cannot be dismissed by tapping outside it. Yes starts
                        // upload and submission, and No just closes it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getString(R.string.submit_app))
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();

                                        // The upload service is queued first and checks the
                                        // connection by itself. finalSubmit runs only when a
                                        // connection is present.
                                        startFileUploadingService();
                                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                                            finalSubmit();
                                        } else {
                                            CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
                                        }
                                    }
                                });
                        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }

                break;
            case R.id.btnSignatureApplicant:
                // The form type names both the photo file and the crop signature, for example
                // "Applicant_With_Guarantor".
                finalStringFormType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").replace(" ", "_");
                startCamera(finalStringFormType, APP_COAPP_SIGNATUR_REQUEST_CODE);
                break;
            case R.id.btnROSignature:
                startCamera("RO", RO_SIGNATUR_REQUEST_CODE);
                break;
        }

    }

    /**
     * Posts the whole request only when all four step flags read ok, ignoring case. On a "success"
     * message it deletes the local draft for the stored case id, resets the step and signature
     * flags, and marks this form type done in form_type_status. It then sends the user either to
     * the first form type still marked NO or, when none is left, to
     * SalesCaptureImageByRONewActivity.
     */
    private void finalSubmit() {

        CommonUtils.toastMessage(getActivity(), "Office Detail form completed.");
        if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("ok") && ApiConstant.PERSON_INFO.equalsIgnoreCase("ok") && ApiConstant.ADDRESS_DETAILS.equalsIgnoreCase("ok")
                && ApiConstant.OFFICE_DETAILS.equalsIgnoreCase("ok")) {
            // The progress dialog is dismissed at the start of both callbacks, so it closes
            // whichever one runs.
            ProgressDialogLoader.progressdialog_creation(getActivity(), getString(R.string.processing));
            Call<SubmitFinalResponse> call1 = NetworkApis.postAppFormData(applicationFormRequest);
            call1.enqueue(new Callback<SubmitFinalResponse>() {
                @Override
                public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                    ProgressDialogLoader.progressdialog_dismiss();
                    // Any other body, including a null body or a message other than success, is
                    // only logged and the user stays on this screen.
                    if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                        CommonUtils.toastMessage(getContext(), "Application Form inserted successfully.");
                        dbManager.open();
                        // Removes this case's saved draft from the local application_form table
                        // once the server has accepted it.
                        dbManager.DeleteCases("Delete from application_form Where AF_CaseId=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
                        dbManager.close();

                        ApiConstant.AGENT_DETAILS = "not_ok";
                        ApiConstant.PERSON_INFO = "not_ok";
                        ApiConstant.OFFICE_DETAILS = "not_ok";
                        ApiConstant.ADDRESS_DETAILS = "not_ok";
                        ApiConstant.LOAN_DETAILS = "not_ok";
                        ApiConstant.IS_RO_SIGNATURE = false;
                        ApiConstant.IS_APPLICATNT_SIGNATURE = false;


                        dbManager.open();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("Status", "YES");

                        //update query
                        dbManager.updteRows("form_type_status", contentValues, "CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", "") + " and AppType='" + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + "'");
                        dbManager.close();
                        //read form type status and continue with the first form not yet filled
                        String strAppType, strStatus;
                        dbManager.open();
                        // Walks the case's form types in cursor order and stops at the first one
                        // whose status is NO. For example, with rows Applicant YES and
                        // Co-Applicant NO, the stored form type becomes Co-Applicant and the user
                        // is asked to complete that form.
                        Cursor colSalesmanDB = dbManager.selectQuery("select CaseID,AppType,Status from form_type_status Where CaseID=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
                        if (colSalesmanDB.getCount() > 0) {
                            while (!colSalesmanDB.isAfterLast()) {
                                strAppType = colSalesmanDB.getString(1);
                                strStatus = colSalesmanDB.getString(2);

                                if (strStatus.equalsIgnoreCase("NO")) {
                                    SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type", strAppType);
                                    // The cursor and database are closed here because the return
                                    // skips the closing lines after the loop.
                                    colSalesmanDB.close();
                                    dbManager.close();
                                    // Types ending in Guarantor, such as "Applicant With
                                    // Guarantor", are shown to the user just as Guarantor, while
                                    // the saved preference keeps the full name.
                                    if (strAppType.endsWith("Guarantor")) {
                                        strAppType = "Guarantor";
                                    }
                                    alertForNewApplicationForm("Please complete " + strAppType + " form");
                                    return;
                                }
                                colSalesmanDB.moveToNext();
                            }
                        }
                        colSalesmanDB.close();
                        dbManager.close();

                        // No form type is left unfinished, so the case moves on to image capture
                        // and this activity closes.
                        Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {

                        Log.d("APPLICATION FORM", "Something missing");
                    }

                }

                @Override
                public void onFailure(Call<SubmitFinalResponse> call, Throwable t) {
                    ProgressDialogLoader.progressdialog_dismiss();
                    Log.e("ERROR", t.toString().trim());
                }
            });

        } else {
            // Reached when any step flag is not ok; nothing is posted.
            CommonUtils.toastMessage(getActivity(), "Something is missing,Please fill all required forms");
        }

    }

    /**
     * Queues the background upload work only when a connection is present, and otherwise shows the
     * no-internet toast.
     */
    private void startFileUploadingService() {

        if (CommonUtils.checkGPRSConnection(getActivity())) {
            Intent i = new Intent(getActivity(), FileUploadService.class);
            FileUploadService.enqueueWork(getActivity(), i);
        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Shows a prompt naming the next form that cannot be dismissed. OK resets the listed step and
     * signature flags, starts a new ApplicationFormTabsActivity and closes this one.
     */
    private void alertForNewApplicationForm(String strMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(strMsg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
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
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Every spinner shares this callback, so the parent id picks which field to update. Each
        // branch stores the selected text trimmed.
        switch (parent.getId()) {

            case R.id.spinnerOfficeAddrOccupationType:
                // Position 0 is the unselected prompt. It hides the employee code input and leaves
                // the stored occupation unchanged.
                if (spinnerOfficeAddrOccupationType.getSelectedItemPosition() == 0) {
                    edtEmployeeCode.setVisibility(View.GONE);
                } else {
                    // Changing the occupation clears the address fields and every "same as"
                    // checkbox. Unchecking those boxes also runs resetUI again through
                    // onCheckedChanged. The selection applied from saved data keeps the saved values.
                    boolean keepSaved = spinnerOfficeAddrOccupationType.getSelectedItemPosition() == prefilledOccupation;
                    if (!keepSaved) {
                        prefilledOccupation = 0;
                        resetUI();
                        chkSameAddress.setChecked(false);
                        chkSameAsApplicantPermanentAddress.setChecked(false);
                        chkSameAsApplicantOfficeAddress.setChecked(false);
                        chkSameAsCoApplicantPermanentAddress.setChecked(false);
                        chkSameAsCoApplicantOfficeAddress.setChecked(false);
                    }
                    // Stored before the branches below; onClick reads it to decide which checks
                    // apply.
                    officeOccupationType = spinnerOfficeAddrOccupationType.getSelectedItem().toString().trim();
                    // The chosen occupation is also saved in preferences under SCHEME_OTHER.
                    SharedPreferencesUtil.savePreferences(getActivity(), "SCHEME_OTHER", officeOccupationType);
                    // Each occupation sets which sections and fields show, and onClick applies the
                    // same visibility again before it validates.
                    if (officeOccupationType.equalsIgnoreCase("Salaried")) {
                        chkSameAddress.setVisibility(View.GONE);
                        rlNatureOfOccuption.setVisibility(View.GONE);
                        rlIndustry.setVisibility(View.VISIBLE);
                        rlNatureOfProfession.setVisibility(View.GONE);
                        rlNatureOfBusiness.setVisibility(View.VISIBLE);

                        // For Salaried the first field is labelled as an employee code, while Self
                        // Employed Professional reuses it as a company registration number.
                        txtILEmployeeCode.setHint(getString(R.string.employee_code));
                        edtEmployeeCode.setVisibility(View.VISIBLE);
                        txtILEmployeeCode.setVisibility(View.VISIBLE);
                        txtILOfficeName.setVisibility(View.VISIBLE);
                        // Office names are cleared on an occupation change but kept when this is
                        // the occupation applied from saved data.
                        if (!keepSaved) edtOfficeName.setText("");
                        txtILOfficeDesignation.setVisibility(View.VISIBLE);
                        edtOfficeDesignation.setVisibility(View.VISIBLE);


                    } else if (officeOccupationType.equalsIgnoreCase("Self Employed Professional")) {
                        // Every occupation except Salaried offers the same-as-current-address box.
                        chkSameAddress.setVisibility(View.VISIBLE);
                        rlNatureOfBusiness.setVisibility(View.GONE);
                        rlIndustry.setVisibility(View.GONE);
                        rlNatureOfOccuption.setVisibility(View.GONE);
                        rlNatureOfProfession.setVisibility(View.VISIBLE);


                        txtILEmployeeCode.setHint(getString(R.string.comp_reg_no));
                        edtEmployeeCode.setVisibility(View.VISIBLE);
                        txtILEmployeeCode.setVisibility(View.VISIBLE);
                        txtILOfficeName.setVisibility(View.VISIBLE);
                        if (!keepSaved) edtOfficeName.setText("");
                        txtILOfficeDesignation.setVisibility(View.GONE);
                        edtOfficeDesignation.setVisibility(View.GONE);
                        // Returned to its default each time this occupation is chosen, until the
                        // profession spinner reports a choice.
                        officeNatureOfProfession = "Other";


                    } else if (officeOccupationType.equalsIgnoreCase("Self Employed Non Professional")) {
                        chkSameAddress.setVisibility(View.VISIBLE);
                        rlNatureOfOccuption.setVisibility(View.GONE);
                        rlIndustry.setVisibility(View.GONE);
                        rlNatureOfProfession.setVisibility(View.GONE);
                        rlNatureOfBusiness.setVisibility(View.VISIBLE);

                        edtEmployeeCode.setVisibility(View.GONE);
                        txtILEmployeeCode.setVisibility(View.GONE);
                        txtILOfficeName.setVisibility(View.GONE);
                        // The office name is hidden but set to NA, so the non-empty office name
                        // checks in onClick pass for this occupation.
                        edtOfficeName.setText("NA");
                        txtILOfficeDesignation.setVisibility(View.GONE);
                        edtOfficeDesignation.setVisibility(View.GONE);

                    } else if (officeOccupationType.equalsIgnoreCase("Agriculture")) {
                        chkSameAddress.setVisibility(View.VISIBLE);
                        rlNatureOfOccuption.setVisibility(View.GONE);
                        rlIndustry.setVisibility(View.GONE);
                        rlNatureOfProfession.setVisibility(View.GONE);
                        rlNatureOfBusiness.setVisibility(View.GONE);

                        edtEmployeeCode.setVisibility(View.GONE);
                        txtILEmployeeCode.setVisibility(View.GONE);
                        txtILOfficeName.setVisibility(View.VISIBLE);
                        txtILOfficeDesignation.setVisibility(View.GONE);
                        edtOfficeDesignation.setVisibility(View.GONE);

                    } else if (officeOccupationType.equalsIgnoreCase("Others")) {
                        chkSameAddress.setVisibility(View.VISIBLE);
                        rlNatureOfOccuption.setVisibility(View.VISIBLE);
                        rlIndustry.setVisibility(View.GONE);
                        rlNatureOfProfession.setVisibility(View.GONE);
                        rlNatureOfBusiness.setVisibility(View.GONE);
                        edtEmployeeCode.setVisibility(View.GONE);
                        txtILEmployeeCode.setVisibility(View.GONE);
                        txtILOfficeName.setVisibility(View.VISIBLE);
                        txtILOfficeDesignation.setVisibility(View.GONE);
                        edtOfficeDesignation.setVisibility(View.GONE);

                    }
                }

                break;
            // Selections on these two spinners are ignored, and the request uses the fields'
            // initial values.
            case R.id.spinnerEmploymentStatus:
            case R.id.spinnerIsMajorEmployment:
                break;


            case R.id.spinnerNatureOfOccuption:
                officeNatureOfOccuption = spinnerNatureOfOccuption.getSelectedItem().toString().trim();
                break;

            case R.id.spinnerNatureOfProfession:
                officeNatureOfProfession = spinnerNatureOfProfession.getSelectedItem().toString().trim();
                break;

            case R.id.spinnerNatureOfBusiness:
                officeNatureOfBusiness = spinnerNatureOfBusiness.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerIndustry:
                officeIndustry = spinnerIndustry.getSelectedItem().toString().trim();
                break;

            // Current-office and total-experience choices are kept as text and parsed only on
            // submit.
            case R.id.spinnerOfficeMonthCurrent:
                officeMonthCurrent = spinnerOfficeMonthCurrent.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerOfficeYearCurrent:
                officeYearCurrent = spinnerOfficeYearCurrent.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerOfficeTotalExpMonth:
                officeTotalExpMonth = spinnerOfficeTotalExpMonth.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerOfficeTotalExpYear:
                officeTotalExpYear = spinnerOfficeTotalExpYear.getSelectedItem().toString().trim();
                break;

        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    // Callback methods start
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
    public void showServerError(String errMsg) {
        // Any server error from the presenter shows the generic technical-error text; errMsg
        // itself is not displayed.
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void setPinAddress(PinAddressResponse pinAddressResponse) {
        // Only status code "101" counts as a match. City and state are then filled from the first
        // result's district and state.
        if (pinAddressResponse != null && pinAddressResponse.getStatuscode().equalsIgnoreCase("101")) {
            try {
                pbOfficeAddrPincode.setVisibility(View.GONE);
                edtOfficeCity.setText(pinAddressResponse.getResult().get(0).getDistrict());

                edtOfficeAddrState.setText(pinAddressResponse.getResult().get(0).getState());

                // City and state are locked after a successful lookup. They are enabled again
                // when the pin is edited or the address fields are reset.
                edtOfficeCity.setEnabled(false);
                edtOfficeAddrState.setEnabled(false);
            } catch (Exception e) {
                // A null or empty result list lands here and shows a generic error instead of
                // filling the address.
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
            }
        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));
        }
    }

    @Override
    public void pinAddressError() {
        // A failed lookup shows the same technical-error alert as a server error.
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Acts only when the pin field holds focus. If the pin is set from code while another view
        // has focus, for instance by a checkbox, no lookup starts and city and state are not
        // cleared.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            switch (view.getId()) {
                case R.id.edtOfficePinCode:
                    // Exactly 6 characters start a lookup and hide the keyboard. Any other length,
                    // such as after deleting the sixth digit, clears city and state and unlocks
                    // them for typing.
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            officeDetailsPresenter.getAddressFromPin(edtOfficePinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtOfficePinCode);
                            pbOfficeAddrPincode.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }
                    } else {
                        edtOfficeCity.setText("");
                        edtOfficeAddrState.setText("");
                        edtOfficeCity.setEnabled(true);
                        edtOfficeAddrState.setEnabled(true);
                    }
                    break;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Setting filters replaces any filters already on a field, so after this call the all-caps
     * filter is the only one on each of these fields.
     */
    private void capsAllText() {
        edtEmployeeCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeAddress2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficePinCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeLandMark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeAddrState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtOfficeDesignation.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Matches the returned photo to the signature it was taken for. On RESULT_OK it compresses the
     * file at imgPath, marks that signature captured, highlights its button, and opens the crop
     * screen with the case id, signature name and path. A cancelled camera leaves the flag
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RO_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CommonUtils.compressImage(imgPath);
            isROSignatureCaptured = true;
            btnROSignature.setBackgroundResource(R.color.button_selected_color);
            Intent mIntent = new Intent(getActivity(), CropMainActivity.class);
            Bundle extras = new Bundle();
            // The crop screen gets "RO" as the signature name here, and the underscored form type
            // in the applicant branch below.
            extras.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            extras.putString("signature", "RO");
            extras.putString("Title", getString(R.string.signature));
            extras.putString("imagePath", imgPath);
            extras.putString("folder_name", "SIGNATURE");

            mIntent.putExtras(extras);
            startActivity(mIntent);
        } else if (requestCode == APP_COAPP_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            CommonUtils.compressImage(imgPath);
            isApp_COAppSignatureCaptured = true;
            btnSignatureApplicant.setBackgroundResource(R.color.button_selected_color);
            Intent mIntent = new Intent(getActivity(), CropMainActivity.class);
            Bundle extras = new Bundle();
            extras.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
            extras.putString("signature", finalStringFormType);
            extras.putString("Title", getString(R.string.signature));
            extras.putString("imagePath", imgPath);
            extras.putString("folder_name", "SIGNATURE");

            mIntent.putExtras(extras);
            startActivity(mIntent);
        }
    }

    /**
     * Opens the camera so that it writes its photo to a file named from the case id and imageName,
     * and waits for the result under the given request code. Nothing happens while permission is
     * missing or when no app resolves the capture intent.
     */
    private void startCamera(String imageName, int code) {
        if (CheckPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // resolveActivity returns null when no installed app handles image capture, and then
            // no camera is started.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = getPictureFile(imageName);
                } catch (IOException ex) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                    return;
                }
                // getPictureFile has already recorded imgPath by this point, and onActivityResult
                // reads it later.
                if (photoFile != null) {

                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            getUriForFile(getActivity(), photoFile));
                    intent.putExtra("outputX", 400);
                    intent.putExtra("outputY", 400);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("scale", true);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, code);
                }
            }
        }
    }


    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Checks only the external storage write permission that the photo file needs. On API 23 and
     * up a missing grant starts the permission request and returns false, so this tap does not
     * open the camera and the button must be tapped again once permission is granted.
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
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Builds the photo path in the SIGNATURE folder on external storage as
     * <caseId>_<imageName>.jpg; for example, case id 45 with RO gives 45_RO.jpg. It stores the
     * path in imgPath without creating the file.
     */
    private File getPictureFile(String imageName) throws IOException {
        String pictureFile = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId() + "_" + imageName;
        File storageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Muthoot_Images/SIGNATURE/" + pictureFile + ".jpg");
        imgPath = storageDir.toString().trim();
        return storageDir;
    }


    /**
     * Clears every office address field and unlocks city and state, which a pin lookup may have
     * locked. Clearing the pin also fires onTextChanged, which clears them as well when the pin
     * field holds focus.
     */
    private void resetUI() {
        edtOfficeAddress.setText("");
        edtOfficeAddress2.setText("");
        edtOfficeLandMark.setText("");
        edtOfficeCity.setText("");
        edtOfficePinCode.setText("");
        edtOfficeAddrState.setText("");
        edtOfficeCity.setEnabled(true);
        edtOfficeAddrState.setEnabled(true);

    }

    /**
     * The five boxes act as a single choice. Checking one unchecks the others first, and the box
     * that was checked then fires this method with false, which resets the fields and sets
     * isAddressSame to 0. That is why the code is set again and the address filled only after
     * those calls.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.chkSameAddress:
                if (isChecked) {
                    isAddressSame = 1;
                    // The box is already checked, so this call changes nothing and fires no
                    // callback.
                    chkSameAddress.setChecked(true);
                    chkSameAsApplicantPermanentAddress.setChecked(false);
                    chkSameAsApplicantOfficeAddress.setChecked(false);
                    chkSameAsCoApplicantPermanentAddress.setChecked(false);
                    chkSameAsCoApplicantOfficeAddress.setChecked(false);
                    isAddressSame = 1;
                    // The current address is copied from record 0, the first saved record,
                    // whatever item position this form uses.
                    edtOfficeAddress.setText(applicationFormResponse.getResult().get(0).getCurAddressLine1());
                    edtOfficeAddress2.setText(applicationFormResponse.getResult().get(0).getCurAddressLine2());
                    edtOfficeLandMark.setText(applicationFormResponse.getResult().get(0).getCurLandMark());
                    edtOfficeCity.setText(applicationFormResponse.getResult().get(0).getCurCity());
                    edtOfficePinCode.setText(applicationFormResponse.getResult().get(0).getCurPinCode());
                    edtOfficeAddrState.setText(applicationFormResponse.getResult().get(0).getCurState());
                } else {
                    // Unchecking, whether by the user or by another box's handler, clears the code
                    // and the address fields.
                    isAddressSame = 0;
                    resetUI();
                }
                break;

            case R.id.chkSameAsApplicantPermanentAddress:
                if (isChecked) {
                    isAddressSame = 1;
                    chkSameAddress.setChecked(false);
                    chkSameAsApplicantPermanentAddress.setChecked(true);
                    chkSameAsApplicantOfficeAddress.setChecked(false);
                    chkSameAsCoApplicantPermanentAddress.setChecked(false);
                    chkSameAsCoApplicantOfficeAddress.setChecked(false);
                    isAddressSame = 1;
                    // The applicant's permanent address is read from record 0 as well.
                    edtOfficeAddress.setText(applicationFormResponse.getResult().get(0).getPerAddressLine1());
                    edtOfficeAddress2.setText(applicationFormResponse.getResult().get(0).getPerAddressLine2());
                    edtOfficeLandMark.setText(applicationFormResponse.getResult().get(0).getPerLandMark());
                    edtOfficeCity.setText(applicationFormResponse.getResult().get(0).getPerCity());
                    edtOfficePinCode.setText(applicationFormResponse.getResult().get(0).getPerPinCode());
                    edtOfficeAddrState.setText(applicationFormResponse.getResult().get(0).getPerState());
                } else {
                    isAddressSame = 0;
                    resetUI();
                }
                break;
            case R.id.chkSameAsApplicantOfficeAddress:
                if (isChecked) {
                    // Code 2 is kept for an address copied from the applicant's office in record
                    // 0.
                    isAddressSame = 2;
                    chkSameAddress.setChecked(false);
                    chkSameAsApplicantPermanentAddress.setChecked(false);
                    chkSameAsApplicantOfficeAddress.setChecked(true);
                    chkSameAsCoApplicantPermanentAddress.setChecked(false);
                    chkSameAsCoApplicantOfficeAddress.setChecked(false);
                    isAddressSame = 2;
                    edtOfficeAddress.setText(applicationFormResponse.getResult().get(0).getOfficeAddress());
                    edtOfficeAddress2.setText(applicationFormResponse.getResult().get(0).getOfficeAddressLine2());
                    edtOfficeLandMark.setText(applicationFormResponse.getResult().get(0).getOfficeLandMark());
                    edtOfficeCity.setText(applicationFormResponse.getResult().get(0).getOfficeCity());
                    edtOfficePinCode.setText(applicationFormResponse.getResult().get(0).getOfficePinCode());
                    edtOfficeAddrState.setText(applicationFormResponse.getResult().get(0).getOfficeState());
                } else {
                    isAddressSame = 0;
                    resetUI();
                }
                break;
            case R.id.chkSameAsCoApplicantPermanentAddress:
                if (isChecked) {
                    // Both co-applicant boxes use code 3 and read record 1. They are shown only
                    // for Co-Applicant With Guarantor.
                    isAddressSame = 3;
                    chkSameAddress.setChecked(false);
                    chkSameAsApplicantPermanentAddress.setChecked(false);
                    chkSameAsApplicantOfficeAddress.setChecked(false);
                    chkSameAsCoApplicantPermanentAddress.setChecked(true);
                    chkSameAsCoApplicantOfficeAddress.setChecked(false);
                    isAddressSame = 3;
                    edtOfficeAddress.setText(applicationFormResponse.getResult().get(1).getPerAddressLine1());
                    edtOfficeAddress2.setText(applicationFormResponse.getResult().get(1).getPerAddressLine2());
                    edtOfficeLandMark.setText(applicationFormResponse.getResult().get(1).getPerLandMark());
                    edtOfficeCity.setText(applicationFormResponse.getResult().get(1).getPerCity());
                    edtOfficePinCode.setText(applicationFormResponse.getResult().get(1).getPerPinCode());
                    edtOfficeAddrState.setText(applicationFormResponse.getResult().get(1).getPerState());
                } else {
                    isAddressSame = 0;
                    resetUI();
                }

                break;
            case R.id.chkSameAsCoApplicantOfficeAddress:
                if (isChecked) {
                    isAddressSame = 3;
                    chkSameAddress.setChecked(false);
                    chkSameAsApplicantPermanentAddress.setChecked(false);
                    chkSameAsApplicantOfficeAddress.setChecked(false);
                    chkSameAsCoApplicantPermanentAddress.setChecked(false);
                    chkSameAsCoApplicantOfficeAddress.setChecked(true);
                    isAddressSame = 3;
                    edtOfficeAddress.setText(applicationFormResponse.getResult().get(1).getOfficeAddress());
                    edtOfficeAddress2.setText(applicationFormResponse.getResult().get(1).getOfficeAddressLine2());
                    edtOfficeLandMark.setText(applicationFormResponse.getResult().get(1).getOfficeLandMark());
                    edtOfficeCity.setText(applicationFormResponse.getResult().get(1).getOfficeCity());
                    edtOfficePinCode.setText(applicationFormResponse.getResult().get(1).getOfficePinCode());
                    edtOfficeAddrState.setText(applicationFormResponse.getResult().get(1).getOfficeState());
                } else {
                    isAddressSame = 0;
                    resetUI();
                }
                break;
        }
    }
}
