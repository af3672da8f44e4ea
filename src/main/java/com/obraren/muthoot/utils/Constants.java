/*
 * Gathers the fixed literals the app shares: string keys for values it stores or passes around,
 * table names, folder names, document-type labels, integer codes, and a set of status, type and
 * product codes written as digit strings. Nothing here runs. Every field is implicitly public,
 * static and final with a constant initializer, so code reads them as Constants.X or inherits them
 * unqualified by implementing the interface. The crash handler joins pdaDocFolder and CRASH_LOGS
 * to name its log folder. Several names carry identical text, so a value alone does not show which
 * constant produced it.
 */
package com.obraren.muthoot.utils;

/**
 * Each field is a compile-time constant, so its value is copied into every class that uses it when
 * that class is compiled; after a value changes here, those classes must be rebuilt or they keep
 * the old text. A class implementing this interface sees all of these names unqualified, and a
 * field of its own with the same name hides the one here.
 */
public interface Constants {

    int DB_VERSION = 1;
    String DB = "db";
    //Login Table
    String LOGIN_TABLE = "tbl_user_master";
    String LOGIN_USERID = "userid";
    /**
     * Holds the same text as PREF_USERNAME, so the two match each other in equals comparisons and
     * map lookups even though they are separate names.
     */
    String LOGIN_ID = "username";
    String LOGIN_PASSWORD = "password";
    /**
     * Differs from MobileNo further down only by the case of its last letter, and the two hold
     * different text, mobileno and MobileNo, so picking the wrong one addresses another key
     * without any error.
     */
    String MobileNO = "mobileno";
    String Name = "name";
    String PIN = "pin";
    String TAT  = "TAT" ;

    String OK = "ok";
    String NOT_OK = "not_ok";
    String IFSC_CODE_DATA = "IFSC_CODE_DATA";
    String MASKED_IMAGE_PATH = "MASKED_IMAGE_PATH";
    String RANDOM_NO = "random_no";
    String KYC_DOC_IMAGE_PATH = "KYC_DOC_IMAGE_PATH";
    String SIGNATURE = "SIGNATURE";
    String PREFS_NAME = "PDA_Verification";
    String PREF_USERNAME = "username";
    String PREF_CASEID = "caseID";
    String PREF_FOSID = "fosID";
    String sPassKey = "123456";
    String PROFILE_CODE = "profile_code";
    String ProcessingFee = "ProcessingFee";
    String DOWN_PAYMENT = "DownPayment";
    /**
     * Same text as NoofEMI near the end, so both names refer to one key.
     */
    String NO_OF_EMI = "NoofEMI";
    String EMI = "EMI";
    String ASSETS_COST = "AssetCost";
    String HOSPI_AMOUNT = "HOSPI_AMOUNT";
    String LTV = "LTV";
    String HOSPI_DAYS = "HOSPI_DAYS";
    String HOSPI_DAILY_ALLOWANCE = "HOSPI_DAILY_ALLOWANCE";
    /**
     * Same text as ProcessingFee above, so either name reads or writes the same key.
     */
    String PROCESSING_FEE = "ProcessingFee";
    String AMOUNT_FINANCED = "amount_financed";
    String GOLD_SCHEME = "GOLD_SCHEME";
    String SCHEME_OTHER = "SCHEME_OTHER";
    String BORROWER = "BORROWER";
    String Advance_Emi_Paid = "Advance_Emi_Paid";
    String Total_DP_Paid_To_Dealer = "Total_DP_Paid_To_Dealer";
    String NET_DOWN_PAYMENT = "NetDownPayment";
    String NET_EMI_NOS = "NetEmi";
    String GPS_SYSTEM_CHARGES_AMOUNT = "GPS_SYSTEM_CHARGES_AMOUNT";
    String idt = "idt";
    String APPLICANT_TYPE = "applicant_type";
    String CAPTURE_IMAGE_PATH = "CAPTURE_IMAGE_PATH";
    String PHOTO_NAME = "photo_name";
    String CO_APPLICANT_TYPE = "CO_APPLICANT_TYPE";
    String PHOTO_GRAPH = "photo_graph";
    String RO_SIGNATUR = "RO";
    String PHOTO_GRAPH_STATUS = "photo_graph_status";
    String LEAD_REJECTED_FLAG = "lead_rejected_flag";
    String tbl_capture_photo_status = "tbl_capture_photo_status";
    String POA = "poa";
    String CO_POA = "co_poa";
    String APPLICATION_FORM_STATUS = "application_status";
    String CO_APPLICATION_FORM_STATUS = "co_application_status";
    String DOC_TYPE = "DOC_TYPE";
    String CafReject = "CafReject";
    String CafAccept = "CafAccept";
    String ProductId = "product_id";
    String LOAN_REJECT_DOC_REQUIRED = "2";
    String LOAN_REJECT_DOC = "LOAN_REJECT_DOC";
    String tbl_CAFStatus = "tbl_CAFStatus";
    String IRR_RESULT = "IRR";
    String POI = "poi";
    String CO_POI = "co_poi";
    String POA_STATUS = "poa_status";
    String POI_STATUS = "poi_status";
    String CO_POA_STATUS = "co_poa_status";
    String CO_POI_STATUS = "co_poi_status";
    /**
     * DE_STATUS_CODE and LOAN_REJECT_STATUS are digit strings, not ints, so they have to be
     * compared with equals rather than ==, and ordering them as text would not follow numeric
     * order.
     */
    String DE_STATUS_CODE = "14";
    String LOAN_REJECT_STATUS = "58";
    String PROFILE_IMAGE = "MUTHOOT_PROFILE_IMAGES";
    String FCU_FORM = "fcu_status";
    String IRR_STATUS = "irr_status";
    String ImagePath = "imagePath";
    String SCHEME = "scheme";

