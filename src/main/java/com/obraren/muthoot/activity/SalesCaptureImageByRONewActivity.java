/*
 * Runs a document-capture screen where each visible card stands for one document type, and tapping
 * a card's image opens either the system camera or a masking screen for Aadhaar images. onCreate
 * reads flags from the launching intent to decide which cards appear, or reads stored preferences
 * when there are no extras. onClick and onActivityResult share the imgPath field: getPictureFile
 * sets it before the camera opens, and the result handler then rotates, compresses and shows that
 * file as a thumbnail while raising a per-card counter. On submit the counters are checked against
 * the same flags and a remark is required. After the user confirms, the upload service is queued
 * and the case is posted to the server as closed, and a success reply clears the case preferences
 * and returns to MainActivity.
 */
package com.obraren.muthoot.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import base.controller.NetworkApis;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.masked.CropAadhaarActivity;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.fragments.AgentDetailsFragment;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is itself the View.OnClickListener, so every capture image and the submit button
 * registered in initUI go through the one onClick switch keyed on view id.
 */
public class SalesCaptureImageByRONewActivity extends AppCompatActivity implements View.OnClickListener {
    private DbManager dbManager;
    /**
     * Set on each camera tap just before startCamera, in yyyy_MM_dd_HH_mm_ss form, and used as the
     * last part of the photo file name. Two taps on the same card within one second therefore
     * produce the same file name.
     */
    private String timeStamp;
    /**
     * Absolute path of the image now being handled. getPictureFile writes it before the camera
     * starts. onActivityResult, getRightAngleImage and rotateImage read it afterwards, and masking
     * results replace it with the path they return. Because this single field carries the path,
     * only one capture can be pending at a time.
     */
    private String imgPath;

    private ImageView imgFcu, imgRequestedDoc, imgUploadOther, imgIncomeProofDoc, imgEmpProofDoc, imgOwnerShipDoc, imgGoldLoan;
    private ImageView imgValuation, imgInsurance;
    private ImageView imgRc, imgProformaInvoice, imgGuarantorPoa, imgGuarantorPoi;
    private CardView cardRc, cardIncomeProofDoc, cardEmpProofDoc, cardOwnerShipDoc, cardGoldLoan, cardFcu, cardRequestedDoc, cardValuation, cardInsurance, cardUploadOther, cardProformaInvoice;
    private CardView cardGuarantorPoa, cardGuarantorPoi;
    ;
    private Button btnSubmit;
    NetworkApis apiService;

    private TextView txtFcu, txtRequestedDoc, txtUploadOther, txtIncomeProof, txtEmpProofDoc, txtOwnerShipDoc, txtGoldLoan;
    private TextView txtValuation, txtInsurance, txtUploadGuarantorPoa, txtGuarantorPoi;
    private TextView txtRc, txtProformaInvoice;

    Bundle extras;

    private String uploadOther, incomeProof;
    private String loanDetailStatus, photoGraph;
    protected LocationManager locationManager;
    /**
     * One counter per card. Each RESULT_OK result raises the counter by one, and the value is
     * shown in brackets after the card title. Submit validation treats zero as not captured. The
     * counters start at 0 and nothing in this class lowers them.
     */
    int uploadOtherImageCount = 0, empProofImageCount = 0, incomeProofImageCount = 0, ownerShipProofImageCount = 0, goldLoanCount = 0, fcuCount = 0, totalImageCount = 0;
    /**
     * guarantorPoiImgCount has no initializer, but as an int field it still starts at 0, the same
     * as its neighbours.
     */
    int valuationCount = 0, insuranceCount = 0, guarantorPoaImgCount = 0, guarantorPoiImgCount;
    private String loanRejectRequiredDoc;
    /**
     * The six Aadhaar counters rise only on RESULT_OK from the masking screen. The submit checks
     * and the final total read them in the same way as the camera counters.
     */
    private int rcImgCount = 0, reqestedDocCount = 0, proformaImgCount = 0, applicantAadhaarMaskedImagePOA = 0, applicantAadhaarMaskedImagePOI = 0, coApplicantAadhaarMaskedImagePOA = 0, coApplicantAadhaarMaskedImagePOI = 0, guarantorAadhaarMaskedImagePOA = 0, guarantorAadhaarMaskedImagePOI = 0;

    private ImageView imgApplicantAadhaarPOA, imgApplicantAadhaarPOI, imgCoApplicantAadhaarPOA, imgCoApplicantAadhaarPOI, imgGuarantorAadhaarPOA, imgGuarantorAadhaarPOI;

    private TextView txtApplicantAaahaarPOA, txtApplicantAaahaarPOI, txtCoApplicantAaahaarPOA, txtCoApplicantAaahaarPOI, txtGuarantorAaahaarPOA, txtGuarantorAaahaarPOI;

    private CardView cardApplicantAadhaarPOA, cardApplicantAadhaarPOI, cardCoApplicantAadhaarPOA, cardCoApplicantAadhaarPOI, cardGuarantorAadhaarPOA, cardGuarantorAadhaarPOI;

    //Aadhaar Masked Image Request Codes
    private int AADHAAR_MASKING_APPLICANT_POA = 5555, AADHAAR_MASKING_APPLICANT_POI = 5556, AADHAAR_MASKING_COAPPLICANT_POA = 5557, AADHAAR_MASKING_COAPPLICANT_POI = 5558, AADHAAR_MASKING_GUARANTOR_POA = 5559, AADHAAR_MASKING_GUARANTOR_POI = 5560;

    /**
     * Shared suffix for every file taken on this screen. onCreate builds it from the stored fosID,
     * an underscore and the launch time, unless the intent supplies RandomNo. It is passed both
     * into camera file names and to the masking screen as random_no.
     */
    private String RandomNummber, RandomNo;
    private EditText edtRemarks;
    /**
     * Camera request codes run from 100 to 112 and masking codes from 5555 to 5560, so the single
     * onActivityResult can tell every source apart. A new card needs a code outside both sets.
     */
    public static final int OTHER_IMAGE_REQUEST_CODE = 100;
    public static final int INCOME__PROOF_IMAGE_REQUEST_CODE = 101;
    public static final int EMP_PROOF_DOC_REQUEST_CODE = 102;
    public static final int OWNER_SHIP_IMAGE_REQUEST_CODE = 103;
    public static final int GOLD_LOAN_IMAGE_REQUEST_CODE = 104;
    public static final int FCU_IMAGE_REQUEST_CODE = 105;
    private static final int INSURANCE_IMAGE_REQUEST_CODE = 106;
    private static final int VALUATION_IMAGE_REQUEST_CODE = 107;
    private static final int GUARANTOR_POA_REQUEST_CODE = 108;
    private static final int GUARANTOR_POI_REQUEST_CODE = 109;
    private static final int RC_REQUEST_CODE = 110;
    private static final int REQUETED_IMAGE_REQUEST_CODE = 111;
    private static final int PROFORMA_REQUEST_CODE = 112;

