/*
 * Collects one application form as private String fields, each with a plain setter, and offers
 * only getSchemeCode for reading a value back. Gson builds the JSON from the fields themselves, so
 * a key comes from the field name or its annotation, never from the setter name. Setters store the
 * argument as given, with no trimming, parsing or checks, and a later call to the same setter
 * replaces the earlier value. The class has no constructor of its own and no method that clears
 * it, so values stay until a setter overwrites them.
 */
package com.obraren.muthoot.model.applicationform;

import com.google.gson.annotations.SerializedName;

/**
 * Body of UpdateApplicationFormNew: every tab of the application form writes its fields here
 * before the form is posted. All values are strings; a field never set is left out of the JSON.
 * JSON names are the field names, except where utils/Constants holds the server key (for
 * example Cur_AddressLine1), which @SerializedName gives.
 */
public class ApplicationFormRequest {

    /**
     * The key keeps an underscore that the field name drops. Because of the annotation, renaming
     * the field leaves the key "AF_CaseId" unchanged.
     */
    @SerializedName("AF_CaseId")
    private String AFCaseId;

    /**
     * Same pattern as AFCaseId: the field is AFLeadNo and the key is "AF_LeadNo".
     */
    @SerializedName("AF_LeadNo")
    private String AFLeadNo;

    /**
     * A field without an annotation goes out under its exact Java name, capitals included, for
     * example "AccessoriesCost". Renaming it therefore changes the key the server receives.
     */
    private String AccessoriesCost;

    private String ActualMarginMoneyOnAsset;

    /**
     * AdvanceEMI and TotalAdvanceEMI are separate strings; neither is worked out from the other
     * here.
     */
    private String AdvanceEMI;

    private String AlternativeBusiness;

    private String AlternativeSourceofIncome;

    /**
     * One of three keys in the class that start in lower case, along with residential_status and
     * officeAddressLine2; here the key does not match the field name.
     */
    @SerializedName("amount_financed")
    private String AmountFinanced;

    private String AnnualIncome;

    private String AppType;

    private String Applicant;

    private String ApplicantType;

    private String ApplicationNo;

    private String AppliedLoanAmount;

    private String BankId;

    private String BikeIQPaidToDealer;

    private String BikeIQRequired;

    private String BranchCode;

    private String BrokenPeriodInterest;

    /**
     * The processing-fee taxes are split into CESS, CGST and SGST fields, with matching Stamp
     * fields below them. Nothing here adds them up or fills TotalProcessingFee.
     */
    private String CESSProcessingFee;

    private String CESSStamp;

    private String CGSTProcessingFee;

    private String CGSTStamp;

    private String CIBILCharges;

    /**
     * CLI, CLIPaidToDealer and CLIRequired are separate strings, like the HOSPI three and the two
     * BikeIQ fields. Setting one never changes the others, so any link between them is up to the
     * caller.
     */
    private String CLI;

    private String CLIPaidToDealer;

    private String CLIRequired;

    private String CaptiveUsage;

    private String CarLoanOption;

    private String CarOthercharges;

    /**
     * Vehicle identifiers such as ChasisNo and EngineNo keep the caller's case and spacing, since
     * the setters only assign.
     */
    private String ChasisNo;

    /**
     * First of nine Cur_ fields. Each maps to its key with the underscore, for example CurPinCode
     * to "Cur_PinCode". The Per_ block further down has the same nine suffixes.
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

    private String CustomerCode;

    /**
     * Dates are plain text and no format is enforced here, so the string goes out exactly as the
     * caller formatted it.
     */
    private String DOB;

    private String Dailyallowance;

    private String Days;

    private String DealerCode;

    private String DealerName;

    private String Designation;

    private String EMIAmount;

    private String EmailId;

    private String EmployeeCode;

    private String EmploymentStatus;

    private String EngineNo;

    private String ExShowroomPrice;

    private String ExistingAccNo;

    /**
     * ExistingCustomer, ExistingAccNo and ExistingLeadNo are independent; setting the flag neither
     * requires nor fills the other two.
     */
    private String ExistingCustomer;

    private String ExistingLeadNo;

    private String ExtendedWarrantyCharges;

    private String FatherName;

    private String FirstEMIDate;

    /**
     * FirstName, MiddleName and LastName stay three separate strings; no full name is built from
     * them here, and PersonName is a field of its own.
     */
    private String FirstName;

