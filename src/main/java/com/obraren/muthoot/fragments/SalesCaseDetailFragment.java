/*
 * Shows one allotted case (name, phone, mailing address, screen start time) from the fragment
 * arguments and collects the form type, scheme and visit status before opening the application
 * form tabs. In onViewCreated the form type list is built from the case's application type and
 * locked on that type, and the agent's schemes are requested through SalesCaseDetailsPresenter;
 * the reply comes back in setAgentScheme, which fills the scheme spinner. Spinner selections write
 * form_type_status rows and shared preferences. The Next button checks both spinners and the radio
 * group, stores StartTime and VisitStatus for the case whose CaseID is in preferences, then resets
 * the ApiConstant flags and starts ApplicationFormTabsActivity. A scheme selection needs
 * schemeResponse and agentSchemeList to have come from the same setAgentScheme call.
 */
package com.obraren.muthoot.fragments;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import base.controller.ApiConstant;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormTabsActivity;
import com.obraren.muthoot.adapter.CustomSpinnerAdapter;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.listener.SalesCaseDetailsListener;
import com.obraren.muthoot.model.FormTypeModel;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.presenter.SalesCaseDetailsPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener, the listener for both spinners and the presenter callback, so each
 * handler branches on view or spinner id.
 */
public class SalesCaseDetailFragment extends BaseFragmentNew implements View.OnClickListener, SalesCaseDetailsListener, AdapterView.OnItemSelectedListener {
    private TextView caseDetailName, caseDetailPhone, caseDetailStartTime, caseDetailAdd;
    private ImageView imgViewCallPhone;
    private Button btnDetailNext;
    private DbManager dbManager;
    private RadioGroup caseDetailRadio;
    private RadioButton caseDetailRadBtn;
    /**
     * appType is the type name derived from the AppType argument, appTypeID is the raw AppType
     * string, and rejectSchemeName is the scheme passed in the arguments, used to preselect the
     * scheme spinner.
     */
    private String appType, productid, mailingAddress, appTypeID = "",strSchemeType,rejectSchemeName;
    /**
     * Holds the four application type names in an order where position AppType − 1 gives the type
     * name.
     */
    private ArrayList<String> allFormTypeArrayList;
    private Spinner spinnerFormType, spinnerScheme;
    SalesCaseDetailsPresenter salesCaseDetailsPresenter;
    CustomSpinnerAdapter formTypeModelAdapter;
    /**
     * Position 0 is the "Select Scheme" placeholder; positions 1..n are the values of
     * schemeResponse results 0..n−1, in response order.
     */
    ArrayList<String> agentSchemeList = new ArrayList<>();
    int itemPos;
    String formSelectionType;
    MasterDataResponse schemeResponse;
    /**
     * Null until initializedFormTypeList matches appType against one of its four names.
     */
    private ArrayList<FormTypeModel> formTypeModels;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared DbManager has to be created before getInstance below is called.
        DbManager.createInstance(getActivity());
        allFormTypeArrayList = new ArrayList<>();
        // Must run before the AppType lookup below, which indexes into this list.
        addFormTypeInList();
        dbManager = DbManager.getInstance();
        salesCaseDetailsPresenter = new SalesCaseDetailsPresenter();
        salesCaseDetailsPresenter.attachView(this);
        // The presenter reports results through both the attached view and this listener field, so
        // both are set.
        salesCaseDetailsPresenter.agentDetailsListener = this;
        initializeUI(view);
        // Any exception while reading arguments, such as a non-numeric AppType, is caught and
        // ignored, so the remaining fields and spinners stay unset.
        try {
            if (getArguments() != null) {
                // Converts the 1-based AppType to a list index: for AppType "3", the index is 2,
                // which gives "Applicant With Guarantor".
                appType = CommonUtils.getStringOfArray(allFormTypeArrayList, (Integer.parseInt(getArguments().getString("AppType")) - 1));
                productid = getArguments().getString("product_id");
                appTypeID = getArguments().getString("AppType");

                caseDetailName.setText(getArguments().getString("name"));
                mailingAddress = getArguments().getString("MailingAddress");
                caseDetailAdd.setText(mailingAddress);
                caseDetailPhone.setText(getArguments().getString("MobileNo"));
                caseDetailStartTime.setText(getCurrenttime());
                rejectSchemeName = getArguments().getString("scheme");

                // form type spinner, preselected with the case's application type and locked
                initializedFormTypeList();
                formTypeModelAdapter = new CustomSpinnerAdapter(getActivity(), R.layout.spinner_item, formTypeModels);
                spinnerFormType.setAdapter(formTypeModelAdapter);
                // This local shadows the itemPos field. The position is −1 when appType is not
                // among the model names.
                int itemPos = getIndexOfCustomArrayList(formTypeModels, appType);
                spinnerFormType.setSelection(itemPos);
                // Disabled so the user cannot change the type; the selection made above goes
                // through onItemSelected, where the form_type_status rows are written.
                spinnerFormType.setEnabled(false);
                // load the agent's schemes for this product
                if (CommonUtils.checkGPRSConnection(getActivity())) {
                    showProgressDialog("Loading...", false);
                    // Passes the saved fosID, or an empty string if none is saved, and the case's
                    // product id; the reply arrives in setAgentScheme.
                    salesCaseDetailsPresenter.getAgentScheme("9", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), productid, "0");
                } else {
                    CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Linear, case-insensitive search that returns the first matching position, or −1 when no
     * entry matches. For example, "applicant" matches "Applicant" at position 1.
     */
    public static int getIndexOfCustomArrayList(ArrayList<FormTypeModel> myArray, String searchForThis) {

        int index = -1;

        for (int i = 0; i < myArray.size(); i++) {
            if (myArray.get(i).getFormType().equalsIgnoreCase(searchForThis)) {
                index = i;
                return index;
            }
        }
        return index;
    }

    private void initializeUI(View view) {
        caseDetailName = (TextView) view.findViewById(R.id.case_detail_name);
        caseDetailPhone = (TextView) view.findViewById(R.id.case_detail_phone);
        caseDetailStartTime = (TextView) view.findViewById(R.id.case_detail_stTime);
        caseDetailAdd = (TextView) view.findViewById(R.id.case_detail_add);
        imgViewCallPhone = (ImageView) view.findViewById(R.id.imgViewCallPhone);
        btnDetailNext = (Button) view.findViewById(R.id.btnDetailsNext);
        spinnerFormType = (Spinner) view.findViewById(R.id.spinnerFormType);
        caseDetailRadio = (RadioGroup) view.findViewById(R.id.rad_btn_trace_group);
        spinnerScheme = (Spinner) view.findViewById(R.id.spinnerScheme);
        // The traced/locked/untraceable choice is read here from the button checked when the view
        // is built, and read again when Next is tapped.
        caseDetailRadBtn = (RadioButton) view.findViewById(caseDetailRadio.getCheckedRadioButtonId());
        imgViewCallPhone.setOnClickListener(this);
        btnDetailNext.setOnClickListener(this);
        spinnerFormType.setOnItemSelectedListener(this);
        spinnerScheme.setOnItemSelectedListener(this);
    }

    /**
     * Re-reads the checked radio button at tap time, because the one found in initializeUI may
     * have changed since. The stored values differ from the labels: Locked is saved as HouseLock
     * and UnTraceable as Untraced. A label matching none of the three opens and closes the
     * database without updating it or moving on.
     */
    private void moveForwardActivity() {

        caseDetailRadBtn = (RadioButton) caseDetailRadio.findViewById(caseDetailRadio.getCheckedRadioButtonId());
        if (caseDetailRadBtn == null) {
            CommonUtils.toastMessage(getActivity(), "Please select visit status");
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("StartTime", getCurrentDateTime());
        // The database stays open for the update and is closed after switchScreen returns;
        // startActivity only queues the launch, so the close still runs.
        dbManager.open();
        if (caseDetailRadBtn.getText().equals("Traced")) {
            contentValues.put("VisitStatus", "Traced");
            // The where clause is built by joining the CaseID preference directly onto "CaseID=".
            dbManager.updteRows("Tbl_Allotted_Cases", contentValues, "CaseID" + "=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
            switchScreen();
        } else if (caseDetailRadBtn.getText().equals("Locked")) {
            contentValues.put("VisitStatus", "HouseLock");
            dbManager.updteRows("Tbl_Allotted_Cases", contentValues, "CaseID" + "=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
            switchScreen();
        } else if (caseDetailRadBtn.getText().equals("UnTraceable")) {
            contentValues.put("VisitStatus", "Untraced");
            dbManager.updteRows("Tbl_Allotted_Cases", contentValues, "CaseID" + "=" + SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""));
            switchScreen();
        }
        dbManager.close();
    }

    /**
     * Builds a 12-hour time string. Calendar.HOUR is 0 at noon and at midnight, so it is shown as
     * 12. The parts are not zero-padded: 14:05:07 becomes "2:5:7 PM".
     */
    public String getCurrenttime() {
        Calendar calander = Calendar.getInstance();

        int hours = calander.get(Calendar.HOUR);
        int minutes = calander.get(Calendar.MINUTE);
        int seconds = calander.get(Calendar.SECOND);
        int am_pm = calander.get(Calendar.AM_PM);

        if (hours == 0) {
            hours = 12;
        }
        String datetime = "" + hours + ":" + minutes + ":" + seconds + " " + ((am_pm == 0) ? "AM" : "PM");
        return datetime;

    }

    /**
     * Builds a timestamp such as "03/Mar/<year> 2:5:7 PM" for the StartTime column. The month
     * comes from the table by Calendar.MONTH, whose values run from 0 (Jan) to 11 (Dec).
     */
    private String getCurrentDateTime() {
        String[] monthName = {"Jan", "Feb", "Mar", "Apr", "May",
                "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

        Calendar calander = Calendar.getInstance();


        int year = calander.get(Calendar.YEAR);
        String month = monthName[calander.get(Calendar.MONTH)];
        // Only the day of the month is padded to two digits; the time parts below are left
        // unpadded.
        String date = calander.get(Calendar.DATE) < 10 ? "0" + (calander.get(Calendar.DATE)) : Integer.toString(calander.get(Calendar.DATE));
        int hours = calander.get(Calendar.HOUR);

        int seconds = calander.get(Calendar.SECOND);
        int minutes = calander.get(Calendar.MINUTE);
        // AM_PM is a static constant, so reading it through the instance gives the same field as
        // Calendar.AM_PM.
        int am_pm = calander.get(calander.AM_PM);

        if (hours == 0) {
            hours = 12;
        }

        String dateTime = date + "/" + month + "/" + year + " " + hours + ":" + minutes + ":" + seconds + " " + ((am_pm == 0) ? "AM" : "PM");


        return dateTime;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgViewCallPhone:
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission; a denied
                    // permission throws SecurityException, which is caught here and only printed.
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + caseDetailPhone.getText().toString().trim())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnDetailsNext:
                // Position 0 of both spinners is the placeholder entry, so either being at 0
                // blocks navigation.
                if (spinnerFormType.getSelectedItemPosition() == 0) {
                    CommonUtils.toastMessage(getActivity(), "Please select form type");
                } else if (spinnerScheme.getSelectedItemPosition()==0){
                    CommonUtils.toastMessage(getActivity(), "Please select scheme type");
                }
                else {
                    moveForwardActivity();
                }
                break;
        }
    }

    /**
     * Puts a placeholder at position 0, then every type up to and including the case's own type,
     * each with a numeric id string. For example, "Co-Applicant With Guarantor" gives four
     * entries, and its own id is "3". An unmatched appType leaves formTypeModels unchanged.
     */
    public void initializedFormTypeList() {

        if (appType.equalsIgnoreCase("Applicant")) {
            formTypeModels = new ArrayList<>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
        } else if (appType.equalsIgnoreCase("Co-Applicant")) {
            formTypeModels = new ArrayList<>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
            formTypeModels.add(new FormTypeModel("Co-Applicant", "2"));
        } else if (appType.equalsIgnoreCase("Applicant With Guarantor")) {
            formTypeModels = new ArrayList<>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
            formTypeModels.add(new FormTypeModel("Applicant With Guarantor", "2"));

        } else if (appType.equalsIgnoreCase("Co-Applicant With Guarantor")) {
            formTypeModels = new ArrayList<>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
            formTypeModels.add(new FormTypeModel("Co-Applicant", "2"));
            formTypeModels.add(new FormTypeModel("Co-Applicant With Guarantor", "3"));
        }
    }

    /**
     * Returns the form id of the first entry whose type matches case-insensitively, or null when
     * none matches; that id is saved as select_form_id.
     */
    public String getContactAddr(List<FormTypeModel> valueID, String stateName) {
        for (int i = 0; i < valueID.size(); i++) {
            if (valueID.get(i).getFormType().equalsIgnoreCase(stateName)) {
                return valueID.get(i).getFormId();
            }
        }
        return null;
    }

    /**
     * Sets every section flag to "not_ok" and both signature flags to false before launching, and
     * passes only the mailing address as an extra.
     */
    private void switchScreen() {
        ApiConstant.AGENT_DETAILS = "not_ok";
        ApiConstant.PERSON_INFO = "not_ok";
        ApiConstant.OFFICE_DETAILS = "not_ok";
        ApiConstant.ADDRESS_DETAILS = "not_ok";
        ApiConstant.LOAN_DETAILS = "not_ok";
        ApiConstant.IS_RO_SIGNATURE = false;
        ApiConstant.IS_APPLICATNT_SIGNATURE = false;

        Intent intent = new Intent(getActivity(), ApplicationFormTabsActivity.class);
        intent.putExtra("MailingAddress", mailingAddress);
        startActivity(intent);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
        switch (adapterView.getId()) {
            case R.id.spinnerFormType:
                try {
                    // Reads the chosen label from the tvTitle view in the row layout that
                    // CustomSpinnerAdapter inflates, not from the adapter data.
                    TextView stateTV = view.findViewById(R.id.tvTitle);
                    formSelectionType = stateTV.getText().toString().trim();
                    if (formSelectionType.equalsIgnoreCase("Please select form type")) {
                        CommonUtils.toastMessage(getActivity(), "Please select form type");
                    } else {
                        dbManager.open();
                        // Empties the whole form_type_status table, not only this case's rows,
                        // before inserting the rows for the selected type.
                        dbManager.DeleteCases("Delete from " + "form_type_status");
                        dbManager.close();


                        // Each branch inserts one row per form the type needs, each with status
                        // "NO". For example, Co-Applicant With Guarantor inserts three rows:
                        // Applicant, Co-Applicant and Co-Applicant-Guarantor.
                        if (formSelectionType.equalsIgnoreCase("Applicant")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Applicant", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Co-Applicant")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Co-Applicant", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Applicant With Guarantor")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Applicant-Guarantor", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Co-Applicant With Guarantor")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Co-Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", SharedPreferencesUtil.getPreferences(getActivity(), "CaseID", ""), "Co-Applicant-Guarantor", "NO");
                            dbManager.close();
                        }
                        String formID = getContactAddr(formTypeModels, formSelectionType);
                        // The model id doubles as the count shown to the user. For "Co-Applicant"
                        // it shows 2.
                        CommonUtils.toastMessage(getActivity(), "No. of form should be filed  : " + formID);

                        // select_form_type is always stored as "Applicant", while the case's
                        // AppType string and the selected model id go to their own keys.
                        SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type", "Applicant");
                        SharedPreferencesUtil.savePreferences(getActivity(), "SELECT_FORM_TYPE_ID", appTypeID);
                         SharedPreferencesUtil.savePreferences(getActivity(), "select_form_id", formID);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.spinnerScheme:
                // Position 0 is the "Select Scheme" placeholder, so choosing it saves nothing.
                if (spinnerScheme.getSelectedItemPosition()>0){
                    strSchemeType = spinnerScheme.getSelectedItem().toString().trim();
                    SharedPreferencesUtil.savePreferences(getActivity(), "scheme", strSchemeType);

                    // the scheme list has a leading "Select Scheme" entry that the response does not
                    int sechemePosition = CommonUtils.getIndexOfArray(agentSchemeList, strSchemeType)-1;
                    // With agentSchemeList ["Select Scheme", "A", "B"], choosing "B" finds it at
                    // index 2, and subtracting 1 gives response result 1, whose key is saved as
                    // SCHEME_CODE.
                    MasterDataResponse.Result schemeCode = schemeResponse.getResult().get(sechemePosition);

                    String schemeType = schemeCode.getKey();
                    SharedPreferencesUtil.savePreferences(getActivity(), "SCHEME_CODE", schemeType);

                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The order here sets the AppType mapping: 1 is Applicant, 2 Co-Applicant, 3 Applicant With
     * Guarantor, 4 Co-Applicant With Guarantor.
     */
    private void addFormTypeInList() {
        allFormTypeArrayList.add("Applicant");
        allFormTypeArrayList.add("Co-Applicant");
        allFormTypeArrayList.add("Applicant With Guarantor");
        allFormTypeArrayList.add("Co-Applicant With Guarantor");
    }

    /**
     * Supplies the layout that BaseFragmentNew inflates for this fragment.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.case_detail_activity;
    }

    /**
     * Hides the dialog shown in onViewCreated and clears the list even when the response is null.
     * On null, the spinner keeps its old adapter and schemeResponse keeps its old value.
     */
    @Override
    public void setAgentScheme(MasterDataResponse response) {
        hideProgressDialog();
        agentSchemeList.clear();
        if (response != null) {
            schemeResponse =response;
            // The placeholder is inserted first so that spinner position p corresponds to response
            // result p − 1.
            agentSchemeList.add(0, "Select Scheme");
            for (int i = 0; i <response.getResult().size(); i++) {
                agentSchemeList.add(response.getResult().get(i).getValue());
            }
            setScheme();
        }
    }

    /**
     * Gives the spinner a new adapter over agentSchemeList. When the case came with a scheme name,
     * that entry is preselected, and the selection goes through the spinnerScheme branch of
     * onItemSelected, which saves the scheme and its code.
     */
    private void setScheme() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, agentSchemeList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerScheme.setAdapter(adapter);
        if(rejectSchemeName!=null){
            int pos = CommonUtils.getIndexOfArray(agentSchemeList, rejectSchemeName);
            spinnerScheme.setSelection(pos);
        }
    }

    /**
     * Presenter failure callbacks do nothing here, so the spinners keep whatever contents they
     * already had.
     */
    @Override
    public void errorMessage() {

    }

    @Override
    public void showServerError(String message) {

    }

    @Override
    public void agentSchemeErrror() {

    }
}
