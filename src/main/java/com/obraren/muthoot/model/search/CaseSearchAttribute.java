/*
 * Carries one case's details as seventeen String fields, each read and written through a matching
 * getter and setter, plus a toString that prints them all. Nothing is converted or checked on the
 * way in or out, so callers get back exactly the text they stored, and every field stays null
 * until its setter runs.
 */
package com.obraren.muthoot.model.search;

public class CaseSearchAttribute
{
    /**
     * Field names begin with a capital letter and match their setter parameters exactly, so each
     * setter must write through this; dropping it would assign the parameter to itself and leave
     * the field unchanged.
     */
    private String ApplicationType;

    /**
     * Identifiers and numbers such as this one, LeadNo and the mobile and POI numbers are Strings,
     * so leading zeros and any separators survive as given.
     */
    private String ApplicationNo;

    /**
     * Applicant and co-applicant details sit in parallel fields, but the naming is not uniform:
     * ApplicantPoiNo pairs with ApplicantPOIType, CoApplicantPoiNo with CoApplicantPOIType, and
     * the applicant's mobile number is plain MobileNo, with accessor names following each field's
     * casing exactly.
     */
    private String ApplicantPoiNo;

    /**
     * Timestamps such as this one, DocUploadDate and LeadCreatedOn are plain text, so any parsing,
     * format checks or date ordering happen wherever the value is used; String comparison orders
     * them by characters, not by time.
     */
    private String LastActionOn;

    private String DocUploadDate;

    private String Remarks;

    private String ApplicationForm;

    private String CoApplicantMobileNo;

    private String CoApplicantPOIType;

    private String MobileNo;

    private String CoApplicantPoiNo;

    private String Status;

    private String ApplicantPOIType;

    private String LeadNo;

    private String LeadCreatedOn;

    private String CoApplicantName;

    private String ApplicantName;

    public String getApplicationType ()
    {
        return ApplicationType;
    }

    public void setApplicationType (String ApplicationType)
    {
        this.ApplicationType = ApplicationType;
    }

    public String getApplicationNo ()
    {
        return ApplicationNo;
    }

    public void setApplicationNo (String ApplicationNo)
    {
        this.ApplicationNo = ApplicationNo;
    }

    public String getApplicantPoiNo ()
    {
        return ApplicantPoiNo;
    }

    public void setApplicantPoiNo (String ApplicantPoiNo)
    {
        this.ApplicantPoiNo = ApplicantPoiNo;
    }

    public String getLastActionOn ()
    {
        return LastActionOn;
    }

    public void setLastActionOn (String LastActionOn)
    {
        this.LastActionOn = LastActionOn;
    }

    public String getDocUploadDate ()
    {
        return DocUploadDate;
    }

    public void setDocUploadDate (String DocUploadDate)
    {
        this.DocUploadDate = DocUploadDate;
    }

    public String getRemarks ()
    {
        return Remarks;
    }

    public void setRemarks (String Remarks)
    {
        this.Remarks = Remarks;
    }

    public String getApplicationForm ()
    {
        return ApplicationForm;
    }

    public void setApplicationForm (String ApplicationForm)
    {
        this.ApplicationForm = ApplicationForm;
    }

    public String getCoApplicantMobileNo ()
    {
        return CoApplicantMobileNo;
    }

    public void setCoApplicantMobileNo (String CoApplicantMobileNo)
    {
        this.CoApplicantMobileNo = CoApplicantMobileNo;
    }

    public String getCoApplicantPOIType ()
    {
        return CoApplicantPOIType;
    }

    public void setCoApplicantPOIType (String CoApplicantPOIType)
    {
        this.CoApplicantPOIType = CoApplicantPOIType;
    }

    public String getMobileNo ()
    {
        return MobileNo;
    }

    public void setMobileNo (String MobileNo)
    {
        this.MobileNo = MobileNo;
    }

    public String getCoApplicantPoiNo ()
    {
        return CoApplicantPoiNo;
    }

    public void setCoApplicantPoiNo (String CoApplicantPoiNo)
    {
        this.CoApplicantPoiNo = CoApplicantPoiNo;
    }

    public String getStatus ()
    {
        return Status;
    }

    public void setStatus (String Status)
    {
        this.Status = Status;
    }

    public String getApplicantPOIType ()
    {
        return ApplicantPOIType;
    }

    public void setApplicantPOIType (String ApplicantPOIType)
    {
        this.ApplicantPOIType = ApplicantPOIType;
    }

    public String getLeadNo ()
    {
        return LeadNo;
    }

    public void setLeadNo (String LeadNo)
    {
        this.LeadNo = LeadNo;
    }

    public String getLeadCreatedOn ()
    {
        return LeadCreatedOn;
    }

    public void setLeadCreatedOn (String LeadCreatedOn)
    {
        this.LeadCreatedOn = LeadCreatedOn;
    }

    public String getCoApplicantName ()
    {
        return CoApplicantName;
    }

    public void setCoApplicantName (String CoApplicantName)
    {
        this.CoApplicantName = CoApplicantName;
    }

    public String getApplicantName ()
    {
        return ApplicantName;
    }

    public void setApplicantName (String ApplicantName)
    {
        this.ApplicantName = ApplicantName;
    }

    /**
     * The output is labelled ClassPojo rather than with this class's name, and any unset field
     * prints as the word null because string concatenation turns a null reference into that text.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [ApplicationType = "+ApplicationType+", ApplicationNo = "+ApplicationNo+", ApplicantPoiNo = "+ApplicantPoiNo+", LastActionOn = "+LastActionOn+", DocUploadDate = "+DocUploadDate+", Remarks = "+Remarks+", ApplicationForm = "+ApplicationForm+", CoApplicantMobileNo = "+CoApplicantMobileNo+", CoApplicantPOIType = "+CoApplicantPOIType+", MobileNo = "+MobileNo+", CoApplicantPoiNo = "+CoApplicantPoiNo+", Status = "+Status+", ApplicantPOIType = "+ApplicantPOIType+", LeadNo = "+LeadNo+", LeadCreatedOn = "+LeadCreatedOn+", CoApplicantName = "+CoApplicantName+", ApplicantName = "+ApplicantName+"]";
    }
}
