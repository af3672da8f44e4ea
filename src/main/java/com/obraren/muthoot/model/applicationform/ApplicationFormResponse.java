/*
 * Holds a JSON reply that Gson reads by reflection: the outer object carries a status string, a
 * list of Result entries and a state code, and each Result carries one flat set of string fields.
 * Gson matches each JSON key to a field with exactly the same name, or to the name given in
 * @SerializedName where the key differs. Any field whose key is absent keeps its Java default.
 * Every data field is a String, so numeric and boolean JSON values arrive as their text. Only
 * three values can be changed through this code after parsing: itemPosition and stateCode on the
 * outer object, and MailingAddress on each Result.
 */
package com.obraren.muthoot.model.applicationform;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetApplicationForm: one Result per applicant form of the case, and StateCode, the
 * state of the case's dealer (the agent tab replaces it when a dealer is chosen there).
 * itemPosition (which entry the screens show) is set by the app, never read from JSON (transient).
 */
public class ApplicationFormResponse {

    /**
     * There is no annotation, so Gson looks for the key spelled exactly statuscode. Key matching
     * is case-sensitive, so a reply that sends StatusCode leaves this null. Because the field is a
     * String it also accepts a JSON number: a status of 200 is stored as "200".
     */
    private String statuscode;

    /**
     * Gson builds the entries as Result objects from the declared element type. A missing key or a
     * JSON null leaves this null, while an empty array gives an empty list, so callers must tell
     * the two cases apart. With [] a call to get(0) throws IndexOutOfBoundsException.
     */
    private List<Result> result;

    /**
     * Marked transient, which Gson's default exclusion skips both when reading and when writing
     * JSON. A key of this name in the reply is ignored, and a fresh parse starts the field at 0.
     * It keeps whatever setItemPosition last stored for the life of this object.
     */
    private transient int itemPosition;

    /**
     * The key starts with a capital S while the field starts with a small one, so without this
     * annotation Gson would look for stateCode and never fill the field. Renaming the Java field
     * is harmless as long as the annotation text stays the same.
     */
    @SerializedName("StateCode")
    private String stateCode;

    /**
     * Returns the parsed text unchanged, with no trimming or default, so it is null when the reply
     * has no statuscode key.
     */
    public String getStatuscode() {
        return statuscode;
    }

    /**
     * Returns the stored list itself, not a copy. Removing or reordering entries through it
     * changes what every other holder of this response sees, and can shift which entry a saved
     * itemPosition refers to.
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Reads 0 on a freshly parsed object, and 0 is also a valid index into a non-empty result, so
     * a 0 alone does not show whether a position was ever set.
     */
    public int getItemPosition() {
        return itemPosition;
    }

    /**
     * Stores any int, including negatives and values past the end of result; nothing here ties it
     * to the size of the list.
     */
    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Returns the value parsed from StateCode or the last one passed to setStateCode, whichever
     * came later.
     */
    public String getStateCode() {
        return stateCode;
    }

    /**
     * Replaces the parsed value in place. If the object is later written out with Gson, the new
     * value goes under the StateCode key. Passing null drops the key from that output, since Gson
     * omits null fields unless serializeNulls is turned on.
     */
    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    /**
     * One applicant form, every value a string as the server sends it (flags such as
     * CLIRequired are "1" or "0"); absent keys read as null. JSON names as in
     * ApplicationFormRequest.
     */
    public static class Result {

        @SerializedName("AF_CaseId")
        private String AFCaseId;

        @SerializedName("AF_LeadNo")
        private String AFLeadNo;

        /**
         * A field without an annotation uses its own name as the key, capital first letter
         * included. A reply holding "AccessoriesCost":"2500" fills this field, while
         * "accessoriesCost" is skipped and leaves it null. Renaming any unannotated field
         * therefore changes the key it reads.
         */
        private String AccessoriesCost;

        private String ActualMarginMoneyOnAsset;

        private String AlternativeBusiness;

        private String AlternativeSourceofIncome;

