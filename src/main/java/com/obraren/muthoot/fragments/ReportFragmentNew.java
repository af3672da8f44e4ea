/*
 * Reads the text watcher's input and hands each 10-character value to CasesSearchPresenter, along
 * with the fosID stored in preferences. The presenter reports back through setCaseSearchResponse.
 * A non-empty reply is kept in caseSearchResponse and shown through a CaseSearchAdapter. onClick
 * reads that same stored reply to find the tapped row, so the list and the click handling always
 * refer to the last non-empty result. onViewCreated must finish building the presenter and
 * RecyclerView before the watcher is attached, because the watcher uses both.
 */
package com.obraren.muthoot.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.view.BaseActivityNew;
import base.view.BaseFragmentNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.CaseSearchAdapter;
import com.obraren.muthoot.adapter.ItemClickListener;
import com.obraren.muthoot.listener.CaseSearchListener;
import com.obraren.muthoot.model.search.CaseSearchResponse;
import com.obraren.muthoot.presenter.CasesSearchPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

/**
 * Searches cases by a 10-character mobile number through a presenter and lists the results;
 * tapping a row opens that row's application form URL.
 */
public class ReportFragmentNew extends BaseFragmentNew implements CaseSearchListener, ItemClickListener, TextWatcher {

    private BaseActivityNew baseActivityNew;
    CasesSearchPresenter casesSearchPresenter;
    CaseSearchAdapter caseSearchAdapter;
    CaseSearchResponse caseSearchResponse;
    private RecyclerView rvCasesSearch;
    private EditText edt_Search;
    private String strSearchEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        baseActivityNew= (BaseActivityNew) getActivity();
        casesSearchPresenter = new CasesSearchPresenter();
        casesSearchPresenter.attachView(this);
        // The presenter returns results through caseSearchListener, so attachView alone would
        // leave setCaseSearchResponse uncalled.
        casesSearchPresenter.caseSearchListener = this;
        edt_Search = (EditText) view.findViewById(R.id.edt_Search);
        rvCasesSearch = (RecyclerView) view.findViewById(R.id.rvCasesSearch);
        // The RecyclerView does not re-measure itself when the adapter's contents change.
        rvCasesSearch.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvCasesSearch.setLayoutManager(layoutManager);
        rvCasesSearch.setItemAnimator(new DefaultItemAnimator());
        // The watcher is attached last, so no search can start before the presenter exists.
        edt_Search.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (CommonUtils.checkGPRSConnection(getContext())) {
            // Only an exact length of 10 starts a search; other lengths do nothing while online.
            if (s.length() == 10) {
                strSearchEdit = s.toString();
                if (s.length() > 9) {
                    // The keyboard is closed before the request so the result cards are not hidden
                    // behind it.
                    CommonUtils.hideKeyboard(getActivity());
                    try {
                        // The fosID is read fresh for each search and defaults to an empty string
                        // when none is stored.
                        casesSearchPresenter.getCaseSearchReport(SharedPreferencesUtil.getPreferences(getActivity(), "fosID", ""), strSearchEdit);

                    } catch (Exception e) {

                    }
                } else {
                    CommonUtils.showAlertBOX(
                            getContext(),
                            getString(R.string.please_enter_mobile));
                }
            }

        } else {
            CommonUtils.showAlertBOX(getContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_case_search;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showServerError(String message) {

    }

    public void setCaseSearchResponse(CaseSearchResponse caseSearchResponse) {
        // A null or empty reply only shows an alert; the earlier adapter and caseSearchResponse
        // stay in place.
        if (caseSearchResponse != null && caseSearchResponse.getResult().size() > 0) {
            // Stored only on success, so onClick always indexes the list the adapter is currently
            // showing.
            this.caseSearchResponse = caseSearchResponse;
            caseSearchAdapter = new CaseSearchAdapter(caseSearchResponse.getResult(), R.layout.cases_search_cards_layout, getActivity());
            rvCasesSearch.setAdapter(caseSearchAdapter);
            caseSearchAdapter.setClickListener(this);
        } else {
            CommonUtils.showAlertBOX(getActivity(), "No data found.");
        }
    }

    @Override
    public void setSalesRejectedError() {

    }

    @Override
    public void onClick(View view, int position) {
        // Position is checked against the stored list before get, so a stale or negative index is
        // ignored.
        if (caseSearchResponse != null && caseSearchResponse.getResult().size() > position && position >= 0) {
            // Rows with no applicant name do not respond to a tap.
            if ((caseSearchResponse.getResult().get(position)).getApplicantName() != null) {

                try {
                    String url = caseSearchResponse.getResult().get(position).getApplicationForm();

                    if (caseSearchResponse != null && caseSearchResponse.getResult() != null) {
                        // ACTION_VIEW passes the form URL to whichever app handles it; if none
                        // can, startActivity throws and the catch below logs the error.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
