/*
 * Lists the rejected sales cases for the stored "fosID". Tapping a case fetches that lead's
 * Aadhaar document status and then opens SalesCaptureImageByRONewActivity. onViewCreated requests
 * the case list, setSalesRejectedResponse keeps the list and binds the adapter, onClick records
 * the tapped row and requests its status, and setAadhaarStatusResponse merges per-party flags with
 * that row's fields. The fields rejectedCasesResponse and position are shared between these steps,
 * so the list response and a tap must both come before a status response can be used.
 */
package com.obraren.muthoot.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.adapter.SalesRejectedStatusAdapter;
import com.obraren.muthoot.listener.SalesRejectedCasesListener;
import com.obraren.muthoot.model.salesrejected.SalesAadhaarDocRejectedResponse;
import com.obraren.muthoot.model.salesrejected.SalesDocRejectedResponse;
import com.obraren.muthoot.presenter.SalesRejectedCasesPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class SalesDocRejectedFragment extends BaseFragmentNew implements SalesRejectedCasesListener, ItemClickListener {
    private BaseActivityNew baseActivityNew;
    SalesRejectedCasesPresenter salesRejectedCasesPresenter;
    private RecyclerView rvCibilRejected;
    SalesDocRejectedResponse  rejectedCasesResponse;
    SalesRejectedStatusAdapter salesRejectedStatusAdapter;
    /**
     * Index of the last tapped row, read when the status response arrives; a second tap before the
     * first response returns changes which row's fields are forwarded.
     */
    private int position = 0;
    /**
     * Aadhaar POI and POA flags for each party default to "N". A party missing from the status
     * response keeps "N", because these fields are reset before each status response is read.
     */
    private String appAadhaarPOIStatus="N",appAadhaarPOAStatus="N";
    private String coAppAadhaarPOI="N",coAppAadhaarPOA="N";
    private String guarantorAadhaarPOI="N",guarantorAadhaarPOA="N";
    /**
     * Holds the random number of whichever matching party row came last in the status response.
     */
    private String randomNo="";

    public SalesDocRejectedFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a BaseActivityNew, or this cast throws ClassCastException.
        baseActivityNew = (BaseActivityNew) getActivity();
        salesRejectedCasesPresenter = new SalesRejectedCasesPresenter();
        // The fragment is attached and set as listener before any request is made, so the
        // callbacks below have a target.
        salesRejectedCasesPresenter.attachView(this);
        salesRejectedCasesPresenter.salesRejectedCasesListener = this;
        rvCibilRejected = view.findViewById(R.id.rvLeadRejectedCases);
        rvCibilRejected.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCibilRejected.setLayoutManager(mLayoutManager);
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());

         /* call the Rejected The Cases */
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // Requests the rejected cases using the stored "fosID", with an empty default when
            // none is saved; without a connection no request is made and the list stays empty.
            salesRejectedCasesPresenter.getSalesRejectedCases("7",
                    SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }

    @Override
    public void onClick(View view, int position) {
       // rejectedCasesResponse stays null until a non-null list response has been stored, so a tap
       // before then only shows a no-data toast.
       if(rejectedCasesResponse!=null) {
           if (rejectedCasesResponse.getResult().size() > 0) {
               this.position=position;
               if (CommonUtils.checkGPRSConnection(getActivity())) {
                   showProgressDialog("Loading...", false);
                   // The status request is keyed by the tapped row's lead number; its result
                   // arrives in setAadhaarStatusResponse.
                   salesRejectedCasesPresenter.getSalesAadhaarDocRejectedCases(rejectedCasesResponse.getResult().get(position).getLeadNo(),"7",SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));
               } else {
                   CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
               }


           } else {
               CommonUtils.toastMessage(getActivity(),getString(R.string.no_data));

           }
       }else{
           CommonUtils.toastMessage(getActivity(),getString(R.string.no_data));
       }
    }
    /**
     * A server error only hides the dialog; the list shown before stays in place.
     */
    @Override
    public void showServerError(String error) {
        hideProgressDialog();
    }

    @Override
    public void setSalesRejectedError() {
        hideProgressDialog();

    }

    @Override
    public void setSalesRejectedResponse(SalesDocRejectedResponse response) {
        hideProgressDialog();
        // A null response shows an alert and keeps any earlier response and adapter, so later taps
        // still refer to the old list.
        if(response!=null) {
            rejectedCasesResponse=response;
            // Each response builds a new adapter and replaces the old one, and the click listener
            // is set on the new adapter.
            salesRejectedStatusAdapter = new SalesRejectedStatusAdapter(response.getResult(), R.layout.sales_rejected_cases_cards_layout, getActivity());
            rvCibilRejected.setAdapter(salesRejectedStatusAdapter);
            salesRejectedStatusAdapter.setClickListener(SalesDocRejectedFragment.this);
        }else{
            CommonUtils.showAlertBOX(getActivity(), "No data found.");
        }

    }

    @Override
    public void setAadhaarStatusResponse(SalesAadhaarDocRejectedResponse response) {
        hideProgressDialog();
        // A null or empty status result hides the dialog and does nothing else, so no screen is
        // opened.
        if (response!=null && response.getResult().size()>0) {
            // Flags are reset on every response so values from a previously tapped lead do not
            // carry over to a lead that lacks that party.
            appAadhaarPOIStatus="N";
            appAadhaarPOAStatus="N";
            coAppAadhaarPOI="N";
            coAppAadhaarPOA="N";
            guarantorAadhaarPOI="N";
            guarantorAadhaarPOA="N";
            randomNo="";
            // Types are matched without regard to case, and a row of any other type is ignored. If
            // two rows share a type, the later one wins. Example: Applicant (random A) followed by
            // GUARANTOR (random B) gives randomNo B, while the co-applicant flags stay "N".
            for(int i=0;i<response.getResult().size();i++) {
                if (response!=null && response.getResult().size()>0 && response.getResult().get(i).getApplicantType().equalsIgnoreCase("Applicant")){
                    appAadhaarPOIStatus=response.getResult().get(i).getAadhaarPOIMaskedStatus();
                    appAadhaarPOAStatus=response.getResult().get(i).getAadhaarPOAMaskedStatus();
                    randomNo=response.getResult().get(i).getRandomNo();
                }
                if (response!=null && response.getResult().size()>0 && response.getResult().get(i).getApplicantType().equalsIgnoreCase("Co-Applicant")) {
                    coAppAadhaarPOI=response.getResult().get(i).getAadhaarPOIMaskedStatus();
                    coAppAadhaarPOA=response.getResult().get(i).getAadhaarPOAMaskedStatus();
                    randomNo=response.getResult().get(i).getRandomNo();
                }
                if (response!=null && response.getResult().size()>0 && response.getResult().get(i).getApplicantType().equalsIgnoreCase("GUARANTOR")) {
                    guarantorAadhaarPOI=response.getResult().get(i).getAadhaarPOIMaskedStatus();
                    guarantorAadhaarPOA=response.getResult().get(i).getAadhaarPOAMaskedStatus();
                    randomNo=response.getResult().get(i).getRandomNo();
                }
            }

            Bundle bundle= new Bundle();
            // LeadNo, CaseID, scheme and form type go to shared preferences rather than the intent, so
            // the next activity reads them from there. They stay stored after that screen closes.
            SharedPreferencesUtil.savePreferences(getActivity(), "LeadNo",rejectedCasesResponse.getResult().get(position).getLeadNo());
            SharedPreferencesUtil.savePreferences(getActivity(), "CaseID",rejectedCasesResponse.getResult().get(position).getCaseID());
            SharedPreferencesUtil.savePreferences(getActivity(), "scheme",rejectedCasesResponse.getResult().get(position).getScheme());
            SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type",rejectedCasesResponse.getResult().get(position).getAppType());
            // Document fields are taken from the list row at the recorded position, not from the
            // status response.
            bundle.putString("EmpProofDoc",rejectedCasesResponse.getResult().get(position).getEmpProofDoc());
            bundle.putString("OwnerShipDoc",rejectedCasesResponse.getResult().get(position).getOwnerShipDoc());
            bundle.putString("IncomeProofDoc",rejectedCasesResponse.getResult().get(position).getIncomeProofDoc());
            bundle.putString("GoldLoan",rejectedCasesResponse.getResult().get(position).getGoldLoan());
            bundle.putString("AppUploadOther",rejectedCasesResponse.getResult().get(position).getAppUploadOther());
            bundle.putString("CoAppUploadOther",rejectedCasesResponse.getResult().get(position).getCoAppUploadOther());
            bundle.putString("GuarantorUploadOther",rejectedCasesResponse.getResult().get(position).getGuarantorUploadOther());

            // Per-party POI/POA flags travel as intent extras. Values for absent parties are the
            // defaults set before the loop.
            bundle.putString("AppAadhaarPOI",appAadhaarPOIStatus);
            bundle.putString("AppAadhaarPOA",appAadhaarPOAStatus);

            bundle.putString("CoAppAadhaarPOI",coAppAadhaarPOI);
            bundle.putString("CoAppAadhaarPOA",coAppAadhaarPOA);

            bundle.putString("GuarantorAadhaarPOI",guarantorAadhaarPOI);
            bundle.putString("GuarantorAadhaarPOA",guarantorAadhaarPOA);

            bundle.putString("RandomNo",randomNo);


            // The activity receives the bundle extras and reads the lead details from the
            // preferences saved above.
            Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
