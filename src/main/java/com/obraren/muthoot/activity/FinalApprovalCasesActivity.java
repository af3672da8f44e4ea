/*
 * Lists every row of Tbl_FinalApproval as a card in a vertical RecyclerView. When the table is
 * empty, a dialog closes the screen once it is dismissed. Tapping a card whose mobile number is
 * present hides the list and shows ReportFragment for that number, and a card without one shows a
 * toast.
 */
package com.obraren.muthoot.activity;

import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.CasesStatusAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.fragments.ReportFragment;
import com.obraren.muthoot.model.leadrejected.CasesStatusModel;
import com.obraren.muthoot.utils.CommonUtils;

import java.util.ArrayList;

public class FinalApprovalCasesActivity extends BaseActivityNew implements ItemClickListener {
    private RecyclerView rvFinalStatus;
    /**
     * Filled in cursor order and shared with the adapter, so an adapter position in onClick
     * indexes the same row here.
     */
    ArrayList<CasesStatusModel> cibilList = new ArrayList<>();
    private CasesStatusModel finalCaseStatusModel;
    private DbManager dbManager;
    CasesStatusAdapter finalStatusAdapter;
    private int i;
    private Toolbar toolbar;
    private String fosId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.allocated_case_activity);

        rvFinalStatus = findViewById(R.id.rvLeadRejectedCases);
        toolbar = findViewById(R.id.toolbar);
        rvFinalStatus = findViewById(R.id.rvLeadRejectedCases);
        rvFinalStatus.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvFinalStatus.setLayoutManager(mLayoutManager);
        rvFinalStatus.setItemAnimator(new DefaultItemAnimator());

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.cibil_reject));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's navigation icon closes the screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fosId = bundle.getString("fosID");

        }

        // createInstance must come before getInstance; the database stays open only while the
        // cursor is read and is closed below.
        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();
        dbManager.open();

        Cursor cursor;
        i = 1;
        // This selects every column by position. The constructor below depends on the table's
        // column order, and index 4 is passed first.
        cursor = dbManager.selectQuery("select * from  Tbl_FinalApproval");

        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                // Each row becomes one model with the column at index 4 first, followed by the
                // others in table order.
                finalCaseStatusModel = new CasesStatusModel(cursor.getString(4),cursor.getString(0),
                        cursor.getString(1),cursor.getString(2),cursor.getString(3),
                        cursor.getString(5),cursor.getString(6),cursor.getString(7),
                        cursor.getString(8));

                cibilList.add(finalCaseStatusModel);
                cursor.moveToNext();
                i++;
            }

        } else {
            // With no rows the dialog cannot be cancelled, and its OK button finishes the
            // activity; the adapter below is still set, with an empty list.
            final AlertDialog.Builder alert = new AlertDialog.Builder(FinalApprovalCasesActivity.this);
            alert.setMessage("No data found.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            alert.show();
        }
        cursor.close();
        dbManager.close();

        // The adapter is attached only after the list is fully loaded, so it shows every row at
        // once.
        finalStatusAdapter = new CasesStatusAdapter(cibilList, R.layout.lead_rejected_cases_cards_layout, this);

        rvFinalStatus.setAdapter(finalStatusAdapter);
        finalStatusAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position) {
        // A row whose mobile number is null cannot open a report, so it only gets the no-data
        // toast.
        CasesStatusModel model = cibilList.get(position);
        if (model != null && model.getMobileNo() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("mobileno", model.getMobileNo());
            // The fragment is built with the mobile number as its argument and is shown in
            // flContent, in place of the list.
            ReportFragment fragment = new ReportFragment();
            fragment.setArguments(bundle);
            // The list is hidden so the fragment in flContent is the only visible content.
            rvFinalStatus.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment, fragment.getClass().getName()).commit();
        } else {
            CommonUtils.toastMessage(getApplicationContext(), getResources().getString(R.string.no_data));
        }
    }

}
