/*
 * Runs a multi-tab application form in which the tabs depend on the applicant type passed in the
 * intent. onCreate reads the intent extras and the stored user id, then builds one
 * FirstBODFormsData record that getFirstBODFormsData exposes. Next it wires the toolbar and fills
 * the ViewPager with one to three detail fragments. Through FirstBodCallBackListener,
 * setCallBackForFragment switches tabs and setCallBackForFBOD, on status 200, starts the file
 * upload service and then posts the form. A successful post closes the screen.
 */
package com.obraren.muthoot.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import base.controller.NetworkApis;
import base.view.BaseActivityNew;

import com.google.android.material.tabs.TabLayout;
import com.obraren.muthoot.R;
import com.obraren.muthoot.db.FirstBODFormsData;
import com.obraren.muthoot.fragments.ApplicantDetailsFragment;
import com.obraren.muthoot.fragments.CoApplicantDetailsFragment;
import com.obraren.muthoot.fragments.GuarantorDetailsFragment;
import com.obraren.muthoot.listener.FirstBodCallBackListener;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplicationFormOneTabsActivity extends BaseActivityNew implements FirstBodCallBackListener {
    ViewPagerAdapter adapter;
    NetworkApis apiService;
    Intent intentData;
    private String appVersionName;
    private String applicantCode;
    private String applicantType;
    private TabLayout tabLayout;
    private String productId;
    private String randomNummber;
    private String strTitial;
    private String userId;
    private Toolbar toolbar;
    private ViewPager viewPager;
    private String formType;
    /**
     * One form record for the whole activity, created in onCreate before the pages are added and
     * handed out through getFirstBODFormsData.
     */
    public FirstBODFormsData firstBODFormsData;

    public FirstBODFormsData getFirstBODFormsData() {
        return firstBODFormsData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_form_tab);

        adapter = new ViewPagerAdapter(getSupportFragmentManager());

        userId = SharedPreferencesUtil.getPreferences(getApplication(), "fosID", "");
        // Made of the user id, an underscore and the current time formatted as
        // month_day_year_hour_minute_second, so two forms from one user differ only if created in
        // different seconds.
        randomNummber = userId + "_" + new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss").format(new Date());

        intentData = getIntent();
        if (intentData != null) {
            applicantType = intentData.getStringExtra("AppType");
            applicantCode = intentData.getStringExtra("AppTypeCode");
            productId = intentData.getStringExtra("product_id");

        }
        // If the package lookup fails, appVersionName stays null and is passed to the form record
        // as null.
        try {
            appVersionName = getApplication().getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Built from the intent extras, the app version name, the user id and the generated
        // number. It is created before registerUI and showDataInUI, so it already exists when the
        // tabs are attached.
        firstBODFormsData = new FirstBODFormsData(applicantCode, appVersionName, null, "", "", userId, "", productId, randomNummber, userId);
        registerUI();
        showDataInUI();
        // Runs after registerUI has made the toolbar the action bar, so this title takes the place
        // of the one set there.
        toolbar.setTitle(getString(R.string.application_form) + "( V" + CommonUtils.getAppVersionCodeAndName(this).versionName + " )");
    }

    private void registerUI() {
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(strTitial);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's up arrow is the only way off this screen, because onBackPressed
            // ignores the back key.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ApplicationFormOneTabsActivity.this.finish();
                }
            });
        }
    }

    /**
     * Page numbers follow the order in which addFrag was called, so 0 is always the applicant tab.
     */
    public void setCurrentFragment(int fragmentNo) {
        viewPager.setCurrentItem(fragmentNo);
    }

    private void showDataInUI() {
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The type is matched without regard to case. Any other value adds no pages and sets no
     * adapter, so the pager and the tabs stay empty.
     */
    private void setupViewPager(ViewPager viewPager) {

        if (applicantType.equalsIgnoreCase("Applicant")) {
            addApplicant();
            viewPager.setAdapter(adapter);
        } else if (applicantType.equalsIgnoreCase("Co-Applicant")) {
            addCoApplicant();
            viewPager.setAdapter(adapter);
        } else if (applicantType.equalsIgnoreCase("Applicant With Guarantor")) {
            addApplicantWithGuarantor();
            viewPager.setAdapter(adapter);
        } else if (applicantType.equalsIgnoreCase("Co-Applicant With Guarantor")) {
            addCoApplicantWithGuarantor();
            viewPager.setAdapter(adapter);
        }


    }

    /**
     * Each add method sets the tab order. For example, "Co-Applicant With Guarantor" gives 0
     * Applicant, 1 Co-Applicant and 2 Guarantor.
     */
    private void addApplicant() {
        adapter.addFrag(new ApplicantDetailsFragment(), getString(R.string.applicant));
    }

    private void addCoApplicant() {
        adapter.addFrag(new ApplicantDetailsFragment(), getString(R.string.applicant));
        adapter.addFrag(new CoApplicantDetailsFragment(), getString(R.string.co_applicant));
    }

    private void addApplicantWithGuarantor() {
        adapter.addFrag(new ApplicantDetailsFragment(), getString(R.string.applicant));
        adapter.addFrag(new GuarantorDetailsFragment(), getString(R.string.gaurantor));
    }

    private void addCoApplicantWithGuarantor() {
        adapter.addFrag(new ApplicantDetailsFragment(), getString(R.string.applicant));
        adapter.addFrag(new CoApplicantDetailsFragment(), getString(R.string.co_applicant));
        adapter.addFrag(new GuarantorDetailsFragment(), getString(R.string.gaurantor));

    }

    @Override
    public void setCallBackForFBOD(Integer statusCode, FirstBODFormsData firstBODFormsData) {
        // Any other status is ignored. On 200 the upload job is queued before the form itself is
        // posted.
        if (statusCode == 200) {
            startFileUploadingService();
            postFirstBodData(firstBODFormsData);
        }
    }

    /**
     * Work is queued only when CommonUtils reports a connection. Otherwise the user just sees a
     * toast and nothing is retried.
     */
    private void startFileUploadingService() {
        if (CommonUtils.checkGPRSConnection(getApplicationContext())) {
            Intent intentService = new Intent(getApplicationContext(), FileUploadService.class);
            FileUploadService.enqueueWork(getApplicationContext(), intentService);
        } else {
            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void setCallBackForFragment(Integer fragmentNo) {
        setCurrentFragment(fragmentNo);
    }

    private void postFirstBodData(FirstBODFormsData firstBODFormsData) {

        if (CommonUtils.checkGPRSConnection(getApplicationContext())) {

            try {

                // The dialog opened here is dismissed in both Retrofit callbacks, so every path
                // after enqueue closes it.
                ProgressDialogLoader.progressdialog_creation(this, getString(R.string.processing));

                Call<SubmitFinalResponse> call = apiService.postFirstBodFormsData(firstBODFormsData);
                call.enqueue(new Callback<SubmitFinalResponse>() {
                    @Override
                    public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                        ProgressDialogLoader.progressdialog_dismiss();

                        // Success needs all three: a body, status code "101" and the message
                        // "success", with case ignored for both. Only then does the activity
                        // finish.
                        if (response.body() != null && response.body().getStatuscode().equalsIgnoreCase("101") && response.body().getMessage().equalsIgnoreCase("success")) {

                            CommonUtils.toastMessage(getApplication(), "Application Form inserted successfully.");
                            finish();

                        } else {

                            // Falls back to the HTTP reason phrase when the body is null, for
                            // example on an error status code.
                            CommonUtils.toastMessage(getApplication(), response.body() != null ? response.body().getMessage() : response.message());

                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitFinalResponse> call, Throwable t) {

                        ProgressDialogLoader.progressdialog_dismiss();
                        CommonUtils.toastMessage(getApplication(), t.getMessage());

                    }
                });

            } catch (Exception e) {
                // Catches only exceptions thrown while building or queuing the call, not those
                // raised later inside the callbacks.
                e.printStackTrace();
                CommonUtils.toastMessage(getApplication(), "" + e.toString().trim());
            }

        } else {

            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.no_internet_connection));

        }

    }

    /**
     * Left empty so the back key does nothing and cannot drop a half-filled form.
     */
    @Override
    public void onBackPressed() {

    }


    /**
     * Pages are built once and held in lists for the activity's lifetime, so each tab keeps its
     * fragment and any entered data. ApplicationFormTabsActivity uses it too.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList();
        private final List<String> mFragmentTitleList = new ArrayList();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the fragment held at that position instead of making a new one, so the pager
         * always gets the same instance.
         */
        public Fragment getItem(int position) {
            return (Fragment) this.mFragmentList.get(position);
        }

        public int getCount() {
            return this.mFragmentList.size();
        }

        /**
         * Fragments and titles go into two lists kept in step, so the same index gives a page and
         * its tab title.
         */
        public void addFrag(Fragment fragment, String title) {
            this.mFragmentList.add(fragment);
            this.mFragmentTitleList.add(title);
        }

        public CharSequence getPageTitle(int position) {
            return (CharSequence) this.mFragmentTitleList.get(position);
        }

        /**
         * Empty body, so pages that move off screen are not destroyed by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

}