        /**
         * Reads the snake_case key amount_financed. Gson's String adapter also accepts JSON
         * numbers, so 150000 in the reply is stored as "150000".
         */
        @SerializedName("amount_financed")
        private String AmountFinanced;

        private String AnnualIncome;

        private String AppType;

        private String ApplicantType;

        private String ApplicationNo;

        private String AppliedLoanAmount;

        private String BankId;

        private String BikeIQPaidToDealer;

        /**
         * Stored as text like every flag in this class. A check written as
         * "1".equals(getBikeIQRequired()) stays null-safe when the key is missing, whereas calling
         * equals on the returned value itself throws NullPointerException.
         */
        private String BikeIQRequired;

        private String BrokenPeriodInterest;

        private String CESSProcessingFee;

        private String CESSStamp;

        private String CGSTProcessingFee;

        private String CGSTStamp;

        private String CIBILCharges;

        /**
         * Kept as text. Integer.parseInt on it throws NumberFormatException when the key was
         * absent (null) and when the text is not a plain integer, so any numeric use must handle
         * both cases.
         */
        private String CIBILScore;

        private String CLI;

        private String CLIPaidToDealer;

        private String CLIRequired;

        private String CarOthercharges;

        private String ChasisNo;

        /**
         * The nine Cur_ keys map onto fields without the underscore. Each is read on its own, so a
         * reply may fill some of them and leave the rest null.
         */
        @SerializedName("Cur_AccomodationType")
        private String CurAccomodationType;

        @SerializedName("Cur_AddressLine1")
        private String CurAddressLine1;

        @SerializedName("Cur_AddressLine2")
        private String CurAddressLine2;

        @SerializedName("Cur_City")
        private String CurCity;

        @SerializedName("Cur_LandMark")
        private String CurLandMark;

        @SerializedName("Cur_PinCode")
        private String CurPinCode;

        @SerializedName("Cur_Rent")
        private String CurRent;

        @SerializedName("Cur_ResidenceType")
        private String CurResidenceType;

        @SerializedName("Cur_State")
        private String CurState;

        /**
         * Read from each Result's own CustomerStateCode key and kept apart from the outer
         * stateCode. Calling setStateCode on the outer object leaves this value untouched.
         */
        private String CustomerStateCode;

        /**
         * Holds the date text exactly as sent. Nothing here parses or checks its format, so any
         * date handling depends on the string the reply carries.
         */
        private String DOB;

        private String Dailyallowance;

        private String Days;

        private String DealerCode;

        private String Designation;

        private String EMIAmount;

        private String EmailId;

        private String EmployeeCode;

        private String EngineNo;

        private String ExShowroomPrice;

        private String ExistingAccNo;

        private String ExistingLeadNo;

        private String ExtendedWarrantyCharges;

        private String FatherName;

        private String FirstEMIDate;

        private String FirstName;

        private String FormType;

        private String FullName;

        private String Gender;

        private String HOSPI;

        private String HOSPIPaidToDealer;

        private String HOSPIRequired;

        private String IQ;

        private String Industry;

        private String InsuranceAmount;

        private String InsuranceCompany;

        private String InsuranceExpiryDate;

        private String InsuranceIDV;

        private String LastName;

        private String MailingAddress;

        private String ManualCode1;

        private String ManualCode2;

        private String ManualName1;

        private String ManualName2;

        private String MarginMoneyOnAsset;

        private String MaritalStatus;

        private String MiddleName;

        private String MobileNo;

        /**
         * The Month_ keys, like the Year_ keys further down, need annotations because of the
         * underscore. Each of these is a separate field read independently of the others.
         */
        @SerializedName("Month_CurrentAddress")
        private String MonthCurrentAddress;

        @SerializedName("Month_CurrentCity")
        private String MonthCurrentCity;

        @SerializedName("Month_CurrentOffice")
        private String MonthCurrentOffice;

        @SerializedName("Month_TotalExperience")
        private String MonthTotalExperience;

        private String MothersMaidenName;

        private String NACH;

        private String NatureOfBusiness;

        private String NetPaymentToDealer;

