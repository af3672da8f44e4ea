/*
 * Hosts the app's main screen: a navigation drawer and toolbar whose selections swap fragments
 * into one content frame, start downloads that fill local tables, or launch other screens.
 * onCreate reads the stored user id and decrypted user name, sets up the database singleton and a
 * Retrofit client, queues the background upload job, sends the device's Firebase token to the
 * server, and shows notification history when started from a push or the dashboard otherwise.
 * Downloads run in the inner DownloadFileAsync task, which reports its outcome to onPostExecute
 * through the shared msgBoxFlag field. The sync menu action walks the attachment table and several
 * image folders, uploading each file with Retrofit and removing the local copy or table row once
 * the server answers OK.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.controller.ApiConstant;
import base.controller.NetworkApis;
import base.view.BaseActivityNew;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obraren.muthoot.R;
import com.obraren.muthoot.android.keystore.EncryptionUtils;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.fragments.ChangeLoanDetailsFragment;
import com.obraren.muthoot.fragments.CibilRejectFragment;
import com.obraren.muthoot.fragments.FcuDocRejectedFragment;
import com.obraren.muthoot.fragments.HomeFragment;
import com.obraren.muthoot.fragments.NotificationHistoryFragment;
import com.obraren.muthoot.fragments.ReportFragment;
import com.obraren.muthoot.fragments.ReportFragmentNew;
import com.obraren.muthoot.fragments.RequestedDocRejectedFragment;
import com.obraren.muthoot.fragments.SalesAllocationBankVerificationFragment;
import com.obraren.muthoot.fragments.SalesAllocationFragment;
import com.obraren.muthoot.fragments.SalesAllocationMobileVerificationFragment;
import com.obraren.muthoot.fragments.SalesDocRejectedFragment;
import com.obraren.muthoot.fragments.SelectApplicantTypeFragment;
import com.obraren.muthoot.helperclasses.Service;
import com.obraren.muthoot.listener.FragmentResetCallBackListener;
import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;
import com.obraren.muthoot.pushnotification.util.NotificationUtils;
import com.obraren.muthoot.retrofit.ApiClient;
import com.obraren.muthoot.retrofit.ProgressDialogLoader;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.CustomizedExceptionHandler;
import com.obraren.muthoot.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the drawer's item listener in onCreate, and also receives resetDashBoardFragment
 * from fragments through FragmentResetCallBackListener.
 */
