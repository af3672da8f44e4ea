/*
 * Fetches a list of rejected cases through LoanRejectedPresenter and opens SalesCaseDetailFragment
 * for the row the user taps. onViewCreated creates a new presenter, registers this fragment with
 * it, sets up a vertical list and, when a connection is present, shows a progress dialog and asks
 * for cases for the stored "fosID". The presenter answers through setLoanRejectedDetails,
 * setLoanRejecteError or showServerError, and each of these hides the dialog. onClick reads the
 * response saved by the success callback, so a tap before any non-empty answer only shows a toast.
 */
package com.obraren.muthoot.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.FcuRejectedStatusAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.listener.LoanRejectedListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;
import com.obraren.muthoot.presenter.LoanRejectedPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class ChangeLoanDetailsFragment extends BaseFragmentNew implements LoanRejectedListener,ItemClickListener {

    private RecyclerView rvCibilRejected;

    LoanRejectedPresenter loanRejectedPresenter;
    FcuRejectedStatusAdapter fcuRejectedStatusAdapter;
    /**
     * Holds the last non-empty response and stays null until one arrives; onClick indexes its
     * result list by the tapped position, which matches because the adapter is built from this
     * same list.
     */
    RejectedCasesResponse rejectedCasesResponse;

    private BaseActivityNew baseActivityNew;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew = (BaseActivityNew) getActivity();
        // The presenter is created again each time the view is created; both attachView and the
        // listener field are set here, and onDestroyView clears both.
        loanRejectedPresenter=new LoanRejectedPresenter();
        loanRejectedPresenter.attachView(this);
        loanRejectedPresenter.loanRejectedListener = this;
        rvCibilRejected = (RecyclerView)view.findViewById(R.id.rvLeadRejectedCases);
        rvCibilRejected.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCibilRejected.setLayoutManager(linearLayoutManager);
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());
        // Without a connection no request is sent and no dialog is shown, so the list stays empty
        // and taps only show a toast.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // "58" goes as the first argument; fosID comes from preferences and defaults to an
            // empty string when it was never stored.
            loanRejectedPresenter.getLoanRejected("58",SharedPreferencesUtil.getPreferences(getActivity(),"fosID",""));
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View view, int position) {
        if(rejectedCasesResponse != null){
            Bundle bundle = new Bundle();
            // LeadNo and CaseID are saved to preferences instead of the bundle, so the next
            // screens read them from there.
            SharedPreferencesUtil.savePreferences(getActivity(), "LeadNo", rejectedCasesResponse.getResult().get(position).getLeadNo().trim());
            SharedPreferencesUtil.savePreferences(getActivity(), "CaseID", rejectedCasesResponse.getResult().get(position).getCaseID().trim());
            bundle.putString("name", rejectedCasesResponse.getResult().get(position).getCustomerName().trim());
            // MailingAddress is always "NA" and AppType always "1", whatever row is tapped.
            bundle.putString("MailingAddress", "NA");
            bundle.putString("MobileNo", rejectedCasesResponse.getResult().get(position).getCustPhoneNumber().trim());
            bundle.putString("AppType", "1");
            bundle.putString("scheme", rejectedCasesResponse.getResult().get(position).getScheme().trim());
            // The product id is turned into a string with toString before it is trimmed and
            // stored.
            bundle.putString("product_id", rejectedCasesResponse.getResult().get(position).getProductId().toString().trim());
            SalesCaseDetailFragment salesCaseDetailFragment = new SalesCaseDetailFragment();
            salesCaseDetailFragment.setArguments(bundle);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.flContent, salesCaseDetailFragment);
            // Adding the transaction to the back stack lets the back button return to this list.
            ft.addToBackStack(null);
            ft.commit();
        }else{
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
        }

    }

    @Override
    public void showServerError(String msg) {
        hideProgressDialog();
        // msg is ignored; the same technical-error toast is shown as in setLoanRejecteError.
        CommonUtils.toastMessage(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void setLoanRejecteError() {
        hideProgressDialog();
        CommonUtils.toastMessage(getActivity(), getString(R.string.technical_error));
    }

    @Override
    public void setLoanRejectedDetails(RejectedCasesResponse rejectedCasesResponse) {
        hideProgressDialog();
        // For a null or empty result an alert is shown, and any earlier response and adapter are
        // kept.
        if (rejectedCasesResponse != null && rejectedCasesResponse.getResult().size() > 0) {
            this.rejectedCasesResponse = rejectedCasesResponse;
            // A new adapter is built on each successful answer; the click listener is set on it so
            // taps come back to onClick.
            fcuRejectedStatusAdapter = new FcuRejectedStatusAdapter(rejectedCasesResponse.getResult(), R.layout.sales_rejected_cases_cards_layout, getActivity());
            rvCibilRejected.setAdapter(fcuRejectedStatusAdapter);
            fcuRejectedStatusAdapter.setClickListener(this);
        }else{
            CommonUtils.showAlertBOX(getActivity(),"No data found.");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // An answer that comes after the view is gone is dropped; onViewCreated asks again with a
        // new presenter.
        hideProgressDialog();
        loanRejectedPresenter.attachView(null);
        loanRejectedPresenter.loanRejectedListener = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }
}