    String LOAN_DETAILS = "loan_details";
    String LOAN_DETAILS_APP_TYPE = "1";
    /**
     * The integer codes 111, 222 and 2 here, together with 3, 300 and 5 further down, are all
     * distinct, so each can be told apart from the others; a new code should take a value not
     * already in that set.
     */
    int APPLICANT_POI_REQUEST_CODE = 111;
    int APPLICANT_AADHAAR_POI_REQUEST_CODE = 222;
    int APPLICANT_POA_REQUEST_CODE = 2;
    String PROFILE_IMG_PATH = "profile_img_paths";
    String APPLICANT_MOBILE_NO = "APPLICANT_MOBILE_NO";
    String CO_APPLICANT_MOBILE_NO = "CO_APPLICANT_MOBILE_NO";
    String GUARANTOR_MOBILE_NO = "GUARANTOR_MOBILE_NO";
    String SCHEME_CODE = "SCHEME_CODE";
    String CUSTOMER_MOBILE_NO = "customer_mob_no";
    String APPID_Code = "APPID_Code";
    String Co_ID_Code = "Co_ID_Code";

    int APPLICANT_PHOTO_REQUEST_CODE = 3;
    int APPLICANT_AADHAAR_POA_REQUEST_CODE = 300;


    String Sign = "Sign";

    String BACK_PRESS = "BACK_PRESS";


    String Tbl_Allotted_Cases = "Tbl_Allotted_Cases";
    String Tbl_Survey = "Tbl_Survey";

    String Tbl_Rejected_CIBIL = "Tbl_Rejected_CIBIL";
    String Tbl_Rejected_Lead = "Tbl_Rejected_Lead";
    String Tbl_FinalApproval = "Tbl_FinalApproval";

