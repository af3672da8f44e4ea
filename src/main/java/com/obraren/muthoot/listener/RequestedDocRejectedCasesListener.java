/*
 * Callback contract whose signatures match FcuRejectedCasesListener exactly, so one class can
 * satisfy both with one implementation each.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.salesrejected.RejectedCasesResponse;

public interface RequestedDocRejectedCasesListener extends BaseListener {

    void setFcuRejectedResponse(RejectedCasesResponse rejectedCasesResponse);

    void setFcuRejectedError();

}
