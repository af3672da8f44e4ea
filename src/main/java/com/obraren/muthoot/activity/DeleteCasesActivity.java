/*
 * Shows the user's PENDING cases from Tbl_Allotted_Cases as a table with one checkbox per row, and
 * deletes the checked ones. onCreate builds a header row, then one row per case, registering each
 * checkbox with its case id in caseList. The delete button counts checked boxes, asks for
 * confirmation and starts ProgressBarAsync. That task reports each checked case to the server
 * through Service.setAlloted and, when the server answers true, removes the case's rows and images
 * locally. The outcome is passed in msgBoxFlag from the background thread to onPostExecute, which
 * picks the closing dialog.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import base.view.BaseActivityNew;

import com.obraren.muthoot.R;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.helperclasses.DataStorageClass;
import com.obraren.muthoot.helperclasses.Service;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeleteCasesActivity extends BaseActivityNew {

    private TableLayout deleteCasesTable;
    private TableRow tr, trHead;
    /**
     * Serial number shown in the SN. column; set to 1 in onCreate and raised by one per case row.
     */
    private int rowNo;
    private Button btnDeleteCases;
    /**
     * One entry per case row in table order, pairing the case id with its checkbox; the delete
     * button and ProgressBarAsync read the checked state from here.
     */
    private List<DataStorageClass> caseList = new ArrayList<DataStorageClass>();
    /**
     * Set to each row's id while rows are built, then to the id of the most recently tapped row.
     */
    private String caseID;
    private DbManager dbManager;
    /**
     * User id from the PDA_Verification preferences, or null when the fosID key is absent; it goes
     * into the case query and is sent to the server with each delete.
     */
    private String fosId = "";
    // Progress Dialog
    private ProgressDialog mProgressDialog;
    // Progress dialog type (0 - for Horizontal progress bar)
    public static int DIALOG_PROGRESS = 0;
    /**
     * Outcome code: 0 no network, 1 case deleted, 2 server refused or an exception. Each checked
     * case overwrites it, so the last one handled decides the message; for example, if case A
     * fails (2) and case B then succeeds (1), the user sees Case Deleted.
     */
    private int msgBoxFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.app_delete_cases);
        // Reading Table
        deleteCasesTable = (TableLayout) findViewById(R.id.delete_table);
        btnDeleteCases = (Button) findViewById(R.id.btn_delete);

        SharedPreferences pdaPref = getSharedPreferences("PDA_Verification",
                MODE_PRIVATE);
        // A missing key gives null, and string concatenation below then turns it into the text
        // null.
        fosId = pdaPref.getString("fosID", null);

        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();

        // The header is added before any case row so it stays at child index 0; rowClickListener's
        // loop starts at index 1 to skip it.
        addTable();
        dbManager.open();
        rowNo = 1;
        // fosId is concatenated without quotes, so UserId is compared against the raw text of the
        // id.
        Cursor cr = dbManager.selectQuery("select * from  Tbl_Allotted_Cases where UserId=" + fosId
                + " and CaseStatus='PENDING'");
        if (cr.getCount() > 0) {
            while (!cr.isAfterLast()) {
                // Column 0 is the case id; it keys the checkbox, the row click listener and later
                // the delete statements.
                caseID = cr.getString(0);
                tr = addRowInTableLayout();
                tr.setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_shape));

                // Cells are added in header order: checkbox under Select, serial under SN., then
                // columns 3, 9, 8, 24 and 17 under Client, Location, Applicant Name, Case No and
                // Address.
                addCheckbox(tr, caseID);

                TextView rowSno = new TextView(this);
                addTextView(tr, rowSno, Integer.toString(rowNo));

                TextView txtView1 = new TextView(this);
                addTextView(tr, txtView1, cr.getString(3));

                TextView txtView2 = new TextView(this);
                addTextView(tr, txtView2, cr.getString(9));

                TextView txtView3 = new TextView(this);
                addTextView(tr, txtView3, cr.getString(8));

                TextView txtView4 = new TextView(this);
                addTextView(tr, txtView4, cr.getString(24));

                TextView txtView5 = new TextView(this);
                addTextView(tr, txtView5, cr.getString(17));

                rowClickListener(tr, caseID);

                deleteCasesTable.addView(tr);

                cr.moveToNext();
                rowNo++;
            }
        } else {
            // With no pending cases the only way out is OK, which finishes the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(DeleteCasesActivity.this);
            builder.setMessage("No Case to delete").setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            builder.show();
        }
        cr.close();
        dbManager.close();

        btnDeleteCases.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Counts checked boxes across caseList; the count is used both to reject an empty
                // selection and in the confirmation text.
                int selectCount = 0;

                for (int i = 0; i < caseList.size(); i++) {
                    if (caseList.get(i).getCb().isChecked()) {
                        selectCount++;
                    }
                }
                if (selectCount == 0) {
                    showAlertBOX("Please select atleast one case");
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(DeleteCasesActivity.this);
                    builder.setMessage("Do you want to Delete these " + selectCount + " Cases")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Confirming only starts the task; network calls and deletions
                                    // run in doInBackground, off the UI thread.
                                    new ProgressBarAsync().execute("");

                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                }

            }
        });

    }

    // Deletes the selected cases on the server and locally while showing progress.

    class ProgressBarAsync extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // showDialog with this id makes the activity call onCreateDialog, which assigns
            // mProgressDialog before onProgressUpdate uses it.
            showDialog(DIALOG_PROGRESS);
        }

        @Override
        protected String doInBackground(String... aurl) {

            try {
                // Progress is split: 1 to 20 is paced before any network work and 21 to 100 after
                // it, so the bar stays at 20 while cases are processed.
                for (int i = 1; i <= 20; i++) {
                    Thread.sleep(100);
                    publishProgress("" + i);
                }
                for (int i = 0; i < caseList.size(); i++) {
                    if (caseList.get(i).getCb().isChecked()) {
                        // Connectivity is checked again for each checked case; losing it stops the
                        // loop with flag 0, and cases handled earlier stay deleted.
                        boolean gprsConnectionFlag = checkGPRSConnection();
                        if (gprsConnectionFlag) {
                            // Local rows and images are removed only after the server returns
                            // true; otherwise the case stays on the device.
                            boolean setCasesFLag = deleteCasesDataSet(caseList.get(i).getCaseId());
                            if (setCasesFLag) {
                                deleteCasesLocally(caseList.get(i).getCaseId());
                                msgBoxFlag = 1;
                            } else {
                                msgBoxFlag = 2;
                            }

                        } else {
                            msgBoxFlag = 0;
                            break;
                        }

                    }
                }
                // Reached only when no exception occurred; an exception jumps to the catch, and
                // the bar stays where it was.
                for (int i = 21; i <= 100; i++) {
                    Thread.sleep(50);
                    publishProgress("" + i);
                }
            } catch (Exception e) {
                System.out.println(e);
                // getMessage() can be null, and Log.d throws on a null message, so the exception
                // itself is logged.
                Log.d("Exc", String.valueOf(e));
                // Any exception, including one from a server call, is reported as the
                // upload-problem message.
                msgBoxFlag = 2;
            }
            return null;

        }

        protected void onProgressUpdate(String... progress) {
            // Each published string is an integer from 1 to 100, parsed back for setProgress
            // against the dialog's max of 100.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        protected void onPostExecute(String unused) {
            // The dialog is dismissed before the result dialog is shown.
            dismissDialog(DIALOG_PROGRESS);
            if (msgBoxFlag == 0) {
                showAlertBOX("No GPRS Connection Available , Try Later");
            } else if (msgBoxFlag == 1) {

                AlertDialog.Builder builder = new AlertDialog.Builder(DeleteCasesActivity.this);
                builder.setMessage("Case Deleted")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // OK starts MainActivity; the failure dialog below does the same.
                                Intent i = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(i);
                            }
                        });
                builder.show();

            } else if (msgBoxFlag == 2) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeleteCasesActivity.this);
                builder.setMessage("Problem in uploading cases, Probably GPRS Connection Lost OR Server Timeout")
                        .setCancelable(false)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(getBaseContext(), MainActivity.class);
                                startActivity(i);
                            }
                        });
                builder.show();
            }
        }
    }

    /**
     * Highlights the tapped row with row_shape and resets every other row from index 1 onward to
     * cell_shape, leaving the header alone. It records the tapped case in caseID, but only the
     * checkboxes decide which cases are deleted.
     */
    private void rowClickListener(TableRow row, final String cId) {
        row.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                caseID = cId;

                // The row's index among the table's children, with the header at 0.
                int col = deleteCasesTable.indexOfChild(v);
                View tRow = deleteCasesTable.getChildAt(deleteCasesTable.indexOfChild(v));
                tRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.row_shape));

                for (int ctr = 1; ctr < deleteCasesTable.getChildCount(); ctr++) {
                    if (ctr != col) {
                        tRow = deleteCasesTable.getChildAt(ctr);
                        tRow.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.cell_shape));
                    }
                }

            }

        });
    }

    /**
     * Builds the header row with the seven column titles that the case rows in onCreate follow
     * cell for cell.
     */
    private void addTable() {
        trHead = new TableRow(this);
        trHead.setPadding(0, 10, 0, 10);
        trHead.setBackgroundColor(Color.GRAY);
        trHead.setLayoutParams(new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT));

        trHead.setBackgroundDrawable(getResources().getDrawable(R.drawable.head_text));

        TextView txtHeadSelect = new TextView(this);
        TextView txtHeadSNo = new TextView(this);
        TextView txtHeadClientName = new TextView(this);
        TextView txtHeadBankName = new TextView(this);
        TextView txtHeadAppName = new TextView(this);
        TextView txtHeadCaseNo = new TextView(this);
        TextView txtAddress = new TextView(this);


        addTextView(trHead, txtHeadSelect, "Select");
        addTextView(trHead, txtHeadSNo, "SN.");
        addTextView(trHead, txtHeadClientName, "Client");
        addTextView(trHead, txtHeadBankName, "Location");
        addTextView(trHead, txtHeadAppName, "Applicant Name");
        addTextView(trHead, txtHeadCaseNo, "Case No");
        addTextView(trHead, txtAddress, "Address");

        deleteCasesTable.addView(trHead);
    }

    /**
     * Gives each cell wrap-content size, black text and 5-pixel padding, then appends it to the
     * row, so cells appear in call order.
     */
    public void addTextView(TableRow tr, TextView tv, String text) {

        tv.setText(text);
        tv.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.BLACK);
        tv.setPadding(5, 5, 5, 5);
        tr.addView(tv);
    }

    /**
     * Only creates and sizes the row; the caller adds the cells and puts the row into the table.
     */
    public TableRow addRowInTableLayout() {
        TableRow tr = new TableRow(this);
        tr.setPadding(1, 20, 1, 20);
        tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT));

        return tr;
    }

    /**
     * This pairs each checkbox with its case id. The id is stored as caseId and later passed to
     * the delete calls.
     */
    public void addCheckbox(TableRow tr, String cId) {
        String strCheckBox = cId;
        CheckBox cb = new CheckBox(this);
        TableRow.LayoutParams trParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        cb.setPadding(5, 5, 5, 5);
        cb.setLayoutParams(trParams);

        tr.addView(cb);

        // Entries are appended in the order rows are built, so caseList index i belongs to table
        // child i + 1, after the header.
        caseList.add(new DataStorageClass(strCheckBox, cb));

    }

    /**
     * OK only closes the dialog; the user stays on this screen.
     */
    private void showAlertBOX(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeleteCasesActivity.this);
        builder.setMessage(str)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        builder.show();
    }

    /**
     * The dialog is cancelable, so Back can close it while ProgressBarAsync keeps running.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                // Create horizontal progress bar dialog
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Wait.....");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.setMax(100);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
                return mProgressDialog;

            default:
                // Any other id gives no dialog.
                return null;
        }
    }

    /**
     * Removes the case from both tables and up to four images named by prefix plus id; for id 57
     * these are SIGN57.jpg, CUST57.jpg, DOCM57.jpg and HOUS57.jpg under Muthoot_Images on external
     * storage.
     */
    public void deleteCasesLocally(String casesId) {
        // The id is concatenated unquoted here, unlike the quoted lookup in deleteCasesDataSet.
        dbManager.DeleteCases("Delete from Tbl_Allotted_Cases Where CaseId=" + casesId);

        dbManager.DeleteCases("Delete from Tbl_Survey Where CaseId=" + casesId);

        deletefile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + "SIGN" + casesId + ".jpg");
        deletefile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + "CUST" + casesId + ".jpg");
        deletefile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + "DOCM" + casesId + ".jpg");
        deletefile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/" + "HOUS" + casesId + ".jpg");
    }

    private void deletefile(String fpath) {
        String filename = fpath;

        File f1 = new File(filename);
        // A missing file is skipped without a message.
        if (f1.exists()) {
            boolean b = f1.delete();
            if (!b) {
                System.out.println("Deletion failed.");
                // If deleting a file fails, it is left in place, and the remaining files and cases
                // are still processed.
                return;
            } else
                System.out.println("File deleted.");
        }
    }

    /**
     * Opens the database, builds a history record from the case's row and sends it with the user
     * id through Service.setAlloted, returning true only when the reply reads true.
     */
    public boolean deleteCasesDataSet(String caseId) {
        dbManager.open();
        Service set = new Service();
        String cId = caseId;
        String HistoryData = "";
        Cursor cr = dbManager.selectQuery("select * from Tbl_Allotted_Cases where CaseID = '" + cId + "'");
        if (cr.getCount() > 0) {
            while (!cr.isAfterLast()) {
                // Fields are joined with '#': a timestamp twice, the text Deleted Case, column 15,
                // a timestamp, column 0, a timestamp, then columns 31, 30, 32 and 33. Each
                // getCurrentDateTime call reads the clock again, so the stamps can differ. If
                // several rows match, only the last one's record is kept; with no match an empty
                // string is sent.
                HistoryData = getCurrentDateTime() + "#" + getCurrentDateTime()
                        + "#Deleted Case#" + cr.getString(15) + "#"
                        + getCurrentDateTime() + "#" + cr.getString(0) + "#"
                        + getCurrentDateTime() + "#" + cr.getString(31) + "#"
                        + cr.getString(30) + "#" + cr.getString(32) + "#"
                        + cr.getString(33);
                cr.moveToNext();

            }
        }
        cr.close();
        Object res = set.setAlloted(HistoryData, null, null, null, null,
                fosId, "123456", getApplicationContext());

        // The replies Exception and false, and any other text, all give false; only true, ignoring
        // case, counts as success.
        if (res.toString().equalsIgnoreCase("Exception")) {
            return false;
        } else if (res.toString().equalsIgnoreCase("true")) {
            return true;
        } else if (res.toString().equalsIgnoreCase("false")) {
            return false;
        }
        return false;
    }

    /**
     * Builds a 12-hour timestamp with the day padded to two digits, a three-letter month name, and
     * minutes and seconds unpadded; for example, day 5, hour 0, minute 7 and second 9 give 05, 12,
     * 7 and 9.
     */
    private String getCurrentDateTime() {
        String[] s = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
                "Aug", "Sep", "Oct", "Nov", "Dec"};
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String month = s[cal.get(Calendar.MONTH)];
        int day = cal.get(Calendar.DATE);
        String txtDay = "" + day;
        if (day < 10) {
            txtDay = "0" + day;
        }

        // Calendar.HOUR runs from 0 to 11, so 0 is shown as 12 below.
        int hour = cal.get(Calendar.HOUR);
        String txtHour = "" + hour;
        if (hour == 0) {
            txtHour = "12";
        }
        int min = cal.get(Calendar.MINUTE);
        int sec = cal.get(Calendar.SECOND);
        int am_pm = cal.get(Calendar.AM_PM);
        String txtAmPm = "AM";
        // AM_PM is 0 before noon and 1 after.
        if (am_pm == 0) {
            txtAmPm = "AM";
        } else {
            txtAmPm = "PM";
        }
        String strCurrentDateTime = txtDay + "/" + month + "/" + year + " "
                + txtHour + ":" + min + ":" + sec + " " + txtAmPm;
        return strCurrentDateTime;
    }

    /**
     * Returns true if mobile data or Wi-Fi reports a connection, checking mobile first.
     */
    private boolean checkGPRSConnection() {

        ConnectivityManager connec =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connec.
                getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo returns null on devices without that network type, so null is treated
        // as not connected.
        if (mobileInfo != null && mobileInfo.isConnected()) {
            return true;

        } else if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }

        return false;
    }
}