    String CaseID = "CaseID";
    String CaseNo = "CaseNo";
    String CaseDate = "CaseDate";
    String CustomerName = "CustomerName";
    String RelationshipwithBorrower = "RelationshipwithBorrower";
    String CustomerID = "CustomerID";
    String DealerName = "DealerName";
    String DealerCode = "DealerCode";
    String SchemeName = "SchemeName";
    String CaseStatus = "CaseStatus";
    String DEStatus = "DEStatus";
    String LoanAmountWithProcessingFee = "LoanAmountWithProcessingFee";
    String LoanAmount = "LoanAmount";
    String TENURE = "Tenure";
    String CaseType = "CaseType";
    String RandomNo = "RandomNo";
    String Observations = "Observations";
    String AuditRemarks = "AuditRemarks";
    String VisitTime = "VisitTime";
    String VisitStatus = "VisitStatus";
    String WeatherCondition = "WeatherCondition";
    String Latitude = "Latitude";
    String Longitude = "Longitude";
    String Location = "Location";
    String CustomerCode = "CustomerCode";
    String SerialNo = "SerialNo";
    String ExistingAccNo = "ExistingAccNo";
    String CustPhoneNumber = "CustPhoneNumber";
    String SchemeCode = "SchemeCode";
    String CustomerImage = "CustomerImage";
    String CustomerImagePath = "CustomerImagePath";
    String SignImagePath = "SignImagePath";
    String HouseImagePath = "HouseImagePath";
    String HouseImage = "HouseImage";
    String DocumentImagePath = "DocumentImagePath";
    String Status = "Status";
    String UpdateStatus = "UpdateStatus";
    String FCM_BODY = "fcm_body";
    String CreatedDate = "CreatedDate";
    String OfficeName = "OfficeName";
    String OfficeCity = "OfficeCity";
    String OfficeState = "OfficeState";
    String OfficePinCode = "OfficePinCode";
    String Per_AddressLine1 = "Per_AddressLine1";
    String officeAddressLine2 = "officeAddressLine2";
    String Per_AddressLine2 = "Per_AddressLine2";
    String Per_LandMark = "Per_LandMark";
    String Per_City = "Per_City";
    String Per_State = "Per_State";
    String Per_PinCode = "Per_PinCode";
    String Cur_AddressLine1 = "Cur_AddressLine1";
    String Cur_AddressLine2 = "Cur_AddressLine2";
    String Cur_LandMark = "Cur_LandMark";
    String Cur_City = "Cur_City";
    String Cur_State = "Cur_State";
    String Cur_PinCode = "Cur_PinCode";
    String BranchID = "BranchID";
    String DistCode = "DistCode";
    String Title = "Title";
    String FirstName = "FirstName";
    String MiddleName = "MiddleName";
    String LastName = "LastName";
    String CoApplicantMobileNumber = "CoApplicantMobileNumber";
    String FatherName = "FatherName";
    String DOB = "DOB";
    String Gender = "Gender";
    String Nominee_Salutation = "Nominee_Salutation";
    String Nominee_Name = "Nominee_Name";
    String Nominee_DateOfBirth = "Nominee_DateOfBirth";
    String ProposedModeofRepayment = "ProposedModeofRepayment";
    String MaritalStatus = "MaritalStatus";
    String MothersMaidenName = "MothersMaidenName";
    String PANno = "PANno";
    String NoofDependents = "NoofDependents";
    String ProposedRepaymentPeriodforTermLoan_Months = "ProposedRepaymentPeriodforTermLoan_Months";
    String ProposedEquatedMonthlyInstalment_EMI = "ProposedEquatedMonthlyInstalment_EMI";
    String AnnualIncome = "AnnualIncome";
    String IsThisMajorOccupation = "IsThisMajorOccupation";
    String OccupationType = "OccupationType";
    String Relationship = "Relationship";
    String ServiceType = "ServiceType";
    String Designation = "Designation";
    String Industry = "Industry";
    String EmploymentStatus = "EmploymentStatus";
    String MailingAddress = "MailingAddress";
    String NatureOfBusiness = "NatureOfBusiness";
    String NatureOfProfession = "NatureOfProfession";
    String EmployeeCode = "EmployeeCode";
    String OfficeOfficeTelNo = "OfficeOfficeTelNo";
    String OfficeLandMark = "OfficeLandMark";
    String Refrence1 = "Refrence1";
    String Refrence2 = "Refrence2";
    String ClientID = "ClientID";
    String CustomerAddress = "CustomerAddress";

    String StartTime =  "StartTime";
    String EndTime =  "EndTime";
    String StringUser =  "37";
    String UserID = "UserID";
    /**
     * UserID and UserId differ only in the case of the last letter; Java string comparison and
     * hash lookups are case-sensitive, so these are two distinct keys.
     */
    String UserId = "UserId";

