/*
 * Shows the survey questions of one case as a table, lets the user step through and edit each
 * answer, and then hands off to the application form screens. On creation the case's rows are read
 * from the local Tbl_Survey table, or fetched through Service and stored there when none exist,
 * and drawn as one clickable table row per question. The mutable field serialNo names the current
 * question; the Prev/Next buttons, row clicks, the Change editor and the answer updates all read
 * or change it, and each of them opens and closes the DbManager around its own query. Updates
 * write UpdatedAnswer for the matching CaseID and SerialNo. Verify looks for unanswered mandatory
 * questions, then saves case details to shared preferences and starts ApplicationFormTabsActivity,
 * while a spinner choice of form type rewrites form_type_status and stores the chosen form id.
 */
package com.obraren.muthoot.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obraren.muthoot.R;
import com.obraren.muthoot.adapter.CustomSpinnerAdapter;
import com.obraren.muthoot.db.DbManager;
import com.obraren.muthoot.helperclasses.Service;
import com.obraren.muthoot.model.FormTypeModel;
import com.obraren.muthoot.model.search.DataTypeText;
import com.obraren.muthoot.utils.CommonUtils;
import com.obraren.muthoot.utils.SharedPreferencesUtil;
import com.obraren.muthoot.viewclasses.CreateTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the item listener for the form type spinner, so onItemSelected receives that
 * spinner's selections.
 */