public class MainActivity extends BaseActivityNew implements NavigationView.OnNavigationItemSelectedListener, FragmentResetCallBackListener {
    private static final String TAG = "MainActivity";
    NavigationView navigationView;
    /**
     * Outcome code written by DownloadFileAsync.doInBackground and read by onPostExecute: 1 opens
     * the case list, 2 means nothing was stored, 4 a failed connection, 9 and 10 open the rejected
     * or final-approval list, and 0 shows a status message. An action string that matches no
     * branch leaves the previous value in place, initially 0.
     */
    private int msgBoxFlag;
    /**
     * Title currently shown in the toolbar; each fragment switch rewrites it before calling
     * toolbar.setTitle.
     */
    private String strTitial = "Dash Board";
    /**
     * Set only when the launching intent carries an fcm_body extra, which routes startup to the
     * notification history.
     */
    private String notificStatus;
    private TextView txtLoginUser, txtVersionCode;
    private String pdaName, fosId, appVersionName;
    private int appVersionCode;
    /**
     * Created by onCreateDialog when showDialog(DIALOG_PROGRESS) runs and updated by
     * DownloadFileAsync.onProgressUpdate, so it must exist before the task publishes progress.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Built at the end of onCreate, registered in onResume and unregistered in onPause, so it only
     * reacts while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private Toolbar toolbar;
    NetworkApis apiService;
    /**
     * Last token delivered by Firebase; filled in asynchronously by displayFCMRegId.
     */
    String regId;
    /**
     * Dialog id passed to showDialog and removeDialog; it has to equal the case 0 handled in
     * onCreateDialog, and final_status sets it back to 0 before starting a download.
     */
    public static int DIALOG_PROGRESS = 0;
    /**
     * Shared singleton obtained in onCreate; every query in this class brackets its work with
     * open() and close().
     */
    DbManager dbManager;
    /**
     * Static so the attachment scan can hand each row's AppType to uploadImageTOServer; each scan
     * step overwrites it just before queuing that row's upload.
     */
    private static String appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        CommonUtils.createFolderName();
        CommonUtils.deleteAllImageInFolder();
        // Installs a process-wide handler for uncaught exceptions, keyed by the stored user id and
        // pointed at the crash-log folder that the sync action later uploads from.
        Thread.setDefaultUncaughtExceptionHandler(new CustomizedExceptionHandler(SharedPreferencesUtil.getPreferences(getApplicationContext(), "fosID", ""), "Muthoot_Images/CRASH_LOGS"));
        try {
            // Flag 0 asks for no extra package details; only the version name and code are read.
            // If the lookup fails, the version fields keep their defaults, null and 0, and the
            // title keeps its base text.
            PackageInfo pInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            appVersionName = pInfo.versionName;
            appVersionCode = pInfo.versionCode;
            strTitial = this.strTitial + " (V" + appVersionName + " -" + appVersionName + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // createInstance runs before getInstance so the singleton is built from the application
        // context before it is fetched.
        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();
        // Retrofit service on the base-URL client, used by sendRegIdToServer; the file uploads
        // build their own service from ApiClient.getClient() instead.
        apiService = ApiClient.getClientBaseUrl().create(NetworkApis.class);
        fosId = SharedPreferencesUtil.getPreferences(getApplicationContext(), "fosID", "");
        // The user name is stored encrypted in preferences and decrypted here for the drawer
        // header and for the device registration call.
        pdaName = EncryptionUtils.decrypt(getApplicationContext(), SharedPreferencesUtil.getPreferences(getApplicationContext(), "username", ""));

        // Queues the upload job at startup when a connection is present; onResume queues it again
        // each time the screen returns.
        startFileUploadingService();

        navigationView = findViewById(R.id.nav_view);
        toolbar = findViewById(R.id.toolbar);
        View headerView = navigationView.getHeaderView(0);
        txtLoginUser = headerView.findViewById(R.id.txtLoginUser);
        txtVersionCode = headerView.findViewById(R.id.txtVersionCode);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(strTitial);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // getExtras returns null when the intent carries none, so the check guards the lookup that
        // follows.
        Bundle data = getIntent().getExtras();

        if (data != null) {
            notificStatus = data.getString("fcm_body");
        }
        try {
            // Any fcm_body value opens notification history with id 0, since only its presence is
            // tested; the global IS_NOTIFICATION flag is cleared after the fragment is shown.
            if (notificStatus != null) {
                Bundle bundle = new Bundle();
                showFragment(new NotificationHistoryFragment(), 0, bundle);
                strTitial = getString(R.string.notification);
                toolbar.setTitle(strTitial);
                ApiConstant.IS_NOTIFICATION = false;
            } else {
                // Dashboard title with the version appended: version code 12 and name 1.4 give the
                // dash_board text followed by (V12 -1.4).
                String appStrTitile = getString(R.string.dash_board) + "(V" + appVersionCode + " -" + appVersionName + ")";
                setHomeFragment(0, appStrTitile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        FloatingActionButton fab = findViewById(R.id.fab);
        // The floating button opens ReportFragment with id 7, while the drawer's report item opens
        // ReportFragmentNew with the item's resource id.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                Fragment fragment = new ReportFragment();
                showFragment(fragment, 7, bundle);
                strTitial = getString(R.string.report);
                toolbar.setTitle(strTitial);
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Constructing the toggle with the toolbar makes the toolbar's navigation button open and
        // close the drawer; syncState draws the icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        try {
            // A null decrypted name leaves both header lines at their layout text; any exception
            // while setting them is swallowed.
            if (pdaName != null) {
                txtLoginUser.setText(pdaName);
                txtVersionCode.setText("VersionCode: " + appVersionCode + "," + "VersionName: " + appVersionName);
            }
        } catch (Exception e) {
        }

        try {
            // The token fetch and its server registration run only when a connection is present;
            // otherwise a toast reports no internet and the token is not sent this time.
            if (!CommonUtils.checkGPRSConnection(getApplicationContext())) {
                CommonUtils.toastMessage(this, getString(R.string.no_internet_connection));
            } else {
                displayFCMRegId();
            }
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

        // Handles the two local broadcast actions registered in onResume: a finished registration
        // subscribes the device to the global messaging topic, and a push shows its message as a
        // toast.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both filters match by action, so every intent delivered here carries one of
                // these two action names.
                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");
                    CommonUtils.toastMessage(getApplicationContext(), "Notification: " + message);
                }
            }
        };
    }

    /**
     * Enqueues FileUploadService through its enqueueWork helper only when connected; without a
     * connection it only shows a toast, and nothing is queued until the next onResume or launch.
     */
    private void startFileUploadingService() {
        if (CommonUtils.checkGPRSConnection(getApplicationContext())) {
            /**Data File Uploading Service is called here*/
            Intent serviceIntent = new Intent(getApplicationContext(), FileUploadService.class);
            FileUploadService.enqueueWork(getApplicationContext(), serviceIntent);
        } else {
            CommonUtils.toastMessage(getApplicationContext(), getString(R.string.no_internet_connection));
        }

    }