    String GetDistList = "GetDistList";
    String ExistingCustomer = "ExistingCustomer";
    String TextType = "TextType";
    String TextLength = "TextLength";
    String UpdatedAnswer = "UpdatedAnswer";
    String CustomerLocation = "CustomerLocation";
    String QuestionId = "QuestionId";
    String QuestionDesc = "QuestionDesc";
    String AnswerFieldType = "AnswerFieldType";
    /**
     * Differs from CaseID only in letter case, so it is a separate key, while SurCaseID below
     * holds this exact text and is interchangeable with it.
     */
    String CaseId = "CaseId";
    String AnswerDesc = "AnswerDesc";
    /**
     * SurCustomerID and SurCreatedDate repeat the text of CustomerID and CreatedDate, so each pair
     * addresses the same key.
     */
    String SurCustomerID = "CustomerID";
    String SurCreatedDate = "CreatedDate";
    String ApplicantType = "ApplicantType";
    String SurCaseID = "CaseId";
    String Deduction_of_Source = "Deduction_of_Source";
    String ProductType = "ProductType";
    String CustomerCategory = "CustomerCategory";
    String ExitTime = "ExitTime";
    String AF_CaseId = "AF_CaseId";
    String AF_LeadNo = "AF_LeadNo";
    String LeadNo = "LeadNo";
    /**
     * The display text Aadhaar Card contains a space and capitals, while AADHAR is lower case with
     * another spelling, so an equals match against one never succeeds against the other.
     */
    String AADHAAR_CARD = "Aadhaar Card";
    String AADHAR = "aadhar";
    /**
     * These labels are exact text with capitals, spaces and a hyphen, and GUARANTOR is all
     * capitals unlike the rest; equals is case- and space-sensitive, so input must carry exactly
     * these forms to match.
     */
    String Applicant = "Applicant";
    String CO_APPLICANT = "Co-Applicant";
    String APPLICANT_WITH_GUARANTER = "Applicant With Guarantor";
    String CO_APPLICANT_WITH_GUARANTER = "Co-Applicant With Guarantor";
    String GUARANTOR = "GUARANTOR";
    String ErrorMessage = "ErrorMessage";

    String EmpProofDoc = "EmpProofDoc";
    /**
     * In this SimpleDateFormat pattern MM is the month and mm the minutes, HH is the hour from 0
     * to 23 and ss the seconds, giving a 19-character result for a four-digit year.
     */
    String INPUT_DATE_YYYY_MM_DD_TS_HYPHON = "yyyy-MM-dd HH:mm:ss";
    String FosCode = "FosCode";
    String FOLDER_NAME = "folder_name";
    /**
     * Same text as UpdateStatus above, so both names refer to one key.
     */
    String UpdatedStatus = "UpdateStatus";
    /**
     * The only long constant in the interface; the L suffix types the literal as long.
     */
    long DISCONNECT_TIMEOUT = 900000L;
    String NO_ADDRESS = "NA";
    String PAN = "PAN";
    /**
     * Same text as PAN, so either name matches the same key.
     */
    String PAN_CARD = "PAN";
    String Manufacture = "Manufacture";
    String Model = "Model";

    /**
     * Ends in a slash, so a name concatenated directly after it lands inside that folder without
     * adding a separator.
     */
    String DOWNLOAD_FOLDER_NAME = "Download/";

    String SALES_ALLOCATION = "4";
    String SALES_FLAG = "sales_flag";
    String USED_CAR_LOAN_PRODUCT_ID = "7";
    String download_url = "http://downloads.example/PDA_VerificationVersion";



