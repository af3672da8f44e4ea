/*
 * Callback contract for sales rejected cases, receiving two response types: document rejection and
 * Aadhaar document rejection.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.salesrejected.SalesAadhaarDocRejectedResponse;
import com.obraren.muthoot.model.salesrejected.SalesDocRejectedResponse;

public interface SalesRejectedCasesListener extends BaseListener {

    void setSalesRejectedResponse(SalesDocRejectedResponse salesDocRejectedResponse);

    void setAadhaarStatusResponse(SalesAadhaarDocRejectedResponse salesAadhaarDocRejectedResponse);

    /**
     * This single error signal takes no argument, so it does not say which of the two responses
     * failed.
     */
    void setSalesRejectedError();

}
