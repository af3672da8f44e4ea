/*
 * Holds process-wide constants and mutable flags for the controller package: integer party codes,
 * final string keys, a scheme label list, and static non-final fields. The final members are
 * compile-time constants, while the non-final ones are shared state with no synchronisation, so a
 * write on one thread may not be seen on another without outside ordering.
 */
package base.controller;

public class ApiConstant {

    /**
     * Two int codes, 0 and 1, that keep applicant and co-applicant apart wherever they are stored
     * or compared.
     */
    public static final int APPLICANT = 0;
    public static final int CO_APPLICANT = 1;

    public static final String GET_APP_VERSION = "get_app_version";
    public static final String GET_ADDRESS = "get_address";
    public static final String POST_EKYC_DATA = "post_ekyc_data";
    public static final String POST_FINAL_SUBMIT = "post_final_submit";

    /**
     * The array reference is final but its six elements are not, so code can still overwrite an
     * entry; index 0 holds the "Select Scheme" prompt and indexes 1 to 5 hold the scheme labels.
     */
    public static final String[] scheme_list = new String[]{"Select Scheme", "Non Income Proof(NIP)", "Income Proof(IP)", "Fast Track(FT)", "Manappuram Employee Scheme", "Gold Scheme"};
    public static final String SCHEME_DETAILS = "scheme_details";
    public static final String DEALER = "dealer";
    public static final String APPLICATION_FORM = "app_form";
    public static final String MANUFACTURE = "manufacture";
    public static final String MODEL = "model";
    public static final String GENDER_TYPE = "gender_type";
    public static final String APPLICANT_TYPE = "app_type";
    public static final String POA_TYPE = "poa_type";
    public static final String POI_TYPE = "poi_type";
    public static final String DEALER_TYPE = "dealer_type";
    public static final String CLI_BASE_RATE = "CLI_BASE_RATE";
    public static final String CLI = "CLI";
    public static final String HOSPI_AMOUNT = "HOSPI_AMOUNT";
    public static final String GPS_SYSTEM_CHARGES = "GPS_SYSTEM_CHARGES";
    public static final String PROCESSING_FEE_MOBILE = "PROCESSING_FEE_MOBILE";
    public static final String PROCESSING_FEE_PERCENTAGE = "PROCESSING_FEE_PERCENTAGE";
    public static final String BIKE_IQ = "BIKE_IQ";
    public static final String IFSC_SEARCH = "IFSC_SEARCH";
    public static final String MODEL_DETAILS = "MODEL_DETAILS";

    public static final String PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String CASE_SEARCH_REPORT = "CASE_SEARCH_REPORT";
    public static final String NOTIFICATION_HISTORY = "notification_history";
    public static final String SALES_REJECTED_CASE = "sales_rejected";
    public static final String ACTAUAL_VS_TARGATE = "actual_vs_targate";

    /**
     * From here on the fields are not final, so each is a shared mutable value that starts with
     * the initial shown rather than a constant.
     */
    public static boolean IS_NOTIFICATION = false;
    public static String USER_NAME = "user_name";

    /**
     * Each status string starts as "not_ok"; any reassignment is visible to every class that reads
     * ApiConstant in the same process.
     */
    public static String LOAN_DETAILS = "not_ok";
    public static String PERSON_INFO = "not_ok";
    public static String OFFICE_DETAILS = "not_ok";
    public static String ADDRESS_DETAILS = "not_ok";
    public static String AGENT_DETAILS = "not_ok";
    public static boolean IS_APPLICATNT_SIGNATURE = false;
    public static boolean IS_RO_SIGNATURE = false;
    public static String APPLICANT_STATUS = "not_ok";
    public static String CO_APPLICANT_STATUS = "not_ok";
    public static String GUARANTOR = "not_ok";
    public static String strSchemeTypeTemp;

    public static String manufactureTypeTemp;
    public static String modelTypeTemp;
    public static String dealerTypeTemp;
    public static boolean IS_APP_RATED = false;

    public static final String FCU_REJECTED_CASE = "FCU_REJECTED_CASE";
    public static final String SALES_AADHAAR_REJECTED_CASE = "SALES_AADHAAR_REJECTED_CASE";
}
