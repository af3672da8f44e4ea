/*
 * Holds a response's status code, message, bank account number, IFSC, request id and name, all as
 * strings with paired getters and setters and no checks.
 */
package com.obraren.muthoot.model.bankaccount;

public class BankAccountResponse {

    private String statuscode;

    private String Message;

    private String BankAccountNo;

    private String IFSC;

    private String request_id;

    private String Name;

    public String getStatuscode ()
    {
        return statuscode;
    }

    public void setStatuscode (String statuscode)
    {
        this.statuscode = statuscode;
    }

    public String getMessage ()
    {
        return Message;
    }

    public void setMessage (String Message)
    {
        this.Message = Message;
    }

    public String getBankAccountNo ()
    {
        return BankAccountNo;
    }

    public void setBankAccountNo (String BankAccountNo)
    {
        this.BankAccountNo = BankAccountNo;
    }

    /**
     * The underscore in request_id carries through to the accessor names getRequest_id and
     * setRequest_id.
     */
    public String getRequest_id ()
    {
        return request_id;
    }

    public void setRequest_id (String request_id)
    {
        this.request_id = request_id;
    }

    public String getName ()
    {
        return Name;
    }

    public void setName (String Name)
    {
        this.Name = Name;
    }

    public String getIFSC() {
        return IFSC;
    }

    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    @Override
    public String toString()
    {
        // Fields print in declaration order, except that IFSC is moved to the end; any unset field
        // prints as null.
        return "ClassPojo [statuscode = "+statuscode+", Message = "+Message+", BankAccountNo = "+BankAccountNo+", request_id = "+request_id+", Name = "+Name + ", IFSC = " + IFSC + "]";
    }
}