public class QuestionsDetailActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private LinearLayout ly1, ly2, ly3;
    private TableLayout tbLy2, tbLy3, caseDetailTableLy2;
    private Button btnQuesDetailVerifyLy1, btnQuesDetailSelectLy1, btnQuesDetailPrevLy2, btnQuesDetailNextLy2, btnQuesDetailBackLy2, btnQuesDetailChangeLy2;
    private Spinner spinnerFormType;
    /**
     * Serial number of the question currently shown or edited, kept as text because it is
     * concatenated straight into SQL WHERE clauses; every handler in this class reads or moves it.
     */
    private String serialNo = "1";
    private TextView questionDesc, answerDesc;
    private DbManager dbManager;
    /**
     * Running count of answered rows seen while the table is built; getDateFromServer uses
     * specific counts to pick out answers into appType and the other document status fields.
     */
    private int totalNoAns = 0;

    private String fosId;
    private String caseId;
    private String ansType;
    private String textType;
    private String textLength;
    private String answer;
    Dialog dialog;
    /**
     * A single-slot filter array reused by inputLength, so each new editor replaces the previous
     * length limit instead of adding to it.
     */
    InputFilter[] filters;

    private DatePicker mPickDate;
    private Toolbar toolbar;
    private Spinner ansSpn;
    private EditText ansEdt;

    private static final int DATE_DIALOG_ID = 0;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Row factory for the question table; tr holds the row most recently built so styling and the
     * click listener can be applied before it is added.
     */
    CreateTable ct = new CreateTable();
    TableRow tr = null;
    /**
     * Shared values bag used by customDialogUpdate and validateEmail; re-putting UpdatedAnswer
     * overwrites the previous value under the same key.
     */
    ContentValues data = new ContentValues();

    CustomSpinnerAdapter formTypeModelAdapter;
    private ArrayList<FormTypeModel> formTypeModels;
    String formSelectionType;
    /**
     * Answers captured by position in getDateFromServer; appType then selects which form type list
     * the spinner offers.
     */
    private String applicationForm, photoGraph, incomeProof, uploadOther, appType;
    private String strCaseType, strClientID;
    private String loanDetailStatus, strServiceType;
    private static int totalNoQues;
    /**
     * Number of Tbl_Survey rows for this case, used by Next as the highest serial number it will
     * load.
     */
    private int toatlQues;



    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The no-title window feature must be requested before setContentView, which is why it
        // precedes the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ques_detail_activity);

        ly1 = (LinearLayout) findViewById(R.id.ques_detail_ly1);
        ly2 = (LinearLayout) findViewById(R.id.ques_detail_ly2);
        ly3 = (LinearLayout) findViewById(R.id.ques_detail_ly3);
        tbLy2 = (TableLayout) findViewById(R.id.ques_detail_tbl_ly2);
        tbLy3 = (TableLayout) findViewById(R.id.ques_detail_tbl_ly3);
        caseDetailTableLy2 = (TableLayout) findViewById(R.id.ques_detail_tbl);

        btnQuesDetailVerifyLy1 = (Button) findViewById(R.id.btn_ques_detail_verified_ly1);
        btnQuesDetailSelectLy1 = (Button) findViewById(R.id.btn_ques_detail_select_ly1);
        questionDesc = (TextView) findViewById(R.id.ques_detail_ques_ly1);
        answerDesc = (TextView) findViewById(R.id.ques_detail_ans_ly1);
        btnQuesDetailPrevLy2 = (Button) findViewById(R.id.btn_ques_detail_pre_ly2);
        btnQuesDetailNextLy2 = (Button) findViewById(R.id.btn_ques_detail_next_ly2);
        btnQuesDetailBackLy2 = (Button) findViewById(R.id.btn_ques_detail_back_ly2);
        btnQuesDetailChangeLy2 = (Button) findViewById(R.id.btn_ques_detail_change_ly2);

        spinnerFormType = (Spinner) findViewById(R.id.spinnerFormType);
        // Registering the listener here means the spinner's first selection, the placeholder item,
        // also reaches onItemSelected once the adapter is set.
        spinnerFormType.setOnItemSelectedListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.question));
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

        // CaseID and FosCode come from the launching intent; if extras are missing both stay null
        // and sqlLiteral then turns caseId into the text null for every query.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getString("CaseID");
            fosId = extras.getString("FosCode");
        }

        // The filter slot must exist before any editor is built, since inputLength writes into
        // index 0.
        filters = new InputFilter[1];
        // Builds the question table and spinner during onCreate, so every button below works on
        // rows that already exist locally.
        getDateFromServer();

        btnQuesDetailVerifyLy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans the case's questions in serial order and stops at the first one whose
                // mandatory flag (column 8) is "1" while its updated answer (column 3) is empty.
                boolean chkMandatory = false;
                dbManager.open();
                Cursor quesCursor = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " order by SerialNo");
                if (quesCursor.getCount() > 0) {
                    while (!quesCursor.isAfterLast()) {
                        if (quesCursor.getString(8).equals("1") && quesCursor.getString(3).equals("")) {
                            showAlertBOX("Select " + quesCursor.getString(2));
                            // Column 5 is the serial number; making it current lets the following
                            // Select or Change work on the missing question.
                            serialNo = quesCursor.getString(5);
                            // highlightRow treats the serial number as a child index of the table,
                            // which works because child 0 is the header row.
                            highlightRow(Integer.parseInt(quesCursor.getString(5)));
                            chkMandatory = true;
                            break;
                        }
                        quesCursor.moveToNext();
                    }
                }
                quesCursor.close();
                dbManager.close();
                // Only when no mandatory gap was found does the flow go on to load case details
                // and leave this screen.
                if (chkMandatory == false) {
                    dbManager.open();
                    Cursor caseCursor = dbManager.selectQuery("select ClientID,TAT,ServiceType from  Tbl_Allotted_Cases where CaseID=" + sqlLiteral(caseId));
                    if (caseCursor.getCount() > 0) {
                        strClientID = caseCursor.getString(0);
                        // TAT is kept in strCaseType and later saved under the image_type
                        // preference key.
                        strCaseType = caseCursor.getString(1);
                        strServiceType = caseCursor.getString(2);
                    }
                    caseCursor.close();
                    dbManager.close();

                    // formSelectionType is set only by onItemSelected, so the placeholder label
                    // still showing there blocks the hand-off.
                    if (formSelectionType.equalsIgnoreCase("Please select form type")) {
                        CommonUtils.toastMessage(getApplication(), "Please select form type");
                    } else {
                        CommonUtils.toastMessage(getApplicationContext(), caseId);
                        // These preferences carry the case id, the captured document answers and
                        // the service type to ApplicationFormTabsActivity, which is started right
                        // after.
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "CaseID", caseId);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "image_type", strCaseType);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "application_form", applicationForm);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "photo_graph", photoGraph);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "income_proof", incomeProof);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "upload_others", uploadOther);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "loan_details", loanDetailStatus);
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "ServiceType", strServiceType);
                        Intent intent = new Intent(getApplicationContext(), ApplicationFormTabsActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        btnQuesDetailSelectLy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the first layout to the second and fills the question and answer
                // views for the current serialNo.
                ly1.setVisibility(View.GONE);
                ly2.setVisibility(View.VISIBLE);
                setQuesAnsInLayout();
            }
        });

        btnQuesDetailPrevLy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serialNo is moved back before the bounds check; at serial 1 it becomes 0, the
                // alert shows, and setQuesAnsInLayout then finds no row so the views keep their
                // text.
                int tempSerialNo = Integer.parseInt(serialNo) - 1;
                serialNo = Integer.toString(tempSerialNo);
                if (tempSerialNo < 1) {
                    showAlertBOX("You have come to first Question");
                }
                setQuesAnsInLayout();
            }
        });


        btnQuesDetailNextLy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // serialNo advances before the check, so once it passes toatlQues it stays one
                // beyond the last question whichever dialog button is pressed.
                int tempSerialNo = Integer.parseInt(serialNo) + 1;
                serialNo = Integer.toString(tempSerialNo);
                if (tempSerialNo > toatlQues) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(QuestionsDetailActivity.this);
                    builder.setMessage("Questions Completed ")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Yes recreates the activity from its own intent, so onCreate
                                    // rebuilds the table with the answers saved so far.
                                    Intent intent = getIntent();
                                    finish();
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {
                    setQuesAnsInLayout();
                }
            }
        });

        btnQuesDetailBackLy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating the activity from its intent resets every view and field through
                // onCreate.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });


        btnQuesDetailChangeLy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the answer table and shows the editor area, clearing any editor left from
                // an earlier Change before building a new one.
                tbLy2.setVisibility(View.GONE);
                ly3.setVisibility(View.VISIBLE);
                tbLy3.setVisibility(View.VISIBLE);
                ly3.removeAllViews();
                dbManager.open();
                // Reads the current question again so the editor matches its answer field type
                // (column 10), text type (column 12) and maximum length (column 13).
                Cursor cursor = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " and SerialNo =" + serialNo);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    ansType = cursor.getString(10);
                    textType = cursor.getString(12);
                    textLength = cursor.getString(13);
                    if (ansType.equals("TextBox")) {
                        ansEdt = new EditText(QuestionsDetailActivity.this);
                        ansEdt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                        ansEdt.setTextColor(Color.BLACK);
                        ansEdt.setPadding(10, 0, 10, 0);
                        ly3.addView(ansEdt);

                        // Integer.parseInt throws if column 13 is empty or not numeric, so every
                        // TextBox question needs a numeric length.
                        inputLength(Integer.parseInt(textLength));
                        if (textType.equalsIgnoreCase("TYPE_CLASS_TEXT")) {
                            inputType_TYPE_CLASS_TEXT();
                        } else if (textType.equalsIgnoreCase("TYPE_CLASS_NUMBER")) {
                            inputType_TYPE_CLASS_NUMBER();
                        } else if (textType.equalsIgnoreCase("TYPE_CLASS_PHONE")) {
                            inputType_TYPE_CLASS_NUMBER();
                        } else if (textType.equalsIgnoreCase("TYPE_NUMBER_FLAG_DECIMAL")) {
                            inputType_TYPE_NUMBER_FLAG_DECIMAL();
                        } else if (textType.equalsIgnoreCase("TYPE_TEXT_VARIATION_EMAIL_ADDRESS")) {
                            inputType_TYPE_TEXT_VARIATION_EMAIL_ADDRESS();
                        } else if (textType.equalsIgnoreCase("TYPE_TEXT_FLAG_CAP_CHARACTERS")) {
                            inputType_TYPE_TEXT_FLAG_CAP_CHARACTERS();
                        }
                        // Adds Cancel and Update below the editor; Update later reads whichever of
                        // ansEdt, ansSpn or mPickDate this branch created.
                        addButtonInLy(ansType, textType, textLength);
                    } else if (ansType.equals("DropDownList")) {
                        ansSpn = new Spinner(QuestionsDetailActivity.this);
                        TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                        ansSpn.setPadding(10, 0, 10, 0);
                        ansSpn.setLayoutParams(params);
                        // Options are stored as one caret-separated string; the -1 limit keeps
                        // trailing empty entries, and addValuesInDropdown drops the first entry.
                        String strAnsArray[] = cursor.getString(11).split("\\^", -1);
                        addValuesInDropdown(ansSpn, strAnsArray);
                        ly3.addView(ansSpn);
                        addButtonInLy(ansType, textType, textLength);
                    } else if (cursor.getString(10).equals("Date")) {
                        mPickDate = new DatePicker(QuestionsDetailActivity.this);
                        mPickDate.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                showDialog(DATE_DIALOG_ID);
                            }
                        });
                        ly3.addView(mPickDate);
                        addButtonInLy(ansType, textType, textLength);
                    }
                }
                cursor.close();
                dbManager.close();
            }
        });


    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_DIALOG_ID:
                return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        // The date chosen in this dialog is not stored; Update reads the inline mPickDate instead.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        }
    };


    /**
     * Loads the question at serialNo into the question and answer views, colouring mandatory
     * questions red and the rest dark grey.
     */
    public void setQuesAnsInLayout() {
        dbManager.open();
        Cursor quesCursor = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " and SerialNo =" + serialNo);
        if (quesCursor.getCount() > 0) {
            quesCursor.moveToFirst();
            questionDesc.setText(quesCursor.getString(2));
            String strQuestion;
            strQuestion = quesCursor.getString(2);
            if (quesCursor.getString(8).equals("1")) {
                questionDesc.setTextColor(Color.RED);
            } else {
                questionDesc.setTextColor(Color.rgb(40, 40, 40));
            }
            // With no updated answer, an option string without a caret is shown as the preset
            // answer; a caret list such as x^Yes^No splits into three parts and leaves the answer
            // blank.
            if (quesCursor.getString(3).equals("")) {
                String[] strAnsArray = quesCursor.getString(11).split("\\^", -1);
                Log.e("Answer Desc:", strAnsArray.toString() + "");
                if (strAnsArray.length == 1) {
                    answerDesc.setText(quesCursor.getString(11));
                    String strAnswer = quesCursor.getString(11);
                } else {
                    answerDesc.setText("");
                }
            } else {
                answerDesc.setText(quesCursor.getString(3));
            }
            String strAnswer = quesCursor.getString(3);
        }
        quesCursor.close();
        dbManager.close();
    }

    /**
     * The serial is captured per row, so a click always selects that row's question whatever
     * serialNo held before.
     */
    private void rowClickListener(TableRow row, final String serial) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = caseDetailTableLy2.indexOfChild(v);
                serialNo = serial;
                ly2.setVisibility(View.GONE);
                setQuesAnsInLayout();
            }
        });
    }


    /**
     * Reads the case's survey rows, fetching and inserting them first when the local table has
     * none, then draws the table and sets up the form type spinner.
     */
    void getDateFromServer() {
        String[] dataofQuesAns = null;
        // Creates the shared DbManager instance before the first query; every other method relies
        // on dbManager being set here.
        DbManager.createInstance(getApplicationContext());
        dbManager = DbManager.getInstance();
        dbManager.open();
        Cursor cursor1 = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId));
        toatlQues = cursor1.getCount();
        if (cursor1.getCount() <= 0) {
            Service service = new Service();
            // Each returned record is a pipe-separated row; split with -1 keeps empty trailing
            // columns so insertTotbl_survey receives every field.
            dataofQuesAns = service.GetSurvey(caseId, fosId, "123456");
            if (dataofQuesAns.length > 0) {

                for (int i = 0; i < dataofQuesAns.length; i++) {
                    String data24[] = dataofQuesAns[i].split("\\|", -1);
                    dbManager.insertTotbl_survey("Tbl_Survey", data24);
                }

            }
            // Re-queries after inserting so toatlQues and the checks below count the freshly
            // stored rows.
            cursor1 = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId));
            toatlQues = cursor1.getCount();
        }
        if (cursor1.getCount() > 0) {
            // This projection has its own column order: 0 SerialNo, 1 question text, 2
            // UpdatedAnswer, 3 mandatory as YES/NO/empty, 4 AnswerDesc; the indices below refer to
            // it.
            Cursor cursor = dbManager.selectQuery("select SerialNo,QuestionDesc as Question,UpdatedAnswer,CASE IsMandatory when 1 then 'YES' when 0 then 'NO' else '' end as IsMandatory,AnswerDesc,UpdateStatus,CaseID,QuestionID, ErrorMessage,AnswerFieldType from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " order by SerialNo ");
            totalNoQues = cursor.getCount();
            if (cursor.getCount() > 0) {
                // The header goes in as child 0, which is why row children from index 1 onward
                // line up with serial numbers.
                caseDetailTableLy2.addView(ct.addHeadRowInTable(getApplicationContext(), "SN.", "Questions", "Answers"));
                while (!cursor.isAfterLast()) {
                    if (cursor.getString(2).equals("")) {
                        String[] strAnsArray = cursor.getString(4).split("\\^", -1);
                        String strQuestion = cursor.getString(1);
                        String strUpdateAnswer = cursor.getString(2);
                        String strAnswer = cursor.getString(4);
                        Log.e("Question ", strQuestion);
                        Log.e("Question2 ", strUpdateAnswer);
                        Log.e("Answer ", strAnswer);
                        // A single-entry option string is shown as the answer and counts as
                        // answered when non-empty; a caret list shows a blank answer and is not
                        // counted.
                        if (strAnsArray.length == 1) {
                            tr = ct.addRowInTable(getApplicationContext(), cursor.getString(0), cursor.getString(1), strAnsArray[0]);
                            strAnswer = strAnsArray[0];
                            if (!strAnswer.equals("")) {
                                totalNoAns = totalNoAns + 1;
                            }
                        } else if (strAnsArray.length > 1) {
                            tr = ct.addRowInTable(getApplicationContext(), cursor.getString(0), cursor.getString(1), "");
                        }
                    } else {
                        tr = ct.addRowInTable(getApplicationContext(), cursor.getString(0), cursor.getString(1), cursor.getString(2));
                        totalNoAns = totalNoAns + 1;
                        // The captures depend on answer order: the 7th answered row becomes
                        // appType, the 11th to 14th the document flags and the 16th the loan
                        // detail status, so skipping an earlier answer shifts which row lands in
                        // each field.
                        if (totalNoAns == 7) {
                            appType = cursor.getString(2);
                        }
                        if (totalNoAns == 11) {
                            applicationForm = cursor.getString(2);
                        }
                        if (totalNoAns == 12) {
                            photoGraph = cursor.getString(2);
                        }
                        if (totalNoAns == 13) {
                            incomeProof = cursor.getString(2);
                        }
                        if (totalNoAns == 14) {
                            uploadOther = cursor.getString(2);
                        }
                        if (totalNoAns == 16) {
                            loanDetailStatus = cursor.getString(2);
                        }
                        String strUpdateAnswer = cursor.getString(2);
                    }

                    String strMandatory = cursor.getString(3);
                    // Compares case-insensitively against the YES/NO produced by the CASE
                    // expression to choose the row background.
                    if (strMandatory.equalsIgnoreCase("Yes")) {
                        tr.setBackgroundDrawable(getResources().getDrawable(R.drawable.mandatory_row_shap));
                    } else {
                        tr.setBackgroundDrawable(getResources().getDrawable(R.drawable.non_mandatory_row_shap));
                    }
                    String serial;
                    serial = cursor.getString(0);
                    rowClickListener(tr, serial);
                    caseDetailTableLy2.addView(tr);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        cursor1.close();
        dbManager.close();

        // Get form type for spinner
        initializedFormTypeList();
        // Adapter setup is wrapped so a failure, such as an unbuilt list, shows a toast instead of
        // ending the activity.
        try {
            formTypeModelAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item, formTypeModels);
            spinnerFormType.setAdapter(formTypeModelAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtils.toastMessage(getApplication(), ex.toString());
        }
    }


    /**
     * Shows the current question in a dialog with an editor built for its answer type; Update
     * saves the answer and rebuilds the table.
     */
    private void customDialogUpdate() {
        TextView question;
        TextView ans;
        Button btnCancel;
        Button btnUpdate;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom_update);
        question = (TextView) dialog.findViewById(R.id.txt_question);
        ans = (TextView) dialog.findViewById(R.id.txt_Answer);
        btnCancel = (Button) dialog.findViewById(R.id.btn_Cancel);
        btnUpdate = (Button) dialog.findViewById(R.id.btn_Update);
        // From here on the ly3 field points at the dialog's container, so later code that shows,
        // hides or fills ly3 acts on the dialog.
        ly3 = (LinearLayout) dialog.findViewById(R.id.ques_detail_ly3);

        dbManager.open();
        Cursor quesCursor = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " and SerialNo =" + serialNo);
        if (quesCursor.getCount() > 0) {
            quesCursor.moveToFirst();
            question.setText(quesCursor.getString(2));

            if (quesCursor.getString(8).equals("1")) {
                question.setTextColor(Color.RED);
            } else {
                question.setTextColor(Color.rgb(40, 40, 40));
            }

            // Same preset-answer rule as setQuesAnsInLayout: a single option becomes the shown
            // answer, a caret list shows blank.
            if (quesCursor.getString(3).equals("")) {
                String[] strAnsArray = quesCursor.getString(11).split("\\^", -1);
                if (strAnsArray.length == 1) {
                    ans.setText(quesCursor.getString(11));
                } else {
                    ans.setText("");
                }
            } else {
                ans.setText(quesCursor.getString(3));
            }
        }
        quesCursor.close();
        dbManager.close();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ansType.equals("TextBox")) {
                    // For the email text type, validateEmail checks the address and does the
                    // database write and table refresh itself.
                    if (ansType.equals("TextBox") && textType.equals("TYPE_TEXT_VARIATION_EMAIL ADDRESS")) {
                        validateEmail(ansEdt.getText().toString());
                    } else {
                        answer = ansEdt.getText().toString().trim();
                    }
                } else if (ansType.equals("DropDownList")) {
                    answer = String.valueOf(ansSpn.getSelectedItem());
                } else if (ansType.equals("Date")) {
                    // DatePicker months are zero-based, so index 2 is stored as 3, giving an
                    // unpadded M/D/YYYY string.
                    int month = mPickDate.getMonth() + 1;
                    answer = month + "/" + mPickDate.getDayOfMonth() + "/" + mPickDate.getYear();
                }
                data.put("UpdatedAnswer", answer);
                dbManager.open();
                dbManager.updteRows("Tbl_Survey", data, "CaseID=" + sqlLiteral(caseId) + " and SerialNo = " + serialNo);
                ans.setText(answer);
                dbManager.close();
                // For the email type the dialog stays open so an invalid address can be corrected;
                // validateEmail dismisses it on success.
                if (ansType.equals("TextBox") && textType.equals("TYPE_TEXT_VARIATION_EMAIL ADDRESS")) {
                } else {
                    dialog.dismiss();
                    // Clears the table before rebuilding it, otherwise getDateFromServer would
                    // append a second header and set of rows.
                    caseDetailTableLy2.removeAllViewsInLayout();
                    getDateFromServer();
                }
            }
        });


        dbManager.open();
        // Reads the row a second time to set ansType, textType and textLength, which the Update
        // handler above reads when it is clicked.
        Cursor tempCursor = dbManager.selectQuery("Select * from Tbl_Survey where CaseID = " + sqlLiteral(caseId) + " and SerialNo =" + serialNo);
        if (tempCursor.getCount() > 0) {
            tempCursor.moveToFirst();
            ansType = tempCursor.getString(10);
            textType = tempCursor.getString(12);
            textLength = tempCursor.getString(13);

            if (ansType.equals("TextBox")) {
                ansEdt = new EditText(QuestionsDetailActivity.this);
                ansEdt.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                ansEdt.setTextColor(Color.BLACK);
                ansEdt.setPadding(10, 10, 5, 10);
                ly3.addView(ansEdt);
                inputLength(Integer.parseInt(textLength));
                if (textType.equalsIgnoreCase("TYPE_CLASS_TEXT")) {
                    inputType_TYPE_CLASS_TEXT();
                } else if (textType.equalsIgnoreCase("TYPE_CLASS_NUMBER")) {
                    inputType_TYPE_CLASS_NUMBER();
                } else if (textType.equalsIgnoreCase("TYPE_CLASS_PHONE")) {
                    inputType_TYPE_CLASS_NUMBER();
                } else if (textType.equalsIgnoreCase("TYPE_NUMBER_FLAG_DECIMAL")) {
                    inputType_TYPE_NUMBER_FLAG_DECIMAL();
                } else if (textType.equalsIgnoreCase("TYPE_TEXT_VARIATION_EMAIL_ADDRESS")) {
                    inputType_TYPE_TEXT_VARIATION_EMAIL_ADDRESS();
                } else if (textType.equalsIgnoreCase("TYPE_TEXT_FLAG_CAP_CHARACTERS")) {
                    inputType_TYPE_TEXT_FLAG_CAP_CHARACTERS();
                }
                addButtonInLy(ansType, textType, textLength);
            } else if (ansType.equals("DropDownList")) {
                ansSpn = new Spinner(QuestionsDetailActivity.this);
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                ansSpn.setPadding(10, 10, 5, 10);
                ansSpn.setLayoutParams(params);
                String strAnsArray[] = tempCursor.getString(11).split("\\^", -1);
                addValuesInDropdown(ansSpn, strAnsArray);
                ly3.addView(ansSpn);
                addButtonInLy(ansType, textType, textLength);
            } else if (tempCursor.getString(10).equals("Date")) {
                mPickDate = new DatePicker(QuestionsDetailActivity.this);
                mPickDate.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        showDialog(DATE_DIALOG_ID);
                    }
                });
                ly3.addView(mPickDate);
                addButtonInLy(ansType, textType, textLength);
            }
        }
        tempCursor.close();
        dbManager.close();
        dialog.show();
    }

    /**
     * These helpers only set ansEdt's input type, so they must run after ansEdt has been created
     * for the current editor.
     */
    void inputType_TYPE_CLASS_TEXT() {
        ansEdt.setInputType(DataTypeText.TYPE_CLASS_TEXT);
    }

    void inputType_TYPE_CLASS_NUMBER() {
        ansEdt.setInputType(DataTypeText.TYPE_CLASS_NUMBER);
    }

    void inputType_TYPE_CLASS_PHONE() {
        ansEdt.setInputType(DataTypeText.TYPE_CLASS_PHONE);
    }

    void inputType_TYPE_NUMBER_FLAG_DECIMAL() {
        ansEdt.setInputType(DataTypeText.TYPE_NUMBER_FLAG_DECIMAL);
    }

    void inputType_TYPE_TEXT_VARIATION_EMAIL_ADDRESS() {
        ansEdt.setInputType(DataTypeText.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    void inputType_TYPE_TEXT_FLAG_CAP_CHARACTERS() {
        ansEdt.setInputType(DataTypeText.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    /**
     * Caps the editor at maxLength characters; with textLength "10" an eleventh typed character is
     * rejected.
     */
    void inputLength(int maxLength) {
        filters[0] = new InputFilter.LengthFilter(maxLength);
        ansEdt.setFilters(filters);
    }

    /**
     * Marks the child at index with row_shape and resets every other data row to cell_shape; the
     * loop starts at 1 so the header keeps its look.
     */
    private void highlightRow(int index) {
        caseDetailTableLy2.getChildAt(index).setBackgroundDrawable(getResources().getDrawable(R.drawable.row_shape));
        for (int i = 1; i < caseDetailTableLy2.getChildCount(); i++) {
            if (i == index) {
            } else
                caseDetailTableLy2.getChildAt(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.cell_shape));
        }

    }


    /**
     * Simpler button row whose handlers take only the answer type and write the editor text
     * without trimming or email checks.
     */
    private void addButtonInLy(String ansType) {
        tbLy2.setVisibility(View.GONE);
        tbLy3.removeAllViews();
        TableRow trButton = new TableRow(QuestionsDetailActivity.this);
        trButton.setPadding(70, 1, 0, 1);
        trButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
        Button btnCancel = new Button(QuestionsDetailActivity.this);
        Button btnUpdate = new Button(QuestionsDetailActivity.this);
        btnCancel.setText("Cancel");
        btnUpdate.setText("Update");
        trButton.addView(btnCancel);
        trButton.addView(btnUpdate);
        buttonClickListener(btnCancel, "Cancel", ansType);
        buttonClickListener(btnUpdate, "Update", ansType);
        tbLy3.addView(trButton);

    }

    /**
     * Lays out Cancel, a 20 by 0 spacer button and Update, each real button 145 by 60 pixels,
     * replacing any earlier buttons in tbLy3.
     */
    private void addButtonInLy(String ansType, String textTypeString, String textLength) {
        tbLy2.setVisibility(View.GONE);
        tbLy3.removeAllViews();
        TableRow trButton = new TableRow(QuestionsDetailActivity.this);
        trButton.setPadding(10, 10, 10, 10);
        trButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        trButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));
        Button btnCancel = new Button(QuestionsDetailActivity.this);
        Button btn = new Button(QuestionsDetailActivity.this);
        Button btnUpdate = new Button(QuestionsDetailActivity.this);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(145, 60);
        TableRow.LayoutParams lp2 = new TableRow.LayoutParams(20, 0);
        TableRow.LayoutParams lp1 = new TableRow.LayoutParams(145, 60);
        btnUpdate.setLayoutParams(lp1);
        btn.setLayoutParams(lp2);
        btnCancel.setLayoutParams(lp);
        btnUpdate.setPadding(10, 10, 10, 10);
        btnCancel.setPadding(10, 10, 10, 10);
        btnCancel.setBackgroundResource(R.drawable.red_img);
        btnUpdate.setBackgroundResource(R.drawable.green_img);
        btnCancel.setTextColor(Color.WHITE);
        btnUpdate.setTextColor(Color.WHITE);
        btnCancel.setText("Cancel");
        btnUpdate.setText("Update");
        trButton.addView(btnCancel);
        trButton.addView(btn);
        trButton.addView(btnUpdate);
        buttonClickListener(btnCancel, "Cancel", ansType, textTypeString, textLength);
        buttonClickListener(btnUpdate, "Update", ansType, textTypeString, textLength);
        tbLy3.addView(trButton);

    }

    /**
     * Cancel returns to the answer table without writing; Update reads the active editor, stores
     * it as UpdatedAnswer for the current serialNo, and shows it in answerDesc.
     */
    private void buttonClickListener(final Button button, final String buttonName, final String ansType, final String textTypeString, final String textLength) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonName.equals("Cancel")) {
                    tbLy2.setVisibility(View.VISIBLE);
                    ly3.setVisibility(View.GONE);
                    tbLy3.setVisibility(View.GONE);
                } else if (buttonName.equals("Update")) {
                    // A fresh ContentValues per click keeps this write apart from the shared data
                    // field.
                    ContentValues data = new ContentValues();
                    String ansString = null;
                    if (ansType.equals("TextBox")) {
                        // For the email type validateEmail sets answer, clearing it to empty when
                        // the address fails, and that value is what the following put writes.
                        if (ansType.equals("TextBox") && textTypeString.equals("TYPE_TEXT_VARIATION_EMAIL ADDRESS")) {
                            validateEmail(ansEdt.getText().toString());
                        } else {
                            ansString = ansEdt.getText().toString();
                            answer = ansString;
                        }
                    } else if (ansType.equals("DropDownList")) {
                        // String.valueOf turns a missing selection into the text null instead of
                        // throwing.
                        ansString = String.valueOf(ansSpn.getSelectedItem());
                        answer = ansString;
                    } else if (ansType.equals("Date")) {
                        int month = mPickDate.getMonth() + 1;
                        ansString = month + "/" + mPickDate.getDayOfMonth() + "/" + mPickDate.getYear();
                        answer = ansString;
                    }
                    data.put("UpdatedAnswer", answer);
                    dbManager.open();
                    // serialNo is read when the button is clicked, not when the listener was
                    // attached.
                    dbManager.updteRows("Tbl_Survey", data, "CaseID=" + sqlLiteral(caseId) + " and SerialNo = " + serialNo);
                    answerDesc.setText(answer);
                    tbLy2.setVisibility(View.VISIBLE);
                    ly3.setVisibility(View.GONE);
                    tbLy3.setVisibility(View.GONE);
                }
                dbManager.close();
            }
        });
    }


    /**
     * Same Cancel and Update behaviour as the five-argument version, but the answer is kept in a
     * local and the answer field is left untouched.
     */
    private void buttonClickListener(final Button button, final String buttonName, final String ansType) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonName.equals("Cancel")) {
                    tbLy2.setVisibility(View.VISIBLE);
                    ly3.setVisibility(View.GONE);
                    tbLy3.setVisibility(View.GONE);
                } else if (buttonName.equals("Update")) {
                    ContentValues data = new ContentValues();
                    String ansString = null;
                    if (ansType.equals("TextBox")) {
                        ansString = ansEdt.getText().toString();
                    } else if (ansType.equals("DropDownList")) {
                        ansString = String.valueOf(ansSpn.getSelectedItem());
                    } else if (ansType.equals("Date")) {
                        int month = mPickDate.getMonth() + 1;
                        ansString = month + "/" + mPickDate.getDayOfMonth() + "/" + mPickDate.getYear();
                    }
                    data.put("UpdatedAnswer", ansString);
                    dbManager.open();
                    dbManager.updteRows("Tbl_Survey", data, "CaseID=" + sqlLiteral(caseId) + " and SerialNo = " + serialNo);
                    answerDesc.setText(ansString);
                    tbLy2.setVisibility(View.VISIBLE);
                    ly3.setVisibility(View.GONE);
                    tbLy3.setVisibility(View.GONE);
                }
                dbManager.close();
            }
        });
    }


    void validateEmail(String emailAddress) {

        try {
            String emailPattern = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
            Boolean bool = emailAddress.matches(emailPattern);

            if (!bool) {
                System.out.println("Address is Invalid");
                showAlertBOX("Email address is invalid,Please enter valid email.");
                // A failed check clears answer and leaves the row unwritten here, so the caller
                // decides what is saved.
                answer = "";
            } else if (bool) {
                answer = ansEdt.getText().toString().trim();
                data.put("UpdatedAnswer", answer);
                dbManager.open();
                dbManager.updteRows("Tbl_Survey", data, "CaseID=" + sqlLiteral(caseId) + " and SerialNo = " + serialNo);
                // On success the dialog is dismissed and the table rebuilt from the updated rows.
                dialog.dismiss();
                caseDetailTableLy2.removeAllViewsInLayout();
                getDateFromServer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e.getMessage());
        }
    }

    /**
     * Quotes a value for inline SQL: String.valueOf turns null into the text null, and
     * sqlEscapeString wraps it in single quotes and doubles inner quotes, so O'Neil becomes
     * 'O''Neil'.
     */
    private static String sqlLiteral(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Skips the first split entry and shows the rest: x^Yes^No yields Yes and No; a string with no
     * caret yields an empty list.
     */
    private void addValuesInDropdown(Spinner spinner, String[] items) {
        String dd_items[] = new String[items.length - 1];
        for (int i = 1; i < items.length; i++) {
            dd_items[i - 1] = items[i];
        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(QuestionsDetailActivity.this, android.R.layout.simple_spinner_item, dd_items);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Modal message with an OK button that only closes it; callers continue at once because the
     * dialog does not block.
     */
    private void showAlertBOX(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(QuestionsDetailActivity.this);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch runs first so the focused view handles the touch before the keyboard
        // check.
        boolean ret = super.dispatchTouchEvent(ev);
        View view = getCurrentFocus();
        int coordinates[] = new int[2];
        if (view != null) {
            view.getLocationOnScreen(coordinates);
            // Turns the raw screen position into the focused view's parent coordinates: with left
            // 20, on-screen x 100 and raw x 50, xf is -30, which is left of the view.
            float xf = ev.getRawX() + view.getLeft() - coordinates[0];
            float yf = ev.getRawY() + view.getTop() - coordinates[1];
            Log.d("Activity", "Touch event "+ev.getRawX()+","+ev.getRawY()+" "+xf+","+yf+" rect "+view.getLeft()+","+view.getTop()+","+view.getRight()+","+view.getBottom()+" coords "+coordinates[0]+","+coordinates[1]);
            // On finger-up outside the focused view's bounds the soft keyboard is hidden.
            if (ev.getAction() == MotionEvent.ACTION_UP && (xf < view.getLeft() || xf >= view.getRight() || yf < view.getTop() || yf > view.getBottom())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the form type spinner is handled; the title is read from the selected item's
        // tvTitle view, not from the adapter.
        switch (parent.getId()) {
            case R.id.spinnerFormType:
                try {
                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    formSelectionType = tvTitle.getText().toString();
                    if (formSelectionType.equalsIgnoreCase("Please select form type")) {
                        CommonUtils.toastMessage(getApplicationContext(), "Please select form type");
                    } else {
                        dbManager.open();
                        // Clears every row of form_type_status, not only this case's, before
                        // adding one NO row per role the selected form type needs.
                        dbManager.DeleteCases("Delete from form_type_status");
                        dbManager.close();
                        if (formSelectionType.equalsIgnoreCase("Applicant")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Applicant", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Applicant-Guarantor")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Guarantor", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Co-Applicant")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Co-Applicant", "NO");
                            dbManager.close();
                        } else if (formSelectionType.equalsIgnoreCase("Co-Applicant-Guarantor")) {
                            dbManager.open();
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Co-Applicant", "NO");
                            dbManager.add_tbl_FormTypeStatus("form_type_status", caseId, "Guarantor", "NO");
                            dbManager.close();
                        }
                        // Looks up the id matching the chosen label, for example
                        // Co-Applicant-Guarantor gives 3 in the Co-Applicant list.
                        String formID = getContactAddr(formTypeModels, formSelectionType);
                        CommonUtils.toastMessage(getApplicationContext(), "No. of form should be filed  : " + formID);
                        // The form type preference is saved as Applicant whichever label was
                        // chosen; only the form id varies.
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "select_form_type", "Applicant");
                        SharedPreferencesUtil.savePreferences(getApplicationContext(), "select_form_id", formID);
                    }
                } catch (Exception e) {
                    // Errors, such as a selected view without tvTitle, are logged and the
                    // selection is ignored.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the spinner list for appType Applicant or Co-Applicant, each starting with the
     * placeholder at id 0; any other value leaves formTypeModels unchanged.
     */
    public void initializedFormTypeList() {
        if ("Applicant".equalsIgnoreCase(appType)) {
            formTypeModels = new ArrayList<FormTypeModel>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
            formTypeModels.add(new FormTypeModel("Applicant-Guarantor", "2"));
        } else if ("Co-Applicant".equalsIgnoreCase(appType)) {
            formTypeModels = new ArrayList<FormTypeModel>();
            formTypeModels.add(new FormTypeModel("Please select form type", "0"));
            formTypeModels.add(new FormTypeModel("Applicant", "1"));
            formTypeModels.add(new FormTypeModel("Co-Applicant", "2"));
            formTypeModels.add(new FormTypeModel("Co-Applicant-Guarantor", "3"));
        }
    }

    /**
     * Linear, case-insensitive search of the list by form type label; returns the first matching
     * form id, or null when no label matches.
     */
    public String getContactAddr(List<FormTypeModel> list, String position) {
        for (int i = 0; i < list.size(); i++) {
            String addrCat = list.get(i).getFormType();
            if (addrCat.equalsIgnoreCase(position)) {
                return list.get(i).getFormId();
            }
        }
        return null;
    }
}
