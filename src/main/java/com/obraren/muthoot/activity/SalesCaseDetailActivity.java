/*
 * Shows one allocated case looked up by CaseID in Tbl_Allotted_Cases and asks the field user to
 * choose a visit status. On Next, if Tbl_Survey has no rows for the case, the survey is first
 * downloaded (only when a network is connected) and stored one pipe-split row at a time. After
 * that, moveForwardActivity stamps StartTime and VisitStatus on the case and opens either the
 * questions screen or the photos screen. Fill Form deletes the case's survey rows and downloads
 * them again. Each block opens the shared DbManager before its queries and closes it afterwards.
 * The phone icon opens the dialer, and the delete button opens DeleteCasesActivity.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.helperclasses.Service;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SalesCaseDetailActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Shared DbManager instance taken in onCreate; every method here opens and closes it around
     * its own queries.
     */
    private DbManager dbManager;
    private TextView caseDetailName;
    private TextView caseDetailPhone, caseDetailAdd, caseDetailStartTime, caseDetailVisitTime;
    private RadioButton caseDetailRadBtn;
    private RadioGroup caseDetailRadio;
    private Button detailNextLy1, detailBackLy1, btn_detail_Del, FillForm;
    private Toolbar toolbar;
    /**
     * caseId and fosId come from the "CaseID" and "FosCode" extras and stay null if the intent has
     * no extras.
     */
    private String caseId;
    private String fosId;
    private ImageView imgViewCallPhone;

    private ProgressDialog mProgressDialog;
    /**
     * Dialog id 0, which matches the only case that onCreateDialog builds.
     */
    public static int DIALOG_PROGRESS = 0;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.case_detail_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.allocated_cases_details));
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

        caseDetailName = (TextView) findViewById(R.id.case_detail_name);
        caseDetailPhone = (TextView) findViewById(R.id.case_detail_phone);
        caseDetailStartTime = (TextView) findViewById(R.id.case_detail_stTime);
        caseDetailAdd = (TextView) findViewById(R.id.case_detail_add);
        caseDetailVisitTime = (TextView) findViewById(R.id.case_detail_visitTime);
        FillForm = (Button) findViewById(R.id.btnFillForm);
        btn_detail_Del = (Button) findViewById(R.id.btnDetailDel);
        imgViewCallPhone = (ImageView)findViewById(R.id.imgViewCallPhone);
        detailNextLy1 = (Button) findViewById(R.id.btnDetailsNext);
        caseDetailRadio = (RadioGroup) findViewById(R.id.rad_btn_trace_group);

        imgViewCallPhone.setOnClickListener(this);
        btn_detail_Del.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getString("CaseID");
            fosId = extras.getString("FosCode");
        }

        // The singleton is created from the application context so it does not hold on to this
        // activity.
        DbManager.createInstance(this.getApplicationContext());
        dbManager = DbManager.getInstance();
        dbManager.open();
        // sqlEscapeString wraps the id in quotes and escapes it, so the value is compared as an
        // SQL string literal.
        String qUpdTraceSql = "select * from  Tbl_Allotted_Cases where CaseID=" + DatabaseUtils.sqlEscapeString(caseId);
        Cursor updTrace = dbManager.selectQuery(qUpdTraceSql);
        // Columns are read by position (8 name, 17 address, 10 phone); if several rows match, the
        // last row's values stay on screen.
        while (!updTrace.isAfterLast()) {
            caseDetailName.setText(updTrace.getString(8));
            caseDetailAdd.setText(updTrace.getString(17));
            caseDetailPhone.setText(updTrace.getString(10));
            // The start time shown is the current clock time from getCurrenttime, not a stored
            // value; the visit time starts empty.
            caseDetailStartTime.setText(getCurrenttime());
            caseDetailVisitTime.setText("");
            updTrace.moveToNext();
        }
        updTrace.close();
        dbManager.close();

        detailNextLy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no radio button checked the id is -1 and findViewById returns null, so
                // the user is asked to choose a status first.
                int Sel_id = caseDetailRadio.getCheckedRadioButtonId();
                caseDetailRadBtn = (RadioButton) findViewById(Sel_id);
                if (caseDetailRadBtn == null) {
                    showAlertBOX("Please select a visit status");
                    return;
                }
                // The database stays open through moveForwardActivity, which opens and closes it
                // again itself, and is closed once more after the cursor.
                dbManager.open();
                String chkprevoius = "Select * From Tbl_Survey where CaseID=" + DatabaseUtils.sqlEscapeString(caseId);
                Cursor CheckPrevious = dbManager.selectQuery(chkprevoius);
                // The survey is downloaded only when none is stored for this case; if rows already
                // exist the user goes straight on.
                if (CheckPrevious.getCount() == 0) {
                    if (checkGPRSConnection()) {
                        int Sid = fillSurvey();
                        // A result of 2 means the service answered "Exception"; the user is still
                        // moved forward after the alert. A result of 0 (nothing returned) also
                        // moves forward without a message.
                        if (Sid == 2) {
                            showAlertBOX("Unable to connect, Please Try Again Later");
                        }
                        moveForwardActivity();
                    } else {
                        showAlertBOX("No GPRS Connection Available , Try Later");
                    }

                } else {

                    moveForwardActivity();
                }

                CheckPrevious.close();
                dbManager.close();
            }
        });

        FillForm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (checkGPRSConnection()) {
                                                // Only a result of 1 confirms the download; results
                                                // of 0 and 2 show no message here.
                                                int Sid = fillSurvey_Caseid();
                                                if (Sid == 1) {
                                                    showAlertBOX("Question List Downloaded");
                                                }

                                            } else {
                                                showAlertBOX("No GPRS connection available,try again ");
                                            }
                                        }
                                    }
        );
    }

    /**
     * Returns 0 when the service gives null or an empty array, and 2 when the first element equals
     * "Exception" (ignoring case), in which case nothing is inserted. Otherwise it returns 1 after
     * inserting every element into Tbl_Survey.
     */
    private int fillSurvey() {
        int surVey = 0;
        Service myService = new Service();
        String[] listSurvey = myService.GetSurvey(caseId, fosId, "123456");
        if (listSurvey != null) {
            if (listSurvey.length > 0) {
                surVey = 1;
                if (listSurvey[0].equalsIgnoreCase("Exception")) {
                    surVey = 2;
                    return surVey;
                } else {
                    dbManager.open();
                    for (int x = 0; x < listSurvey.length; x++) {
                        // A split limit of -1 keeps trailing empty fields, so "a|b||" gives four
                        // values, "a", "b", "" and "", and the column count stays fixed.
                        String[] surVry = listSurvey[x].split("\\|", -1);
                        dbManager.insertTotbl_survey("Tbl_Survey", surVry);
                    }
                    dbManager.close();
                }
            }
        }
        return surVey;
    }

    /**
     * Same return codes as fillSurvey, but the case's existing survey rows are deleted first, so
     * the count check that follows normally finds 0 and the download always runs.
     */
    private int fillSurvey_Caseid() {
        int surVey = 0;
        dbManager.open();
        dbManager.DeleteCases("delete From Tbl_Survey where CaseID=" + DatabaseUtils.sqlEscapeString(caseId));
        // SQLite accepts == as equality, so this query matches the same rows as a single =.
        String chkprevoius = "Select * From Tbl_Survey where CaseID==" + DatabaseUtils.sqlEscapeString(caseId);
        Cursor CheckPrevious = dbManager.selectQuery(chkprevoius);
        int num = CheckPrevious.getCount();
        if (num == 0) {
            Service myService = new Service();
            String[] listSurvey = myService.GetSurvey(caseId, fosId, "123456");
            if (listSurvey != null) {
                if (listSurvey.length > 0) {
                    surVey = 1;
                    if (listSurvey[0].equalsIgnoreCase("Exception")) {
                        surVey = 2;
                        return surVey;
                    } else {
                        for (int x = 0; x < listSurvey.length; x++) {
                            String[] surVry = listSurvey[x].split("\\|", -1);
                            dbManager.insertTotbl_survey("Tbl_Survey", surVry);
                        }
                        dbManager.close();
                    }
                }
            }
        }
        return surVey;
    }

    /**
     * Stamps StartTime and saves a VisitStatus chosen by the button label. "Traced" goes on to the
     * questions screen, Locked and UnTraceable to the visit's photos.
     */
    private void moveForwardActivity() {
        ContentValues cv = new ContentValues();
        cv.put("StartTime",getCurrentDateTime());
        dbManager.open();
        String caseWhere = "CaseID=" + DatabaseUtils.sqlEscapeString(caseId);
        // The radio label must match "Traced", "Locked" or "UnTraceable" exactly; any other label
        // writes nothing and opens no screen.
        if (caseDetailRadBtn.getText().equals("Traced")) {
            cv.put("VisitStatus", "Traced");
            dbManager.updteRows("Tbl_Allotted_Cases", cv, caseWhere);
            Intent viewDetl = new Intent(getBaseContext(), QuestionsDetailActivity.class);
            viewDetl.putExtra("CaseID", caseId);
            viewDetl.putExtra("FosCode", fosId);
            startActivity(viewDetl);
            // Only the Traced branch finishes this screen; the Locked and UnTraceable branches
            // leave it on the back stack under ImageActivity.
            SalesCaseDetailActivity.this.finish();
        } else if (caseDetailRadBtn.getText().equals("Locked")) {
            cv.put("VisitStatus", "HouseLock");
            dbManager.updteRows("Tbl_Allotted_Cases", cv, caseWhere);
            openImages("HouseLock");

        } else if (caseDetailRadBtn.getText().equals("UnTraceable")) {
            cv.put("VisitStatus", "Untraced");
            dbManager.updteRows("Tbl_Allotted_Cases", cv, caseWhere);
            openImages("Untraced");
        }
        dbManager.close();
    }

    /**
     * The visit's photos (ImageActivity), saved under a new random number, fosID_MM_dd_yyyy_HH_mm_ss.
     */
    private void openImages(String visitStatus) {
        Intent images = new Intent(getBaseContext(), ImageActivity.class);
        images.putExtra("caseid", caseId);
        images.putExtra("fosID", fosId);
        images.putExtra("visitstatus", visitStatus);
        // HH gives a 24-hour clock here, unlike the 12-hour strings that getCurrenttime and
        // getCurrentDateTime build.
        images.putExtra("RandomNummber", fosId + "_" + new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss").format(new Date()));
        startActivity(images);
    }

    /**
     * Builds a 12-hour time with no zero padding. Calendar.HOUR gives 0 at midnight and at noon,
     * which is shown as 12. For example, 14:05:07 gives "2:5:7 PM".
     */
    public String getCurrenttime() {
        String datetime = "";
        Calendar c = Calendar.getInstance();
        int shours = c.get(Calendar.HOUR);
        if (shours == 0) {
            shours = 12;
        }
        int sAM_PM = c.get(Calendar.AM_PM);
        String am_pm = "";
        if (sAM_PM == 0) {
            am_pm = "AM";
        } else {
            am_pm = "PM";
        }
        datetime = shours + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + " " + am_pm;
        return datetime;
    }

    /**
     * The day is padded to two digits, and the month name is taken from the array using
     * Calendar.MONTH, which runs 0 to 11. The time part is the same unpadded 12-hour form, so
     * 09:30:05 on the 3rd of March gives "03/Mar/YYYY 9:30:5 AM".
     */
    private String getCurrentDateTime() {
        String datetime = "";
        String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
        Calendar c = Calendar.getInstance();
        int sYEAR = c.get(Calendar.YEAR);
        String sMONTH = months[c.get(Calendar.MONTH)];
        int sDATE = c.get(Calendar.DATE);
        String dtt = (sDATE < 10) ? "0" + sDATE : "" + sDATE;
        int shours = c.get(Calendar.HOUR);
        if (shours == 0) {
            shours = 12;
        }

        int sAM_PM = c.get(Calendar.AM_PM);
        String am_pm = "";
        if (sAM_PM == 0) {
            am_pm = "AM";
        } else {
            am_pm = "PM";
        }
        datetime = dtt + "/" + sMONTH + "/" + sYEAR + " " + shours + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND) + " " + am_pm;
        return datetime;
    }

    /**
     * Returns true when either the mobile or the Wi-Fi network reports connected; mobile is
     * checked first.
     */
    private boolean checkGPRSConnection() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobile != null && mobile.isConnected()) {
            return true;
        } else if (wifi.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * The dialog cannot be cancelled by tapping outside it; its OK button only dismisses it.
     */
    private void showAlertBOX(String msg) {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        alertbox.show();
    }

    /**
     * Id 0 (DIALOG_PROGRESS) builds a horizontal bar from 0 to 100 and shows it straight away; any
     * other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Connecting.....");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                return mProgressDialog;

            default:
                return null;
        }
    }


    /**
     * Moves the bar from 1 to 20 in 50 ms steps, runs fillSurvey off the main thread, then moves
     * it from 21 to 100 in 20 ms steps. The result of fillSurvey is not checked, and exceptions
     * are only logged.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {
            try {
                for (int sr = 1; sr <= 20; sr++) {
                    Thread.sleep(50);
                    publishProgress("" + sr);
                }
                fillSurvey();
                for (int sr = 21; sr <= 100; sr++) {
                    Thread.sleep(20);
                    publishProgress("" + sr);
                }
            } catch (Exception e) {
                Log.d("Exc", "Errror" + e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress arrives as text and is parsed back to an int; mProgressDialog must already
            // exist, which the showDialog call in onPreExecute ensures.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {

            dismissDialog(DIALOG_PROGRESS);
            AlertDialog.Builder alertbox = new AlertDialog.Builder(SalesCaseDetailActivity.this);
            alertbox.setMessage("Completed").setCancelable(false).setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The "Completed" alert moves on to the next screen only when OK is
                            // pressed.
                            moveForwardActivity();
                        }
                    });
            alertbox.show();
        }
    }

    public void startCallNow(String mobNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mobNum));
        startActivity(callIntent);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgViewCallPhone) {
            startCallNow(caseDetailPhone.getText().toString());
        } else if (viewId == R.id.btnDetailDel) {
            startActivity(new Intent(this, DeleteCasesActivity.class));
        }
    }

}