    public static int DIALOG_PROGRESS;
    /**
     * Each holds an intent extra. Its card is shown and required at submit only when the value
     * equals Y, ignoring case; null or any other value leaves the card hidden and unchecked.
     */
    String EmpProofDoc, OwnerShipDoc, IncomeProofDoc, GoldLoan, AppUploadOther, CoAppUploadOther, GuarantorUploadOther, AppAadhaarPOA, AppAadhaarPOI, CoAppAadhaarPOA, CoAppAadhaarPOI, GuarantorAadhaarPOA, GuarantorAadhaarPOI;
    /**
     * Status values from the intent. DEStatus 14 turns the screen into FCU only, and Status 59
     * into requested documents only. Status FCU DOC REJECTED picks the FCU endpoint and the FCU
     * check at submit.
     */
    String getStatus, getDsStatus;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens for the remarks field, so
        // the card layout keeps its size.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Window features have to be requested before setContentView adds content; the platform
        // throws if this call comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.app_capture_image_by_ro_new);
        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();
        // The Retrofit service built here is used only by setAllottedCase in this class.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);

        // Gives the launch time in month, day, year, hour, minute, second order joined by
        // underscores. The next line prefixes it with the fosID, so an id of F12 yields F12_
        // followed by that time text.
        RandomNummber = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss").format(new Date());
        RandomNummber = SharedPreferencesUtil.getPreferences(getApplicationContext(), "fosID", "") + "_" + RandomNummber;

