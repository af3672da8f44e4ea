/*
 * Callback contract receiving agent scheme master data, plus two separate error signals with no
 * argument.
 */
package com.obraren.muthoot.listener;

import base.view.BaseListener;

import com.obraren.muthoot.model.appform.MasterDataResponse;

public interface SalesCaseDetailsListener extends BaseListener {
    void setAgentScheme(MasterDataResponse masterDataResponse);

    void errorMessage();

    void agentSchemeErrror();
}
