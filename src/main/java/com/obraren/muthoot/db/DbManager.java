/*
 * Wraps one SQLite database behind a static instance: createInstance builds the manager and its
 * DbHelper, open takes a writable database from that helper, and the query and insert methods then
 * all work through the shared myDatabase. Writes build a ContentValues, either from named
 * parameters or from positional String arrays, and pass it to insertRows. Query methods that
 * return a Cursor leave closing it to the caller. Login rows keep only a salted PBKDF2 hash of the
 * password, made by hashPassword.
 */
package com.obraren.muthoot.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DbManager {
    /**
     * Static holder filled by createInstance; until then getInstance returns null.
     */
    private static DbManager dbManager;
    private Context context;
    /**
     * Stays null until open is called, so any query or insert made before open fails with a
     * NullPointerException.
     */
    private SQLiteDatabase myDatabase;
    private static DbHelper dbHelper;

    private DbManager(Context context) {
        this.context = context;
    }

    /**
     * Each call replaces both static objects, so an earlier DbManager or DbHelper is no longer
     * handed out by the getters.
     */
    public static void createInstance(Context context){
        dbManager = new DbManager(context);
        dbHelper = new DbHelper(context);
    }

    /**
     * Gives null, not a new object, when createInstance has not run yet; callers must check for
     * that or create first.
     */
    public static DbManager getInstance(){
        if(dbManager != null){
            return dbManager;
        }
        return null;
    }

    public static DbHelper getInstanceOfDbHelper(){
        if(dbHelper != null){
            return dbHelper;
        }
        return null;
    }

    /**
     * Must run after createInstance and before any read or write, because it is the only place
     * myDatabase is assigned.
     */
    public void open() throws SQLException {
        myDatabase = dbHelper.getWritableDatabase();
    }
    /**
     * Closes through dbHelper, the same object open took the database from; call open again before
     * further queries.
     */
    public void close() {
        dbHelper.close();
    }
    /**
     * SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails instead of
     * throwing.
     */
    public long insertRows(ContentValues contentValues, String tbl_name) {
        long insertedRow = myDatabase.insert(tbl_name, null, contentValues);
        return insertedRow;
    }
    /**
     * The where clause is used verbatim with no bound arguments, so values in it must already be
     * written out as SQL; the result is the count of rows changed.
     */
    public int updteRows(String tbl_name, ContentValues contentValues, String whereClause) {
        int update = myDatabase.update(tbl_name, contentValues, whereClause, null);
        return update;
    }
    /**
     * Passing null for every clause but the table selects all columns of all rows, unordered and
     * unlimited.
     */
    public Cursor getAllValues(String tableName) {
        Cursor c = myDatabase.query(tableName, null, null, null, null, null, null, null);
        return c;
    }
    /**
     * The cursor is already moved to its first row, so the caller reads row one directly rather
     * than starting with moveToNext.
     */
    public Cursor selectQuery(String str_Query) throws SQLException {
        Cursor cursor = myDatabase.rawQuery(str_Query, null);
        cursor.moveToFirst();
        return cursor;
    }
    /**
     * Runs any single SQL statement that returns no rows, not only deletes.
     */
    public void DeleteCases(String str_Query) {
        myDatabase.execSQL(str_Query);
    }
    /**
     * The name is bound as a ? argument, so it is matched as a literal value against the username
     * column.
     */
    public Cursor getSpecificValuesbyUsername(String tableName, String userName) {
        Cursor c = myDatabase.query(tableName, null, "username=?", new String[]{userName}, null, null, null, null);
        return c;
    }
    /**
     * Filters on the username column with the given userId as the value, the same filter as
     * getSpecificValuesbyUsername.
     */
    public Cursor getAllottedCases(String tableName, String userId) {
        Cursor c = myDatabase.query(tableName, null, "username=?", new String[]{userId}, null, null, null, null);
        return c;
    }
    /**
     * Checks whether the table has rows, not whether the database file exists.
     */
    public boolean checkIfDataBasePresent(String tableName) {
        boolean checkDatabasePresent = false;
        int size;
        Cursor cursor;
        try {
            cursor = getAllValues(tableName);
            size = cursor.getCount();
            // An empty table gives false, the same as a failed query.
            if (size > 0) {
                checkDatabasePresent = true;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checkDatabasePresent;
    }

    /**
     * Gives what is stored for the user: the salted hash of the password, never the password.
     */
    public String getPassword(String userName) {

        boolean checkDatabasePresent = checkIfDataBasePresent("tbl_user_master");
        String password = null;
        // When the user table is empty or unreadable the method returns null without querying.
        if (checkDatabasePresent) {

            // The name is lowercased before lookup, so the match is against the lowercase form
            // only.
            Cursor cursor = getSpecificValuesbyUsername("tbl_user_master", userName.toLowerCase());
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first matching row is read if several share the name.
                password = cursor.getString(cursor.getColumnIndex("password"));
            }
            cursor.close();
        }
        return password;

    }
    /**
     * Returns null when the user table is empty; otherwise a cursor already on its first row,
     * which the caller must close.
     */
    public Cursor DownLoadCases(String userId) {

        boolean checkDatabasePresent = checkIfDataBasePresent("tbl_user_master");
        Cursor cursor = null;
        if (checkDatabasePresent) {
            // The gate above checks tbl_user_master, but the rows come from Tbl_Allotted_Cases.
            cursor = getAllottedCases("Tbl_Allotted_Cases", userId);
            cursor.moveToFirst();
        }
        return cursor;
    }
    /**
     * Copies each parameter into the column of the same meaning and inserts one row into the named
     * table.
     */
    public void add_tbl_CAFStatus(String tbl_cafstatus, String randomNo, String userId, String distCode,
                                  String cafAccept, String cafReject, String fosCode, String startTime,
                                  String endTime, String lat, String longitude, String location, String caseType,
                                  String addRemarks, String appFatherName, String appPoiType, String appPoi,
                                  String appPoaType, String appPoa, String appName, String appIdCode,
                                  String appAddType, String appStateCode, String appHNo, String appBuilding,
                                  String appLocality, String appDistrict, String appStateName,
                                  String coFatherName, String coPoiType, String coPoi, String coPoaType,
                                  String coPoa, String coName, String coIdCode, String coAddType,
                                  String coStateCode, String coHNo, String coBuilding, String coLocality,
                                  String coDistrict, String coStateName, String appAadhaar, String coAppAadhaar,
                                  String dealerCode, String appPoaNumber, String coAppPoaNumber,
                                  String appLastName, String coAppLastName) {
        ContentValues values = new ContentValues();
        values.put("RandomNo", randomNo);
        values.put("UserId", userId);
        values.put("DistCode", distCode);
        values.put("CafAccept", cafAccept);
        values.put("CafReject", cafReject);
        values.put("FosCode", fosCode);
        values.put("StartTime", startTime);
        values.put("EndTime", endTime);
        values.put("Lat", lat);
        values.put("Longitude", longitude);
        values.put("Location", location);
        values.put("CaseType", caseType);
        values.put("addRemarks", addRemarks);
        values.put("AppFatherName", appFatherName);
        values.put("AppPOIType", appPoiType);
        values.put("AppPOI", appPoi);
        values.put("AppPOAType", appPoaType);
        values.put("AppPOA", appPoa);
        values.put("AppName", appName);
        values.put("APPID_Code", appIdCode);
        values.put("AppAdd_Type", appAddType);
        values.put("AppState_Code", appStateCode);
        values.put("AppHNo", appHNo);
        values.put("AppBuilding", appBuilding);
        values.put("AppLocality", appLocality);
        values.put("AppDistrict", appDistrict);
        values.put("AppStateName", appStateName);
        values.put("CO_FatherName", coFatherName);
        values.put("Co_POIType", coPoiType);
        values.put("Co_POI", coPoi);
        values.put("Co_POAType", coPoaType);
        values.put("Co_POA", coPoa);
        values.put("Co_Name", coName);
        values.put("Co_ID_Code", coIdCode);
        values.put("Co_Add_Type", coAddType);
        values.put("Co_State_Code", coStateCode);
        values.put("Co_HNo", coHNo);
        values.put("Co_Building", coBuilding);
        values.put("Co_Locality", coLocality);
        values.put("Co_District", coDistrict);
        values.put("Co_StateName", coStateName);
        values.put("App_Aadhaar", appAadhaar);
        values.put("CoApp_Aadhaar", coAppAadhaar);
        values.put("DealerCode", dealerCode);
        values.put("AppPoaNumber", appPoaNumber);
        values.put("CoAppPoaNumber", coAppPoaNumber);
        values.put("AppLastName", appLastName);
        values.put("CoAppLastName", coAppLastName);
        // The row ID from insertRows is dropped, so a failed insert (-1) is not reported to the
        // caller.
        insertRows(values, tbl_cafstatus);
    }

    public void add_tbl_FormTypeStatus(String tbl_FormTypeStatus, String caseId, String appType, String status) {
        ContentValues values = new ContentValues();
        values.put("CaseID", caseId);
        values.put("AppType", appType);
        values.put("Status", status);
        insertRows(values, tbl_FormTypeStatus);
    }

    public void add_tbl_Attachment(String tbl_Attachment, String randomNo, String pathName, String appType) {
        ContentValues values = new ContentValues();
        values.put("RandomNo", randomNo);
        values.put("imagePath", pathName);
        values.put("AppType", appType);
        insertRows(values, tbl_Attachment);
    }
    public void add_tbl_POA(String tbl_POA, String randomNo, String pathName) {
        ContentValues values = new ContentValues();
        values.put("RandomNo", randomNo);
        values.put("imagePath", pathName);
        insertRows(values, tbl_POA);
    }
    public void add_tbl_POI(String tblPOI, String randomNo, String pathName) {
        ContentValues values = new ContentValues();
        values.put("RandomNo", randomNo);
        values.put("imagePath", pathName);
        insertRows(values, tblPOI);
    }
    /**
     * The plain password never reaches the table: only the salt-and-hash string from hashPassword
     * is put in the password column.
     */
    public void addDataToTable(String tableName, String userid, String userName, String password) {
        ContentValues values = new ContentValues();
        values.put("userid", userid);
        values.put("username", userName);
        values.put("password", hashPassword(password));
        insertRows(values, tableName);
    }
    /**
     * Reads positions 0–11, 14, 15, 17, 22, 23 and 28, so the array needs at least 29 entries;
     * positions such as 12, 13 and 16 are skipped, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void insertTotbl_alloted_cases(String tableName, String[] arrCasesList) {
        ContentValues values = new ContentValues();
		/*
		 * CaseID 0 UserID 1 CustomerID 2 ClientName 3 TAT 4 CaseDate 5 CaseType 6
		 * ServiceType 7 CustomerName 8 CustomerLocation 9 CustPhoneNumber 10
		 * CaseStatus 11 VisitStatus 14 Observations 15 CustomerAddress 17
		 * ClientID 22 BranchID 23 CaseNo 28
		 */

        values.put("CaseID", arrCasesList[0]);
        values.put("UserID", arrCasesList[1]);
        values.put("CustomerID", arrCasesList[2]);
        values.put("ClientName", arrCasesList[3]);
        values.put("TAT", arrCasesList[4]);
        values.put("CaseDate", arrCasesList[5]);
        values.put("CaseType", arrCasesList[6]);
        values.put("ServiceType", arrCasesList[7]);
        values.put("CustomerName", arrCasesList[8]);
        values.put("CustomerLocation", arrCasesList[9]);
        values.put("CustPhoneNumber", arrCasesList[10]);
        values.put("CaseStatus", arrCasesList[11]);
        // Columns not supplied by the array start as empty strings, for later updates to fill in.
        values.put("StartTime", "");
        values.put("VisitTime", "");
        values.put("VisitStatus", arrCasesList[14]);
        values.put("Observations", arrCasesList[15]);
        values.put("ExitTime", "");
        values.put("CustomerAddress", arrCasesList[17]);
        // The literal text "system date" is stored here, not the current date.
        values.put("CreatedDate", "system date");
        values.put("ClientID", arrCasesList[22]);
        values.put("BranchID", arrCasesList[23]);
        values.put("SignImagePath", "");
        values.put("CustomerImagePath", "");
        values.put("HouseImagePath", "");
        values.put("CaseNo", arrCasesList[28]);
        values.put("UpdateStatus", "");
        values.put("AuditRemarks", "");
        values.put("Sign", "");
        values.put("CustomerImage", "");
        values.put("HouseImage", "");
        values.put("Latitude", "");
        values.put("Longitude", "");
        values.put("Location", "");
        values.put("WeatherCondition", "");
        insertRows(values, tableName);
    }
    /**
     * Reads positions 0 through 18 in order, so the array needs at least 19 entries.
     */
    public void insertTotbl_reject_lead(String tblName, String[] tblRejectlead) {
        ContentValues values = new ContentValues();
        values.put("mobileno", tblRejectlead[0]);
        values.put("DOB", tblRejectlead[1]);
        values.put("name", tblRejectlead[2]);
        values.put("Status", tblRejectlead[3]);
        values.put("RandomNo", tblRejectlead[4]);
        values.put("PAN", tblRejectlead[5]);
        values.put("aadhar", tblRejectlead[6]);
        values.put("dealer", tblRejectlead[7]);
        values.put("scheme", tblRejectlead[8]);
        values.put("pin", tblRejectlead[9]);
        values.put("poi", tblRejectlead[10]);
        values.put("poa", tblRejectlead[11]);
        values.put("irr", tblRejectlead[12]);
        values.put("applicant_type", tblRejectlead[13]);
        values.put("photo_graph", tblRejectlead[14]);

        values.put("co_mobile", tblRejectlead[15]);
        values.put("co_poi", tblRejectlead[16]);
        values.put("co_poa", tblRejectlead[17]);
        values.put("co_photo_gaph", tblRejectlead[18]);
        insertRows(values, tblName);
    }
    /**
     * The status arguments are ints and are stored as integer values.
     */
    public void insert_tbl_capture_photo_status(String tblName, String moblile, int poi, int poa, int irr, int photo_gaph,
                                                int co_poi, int co_poa, int co_photo_gaph, int fcu_status, int application_form,
                                                int income_proof, int bank_statement_status, int upload_others) {
        ContentValues values = new ContentValues();
        values.put("mobileno", moblile);
        values.put("poi", poi);
        values.put("poa", poa);
        values.put("irr", irr);
        values.put("photo_graph", photo_gaph);

        values.put("co_poi", co_poi);
        values.put("co_poa", co_poa);
        values.put("co_photo_gaph", co_photo_gaph);

        values.put("fcu_status", fcu_status);
        values.put("application_form", application_form);
        values.put("income_proof", income_proof);
        values.put("bank_statement_status", bank_statement_status);
        values.put("upload_others", upload_others);

        insertRows(values, tblName);
    }
    /**
     * All figures arrive and are stored as strings; no arithmetic or checking is done on them
     * here.
     */
    public void insert_tbl_irr_values(String tblName, String caseId, String assetCost, String downPayment,
                                      String roi, String tenure, String noOfEmi, String advance, String emi,
                                      String ltv, String netEmi, String netDownPayment, String processingFee,
                                      String irr, String amountFinanced) {

        ContentValues values = new ContentValues();
        values.put("CaseID", caseId);
        values.put("AssetCost", assetCost);
        values.put("DownPayment", downPayment);
        values.put("ROI", roi);
        values.put("Tenure", tenure);
        values.put("NoofEMI", noOfEmi);
        values.put("Advance", advance);
        values.put("EMI", emi);
        values.put("LTV", ltv);
        values.put("NetEmi", netEmi);
        values.put("NetDownPayment", netDownPayment);
        values.put("ProcessingFee", processingFee);
        values.put("IRR", irr);
        values.put("amount_financed", amountFinanced);

        insertRows(values, tblName);
    }

    /**
     * Uses the same nine-position layout (0–8) as insertTotbl_FinalApproval; only the target table
     * differs.
     */
    public void insertTotbl_reject_CIBIL(String tblName, String[] tblRejectlead) {
        ContentValues values = new ContentValues();
        values.put("mobileno", tblRejectlead[0]);
        values.put("DOB", tblRejectlead[1]);
        values.put("name", tblRejectlead[2]);
        values.put("Status", tblRejectlead[3]);
        values.put("RandomNo", tblRejectlead[4]);
        values.put("PAN", tblRejectlead[5]);
        values.put("aadhar", tblRejectlead[6]);
        values.put("dealer", tblRejectlead[7]);
        values.put("scheme", tblRejectlead[8]);
        insertRows(values, tblName);
    }

    /**
     * Needs at least 9 entries; the column mapping is identical to insertTotbl_reject_CIBIL.
     */
    public void insertTotbl_FinalApproval(String tblName, String[] tblRejectlead) {
        ContentValues values = new ContentValues();
        values.put("mobileno", tblRejectlead[0]);
        values.put("DOB", tblRejectlead[1]);
        values.put("name", tblRejectlead[2]);
        values.put("Status", tblRejectlead[3]);
        values.put("RandomNo", tblRejectlead[4]);
        values.put("PAN", tblRejectlead[5]);
        values.put("aadhar", tblRejectlead[6]);
        values.put("dealer", tblRejectlead[7]);
        values.put("scheme", tblRejectlead[8]);
        insertRows(values, tblName);
    }

    /**
     * Positions are 0 user ID, 1 user name and 2 plain password, which is hashed before storage.
     */
    public void insertToLoginDetail(String tblName, String[] login) {
        ContentValues values = new ContentValues();
        values.put("userid", login[0]);
        values.put("username", login[1]);
        values.put("password", hashPassword(login[2]));
        insertRows(values, tblName);
    }

    /**
     * Position 5 is skipped because UpdateStatus is always set to "0"; positions up to 13 are
     * read, so the array needs at least 14 entries.
     */
    public void insertTotbl_survey(String tblName, String[] arrCasesList) {
        ContentValues values = new ContentValues();

        values.put("CaseId", arrCasesList[0]);
        values.put("QuestionId", arrCasesList[1]);
        values.put("QuestionDesc", arrCasesList[2]);
        values.put("AnswerDesc", arrCasesList[3]);
        values.put("UpdatedAnswer", arrCasesList[4]);
        values.put("UpdateStatus", "0");
        values.put("SerialNo", arrCasesList[6]);
        values.put("CreatedDate", arrCasesList[7]);
        values.put("CustomerID", arrCasesList[8]);
        values.put("IsMandatory", arrCasesList[9]);
        values.put("ErrorMessage", arrCasesList[10]);
        values.put("AnswerFieldType", arrCasesList[11]);
        values.put("TextType", arrCasesList[12]);
        values.put("TextLength", arrCasesList[13]);
        insertRows(values, tblName);
    }

    /**
     * Only position 0 is stored; any further entries are ignored.
     */
    public void insertTotbl_GetDistList(String tbl_GetDistList, String[] strDistList) {
        ContentValues values = new ContentValues();
        values.put("UserId", strDistList[0]);
        insertRows(values, tbl_GetDistList);
    }

    /**
     * The query runs with no bound arguments, and unlike selectQuery the cursor is not moved to
     * its first row.
     */
    public Cursor rawQuery(String str_Query,Object object) {
        Cursor cursor = myDatabase.rawQuery(str_Query, null);
        return cursor;
    }

    /**
     * Runs the query through the static instance rather than this object, so it works only after
     * createInstance has set dbManager and open has run on it.
     */
    public Cursor totalCount(String queryName) {
        Cursor count = dbManager.rawQuery(queryName, null);
        return count;
    }

    /**
     * A password is stored only as Base64 of a random 16-byte salt, ":", and Base64 of its
     * PBKDF2 (HMAC-SHA1, 10000 rounds, 256 bits) hash with that salt.
     */
    private static String hashPassword(String password) {
        try {
            // A fresh salt on every call means hashing the same password twice gives two different
            // strings; checking a password needs the salt stored before the colon.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // The key spec takes the password as a char array, the salt, 10000 iterations and a
            // 256-bit key length, so getEncoded yields 32 bytes.
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // With NO_WRAP the 16-byte salt becomes 24 characters and the 32-byte hash 44, so the
            // stored value is 69 characters with no line breaks.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm or key failure surfaces as an unchecked exception, so
            // insert callers need no checked-exception handling.
            throw new IllegalStateException(e);
        }
    }
}