    private String FormType;

    private String FuelType;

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

    /**
     * ManualCode1/ManualName1 and ManualCode2/ManualName2 pair up only by their digit; each of the
     * four has its own setter.
     */
    private String ManualCode1;

    private String ManualCode2;

    private String ManualName1;

    private String ManualName2;

    private String Manufacture;

    private String MarginMoneyOnAsset;

    private String MaritalStatus;

    private String MiddleName;

    private String MobileNo;

    private String Model;

    /**
     * Month_ and Year_ fields come in four pairs with the same suffixes: CurrentAddress,
     * CurrentCity, CurrentOffice and TotalExperience. Each half is its own string, and nothing
     * here combines or checks the pair. YearInCurrentProfession has no Month_ partner and no
     * annotation.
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

    private String NatureOfOccupation;

    private String NatureOfProfession;

    private String NetPaymentToDealer;

    /**
     * The three nominee fields map to "Nominee_" keys; their setters drop the underscore, as in
     * setNomineeName.
     */
    @SerializedName("Nominee_DateOfBirth")
    private String NomineeDateOfBirth;

    @SerializedName("Nominee_Name")
    private String NomineeName;

    @SerializedName("Nominee_Salutation")
    private String NomineeSalutation;

    private String NoofDependents;

    private String NumberofPDC;

    private String OccupationType;

    /**
     * OfficeAddress and the other Office fields go out under their own names, for example
     * "OfficeCity"; OfficeAddressLine2 is the only annotated one.
     */
    private String OfficeAddress;

    /**
     * The key differs from the field only by its lower-case first letter: "officeAddressLine2".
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

    /**
     * OnRoadPrice, ExShowroomPrice and TotalAssetCost are independent strings; this class computes
     * no relation between them.
     */
    private String OnRoadPrice;

    private String OtherCharges;

    /**
     * The OtherThan group has eleven unannotated strings: account name and number, two address
     * lines, contact number, dealer, district, IFSC code, pincode, state and visit type. Each key
     * is "OtherThan" plus its suffix.
     */
    private String OtherThanAccountName;

    private String OtherThanAccountNumber;

    private String OtherThanAddressLine1;

    private String OtherThanAddressLine2;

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
     * Matches the Cur_ block suffix for suffix. Setting SamePermanentAdd does not copy any Cur_
     * value into these fields.
     */
    @SerializedName("Per_AccomodationType")
    private String PerAccomodationType;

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

    @SerializedName("Per_ResidenceType")
    private String PerResidenceType;

    @SerializedName("Per_State")
    private String PerState;

    private String PersonName;

    /**
     * Kept as text only; nothing here loads, checks or resolves the value.
     */
    private String PhotoURL;

    private String PresentArrangement;

    private String PreviousRCOwners;

    private String ProcessingFee;

    private String PurposeofAvailingTheVehicle;

    private String ROIPerAnnum;

    private String RTOCharges;

    private String ReDoFi;

    private String ReLogin;

    /**
     * First of eight Ref1_ fields; Ref2_ has the same eight suffixes. The two references are
     * independent, because each setter touches one field only.
     */
    @SerializedName("Ref1_AddressLine2")
    private String Ref1AddressLine2;

    @SerializedName("Ref1_AddressandPincode")
    private String Ref1AddressandPincode;

    @SerializedName("Ref1_City")
    private String Ref1City;

    @SerializedName("Ref1_Name")
    private String Ref1Name;

    @SerializedName("Ref1_MobileNo")
    private String Ref1MobileNo;

    @SerializedName("Ref1_PinCode")
    private String Ref1PinCode;

    @SerializedName("Ref1_Relationship")
    private String Ref1Relationship;

    @SerializedName("Ref1_State")
    private String Ref1State;

    /**
     * Ref2 fields are declared in a slightly different order from Ref1; declaration order has no
     * effect on which key a value is sent under.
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

    private String ResiCumOffice;

    /**
     * The last of the three lower-case keys: "residential_status", filled by setResidentialStatus.
     */
    @SerializedName("residential_status")
    private String ResidentialStatus;

    private String RoadTaxAmount;

    private String SGSTProcessingFee;

    private String SGSTStamp;

    private String SamePermanentAdd;

    private String SchemeCode;

    private String SchemeName;

    private String SimilarCategoryDesc;

