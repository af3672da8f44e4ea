/*
 * Runs one step of a multi-step application form: it takes the shared request and response objects
 * from its host activity, fills the screen from the selected result entry, and on Next checks the
 * inputs and copies them into the shared request. Dealer lists, pin-code addresses and IFSC checks
 * are fetched through a presenter, which answers through the listener callbacks here. The pin and
 * IFSC replies are only accepted while flags set just before each request allow it. Photos are
 * taken with the system camera into a shared-storage file whose path is kept both in a field and
 * in preferences, then rotated, compressed and shown.
 */
package com.obraren.muthoot.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import base.controller.ApiConstant;
import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.listener.AgentDetailsListener;
import com.obraren.muthoot.model.LoanDetailsEvent;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.model.ifsc.IfscResponse;
import com.obraren.muthoot.presenter.AgentDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is the presenter's view and also the click, radio, text and spinner listener for
 * its own widgets, so each callback switches on the view id to tell its sources apart.
 */
public class AgentDetailsFragment extends BaseFragmentNew implements AgentDetailsListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher, AdapterView.OnItemSelectedListener {


    /**
     * Caps the IFSC field at 11 characters. onTextChanged starts a lookup once the text is longer
     * than 10, which happens exactly when the text reaches this cap.
     */
    private final int MAX_LENGTH = 11;
    /**
     * Request codes given to the camera intent. onActivityResult matches them to decide whether a
     * capture is the profile photo or the gold loan document.
     */
    public static final int PROFILE_IMAGE_REQUEST_CODE = 100;
    public static final int GOLD_LOAN_IMAGE_REQUEST_CODE = 101;
    private ImageView imgProfile;
    private EditText edtApplicationRefrenceNo, edtSMName, edtDealerCode, edtRoName, edtRoCode, edtCustomerId, edtSchemeName, edtSchemeCode, edtExLoanAccNo;
    private TextInputLayout txtILApplicationRefrenceNo, txtILSMName, txtILRoName, txtILRoCode, txtILExLoanAccNo;
    private TextInputLayout txtILCustomerId;
    private RadioGroup radioGroupApplicant;
    private RadioButton rbBoxIndividual, rbBoxExitingCustomer, rbBoxGoldLoanCustomer;
    LinearLayout llGoldLoanCuid;
    /**
     * customerType holds the label of the checked applicant radio button. onClick compares it with
     * string resources, so it only matches when those labels and strings agree. The initial value
     * stays in effect until the radio selection changes.
     */
    private String imgName, customerType = "Individual Customer";
    ApplicationFormResponse applicationFormResponse;
    ApplicationFormRequest applicationFormRequest;
    /**
     * Absolute path of the file the camera writes to. getPictureFile sets it; when it is null on
     * return from the camera, onActivityResult reads it back from preferences, for example after
     * the fragment was recreated.
     */
    private String imgPath = null;
    private String path;
    private String tempDir;
    MasterDataResponse masterDealerResponse;
    AgentDetailsPresenter agentDetailsPresenter;
    /**
     * Base name of the last capture file, without the .jpg extension; it is sent to the crop
     * screen under photo_name.
     */
    private String pictureFile;
    /**
     * Nothing comes back to this class under this code; it only travels to the crop screen in the
     * bundle under profile_code.
     */
    private int PROFILE_CROP_REQUEST_CODE = 102;
    private boolean isProfileImageCaptured = false, isGoldLoanImageCapture = false;
    private Button btnNext1;
    private EditText edtBranchCode;
    private Spinner spinnerDealer;
    /**
     * Items of the dealer spinner. Position 0 is the placeholder added by setDealerList, and
     * position n maps to entry n - 1 of masterDealerResponse.
     */
    ArrayList<String> dealerList = new ArrayList<String>();
    private ArrayList<String> agentSchemeList = new ArrayList<>();
    private BaseActivityNew baseActivityNew;
    private String dealerType;

    ImageView imgGoldloanAttach;

    private CheckBox cbReLogin, cbReDoFi;
    private EditText edtExistingLeadNo, edtOtherThanPersonName, edtOtherThanContactNo, edtCurrentAddrPinCode, edtOtherThanAddressLine1, edtOtherThanAddressLine2,
            edtOtherThanAddressLine3, edtApplicantDistrict, edtApplicantState, edtOtherThanBankAccountNumber, edtOtherThanBankAccountName, edtOtherThanAccountIFSC;
    private TextInputLayout itlExistingLeadNo, itlDealerCode, itlPayOut, tilOtherThanPersonName, tilOtherThanContactNo, txtILCurrentAddrPinCode, tilOtherThanAddressLine1, tilOtherThanAddressLine2, tilOtherThanAddressLine3,
            txtILCurrentAddrCity, txtILCurrentAddrState, tilOtherThanBankAccountNumber, tilOtherThanBankAccountName, tilOtherThanAccountIFSC;
    private LinearLayout llSalesFrom, llDealerOther;
    private Spinner spSourceType, spOtherThanDealer, spOtherThanPaymentto, spOtherThanVisitType;
    private TextInputLayout txtILManualName1, txtILManualCode1, txtILManualName2, txtILManualCode2;
    private EditText edtManualName1, edtManualCode1, edtManualName2, edtManualCode2, edtPayOut;
    private String paymentto, otherThanVisitType;
    /**
     * Set to true just before each pin lookup and cleared by setPinAddress or pinAddressError.
     * Those callbacks fill or clear district and state only while it is true, so an unexpected
     * reply changes nothing.
     */
    private boolean isCurrentPinVerified;
    private ProgressBar pbCurrentAddrPincode, pbIFSC;
    private TextView txtSearchIFSC;
    /**
     * State code from the last successful pin lookup, or empty after a lookup that did not match.
     */
    private String stateCode = "";
    /**
     * Mirror the two checkboxes as 0 or 1. onClick turns them into the strings "0" and "1" for the
     * request.
     */
    private int reLogin = 0, reDoFI = 0;
    /**
     * Becomes true only when setIFSCResult gets a result that carries an address. It is reset to
     * false each time a new lookup starts, and Next requires it in the other-dealer case.
     */
    private boolean isIFSCValidated = false;

    Uri imgUri;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be ApplicationFormTabsActivity, or this cast throws. Both the request and
        // the response have to be set before showResponseOnUI and viewUIRegister read them below.
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        baseActivityNew = ((BaseActivityNew) getActivity());
        // The presenter gets this fragment both as its attached view and as its listener. Its
        // results come back through callbacks such as setDealerList, setPinAddress and the error
        // methods further down.
        agentDetailsPresenter = new AgentDetailsPresenter();
        agentDetailsPresenter.attachView(this);
        agentDetailsPresenter.agentDetailsListener = this;