        /**
         * Nominee_ keys are mapped the same way. A reply without these keys leaves both fields
         * null.
         */
        @SerializedName("Nominee_DateOfBirth")
        private String NomineeDateOfBirth;

        @SerializedName("Nominee_Name")
        private String NomineeName;

        private String NoofDependents;

        private String NumberofPDC;

        private String OccupationType;

        private String OfficeAddress;

        /**
         * This key begins with a small letter, unlike OfficeAddress and the other Office fields,
         * which read capitalised keys. The annotation is what lets this capitalised field match
         * officeAddressLine2.
         */
        @SerializedName("officeAddressLine2")
        private String OfficeAddressLine2;

        private String OfficeCity;

        private String OfficeContactno;

        private String OfficeLandMark;

        private String OfficeName;

        private String OfficeOfficeTelNo;

        private String OfficePinCode;

        private String OfficeState;

        private String OnRoadPrice;

        private String OtherCharges;

        private String OtherThanAccountName;

        private String OtherThanAccountNumber;

        private String OtherThanAddressLine1;

        private String OtherThanAddressLine2;

        private String OtherThanBankName;

        private String OtherThanContactNo;

        private String OtherThanDealer;

        private String OtherThanDistrict;

        private String OtherThanIFSCCode;

        private String OtherThanPincode;

        private String OtherThanState;

        private String OtherThanVisitType;

        private String PANno;

        private String PayOut;

        private String PaymentTo;

        /**
         * The Per_ group has the same keys as the Cur_ group except AccomodationType and
         * ResidenceType, each mapped by annotation. The two groups are distinct fields, so filling
         * one never fills the other.
         */
        @SerializedName("Per_AddressLine1")
        private String PerAddressLine1;

        @SerializedName("Per_AddressLine2")
        private String PerAddressLine2;

        @SerializedName("Per_City")
        private String PerCity;

        @SerializedName("Per_LandMark")
        private String PerLandMark;

        @SerializedName("Per_PinCode")
        private String PerPinCode;

        @SerializedName("Per_Rent")
        private String PerRent;

        @SerializedName("Per_State")
        private String PerState;

        private String PersonName;

        private String PhotoURL;

        private String PresentArrangement;

        private String ProcessingFee;

        /**
         * product_id is read by annotation. As a String, it keeps any leading zeros a quoted value
         * carries, which a numeric type would drop.
         */
        @SerializedName("product_id")
        private String ProductId;

        private String PurposeofAvailingTheVehicle;

        private String ROIPerAnnum;

        private String RTOCharges;

        private String ReDoFi;

        private String ReLogin;

        /**
         * Ref1_ and Ref2_ use the same eight suffixes as separate fields, each with its own
         * annotation. Changing one group's key text does not affect the other group.
         */
        @SerializedName("Ref1_AddressLine2")
        private String Ref1AddressLine2;

        @SerializedName("Ref1_AddressandPincode")
        private String Ref1AddressandPincode;

        @SerializedName("Ref1_City")
        private String Ref1City;

        @SerializedName("Ref1_MobileNo")
        private String Ref1MobileNo;

        @SerializedName("Ref1_Name")
        private String Ref1Name;

        @SerializedName("Ref1_PinCode")
        private String Ref1PinCode;

        @SerializedName("Ref1_Relationship")
        private String Ref1Relationship;

        @SerializedName("Ref1_State")
        private String Ref1State;

        /**
         * A reply that carries only Ref1_ keys leaves all eight Ref2_ fields null.
         */
        @SerializedName("Ref2_AddressLine2")
        private String Ref2AddressLine2;

        @SerializedName("Ref2_AddressandPincode")
        private String Ref2AddressandPincode;

        @SerializedName("Ref2_City")
        private String Ref2City;

        @SerializedName("Ref2_MobileNo")
        private String Ref2MobileNo;

        @SerializedName("Ref2_Name")
        private String Ref2Name;

        @SerializedName("Ref2_PinCode")
        private String Ref2PinCode;

        @SerializedName("Ref2_Relationship")
        private String Ref2Relationship;

