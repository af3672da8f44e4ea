/*
 * Wraps a SOAP web service through ksoap2. Each service method builds a SoapObject named after one
 * operation and fills it with named parameters. It sends the request to URL in a SOAP 1.1 envelope
 * with .NET encoding, under the SOAP action NAMESPACE plus the operation name, and converts the
 * reply. Methods share only the constants and the one-minute TimeOut, and no call depends on
 * another having run first. Failures during the call are not thrown but become sentinel values:
 * the string "Exception", a one-element array holding it, or the exception's text, depending on
 * the method.
 */
package com.obraren.muthoot.helperclasses;

import android.content.Context;

import com.obraren.muthoot.retrofit.ApiClient;

import org.kobjects.base64.Base64;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Service {
    //Web service URL
    private static final String URL = ApiClient.server("http://203.0.113.10/PDA_Web_Services_NEW/CreditVerification.asmx");
    /**
     * Also prefixes every SOAP action below, so each SOAPAction value is this namespace followed
     * by the operation name.
     */
    private static final String NAMESPACE = "http://tempuri.org/";

    //Web service methods
    private static final String METHOD_LOGIN = "AuthUserName";
    /**
     * Operation names become the request element name; each one must match the SOAP_ constant that
     * repeats the same literal after NAMESPACE.
     */
    private static final String METHOD_GetAllotted = "GetAllotted_1";
    private static final String METHOD_GetSurvey = "GetSurvey";
    private static final String METHOD_SetSurvey = "SetSurvey";
    private static final String METHOD_Search = "CaseSearch";
    private static final String METHOD_SetAlloted = "SetAllotted";
    private static final String METHOD_InsertCAFStatus = "InsertLeadDetail_New";
    private static final String METHOD_RemoveCases = "RemoveCases";
    private static final String METHOD_GetDistList = "GetDistList";
    private static final String METHOD_RejectCase = "RejectCase_1";
    private static final String METHOD_UserLog = "UserLog";
    private static final String METHOD_UPLOAD_FILE = "UploadFile";
    private static final String METHOD_InsertMobileNo = "InsertMobileNo";
    private static final String METHOD_InsertIRR = "InsertIRR";
    private static final String METHOD_InsertFileName = "InsertFileName_New";
    private static final String METHOD_GetNotification = "GetNotification";
    private static final String METHOD_update = "GetUpdateVersion";

    //SoapActions

    private static final String SOAP_LOGIN =NAMESPACE+ "AuthUserName";
    /**
     * SOAP actions are built from the same literal names, not from the METHOD_ constants, so
     * renaming an operation means changing both the METHOD_ and the SOAP_ constant.
     */
    private static final String SOAP_GetSurvey =NAMESPACE+ "GetSurvey";
    private static final String SOAP_SetSurvey =NAMESPACE+ "SetSurvey";
    private static final String SOAP_CaseSearch =NAMESPACE+ "CaseSearch";
    private static final String SOAP_SetAlloted =NAMESPACE+ "SetAllotted";
    private static final String SOAP_InsertCAFStatus =NAMESPACE+ "InsertLeadDetail_New";
    private static final String SOAP_GetAllotted =NAMESPACE+ "GetAllotted_1";
    private static final String SOAP_RemoveCases =NAMESPACE+ "RemoveCases";
    private static final String SOAP_GetDistList =NAMESPACE+ "GetDistList";
    private static final String SOAP_RejectCase =NAMESPACE+ "RejectCase_1";
    private static final String SOAP_UserLog =NAMESPACE+ "UserLog";
    private static final String SOAP_UPLOAD_FILE = NAMESPACE+ "UploadFile";
    private static final String SOAP_GetNotification =NAMESPACE+ "GetNotification";
    private static final String SOAP_InsertMobileNo = NAMESPACE+ "InsertMobileNo";
    private static final String SOAP_InsertIRR =NAMESPACE+ "InsertIRR";
    private static final String SOAP_InsertFileName = NAMESPACE + "InsertFileName_New";
    private static final String SOAP_update =NAMESPACE+ "GetUpdateVersion";

   	/**
   	 * Timeout in milliseconds, passed to every HttpTransportSE: 1 * 60000 = 60000 ms, one minute
   	 * per call.
   	 */
   	private int TimeOut = 1 * 60000;

    /**
     * Sends a version string to the update-check operation and returns the raw result of
     * envelope.getResponse, or the string "Exception" on any failure during the call.
     */
    public Object updateApp(String version){
        Object result = null;
        // Building the request happens outside the try, so only the network call and response
        // handling are caught here.
        SoapObject request = new SoapObject(NAMESPACE, METHOD_update);
        request.addProperty("version", version);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the request the way ASP.NET web services expect; every call
        // in this class sets it.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            // Blocks for up to TimeOut. Android rejects network I/O on the main thread, so callers
            // must run these methods on a background thread.
            transport.call(SOAP_update, envelope);
            // getResponse returns the first child of the response body and throws on a SOAP fault,
            // which lands in the catch below.
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            // Failure comes back as the literal string "Exception" instead of a thrown error; the
            // message itself only goes to standard output.
            result = ("Exception");
        }
        return result;
    }

    /**
     * Records a login for the given id and passkey: Activity is always the literal LOGIN, and only
     * the id and passkey vary per call.
     */
    public Object userLog(String fosid, String passKey){
        Object result = null;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_UserLog);
        request.addProperty("sFosId", fosid);
        request.addProperty("Activity", "LOGIN");
        request.addProperty("Passkey", passKey);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // A fresh transport is created on each call, so a Service instance keeps no connection
        // state between calls.
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            transport.call(SOAP_UserLog, envelope);
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            result = ("Exception");
        }
        return result;
    }

    /**
     * Fetches the allotted list for an id and passkey and flattens the reply's child properties
     * into strings in reply order, index i holding property i's toString.
     */
    public String[] GetAllotted(String strFosId, String strPassKey) {
        String categoryListNew[] = null;
        try {
            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_GetAllotted);
            strReq.addProperty("sFosId", strFosId);
            strReq.addProperty("Passkey", strPassKey);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_GetAllotted, envelope);
            SoapObject soap = (SoapObject) envelope.getResponse();
            // The array is sized before the null check, so a null reply throws
            // NullPointerException here and the catch turns it into {"Exception"}. A primitive
            // reply fails the cast above and ends the same way.
            categoryListNew = new String[soap.getPropertyCount()];
            if (soap != null) {
                for (int i = 0; i < soap.getPropertyCount(); i++) {
                    categoryListNew[i] = (soap.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            // Any failure, whether in the call, the cast or the counting, yields the one-element
            // array {"Exception"}, so callers must test element 0 before treating the array as
            // data.
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Authenticates with username, password, IMEI and count, returning the reply's properties as
     * strings. A null reply leaves the result null instead of producing the sentinel, so callers
     * see three outcomes: null, {"Exception"}, or data.
     */
    public String[] GetUserName(String username, String password, String imei, String count) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_LOGIN);
            strReq.addProperty("Username", username);
            strReq.addProperty("Password", password);
            strReq.addProperty("IMEI", imei);
            strReq.addProperty("Count", count);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_LOGIN, envelope);
            response = (SoapObject) envelope.getResponse();
            if (response != null) {
                categoryListNew = new String[response.getPropertyCount()];
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }

            }

        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Requests survey data for a case; a reply with three child properties, for example, becomes a
     * three-element array of their toString values in the same order.
     */
    public String[] GetSurvey(String strCaseId, String strFosId, String strPassKey) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_GetSurvey);
            strReq.addProperty("sCaseId", strCaseId);
            strReq.addProperty("sFosId", strFosId);
            strReq.addProperty("Passkey", strPassKey);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_GetSurvey, envelope);
            response = (SoapObject) envelope.getResponse();

            // Checking before allocating means a null reply returns null here, not {"Exception"}.
            if (response != null) {

                categoryListNew = new String[response.getPropertyCount()];
                for (int i = 0; i < response.getPropertyCount(); i++) {

                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Submits all survey values as the single string field sStrValues; this method does not look
     * inside the string.
     */
    public Object setSurvey(String strStrValues, String strFosId, String strPassKey) {
        Object result = null;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_SetSurvey);
        request.addProperty("sStrValues", strStrValues);
        request.addProperty("sFosId", strFosId);
        request.addProperty("Passkey", strPassKey);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            transport.call(SOAP_SetSurvey, envelope);
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            result = ("Exception");
        }
        return result;
    }

    /**
     * Sends a large form as one InsertLeadDetail_New request. Each argument becomes a property of
     * the same name, added in declaration order. XML names are case-sensitive, so each property
     * name must match the service's parameter name exactly.
     */
    public Object setCAFStatus(String RandomNo, String UserID, String DistCode,
                                String CafAccept, String CafReject, String FosCode, String StartTime, String EndTime, String Latitude, String Longitude, String Location,
                                String AppType, String Remarks, String AppFatherName, String AppPOIType, String AppPOI, String AppPOAType, String AppPOA,
                                String AppName, String APPID_Code, String AppAdd_Type, String AppState_Code, String AppHNo, String AppBuilding, String AppLocality,
                                String AppDistrict, String AppStateName, String CO_FatherName, String Co_POIType, String Co_POI, String Co_POAType,
                                String Co_POA, String Co_Name, String Co_ID_Code, String Co_Add_Type, String Co_State_Code, String Co_HNo, String Co_Building, String Co_Locality, String Co_District, String Co_StateName, String App_Aadhaar, String CoApp_Aadhaar, String DealerCode, String AppPoaNo, String CoAppPoaNo,
        String AppLastName, String CoAppLastName) {
        Object result = null;
        SoapObject request = new SoapObject(NAMESPACE, METHOD_InsertCAFStatus);
        request.addProperty("RandomNo", RandomNo);
        request.addProperty("UserID", UserID);
        request.addProperty("DistCode", DistCode);
        request.addProperty("CafAccept", CafAccept);
        request.addProperty("CafReject", CafReject);
        request.addProperty("FosCode", FosCode);
        request.addProperty("StartTime", StartTime);
        request.addProperty("EndTime", EndTime);
        request.addProperty("Latitude", Latitude);
        request.addProperty("Longitude", Longitude);
        request.addProperty("Location", Location);
        request.addProperty("AppType", AppType);
        request.addProperty("Remarks", Remarks);
        request.addProperty("AppFatherName", AppFatherName);
        request.addProperty("AppPOIType", AppPOIType);
        request.addProperty("AppPOI", AppPOI);
        request.addProperty("AppPOAType", AppPOAType);
        request.addProperty("AppPOA", AppPOA);
        request.addProperty("AppName", AppName);
        request.addProperty("APPID_Code", APPID_Code);
        request.addProperty("AppAdd_Type", AppAdd_Type);
        request.addProperty("AppState_Code", AppState_Code);
        request.addProperty("AppHNo", AppHNo);
        request.addProperty("AppBuilding", AppBuilding);
        request.addProperty("AppLocality", AppLocality);
        request.addProperty("AppDistrict", AppDistrict);
        request.addProperty("AppStateName", AppStateName);
        request.addProperty("CO_FatherName", CO_FatherName);
        request.addProperty("Co_POIType", Co_POIType);
        request.addProperty("Co_POI", Co_POI);
        request.addProperty("Co_POAType", Co_POAType);
        request.addProperty("Co_POA", Co_POA);
        request.addProperty("Co_Name", Co_Name);
        request.addProperty("Co_ID_Code", Co_ID_Code);
        request.addProperty("Co_Add_Type", Co_Add_Type);
        request.addProperty("Co_State_Code", Co_State_Code);
        request.addProperty("Co_HNo", Co_HNo);
        request.addProperty("Co_Building", Co_Building);
        request.addProperty("Co_Locality", Co_Locality);
        request.addProperty("Co_District", Co_District);
        request.addProperty("Co_StateName", Co_StateName);
        request.addProperty("App_Aadhaar",App_Aadhaar);
        request.addProperty("CoApp_Aadhaar",CoApp_Aadhaar);
        request.addProperty("DealerCode",DealerCode);
        request.addProperty("AppPoaNo",AppPoaNo);
        request.addProperty("CoAppPoaNo",CoAppPoaNo);
        request.addProperty("AppLastName",AppLastName);
        request.addProperty("CoAppLastName",CoAppLastName);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            // Returns the server's raw reply object, or "Exception" if the call or the reading of
            // the response fails.
            transport.call(SOAP_InsertCAFStatus, envelope);
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            result = ("Exception");
        }
        return result;
    }

    /**
     * Asks the service to remove a case for an id. Only sCaseId and sFosId are sent, with no
     * Passkey, unlike GetAllotted, GetSurvey and getSearch.
     */
    public String[] removeAllotedCases(String strCaseId, String strFosId, Context _context) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_RemoveCases);
            strReq.addProperty("sCaseId", strCaseId);
            strReq.addProperty("sFosId", strFosId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_RemoveCases, envelope);
            response = (SoapObject) envelope.getResponse();

            // As in GetAllotted, the count is read before the null check, so a null reply ends in
            // the catch with {"Exception"}.
            categoryListNew = new String[response.getPropertyCount()];
            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    //===================Set Alloted Case=========
    public Object setAlloted(String strStrValues, byte[] byteSign,
                                  byte[] byteCustomer, byte[] byteOther, byte[] byteHouse,
                                  String strFosId, String strPassKey, Context _context) {
        // Submits a case with four images, each Base64-encoded by getEncodedString. A null image
        // becomes an empty string, so the service still receives all four properties.
        Object result = null;


        SoapObject request = new SoapObject(NAMESPACE, METHOD_SetAlloted);
        request.addProperty("sStrValues", strStrValues);
        // Parameter order differs from property order: byteOther is declared before byteHouse, but
        // HouseImage is added first. Each array maps by name, byteHouse to HouseImage and
        // byteOther to OtherImage.
        request.addProperty("Sign", getEncodedString(byteSign));
        request.addProperty("CustomerImage", getEncodedString(byteCustomer));
        request.addProperty("HouseImage", getEncodedString(byteHouse));
        request.addProperty("OtherImage", getEncodedString(byteOther));
        request.addProperty("sFosId", strFosId);
        request.addProperty("Passkey", strPassKey);

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            transport.call(SOAP_SetAlloted, envelope);
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            result = ("Exception");
        }
        return result;
    }

    /**
     * Turns bytes into Base64 text for a SOAP string field. Null returns ""; otherwise kobjects
     * Base64 encodes the bytes, so {1, 2, 3} gives "AQID".
     */
    public String getEncodedString(byte[] bytes) {

        if (bytes == null)
            return "";

        String textString = Base64.encode(bytes);

        return textString;
    }

    /**
     * Lists entries for a selected user id; only UserID is sent. A null reply returns null, and a
     * failure returns {"Exception"}.
     */
    public String[] GetDistList(String selectedUserId) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_GetDistList);
            strReq.addProperty("UserID", selectedUserId);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_GetDistList, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response != null) {
                categoryListNew = new String[response.getPropertyCount()];
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Searches cases by case id for the given id and passkey; matches come back as the reply's
     * child properties, converted to strings in order.
     */
    public String[] getSearch(String strCaseId, String strFosId, String strPassKey) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_Search);
            strReq.addProperty("sCaseId", strCaseId);
            strReq.addProperty("sFosId", strFosId);
            strReq.addProperty("Passkey", strPassKey);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_CaseSearch, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response != null) {

                categoryListNew = new String[response.getPropertyCount()];
                for (int i = 0; i < response.getPropertyCount(); i++) {

                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Fetches notification status for an id and passkey, with the same null, {"Exception"} or data
     * outcomes as GetSurvey.
     */
    public String[] GetNotificationStatus(String strFosId, String strPassKey) {

        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_GetNotification);

            strReq.addProperty("sFosId", strFosId);
            strReq.addProperty("Passkey", strPassKey);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_GetNotification, envelope);
            response = (SoapObject) envelope.getResponse();

            if (response != null) {

                categoryListNew = new String[response.getPropertyCount()];
                for (int i = 0; i < response.getPropertyCount(); i++) {

                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }
        return categoryListNew;
    }

    /**
     * Registers an attached file's name, length and app type against a case. It expects a
     * primitive reply and returns its text. Any failure returns e.toString(), the class name plus
     * message, instead of the "Exception" sentinel used elsewhere.
     */
    public Object insertAttachFileName(String strCaseId, String FileName,
                                       String FileLength, String AppType, Context _context)

    {
        String result = null;

        try {
            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_InsertFileName);
            strReq.addProperty("CaseId", strCaseId);
            strReq.addProperty("FileName", FileName);
            strReq.addProperty("FileLength", FileLength);
            strReq.addProperty("AppType", AppType);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_InsertFileName, envelope);
            // A complex reply fails this cast and comes back as the ClassCastException's text.
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

            // A non-null text is returned at once; the final return is reached only when result is
            // null.
            if (result != null) {
                return result;
            }
        } catch (Exception e) {

        	return e.toString();

        }
        return result;

    }

    /**
     * Fetches cases for an id filtered by Status. The array is sized before the null check, so a
     * null reply becomes {"Exception"} through the catch.
     */
    public String[] geRejectedCases(String strFosId, String Status) {
        SoapObject response = null;
        String categoryListNew[] = null;
        try {

            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_RejectCase);
            strReq.addProperty("sFosId", strFosId);
            strReq.addProperty("Status", Status);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_RejectCase, envelope);
            response = (SoapObject) envelope.getResponse();
            categoryListNew = new String[response.getPropertyCount()];
            if (response != null) {
                for (int i = 0; i < response.getPropertyCount(); i++) {
                    categoryListNew[i] = (response.getProperty(i).toString());
                    System.out.println(categoryListNew);
                }
            }
        } catch (Exception e) {
            categoryListNew = new String[1];
            categoryListNew[0] = "Exception";
        }

        return categoryListNew;
    }

    /**
     * Uploads one file's bytes under the given name as Base64 in ByteFile, and a null array sends
     * an empty string. The whole file is encoded in memory before the request is sent.
     */
    public Object uploadFileOnServer(String fileName, byte[] byteSign, Context _context) {
        Object result = null;


        SoapObject request = new SoapObject(NAMESPACE, METHOD_UPLOAD_FILE);
        request.addProperty("FileName", fileName);
        request.addProperty("ByteFile", getEncodedString(byteSign));

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);
        try {
            transport.call(SOAP_UPLOAD_FILE, envelope);
            result = (Object) envelope.getResponse();
        }catch (Exception e){
            System.out.println(e.getMessage());
            result = ("Exception");
        }
        return result;
    }

    /**
     * Registers a mobile number with a random number and case type. Is_Authenticate is sent as an
     * int property, not a string. Returns the primitive reply's text or, on failure, the
     * exception's toString.
     */
    public String checkMobileNoForQRCode(String strMobileNo, String strRandomNo, String strCaseType, int strIsAuthenticate) {
        String result = null;

        try {
            SoapObject strReq = new SoapObject(NAMESPACE, METHOD_InsertMobileNo);
            strReq.addProperty("MobileNo", strMobileNo);
            strReq.addProperty("RandomNo", strRandomNo);
            strReq.addProperty("CaseType", strCaseType);
            strReq.addProperty("Is_Authenticate", strIsAuthenticate);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(strReq);
            HttpTransportSE transportSE = new HttpTransportSE(URL, TimeOut);
            transportSE.call(SOAP_InsertMobileNo, envelope);
            SoapPrimitive sa = (SoapPrimitive) envelope.getResponse();
            result = sa.toString();

            // Returning inside the try means the final return only serves the catch path.
            return result;

        } catch (Exception e) {

            result = e.toString();

        }
        return result;
    }

    /**
     * Sends a case id and thirteen figures, all as strings and unchanged. No parsing or checking
     * of AssetCost, ROI, EMI or the others happens here, so their format is up to the caller.
     */
    public String insertIRRValues(String CaseId, String AssetCost, String DownPayment, String ROI, String Tenure,
                                String NoofEMI, String Advance, String EMI, String LTV, String NetEmi, String NetDownPayment, String ProcessingFee,
                                String IRR, String AmountFinanced) {
        String result = null;
        try {
            SoapObject request = new SoapObject(NAMESPACE, METHOD_InsertIRR);
            request.addProperty("CaseId", CaseId);
            request.addProperty("AssetCost", AssetCost);
            request.addProperty("DownPayment", DownPayment);
            request.addProperty("ROI", ROI);
            request.addProperty("Tenure", Tenure);
            request.addProperty("NoofEMI", NoofEMI);
            request.addProperty("Advance", Advance);
            request.addProperty("EMI", EMI);
            request.addProperty("LTV", LTV);
            request.addProperty("NetEmi", NetEmi);
            request.addProperty("NetDownPayment", NetDownPayment);
            request.addProperty("ProcessingFee", ProcessingFee);
            request.addProperty("IRR", IRR);
            request.addProperty("AmountFinanced", AmountFinanced);

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(URL, TimeOut);

            transport.call(SOAP_InsertIRR, envelope);
            // toString works for either reply shape; a null reply throws NullPointerException here
            // and falls into the catch.
            result = (String) envelope.getResponse().toString();


        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Failure returns the exception's message instead of a fixed sentinel, and that
            // message may be null.
            result = e.getMessage();
        }
        return result;
    }
}