        // Views must be bound before showResponseOnUI fills them. The dealer request goes out
        // last, and setDealerList hides the dialog shown here when the reply arrives. When
        // offline, only the alert appears and the dealer spinner stays empty.
        viewUIRegister(view);
        showResponseOnUI();
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            agentDetailsPresenter.getDealerList("1", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), "0");
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Binds every view and registers this fragment as the listener for each interactive one. It
     * also sets the starting visibility: the gold loan section and the payout field start hidden.
     */
    private void viewUIRegister(View view) {
        cbReLogin = view.findViewById(R.id.cbReLogin);
        cbReDoFi = view.findViewById(R.id.cbReDoFi);
        txtSearchIFSC = view.findViewById(R.id.txtSearchIFSC);
        pbIFSC = view.findViewById(R.id.pbIFSC);
        llSalesFrom = view.findViewById(R.id.llSalesFrom);
        llDealerOther = view.findViewById(R.id.llDealerOther);
        pbCurrentAddrPincode = view.findViewById(R.id.pbCurrentAddrPincode);
        itlExistingLeadNo = view.findViewById(R.id.itlExistingLeadNo);
        tilOtherThanPersonName = view.findViewById(R.id.tilOtherThanPersonName);
        txtILCurrentAddrState = view.findViewById(R.id.txtILCurrentAddrState);
        txtILCurrentAddrCity = view.findViewById(R.id.txtILCurrentAddrCity);
        txtILCurrentAddrPinCode = view.findViewById(R.id.txtILCurrentAddrPinCode);
        tilOtherThanAddressLine1 = view.findViewById(R.id.tilOtherThanAddressLine1);
        tilOtherThanAddressLine2 = view.findViewById(R.id.tilOtherThanAddressLine2);
        tilOtherThanAddressLine3 = view.findViewById(R.id.tilOtherThanAddressLine3);
        tilOtherThanContactNo = view.findViewById(R.id.tilOtherThanContactNo);
        tilOtherThanBankAccountNumber = view.findViewById(R.id.tilOtherThanBankAccountNumber);
        tilOtherThanBankAccountName = view.findViewById(R.id.tilOtherThanBankAccountName);
        tilOtherThanAccountIFSC = view.findViewById(R.id.tilOtherThanAccountIFSC);
        itlDealerCode = view.findViewById(R.id.itlDealerCode);
        itlPayOut = view.findViewById(R.id.itlPayOut);
        txtILManualName1 = view.findViewById(R.id.txtILManualName1);
        txtILManualCode1 = view.findViewById(R.id.txtILManualCode1);
        txtILManualName2 = view.findViewById(R.id.txtILManualName2);
        txtILManualCode2 = view.findViewById(R.id.txtILManualCode2);
        txtILApplicationRefrenceNo = view.findViewById(R.id.txtILApplicationRefrenceNo);
        txtILCustomerId = view.findViewById(R.id.txtILCustomerId);
        txtILSMName = view.findViewById(R.id.txtILSMName);
        txtILRoName = view.findViewById(R.id.txtILRoName);
        txtILRoCode = view.findViewById(R.id.txtILRoCode);
        txtILCustomerId = view.findViewById(R.id.txtILCustomerId);
        txtILExLoanAccNo = view.findViewById(R.id.txtILExLoanAccNo);
        imgProfile = view.findViewById(R.id.imgProfile);
        edtExistingLeadNo = view.findViewById(R.id.edtExistingLeadNo);
        edtOtherThanPersonName = view.findViewById(R.id.edtOtherThanPersonName);
        edtOtherThanBankAccountName = view.findViewById(R.id.edtOtherThanBankAccountName);
        edtOtherThanAccountIFSC = view.findViewById(R.id.edtOtherThanAccountIFSC);
        edtOtherThanBankAccountNumber = view.findViewById(R.id.edtOtherThanBankAccountNumber);
        edtOtherThanContactNo = view.findViewById(R.id.edtOtherThanContactNo);
        edtApplicantState = view.findViewById(R.id.edtApplicantState);
        edtApplicantDistrict = view.findViewById(R.id.edtApplicantDistrict);
        edtCurrentAddrPinCode = view.findViewById(R.id.edtCurrentAddrPinCode);
        edtOtherThanAddressLine1 = view.findViewById(R.id.edtOtherThanAddressLine1);
        edtOtherThanAddressLine2 = view.findViewById(R.id.edtOtherThanAddressLine2);
        edtOtherThanAddressLine3 = view.findViewById(R.id.edtOtherThanAddressLine3);
        edtPayOut = view.findViewById(R.id.edtPayOut);
        edtManualName1 = view.findViewById(R.id.edtManualName1);
        edtManualCode1 = view.findViewById(R.id.edtManualCode1);
        edtManualName2 = view.findViewById(R.id.edtManualName2);
        edtManualCode2 = view.findViewById(R.id.edtManualCode2);
        edtExLoanAccNo = view.findViewById(R.id.edtExLoanAccNo);
        edtApplicationRefrenceNo = view.findViewById(R.id.edtApplicationRefrenceNo);
        edtBranchCode = view.findViewById(R.id.edtBranchCode);
        edtSMName = view.findViewById(R.id.edtSMName);
        edtDealerCode = view.findViewById(R.id.edtDealerCode);
        edtRoName = view.findViewById(R.id.edtRoName);
        edtRoCode = view.findViewById(R.id.edtRoCode);
        edtSchemeCode = view.findViewById(R.id.edtSchemeCode);
        radioGroupApplicant = view.findViewById(R.id.radioGroupApplicant);
        edtCustomerId = view.findViewById(R.id.edtCustomerId);
        rbBoxIndividual = view.findViewById(R.id.rbBoxIndividual);
        rbBoxExitingCustomer = view.findViewById(R.id.rbBoxExitingCustomer);
        rbBoxGoldLoanCustomer = view.findViewById(R.id.rbBoxGoldLoanCustomer);
        llGoldLoanCuid = view.findViewById(R.id.llGoldLoanCuid);
        spOtherThanVisitType = view.findViewById(R.id.spOtherThanVisitType);
        edtSchemeName = view.findViewById(R.id.edtSchemeName);
        spinnerDealer = view.findViewById(R.id.spinnerDealer);
        spOtherThanDealer = view.findViewById(R.id.spOtherThanDealer);
        spSourceType = view.findViewById(R.id.spSourceType);
        spOtherThanPaymentto = view.findViewById(R.id.spOtherThanPaymentto);
        imgGoldloanAttach = view.findViewById(R.id.imgGoldloanAttach);
        btnNext1 = view.findViewById(R.id.btnNext1);
        imgGoldloanAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_attachment_black_24dp));
        llGoldLoanCuid.setVisibility(View.GONE);
        btnNext1.setOnClickListener(this);
        imgProfile.setOnClickListener(this);
        imgGoldloanAttach.setOnClickListener(this);
        radioGroupApplicant.setOnCheckedChangeListener(this);
        spinnerDealer.setOnItemSelectedListener(this);
        spSourceType.setOnItemSelectedListener(this);
        spOtherThanDealer.setOnItemSelectedListener(this);
        spOtherThanVisitType.setOnItemSelectedListener(this);
        spOtherThanPaymentto.setOnItemSelectedListener(this);
        // Both text fields share one watcher. onTextChanged looks at the focused view to find out
        // which of them changed.
        edtCurrentAddrPinCode.addTextChangedListener(this);
        edtOtherThanAccountIFSC.addTextChangedListener(this);
        cbReLogin.setOnClickListener(this);
        cbReDoFi.setOnClickListener(this);
        itlPayOut.setVisibility(View.GONE);
        // For product ids 2, 1 and 9 the whole sales-from section is hidden. This also switches
        // off the checks in onClick that test its visibility: the dealer choice and the
        // other-dealer details.
        if (applicationFormResponse != null && applicationFormResponse.getResult() != null
                && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null
                && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("2")
                || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("1")
                || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9"))) {
            llSalesFrom.setVisibility(View.GONE);
        }
        // The filters are installed before showResponseOnUI runs. Text set in code also passes
        // through them, so an IFSC value loaded from the response is upper-cased and cut to 11
        // characters.
        capsAllText();
    }

    private void decibelUI() {
        edtApplicationRefrenceNo.setEnabled(false);
        edtSMName.setEnabled(false);
        edtDealerCode.setEnabled(false);
        edtRoName.setEnabled(false);
        edtRoCode.setEnabled(false);
        edtSchemeCode.setEnabled(false);
    }

    /**
     * Fills the form from the result entry at the response's item position. Fields that are only
     * displayed fall back to NA when null, and payout falls back to 0. The whole body sits in one
     * try, so an exception, for example from a null flag string, skips every step after it. The
     * locking step after the try still runs, and for any form type other than Applicant it
     * disables the dealer, sourcing and other-than fields.
     */
    private void showResponseOnUI() {
        try {
            if (applicationFormResponse != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPhotoURL() != null) {
                // Both Glide caches are turned off so that a photo URL whose content has changed
                // shows the new image rather than a cached one.
                Glide.with(getActivity()).load(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPhotoURL())
                        .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgProfile);
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSchemeName() != null) {
                // The name shown comes from the scheme preference; the response value is only
                // tested for null.
                edtSchemeName.setText(SharedPreferencesUtil.getPreferences(getActivity(), "scheme", ""));
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getApplicationNo() != null) {
                edtApplicationRefrenceNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getApplicationNo());
            } else {
                edtApplicationRefrenceNo.setText("NA");
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSMName() != null) {
                edtSMName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSMName());
            } else {
                edtSMName.setText("NA");
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDealerCode() != null) {
                edtDealerCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDealerCode());
            } else {
                edtDealerCode.setText("NA");
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRoName() != null) {
                edtRoName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRoName());
            } else {
                edtRoName.setText("NA");
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRoCode() != null) {
                edtRoCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRoCode());
            } else {
                edtRoCode.setText("NA");
            }
            // The scheme code always comes from preferences. The customer id always starts empty,
            // so a gold loan customer must type it again before Next.
            edtSchemeCode.setText(SharedPreferencesUtil.getPreferences(getActivity(), "SCHEME_CODE", ""));
            edtCustomerId.setText("");
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExistingAccNo() != null) {
                edtExLoanAccNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExistingAccNo());

            } else {
                edtExLoanAccNo.setText("");
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualName1() != null) {
                edtManualName1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualName1());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualCode1() != null) {
                edtManualCode1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualCode1());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualName2() != null) {
                edtManualName2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualName2());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualCode2() != null) {
                edtManualCode2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getManualCode2());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPayOut() != null) {
                edtPayOut.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPayOut());
            } else {
                edtPayOut.setText("0");
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanBankName() != null) {
                edtOtherThanBankAccountName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountName());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanIFSCCode() != null) {
                edtOtherThanAccountIFSC.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanIFSCCode());
                // A saved IFSC is verified right away, so isIFSCValidated can become true without
                // the user typing the code again.
                agentDetailsPresenter.getIFSCVerify("1", edtOtherThanAccountIFSC.getText().toString().toUpperCase().trim());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountNumber() != null) {
                edtOtherThanBankAccountNumber.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountNumber());
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExistingLeadNo() != null) {
                edtExistingLeadNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getExistingLeadNo());
            }
            // A stored flag of 1 restores both the checkbox and the integer mirror. Re-login also
            // reveals the existing lead field, because Next requires that field whenever reLogin
            // is 1.
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getReDoFi().equalsIgnoreCase("1")) {
                cbReDoFi.setChecked(true);
                reDoFI = 1;
            } else {
                cbReDoFi.setChecked(false);
            }
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getReLogin().equalsIgnoreCase("1")) {
                cbReLogin.setChecked(true);
                reLogin = 1;
                itlExistingLeadNo.setVisibility(View.VISIBLE);
            } else {
                cbReLogin.setChecked(false);
            }
            // Each spinner is moved to the index of its saved value in the matching string array.
            // The spinner then reports that selection to onItemSelected, which applies the side
            // effects of the choice.
            spOtherThanDealer.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.dealer_other_to_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanDealer()));
            spSourceType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.sourcing_channel_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getSourceType()));
            spOtherThanPaymentto.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.payment_to_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPaymentTo()));
            // The person and address fields are filled for the visit type selected at this moment.
            // Only afterwards is the visit type set from the response, and the bank fields are
            // filled last.
            setUIForUsedTwoAndCar();
            resetVisitType();
            setBankDetails();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs outside the try, so the fields are locked even when filling stopped early.
        if (!SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {
            desibelUI();
            disableUIForPersonalDetail();
        }
    }


    /**
     * Locks the SM name, dealer, sourcing, manual agent and other-dealer controls.
     */
    private void desibelUI() {
        edtSMName.setEnabled(false);
        spinnerDealer.setEnabled(false);
        spSourceType.setEnabled(false);
        edtManualName1.setEnabled(false);
        edtManualName2.setEnabled(false);
        edtManualCode1.setEnabled(false);
        edtManualCode2.setEnabled(false);
        spOtherThanDealer.setEnabled(false);
    }

    /**
     * On API 23 and later the storage permission is checked at run time. When it is missing, the
     * system request dialog is started and false is returned, so the camera does not open on this
     * tap; the user has to tap again after granting. Older versions grant the permission at
     * install time, so they always return true.
     */
    public boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(getTagName(), "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Builds the capture file name from the image code, the case id and the form type preference,
     * with spaces turned into underscores. For example, code PROFILE, case id 55 and form type
     * "Form A" give PROFILE_55_Form_A.jpg. The name is the same for every capture of one code on a
     * case, so a new photo replaces the old file. The path is saved to preferences so
     * onActivityResult can recover it.
     */
    private File getPictureFile(String imageCode) throws IOException {
        pictureFile = imageCode + "_"
                + applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId() + "_"
                + SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").replace(" ", "_");

        File SDCardRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES/" + pictureFile + ".jpg");
        imgPath = SDCardRoot.toString().trim();
        SharedPreferencesUtil.savePreferences(getActivity(), "profile_img_paths", imgPath);
        return SDCardRoot;
    }

    /**
     * Only successful captures are handled; a cancelled camera leaves the flags and images
     * unchanged. imgPath is restored from preferences first, because a fragment recreated while
     * the camera was open has lost the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (imgPath == null) {
                imgPath = SharedPreferencesUtil.getPreferences(getActivity(), "profile_img_paths", "");
            }
            if ((requestCode == PROFILE_IMAGE_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
                isProfileImageCaptured = true;
                setCapturedImage();
                CommonUtils.compressImage(imgPath);
                File file = new File(imgPath);
                if (file.exists()) {
                    // Clearing the image and loading with both caches off makes the view show the
                    // new file, even though its path matches the previous capture.
                    imgProfile.setImageURI(null);
                    Uri myUri = Uri.fromFile(file);
                    Glide.with(getActivity()).load(myUri)
                            .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgProfile);

                }

                // The crop screen gets the case id, base name, file path and folder name so it can
                // work on the same file. It is started without asking for a result, so nothing
                // comes back to onActivityResult from it.
                Intent i = new Intent(getActivity(), CropMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("CaseID", applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
                bundle.putString("photo_name", pictureFile);
                bundle.putString("Title", getString(R.string.agent_detail));
                bundle.putString("imagePath", imgPath);
                bundle.putString("folder_name", "MUTHOOT_PROFILE_IMAGES");
                bundle.putInt("profile_code", PROFILE_CROP_REQUEST_CODE);
                i.putExtras(bundle);
                startActivity(i);

            } else if ((requestCode == GOLD_LOAN_IMAGE_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
                // The gold loan capture is rotated and compressed, then the attachment icon turns
                // green. Next clears this flag again for the TW GOLD BASED SCHEME scheme.
                isGoldLoanImageCapture = true;
                setCapturedImage();
                CommonUtils.compressImage(imgPath);
                CommonUtils.toastMessage(getActivity(), "Document captured successfully.");
                imgGoldloanAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_attachment_green_24dp));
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

    /**
     * Reads the EXIF orientation of the captured file and rotates by 90, 180 or 270 degrees to
     * match. A missing tag reads as normal and falls to the default case, which still rewrites the
     * file through rotateImage with 0 degrees.
     */
    private void getRightAngleImage() {
        try {

            ExifInterface ei = new ExifInterface(imgPath);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateImage(90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateImage(180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateImage(270);
                    break;

                case ExifInterface.ORIENTATION_UNDEFINED:
                    rotateImage(90);
                    break;

                default:
                    rotateImage(0);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the file at imgPath with its pixels turned by degrees. Callers here pass only 0,
     * 90, 180 or 270, so the negative guard never fires for them. When the second decode returns
     * null, the method returns before the file is opened, leaving it untouched.
     */
    private void rotateImage(int degrees) {

        if (degrees < 0) {
            return;
        }

        try {
            // The bounds pass reads only the image size; the second decode loads the full bitmap.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(imgPath, bounds);
            Bitmap preview_bitmap = BitmapFactory.decodeFile(imgPath);

            if (preview_bitmap == null) {
                return;
            }

            // The stored sizes are swapped, so targetWidth holds the original height.
            int targetWidth = bounds.outHeight;
            int targetHeight = bounds.outWidth;

            if (preview_bitmap.getHeight() > targetWidth)
            {

                // Scales the longer side down to targetWidth minus 40 pixels and keeps the aspect
                // ratio. For example, a 3000 x 4000 bitmap with targetWidth 2000 gives 1960 / 4000
                // = 0.49, so it becomes 1470 x 1960.
                targetWidth = targetWidth - 40;

                float theRatio = ((float) targetWidth) / ((float) Math.max(preview_bitmap.getWidth(), preview_bitmap.getHeight()));

                int width = Math.round((float) theRatio * preview_bitmap.getWidth());
                int height = Math.round((float) theRatio * preview_bitmap.getHeight());
                preview_bitmap = Bitmap.createScaledBitmap(preview_bitmap, width, height, false);
            }
            Matrix matrix = new Matrix();
            // The turn is applied only when the bitmap is wider than it is tall, so a portrait
            // bitmap is saved as it is. For 90 or 270 degrees the new bitmap swaps width and
            // height, so a landscape frame comes out as portrait.
            if (preview_bitmap.getWidth() > preview_bitmap.getHeight()) {
                matrix.setRotate(degrees);
                preview_bitmap = Bitmap.createBitmap(preview_bitmap, 0, 0, preview_bitmap.getWidth(), preview_bitmap.getHeight(), matrix, true); //GET THE ROTATED IMAGE
            }

            FileOutputStream output = new FileOutputStream(imgPath);

            String name = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            String extension = name.substring(name.lastIndexOf(".") + 1);

            FileOutputStream fos = new FileOutputStream(imgPath);
            // The format follows the file extension: PNG for png, JPEG for jpg or jpeg, both at
            // quality 100. Files from getPictureFile always end in .jpg, so they take the JPEG
            // branch. Bitmap.compress writes no EXIF block, so the old orientation tag no longer
            // applies to the rewritten file.
            if (extension.equalsIgnoreCase("png")) {
                preview_bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);//SAVE IMAGE AS ROTATED IMAGE
            } else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg")) {
                preview_bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//SAVE IMAGE AS ROTATED IMAGE
            }
            output.flush();
            output.close();
            // Frees the pixel memory at once, which matters for full-size camera bitmaps.
            preview_bitmap.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Log tag: the simple class name.
     */
    public static String getTagName() {
        return AgentDetailsFragment.class.getSimpleName();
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


    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), "com.obraren.muthoot.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Opens the system camera only when the storage permission is granted and some app can handle
     * the capture intent; otherwise the method returns without opening anything. The camera writes
     * the full-size photo to the URI in EXTRA_OUTPUT, and the request code routes the result to
     * onActivityResult. getPictureFile runs before launch, so imgPath names the file of the
     * capture being taken.
     */
    private void startCamera(String imageCode, int requestCodeIMG) {
        if (CheckPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                try {
                    File photoFile = null;
                    photoFile = getPictureFile(imageCode);

                    if (photoFile != null) {
                        Uri photoURI = getUriForFile(getActivity(), photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(intent, requestCodeIMG);
                    }
                } catch (IOException e) {
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        // A single handler serves the profile image, the attachment icon, both checkboxes and
        // Next, chosen by view id.
        switch (view.getId()) {
            case R.id.imgProfile:
                startCamera("PROFILE", PROFILE_IMAGE_REQUEST_CODE);
                break;
            case R.id.cbReLogin:
                // Ticking re-login shows the existing lead field and sets the flag that Next
                // checks; unticking hides it. The text in the field is kept, but Next then sends
                // the lead number blank.
                if (cbReLogin.isChecked()) {
                    itlExistingLeadNo.setVisibility(View.VISIBLE);
                    reLogin = 1;
                } else {
                    itlExistingLeadNo.setVisibility(View.GONE);
                    reLogin = 0;
                }
                break;
            case R.id.cbReDoFi:
                if (cbReDoFi.isChecked()) {
                    reDoFI = 1;
                } else {
                    reDoFI = 0;
                }
                break;
            case R.id.imgGoldloanAttach:

                startCamera("GOLD_SCHEME", GOLD_LOAN_IMAGE_REQUEST_CODE);

                break;


            // Next runs its checks in a fixed order and stops at the first failure, focusing that
            // field and showing the error on its layout. Each check that passes clears its earlier
            // error. Only when every check passes is the shared request filled and the step marked
            // done.
            case R.id.btnNext1:
                try {
                    // A gold loan customer needs a customer id; every other type clears the field
                    // so a stale id is not sent. The try swallows any exception from this step and
                    // validation continues.
                    if (customerType.equalsIgnoreCase(getString(R.string.gold_loan_customer))) {
                        if (edtCustomerId.getText().toString().trim().isEmpty()) {
                            edtCustomerId.requestFocus();
                            txtILCustomerId.setError(getString(R.string.enter_customer_id));
                            return;
                        } else {
                            txtILCustomerId.setErrorEnabled(false);
                        }

                    } else {
                        edtCustomerId.setText("");
                    }
                } catch (Exception ignore) {
                }
                // Existing customers must give the old loan account number; every other type has
                // it cleared.
                if (customerType.equalsIgnoreCase(getString(R.string.existing_customer))) {

                    if (edtExLoanAccNo.getText().toString().trim().isEmpty()) {
                        edtExLoanAccNo.requestFocus();
                        txtILExLoanAccNo.setError(getString(R.string.enter_existing_loan_acc));
                        return;
                    } else {
                        txtILExLoanAccNo.setErrorEnabled(false);
                    }
                } else {
                    edtExLoanAccNo.setText("");
                }

                if (edtSMName.getText().toString().trim().isEmpty()) {
                    edtSMName.requestFocus();
                    txtILSMName.setError(getString(R.string.enter_sm_name));
                    return;
                } else {
                    txtILSMName.setErrorEnabled(false);
                }


                // Only checks that the image view holds a drawable, for example one Glide loaded
                // from the saved photo URL. It does not read isProfileImageCaptured.
                if (imgProfile.getDrawable() == null) {
                    CommonUtils.showSnakBar(view, "Please capture profile image.");
                    return;
                }


                if (edtSchemeName.getText().toString().equalsIgnoreCase("TW GOLD BASED SCHEME")) {
                    isGoldLoanImageCapture = false;
                }

                // The sourcing checks match the fields onItemSelected shows. DIRECT needs the RO
                // name and code; DMA, DDSA and MFIN need both manual name and code pairs; DSA
                // needs only the first pair. A sourcing type outside these five adds no check.
                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DIRECT")) {
                    if (edtRoName.getText().toString().trim().isEmpty()) {
                        edtRoName.requestFocus();
                        txtILRoName.setError(getString(R.string.enter_ro_name));
                        return;
                    } else {
                        txtILRoName.setErrorEnabled(false);
                    }
                    if (edtRoCode.getText().toString().trim().isEmpty()) {
                        edtRoCode.requestFocus();
                        txtILRoCode.setError(getString(R.string.enter_ro_code));
                        return;
                    } else {
                        txtILRoCode.setErrorEnabled(false);
                    }
                }


                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DMA")) {
                    if (edtManualName1.getText().toString().trim().isEmpty()) {
                        edtManualName1.requestFocus();
                        txtILManualName1.setError(getString(R.string.manual_name1));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.manual_name1));
                        return;
                    } else {
                        txtILManualName1.setErrorEnabled(false);
                    }
                    if (edtManualCode1.getText().toString().trim().isEmpty()) {
                        edtManualCode1.requestFocus();
                        txtILManualCode1.setError(getString(R.string.manual_code1));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.manual_code1));
                        return;
                    } else {
                        txtILManualCode1.setErrorEnabled(false);
                    }

                    if (edtManualName2.getText().toString().trim().isEmpty()) {
                        edtManualName2.requestFocus();
                        txtILManualName2.setError(getString(R.string.manual_name2));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.manual_name2));
                        return;
                    } else {
                        txtILManualName2.setErrorEnabled(false);
                    }
                    if (edtManualCode2.getText().toString().trim().isEmpty()) {
                        edtManualCode2.requestFocus();
                        txtILManualCode2.setError(getString(R.string.manual_code2));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.manual_code2));
                        return;
                    } else {
                        txtILManualCode2.setErrorEnabled(false);
                    }

                }
                // The same four fields are reused for each sourcing type. Only the error text
                // changes, and it comes from the same strings onItemSelected sets as hints.
                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DDSA")) {
                    if (edtManualName1.getText().toString().trim().isEmpty()) {
                        edtManualName1.requestFocus();
                        txtILManualName1.setError(getString(R.string.ddsa_name));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.ddsa_name));
                        return;
                    } else {
                        txtILManualName1.setErrorEnabled(false);
                    }
                    if (edtManualCode1.getText().toString().trim().isEmpty()) {
                        edtManualCode1.requestFocus();
                        txtILManualCode1.setError(getString(R.string.ddsa_code));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.ddsa_code));
                        return;
                    } else {
                        txtILManualCode1.setErrorEnabled(false);
                    }

                    if (edtManualName2.getText().toString().trim().isEmpty()) {
                        edtManualName2.requestFocus();
                        txtILManualName2.setError(getString(R.string.ddsa_fse_name));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.ddsa_fse_name));
                        return;
                    } else {
                        txtILManualName2.setErrorEnabled(false);
                    }
                    if (edtManualCode2.getText().toString().trim().isEmpty()) {
                        edtManualCode2.requestFocus();
                        txtILManualCode2.setError(getString(R.string.ddsa_fse_code));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.ddsa_fse_code));
                        return;
                    } else {
                        txtILManualCode2.setErrorEnabled(false);
                    }

                }

                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DSA")) {
                    if (edtManualName1.getText().toString().trim().isEmpty()) {
                        edtManualName1.requestFocus();
                        txtILManualName1.setError(getString(R.string.dsa_name));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.dsa_name));
                        return;
                    } else {
                        txtILManualName1.setErrorEnabled(false);
                    }
                    if (edtManualCode1.getText().toString().trim().isEmpty()) {
                        edtManualCode1.requestFocus();
                        txtILManualCode1.setError(getString(R.string.dsa_code));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.dsa_code));
                        return;
                    } else {
                        txtILManualCode1.setErrorEnabled(false);
                    }


                }

                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("MFIN")) {
                    if (edtManualName1.getText().toString().trim().isEmpty()) {
                        edtManualName1.requestFocus();
                        txtILManualName1.setError(getString(R.string.mfin_branch_name));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.mfin_branch_name));
                        return;
                    } else {
                        txtILManualName1.setErrorEnabled(false);
                    }
                    if (edtManualCode1.getText().toString().trim().isEmpty()) {
                        edtManualCode1.requestFocus();
                        txtILManualCode1.setError(getString(R.string.mfin_branch_code));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.mfin_branch_code));
                        return;
                    } else {
                        txtILManualCode1.setErrorEnabled(false);
                    }

                    if (edtManualName2.getText().toString().trim().isEmpty()) {
                        edtManualName2.requestFocus();
                        txtILManualName2.setError(getString(R.string.mfin_staff_name));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.mfin_staff_name));
                        return;
                    } else {
                        txtILManualName2.setErrorEnabled(false);
                    }
                    if (edtManualCode2.getText().toString().trim().isEmpty()) {
                        edtManualCode2.requestFocus();
                        txtILManualCode2.setError(getString(R.string.mfin_staff_code));
                        CommonUtils.toastMessage(getActivity(), getString(R.string.mfin_staff_code));
                        return;
                    } else {
                        txtILManualCode2.setErrorEnabled(false);
                    }
                }

                if (llSalesFrom.getVisibility() == View.VISIBLE &&
                        spOtherThanDealer.getSelectedItem().toString().trim().equalsIgnoreCase("Other") && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6") || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7"))) {
                    if (edtOtherThanBankAccountName.getText().toString().trim().isEmpty()) {
                        edtOtherThanBankAccountName.requestFocus();
                        edtOtherThanBankAccountName.requestFocus();
                        tilOtherThanBankAccountName.setError(getString(R.string.enter_applicant_bank_account));
                        return;
                    } else {
                        tilOtherThanBankAccountName.setErrorEnabled(false);
                    }
                    if (edtOtherThanAccountIFSC.getText().toString().trim().isEmpty() || edtOtherThanAccountIFSC.getText().toString() == null) {
                        edtOtherThanAccountIFSC.requestFocus();
                        tilOtherThanAccountIFSC.setError(getString(R.string.enter_applicant_ifsc));
                        return;
                    } else {
                        tilOtherThanAccountIFSC.setErrorEnabled(false);
                    }

                    if (!isIFSCValidated) {
                        CommonUtils.showAlertBOX(getActivity(), getString(R.string.enter_valid_ifsc));
                        return;
                    }

                    if (edtOtherThanBankAccountNumber.getText().toString().trim().isEmpty()) {
                        edtOtherThanBankAccountNumber.requestFocus();
                        tilOtherThanBankAccountNumber.setError(getString(R.string.enter_applicant_bank_account_number));
                        return;
                    } else {
                        tilOtherThanBankAccountNumber.setErrorEnabled(false);
                    }
                    if (edtOtherThanPersonName.getText().toString().trim().isEmpty()) {
                        edtOtherThanPersonName.requestFocus();
                        tilOtherThanPersonName.setError(getString(R.string.enter_person_name));
                        return;
                    } else {
                        tilOtherThanPersonName.setErrorEnabled(false);
                    }

                    // The phone number first has to pass isPhoneValid. The next check also refuses
                    // anything shorter than 10 characters, even if isPhoneValid accepted it.
                    if (!CommonUtils.isPhoneValid(edtOtherThanContactNo.getText().toString().trim())) {
                        edtOtherThanContactNo.requestFocus();
                        tilOtherThanContactNo.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                        return;
                    } else {
                        tilOtherThanContactNo.setErrorEnabled(false);
                    }

                    if (edtOtherThanContactNo.getText().toString().trim().isEmpty() || edtOtherThanContactNo.getText().toString().trim().length() < 10) {
                        edtOtherThanContactNo.requestFocus();
                        tilOtherThanContactNo.setError(getString(R.string.enter_contact_number));
                        return;
                    } else {
                        tilOtherThanContactNo.setErrorEnabled(false);
                    }

                    if (edtOtherThanAddressLine1.getText().toString().trim().isEmpty()) {
                        edtOtherThanAddressLine1.requestFocus();
                        tilOtherThanAddressLine1.setError(getString(R.string.enter_address_line1));
                        return;
                    } else {
                        tilOtherThanAddressLine1.setErrorEnabled(false);
                    }
                    if (edtOtherThanAddressLine1.getText().toString().trim().length() < 5) {
                        CommonUtils.toastMessage(getActivity(), getString(R.string.address_line1_min_five_charcter));
                        return;
                    }
                    if (edtOtherThanAddressLine2.getText().toString().trim().isEmpty()) {
                        edtOtherThanAddressLine2.requestFocus();
                        tilOtherThanAddressLine2.setError(getString(R.string.address2));
                        return;
                    } else {
                        tilOtherThanAddressLine2.setErrorEnabled(false);
                    }

                    if (edtCurrentAddrPinCode.getText().toString().trim().isEmpty() || edtCurrentAddrPinCode.getText().toString().trim().length() < 6) {
                        edtCurrentAddrPinCode.requestFocus();
                        txtILCurrentAddrPinCode.setError(getString(R.string.enter_pin));
                        return;
                    } else {
                        txtILCurrentAddrPinCode.setErrorEnabled(false);
                    }

                    if (edtApplicantDistrict.getText().toString().trim().isEmpty()) {
                        edtApplicantDistrict.requestFocus();
                        txtILCurrentAddrCity.setError(getString(R.string.enter_app_dist));
                        return;
                    } else {
                        txtILCurrentAddrCity.setErrorEnabled(false);
                    }

                    // setPinAddress disables the state field after filling it, so only the error
                    // is set here and no focus is requested.
                    if (edtApplicantState.getText().toString().trim().isEmpty()) {
                        txtILCurrentAddrState.setError(getString(R.string.enter_state));
                        return;
                    } else {
                        txtILCurrentAddrState.setErrorEnabled(false);
                    }

                }

                // With re-login on, the existing lead number is required. Without it, a dealer
                // must be chosen whenever the sales section shows and the other-dealer spinner is
                // not Other, because position 0 is only the placeholder.
                if (reLogin == 1) {
                    if (edtExistingLeadNo.getText().toString().trim().isEmpty()) {
                        edtExistingLeadNo.requestFocus();
                        itlExistingLeadNo.setError(getString(R.string.enter_existing_lead_no));
                        return;
                    } else {
                        itlExistingLeadNo.setErrorEnabled(false);
                    }
                } else {
                    if (llSalesFrom.getVisibility() == View.VISIBLE && !spOtherThanDealer.getSelectedItem().toString().trim().equalsIgnoreCase("Other")) {
                        if (spinnerDealer.getSelectedItemPosition() == 0) {
                            CommonUtils.toastMessage(getActivity(), getString(R.string.select_dealer));
                            return;
                        }
                    }
                }
                if (!edtSMName.getText().toString().trim().isEmpty()) {
                    // Copies the ids from the selected response entry and the values on screen
                    // into the shared request. The photo URL is always sent as NA.
                    applicationFormRequest.setAFLeadNo(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFLeadNo());
                    applicationFormRequest.setAFCaseId(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAFCaseId());
                    applicationFormRequest.setAppType(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAppType());
                    applicationFormRequest.setFormType(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getFormType());
                    applicationFormRequest.setApplicationNo(edtApplicationRefrenceNo.getText().toString().trim());
                    applicationFormRequest.setSchemeName(edtSchemeName.getText().toString());
                    applicationFormRequest.setSchemeCode(edtSchemeCode.getText().toString().trim());
                    // dealerType stays null until a dealer other than the placeholder has been
                    // picked in this instance.
                    applicationFormRequest.setDealerName(dealerType);
                    applicationFormRequest.setDealerCode(edtDealerCode.getText().toString().trim());
                    applicationFormRequest.setApplicantType(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getApplicantType());
                    applicationFormRequest.setPhotoURL("NA");
                    applicationFormRequest.setBranchCode(edtBranchCode.getText().toString().trim());
                    // The same customer type label goes into both the applicant field and the
                    // existing-customer field.
                    applicationFormRequest.setApplicant(customerType);
                    applicationFormRequest.setExistingCustomer(customerType);
                    applicationFormRequest.setExistingAccNo(edtExLoanAccNo.getText().toString());
                    applicationFormRequest.setCustomerCode(edtCustomerId.getText().toString().trim());

                    applicationFormRequest.setSourceType(spSourceType.getSelectedItem().toString().trim());
                    applicationFormRequest.setManualName1(edtManualName1.getText().toString().trim());
                    applicationFormRequest.setManualCode1(edtManualCode1.getText().toString().trim());
                    applicationFormRequest.setManualName2(edtManualName2.getText().toString().trim());
                    applicationFormRequest.setManualCode2(edtManualCode2.getText().toString().trim());
                    applicationFormRequest.setPayOut(edtPayOut.getText().toString().trim());
                    applicationFormRequest.setPaymentTo(paymentto);
                    applicationFormRequest.setReLogin(reLogin + "");
                    applicationFormRequest.setReDoFi(reDoFI + "");

                    // When re-login is on the existing lead number is sent; otherwise it is sent
                    // blank.
                    if (reLogin == 1) {
                        applicationFormRequest.setExistingLeadNo(edtExistingLeadNo.getText().toString().trim());
                    } else {
                        applicationFormRequest.setExistingLeadNo("");
                    }


                    // The other-dealer choice is sent only while its section is visible.
                    // onItemSelected makes that section visible only for product ids 10, 6 and 7.
                    if (llDealerOther.getVisibility() == View.VISIBLE) {
                        applicationFormRequest.setOtherThanDealer(spOtherThanDealer.getSelectedItem().toString().trim());
                    }

                    if (llDealerOther.getVisibility() == View.VISIBLE && spOtherThanDealer.getSelectedItem().toString().trim().equalsIgnoreCase("Other")
                            && (applicationFormResponse != null && applicationFormResponse.getResult() != null
                            && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null
                            && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")
                            || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6"))
                            || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7")) {

                        applicationFormRequest.setOtherThanAccountName(edtOtherThanBankAccountName.getText().toString().trim());
                        applicationFormRequest.setOtherThanIFSCCode(edtOtherThanAccountIFSC.getText().toString().trim());
                        applicationFormRequest.setOtherThanAccountNumber(edtOtherThanBankAccountNumber.getText().toString().trim());
                        applicationFormRequest.setOtherThanVisitType(otherThanVisitType);
                        applicationFormRequest.setPersonName(edtOtherThanPersonName.getText().toString().trim());
                        applicationFormRequest.setOtherThanContactNo(edtOtherThanContactNo.getText().toString().trim());
                        applicationFormRequest.setOtherThanAddressLine1(edtOtherThanAddressLine1.getText().toString().trim());
                        applicationFormRequest.setOtherThanAddressLine2(edtOtherThanAddressLine2.getText().toString().trim());

                        applicationFormRequest.setOtherThanPincode(edtCurrentAddrPinCode.getText().toString().trim());
                        applicationFormRequest.setOtherThanDistrict(edtApplicantDistrict.getText().toString().trim());
                        applicationFormRequest.setOtherThanState(edtApplicantState.getText().toString().trim());
                    }
                    CommonUtils.toastMessage(getActivity(), "Agent Details completed !fill next form");
                    // Marks this step as done in the shared static flag.
                    ApiConstant.AGENT_DETAILS = "OK";
                } else {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                }

                break;

        }

    }

    @Override
    public void errorMessage() {

    }

    /**
     * Takes the checked button's text as customerType, so the comparisons here and in onClick work
     * only when the labels match the gold loan and existing customer strings. An id of -1, which
     * the group sends when it is cleared, is ignored. Gold loan reveals the customer id section
     * and existing customer reveals the loan account field. Any other choice hides both and
     * empties the account number.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        RadioButton rb = (RadioButton) radioGroup.findViewById(i);
        if (rb != null && i > -1) {
            customerType = rb.getText().toString().trim();
            if (customerType.equalsIgnoreCase(getString(R.string.gold_loan_customer))) {
                llGoldLoanCuid.setVisibility(View.VISIBLE);
            } else if (customerType.equalsIgnoreCase(getString(R.string.existing_customer))) {
                txtILExLoanAccNo.setVisibility(View.VISIBLE);

            } else {
                llGoldLoanCuid.setVisibility(View.GONE);
                txtILExLoanAccNo.setVisibility(View.GONE);
                edtExLoanAccNo.setText("");
            }
        }
    }

    /**
     * Empties every other-than bank, person and address field. setUIForUsedTwoAndCar calls it when
     * an Applicant form selects a visit type other than BORROWER.
     */
    private void resetUIForUsedTwoAndCar() {
        edtOtherThanBankAccountName.setText("");
        edtOtherThanAccountIFSC.setText("");
        edtOtherThanBankAccountNumber.setText("");
        edtOtherThanPersonName.setText("");
        edtOtherThanContactNo.setText("");
        edtOtherThanAddressLine1.setText("");
        edtOtherThanAddressLine2.setText("");
        edtOtherThanAddressLine3.setText("");
        edtCurrentAddrPinCode.setText("");
        edtApplicantDistrict.setText("");
        edtApplicantState.setText("");
    }

    /**
     * Reloads the three bank fields from the response and blanks any field whose source is null
     * there. It runs on load, when payment-to changes and when the dealer switches to Other, so
     * anything typed into these fields is overwritten each time.
     */
    private void setBankDetails() {
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanBankName() != null) {
            edtOtherThanBankAccountName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountName());
        } else {
            edtOtherThanBankAccountName.setText("");
        }
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanIFSCCode() != null) {
            edtOtherThanAccountIFSC.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanIFSCCode());
        } else {
            edtOtherThanAccountIFSC.setText("");
        }
        if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountNumber() != null) {
            edtOtherThanBankAccountNumber.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAccountNumber());
        } else {
            edtOtherThanBankAccountNumber.setText("");
        }
    }

    /**
     * Fills the other-than person and address fields according to the visit type and the form
     * type. For an Applicant form with BORROWER, the values come from the first result entry. The
     * entry's own name, mobile and current address stand in when the saved other-than value is
     * empty. For a form that is not Applicant with another visit type, the same is done from the
     * selected entry. For an Applicant form with another visit type, all fields are cleared; a
     * form that is not Applicant with BORROWER changes nothing.
     */
    private void setUIForUsedTwoAndCar() {

        if (spOtherThanVisitType.getSelectedItem().toString().equalsIgnoreCase("BORROWER") && SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPersonName().length() <= 0) {
                edtOtherThanPersonName.setText(applicationFormResponse.getResult().get(0).getFullName());
            } else {
                edtOtherThanPersonName.setText(applicationFormResponse.getResult().get(0).getPersonName());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanContactNo().length() <= 0) {
                edtOtherThanContactNo.setText(applicationFormResponse.getResult().get(0).getMobileNo());
            } else {
                edtOtherThanContactNo.setText(applicationFormResponse.getResult().get(0).getOtherThanContactNo());
            }



            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine1().length() <= 0) {
                edtOtherThanAddressLine1.setText(applicationFormResponse.getResult().get(0).getCurAddressLine1());
            } else {
                edtOtherThanAddressLine1.setText(applicationFormResponse.getResult().get(0).getOtherThanAddressLine1());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine2().length() <= 0) {
                edtOtherThanAddressLine2.setText(applicationFormResponse.getResult().get(0).getCurAddressLine2());
            } else {
                edtOtherThanAddressLine2.setText(applicationFormResponse.getResult().get(0).getOtherThanAddressLine2());
            }

            // A saved pin that is null or not 6 characters long is replaced by the entry's current
            // pin code. In either case the lookup runs with isCurrentPinVerified set, so a
            // successful reply makes setPinAddress overwrite the district and state filled below.
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanPincode() == null || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanPincode().length() != 6) {
                edtCurrentAddrPinCode.setText(applicationFormResponse.getResult().get(0).getCurPinCode());
                if (CommonUtils.checkGPRSConnection(getActivity())) {
                    isCurrentPinVerified = true;
                    agentDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                    CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                    pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                }

            } else {
                edtCurrentAddrPinCode.setText(applicationFormResponse.getResult().get(0).getOtherThanPincode());
                if (CommonUtils.checkGPRSConnection(getActivity())) {
                    isCurrentPinVerified = true;
                    agentDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                    CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                    pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                }

            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanDistrict().length() <= 0) {
                edtApplicantDistrict.setText(applicationFormResponse.getResult().get(0).getOtherThanDistrict());
            } else {
                edtApplicantDistrict.setText(applicationFormResponse.getResult().get(0).getCurCity());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanState().length() <= 0) {
                edtApplicantState.setText(applicationFormResponse.getResult().get(0).getOtherThanState());
            } else {
                edtApplicantState.setText(applicationFormResponse.getResult().get(0).getCurState());
            }

        } else if (!spOtherThanVisitType.getSelectedItem().toString().equalsIgnoreCase("BORROWER") && !SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPersonName().length() <= 0) {
                edtOtherThanPersonName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getFullName());
            } else {
                edtOtherThanPersonName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPersonName());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanContactNo().length() <= 0) {
                edtOtherThanContactNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMobileNo());
            } else {
                edtOtherThanContactNo.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanContactNo());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine1().length() <= 0) {
                edtOtherThanAddressLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurAddressLine1());
            } else {
                edtOtherThanAddressLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine1());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine2().length() <= 0) {
                edtOtherThanAddressLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurAddressLine2());
            } else {
                edtOtherThanAddressLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanAddressLine2());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanPincode() == null || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanPincode().length() != 6) {
                edtCurrentAddrPinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurPinCode());
                if (CommonUtils.checkGPRSConnection(getActivity())) {
                    isCurrentPinVerified = true;
                    agentDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                    CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                    pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                }

            } else {
                edtCurrentAddrPinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanPincode());
                if (CommonUtils.checkGPRSConnection(getActivity())) {
                    isCurrentPinVerified = true;
                    agentDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                    CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                    pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                }

            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanDistrict().length() <= 0) {
                edtApplicantDistrict.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanDistrict());
            } else {
                edtApplicantDistrict.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurCity());
            }

            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanState().length() <= 0) {
                edtApplicantState.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanState());
            } else {
                edtApplicantState.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurState());
            }
        } else if (!spOtherThanVisitType.getSelectedItem().toString().equalsIgnoreCase("BORROWER") && SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant")) {
            resetUIForUsedTwoAndCar();
        }


    }

    /**
     * Selects the visit type saved in the response, found by its position in visit_type_arrays.
     * The spinner then reports it, and onItemSelected refills the person and address fields.
     */
    private void resetVisitType() {
        spOtherThanVisitType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.visit_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getOtherThanVisitType()));
    }

    /**
     * Every spinner reports here, chosen by id. Spinners also report their starting selection once
     * laid out, so these cases run when the form first appears, not only when the user picks a
     * value.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spinnerDealer:
                // Position 0 is the placeholder, so the dealer code is cleared and an empty
                // LoanDetailsEvent is posted on the default EventBus. Otherwise the dealer's
                // position in dealerList minus one locates its entry in masterDealerResponse. For
                // example, with items [Select Dealer, A, B], picking B at position 2 reads entry
                // 1. That entry's key becomes the dealer code, and its state goes onto the
                // response and into the event. The name is also kept in ApiConstant.dealerTypeTemp
                // so setDealerData can select it again after a reload.
                if (spinnerDealer.getSelectedItemPosition() == 0) {
                    EventBus.getDefault().post(new LoanDetailsEvent(""));
                    edtDealerCode.setText("");
                } else {
                    dealerType = spinnerDealer.getSelectedItem().toString();
                    ApiConstant.dealerTypeTemp = dealerType;
                    edtDealerCode.setText(masterDealerResponse.getResult().get(CommonUtils.getIndexOfArray(dealerList, dealerType) - 1).getKey());
                    applicationFormResponse.setStateCode(masterDealerResponse.getResult().get(CommonUtils.getIndexOfArray(dealerList, dealerType) - 1).getState());
                    try {
                        EventBus.getDefault().post(new LoanDetailsEvent(masterDealerResponse.getResult().get(CommonUtils.getIndexOfArray(dealerList, dealerType) - 1).getState()));
                    }catch (Exception ex)
                    {
                        EventBus.getDefault().post(new LoanDetailsEvent(""));
                    }
                    edtDealerCode.setEnabled(false);
                }
                break;

            case R.id.spOtherThanDealer:
                // Choosing Other shows the other-dealer section and hides the dealer widgets only
                // for product ids 10, 6 and 7; for any product it reloads the visit type and the
                // bank fields. Any other choice requests the dealer list again, which rebuilds the
                // spinner through setDealerList, and shows the dealer widgets again.
                if (spOtherThanDealer.getSelectedItem().toString().trim().equalsIgnoreCase("Other")) {
                    if (applicationFormResponse != null && applicationFormResponse.getResult() != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null
                            && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10")
                            || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("6")
                            || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("7"))) {
                        llDealerOther.setVisibility(View.VISIBLE);
                        itlDealerCode.setVisibility(View.GONE);
                        spinnerDealer.setVisibility(View.GONE);
                    }
                    resetVisitType();
                    setBankDetails();
                } else {
                    showProgressDialog("Loading...", false);
                    agentDetailsPresenter.getDealerList("1", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId(), "0");
                    llDealerOther.setVisibility(View.GONE);
                    itlDealerCode.setVisibility(View.VISIBLE);
                    spinnerDealer.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.spSourceType:
                // Shows the fields each sourcing type needs and sets their hints. DIRECT shows
                // only the RO name and code; DSA shows the first name and code pair; DMA, DDSA and
                // MFIN show both pairs. Every type except DIRECT shows payout, and a value outside
                // these five leaves the layout unchanged.
                if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DIRECT")) {
                    txtILManualName1.setVisibility(View.GONE);
                    txtILManualCode1.setVisibility(View.GONE);
                    txtILManualName2.setVisibility(View.GONE);
                    txtILManualCode2.setVisibility(View.GONE);
                    itlPayOut.setVisibility(View.GONE);
                    txtILRoCode.setVisibility(View.VISIBLE);
                    txtILRoName.setVisibility(View.VISIBLE);
                } else if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DMA")) {
                    txtILManualName1.setVisibility(View.VISIBLE);
                    txtILManualCode1.setVisibility(View.VISIBLE);
                    txtILManualName2.setVisibility(View.VISIBLE);
                    txtILManualCode2.setVisibility(View.VISIBLE);

                    txtILManualName1.setHint(getResources().getString(R.string.manual_name1));
                    txtILManualCode1.setHint(getResources().getString(R.string.manual_code1));
                    txtILManualName2.setHint(getResources().getString(R.string.manual_name2));
                    txtILManualCode2.setHint(getResources().getString(R.string.manual_code2));

                    txtILRoCode.setVisibility(View.GONE);
                    txtILRoName.setVisibility(View.GONE);
                    itlPayOut.setVisibility(View.VISIBLE);
                } else if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DDSA")) {
                    txtILManualName1.setVisibility(View.VISIBLE);
                    txtILManualCode1.setVisibility(View.VISIBLE);
                    txtILManualName2.setVisibility(View.VISIBLE);
                    txtILManualCode2.setVisibility(View.VISIBLE);

                    txtILManualName1.setHint(getResources().getString(R.string.ddsa_name));
                    txtILManualCode1.setHint(getResources().getString(R.string.ddsa_code));
                    txtILManualName2.setHint(getResources().getString(R.string.ddsa_fse_name));
                    txtILManualCode2.setHint(getResources().getString(R.string.ddsa_fse_code));
                    txtILRoCode.setVisibility(View.GONE);
                    txtILRoName.setVisibility(View.GONE);
                    itlPayOut.setVisibility(View.VISIBLE);
                } else if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("DSA")) {
                    txtILManualName1.setVisibility(View.VISIBLE);
                    txtILManualCode1.setVisibility(View.VISIBLE);
                    txtILManualName2.setVisibility(View.GONE);
                    txtILManualCode2.setVisibility(View.GONE);

                    txtILManualName1.setHint(getResources().getString(R.string.dsa_name));
                    txtILManualCode1.setHint(getResources().getString(R.string.dsa_code));
                    txtILRoCode.setVisibility(View.GONE);
                    txtILRoName.setVisibility(View.GONE);
                    itlPayOut.setVisibility(View.VISIBLE);
                } else if (spSourceType.getSelectedItem().toString().equalsIgnoreCase("MFIN")) {
                    txtILManualName1.setVisibility(View.VISIBLE);
                    txtILManualCode1.setVisibility(View.VISIBLE);
                    txtILManualName2.setVisibility(View.VISIBLE);
                    txtILManualCode2.setVisibility(View.VISIBLE);

                    txtILManualName1.setHint(getResources().getString(R.string.mfin_branch_name));
                    txtILManualCode1.setHint(getResources().getString(R.string.mfin_branch_code));
                    txtILManualName2.setHint(getResources().getString(R.string.mfin_staff_name));
                    txtILManualCode2.setHint(getResources().getString(R.string.mfin_staff_code));
                    txtILRoCode.setVisibility(View.GONE);
                    txtILRoName.setVisibility(View.GONE);
                    itlPayOut.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spOtherThanPaymentto:
                // Keeps the chosen payee for the request and reloads the bank fields from the
                // response.
                paymentto = spOtherThanPaymentto.getSelectedItem().toString().trim();
                setBankDetails();
                break;
            case R.id.spOtherThanVisitType:
                // Keeps the visit type for the request and refills the person and address fields
                // for it.
                otherThanVisitType = spOtherThanVisitType.getSelectedItem().toString().trim();
                setUIForUsedTwoAndCar();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void resetUIForPersonalDetail() {
        edtOtherThanPersonName.setText("");
        edtOtherThanContactNo.setText("");
        edtOtherThanAddressLine1.setText("");
        edtOtherThanAddressLine2.setText("");
        edtCurrentAddrPinCode.setText("");
        edtApplicantDistrict.setText("");
        edtApplicantState.setText("");
    }

    /**
     * Locks every other-than field as well as the visit type, payment-to and dealer spinners.
     * showResponseOnUI applies it for any form type other than Applicant.
     */
    private void disableUIForPersonalDetail() {
        edtOtherThanBankAccountNumber.setEnabled(false);
        edtOtherThanBankAccountName.setEnabled(false);
        edtOtherThanAccountIFSC.setEnabled(false);
        edtOtherThanPersonName.setEnabled(false);
        edtOtherThanContactNo.setEnabled(false);
        edtOtherThanAddressLine1.setEnabled(false);
        edtOtherThanAddressLine2.setEnabled(false);
        edtCurrentAddrPinCode.setEnabled(false);
        edtApplicantDistrict.setEnabled(false);
        edtApplicantState.setEnabled(false);
        spOtherThanVisitType.setEnabled(false);
        spOtherThanPaymentto.setEnabled(false);
        spinnerDealer.setEnabled(false);


    }


    /**
     * Both server errors and scheme errors show the same technical error alert; the message passed
     * in is not displayed.
     */
    @Override
    public void showServerError(String message) {
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void agentSchemeErrror() {
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    /**
     * Handles a pin lookup reply; a null reply takes the else branch. Only status 101 while
     * isCurrentPinVerified is set fills district and state from the first result, locks both
     * fields and stores stateCode. Clearing the flag makes a later duplicate reply do nothing.
     * When the dealer is Other, the state code is also stored on the response, and it is posted as
     * a LoanDetailsEvent either way. Any other status clears stateCode and shows the pin mismatch
     * toast.
     */
    @Override
    public void setPinAddress(PinAddressResponse pinAddressResponse) {
        hideProgressDialog();
        if (pinAddressResponse != null && pinAddressResponse.getStatuscode().equalsIgnoreCase("101")) {
            if (isCurrentPinVerified) {

                try {
                    pbCurrentAddrPincode.setVisibility(View.GONE);
                    isCurrentPinVerified = false;
                    edtApplicantDistrict.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtApplicantState.setText(pinAddressResponse.getResult().get(0).getState());
                    stateCode = pinAddressResponse.getResult().get(0).getStateCode();
                    edtApplicantDistrict.setEnabled(false);

                    edtApplicantDistrict.setEnabled(false);
                    edtApplicantState.setEnabled(false);
                    if (spOtherThanDealer.getSelectedItem().toString().trim().equalsIgnoreCase("Other")) {
                        applicationFormResponse.setStateCode(stateCode);
                    }
                    try {
                        EventBus.getDefault().post(new LoanDetailsEvent(stateCode));
                    }catch (Exception ex)
                    {
                        EventBus.getDefault().post(new LoanDetailsEvent(""));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            stateCode = "";
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));

        }
    }

    /**
     * A failed lookup clears district, state and stateCode and hides the pin progress bar. This
     * only happens while a lookup flagged by isCurrentPinVerified is pending.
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
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void setIFSCErrorMessage() {
        hideProgressDialog();
        tilOtherThanAccountIFSC.setError(getString(R.string.ifsc_data_not_found));
    }

    /**
     * Binds dealerList to the spinner through a new adapter each time. ApiConstant.dealerTypeTemp
     * is static, so a dealer chosen before a reload, or in an earlier instance, is selected again.
     * That fires onItemSelected again, which refills the dealer code.
     */
    private void setDealerData() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, dealerList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDealer.setAdapter(adapter);
        if (ApiConstant.dealerTypeTemp != null) {
            spinnerDealer.setSelection(CommonUtils.getIndexOfArray(dealerList, ApiConstant.dealerTypeTemp));
        }
    }

    /**
     * Rebuilds dealerList from the reply: the placeholder at index 0, then each result value in
     * order. A null reply leaves the list empty and does not rebind the spinner.
     */
    @Override
    public void setDealerList(MasterDataResponse masterDealerResponse) {
        hideProgressDialog();
        dealerList.clear();
        if (masterDealerResponse != null) {
            this.masterDealerResponse = masterDealerResponse;
            dealerList.add(0, "Select Dealer");
            for (int i = 0; i < masterDealerResponse.getResult().size(); i++) {
                dealerList.add(masterDealerResponse.getResult().get(i).getValue());
            }
            setDealerData();
        }
    }

    /**
     * Replaces the IFSC field's filters with an 11-character cap and forced upper case. setFilters
     * replaces the whole array instead of adding to it, so a maxLength from XML, which is also a
     * length filter, is dropped.
     */
    private void capsAllText() {
        edtOtherThanAccountIFSC.setFilters(new InputFilter[]{

                new InputFilter.LengthFilter(MAX_LENGTH),
                new InputFilter.AllCaps()
        });

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence searchTerm, int i, int i1, int i2) {
    }

    /**
     * One watcher serves both the pin field and the IFSC field, so the focused view decides which
     * one changed; text set in code while neither is focused starts no lookup. A pin of exactly 6
     * characters starts an address lookup, and any other length blanks district and state. An IFSC
     * longer than 10 characters, which is the 11-character cap, is marked unvalidated and sent for
     * verification. Shorter IFSC text only clears the error.
     */
    @Override
    public void onTextChanged(CharSequence searchTerm, int start, int before, int count) {
        View view = getActivity().getCurrentFocus();

        if (view != null) {
            switch (view.getId()) {
                case R.id.edtCurrentAddrPinCode:
                    if (searchTerm.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            isCurrentPinVerified = true;
                            agentDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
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

                case R.id.edtOtherThanAccountIFSC:
                    if (edtOtherThanAccountIFSC.getText().toString() != null && edtOtherThanAccountIFSC.getText().toString().length() > 10) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            pbIFSC.setVisibility(View.VISIBLE);
                            isIFSCValidated = false;
                            agentDetailsPresenter.getIFSCVerify("1", edtOtherThanAccountIFSC.getText().toString().toUpperCase().trim());
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getResources().getString(R.string.no_internet_connection));
                        }

                    } else {
                        tilOtherThanAccountIFSC.setErrorEnabled(false);
                    }
                    break;
            }
        }
    }

    /**
     * Handles the IFSC verify reply. Status 102 with no results keeps the not-found error. A reply
     * whose first result carries an address clears the error, shows that address and sets
     * isIFSCValidated, which Next needs in the other-dealer case. Anything else blanks the address
     * text and shows the not-found error.
     */
    public void setIFSCResult(IfscResponse ifscResponse) {
        hideProgressDialog();
        pbIFSC.setVisibility(View.GONE);
        tilOtherThanAccountIFSC.setError(getString(R.string.ifsc_data_not_found));
        if (ifscResponse != null && ifscResponse.getResult().size() < 1 && ifscResponse.getStatuscode().equalsIgnoreCase("102")) {
            tilOtherThanAccountIFSC.setError(getString(R.string.ifsc_data_not_found));
        } else if (ifscResponse != null && ifscResponse.getResult() != null && ifscResponse.getResult().get(0).getAddress() != null) {
            tilOtherThanAccountIFSC.setErrorEnabled(false);
            txtSearchIFSC.setText(ifscResponse.getResult().get(0).getAddress());
            isIFSCValidated = true;
        } else {
            txtSearchIFSC.setText("");
            tilOtherThanAccountIFSC.setError(getString(R.string.ifsc_data_not_found));
        }
    }

    /**
     * Layout resource id handed to the base class for this step.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.agent_details_app_form_fragment;
    }


}