        @SerializedName("Ref2_State")
        private String Ref2State;

        private String RegistrationCharges;

        private String Relationship;

        private String RelationshipwithBorrower;

        private String RentPaidForPresentArrangement;

        private String Repaymentdate;

        /**
         * residential_status is read by annotation into a capitalised field.
         */
        @SerializedName("residential_status")
        private String ResidentialStatus;

        private String RoCode;

        private String RoName;

        /**
         * Amounts like this one are independent strings. Nothing in this class sums them or
         * compares them with totals such as TotalAssetCost, so any derived figure has to be
         * computed by whoever reads them.
         */
        private String RoadTaxAmount;

        private String SGSTProcessingFee;

        private String SGSTStamp;

        private String SMName;

        private String SchemeName;

        private String SimilarCategoryDesc;

        private String SimilarCategoryVehicle;

        private String SourceType;

        private String StampDocOtherCharges;

        private String StandardOfLiving;

        /**
         * Kept as text. A caller that needs a count must parse it, for example "36" to 36, and
         * handle null or text that is not made of digits.
         */
        private String TenureMonths;

        private String Title;

        private String TotalAdvanceEMI;

        private String TotalAssetCost;

        private String TotalDocCharges;

        private String TotalInitialPaymentToDealer;

        private String TotalProcessingFee;

        private String ValuationChargeOne;

        private String ValuationChargeTwo;

        private String ValueofImmovable;

        private String VehicleColor;

        /**
         * Unannotated, so the key Gson reads is this field name letter for letter. Renaming the
         * field changes that key and leaves the field null for a reply that keeps the present
         * spelling.
         */
        private String VeicleRegistrationNo;

        private String VendorCharges;

        private String VintageInYears;

        /**
         * Year_ keys are mapped by annotation. YearInCurrentProfession and YearofManufacture below
         * have no underscore and no annotation, so they read keys equal to their field names.
         */
        @SerializedName("Year_CurrentAddress")
        private String YearCurrentAddress;

        @SerializedName("Year_CurrentCity")
        private String YearCurrentCity;

        @SerializedName("Year_CurrentOffice")
        private String YearCurrentOffice;

        private String YearInCurrentProfession;

        @SerializedName("Year_TotalExperience")
        private String YearTotalExperience;

        private String YearofManufacture;

        /**
         * Every getter in Result returns its field unchanged, with no trimming, default or
         * conversion. A null result means the key was absent or was sent as JSON null.
         */
        public String getAFCaseId() {
            return AFCaseId;
        }

        public String getAFLeadNo() {
            return AFLeadNo;
        }

        public String getAccessoriesCost() {
            return AccessoriesCost;
        }

        public String getActualMarginMoneyOnAsset() {
            return ActualMarginMoneyOnAsset;
        }

        public String getAlternativeBusiness() {
            return AlternativeBusiness;
        }

        public String getAlternativeSourceofIncome() {
            return AlternativeSourceofIncome;
        }

        public String getAmountFinanced() {
            return AmountFinanced;
        }

        public String getAnnualIncome() {
            return AnnualIncome;
        }

        public String getAppType() {
            return AppType;
        }

        public String getApplicantType() {
            return ApplicantType;
        }

        public String getApplicationNo() {
            return ApplicationNo;
        }

        public String getAppliedLoanAmount() {
            return AppliedLoanAmount;
        }

        public String getBankId() {
            return BankId;
        }

        public String getBikeIQPaidToDealer() {
            return BikeIQPaidToDealer;
        }

        public String getBikeIQRequired() {
            return BikeIQRequired;
        }

        public String getBrokenPeriodInterest() {
            return BrokenPeriodInterest;
        }

        public String getCESSProcessingFee() {
            return CESSProcessingFee;
        }

        public String getCESSStamp() {
            return CESSStamp;
        }

        public String getCGSTProcessingFee() {
            return CGSTProcessingFee;
        }

        public String getCGSTStamp() {
            return CGSTStamp;
        }

        public String getCIBILCharges() {
            return CIBILCharges;
        }

