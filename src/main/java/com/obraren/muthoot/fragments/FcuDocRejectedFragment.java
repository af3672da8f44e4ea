/*
 * Fetches a list of rejected cases through FcuRejectedCasesPresenter and, when a row is tapped,
 * saves that case's identifiers to preferences and starts SalesCaptureImageByRONewActivity.
 * onViewCreated builds the presenter, registers this fragment with it, sets up a vertical list
 * and, when a connection is present, shows a progress dialog and requests cases for the stored
 * "fosID". The answer comes back to setFcuRejectedResponse, setFcuRejectedError or
 * showServerError, and each of these hides the dialog. onClick uses the response kept by the
 * success callback, so until a non-empty answer arrives a tap only shows a toast.
 */
package com.obraren.muthoot.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.SalesCaptureImageByRONewActivity;
import com.obraren.muthoot.adapter.FcuRejectedStatusAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.listener.FcuRejectedCasesListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;
import com.obraren.muthoot.presenter.FcuRejectedCasesPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class FcuDocRejectedFragment extends BaseFragmentNew implements FcuRejectedCasesListener,ItemClickListener {

    private RecyclerView rvCibilRejected;

    FcuRejectedCasesPresenter fcuRejectedCasesPresenter;
    FcuRejectedStatusAdapter fcuRejectedStatusAdapter;
    /**
     * The last non-empty response, null until one arrives; rows are looked up in it by the
     * position the adapter reports.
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
        fcuRejectedCasesPresenter=new FcuRejectedCasesPresenter();
        fcuRejectedCasesPresenter.attachView(this);
        fcuRejectedCasesPresenter.fcuRejectedCasesListener = this;
        rvCibilRejected = (RecyclerView)view.findViewById(R.id.rvLeadRejectedCases);
        rvCibilRejected.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCibilRejected.setLayoutManager(linearLayoutManager);
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...", false);
            // "14" is the first argument; fosID defaults to an empty string when it is not in
            // preferences.
            fcuRejectedCasesPresenter.getSalesRejectedCases("14",SharedPreferencesUtil.getPreferences(getActivity(),"fosID",""));
        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onClick(View view, int position) {

        if(rejectedCasesResponse != null){
            Bundle bundle = new Bundle();
            // Status and DEStatus travel as intent extras, while lead number, case id, scheme and
            // app type go to preferences; none of these values is trimmed.
            bundle.putString("Status",rejectedCasesResponse.getResult().get(position).getStatus());
            bundle.putString("DEStatus", rejectedCasesResponse.getResult().get(position).getDEStatus());
            SharedPreferencesUtil.savePreferences(getActivity(), "LeadNo", rejectedCasesResponse.getResult().get(position).getLeadNo());
            SharedPreferencesUtil.savePreferences(getActivity(), "CaseID", rejectedCasesResponse.getResult().get(position).getCaseID());
            SharedPreferencesUtil.savePreferences(getActivity(),"scheme", rejectedCasesResponse.getResult().get(position).getScheme());
            // The row's AppType is stored under the key "select_form_type".
            SharedPreferencesUtil.savePreferences(getActivity(),"select_form_type", rejectedCasesResponse.getResult().get(position).getAppType());
            Intent intent = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
            intent.putExtras(bundle);
            // A separate activity is started, so this fragment stays underneath it with its list
            // intact.
            startActivity(intent);
        }else{
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
        }
    }

    @Override
    public void showServerError(String msg) {
        // Both error callbacks only hide the dialog and show no message, so the list just stays
        // empty.
        hideProgressDialog();
    }

    @Override
    public void setFcuRejectedError() {
        hideProgressDialog();
    }

    @Override
    public void setFcuRejectedResponse(RejectedCasesResponse rejectedCasesResponse) {
        hideProgressDialog();
        // For a null or empty result an alert is shown and the earlier response, if any, stays in
        // use for taps.
        if (rejectedCasesResponse != null && rejectedCasesResponse.getResult().size() > 0) {
            this.rejectedCasesResponse = rejectedCasesResponse;
            fcuRejectedStatusAdapter = new FcuRejectedStatusAdapter(rejectedCasesResponse.getResult(), R.layout.sales_rejected_cases_cards_layout, getActivity());
            rvCibilRejected.setAdapter(fcuRejectedStatusAdapter);
            // The listener is set after the adapter is attached so that row taps reach onClick.
            fcuRejectedStatusAdapter.setClickListener(this);
        }else{
            CommonUtils.showAlertBOX(getActivity(),"No data found.");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }
}
