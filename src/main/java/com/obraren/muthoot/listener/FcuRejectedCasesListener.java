/*
 * Callback contract receiving a RejectedCasesResponse for Fcu rejected cases, or an error signal
 * with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;

public interface FcuRejectedCasesListener extends BaseListener {

    void setFcuRejectedResponse(RejectedCasesResponse rejectedCasesResponse);

    void setFcuRejectedError();
}