        public String getCIBILScore() {
            return CIBILScore;
        }

        public String getCLI() {
            return CLI;
        }

        public String getCLIPaidToDealer() {
            return CLIPaidToDealer;
        }

        public String getCLIRequired() {
            return CLIRequired;
        }

        public String getCarOthercharges() {
            return CarOthercharges;
        }

        public String getChasisNo() {
            return ChasisNo;
        }

        public String getCurAccomodationType() {
            return CurAccomodationType;
        }

        public String getCurAddressLine1() {
            return CurAddressLine1;
        }

        public String getCurAddressLine2() {
            return CurAddressLine2;
        }

        public String getCurCity() {
            return CurCity;
        }

        public String getCurLandMark() {
            return CurLandMark;
        }

        public String getCurPinCode() {
            return CurPinCode;
        }

        public String getCurRent() {
            return CurRent;
        }

        public String getCurResidenceType() {
            return CurResidenceType;
        }

        public String getCurState() {
            return CurState;
        }

        public String getCustomerStateCode() {
            return CustomerStateCode;
        }

        public String getDOB() {
            return DOB;
        }

        public String getDailyallowance() {
            return Dailyallowance;
        }

        public String getDays() {
            return Days;
        }

        public String getDealerCode() {
            return DealerCode;
        }

        public String getDesignation() {
            return Designation;
        }

        public String getEMIAmount() {
            return EMIAmount;
        }

        public String getEmailId() {
            return EmailId;
        }

        public String getEmployeeCode() {
            return EmployeeCode;
        }

        public String getEngineNo() {
            return EngineNo;
        }

        public String getExShowroomPrice() {
            return ExShowroomPrice;
        }

        public String getExistingAccNo() {
            return ExistingAccNo;
        }

        public String getExistingLeadNo() {
            return ExistingLeadNo;
        }

        public String getExtendedWarrantyCharges() {
            return ExtendedWarrantyCharges;
        }

        public String getFatherName() {
            return FatherName;
        }

        public String getFirstEMIDate() {
            return FirstEMIDate;
        }

        public String getFirstName() {
            return FirstName;
        }

        public String getFormType() {
            return FormType;
        }

        public String getFullName() {
            return FullName;
        }

        public String getGender() {
            return Gender;
        }

        public String getHOSPI() {
            return HOSPI;
        }

        public String getHOSPIPaidToDealer() {
            return HOSPIPaidToDealer;
        }

        public String getHOSPIRequired() {
            return HOSPIRequired;
        }

        public String getIQ() {
            return IQ;
        }

        public String getIndustry() {
            return Industry;
        }

        public String getInsuranceAmount() {
            return InsuranceAmount;
        }

        public String getInsuranceCompany() {
            return InsuranceCompany;
        }

        public String getInsuranceExpiryDate() {
            return InsuranceExpiryDate;
        }

        public String getInsuranceIDV() {
            return InsuranceIDV;
        }

        public String getLastName() {
            return LastName;
        }

        public String getMailingAddress() {
            return MailingAddress;
        }

        /**
         * This is the only setter in Result, and no other Result field can be changed through this
         * class. It overwrites the parsed value in this one entry and leaves the other entries of
         * result untouched.
         */
        public void setMailingAddress(String mailingAddress) {
            MailingAddress = mailingAddress;
        }

        public String getManualCode1() {
            return ManualCode1;
        }

        public String getManualCode2() {
            return ManualCode2;
        }

        public String getManualName1() {
            return ManualName1;
        }

        public String getManualName2() {
            return ManualName2;
        }

        public String getMarginMoneyOnAsset() {
            return MarginMoneyOnAsset;
        }

        public String getMaritalStatus() {
            return MaritalStatus;
        }

        public String getMiddleName() {
            return MiddleName;
        }

        public String getMobileNo() {
            return MobileNo;
        }

        public String getMonthCurrentAddress() {
            return MonthCurrentAddress;
        }

        public String getMonthCurrentCity() {
            return MonthCurrentCity;
        }

        public String getMonthCurrentOffice() {
            return MonthCurrentOffice;
        }

