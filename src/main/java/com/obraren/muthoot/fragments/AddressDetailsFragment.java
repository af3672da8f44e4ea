/*
 * Collects an applicant's current and permanent address on one tab of an application form, checks
 * it, and writes it into the form request held by the host activity. When the view is created, it
 * binds views and listeners, then fills the fields from the selected saved entry of the host's
 * form response when there is one. onItemSelected caches spinner choices in String fields, and
 * onClick reads them later, so a value exists only after its spinner has reported a selection.
 * Typing a six-character PIN into either pin field asks AddressDetailsPresenter for the district
 * and state, and the two pin flags record which field is waiting so the single callback can route
 * the answer. The Next button checks the earlier tabs' static status flags, validates the inputs,
 * copies the values into the request and sets ApiConstant.ADDRESS_DETAILS to "OK".
 */
package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;

import com.google.android.material.textfield.TextInputLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.listener.AddressDetailsListener;
import com.obraren.muthoot.model.addressdetails.PinAddressResponse;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.presenter.AddressDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

/**
 * One instance listens to every registered spinner, both pin fields, the checkbox and the Next
 * button, so each callback switches on the view id to tell its sources apart.
 */
public class AddressDetailsFragment extends BaseFragmentNew implements AddressDetailsListener, View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher, CompoundButton.OnCheckedChangeListener {

    /**
     * The request object returned by the host activity's getter in onViewCreated; onClick writes
     * the validated address values into it and sends nothing itself.
     */
    ApplicationFormRequest applicationFormRequest;
    /**
     * Saved applications taken from the host activity; getItemPosition picks the entry used for
     * prefill and for the product id checks. When it is null, nothing is prefilled and the
     * commercial vehicle block stays as the layout sets it.
     */
    ApplicationFormResponse applicationFormResponse;
    /**
     * Each flag is set true just before a PIN lookup starts for its field and cleared when the
     * answer or the error arrives. The presenter's callback does not say which field asked, so
     * these flags route it; if both are true, the current field is served first.
     */
    boolean isCurrentPinVerified, isPermanentPinVerified;
    private EditText edtCurrentAddressLine1, edtCurrentAddressLine2, edtCurrentAddrCity, edtCurrentAddrPinCode,
            edtCurrenAddrtLandMark, edtCurrentAddrRent, edtCurrentAddrState, edtParmanantAddrLine1,
            edtParmanantAddrLine2, edtParmanantAddrCity, edtParmanantAddrPinCode, edtPermanentLandMark,
            edtPermanentAddrRent, edtPermanentAddrState;
    private Spinner spinnerCurrentAddrMonths, spinnerCurrentAddrYear, spinnerCurrentAddrCityMonths,
            spinnerCurrentAddrCityYear, spinnerPermanentAddrResidenceType, spinnerCurrentAddrAccommodationType,
            spinnerPermanentAddrAccommodationType, spinnerCurrentResidenceType, spStandardOfLiving;
    private Button btnNext2;
    private CheckBox chkSameAsCurrentAddr;
    /**
     * Trimmed text of the accommodation and residence spinners. Only onItemSelected assigns these,
     * and they are read by onClick and by the same-address checkbox.
     */
    private String currentAddrAccommodationType, currentResidenceType, permanentAddrAccommodationType,
            permanentAddrResidenceType, currentAddrState, permanentAddrState;
    private int spinnerPosition;
    /**
     * 1 while the same-as-current checkbox is ticked, otherwise 0; the request receives it as the
     * string "1" or "0".
     */
    private int isAddressSame = 0;
    private ProgressBar pbCurrentAddrPincode, pbPerAddrPincode;
    private TextInputLayout txtILCurrentAddressLine1, txtILCurrentAddressLine2, txtILCurrentAddrPinCode,
            txtILCurrentAddrCity, txtILCurrentAddrState, txtILCurrenAddrtLandMark, txtILCurrentAddrRent,
            txtILParmanantAddrLine1, txtILParmanantAddrLine2, txtILParmanantAddrCity,
            txtILParmanantAddrPinCode, txtITLPermanentLandMark, txtILPermanentAddrRent, txtILPermanentAddrState;
    private LinearLayout llCommercialVehicle;
    /**
     * Texts of the current city and current address month and year spinners, parsed as integers by
     * onClick for the order check between city and address.
     */
    private String currentAddrCityYear;
    private String currentAddrCityMonths;
    private String currentAddrYear;
    private String currentAddrMonths;
    /**
     * Standard of living text; it goes into the request only when the product id is "9".
     */
    private String standardOfLiving;
    /**
     * Created anew in each onViewCreated; onTextChanged calls it for lookups, and it reports back
     * through addressDetailsListener.
     */
    AddressDetailsPresenter addressDetailsPresenter;

