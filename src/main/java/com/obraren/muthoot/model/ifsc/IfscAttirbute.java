/*
 * Holds the details for one IFSC code as eight string fields: bank name, office, address, state,
 * phone, city, district and the code itself. Each field has a getter and a setter, and none is
 * validated.
 */
package com.obraren.muthoot.model.ifsc;

public class IfscAttirbute {

    private String BankName;

    private String Office;

    private String Address;

    private String State;

    private String Phone;

    private String City;

    private String District;

    /**
     * The code is stored exactly as set, with no case folding or length check here, so a lookup
     * keyed on it must match the text as given.
     */
    private String IFSC;

    public String getBankName ()
    {
        return BankName;
    }

    public void setBankName (String BankName)
    {
        this.BankName = BankName;
    }

    public String getOffice ()
    {
        return Office;
    }

    public void setOffice (String Office)
    {
        this.Office = Office;
    }

    public String getAddress ()
    {
        return Address;
    }

    public void setAddress (String Address)
    {
        this.Address = Address;
    }

    public String getState ()
    {
        return State;
    }

    public void setState (String State)
    {
        this.State = State;
    }

    public String getPhone ()
    {
        return Phone;
    }

    public void setPhone (String Phone)
    {
        this.Phone = Phone;
    }

    public String getCity ()
    {
        return City;
    }

    public void setCity (String City)
    {
        this.City = City;
    }

    public String getDistrict ()
    {
        return District;
    }

    public void setDistrict (String District)
    {
        this.District = District;
    }

    public String getIFSC ()
    {
        return IFSC;
    }

    public void setIFSC (String IFSC)
    {
        this.IFSC = IFSC;
    }

    @Override
    public String toString()
    {
        // All eight fields print in declaration order, with null for any that was never set.
        return "ClassPojo [BankName = "+BankName+", Office = "+Office+", Address = "+Address+", State = "+State+", Phone = "+Phone+", City = "+City+", District = "+District+", IFSC = "+IFSC+"]";
    }
}
