/*
 * Loads sales cases for mobile verification through a presenter and opens a verification screen
 * for the tapped case. onViewCreated gives the presenter this fragment as its view and its
 * listener, sets up a vertical RecyclerView and, only when a connection is found, shows a progress
 * dialog and asks for cases. The presenter's answer arrives through setSalesApplication,
 * showServerError or salesApplicationError, and each of these hides the dialog.
 * setSalesApplication keeps the response that onClick indexes into, and onClick passes every case
 * field to the next screen in its arguments Bundle.
 */
package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.adapter.SalesCaseAllocationAdapter;
import com.obraren.muthoot.listener.SalesAllocationListener;
import com.obraren.muthoot.model.salesallocation.SalesAllocationModel;
import com.obraren.muthoot.model.salesallocation.SalesCasesAllocationResponse;
import com.obraren.muthoot.presenter.SalesAllocationMobileVerificationPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class SalesAllocationMobileVerificationFragment extends BaseFragmentNew implements SalesAllocationListener, ItemClickListener
{

    private BaseActivityNew baseActivityNew;
    private RecyclerView rvSalesAllocation;
    SalesCaseAllocationAdapter salesCaseAllocationAdapter;
    SalesAllocationMobileVerificationPresenter salesApplicationPresenter;
    /**
     * Holds the last presenter answer, including null or empty ones. onClick indexes its result
     * list by the adapter position of the tapped row.
     */
    SalesCasesAllocationResponse salesCasesAllocationResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew = (BaseActivityNew) getActivity();
        salesApplicationPresenter= new SalesAllocationMobileVerificationPresenter();
        salesApplicationPresenter.attachView(this);
        // The presenter receives this fragment both through attachView and as its listener, and
        // the listener methods below handle the reply.
        salesApplicationPresenter.salesApplicationListener = this;
        rvSalesAllocation=(RecyclerView)view.findViewById(R.id.rvLeadRejectedCases);
        rvSalesAllocation.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSalesAllocation.setLayoutManager(mLayoutManager);
        rvSalesAllocation.setItemAnimator(new DefaultItemAnimator());
        // Without a connection the request is skipped, no dialog is shown and only an alert
        // appears.
        if (CommonUtils.checkGPRSConnection(getActivity()))
        {
            showProgressDialog("Loading...", false);
            // "1" goes to the presenter unchanged, and the stored fosID, or the empty default,
            // selects whose cases are fetched.
            salesApplicationPresenter.getMobileVerificationCases("1",SharedPreferencesUtil.getPreferences(getActivity(),"fosID",""));
        }
        else
            {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
            }
    }

    @Override
    public void onClick(View view, int position)
    {
        SalesAllocationModel salesAllocationModel=salesCasesAllocationResponse.getResult().get(position);
        if (salesAllocationModel!=null)
        {
            // Unlike the sales list, nothing is written to preferences here; the lead, case, user,
            // the three mobile numbers and the app type all travel in this Bundle.
            Bundle b =new Bundle();
            b.putString("LeadNo", salesAllocationModel.getLeadNo().trim());
            b.putString("CaseID", salesAllocationModel.getCaseID().trim());
            b.putString("UserID", salesAllocationModel.getUserID().trim());
            b.putString("APPLICANT_MOBILE_NO", salesAllocationModel.getCustPhoneNumber().trim());
            b.putString("CO_APPLICANT_MOBILE_NO", salesAllocationModel.getCoMobileNo().trim());
            b.putString("GUARANTOR_MOBILE_NO", salesAllocationModel.getGuMobileNo().trim());
            b.putString("AppType", salesAllocationModel.getAppType().trim());
            MobileVerificationDetailsFragment mobileVerificationDetailsFragment = new MobileVerificationDetailsFragment ();
            mobileVerificationDetailsFragment.setArguments(b);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContent, mobileVerificationDetailsFragment);
            // Adding to the back stack lets Back pop the verification screen and show this list
            // again.
            transaction.addToBackStack(null);
            transaction.commit();
        }
        else
        {
            CommonUtils.toastMessage(getActivity(),getString(R.string.no_data));
        }
    }

    @Override
    public void showServerError(String error)
    {
        // Only the dialog is hidden; the error string is dropped without being shown.
        hideProgressDialog();
    }

    @Override
    public void salesApplicationError()
    {
        hideProgressDialog();
    }

    @Override
    public void setSalesApplication(SalesCasesAllocationResponse data)
    {
        hideProgressDialog();
        this.salesCasesAllocationResponse=data;
        // An adapter is built only for a non-null response with at least one result; otherwise a
        // "No data found." alert is shown.
        if(data!=null && data.getResult().size()>0)
        {
            salesCaseAllocationAdapter =new SalesCaseAllocationAdapter(data.getResult(),R.layout.sales_allocation_cases_cards_layout,getActivity());
            rvSalesAllocation.setAdapter(salesCaseAllocationAdapter);
            salesCaseAllocationAdapter.setClickListener( this);

        }
        else
        {
            CommonUtils.showAlertBOX(getActivity(), "No data found.");
        }
    }

    public void onBackPressed() {

    }

}
