/*
 * Collects a guarantor's identity, address and KYC images, checks them field by field and adds one
 * customer record to the FirstBODFormsData that the host activity shares with the other tabs. When
 * the view is created, the presenter fills the POI, POA and gender spinners one list after the
 * other, and a six-digit PIN starts an address lookup whose reply fills district and state.
 * Document and photo captures go out to CaptureCropImageActivity2, the camera or the gallery and
 * come back through onActivityResult by request code, where a counter per image kind is raised and
 * the image file is rotated and compressed. Submit runs every check in a fixed order, rebuilds the
 * guarantor record from the views and, after a confirmation dialog, hands the whole form to the
 * host through FirstBodCallBackListener.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormOneTabsActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.db.FirstBODFormsData;
import com.obraren.muthoot.listener.CoApplicantDetailsListener;
import com.obraren.muthoot.listener.GuarantorDetailsListener;
import com.obraren.muthoot.listener.FirstBodCallBackListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.mvvm.koin.ui.crop.CaptureCropImageActivity2;
import com.obraren.muthoot.mvvm.koin.ui.crop.kycdata.AadhaarCardOCRDataModel;
import com.obraren.muthoot.presenter.GuarantorDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form for entering the guarantor on the first loan application, the last tab of
 * ApplicationFormOneTabsActivity for "Applicant With Guarantor" and "Co-Applicant With Guarantor".
 * A valid submit appends one customer record (Applicanttype "Guarantor") to the shared
 * FirstBODFormsData and, once confirmed, hands the whole form to the host for posting.
 */
