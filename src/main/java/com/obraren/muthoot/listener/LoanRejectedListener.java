/*
 * Callback contract receiving rejected loan case details, or an error signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;

public interface LoanRejectedListener extends BaseListener {

    void setLoanRejectedDetails(RejectedCasesResponse rejectedCasesResponse);

    void setLoanRejecteError();

}