    String INCOME_PROOF = "income_proof";
    String INCOME_PROOF_STATUS = "income_proof_status";
    String CO_FatherName = "CO_FatherName";
    String CO_MOBILE = "co_mobile";
    String Month_TotalExperience = "Month_TotalExperience";
    String Year_TotalExperience = "Year_TotalExperience";
    String IncomeProofDoc = "IncomeProofDoc";
    String OfficeContactno = "OfficeContactno";
    String Month_CurrentOffice = "Month_CurrentOffice";
    String Year_CurrentOffice = "Year_CurrentOffice";
    String Month_CurrentCity = "Month_CurrentCity";
    String Year_CurrentCity = "Year_CurrentCity";
    String Month_CurrentAddress = "Month_CurrentAddress";
    String Year_CurrentAddress = "Year_CurrentAddress";
    /**
     * Differs from IRR_RESULT, which holds IRR in capitals, only by case, so the two are distinct
     * keys.
     */
    String IRR = "irr";
    String Ref2_State = "Ref2_State";
    String Ref2_City = "Ref2_City";
    String Ref2_AddressLine2 = "Ref2_AddressLine2";
    String Ref2_Relationship = "Ref2_Relationship";
    String Ref2_MobileNo = "Ref2_MobileNo";
    String Ref2_Name = "Ref2_Name";
    String Ref2_AddressandPincode = "Ref2_AddressandPincode";
    String Ref2_PinCode = "Ref2_PinCode";
    String Ref1_State = "Ref1_State";
    String Ref1_City = "Ref1_City";
    String Ref1_AddressLine2 = "Ref1_AddressLine2";
    String Ref1_Relationship = "Ref1_Relationship";
    String Ref1_MobileNo = "Ref1_MobileNo";
    String Ref1_Name = "Ref1_Name";
    String Ref1_PinCode = "Ref1_PinCode";
    String Ref1_AddressandPincode = "Ref1_AddressandPincode";
    String Ref1_phoneNumber = "Ref1_phoneNumber";
    String Cur_Rent = "Cur_Rent";
    String Cur_AccomodationType = "Cur_AccomodationType";
    String Cur_ResidenceType = "Cur_ResidenceType";
    String Per_Rent = "Per_Rent";
    String Per_AccomodationType = "Per_AccomodationType";
    String Per_ResidenceType = "Per_ResidenceType";
    String RATE_OF_INTEREST = "ROI";
    String CIBILScore = "CIBILScore";
    String Rateofinterest = "Rateofinterest";
    String GoldLoan = "GoldLoan";
    String GU_POA_IMAGE = "GU-POA";
    String GU_POI_IMAGE = "GU-POI";
    String GuarantorUploadOther = "GuarantorUploadOther";
    String GuarantorAadhaarPOA = "GuarantorAadhaarPOA";
    String GuarantorAadhaarPOI = "GuarantorAadhaarPOI";
    String Co_StateName = "Co_StateName";
    String Co_State_Code = "Co_State_Code";
    String Co_Building = "Co_Building";
    String Co_Locality = "Co_Locality";
    String Co_Add_Type = "Co_Add_Type";
    String Co_District = "Co_District";
    String Co_HNo = "Co_HNo";
    String CoAppAadhaarPOA = "CoAppAadhaarPOA";
    String CoAppAadhaarPOI = "CoAppAadhaarPOI";
    String CoApp_Aadhaar = "CoApp_Aadhaar";
    String CoAppUploadOther = "CoAppUploadOther";
    String CoAppPoaNumber = "CoAppPoaNumber";
    String Co_POAType = "Co_POAType";
    String Co_POA = "Co_POA";
    String Co_POIType = "Co_POIType";
    String Co_POI = "Co_POI";
    String CoAppLastName = "CoAppLastName";
    String Co_Name = "Co_Name";
    String AppName = "AppName";
    String AppStateName = "AppStateName";
    String AppState_Code = "AppState_Code";
    String AppBuilding = "AppBuilding";
    String AppLocality = "AppLocality";
    String AppAdd_Type = "AppAdd_Type";
    String AppDistrict = "AppDistrict";
    String AppHNo = "AppHNo";
    String AppAadhaarPOA = "AppAadhaarPOA";
    String AppAadhaarPOI = "AppAadhaarPOI";
    String App_Aadhaar = "App_Aadhaar";
    String AppUploadOther = "AppUploadOther";
    String AppPoaNumber = "AppPoaNumber";
    String AppPOAType = "AppPOAType";
    String AppPOA = "AppPOA";
    String AppPOIType = "AppPOIType";
    String AppPOI = "AppPOI";
    String AppLastName = "AppLastName";
    String AppTypeCode = "AppTypeCode";
    String AppType = "AppType";
    String AppFatherName = "AppFatherName";
    String tbl_Attachment = "tbl_Attachment";
    String IsMandatory = "IsMandatory";
    String AADHAAR_NUMBER = "AADHAAR_NUMBER";
    String AADHAAR_MASKED_IMAGES = "AADHAAR_MASKED_IMAGES";
    String SELECT_DOC_TYPE = "SELECT_DOC_TYPE";
    String SELECT_FORM_TYPE_ID = "SELECT_FORM_TYPE_ID";
    String ApplicationNo = "ApplicationNo";
    String ApplicantName = "ApplicantName";
    String tbl_ApplicationForm = "application_form";
    String OfficeAddress = "OfficeAddress";
    String tbl_irr_values = "tbl_irr_values";
    String Applicant_IFSC = "IfscCode";
    String tbl_POI = "tbl_poi";
    String tbl_POA = "tbl_poa";
    String Applicant_BankAccNo = "AcNo";
    String CLI_AMOUNT = "CLI_AMOUNT";
    String CLI_BANK_CODE = "CLI_BANK_CODE";
    String CLI_BASE_RATE_TYPE = "11";
    String CLI_BANK_TYPE = "7";
    String ADVANCE_EMI = "Advance";
    String CO_PHOTO_GRAPH = "co_photo_gaph";
    String CO_PHOTO_GRAPH_STATUS = "co_photo_graph_status";
    /**
     * The crash handler builds its log folder under external storage as this value, a slash and
     * CRASH_LOGS, so renaming it moves where crash files go.
     */
    String pdaDocFolder = "Muthoot_Images";
    String pdaDocFolder_Attach = "PRO_PG";
    String pdaDocFolderIRR = "PRO_IRR";
    String pdaMultiDocFolderTemp = "Muthoot_Multi_ImagesTemp";
    String pdaMultiDocFolder = "Muthoot_Multi_Images";


