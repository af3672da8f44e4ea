/*
 * Lets the user pick an applicant type and a product type from two spinners, then opens
 * ApplicationFormOneTabsActivity with the chosen values. initializeUi fills both spinners with the
 * presenter's initial lists. One request chain then runs: getAppType leads to setAppType, which
 * appends the results and requests product types, and setProductType appends those and hides the
 * dialog. Spinner position 0 counts as no selection, and result i is read at spinner position i +
 * 1. The continue button checks both choices, tells the host activity to reset its dashboard, and
 * launches the form.
 */
package com.obraren.muthoot.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.ApplicationFormOneTabsActivity;
import com.obraren.muthoot.listener.FragmentResetCallBackListener;
import com.obraren.muthoot.listener.SelectApplicantTypeListener;
import com.obraren.muthoot.model.appform.MasterDataResponse;
import com.obraren.muthoot.presenter.SelectApplicantPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.List;

public class SelectApplicantTypeFragment extends BaseFragmentNew implements SelectApplicantTypeListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    private BaseActivityNew baseActivityNew;
    private SelectApplicantPresenter selectApplicantPresenter;
    private Spinner spAppType,spProductType;
    private Button btnContinueProcess;
    /**
     * An empty string means nothing is selected; onClick relies on this to validate.
     */
    private String productType = "", applicantType = "",productId ="";
    private String applicantCode = "";
    /**
     * Kept so onItemSelected can map a spinner position back to its key and value.
     */
    MasterDataResponse appTypeResponse,productTypeResponse;
    /**
     * The host activity, cast in onAttach; it is called before the form is launched.
     */
    FragmentResetCallBackListener fragmentResetCallBackListener;

    public SelectApplicantTypeFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew = (BaseActivityNew) getActivity();
        selectApplicantPresenter = new SelectApplicantPresenter();
        selectApplicantPresenter.attachView(this);
        // The fragment is registered as listener before the request, so the results reach
        // setAppType and setProductType.
        selectApplicantPresenter.selectApplicantTypeListener = this;
        spAppType = view.findViewById(R.id.spAppType);
        spProductType = view.findViewById(R.id.spProductType);
        btnContinueProcess = view.findViewById(R.id.btnContinueProcess);
        spAppType.setOnItemSelectedListener(this);
        spProductType.setOnItemSelectedListener(this);

        btnContinueProcess.setOnClickListener(this);
        // The adapters must exist before the request, because setAppType and setProductType cast
        // getAdapter() and append to it.
        initializeUi();
        /* Call Appication Type Controller */
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...",false);
            // Starts the chain with the stored "fosID"; the dialog stays open until the product
            // step finishes or an error arrives.
            selectApplicantPresenter.getAppType("4",
                    SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""),"1","0");
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));

        }

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_select_applicant_type;
    }

    private void initializeUi() {
        /*Initialize Application Type to Adapter */
        ArrayAdapter appTypeAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, selectApplicantPresenter.initializedAppFormType());
        spAppType.setAdapter(appTypeAdapter);
        /*Initialize Product Type to Adapter */
        ArrayAdapter prodTypeAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.simple_spinner_dropdown_item, selectApplicantPresenter.initializedProductType());
        spProductType.setAdapter(prodTypeAdapter);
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
    public void showServerError(String error) {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), error);
    }

    @Override
    public void setAppType(MasterDataResponse resposne) {
        appTypeResponse=resposne;
        // A null or empty applicant-type result stops the chain before products are requested. The
        // progress dialog is then hidden here, since setProductType will not be called.
        if (resposne!=null &&  resposne.getResult().size()>0) {
            try {
                List<MasterDataResponse.Result> getDropDownValues = resposne.getResult();
                // The results are appended after the adapter's initial entries. Any exception from
                // the cast or addAll is ignored, and the product request still goes out.
                ArrayAdapter<MasterDataResponse.Result> scheme = (ArrayAdapter<MasterDataResponse.Result>) spAppType.getAdapter();
                scheme.addAll(getDropDownValues);
            } catch (Exception e) {

            }
            // Product types are requested only after applicant types arrive, so the one dialog
            // covers both requests.
            selectApplicantPresenter.getProductType("5",
                    SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""),"1","0");
        } else {
            hideProgressDialog();
        }
    }

    @Override
    public void errorMessage() {
        hideProgressDialog();
        CommonUtils.showAlertBOX(getActivity(), getString(R.string.technical_error));
    }

    public void setProductType(MasterDataResponse resposne) {
        productTypeResponse=resposne;
        // The dialog is hidden even when the result is null or empty; the spinner then keeps only
        // its initial entries.
        hideProgressDialog();
        if (resposne!=null &&  resposne.getResult().size()>0) {
            try {
                List<MasterDataResponse.Result> getDropDownValues = resposne.getResult();
                ArrayAdapter<MasterDataResponse.Result> scheme = (ArrayAdapter<MasterDataResponse.Result>) spProductType.getAdapter();
                scheme.addAll(getDropDownValues);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spAppType:
                if (position > 0) {
                    // Position is shifted by one past the initial entry. Example: position 2 reads
                    // result index 1, storing its value as applicantType and its key as
                    // applicantCode.
                    applicantType = appTypeResponse.getResult().get(position - 1).getValue();
                    applicantCode = appTypeResponse.getResult().get(position - 1).getKey();
                    Log.v("App Type:", "" + spAppType.getSelectedItem().toString());
                } else {

                    // Only applicantType is cleared here; applicantCode keeps the last key, but
                    // onClick blocks on the empty type.
                    applicantType = "";
                }
                break;
                case R.id.spProductType:
                    if (position > 0) {
                        // productType is the spinner's displayed text, while productId is the
                        // result's key.
                        productType=spProductType.getSelectedItem().toString();
                        Log.v("Product Type:", ""+spProductType.getSelectedItem().toString());
                        productId=productTypeResponse.getResult().get(position - 1).getKey();
                    } else {
                        productType="";
                        productId="";
                    }
                    break;

        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement FragmentResetCallBackListener, or attaching fails
            // with the rethrown ClassCastException.
            fragmentResetCallBackListener = (FragmentResetCallBackListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Error in retrieving data. Please try again");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnContinueProcess:
                // The applicant type is checked first, so with both missing only the
                // applicant-type toast shows.
                if(applicantType.isEmpty()){
                    CommonUtils.toastMessage(getActivity(),"Please Select Applicant Type");
                    return;
                }
                if(productType.isEmpty()){
                    CommonUtils.toastMessage(getActivity(),"Please Select Product Type");
                    return;
                }

                if (applicantType != null && spAppType != null) {
                    // The host is notified before the form starts, and the AppType is saved to
                    // preferences as well as sent as an extra.
                    fragmentResetCallBackListener.resetDashBoardFragment(200);
                    CommonUtils.setStringPreference(getActivity(),"AppType",applicantType);
                    Intent i = new Intent(getActivity(), ApplicationFormOneTabsActivity.class);
                    i.putExtra("AppType",applicantType);
                    i.putExtra("AppTypeCode",applicantCode);
                    i.putExtra("product_id",productId);
                    startActivity(i);//launching next activity with above extras
                } else {
                    CommonUtils.toastMessage(getActivity(),getString(R.string.please_select_both));
                }
                break;
        }

    }
}