    private String SimilarCategoryVehicle;

    private String SourceType;

    private String StampCharges;

    private String StampDocOtherCharges;

    private String StandardOfLiving;

    private String TenureMonths;

    private String ThisMajorOccupation;

    private String Title;

    private String TotalAdvanceEMI;

    private String TotalAssetCost;

    private String TotalDocCharges;

    private String TotalInitialPaymentToDealer;

    /**
     * Totals are set like any other field. Changing a part such as ProcessingFee leaves this value
     * as it was.
     */
    private String TotalProcessingFee;

    private String ValuationChargeOne;

    private String ValuationChargeTwo;

    private String ValueofImmovable;

    private String VehicleColor;

    /**
     * An unannotated field, so the key is exactly the field name "VeicleRegistrationNo"; renaming
     * the field changes the key.
     */
    private String VeicleRegistrationNo;

    private String VendorCharges;

    private String VintageInYears;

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
     * The only getter; every other value can be set here but not read back from this object.
     */
    public String getSchemeCode() {
        return SchemeCode;
    }

    /**
     * Setter names drop the key's underscore: setAFCaseId fills the field that goes out as
     * "AF_CaseId".
     */
    public void setAFCaseId(String AFCaseId) {
        this.AFCaseId = AFCaseId;
    }

    public void setAFLeadNo(String AFLeadNo) {
        this.AFLeadNo = AFLeadNo;
    }

    public void setAccessoriesCost(String AccessoriesCost) {
        this.AccessoriesCost = AccessoriesCost;
    }

    public void setActualMarginMoneyOnAsset(String ActualMarginMoneyOnAsset) {
        this.ActualMarginMoneyOnAsset = ActualMarginMoneyOnAsset;
    }

    public void setAdvanceEMI(String AdvanceEMI) {
        this.AdvanceEMI = AdvanceEMI;
    }

    public void setAlternativeBusiness(String AlternativeBusiness) {
        this.AlternativeBusiness = AlternativeBusiness;
    }

    public void setAlternativeSourceofIncome(String AlternativeSourceofIncome) {
        this.AlternativeSourceofIncome = AlternativeSourceofIncome;
    }

    /**
     * Fills the field that is sent as "amount_financed".
     */
    public void setAmountFinanced(String AmountFinanced) {
        this.AmountFinanced = AmountFinanced;
    }

    public void setAnnualIncome(String AnnualIncome) {
        this.AnnualIncome = AnnualIncome;
    }

    public void setAppType(String AppType) {
        this.AppType = AppType;
    }

    public void setApplicant(String Applicant) {
        this.Applicant = Applicant;
    }

    public void setApplicantType(String ApplicantType) {
        this.ApplicantType = ApplicantType;
    }

    public void setApplicationNo(String ApplicationNo) {
        this.ApplicationNo = ApplicationNo;
    }

    /**
     * Amounts are strings. Passing "150000" gives "AppliedLoanAmount":"150000" in the JSON, a
     * quoted value, and "1,50,000" would be sent unchanged because nothing parses it.
     */
    public void setAppliedLoanAmount(String AppliedLoanAmount) {
        this.AppliedLoanAmount = AppliedLoanAmount;
    }

    public void setBankId(String BankId) {
        this.BankId = BankId;
    }

    public void setBikeIQPaidToDealer(String BikeIQPaidToDealer) {
        this.BikeIQPaidToDealer = BikeIQPaidToDealer;
    }

    public void setBikeIQRequired(String BikeIQRequired) {
        this.BikeIQRequired = BikeIQRequired;
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = BranchCode;
    }

    public void setBrokenPeriodInterest(String BrokenPeriodInterest) {
        this.BrokenPeriodInterest = BrokenPeriodInterest;
    }

    public void setCESSProcessingFee(String CESSProcessingFee) {
        this.CESSProcessingFee = CESSProcessingFee;
    }

    public void setCESSStamp(String CESSStamp) {
        this.CESSStamp = CESSStamp;
    }

    public void setCGSTProcessingFee(String CGSTProcessingFee) {
        this.CGSTProcessingFee = CGSTProcessingFee;
    }

    public void setCGSTStamp(String CGSTStamp) {
        this.CGSTStamp = CGSTStamp;
    }

    public void setCIBILCharges(String CIBILCharges) {
        this.CIBILCharges = CIBILCharges;
    }

