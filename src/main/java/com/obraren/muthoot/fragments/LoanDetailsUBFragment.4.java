package com.obraren.muthoot.fragments;
import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.cropper.CropMainActivity;
import com.obraren.muthoot.listener.LoanDetailsUBListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.utils.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

/**
 * Loan details screen for UB forms. It launches the camera for RO and applicant signatures and
 * fills insurance, hospital and GPS charge amounts from other screens' results, recalculating the
 * finance amount after each.
 */
public class LoanDetailsUBFragment extends BaseFragmentNew implements LoanDetailsUBListener,
        View.OnClickListener, TextWatcher, AdapterView.OnItemSelectedListener {

    private int RO_SIGNATUR_REQUEST_CODE = 999;
    private int APP_COAPP_SIGNATUR_REQUEST_CODE = 888;
    ApplicationFormResponse applicationFormResponse;
    ApplicationFormRequest applicationFormRequest;
    private String schemeCode;
    private String productId;
    private String imgPath;
    private String finalStringFormType;
    private Button btnROSignature;
    private Button btnSignatureApplicant;
    private boolean isROSignatureCaptured;
    private boolean isApp_COAppSignatureCaptured;
    private EditText edtCLI;
    private String cliBankCode;
    private EditText edtHOSPI;
    private String hospiDays;
    private String hospiDailyAllowance;
    private EditText edtGPSSystemCharges;
    private String leadNo;
    private String dob;
    private String customerStateCode;
    private EditText edtFirstEmiDate;
    private EditText edtRepaymentDate;
    private EditText edtInsuranceExpiryDate;
    private TextInputLayout txtILRepaymentDate;
    private int mYear, mMonth, mDay;

    private void getData() {
        // Every value here comes from the result at getItemPosition(). An out-of-range position
        // throws before any field is set.
        leadNo = ((ApplicationFormResponse.Result) applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition())).getAFLeadNo();
        productId = ((ApplicationFormResponse.Result) applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition())).getProductId();
        customerStateCode = ((ApplicationFormResponse.Result) applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition())).getCustomerStateCode();
        dob = ((ApplicationFormResponse.Result) applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition())).getDOB();
        schemeCode = applicationFormRequest.getSchemeCode();
    }


    /**
     * Set Insurance Expiry Date - UB
     */
    public void setInsuranceExpiryDate() {
        // mYear, mMonth and mDay are shared with setFirstEMIDate and only seed the picker with
        // today's date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // The month from the picker is zero-based, so it is incremented to give
                        // M/d/yyyy without zero padding. For example, 5 March 2024 becomes
                        // "3/5/2024".
                        String selected_date = (monthOfYear + 1) + "/"
                                + dayOfMonth + "/" + year;
                        edtInsuranceExpiryDate.setText(selected_date);
                    }
                }, mYear, mMonth, mDay);

        // One second is subtracted from now so that today itself remains selectable while past
        // days are blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Set First EMI Date
     */
    public void setFirstEMIDate() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        String selected_date = (monthOfYear + 1) + "/"
                                + dayOfMonth + "/" + year;
                        edtFirstEmiDate.setText(selected_date);
                        // Only the 4th and the 10th are accepted as repayment days
                        if (dayOfMonth == 4 || dayOfMonth == 10) {
                            // The "th" suffix is correct only because the day is limited to 4 or
                            // 10.
                            edtRepaymentDate.setText(dayOfMonth + "th");
                            txtILRepaymentDate.setErrorEnabled(false);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.select_first_emi_date));
                            edtRepaymentDate.setText("");
                            // The field was just cleared, so this condition is always true and the
                            // error is always shown.
                            if (edtRepaymentDate.getText().toString().trim().isEmpty()) {
                                txtILRepaymentDate.setError(getString(R.string.select_first_emi_date));
                            }
                        }
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each result branch matches on the request code and requires RESULT_OK. The 111, 222 and
        // 333 branches also need non-null data because they read extras, while the signature
        // branches read only imgPath.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("CLI_AMOUNT") != null) {
                // The amount extra is parsed with Double.parseDouble, so a non-numeric string
                // throws NumberFormatException. A missing extra leaves the field unchanged but
                // still recalculates the finance amount below.
                edtCLI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("CLI_AMOUNT")))));
            }
            // cliBankCode is overwritten even when the extra is absent, which sets it to null.
            cliBankCode = data.getStringExtra("CLI_BANK_CODE");
            getFinanceAmount();
        } else if (requestCode == 333
                && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT") != null) {
                edtGPSSystemCharges.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("GPS_SYSTEM_CHARGES_AMOUNT")))));
            }

            getFinanceAmount();
        } else if (requestCode == 222 && resultCode == Activity.RESULT_OK && null != data) {

            if (data.getStringExtra("HOSPI_AMOUNT") != null) {
                edtHOSPI.setText(CommonUtils.removeZero(CommonUtils.getRoundUpValue(Double.parseDouble(data.getStringExtra("HOSPI_AMOUNT")))));
            }

            hospiDays = data.getStringExtra("HOSPI_DAYS");
            hospiDailyAllowance = data.getStringExtra("HOSPI_DAILY_ALLOWANCE");

            getFinanceAmount();
        } else if (requestCode == RO_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            CommonUtils.compressImage(imgPath);
            isROSignatureCaptured = true;
            btnROSignature.setBackgroundResource(R.color.button_selected_color);
            Intent intent = new Intent(getActivity(), CropMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CaseID", ((ApplicationFormResponse.Result) applicationFormResponse.
                    getResult().get(applicationFormResponse.getItemPosition())).getAFCaseId());
            bundle.putString("signature", "RO");
            bundle.putString("Title", getString(R.string.signature));
            bundle.putString("imagePath",imgPath);
            bundle.putString("folder_name", "SIGNATURE");
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (requestCode == APP_COAPP_SIGNATUR_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            CommonUtils.compressImage(imgPath);
            isApp_COAppSignatureCaptured = true;
            btnSignatureApplicant.setBackgroundResource(R.color.button_selected_color);
            Intent intent = new Intent(getActivity(), CropMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("CaseID", ((ApplicationFormResponse.Result) applicationFormResponse.
                    getResult().get(applicationFormResponse.getItemPosition())).getAFCaseId());
            // The applicant or co-applicant branch passes finalStringFormType as the signature
            // tag, while the RO branch always passes "RO".
            bundle.putString("signature", finalStringFormType);
            bundle.putString("Title", getString(R.string.signature));
            bundle.putString("imagePath",imgPath);
            bundle.putString("folder_name", "SIGNATURE");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    private void startCamera(String str, int requestCode) {

        if (CheckPermission()) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Requests that the camera activity finishes as soon as the capture completes.
            intent.putExtra("android.intent.extra.finishOnCompletion", true);
            // Ensure that there's a camera activity to handle the intent
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = getPictureFile(str);
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(getActivity(), photoFile));
                        // These crop extras are only hints. Camera apps that do not support them
                        // ignore them.
                        intent.putExtra("outputX", 400); // Requested output size (1:1 aspect ratio)
                        intent.putExtra("outputY", 400); // Requested output size (1:1 aspect ratio)
                        intent.putExtra("aspectX", 1); // Requested aspect ratio
                        intent.putExtra("aspectY", 1); // Requested aspect ratio
                        intent.putExtra("scale", true);
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, requestCode);
                    }
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    CommonUtils.toastMessage(getActivity(), "Photo file can't be created, please try again");
                }
            }
        }
    }

    private static Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            // "throw null" raises a NullPointerException.
            throw null;
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(
                    context.getApplicationContext(),
                    "com.obraren.muthoot.provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private boolean CheckPermission() {
        // Runtime permissions start at API 23. Below that, a permission in the manifest is granted
        // at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
                return true;
            } else {
                Log.v(AgentDetailsFragment.getTagName(), "Permission is revoked");
                // This only asks for the permission and returns false, so the current capture is
                // dropped and the user has to tap again after granting it.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(AgentDetailsFragment.getTagName(), "Permission is granted");
            return true;
        }
    }

    private File getPictureFile(String str) throws IOException {

        String str2 = ((ApplicationFormResponse.Result) applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition())).getAFCaseId();
        str2 = str2 + "_" + str;
        // The file name is the case id of the selected result, an underscore, then str. For
        // example, case id "C1" and str "RO" give "Muthoot_Images/SIGNATURE/C1_RO.jpg" under
        // external storage, so a repeat capture for the same case and signer replaces the earlier
        // file.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Muthoot_Images/SIGNATURE/" + str2 + ".jpg");
        // imgPath is stored here and read later by onActivityResult to compress the photo and hand
        // it to the crop screen, so a second capture started before the first returns overwrites
        // the path the first result will use.
        imgPath = file.toString().trim();
        return file;
    }

}
