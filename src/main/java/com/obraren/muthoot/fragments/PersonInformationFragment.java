/*
 * Runs one page of a multi-tab application form. It reads a shared request object and response
 * object from the host ApplicationFormTabsActivity, binds the widgets, forces upper case on
 * several inputs and prefills fields from the chosen response record. onItemSelected stores each
 * spinner's chosen text in a string field. The Next button checks the fields in a fixed order and
 * stops at the first failure. When every check passes, it copies the values into the shared
 * request and sets ApiConstant.PERSON_INFO to "OK". The "select_form_type" preference sets the
 * name hint, which fields are locked, whether the date picker opens, and which relationship is
 * allowed.
 */
package com.obraren.muthoot.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.presenter.AppFormPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * One instance handles both button clicks and spinner selections, so each callback switches on the
 * view id to find which widget fired.
 */
public class PersonInformationFragment extends BaseFragmentNew implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    /**
     * onViewCreated sets this from the host activity's getter. onClick later writes every field
     * into whatever object is held here, so it must not be null when Next passes validation.
     */
    public void setApplicationFormRequest(ApplicationFormRequest applicationFormRequest) {
        this.applicationFormRequest = applicationFormRequest;
    }

    AppFormPresenter appFormPresenter;
    ApplicationFormRequest applicationFormRequest;

    public ApplicationFormResponse getApplicationFormResponse() {
        return applicationFormResponse;
    }

    public void setApplicationFormResponse(ApplicationFormResponse applicationFormResponse) {
        this.applicationFormResponse = applicationFormResponse;
    }

    /**
     * Prefill and desibelUI read the record at getResult().get(getItemPosition()), so the item
     * position must be a valid index into the result list.
     */
    ApplicationFormResponse applicationFormResponse;
    private EditText edtApplicationName, edtCustomerPAN, edtApplicationLastName, edtApplicationMiddleName, edtFatherSpouseName, edtPersonEmail, edtFatherMobileNumber, edtMotherMidName,
            edtMotherDOB, edtAnualIncome, edtNoOfDependents;
    private Spinner spinnerPersonInfoTitle, spinnerPersonRelationShip, spinnerMaritalStatus, spinnerSex, spinnerresidential_status,
            spinnerCustomerCat, spinnerMailingAddress;
    private Button btnNext2;
    TextInputLayout tILUserName, tILUserLastName, txtILFatherSpouseName, txtILFatherMobileNumber, txtILMotherMidName, txtILMotherDOB, txtILPersonEmail, txtILNoOfDependents,
            txtILAnualIncome, txtILCustomerPAN, tILUserMiddleName;
    //Date variables
    private int mYear, mMonth, mDay, mHour, mMinute;
    private int spinnerPosition;
    /**
     * These hold the trimmed spinner text written by onItemSelected and read by onClick. The
     * fields without a default stay null until their spinner reports a selection. dateOfBirth is
     * written only by the date picker.
     */
    private String valuespinnerPersonInfoTitle, personInfoTital, personRelationShip, gender, personMaritalStatus, residential_status, customerCat = "GEN",
            mailingAddress = "Residence Address", dateOfBirth;
    private String resAddressState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Object typecast for Object given by previous activity
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        // The host objects are fetched before viewUIRegister because viewUIRegister can call
        // desibelUI, which reads applicationFormResponse to decide whether to lock the PAN field.
        viewUIRegister(view);
        // Convert all text to CAPS
        capsAllText();
        // Any exception during prefill is printed and swallowed. Fields after the failing call,
        // such as an out-of-range item position or a null result, keep their empty state and the
        // page still opens.
        try {
            if (applicationFormResponse != null) {
                String selectedFormType = SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "");
                // The check is a case-sensitive substring match, so any form type containing
                // "Guarantor" gets "Guarantor Name". Otherwise the hint is the stored type plus "
                // Name", so "Applicant" becomes "Applicant Name".
                if (selectedFormType.contains("Guarantor")) {
                    tILUserName.setHint("Guarantor Name");
                } else {
                    tILUserName.setHint(SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "") + " Name");
                }
                edtApplicationLastName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getLastName());
                edtCustomerPAN.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPANno());
                edtMotherMidName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMothersMaidenName());
                edtFatherMobileNumber.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMobileNo());
                edtMotherDOB.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getDOB());
                edtAnualIncome.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getAnnualIncome());
                edtNoOfDependents.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getNoofDependents());
                edtApplicationName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getFirstName());
                edtApplicationLastName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getLastName());
                edtApplicationMiddleName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMiddleName());
                edtFatherSpouseName.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getFatherName());
                edtPersonEmail.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getEmailId());
                // Each spinner is set to the index that CommonUtils.getIndexOfArray finds for the
                // stored value within the same string-array resource that lists that spinner's
                // entries.
                spinnerPersonInfoTitle.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.title_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getTitle()));
                spinnerPersonRelationShip.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.relationship_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getRelationship()));
                spinnerSex.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.sex_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getGender()));
                spinnerMaritalStatus.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.marital_status_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMaritalStatus()));
                spinnerresidential_status.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.residential_status_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getResidentialStatus()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds every view by id and registers this fragment as the listener. It must run before
     * capsAllText and the prefill block, because both use the fields assigned here.
     */
    private void viewUIRegister(View view) {
        //Edit text Box
        tILUserMiddleName = (TextInputLayout) view.findViewById(R.id.tILUserMiddleName);
        tILUserName = (TextInputLayout) view.findViewById(R.id.tILUserName);
        tILUserLastName = (TextInputLayout) view.findViewById(R.id.tILUserLastName);
        txtILFatherSpouseName = (TextInputLayout) view.findViewById(R.id.txtILFatherSpouseName);
        txtILFatherMobileNumber = (TextInputLayout) view.findViewById(R.id.txtILFatherMobileNumber);
        txtILMotherMidName = (TextInputLayout) view.findViewById(R.id.txtILMotherMidName);
        txtILMotherDOB = (TextInputLayout) view.findViewById(R.id.txtILMotherDOB);
        txtILPersonEmail = (TextInputLayout) view.findViewById(R.id.txtILPersonEmail);
        txtILNoOfDependents = (TextInputLayout) view.findViewById(R.id.txtILNoOfDependents);
        txtILAnualIncome = (TextInputLayout) view.findViewById(R.id.txtILAnualIncome);
        txtILCustomerPAN = (TextInputLayout) view.findViewById(R.id.txtILCustomerPAN);
        edtCustomerPAN = (EditText) view.findViewById(R.id.edtCustomerPAN);
        edtApplicationLastName = (EditText) view.findViewById(R.id.edtApplicationLastName);
        edtFatherMobileNumber = (EditText) view.findViewById(R.id.edtFatherMobileNumber);
        edtMotherMidName = (EditText) view.findViewById(R.id.edtMotherMidName);
        edtMotherDOB = (EditText) view.findViewById(R.id.edtMotherDOB);
        edtAnualIncome = (EditText) view.findViewById(R.id.edtAnualIncome);
        edtNoOfDependents = (EditText) view.findViewById(R.id.edtNoOfDependents);
        edtApplicationName = (EditText) view.findViewById(R.id.edtApplicationName);
        edtFatherSpouseName = (EditText) view.findViewById(R.id.edtFatherSpouseName);
        edtPersonEmail = (EditText) view.findViewById(R.id.edtPersonEmail);
        edtApplicationMiddleName = (EditText) view.findViewById(R.id.edtApplicationMiddleName);

        //Spinners and Next button
        spinnerPersonInfoTitle = (Spinner) view.findViewById(R.id.spinnerPersonInfoTitle);
        spinnerPersonRelationShip = (Spinner) view.findViewById(R.id.spinnerPersonRelationShip);
        spinnerMaritalStatus = (Spinner) view.findViewById(R.id.spinnerMaritalStatus);
        spinnerSex = (Spinner) view.findViewById(R.id.spinnerSex);
        spinnerresidential_status = (Spinner) view.findViewById(R.id.spinnerresidential_status);
        spinnerCustomerCat = (Spinner) view.findViewById(R.id.spinnerCustomerCat);
        spinnerMailingAddress = (Spinner) view.findViewById(R.id.spinnerMailingAddress);
        btnNext2 = (Button) view.findViewById(R.id.btnNext2);
        btnNext2.setOnClickListener(this);

//SPINNERS CLICK
        spinnerPersonInfoTitle.setOnItemSelectedListener(this);
        spinnerSex.setOnItemSelectedListener(this);
        spinnerMaritalStatus.setOnItemSelectedListener(this);
        spinnerPersonRelationShip.setOnItemSelectedListener(this);
        spinnerresidential_status.setOnItemSelectedListener(this);
        spinnerCustomerCat.setOnItemSelectedListener(this);
        spinnerMailingAddress.setOnItemSelectedListener(this);
        edtMotherDOB.setOnClickListener(this);
        // Every form type except "Guarantor" (compared ignoring case) gets the locked layout from
        // desibelUI.
        if (!SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Guarantor")) {
            desibelUI();
        }
    }

    /**
     * Disables the first-name, father/spouse, mobile and date-of-birth inputs. The PAN input is
     * disabled only when the stored PAN is exactly 10 characters long: a 10-character value locks
     * it, while a 9-character or null value leaves it editable.
     */
    private void desibelUI() {
        edtApplicationName.setEnabled(false);
        edtFatherSpouseName.setEnabled(false);
        edtFatherMobileNumber.setEnabled(false);
        edtMotherDOB.setEnabled(false);
        // The null checks on the response and on the PAN come first, so the length call is reached
        // only with a non-null string.
        if (applicationFormResponse != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPANno() != null) {
            if (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPANno().length() == 10) {
                edtCustomerPAN.setEnabled(false);
            }
        }
    }


    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {

            // The date input is disabled for non-guarantors by desibelUI. The form-type test here
            // also keeps the picker from opening for them.
            case R.id.edtMotherDOB:
                // Only a guarantor may pick the date of birth
                if (SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Guarantor")) {
                    getDate();
                }
                break;

            case R.id.btnNext2:
                // The static AGENT_DETAILS flag gates the whole page. While it equals "not_ok"
                // (ignoring case), a toast is shown and no field is checked.
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                    return;
                }
                // Each check below sets an error on its own TextInputLayout and returns, so only
                // the first failing field shows an error on each tap. A field that passes clears
                // any error left from an earlier tap.
                if (edtApplicationName.getText().toString().trim().isEmpty()) {
                    tILUserName.setError(getResources().getString(R.string.enter_name));
                    return;
                } else {
                    tILUserName.setErrorEnabled(false);
                }
                if (edtApplicationLastName.getText().toString().trim().isEmpty()) {
                    tILUserLastName.setError(getResources().getString(R.string.enter_last_name));
                    return;
                } else {
                    tILUserLastName.setErrorEnabled(false);
                }
                if (edtFatherSpouseName.getText().toString().trim().isEmpty()) {
                    txtILFatherSpouseName.setError(getResources().getString(R.string.enter_father_spouse));
                    return;
                } else {
                    txtILFatherSpouseName.setErrorEnabled(false);
                }

                if (edtFatherMobileNumber.getText().toString().trim().isEmpty()) {
                    txtILFatherMobileNumber.setError(getResources().getString(R.string.please_enter_mobile));
                    return;
                } else {
                    txtILFatherMobileNumber.setErrorEnabled(false);
                }
                // After the emptiness check, the number must also pass CommonUtils.isPhoneValid.
                // The error text comes from a resource about the allowed leading digits.
                if (!CommonUtils.isPhoneValid(edtFatherMobileNumber.getText().toString().trim())) {
                    txtILFatherMobileNumber.setError(getString(R.string.please_enter_mobile_no_should_start_6789));
                    return;
                } else {
                    txtILFatherMobileNumber.setErrorEnabled(false);
                }

                if (edtMotherMidName.getText().toString().trim().isEmpty()) {
                    txtILMotherMidName.setError(getResources().getString(R.string.enter_mother_maiden_name));
                    return;
                } else {
                    txtILMotherMidName .setErrorEnabled(false);
                }

                if (edtMotherDOB.getText().toString().trim().isEmpty()) {
                    txtILMotherDOB.setError(getResources().getString(R.string.enter_dob));
                    return;
                } else {
                    txtILMotherDOB.setErrorEnabled(false);
                }
                if (edtPersonEmail.getText().toString().trim().isEmpty()) {
                    txtILPersonEmail.setError(getResources().getString(R.string.enter_email));
                    return;

                } else {
                    txtILPersonEmail.setErrorEnabled(false);
                }
                if (edtNoOfDependents.getText().toString().trim().isEmpty()) {
                    txtILNoOfDependents.setError(getResources().getString(R.string.enter_noof_dependents));
                    return;
                } else {
                    txtILNoOfDependents.setErrorEnabled(false);
                }
                if (edtAnualIncome.getText().toString().trim().isEmpty()) {
                    txtILAnualIncome.setError(getResources().getString(R.string.enter_anual_income));
                    return;
                } else {
                    txtILAnualIncome.setErrorEnabled(false);
                }
                // Position 0 is treated as no choice, so the first entry of this spinner cannot be
                // submitted. The marital-status check below uses the same rule.
                if (spinnerPersonRelationShip.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Relationship");
                    return;
                }

                // The trimmed number must have at least 10 characters; for example, "98765" is
                // rejected with a toast.
                if (edtFatherMobileNumber.getText().toString().trim().isEmpty() || edtFatherMobileNumber.getText().toString().trim().length() < 10) {
                    CommonUtils.toastMessage(getActivity(), "Enter correct mobile No.");
                    return;
                }
                // An "Applicant" form must use the relationship "Self", and every other form type
                // must use anything but "Self". personRelationShip is the text cached by
                // onItemSelected, not read from the spinner here.
                if (SharedPreferencesUtil.getPreferences(getContext(), "select_form_type", "").equalsIgnoreCase("Applicant")) {
                    if (!personRelationShip.equalsIgnoreCase("Self")) {
                        CommonUtils.showAlertBOX(getActivity(), "Please select relation type only Self");
                        return;
                    }
                } else {
                    if (personRelationShip.equalsIgnoreCase("Self")) {
                        CommonUtils.showAlertBOX(getActivity(), "Please select relation type rather then Self");
                        return;
                    }
                }
                if (spinnerMaritalStatus.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Marital Status");
                    return;
                }
                // The email text has passed through the AllCaps filter, so
                // CommonUtils.isEmailValid receives an upper-case address.
                if (!CommonUtils.isEmailValid(edtPersonEmail.getText().toString().trim())) {
                    CommonUtils.toastMessage(getActivity(), "Enter correct Email address");
                    return;
                }
                // This repeats the required-field test as a whole. The middle name and PAN are not
                // part of it, so both may be submitted empty.
                if (edtApplicationName.getText().toString().trim().isEmpty() || edtFatherSpouseName.getText().toString().trim().isEmpty() || edtFatherMobileNumber.getText().toString().trim().isEmpty() || edtMotherMidName.getText().toString().trim().isEmpty()
                        || edtMotherDOB.getText().toString().trim().isEmpty() || edtPersonEmail.getText().toString().trim().isEmpty() || edtNoOfDependents.getText().toString().trim().isEmpty() || edtAnualIncome.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                } else {
                    // Title, relationship, gender, marital status, residential status, customer
                    // category and mailing address come from the cached spinner strings. All other
                    // values come from the trimmed input text.
                    applicationFormRequest.setTitle(personInfoTital);
                    applicationFormRequest.setFirstName(edtApplicationName.getText().toString().trim());
                    applicationFormRequest.setMiddleName(edtApplicationMiddleName.getText().toString().trim());
                    applicationFormRequest.setLastName(edtApplicationLastName.getText().toString().trim());
                    applicationFormRequest.setFatherName(edtFatherSpouseName.getText().toString().trim());
                    applicationFormRequest.setRelationship(personRelationShip);
                    applicationFormRequest.setMobileNo(edtFatherMobileNumber.getText().toString().trim());
                    applicationFormRequest.setGender(gender);
                    applicationFormRequest.setMothersMaidenName(edtMotherMidName.getText().toString().trim());
                    applicationFormRequest.setDOB(edtMotherDOB.getText().toString().trim());
                    applicationFormRequest.setMaritalStatus(personMaritalStatus);
                    applicationFormRequest.setEmailId(edtPersonEmail.getText().toString().trim());
                    applicationFormRequest.setNoofDependents(edtNoOfDependents.getText().toString().trim());
                    applicationFormRequest.setAnnualIncome(edtAnualIncome.getText().toString().trim());
                    applicationFormRequest.setResidentialStatus(residential_status);
                    // customerCat and mailingAddress hold the chosen entries; their field
                    // defaults, "GEN" and "Residence Address", are the spinners' first entries.
                    applicationFormRequest.setCustomerCode(customerCat);
                    applicationFormRequest.setPANno(edtCustomerPAN.getText().toString().trim());
                    applicationFormRequest.setMailingAddress(mailingAddress);
                    CommonUtils.toastMessage(getActivity(), "Person Information completed !fill next form");
                    // A static flag that marks this page as complete. It is set only after every
                    // value has been copied into the request.
                    ApiConstant.PERSON_INFO = "OK";
                }

                break;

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

    /**
     * Routes a selection by the spinner's id into the matching cached field. Spinners not listed
     * here are ignored.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Stores the trimmed text of the chosen entry for the spinners that feed the request.
        switch (parent.getId()) {

            case R.id.spinnerPersonInfoTitle:
                personInfoTital = spinnerPersonInfoTitle.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerPersonRelationShip:
                personRelationShip = spinnerPersonRelationShip.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerSex:
                gender = spinnerSex.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerresidential_status:
                residential_status = spinnerresidential_status.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerMaritalStatus:
                personMaritalStatus = spinnerMaritalStatus.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerCustomerCat:
                customerCat = spinnerCustomerCat.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerMailingAddress:
                mailingAddress = spinnerMailingAddress.getSelectedItem().toString().trim();
                break;


        }


    }

    /**
     * Left empty, so each cached spinner value keeps its last text when the selection clears.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    //Date Picker
    private void getDate() {

        // The picker opens on today's date, with the year, month and day stored in the date
        // fields.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        // The cutoff is the current instant minus 18 years. If today is day D of year Y, the
        // latest date that can be picked is day D of year Y−18.
        Date myDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(myDate);
        cal.add(Calendar.YEAR, -18);
        long authenticationTime = cal.getTime().getTime();
        // Launch Date Picker Dialog
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    // Calendar months are zero-based, so one is added before formatting. Picking 5
                    // March of year Y writes "3/5/Y", with no zero padding, in month/day/year
                    // order.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        dateOfBirth = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                        edtMotherDOB.setText(dateOfBirth);

                    }
                }, mYear, mMonth, mDay);
        // Dates after the cutoff are blocked in the picker itself, so every date it writes is at
        // least 18 years in the past.
        datePickerDialog.getDatePicker().setMaxDate(authenticationTime);
        datePickerDialog.show();


    }

    /**
     * setFilters replaces any filters already on each input with a single AllCaps filter. The
     * middle name, mobile, income and dependents inputs are not given the filter.
     */
    private void capsAllText() {
        edtCustomerPAN.setFilters(new InputFilter[]{new InputFilter.AllCaps()});      //PAN
        edtApplicationLastName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});      //LAST NAME
        edtMotherMidName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});        //MOTHER NAME
        edtMotherDOB.setFilters(new InputFilter[]{new InputFilter.AllCaps()});            //DOB
        edtApplicationName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});     // NAME
        edtFatherSpouseName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});   //FATHER / SPOUSE NAME
        edtPersonEmail.setFilters(new InputFilter[]{new InputFilter.AllCaps()});     //EMAIL
    }

    /**
     * Overrides the BaseFragmentNew hook and returns this page's layout resource id.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.person_details_application_form_fragment;
    }

}