    public void setCLI(String CLI) {
        this.CLI = CLI;
    }

    public void setCLIPaidToDealer(String CLIPaidToDealer) {
        this.CLIPaidToDealer = CLIPaidToDealer;
    }

    public void setCLIRequired(String CLIRequired) {
        this.CLIRequired = CLIRequired;
    }

    public void setCaptiveUsage(String CaptiveUsage) {
        this.CaptiveUsage = CaptiveUsage;
    }

    public void setCarLoanOption(String CarLoanOption) {
        this.CarLoanOption = CarLoanOption;
    }

    public void setCarOthercharges(String CarOthercharges) {
        this.CarOthercharges = CarOthercharges;
    }

    public void setChasisNo(String ChasisNo) {
        this.ChasisNo = ChasisNo;
    }

    public void setCurAccomodationType(String CurAccomodationType) {
        this.CurAccomodationType = CurAccomodationType;
    }

    /**
     * Passing null puts the field back in the same state as never calling this setter.
     */
    public void setCurAddressLine1(String CurAddressLine1) {
        this.CurAddressLine1 = CurAddressLine1;
    }

    public void setCurAddressLine2(String CurAddressLine2) {
        this.CurAddressLine2 = CurAddressLine2;
    }

    public void setCurCity(String CurCity) {
        this.CurCity = CurCity;
    }

    public void setCurLandMark(String CurLandMark) {
        this.CurLandMark = CurLandMark;
    }

    public void setCurPinCode(String CurPinCode) {
        this.CurPinCode = CurPinCode;
    }

    public void setCurRent(String CurRent) {
        this.CurRent = CurRent;
    }

    public void setCurResidenceType(String CurResidenceType) {
        this.CurResidenceType = CurResidenceType;
    }

    public void setCurState(String CurState) {
        this.CurState = CurState;
    }