        extras = getIntent().getExtras();
        if (extras != null) {
            loanRejectRequiredDoc = extras.getString("LOAN_REJECT_DOC");
            getDsStatus = extras.getString("DEStatus");
            getStatus = extras.getString("Status");

            EmpProofDoc = extras.getString("EmpProofDoc");
            OwnerShipDoc = extras.getString("OwnerShipDoc");
            IncomeProofDoc = extras.getString("IncomeProofDoc");
            GoldLoan = extras.getString("GoldLoan");
            AppUploadOther = extras.getString("AppUploadOther");
            CoAppUploadOther = extras.getString("CoAppUploadOther");
            GuarantorUploadOther = extras.getString("GuarantorUploadOther");

            AppAadhaarPOA = extras.getString("AppAadhaarPOA");
            AppAadhaarPOI = extras.getString("AppAadhaarPOI");
            CoAppAadhaarPOA = extras.getString("CoAppAadhaarPOA");
            CoAppAadhaarPOI = extras.getString("CoAppAadhaarPOI");
            GuarantorAadhaarPOA = extras.getString("GuarantorAadhaarPOA");
            GuarantorAadhaarPOI = extras.getString("GuarantorAadhaarPOI");

            // A RandomNo extra from the launching screen replaces the locally built value. When
            // the extra is absent, the default argument keeps the value built above.
            RandomNummber = extras.getString("RandomNo", RandomNummber);
        }
        // initUI assigns the toolbar field, so it must run before setSupportActionBar receives it.
        initUI();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.kyc_upload_doc));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar's up arrow only closes this screen; captured files and counters
                    // are not saved anywhere by this class.
                    finish();
                }
            });
        }
        // Starts from all nineteen cards hidden, so only the rules below decide what the user
        // sees.
        cardHide();
        if (extras != null) {
            // The three branches exclude each other. DEStatus 14 shows only the FCU card.
            // Otherwise Status 59 shows only the requested-document card. Only when neither holds
            // are the per-document Y flags read. Example: DEStatus 14 together with EmpProofDoc Y
            // still shows just the FCU card.
            if (getDsStatus != null && getDsStatus.equalsIgnoreCase("14")) {
                cardFcu.setVisibility(View.VISIBLE);
            } else if (getStatus != null && getStatus.equalsIgnoreCase("59")) {
                cardRequestedDoc.setVisibility(View.VISIBLE);
            } else {

                if (EmpProofDoc != null && EmpProofDoc.equalsIgnoreCase("Y")) {
                    cardEmpProofDoc.setVisibility(View.VISIBLE);
                }
                if (OwnerShipDoc != null && OwnerShipDoc.equalsIgnoreCase("Y")) {
                    cardOwnerShipDoc.setVisibility(View.VISIBLE);
                }
                if (IncomeProofDoc != null && IncomeProofDoc.equalsIgnoreCase("Y")) {
                    cardIncomeProofDoc.setVisibility(View.VISIBLE);
                }

                if (GoldLoan != null && GoldLoan.equalsIgnoreCase("Y")) {
                    cardGoldLoan.setVisibility(View.VISIBLE);
                }

                // One upload-other card serves the applicant, co-applicant and guarantor. The
                // first of the three flags that is Y shows it, and the remaining flags are not
                // read.
                if (AppUploadOther != null && AppUploadOther.equalsIgnoreCase("Y")) {
                    cardUploadOther.setVisibility(View.VISIBLE);
                } else if (CoAppUploadOther != null && CoAppUploadOther.equalsIgnoreCase("Y")) {
                    cardUploadOther.setVisibility(View.VISIBLE);
                } else if (GuarantorUploadOther != null && GuarantorUploadOther.equalsIgnoreCase("Y")) {
                    cardUploadOther.setVisibility(View.VISIBLE);
                }
                // A LOAN_REJECT_DOC of 2 adds the proforma card and also turns on the upload-other
                // card, even when none of the UploadOther flags is Y.
                if (loanRejectRequiredDoc != null && loanRejectRequiredDoc.equalsIgnoreCase("2")) {
                    cardProformaInvoice.setVisibility(View.VISIBLE);
                    cardUploadOther.setVisibility(View.VISIBLE);
                }


                // Each of the six Aadhaar cards depends only on its own flag, so any mix of them
                // can appear alongside the document cards above.
                if (AppAadhaarPOA != null && AppAadhaarPOA.equalsIgnoreCase("Y")) {
                    cardApplicantAadhaarPOA.setVisibility(View.VISIBLE);
                }
                if (AppAadhaarPOI != null && AppAadhaarPOI.equalsIgnoreCase("Y")) {
                    cardApplicantAadhaarPOI.setVisibility(View.VISIBLE);
                }
                if (CoAppAadhaarPOA != null && CoAppAadhaarPOA.equalsIgnoreCase("Y")) {
                    cardCoApplicantAadhaarPOA.setVisibility(View.VISIBLE);
                }
                if (CoAppAadhaarPOI != null && CoAppAadhaarPOI.equalsIgnoreCase("Y")) {
                    cardCoApplicantAadhaarPOI.setVisibility(View.VISIBLE);
                }
                if (GuarantorAadhaarPOA != null && GuarantorAadhaarPOA.equalsIgnoreCase("Y")) {
                    cardGuarantorAadhaarPOA.setVisibility(View.VISIBLE);
                }
                if (GuarantorAadhaarPOI != null && GuarantorAadhaarPOI.equalsIgnoreCase("Y")) {
                    cardGuarantorAadhaarPOI.setVisibility(View.VISIBLE);
                }


            }
        } else {
            // Without extras the cards come from preferences saved earlier for the case. A missing
            // SCHEME_CODE reads as an empty string, which starts with neither prefix. The three
            // rules add up rather than exclude each other: a GEN scheme with product 6 shows
            // income proof, upload other, proforma, insurance and RC.
            if (SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_CODE", "").startsWith("GEN") || SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_CODE", "").startsWith("SPL")) {
                cardIncomeProofDoc.setVisibility(View.VISIBLE);
                cardUploadOther.setVisibility(View.VISIBLE);
                cardProformaInvoice.setVisibility(View.VISIBLE);
            }

            // SCHEME_OTHER must match one of the two phrases exactly, apart from letter case;
            // partial text does not show the insurance card.
            if (SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_OTHER", "").equalsIgnoreCase("Self Employed Non Professional") || SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_OTHER", "").equalsIgnoreCase("Self Employed Professional")) {
                cardInsurance.setVisibility(View.VISIBLE);
            }

            // Products 6, 7 and 10 each add four cards. Only 6 and 7 are later required to have RC
            // images at submit.
            if (SharedPreferencesUtil.getPreferences(getApplicationContext(), "product_id", "").equalsIgnoreCase("6") || SharedPreferencesUtil.getPreferences(getApplicationContext(), "product_id", "").equalsIgnoreCase("7") || SharedPreferencesUtil.getPreferences(getApplicationContext(), "product_id", "").equalsIgnoreCase("10")) {
                cardInsurance.setVisibility(View.VISIBLE);
                cardRc.setVisibility(View.VISIBLE);
                cardUploadOther.setVisibility(View.VISIBLE);
                cardProformaInvoice.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds every view by id and registers this activity as the click listener on each capture
     * image and on the submit button. The card views get no listener, so only a tap on a card's
     * image starts a capture.
     */
    private void initUI() {
        imgProformaInvoice = (ImageView) findViewById(R.id.imgProformaInvoice);
        imgRequestedDoc = (ImageView) findViewById(R.id.imgRequestedDoc);
        imgRc = (ImageView) findViewById(R.id.imgRc);
        imgUploadOther = (ImageView) findViewById(R.id.imgUploadOther);
        imgIncomeProofDoc = (ImageView) findViewById(R.id.imgIncomeProofDoc);
        imgEmpProofDoc = (ImageView) findViewById(R.id.imgEmpProofDoc);
        imgOwnerShipDoc = (ImageView) findViewById(R.id.imgOwnerShipDoc);
        imgGoldLoan = (ImageView) findViewById(R.id.imgGoldLoan);
        imgFcu = (ImageView) findViewById(R.id.imgFcu);
        imgValuation = (ImageView) findViewById(R.id.imgValuation);
        imgInsurance = (ImageView) findViewById(R.id.imgInsurance);
        imgGuarantorPoa = (ImageView) findViewById(R.id.imgGuarantorPoa);
        imgApplicantAadhaarPOA = (ImageView) findViewById(R.id.imgApplicantAadhaarPOA);
        imgApplicantAadhaarPOI = (ImageView) findViewById(R.id.imgApplicantAadhaarPOI);
        imgCoApplicantAadhaarPOA = (ImageView) findViewById(R.id.imgCoApplicantAadhaarPOA);
        imgCoApplicantAadhaarPOI = (ImageView) findViewById(R.id.imgCoApplicantAadhaarPOI);
        imgGuarantorAadhaarPOA = (ImageView) findViewById(R.id.imgGuarantorAadhaarPOA);
        imgGuarantorAadhaarPOI = (ImageView) findViewById(R.id.imgGuarantorAadhaarPOI);
        imgGuarantorPoi = (ImageView) findViewById(R.id.imgGuarantorPoi);
        cardRc = (CardView) findViewById(R.id.cardRc);
        cardProformaInvoice = (CardView) findViewById(R.id.cardProformaInvoice);

        edtRemarks = (EditText) findViewById(R.id.edtRemarks);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        txtFcu = (TextView) findViewById(R.id.txtFcu);
        txtRc = (TextView) findViewById(R.id.txtRc);
        txtProformaInvoice = (TextView) findViewById(R.id.txtProformaInvoice);
        txtRequestedDoc = (TextView) findViewById(R.id.txtRequestedDoc);
        txtUploadOther = (TextView) findViewById(R.id.txtUploadOther);
        txtIncomeProof = (TextView) findViewById(R.id.txtIncomeProof);
        txtEmpProofDoc = (TextView) findViewById(R.id.txtEmpProofDoc);
        txtOwnerShipDoc = (TextView) findViewById(R.id.txtOwnerShipDoc);
        txtValuation = (TextView) findViewById(R.id.txtValuation);
        txtInsurance = (TextView) findViewById(R.id.txtInsurance);
        txtGoldLoan = (TextView) findViewById(R.id.txtGoldLoan);
        txtUploadGuarantorPoa = (TextView) findViewById(R.id.txtUploadGuarantorPoa);
        txtGuarantorPoi = (TextView) findViewById(R.id.txtGuarantorPoi);

        txtApplicantAaahaarPOA = (TextView) findViewById(R.id.txtApplicantAaahaarPOA);
        txtApplicantAaahaarPOI = (TextView) findViewById(R.id.txtApplicantAaahaarPOI);
        txtCoApplicantAaahaarPOA = (TextView) findViewById(R.id.txtCoApplicantAaahaarPOA);
        txtCoApplicantAaahaarPOI = (TextView) findViewById(R.id.txtCoApplicantAaahaarPOI);
        txtGuarantorAaahaarPOA = (TextView) findViewById(R.id.txtGuarantorAaahaarPOA);
        txtGuarantorAaahaarPOI = (TextView) findViewById(R.id.txtGuarantorAaahaarPOI);

        cardUploadOther = (CardView) findViewById(R.id.cardUploadOther);
        cardRequestedDoc = (CardView) findViewById(R.id.cardRequestedDoc);
        cardIncomeProofDoc = (CardView) findViewById(R.id.cardIncomeProofDoc);
        cardEmpProofDoc = (CardView) findViewById(R.id.cardEmpProofDoc);
        cardOwnerShipDoc = (CardView) findViewById(R.id.cardOwnerShipDoc);
        cardGoldLoan = (CardView) findViewById(R.id.cardGoldLoan);
        cardFcu = (CardView) findViewById(R.id.cardFcu);
        cardInsurance = (CardView) findViewById(R.id.cardInsurance);
        cardValuation = (CardView) findViewById(R.id.cardValuation);
        cardGuarantorPoa = (CardView) findViewById(R.id.cardGuarantorPoa);
        cardGuarantorPoi = (CardView) findViewById(R.id.cardGuarantorPoi);

        cardApplicantAadhaarPOA = (CardView) findViewById(R.id.cardApplicantAadhaarPOA);
        cardApplicantAadhaarPOI = (CardView) findViewById(R.id.cardApplicantAadhaarPOI);
        cardCoApplicantAadhaarPOA = (CardView) findViewById(R.id.cardCoApplicantAadhaarPOA);
        cardCoApplicantAadhaarPOI = (CardView) findViewById(R.id.cardCoApplicantAadhaarPOI);
        cardGuarantorAadhaarPOA = (CardView) findViewById(R.id.cardGuarantorAadhaarPOA);
        cardGuarantorAadhaarPOI = (CardView) findViewById(R.id.cardGuarantorAadhaarPOI);

        toolbar = (Toolbar) findViewById(R.id.toolbar);


        // Every image registered here must have a matching case in onClick, otherwise the tap
        // reaches the switch and does nothing.
        imgUploadOther.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        imgOwnerShipDoc.setOnClickListener(this);
        imgIncomeProofDoc.setOnClickListener(this);
        imgEmpProofDoc.setOnClickListener(this);
        imgGoldLoan.setOnClickListener(this);
        imgFcu.setOnClickListener(this);
        imgInsurance.setOnClickListener(this);
        imgValuation.setOnClickListener(this);

        imgGuarantorPoa.setOnClickListener(this);
        imgGuarantorPoi.setOnClickListener(this);

        imgRc.setOnClickListener(this);
        imgRequestedDoc.setOnClickListener(this);
        imgProformaInvoice.setOnClickListener(this);

        imgApplicantAadhaarPOA.setOnClickListener(this);
        imgApplicantAadhaarPOI.setOnClickListener(this);
        imgCoApplicantAadhaarPOA.setOnClickListener(this);
        imgCoApplicantAadhaarPOI.setOnClickListener(this);
        imgGuarantorAadhaarPOA.setOnClickListener(this);
        imgGuarantorAadhaarPOI.setOnClickListener(this);
    }

    /**
     * Hides eight document cards: employment proof, upload other, ownership, income proof, gold
     * loan, requested doc, insurance and RC. It leaves the FCU, valuation, guarantor, proforma and
     * Aadhaar cards as they were.
     */
    private void fcuCard() {
        cardEmpProofDoc.setVisibility(View.GONE);
        cardUploadOther.setVisibility(View.GONE);
        cardOwnerShipDoc.setVisibility(View.GONE);
        cardIncomeProofDoc.setVisibility(View.GONE);
        cardGoldLoan.setVisibility(View.GONE);
        cardRequestedDoc.setVisibility(View.GONE);
        cardInsurance.setVisibility(View.GONE);
        cardRc.setVisibility(View.GONE);

    }

    /**
     * Hides every card field this class holds, nineteen in all, including the six Aadhaar cards.
     */
    private void cardHide() {
        cardFcu.setVisibility(View.GONE);
        cardEmpProofDoc.setVisibility(View.GONE);
        cardUploadOther.setVisibility(View.GONE);
        cardOwnerShipDoc.setVisibility(View.GONE);
        cardIncomeProofDoc.setVisibility(View.GONE);
        cardGoldLoan.setVisibility(View.GONE);
        cardValuation.setVisibility(View.GONE);
        cardInsurance.setVisibility(View.GONE);
        cardGuarantorPoa.setVisibility(View.GONE);
        cardGuarantorPoi.setVisibility(View.GONE);
        cardRc.setVisibility(View.GONE);
        cardRequestedDoc.setVisibility(View.GONE);
        cardProformaInvoice.setVisibility(View.GONE);

        cardApplicantAadhaarPOA.setVisibility(View.GONE);
        cardApplicantAadhaarPOI.setVisibility(View.GONE);
        cardCoApplicantAadhaarPOA.setVisibility(View.GONE);
        cardCoApplicantAadhaarPOI.setVisibility(View.GONE);
        cardGuarantorAadhaarPOA.setVisibility(View.GONE);
        cardGuarantorAadhaarPOI.setVisibility(View.GONE);
    }


    /**
     * Builds the time text posted as StartTime and VisitTime. The format is day/month-name/year
     * followed by hour:minute:second and AM or PM, read from Calendar.getInstance in the device's
     * default zone.
     */
    private String getCurrentDateTime() {
        String ampm;
        String[] strMonths = new String[]{"Jan", "Feb",
                "Mar", "Apr", "May", "Jun", "Jul",
                "Aug", "Sep", "Oct", "Nov", "Dec"};
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so January is 0 and indexes the first entry of the
        // twelve-name array.
        String monthName = strMonths[month];
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        String dateToDisplay;
        // Only the day is padded to two digits, so day 5 becomes 05 while day 15 stays as it is.
        if (date < 10) {
            dateToDisplay = "0" + date;
        } else {
            dateToDisplay = Integer.toString(date);
        }
        // Calendar.HOUR runs from 0 to 11, so noon and midnight both read 0. The check below maps
        // 0 to 12; for example 12:30 PM has HOUR 0 and AM_PM 1 and prints as 12:30 PM.
        int hour = calendar.get(Calendar.HOUR);
        if (hour == 0) {
            hour = 12;
        }
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // AM_PM is 0 before noon and 1 from noon onward.
        int amPMIndicator = calendar.get(Calendar.AM_PM);
        if (amPMIndicator == 0) {
            ampm = "AM";
        } else {
            ampm = "PM";
        }

        // Minutes and seconds go in without padding, so five minutes and three seconds past nine
        // in the morning print as 9:5:3 AM.
        String time = dateToDisplay + "/" + monthName + "/" + year + " "
                + hour + ":" + minute + ":" + second + " " + ampm;
        return time;

    }

    /**
     * Clears seven per-case keys after a successful post, so the next case starts without them.
     * fosID and SCHEME_OTHER are not among these keys and stay stored.
     */
    private void deletePreferences() {
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "CaseID");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "product_id");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "LeadNo");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "scheme");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "SCHEME_CODE");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "select_form_type");
        SharedPreferencesUtil.deletePreferences(getApplicationContext(), "SELECT_FORM_TYPE_ID");
    }

    /**
     * Posts the case status as eight string fields. It shows a progress dialog first, chooses the
     * endpoint from getStatus and sends the call asynchronously. On a success reply it clears case
     * preferences and opens MainActivity.
     */
    private void setAllottedCase(String leadNo, String fosId, String caseId, String caseStatus, String startTime, String visitTime, String visitStatus, String remarks) {
        Map<String, String> map = new HashMap<>();
        map.put("LeadNo", leadNo);
        map.put("UserId", fosId);
        map.put("CaseID", caseId);
        map.put("CaseStatus", caseStatus);
        map.put("StartTime", startTime);
        map.put("VisitTime", visitTime);
        map.put("VisitStatus", visitStatus);
        map.put("Remarks", remarks);
        // The dialog opens before the call is queued, and each callback path below closes it
        // again.
        ProgressDialogLoader.progressdialog_creation(SalesCaptureImageByRONewActivity.this, getString(R.string.updating));
        Call<SubmitFinalResponse> call;

        // Status FCU DOC REJECTED routes to the FCU endpoint; every other status, including null,
        // uses the normal one.
        if (getStatus != null && getStatus.equalsIgnoreCase("FCU DOC REJECTED")) {
            call = apiService.postFcuAllotedCaseStatus(map);
        } else {
            call = apiService.postAllotedCaseStatus(map);
        }


        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // so toasts and starting activities can be done directly inside them.
        call.enqueue(new Callback<SubmitFinalResponse>() {
            @Override
            public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                // Success needs a body, a non-null message and that message equal to success
                // ignoring case. A non-2xx reply has no body and takes the else branch with a
                // generic toast.
                if (response.body() != null && response.body().getMessage() != null && response.body().getMessage().equalsIgnoreCase("success")) {
                    CommonUtils.toastMessage(getApplicationContext(), "Data submitted successfully.");
                    // Preferences are cleared before MainActivity starts, so the next screen no
                    // longer finds the old CaseID or LeadNo.
                    deletePreferences();
                    Intent mainActivity = new Intent(SalesCaptureImageByRONewActivity.this.getBaseContext(), MainActivity.class);
                    startActivity(mainActivity);
                    finish();
                } else {
                    CommonUtils.toastMessage(getApplicationContext(), "Something wrong.");
                }
                // Runs after finish in the success path as well, since finish only schedules the
                // close and this method carries on to the end.
                ProgressDialogLoader.progressdialog_dismiss();
            }

            @Override
            public void onFailure(Call<SubmitFinalResponse> call, Throwable t) {
                // A network failure closes the dialog and logs the throwable; the user sees no
                // message and can press submit again.
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
            }
        });
    }

    /**
     * Asks for confirmation before anything is sent. The dialog cannot be dismissed with back or
     * an outside tap, so the user must choose Yes or No.
     */
    public void showAlertForAttachment(int status, String message, final String imgType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SalesCaptureImageByRONewActivity.this);
        builder.setMessage(message).setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The upload service is queued first, and the case is then posted
                                // with status CLOSED and visit status Traced. Both time fields get
                                // the current time from getCurrentDateTime.
                                startFileUploadingService();
                                setAllottedCase(SharedPreferencesUtil.getPreferences(getApplicationContext(), "LeadNo", ""), SharedPreferencesUtil.getPreferences(getApplicationContext(), "fosID", ""), SharedPreferencesUtil.getPreferences(getApplicationContext(), "CaseID", ""), "CLOSED", getCurrentDateTime(), getCurrentDateTime(), "Traced", edtRemarks.getText().toString().toString());
                                dialog.cancel();
                            }
                        }
                ).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera results need no data from the intent, because the photo was written to the file
        // that getPictureFile named in imgPath before the camera opened.
        if (requestCode == OTHER_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The counter rises before the file is checked, so a result whose file is missing
            // still counts toward the total.
            uploadOtherImageCount++;
            txtUploadOther.setText(getString(R.string.upload_other_doc) + " (" + uploadOtherImageCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            // The thumbnail is only loaded when the file exists on disk; otherwise the card keeps
            // its earlier picture.
            if (imgFile.exists()) {
                // Clearing the image first drops the previous picture, so the view does not show
                // an old capture while Glide loads.
                imgUploadOther.setImageURI(null);
                // Each capture may rewrite a file at an earlier path, so disk and memory caching
                // are turned off to stop Glide from showing an older copy. circleCrop gives the
                // round thumbnail.
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgUploadOther);
            }
        } else if (requestCode == AADHAAR_MASKING_APPLICANT_POA && resultCode == Activity.RESULT_OK) {
            // The masking screen returns its own file in MASKED_IMAGE_PATH. When that extra is
            // present it replaces imgPath, and the compression and thumbnail below then use that
            // path.
            applicantAadhaarMaskedImagePOA++;
            txtApplicantAaahaarPOA.setText(getString(R.string.aap_aadhaar_poa) + " (" + applicantAadhaarMaskedImagePOA + ")");
            setCapturedImage();
            // If MASKED_IMAGE_PATH is absent, imgPath keeps its earlier value, so compression and
            // the thumbnail work on whichever file was handled last.
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgApplicantAadhaarPOA.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgApplicantAadhaarPOA);
            }
        } else if (requestCode == AADHAAR_MASKING_APPLICANT_POI && resultCode == Activity.RESULT_OK) {
            applicantAadhaarMaskedImagePOI++;
            txtApplicantAaahaarPOI.setText(getString(R.string.aap_aadhaar_poi) + " (" + applicantAadhaarMaskedImagePOI + ")");
            setCapturedImage();
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgApplicantAadhaarPOI.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgApplicantAadhaarPOI);
            }
        } else if (requestCode == AADHAAR_MASKING_COAPPLICANT_POA && resultCode == Activity.RESULT_OK) {
            // For the co-applicant and guarantor branches the masked path is read before
            // setCapturedImage, so the rotation runs on the masked file itself.
            imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            coApplicantAadhaarMaskedImagePOA++;
            txtCoApplicantAaahaarPOA.setText(getString(R.string.co_aap_aadhaar_poa) + " (" + coApplicantAadhaarMaskedImagePOA + ")");
            setCapturedImage();
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgCoApplicantAadhaarPOA.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgCoApplicantAadhaarPOA);
            }
        } else if (requestCode == AADHAAR_MASKING_COAPPLICANT_POI && resultCode == Activity.RESULT_OK) {
            imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            coApplicantAadhaarMaskedImagePOI++;
            txtCoApplicantAaahaarPOI.setText(getString(R.string.co_aap_aadhaar_poi) + " (" + coApplicantAadhaarMaskedImagePOI + ")");
            setCapturedImage();
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgCoApplicantAadhaarPOI.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgCoApplicantAadhaarPOI);
            }
        } else if (requestCode == AADHAAR_MASKING_GUARANTOR_POA && resultCode == Activity.RESULT_OK) {
            // The guarantor POA branch follows the same steps as the co-applicant branches, with
            // its own counter, title and image view.
            imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            guarantorAadhaarMaskedImagePOA++;
            txtGuarantorAaahaarPOA.setText(getString(R.string.co_aap_aadhaar_poa) + " (" + guarantorAadhaarMaskedImagePOA + ")");
            setCapturedImage();
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgGuarantorAadhaarPOA.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgGuarantorAadhaarPOA);
            }
        } else if (requestCode == AADHAAR_MASKING_GUARANTOR_POI && resultCode == Activity.RESULT_OK) {
            // The guarantor POI branch updates guarantorAadhaarMaskedImagePOI and
            // imgGuarantorAadhaarPOI.
            imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            guarantorAadhaarMaskedImagePOI++;
            txtGuarantorAaahaarPOI.setText(getString(R.string.co_aap_aadhaar_poi) + " (" + guarantorAadhaarMaskedImagePOI + ")");
            setCapturedImage();
            if (data.getStringExtra("MASKED_IMAGE_PATH") != null) {
                imgPath = data.getStringExtra("MASKED_IMAGE_PATH");
            }
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgGuarantorAadhaarPOI.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgGuarantorAadhaarPOI);
            }
        } else if (requestCode == PROFORMA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Proforma images are required at submit when LOAN_REJECT_DOC is 2 or the scheme code
            // starts with GEN or SPL.
            proformaImgCount++;
            txtProformaInvoice.setText(getString(R.string.proforma_invoice_txt) + " (" + proformaImgCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgProformaInvoice.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgProformaInvoice);
            }
        } else if (requestCode == RC_REQUEST_CODE && resultCode == Activity.RESULT_OK)

        {
            // RC images are required at submit only when there are no extras and product_id is 6
            // or 7.
            rcImgCount++;
            txtRc.setText(getString(R.string.rc_doc) + " (" + rcImgCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgRc.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgRc);
            }
        } else if (requestCode == EMP_PROOF_DOC_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The employment-proof card's title is built from the upload_bank_statement string
            // resource.
            empProofImageCount++;
            txtEmpProofDoc.setText(getString(R.string.upload_bank_statement) + " (" + empProofImageCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgEmpProofDoc.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgEmpProofDoc);
            }
        } else if (requestCode == INCOME__PROOF_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            incomeProofImageCount++;
            txtIncomeProof.setText(getString(R.string.upload_incomeproof) + " (" + incomeProofImageCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgIncomeProofDoc.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgIncomeProofDoc);
            }
        } else if (requestCode == OWNER_SHIP_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            ownerShipProofImageCount++;
            txtOwnerShipDoc.setText(getString(R.string.upload_owner_ship) + " (" + ownerShipProofImageCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgOwnerShipDoc.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgOwnerShipDoc);
            }
        } else if (requestCode == GOLD_LOAN_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            goldLoanCount++;
            txtGoldLoan.setText(getString(R.string.gold_loan_upload) + " (" + goldLoanCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgGoldLoan.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgGoldLoan);
            }
        } else if (requestCode == FCU_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // FCU images are counted here; submit requires them when Status is FCU DOC REJECTED.
            fcuCount++;
            txtFcu.setText(getString(R.string.fcu_doc) + " (" + fcuCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgFcu.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgFcu);
            }
        } else if (requestCode == REQUETED_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Requested-document images are counted here; submit requires them when Status is 59.
            reqestedDocCount++;
            txtRequestedDoc.setText(getString(R.string.requested_doc_rejected) + " (" + reqestedDocCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgRequestedDoc.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgRequestedDoc);
            }
        } else if (requestCode == VALUATION_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // valuationCount is added into the early totals for products 6 and 7 and for
            // self-employed schemes, but it is not part of the final sum shown in the confirm
            // dialog.
            valuationCount++;
            txtValuation.setText(getString(R.string.upload_valuation) + " (" + valuationCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgValuation.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgValuation);
            }
        } else if (requestCode == INSURANCE_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            insuranceCount++;
            txtInsurance.setText(getString(R.string.insurance_doc) + " (" + insuranceCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgInsurance.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgInsurance);
            }
        } else if (requestCode == GUARANTOR_POA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The guarantor POA and POI card images have their own counters, which no submit check
            // reads.
            guarantorPoaImgCount++;
            txtUploadGuarantorPoa.setText(getString(R.string.upload_gaurantor_poa) + " (" + guarantorPoaImgCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgGuarantorPoa.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgGuarantorPoa);
            }
        } else if (requestCode == GUARANTOR_POI_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            guarantorPoiImgCount++;
            txtGuarantorPoi.setText(getString(R.string.upload_gaurantor_poi) + " (" + guarantorPoiImgCount + ")");
            setCapturedImage();
            CommonUtils.compressImage(imgPath);
            File imgFile = new File(imgPath);
            if (imgFile.exists()) {
                imgGuarantorPoi.setImageURI(null);
                Glide.with(this).load(Uri.fromFile(imgFile)).apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).into(imgGuarantorPoi);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgEmpProofDoc:
                // A fresh timestamp on each tap keeps file names apart, as long as the taps are at
                // least a second apart.
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                // The type code, here BS, goes into the file name between the CaseID and the
                // random suffix. Each card has its own code, so a new card should use a code not
                // already taken here.
                startCamera("BS", RandomNummber, timeStamp, EMP_PROOF_DOC_REQUEST_CODE);
                break;
            case R.id.imgIncomeProofDoc:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("BP", RandomNummber, timeStamp, INCOME__PROOF_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgUploadOther:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("OI", RandomNummber, timeStamp, OTHER_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgOwnerShipDoc:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("OW", RandomNummber, timeStamp, OWNER_SHIP_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgProformaInvoice:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("PI", RandomNummber, timeStamp, PROFORMA_REQUEST_CODE);
                break;
            case R.id.imgInsurance:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("ID", RandomNummber, timeStamp, INSURANCE_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgRc:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("RC", RandomNummber, timeStamp, RC_REQUEST_CODE);
                break;
            case R.id.imgGoldLoan:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("GL", RandomNummber, timeStamp, GOLD_LOAN_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgFcu:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("FC", RandomNummber, timeStamp, FCU_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgValuation:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("VD", RandomNummber, timeStamp, VALUATION_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgRequestedDoc:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("RD", RandomNummber, timeStamp, REQUETED_IMAGE_REQUEST_CODE);
                break;
            case R.id.imgGuarantorPoa:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("G_POA", RandomNummber, timeStamp, GUARANTOR_POA_REQUEST_CODE);
                break;
            case R.id.imgGuarantorPoi:
                timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
                startCamera("G_POI", RandomNummber, timeStamp, GUARANTOR_POI_REQUEST_CODE);
                break;

            case R.id.imgApplicantAadhaarPOA:
                // The keyboard is hidden first because the remarks field may still have focus when
                // the masking screen opens.
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActAppPoi = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                // image_type tells the masking screen which slot the image belongs to (POA, POI or
                // the CO- and GU- variants), and random_no carries the shared file suffix.
                cropActAppPoi.putExtra("image_type", "POA");
                cropActAppPoi.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActAppPoi, AADHAAR_MASKING_APPLICANT_POA);
                break;

            case R.id.imgApplicantAadhaarPOI:
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActAppPoa = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                cropActAppPoa.putExtra("image_type", "POI");
                cropActAppPoa.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActAppPoa, AADHAAR_MASKING_APPLICANT_POI);
                break;

            case R.id.imgCoApplicantAadhaarPOA:
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActCoAppPoa = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                cropActCoAppPoa.putExtra("image_type", "CO-POA");
                cropActCoAppPoa.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActCoAppPoa, AADHAAR_MASKING_COAPPLICANT_POA);
                break;

            case R.id.imgCoApplicantAadhaarPOI:
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActCoAppPoi = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                cropActCoAppPoi.putExtra("image_type", "CO-POI");
                cropActCoAppPoi.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActCoAppPoi, AADHAAR_MASKING_COAPPLICANT_POI);
                break;

            case R.id.imgGuarantorAadhaarPOA:
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActGuarantorPoa = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                cropActGuarantorPoa.putExtra("image_type", "GU-POA");
                cropActGuarantorPoa.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActGuarantorPoa, AADHAAR_MASKING_GUARANTOR_POA);
                break;

            case R.id.imgGuarantorAadhaarPOI:
                CommonUtils.hideKeyboard(SalesCaptureImageByRONewActivity.this);
                Intent cropActGuarantorPoi = new Intent(getApplicationContext(), CropAadhaarActivity.class);
                cropActGuarantorPoi.putExtra("image_type", "GU-POI");
                cropActGuarantorPoi.putExtra("random_no", RandomNummber);
                startActivityForResult(cropActGuarantorPoi, AADHAAR_MASKING_GUARANTOR_POI);
                break;

            case R.id.btnSubmit:
                // The checks run in a fixed order. The first required card whose counter is 0
                // shows an alert and returns, so later checks and the remarks test are skipped.
                // Example: EmpProofDoc Y with no images stops at the employment-proof check even
                // if every Aadhaar card is done.
                if (extras != null) {
                    // Each flagged Aadhaar slot needs at least one masked image; unflagged slots
                    // are not checked here even if the user captured some.
                    if (AppAadhaarPOA != null && AppAadhaarPOA.equalsIgnoreCase("Y")) {
                        if (applicantAadhaarMaskedImagePOA == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = applicantAadhaarMaskedImagePOA;
                        }
                    }
                    if (AppAadhaarPOI != null && AppAadhaarPOI.equalsIgnoreCase("Y")) {
                        if (applicantAadhaarMaskedImagePOI == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = applicantAadhaarMaskedImagePOI;
                        }
                    }

                    if (CoAppAadhaarPOA != null && CoAppAadhaarPOA.equalsIgnoreCase("Y")) {
                        if (coApplicantAadhaarMaskedImagePOA == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = coApplicantAadhaarMaskedImagePOA;
                        }
                    }

                    if (CoAppAadhaarPOI != null && CoAppAadhaarPOI.equalsIgnoreCase("Y")) {
                        if (coApplicantAadhaarMaskedImagePOI == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = coApplicantAadhaarMaskedImagePOI;
                        }
                    }

                    if (GuarantorAadhaarPOA != null && GuarantorAadhaarPOA.equalsIgnoreCase("Y")) {
                        if (guarantorAadhaarMaskedImagePOA == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = guarantorAadhaarMaskedImagePOA;
                        }
                    }

                    if (GuarantorAadhaarPOI != null && GuarantorAadhaarPOI.equalsIgnoreCase("Y")) {
                        if (guarantorAadhaarMaskedImagePOI == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = guarantorAadhaarMaskedImagePOI;
                        }
                    }

                    // This FCU requirement comes from Status, while the FCU card's visibility
                    // comes from DEStatus 14.
                    if (getStatus != null && getStatus.equalsIgnoreCase("FCU DOC REJECTED")) {
                        if (fcuCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required FCU documents");
                            return;
                        } else {
                            totalImageCount = fcuCount;
                        }
                    }
                    // Status 59 requires at least one requested-document image.
                    if (getStatus != null && getStatus.equalsIgnoreCase("59")) {
                        if (reqestedDocCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all Requested documents");
                            return;
                        } else {
                            totalImageCount = reqestedDocCount;
                        }
                    }


                    if (EmpProofDoc != null && EmpProofDoc.equalsIgnoreCase("Y")) {
                        if (empProofImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = empProofImageCount;
                        }
                    }

                    if (OwnerShipDoc != null && OwnerShipDoc.equalsIgnoreCase("Y")) {
                        if (ownerShipProofImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = ownerShipProofImageCount;
                        }
                    }
                    if (IncomeProofDoc != null && IncomeProofDoc.equalsIgnoreCase("Y")) {
                        if (incomeProofImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = incomeProofImageCount;
                        }
                    }

                    if (GoldLoan != null && GoldLoan.equalsIgnoreCase("Y")) {
                        if (goldLoanCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = goldLoanCount;
                        }
                    }
                    // As in onCreate, only the first UploadOther flag set to Y is used. All three
                    // branches test the same shared counter.
                    if (AppUploadOther != null && AppUploadOther.equalsIgnoreCase("Y")) {
                        if (uploadOtherImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = uploadOtherImageCount;
                        }
                    } else if (CoAppUploadOther != null && CoAppUploadOther.equalsIgnoreCase("Y")) {
                        if (uploadOtherImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = uploadOtherImageCount;
                        }
                    } else if (GuarantorUploadOther != null && GuarantorUploadOther.equalsIgnoreCase("Y")) {
                        if (uploadOtherImageCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = uploadOtherImageCount;
                        }
                    }

                    // LOAN_REJECT_DOC 2 requires at least one proforma image, matching the card it
                    // turned on in onCreate.
                    if (loanRejectRequiredDoc != null && loanRejectRequiredDoc.equalsIgnoreCase("2")) {
                        if (proformaImgCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                            return;
                        } else {
                            totalImageCount = proformaImgCount;
                        }
                    }

                } else {
                    // Without extras the rules come from preferences. Products 6 and 7 need at
                    // least one RC image, and the scheme rules in the else branch are not checked
                    // for them.
                    if (SharedPreferencesUtil.getPreferences(SalesCaptureImageByRONewActivity.this, "product_id", "").equalsIgnoreCase("6") || SharedPreferencesUtil.getPreferences(SalesCaptureImageByRONewActivity.this, "product_id", "").equalsIgnoreCase("7")) {
                        if (rcImgCount == 0) {
                            CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required original RC documents");
                            return;
                        } else {
                            totalImageCount = rcImgCount + valuationCount + uploadOtherImageCount;
                        }
                    } else {
                        // GEN and SPL schemes need both income proof and proforma images. Example:
                        // two income-proof images with no proforma image still shows the alert and
                        // returns.
                        if (SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_CODE", "").startsWith("GEN") || SharedPreferencesUtil.getPreferences(getApplicationContext(), "SCHEME_CODE", "").startsWith("SPL")) {
                            if (incomeProofImageCount == 0) {
                                CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                                return;
                            } else {
                                totalImageCount = incomeProofImageCount + uploadOtherImageCount;
                                if (proformaImgCount == 0) {
                                    CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture all required documents");
                                    return;
                                } else {
                                    totalImageCount = proformaImgCount + uploadOtherImageCount;
                                }
                            }
                        } else if (SharedPreferencesUtil.getPreferences(this, "SCHEME_OTHER", "").equalsIgnoreCase("Self Employed Professional") || SharedPreferencesUtil.getPreferences(this, "SCHEME_OTHER", "").equalsIgnoreCase("Self Employed Non Professional")) {
                            // Reached only when the scheme code starts with neither GEN nor SPL.
                            // The two self-employed schemes then need at least one image on the
                            // insurance card.
                            if (insuranceCount == 0) {
                                CommonUtils.showAlertBOX(SalesCaptureImageByRONewActivity.this, "Please capture Business Proof documents");
                                return;
                            } else {
                                totalImageCount = insuranceCount + valuationCount + uploadOtherImageCount;
                            }
                        }
                    }
                }
                // Remarks are checked only after every document check has passed. A remark of only
                // spaces is not empty and passes.
                if (edtRemarks.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please enter remarks.", Toast.LENGTH_LONG).show();
                } else {
                    // The count shown is this sum of sixteen counters, so two income-proof images
                    // and one other image read as Total Uploaded Images Count : 3.
                    totalImageCount = proformaImgCount + reqestedDocCount + fcuCount + empProofImageCount + ownerShipProofImageCount + incomeProofImageCount + goldLoanCount + uploadOtherImageCount + insuranceCount + rcImgCount + applicantAadhaarMaskedImagePOA + applicantAadhaarMaskedImagePOI + coApplicantAadhaarMaskedImagePOA + coApplicantAadhaarMaskedImagePOI + guarantorAadhaarMaskedImagePOA + guarantorAadhaarMaskedImagePOI;
                    String sMsg = "Total Uploaded Images Count : " + totalImageCount;
                    // Connectivity is checked before the confirmation dialog opens; without a
                    // connection nothing is queued or posted.
                    if (CommonUtils.checkGPRSConnection(getApplicationContext())) {
                        // Passes status 1 and an empty image type; the dialog uses only the
                        // message.
                        showAlertForAttachment(1,sMsg+"\nAre you sure you want to upload images?","");
                    } else {
                        CommonUtils.showAlertBOX(getApplicationContext(), getString(R.string.no_internet_connection));
                    }
                }
        }
    }


    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            // Null arguments fail at once with a NullPointerException instead of failing inside
            // the provider call.
            throw new NullPointerException();
        }
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // The authority string must match the provider authority declared in the app manifest,
            // otherwise FileProvider throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    "com.obraren.muthoot.provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Names the file for a capture and stores its path in imgPath. Example: CaseID C1, type RC,
     * suffix F12_T and timestamp S give C1_RC_F12_T^_S.jpg. The file sits in the
     * Muthoot_Multi_Images folder under external storage.
     */
    private File getPictureFile(String ImgTyp, String RndNo, String timeStamp) {
        // A missing CaseID reads as an empty string, so the name then starts with an underscore.
        String photoFile = SharedPreferencesUtil.getPreferences(this, "CaseID", "") + "_" + ImgTyp + "_" + RndNo + "^_" + timeStamp + ".jpg";
        File picDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "Muthoot_Multi_Images");
        File file = new File(picDirectory, photoFile);
        // Setting imgPath here is what lets onActivityResult find the photo, since the camera's
        // result intent is not used for the path.
        imgPath = file.toString();
        return file;
    }


    /**
     * Returns true when writing to external storage is allowed. When the permission is missing on
     * Android 6 and later it requests it and returns false at once.
     */
    public boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                // Because false is returned right after this request, the capture does not start
                // on this tap; the user has to tap the card again once permission is granted.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            // Before Android 6 the permission is granted at install, so no runtime check is made.
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    /**
     * Opens the camera for one card. It checks the permission, names the target file, then starts
     * the camera with that file as EXTRA_OUTPUT under the card's request code.
     */
    private void startCamera(String ImgType, String RandomNumber, String timeStamp, int requestCode) {
        if (CheckPermission()) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Asks the camera app to close after one shot, so each tap yields at most one image
            // and one result.
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // When no app can handle the capture intent, nothing happens and the user gets no
            // message.
            if (intent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                try {
                    // setup photoFile Name
                    File photoFile = getPictureFile(ImgType, RandomNumber, timeStamp);
                    if (photoFile != null) {
                        Uri photoURI = getUriForFile(getApplicationContext(), photoFile);
                        // With EXTRA_OUTPUT the camera writes the full-size image to this URI and
                        // returns no bitmap, which is why the result handler reads imgPath.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startActivityForResult(intent, requestCode);
                    }
                } catch (Exception e) {
                    // Any failure while naming the file, building the URI or launching the camera
                    // ends here with a toast, and no result will arrive.
                    CommonUtils.toastMessage(this, "Photo file can't be created, please try again");
                }
            }
        }
    }

    /**
     * Called from every result branch after the counter update. It rotates the file at imgPath in
     * place according to its EXIF orientation.
     */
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
     * Reads the EXIF orientation of imgPath, turns it into degrees and passes that to rotateImage.
     * Any exception, such as an unreadable file, is printed and the file is left alone.
     */
    private void getRightAngleImage() {
        try {
            ExifInterface ei = new ExifInterface(imgPath);
            // A file without an orientation tag reads as ORIENTATION_NORMAL, so its angle is 0.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int angle = 0;
            // Values not listed, such as the mirrored orientations, keep the angle at 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    angle = 90;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    angle = 180;
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    angle = 270;
                    break;
                }
                case ExifInterface.ORIENTATION_NORMAL: {
                    angle = 0;
                    break;
                }
                case ExifInterface.ORIENTATION_UNDEFINED: {
                    angle = 90;
                }
            }
            // rotateImage runs even for angle 0, so the file is still decoded and written again.
            rotateImage(angle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decodes imgPath, rotates landscape bitmaps by the given angle and writes the result back to
     * the same path in the format its extension names.
     */
    private void rotateImage(int angle) {
        // Negative angles return without touching the file; getRightAngleImage only passes 0, 90,
        // 180 or 270.
        if (angle < 0) {
            return;
        }

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode with inJustDecodeBounds fills outWidth and outHeight without
            // allocating pixel memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;
            // The second decode uses the same options without a sample size, so the bitmap has the
            // photo's full resolution.
            Bitmap decodeFile = BitmapFactory.decodeFile(imgPath, options);
            // decodeFile returns null when the file is missing or not a readable image; the method
            // then returns and leaves the file as it is.
            if (decodeFile == null) {
                return;
            }
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            if (decodeFile.getHeight() > outHeight) {
                //Resize Image Size...
                final float scalableValue = (float) (outHeight - 40);
                final float scale = Math.min(scalableValue / decodeFile.getWidth(), scalableValue / decodeFile.getHeight());
                decodeFile = Bitmap.createScaledBitmap(decodeFile, Math.round(decodeFile.getWidth() * scale), Math.round(scale * decodeFile.getHeight()), false);
            }
            Matrix matrix = new Matrix();
            // Only landscape bitmaps are rotated. Example: a 4000 by 3000 image with angle 90
            // becomes 3000 by 4000, while a portrait 3000 by 4000 image is written back unrotated
            // whatever the angle.
            if (decodeFile.getWidth() > decodeFile.getHeight()) {
                matrix.setRotate(angle);
                decodeFile = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
            }
            // Opening a FileOutputStream empties the file, so from here on the decoded bitmap in
            // memory is the only copy of the image until compress writes it back.
            FileOutputStream out = new FileOutputStream(imgPath);
            // the file extension decides the compress format
            String newImageCompressedFileName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            String fileExtension = newImageCompressedFileName.substring(newImageCompressedFileName.lastIndexOf(".") + 1);

            FileOutputStream fos = new FileOutputStream(imgPath);
            // PNG is lossless, so its quality value has no effect; JPEG and JPG are written at
            // quality 100.
            if (fileExtension.equalsIgnoreCase("png")) {
                decodeFile.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else if (fileExtension.equalsIgnoreCase("jpeg") || fileExtension.equalsIgnoreCase("jpg")) {
                decodeFile.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            }
            out.flush();
            out.close();
            // Recycling frees the bitmap's pixel memory at once, which matters because full-size
            // photos are decoded on every capture.
            decodeFile.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks connectivity again and queues FileUploadService with an intent that carries no
     * extras. Without a connection it shows a toast and queues nothing.
     */
    private void startFileUploadingService() {
        if (CommonUtils.checkGPRSConnection(getApplicationContext())) {
            Intent serviceIntent = new Intent(getApplicationContext(), FileUploadService.class);
            // enqueueWork takes the application context, so the queued work is not tied to this
            // activity, which finishes after a successful post.
            FileUploadService.enqueueWork(getApplicationContext(), serviceIntent);
        } else {
            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

}
