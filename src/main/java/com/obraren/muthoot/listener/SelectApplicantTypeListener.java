/*
 * Callback contract receiving applicant type master data, or an error signal with no argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.appform.MasterDataResponse;

public interface SelectApplicantTypeListener extends BaseListener {
    void setAppType(MasterDataResponse masterDataResponse);
    void errorMessage();
}
