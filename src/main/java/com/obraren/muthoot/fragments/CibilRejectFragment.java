/*
 * Reads every row of one case-status table into CasesStatusModel objects once the view exists,
 * shows them as cards in a vertical RecyclerView through CasesStatusAdapter, and opens
 * ReportFragment for the tapped case's mobile number. The one cibilList backs both the adapter and
 * the tap handler, so a tapped position indexes straight into the same data the card shows.
 */
package com.obraren.muthoot.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.activity.MainActivity;
import com.obraren.muthoot.adapter.CasesStatusAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.model.leadrejected.CasesStatusModel;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Lists the locally stored cases of one downloaded status table as cards: Tbl_FinalApproval when
 * MainActivity.showFragment gives id 5, else Tbl_Rejected_CIBIL (id 4). A tap opens the case
 * search for the row's mobile number.
 */
public class CibilRejectFragment extends BaseFragmentNew implements ItemClickListener {

    private RecyclerView rvCibilRejected;
    CasesStatusAdapter cibilRejectedAdapter;
    ArrayList<CasesStatusModel> cibilList = new ArrayList<>();
    private DbManager dbManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.sales_rejected_case;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvCibilRejected = view.findViewById(R.id.rvLeadRejectedCases);
        rvCibilRejected.setHasFixedSize(true);
        rvCibilRejected.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());

        // Any id other than 5 selects the rejected-CIBIL table, and so does a missing arguments
        // bundle.
        String table = getArguments() != null && getArguments().getInt("id") == 5 ? "Tbl_FinalApproval" : "Tbl_Rejected_CIBIL";

        // createInstance runs before getInstance so the shared DbManager exists before it is used.
        DbManager.createInstance(getActivity());
        dbManager = DbManager.getInstance();
        dbManager.open();
        // Columns are read by position; both tables have the same nine columns.
        Cursor cr = dbManager.selectQuery("select * from " + table);
        while (!cr.isAfterLast()) {
            // The model takes column 4 first, then columns 0 to 3, then 5 to 8. Changing the table
            // layout means changing this order.
            cibilList.add(new CasesStatusModel(cr.getString(4), cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3), cr.getString(5), cr.getString(6), cr.getString(7), cr.getString(8)));
            cr.moveToNext();
        }
        cr.close();
        dbManager.close();
        // An empty table only raises an alert. The adapter is still attached below with the empty
        // list.
        if (cibilList.isEmpty()) {
            CommonUtils.showAlertBOX(getActivity(), getString(R.string.no_data));
        }

        cibilRejectedAdapter = new CasesStatusAdapter(cibilList, R.layout.lead_rejected_cases_cards_layout, getActivity());
        rvCibilRejected.setAdapter(cibilRejectedAdapter);
        cibilRejectedAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position) {
        // A negative position means the card has no adapter position; the tap is ignored.
        if (position < 0) {
            return;
        }
        // cibilList is the list given to the adapter, so adapter positions and list indexes match.
        CasesStatusModel record = cibilList.get(position);
        if (record != null && record.getMobileNo() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("mobileno", record.getMobileNo());
            ((MainActivity) getActivity()).showFragment(new ReportFragment(), 0, bundle);
        } else {
            CommonUtils.toastMessage(getActivity(), getString(R.string.no_data));
        }
    }
}
