package com.obraren.muthoot.model.loandetails;

/**
 * One vehicle model of GetModelDataV1: model code (Key) and name (Value).
 */
public class ModelDetailsAttribute {

    private String Key;

    private String Value;

    /**
     * Returns null if the field was never filled; there is no default.
     */
    public String getKey() {
        return Key;
    }

    public String getValue() {
        return Value;
    }
}