        public String getMonthTotalExperience() {
            return MonthTotalExperience;
        }

        public String getMothersMaidenName() {
            return MothersMaidenName;
        }

        public String getNACH() {
            return NACH;
        }

        public String getNatureOfBusiness() {
            return NatureOfBusiness;
        }

        public String getNetPaymentToDealer() {
            return NetPaymentToDealer;
        }

        public String getNomineeDateOfBirth() {
            return NomineeDateOfBirth;
        }

        public String getNomineeName() {
            return NomineeName;
        }

        public String getNoofDependents() {
            return NoofDependents;
        }

        public String getNumberofPDC() {
            return NumberofPDC;
        }

        public String getOccupationType() {
            return OccupationType;
        }

        public String getOfficeAddress() {
            return OfficeAddress;
        }

        public String getOfficeAddressLine2() {
            return OfficeAddressLine2;
        }

        public String getOfficeCity() {
            return OfficeCity;
        }

        public String getOfficeContactno() {
            return OfficeContactno;
        }

        public String getOfficeLandMark() {
            return OfficeLandMark;
        }

        public String getOfficeName() {
            return OfficeName;
        }

        public String getOfficeOfficeTelNo() {
            return OfficeOfficeTelNo;
        }

        public String getOfficePinCode() {
            return OfficePinCode;
        }

        public String getOfficeState() {
            return OfficeState;
        }

        public String getOnRoadPrice() {
            return OnRoadPrice;
        }

        public String getOtherCharges() {
            return OtherCharges;
        }

        public String getOtherThanAccountName() {
            return OtherThanAccountName;
        }

        public String getOtherThanAccountNumber() {
            return OtherThanAccountNumber;
        }

        public String getOtherThanAddressLine1() {
            return OtherThanAddressLine1;
        }

        public String getOtherThanAddressLine2() {
            return OtherThanAddressLine2;
        }

        public String getOtherThanBankName() {
            return OtherThanBankName;
        }

        public String getOtherThanContactNo() {
            return OtherThanContactNo;
        }

        public String getOtherThanDealer() {
            return OtherThanDealer;
        }

        public String getOtherThanDistrict() {
            return OtherThanDistrict;
        }

        public String getOtherThanIFSCCode() {
            return OtherThanIFSCCode;
        }

        public String getOtherThanPincode() {
            return OtherThanPincode;
        }

        public String getOtherThanState() {
            return OtherThanState;
        }

        public String getOtherThanVisitType() {
            return OtherThanVisitType;
        }

        public String getPANno() {
            return PANno;
        }

        public String getPayOut() {
            return PayOut;
        }

        public String getPaymentTo() {
            return PaymentTo;
        }

        public String getPerAddressLine1() {
            return PerAddressLine1;
        }

        public String getPerAddressLine2() {
            return PerAddressLine2;
        }

        public String getPerCity() {
            return PerCity;
        }

        public String getPerLandMark() {
            return PerLandMark;
        }

        public String getPerPinCode() {
            return PerPinCode;
        }

        public String getPerRent() {
            return PerRent;
        }

        public String getPerState() {
            return PerState;
        }

        public String getPersonName() {
            return PersonName;
        }

        public String getPhotoURL() {
            return PhotoURL;
        }

        public String getPresentArrangement() {
            return PresentArrangement;
        }

        public String getProcessingFee() {
            return ProcessingFee;
        }

        public String getProductId() {
            return ProductId;
        }

        public String getPurposeofAvailingTheVehicle() {
            return PurposeofAvailingTheVehicle;
        }

        public String getROIPerAnnum() {
            return ROIPerAnnum;
        }

        public String getRTOCharges() {
            return RTOCharges;
        }

        public String getReDoFi() {
            return ReDoFi;
        }

        public String getReLogin() {
            return ReLogin;
        }

        public String getRef1AddressLine2() {
            return Ref1AddressLine2;
        }

        public String getRef1AddressandPincode() {
            return Ref1AddressandPincode;
        }

        public String getRef1City() {
            return Ref1City;
        }

