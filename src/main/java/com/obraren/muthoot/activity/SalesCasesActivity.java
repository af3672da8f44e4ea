/*
 * Lists the PENDING cases in Tbl_Allotted_Cases whose UserId equals the "fosID" extra, one card
 * per row in a RecyclerView. The rows are loaded once in onCreate into
 * allocatedCaseDataModelsList, which the adapter shows and onClick indexes by position. Tapping a
 * card opens SalesCaseDetailActivity with that case's ID and the same fos code. If no rows match,
 * an alert is shown and its OK button closes the screen.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.AllocatedCasesAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.model.allocatedcases.AllocatedCaseDataModel;

import java.util.ArrayList;

public class SalesCasesActivity extends BaseActivityNew implements ItemClickListener {

    private DbManager dbManager;
    private Toolbar toolbar;
    private String fosId;
    private String caseID;
    private RecyclerView rvAllocatedCase;

    AllocatedCaseDataModel allocatedCaseDataModel;
    /**
     * Backs the adapter; the card positions given to onClick index into this list.
     */
    ArrayList<AllocatedCaseDataModel> allocatedCaseDataModelsList = new ArrayList<>();
    AllocatedCasesAdapter allocatedCasesAdapter;
    private int i;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.allocated_case_new_activity);


        rvAllocatedCase = findViewById(R.id.rvAllocatedCase);
        rvAllocatedCase.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvAllocatedCase.setLayoutManager(linearLayoutManager);
        rvAllocatedCase.setItemAnimator(new DefaultItemAnimator());


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        getSupportActionBar().setTitle(getString(R.string.sales_cases));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fosId = extras.getString("fosID");
        }

        DbManager.createInstance(this.getApplicationContext());
        dbManager = DbManager.getInstance();
        dbManager.open();


        allocatedCaseDataModelsList.clear();
        i = 1;
        // fosId is escaped as a string literal, and only rows whose CaseStatus is exactly
        // 'PENDING' are listed.
        String qCases = "select * from  Tbl_Allotted_Cases where UserId=" + DatabaseUtils.sqlEscapeString(fosId)+" and CaseStatus=\'PENDING\'";
        Cursor cCases = dbManager.selectQuery(qCases);
        if (cCases.getCount() > 0) {
            caseID = cCases.getString(0);
            while (!cCases.isAfterLast()) {
                // Values are read by column position (0, 3, 9, 8, 24, 17) in the argument order of
                // AllocatedCaseDataModel's constructor; column 0 becomes the case ID that onClick
                // passes on.
                allocatedCaseDataModel = new AllocatedCaseDataModel(cCases.getString(0), cCases.getString(3), cCases.getString(9),
                        cCases.getString(8), cCases.getString(24), cCases.getString(17));
                allocatedCaseDataModelsList.add(allocatedCaseDataModel);

                cCases.moveToNext();
                i++;
            }
        } else {
            // With no matching rows the adapter still gets the empty list; pressing OK closes this
            // screen.
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setMessage("No Data Found.").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    SalesCasesActivity.this.finish();
                }
            });
            dialog.show();
        }
        cCases.close();
        dbManager.close();


        allocatedCasesAdapter = new AllocatedCasesAdapter(allocatedCaseDataModelsList, R.layout.allocated_cases_cards_layout, this);
        rvAllocatedCase.setAdapter(allocatedCasesAdapter);
        allocatedCasesAdapter.setClickListener(this);

    }

    @Override
    public void onClick(View view, int position) {
        // The "CaseID" and "FosCode" keys are the extras that SalesCaseDetailActivity reads.
        AllocatedCaseDataModel allocatedCaseDataModel = allocatedCaseDataModelsList.get(position);
        Intent intent = new Intent(this, SalesCaseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CaseID", allocatedCaseDataModel.getCaseId());
        bundle.putString("FosCode", fosId);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
