package com.obraren.muthoot.model.agentdetails;

/**
 * One dealer of the dealer master data: code (Key), name (Value) and state.
 */
public class DealerAttribute {

    private String Key;

    private String Value;

    private String State;

    /**
     * Setters only: nothing in this class reads these values back.
     */
    public void setKey(String Key) {
        this.Key = Key;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }

    public void setState(String State) {
        this.State = State;
    }
}