        public String getRef1MobileNo() {
            return Ref1MobileNo;
        }

        public String getRef1Name() {
            return Ref1Name;
        }

        public String getRef1PinCode() {
            return Ref1PinCode;
        }

        public String getRef1Relationship() {
            return Ref1Relationship;
        }

        public String getRef1State() {
            return Ref1State;
        }

        public String getRef2AddressLine2() {
            return Ref2AddressLine2;
        }

        public String getRef2AddressandPincode() {
            return Ref2AddressandPincode;
        }

        public String getRef2City() {
            return Ref2City;
        }

        public String getRef2MobileNo() {
            return Ref2MobileNo;
        }

        public String getRef2Name() {
            return Ref2Name;
        }

        public String getRef2PinCode() {
            return Ref2PinCode;
        }

        public String getRef2Relationship() {
            return Ref2Relationship;
        }

        public String getRef2State() {
            return Ref2State;
        }

        public String getRegistrationCharges() {
            return RegistrationCharges;
        }

        public String getRelationship() {
            return Relationship;
        }

        public String getRelationshipwithBorrower() {
            return RelationshipwithBorrower;
        }

        public String getRentPaidForPresentArrangement() {
            return RentPaidForPresentArrangement;
        }

        public String getRepaymentdate() {
            return Repaymentdate;
        }

        public String getResidentialStatus() {
            return ResidentialStatus;
        }

        public String getRoCode() {
            return RoCode;
        }

        public String getRoName() {
            return RoName;
        }

        public String getRoadTaxAmount() {
            return RoadTaxAmount;
        }

        public String getSGSTProcessingFee() {
            return SGSTProcessingFee;
        }

        public String getSGSTStamp() {
            return SGSTStamp;
        }

        public String getSMName() {
            return SMName;
        }

        public String getSchemeName() {
            return SchemeName;
        }

        public String getSimilarCategoryDesc() {
            return SimilarCategoryDesc;
        }

        public String getSimilarCategoryVehicle() {
            return SimilarCategoryVehicle;
        }

        public String getSourceType() {
            return SourceType;
        }

        public String getStampDocOtherCharges() {
            return StampDocOtherCharges;
        }

        public String getStandardOfLiving() {
            return StandardOfLiving;
        }

        /**
         * Returns the raw text. Any arithmetic with it has to parse it first, for example "24" to
         * 24, and must cope with null.
         */
        public String getTenureMonths() {
            return TenureMonths;
        }

        public String getTitle() {
            return Title;
        }

        public String getTotalAdvanceEMI() {
            return TotalAdvanceEMI;
        }

        public String getTotalAssetCost() {
            return TotalAssetCost;
        }

        public String getTotalDocCharges() {
            return TotalDocCharges;
        }

        public String getTotalInitialPaymentToDealer() {
            return TotalInitialPaymentToDealer;
        }

        public String getTotalProcessingFee() {
            return TotalProcessingFee;
        }

        public String getValuationChargeOne() {
            return ValuationChargeOne;
        }

        public String getValuationChargeTwo() {
            return ValuationChargeTwo;
        }

        public String getValueofImmovable() {
            return ValueofImmovable;
        }

        public String getVehicleColor() {
            return VehicleColor;
        }

        public String getVeicleRegistrationNo() {
            return VeicleRegistrationNo;
        }

        public String getVendorCharges() {
            return VendorCharges;
        }

        public String getVintageInYears() {
            return VintageInYears;
        }

        public String getYearCurrentAddress() {
            return YearCurrentAddress;
        }

        public String getYearCurrentCity() {
            return YearCurrentCity;
        }

        public String getYearCurrentOffice() {
            return YearCurrentOffice;
        }

        public String getYearInCurrentProfession() {
            return YearInCurrentProfession;
        }

        public String getYearTotalExperience() {
            return YearTotalExperience;
        }

        /**
         * Returns the text as sent. A JSON number in this key arrives as its digits, so 12 is
         * stored as "12".
         */
        public String getYearofManufacture() {
            return YearofManufacture;
        }
    }
}
