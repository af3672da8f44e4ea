/*
 * Event holding one public stateCode, set by its constructor and writable afterwards.
 */
package com.obraren.muthoot.model;

public class LoanDetailsEvent {

    public String stateCode;

    public LoanDetailsEvent(String stateCode) {
        this.stateCode = stateCode;
    }
}
