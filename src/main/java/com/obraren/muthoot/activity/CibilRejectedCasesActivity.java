/*
 * Lists the rows of Tbl_Rejected_CIBIL as cards and opens a report fragment for a tapped row.
 * onCreate reads every row into cibilList once, closes the cursor and database, then gives the
 * list to CasesStatusAdapter with this activity as its click listener. When the table is empty, a
 * non-cancelable dialog finishes the activity on OK, but the adapter is still attached with the
 * empty list. onClick indexes the same cibilList by adapter position, so the list must stay in
 * step with what the adapter shows.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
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

import android.view.Window;
import android.view.WindowManager;

public class CibilRejectedCasesActivity extends BaseActivityNew implements ItemClickListener {

    private RecyclerView rvCibilRejected;
    CasesStatusAdapter cibilRejectedAdapter;
    ArrayList<CasesStatusModel> cibilList = new ArrayList<>();
    private DbManager dbManager;
    private Toolbar toolbar;
    /**
     * Holds only the model built for the most recent row; each one is also added to cibilList.
     */
    private CasesStatusModel allocatedCaseDataModel;
    /**
     * Counts rows read in onCreate, starting from the default 0.
     */
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.allocated_case_activity);
        rvCibilRejected = findViewById(R.id.rvLeadRejectedCases);
        toolbar = findViewById(R.id.toolbar);


        rvCibilRejected = findViewById(R.id.rvLeadRejectedCases);
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip relayout of itself.
        rvCibilRejected.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCibilRejected.setLayoutManager(llm);
        rvCibilRejected.setItemAnimator(new DefaultItemAnimator());

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.cibil_reject));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's up arrow closes this activity.
                    finish();
                }
            });
        }

        getIntent().getExtras();
        // DbManager is set up with the application context before getInstance and open are called;
        // DeleteCasesActivity uses the same order.
        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();
        dbManager.open();

        // Columns are read by position, so the CasesStatusModel arguments depend on the table's
        // column order. Columns 4 and 0 come first.
        Cursor cr = dbManager.selectQuery("select * from  Tbl_Rejected_CIBIL");
        if (cr.getCount() > 0) {

            // Reading starts at the cursor's current position and advances with moveToNext until
            // isAfterLast, so the outer loop ends as soon as the inner one does.
            while (!cr.isAfterLast()) {
                while (!cr.isAfterLast()) {
                    allocatedCaseDataModel = new CasesStatusModel(cr.getString(4), cr.getString(0), cr.getString(1), cr.getString(2), cr.getString(3), cr.getString(5), cr.getString(6), cr.getString(7), cr.getString(8));

                    cibilList.add(allocatedCaseDataModel);

                    cr.moveToNext();
                    index++;
                }
            }
        } else {

            // With no rows the user can only leave through OK, which finishes the activity; the
            // code below still runs and attaches an empty adapter.
            AlertDialog.Builder builder = new AlertDialog.Builder(CibilRejectedCasesActivity.this);
            builder.setMessage("No data found.").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            builder.show();
        }

        // Cursor and database can be closed here because every value has already been read into
        // cibilList as strings.
        cr.close();
        dbManager.close();

        cibilRejectedAdapter = new CasesStatusAdapter(cibilList, R.layout.lead_rejected_cases_cards_layout, CibilRejectedCasesActivity.this);
        rvCibilRejected.setAdapter(cibilRejectedAdapter);
        // Taps reach onClick below with the adapter position.
        cibilRejectedAdapter.setClickListener(this);
    }

    /**
     * The fragment replaces whatever is in flContent and the transaction is committed without
     * addToBackStack.
     */
    public void showFragment(Fragment fragment, int backstackFlag, Bundle bundle) {
        // open a fragment
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment.setArguments(bundle);

        ft.replace(R.id.flContent, fragment, fragment.getClass().getName());
        ft.commit();
    }

    @Override
    public void onClick(View view, int position) {

        // The position comes from the adapter built on cibilList, so it indexes the same list; a
        // null record or mobile number shows a toast instead.
        CasesStatusModel record = cibilList.get(position);
        if (record != null && record.getMobileNo() != null) {
            Bundle bundle = new Bundle();
            // Only the mobile number is passed, under the key mobileno.
            bundle.putString("mobileno", record.getMobileNo());

            ReportFragment reportFragment = new ReportFragment();
            // The fragment receives its arguments and is shown in flContent, in place of the list.
            reportFragment.setArguments(bundle);
            // Hiding the list leaves the fragment in flContent visible; nothing in this activity
            // shows the list again.
            rvCibilRejected.setVisibility(View.GONE);
            showFragment(reportFragment, 0, bundle);
        } else {
            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.no_data));
        }
    }
}