    /**
     * The NEW_TASK and CLEAR_TASK flags make the activity opened from the notification start in a
     * fresh task that replaces any existing one.
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {

        NotificationUtils notificationUtils = new NotificationUtils(context);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    /**
     * Replaces the content frame with the given fragment and its arguments; the id goes into the
     * arguments as "id" (CibilRejectFragment: 4 the CIBIL-rejected list, 5 the final-approval list).
     *
     * @param cls
     */
    public void showFragment(Fragment cls, int id, Bundle _bundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The id is written into the caller's own bundle, overwriting any id key it already held,
        // and the bundle becomes the fragment's arguments.
        _bundle.putInt("id", id);
        cls.setArguments(_bundle);
        // replace removes whatever fragment sits in flContent and tags the new one with its class
        // name; none of these swaps are added to the back stack.
        fragmentTransaction.replace(R.id.flContent, cls, cls.getClass().getName());
        // commit is asynchronous, so the swap happens on a later main-thread pass, and it throws
        // IllegalStateException if called after the activity has saved its state.
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; with the drawer shut it falls through to the default
        // behaviour, and since no fragment swap was added to the back stack, that leaves the
        // activity rather than returning to a previous fragment.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Notification passes the menu item's resource id as the fragment id, unlike the startup
        // path, which passes 0.
        int id = item.getItemId();

        if (id == R.id.notification) {
            Bundle bundle = new Bundle();
            showFragment(new NotificationHistoryFragment(), id, bundle);
            strTitial = getString(R.string.notification);
            toolbar.setTitle(strTitial);
            return true;
        } else {
            try {
                // Sync runs only when connected and does not return early, so control goes on to
                // the help check and then to the superclass result.
                if (id == R.id.sync_data) {
                    if (CommonUtils.checkGPRSConnection(getApplicationContext())) {
                        uploadAllFileOnServer();
                    }
                }
            } catch (Exception e) {
            }
        }
        // Help opens the app's system details page, the same target as the drawer's permission
        // item.
        if (id == R.id.help) {
            openSettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by startup, the drawer's home item and the reset callback; it builds a fresh
     * HomeFragment with an empty bundle and the given id, then sets the given title.
     */
    private void setHomeFragment(int id, String appStrTitile) {
        Bundle bundle = new Bundle();
        showFragment(new HomeFragment(), id, bundle);
        strTitial = appStrTitile;
        toolbar.setTitle(strTitial);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Each fragment branch builds a new fragment and bundle, passes the drawer item's resource
        // id as the id argument and sets the matching title; the download branches instead start
        // DownloadFileAsync and leave the title to onPostExecute.
        if (id == R.id.home) {
            String appStrTitile = getString(R.string.dash_board) + "(V" + appVersionCode + " -" + appVersionName + ")";
            setHomeFragment(id, appStrTitile);
        } else if (id == R.id.app_permission) {
            openSettings();
        } else if (id == R.id.lead) {
            Bundle bundle = new Bundle();
            showFragment(new SelectApplicantTypeFragment(), id, bundle);
            strTitial = getString(R.string.select_form_type);
            toolbar.setTitle(strTitial);

        } else if (id == R.id.sales) {
            Bundle bundle = new Bundle();
            showFragment(new SalesAllocationFragment(), id, bundle);
            strTitial = getString(R.string.sales_cases);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.mobile_verification) {
            Bundle bundle = new Bundle();
            showFragment(new SalesAllocationMobileVerificationFragment(), id, bundle);
            strTitial = getString(R.string.verify_mobile_no);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.bank_verification) {
            Bundle bundle = new Bundle();
            showFragment(new SalesAllocationBankVerificationFragment(), id, bundle);
            strTitial = getString(R.string.verify_bank_account);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.final_status) {
            // Needs a connection; the final-approval table is emptied first so the fetched rows
            // replace the old ones. Without a connection an alert is shown and the table is left
            // as it was.
            if (CommonUtils.checkGPRSConnection((this))) {
                dbManager.open();
                dbManager.DeleteCases("Delete from Tbl_FinalApproval");
                dbManager.close();
                DIALOG_PROGRESS = 0;
                new DownloadFileAsync().execute("final_approval_download");
            } else
                CommonUtils.showAlertBOX(this, getString(R.string.no_internet_connection));
        } else if (id == R.id.cibil_reject) {
            // Emptied first, as final_status does, so a new fetch doesn't repeat the rows.
            dbManager.open();
            dbManager.DeleteCases("Delete from Tbl_Rejected_CIBIL");
            dbManager.close();
            new DownloadFileAsync().execute("reject_cibil_download");
        } else if (id == R.id.download) {
            // The allotted cases and their surveys over SOAP; the case list opens once they are stored.
            new DownloadFileAsync().execute("download");
        } else if (id == R.id.report) {
            Bundle bundle = new Bundle();
            Fragment fragment = new ReportFragmentNew();
            showFragment(fragment, id, bundle);
            strTitial = getString(R.string.report);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.sales_reject) {
            Bundle bundle = new Bundle();
            showFragment(new SalesDocRejectedFragment(), id, bundle);
            strTitial = getString(R.string.sales_rejected);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.fcuReject) {
            Bundle bundle = new Bundle();
            showFragment(new FcuDocRejectedFragment(), id, bundle);
            strTitial = getString(R.string.fcu_rejected);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.change_loan_details) {
            Bundle bundle = new Bundle();
            showFragment(new ChangeLoanDetailsFragment(), id, bundle);
            strTitial = getString(R.string.change_loan_details);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.requested_reject) {
            Bundle bundle = new Bundle();
            showFragment(new RequestedDocRejectedFragment(), id, bundle);
            strTitial = getString(R.string.requested_doc_rejected);
            toolbar.setTitle(strTitial);
        } else if (id == R.id.share_app) {
            /*WEB PAGE URL LINK*/
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The text is sent with a plain ACTION_SEND intent, so the system resolver picks or
            // asks for the receiving app; NEW_TASK lets that app start in its own task.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "AppX, share this app! \n" + getResources().getString(R.string.app_url));
            startActivity(shareIntent);
        } else if (id == R.id.rate_app) {
            // The market scheme opens the store page for this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));

        } else if (id == R.id.log_out) {
            // Logging out asks first; setCancelable(false) means the dialog closes only through
            // its Yes or No buttons.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.exit_app))
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Only the pin and user name entries are removed, so fosID stays in
                            // preferences; the home intent sends the user to the launcher before
                            // this activity finishes.
                            SharedPreferencesUtil.deletePreferences(getApplicationContext(), "pin");
                            SharedPreferencesUtil.deletePreferences(getApplicationContext(), "username");
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            startActivity(i);
                            MainActivity.this.finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            builder.show();
        }

        // Every drawer selection, including those that start a download or another activity,
        // closes the drawer and reports the item as handled.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void resetDashBoardFragment(Integer requestCode) {
        // Only request code 200 resets the screen, rebuilding the dashboard with id 0 and the
        // versioned title; other codes are ignored.
        if (requestCode == 200) {
            String appStrTitile = getString(R.string.dash_board) + "(V" + appVersionCode + " -" + appVersionName + ")";
            setHomeFragment(0, appStrTitile);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only id 0 builds a dialog. It is shown here as well as returned and can't be cancelled,
        // so it stays until removeDialog in onPostExecute; a maximum of 100 matches the 1 to 100
        // values the task publishes.
        switch (id) {
            case 0:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Updating.....");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); /**Progress Dialog - Spinner Style*/
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }

    /**
     * Opens the system page for this app's details, where its permissions can be granted or
     * revoked.
     */
    private void openSettings() {
        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)));
    }


    /**
     * Runs one download per execute call, chosen by the first argument string; the work happens
     * off the main thread, and results reach the UI only through msgBoxFlag in onPostExecute. A
     * stored result adds 100 ticks of 50 ms, about five seconds, on top of the network time.
     */
    class DownloadFileAsync extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the progress dialog through onCreateDialog before doInBackground begins, so
            // mProgressDialog exists by the time progress arrives.
            showDialog(DIALOG_PROGRESS);
        }