    /**
     * Layout resource for this fragment's view.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.address_details_application_form_fragment;
    }

    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    /**
     * onViewCreated calls this setter and the response setter with the host activity's objects
     * before any listener can fire.
     */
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
        // The presenter must exist before viewUIRegister adds the pin TextWatchers, because
        // onTextChanged calls it. Setting addressDetailsListener directly makes lookup results
        // come back to setPinAddress or pinAddressError.
        addressDetailsPresenter = new AddressDetailsPresenter();
        addressDetailsPresenter.attachView(this);
        addressDetailsPresenter.addressDetailsListener = this;
        // The host must be an ApplicationFormTabsActivity; any other activity makes this cast
        // throw.
        setApplicationFormResponse(((ApplicationFormTabsActivity) getActivity()).getApplicationFormResponse());
        setApplicationFormRequest(((ApplicationFormTabsActivity) getActivity()).getApplicationFormRequest());
        // Views are looked up before capsAllText and the prefill below, which dereference these
        // fields.
        viewUIRegister(view);
        capsAllText();

        /*Get Edit time applicant details from here*/
        try {
            // Every value comes from the entry at getItemPosition of the response's result list.
            // An exception at any step, such as a null result list or an out-of-range position,
            // stops the prefill there, leaves the later fields as they are, and is only printed.
            if (applicationFormResponse != null) {
                edtCurrentAddressLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurAddressLine1());
                edtCurrentAddressLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurAddressLine2());
                edtCurrentAddrCity.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurCity());
                // setText here fires onTextChanged, but a lookup starts only when this input holds
                // focus, so a prefilled pin normally keeps the saved city and state.
                edtCurrentAddrPinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurPinCode());
                edtCurrenAddrtLandMark.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurLandMark());
                edtCurrentAddrRent.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurRent());
                // The spinner selections that follow turn saved text into a position with
                // CommonUtils.getIndexOfArray over the named string arrays. Each setSelection
                // later reaches onItemSelected, which fills the cached String fields that onClick
                // reads.
                edtCurrentAddrState.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurState());
                //Standard of living
                spStandardOfLiving.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.standard_of_living_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getStandardOfLiving()));
                //Current Address type
                spinnerCurrentAddrAccommodationType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.accommodation_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurAccomodationType()));
                //Current Address Residence Type
                spinnerCurrentResidenceType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.residence_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getCurResidenceType()));
                //Current Address Month
                spinnerCurrentAddrMonths.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.months_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMonthCurrentAddress()));
                //Current Address Year
                spinnerCurrentAddrYear.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.years_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearCurrentAddress()));
                //Current City Month
                spinnerCurrentAddrCityMonths.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.months_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getMonthCurrentCity()));
                //Current City Year
                spinnerCurrentAddrCityYear.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.years_type_arrays), applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getYearCurrentCity()));
                //Permanent Address
                edtParmanantAddrLine1.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerAddressLine1());
                // The permanent address is filled the same way, from the same entry, after the
                // current address and spinners.
                edtParmanantAddrLine2.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerAddressLine2());
                edtParmanantAddrCity.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerCity());
                edtParmanantAddrPinCode.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerPinCode());
                edtPermanentAddrState.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerState());
                edtPermanentLandMark.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerLandMark());
                edtPermanentAddrRent.setText(applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getPerRent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds the views by id and registers this fragment as their listener; it must run before any
     * other method touches the view fields. It also hides both rent inputs, locks part of the
     * current address for some form types, and shows the commercial vehicle block for some
     * products.
     */
    private void viewUIRegister(View view) {
        llCommercialVehicle = view.findViewById(R.id.llCommercialVehicle);
        txtILCurrentAddressLine1 = view.findViewById(R.id.txtILCurrentAddressLine1);
        txtILCurrentAddressLine2 = view.findViewById(R.id.txtILCurrentAddressLine2);
        txtILCurrentAddrPinCode = view.findViewById(R.id.txtILCurrentAddrPinCode);
        txtILCurrentAddrCity = view.findViewById(R.id.txtILCurrentAddrCity);
        txtILCurrentAddrState = view.findViewById(R.id.txtILCurrentAddrState);
        txtILCurrenAddrtLandMark = view.findViewById(R.id.txtILCurrenAddrtLandMark);
        txtILCurrentAddrRent = view.findViewById(R.id.txtILCurrentAddrRent);
        txtILParmanantAddrLine1 = view.findViewById(R.id.txtILParmanantAddrLine1);
        txtILParmanantAddrLine2 = view.findViewById(R.id.txtILParmanantAddrLine2);
        txtILParmanantAddrPinCode = view.findViewById(R.id.txtILParmanantAddrPinCode);
        txtILParmanantAddrCity = view.findViewById(R.id.txtILParmanantAddrCity);
        txtILPermanentAddrState = view.findViewById(R.id.txtILPermanentAddrState);
        txtILPermanentAddrRent = view.findViewById(R.id.txtILPermanentAddrRent);
        txtITLPermanentLandMark = view.findViewById(R.id.txtITLPermanentLandMark);
        chkSameAsCurrentAddr = view.findViewById(R.id.chkSameAsCurrentAddr);
        edtCurrentAddressLine1 = view.findViewById(R.id.edtCurrentAddressLine1);
        edtCurrentAddressLine2 = view.findViewById(R.id.edtCurrentAddressLine2);
        edtCurrentAddrCity = view.findViewById(R.id.edtCurrentAddrCity);
        edtCurrentAddrPinCode = view.findViewById(R.id.edtCurrentAddrPinCode);
        edtCurrenAddrtLandMark = view.findViewById(R.id.edtCurrenAddrtLandMark);
        edtCurrentAddrRent = view.findViewById(R.id.edtCurrentAddrRent);
        spStandardOfLiving = view.findViewById(R.id.spStandardOfLiving);
        spinnerCurrentAddrMonths = view.findViewById(R.id.spinnerCurrentAddrMonths);
        spinnerCurrentAddrYear = view.findViewById(R.id.spinnerCurrentAddrYear);
        spinnerCurrentAddrCityMonths = view.findViewById(R.id.spinnerCurrentAddrCityMonths);
        spinnerCurrentAddrCityYear = view.findViewById(R.id.spinnerCurrentAddrCityYear);
        edtParmanantAddrLine1 = view.findViewById(R.id.edtParmanantAddrLine1);
        edtParmanantAddrLine2 = view.findViewById(R.id.edtParmanantAddrLine2);
        edtParmanantAddrCity = view.findViewById(R.id.edtParmanantAddrCity);
        edtParmanantAddrPinCode = view.findViewById(R.id.edtParmanantAddrPinCode);
        edtPermanentLandMark = view.findViewById(R.id.edtPermanentLandMark);
        edtPermanentAddrRent = view.findViewById(R.id.edtPermanentAddrRent);
        pbCurrentAddrPincode = view.findViewById(R.id.pbCurrentAddrPincode);
        pbPerAddrPincode = view.findViewById(R.id.pbPerAddrPincode);
        edtCurrentAddrState = view.findViewById(R.id.edtCurrentAddrState);
        spinnerCurrentAddrAccommodationType = view.findViewById(R.id.spinnerCurrentAddrAccommodationType);
        edtPermanentAddrState = view.findViewById(R.id.edtPermanentAddrState);
        spinnerPermanentAddrAccommodationType = view.findViewById(R.id.spinnerPermanentAddrAccommodationType);
        spinnerCurrentResidenceType = view.findViewById(R.id.spinnerCurrentResidenceType);
        spinnerPermanentAddrResidenceType = view.findViewById(R.id.spinnerPermanentAddrResidenceType);
        btnNext2 = view.findViewById(R.id.btnNext2);
        // The Next button's clicks go to onClick, which validates the form and copies it into the
        // request.
        btnNext2.setOnClickListener(this);
        /*Spinner Functioning*/
        spinnerCurrentAddrAccommodationType.setOnItemSelectedListener(this);
        // Accommodation spinners also switch the rent inputs on and off, while the residence
        // spinners only cache their text.
        spinnerPermanentAddrAccommodationType.setOnItemSelectedListener(this);
        spinnerCurrentResidenceType.setOnItemSelectedListener(this);
        spinnerPermanentAddrResidenceType.setOnItemSelectedListener(this);
        // Both pin fields share this TextWatcher; onTextChanged uses the focused view to tell them
        // apart.
        edtCurrentAddrPinCode.addTextChangedListener(this);
        edtParmanantAddrPinCode.addTextChangedListener(this);
        chkSameAsCurrentAddr.setOnCheckedChangeListener(this);
        // The rent inputs start hidden; onItemSelected shows them for any accommodation type other
        // than "Owned by Self/Spouse", "Owned by Parent/Sibling" or "Company Provided".
        edtCurrentAddrRent.setVisibility(View.GONE);
        edtPermanentAddrRent.setVisibility(View.GONE);
        // These spinners only cache their text, which onClick compares and copies into the
        // request.
        spinnerCurrentAddrMonths.setOnItemSelectedListener(this);
        spinnerCurrentAddrYear.setOnItemSelectedListener(this);
        spinnerCurrentAddrCityMonths.setOnItemSelectedListener(this);
        spinnerCurrentAddrCityYear.setOnItemSelectedListener(this);
        spStandardOfLiving.setOnItemSelectedListener(this);
        // The form type comes from the shared preference "select_form_type". Any value other than
        // the two guarantor types, including the empty default, makes desibelUI lock part of the
        // current address. For example, "Applicant With Guarantor" keeps the inputs editable,
        // while a missing key gives "" and locks them.
        if (!SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Applicant With Guarantor") &&
                !SharedPreferencesUtil.getPreferences(getActivity(), "select_form_type", "").equalsIgnoreCase("Co-Applicant With Guarantor")) {
            desibelUI();

        }
        //For Commercial
        if (applicationFormResponse != null) {
            // Product id "9" or "10" shows the commercial vehicle block; the result list and the
            // product id are null-checked before the comparison.
            if (applicationFormResponse.getResult() != null && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null
                    && (applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")
                    || applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("10"))) {
                //Visible Layout for Commercial Vehicle
                llCommercialVehicle.setVisibility(View.VISIBLE);
            }
        }
    }

    private void desibelUI() {
        edtCurrentAddressLine1.setEnabled(false);
        edtCurrentAddressLine2.setEnabled(false);
        edtCurrentAddrPinCode.setEnabled(false);
        edtCurrentAddrState.setEnabled(false);
        edtCurrentAddrCity.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // Only btnNext2 is handled, and every check below either returns early or falls through to
        // the copy into the request.
        switch (v.getId()) {
            case R.id.btnNext2:
                // Earlier tabs report their status through static strings in ApiConstant. A value
                // of "not_ok" for the agent or personal details stops here with a toast, and any
                // other value lets validation go on.
                if (ApiConstant.AGENT_DETAILS.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.agent_detail));
                    return;
                }
                if (ApiConstant.PERSON_INFO.equalsIgnoreCase("not_ok")) {
                    CommonUtils.toastMessage(getActivity(), "Please fill Form " + getString(R.string.login_details));
                    return;
                }

                // Text checks only set or clear the TextInputLayout error and do not return; the
                // combined blank check further down is what stops the save. Spinner checks, by
                // contrast, return at the first failure with a toast.
                if (edtCurrentAddressLine1.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddressLine1.setError(getResources().getString(R.string.enter_address_line1));
                } else {
                    txtILCurrentAddressLine1.setErrorEnabled(false);
                }
                if (edtCurrentAddressLine2.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddressLine2.setError(getResources().getString(R.string.enter_current_address_line2));
                } else {
                    txtILCurrentAddressLine2.setErrorEnabled(false);
                }
                if (edtCurrentAddrPinCode.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddrPinCode.setError(getResources().getString(R.string.enter_current_addr_pin));
                } else {
                    txtILCurrentAddrPinCode.setErrorEnabled(false);
                }
                if (edtCurrentAddrState.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddrState.setError(getResources().getString(R.string.enter_current_addr_state));
                } else {
                    txtILCurrentAddrState.setErrorEnabled(false);
                }
                if (edtCurrentAddrCity.getText().toString().trim().isEmpty()) {
                    txtILCurrentAddrCity.setError(getResources().getString(R.string.enter_current_addr_city));
                } else {
                    txtILCurrentAddrCity.setErrorEnabled(false);
                }
                if (edtCurrenAddrtLandMark.getText().toString().trim().isEmpty()) {
                    txtILCurrenAddrtLandMark.setError(getResources().getString(R.string.enter_current_addr_landmark));
                } else {
                    txtILCurrenAddrtLandMark.setErrorEnabled(false);
                }
                //Current Accommodation Type
                if (spinnerCurrentAddrAccommodationType.getSelectedItemPosition() == 0) {//Check Spinner Not Selection
                    // Position 0 of each checked spinner is treated as nothing chosen, so the
                    // first entry of these arrays can never be saved.
                    CommonUtils.toastMessage(getActivity(), "Select Current Accommodation");
                    return;
                }
                if (currentAddrAccommodationType.equalsIgnoreCase("Owned by Self/Spouse")
                        && currentAddrAccommodationType.equalsIgnoreCase("Owned by Parent/Sibling")
                        && currentAddrAccommodationType.equalsIgnoreCase("Company Provided")) {
                    txtILCurrentAddrRent.setVisibility(View.GONE);
                    edtCurrentAddrRent.setText("");
                } else {
                    txtILCurrentAddrRent.setVisibility(View.VISIBLE);
                    // A blank rent stops the save with an error on its layout; the "0" that
                    // onItemSelected writes for owned or company types passes this check.
                    if (edtCurrentAddrRent.getText().toString().trim().isEmpty()) {
                        txtILCurrentAddrRent.setError(getResources().getString(R.string.enter_current_addr_rent));
                        return;
                    }
                    txtILCurrentAddrRent.setErrorEnabled(false);
                }
                //Current Residence Type
                if (spinnerCurrentResidenceType.getSelectedItemPosition() == 0) {//Check Spinner Not Selection
                    // Residence type and the four month and year spinners are checked in this
                    // order, and each stops at the first one still at position 0.
                    CommonUtils.toastMessage(getActivity(), "Select Current Residence Type");
                    return;
                }
                //Current Address Month
                if (spinnerCurrentAddrMonths.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Current Address month");
                    return;
                }
                //Current Address Year
                if (spinnerCurrentAddrYear.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Current Address year");
                    return;
                }
                //Current City Month
                if (spinnerCurrentAddrCityMonths.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Current City month");
                    return;
                }
                //Current City Year
                if (spinnerCurrentAddrCityYear.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Select Current Address year");
                    return;
                }
                //Casting Of String Years to Integer
                try {
                    // The city year value must be at least the address year value, and with equal
                    // years the city month value must be at least the address month value. For
                    // example, city 2 and 3 against address 2 and 5 fails on months, while city 3
                    // and 0 against address 2 and 5 passes.
                    if (Integer.parseInt(currentAddrCityYear) < Integer.parseInt(currentAddrYear)) {
                        CommonUtils.toastMessage(getActivity(), "Current City year should be grater then current address year");
                        return;
                    }
                    //Casting Of String Month to Integer
                    if (Integer.parseInt(currentAddrCityYear) == Integer.parseInt(currentAddrYear)
                            && Integer.parseInt(currentAddrCityMonths) < Integer.parseInt(currentAddrMonths)) {
                        CommonUtils.toastMessage(getActivity(), "Current City month should be grater then or equal to current address month");
                        return;
                    }
                } catch (Exception e) {
                    // A value that is not a whole number, or a field still null, makes parseInt
                    // throw; the exception is printed and both order checks are skipped, so
                    // validation goes on.
                    e.printStackTrace();
                }
                // The permanent address checks follow the same pattern as the current ones: text
                // errors do not return, and spinner and rent failures do.
                if (edtParmanantAddrLine1.getText().toString().trim().isEmpty()) {
                    txtILParmanantAddrLine1.setError(getResources().getString(R.string.enter_per_address_line1));
                } else {
                    txtILParmanantAddrLine1.setErrorEnabled(false);
                }
                if (edtParmanantAddrLine2.getText().toString().trim().isEmpty()) {
                    txtILParmanantAddrLine2.setError(getResources().getString(R.string.enter_per_address_line2));
                } else {
                    txtILParmanantAddrLine2.setErrorEnabled(false);
                }
                if (edtParmanantAddrPinCode.getText().toString().trim().isEmpty()) {
                    txtILParmanantAddrPinCode.setError(getResources().getString(R.string.enter_per_addr_pin));
                } else {
                    txtILParmanantAddrPinCode.setErrorEnabled(false);
                }
                if (edtPermanentAddrState.getText().toString().trim().isEmpty()) {
                    txtILPermanentAddrState.setError(getResources().getString(R.string.enter_per_addr_state));
                } else {
                    txtILPermanentAddrState.setErrorEnabled(false);
                }
                if (edtParmanantAddrCity.getText().toString().trim().isEmpty()) {
                    txtILParmanantAddrCity.setError(getResources().getString(R.string.enter_per_addr_city));
                } else {
                    txtILParmanantAddrCity.setErrorEnabled(false);
                }
                if (edtPermanentLandMark.getText().toString().trim().isEmpty()) {
                    txtITLPermanentLandMark.setError(getResources().getString(R.string.enter_per_addr_landmark));
                } else {
                    txtITLPermanentLandMark.setErrorEnabled(false);
                }
                //Permanent Accommodation Type
                if (spinnerPermanentAddrAccommodationType.getSelectedItemPosition() == 0) {//Check Spinner Not Selection
                    // The permanent accommodation spinner is checked before the permanent rent and
                    // residence type, just as on the current side.
                    CommonUtils.toastMessage(getActivity(), "Select Permanent Accommodation");
                    return;
                }
                if (permanentAddrAccommodationType.equalsIgnoreCase("Owned by Self/Spouse") &&
                        permanentAddrAccommodationType.equalsIgnoreCase("Owned by Parent/Sibling") &&
                        permanentAddrAccommodationType.equalsIgnoreCase("Company Provided")) {
                    //Permanent Rent
                    txtILPermanentAddrRent.setVisibility(View.GONE);
                    edtPermanentAddrRent.setText("");
                } else {
                    txtILPermanentAddrRent.setVisibility(View.VISIBLE);
                    if (edtPermanentAddrRent.getText().toString().trim().isEmpty()) {
                        // As on the current side, a blank permanent rent returns; a "0" from
                        // onItemSelected or from unticking the checkbox passes.
                        txtILPermanentAddrRent.setError(getResources().getString(R.string.enter_permanent_addr_rent));
                        return;
                    }
                    txtILPermanentAddrRent.setErrorEnabled(false);
                }
                //Permenent Residence Type
                if (spinnerPermanentAddrResidenceType.getSelectedItemPosition() == 0) {//Check Spinner Not Selection
                    CommonUtils.toastMessage(getActivity(), "Select Permanent Residence Type");
                    return;
                }
                // Final gate: if any of the twelve address line, pin, state, city or landmark
                // inputs is blank after trimming, a toast is shown and nothing is written to the
                // request.
                if (edtCurrentAddressLine1.getText().toString().trim().isEmpty() ||
                        edtCurrentAddressLine2.getText().toString().trim().isEmpty() ||
                        edtCurrentAddrCity.getText().toString().trim().isEmpty() ||
                        edtCurrentAddrPinCode.getText().toString().trim().isEmpty() ||
                        edtCurrentAddrState.getText().toString().trim().isEmpty() ||
                        edtCurrenAddrtLandMark.getText().toString().trim().isEmpty() ||
                        edtParmanantAddrLine1.getText().toString().trim().isEmpty() ||
                        edtParmanantAddrLine2.getText().toString().trim().isEmpty() ||
                        edtParmanantAddrPinCode.getText().toString().trim().isEmpty() ||
                        edtPermanentAddrState.getText().toString().trim().isEmpty() ||
                        edtParmanantAddrCity.getText().toString().trim().isEmpty() ||
                        edtPermanentLandMark.getText().toString().trim().isEmpty()) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.fill_data));
                    return;
                }
                // From here on, values are only copied into the request. Text inputs are trimmed,
                // and the spinner values are the cached strings from the last selection each
                // spinner reported.
                applicationFormRequest.setCurAddressLine1(edtCurrentAddressLine1.getText().toString().trim());
                applicationFormRequest.setCurAddressLine2(edtCurrentAddressLine2.getText().toString().trim());
                applicationFormRequest.setCurCity(edtCurrentAddrCity.getText().toString().trim());
                applicationFormRequest.setCurPinCode(edtCurrentAddrPinCode.getText().toString().trim());
                applicationFormRequest.setCurState(edtCurrentAddrState.getText().toString().trim());
                applicationFormRequest.setCurLandMark(edtCurrenAddrtLandMark.getText().toString().trim());
                applicationFormRequest.setCurAccomodationType(currentAddrAccommodationType);
                applicationFormRequest.setCurResidenceType(currentResidenceType);
                // Rent is read even when its input is hidden; in that case it holds whatever
                // onItemSelected, the prefill or the checkbox last put there.
                applicationFormRequest.setCurRent(edtCurrentAddrRent.getText().toString().trim());
                applicationFormRequest.setMonthCurrentCity(currentAddrCityMonths);
                applicationFormRequest.setMonthCurrentAddress(currentAddrMonths);
                applicationFormRequest.setYearCurrentAddress(currentAddrYear);
                applicationFormRequest.setYearCurrentCity(currentAddrCityYear);
                applicationFormRequest.setPerAddressLine1(edtParmanantAddrLine1.getText().toString().trim());
                applicationFormRequest.setPerAddressLine2(edtParmanantAddrLine2.getText().toString().trim());
                applicationFormRequest.setPerCity(edtParmanantAddrCity.getText().toString().trim());
                applicationFormRequest.setPerPinCode(edtParmanantAddrPinCode.getText().toString().trim());
                applicationFormRequest.setPerState(edtPermanentAddrState.getText().toString().trim());
                applicationFormRequest.setPerLandMark(edtPermanentLandMark.getText().toString().trim());
                applicationFormRequest.setPerAccomodationType(permanentAddrAccommodationType);
                applicationFormRequest.setPerResidenceType(permanentAddrResidenceType);
                applicationFormRequest.setPerRent(edtPermanentAddrRent.getText().toString().trim());
                // isAddressSame is sent as "1" when the permanent address was copied from the
                // current one, otherwise "0".
                applicationFormRequest.setSamePermanentAdd(String.valueOf(isAddressSame));
                //Standard of living is only sent for product 9
                if (applicationFormResponse != null && applicationFormResponse.getResult() != null
                        && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId() != null
                        && applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId().equals("9")) {
                    applicationFormRequest.setStandardOfLiving(standardOfLiving);
                } else {
                    // For other products, or with no saved response, an empty string is written,
                    // so an earlier standard of living in the request is replaced.
                    applicationFormRequest.setStandardOfLiving("");
                }
                CommonUtils.toastMessage(getActivity(), "Address Details completed !fill next form");
                // Marks this tab as done in the shared static flag; nothing in this class sets it
                // back after a later failed validation.
                ApiConstant.ADDRESS_DETAILS = "OK";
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

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Called for each of the nine spinners registered in viewUIRegister, including when
        // setSelection changes a selection in code. Each case caches the trimmed item text.
        switch (parent.getId()) {
            case R.id.spinnerCurrentAddrAccommodationType:
                // For the three owned or company types, the rent input is hidden and set to "0",
                // so the rent check and the request still get a value. Any other type shows the
                // input but keeps its text, so a "0" written earlier stays until the user edits
                // it.
                currentAddrAccommodationType = spinnerCurrentAddrAccommodationType.getSelectedItem().toString().trim();
                if (currentAddrAccommodationType.equalsIgnoreCase("Owned by Self/Spouse")
                        || currentAddrAccommodationType.equalsIgnoreCase("Owned by Parent/Sibling")
                        || currentAddrAccommodationType.equalsIgnoreCase("Company Provided")) {
                    txtILCurrentAddrRent.setVisibility(View.GONE);
                    edtCurrentAddrRent.setVisibility(View.GONE);
                    edtCurrentAddrRent.setText("0");
                } else {
                    txtILCurrentAddrRent.setVisibility(View.VISIBLE);
                    edtCurrentAddrRent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spinnerCurrentResidenceType:
                currentResidenceType = spinnerCurrentResidenceType.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerPermanentAddrAccommodationType:
                // Same rule as the current accommodation case, applied to the permanent rent
                // input.
                permanentAddrAccommodationType = spinnerPermanentAddrAccommodationType.getSelectedItem().toString().trim();
                if (permanentAddrAccommodationType.equalsIgnoreCase("Owned by Self/Spouse") ||
                        permanentAddrAccommodationType.equalsIgnoreCase("Owned by Parent/Sibling") ||
                        permanentAddrAccommodationType.equalsIgnoreCase("Company Provided")) {
                    txtILPermanentAddrRent.setVisibility(View.GONE);
                    edtPermanentAddrRent.setVisibility(View.GONE);
                    edtPermanentAddrRent.setText("0");
                } else {
                    txtILPermanentAddrRent.setVisibility(View.VISIBLE);
                    edtPermanentAddrRent.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.spinnerPermanentAddrResidenceType:
                permanentAddrResidenceType = spinnerPermanentAddrResidenceType.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerCurrentAddrMonths:
                // The month and year texts are kept as strings here and are parsed only in
                // onClick.
                currentAddrMonths = spinnerCurrentAddrMonths.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerCurrentAddrYear:
                currentAddrYear = spinnerCurrentAddrYear.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerCurrentAddrCityMonths:
                currentAddrCityMonths = spinnerCurrentAddrCityMonths.getSelectedItem().toString().trim();
                break;
            case R.id.spinnerCurrentAddrCityYear:
                currentAddrCityYear = spinnerCurrentAddrCityYear.getSelectedItem().toString().trim();
                break;
            case R.id.spStandardOfLiving:
                standardOfLiving = spStandardOfLiving.getSelectedItem().toString().trim();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void showServerError(String errorMsg) {
        // errorMsg is ignored, and the fixed technical error text is shown instead.
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void setPinAddress(PinAddressResponse pinAddressResponse) {
        // Only a non-null response with status code "101" is taken as a match. The first result's
        // district fills the city and its state fills the state, and both inputs are then
        // disabled.
        if (pinAddressResponse != null && pinAddressResponse.getStatuscode().equalsIgnoreCase("101")) {
            // One field is served per answer; if both flags are set, the current field is handled
            // and the permanent flag stays set for the next answer.
            if (isCurrentPinVerified) {
                try {
                    // The progress bar and flag are cleared before the result list is read, so a
                    // missing or empty list still ends the wait, and the exception only shows a
                    // toast.
                    pbCurrentAddrPincode.setVisibility(View.GONE);
                    isCurrentPinVerified = false;
                    edtCurrentAddrCity.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtCurrentAddrState.setText(pinAddressResponse.getResult().get(0).getState());
                    edtCurrentAddrCity.setEnabled(false);
                    edtCurrentAddrState.setEnabled(false);
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            } else if (isPermanentPinVerified) {
                try {
                    pbPerAddrPincode.setVisibility(View.GONE);
                    isPermanentPinVerified = false;
                    edtParmanantAddrCity.setText(pinAddressResponse.getResult().get(0).getDistrict());
                    edtPermanentAddrState.setText(pinAddressResponse.getResult().get(0).getState());
                    edtParmanantAddrCity.setEnabled(false);
                    edtPermanentAddrState.setEnabled(false);
                } catch (Exception e) {
                    CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                }
            }
        } else {
            // A null response or any other status code is reported as a PIN mismatch, and the
            // flag of the field that asked is cleared.
            if (isCurrentPinVerified) {
                pbCurrentAddrPincode.setVisibility(View.GONE);
                isCurrentPinVerified = false;
            } else if (isPermanentPinVerified) {
                pbPerAddrPincode.setVisibility(View.GONE);
                isPermanentPinVerified = false;
            }
            CommonUtils.toastMessage(getActivity(), getString(R.string.pin_not_match));
        }
    }

    @Override
    public void pinAddressError() {
        // On a failed request, the waiting field's progress bar and flag are cleared and its city
        // and state are emptied. If neither flag is set, nothing happens.
        if (isCurrentPinVerified) {
            try {
                pbCurrentAddrPincode.setVisibility(View.GONE);
                isCurrentPinVerified = false;
                edtCurrentAddrCity.setText("");
                edtCurrentAddrState.setText("");
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPermanentPinVerified) {
            try {
                CommonUtils.toastMessage(getActivity(), getString(R.string.someting_went_wrong));
                pbPerAddrPincode.setVisibility(View.GONE);
                isPermanentPinVerified = false;
                edtParmanantAddrCity.setText("");
                edtPermanentAddrState.setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both pin fields send their changes here, and the focused view decides which one changed.
        // Text set in code while another view has focus, as in the prefill or the same-address
        // copy, starts no lookup, and with no focused view nothing happens.
        View vCurrentFocus = getActivity().getCurrentFocus();
        if (vCurrentFocus != null) {
            switch (vCurrentFocus.getId()) {
                case R.id.edtCurrentAddrPinCode:
                    // Exactly six characters starts a lookup: the flag is set first so the answer
                    // can be routed, then the request is sent, the keyboard is hidden and the
                    // progress bar is shown. Any other length, such as 5 after a digit is deleted,
                    // empties city and state so an old lookup does not stay.
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            isCurrentPinVerified = true;
                            addressDetailsPresenter.getAddressFromPin(edtCurrentAddrPinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtCurrentAddrPinCode);
                            pbCurrentAddrPincode.setVisibility(View.VISIBLE);
                        } else {
                            // Without a connection, the flag stays unset and an alert is shown;
                            // city and state keep their current text.
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }
                    } else {
                        edtCurrentAddrCity.setText("");
                        edtCurrentAddrState.setText("");

                    }
                    break;
                case R.id.edtParmanantAddrPinCode:
                    // Same flow for the permanent pin, using the permanent flag, progress bar,
                    // city and state.
                    if (s.length() == 6) {
                        if (CommonUtils.checkGPRSConnection(getActivity())) {
                            isPermanentPinVerified = true;
                            addressDetailsPresenter.getAddressFromPin(edtParmanantAddrPinCode.getText().toString().trim());
                            CommonUtils.hideSoftKeyboard(getActivity(), edtParmanantAddrPinCode);
                            pbPerAddrPincode.setVisibility(View.VISIBLE);
                        } else {
                            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                        }
                    } else {
                        edtParmanantAddrCity.setText("");
                        edtPermanentAddrState.setText("");

                    }
                    break;
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Upper-cases typed text in the twelve address inputs, the pin fields included. setFilters
     * replaces the whole filter array, so any filter the layout declares for these inputs no
     * longer applies.
     */
    private void capsAllText() {
        edtCurrentAddressLine1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCurrentAddressLine2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCurrentAddrCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCurrentAddrPinCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCurrenAddrtLandMark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtParmanantAddrLine1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtParmanantAddrLine2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtParmanantAddrCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtParmanantAddrPinCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtPermanentLandMark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtCurrentAddrState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edtPermanentAddrState.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the same-as-current checkbox is handled.
        switch (buttonView.getId()) {
            case R.id.chkSameAsCurrentAddr:
                if (isChecked) {
                    // Ticking copies the current lines, pin, city, state, landmark and rent into
                    // the permanent inputs and disables the six address inputs, while rent stays
                    // editable. Setting the permanent pin text goes through onTextChanged, which
                    // starts a lookup only if that input holds focus.
                    isAddressSame = 1;
                    edtParmanantAddrLine1.setText(edtCurrentAddressLine1.getText());
                    edtParmanantAddrLine2.setText(edtCurrentAddressLine2.getText());
                    edtParmanantAddrPinCode.setText(edtCurrentAddrPinCode.getText());
                    edtParmanantAddrCity.setText(edtCurrentAddrCity.getText());
                    edtPermanentAddrState.setText(edtCurrentAddrState.getText());
                    edtPermanentLandMark.setText(edtCurrenAddrtLandMark.getText());
                    edtPermanentAddrRent.setText(edtCurrentAddrRent.getText());
                    edtParmanantAddrLine1.setEnabled(false);
                    edtParmanantAddrLine2.setEnabled(false);
                    edtParmanantAddrPinCode.setEnabled(false);
                    edtParmanantAddrCity.setEnabled(false);
                    edtPermanentAddrState.setEnabled(false);
                    edtPermanentLandMark.setEnabled(false);
                    // Positions are found from the cached current type strings. setSelection then
                    // reaches onItemSelected, which updates the permanent type strings and the
                    // rent visibility, and for owned or company types sets the permanent rent to
                    // "0".
                    spinnerPermanentAddrAccommodationType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.accommodation_arrays), currentAddrAccommodationType));
                    spinnerPermanentAddrResidenceType.setSelection(CommonUtils.getIndexOfArray(getResources().getStringArray(R.array.residence_arrays), currentResidenceType));

                } else {
                    isAddressSame = 0;
                    try {
                        // Unticking unlocks and clears the permanent fields. Any exception here
                        // is ignored.
                            edtParmanantAddrLine1.setEnabled(true);
                            edtParmanantAddrLine2.setEnabled(true);
                            edtParmanantAddrPinCode.setEnabled(true);
                            edtParmanantAddrCity.setEnabled(true);
                            edtPermanentAddrState.setEnabled(true);
                            edtPermanentLandMark.setEnabled(true);
                            // The permanent spinners go back to position 0, which onClick rejects
                            // until a new choice is made.
                            spinnerPermanentAddrAccommodationType.setSelection(0);
                            spinnerPermanentAddrResidenceType.setSelection(0);
                            edtParmanantAddrLine1.setText("");
                            edtParmanantAddrLine2.setText("");
                            edtParmanantAddrCity.setText("");
                            edtParmanantAddrPinCode.setText("");
                            edtPermanentAddrState.setText("");
                            edtPermanentLandMark.setText("");
                            spinnerPermanentAddrAccommodationType.setSelection(0);
                            spinnerPermanentAddrResidenceType.setSelection(0);
                            // Rent is reset to "0", so it passes onClick's blank rent check even
                            // while its input is hidden.
                            edtPermanentAddrRent.setText("0");
                    } catch (Exception e) {
                    }


                }
                break;
        }
    }

}
