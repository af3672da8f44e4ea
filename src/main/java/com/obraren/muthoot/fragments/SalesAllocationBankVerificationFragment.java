/*
 * Lists allocated cases for bank verification, loaded from
 * SalesAllocationBankVerificationPresenter with the literal "2" and the stored fosID when the view
 * is created online. It reuses the sales_rejected_case layout and its rvLeadRejectedCases list.
 * Every presenter callback hides the progress dialog shown before the request. Tapping a row
 * copies that case's fields into arguments for BankVerificationDetailsFragment and swaps that
 * fragment into R.id.flContent on the activity's back stack.
 */
package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.obraren.muthoot.presenter.SalesAllocationBankVerificationPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class SalesAllocationBankVerificationFragment extends BaseFragmentNew implements SalesAllocationListener, ItemClickListener {

    SalesAllocationBankVerificationPresenter salesApplicationPresenter;
    SalesCasesAllocationResponse salesCasesAllocationResponse;
    SalesCaseAllocationAdapter salesCaseAllocationAdapter;
    private BaseActivityNew baseActivityNew;
    private RecyclerView rvSalesAllocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew= (BaseActivityNew) getActivity();
        salesApplicationPresenter = new SalesAllocationBankVerificationPresenter();
        salesApplicationPresenter.attachView(this);
        // Results come back through this listener field; setSalesApplication is called on it.
        salesApplicationPresenter.salesApplicationListener = this;
        rvSalesAllocation = (RecyclerView) view.findViewById(R.id.rvLeadRejectedCases);
        // The RecyclerView does not re-measure itself when the adapter's contents change.
        rvSalesAllocation.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvSalesAllocation.setLayoutManager(layoutManager);
        rvSalesAllocation.setItemAnimator(new DefaultItemAnimator());

        // When offline, only an alert is shown and the list stays empty.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...",false);
            salesApplicationPresenter.getSalesRejectedCases("2", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));

        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void showServerError(String message) {
        // The dialog is hidden on every outcome so a failed load does not leave it open.
        hideProgressDialog();
    }

    @Override
    public void salesApplicationError() {
        hideProgressDialog();
    }

    @Override
    public void setSalesApplication(SalesCasesAllocationResponse salesCasesAllocationResponse) {
        hideProgressDialog();
        // The reply is stored before the emptiness check, so a null or empty reply replaces the
        // response that onClick reads, even though the old adapter stays on screen.
        this.salesCasesAllocationResponse = salesCasesAllocationResponse;
        if (salesCasesAllocationResponse != null && salesCasesAllocationResponse.getResult().size() > 0) {
            salesCaseAllocationAdapter = new SalesCaseAllocationAdapter(salesCasesAllocationResponse.getResult(), R.layout.sales_allocation_cases_cards_layout, getActivity());
            rvSalesAllocation.setAdapter(salesCaseAllocationAdapter);
            salesCaseAllocationAdapter.setClickListener(this);
        } else {
            CommonUtils.showAlertBOX(getActivity(), "No data found.");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }

    public void onBackPressed() {

    }

    @Override
    public void onClick(View view, int position) {
        // Position comes from the adapter's click callback and indexes the stored result list
        // directly.
        SalesAllocationModel salesAllocationModel = salesCasesAllocationResponse.getResult().get(position);
        if (salesAllocationModel != null) {
            Bundle data = new Bundle();
            // Each value is trimmed before it is passed on; CustomerName is the only field passed
            // untrimmed.
            data.putString("LeadNo", salesAllocationModel.getLeadNo().toString().trim());
            data.putString("CustomerName", salesAllocationModel.getCustomerName());
            data.putString("CaseID", salesAllocationModel.getCaseID().toString().trim());
            data.putString("UserID", salesAllocationModel.getUserID().toString().trim());
            // The applicant and co-applicant numbers go under the keys APPLICANT_MOBILE_NO and
            // CO_APPLICANT_MOBILE_NO, which the details fragment receives as its arguments.
            data.putString("APPLICANT_MOBILE_NO", salesAllocationModel.getCustPhoneNumber().toString().trim());
            data.putString("CO_APPLICANT_MOBILE_NO", salesAllocationModel.getCoMobileNo().toString().trim());
            data.putString("AppType", salesAllocationModel.getAppType().toString().trim());

            Fragment fragment = new BankVerificationDetailsFragment();
            fragment.setArguments(data);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // replace removes whatever occupies flContent, including this list, and shows the
            // details fragment there.
            fragmentTransaction.replace(R.id.flContent, fragment);
            // Pressing Back pops this transaction; this fragment's view is then created again, and
            // onViewCreated reloads the list from the server.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();

        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
        }
    }
}
