/*
 * Shows a list of cases from RequestedDocRejectedCasesPresenter as soon as the view is created,
 * provided a connection is available. The request passes the literal "59" and the stored fosID. A
 * progress dialog is shown before the request, and each presenter callback, whether success, error
 * or server error, hides it. Tapping a row writes that case's LeadNo, CaseID, scheme and form type
 * into shared preferences. It then opens SalesCaptureImageByRONewActivity, so the case details
 * travel through preferences while only the DE status goes in the intent extras.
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
import com.obraren.muthoot.listener.RequestedDocRejectedCasesListener;
import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;
import com.obraren.muthoot.presenter.RequestedDocRejectedCasesPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

public class RequestedDocRejectedFragment extends BaseFragmentNew implements RequestedDocRejectedCasesListener, ItemClickListener {

    RequestedDocRejectedCasesPresenter requestedDocRejectedCasesPresenter;
    /**
     * Set only by a non-empty reply; onClick uses it to map a tapped position to its case.
     */
    RejectedCasesResponse rejectedCasesResponse;
    FcuRejectedStatusAdapter fcuRejectedStatusAdapter;
    private BaseActivityNew baseActivityNew;
    /**
     * Bound to R.id.rvLeadRejectedCases in the sales_rejected_case layout.
     */
    private RecyclerView rvCibilRejected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew= (BaseActivityNew) getActivity();
        requestedDocRejectedCasesPresenter = new RequestedDocRejectedCasesPresenter();
        requestedDocRejectedCasesPresenter.attachView(this);
        // The presenter reports results through this listener field, not through attachView.
        requestedDocRejectedCasesPresenter.fcuRejectedCasesListener = this;
        rvCibilRejected = (RecyclerView) view.findViewById(R.id.rvLeadRejectedCases);
        rvCibilRejected.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCibilRejected.setLayoutManager(layoutManager);
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());

        // When offline, no request is sent and no dialog is shown, so the list stays empty until
        // the view is created again.
        if (CommonUtils.checkGPRSConnection(getActivity())) {
            showProgressDialog("Loading...",false);
            requestedDocRejectedCasesPresenter.getSalesRejectedCases("59", SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""));

        } else {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void showServerError(String message) {
        // Each error path hides the dialog here, because nothing else would close it after a
        // failure.
        hideProgressDialog();
    }

    @Override
    public void setFcuRejectedError() {
        hideProgressDialog();
    }

    @Override
    public void setFcuRejectedResponse(RejectedCasesResponse rejectedCasesResponse) {
        hideProgressDialog();
        // An empty or null reply shows an alert and keeps any earlier list and response.
        if (rejectedCasesResponse != null && rejectedCasesResponse.getResult().size() > 0) {
            this.rejectedCasesResponse = rejectedCasesResponse;
            fcuRejectedStatusAdapter = new FcuRejectedStatusAdapter(rejectedCasesResponse.getResult(), R.layout.sales_rejected_cases_cards_layout, getActivity());
            rvCibilRejected.setAdapter(fcuRejectedStatusAdapter);
            fcuRejectedStatusAdapter.setClickListener(this);
        } else {
            CommonUtils.showAlertBOX(getActivity(), "No data found.");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }


    @Override
    public void onClick(View view, int position) {
        // rejectedCasesResponse is null until the first non-empty reply arrives; until then, a tap
        // only shows a toast.
        if (rejectedCasesResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Status", (rejectedCasesResponse.getResult().get(position)).getDEStatus());
            // These four keys overwrite any values saved by an earlier tap, so the next screen
            // sees only the latest case.
            SharedPreferencesUtil.savePreferences(getActivity(), "LeadNo", (rejectedCasesResponse.getResult().get(position)).getLeadNo());
            SharedPreferencesUtil.savePreferences(getActivity(), "CaseID", (rejectedCasesResponse.getResult().get(position)).getCaseID());
            SharedPreferencesUtil.savePreferences(getActivity(), "scheme", (rejectedCasesResponse.getResult().get(position)).getScheme());
            SharedPreferencesUtil.savePreferences(getActivity(), "select_form_type", (rejectedCasesResponse.getResult().get(position)).getAppType());

            // Only the "Status" bundle goes in the intent; everything else is read from the
            // preferences saved just above.
            Intent openCaptureActivity = new Intent(getActivity(), SalesCaptureImageByRONewActivity.class);
            openCaptureActivity.putExtras(bundle);
            startActivity(openCaptureActivity);

        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
        }
    }
}
