package com.obraren.muthoot.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import base.view.BaseActivityNew;

import com.google.android.material.tabs.TabLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.fragments.AddressDetailsFragment;
import com.obraren.muthoot.fragments.AgentDetailsFragment;
import com.obraren.muthoot.fragments.LoanDetailsNBFragment;
import com.obraren.muthoot.fragments.LoanDetailsUBFragment;
import com.obraren.muthoot.fragments.OfficeDetailsFragment;
import com.obraren.muthoot.fragments.PersonInformationFragment;
import com.obraren.muthoot.fragments.ReferenceNomineeFragment;
import com.obraren.muthoot.listener.AppFormListener;
import com.obraren.muthoot.model.applicationform.ApplicationFormRequest;
import com.obraren.muthoot.model.applicationform.ApplicationFormResponse;
import com.obraren.muthoot.presenter.AppFormPresenter;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Hosts the application form tabs of the case saved under "CaseID", for the form type saved under
 * "select_form_type". The form is loaded first; the tabs are added only when it arrives, because
 * every tab reads the response in onViewCreated. All tabs share the one response and the one
 * request held here.
 */
public class ApplicationFormTabsActivity extends BaseActivityNew implements AppFormListener {
    ApplicationFormOneTabsActivity.ViewPagerAdapter adapter;
    private AppFormPresenter appFormPresenter;
    private ApplicationFormResponse applicationFormResponse;
    /**
     * The request is created up front so the scheme code can be set before any tab exists. Tabs
     * fill it in place.
     */
    private ApplicationFormRequest applicationFormRequest = new ApplicationFormRequest();
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private ViewPager viewPager;

    public ApplicationFormResponse getApplicationFormResponse() {
        return applicationFormResponse;
    }

    public ApplicationFormRequest getApplicationFormRequest() {
        return applicationFormRequest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_form_tab);

        // The adapter starts empty; setupViewPager adds the tabs once the form has loaded.
        adapter = new ApplicationFormOneTabsActivity.ViewPagerAdapter(getSupportFragmentManager());
        // The loan tab reads the scheme code from the request as soon as it is created, which the
        // pager may do before the agent tab has copied it in; both take it from "SCHEME_CODE".
        applicationFormRequest.setSchemeCode(SharedPreferencesUtil.getPreferences(this, "SCHEME_CODE", ""));
        registerUI();
        toolbar.setTitle(getString(R.string.application_form) + "( V" + CommonUtils.getAppVersionCodeAndName(this).versionName + " )");

        appFormPresenter = new AppFormPresenter();
        // attachView routes showServerError here. appFormListener is a separate field through
        // which the presenter reports the form or its failure.
        appFormPresenter.attachView(this);
        // the presenter reports a failed load through this field
        appFormPresenter.appFormListener = this;
        // With no connection nothing is loaded and no tabs are added. The screen shows only the
        // alert.
        if (CommonUtils.checkGPRSConnection(this)) {
            showProgressBar(getString(R.string.loading), false);
            appFormPresenter.getApplicationFormData(SharedPreferencesUtil.getPreferences(this, "CaseID", ""), SharedPreferencesUtil.getPreferences(this, "select_form_type", ""));
        } else {
            CommonUtils.showAlertBOX(this, getString(R.string.no_internet_connection));
        }
    }

    private void registerUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Back is wired only when the toolbar became the action bar.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ApplicationFormTabsActivity.this.finish();
                }
            });
        }
    }

    /**
     * The used-vehicle products ("6" used two wheeler, "7" used car, "10" used commercial vehicle)
     * get the used-vehicle loan tab; every other product gets the new-vehicle one.
     */
    private void setupViewPager() {
        // This reads the entry picked by getSelectedPosition, so it must run after
        // setItemPosition.
        String productId = applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).getProductId();
        adapter.addFrag(new AgentDetailsFragment(), getString(R.string.agent_detail));
        adapter.addFrag(new PersonInformationFragment(), getString(R.string.login_details));
        adapter.addFrag(new AddressDetailsFragment(), getString(R.string.address_detail));
        adapter.addFrag(new OfficeDetailsFragment(), getString(R.string.office_address_msg));
        if ("6".equals(productId) || "7".equals(productId) || "10".equals(productId)) {
            adapter.addFrag(new LoanDetailsUBFragment(), getString(R.string.loan_details));
        } else {
            adapter.addFrag(new LoanDetailsNBFragment(), getString(R.string.loan_details));
        }
        adapter.addFrag(new ReferenceNomineeFragment(), "Reference");
        // The adapter is set before setupWithViewPager so the tabs take their titles from its
        // pages.
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The entry shown by every tab is the one whose AppType (or ApplicantType) is the form type
     * being filled; the first entry when none matches.
     */
    private int getSelectedPosition(List<ApplicationFormResponse.Result> results, String formType) {
        for (int i = 0; i < results.size(); i++) {
            // The first entry whose AppType or ApplicantType matches the form type wins. Case is
            // ignored.
            if (formType.equalsIgnoreCase(results.get(i).getAppType()) || formType.equalsIgnoreCase(results.get(i).getApplicantType())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setApplicationFormData(ApplicationFormResponse applicationFormResponse) {
        // The dialog is hidden before the finishing check, so it is dismissed even when the answer
        // comes after the user left.
        hideProgressBar();
        // A late answer for an activity that is closing or gone adds no tabs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // An empty or missing result shows the no-data alert and leaves the pager without tabs.
        if (applicationFormResponse.getResult() == null || applicationFormResponse.getResult().isEmpty()) {
            CommonUtils.showAlertBOX(this, getString(R.string.no_data));
            return;
        }
        // The position is fixed before any tab is created, because every tab reads the entry at
        // getItemPosition().
        applicationFormResponse.setItemPosition(getSelectedPosition(applicationFormResponse.getResult(), SharedPreferencesUtil.getPreferences(this, "select_form_type", "")));
        // The list that opened the form says which address to mail to; "NA" marks a change of loan details.
        if (getIntent().hasExtra("MailingAddress")) {
            applicationFormResponse.getResult().get(applicationFormResponse.getItemPosition()).setMailingAddress(getIntent().getStringExtra("MailingAddress"));
        }
        // This is stored before setupViewPager, because each tab reads it through
        // getApplicationFormResponse when it is created.
        this.applicationFormResponse = applicationFormResponse;
        setupViewPager();
    }

    @Override
    public void applicationFormDataError() {
        hideProgressBar();
        CommonUtils.showAlertBOX(this, getString(R.string.technical_error));
    }

    @Override
    public void showServerError(String message) {
        // Only the progress dialog is closed. The message is not shown here.
        hideProgressBar();
    }
}
