/*
 * Defines the schema of the app's local SQLite database and builds it through Android's
 * SQLiteOpenHelper lifecycle. Each table's CREATE statement is kept as a string constant. onCreate
 * runs all of them in a fixed sequence when the framework finds no database. onUpgrade drops every
 * table by name and then calls onCreate, so any schema version bump discards all stored rows. No
 * foreign keys are declared, so creation order carries no dependency, and every relation between
 * tables is held only by the values written into them.
 */
package com.obraren.muthoot.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

/**
 * Building an instance opens nothing; the framework opens the file on the first
 * getReadableDatabase or getWritableDatabase call, and that is when onCreate or onUpgrade runs.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * Static and not final, so it is computed once when the class loads and can be reassigned
     * within the package. It is the shared-storage root with "/Muthoot_Images/db" appended.
     */
    static String DB_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Muthoot_Images/db";
    /**
     * This bare name is passed to super, so the file is placed in the app's private database
     * directory that the Context resolves, not under DB_FOLDER.
     */
    private static final String DATABASE_NAME = "brisk_master.db";
    /**
     * There is no primary key or unique constraint, so the schema itself allows several rows with
     * the same userid.
     */
    private static final String DATABASE_CREATE_TABLE_CALL = " create table tbl_user_master (userid text not null," + "username text not null," + "password text not null);";

    /**
     * Every column except Observations is NOT NULL with no default, so an insert that omits any
     * other column fails with a constraint error. SQLite maps "datetime" to NUMERIC affinity and
     * "float" to REAL; neither is a strict type.
     */
    private static final String DATABASE_CREATE_Tbl_Allotted_Cases = " create table Tbl_Allotted_Cases" +
            "(CaseID INTEGER not null,UserID INTEGER not null," +
            "CustomerID INTEGER not null,ClientName text not null," + "TAT INTEGER not null," +
            "CaseDate datetime not null," + "CaseType text not null," + "ServiceType text not null," + "CustomerName text not null," +
            "CustomerLocation text not null," + "CustPhoneNumber text not null," + "CaseStatus text not null," + "StartTime datetime not null," +
            "VisitTime datetime not null," + "VisitStatus text not null," + "Observations text ," + "ExitTime datetime not null," +
            "CustomerAddress text not null," + "CreatedDate datetime not null," + "ClientID text not null," + "BranchID text not null," +
            "SignImagePath text not null," + "CustomerImagePath text not null," + "HouseImagePath text not null," + "CaseNo text not null," +
            "UpdateStatus text not null," + "AuditRemarks text not null," + "Sign BLOB not null," + "CustomerImage BLOB not null," + "HouseImage BLOB not null," +
            "Latitude float not null," + "Longitude float not null," + "Location text not null," +
            "WeatherCondition text not null"
            + ");";

    /**
     * Only CaseId, QuestionId and QuestionDesc are required. SQLite has no boolean type, so
     * UpdateStatus gets NUMERIC affinity and values are stored as numbers such as 0 or 1.
     */
    private static final String DATABASE_CREATE_Tbl_Survey = " create table Tbl_Survey (CaseId integer not null,QuestionId integer not null," +
            "QuestionDesc text not null,UpdatedAnswer text," + "UpdateStatus boolean," + "SerialNo integer," + "CreatedDate text," +
            "CustomerID text," + "IsMandatory text," + "ErrorMessage text," + "AnswerFieldType text," + "AnswerDesc text,TextType text,TextLength text" + ");";

    /**
     * AUTOINCREMENT stops idt values from being reused after rows are deleted, at the cost of a
     * sqlite_sequence entry. Columns after the first carry a leading comma, so a new column must
     * follow that pattern, and the last one must be followed directly by ")". Applicant ("App")
     * and co-applicant ("Co") fields mirror each other.
     */
    private static final String DATABASE_CREATE_tbl_CAFStatus = " create table tbl_CAFStatus" +
            "(idt INTEGER PRIMARY KEY AUTOINCREMENT not null," +
            "RandomNo text," +
            "UserId text" +
            ",DistCode text" +
            ",CafAccept text" +
            ",CafReject text" +
            ",FosCode text" +
            ",StartTime text" +
            ",EndTime text" +
            ",Lat text" +
            ",Longitude text" +
            ",Location text" +
            ",CaseType text" +
            ",addRemarks text" +
            ",AppFatherName text" +
            ",AppPOIType text" +
            ",AppPOI text" +
            ",AppPOAType text" +
            ",AppPOA text" +
            ",AppName text" +
            ",APPID_Code text" +
            ",AppAdd_Type text" +
            ",AppState_Code text" +
            ",AppHNo text" +
            ",AppBuilding text" +
            ",AppLocality text" +
            ",AppDistrict text" +
            ",AppStateName text" +

            ",CO_FatherName text" +
            ",Co_POIType text" +
            ",Co_POI text" +
            ",Co_POAType text" +
            ",Co_POA text" +
            ",Co_Name text" +
            ",Co_ID_Code text" +
            ",Co_Add_Type text" +
            ",Co_State_Code text" +
            ",Co_HNo text" +
            ",Co_Building text" +
            ",Co_Locality text" +
            ",Co_District text" +
            ",Co_StateName text" +
            ",App_Aadhaar text" +
            ",CoApp_Aadhaar text" +
            ",DealerCode text" +
            ",AppPoaNumber text" +
            ",CoAppPoaNumber text" +
            ",AppLastName text" +
            ",CoAppLastName text" +

            ");";


    /**
     * A single nullable text column with no key.
     */
    private static final String DATABASE_GetDistList = " create table GetDistList" +
            "(UserId text" +
            ");";


    /**
     * RandomNo also appears in tbl_CAFStatus, tbl_poi, tbl_poa and the lead and approval tables;
     * no constraint ties these columns together.
     */
    private static final String DATABASE_CREATE_tbl_Attachment = " create table tbl_Attachment" +
            "(idt INTEGER PRIMARY KEY AUTOINCREMENT not null," +
            "RandomNo text," +
            "imagePath text," +
            "AppType text" +
            " );";

    /**
     * The table is named Tbl_Rejected_Lead, not after this constant, and onUpgrade drops it by
     * that literal name. A rename here must also be made there, or the old table survives and the
     * CREATE fails.
     */
    private static final String DATABASE_CREATE_Tbl_Rejected_Lead_Cases = " create table Tbl_Rejected_Lead(mobileno text," + "DOB text,name text,Status text" +
            ",RandomNo text,PAN text,aadhar text,dealer text,scheme text,pin text,poi text,poa text,irr text" +
            ",applicant_type text,photo_graph text,co_mobile text,co_poi text,co_poa text,co_photo_gaph text" + ");";

    /**
     * Same columns as Tbl_FinalApproval; only the table name differs.
     */
    private static final String DATABASE_CREATE_Tbl_Rejected_CIBIL = " create table Tbl_Rejected_CIBIL(mobileno text," + "DOB text,name text,Status text" +
            ",RandomNo text,PAN text,aadhar text,dealer text,scheme text" + ");";

    /**
     * Every column is nullable text with no key, so duplicate rows for one mobileno are allowed.
     */
    private static final String DATABASE_CREATE_Tbl_FinalApproval = " create table Tbl_FinalApproval(mobileno text," + "DOB text,name text,Status text" +
            ",RandomNo text,PAN text,aadhar text,dealer text,scheme text" + ");";


    /**
     * Same shape as tbl_poa, but without the AppType column that tbl_Attachment has.
     */
    private static final String DATABASE_CREATE_tbl_POI = " create table tbl_poi" +
            "(idt INTEGER PRIMARY KEY AUTOINCREMENT not null," +
            "RandomNo text," +
            "imagePath text" +
            " );";

    /**
     * Same shape as tbl_poi; the idt counters of the two tables are independent.
     */
    private static final String DATABASE_CREATE_tbl_POA = " create table tbl_poa" +
            "(idt INTEGER PRIMARY KEY AUTOINCREMENT not null," +
            "RandomNo text," +
            "imagePath text" +
            " );";

    /**
     * The per-document flags are integer columns keyed only by mobileno, with no uniqueness, so
     * updating by mobileno touches every matching row.
     */
    private static final String DATABASE_CREATE_tbl_Capture_Photo_Status = " create table tbl_capture_photo_status" + "(mobileno text" + ",poi integer" + ",poa integer" + ",irr integer" +
            ",photo_graph integer" + ",co_poi integer" + ",co_poa integer" + ",co_photo_gaph integer" + ",fcu_status integer" + ",application_form integer" + ",income_proof integer" + ",bank_statement_status integer" + ",upload_others integer" + ");";

    /**
     * Every column has TEXT affinity, so numbers are stored as strings and ORDER BY or comparisons
     * are textual. For example, "10" sorts before "9" unless the query casts the value.
     */
    private static final String DATABASE_CREATE_tbl_IRR_VALUES = " create table tbl_irr_values" + "(CaseID text" + ",AssetCost text" + ",DownPayment text" + ",ROI text" +
            ",Tenure text" + ",NoofEMI text" + ",Advance text" + ",EMI text" + ",LTV text" + ",NetEmi text" + ",NetDownPayment text" + ",ProcessingFee text" + ",IRR text" + ",amount_financed text" + ");";


    /**
     * The widest table here, with all columns nullable text. Column names are used exactly as
     * spelled (for example Refrence1), so queries must match them character for character.
     */
    private static final String DATABASE_CREATE_tbl_ApplicationForm = " create table application_form" + "(AF_LeadNo text" + ",AF_CaseId text" + ",AppType text" + ",FormType text" + ",ApplicationNo text" +

            ",SchemeName text" + ",SchemeCode text" + ",DealerCode text" + ",DealerName text" + ",ApplicantType text" + ",PhotoURL text" + ",BranchCode text" + ",Applicant text" + ",ExistingCustomer text" + ",CustomerCode text" +

            ",Title text" + ",ApplicantName text" + ",FirstName text" + ",MiddleName text" + ",LastName text" + ",FatherName text" + ",Relationship text" + ",MobileNo text" + ",Gender text" + ",MothersMaidenName text" +
            ",DOB text" + ",MaritalStatus text" + ",EmailId text" + ",NoofDependents text" + ",AnnualIncome text" + ",residential_status text" + ",CustomerCategory text" + ",PANno text" + ",MailingAddress text" + ",Cur_AddressLine1 text" +
            ",Cur_AddressLine2 text" + ",Cur_City text" + ",Cur_PinCode text" + ",Cur_State text" + ",Cur_AccomodationType text" + ",Cur_Rent text" + ",Year_CurrentAddress text" + ",Month_CurrentAddress text" + ",Year_CurrentCity text" +
            ",Month_CurrentCity text" + ",Per_AddressLine1 text" + ",Per_AddressLine2 text" + ",Per_City text" + ",Per_PinCode text" + ",Per_State text" + ",Per_LandMark text" + ",Per_AccomodationType text" + ",Per_Rent text" + ",OccupationType text" +

            ",EmployeeCode text" + ",NatureOfBusiness text" + ",Industry text" + ",EmploymentStatus text" + ",OfficeName text" + ",OfficeAddress text" + ",OfficeCity text" + ",OfficePinCode text" + ",OfficeState text" + ",OfficeLandMark text" +
            ",OfficeOfficeTelNo text" + ",OfficeContactno text" + ",NatureOfProfession text" + ",NatureOfOccupation text" + ",IsThisMajorOccupation text" + ",Designation text" + ",Year_CurrentOffice text" + ",Month_CurrentOffice text" +
            ",Year_TotalExperience text" + ",Month_TotalExperience text" + ",Manufacture text" + ",Model text" + ",CostofNewTwoWheeler text" + ",MarginOffered text" + ",LoanAmount text" + ",ProposedRepaymentPeriodforTermLoan_Months text" +
            ",ProposedEquatedMonthlyInstalment_EMI text" + ",ProposedModeofRepayment text" + ",Deduction_of_Source text" + ",ProcessingFee text" + ",LoanAmountWithProcessingFee text" + ",Rateofinterest text" + ",AdvanceEMI text" + ",NoofEMI text" +
            ",CIBILScore text" + ",Refrence1 text" + ",Ref1_Name text" + ",Ref1_Relationship text" + ",Ref1_AddressandPincode text" + ",Ref1_phoneNumber text" + ",Ref1_MobileNo text" + ",Refrence2 text" + ",Ref2_Name text" + ",Ref2_Relationship text" +

            ",Ref2_AddressandPincode text" + ",Ref2_MobileNo text" + ",Nominee_Salutation text" + ",Nominee_Name text" + ",Nominee_DateOfBirth text" + ",RelationshipwithBorrower text" + ",Per_ResidenceType text" + ",Cur_ResidenceType text" +
            ",Cur_LandMark text" + ",Ref1_AddressLine2 text" + ",Ref1_City text" + ",Ref1_PinCode text" + ",Ref1_State text" + ",Ref2_AddressLine2 text" + ",Ref2_City text" + ",Ref2_PinCode text" + ",Ref2_State text" + ",ExistingAccNo text" + ",InsuranceTaken text" + ",InsuranceAmount text" +
            ",Advance_Emi_Paid text" + ",Total_DP_Paid_To_Dealer text" + ",officeAddressLine2 text" + ",IfscCode text" + ",AcNo text" + ");";

    /**
     * Three nullable text columns with no key; nothing stops several Status rows for the same
     * CaseID and AppType.
     */
    private static final String DATABASE_CREATE_tbl_FormType = " create table form_type_status" + "(CaseID text" + ",AppType text" + ",Status text" + ");";


    /**
     * Version 1 is the schema version; raising it is what triggers onUpgrade on devices that
     * already have the file. The null factory gives the default cursor.
     */
    public DbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }


    /**
     * The framework calls this once, inside a transaction, when the file has no schema version. If
     * any statement throws, the whole creation rolls back, the version stays unset, and the next
     * open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE_TABLE_CALL);
        db.execSQL(DATABASE_CREATE_Tbl_Allotted_Cases);
        db.execSQL(DATABASE_CREATE_Tbl_Survey);
        db.execSQL(DATABASE_CREATE_tbl_CAFStatus);
        db.execSQL(DATABASE_GetDistList);
        db.execSQL(DATABASE_CREATE_tbl_Attachment);
        db.execSQL(DATABASE_CREATE_Tbl_Rejected_Lead_Cases);
        db.execSQL(DATABASE_CREATE_Tbl_Rejected_CIBIL);
        db.execSQL(DATABASE_CREATE_Tbl_FinalApproval);
        db.execSQL(DATABASE_CREATE_tbl_POI);
        db.execSQL(DATABASE_CREATE_tbl_POA);
        db.execSQL(DATABASE_CREATE_tbl_Capture_Photo_Status);
        db.execSQL(DATABASE_CREATE_tbl_IRR_VALUES);
        db.execSQL(DATABASE_CREATE_tbl_ApplicationForm);
        db.execSQL(DATABASE_CREATE_tbl_FormType);
    }


    /**
     * Runs only when the stored version is lower than the one passed to super. Opening with a
     * lower version goes to onDowngrade instead, which by default throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged at warning level because the steps below delete every table with all its rows; no
        // data is migrated.
        Log.w(DbHelper.class.getName(), "Upgrading database from version " + oldVersion
                + " to " + newVersion + ", which will destroy all old data");
        // IF EXISTS lets the drop succeed even when a table was never created, for example on a
        // database built by an older schema.
        db.execSQL("DROP TABLE IF EXISTS tbl_user_master");
        db.execSQL("DROP TABLE IF EXISTS Tbl_Allotted_Cases");
        db.execSQL("DROP TABLE IF EXISTS Tbl_Survey");
        db.execSQL("DROP TABLE IF EXISTS tbl_CAFStatus");
        db.execSQL("DROP TABLE IF EXISTS GetDistList");
        db.execSQL("DROP TABLE IF EXISTS tbl_Attachment");
        // This must match the literal name in DATABASE_CREATE_Tbl_Rejected_Lead_Cases, not the
        // constant's name.
        db.execSQL("DROP TABLE IF EXISTS Tbl_Rejected_Lead");
        db.execSQL("DROP TABLE IF EXISTS Tbl_Rejected_CIBIL");
        db.execSQL("DROP TABLE IF EXISTS Tbl_FinalApproval");
        db.execSQL("DROP TABLE IF EXISTS tbl_poa");
        db.execSQL("DROP TABLE IF EXISTS tbl_poi");
        db.execSQL("DROP TABLE IF EXISTS tbl_capture_photo_status");
        db.execSQL("DROP TABLE IF EXISTS tbl_irr_values");
        db.execSQL("DROP TABLE IF EXISTS application_form");
        db.execSQL("DROP TABLE IF EXISTS form_type_status");
        // Recreates every table empty in the same transaction. This only works if each table
        // created in onCreate was dropped above, since the CREATE statements have no IF NOT
        // EXISTS.
        onCreate(db);
    }

}