    //DocType
    String POA_IMAGE = "POA";
    /**
     * The document-type labels mark the person with a prefix and a hyphen: no prefix for the
     * applicant, CO- here, and GU- for the guarantor constants above.
     */
    String POI_IMAGE = "POI";
    String CO_POA_IMAGE = "CO-POA";
    String CO_POI_IMAGE = "CO-POI";



    String SIGNATUR = "signature";
    String residential_status = "residential_status";
    String UPLOAD_OTHER = "upload_others";

    /**
     * Same text as Applicant above; the field names differ in case, which Java treats as separate
     * identifiers.
     */
    String APPLICANT="Applicant";

    String MobileNo = "MobileNo";

    String CO_UPLOAD_OTHER = "co_upload_others";
    String NEW_CAR_LOAN_PRODUCT_ID = "2";
    /**
     * MANUFACTURE_TYPE shares the text 10 with USED_COMMERCIAL_VEHICLE_PRODUCT_ID, and
     * CLI_BANK_TYPE shares 7 with USED_CAR_LOAN_PRODUCT_ID, so a bare value does not say which
     * kind of code it is.
     */
    String MANUFACTURE_TYPE = "10";
    String DEALER = "dealer";
    String NatureOfOccupation = "NatureOfOccupation";
    String FormType = "FormType";

    String BranchCode = "BranchCode";
    /**
     * Product ids are digit strings: 1 and 2 for the new two-wheeler and new car constants, 6 and
     * 7 for their used forms, and 9 and 10 for the commercial pair. Compare them with equals;
     * sorted as text, 10 comes before 9.
     */
    String NEW_TWO_WHEELER_LOAN_PRODUCT_ID = "1";
    String USED_TWO_WHEELER_LOAN = "6";
    String COMMERCIAL_VEHICLE_PRODUCT_ID = "9";
    String USED_COMMERCIAL_VEHICLE_PRODUCT_ID = "10";
    /**
     * Same text as tbl_ApplicationForm, so both names refer to one table name.
     */
    String APPLICATION_FORM = "application_form";
    String tbl_FormType = "form_type";

    String ADD_REMARKS = "addRemarks";
    String AdvanceEMI = "AdvanceEMI";
    String BANK_STATEMENT_STATUS = "bank_statement_status";
    String CO_BANK_STATEMENT_STATUS = "co_bank_statement_status";
    String CRASH_LOGS = "CRASH_LOGS";
    String ClientName = "ClientName";
    String CostofNewTwoWheeler = "CostofNewTwoWheeler";
    String EmailId = "EmailId";
    String FormTypeStatus = "form_type_status";
    String IMAGE_TYPE = "image_type";
    String InsuranceAmount = "InsuranceAmount";
    String InsuranceTaken = "InsuranceTaken";
    String Lat = "Lat";
    /**
     * A field named Long obscures java.lang.Long in expressions inside this interface and any
     * class implementing it. A call like Long.parseLong there resolves to this String and fails to
     * compile, so such code must write java.lang.Long.
     */
    String Long = "Long";
    String MarginOffered = "MarginOffered";
    String NoofEMI = "NoofEMI";
    String OFFLINE_KYC_DATA = "OFFLINE_KYC_DATA";
    String OwnerShipDoc = "OwnerShipDoc";
    String PROFILE = "PROFILE";
    String PhotoURL = "PhotoURL";
    /**
     * Continues the set of integer codes with 5, a value no other int constant here uses.
     */
    int RESULT_LOAD_APPLICANT_LIVE_IMAGE = 5;
    String SELECT_FORM_ID = "select_form_id";
    String SELECT_FORM_TYPE = "select_form_type";

    /**
     * The explicit public static final changes nothing, as every interface field already has those
     * modifiers.
     */
    public static final String IS_APP_RATED = "is_app_rated";
}