public class GuarantorDetailsFragment extends BaseFragmentNew implements GuarantorDetailsListener, CoApplicantDetailsListener, View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Result code passed to the host with the form data when the user confirms the final submit.
     */
    private static final Integer APPLICANT_SUBMIT_SUCCESS_CODE = 200;
    private TextInputLayout txtILApplicantType, txtApplicantFirstName, txtApplicantMiddleName, txtApplicantLastName, txtILApplicantLoanAmount, txtILApplicantMobileNumber;
    private TextInputLayout txtILApplicantFatherName, txtILApplicantDob, txtILAApplicantPOINumber, txtILApplicantPoaValue, txtILCurrentAddressLine1;
    private TextInputLayout txtILCurrentAddressLine2, txtILCurrentAddressLine3, txtILCurrentAddrPinCode, txtILCurrentAddrCity, txtILCurrentAddrState, txtApplicantFullAddress;
    private EditText edtApplicantType, edtApplicantFirstName, edtApplicantMiddleName, edtApplicantLastName, edtApplicantLoanAmount;
    private EditText edtApplicantMobileNumber, edtApplicantFatherName, edtApplicantDob, edtApplicantPOINumber, edtApplicantPoaValue, edtApplicantAddress1;
    private EditText edtApplicantAddress2, edtApplicantAddress3, edtCurrentAddrPinCode, edtApplicantDistrict, edtApplicantState, edtApplicantFullAddress;
    private Spinner spGenderType, spApplicantPoaType, spApplicantPoiType;
    private Button btnGuarantorDataSubmit, btnGuarantorPOI, btnGuarantorPOA;
    private Button btnGuarantorPhotograph;
    private ProgressBar pbCurrentAddrPincode;

    private GuarantorDetailsPresenter guarantorDetailsPresenter;
    private MasterDataResponse poaListData, poiListData, genderListData;
    /**
     * Random number of the form, taken from FirstBODFormsData. It goes to each capture screen,
     * into picture file names and into the attachment row.
     */
    private String randomNummber;
    private DbManager dbManager;
    private String appType;
    private int mYear, mMonth, mDay;
    /**
     * Set when a PIN lookup is sent and cleared when its reply or error is handled, so a lookup
     * result is applied at most once.
     */
    private boolean isCurrentPinVerified;
    private CheckBox chkSameAddress;
    private File pictureFile;
    /**
     * Path of the latest image. getPictureFile sets it when the camera starts, onActivityResult
     * may overwrite it from a path extra, and rotation, compression and saveImage all read it.
     */
    private String imgPath;
    private String timeStamp;
    private String picturePathLivePhoto = "attachment";
    /**
     * Each counter rises by one per image returned for its kind. Submit refuses to proceed while
     * any of the three is still zero.
     */
    private int appPoiImgCount = 0;
    private int appPoaImgCount = 0;
    private int appPhotoGraphImgCount = 0;

    private String poaAadhaarNumber;
    private String picturePath = "attachment";

    /**
     * Starts as "Male" until the gender spinner reports a selection. Position 0 sets it to an
     * empty string, which the final non-empty check rejects.
     */
    private String genderType = "Male";
    private String poaCode = "";
    private String poiCode = "";
    private String stateCode = "";
    /**
     * Written into the record as the string "1" when the same-address box is checked and "0"
     * otherwise.
     */
    private int isAddressSame = 0;
    /**
     * Full number returned by an Aadhaar POI scan. The POI field only shows a masked form, so
     * submit stores this value instead of the field's text.
     */
    private String poiAadhaarNumber = "";
    private ArrayList<AadhaarCardOCRDataModel> aadhaarCardOCRDataModels = new ArrayList<>();
    FirstBODFormsData firstBODFormsData;

    FirstBodCallBackListener firstBodCallBackListener;
    // the record this screen added to the customer list, replaced on a repeated submit
    private FirstBODFormsData.Customerdata guarantorData;

    /** The co-applicant's form serves the guarantor too. */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coapplicant_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // createInstance runs before getInstance so the shared DbManager exists.
        DbManager.createInstance(getActivity());
        dbManager = DbManager.getInstance();
        // The host must be ApplicationFormOneTabsActivity; the form data is shared with the
        // applicant and co-applicant tabs.
        firstBODFormsData = ((ApplicationFormOneTabsActivity) getActivity()).getFirstBODFormsData();
        guarantorDetailsPresenter = new GuarantorDetailsPresenter();
        // The view is attached before the first master-data request below, so replies reach this
        // fragment.
        guarantorDetailsPresenter.attachView(this);
        // the presenter reports failed master-data loads through this field
        guarantorDetailsPresenter.coApplicantDetailsListener = this;

        randomNummber = firstBODFormsData.getRandomno();
        // Order matters: views are found first, then initializeUi installs the spinner adapters
        // that the master-data callbacks append to, then capsAllText sets filters on fields that
        // now exist.
        viewUIRegister(view);
        initializeUi();
        capsAllText();
        // Without a connection no list is requested. The spinners keep only the presenter's
        // initial entries, and no loading dialog is left open.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // First link of the load chain. The argument "2" picks the POI list, just as "3" and
            // "6" pick the POA and gender lists further down.
            guarantorDetailsPresenter.getPoiType("2", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    private void viewUIRegister(View view) {
        chkSameAddress = view.findViewById(R.id.chkSameAddress);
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
        spApplicantPoiType = view.findViewById(R.id.spApplicantPoiType);
        spApplicantPoaType = view.findViewById(R.id.spApplicantPoaType);
        spGenderType = view.findViewById(R.id.spGenderType);
        pbCurrentAddrPincode = view.findViewById(R.id.pbCurrentAddrPincode);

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
        // The layout is the co-applicant form, so the button ids are the co-applicant ones.
        // onClick switches on these same ids.
        btnGuarantorDataSubmit = view.findViewById(R.id.btnCoApplicantDataSubmit);
        btnGuarantorPOI = view.findViewById(R.id.btnCoApplicantPOI);
        btnGuarantorPOA = view.findViewById(R.id.btnCoApplicantPOA);
        btnGuarantorPhotograph = view.findViewById(R.id.btnCoApplicantPhotograph);

        // Fixed applicant type. It becomes the record's Applicanttype, and submit requires it to
        // be non-empty.
        edtApplicantType.setText("Guarantor");
        btnGuarantorDataSubmit.setOnClickListener(this);
        btnGuarantorPOA.setOnClickListener(this);
        btnGuarantorPOI.setOnClickListener(this);
        btnGuarantorPhotograph.setOnClickListener(this);
        edtApplicantDob.setOnClickListener(this);
        // The PIN field and the name and address fields share one TextWatcher. onTextChanged tells
        // them apart by the view that holds focus, not by which field changed.
        edtCurrentAddrPinCode.addTextChangedListener(this);
        spGenderType.setOnItemSelectedListener(this);
        spApplicantPoaType.setOnItemSelectedListener(this);
        spApplicantPoiType.setOnItemSelectedListener(this);
        chkSameAddress.setOnCheckedChangeListener(this);
        edtApplicantFirstName.addTextChangedListener(this);
        edtApplicantLastName.addTextChangedListener(this);
        edtApplicantMiddleName.addTextChangedListener(this);
        edtApplicantAddress1.addTextChangedListener(this);
        edtApplicantAddress2.addTextChangedListener(this);
        edtApplicantAddress3.addTextChangedListener(this);
        edtApplicantFatherName.addTextChangedListener(this);

        // The guarantor tab is always the last form, so the button always submits.
        btnGuarantorDataSubmit.setText(getString(R.string.submit));
        btnGuarantorPOI.setText(getString(R.string.upload_gaurantor_poi));
        btnGuarantorPOA.setText(getString(R.string.upload_gaurantor_poa));
        btnGuarantorPhotograph.setText(getString(R.string.upload_live_photo));
    }

    private void initializeUi() {
        // Each adapter starts with the presenter's initial entries, and loaded results are
        // appended after them. onItemSelected treats position 0 as no choice, so positions line up
        // with the result lists only while exactly one entry comes before them.
        ArrayAdapter<MasterDataResponse.Result> adapterPOI = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, guarantorDetailsPresenter.initializedPoiType());
        spApplicantPoiType.setAdapter(adapterPOI);
        ArrayAdapter<MasterDataResponse.Result> adapterPOA = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, guarantorDetailsPresenter.initializedPoaType());
        spApplicantPoaType.setAdapter(adapterPOA);
        ArrayAdapter<MasterDataResponse.Result> adapterGender = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, guarantorDetailsPresenter.initializedGenderType());
        spGenderType.setAdapter(adapterGender);
    }

    @Override
    public void errorMessage() {
        // Hides the loading dialog so a failed load does not leave it on screen, then shows a
        // generic error.
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void showServerError(String serverError) {

    }

    public void setPoaType(MasterDataResponse masterDataResponse) {
        // A null response or an empty list leaves the spinner with its initial entries only. A
        // failed cast or add is swallowed, so the chain still goes on to gender.
        if (masterDataResponse != null && masterDataResponse.getResult().size() > 0) {
            poaListData = masterDataResponse;
            try {
                List<MasterDataResponse.Result> resultList = poaListData.getResult();
                ArrayAdapter<MasterDataResponse.Result> poaAdapter = ((ArrayAdapter<MasterDataResponse.Result>) spApplicantPoaType.getAdapter());
                poaAdapter.addAll(resultList);
            } catch (Exception e) {
            }
        }
        // Second link in the chain; gender is loaded even when the POA list is empty.
        guarantorDetailsPresenter.getGenderType("6", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
    }

    public void setPoiType(MasterDataResponse masterDataResponse) {
        if (masterDataResponse != null && masterDataResponse.getResult().size() > 0) {
            poiListData = masterDataResponse;
            try {
                List<MasterDataResponse.Result> resultList = poiListData.getResult();
                ArrayAdapter<MasterDataResponse.Result> poiAdapter = ((ArrayAdapter<MasterDataResponse.Result>) spApplicantPoiType.getAdapter());
                poiAdapter.addAll(resultList);
            } catch (Exception e) {
            }
        }
        // The master lists load in a chain: POI, then POA, then gender. Each step starts the
        // next one even when its own result is empty, so the chain always reaches gender,
        // where the loading dialog is hidden.
        guarantorDetailsPresenter.getPoaType("3", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), firstBODFormsData.getProductid(), "0");
    }

    public void setGenderType(MasterDataResponse masterDataResponse) {
        // Last link of the chain. The dialog is hidden before anything else, so it closes even
        // when the gender list is null or empty.
        hideProgressDialog();
        // Stored even when null. onItemSelected later reads the gender value from it.
        genderListData = masterDataResponse;
        if (genderListData != null && masterDataResponse.getResult().size() > 0) {
            try {
                List<MasterDataResponse.Result> resultList = genderListData.getResult();
                ArrayAdapter<MasterDataResponse.Result> genderAdapter = ((ArrayAdapter<MasterDataResponse.Result>) spGenderType.getAdapter());
                genderAdapter.addAll(resultList);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCoApplicantPhotograph: {
                CommonUtils.hideKeyboard(getActivity());
                // The live-photo flow stores this type with the attachment row written after a
                // gallery pick.
                appType = "Guarantor";
                dialogBoxForLivePhotoGraph(1);
            }
            break;
            case R.id.btnCoApplicantPOA: {
                // A POA type must be chosen past position 0. Aadhaar goes to request 300, which
                // returns a masked image and the number; any other type goes to request 2, which
                // returns a plain document image.
                if (spApplicantPoaType.getSelectedItemPosition() > 0) {
                    CommonUtils.hideKeyboard(getActivity());
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {

                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "GU-POA");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoaType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 300);

                    } else {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "GU-POA");
                        intent.putExtra("random_no", randomNummber);
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoaType.getSelectedItem().toString().trim());
                        startActivityForResult(intent, 2);

                    }

                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.select_poa));
                }
            }
            break;
            case R.id.btnCoApplicantPOI: {
                // Same split for POI: Aadhaar returns under request 222 with the number and
                // scanned details, any other type under request 111.
                if (spApplicantPoiType.getSelectedItemPosition() > 0) {
                    CommonUtils.hideKeyboard(getActivity());
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "GU-POI");
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoiType.getSelectedItem().toString().trim());
                        intent.putExtra("random_no", randomNummber);
                        startActivityForResult(intent, 222);

                    } else {
                        Intent intent = new Intent(getActivity(), CaptureCropImageActivity2.class);
                        intent.putExtra("image_type", "GU-POI");
                        intent.putExtra("random_no", randomNummber);
                        intent.putExtra("SELECT_DOC_TYPE", spApplicantPoiType.getSelectedItem().toString().trim());
                        startActivityForResult(intent, 111);

                    }

                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.select_poi));
                }
            }
            break;
            case R.id.edtApplicantDob: {
                showDOBDatePickerDialog();
            }
            break;
            case R.id.btnCoApplicantDataSubmit: {
                edtApplicantState.requestFocus();
                // This only shows a warning. The checks below still run.
                checkApplicantFormStatus();
                // The checks run in screen order and stop at the first failure. Most focus the bad
                // field and set an error on its layout, and each passing field clears an error
                // left by an earlier attempt.
                if (edtApplicantType.getText().toString().trim().isEmpty()) {
                    txtILApplicantType.setError(getString(R.string.applicant_type));
                    return;
                }
                txtILApplicantType.setErrorEnabled(false);
                if (edtApplicantFirstName.getText().toString().trim().isEmpty()) {
                    edtApplicantFirstName.requestFocus();
                    txtApplicantFirstName.setError(getString(R.string.enter_app_name));
                    return;
                }
                txtApplicantFirstName.setErrorEnabled(false);
                if (edtApplicantLastName.getText().toString().trim().isEmpty()) {
                    edtApplicantLastName.requestFocus();
                    txtApplicantLastName.setError(getString(R.string.enter_app_last_name));
                    return;
                }
                txtApplicantLastName.setErrorEnabled(false);
                // Position 0 of the gender spinner means nothing is chosen.
                if (spGenderType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Gender Type ");
                    return;
                }
                if (!CommonUtils.isPhoneValid(edtApplicantMobileNumber.getText().toString().trim())) {
                    edtApplicantMobileNumber.requestFocus();
                    txtILApplicantMobileNumber.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                    return;
                }
                txtILApplicantMobileNumber.setErrorEnabled(false);
                if (edtApplicantFatherName.getText().toString().trim().isEmpty()) {
                    edtApplicantFatherName.requestFocus();
                    txtILApplicantFatherName.setError(getString(R.string.enter_app_father_name));
                    return;
                }
                txtILApplicantFatherName.setErrorEnabled(false);
                if (edtApplicantDob.getText().toString().trim().isEmpty()) {
                    edtApplicantDob.requestFocus();
                    txtILApplicantDob.setError(getString(R.string.select_app_dob));
                    return;
                }
                txtILApplicantDob.setErrorEnabled(false);
                // The picker writes an unpadded month/day/year, such as 1/5/ and a year, which is
                // checked here against the pattern "MM/dd/yyyy".
                if (!CommonUtils.isDateValid(edtApplicantDob.getText().toString().trim(), "MM/dd/yyyy")) {
                    CommonUtils.toastMessage(getContext(), getString(R.string.date_of_birth_should_correct_format));
                    return;
                }
                if (spApplicantPoiType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Guarantor POI type and enter ");
                    return;
                }
                if (spApplicantPoiType.getSelectedItem().toString() != null) {
                    // For PAN, the trimmed field must be exactly 10 characters before the pattern
                    // check runs on its upper-case form. For example, 9 characters fail at the
                    // length check and never reach isPANValidate.
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("PAN")) {
                        if (edtApplicantPOINumber.getText().toString().trim().isEmpty() || edtApplicantPOINumber.getText().toString().trim().length() != 10) {
                            edtApplicantPOINumber.requestFocus();
                            txtILAApplicantPOINumber.setError(getString(R.string.enter_pan));
                            showAlertBOX("Enter Guarantor Valid PAN No.");
                            return;
                        }

                        if (!CommonUtils.isPANValidate(edtApplicantPOINumber.getText().toString().trim().toUpperCase())) {
                            showAlertBOX(getString(R.string.enter_pan));

                            return;
                        }
                        txtILAApplicantPOINumber.setErrorEnabled(false);
                    }
                }

                // For Aadhaar the field is disabled and only a 222 scan fills it, so this check
                // fails until a scan returns. Other types need just any non-empty text.
                if (edtApplicantPOINumber.getText().toString().trim().isEmpty()) {
                    edtApplicantPOINumber.requestFocus();
                    txtILAApplicantPOINumber.setError(getString(R.string.enter_poi_no));
                    return;
                }
                txtILAApplicantPOINumber.setErrorEnabled(false);
                if (spApplicantPoaType.getSelectedItemPosition() == 0) {
                    showAlertBOX("Select Guarantor POA type and enter ");
                    return;
                }

                if (edtApplicantPoaValue.getText().toString().trim().isEmpty()) {
                    edtApplicantPoaValue.requestFocus();
                    txtILApplicantPoaValue.setError(getString(R.string.enter_poa_number));
                    return;
                }
                txtILApplicantPoaValue.setErrorEnabled(false);
                if (edtApplicantAddress1.getText().toString().trim().isEmpty()) {
                    edtApplicantAddress1.requestFocus();
                    txtILCurrentAddressLine1.setError(getString(R.string.enter_address_line1));
                    return;
                }
                txtILCurrentAddressLine1.setErrorEnabled(false);
                // The trimmed length is counted. For example, "  AB12 " trims to 4 characters and
                // is rejected.
                if (edtApplicantAddress1.getText().toString().trim().length() < 5) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.address_line1_min_five_charcter));
                    return;
                }
                if (edtApplicantAddress2.getText().toString().trim().isEmpty()) {
                    edtApplicantAddress2.requestFocus();
                    txtILCurrentAddressLine2.setError(getString(R.string.address2));
                    return;
                }
                txtILCurrentAddressLine2.setErrorEnabled(false);
                if (edtApplicantAddress3.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddressLine2.requestFocus();
                    txtILCurrentAddressLine3.setError(getString(R.string.address3));
                    return;
                }
                txtILCurrentAddressLine3.setErrorEnabled(false);
                // Five digits or fewer are rejected. Exactly six are also what starts the address
                // lookup in onTextChanged.
                if (edtCurrentAddrPinCode.getText().toString().trim().isEmpty() || edtCurrentAddrPinCode.getText().toString().trim().length() < 6) {
                    edtCurrentAddrPinCode.requestFocus();
                    txtILCurrentAddrPinCode.setError(getString(R.string.enter_pin));
                    return;
                }
                txtILCurrentAddrPinCode.setErrorEnabled(false);
                if (edtApplicantDistrict.getText().toString().trim().isEmpty()) {
                    edtApplicantDistrict.requestFocus();
                    txtILCurrentAddrCity.setError(getString(R.string.enter_app_dist));
                    return;
                }
                txtILCurrentAddrCity.setErrorEnabled(false);
                if (edtApplicantState.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddrState.setError(getString(R.string.enter_state));
                    return;
                }
                txtILCurrentAddrState.setErrorEnabled(false);

                // Image checks come last, in the order POI, then POA, then photograph.
                if (appPoiImgCount == 0) {
                    showAlertBOX("Capture Guarantor Proof of identity images");
                    return;
                }
                if (appPoaImgCount == 0) {
                    showAlertBOX("Capture Guarantor Proof of address images");
                    return;
                }
                if (appPhotoGraphImgCount == 0) {
                    showAlertBOX("Capture Guarantor Photograph images");
                    return;
                }
                // This repeats most earlier checks. It also requires genderType to be non-empty,
                // which holds only after a gender pick past position 0 or with the default "Male".
                if (!edtApplicantType.getText().toString().isEmpty() && !edtApplicantFirstName.getText().toString().isEmpty() && !edtApplicantLastName.getText().toString().isEmpty()
                        && !genderType.isEmpty() && !edtApplicantMobileNumber.getText().toString().isEmpty() && !edtApplicantFatherName.getText().toString().isEmpty() && !edtApplicantDob.getText().toString().isEmpty() && !spApplicantPoiType.getSelectedItem().toString().isEmpty()
                        && !spApplicantPoaType.getSelectedItem().toString().isEmpty() && !edtApplicantPoaValue.getText().toString().isEmpty() && !edtApplicantAddress1.getText().toString().isEmpty()
                        && !edtApplicantAddress2.getText().toString().isEmpty() && !edtApplicantAddress3.getText().toString().isEmpty() && !edtApplicantDistrict.getText().toString().isEmpty()
                        && !edtApplicantState.getText().toString().isEmpty() && !edtCurrentAddrPinCode.getText().toString().isEmpty()) {
                    // This is the shared list, so adding and removing here change the data the
                    // host and the other tabs see.
                    List<FirstBODFormsData.Customerdata> customers = firstBODFormsData.getCustomerdata();
                    // A repeated submit replaces this screen's earlier record instead of adding one
                    // more.
                    if (customers != null && guarantorData != null) {
                        customers.remove(guarantorData);
                    }
                    // The applicant (and for "Co-Applicant With Guarantor" the co-applicant) must be
                    // submitted first: the loan amount is copied from the applicant's record.
                    int formsBefore = CommonUtils.getStringPreference(getActivity(), "AppType").startsWith("Co-Applicant") ? 2 : 1;
                    if (customers == null || customers.size() < formsBefore) {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.missing_applicant_data));
                        return;
                    }
                    // The guarantor's mobile must differ from every earlier customer's.
                    for (FirstBODFormsData.Customerdata customer : customers) {
                        if (edtApplicantMobileNumber.getText().toString().trim().equalsIgnoreCase(customer.getMobileno())) {
                            edtApplicantMobileNumber.setText("");
                            CommonUtils.showAlertBOX(getActivity(), "Guarantor mobile number can not be the same as another applicant's");
                            return;
                        }
                    }
                    FirstBODFormsData.Customerdata data = new FirstBODFormsData.Customerdata();
                    data.setApplicanttype(edtApplicantType.getText().toString().trim());
                    data.setFirstname(edtApplicantFirstName.getText().toString().trim());
                    data.setMiddlename(edtApplicantMiddleName.getText().toString().trim());
                    data.setLastname(edtApplicantLastName.getText().toString().trim());
                    data.setGender(genderType.trim());
                    // Record 0 is taken as the applicant's.
                    data.setLoanamount(customers.get(0).getLoanamount());
                    data.setMobileno(edtApplicantMobileNumber.getText().toString().trim());
                    data.setFathername(edtApplicantFatherName.getText().toString().trim());
                    data.setDob(edtApplicantDob.getText().toString().trim());
                    data.setPoitype(spApplicantPoiType.getSelectedItem().toString().trim());
                    data.setPoicode(poiCode.trim());
                    // For Aadhaar, the full scanned number is stored, not the masked text shown in
                    // the field.
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        data.setPoino(poiAadhaarNumber);
                    } else {
                        data.setPoino(edtApplicantPOINumber.getText().toString().trim());
                    }
                    data.setPoatype(spApplicantPoaType.getSelectedItem().toString().trim());
                    data.setPoacode(poaCode.trim());
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        data.setPoavalue(poaAadhaarNumber);
                    } else {
                        data.setPoavalue(edtApplicantPoaValue.getText().toString().trim());
                    }
                    data.setSameaddress(String.valueOf(isAddressSame));
                    data.setAddress1(edtApplicantAddress1.getText().toString().trim());
                    data.setAddress2(edtApplicantAddress2.getText().toString().trim());
                    data.setAddress3(edtApplicantAddress3.getText().toString().trim());
                    data.setDistrict(edtApplicantDistrict.getText().toString().trim());
                    data.setStatename(edtApplicantState.getText().toString().trim());
                    data.setStatecode(stateCode);
                    data.setPincode(edtCurrentAddrPinCode.getText().toString().trim());

                    // The parts are joined with "," after the first line and ", " after the
                    // others, giving for example L1,L2, L3, DIST, STATE, SC, PIN where SC is the
                    // state code.
                    String addressFull = edtApplicantAddress1.getText().toString().trim() + "," + edtApplicantAddress2.getText().toString().trim() + ", " + edtApplicantAddress3.getText().toString().trim() + ", " + edtApplicantDistrict.getText().toString().trim() + ", " + edtApplicantState.getText().toString().trim() + ", " + stateCode + ", " + edtCurrentAddrPinCode.getText().toString().trim();
                    data.setFulladdress(addressFull);
                    // The record goes to the end of the list. guarantorData keeps a reference so a
                    // later submit can remove exactly this record.
                    customers.add(data);
                    guarantorData = data;

                    // The cached scan number is cleared once the record is built.
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");

                    // The guarantor is the last form, so a valid entry always goes to the final
                    // submit.
                    if (!CommonUtils.checkGPRSConnection(getActivity())) {
                        CommonUtils.toastMessage(getActivity(), getString(R.string.no_internet_connection));
                    } else {
                        alertForFinalSubmit();
                    }
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.some_fields_are_missing));
                }
            }
        }
    }

    public void showDOBDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Becomes the latest selectable birth date, in epoch milliseconds.
        long minTime = 0;
        Date date = new Date();

        Calendar minDate = Calendar.getInstance();
        minDate.setTime(date);
        // Going back 18 years from today gives the latest allowed birth date.
        minDate.add(Calendar.YEAR, -18);

        minTime = minDate.getTime().getTime();


        // The dialog opens on today's date. The max date set below limits what can be chosen.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so the fifth of January gives "1/5/" and the
                        // year, with no zero padding.
                        String date = (monthOfYear + 1) + "/" + dayOfMonth + "/"
                                + year;
                        edtApplicantDob.setText(date);
                    }
                }, mYear, mMonth, mDay);
        // guarantor must be at least 18 years old
        datePickerDialog.getDatePicker().setMaxDate(minTime);
        datePickerDialog.show();
    }

    /**
     * Only count 1 acts. Camera and gallery both run only for it.
     */
    private void dialogBoxForLivePhotoGraph(final int count) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.dialog_custome_alert);
        // Set dialog title
        dialog.setTitle("Choose Live Photo for attachment ?");
        Button cameraButton = (Button) dialog.findViewById(R.id.cameraBtn);

        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (count == 1) {
                    // The timestamp becomes part of the picture file name made in getPictureFile.
                    timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                    // Request code 3 routes the camera result to the photograph branch of
                    // onActivityResult.
                    startCamera("GU-PG", randomNummber, timeStamp, 3);
                    dialog.dismiss();
                }
            }
        });

        Button galleryButton = (Button) dialog.findViewById(R.id.galleryBtn);

        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (count == 1) {
                    // The gallery pick returns under request 5. The file is attached only after
                    // the size check and the confirm dialog.
                    Intent i = new Intent(
                            Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 5);
                    dialog.dismiss();
                }
            }
        });


        dialog.show();

    }

    private void alertForFinalSubmit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.submit_app)).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // firstBodCallBackListener was set in onAttach from the host activity.
                    public void onClick(DialogInterface dialog, int id) {
                        // The whole form data, now including the appended guarantor, goes to
                        // the host together with code 200.
                        firstBodCallBackListener.setCallBackForFBOD(APPLICANT_SUBMIT_SUCCESS_CODE, firstBODFormsData);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // Declining keeps the guarantor record in the shared list. A later submit
                    // replaces it.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Reads a static status string and only shows an alert. Nothing here blocks the caller.
     */
    private void checkApplicantFormStatus() {
        if (ApiConstant.APPLICANT_STATUS.equalsIgnoreCase("not_ok")) {
            CommonUtils.showAlertBOX(getActivity(), "Please fill and submit " + getString(R.string.applicant) + " form");
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // With nothing focused, the change is ignored, even for the PIN field.
        View view = getActivity().getCurrentFocus();
        if (null != view) {
            switch (view.getId()) {
                case R.id.edtApplicantAddress1:
                case R.id.edtApplicantAddress2:
                case R.id.edtApplicantAddress3:
                case R.id.edtApplicantFatherName:
                case R.id.edtApplicantFirstName:
                case R.id.edtApplicantLastName:
                case R.id.edtApplicantMiddleName:
                    checkApplicantFormStatus();
                    break;
                case R.id.edtCurrentAddrPinCode:
                    // Exactly six characters start a lookup. Any other length clears district and
                    // state; for example, deleting one digit from a full PIN leaves 5 and clears
                    // both.
                    if (charSequence.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            // Set before the request so setPinAddress or pinAddressError knows a
                            // lookup from this field is pending.
                            isCurrentPinVerified = true;
                            guarantorDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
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

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void setPinAddress(PinAddressResponse pinAddressResponse) {
        // The progress bar is hidden for every reply, whether it matches or not.
        pbCurrentAddrPincode.setVisibility(View.GONE);
        // Status "101" is the only reply treated as a match. Anything else clears the state code
        // and shows a mismatch message.
        if (pinAddressResponse != null && pinAddressResponse.getStatuscode().equalsIgnoreCase("101")) {
            // Applied only while a lookup is pending, and the flag is cleared at once so a second
            // reply is not applied.
            if (isCurrentPinVerified) {
                try {
                    isCurrentPinVerified = false;
                    // Only the first result entry is used. An empty result list raises an
                    // exception that the catch turns into a toast.
                    edtApplicantDistrict.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtApplicantState.setText(pinAddressResponse.getResult().get(0).getState());
                    stateCode = pinAddressResponse.getResult().get(0).getStateCode();
                    // Once filled from a PIN lookup, district and state are locked.
                    edtApplicantDistrict.setEnabled(false);
                    edtApplicantState.setEnabled(false);
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            }
        } else {
            isCurrentPinVerified = false;
            stateCode = "";
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));
        }
    }

    @Override
    public void pinAddressError() {
        // The state code is cleared on any error. Fields and the progress bar are reset only when
        // a lookup was pending.
        stateCode = "";
        if (isCurrentPinVerified) {
            pbCurrentAddrPincode.setVisibility(View.GONE);
            isCurrentPinVerified = false;
            edtApplicantDistrict.setText("");
            edtApplicantState.setText("");
            CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
        }
    }

    /**
     * Gives the URI the camera writes to. Null arguments throw here instead of failing later
     * inside the provider call.
     */
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        // From API 24 a content URI from FileProvider is used. The authority string must match a
        // provider declared for it; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    "com.obraren.muthoot.provider", file);

        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Names look like imgType_randomNo^_timestamp.jpg under Muthoot_Multi_Images. As a side
     * effect, imgPath is set to this path for the later rotate, compress and save steps.
     */
    private File getPictureFile(String imgType, String randomNo, String timeStamp) {
        File mediaFile = null;
        mediaFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + imgType + "_" + randomNo + "^_" + timeStamp + ".jpg");
        imgPath = mediaFile.toString().trim();
        return mediaFile;
    }

    //Checking permission for marshmallow
    public boolean CheckPermission() {
        // Returns true only when write storage access is already granted, or on API levels below
        // 23.
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                flag = true;
            } else {

                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                // On denial, a request with code 1 is raised and false is returned, so startCamera
                // does nothing this time and the user has to tap again.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                flag = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            flag = true;
        }
        return flag;
    }

    private void startCamera(String imgType, String randomNum, String timeStamp, int code) {
        boolean flag = CheckPermission();
        if (flag) {
            Intent photoCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoCaptureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // With no camera app to handle the intent, nothing happens and no message is shown.
            if (photoCaptureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    pictureFile = getPictureFile(imgType, randomNum, timeStamp);
                    if (pictureFile != null) {
                        // The camera writes the full image to this file, so the request 3 branch
                        // reads imgPath rather than the result intent.
                        photoCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getActivity(), pictureFile));
                        startActivityForResult(photoCaptureIntent, code);
                    }
                } catch (Exception ex) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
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
        try {
            int orientation;
            ExifInterface ei = new ExifInterface(imgPath);
            orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int rotationValue = 0;
            // Maps the EXIF tag to degrees. An undefined tag is treated as 90, and any other
            // value, including normal, gives 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationValue = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationValue = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationValue = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    rotationValue = 90;
                    break;
                default:
                    rotationValue = 0;
                    break;
            }
            rotateImage(rotationValue);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Decodes the file at imgPath, turns it when needed and writes it back over the same path.
     */
    private void rotateImage(int rotationValue) {
        if (rotationValue < 0) {
            return;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // With inJustDecodeBounds, decodeFile returns null and fills only the bounds; the
            // bitmap itself is decoded in a second pass.
            bounds.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imgPath, bounds);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            if (bitmap == null) return;

            int maxHeight = bounds.outHeight;

            int maxWidth = bounds.outWidth;

            if (bitmap.getHeight() > maxHeight) {
                maxHeight -= 40;

                float ratio =
                        Math.min(
                                (float) maxHeight / bitmap.getWidth(),
                                (float) maxHeight / bitmap.getHeight()
                        );

                bitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(ratio * bitmap.getWidth()),
                        Math.round(ratio * bitmap.getHeight()),
                        false
                );
            }

            Matrix matrix = new Matrix();
            // Only landscape bitmaps are turned. For example, 4000x3000 with a 90 tag becomes
            // 3000x4000, while a portrait bitmap is written back unturned even when its tag asks
            // for rotation.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                matrix.setRotate(rotationValue);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }

            OutputStream outputStream = new FileOutputStream(imgPath);

            String fileNameValue = imgPath;
            // The format comes from the file's extension. For example, a name ending in .jpg gives
            // "jpg" and JPEG at quality 100; any extension other than png, jpg or jpeg writes no
            // bitmap data.
            fileNameValue = fileNameValue.substring(fileNameValue.lastIndexOf("/") + 1);
            String extension = fileNameValue.substring(fileNameValue.lastIndexOf(".") + 1);
            OutputStream fileOutputStream = new FileOutputStream(imgPath);
            if (extension.equalsIgnoreCase("png"))
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            else if (extension.equalsIgnoreCase("jpeg") ||
                    extension.equalsIgnoreCase("jpg")
            )
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

            outputStream.flush();
            outputStream.close();

            // Recycled only after compression has written the pixels out.
            bitmap.recycle();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement FirstBodCallBackListener. Otherwise attaching fails with a
            // ClassCastException.
            firstBodCallBackListener = (FirstBodCallBackListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so no counter rises.
        if (resultCode == Activity.RESULT_OK) {
            // Request 111: POI for a type other than Aadhaar. The crop screen may return the
            // stored image path in KYC_DOC_IMAGE_PATH.
            if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
                appPoiImgCount++;
                btnGuarantorPOI.setText(getString(R.string.upload_gaurantor_poi) + " (" + appPoiImgCount + ")");
                setCapturedImage();
                if (data.getStringExtra("KYC_DOC_IMAGE_PATH") != null) {
                    imgPath = data.getStringExtra("KYC_DOC_IMAGE_PATH");
                }
                // Without OCR data, the done icon on the POI field is removed.
                if (data.getParcelableArrayListExtra("OFFLINE_KYC_DATA") == null) {
                    edtApplicantPOINumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                CommonUtils.compressImage(imgPath);
                btnGuarantorPOI.setBackgroundResource(R.color.button_selected_color);
            } else if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
                appPoiImgCount++;
                btnGuarantorPOI.setText(getString(R.string.upload_gaurantor_poi) + " (" + appPoiImgCount + ")");
                setCapturedImage();
                if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                    imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
                }
                poiAadhaarNumber = data.getStringExtra("AADHAAR_NUMBER");
                CommonUtils.compressImage(imgPath);
                btnGuarantorPOI.setBackgroundResource(R.color.button_selected_color);

                try {
                    edtApplicantPOINumber.setText(CommonUtils.maskString(poiAadhaarNumber, 0, 8, 'X'));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // An empty or missing OCR list is tolerated by the catch below.
                    aadhaarCardOCRDataModels = data.getParcelableArrayListExtra("OFFLINE_KYC_DATA");
                    // Only the first OCR entry fills the name, date of birth and father's name.
                    // The done icon marks the field as filled by the scan.
                    edtApplicantFirstName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_FirstName());
                    edtApplicantMiddleName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_MiddleName());
                    edtApplicantLastName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_LastName());
                    edtApplicantDob.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_DateOfBirth());
                    edtApplicantFatherName.setText(aadhaarCardOCRDataModels.get(0).getAadhaar_ID_FatherName());
                    edtApplicantPOINumber.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_24dp, 0);

                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 300 && resultCode == Activity.RESULT_OK) {

                appPoaImgCount++;
                btnGuarantorPOA.setText(getString(R.string.upload_gaurantor_poa) + " (" + appPoaImgCount + ")");
                setCapturedImage();
                if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                    imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
                }
                poaAadhaarNumber = data.getStringExtra("AADHAAR_NUMBER");
                CommonUtils.compressImage(imgPath);
                btnGuarantorPOA.setBackgroundResource(R.color.button_selected_color);
                try {
                    edtApplicantPoaValue.setText(CommonUtils.maskString(poaAadhaarNumber, 0, 8, 'X'));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

                appPoaImgCount++;
                btnGuarantorPOA.setText(getString(R.string.upload_gaurantor_poa) + " (" + appPoaImgCount + ")");
                setCapturedImage();
                if (data.getStringExtra("KYC_DOC_IMAGE_PATH") != null) {
                    imgPath = data.getStringExtra("KYC_DOC_IMAGE_PATH");
                }
                CommonUtils.compressImage(imgPath);
                btnGuarantorPOA.setBackgroundResource(R.color.button_selected_color);
            }

            else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {

                // Request 3: camera photo. The file written by the camera at imgPath is rotated,
                // compressed and then re-saved with a time stamp by saveImage.
                appPhotoGraphImgCount++;
                btnGuarantorPhotograph.setText(getString(R.string.upload_live_photo) + " (" + appPhotoGraphImgCount + ")");
                setCapturedImage();
                CommonUtils.compressImage(imgPath);
                saveImage();
                btnGuarantorPhotograph.setBackgroundResource(R.color.button_selected_color);
            }
            else if (requestCode == 5 && resultCode == Activity.RESULT_OK
                    && null != data) {
                // Request 5: gallery photo. The picked URI is resolved to a file path through the
                // DATA column of the media store.
                Uri selectedImage = null;
                try {
                    selectedImage = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Get the cursor
                    Cursor cursor = getActivity().getContentResolver()
                            .query(selectedImage, filePathColumn, null, null,
                                    null);
                    // Move to first row
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePathLivePhoto = cursor.getString(columnIndex);
                    cursor.close();
                    File file = new File(picturePathLivePhoto);
                    long size = file.length();
                    // Size in KB. For example, 3,145,728 bytes gives 3072 KB and is refused, while
                    // 1,048,576 bytes gives 1024 KB and asks to attach.
                    double fileSize = size / 1024.0;
                    if (fileSize < 2048) {
                        showAlertForAttachment(6, "Image Path: " + picturePathLivePhoto + "\n" +
                                "Image Size: " + fileSize + "KB" + "\n" +
                                "Do you want to Attach Live Photo?", picturePathLivePhoto);
                    } else {
                        showAlertBOX("Image Path: " + picturePathLivePhoto + "\n" +
                                "Image Size: " + fileSize + "KB" + "\n" +
                                "Image size should be below 2048 KB");
                    }
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Only counts 1 and 6 act on Yes. Count 6, used for the gallery photo, also raises the
     * photograph counter.
     */
    public void showAlertForAttachment(final int count, String message, final String strImagePath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (count == 1 || count == 6) {
                            if (count == 6) {
                                appPhotoGraphImgCount++;
                            }
                            // The POI and POA buttons are marked as done when their status
                            // preferences hold 1.
                            if (SharedPreferencesUtil.getPreferences(getActivity(), "poi_status", 0) == 1) {
                                btnGuarantorPOI.setBackgroundResource(R.color.button_selected_color);
                            }
                            if (SharedPreferencesUtil.getPreferences(getActivity(), "poa_status", 0) == 1) {
                                btnGuarantorPOA.setBackgroundResource(R.color.button_selected_color);
                            }
                            btnGuarantorPhotograph.setBackgroundResource(R.color.button_selected_color);
                            btnGuarantorPhotograph.setText(getString(R.string.upload_live_photo) + " (" + appPhotoGraphImgCount + ")");
                        /*Set Attachments Details*/
                            dbManager.open();
                            // Stores the picked file's path against this form's random number and
                            // the applicant type set when the photo button was tapped.
                            dbManager.add_tbl_Attachment("tbl_Attachment", randomNummber, strImagePath, appType);
                            dbManager.close();

                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Declining a gallery photo (count 6) resets the photograph counter to 0,
                        // so submit refuses again until another photo is taken.
                        if (count == 1 || count == 6 || count == 7) {
                            picturePath = "attachment";
                            if (count == 6) {
                                appPhotoGraphImgCount = 0;
                            }
                        }
                    }
                });
        builder.show();
    }

    private void capsAllText() {
        edtApplicantType.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantDob.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantPOINumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantPoaValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantPoaValue.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantAddress3.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantDistrict.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtApplicantFullAddress.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        // These lengths come from resources. Picking a POI type later sets 10 for PAN and 20 for
        // other types except Aadhaar.
        CommonUtils.setEditTextMaxLength(edtApplicantPOINumber, getResources().getInteger(R.integer.poi_number_length));
        CommonUtils.setEditTextMaxLength(edtApplicantPoaValue, getResources().getInteger(R.integer.poa_number_length));
        CommonUtils.setEditTextMaxLength(edtApplicantFullAddress, 250);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress1, 40);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress2, 40);
        CommonUtils.setEditTextMaxLength(edtApplicantAddress3, 40);
    }

    public void showAlertBOX(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Every OK on this alert resets picturePath to "attachment".
                        picturePath = "attachment";
                    }
                });
        builder.show();
    }

    /**
     * Writes a time-stamped copy of the photo at imgPath under a new name with a fresh timestamp,
     * then deletes the source file.
     */
    private void saveImage() {
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images");
            timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            String name = "/GU-PG" + "_" + randomNummber + "^_" + timeStamp + ".jpg";
            File file2 = new File(file, name);
            FileOutputStream out = new FileOutputStream(file2);

            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
// decoded bitmaps are immutable,
// so we need to convert it to mutable one

            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint();
            paint.setColor(Color.BLUE);
            paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

// text size in pixels
            paint.setTextSize(30);

            // Text size 30 px, drawn after the bitmap. The current time is written at x 0, with
            // its baseline 10 px above the bottom edge.
            canvas.drawBitmap(bitmap, 0, 0, paint);
            PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
            paint.setXfermode(mode);
            // stamp the capture time at the bottom of the photo
            canvas.drawText(CommonUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"), 0, bitmap.getHeight() - 10, paint);

            // The stamped copy is saved as JPEG at quality 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

            out.flush();
            out.close();
            // After deletion, only the stamped copy remains on disk.
            CommonUtils.deleteFile(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.spApplicantPoiType: {
                if (position == 0) {
                    poiCode = "";
                } else {
                    // Changing the document type drops any cached scan number.
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");
                    if (spApplicantPoiType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        // Aadhaar numbers come only from a scan, so the field is disabled and
                        // emptied.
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
                    // Position n maps to result entry n-1, because position 0 is the leading
                    // no-choice entry.
                    poiCode = poiListData.getResult().get(position - 1).getKey();
                }
            }
            break;
            case R.id.spApplicantPoaType: {
                if (position == 0) {
                    poaCode = "";
                } else {
                    SharedPreferencesUtil.deletePreferences(getActivity(), "AADHAAR_NUMBER");
                    if (spApplicantPoaType.getSelectedItem().toString().equalsIgnoreCase("Aadhaar Card")) {
                        edtApplicantPoaValue.setEnabled(false);
                        edtApplicantPoaValue.setText("");
                    } else {
                        edtApplicantPoaValue.setEnabled(true);
                        edtApplicantPoaValue.setText("");
                        txtILApplicantPoaValue.setVisibility(View.VISIBLE);
                    }
                    poaCode = poaListData.getResult().get(position - 1).getKey();
                }
            }
            break;
            case R.id.spGenderType: {
                try {
                    if (position == 0) {
                        genderType = "";
                    } else {
                        // The gender's value, not its key, is stored and later written into the
                        // record.
                        genderType = genderListData.getResult().get(position - 1).getValue();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Copying needs a first customer record with all six address fields non-null. Otherwise
        // the box is unticked and an alert shown.
        if (firstBODFormsData.getCustomerdata() != null && !firstBODFormsData.getCustomerdata().isEmpty()) {
            if (firstBODFormsData.getCustomerdata().get(0).getAddress1() != null && firstBODFormsData.getCustomerdata().get(0).getAddress2() != null && firstBODFormsData.getCustomerdata().get(0).getAddress3() != null
                    && firstBODFormsData.getCustomerdata().get(0).getPincode() != null && firstBODFormsData.getCustomerdata().get(0).getDistrict() != null && firstBODFormsData.getCustomerdata().get(0).getStatename() != null) {
                try {
                    if (b) {
                        // The address and state code are copied from record 0, and the flag
                        // becomes 1 for the record.
                        isAddressSame = 1;
                        if (firstBODFormsData != null && firstBODFormsData.getCustomerdata().size() > 0) {
                            edtApplicantAddress1.setText(firstBODFormsData.getCustomerdata().get(0).getAddress1());
                            edtApplicantAddress2.setText(firstBODFormsData.getCustomerdata().get(0).getAddress2());
                            edtApplicantAddress3.setText(firstBODFormsData.getCustomerdata().get(0).getAddress3());
                            // Setting the PIN text goes through the TextWatcher, but a lookup runs
                            // only if the PIN field holds focus at that moment.
                            edtCurrentAddrPinCode.setText(firstBODFormsData.getCustomerdata().get(0).getPincode());
                            edtApplicantDistrict.setText(firstBODFormsData.getCustomerdata().get(0).getDistrict());
                            edtApplicantState.setText(firstBODFormsData.getCustomerdata().get(0).getStatename());
                            stateCode = firstBODFormsData.getCustomerdata().get(0).getStatecode();
                        }
                    } else {
                        // Unticking clears every address field and the state code, so the
                        // guarantor enters them again.
                        isAddressSame = 0;
                        edtApplicantAddress1.setText("");
                        edtApplicantAddress2.setText("");
                        edtApplicantAddress3.setText("");
                        edtCurrentAddrPinCode.setText("");
                        edtApplicantDistrict.setText("");
                        edtApplicantState.setText("");
                        stateCode = "";
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                CommonUtils.showAlertBOX(getActivity(), getString(R.string.missing_applicant_data));
                chkSameAddress.setChecked(false);
            }
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.missing_applicant_data));
            chkSameAddress.setChecked(false);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
