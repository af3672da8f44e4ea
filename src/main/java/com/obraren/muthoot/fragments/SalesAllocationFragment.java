/*
 * Loads a list of sales cases through a presenter and opens a case detail screen when a row is
 * tapped. onViewCreated gives the presenter this fragment as its view and its listener, and sets
 * up a vertical RecyclerView. It sends the request only when a connection is found, showing a
 * progress dialog first. The presenter answers through setSalesApplication, showServerError or
 * salesApplicationError, and each of these hides that dialog. setSalesApplication keeps the
 * response and binds the adapter, and onClick later reads the tapped row from that kept response.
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
import com.obraren.muthoot.presenter.SalesAllocationPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class SalesAllocationFragment extends BaseFragmentNew implements SalesAllocationListener, ItemClickListener
{

    private BaseActivityNew baseActivityNew;
    private RecyclerView rvSalesAllocation;
    SalesCaseAllocationAdapter salesCaseAllocationAdapter;
    SalesAllocationPresenter salesApplicationPresenter;
    /**
     * Set on every presenter answer, even null or empty. onClick looks rows up here by adapter
     * position, so taps only arrive once an adapter has been built from this same response.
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
        salesApplicationPresenter= new SalesAllocationPresenter();
        salesApplicationPresenter.attachView(this);
        // The presenter gets this fragment twice, once as attached view and once in its listener
        // field, and the listener methods below receive the result.
        salesApplicationPresenter.salesApplicationListener = this;
        rvSalesAllocation=(RecyclerView)view.findViewById(R.id.rvLeadRejectedCases);
        rvSalesAllocation.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSalesAllocation.setLayoutManager(mLayoutManager);
        rvSalesAllocation.setItemAnimator(new DefaultItemAnimator());
        // With no connection, no request is sent and no dialog is shown, so the list stays empty
        // until the fragment's view is created again.
        if (CommonUtils.checkGPRSConnection(getActivity()))
        {
            showProgressDialog("Loading...", false);
            // The literal "4" is passed as given, and fosID falls back to the empty default when
            // it was never stored.
            salesApplicationPresenter.getSalesRejectedCases("4",SharedPreferencesUtil.getPreferences(getActivity(),"fosID",""));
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
            // LeadNo, CaseID and product_id go to shared preferences rather than the Bundle, so the
            // screens after it read them from there. The last tapped case overwrites them.
            SharedPreferencesUtil.savePreferences(getActivity(),"LeadNo",salesAllocationModel.getLeadNo().toString().trim());
            SharedPreferencesUtil.savePreferences(getActivity(),"CaseID",salesAllocationModel.getCaseID().toString().trim());
            SharedPreferencesUtil.savePreferences(getActivity(),"product_id",salesAllocationModel.getProductId().toString().trim());
            // The Bundle carries the fields shown on the detail screen; product_id goes both here
            // and into preferences.
            Bundle b =new Bundle();
            b.putString("name", salesAllocationModel.getCustomerName().toString().trim());
            b.putString("MailingAddress", salesAllocationModel.getCustomerAddress().toString().trim());
            b.putString("MobileNo", salesAllocationModel.getCustPhoneNumber().toString().trim());
            b.putString("AppType", salesAllocationModel.getAppType().toString().trim());
            b.putString("product_id", salesAllocationModel.getProductId().toString().trim());
            SalesCaseDetailFragment profileCustomeFragment = new SalesCaseDetailFragment ();
            profileCustomeFragment.setArguments(b);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.flContent, profileCustomeFragment);
            // The detail screen replaces this list in flContent and goes on the back stack, so
            // Back returns to the list.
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
        // The error text is not used; the dialog is hidden and no message is shown.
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
        // A null response or an empty result list gives a "No data found." alert and sets no
        // adapter.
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
