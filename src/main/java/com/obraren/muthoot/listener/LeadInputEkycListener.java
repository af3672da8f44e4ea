/*
 * Single callback delivering the final eKYC submission response as a SubmitFinalResponse.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.applicationform.SubmitFinalResponse;

public interface LeadInputEkycListener extends BaseListener {
    void appeKYCFinalSubmit(SubmitFinalResponse submitFinalResponse);
}
