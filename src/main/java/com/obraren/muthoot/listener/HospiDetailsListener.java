/*
 * Callback contract receiving a HospiResponse amount, or an error signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.loandetails.HospiResponse;

public interface HospiDetailsListener extends BaseListener {
    void errorMessage();

    void setHospiAmount(HospiResponse hospiResponse);
}