        @Override
        protected String doInBackground(String... str) {
            // Each fetch branch first assumes no records (flag 2); only a stored result, return 1,
            // moves the bar and sets its own flag. A return of 0 or 2 leaves flag 2, so an
            // exception reply in these branches shows the no-record alert.
            if (str[0].equals("reject_download")) {
                msgBoxFlag = 2;
                int x = getRejectedCaseForLead();
                if (x == 1) {
                    int i;
                    // The bar moves in two halves with i carried over: the for loop ends with i at
                    // 51, and the while loop publishes 51 through 100.
                    for (i = 1; i <= 50; i++) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i);
                    }
                    while (i <= 100) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i++);
                    }
                    msgBoxFlag = 8;
                }
            } else if (str[0].equals("reject_cibil_download")) {
                msgBoxFlag = 2;
                int x = getRejectedCaseForCIBIL();
                if (x == 1) {
                    int i;
                    for (i = 1; i <= 50; i++) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i);
                    }
                    while (i <= 100) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i++);
                    }
                    // Flag 9 makes onPostExecute open CibilRejectFragment with id 4.
                    msgBoxFlag = 9;
                }
            } else if (str[0].equals("final_approval_download")) {
                msgBoxFlag = 2;
                int x = getFinalApprovalCase();
                if (x == 1) {
                    int i;
                    for (i = 1; i <= 50; i++) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i);
                    }
                    while (i <= 100) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        publishProgress(i++);
                    }
                    // Flag 10 opens the same CibilRejectFragment, this time with id 5 for the
                    // final-approval list.
                    msgBoxFlag = 10;
                }
            } else if (str[0].equals("download")) {
                // This branch moves the bar in stages around the network calls: ticks 1 to 20
                // before LoadAllottedCases, 21 to 50 after it, then 51 to 100 once the surveys are
                // filled.
                msgBoxFlag = 2;
                int i;
                try {
                    for (i = 1; i <= 20; i++) {


                        Thread.sleep(50);
                        // Publish.
                        publishProgress(i);
                    }

                    // Return 1 means rows were stored, 2 that the service replied with an
                    // exception, 0 that it returned no rows.
                    int x = LoadAllottedCases();

                    if (x == 1) {

                        for (; i <= 50; i++) {
                            Thread.sleep(50);

                            // Publish.
                            publishProgress(i);
                        }

                        // Surveys are fetched only if the connection is still up after the cases
                        // are stored; otherwise the survey table is left as it was.
                        if (CommonUtils.checkGPRSConnection(MainActivity.this)) {
                            fillSurvey();
                        }

                        for (; i <= 100; i++) {

                            Thread.sleep(50);
                            // Publish.
                            publishProgress(i);
                        }
                        // Flag 1 makes onPostExecute open SalesCasesActivity with the user id.
                        msgBoxFlag = 1;
                    } else if (x == 2) {
                        // Here an exception reply maps to the connection-failure alert, flag 4,
                        // and the bar jumps to 95 and ticks to 100.
                        msgBoxFlag = 4;
                        for (i = 95; i <= 100; i++) {
                            Thread.sleep(50);

                            // Publish.
                            publishProgress(i);
                        }
                    } else {
                        // No rows: the bar finishes from 21 to 100 and the no-record alert
                        // follows.
                        msgBoxFlag = 2;
                        for (; i <= 100; i++) {
                            Thread.sleep(50);

                            // Publish.
                            publishProgress(i);
                        }
                    }
                } catch (Exception e) {
                    // An interruption or any exception from the fetch or insert ends the branch
                    // here; msgBoxFlag keeps whatever value it had reached, which is 2 if the
                    // failure came before a result was handled.
                    Log.d("Exc", "Error" + e.getMessage());
                }
            }


            // null is returned; onPostExecute decides from msgBoxFlag rather than from this value.
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread for each publishProgress call, on the dialog created by
            // onPreExecute's showDialog.
            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // removeDialog dismisses the dialog and drops it from the activity's dialog cache, so
            // the next showDialog builds a fresh one.
            removeDialog(DIALOG_PROGRESS);
            if (msgBoxFlag == 0) {
                CommonUtils.showAlertBOX(MainActivity.this, "status updated");
            } else if (msgBoxFlag == 2) {
                CommonUtils.showAlertBOX(MainActivity.this, "No Record found");
            } else if (msgBoxFlag == 1) {

                // The case list opens in its own activity and receives the user id as the fosID
                // extra.
                Intent mIntent = new Intent(getApplicationContext(), SalesCasesActivity.class);
                mIntent.putExtra("fosID", fosId);
                startActivity(mIntent);
            } else if (msgBoxFlag == 9) {
                Bundle bundle = new Bundle();
                CibilRejectFragment fragment = new CibilRejectFragment();
                showFragment(fragment, 4, bundle);
                strTitial = getString(R.string.cibil_reject);
                toolbar.setTitle(strTitial);
            } else if (msgBoxFlag == 10) {
                Bundle bundle = new Bundle();
                CibilRejectFragment fragment = new CibilRejectFragment();
                showFragment(fragment, 5, bundle);
                strTitial = getString(R.string.cibil_reject);
                toolbar.setTitle(strTitial);
            } else if (msgBoxFlag == 4) {
                CommonUtils.showAlertBOX(MainActivity.this, "Unable to connect, Please Try Again Later");
            }
        }

        /*Get / Download rejected lead cases */
        public int getRejectedCaseForLead() {
            // Returns 1 when rows were stored, 2 when the service's first entry reads Exception,
            // and 0 when it returned none; doInBackground maps these to msgBoxFlag.
            int insertchk = 0;
            String info[];
            Service sc = new Service();
            String status = "3";
            info = sc.geRejectedCases(fosId, status);
            if (info.length > 0) {

                if ((info[0].equalsIgnoreCase("Exception"))) {
                    insertchk = 2;
                } else {
                    dbManager.open();
                    for (int i = 0; i < info.length; i++) {
                        // Each entry holds one row with fields separated by a pipe; the -1 limit
                        // keeps trailing empty fields, so A|B|| gives four fields instead of two.
                        String data[] = info[i].split("\\|", -1);
                        dbManager.insertTotbl_reject_lead("Tbl_Rejected_Lead", data);
                    }
                    dbManager.close();
                    insertchk = 1;
                }
            }
            return insertchk;
        }

        /*Get / Download rejected CIBIL cases */
        public int getRejectedCaseForCIBIL() {
            // Same return codes as the lead fetch, with status 5 and the rejected CIBIL table,
            // which the drawer item empties before this runs.
            int insertchk = 0;
            String info[];
            Service sc = new Service();
            String status = "5";
            info = sc.geRejectedCases(fosId, status);
            if (info.length > 0) {

                if ((info[0].equalsIgnoreCase("Exception"))) {
                    insertchk = 2;
                } else {
                    dbManager.open();
                    for (int i = 0; i < info.length; i++) {
                        String data[] = info[i].split("\\|", -1);
                        dbManager.insertTotbl_reject_CIBIL("Tbl_Rejected_CIBIL", data);
                    }
                    dbManager.close();
                    insertchk = 1;
                }
            }
            return insertchk;
        }

        /*Final Approval*/
        public int getFinalApprovalCase() {
            // Both statuses travel as one comma-separated argument in a single call; the rows go
            // into the final-approval table that final_status empties first.
            int insertchk = 0;
            Service sc = new Service();
            String status = "8,9";
            String[] info = sc.geRejectedCases(fosId, status);
            if (info.length > 0) {

                if ((info[0].equalsIgnoreCase("Exception"))) {
                    insertchk = 2;
                } else {
                    dbManager.open();
                    for (int i = 0; i < info.length; i++) {
                        String data[] = info[i].split("\\|", -1);
                        dbManager.insertTotbl_FinalApproval("Tbl_FinalApproval", data);
                    }
                    dbManager.close();
                    insertchk = 1;
                }
            }
            return insertchk;
        }

        /*Get / Download All Allotted Cases to FOS */
        public int LoadAllottedCases() {
            // Rows are appended to the allotted-cases table as received; fillSurvey then reads
            // them back by this user id.
            int insertchk = 0;
            Service sc = new Service();
            String Type = "123456";
            String userID = fosId;
            String[] info = sc.GetAllotted(userID, Type);
            if (info.length > 0) {

                if ((info[0].equalsIgnoreCase("Exception"))) {
                    insertchk = 2;
                } else {
                    dbManager.open();
                    for (int i = 0; i < info.length; i++) {
                        String data[] = info[i].split("\\|", -1);
                        dbManager.insertTotbl_alloted_cases("Tbl_Allotted_Cases", data);
                    }
                    dbManager.close();
                    insertchk = 1;
                }
            }
            return insertchk;
        }

        private int fillSurvey() {
            dbManager.open();
            int insertChk = 0;
            // The user id is quoted through sqlLiteral before being joined into the query text.
            Cursor AllottedCases = dbManager.selectQuery("Select * From Tbl_Allotted_Cases where UserId=" + sqlLiteral(fosId));
            if (AllottedCases.getCount() > 0) {
                while (!AllottedCases.isAfterLast()) {

                    // The case's survey rows are deleted before the count below, so that count
                    // normally finds none and the survey is fetched again for each allotted case.
                    dbManager.DeleteCases("delete From Tbl_Survey where CaseID=" + sqlLiteral(AllottedCases.getString(0)));
                    Cursor SurveyQuestion = dbManager.selectQuery("Select * From Tbl_Survey where CaseID=" + sqlLiteral(AllottedCases.getString(0)));

                    if (SurveyQuestion.getCount() == 0) {
                        String info[];
                        Service sc = new Service();
                        // Each case costs one service call on this background thread; insertChk
                        // ends with the result of the last case fetched, not a total over all
                        // cases.
                        info = sc.GetSurvey(AllottedCases.getString(0), fosId, "123456");
                        if (info.length > 0) {
                            if (info[0].equalsIgnoreCase("Exception")) {
                                insertChk = 2;
                            } else {
                                for (int i = 0; i < info.length; i++) {
                                    String data[] = info[i].split("\\|", -1);
                                    dbManager.insertTotbl_survey("Tbl_Survey", data);
                                }
                                insertChk = 1;
                            }
                        } else {
                            insertChk = 0;
                        }
                    }
                    SurveyQuestion.close();
                    AllottedCases.moveToNext();
                }
                AllottedCases.close();
                dbManager.DeleteCases("delete From Tbl_Survey where CaseID='37' and UpdateStatus = '1'");
                dbManager.close();
            }
            return insertChk;
        }
    }

    /***
     * Fetches reg id from firebase
     */
    private void displayFCMRegId() {
        // The success listener is tied to this activity, so it is dropped if the activity stops
        // before the token arrives; failures are not handled here.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        // The token is sent with the user id, the decrypted user name, the fixed
                        // package string as the app type, and both version values.
                        regId = instanceIdResult.getToken();
                        Log.v("REG ID:", regId);
                        if (regId != null) {
                            sendRegIdToServer(fosId, pdaName, regId, "com.obraren.muthoot", appVersionName, String.valueOf(appVersionCode));
                        }
                    }
                });
    }

    /**
     * Shows a dialog that only its OK button closes; OK sends a text share intent and then closes
     * the dialog.
     */
    private void alertForShareApp(String msg) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle(getResources().getString(R.string.share_app)).setMessage(msg).setCancelable(false).setPositiveButton("OK", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent shareAppIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        shareAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareAppIntent.setType("text/plain");
                        shareAppIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Please, share this app!");
                        startActivity(shareAppIntent);
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Offers to open this app's store page through the market scheme; No just closes the dialog.
     */
    private void alertForRateApp(String msg) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        builder.setTitle(getResources().getString(R.string.rate_app)).setMessage(msg)
                .setCancelable(false).setPositiveButton("OK", new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                                startActivity(rateAppIntent);
                                dialog.cancel();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queuing the upload job on every resume lets files saved while this screen was hidden go
        // out when the user returns.
        startFileUploadingService();
        // The same receiver is registered under two filters; the single unregister in onPause
        // removes both registrations, so they don't pile up across resumes.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver, new IntentFilter("pushNotification"));
        NotificationUtils.isAppIsInBackground(getApplicationContext());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Posts the device token and version details to the server as a field map through apiService,
     * with a progress dialog while the call is pending.
     */
    private void sendRegIdToServer(String fosId, String pdaName, String deviceId,
                                   String appType, String appVName, String appVCode) {
        /**Here retrofit code is called*/
        Map<String, String> map = new HashMap<>();
        map.put("UserId", fosId);
        map.put("PDANo", pdaName);
        map.put("DeviceID", deviceId);
        map.put("AppType", appType);
        map.put("VersionName", appVName);
        map.put("VersionCode", appVCode);

        // The progress dialog is dismissed in both callbacks, so it closes whether the call
        // succeeds, fails or returns an unexpected body.
        ProgressDialogLoader.progressdialog_creation(this, getString(R.string.updating));
        Call<SubmitFinalResponse> request = apiService.postDeviceRegId(map);
        request.enqueue(new Callback<SubmitFinalResponse>() {
            @Override
            public void onResponse(Call<SubmitFinalResponse> call, Response<SubmitFinalResponse> response) {
                ProgressDialogLoader.progressdialog_dismiss();
                // Success is only logged; a null body, a null message or any other message text is
                // logged as missing data, and nothing is retried.
                if (response.body() != null && response.body().getMessage() != null
                        && response.body().getMessage().equalsIgnoreCase("success")) {
                    Log.d("REG ID ", "SENT");
                } else {
                    Log.d("SEND REG DATA", "Something missing");
                }
            }

            @Override
            public void onFailure(Call<SubmitFinalResponse> call, Throwable t) {
                ProgressDialogLoader.progressdialog_dismiss();
                Log.e("ERROR", t.toString());
            }
        });

    }

    /**
     * Scans six sources in order and queues one asynchronous upload per eligible file:
     * attachment-table rows, then the multi-image folder, profile images, signatures, crash logs
     * and the top level of the images folder. The scan runs on the main thread, while each upload
     * finishes later in its own callback.
     */
    private void uploadAllFileOnServer() {
        dbManager.open();
        Cursor c = dbManager.selectQuery("select RandomNo,imagePath,AppType from  tbl_Attachment");

        // The cursor and the database are closed after the scan, whether or not rows exist.
        if (c.getCount() > 0) {
            String imgPath, ranNo;
            while (!c.isAfterLast()) {
                ranNo = c.getString(0);
                imgPath = c.getString(1);
                // The static appType is set for each row just before its upload is queued, which
                // is when uploadImageTOServer copies it.
                appType = c.getString(2);
                // Only rows whose path has an image ending are uploaded; other rows are skipped
                // and stay in the table.
                if (imgPath.endsWith(".jpg") || imgPath.endsWith(".jpeg") || imgPath.endsWith(".png")) {
                    try {
                        uploadImageTOServer(imgPath, "tbl_Attachment", ranNo);
                    } catch (Exception e) {
                        Log.e("SERVER ERROR:", e.toString());
                        hideProgressBar();
                    }

                }
                c.moveToNext();
            }
        }
        c.close();
        dbManager.close();

        // Matches by name suffix only and is case-sensitive, so a file named photo.JPG is not
        // picked up.
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
            }
        };

        File directory;

        String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Multi_Images/";
        directory = new File(path);
        // listFiles returns null when the path is missing or not a directory; the exists and
        // isDirectory check keeps the length read from running in that case.
        File[] files = directory.listFiles(filter);
        if (directory.exists() && directory.isDirectory()) {
            try {
                if (files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        /********** make sure image size is less than 1024 KB, if greater then compress it **********************/
                        if (isImageCompress(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + files[i].getName())) {
                            // The random number is only used for attachment rows, so folder
                            // uploads pass an empty one.
                            uploadImageTOServer(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Multi_Images/" + files[i].getName(), "Muthoot_Multi_Images", "");
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("FTP Error 2: ", e.toString());
                hideProgressBar();
            }
        }

        /**
         * For Muthoot Profile Image data only
         * */
        String pathProfile = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES";
        File directoryProfile = new File(pathProfile);
        File[] filesProfile = directoryProfile.listFiles(filter);
        if (directoryProfile.exists() && directoryProfile.isDirectory()) {
            try {
                if (filesProfile.length > 0) {
                    for (int i = 0; i < filesProfile.length; i++) {
                        /********** make sure image size is less than 1024 KB, if greater then compress it **********************/
                        if (isImageCompress(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES/" + filesProfile[i].getName())) {
                            uploadImageTOServer(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES/" + filesProfile[i].getName(), "MUTHOOT_PROFILE_IMAGES", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressBar();
            }
        }

        /**
         * For Muthoot Signature Image data only
         */
        String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Images/SIGNATURE";
        File directorySignatures = new File(signaturePath);
        File[] filesSignatures = directorySignatures.listFiles(filter);
        if (directorySignatures.exists() && directorySignatures.isDirectory()) {
            try {
                if (filesSignatures.length > 0) {
                    for (int i = 0; i < filesSignatures.length; i++) {
                        /********** make sure image size is less than 1024 KB, if greater then compress it **********************/
                        if (isImageCompress(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/SIGNATURE/" + filesSignatures[i].getName())) {
                            uploadImageTOServer(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/SIGNATURE/" + filesSignatures[i].getName(), "SIGNATURE", "");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressBar();
            }
        }

        /**
         * For Muthoot Crash Data File data only
         */
        String crashLogPath = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Images/CRASH_LOGS";
        File directoryCrashLogs = new File(crashLogPath);
        // Crash logs are listed without the image filter and skip the size check, so every file in
        // that folder is sent whole.
        File[] filesCrashLogs = directoryCrashLogs.listFiles();
        if (directoryCrashLogs.exists() && directoryCrashLogs.isDirectory()) {
            try {
                if (filesCrashLogs.length > 0) {
                    for (int i = 0; i < filesCrashLogs.length; i++) {
                        uploadImageTOServer(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/CRASH_LOGS/" + filesCrashLogs[i].getName(), "CRASH_LOGS", "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgressBar();
            }
        }

        /*
         * All photos from IMAGES location is uploaded
         * */
        String pathImages = Environment.getExternalStorageDirectory().getAbsolutePath().toString() + "/Muthoot_Images/";
        File directoryImages = new File(pathImages);
        // Only files directly inside the images folder match; subfolders such as SIGNATURE fail
        // the suffix filter and were already handled above.
        File[] filesImages = directoryImages.listFiles(filter);
        if (directoryImages.exists() && directoryImages.isDirectory()) {
            try {
                if (filesImages.length > 0) {
                    for (int i = 0; i < filesImages.length; i++) {
                        if (isImageCompress(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + filesImages[i].getName())) {
                            uploadImageTOServer(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + filesImages[i].getName(), "Muthoot_Images", "");
                        }
                    }
                }
            } catch (Exception e) {//Catch exception if any
                Log.e("SERVER Error :3", e.toString());
                hideProgressBar();
            }
        }
    }

    /**
     * Wraps the value in single quotes and doubles any quote inside, so ab'c becomes 'ab''c';
     * String.valueOf turns a null into the word null, which is then quoted like any other text.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Returns true when the file is under 1024 KB and can go up now; larger files are handed to
     * CommonUtils.compressImage and false is returned, so they wait for the next sync. 1,572,864
     * bytes is 1536 KB and is compressed and skipped, while 512,000 bytes is 500 KB and is
     * uploaded; a missing file has length 0 and returns true.
     */
    private boolean isImageCompress(String path) {
        File file = new File(path);
        double file_in_kb = file.length() / 1024.0;
        if (file_in_kb >= 1024) {
            CommonUtils.compressImage(path);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends one file as a multipart part named file plus a separate part carrying its name,
     * choosing the endpoint by imageType. On an OK reply the local copy, or for attachments the
     * table row, is removed; a failure leaves it in place for the next sync.
     */
    private void uploadImageTOServer(final String imagePath, final String imageType, final String strRandomNo) {
        if (!(imagePath.isEmpty() && imagePath.endsWith("jpg") && imageType.isEmpty())) {
            final File file = new File(imagePath);
            // The whole file is wrapped as the request body and read when the call is sent, not
            // here.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            final RequestBody fileName =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file.getName());

            // Signature, profile and crash-log files each go to their own endpoint; attachment
            // rows and the two image folders share uploadFile.
            if (imageType.equalsIgnoreCase("SIGNATURE")) {
                showProgressBar(getString(R.string.loading), true);
                NetworkApis fileApi = ApiClient.getClient().create(NetworkApis.class);
                Call<ResponseBody> call = fileApi.uploadFileSignature(fileName, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressBar();
                        ResponseBody serverResponse = response.body();
                        String msg = response.message();
                        // Success needs both a body and an HTTP reason phrase of OK; any other
                        // reply leaves the file in place.
                        if (serverResponse != null && msg.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");

                            if (imageType.equalsIgnoreCase("SIGNATURE")) {
                                try {
                                    dbManager.open();
                                    // The file is deleted from the same folder it was listed from,
                                    // so the next sync does not send it again.
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory() + "/Muthoot_Images/SIGNATURE/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    hideProgressBar();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressBar();
                    }
                });
            } else if (imageType.equalsIgnoreCase("MUTHOOT_PROFILE_IMAGES")) {
                showProgressBar(getString(R.string.loading), true);
                NetworkApis fileApi = ApiClient.getClient().create(NetworkApis.class);
                Call<ResponseBody> call = fileApi.uploadFileProfileImages(fileName, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressBar();
                        ResponseBody serverResponse = response.body();
                        String msg = response.message();
                        if (serverResponse != null && msg.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");

                            if (imageType.equalsIgnoreCase("MUTHOOT_PROFILE_IMAGES")) {
                                try {
                                    dbManager.open();
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory() + "/Muthoot_Images/MUTHOOT_PROFILE_IMAGES/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideProgressBar();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressBar();
                    }
                });
            } else if (imageType.equalsIgnoreCase("CRASH_LOGS")) {
                showProgressBar(getString(R.string.loading), true);
                NetworkApis fileApi = ApiClient.getClient().create(NetworkApis.class);
                Call<ResponseBody> call = fileApi.uploadCrashLogFiles(fileName, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressBar();
                        ResponseBody serverResponse = response.body();
                        String msg = response.message();
                        if (serverResponse != null && msg.equalsIgnoreCase("OK")) {
                            Log.v("FILE UPLOAD", "DONE");

                            if (imageType.equalsIgnoreCase("CRASH_LOGS")) {
                                try {
                                    dbManager.open();
                                    // Deleting the uploaded log leaves the crash folder holding
                                    // only logs not yet sent.
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory() + "/Muthoot_Images/CRASH_LOGS/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    hideProgressBar();
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressBar();
                    }
                });
            } else if (imageType.equalsIgnoreCase("tbl_Attachment")) {
                final String rowAppType = appType;
                showProgressBar(getString(R.string.loading), true);
                NetworkApis fileApi = ApiClient.getClient().create(NetworkApis.class);
                // Attachment rows use the general upload endpoint; the row itself is dealt with
                // only after a successful reply.
                Call<ResponseBody> call = fileApi.uploadFile(fileName, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressBar();
                        ResponseBody serverResponse = response.body();
                        String msg = response.message();
                        if (serverResponse != null && msg.equalsIgnoreCase("OK")) {
                            Log.v("GALLERY IMAGE UPLOAD", "DONE");
                            if (imageType.equalsIgnoreCase("tbl_Attachment")) {

                                // Register the uploaded file with the server, then drop its local attachment row
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // rowAppType was copied from the static field when
                                            // this upload was queued, so it holds the value of
                                            // the row that queued this upload.
                                            Object result = new Service().insertAttachFileName(strRandomNo, imagePath, "0", rowAppType, getApplicationContext());
                                            // The row is deleted only when the service answers
                                            // true, matched by its image path; the file on disk is
                                            // not deleted here.
                                            if (result != null && result.equals("true")) {
                                                String query = "delete from tbl_Attachment where imagePath = " + sqlLiteral(imagePath);
                                                dbManager.open();
                                                dbManager.DeleteCases(query);
                                                dbManager.close();
                                            }
                                        } catch (final Exception e) {
                                            // Any failure in this background thread is caught here
                                            // and the row stays in the table for the next sync.
                                            hideProgressBar();
                                        }
                                    }
                                }).start();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressBar();
                    }
                });
            } else {
                if (fileName != null)
                    showProgressBar(getString(R.string.loading), true);
                else
                    hideProgressBar();
                NetworkApis fileApi = ApiClient.getClient().create(NetworkApis.class);
                Call<ResponseBody> call = fileApi.uploadFile(fileName, body);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody serverResponse = response.body();
                        String msg = response.message();
                        if (serverResponse != null && msg.equalsIgnoreCase("OK")) {
                            Log.v("IMAGE UPLOAD", "DONE");
                            hideProgressBar();
                            // Top-level images and multi-image files differ only in which folder
                            // the uploaded file is deleted from; any other type is uploaded but
                            // nothing is deleted.
                            if (imageType.equalsIgnoreCase("Muthoot_Images")) {
                                try {
                                    dbManager.open();
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory() + "/Muthoot_Images/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideProgressBar();
                                }
                            } else if (imageType.equalsIgnoreCase("Muthoot_Multi_Images")) {
                                try {
                                    dbManager.open();
                                    CommonUtils.deleteFile(Environment.getExternalStorageDirectory() + "/Muthoot_Multi_Images/" + file.getName());
                                    dbManager.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    hideProgressBar();
                                }
                            }
                        } else {
                            hideProgressBar();
                        }
                        hideProgressBar();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressBar();
                    }
                });
            }
        }
    }
}