    public void setCustomerCode(String CustomerCode) {
        this.CustomerCode = CustomerCode;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public void setDailyallowance(String Dailyallowance) {
        this.Dailyallowance = Dailyallowance;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public void setDealerCode(String DealerCode) {
        this.DealerCode = DealerCode;
    }

    public void setDealerName(String DealerName) {
        this.DealerName = DealerName;
    }

    public void setDesignation(String Designation) {
        this.Designation = Designation;
    }

    /**
     * Stores the EMI as given. The class does no EMI arithmetic with TenureMonths or ROIPerAnnum.
     */
    public void setEMIAmount(String EMIAmount) {
        this.EMIAmount = EMIAmount;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public void setEmployeeCode(String EmployeeCode) {
        this.EmployeeCode = EmployeeCode;
    }

    public void setEmploymentStatus(String EmploymentStatus) {
        this.EmploymentStatus = EmploymentStatus;
    }

    public void setEngineNo(String EngineNo) {
        this.EngineNo = EngineNo;
    }

    public void setExShowroomPrice(String ExShowroomPrice) {
        this.ExShowroomPrice = ExShowroomPrice;
    }

    public void setExistingAccNo(String ExistingAccNo) {
        this.ExistingAccNo = ExistingAccNo;
    }

    public void setExistingCustomer(String ExistingCustomer) {
        this.ExistingCustomer = ExistingCustomer;
    }

    public void setExistingLeadNo(String ExistingLeadNo) {
        this.ExistingLeadNo = ExistingLeadNo;
    }

    public void setExtendedWarrantyCharges(String ExtendedWarrantyCharges) {
        this.ExtendedWarrantyCharges = ExtendedWarrantyCharges;
    }

    public void setFatherName(String FatherName) {
        this.FatherName = FatherName;
    }

    public void setFirstEMIDate(String FirstEMIDate) {
        this.FirstEMIDate = FirstEMIDate;
    }

    /**
     * Stored without trimming, so "  Anil" keeps its leading spaces in the JSON.
     */
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public void setFormType(String FormType) {
        this.FormType = FormType;
    }

    public void setFuelType(String FuelType) {
        this.FuelType = FuelType;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public void setHOSPI(String HOSPI) {
        this.HOSPI = HOSPI;
    }

    public void setHOSPIPaidToDealer(String HOSPIPaidToDealer) {
        this.HOSPIPaidToDealer = HOSPIPaidToDealer;
    }

    public void setHOSPIRequired(String HOSPIRequired) {
        this.HOSPIRequired = HOSPIRequired;
    }

    public void setIQ(String IQ) {
        this.IQ = IQ;
    }

    public void setIndustry(String Industry) {
        this.Industry = Industry;
    }

    public void setInsuranceAmount(String InsuranceAmount) {
        this.InsuranceAmount = InsuranceAmount;
    }

    public void setInsuranceCompany(String InsuranceCompany) {
        this.InsuranceCompany = InsuranceCompany;
    }

    public void setInsuranceExpiryDate(String InsuranceExpiryDate) {
        this.InsuranceExpiryDate = InsuranceExpiryDate;
    }

    public void setInsuranceIDV(String InsuranceIDV) {
        this.InsuranceIDV = InsuranceIDV;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public void setMailingAddress(String MailingAddress) {
        this.MailingAddress = MailingAddress;
    }

    public void setManualCode1(String ManualCode1) {
        this.ManualCode1 = ManualCode1;
    }

    public void setManualCode2(String ManualCode2) {
        this.ManualCode2 = ManualCode2;
    }

    public void setManualName1(String ManualName1) {
        this.ManualName1 = ManualName1;
    }

    public void setManualName2(String ManualName2) {
        this.ManualName2 = ManualName2;
    }

    public void setManufacture(String Manufacture) {
        this.Manufacture = Manufacture;
    }

    public void setMarginMoneyOnAsset(String MarginMoneyOnAsset) {
        this.MarginMoneyOnAsset = MarginMoneyOnAsset;
    }

    public void setMaritalStatus(String MaritalStatus) {
        this.MaritalStatus = MaritalStatus;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    /**
     * The number is kept exactly, including spaces or a leading "+"; nothing here normalises it.
     */
    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    public void setModel(String Model) {
        this.Model = Model;
    }

    public void setMonthCurrentAddress(String MonthCurrentAddress) {
        this.MonthCurrentAddress = MonthCurrentAddress;
    }

    public void setMonthCurrentCity(String MonthCurrentCity) {
        this.MonthCurrentCity = MonthCurrentCity;
    }

    public void setMonthCurrentOffice(String MonthCurrentOffice) {
        this.MonthCurrentOffice = MonthCurrentOffice;
    }

    public void setMonthTotalExperience(String MonthTotalExperience) {
        this.MonthTotalExperience = MonthTotalExperience;
    }

    public void setMothersMaidenName(String MothersMaidenName) {
        this.MothersMaidenName = MothersMaidenName;
    }

    public void setNACH(String NACH) {
        this.NACH = NACH;
    }

    public void setNatureOfBusiness(String NatureOfBusiness) {
        this.NatureOfBusiness = NatureOfBusiness;
    }

    public void setNatureOfOccupation(String NatureOfOccupation) {
        this.NatureOfOccupation = NatureOfOccupation;
    }

    public void setNatureOfProfession(String NatureOfProfession) {
        this.NatureOfProfession = NatureOfProfession;
    }

    public void setNetPaymentToDealer(String NetPaymentToDealer) {
        this.NetPaymentToDealer = NetPaymentToDealer;
    }

    /**
     * Fills the "Nominee_DateOfBirth" key; the date text is sent as passed.
     */
    public void setNomineeDateOfBirth(String NomineeDateOfBirth) {
        this.NomineeDateOfBirth = NomineeDateOfBirth;
    }

    public void setNomineeName(String NomineeName) {
        this.NomineeName = NomineeName;
    }

    public void setNomineeSalutation(String NomineeSalutation) {
        this.NomineeSalutation = NomineeSalutation;
    }

    public void setNoofDependents(String NoofDependents) {
        this.NoofDependents = NoofDependents;
    }

    public void setNumberofPDC(String NumberofPDC) {
        this.NumberofPDC = NumberofPDC;
    }

    public void setOccupationType(String OccupationType) {
        this.OccupationType = OccupationType;
    }

    public void setOfficeAddress(String OfficeAddress) {
        this.OfficeAddress = OfficeAddress;
    }

    /**
     * Fills the field sent as "officeAddressLine2", with a lower-case first letter.
     */
    public void setOfficeAddressLine2(String OfficeAddressLine2) {
        this.OfficeAddressLine2 = OfficeAddressLine2;
    }

    public void setOfficeCity(String OfficeCity) {
        this.OfficeCity = OfficeCity;
    }

    public void setOfficeContactno(String OfficeContactno) {
        this.OfficeContactno = OfficeContactno;
    }

    public void setOfficeLandMark(String OfficeLandMark) {
        this.OfficeLandMark = OfficeLandMark;
    }

    public void setOfficeName(String OfficeName) {
        this.OfficeName = OfficeName;
    }

    public void setOfficeOfficeTelNo(String OfficeOfficeTelNo) {
        this.OfficeOfficeTelNo = OfficeOfficeTelNo;
    }

    public void setOfficePinCode(String OfficePinCode) {
        this.OfficePinCode = OfficePinCode;
    }

    public void setOfficeState(String OfficeState) {
        this.OfficeState = OfficeState;
    }

    public void setOnRoadPrice(String OnRoadPrice) {
        this.OnRoadPrice = OnRoadPrice;
    }

    public void setOtherCharges(String OtherCharges) {
        this.OtherCharges = OtherCharges;
    }

    public void setOtherThanAccountName(String OtherThanAccountName) {
        this.OtherThanAccountName = OtherThanAccountName;
    }

    public void setOtherThanAccountNumber(String OtherThanAccountNumber) {
        this.OtherThanAccountNumber = OtherThanAccountNumber;
    }

    public void setOtherThanAddressLine1(String OtherThanAddressLine1) {
        this.OtherThanAddressLine1 = OtherThanAddressLine1;
    }

    public void setOtherThanAddressLine2(String OtherThanAddressLine2) {
        this.OtherThanAddressLine2 = OtherThanAddressLine2;
    }

    public void setOtherThanContactNo(String OtherThanContactNo) {
        this.OtherThanContactNo = OtherThanContactNo;
    }

    public void setOtherThanDealer(String OtherThanDealer) {
        this.OtherThanDealer = OtherThanDealer;
    }

    public void setOtherThanDistrict(String OtherThanDistrict) {
        this.OtherThanDistrict = OtherThanDistrict;
    }

    public void setOtherThanIFSCCode(String OtherThanIFSCCode) {
        this.OtherThanIFSCCode = OtherThanIFSCCode;
    }

    public void setOtherThanPincode(String OtherThanPincode) {
        this.OtherThanPincode = OtherThanPincode;
    }

    public void setOtherThanState(String OtherThanState) {
        this.OtherThanState = OtherThanState;
    }

    public void setOtherThanVisitType(String OtherThanVisitType) {
        this.OtherThanVisitType = OtherThanVisitType;
    }

    /**
     * Case is kept as passed; a lower-case value is not converted to upper case here.
     */
    public void setPANno(String PANno) {
        this.PANno = PANno;
    }

    public void setPayOut(String PayOut) {
        this.PayOut = PayOut;
    }

    public void setPaymentTo(String PaymentTo) {
        this.PaymentTo = PaymentTo;
    }

    /**
     * First of the Per_ setters. Each fills the matching Per_ key, for example setPerCity fills
     * "Per_City".
     */
    public void setPerAccomodationType(String PerAccomodationType) {
        this.PerAccomodationType = PerAccomodationType;
    }

    public void setPerAddressLine1(String PerAddressLine1) {
        this.PerAddressLine1 = PerAddressLine1;
    }

    public void setPerAddressLine2(String PerAddressLine2) {
        this.PerAddressLine2 = PerAddressLine2;
    }

    public void setPerCity(String PerCity) {
        this.PerCity = PerCity;
    }

    public void setPerLandMark(String PerLandMark) {
        this.PerLandMark = PerLandMark;
    }

    public void setPerPinCode(String PerPinCode) {
        this.PerPinCode = PerPinCode;
    }

    public void setPerRent(String PerRent) {
        this.PerRent = PerRent;
    }

    public void setPerResidenceType(String PerResidenceType) {
        this.PerResidenceType = PerResidenceType;
    }

    public void setPerState(String PerState) {
        this.PerState = PerState;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public void setPhotoURL(String PhotoURL) {
        this.PhotoURL = PhotoURL;
    }

    public void setPresentArrangement(String PresentArrangement) {
        this.PresentArrangement = PresentArrangement;
    }

    public void setPreviousRCOwners(String PreviousRCOwners) {
        this.PreviousRCOwners = PreviousRCOwners;
    }

    public void setProcessingFee(String ProcessingFee) {
        this.ProcessingFee = ProcessingFee;
    }

    public void setPurposeofAvailingTheVehicle(String PurposeofAvailingTheVehicle) {
        this.PurposeofAvailingTheVehicle = PurposeofAvailingTheVehicle;
    }

    /**
     * The rate stays text, so "10.5" and "10.50" are sent as different strings.
     */
    public void setROIPerAnnum(String ROIPerAnnum) {
        this.ROIPerAnnum = ROIPerAnnum;
    }

    public void setRTOCharges(String RTOCharges) {
        this.RTOCharges = RTOCharges;
    }

    public void setReDoFi(String ReDoFi) {
        this.ReDoFi = ReDoFi;
    }

    public void setReLogin(String ReLogin) {
        this.ReLogin = ReLogin;
    }

    public void setRef1AddressLine2(String Ref1AddressLine2) {
        this.Ref1AddressLine2 = Ref1AddressLine2;
    }

    public void setRef1AddressandPincode(String Ref1AddressandPincode) {
        this.Ref1AddressandPincode = Ref1AddressandPincode;
    }

    public void setRef1City(String Ref1City) {
        this.Ref1City = Ref1City;
    }

    public void setRef1Name(String Ref1Name) {
        this.Ref1Name = Ref1Name;
    }

    /**
     * Fills "Ref1_MobileNo" and leaves Ref2MobileNo untouched.
     */
    public void setRef1MobileNo(String Ref1MobileNo) {
        this.Ref1MobileNo = Ref1MobileNo;
    }

    public void setRef1PinCode(String Ref1PinCode) {
        this.Ref1PinCode = Ref1PinCode;
    }

    public void setRef1Relationship(String Ref1Relationship) {
        this.Ref1Relationship = Ref1Relationship;
    }

    public void setRef1State(String Ref1State) {
        this.Ref1State = Ref1State;
    }

    public void setRef2AddressLine2(String Ref2AddressLine2) {
        this.Ref2AddressLine2 = Ref2AddressLine2;
    }

    public void setRef2AddressandPincode(String Ref2AddressandPincode) {
        this.Ref2AddressandPincode = Ref2AddressandPincode;
    }

    public void setRef2City(String Ref2City) {
        this.Ref2City = Ref2City;
    }

    public void setRef2MobileNo(String Ref2MobileNo) {
        this.Ref2MobileNo = Ref2MobileNo;
    }

    public void setRef2Name(String Ref2Name) {
        this.Ref2Name = Ref2Name;
    }

    public void setRef2PinCode(String Ref2PinCode) {
        this.Ref2PinCode = Ref2PinCode;
    }

    public void setRef2Relationship(String Ref2Relationship) {
        this.Ref2Relationship = Ref2Relationship;
    }

    public void setRef2State(String Ref2State) {
        this.Ref2State = Ref2State;
    }

    public void setRegistrationCharges(String RegistrationCharges) {
        this.RegistrationCharges = RegistrationCharges;
    }

    public void setRelationship(String Relationship) {
        this.Relationship = Relationship;
    }

    public void setRelationshipwithBorrower(String RelationshipwithBorrower) {
        this.RelationshipwithBorrower = RelationshipwithBorrower;
    }

    public void setRentPaidForPresentArrangement(String RentPaidForPresentArrangement) {
        this.RentPaidForPresentArrangement = RentPaidForPresentArrangement;
    }

    public void setRepaymentdate(String Repaymentdate) {
        this.Repaymentdate = Repaymentdate;
    }

    public void setResiCumOffice(String ResiCumOffice) {
        this.ResiCumOffice = ResiCumOffice;
    }

    /**
     * Fills "residential_status".
     */
    public void setResidentialStatus(String ResidentialStatus) {
        this.ResidentialStatus = ResidentialStatus;
    }

    public void setRoadTaxAmount(String RoadTaxAmount) {
        this.RoadTaxAmount = RoadTaxAmount;
    }

    public void setSGSTProcessingFee(String SGSTProcessingFee) {
        this.SGSTProcessingFee = SGSTProcessingFee;
    }

    public void setSGSTStamp(String SGSTStamp) {
        this.SGSTStamp = SGSTStamp;
    }

    /**
     * Stores only this flag; no Per_ or Cur_ field changes when it is set.
     */
    public void setSamePermanentAdd(String SamePermanentAdd) {
        this.SamePermanentAdd = SamePermanentAdd;
    }

    /**
     * This is also the value getSchemeCode returns; a second call replaces it.
     */
    public void setSchemeCode(String SchemeCode) {
        this.SchemeCode = SchemeCode;
    }

    public void setSchemeName(String SchemeName) {
        this.SchemeName = SchemeName;
    }

    public void setSimilarCategoryDesc(String SimilarCategoryDesc) {
        this.SimilarCategoryDesc = SimilarCategoryDesc;
    }

    public void setSimilarCategoryVehicle(String SimilarCategoryVehicle) {
        this.SimilarCategoryVehicle = SimilarCategoryVehicle;
    }

    public void setSourceType(String SourceType) {
        this.SourceType = SourceType;
    }

    public void setStampCharges(String StampCharges) {
        this.StampCharges = StampCharges;
    }

    public void setStampDocOtherCharges(String StampDocOtherCharges) {
        this.StampDocOtherCharges = StampDocOtherCharges;
    }

    public void setStandardOfLiving(String StandardOfLiving) {
        this.StandardOfLiving = StandardOfLiving;
    }

    /**
     * Tenure is text, for example "36"; nothing checks that it is a whole number.
     */
    public void setTenureMonths(String TenureMonths) {
        this.TenureMonths = TenureMonths;
    }

    public void setThisMajorOccupation(String ThisMajorOccupation) {
        this.ThisMajorOccupation = ThisMajorOccupation;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    /**
     * Independent of setAdvanceEMI; the total is not derived from it.
     */
    public void setTotalAdvanceEMI(String TotalAdvanceEMI) {
        this.TotalAdvanceEMI = TotalAdvanceEMI;
    }

    public void setTotalAssetCost(String TotalAssetCost) {
        this.TotalAssetCost = TotalAssetCost;
    }

    public void setTotalDocCharges(String TotalDocCharges) {
        this.TotalDocCharges = TotalDocCharges;
    }

    public void setTotalInitialPaymentToDealer(String TotalInitialPaymentToDealer) {
        this.TotalInitialPaymentToDealer = TotalInitialPaymentToDealer;
    }

    /**
     * Not computed from the CGST, SGST and CESS processing-fee fields, which are set through their
     * own setters.
     */
    public void setTotalProcessingFee(String TotalProcessingFee) {
        this.TotalProcessingFee = TotalProcessingFee;
    }

    /**
     * ValuationChargeOne and ValuationChargeTwo are kept apart; no sum of them is stored.
     */
    public void setValuationChargeOne(String ValuationChargeOne) {
        this.ValuationChargeOne = ValuationChargeOne;
    }

    public void setValuationChargeTwo(String ValuationChargeTwo) {
        this.ValuationChargeTwo = ValuationChargeTwo;
    }

    public void setValueofImmovable(String ValueofImmovable) {
        this.ValueofImmovable = ValueofImmovable;
    }

    public void setVehicleColor(String VehicleColor) {
        this.VehicleColor = VehicleColor;
    }

    public void setVeicleRegistrationNo(String VeicleRegistrationNo) {
        this.VeicleRegistrationNo = VeicleRegistrationNo;
    }

    public void setVendorCharges(String VendorCharges) {
        this.VendorCharges = VendorCharges;
    }

    public void setVintageInYears(String VintageInYears) {
        this.VintageInYears = VintageInYears;
    }

    /**
     * Fills "Year_CurrentAddress"; its month partner is set by setMonthCurrentAddress.
     */
    public void setYearCurrentAddress(String YearCurrentAddress) {
        this.YearCurrentAddress = YearCurrentAddress;
    }

    public void setYearCurrentCity(String YearCurrentCity) {
        this.YearCurrentCity = YearCurrentCity;
    }

    public void setYearCurrentOffice(String YearCurrentOffice) {
        this.YearCurrentOffice = YearCurrentOffice;
    }

    public void setYearInCurrentProfession(String YearInCurrentProfession) {
        this.YearInCurrentProfession = YearInCurrentProfession;
    }

    public void setYearTotalExperience(String YearTotalExperience) {
        this.YearTotalExperience = YearTotalExperience;
    }

    /**
     * Last setter. The field is unannotated, so it goes out as "YearofManufacture".
     */
    public void setYearofManufacture(String YearofManufacture) {
        this.YearofManufacture = YearofManufacture;
    }
}
